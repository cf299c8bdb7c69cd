/*
 * Lets the user pick a square crop of the shared bitmap held in global_one, then hands the result
 * back to other shared views. onCreateView upscales the bitmap when needed, so its shorter side is
 * at least screen_width. It sizes the image view so one axis fills the screen width, places it
 * inside a vertical ScrollView and an inner HorizontalScrollView, and sizes black bands above and
 * below the square window. When done is tapped, it reads both scroll offsets, cuts a square from
 * global_one.original, scales it to 1000x1000, and writes the result into several global_one
 * fields. It then pops the fragment off the back stack. The code expects global_one's screen and
 * device metrics to be set before the view is created.
 */
package com.example.bh;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.rendato.bhype.R;

public class fragment_crop_image extends Fragment {
	
	View root;
	ImageView original_img, cropped_img, upper_black_image , lower_black_image , upper_black , lower_black, done;
	Button done_photo;
	ScrollView svContainer = null;
	HorizontalScrollView innerSvContainer = null;
	BigActivity myActivity = (BigActivity) getActivity();
	RelativeLayout header = null, isPublicContainer = null, back_container;
	Spinner isPublicSpinner = null;
	Bitmap croppedBitmap;
	ImageView swipeIcon , ivImage;
	Uri picUri;
	RelativeLayout the_boss;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_crop_image, container, false);
		
		original_img = (ImageView) root.findViewById(R.id.original_img);
		cropped_img = (ImageView) root.findViewById(R.id.cropped_img);
		upper_black_image = (ImageView) root.findViewById(R.id.upper_black_image);
		lower_black_image = (ImageView) root.findViewById(R.id.lower_black_image);
		upper_black = (ImageView) root.findViewById(R.id.upper_black);
		lower_black = (ImageView) root.findViewById(R.id.lower_black);
		
		svContainer = (ScrollView) root.findViewById(R.id.scroll_container);
		innerSvContainer = (HorizontalScrollView) root.findViewById(R.id.inner_scroll_container);
		
		done = (ImageView) root.findViewById(R.id.done);
		
		swipeIcon = (ImageView) root.findViewById(R.id.swipe_icon);
		// The swipe hint waits 4 seconds, then fades to fully transparent over 4 seconds.
		swipeIcon.animate().setStartDelay(4000).setDuration(4000).alpha(0);
		
		
		// Each band gets half of what remains after taking 25dp and a screen_width square off the
		// device height. The cast to int comes before the halving, so the division is integer. For
		// example, a height of 1920, a density of 3 and a width of 1080 give 1920 - 75 - 1080 =
		// 765, which halves to 382.
		upper_black_image.getLayoutParams().height = ((int)(global_one.getInstance().device_height - (25* global_one.getInstance().device_density) - global_one.getInstance().screen_width))/2;
		lower_black_image.getLayoutParams().height = ((int)(global_one.getInstance().device_height - (25* global_one.getInstance().device_density) - global_one.getInstance().screen_width))/2;
		
		upper_black.getLayoutParams().height = ((int)(global_one.getInstance().device_height - (25* global_one.getInstance().device_density) - global_one.getInstance().screen_width))/2;
		lower_black.getLayoutParams().height = ((int)(global_one.getInstance().device_height - (25* global_one.getInstance().device_density) - global_one.getInstance().screen_width))/2;
		
		// Scaling and view sizing run only for a non-null bitmap with both sides positive.
		// Otherwise the view keeps its layout size.
		if(global_one.getInstance().original != null && global_one.getInstance().original.getWidth() >0 && global_one.getInstance().original.getHeight()>0)
		{
			// When either side is below screen_width, the shorter side is scaled up to exactly
			// screen_width and the other side keeps the aspect ratio. For example, 720x1440 on a
			// 1080 screen becomes 1080x2160. A bitmap with both sides at least screen_width is
			// left at its own size.
			if(global_one.getInstance().original.getWidth() < global_one.getInstance().screen_width && global_one.getInstance().original.getHeight() >= global_one.getInstance().screen_width)
			{
				global_one.getInstance().original = Bitmap.createScaledBitmap(global_one.getInstance().original, global_one.getInstance().screen_width,(int) (global_one.getInstance().original.getHeight()*((float)global_one.getInstance().screen_width/global_one.getInstance().original.getWidth())), true);
			}
			else if(global_one.getInstance().original.getWidth() >= global_one.getInstance().screen_width && global_one.getInstance().original.getHeight() < global_one.getInstance().screen_width)
			{
				// Wide and short: the height becomes screen_width, and the width grows by
				// screen_width/height.
				global_one.getInstance().original = Bitmap.createScaledBitmap(global_one.getInstance().original,(int) (global_one.getInstance().original.getWidth()*((float)global_one.getInstance().screen_width/global_one.getInstance().original.getHeight())), global_one.getInstance().screen_width, true);
			}
			else if(global_one.getInstance().original.getWidth() < global_one.getInstance().screen_width && global_one.getInstance().original.getHeight() < global_one.getInstance().screen_width)
			{
				// Both sides are too small: the shorter side is scaled to screen_width. A square
				// bitmap goes straight to screen_width by screen_width.
				if(global_one.getInstance().original.getWidth() < global_one.getInstance().original.getHeight())
				{
					global_one.getInstance().original = Bitmap.createScaledBitmap(global_one.getInstance().original, global_one.getInstance().screen_width,(int) (global_one.getInstance().original.getHeight()*((float)global_one.getInstance().screen_width/global_one.getInstance().original.getWidth())), true);
				}
				else if(global_one.getInstance().original.getWidth() > global_one.getInstance().original.getHeight())
				{
					global_one.getInstance().original = Bitmap.createScaledBitmap(global_one.getInstance().original,(int) (global_one.getInstance().original.getWidth()*((float)global_one.getInstance().screen_width/global_one.getInstance().original.getHeight())), global_one.getInstance().screen_width, true);
				}
				else
				{
					global_one.getInstance().original = Bitmap.createScaledBitmap(global_one.getInstance().original, global_one.getInstance().screen_width, global_one.getInstance().screen_width, true);
				}
			}
			
			original_img.setImageBitmap(global_one.getInstance().original);
			
			// Hiding and reshowing the view, then invalidating and requesting layout, makes it
			// redraw and remeasure with the new bitmap.
			original_img.setVisibility(View.GONE);
			original_img.setVisibility(View.VISIBLE);
			original_img.invalidate();
			original_img.requestLayout();
			int org_width = global_one.getInstance().original.getWidth();
			int org_height = global_one.getInstance().original.getHeight();
			// The ratio is width over height. It decides which axis of the view is fixed at
			// screen_width.
			float aspectRatio = (float)org_width / (float)org_height;
			// A square image exactly fills the window, so there is nothing to scroll and the swipe
			// hint is hidden.
			if(org_height == org_width)
			{
				original_img.getLayoutParams().width = global_one.getInstance().screen_width;
				original_img.getLayoutParams().height = global_one.getInstance().screen_width;
				swipeIcon.setVisibility(View.GONE);
			}
			else if(org_height > org_width)
			{
				int scaledSize = (int) ((float)global_one.getInstance().screen_width / aspectRatio);
				original_img.getLayoutParams().width = global_one.getInstance().screen_width;
				// Portrait: the width is fixed at screen_width and the height is screen_width
				// divided by the ratio. For example, a 1080x2160 bitmap has a ratio of 0.5 and
				// gives a 1080x2160 view. The hint is rotated so it points along the vertical
				// scroll.
				original_img.getLayoutParams().height = (int) ((float)global_one.getInstance().screen_width / aspectRatio);
				swipeIcon.setRotation(-90);
			}
			else if(org_height < org_width)
			{
				original_img.getLayoutParams().height =  global_one.getInstance().screen_width;
				// Landscape: the height is fixed at screen_width, and the width is screen_width
				// times the ratio.
				original_img.getLayoutParams().width = (int) ((float)global_one.getInstance().screen_width * (float)aspectRatio);
				
			}
			
		}

		done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int scrolledY = svContainer.getScrollY();
				int scrolledX = svContainer.getScrollX();
				
				// The horizontal offset comes from the inner HorizontalScrollView and replaces the
				// value just read from the vertical ScrollView.
				scrolledX = innerSvContainer.getScrollX();
				float ratio = (float)global_one.getInstance().original.getHeight()/(float)global_one.getInstance().original.getWidth();
				
				int org_width = global_one.getInstance().original.getWidth();
				int org_height = global_one.getInstance().original.getHeight();
				// The view may be smaller than the bitmap when no upscaling happened, so the
				// offset along the long axis is converted proportionally. For example, scrolling
				// 540 in a 2160-high view over a 2880-high bitmap starts the crop at row 720. The
				// crop is a square whose side is the shorter bitmap side. The offset along the
				// short axis is used as is.
				if(org_width < org_height)
				{
					//If Image is potrait
					croppedBitmap = Bitmap.createBitmap( global_one.getInstance().original , scrolledX,((int) (((float)scrolledY/(float)original_img.getLayoutParams().height)*global_one.getInstance().original.getHeight())),
							global_one.getInstance().original.getWidth(), ( (global_one.getInstance().original.getWidth()*1) )) ;
				}
				else if(org_width > org_height)
				{
					//If Image is landscape
					croppedBitmap = Bitmap.createBitmap( global_one.getInstance().original , (int) (((float)scrolledX/(float)original_img.getLayoutParams().width)*global_one.getInstance().original.getWidth()),scrolledY,
							global_one.getInstance().original.getHeight(), ( (global_one.getInstance().original.getHeight()*1)   ) ) ;
				}
				else if(org_width == org_height)
				{
					//If Image is square
					croppedBitmap = Bitmap.createBitmap( global_one.getInstance().original , scrolledX,scrolledY,
							global_one.getInstance().original.getHeight(), ( (global_one.getInstance().original.getHeight()*1)) ) ;
				}
				
				// If this throws OutOfMemoryError, the crop is abandoned and nothing below runs.
				try{
				croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, 1000, (1000*1), true);
				}
				catch(OutOfMemoryError _ex){Log.d("tag" ,"scaleFactor: sdvd" ); Log.d("tag" ,"scaleFactor: sdvxf" ); return;}
				// original is replaced by a separate 1000x1000 copy of the crop, so reopening this
				// screen starts from the square result.
				global_one.getInstance().original = null;
				global_one.getInstance().original = Bitmap.createScaledBitmap(croppedBitmap, 1000,(1000*1), true);
				
				fragment_footer_gallery.mInitialized = false;
				if(global_one.getInstance().meffect_view_for_reference != null){
					global_one.getInstance().meffect_view_for_reference.setDrawingCacheEnabled(true);
					global_one.getInstance().meffect_view_for_reference.requestRender();
				}
				
				// cropped stays set only when a container exists to show it. Otherwise it is
				// cleared to null.
				global_one.getInstance().cropped = croppedBitmap;
				
				if(global_one.getInstance().original_img_container != null)
				{
					global_one.getInstance().original_img_container.setImageBitmap(global_one.getInstance().cropped);
					// The container is also given the stored image_rotation_angle.
					global_one.getInstance().original_img_container.setRotation(global_one.getInstance().image_rotation_angle);
					
				}
				else
				{
					global_one.getInstance().cropped = null;
				}
				if(global_one.getInstance().the_bossi != null)
				global_one.getInstance().the_bossi.setBackgroundColor(Color.parseColor("#000000"));
				
				if(global_one.getInstance().filter_container != null)
				{
					global_one.getInstance().filter_container.setVisibility(View.VISIBLE);
				}
				
				// Fires whatever click listener is registered on normal_image, as if the user had
				// tapped it.
				if(global_one.getInstance().normal_image!= null)
					global_one.getInstance().normal_image.performClick();
				
				// An empty transaction is committed, then the back stack is popped to leave this
				// fragment.
				getFragmentManager().beginTransaction().commit();
				getFragmentManager().popBackStack();
				
				
			}
		});
		
		 // Climbs exactly five parents up from original_img. A change in layout nesting would
		 // return a different view, and the cast would fail if that view is not a RelativeLayout.
		 the_boss = (RelativeLayout) original_img.getParent().getParent().getParent().getParent().getParent();
		// Swallow clicks so they do not reach the views underneath
		the_boss.setOnClickListener(new View.OnClickListener() {  
	        @Override
	        public void onClick(View v) {
	        }
	    });
		return root;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}

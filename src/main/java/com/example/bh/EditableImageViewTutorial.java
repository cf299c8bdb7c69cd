/*
 * Lets the user drag out a rectangle over an image, outlines it with rounded corners, and after a
 * valid drag cuts the matching pixels from the shared image into a front overlay and moves the
 * screen on to the title step. onTouch stores the drag in static coordinates x0, y0 (start) and
 * x1, y1 (current or end), where -1 means unset. It then invalidates the view so onDraw repaints
 * from those values. Because the coordinates are static, all instances share one selection.
 * Sibling widgets are found by climbing three parents to a LinearLayout, so the handler depends on
 * that layout nesting.
 */
package com.example.bh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendato.bhype.R;

import java.util.ArrayList;
import java.util.List;

public class EditableImageViewTutorial extends ImageView implements View.OnTouchListener{

	/**
	 * Gray stroke with a white glow, used in onDraw to outline the selected region.
	 */
	Paint paint = new Paint();
	public int id1=-1;


	public static List<Point> points = new ArrayList<Point>();


	public class Point {
		float x,y;
		public String toString() {
			return x+", "+y;
		}
	}


	public class bubble_data{
		float x,y,height,length;
		public String toString(){
			return x+", "+y;
		}
	}

	Animation mAnimation;
	/**
	 * Selection corners in view pixels, shared by all instances; if any is -1 onDraw draws
	 * nothing, and stored y values sit 40 dp above the touch point.
	 */
	public static float x0=-1,x1=-1,y0=-1,y1=-1;
	private static boolean now_draw=false;
	public EditableImageViewTutorial(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);

		// Endless one-second fade-in that restarts each cycle; it is started on editText1 to
		// prompt for a title once a region has been cut out.
		mAnimation = new AlphaAnimation(0.0f, 1.0f);
		mAnimation.setDuration(1000);
		mAnimation.setStartOffset(0);
		mAnimation.setFillAfter(true);
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setRepeatMode(Animation.RESTART);


		paint.setStrokeWidth(1);
		paint.setStrokeJoin(Paint.Join.BEVEL);
		paint.setStrokeCap(Paint.Cap.ROUND);

		paint.setColor(android.graphics.Color.GRAY);
		paint.setShadowLayer(3,0,0,android.graphics.Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);

		paint.setAlpha(200);

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//Draw rectangle only when we have selected region.
		// Otherwise no dots or rectangles are drawn
		if(x0>=0 && y0>=0 && x1>=0 && y1>=0)
		{
			// When the drag went left and down, start and end x are swapped so the rectangle's
			// left is the smaller x; upward drags are not reordered here, and onTouch clears them
			// on release.
			RectF rec = new RectF(x0,y0,x1,y1);
			
			//left top corner
			if(x0<x1 && y0<y1){
				rec = new RectF(x0,y0,x1,y1);
			}
			else if(x0>x1 && y0<y1){
				rec = new RectF(x1,y0,x0,y1);
			}


			canvas.drawRoundRect(rec,5,5, paint);
		}
	}

	/**
	 * A release within 8 dp of the start counts as a tap rather than a drag, because distance
	 * returns dp.
	 */
	private static final int MAX_CLICK_DISTANCE = 8;

	// This is the method which will be called, when the ImageView is clicked
	// or when user touches in ImageView
	// We get the X and Y coordinates which is wrt to top corner of the ImageView

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The ImageView's own handling runs first and its result is ignored; ACTION_DOWN returns
		// true below so that MOVE and UP keep reaching this listener.
		super.onTouchEvent(event);

		// Climbs three levels to the LinearLayout holding the tutorial controls; any other nesting
		// throws ClassCastException or makes these lookups return null.
		LinearLayout parenti = (LinearLayout)v.getParent().getParent().getParent();
		ImageView sliced_image_in_front1=(ImageView)parenti.findViewById(R.id.sliced_image_in_front);
		ImageView blacki1=(ImageView)parenti.findViewById(R.id.blacki);
		ImageView editText1=(ImageView)parenti.findViewById(R.id.editText1);
		EditText titleEditText=(EditText)parenti.findViewById(R.id.title_edit_textview);
		Button addRegionDone=(Button)parenti.findViewById(R.id.add_region_done);
		ImageView drawer_hand=(ImageView)parenti.findViewById(R.id.drawer_hand);
		TextView areaYouWantToDiscuss=(TextView)parenti.findViewById(R.id.areaYouWantToDiscuss);

		// Both bounds are zero times density, so this only requires a non-negative touch point.
		if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()>=(0)*global_one.getInstance().device_density) && (event.getY()>=(0)*global_one.getInstance().device_density))
        {

            // A new touch hides any earlier cut-out and dark backdrop and resets the title
            // controls until a valid region exists.
            sliced_image_in_front1.setVisibility(View.GONE);
			blacki1.setVisibility(View.GONE);
			drawer_hand.setAlpha(0f);
			areaYouWantToDiscuss.setText("Drag around Area you want to discuss,hype and compare in this photo");
			editText1.setAnimation(null);
            addRegionDone.setEnabled(false);
            addRegionDone.setClickable(false);
            titleEditText.setClickable(false);
            titleEditText.setEnabled(false);
            titleEditText.setText("");

            now_draw=false;
			x0 = event.getX() ;

			// Start y is shifted up by 40 dp and floored at 0; at density 2 a touch at y=100 gives
			// 100-80=20, and a touch at y=50 gives 0.
			if(event.getY() - (40*global_one.getInstance().device_density)>=0)
			{
				y0 = event.getY() - (40*global_one.getInstance().device_density);
			}
			else
			{
				y0=0;
			}
			// Clearing the end corner keeps onDraw blank until the first move.
			x1 = -1;
			y1 = -1;

			//now move region indicator to first coordinate
			RelativeLayout fl = (RelativeLayout) v.getParent();
			ImageView reg_ind = (ImageView)fl.findViewById(R.id.region_indicator);
			// Centres the indicator on the start point by backing off 10 dp, and adds getTop to
			// turn view y into parent y; it stays invisible until release.
			reg_ind.setX(x0 - (10*global_one.getInstance().device_density));
			reg_ind.setY(y0 +v.getTop()- (10*global_one.getInstance().device_density) );
			reg_ind.setAlpha(0);

			v.invalidate();
			return true;

		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
			// End x is capped at the shared height value. End y gets the same 40 dp shift, or is
			// capped at height once the touch is 40 dp or more past it; with height 1000 and
			// density 2, y=1100 gives 1000 and y=500 gives 420.
			x1 = event.getX();
			y1 = event.getY();
			if(event.getX()>=(global_one.getInstance().height-0*global_one.getInstance().device_density))
			{
				x1=(global_one.getInstance().height-0*global_one.getInstance().device_density);
			}
			if(event.getY()>= global_one.getInstance().height+(40*global_one.getInstance().device_density))
			{
				y1=(global_one.getInstance().height-0*global_one.getInstance().device_density);

			}
			else
			{
				y1 = event.getY() - (40*global_one.getInstance().device_density);
			}

			now_draw=true;
			drawer_hand.setAlpha(0f);

			areaYouWantToDiscuss.setText("Drag around Area you want to discuss,hype and compare in this photo");
			editText1.setAnimation(null);
			addRegionDone.setEnabled(false);
            addRegionDone.setClickable(false);
            titleEditText.setClickable(false);
            titleEditText.setEnabled(false);
            titleEditText.setText("");
			v.invalidate();

		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
        {

			// The release point gets the same 40 dp shift and zero floor as y0 so the two compare;
			// moving less than 8 dp clears the selection and returns false.
			if(distance(x0,y0,event.getX(),Math.max(0, event.getY() - (40*global_one.getInstance().device_density))) < MAX_CLICK_DISTANCE)
            {
				x0=-1;
				x1=-1;
				y0=-1;
				y1=-1;
				now_draw=false;
				RelativeLayout fl = (RelativeLayout) v.getParent();
				ImageView reg_ind = (ImageView)fl.findViewById(R.id.region_indicator);
				reg_ind.setAlpha(0);
				drawer_hand.setAlpha(1f);
				areaYouWantToDiscuss.setText("Drag around Area you want to discuss,hype and compare in this photo");
				editText1.setAnimation(null);
				addRegionDone.setEnabled(false);
                addRegionDone.setClickable(false);
                titleEditText.setClickable(false);
                titleEditText.setEnabled(false);
                titleEditText.setText("");

				v.invalidate();
				return false;
			}
			else
			{
				// Same capping and shift as ACTION_MOVE, but with strict comparisons.
				x1 = event.getX();
				y1 = event.getY();

				if(x1>(global_one.getInstance().height-0*global_one.getInstance().device_density))
				{
					x1=(global_one.getInstance().height-0*global_one.getInstance().device_density);
				}
				if(y1>global_one.getInstance().height+(40*global_one.getInstance().device_density))
				{
					y1=(global_one.getInstance().height-0*global_one.getInstance().device_density);
				}
				else
				{
					y1 = y1 - (40*global_one.getInstance().device_density);
				}
				now_draw=true;


				RelativeLayout fl = (RelativeLayout) v.getParent();
				ImageView reg_ind = (ImageView)fl.findViewById(R.id.region_indicator);

				// An upward drag is discarded: the selection resets and the controls return to the
				// drag prompt.
				if(y0>y1)
				{
					reg_ind.setAlpha(0);
					drawer_hand.setAlpha(1f);

					areaYouWantToDiscuss.setText("Drag around Area you want to discuss,hype and compare in this photo");
					editText1.setAnimation(null);
					addRegionDone.setEnabled(false);
					addRegionDone.setClickable(false);
					titleEditText.setClickable(false);
					titleEditText.setEnabled(false);
					titleEditText.setText("");
					x0=-1;
					x1=-1;
					y0=-1;
					y1=-1;
				}
				else
				{
					// On a leftward drag x1 is the left edge, so the indicator moves there; its y
					// was set on ACTION_DOWN.
					if(x1<x0)
					{
						reg_ind.setX(x1 - (10*global_one.getInstance().device_density));
					}
					reg_ind.animate().setDuration(300).alpha(0.7f);

					// Needs all corners set and a positive height; width may run either way.
					if(x0>=0 && y0>=0 && x1>=0 && y1>=0 && y1-y0>0)
					{
						// Crops the bitmap behind the shared image view using view coordinates as
						// bitmap pixels, so the cut matches the selection only when both use the
						// same scale.
						Bitmap bmp = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
						Bitmap result=null;

						// Cut the selected region out of the image, whichever way it was dragged
						if((int)(x1-x0)>0 && (int)(x1-x0)!=0 && (int)(y1-y0)!=0)
						{

							result = Bitmap.createBitmap(bmp, (int)(x0 ), (int)(y0  ), (int)(x1 - x0), (int)(y1-y0));
						}
						else if((int)(x1-x0)!=0 && (int)(y1-y0)!=0)
						{
							result = Bitmap.createBitmap(bmp, (int)(x1 ), (int)(y0  ), (int)(x0 - x1), (int)(y1-y0));
						}

						if((int)(x1-x0)>0)
						{
							// The overlay takes the crop's size and top-left corner, and getTop
							// places it in parent coordinates.
							sliced_image_in_front1.getLayoutParams().width=(int) (x1-x0);
						}
						else
						{
							sliced_image_in_front1.getLayoutParams().width=(int) (x0-x1);
						}
						sliced_image_in_front1.getLayoutParams().height=(int) (y1-y0);
						sliced_image_in_front1.setImageBitmap(result);
						if(x1>x0)
						{
							sliced_image_in_front1.setX((x0));
						}
						else
						{
							sliced_image_in_front1.setX((x1));
						}

						sliced_image_in_front1.setY((y0 +v.getTop()) );

						// Overlay and dark backdrop fade in from transparent over 400 ms, the
						// backdrop only to 0.8 alpha.
						sliced_image_in_front1.setVisibility(View.VISIBLE);
						blacki1.setVisibility(View.VISIBLE);
						sliced_image_in_front1.setAlpha(0);
						blacki1.setAlpha(0);
						sliced_image_in_front1.animate().setDuration(400).alpha(1f);
						blacki1.animate().setDuration(400).alpha(0.8f);

						drawer_hand.setAlpha(0f);
						// A finished region switches to the title step: blinking prompt, with the
						// Done button and title field enabled.
						areaYouWantToDiscuss.setText(Html.fromHtml("Give your selected <b>Area of Interest</b> some <b>title</b> and finally <b>Tap Done</b>..."));
						editText1.setAnimation(mAnimation);
						editText1.startAnimation(mAnimation);

						addRegionDone.setEnabled(true);
						addRegionDone.setClickable(true);
						titleEditText.setClickable(true);
						titleEditText.setEnabled(true);

					}

					else
					{
						// The region failed the checks, so the controls stay in the drag prompt
						// state.
						drawer_hand.setAlpha(1f);
						areaYouWantToDiscuss.setText("Drag around Area you want to discuss,hype and compare in this photo");
						editText1.setAnimation(null);
						addRegionDone.setEnabled(false);
						addRegionDone.setClickable(false);
						titleEditText.setClickable(false);
						titleEditText.setEnabled(false);
						titleEditText.setText("");
					}
				}

				v.invalidate();

			}
		}
		// MOVE events and the non-tap UP path return false here.
		return false;
	}


	/**
	 * Euclidean distance converted to dp; e.g. points 16 px apart at density 2 are 8 dp apart,
	 * which is not below MAX_CLICK_DISTANCE.
	 */
	private float distance(float p1x,float p1y, float p2x,float p2y){
		float x = p1x - p2x;
		float y = p1y - p2y;

		float distanceInPx = (float)Math.sqrt(x * x + y * y);

		return pxToDp(distanceInPx);
	}


	private float pxToDp(float px) {
		float dp = px / getResources().getDisplayMetrics().density;
		return dp;
	}

}

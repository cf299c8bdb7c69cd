/*
 * Lets the user drag a rectangle over an image inside a scrolling form. It then shows the cropped
 * region in front of a dimmed backdrop and switches the form from its basic-info panel to an
 * add-region panel. onTouch keeps the start corner from ACTION_DOWN and follows the other corner
 * through ACTION_MOVE. On ACTION_UP it either clears a tap-sized gesture or crops
 * global_one.getInstance().originalImgBeingCroppedToDevice. onDraw outlines the selection from the
 * same static corner fields, which onTouch repaints with invalidate after each change; -1 in a
 * corner field means no selection.
 */
package com.example.bh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendato.bhype.R;

import java.util.ArrayList;
import java.util.List;

public class EditableImageView1 extends ImageView implements View.OnTouchListener {
    public static List<Point> points = new ArrayList<EditableImageView1.Point>();
    Paint paint = new Paint();
	private static boolean now_draw = false;
	/**
	 * Selection corners in this view's pixels, shared by every instance of this class. They are
	 * separate from EditableImageView's fields of the same names, since static fields belong to
	 * their own class.
	 */
	public static float x0 = -1;
	public static float x1 = -1;
	public static float y0 = -1;
	public static float y1 = -1;


	public int id1 = -1;
	/**
	 * Tap threshold in dp, compared against distance().
	 */
	private static final int MAX_CLICK_DISTANCE = 8;

    public EditableImageView1(Context context, AttributeSet attrs) {
        super(context,attrs);
        // The view listens to its own touches so onTouch gets the whole gesture.
        this.setOnTouchListener(this);
        paint.setStrokeWidth(1f);
        paint.setStrokeJoin(Join.BEVEL);
        paint.setStrokeCap(Cap.ROUND);
        paint.setColor(Color.GRAY);
        // A 1-pixel gray outline with a white glow of radius 3; the later setAlpha fixes its
        // opacity at 200 of 255.
        paint.setShadowLayer(3, 0, 0, Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(200);



    }
    
    public class Point {
    	float x, y;
    	@Override
    	public String toString() {
    		return x + ", " + y;
    	}
    }

    
    public class bubble_data {
    	float x, y,length,height;

    	@Override
    	public String toString() {
    		return x + ", " + y;
    	}
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only with all corners set. A leftward drag swaps the x values so the rectangle's
        // left is the smaller one, and y0 >= y1 keeps the first rectangle.
        if (x0>=0  && y0>=0 && x1>=0 && y1>=0) {
        	RectF rec= new RectF(x0, y0, x1, y1);
        	
        if(x0 < x1 && y0 < y1)
        	rec= new RectF(x0, y0, x1, y1);
        else if(x0 > x1 && y0 < y1)
        	rec= new RectF(x1, y0, x0, y1);
        	canvas.drawRoundRect(rec,5,5,paint);
        }
    }

    /**
     * Pixel distance divided by density. For density 3, a move of 9 px by 12 px is 15 px, so 5 dp,
     * which counts as a tap.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }
    private float pxToDp(float px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float dp = px / displayMetrics.density;
        return dp;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	       // ImageView's default touch handling runs first.
	       super.onTouchEvent(event);

		 // Relies on a fixed ancestry: a LinearLayout three levels up, another four levels up, and
		 // a ScrollView five levels up holding both form panels. Any other nesting makes these
		 // casts fail.
		 LinearLayout parenti = (LinearLayout) v.getParent().getParent().getParent();
		 ScrollView parentiS = (ScrollView) v.getParent().getParent().getParent().getParent().getParent();

		RelativeLayout edit_basic_info_inner_container = (RelativeLayout) parentiS.findViewById(R.id.edit_basic_info_inner_container);
		RelativeLayout edit_add_region_container = (RelativeLayout) parentiS.findViewById(R.id.edit_add_region_container);

		 LinearLayout parenti1 = (LinearLayout) v.getParent().getParent().getParent().getParent();

		 final ImageView 
		 sliced_image_in_front = (ImageView)parenti.findViewById(R.id.sliced_image_in_front);
		 
		 final ImageView
		 tick_for_region = (ImageView)parenti1.findViewById(R.id.tick_for_region);
		 TextView
				 title0 = (TextView)parenti1.findViewById(R.id.title0);
		 TextView
				 title_counter0 = (TextView)parenti1.findViewById(R.id.title_counter0);
		 final ImageView 
		  blacki1 = (ImageView)parenti.findViewById(R.id.blacki);
		 
		 RelativeLayout parent = (RelativeLayout) v.getParent().getParent();
		 
		 // Stops the ancestor four levels up, and the ones above it, from intercepting the touch
		 // stream, so the ScrollView does not take over the drag.
		 v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
		 
		 float offset_location_y=0;
		 // Vertical shift of 40 times device_density; the zero x offsets leave height as the only
		 // clamp.
		 float device_bubble_offset_y=40;
		 float offset_location_x=0;
		 
		 
		 
		 // A new drag hides the previous result, tick, title and counter, and restores the
		 // basic-info panel. With density 3, a touch at y 200 gives y0 = 200 - 120 = 80; a result
		 // below zero is clamped to 0.
		 if(event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >=0*global_one.getInstance().device_density && event.getY() >=0*global_one.getInstance().device_density){
			 sliced_image_in_front.setVisibility(View.GONE);
			 blacki1.setVisibility(View.GONE);
			 tick_for_region.setVisibility(View.INVISIBLE);
			 title0.setVisibility(View.INVISIBLE);
			 title_counter0.setVisibility(View.INVISIBLE);
			 edit_add_region_container.setVisibility(View.GONE);
			 edit_basic_info_inner_container.setVisibility(View.VISIBLE);
			 now_draw=false;
			 x0=event.getX();

			 if(event.getY()-device_bubble_offset_y*global_one.getInstance().device_density >=0)
			 y0=event.getY()-device_bubble_offset_y*global_one.getInstance().device_density;
			 else
				 y0=0;

			 x1=-1;
			 y1=-1;


			 // The indicator is placed 10 density units up and left of the start, in parent
			 // coordinates via v.getTop(), and kept transparent.
			 final ImageView
			 reg_ind= (ImageView) ((RelativeLayout)v.getParent()).findViewById(R.id.region_indicator);
			 
				 reg_ind.setX(x0-10*global_one.getInstance().device_density);
				 reg_ind.setY(y0+v.getTop()-10*global_one.getInstance().device_density);
				 reg_ind.setAlpha(0f);

			 
			 v.invalidate();
		 }
		 else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			 x1=event.getX();
			 y1=event.getY();

			 
			 // Same clamps as the release path: x is capped at height, and y is shifted up by the
			 // offset unless it lies past height plus the offset.
			 if(event.getX()>=global_one.getInstance().height - offset_location_y*global_one.getInstance().device_density)
				 x1=global_one.getInstance().height - offset_location_y*global_one.getInstance().device_density;
				 
				 if(event.getY()>=global_one.getInstance().height+device_bubble_offset_y*global_one.getInstance().device_density)
					 y1=global_one.getInstance().height- offset_location_x*global_one.getInstance().device_density;
				 else
					 y1 =event.getY()-device_bubble_offset_y*global_one.getInstance().device_density;
				
				 now_draw=true;
							 
			 v.invalidate();
		 }

		 else if(event.getAction() == MotionEvent.ACTION_UP) {
			 // Releasing within 8 dp of the start clears the selection and hides the indicator.
			 if (distance(x0,y0,event.getX(),Math.max(0, event.getY()-device_bubble_offset_y*global_one.getInstance().device_density)) < MAX_CLICK_DISTANCE) {
				 x0=-1;
				 y0=-1;

				 x1=-1;

				 y1=-1;
				 now_draw=false;
				 final ImageView
				 reg_ind= (ImageView) ((RelativeLayout)v.getParent()).findViewById(R.id.region_indicator);
				 reg_ind.setAlpha(0f);
				 v.invalidate();
			 }
			 else {
			// The release point sets the final corner, clamped the same way as during the move.
			x1=event.getX();
			 y1=event.getY();
			if(x1>global_one.getInstance().height- offset_location_y*global_one.getInstance().device_density)
				 x1=global_one.getInstance().height-offset_location_y*global_one.getInstance().device_density;
			 if(y1>global_one.getInstance().height+device_bubble_offset_y*global_one.getInstance().device_density)
				 y1=global_one.getInstance().height-offset_location_x*global_one.getInstance().device_density;
			 else
				 y1 -=device_bubble_offset_y*global_one.getInstance().device_density;

			 now_draw=true;
			 final ImageView
			 reg_ind= (ImageView) ((RelativeLayout)v.getParent()).findViewById(R.id.region_indicator);
			 // A selection dragged upward is discarded entirely.
			 if(y0>y1){
				 reg_ind.setAlpha(0f);
				 x0=-1;
				 x1=-1;
				 y0=-1;
				 y1=-1;
				 }
			 else{
				 if(x1<x0){
					 reg_ind.setX(x1-10*global_one.getInstance().device_density);
				 }
				 
				 // Here the indicator fades in only to 0.1 opacity.
				 reg_ind.animate().setDuration(300).alpha((float) 0.1);

				 // Crops only with all corners set and a positive height.
				 if(x0 >= 0 && y0 >=0 && x1 >= 0 && y1 >= 0 && y1-y0 > 0) {
					Bitmap result=null ;

					 //create a bitmap from my image file

					 Bitmap bmp = global_one.getInstance().originalImgBeingCroppedToDevice;

					 // A rightward drag crops from (x0, y0) and a leftward one from (x1, y0).
					 // Example: x0 30, y0 10, x1 130, y1 60 gives a 100 by 50 slice at (30, 10). A
					 // zero integer width leaves result null. createBitmap throws if the rectangle
					 // leaves the source bitmap.
					 if((int)(x1-x0) >0  && (int)(x1-x0) !=0&& (int)(y1-y0) !=0){
				     result = Bitmap.createBitmap(bmp, (int)x0,(int)(y0), (int)(x1-x0), (int)(y1-y0));
					 }
					 else if((int)(x1-x0) !=0 && (int)(y1-y0) != 0){
						 
				     result = Bitmap.createBitmap(bmp, (int)(x1),(int)(y0), (int)(x0-x1), (int)(y1-y0));
					 }


					 if((int)(x1-x0)>0)
					 sliced_image_in_front.getLayoutParams().width=(int)(x1-x0);
					 else
					 sliced_image_in_front.getLayoutParams().width=(int)(x0-x1);

					 sliced_image_in_front.getLayoutParams().height=(int)(y1-y0);
					 
					sliced_image_in_front.setImageBitmap(result);

					// The slice's left edge is whichever x is smaller, and v.getTop() turns its
					// top into parent coordinates.
					if(x1>x0)
					sliced_image_in_front.setX(x0);
					else 
					sliced_image_in_front.setX(x1);
					
					 sliced_image_in_front.setY(y0+v.getTop());
					 sliced_image_in_front.setVisibility(View.VISIBLE);
					 blacki1.setVisibility(View.VISIBLE);
					 tick_for_region.setVisibility(View.VISIBLE);
					 title0.setVisibility(View.VISIBLE);
					 title_counter0.setVisibility(View.VISIBLE);

					 
					 // Every revealed view starts transparent so that the 400 ms animations below
					 // fade it in.
					 sliced_image_in_front.setAlpha(0f);
					 blacki1.setAlpha(0f);
					 tick_for_region.setAlpha(0f);
					 title0.setAlpha(0);
					 title_counter0.setAlpha(0);

					 // Scrolls the form to the top before swapping in the add-region panel.
					 if (parentiS != null) {
						 parentiS.fullScroll(ScrollView.FOCUS_UP);
					 }

					 // Shows the add-region panel in place of the basic-info panel.
					 edit_add_region_container.setVisibility(View.VISIBLE);
					 edit_basic_info_inner_container.setVisibility(View.GONE);

					 sliced_image_in_front.animate().setDuration(400).alpha(1);
					 blacki1.animate().setDuration(400).alpha((float) .8);
					tick_for_region.animate().setDuration(400).alpha((float) .8);
					 title0.animate().setDuration(400).alpha((float) .8);
					 title_counter0.animate().setDuration(400).alpha((float) .8);

				 }
				}
			v.invalidate();
				 }
		 }
		 
		 // Always returns true, so every event of the gesture stays with this listener.
		 return true;
    }
	
	}

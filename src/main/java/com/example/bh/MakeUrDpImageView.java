/*
 * Dragging across the view moves size between two black bar views on the axis where the shared
 * receiver_scaled_x and receiver_scaled_y differ. The total is topped up whenever it falls below
 * the difference of those two values. The static x0, y0 hold the previous touch point, and each
 * ACTION_MOVE applies only the step since that point, then makes the current point the new
 * reference. When receiver_scaled_x is smaller the upper and lower heights are traded; when it is
 * larger the left and right widths are; when they are equal nothing moves. Sibling bars are found
 * by climbing three parents to a RelativeLayout.
 */
package com.example.bh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendato.bhype.R;

import java.util.ArrayList;
import java.util.List;

public class MakeUrDpImageView extends ImageView implements View.OnTouchListener{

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

	/**
	 * Previous touch point (x0,y0) and current point (x1,y1), shared by all instances; -1 means no
	 * gesture is under way.
	 */
	public static float x0=-1,x1=-1,y0=-1,y1=-1;
	public MakeUrDpImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private static final int MAX_CLICK_DISTANCE = 8;

	// This is the method which will be called, when the ImageView is clicked
	// or when user touches in ImageView
	// We get the X and Y coordinates which is wrt to top corner of the ImageView

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		super.onTouchEvent(event);

		// Climbs three levels to the RelativeLayout holding the bars; any other nesting throws
		// ClassCastException or makes these lookups return null.
		RelativeLayout parenti = (RelativeLayout)v.getParent().getParent().getParent();
		ImageView view=(ImageView)parenti.findViewById(R.id.sliced_image_in_front);
		ImageView inner_upper_black=(ImageView)parenti.findViewById(R.id.inner_upper_black);
		ImageView inner_left_black=(ImageView)parenti.findViewById(R.id.inner_left_black);
		ImageView inner_right_black=(ImageView)parenti.findViewById(R.id.inner_right_black);
		ImageView inner_lower_black=(ImageView)parenti.findViewById(R.id.inner_lower_black);
		Button done_button=(Button)parenti.findViewById(R.id.done);

		// Returning true on DOWN keeps MOVE and UP coming to this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()>=0) && (event.getY()>=0))
        {

			x0 = event.getX() ;
			y0 = event.getY();
			x1=-1;
			y1=-1;

			v.invalidate();
			return true;

		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
			x1 = event.getX();
			y1 = event.getY();
			// A positive difference means the finger moved up or left since the previous event.
			float difference_of_x_coordinates=x0-x1;
			float difference_of_y_coordinates=y0-y1;
			// Dragging shifts the black bars on the longer side of the image, keeping their sum fixed
			if(global_one.getInstance().receiver_scaled_x!=global_one.getInstance().receiver_scaled_y)
			{
				if(global_one.getInstance().receiver_scaled_x<global_one.getInstance().receiver_scaled_y)
				{
					// Dragging down shrinks the lower bar and grows the upper by the same step,
					// but only while the lower bar is nonzero and the upper is below the full
					// difference; e.g. upper 50, lower 50, step -20 gives 70 and 30.
					if(difference_of_y_coordinates<0)   //y1>y0
					{
						if(inner_lower_black.getLayoutParams().height!=0 && (inner_upper_black.getLayoutParams().height<global_one.getInstance().receiver_scaled_y-global_one.getInstance().receiver_scaled_x))
						{
							if(inner_lower_black.getLayoutParams().height+difference_of_y_coordinates>=0)
							{
								float v0=inner_upper_black.getLayoutParams().height-difference_of_y_coordinates;
								float v1=inner_lower_black.getLayoutParams().height+difference_of_y_coordinates;
								inner_upper_black.getLayoutParams().height-=difference_of_y_coordinates;
								inner_lower_black.getLayoutParams().height+=difference_of_y_coordinates;
							}
							else
							{
								// A step larger than the lower bar moves all of it to the upper
								// bar instead of going negative; e.g. upper 90, lower 10, step -20
								// gives 100 and 0.
								inner_upper_black.getLayoutParams().height+=inner_lower_black.getLayoutParams().height;
								inner_lower_black.getLayoutParams().height=0;
							}


							// Int heights truncate the float step, so the sum can fall below
							// receiver_scaled_y minus receiver_scaled_x; the upper bar is then
							// topped up to restore it.
							float wanted_sum=global_one.getInstance().receiver_scaled_y-global_one.getInstance().receiver_scaled_x;
							if(inner_upper_black.getLayoutParams().height+inner_lower_black.getLayoutParams().height<wanted_sum)
							{
								inner_upper_black.getLayoutParams().height=(int) (wanted_sum-inner_lower_black.getLayoutParams().height);
							}

						}
					}

					else if(difference_of_y_coordinates>0)    //y1<y0
					{
						// Dragging up mirrors the case above: the upper bar shrinks and the lower
						// grows, with the same clamp and the top-up applied to the lower bar.
						if(inner_upper_black.getLayoutParams().height!=0 && (inner_lower_black.getLayoutParams().height<global_one.getInstance().receiver_scaled_y-global_one.getInstance().receiver_scaled_x))
						{
							if(inner_upper_black.getLayoutParams().height-difference_of_y_coordinates>=0)
							{
								inner_upper_black.getLayoutParams().height-=difference_of_y_coordinates;
								inner_lower_black.getLayoutParams().height+=difference_of_y_coordinates;
							}
							else
							{
								inner_lower_black.getLayoutParams().height+=inner_upper_black.getLayoutParams().height;
								inner_upper_black.getLayoutParams().height=0;
							}
							float wanted_sum=global_one.getInstance().receiver_scaled_y-global_one.getInstance().receiver_scaled_x;
							if(inner_upper_black.getLayoutParams().height+inner_lower_black.getLayoutParams().height<wanted_sum)
							{
								inner_lower_black.getLayoutParams().height=(int) (wanted_sum-inner_upper_black.getLayoutParams().height);
							}
						}
					}
					// The LayoutParams were changed in place, so requestLayout is needed before
					// the new sizes take effect.
					inner_upper_black.invalidate();
					inner_lower_black.invalidate();
					inner_upper_black.requestLayout();
					inner_lower_black.requestLayout();
				}

				else if(global_one.getInstance().receiver_scaled_x>global_one.getInstance().receiver_scaled_y)
				{
					// The same scheme on the horizontal axis: width moves between the right and
					// left bars, and dragging right shrinks the right bar.
					if(difference_of_x_coordinates<0)    //x1>x0
					{
						if(inner_right_black.getLayoutParams().width!=0 && (inner_left_black.getLayoutParams().width<global_one.getInstance().receiver_scaled_x-global_one.getInstance().receiver_scaled_y))
						{
							if(inner_right_black.getLayoutParams().width+difference_of_x_coordinates>=0)
							{
								inner_left_black.getLayoutParams().width-=difference_of_x_coordinates;
								inner_right_black.getLayoutParams().width+=difference_of_x_coordinates;
							}
							else
							{
								inner_left_black.getLayoutParams().width+=inner_right_black.getLayoutParams().width;
								inner_right_black.getLayoutParams().width=0;
							}



							float wanted_sum=global_one.getInstance().receiver_scaled_x-global_one.getInstance().receiver_scaled_y;
							if(inner_left_black.getLayoutParams().width+inner_right_black.getLayoutParams().width<wanted_sum)
							{
								inner_left_black.getLayoutParams().width=(int) (wanted_sum-inner_right_black.getLayoutParams().width);
							}

						}
					}

					else if(difference_of_x_coordinates>0)     //x1<x0
					{
						// Dragging left shrinks the left bar and grows the right, with the
						// matching clamp and top-up.
						if(inner_left_black.getLayoutParams().width!=0 && (inner_right_black.getLayoutParams().width<global_one.getInstance().receiver_scaled_x-global_one.getInstance().receiver_scaled_y))
						{
							if(inner_left_black.getLayoutParams().width-difference_of_x_coordinates>=0)
							{
								inner_left_black.getLayoutParams().width-=difference_of_x_coordinates;
								inner_right_black.getLayoutParams().width+=difference_of_x_coordinates;
							}
							else
							{
								inner_right_black.getLayoutParams().width+=inner_left_black.getLayoutParams().width;
								inner_left_black.getLayoutParams().width=0;
							}

							float wanted_sum=global_one.getInstance().receiver_scaled_x-global_one.getInstance().receiver_scaled_y;
							if(inner_left_black.getLayoutParams().width+inner_right_black.getLayoutParams().width<wanted_sum)
							{
								inner_right_black.getLayoutParams().width=(int) (wanted_sum-inner_left_black.getLayoutParams().width);
							}


						}
					}
					inner_left_black.invalidate();
					inner_right_black.invalidate();
					inner_left_black.requestLayout();
					inner_right_black.requestLayout();
				}

			}
			// The current point becomes the reference, so the next move applies only its own step
			// rather than the distance from ACTION_DOWN.
			x0=x1;
			y0=y1;

			v.invalidate();

		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
        {
			
			// Release clears the gesture, and the bars keep their last sizes.
			x0=-1;
			x1=-1;
			y0=-1;
			y1=-1;

				v.invalidate();

			}
		return false;
	}


	private float distance(float p1x,float p1y, float p2x,float p2y){
		float x = p1x - p2x;
		float y = p1y - p2y;

		float distanceInPx = (float)Math.sqrt(x * x + y * y);

		return pxToDp(distanceInPx);
	}


	/**
	 * Divides by display density; e.g. 24 px at density 3 is 8 dp.
	 */
	private float pxToDp(float px) {
		float dp = px / getResources().getDisplayMetrics().density;
		return dp;
	}

}

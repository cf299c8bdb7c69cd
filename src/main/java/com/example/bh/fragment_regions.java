/*
 * Fills up to six rows from global_one's individual_regions_for_drawer, each with a thumbnail
 * cropped from the bitmap of send_image_to_add_bubble, a title, three counts, a creator line and a
 * time; every input comes from the global_one singleton. Each row's click listener uses global
 * flags and the back stack read through b to pick which container holds the post image. It replays
 * a synthetic down and up touch on that image, sets the post's region counter and clicks one of
 * its bubble views; rows four to six click arrow_r1 first. Touch listeners stop ancestors
 * intercepting during a press, and the which_region row is highlighted last.
 */
package com.example.bh;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendato.bhype.R;

import org.json.JSONException;

/**
 * Keeps only root as its own state. The data and every target view the listeners touch come from
 * global_one and are read again at each call, so a listener acts on whatever lists and flags are
 * current when the row is tapped. The only values fixed at creation are downTime and eventTime,
 * which every click listener captures.
 */
public class fragment_regions extends Fragment {
	/**
	 * Assigned on every onCreateView call and returned as the fragment's view; it stays null
	 * before the first call. Row views are looked up through it each time they are needed rather
	 * than kept in separate fields.
	 */
	View root = null;

	/**
	 * Works in four stages that must stay in this order: fill the rows inside the try, attach the
	 * touch listeners, attach the click listeners, then highlight the which_region row. The
	 * highlight runs after the fill so it can replace the creator color the fill just set for that
	 * row. With fewer than six regions, the rows past the last index are never touched by this
	 * method.
	 */
	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			   // attachToRoot is false because the framework adds the returned view to container
			   // itself; inflating with true would return container, and handing that back would
			   // make the framework add a view that already has a parent.
			   root = inflater.inflate(R.layout.fragment_regions, container, false);

				// Only JSONException is caught, which getJSONObject throws for a bad array index
				// or a missing page key. A failure at index i ends the loop there: rows before i
				// stay filled, rows from i on are untouched, and the code after the catch still
				// runs.
				try {
					// Read once and used twice, as the regions_count text and as the loop bound.
					// An empty array shows "0" in regions_count and the loop body never runs, so
					// no row is made visible here.
					int length = global_one.getInstance().individual_regions_for_drawer.length();
					
					
					((TextView)root.findViewById(R.id.regions_count)).setText(String.valueOf(length));
					((TextView)root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
					((TextView)root.findViewById(R.id.regions_count)).setTypeface(global_one.getInstance().robotoBold);
					
					// Index i is the row number minus one: i = 0 fills first_one and i = 5 fills
					// sixth_one. Only indexes 0 to 5 reach a row branch below; the crop is
					// computed before the branch test.
					for(int i = 0; i < length; i++) {

                        // Requires the drawable of send_image_to_add_bubble to be a
                        // BitmapDrawable; any other drawable fails this cast with
                        // ClassCastException. The bitmap is fetched again on every pass, so all
                        // six crops come from the same source image as long as nothing replaces it
                        // during the loop.
                        Bitmap bit1 = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();	

                        // Server x becomes a bitmap pixel in three steps: multiply by
                        // ratio_for_server to reach view units, divide by the ImageView's width,
                        // multiply by the bitmap's width. Example: x "100", ratio 2.0, view width
                        // 400, bitmap width 800 gives 100 * 2 = 200, 200 / 400 = 0.5, 0.5 * 800 =
                        // 400. The division is done in float so the fraction survives; the int
                        // cast truncates only at the end, so 399.9 becomes 399.
                        int receiver_x = (int) ((0 + ((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server)))/(global_one.getInstance().send_image_to_add_bubble.getWidth()) * (bit1.getWidth()));
                        // Same three steps for y, using heights instead of widths. Example: y
                        // "100", ratio 2.0, view height 400, bitmap height 600 gives 200 / 400 =
                        // 0.5, then 0.5 * 600 = 300.
                        int receiver_y = (int) ((0 + ((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server)))/(global_one.getInstance().send_image_to_add_bubble.getHeight()) * (bit1.getHeight()));
                        // The value stored under length is scaled against widths and becomes the
                        // crop's width argument. Example: length "50", ratio 2.0, view width 400,
                        // bitmap width 800 gives 100 / 400 = 0.25, then 0.25 * 800 = 200.
                        int receiver_length = (int) ((((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server)) - 0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()) * (bit1.getWidth())*1);
                        // The value stored under width is scaled against heights and becomes the
                        // crop's height argument. Example: width "40", ratio 2.0, view height 400,
                        // bitmap height 600 gives 80 / 400 = 0.2, then 0.2 * 600 = 120.
                        int receiver_width = (int) ((((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server)) - 0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()) * (bit1.getHeight())*1);

						
						// Cuts a receiver_length by receiver_width piece starting at (receiver_x,
						// receiver_y). Bitmap.createBitmap needs positive sizes and x + width and
						// y + height within the source, and throws IllegalArgumentException
						// otherwise. With the example numbers the piece spans 400 to 600 across
						// and 300 to 420 down, inside an 800 by 600 bitmap.
						Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);

                        // Row one's test stands alone while rows two to six form one else-if
                        // chain; since each pass has a single value of i, exactly one row branch
                        // runs per index either way. Each branch makes its row and border visible,
                        // puts the crop into its icon, and fills title, counts, creator and time
                        // with their fonts.
                        if(i == 0) {
							((RelativeLayout) root.findViewById(R.id.first_one)).setVisibility(View.VISIBLE);
							((ImageView) root.findViewById(R.id.icon1)).setImageBitmap(result);
							((TextView) root.findViewById(R.id.title1)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("title"));
							((TextView) root.findViewById(R.id.title1)).setTypeface(global_one.getInstance().robotoBold);
							((ImageView)root.findViewById(R.id.border1)).setVisibility(View.VISIBLE);
							((TextView)root.findViewById(R.id.liked_count1)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.comments_count1)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.tags_count1)).setTypeface(global_one.getInstance().robotoRegular);
							
							// The liked drawable is set as background only when isLike is false or
							// absent, because optBoolean returns false for a missing key; when
							// isLike is true the view keeps the background its layout gives it.
							if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("isLike")) {
								((ImageView)root.findViewById(R.id.liked1)).setBackgroundResource(R.drawable.liked);
							}
							
							((TextView)root.findViewById(R.id.liked_count1)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("likes").optString("count"));
							((TextView)root.findViewById(R.id.comments_count1)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("comments").optString("count"));
							((TextView)root.findViewById(R.id.tags_count1)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("tags").optString("count"));
							
							
								// Three outcomes: byUser false with a page object shows the page
								// name in #fb3434; byUser true shows firstName and lastName joined
								// by one space in #999999, e.g. "Ann" and "Lee" give "Ann Lee";
								// byUser false with no page object leaves created_by1 as the
								// layout sets it. getJSONObject for page is safe here only because
								// optJSONObject was just checked non-null.
								if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser") && global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("page") != null) {
									((TextView) root.findViewById(R.id.created_by1)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).getJSONObject("page").optString("name"));
									((TextView) root.findViewById(R.id.created_by1)).setTextColor(Color.parseColor("#fb3434"));
								}
								else if(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser")) {
									((TextView) root.findViewById(R.id.created_by1)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("firstName") + " " + global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("lastName"));
									((TextView) root.findViewById(R.id.created_by1)).setTextColor(Color.parseColor("#999999"));
								}
								
							((TextView) root.findViewById(R.id.created_by1)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView) root.findViewById(R.id.time1)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("dateTime")));
							((TextView) root.findViewById(R.id.time1)).setTypeface(global_one.getInstance().robotoRegular);
								
						}
						
						// Row two starts the else-if chain. Its body is row one's fill with every
						// view id ending in 2, so any change to how a row is filled has to be
						// repeated in all six branches to keep the rows alike.
						if(i == 1) {
							((RelativeLayout) root.findViewById(R.id.second_one)).setVisibility(View.VISIBLE);
							((ImageView)root.findViewById(R.id.border2)).setVisibility(View.VISIBLE);
							((ImageView) root.findViewById(R.id.icon2)).setImageBitmap(result);
							((TextView) root.findViewById(R.id.title2)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("title"));
							((TextView) root.findViewById(R.id.title2)).setTypeface(global_one.getInstance().robotoBold);
							((TextView)root.findViewById(R.id.liked_count2)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.comments_count2)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.tags_count2)).setTypeface(global_one.getInstance().robotoRegular);
							
							// Same rule as row one: liked2 gets the liked background only when
							// isLike is false or missing.
							if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("isLike")) {
								((ImageView)root.findViewById(R.id.liked2)).setBackgroundResource(R.drawable.liked);
							}
							
							((TextView)root.findViewById(R.id.liked_count2)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("likes").optString("count"));
							((TextView)root.findViewById(R.id.comments_count2)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("comments").optString("count"));
							((TextView)root.findViewById(R.id.tags_count2)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("tags").optString("count"));
							
								// Row two's creator line follows row one's three cases; when
								// byUser is false and page is missing, created_by2 keeps its
								// layout text and color.
								if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser") && global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("page") != null) {
									((TextView) root.findViewById(R.id.created_by2)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).getJSONObject("page").optString("name"));
									((TextView) root.findViewById(R.id.created_by2)).setTextColor(Color.parseColor("#fb3434"));
								}
								else if(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser")) {
									((TextView) root.findViewById(R.id.created_by2)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("firstName") + " " + global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("lastName"));
									((TextView) root.findViewById(R.id.created_by2)).setTextColor(Color.parseColor("#999999"));
								}
							
							((TextView) root.findViewById(R.id.created_by2)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView) root.findViewById(R.id.time2)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("dateTime")));
							((TextView) root.findViewById(R.id.time2)).setTypeface(global_one.getInstance().robotoRegular);
						}

						else if(i == 2) {
							((RelativeLayout) root.findViewById(R.id.third_one)).setVisibility(View.VISIBLE);
							((ImageView)root.findViewById(R.id.border3)).setVisibility(View.VISIBLE);
							((ImageView) root.findViewById(R.id.icon3)).setImageBitmap(result);
							((TextView) root.findViewById(R.id.title3)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("title"));
							((TextView) root.findViewById(R.id.title3)).setTypeface(global_one.getInstance().robotoBold);
							((TextView)root.findViewById(R.id.liked_count3)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.comments_count3)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.tags_count3)).setTypeface(global_one.getInstance().robotoRegular);
							
							// Row three applies the same isLike rule to liked3.
							if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("isLike")) {
								((ImageView)root.findViewById(R.id.liked3)).setBackgroundResource(R.drawable.liked);
							}
							
							((TextView)root.findViewById(R.id.liked_count3)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("likes").optString("count"));
							((TextView)root.findViewById(R.id.comments_count3)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("comments").optString("count"));
							((TextView)root.findViewById(R.id.tags_count3)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("tags").optString("count"));
							
								// Row three's creator line: page name in #fb3434, user name in
								// #999999, or unchanged when neither case holds.
								if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser") && global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("page") != null) {
									((TextView) root.findViewById(R.id.created_by3)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).getJSONObject("page").optString("name"));
									((TextView) root.findViewById(R.id.created_by3)).setTextColor(Color.parseColor("#fb3434"));
								}
								else if(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser")) {
									((TextView) root.findViewById(R.id.created_by3)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("firstName") + " " + global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("lastName"));
									((TextView) root.findViewById(R.id.created_by3)).setTextColor(Color.parseColor("#999999"));
								}
							
							((TextView) root.findViewById(R.id.created_by3)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView) root.findViewById(R.id.time3)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("dateTime")));
							((TextView) root.findViewById(R.id.time3)).setTypeface(global_one.getInstance().robotoRegular);

						}

						else if(i == 3) {
							((RelativeLayout) root.findViewById(R.id.fourth_one)).setVisibility(View.VISIBLE);
							((ImageView)root.findViewById(R.id.border4)).setVisibility(View.VISIBLE);
							((ImageView) root.findViewById(R.id.icon4)).setImageBitmap(result);
							((TextView) root.findViewById(R.id.title4)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("title"));
							((TextView) root.findViewById(R.id.title4)).setTypeface(global_one.getInstance().robotoBold);
							((TextView)root.findViewById(R.id.liked_count4)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.comments_count4)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.tags_count4)).setTypeface(global_one.getInstance().robotoRegular);
							
							// Row four applies the same isLike rule to liked4.
							if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("isLike")) {
								((ImageView)root.findViewById(R.id.liked4)).setBackgroundResource(R.drawable.liked);
							}
							
							((TextView)root.findViewById(R.id.liked_count4)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("likes").optString("count"));
							((TextView)root.findViewById(R.id.comments_count4)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("comments").optString("count"));
							((TextView)root.findViewById(R.id.tags_count4)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("tags").optString("count"));
							
								// Row four's creator line uses the same three cases with
								// created_by4.
								if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser") && global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("page") != null) {
									((TextView) root.findViewById(R.id.created_by4)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).getJSONObject("page").optString("name"));
									((TextView) root.findViewById(R.id.created_by4)).setTextColor(Color.parseColor("#fb3434"));
								}
								else if(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser")) {
									((TextView) root.findViewById(R.id.created_by4)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("firstName") + " " + global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("lastName"));
									((TextView) root.findViewById(R.id.created_by4)).setTextColor(Color.parseColor("#999999"));
								}
							
							((TextView) root.findViewById(R.id.created_by4)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView) root.findViewById(R.id.time4)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("dateTime")));
							((TextView) root.findViewById(R.id.time4)).setTypeface(global_one.getInstance().robotoRegular);
						}

						else if(i == 4) {
							((RelativeLayout) root.findViewById(R.id.fifth_one)).setVisibility(View.VISIBLE);
							((ImageView)root.findViewById(R.id.border5)).setVisibility(View.VISIBLE);
							((ImageView) root.findViewById(R.id.icon5)).setImageBitmap(result);
							((TextView) root.findViewById(R.id.title5)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("title"));
							((TextView) root.findViewById(R.id.title5)).setTypeface(global_one.getInstance().robotoBold);
							((TextView)root.findViewById(R.id.liked_count5)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.comments_count5)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView)root.findViewById(R.id.tags_count5)).setTypeface(global_one.getInstance().robotoRegular);
							
							// Row five applies the same isLike rule to liked5.
							if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("isLike")) {
								((ImageView)root.findViewById(R.id.liked5)).setBackgroundResource(R.drawable.liked);
							}
							
							((TextView)root.findViewById(R.id.liked_count5)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("likes").optString("count"));
							((TextView)root.findViewById(R.id.comments_count5)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("comments").optString("count"));
							((TextView)root.findViewById(R.id.tags_count5)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("tags").optString("count"));
							
								// Row five's creator line uses the same three cases with
								// created_by5.
								if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser") && global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("page") != null) {
									((TextView) root.findViewById(R.id.created_by5)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).getJSONObject("page").optString("name"));
									((TextView) root.findViewById(R.id.created_by5)).setTextColor(Color.parseColor("#fb3434"));
								}
								else if(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser")) {
									((TextView) root.findViewById(R.id.created_by5)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("firstName") + " " + global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("lastName"));
									((TextView) root.findViewById(R.id.created_by5)).setTextColor(Color.parseColor("#999999"));
								}
							
							((TextView) root.findViewById(R.id.created_by5)).setTypeface(global_one.getInstance().robotoRegular);
							((TextView) root.findViewById(R.id.time5)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("dateTime")));
							((TextView) root.findViewById(R.id.time5)).setTypeface(global_one.getInstance().robotoRegular);
						}

                        else if(i == 5) {
                            ((RelativeLayout) root.findViewById(R.id.sixth_one)).setVisibility(View.VISIBLE);
                            ((ImageView)root.findViewById(R.id.border6)).setVisibility(View.VISIBLE);
                            ((ImageView) root.findViewById(R.id.icon6)).setImageBitmap(result);
                            ((TextView) root.findViewById(R.id.title6)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("title"));
                            ((TextView) root.findViewById(R.id.title6)).setTypeface(global_one.getInstance().robotoBold);
                            ((TextView)root.findViewById(R.id.liked_count6)).setTypeface(global_one.getInstance().robotoRegular);
                            ((TextView)root.findViewById(R.id.comments_count6)).setTypeface(global_one.getInstance().robotoRegular);
                            ((TextView)root.findViewById(R.id.tags_count6)).setTypeface(global_one.getInstance().robotoRegular);

                            // Row six, the last row this loop can fill, applies the same isLike
                            // rule to liked6.
                            if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("isLike")) {
                                ((ImageView)root.findViewById(R.id.liked6)).setBackgroundResource(R.drawable.liked);
                            }

                            ((TextView)root.findViewById(R.id.liked_count6)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("likes").optString("count"));
                            ((TextView)root.findViewById(R.id.comments_count6)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("comments").optString("count"));
                            ((TextView)root.findViewById(R.id.tags_count6)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("tags").optString("count"));

                                // Row six's creator line uses the same three cases with
                                // created_by6.
                                if(!global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser") && global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optJSONObject("page") != null) {
                                    ((TextView) root.findViewById(R.id.created_by6)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).getJSONObject("page").optString("name"));
                                    ((TextView) root.findViewById(R.id.created_by6)).setTextColor(Color.parseColor("#fb3434"));
                                }
                                else if(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optBoolean("byUser")) {
                                    ((TextView) root.findViewById(R.id.created_by6)).setText(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("firstName") + " " + global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("lastName"));
                                    ((TextView) root.findViewById(R.id.created_by6)).setTextColor(Color.parseColor("#999999"));
                                }

                            ((TextView) root.findViewById(R.id.created_by6)).setTypeface(global_one.getInstance().robotoRegular);
                            ((TextView) root.findViewById(R.id.time6)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("dateTime")));
                            ((TextView) root.findViewById(R.id.time6)).setTypeface(global_one.getInstance().robotoRegular);
                        }
						
					}
							
				} catch (JSONException e) {
					// A JSON failure is only printed; rows filled before it keep their content,
					// and the method goes on to attach listeners and return root.
					e.printStackTrace();
				}
				
				

				// Taken once when the view is created and captured by every click listener below,
				// so every synthetic touch they send, however late, carries this same down time.
				final long downTime = SystemClock.uptimeMillis();
				// Ten milliseconds after downTime; both the synthetic DOWN and the synthetic UP
				// use this pair, so the two events report identical times.
				final long eventTime = SystemClock.uptimeMillis() + 10;
 

            // The panel's ScrollView; its listener below claims each gesture from an ancestor four
            // levels up.
            ScrollView sv = (ScrollView)root.findViewById(R.id.my_scroll_view); 
            // The listener returns true for every event, so the ScrollView's own handling runs
            // only because onTouchEvent is called on it by hand below.
            sv.setOnTouchListener(new View.OnTouchListener() { 

               @Override 
               public boolean onTouch(View v, MotionEvent event) { 
                 // getAction is compared directly rather than getActionMasked, so a second
                 // finger's pointer-down and pointer-up events match neither case below and leave
                 // the interception flag as it was; MOVE and CANCEL also match neither.
                 int action = event.getAction(); 
                 switch (action) { 
                 // The request goes to the fourth ancestor of the ScrollView. The chain needs at
                 // least four ancestors; a null parent at any step throws NullPointerException,
                 // and a change in nesting sends the request to a different view.
                 case MotionEvent.ACTION_DOWN: 
                    // Disallow the enclosing parent to intercept touch events. 
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true); 
                    break; 

                 // On release the same fourth ancestor is allowed to intercept again, so the next
                 // gesture starts with the ancestor free to take it.
                 case MotionEvent.ACTION_UP: 
                    // Allow the enclosing parent to intercept touch events. 
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false); 
                    break; 
                 } 

             // Let the view handle its own touch events. 
             v.onTouchEvent(event); 
             // true is returned whatever onTouchEvent returned, so the ScrollView remains the
             // receiver of the rest of each gesture.
             return true; 
           } 
        });
          
			// Shared by all six rows. It does the same as the ScrollView listener but addresses
			// the sixth ancestor, because rows sit deeper in the tree. Since it hands each event
			// to the row's own onTouchEvent, the row's normal click detection still runs and its
			// OnClickListener fires on release.
			View.OnTouchListener onTouch1 = new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {


					// As in the ScrollView listener, only single-pointer DOWN and UP values match;
					// other actions pass straight to onTouchEvent.
					int action = event.getAction(); 
	                 switch (action) { 
	                 // Six getParent calls from the row; the tree must have at least six ancestors
	                 // above each row or this throws NullPointerException.
	                 case MotionEvent.ACTION_DOWN: 
	                    // Disallow the enclosing parent to intercept touch events. 
	                    v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true); 
	                    break; 

	                 // Releases the same sixth ancestor on UP, so it can intercept the next
	                 // gesture.
	                 case MotionEvent.ACTION_UP: 
	                    // Allow the enclosing parent to intercept touch events. 
	                    v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false); 
	                    break; 
	                 } 

	             // Let the view handle its own touch events. 
	             v.onTouchEvent(event); 
	             // Consumes every event regardless of what the row's onTouchEvent returned.
	             return true; 
					
				}
			};
			
			// Row one's layout; it receives first_one_listener here and onTouch1 further down.
			final RelativeLayout first_one = (RelativeLayout)root.findViewById(R.id.first_one);
			
			// Tries seven screen states in order and the first match wins: listView on page 0,
			// notificationContainer with b, notificationContainer with bForGCM, listViewProfile on
			// page 2, listViewCeleb on page 3, then profilesList or celebList when the back-stack
			// entry read through b is named "profile" or "page". If none matches, the tap does
			// nothing. Each branch finds the post's image view, closes the drawers, replays a tap
			// on it, sets regions_counter1 and clicks bubble1.
			View.OnClickListener first_one_listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Page 0 is chosen only while b is non-null and b.total_back_entries() returns
					// 0; with any entries counted, the tap falls through to the in_individual
					// tests and then to the back-stack name tests at the end.
					if(global_one.getInstance().we_r_on_page_number == 0 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						// Visible child index, 0 or 1, holding the post; it is reused for the
						// parent climb and for reading regions_count so all three lookups target
						// the same list item.
						int first_or_second_item_in_list = 0;
						MyImageView miv;
						// getChildAt indexes visible children, not adapter positions, so child 0
						// is whichever item sits on top of listView now. With no children
						// getChildAt returns null and this line throws.
						miv = (MyImageView) global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
						// Tags compare as strings: a tag of 12 matches post_position 12 because
						// both render as "12". When child 0 has no img view or a different tag,
						// child 1 is taken without checking its tag.
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageView) global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						// Drawers close before the synthetic touch; the rest of this method runs
						// in the same click callback, so it finishes before the closing animation
						// does.
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				// Synthetic DOWN at x 1234, y 0 with meta state 0, stamped with the times
		 				// taken in onCreateView. Because it is handed straight to the view, these
		 				// coordinates are read in the view's own space.
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                // The matching UP at the same point and the same times; with the DOWN it
		                // forms a press with no movement and no elapsed time between the two
		                // stamps.
		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						// Set before dispatch, so the flag is already true when the two events
						// reach the image view; a which_region outside 0 to 5 leaves the flag as
						// it was.
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;	
		                
		                
		    			// Calling dispatchTouchEvent on the image view skips every ancestor's
		    			// interception; DOWN goes first so the view sees a gesture start before
		    			// its end.
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three getParent calls from the chosen list item reach the RelativeLayout
						// holding liked, regions_counter1, lower_black_image_local and bubble1. A
						// different nesting makes this cast or the later findViewById lookups
						// fail.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// The count is read from the chosen list item's regions_count text, not
			    		// from individual_regions_for_drawer; text that is not a plain integer
			    		// makes Integer.parseInt throw NumberFormatException.
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
							// The counter names a range starting at 1 and capped at 3: countio 2
							// gives "1-2", countio 3 gives "1-3", and countio 5 also gives "1-3".
							// A count of 0 gives "1-0".
							if(countio < 4)
			    				regions_counter1.setText("1-" + String.valueOf(countio));
							else			    				
								regions_counter1.setText("1-3");

                        // Alpha 0 only stops liked from being drawn; it keeps its layout space and
                        // can still receive touches.
                        liked.setAlpha(0.0f);


 			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);

			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();						

					}	
                    else if(global_one.getInstance().in_individual && global_one.getInstance().b != null) {
                        // Reached when the page 0 test failed and in_individual is true with b
                        // non-null. The image comes from notificationContainer, so there is no
                        // choice between list children and the cast is to MyImageViewIndividual.
                        MyImageViewIndividual miv;

                            // findViewById returns the first img in notificationContainer's
                            // subtree; with no such view miv stays null and the dispatch below
                            // throws.
                            miv = (MyImageViewIndividual) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                        // Same ordering as the list branch: drawers close before the touch is
                        // replayed.
                        global_one.getInstance().drawer_layout.closeDrawers();



                        // The same DOWN at (1234, 0) with the times fixed in onCreateView.
                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        // As in every branch, the flag is set before the events are dispatched.
                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // Both events go directly to the container's image view.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // Here a single getParent from notificationContainer reaches a
                            // FrameLayout, unlike the three-level climb to a RelativeLayout in the
                            // list branches; the cast requires that parent type.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // The count comes from the regions_count found under that FrameLayout,
                            // and the same "1-N" rule capped at "1-3" applies.
                            int countio = Integer.parseInt(((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            if(countio < 4)
                                regions_counter1.setText("1-" + String.valueOf(countio));
                            else
                                regions_counter1.setText("1-3");



                            // After liked is hidden this branch shows lower_black rather than
                            // lower_black_image_local, which the list branches use, then clicks
                            // bubble1.
                            ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
                    else if(global_one.getInstance().in_individual && global_one.getInstance().bForGCM != null) {

                            // Same steps as the branch above with a MyImageViewIndividualGCM.
                            // Because that branch tests b first, this one runs only when
                            // in_individual is true, b is null and bForGCM is non-null.
                            MyImageViewIndividualGCM miv;
                            // The image is again the img under notificationContainer, cast to the
                            // GCM view type; a view of another type fails the cast.
                            miv = (MyImageViewIndividualGCM) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                            global_one.getInstance().drawer_layout.closeDrawers();



                            // Identical synthetic DOWN, so the GCM image view receives the same
                            // press as every other branch.
                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    1234.0f,
                                    0.0f,
                                    0
                            );

                            MotionEvent motionEvent1 = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_UP,
                                    1234.0f,
                                    0.0f,
                                    0
                            );



                            if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                                global_one.getInstance().already_showing_a_region = true;


                            miv.dispatchTouchEvent(motionEvent);
                            miv.dispatchTouchEvent(motionEvent1);


                            // Same one-level climb to a FrameLayout as the b branch.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            TextView regions_counter1 = (TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // Same parsing and "1-N" capped at "1-3" rule as the b branch.
                            int countio = Integer.parseInt(((TextView) frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            if (countio < 4)
                                regions_counter1.setText("1-" + String.valueOf(countio));
                            else
                                regions_counter1.setText("1-3");


                            // liked is hidden, lower_black is shown and bubble1 is clicked, in
                            // that order.
                            ImageView liked = (ImageView) frag_ka_main_parent.findViewById(R.id.liked);
                            liked.setAlpha(0.0f);

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 2 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Page 2 with b non-null and no counted entries: the post is searched in
                        // listViewProfile using MyImageViewProfile, with the same two-child choice
                        // as page 0.
                        int first_or_second_item_in_list = 0;
                        MyImageViewProfile miv;
                        // Only child 0's tag is compared with post_position; child 1 is the
                        // fallback.
                        miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        // Drawers close before the replayed touch, as in the other branches.
                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // The DOWN and UP go straight to the chosen profile image view.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Same three-level climb as page 0, starting from the chosen
                        // listViewProfile child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();


                        ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

                        TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                        // Count comes from the chosen profile list item; the counter then follows
                        // the "1-N" rule capped at "1-3".
                        int countio = Integer.parseInt(((TextView)global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        if(countio < 4)
                            regions_counter1.setText("1-" + String.valueOf(countio));
                        else
                            regions_counter1.setText("1-3");

                        // liked is hidden before lower_black_image_local is shown and bubble1 is
                        // clicked.
                        liked.setAlpha(0.0f);

                        ImageView img = (ImageView) frag_ka_main_parent.findViewById(R.id.bubble1);

                        int total = global_one.getInstance().listViewProfile.getChildCount();


                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }	
                    else if(global_one.getInstance().we_r_on_page_number == 3 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Page 3 uses listViewCeleb and MyImageViewCeleb. It is tested after the
                        // in_individual branches, so when in_individual is true and b is set, the
                        // b branch above is taken even on page 3.
                        int first_or_second_item_in_list = 0;
                        MyImageViewCeleb miv;
                        // Child 0 of listViewCeleb is tried first by tag, with child 1 as
                        // fallback.
                        miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // Events go directly to the celeb image view, as with the other lists.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Same three-level climb, from the chosen listViewCeleb child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();


                        ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

                        TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                        // Count from the chosen celeb item, shown as "1-N" capped at "1-3".
                        int countio = Integer.parseInt(((TextView)global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        if(countio < 4)
                            regions_counter1.setText("1-" + String.valueOf(countio));
                        else
                            regions_counter1.setText("1-3");

                        // Same closing sequence as the other list branches: hide liked, show
                        // lower_black_image_local, click bubble1.
                        liked.setAlpha(0.0f);

                        ImageView img = (ImageView) frag_ka_main_parent.findViewById(R.id.bubble1);

                        int total = global_one.getInstance().listViewCeleb.getChildCount();


                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("profile")) {

                        // Taken when b is non-null, b.total_back_entries() is above 0, and the
                        // back-stack entry at index total_back_entries() - 1 of b's support
                        // fragment manager exists, has a name, and that name equals "profile". The
                        // two null tests run before equals, so a nameless entry just fails the
                        // test.
                        global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
						// The index returned by already_have_profile_reverse for
						// user_id_for_profile picks which profilesList entry is searched; an index
						// outside that list makes get fail.
						int profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);
						

						int first_or_second_item_in_list = 0;
						MyImageViewProfile miv;
						// Same two-child choice as the list branches, on the children of the
						// selected profilesList entry.
						miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						// Drawers close before the replayed touch.
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			// The two events go to the image view found in the selected profile list.
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of the selected profilesList
						// entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();
			    		

			    		ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
			    		
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// Count from that child's regions_count, shown as "1-N" capped at "1-3".
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		
			    		// liked is hidden, then lower_black_image_local is shown and bubble1
			    		// clicked.
			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

			    		
			    		
			    			
					}
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("page")) {

                        // Same as the profile branch for an entry named "page": page_id_for_celeb,
                        // already_have_celeb_reverse and celebList replace the profile lookups,
                        // and the image is a MyImageViewCeleb.
                        global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
						// The index from already_have_celeb_reverse selects which celebList entry
						// is searched; it must lie inside celebList.
						int profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
						

						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						// Child 0 of the selected celebList entry is tried first by tag.
						miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			// The two events go to the image view found in the selected celeb list.
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of the selected celebList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();
			    		

			    		ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
			    		
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                        ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_l1);

                        // Count from that child's regions_count, shown as "1-N" capped at "1-3".
                        int countio = Integer.parseInt(((TextView) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		
			    		// Same closing sequence as the profile branch, ending with the bubble1
			    		// click.
			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

			    		
			    		
			    			
					}

					
				}
			};
			
			// Registers row one's click; it fires through the row's onTouchEvent, which onTouch1
			// calls.
			first_one.setOnClickListener(first_one_listener);
			
			
			// Row two's layout; it receives second_one_listener and onTouch1.
			RelativeLayout second_one = (RelativeLayout)root.findViewById(R.id.second_one);
			
			// Row two, ending with bubble2. In this listener the order of branches differs from
			// the other five: the we_r_on_page_number 3 branch comes before the in_individual
			// branches. It skips an open single post, so that case takes the in_individual
			// branch as in the other rows.
			View.OnClickListener second_one_listener = new View.OnClickListener() {
				
				// Each branch here matches its row one counterpart except that the last step
				// clicks bubble2; the counter still uses the "1-N" rule capped at "1-3".
				@Override
				public void onClick(View v) {

					// Home list case, identical to row one's first branch up to the bubble it
					// clicks.
					if(global_one.getInstance().we_r_on_page_number == 0 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						int first_or_second_item_in_list = 0;
						MyImageView miv;
						// Same child choice: child 0's tag against post_position, else child 1.
						miv = (MyImageView) global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageView) global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;						
						
						// DOWN then UP straight to the chosen list image view.
						miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen listView child to the post's
						// RelativeLayout.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// Count read from the chosen list item, e.g. "2" gives "1-2" and "7" gives
			    		// "1-3".
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		// liked is hidden before lower_black_image_local is shown and bubble2
			    		// clicked.
			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();
			    		
					}
					else if(global_one.getInstance().we_r_on_page_number == 3 && !global_one.getInstance().in_individual && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						// Same celeb-list lookup as row one's page 3 branch, in listViewCeleb with
						// MyImageViewCeleb.
						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;						
						
						// Events go directly to the celeb image view.
						miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen listViewCeleb child.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// Count from the chosen celeb item, shown as "1-N" capped at "1-3".
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();
			    		
					}	
                    else if(global_one.getInstance().in_individual && global_one.getInstance().b != null) {

                        // Same container lookup as row one's b branch; it is reached here only
                        // after both list tests fail.
                        MyImageViewIndividual miv;

                            miv = (MyImageViewIndividual) global_one.getInstance().notificationContainer.findViewById(R.id.img);

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // DOWN then UP to the container's image view.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // One getParent to the FrameLayout around notificationContainer.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // Count from regions_count under that FrameLayout, with the "1-N"
                            // capped rule.
                            int countio = Integer.parseInt(((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            if(countio < 4)
                                regions_counter1.setText("1-" + String.valueOf(countio));
                            else
                                regions_counter1.setText("1-3");


                            // liked is hidden, lower_black shown, then bubble2 clicked.
                            ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
                    else if(global_one.getInstance().in_individual && global_one.getInstance().bForGCM != null) {

                            // GCM variant; as in row one it runs only when in_individual is true,
                            // b is null and bForGCM is non-null.
                            MyImageViewIndividualGCM miv;

                            miv = (MyImageViewIndividualGCM) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                            global_one.getInstance().drawer_layout.closeDrawers();



                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    1234.0f,
                                    0.0f,
                                    0
                            );

                            MotionEvent motionEvent1 = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_UP,
                                    1234.0f,
                                    0.0f,
                                    0
                            );



                            if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                                global_one.getInstance().already_showing_a_region = true;


                            // Events go to the GCM image view under notificationContainer.
                            miv.dispatchTouchEvent(motionEvent);
                            miv.dispatchTouchEvent(motionEvent1);


                            // Same one-level climb to a FrameLayout.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            TextView regions_counter1 = (TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // Same count parsing and "1-N" capped rule.
                            int countio = Integer.parseInt(((TextView) frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            if (countio < 4)
                                regions_counter1.setText("1-" + String.valueOf(countio));
                            else
                                regions_counter1.setText("1-3");


                            ImageView liked = (ImageView) frag_ka_main_parent.findViewById(R.id.liked);
                            liked.setAlpha(0.0f);

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 2 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Profile list on page 2, identical to row one's page 2 branch except for
                        // bubble2.
                        int first_or_second_item_in_list = 0;
                        MyImageViewProfile miv;
                        miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // DOWN then UP to the chosen profile image view.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewProfile child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

                        TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                        // Count from the chosen profile item, "1-N" capped at "1-3".
                        int countio = Integer.parseInt(((TextView)global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        if(countio < 4)
                            regions_counter1.setText("1-" + String.valueOf(countio));
                        else
                            regions_counter1.setText("1-3");

                        liked.setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("profile")) {

                        // Back-stack entry named "profile": the list comes from profilesList at
                        // the index found for user_id_for_profile.
                        global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
						int profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);

						int first_or_second_item_in_list = 0;
						MyImageViewProfile miv;
						// Child 0 of the selected profilesList entry is tried first; a null view
						// or a tag other than post_position selects child 1.
						miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			// Events go to the image view in the selected profile list.
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that profilesList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();
			    		

			    		ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
			    		
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// Count from that child, shown as "1-N" capped at "1-3".
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		
			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

			    		
			    		
			    			
					}
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("page")) {

                        // Back-stack entry named "page": the list comes from celebList at the
                        // index found for page_id_for_celeb.
                        global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
						int profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
						

						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			// Events go to the image view in the selected celeb list.
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that celebList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();
			    		

			    		ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
			    		
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_l1);

			    		// Count from that child, "1-N" capped at "1-3", then liked is hidden and
			    		// bubble2 clicked.
			    		int countio = Integer.parseInt(((TextView) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

			    		
			    		
			    			
					}

					
				}
			};
			
			// Registers row two's click; onTouch1 is added further down.
			second_one.setOnClickListener(second_one_listener);
			
			
			// Row three's layout; it receives third_one_listener and onTouch1.
			RelativeLayout third_one = (RelativeLayout)root.findViewById(R.id.third_one);
			
			View.OnClickListener third_one_listener = new View.OnClickListener() {
				
				// Same seven-branch order as row one; every branch ends by clicking bubble3 with a
				// "1-N" counter capped at "1-3".
				@Override
				public void onClick(View v) {

					// Home list case, as in row one.
					if(global_one.getInstance().we_r_on_page_number == 0 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						int first_or_second_item_in_list = 0;
						MyImageView miv;
						miv = (MyImageView) global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageView) global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;						
						
						// DOWN then UP to the chosen list image view.
						miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen listView child.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// Count from the chosen list item; e.g. "3" gives "1-3".
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();
			    		
					}	
                    else if(global_one.getInstance().in_individual && global_one.getInstance().b != null) {


                        // Container case with b, tested before the page 2 and page 3 branches.
                        MyImageViewIndividual miv;
                            miv = (MyImageViewIndividual) global_one.getInstance().notificationContainer.findViewById(R.id.img);

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;

                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // One getParent to the FrameLayout around notificationContainer.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // Count from regions_count under that FrameLayout; this branch hides
                            // liked without keeping it in a local.
                            int countio = Integer.parseInt(((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            if(countio < 4)
                                regions_counter1.setText("1-" + String.valueOf(countio));
                            else
                                regions_counter1.setText("1-3");


                            ((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
                    else if(global_one.getInstance().in_individual && global_one.getInstance().bForGCM != null) {


                            // GCM container case, reached only when b is null.
                            MyImageViewIndividualGCM miv;
                            miv = (MyImageViewIndividualGCM) global_one.getInstance().notificationContainer.findViewById(R.id.img);

                            global_one.getInstance().drawer_layout.closeDrawers();



                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    1234.0f,
                                    0.0f,
                                    0
                            );

                            MotionEvent motionEvent1 = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_UP,
                                    1234.0f,
                                    0.0f,
                                    0
                            );



                            if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                                global_one.getInstance().already_showing_a_region = true;

                            miv.dispatchTouchEvent(motionEvent);
                            miv.dispatchTouchEvent(motionEvent1);


                            // Same one-level climb to the FrameLayout.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            TextView regions_counter1 = (TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // Same count parsing and "1-N" capped rule, then lower_black and
                            // bubble3.
                            int countio = Integer.parseInt(((TextView) frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            if (countio < 4)
                                regions_counter1.setText("1-" + String.valueOf(countio));
                            else
                                regions_counter1.setText("1-3");


                            ((ImageView) frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 2 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Profile list on page 2.
                        int first_or_second_item_in_list = 0;
                        MyImageViewProfile miv;
                        miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewProfile child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

                        TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                        // Count from the chosen profile item, "1-N" capped at "1-3".
                        int countio = Integer.parseInt(((TextView)global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        if(countio < 4)
                            regions_counter1.setText("1-" + String.valueOf(countio));
                        else
                            regions_counter1.setText("1-3");

                        liked.setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 3 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Celeb list on page 3, reached only after the in_individual branches
                        // fail.
                        int first_or_second_item_in_list = 0;
                        MyImageViewCeleb miv;
                        miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewCeleb child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);

                        TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
                        // Count from the chosen celeb item, "1-N" capped at "1-3".
                        int countio = Integer.parseInt(((TextView)global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        if(countio < 4)
                            regions_counter1.setText("1-" + String.valueOf(countio));
                        else
                            regions_counter1.setText("1-3");

                        liked.setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("profile")) {

                        // Back-stack entry named "profile", searching the selected profilesList
                        // entry.
                        global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
						int profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);

						int first_or_second_item_in_list = 0;
						MyImageViewProfile miv;
						miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that profilesList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();
			    		

			    		ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
			    		
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
			    		// Count from that child, "1-N" capped at "1-3".
			    		int countio = Integer.parseInt(((TextView)global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		
			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

			    		
			    		
			    			
					}
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("page")) {

                        // Back-stack entry named "page", searching the selected celebList entry.
                        global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
						int profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
						

						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that celebList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();
			    		

			    		ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
			    		
						TextView regions_counter1 = (TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);

			    		// Count from that child, "1-N" capped at "1-3", before bubble3 is clicked.
			    		int countio = Integer.parseInt(((TextView) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
						if(countio < 4)
		    				regions_counter1.setText("1-" + String.valueOf(countio));
						else			    				
							regions_counter1.setText("1-3");

			    		liked.setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

			    		
			    		
			    			
					}

					
				}
			};
			
			// Registers row three's click.
			third_one.setOnClickListener(third_one_listener);
			
			// Row four's layout; it receives fourth_one_listener and onTouch1.
			RelativeLayout fourth_one = (RelativeLayout)root.findViewById(R.id.fourth_one);
			
			// Same seven-branch order as row one, but rows four to six click arrow_r1 before a
			// bubble: row four ends with bubble1, row five with bubble2 and row six with bubble3.
			// The counter here is "4-" followed by the post's region count text, with no cap.
			View.OnClickListener fourth_one_listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Home list case; the touch replay is the same as row one's, only the ending
					// differs.
					if(global_one.getInstance().we_r_on_page_number == 0 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						int first_or_second_item_in_list = 0;
						MyImageView miv;
						miv = (MyImageView) global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageView) global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;						
						
						// DOWN then UP to the chosen list image view.
						miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen listView child.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						RelativeLayout layout = ((RelativeLayout)frag_ka_main_parent.findViewById(R.id.arrows_container));
						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						// arrow_r1 is looked up in the same parent as the counter and the bubbles.
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// The count text is joined as is, with no parsing and no cap: "6" gives
			    		// "4-6", "4" gives "4-4". Unlike rows one to three, text that is not a
			    		// number does not throw here.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// arrow_r1 is clicked after the counter is set and before bubble1, so the
			    		// bubble click runs after whatever arrow_r1's listener changes; swapping
			    		// them would click bubble1 first.
			    		img.performClick();
						
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);

			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();				
			    		
					}		
                    else if(global_one.getInstance().in_individual && global_one.getInstance().b != null) {

                        // Container case with b, as in row one.
                        MyImageViewIndividual miv;

                            miv = (MyImageViewIndividual) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // DOWN then UP to the container's image view.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // One getParent to the FrameLayout around notificationContainer.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();



                            TextView regions_counter1 = (TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // In this row the count is read from the regions_count under
                            // notificationContainer itself, while row one's container branch
                            // searches the whole FrameLayout parent.
                            regions_counter1.setText("4-" + ((TextView) global_one.getInstance().notificationContainer.findViewById(R.id.regions_count)).getText().toString());
                            ImageView liked = (ImageView) frag_ka_main_parent.findViewById(R.id.liked);

                            ImageView img = (ImageView) frag_ka_main_parent.findViewById(R.id.arrow_r1);

                            // arrow_r1 is clicked before liked is hidden and before bubble1.
                            img.performClick();

                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
                    else if(global_one.getInstance().in_individual && global_one.getInstance().bForGCM != null) {

                            // GCM container case, reached only when b is null.
                            MyImageViewIndividualGCM miv;
                            miv = (MyImageViewIndividualGCM) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                            global_one.getInstance().drawer_layout.closeDrawers();



                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    1234.0f,
                                    0.0f,
                                    0
                            );

                            MotionEvent motionEvent1 = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_UP,
                                    1234.0f,
                                    0.0f,
                                    0
                            );



                            if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                                global_one.getInstance().already_showing_a_region = true;


                            miv.dispatchTouchEvent(motionEvent);
                            miv.dispatchTouchEvent(motionEvent1);


                            // Same one-level climb to the FrameLayout.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();



                            TextView regions_counter1 = (TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1);
                            // Count text again from notificationContainer's own regions_count,
                            // prefixed with "4-".
                            regions_counter1.setText("4-" + ((TextView) global_one.getInstance().notificationContainer.findViewById(R.id.regions_count)).getText().toString());
                            ImageView liked = (ImageView) frag_ka_main_parent.findViewById(R.id.liked);

                            ImageView img = (ImageView) frag_ka_main_parent.findViewById(R.id.arrow_r1);

                            // arrow_r1 first, then liked hidden, lower_black shown and bubble1
                            // clicked.
                            img.performClick();

                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 2 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Profile list on page 2.
                        int first_or_second_item_in_list = 0;
                        MyImageViewProfile miv;
                        miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewProfile child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        RelativeLayout layout = ((RelativeLayout)frag_ka_main_parent.findViewById(R.id.arrows_container));
                        TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
                        ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
                        // "4-" plus the chosen profile item's count text.
                        regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        // Arrow click precedes the bubble1 click, as in the home list branch.
                        img.performClick();

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);


                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 3 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Celeb list on page 3, reached only after the in_individual branches
                        // fail.
                        int first_or_second_item_in_list = 0;
                        MyImageViewCeleb miv;
                        miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);

                        // Three-level climb from the chosen listViewCeleb child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        RelativeLayout layout = ((RelativeLayout)frag_ka_main_parent.findViewById(R.id.arrows_container));
                        TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
                        ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
                        // "4-" plus the chosen celeb item's count text.
                        regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        // findViewById on a view first checks the view's own id, so this returns
                        // img itself and performs the same arrow_r1 click as the other branches.
                        img.findViewById(R.id.arrow_r1).performClick();

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);


                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

                    }
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("profile")) {

                        // Back-stack entry named "profile", searching the selected profilesList
                        // entry.
                        global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
						int profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);

						int first_or_second_item_in_list = 0;
						MyImageViewProfile miv;
						miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that profilesList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus that child's count text.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Arrow click before bubble1.
			    		img.performClick();
						
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

			    		
			    		
			    			
					}	
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("page")) {

                        // Back-stack entry named "page", searching the selected celebList entry.
                        global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
						int profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
						

						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that celebList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus that child's count text.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Arrow click before bubble1, ending row four's last branch.
			    		img.performClick();
						
						((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble1)).performClick();

			    		
			    		
			    			
					}		
					
				}
			};
			
			// Registers row four's click.
			fourth_one.setOnClickListener(fourth_one_listener);
			
			// Row five's layout; it receives fifth_one_listener and onTouch1.
			RelativeLayout fifth_one = ((RelativeLayout) root.findViewById(R.id.fifth_one));
			
			// Row four's steps with bubble2 as the final click, so region five is reached through
			// arrow_r1 and the second bubble.
			View.OnClickListener fifth_one_listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Home list case.
					if(global_one.getInstance().we_r_on_page_number == 0 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						int first_or_second_item_in_list = 0;
						MyImageView miv;
						miv = (MyImageView) global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageView) global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;						
						
						// DOWN then UP to the chosen list image view.
						miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen listView child.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus the list item's count text, e.g. "5" gives "4-5".
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Arrow click before bubble2.
			    		img.performClick();
			    			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();
			    		
					}	
                    else if(global_one.getInstance().in_individual && global_one.getInstance().b != null) {

                        // Container case with b.
                        MyImageViewIndividual miv;

                            miv = (MyImageViewIndividual) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // One getParent to the FrameLayout around notificationContainer.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
                            // In this row the count for the "4-" text is read from regions_count
                            // anywhere under the FrameLayout, not from notificationContainer as in
                            // row four.
                            ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);

                            ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1)).setText("4-" + ((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            // Arrow click follows the counter update and precedes hiding liked and
                            // the bubble2 click.
                            img.performClick();

                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
                    else if(global_one.getInstance().in_individual && global_one.getInstance().bForGCM != null) {

                            // GCM container case, reached only when b is null.
                            MyImageViewIndividualGCM miv;

                            miv = (MyImageViewIndividualGCM) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                            global_one.getInstance().drawer_layout.closeDrawers();



                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    1234.0f,
                                    0.0f,
                                    0
                            );

                            MotionEvent motionEvent1 = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_UP,
                                    1234.0f,
                                    0.0f,
                                    0
                            );



                            if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                                global_one.getInstance().already_showing_a_region = true;


                            miv.dispatchTouchEvent(motionEvent);
                            miv.dispatchTouchEvent(motionEvent1);


                            // Same one-level climb to the FrameLayout.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
                            // Same arrow lookup and counter source as the b branch of this row.
                            ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);

                            ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1)).setText("4-" + ((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            // Arrow click, then liked hidden, lower_black shown and bubble2
                            // clicked.
                            img.performClick();

                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 2 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Profile list on page 2.
                        int first_or_second_item_in_list = 0;
                        MyImageViewProfile miv;
                        miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewProfile child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
                        ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
                        // "4-" plus the chosen profile item's count text.
                        regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        // Arrow click before bubble2.
                        img.performClick();

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 3 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {
// BUBBLE 2
                        int first_or_second_item_in_list = 0;

                        // Celeb list on page 3, reached only after the in_individual branches
                        // fail.
                        MyImageViewCeleb miv ;
                        miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                                first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }
                        global_one.getInstance().drawer_layout.closeDrawers();
                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );
                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        // DOWN then UP to the chosen celeb image view.
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // Three-level climb from the chosen listViewCeleb child.
                            RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                            TextView regions_counter1 = ((TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1));
                            ImageView img = (ImageView) frag_ka_main_parent.findViewById(R.id.arrow_r1);
                            // "4-" plus the chosen celeb item's count text.
                            regions_counter1.setText("4-" + ((TextView) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                            // Arrow click before bubble2.
                            img.performClick();

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);

                            ((ImageView) frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

                    }
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("profile")) {

						

                        // Back-stack entry named "profile", searching the selected profilesList
                        // entry.
                        global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
						int profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);
						

						int first_or_second_item_in_list = 0;
						MyImageViewProfile miv;
						miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that profilesList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus that child's count text.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Arrow click before bubble2.
			    		img.performClick();

			    		
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

			    		
			    		
			    			
					}
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("page")) {
						

                        // Back-stack entry named "page", searching the selected celebList entry.
                        global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
						int profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
						

						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
				                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that celebList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus that child's count text.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Arrow click before bubble2, ending row five's last branch.
			    		img.performClick();

			    		
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble2)).performClick();

			    		
			    		
			    			
					}		
					
				}
			};

			// Registers row five's click.
			fifth_one.setOnClickListener(fifth_one_listener);

			
			// Row six's layout; its click listener is registered only after the touch listeners
			// below, which changes nothing since the two kinds of listener are independent.
			final RelativeLayout sixth_one = ((RelativeLayout) root.findViewById(R.id.sixth_one));
			
			
			// Every row gets onTouch1 in addition to its click listener; onTouch1 forwards each
			// event to the row's own onTouchEvent, which is where the click is detected and the
			// listener fired.
			first_one.setOnTouchListener(onTouch1);
			second_one.setOnTouchListener(onTouch1);
			third_one.setOnTouchListener(onTouch1);
			fourth_one.setOnTouchListener(onTouch1);
			fifth_one.setOnTouchListener(onTouch1);
			sixth_one.setOnTouchListener(onTouch1);
			
			
			// Row four's steps with bubble3 as the final click, so region six is reached through
			// arrow_r1 and the third bubble.
			View.OnClickListener sixth_one_listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Home list case.
					if(global_one.getInstance().we_r_on_page_number == 0 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

						int first_or_second_item_in_list = 0;
						MyImageView miv;
						miv = (MyImageView) global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageView) global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
						
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;						
						
						// DOWN then UP to the chosen list image view.
						miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen listView child.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus the list item's count text, e.g. "6" gives "4-6".
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listView.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Arrow click before bubble3.
			    		img.performClick();
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();
			    		
					}		
                    else if(global_one.getInstance().in_individual && global_one.getInstance().b != null) {

                        // Container case with b.
                        MyImageViewIndividual miv;

                            miv = (MyImageViewIndividual) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                            // One getParent to the FrameLayout around notificationContainer.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
                            // As in row five, the count is read from regions_count anywhere under
                            // the FrameLayout.
                            ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);

                            ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1)).setText("4-" + ((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            // Arrow click, then liked hidden, lower_black shown and bubble3
                            // clicked.
                            img.performClick();

                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
                    else if(global_one.getInstance().in_individual && global_one.getInstance().bForGCM != null) {

                            // GCM container case, reached only when b is null.
                            MyImageViewIndividualGCM miv;

                            miv = (MyImageViewIndividualGCM) global_one.getInstance().notificationContainer.findViewById(R.id.img);


                            global_one.getInstance().drawer_layout.closeDrawers();



                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    1234.0f,
                                    0.0f,
                                    0
                            );

                            MotionEvent motionEvent1 = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_UP,
                                    1234.0f,
                                    0.0f,
                                    0
                            );



                            if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5)
                                global_one.getInstance().already_showing_a_region = true;


                            miv.dispatchTouchEvent(motionEvent);
                            miv.dispatchTouchEvent(motionEvent1);


                            // Same one-level climb to the FrameLayout.
                            FrameLayout frag_ka_main_parent = (FrameLayout) global_one.getInstance().notificationContainer.getParent();


                            ImageView liked = (ImageView)frag_ka_main_parent.findViewById(R.id.liked);
                            ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);

                            ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1)).setText("4-" + ((TextView)frag_ka_main_parent.findViewById(R.id.regions_count)).getText().toString());
                            // Arrow click before bubble3, as in the b branch.
                            img.performClick();

                            liked.setAlpha(0.0f);

                            ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black)).setVisibility(View.VISIBLE);

	                    ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 2 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Profile list on page 2.
                        int first_or_second_item_in_list = 0;
                        MyImageViewProfile miv;
                        miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewProfile child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
                        ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
                        // "4-" plus the chosen profile item's count text.
                        regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        // Arrow click before bubble3.
                        img.performClick();

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
                    else if(global_one.getInstance().we_r_on_page_number == 3 && global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {

                        // Celeb list on page 3, reached only after the in_individual branches
                        // fail.
                        int first_or_second_item_in_list = 0;
                        MyImageViewCeleb miv;
                        miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(0).findViewById(R.id.img);
                        if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
                            first_or_second_item_in_list = 0;
                        } else {
                            miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(1).findViewById(R.id.img);
                            first_or_second_item_in_list = 1;
                        }

                        global_one.getInstance().drawer_layout.closeDrawers();



                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                1234.0f,
                                0.0f,
                                0
                        );

                        MotionEvent motionEvent1 = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_UP,
                                1234.0f,
                                0.0f,
                                0
                        );



                        if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
                            global_one.getInstance().already_showing_a_region = true;


                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);


                        // Three-level climb from the chosen listViewCeleb child.
                        RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

                        TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
                        ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
                        // "4-" plus the chosen celeb item's count text.
                        regions_counter1.setText("4-" + ((TextView)global_one.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
                        // Arrow click before bubble3.
                        img.performClick();

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);

                        ((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
                        ((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

                    }
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("profile")) {



                        // Back-stack entry named "profile", searching the selected profilesList
                        // entry.
                        global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
						int profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);
						

						int first_or_second_item_in_list = 0;
						MyImageViewProfile miv;
						miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that profilesList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus that child's count text.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().profilesList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// findViewById on img matches img's own id and returns img, so this is the
			    		// same arrow_r1 click as the other branches.
			    		img.findViewById(R.id.arrow_r1).performClick();
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

			    		
			    		
			    			
					}
					else if(global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0  && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1) != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName() != null
                            && global_one.getInstance().b.getSupportFragmentManager().getBackStackEntryAt(global_one.getInstance().b.total_back_entries() - 1).getName().equals("page")) {

                        // Back-stack entry named "page", searching the selected celebList entry.
                        global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
						int profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
						

						int first_or_second_item_in_list = 0;
						MyImageViewCeleb miv;
						miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(0).findViewById(R.id.img);
						if (miv != null && miv.getTag().toString().equals(String.valueOf(global_one.getInstance().post_position))) {
							first_or_second_item_in_list = 0;
						} else {
							miv = (MyImageViewCeleb) global_one.getInstance().celebList.get(profile_index_end).getChildAt(1).findViewById(R.id.img);
							first_or_second_item_in_list = 1;
						}
						
						global_one.getInstance().drawer_layout.closeDrawers();
						

							
		 				MotionEvent motionEvent = MotionEvent.obtain(
		                        downTime, 
		                        eventTime, 
		                        MotionEvent.ACTION_DOWN, 
		                        1234.0f, 
		                        0.0f, 
		                        0
		                        );

		                MotionEvent motionEvent1 = MotionEvent.obtain(
		                         downTime, 
		                         eventTime, 
		                         MotionEvent.ACTION_UP, 
		                         1234.0f, 
		                         0.0f, 
		                         0
		                         );
		                
		                
		    			
						if(global_one.getInstance().which_region >=0 && global_one.getInstance().which_region <= 5)
							global_one.getInstance().already_showing_a_region = true;
						
		                
		    			miv.dispatchTouchEvent(motionEvent);
						miv.dispatchTouchEvent(motionEvent1);

						// Three-level climb from the chosen child of that celebList entry.
						RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).getParent().getParent().getParent();

						TextView regions_counter1 = ((TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1));
						ImageView img = (ImageView)frag_ka_main_parent.findViewById(R.id.arrow_r1);
			    		// "4-" plus that child's count text.
			    		regions_counter1.setText("4-" + ((TextView)global_one.getInstance().celebList.get(profile_index_end).getChildAt(first_or_second_item_in_list).findViewById(R.id.regions_count)).getText().toString());
			    		// Same self-lookup as above: the arrow_r1 view itself is clicked, then
			    		// bubble3.
			    		img.findViewById(R.id.arrow_r1).performClick();
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.liked)).setAlpha(0.0f);
			    		
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.lower_black_image_local)).setVisibility(View.VISIBLE);
			    		((ImageView)frag_ka_main_parent.findViewById(R.id.bubble3)).performClick();

			    		
			    		
			    			
					}		
					
				}
			};
			
			// Registers row six's click.
			sixth_one.setOnClickListener(sixth_one_listener);
			
			View.OnClickListener drawer_listener1 = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
				}
			};
			
							
			View.OnClickListener drawer_listener2 = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
	     			
	     			DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
	     			head_params.setMargins(0, 0, 0, 0);
	     			((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
	     			((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
	     			
	     			
	     			HeightAnimation heightAnim = new HeightAnimation((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent(), global_one.getInstance().view_pager_for_drawer.getHeight(), (int)(global_one.getInstance().device_height - global_one.getInstance().b.getActionBar().getHeight() - (40.0f * global_one.getInstance().device_density)));
	     			heightAnim.setDuration(300L);
	     			((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).startAnimation(heightAnim);

				}
			};
			
			
			
			// Runs after the fill, so for the selected row the #999999 set here replaces the
			// #fb3434 a page creator received. Exactly one row at most is highlighted: a
			// which_region outside 0 to 5 matches no branch and leaves every row as filled.
			if(global_one.getInstance().which_region == 0) {
				first_one.setBackgroundResource(R.drawable.gradient_color);
				((TextView) root.findViewById(R.id.created_by1)).setTextColor(Color.parseColor("#999999"));
			}
			
			else if(global_one.getInstance().which_region == 1) {
				((TextView) root.findViewById(R.id.created_by2)).setTextColor(Color.parseColor("#999999"));
				// Row two: its creator text turns #999999 and the row gets the gradient_color
				// background.
				second_one.setBackgroundResource(R.drawable.gradient_color);
			}
			
			else if(global_one.getInstance().which_region == 2) {
				((TextView) root.findViewById(R.id.created_by3)).setTextColor(Color.parseColor("#999999"));
				third_one.setBackgroundResource(R.drawable.gradient_color);
			}

			
			else if(global_one.getInstance().which_region == 3) {
				((TextView) root.findViewById(R.id.created_by4)).setTextColor(Color.parseColor("#999999"));
				fourth_one.setBackgroundResource(R.drawable.gradient_color);
			}

			else if(global_one.getInstance().which_region == 4) {
				((TextView) root.findViewById(R.id.created_by5)).setTextColor(Color.parseColor("#999999"));
				fifth_one.setBackgroundResource(R.drawable.gradient_color);
			}

            else if(global_one.getInstance().which_region == 5) {
                ((TextView) root.findViewById(R.id.created_by6)).setTextColor(Color.parseColor("#999999"));
                // Row six: the last index this chain handles.
                sixth_one.setBackgroundResource(R.drawable.gradient_color);
            }

			
			
			
			// Returned with all rows filled and listeners attached; the framework adds it to the
			// container.
			return root;
		}

	private class changeHeightWithAnimation extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            new HeightAnimation(global_one.getInstance().view_pager_for_drawer, global_one.getInstance().view_pager_for_drawer.getHeight(), 860).setDuration(1000);
            return null;
        }


    }

    /**
     * Animates v's height from 0 up to 860 pixels, then leaves it to wrap its content. The
     * Animation is created per call and captures v, so several views can expand at once.
     */
    public static void expand(final View v) {
		v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Height is set to 720 pixels before the view is made visible; from the first animation
		// frame on, applyTransformation overwrites it.
		v.getLayoutParams().height = 720;
		v.setVisibility(View.VISIBLE);
		// Anonymous Animation that changes layout height each frame instead of drawing a
		// transform.
		Animation a = new Animation()
		{
		    @Override
		    protected void applyTransformation(float interpolatedTime, Transformation t) {
		        // Before the last frame the height grows linearly with interpolated time up to 860
		        // pixels, e.g. 0.5 gives 430. At exactly 1 it switches to WRAP_CONTENT, so the
		        // final height comes from the content, not 860.
		        v.getLayoutParams().height = interpolatedTime == 1
		                ? ViewGroup.LayoutParams.WRAP_CONTENT
		                : (int)(860 * interpolatedTime);
		        // Changing LayoutParams.height alone does not remeasure the view; requestLayout
		        // schedules the new measure and layout pass for each frame.
		        v.requestLayout();
		    }

		    @Override
		    public boolean willChangeBounds() {
		        // Declares that the animation changes the view's bounds, not only how it is drawn.
		        return true;
		    }
		};

		// Expansion speed of 1dp/ms
		a.setDuration((int)(860 / v.getContext().getResources().getDisplayMetrics().density));
		// With density 2.0 the duration set above is 860 / 2 = 430 ms; with density 3.0 it is 286
		// ms after the int cast drops the fraction.
		v.startAnimation(a);
	}
	
}

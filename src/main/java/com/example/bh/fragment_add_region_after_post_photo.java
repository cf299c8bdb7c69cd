/*
 * A Fragment screen where the user marks up to six rectangular areas on a square photo, gives each
 * a title, and then either uploads the photo with those areas as a new post or adds a single area
 * to an existing post. The saved areas live in the shared global_one singleton as slot bitmaps
 * reg1 to reg6, with matching coordinate fields x0..x5, y0..y5, len0..len5 and height0..height5,
 * and with their titles held in the title1 to title6 views. onCreateView clears all six slots
 * before it attaches any handler. The tick handler fills the first empty slot from the selection
 * on iv. The cross handlers empty a slot and move later slots up so filled slots stay at the
 * front. The done handler packs the filled slots into a Volley POST, turns the reply into post and
 * region JSON, pushes it to the feeds through the singleton, and navigates back.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_add_region_after_post_photo extends Fragment {

	/**
	 * The fragment reads iv's public x0, x1, y0 and y1 as the corners of the current selection. It
	 * writes -1 to all four to mean there is no selection, and the tick and add-region handlers
	 * refuse to save while any corner is still -1.
	 */
	EditableImageView1 iv;
	/**
	 * Both containers get a click listener that does nothing, so taps landing on them are consumed
	 * there.
	 */
	RelativeLayout edit_basic_info_container;
	RelativeLayout the_boss;
	/**
	 * The bitmap this view is showing becomes the image of a slot when the tick saves a region.
	 * The view is hidden right after that.
	 */
	ImageView sliced_image_in_front;
	/**
	 * Set to a screen_width square in onCreateView and hidden once a region is saved.
	 */
	ImageView blacki;
	ImageView drawer_hand;
	/**
	 * Sent as byUser in every region request, and written into every region JSON object that is
	 * pushed to the feeds. onCreateView sets it to false only when the page conditions hold.
	 * Otherwise it is true.
	 */
	boolean byUser = true;
	boolean showOptions = false;

	/**
	 * Inflates the layout, resets the shared slots and the selection, decides byUser, and shows
	 * the cropped photo in iv. It then attaches the cross, tick, done and add-region handlers.
	 * Each handler finds its views through the captured root, and it reads or writes the region
	 * state in global_one.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout.
		final View root = inflater.inflate(R.layout.fragment_add_region_after_post_photo, container, false);
		
		//resetting all image regions
		global_one.getInstance().reg1 = null;
		// The slots live in the singleton and outlive this fragment. Without this reset, regions
		// from an earlier visit would count against the six-slot limit and would be uploaded by
		// done. The coordinate fields are not reset, because done reads them only for slots whose
		// bitmap is non-null.
		global_one.getInstance().reg2 = null;
		global_one.getInstance().reg3 = null;
		global_one.getInstance().reg4 = null;
		global_one.getInstance().reg5 = null;
		global_one.getInstance().reg6 = null;
		// the_boss and edit_basic_info_container are kept as fields so they can receive the
		// click-swallowing listener further down.
		the_boss = (RelativeLayout) root.findViewById(R.id.the_boss);
		edit_basic_info_container = (RelativeLayout) root.findViewById(R.id.edit_basic_info_container);
		
		iv = (EditableImageView1) root.findViewById(R.id.img_edit);
		sliced_image_in_front = (ImageView) root.findViewById(R.id.sliced_image_in_front);
		blacki = (ImageView) root.findViewById(R.id.blacki);
		//resetting the selection
		iv.x0 = -1;iv.x1 = -1;iv.y0 = -1;iv.y1 = -1;
		//set layout params of blacki
		blacki.getLayoutParams().width = global_one.getInstance().screen_width;
		// blacki becomes a square with side screen_width, the same size as the scaled photo set
		// into iv below.
		blacki.getLayoutParams().height = global_one.getInstance().screen_width;
		//checking whether regions are added by the user or by the page
		if(global_one.getInstance().page_id_for_comments.length() > 0 && global_one.getInstance().page_id_for_comments.trim().length() > 0 && !global_one.getInstance().page_id_for_comments.equals("0") && global_one.getInstance().page_id_for_comments.equals(global_one.getInstance().page_id) && global_one.getInstance().page_dp_url.trim().length() > 0){
			// Reached only when all of these hold: page_id_for_comments is not blank, it is not
			// "0", it equals page_id, and page_dp_url is not blank. For example, a
			// page_id_for_comments of "0" falls to the else branch and byUser stays true.
			byUser = false;
			showOptions = true;
		}else{
			showOptions = false;
			byUser = true;
		}
		//setting image params
		iv.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
		
		OnClickListener optionsListener = new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(showOptions){
					String pageOption = "<font color='#999999'>" + global_one.getInstance().page_name + " (Page)</font>";
					if(!byUser){
						pageOption = "<font color='#fb3434'>" + global_one.getInstance().page_name + " (Page)</font>";
					}
					String userOption = "<font color='#999999'>" + global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";
					if(byUser){
						userOption = "<font color='#fb3434'>" + global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";
					}
					final CharSequence[] items = { 
							Html.fromHtml(pageOption),
							Html.fromHtml(userOption), 
							Html.fromHtml("Cancel")};

					AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
					builder.setTitle(Html.fromHtml("<font color='#fb3434'>Add Area of interest as:</font>"));
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							if(item == 1){
								if(global_one.getInstance().user_image_url.length() > 0){
								}
								byUser = true;
							}else if(item == 0){
								if(global_one.getInstance().page_dp_url.length() > 0){
								}
								byUser = false;
							}else if(item == 2){
								dialog.dismiss();
							}
						}
					});
					builder.show();
				}
			}

		};

		//edittext listeners
		final EditText title_edittext = (EditText) root.findViewById(R.id.title1);
		title_edittext.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
				String result = String.valueOf(20-s.length());
				
	         }
	         public void beforeTextChanged(CharSequence s, int start, 
	           int count, int after){
	         }
	         public void onTextChanged(CharSequence s, int start, 
	           int before, int count){
	        
	         }
	         
	       });
		
		if((EditText) root.findViewById(R.id.title0) != null){
			((EditText) root.findViewById(R.id.title0)).addTextChangedListener(new TextWatcher(){
				public void afterTextChanged(Editable s) {
					// The counter shows 20 minus the current length. Typing 7 characters into
					// title0 sets title_counter0 to "13". Nothing in this watcher blocks longer
					// text, so the number simply keeps dropping.
					String result = String.valueOf(20-s.length());
					((TextView) root.findViewById(R.id.title_counter0)).setText(result);
		         }
		         public void beforeTextChanged(CharSequence s, int start, 
		           int count, int after){
		         }
		         public void onTextChanged(CharSequence s, int start, 
		           int before, int count){
		        	
		         }
		         
		       });
		}
		//writer name of root comment
		((TextView) root.findViewById(R.id.com_writer_name)).setTypeface(global_one.getInstance().robotoBold);
		((TextView) root.findViewById(R.id.com_writer_msg)).setTypeface(global_one.getInstance().robotoRegular);

		
		iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		//set image View image
		global_one.getInstance().originalImgBeingCroppedToDevice = Bitmap.createScaledBitmap(global_one.getInstance().cropped, global_one.getInstance().screen_width, global_one.getInstance().screen_width, true); 
		// The scaled square copy is also stored in the singleton as
		// originalImgBeingCroppedToDevice, so other code sees the same bitmap that iv shows.
		iv.setImageBitmap(global_one.getInstance().originalImgBeingCroppedToDevice);
		
		AppController.getInstance().getImageLoader();
		
		String new_user_profile_pic = global_one.getInstance().some_user_profile_picture;
		int indexx = 0;
		String previous_fb_pic_id = "";
		if(new_user_profile_pic.contains("graph.facebook.com")){
			indexx = new_user_profile_pic.indexOf("graph.facebook.com");
			int i = indexx + 19;
			if(indexx + 19<new_user_profile_pic.length()){
				while(i<new_user_profile_pic.length()){
					if(new_user_profile_pic.charAt(i)=='/'){
						break;
					}else{
						previous_fb_pic_id += String.valueOf(new_user_profile_pic.charAt(i));
					}
					++i;
				}
				if(previous_fb_pic_id.length() > 0){
					new_user_profile_pic = "https://graph.facebook.com/" + previous_fb_pic_id + "/picture?type=large";
				}			
			}
		}else{
			indexx = new_user_profile_pic.indexOf(".jpg");
			if(indexx >= 0){
				if(new_user_profile_pic.indexOf("_250.jpg")<0){
					new_user_profile_pic = new_user_profile_pic.substring(0, indexx) + "_250.jpg";	
				}
			}
		}
		
		OnClickListener the_boss_listener = new OnClickListener(){

			@Override
			public void onClick(View v) {
				//do nothing, just consume click event
				
			}

		};
		
		// Setting a listener makes these containers clickable. Touches on them are then handled
		// here and never reach views behind them.
		the_boss.setOnClickListener(the_boss_listener);
		edit_basic_info_container.setOnClickListener(the_boss_listener);

		//cross1 listener
		root.findViewById(R.id.cross1).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Removing slot 1. If slot 2 is empty, slot 1 was the last filled slot, so it is
				// simply cleared and its row hidden. Otherwise every later slot moves up by one,
				// carrying its bitmap, coordinates and title. A row is hidden when the slot about
				// to move into it is empty, so with slots filled from the front, a row stays
				// visible only while its slot holds a bitmap.
				if(global_one.getInstance().reg2 == null){
					global_one.getInstance().reg1 = null;
					((LinearLayout) root.findViewById(R.id.region1)).setVisibility(View.GONE);
				}else{
					if(global_one.getInstance().reg3 == null){
						((LinearLayout) root.findViewById(R.id.region2)).setVisibility(View.GONE);
					}
					if(global_one.getInstance().reg4 == null){
						((LinearLayout) root.findViewById(R.id.region3)).setVisibility(View.GONE);
					}
					if(global_one.getInstance().reg5 == null){
						((LinearLayout) root.findViewById(R.id.region4)).setVisibility(View.GONE);
					}
					if(global_one.getInstance().reg6 == null){
						((LinearLayout) root.findViewById(R.id.region5)).setVisibility(View.GONE);
					}
					((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.GONE);
					
					// Worked case: slots 1 to 3 are filled and cross1 is tapped. reg3 is non-null,
					// so region2 stays. reg4 to reg6 are null, so region3, region4, region5 and
					// region6 are hidden. After the shift, reg1 and reg2 hold the old reg2 and
					// reg3, and rows 1 and 2 remain visible.
					global_one.getInstance().reg1 = global_one.getInstance().reg2;
					global_one.getInstance().reg2 = global_one.getInstance().reg3;
					global_one.getInstance().reg3 = global_one.getInstance().reg4;
					global_one.getInstance().reg4 = global_one.getInstance().reg5;
					global_one.getInstance().reg5 = global_one.getInstance().reg6;
					// reg6 is cleared because its bitmap now sits in reg5. Coordinate index k
					// belongs to slot k+1, so the lines below copy index 1 into 0, and so on up to
					// index 5 into 4. x5 and its partners keep their values. done reads them only
					// while reg6 is non-null, and the next region saved into slot 6 overwrites
					// them.
					global_one.getInstance().reg6 = null;
					//shifting the region coordinates up
					global_one.getInstance().x0 = global_one.getInstance().x1; global_one.getInstance().y0 = global_one.getInstance().y1; global_one.getInstance().len0 = global_one.getInstance().len1; global_one.getInstance().height0 = global_one.getInstance().height1;
					global_one.getInstance().x1 = global_one.getInstance().x2; global_one.getInstance().y1 = global_one.getInstance().y2; global_one.getInstance().len1 = global_one.getInstance().len2; global_one.getInstance().height1 = global_one.getInstance().height2;
					global_one.getInstance().x2 = global_one.getInstance().x3; global_one.getInstance().y2 = global_one.getInstance().y3; global_one.getInstance().len2 = global_one.getInstance().len3; global_one.getInstance().height2 = global_one.getInstance().height3;
					global_one.getInstance().x3 = global_one.getInstance().x4; global_one.getInstance().y3 = global_one.getInstance().y4; global_one.getInstance().len3 = global_one.getInstance().len4; global_one.getInstance().height3 = global_one.getInstance().height4;
					global_one.getInstance().x4 = global_one.getInstance().x5; global_one.getInstance().y4 = global_one.getInstance().y5; global_one.getInstance().len4 = global_one.getInstance().len5; global_one.getInstance().height4 = global_one.getInstance().height5;
					//shifting the region images up
					((ImageView) root.findViewById(R.id.regionImg1)).setImageBitmap(global_one.getInstance().reg1);
					((ImageView) root.findViewById(R.id.regionImg2)).setImageBitmap(global_one.getInstance().reg2);
					((ImageView) root.findViewById(R.id.regionImg3)).setImageBitmap(global_one.getInstance().reg3);
					((ImageView) root.findViewById(R.id.regionImg4)).setImageBitmap(global_one.getInstance().reg4);
					((ImageView) root.findViewById(R.id.regionImg5)).setImageBitmap(global_one.getInstance().reg5);
					((ImageView) root.findViewById(R.id.regionImg6)).setImageBitmap(global_one.getInstance().reg6);
					//shifting the titles up
					((TextView) root.findViewById(R.id.title1)).setText(((TextView) root.findViewById(R.id.title2)).getText().toString());
					((TextView) root.findViewById(R.id.title2)).setText(((TextView) root.findViewById(R.id.title3)).getText().toString());
					((TextView) root.findViewById(R.id.title3)).setText(((TextView) root.findViewById(R.id.title4)).getText().toString());
					((TextView) root.findViewById(R.id.title4)).setText(((TextView) root.findViewById(R.id.title5)).getText().toString());
					((TextView) root.findViewById(R.id.title5)).setText(((TextView) root.findViewById(R.id.title6)).getText().toString());
					((TextView) root.findViewById(R.id.title6)).setText("");
				}
			}

		});
		//cross2 listener
		root.findViewById(R.id.cross2).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Same scheme as cross1, starting at slot 2. Slot 1 and its row are untouched, and
				// the coordinates move from indexes 2..5 down to 1..4.
				if(global_one.getInstance().reg3 == null){
					global_one.getInstance().reg2 = null;
					((LinearLayout) root.findViewById(R.id.region2)).setVisibility(View.GONE);
				}else{
					if(global_one.getInstance().reg4 == null){
						((LinearLayout) root.findViewById(R.id.region3)).setVisibility(View.GONE);
					}
					if(global_one.getInstance().reg5 == null){
						((LinearLayout) root.findViewById(R.id.region4)).setVisibility(View.GONE);
					}
					if(global_one.getInstance().reg6 == null){
						((LinearLayout) root.findViewById(R.id.region5)).setVisibility(View.GONE);
					}
					((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.GONE);
					
					// The bitmaps move up first. The ImageViews are then reloaded from the shifted
					// fields, so each row shows the bitmap of the slot it now represents.
					global_one.getInstance().reg2 = global_one.getInstance().reg3;
					global_one.getInstance().reg3 = global_one.getInstance().reg4;
					global_one.getInstance().reg4 = global_one.getInstance().reg5;
					global_one.getInstance().reg5 = global_one.getInstance().reg6;
					global_one.getInstance().reg6 = null;
					//shifting the region coordinates up
					global_one.getInstance().x1 = global_one.getInstance().x2; global_one.getInstance().y1 = global_one.getInstance().y2; global_one.getInstance().len1 = global_one.getInstance().len2; global_one.getInstance().height1 = global_one.getInstance().height2;
					global_one.getInstance().x2 = global_one.getInstance().x3; global_one.getInstance().y2 = global_one.getInstance().y3; global_one.getInstance().len2 = global_one.getInstance().len3; global_one.getInstance().height2 = global_one.getInstance().height3;
					global_one.getInstance().x3 = global_one.getInstance().x4; global_one.getInstance().y3 = global_one.getInstance().y4; global_one.getInstance().len3 = global_one.getInstance().len4; global_one.getInstance().height3 = global_one.getInstance().height4;
					global_one.getInstance().x4 = global_one.getInstance().x5; global_one.getInstance().y4 = global_one.getInstance().y5; global_one.getInstance().len4 = global_one.getInstance().len5; global_one.getInstance().height4 = global_one.getInstance().height5;
					//shifting the region images up
					((ImageView) root.findViewById(R.id.regionImg2)).setImageBitmap(global_one.getInstance().reg2);
					((ImageView) root.findViewById(R.id.regionImg3)).setImageBitmap(global_one.getInstance().reg3);
					((ImageView) root.findViewById(R.id.regionImg4)).setImageBitmap(global_one.getInstance().reg4);
					((ImageView) root.findViewById(R.id.regionImg5)).setImageBitmap(global_one.getInstance().reg5);
					((ImageView) root.findViewById(R.id.regionImg6)).setImageBitmap(global_one.getInstance().reg6);
					//shifting the titles up
					((TextView) root.findViewById(R.id.title2)).setText(((TextView) root.findViewById(R.id.title3)).getText().toString());
					((TextView) root.findViewById(R.id.title3)).setText(((TextView) root.findViewById(R.id.title4)).getText().toString());
					((TextView) root.findViewById(R.id.title4)).setText(((TextView) root.findViewById(R.id.title5)).getText().toString());
					((TextView) root.findViewById(R.id.title5)).setText(((TextView) root.findViewById(R.id.title6)).getText().toString());
					((TextView) root.findViewById(R.id.title6)).setText("");
				}
			}

		});
		//cross3 listener
		root.findViewById(R.id.cross3).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Same scheme, starting at slot 3. Here region6 is hidden after the coordinate
				// shift instead of before it. Visibility does not depend on the coordinate fields,
				// so the order makes no difference.
				if(global_one.getInstance().reg4 == null){
					global_one.getInstance().reg3 = null;
					((LinearLayout) root.findViewById(R.id.region3)).setVisibility(View.GONE);
				}else{
					if(global_one.getInstance().reg5 == null){
						((LinearLayout) root.findViewById(R.id.region4)).setVisibility(View.GONE);
					}
					if(global_one.getInstance().reg6 == null){
						((LinearLayout) root.findViewById(R.id.region5)).setVisibility(View.GONE);
					}
					// After this, slot 3 holds what was in slot 4, and slot 6 is always empty.
					global_one.getInstance().reg3 = global_one.getInstance().reg4;
					global_one.getInstance().reg4 = global_one.getInstance().reg5;
					global_one.getInstance().reg5 = global_one.getInstance().reg6;
					global_one.getInstance().reg6 = null;
					//shifting the region coordinates up
					global_one.getInstance().x2 = global_one.getInstance().x3; global_one.getInstance().y2 = global_one.getInstance().y3; global_one.getInstance().len2 = global_one.getInstance().len3; global_one.getInstance().height2 = global_one.getInstance().height3;
					global_one.getInstance().x3 = global_one.getInstance().x4; global_one.getInstance().y3 = global_one.getInstance().y4; global_one.getInstance().len3 = global_one.getInstance().len4; global_one.getInstance().height3 = global_one.getInstance().height4;
					global_one.getInstance().x4 = global_one.getInstance().x5; global_one.getInstance().y4 = global_one.getInstance().y5; global_one.getInstance().len4 = global_one.getInstance().len5; global_one.getInstance().height4 = global_one.getInstance().height5;
					((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.GONE);
					//shifting the region images up
					((ImageView) root.findViewById(R.id.regionImg3)).setImageBitmap(global_one.getInstance().reg3);
					((ImageView) root.findViewById(R.id.regionImg4)).setImageBitmap(global_one.getInstance().reg4);
					((ImageView) root.findViewById(R.id.regionImg5)).setImageBitmap(global_one.getInstance().reg5);
					((ImageView) root.findViewById(R.id.regionImg6)).setImageBitmap(global_one.getInstance().reg6);
					//shifting the titles up
					((TextView) root.findViewById(R.id.title3)).setText(((TextView) root.findViewById(R.id.title4)).getText().toString());
					((TextView) root.findViewById(R.id.title4)).setText(((TextView) root.findViewById(R.id.title5)).getText().toString());
					((TextView) root.findViewById(R.id.title5)).setText(((TextView) root.findViewById(R.id.title6)).getText().toString());
					((TextView) root.findViewById(R.id.title6)).setText("");
				}
			}

		});
		//cross4 listener
		root.findViewById(R.id.cross4).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Same scheme, starting at slot 4. Only slots 5 and 6 can move, so only region5
				// needs a check before region6 is hidden.
				if(global_one.getInstance().reg5 == null){
					global_one.getInstance().reg4 = null;
					((LinearLayout) root.findViewById(R.id.region4)).setVisibility(View.GONE);
				}else{
					if(global_one.getInstance().reg6 == null){
						((LinearLayout) root.findViewById(R.id.region5)).setVisibility(View.GONE);
					}
					((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.GONE);
					
					// reg4 takes reg5 and reg5 takes reg6. The coordinates follow below at indexes
					// 3 and 4.
					global_one.getInstance().reg4 = global_one.getInstance().reg5;
					global_one.getInstance().reg5 = global_one.getInstance().reg6;
					global_one.getInstance().reg6 = null;
					//shifting the region coordinates up
					global_one.getInstance().x3 = global_one.getInstance().x4; global_one.getInstance().y3 = global_one.getInstance().y4; global_one.getInstance().len3 = global_one.getInstance().len4; global_one.getInstance().height3 = global_one.getInstance().height4;
					global_one.getInstance().x4 = global_one.getInstance().x5; global_one.getInstance().y4 = global_one.getInstance().y5; global_one.getInstance().len4 = global_one.getInstance().len5; global_one.getInstance().height4 = global_one.getInstance().height5;
					
					//shifting the region images up
					((ImageView) root.findViewById(R.id.regionImg4)).setImageBitmap(global_one.getInstance().reg4);
					((ImageView) root.findViewById(R.id.regionImg5)).setImageBitmap(global_one.getInstance().reg5);
					((ImageView) root.findViewById(R.id.regionImg6)).setImageBitmap(global_one.getInstance().reg6);
					//shifting the titles up
					((TextView) root.findViewById(R.id.title4)).setText(((TextView) root.findViewById(R.id.title5)).getText().toString());
					((TextView) root.findViewById(R.id.title5)).setText(((TextView) root.findViewById(R.id.title6)).getText().toString());
					((TextView) root.findViewById(R.id.title6)).setText("");
				}
			}

		});
		//cross5 listener
		root.findViewById(R.id.cross5).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// If slot 6 is empty, slot 5 is the last filled slot and is only cleared.
				// Otherwise slot 6 moves into slot 5 and row 6 is hidden.
				if(global_one.getInstance().reg6 == null){
					global_one.getInstance().reg5 = null;
					((LinearLayout) root.findViewById(R.id.region5)).setVisibility(View.GONE);
				}else{
					// A single step is needed here: slot 6 into slot 5, index 5 into index 4, and
					// title6 into title5.
					global_one.getInstance().reg5 = global_one.getInstance().reg6;
					global_one.getInstance().reg6 = null;
					//shifting the region coordinates up
					global_one.getInstance().x4 = global_one.getInstance().x5; global_one.getInstance().y4 = global_one.getInstance().y5; global_one.getInstance().len4 = global_one.getInstance().len5; global_one.getInstance().height4 = global_one.getInstance().height5;
					((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.GONE);
					//shifting the region images up
					((ImageView) root.findViewById(R.id.regionImg5)).setImageBitmap(global_one.getInstance().reg5);
					((ImageView) root.findViewById(R.id.regionImg6)).setImageBitmap(global_one.getInstance().reg6);
					//shifting the titles up
					((TextView) root.findViewById(R.id.title5)).setText(((TextView) root.findViewById(R.id.title6)).getText().toString());
					((TextView) root.findViewById(R.id.title6)).setText("");
				}
			}

		});

		//cross6 listener
		root.findViewById(R.id.cross6).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.GONE);
				// Slot 6 is last, so nothing moves. title6 keeps its text, but done reads it only
				// while reg6 is non-null, and the next region saved into slot 6 replaces it.
				global_one.getInstance().reg6 = null;
			}

		});
		
		
		if(root.findViewById(R.id.tick_for_region) != null){
			//tick mark listener
			root.findViewById(R.id.tick_for_region).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// Once a region is saved, the tick is made INVISIBLE further below. Taps on it
					// do nothing until it is made visible again, so a second tap cannot save the
					// same selection twice.
					if(v.getVisibility() != View.INVISIBLE){
						// title0 and title_counter0 are looked up in the tick's own parent, and
						// this cast requires that parent to be a RelativeLayout.
						TextView title0 = (TextView) ((RelativeLayout)v.getParent()).findViewById(R.id.title0);
						TextView title_counter0 = (TextView) ((RelativeLayout)v.getParent()).findViewById(R.id.title_counter0);
						// A blank title stops here before any slot or selection checks. For
						// example, a title of three spaces trims to length 0 and only shows the
						// toast.
						if(title0 != null && title0.getText().toString().trim().length() == 0){
							if(getActivity() != null){
								Toast.makeText(getActivity(), "Please add title first", Toast.LENGTH_SHORT).show();
							}
							return;
						}

						// With all six slots filled there is nowhere to put a new region. When
						// this check passes, at least one branch of the slot chain below is sure
						// to find an empty slot.
						if(global_one.getInstance().reg1 != null && 
								global_one.getInstance().reg2 != null &&
								global_one.getInstance().reg3 != null &&
								global_one.getInstance().reg4 != null &&
								global_one.getInstance().reg5 != null &&
								global_one.getInstance().reg6 != null){
							if(getActivity() != null){
								Toast.makeText(getActivity(), "Oops! Only 6 regions can be added :(", Toast.LENGTH_SHORT).show();
							}
							return;
						}
						// Local copies let x be reordered so that x0 is the left edge, without
						// changing iv itself. y is not reordered. The checks and sizes below use
						// iv.y0 and iv.y1 directly, so the selection must run from top to bottom
						// to get a positive height.
						float x0 = iv.x0;
						float	x1 = iv.x1;
						float y0 = iv.y0;
						float y1 = iv.y1;

						if(iv.x0 > iv.x1){
							x0 = iv.x1;
							x1 = iv.x0;
						}
						// After the swap, a -1 in any corner still means no selection has been
						// made since the last reset. That case goes to the "Please add a
						// Region..." toast.
						if(x0 != -1 && x1 != -1 && iv.y0 != -1 && iv.y1 != -1){
							//regions smaller than 40dp in either direction are rejected
							if((x1 >= x0 && ((x1 - x0 < 40 * global_one.getInstance().device_density) || (iv.y1 - iv.y0 < 40 * global_one.getInstance().device_density))) || (x1 <= x0 && ((x0 - x1 < 40 * global_one.getInstance().device_density) || (iv.y1 - iv.y0 < 40 * global_one.getInstance().device_density))) || (int)(iv.x0 - iv.x1)==0 || (int)(iv.y0 - iv.y1)==0){
								// With device_density 2.0 the minimum side is 80 px, so a
								// selection from x 100 to x 150 is 50 px wide and is rejected. A
								// negative height also fails the comparison, and the last two
								// tests reject any selection whose x or y difference truncates to
								// 0.
								Toast.makeText(getActivity(), "Please add a valid Region", Toast.LENGTH_SHORT).show();       					
							}else{
								//region in server coordinates
								float want_len = (x1 - x0)/global_one.getInstance().ratio_for_server;
								// Every value is divided by ratio_for_server. For example, with a
								// ratio of 1.08, a selection starting at x 216 and 540 px wide is
								// stored as x 200 and length 500. Vertical values are divided the
								// same way.
								float want_height = (iv.y1 - iv.y0)/global_one.getInstance().ratio_for_server;
								float want_x = x0/global_one.getInstance().ratio_for_server;
								float want_zoomAnchorX1 = x1/global_one.getInstance().ratio_for_server;
								float want_y = iv.y0/global_one.getInstance().ratio_for_server;
								float want_zoomAnchorY1 = iv.y1/global_one.getInstance().ratio_for_server;
								// Slots are filled in order: the region goes into the first empty
								// slot, and its coordinates into index slot minus one. For
								// example, with reg1 and reg2 taken, it lands in reg3 with x2, y2,
								// len2 and height2.
								if(global_one.getInstance().reg1 == null && root != null){
									//taking the sliced image for reg1
									global_one.getInstance().reg1 = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.sliced_image_in_front)).getDrawable()).getBitmap();
									int height = global_one.getInstance().reg1.getHeight();
									int width = global_one.getInstance().reg1.getWidth();
									((LinearLayout) root.findViewById(R.id.region1)).setAlpha(0);
									((LinearLayout) root.findViewById(R.id.region1)).setVisibility(View.VISIBLE);
									((LinearLayout) root.findViewById(R.id.region1)).animate().setDuration(400).alpha(1);
									//setting image in right under the text of the title
									((ImageView) root.findViewById(R.id.regionImg1)).setImageBitmap(global_one.getInstance().reg1);
									// The stored coordinates are in server units, not view pixels,
									// and done sends them unchanged. Only slot 1's row fades in,
									// over 400 ms. The later rows appear at once.
									global_one.getInstance().x0 = want_x;
									global_one.getInstance().y0 = want_y;
									global_one.getInstance().len0 = want_len;
									global_one.getInstance().height0 = want_height;


									((TextView) root.findViewById(R.id.title1)).setText(title0.getText().toString().trim());

									// fullScroll(FOCUS_DOWN) moves the scroller to its end. The
									// step is skipped when the layout has no scroller.
									if((ScrollView) root.findViewById(R.id.scroller) != null){
										((ScrollView) root.findViewById(R.id.scroller)).fullScroll(ScrollView.FOCUS_DOWN);
									}
								}else if(global_one.getInstance().reg2 == null){
									// Slots 2 to 6 repeat slot 1's steps without the fade-in. Each
									// takes the bitmap that sliced_image_in_front is showing at
									// the moment of the tap.
									global_one.getInstance().reg2 = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.sliced_image_in_front)).getDrawable()).getBitmap();
									((LinearLayout) root.findViewById(R.id.region2)).setVisibility(View.VISIBLE);
									//setting image in right under the text of the title
									((ImageView) root.findViewById(R.id.regionImg2)).setImageBitmap(global_one.getInstance().reg2);
									((TextView) root.findViewById(R.id.title2)).setText(title0.getText().toString().trim());
									global_one.getInstance().x1 = want_x;
									global_one.getInstance().y1 = want_y;
									global_one.getInstance().len1 = want_len;
									global_one.getInstance().height1 = want_height;

									if((ScrollView) root.findViewById(R.id.scroller) != null){
										((ScrollView) root.findViewById(R.id.scroller)).fullScroll(ScrollView.FOCUS_DOWN);
									}
								}else if(global_one.getInstance().reg3 == null){
									global_one.getInstance().reg3 = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.sliced_image_in_front)).getDrawable()).getBitmap();
									((LinearLayout) root.findViewById(R.id.region3)).setVisibility(View.VISIBLE);
									//setting image in right under the text of the title
									((ImageView) root.findViewById(R.id.regionImg3)).setImageBitmap(global_one.getInstance().reg3);
									((TextView) root.findViewById(R.id.title3)).setText(title0.getText().toString().trim());
									global_one.getInstance().x2 = want_x;
									global_one.getInstance().y2 = want_y;
									global_one.getInstance().len2 = want_len;
									global_one.getInstance().height2 = want_height;
									if((ScrollView) root.findViewById(R.id.scroller) != null){
										((ScrollView) root.findViewById(R.id.scroller)).fullScroll(ScrollView.FOCUS_DOWN);
									}
								}else if(global_one.getInstance().reg4 == null){
									global_one.getInstance().reg4 = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.sliced_image_in_front)).getDrawable()).getBitmap();
									((LinearLayout) root.findViewById(R.id.region4)).setVisibility(View.VISIBLE);
									//setting image in right under the text of the title
									((ImageView) root.findViewById(R.id.regionImg4)).setImageBitmap(global_one.getInstance().reg4);
									((TextView) root.findViewById(R.id.title4)).setText(title0.getText().toString().trim());
									global_one.getInstance().x3 = want_x;
									global_one.getInstance().y3 = want_y;
									global_one.getInstance().len3 = want_len;
									global_one.getInstance().height3 = want_height;
									if((ScrollView) root.findViewById(R.id.scroller) != null){
										((ScrollView) root.findViewById(R.id.scroller)).fullScroll(ScrollView.FOCUS_DOWN);
									}
								}else if(global_one.getInstance().reg5 == null){
									global_one.getInstance().reg5 = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.sliced_image_in_front)).getDrawable()).getBitmap();
									((LinearLayout) root.findViewById(R.id.region5)).setVisibility(View.VISIBLE);
									//setting image in right under the text of the title
									((ImageView) root.findViewById(R.id.regionImg5)).setImageBitmap(global_one.getInstance().reg5);
									((TextView) root.findViewById(R.id.title5)).setText(title0.getText().toString().trim());
									global_one.getInstance().x4 = want_x;
									global_one.getInstance().y4 = want_y;
									global_one.getInstance().len4 = want_len;
									global_one.getInstance().height4 = want_height;
									if((ScrollView) root.findViewById(R.id.scroller) != null){
										((ScrollView) root.findViewById(R.id.scroller)).fullScroll(ScrollView.FOCUS_DOWN);
									}
								}else if(global_one.getInstance().reg6 == null){
									// Slot 6 is reached only when slots 1 to 5 are filled, and the
									// capacity check above guarantees it is empty here.
									global_one.getInstance().reg6 = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.sliced_image_in_front)).getDrawable()).getBitmap();
									((LinearLayout) root.findViewById(R.id.region6)).setVisibility(View.VISIBLE);
									//setting image in right under the text of the title
									((ImageView) root.findViewById(R.id.regionImg6)).setImageBitmap(global_one.getInstance().reg6);
									((TextView) root.findViewById(R.id.title6)).setText(title0.getText().toString().trim());
									global_one.getInstance().x5 = want_x;
									global_one.getInstance().y5 = want_y;
									global_one.getInstance().len5 = want_len;
									global_one.getInstance().height5 = want_height;
									if((ScrollView) root.findViewById(R.id.scroller) != null){
										((ScrollView) root.findViewById(R.id.scroller)).fullScroll(ScrollView.FOCUS_DOWN);
									}
								}

								//hide the blacki and the sliced_image_in_front & the tick button		
								sliced_image_in_front.setVisibility(View.GONE);
								// Hiding the overlay, the tick and the title inputs leaves the
								// list of saved rows on screen. title0 and its counter are reset,
								// so the next region starts with an empty title and a counter of
								// "20".
								blacki.setVisibility(View.GONE);
								v.setVisibility(View.INVISIBLE);
								title0.setVisibility(View.INVISIBLE);
								title_counter0.setVisibility(View.INVISIBLE);
								title_counter0.setText("20");
								title0.setText("");
								((RelativeLayout) root.findViewById(R.id.edit_add_region_container)).setVisibility(View.GONE);
								((RelativeLayout) root.findViewById(R.id.edit_basic_info_inner_container)).setVisibility(View.VISIBLE);
								

								// The yourAreas label is shown once at least one region has been
								// saved, if the layout has it.
								if((TextView) root.findViewById(R.id.yourAreas) != null){
									((TextView) root.findViewById(R.id.yourAreas)).setVisibility(View.VISIBLE);
								}
								//resetting the selection
								iv.x0 = -1;iv.x1 = -1;iv.y0 = -1;iv.y1 = -1;

								//hide the keyboard
								if(getActivity() != null){
									// The keyboard is dismissed through title0's window token,
									// because title0 is the field that had the title input.
									InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
											Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(title0.getWindowToken(), 0);	
								}

								if(iv != null){
									// The selection corners were just set back to -1. invalidate
									// makes iv redraw with that cleared state.
									iv.invalidate();
								}
							}
						}else{
							Toast.makeText(getActivity(), "Please add a Region...", Toast.LENGTH_SHORT).show();
						}
					}


				}

			});
		}

		//done edit listener
		final RelativeLayout the_done = (RelativeLayout) root.findViewById(R.id.done);
		if(the_done != null)
			the_done.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					int regCount = 0;
					if(global_one.getInstance().reg1 != null){
						++regCount;
					}
					if(global_one.getInstance().reg2 != null){
						++regCount;
					}
					if(global_one.getInstance().reg3 != null){
						++regCount;
					}
					if(global_one.getInstance().reg4 != null){
						++regCount;
					}
					if(global_one.getInstance().reg5 != null){
						++regCount;
					}
					if(global_one.getInstance().reg6 != null){
						++regCount;
					}

					//creaing region calculations etc
					float px0 = -1;
					// Defaults for the six server slots: position -1, size 0 and an empty caption.
					// Any server slot beyond the number of filled regions is sent with these
					// values.
					float py0 = -1;

					float x0_1 = -1;
					float y0_1 = -1;

					float x0_2 = -1;
					float y0_2 = -1;

					float x0_3 = -1;
					float y0_3 = -1;

					float x0_4 = -1;
					float y0_4 = -1;

					float x0_5 = -1;
					float y0_5 = -1;


					//horizontal length of regions
					float len0 = 0;
					float height0 = 0;

					float len0_1 = 0;
					float height0_1 = 0;

					float len0_2 = 0;
					float height0_2 = 0;

					float len0_3 = 0;
					float height0_3 = 0;

					float len0_4 = 0;
					float height0_4 = 0;

					float len0_5 = 0;
					float height0_5 = 0;
					//region captions
					String reg0_caption = "";
					String reg1_caption = "";
					String reg2_caption = "";
					String reg3_caption = "";
					String reg4_caption = "";
					String reg5_caption = "";

					// Only non-null slots are collected, in slot order, so the list holds 0 to 6
					// entries and server index k is the k-th filled slot. For example, with reg1
					// and reg3 filled and reg2 empty, reg3's data would go out as x1, y1, length1,
					// height1 and caption1.
					List<aRegionData> regsList = new ArrayList<aRegionData>();
					if(global_one.getInstance().reg1 != null){
						aRegionData regItem = new aRegionData();
						regItem.x = global_one.getInstance().x0;
						regItem.y = global_one.getInstance().y0;
						regItem.length = global_one.getInstance().len0;
						regItem.height = global_one.getInstance().height0;
						// The caption is read from the title view when done is tapped. title1 is
						// an EditText, so text edited there after the region was saved is what
						// gets sent.
						regItem.caption = ((TextView) root.findViewById(R.id.title1)).getText().toString();

						regsList.add(regItem);
					}
					if(global_one.getInstance().reg2 != null){
						aRegionData regItem = new aRegionData();
						regItem.x = global_one.getInstance().x1;
						regItem.y = global_one.getInstance().y1;
						regItem.length = global_one.getInstance().len1;
						regItem.height = global_one.getInstance().height1;
						regItem.caption = ((TextView) root.findViewById(R.id.title2)).getText().toString();

						regsList.add(regItem);
					}
					if(global_one.getInstance().reg3 != null){
						aRegionData regItem = new aRegionData();
						regItem.x = global_one.getInstance().x2;
						regItem.y = global_one.getInstance().y2;
						regItem.length = global_one.getInstance().len2;
						regItem.height = global_one.getInstance().height2;
						regItem.caption = ((TextView) root.findViewById(R.id.title3)).getText().toString();

						regsList.add(regItem);
					}
					if(global_one.getInstance().reg4 != null){
						aRegionData regItem = new aRegionData();
						regItem.x = global_one.getInstance().x3;
						regItem.y = global_one.getInstance().y3;
						regItem.length = global_one.getInstance().len3;
						regItem.height = global_one.getInstance().height3;
						regItem.caption = ((TextView) root.findViewById(R.id.title4)).getText().toString();

						regsList.add(regItem);
					}
					if(global_one.getInstance().reg5 != null){
						aRegionData regItem = new aRegionData();
						regItem.x = global_one.getInstance().x4;
						regItem.y = global_one.getInstance().y4;
						regItem.length = global_one.getInstance().len4;
						regItem.height = global_one.getInstance().height4;
						regItem.caption = ((TextView) root.findViewById(R.id.title5)).getText().toString();

						regsList.add(regItem);
					}
					if(global_one.getInstance().reg6 != null){
						aRegionData regItem = new aRegionData();
						regItem.x = global_one.getInstance().x5;
						regItem.y = global_one.getInstance().y5;
						regItem.length = global_one.getInstance().len5;
						regItem.height = global_one.getInstance().height5;
						regItem.caption = ((TextView) root.findViewById(R.id.title6)).getText().toString();

						regsList.add(regItem);
					}
					// Copies list entries into the fixed per-index fields that the request needs.
					// Indexes past the list size keep the defaults set above.
					for(int regionIndex = 0; regionIndex < ((List)regsList).size(); ++regionIndex){
						if(regionIndex == 0){
							px0 = ((aRegionData)(regsList.get(regionIndex))).x;
							py0 = ((aRegionData)(regsList.get(regionIndex))).y;
							len0 = ((aRegionData)(regsList.get(regionIndex))).length;
							height0 = ((aRegionData)(regsList.get(regionIndex))).height;
							reg0_caption = ((aRegionData)(regsList.get(regionIndex))).caption;
						}
						if(regionIndex == 1){
							x0_1 = ((aRegionData)(regsList.get(regionIndex))).x;
							y0_1 = ((aRegionData)(regsList.get(regionIndex))).y;
							len0_1 = ((aRegionData)(regsList.get(regionIndex))).length;
							height0_1 = ((aRegionData)(regsList.get(regionIndex))).height;
							reg1_caption = ((aRegionData)(regsList.get(regionIndex))).caption;
						}
						if(regionIndex == 2){
							x0_2 = ((aRegionData)(regsList.get(regionIndex))).x;
							y0_2 = ((aRegionData)(regsList.get(regionIndex))).y;
							len0_2 = ((aRegionData)(regsList.get(regionIndex))).length;
							height0_2 = ((aRegionData)(regsList.get(regionIndex))).height;
							reg2_caption = ((aRegionData)(regsList.get(regionIndex))).caption;
						}
						if(regionIndex == 3){
							x0_3 = ((aRegionData)(regsList.get(regionIndex))).x;
							y0_3 = ((aRegionData)(regsList.get(regionIndex))).y;
							len0_3 = ((aRegionData)(regsList.get(regionIndex))).length;
							height0_3 = ((aRegionData)(regsList.get(regionIndex))).height;
							reg3_caption = ((aRegionData)(regsList.get(regionIndex))).caption;
						}
						if(regionIndex == 4){
							x0_4 = ((aRegionData)(regsList.get(regionIndex))).x;
							y0_4 = ((aRegionData)(regsList.get(regionIndex))).y;
							len0_4 = ((aRegionData)(regsList.get(regionIndex))).length;
							height0_4 = ((aRegionData)(regsList.get(regionIndex))).height;
							reg4_caption = ((aRegionData)(regsList.get(regionIndex))).caption;
						}
						if(regionIndex == 5){
							x0_5 = ((aRegionData)(regsList.get(regionIndex))).x;
							y0_5 = ((aRegionData)(regsList.get(regionIndex))).y;
							len0_5 = ((aRegionData)(regsList.get(regionIndex))).length;
							height0_5 = ((aRegionData)(regsList.get(regionIndex))).height;
							reg5_caption = ((aRegionData)(regsList.get(regionIndex))).caption;
						}
					}


					// The dialog cannot be cancelled by the user. It stays up until the success,
					// failure or error path hides it.
					final ProgressDialog pDialog = new ProgressDialog(getActivity());
					pDialog.setMessage("Uploading your picture...");
					pDialog.setCancelable(false);
					pDialog.show();

					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							String resp = response.toString();

							// The dialog is hidden before parsing, so it closes on every reply,
							// including one that has no success key.
							pDialog.hide();

							try {
								// getString throws JSONException when success is missing. That
								// goes to the outer catch, which shows internetError.
								String success = response.getString("success");

								if(success.equals("yes")){

									// The server's currentDateTime becomes the shared currentTime.
									// It is used as the post and region dateTime below and as the
									// prefix of the saved file names.
									global_one.getInstance().currentTime = response.optString("currentDateTime"); 

									//saving the images locally
									if(global_one.getInstance().cropped != null && !global_one.getInstance().cropped.isRecycled()){
										// The files are named Image plus the server time plus
										// "cropped" or "org", so each post gets its own pair of
										// files. A recycled or null bitmap is skipped.
										saveBitmap(global_one.getInstance().cropped, response.optString("currentDateTime") + "cropped");
									}
									if(global_one.getInstance().original != null && !global_one.getInstance().original.isRecycled()){
										saveBitmap(global_one.getInstance().original, response.optString("currentDateTime") + "org");
									}

									/* Updating the post in the drawers and everywhere now */
									try {
										// The new post starts with zero comments and likes and an
										// empty regions array. The regions are delivered one by
										// one after the post has been added everywhere.
										JSONObject post1_comments = new JSONObject();
										post1_comments.put("count", 0);
										JSONObject post1_likes = new JSONObject();
										post1_likes.put("count", 0);
										JSONObject post1_user = new JSONObject();
										post1_user.put("userId", global_one.getInstance().user_id);
										post1_user.put("firstName", global_one.getInstance().firstName);
										post1_user.put("lastName", global_one.getInstance().lastName);
										// A facebook id that is neither empty nor "0" gives a
										// graph picture URL built from that id. Otherwise the
										// stored user_image_url is used.
										if(!global_one.getInstance().user_facebook_id.equals("") && !global_one.getInstance().user_facebook_id.equals("0"))
											post1_user.put("displayPic", "https://graph.facebook.com/" + global_one.getInstance().user_facebook_id + "/picture?type=large");	
										else
											post1_user.put("displayPic", global_one.getInstance().user_image_url);
										
										JSONArray post1_regions = new JSONArray();

										JSONObject post1 = new JSONObject();
										// postId and mainPic are read with optString, so a missing
										// key gives an empty string instead of an exception.
										// getJSONObject("data") does throw if data itself is
										// absent.
										post1.put("id", response.getJSONObject("data").optString("postId"));
										post1.put("mainPic", response.getJSONObject("data").optString("mainPic"));
										post1.put("caption", global_one.getInstance().photoCaption);
										post1.put("dateTime", global_one.getInstance().currentTime);
										post1.put("user", post1_user);
										post1.put("comments", post1_comments);
										post1.put("likes", post1_likes);
										post1.put("regions", post1_regions);
										post1.put("regionsCount", "0");
										JSONArray regions = new JSONArray();
										
										//if this status being added on a page
										if(global_one.getInstance().spinnerOptionSelected == 1){
											post1.put("pageId", global_one.getInstance().page_id);
											
											JSONObject page = new JSONObject();
											page.put("pageId", "0");
											page.put("category", global_one.getInstance().page_category);
											page.put("displayPicture", global_one.getInstance().page_dp_url);
											page.put("name", global_one.getInstance().page_name);
											page.put("userId", global_one.getInstance().user_id);
											page.put("isFollowing", true);
											
											post1.put("page", page);
											post1.put("isPostPublic", true);
											
											//making status in home feed
											status homeFeedItem = new status(
													"0", 
													1, 
													"0", 
													"", 
													"", 
													true, 
													regions, 
													global_one.getInstance().user_id, 
													"0", 
													"0", 
													false, 
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);
											
											statusProfile item2 = new statusProfile(
													"0",
													1,
													global_one.getInstance().page_id,
													global_one.getInstance().page_name,
													global_one.getInstance().page_dp_url,
													true,
													global_one.getInstance().user_id, 
													regions, 
													global_one.getInstance().user_id, 
													"0", 
													"0", 
													false, 
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);
											
											statusCeleb item3 = new statusCeleb(
													1, 
													global_one.getInstance().page_id, 
													global_one.getInstance().page_name, 
													true, 
													global_one.getInstance().page_dp_url, 
													global_one.getInstance().user_id, 
													regions, 
													global_one.getInstance().user_id, 
													"0",
													"0",
													false,
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);
											
											// The page branch passes true, then false, and all
											// three list items. The other two branches pass false,
											// then true, and null for the third item.
											global_one.getInstance().addingPostEveryWhere(
													true, 
													post1, 
													false,
													homeFeedItem,
													item2, 
													item3
													);

										}
										else if(global_one.getInstance().spinnerOptionSelected == 0){
											// Option 0 gives a post with pageId "0" and
											// isPostPublic false.
											post1.put("pageId", "0");
											post1.put("isPostPublic", false);
											
											//making status in home feed
											status homeFeedItem = new status(
													"0", 
													0, 
													"0", 
													"", 
													"", 
													true, 
													regions, 
													global_one.getInstance().user_id, 
													"0",
													"0",
													false,
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);

											statusProfile item2 = new statusProfile(
													"0",
													0,
													"0",
													"",
													"",
													true,
													global_one.getInstance().user_id, 
													regions, 
													global_one.getInstance().user_id,
													"0",
													"0",
													false,
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);


											global_one.getInstance().addingPostEveryWhere(false, post1, true, 
													homeFeedItem, 
													item2, 
													null
													);

										}else{
											// Any other option also uses pageId "0" but puts no
											// isPostPublic key into post1.
											post1.put("pageId", "0");
											
											//making status in home feed
											status homeFeedItem = new status(
													"0", 
													0,
													"0",
													"",
													"", 
													true, 
													regions, 
													global_one.getInstance().user_id, 
													"0", 
													"0", 
													false, 
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);
											
											statusProfile item2 = new statusProfile(
													"0",
													0, 
													"0",
													"",
													"",
													true,
													global_one.getInstance().user_id, 
													regions, 
													global_one.getInstance().user_id, 
													"0", 
													"0", 
													false, 
													R.drawable.liked,
													response.getJSONObject("data").optString("postId"),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
													global_one.getInstance().photoCaption,
													response.getJSONObject("data").optString("mainPic"),
													"0",
													response.optString("currentDateTime")
													);
											
											global_one.getInstance().addingPostEveryWhere(
													false, 
													post1, 
													true, 
													homeFeedItem, 
													item2, 
													null
													);

										}

										// Region ids come back as data.regionId0 to regionId5, in
										// the same order as the packed list, so index k pairs with
										// the k-th filled slot. A missing key yields an empty id.
										for(int regionIndex = 0; regionIndex < ((List)regsList).size(); ++regionIndex){
											String regionIdd = "0";
											if(regionIndex == 0){
												regionIdd = response.getJSONObject("data").optString("regionId0");
											}
											if(regionIndex == 1){
												regionIdd = response.getJSONObject("data").optString("regionId1");
											}
											if(regionIndex == 2){
												regionIdd = response.getJSONObject("data").optString("regionId2");
											}
											if(regionIndex == 3){
												regionIdd = response.getJSONObject("data").optString("regionId3");
											}
											if(regionIndex == 4){
												regionIdd = response.getJSONObject("data").optString("regionId4");
											}
											if(regionIndex == 5){
												regionIdd = response.getJSONObject("data").optString("regionId5");
											}

											response.getJSONObject("data");

											String individual_post_id = global_one.getInstance().individual_post_id;


											JSONObject post1_regions_no4 = new JSONObject();
											post1_regions_no4.put("id", regionIdd);
											// byUser is read when the response arrives, so it is
											// whatever value the field holds at that moment.
											post1_regions_no4.put("byUser", byUser);
											post1_regions_no4.put("dateTime", global_one.getInstance().currentTime);
											//length
											post1_regions_no4.put("length", Float.toString(regsList.get(regionIndex).length));
											post1_regions_no4.put("postId", response.getJSONObject("data").optString("postId"));
											post1_regions_no4.put("title", regsList.get(regionIndex).caption);
											//x
											post1_regions_no4.put("x", Float.toString(regsList.get(regionIndex).x));
											//y
											post1_regions_no4.put("y", Float.toString(regsList.get(regionIndex).y));
											post1_regions_no4.put("creatorId", global_one.getInstance().user_id);
											// The vertical extent goes under the key width, while
											// the upload request sends the same value as heightN.
											post1_regions_no4.put("width", Float.toString(regsList.get(regionIndex).height));
											post1_regions_no4.put("firstName", global_one.getInstance().firstName);
											post1_regions_no4.put("lastName", global_one.getInstance().lastName);
											JSONObject likes = new JSONObject();
											likes.put("count", "0");
											JSONArray post1_taggedUsers = new JSONArray();
											
											post1_regions_no4.put("likes", likes);
											post1_regions_no4.put("taggedUsers", post1_taggedUsers);
											// One JSONObject with count "0" is placed under likes,
											// comments and tags.
											post1_regions_no4.put("comments", likes);
											post1_regions_no4.put("tags", likes);

											// Each region is delivered with
											// updatingRegionEveryWhere only while b is non-null.
											// Otherwise the post stays with its empty regions
											// array.
											if(global_one.getInstance().b != null){
												global_one.getInstance().updatingRegionEveryWhere(response.optJSONObject("data").optString("postId"), post1_regions_no4, 0);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

									// The value of b.total_back_entries() picks how far to go
									// back. At 2, the fragment stack is popped and
									// b.onBackPressed() runs, and the drawer is unlocked. At 1,
									// only b.onBackPressed() runs. Any other count leaves the
									// screen where it is.
									if(global_one.getInstance().b.total_back_entries() == 2){
										//go two back
										getFragmentManager().beginTransaction().commit();
										getFragmentManager().popBackStack();
										if(getActivity() != null){
											global_one.getInstance().b.onBackPressed();
										}
										global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
									}else if(global_one.getInstance().b.total_back_entries() == 1){
										if(getActivity() != null){
											global_one.getInstance().b.onBackPressed();
										}		
									}
									
									RelativeLayout rlll = null;
									if(global_one.getInstance().listView != null){
										// The guidelines container is looked for two parents above
										// listView, and only when listView is set.
										rlll = (RelativeLayout) global_one.getInstance().listView.getParent().getParent();
									}
									RelativeLayout rl = null;

									if(rlll != null){
										rl = (RelativeLayout) rlll.findViewById(R.id.guidelines_container);
									}
									
									if(rl != null){
										rl.setVisibility(View.GONE);
									}

							
									// When the feed holds exactly one row, presumably the post
									// just added, the add-bubble hand animation starts.
									if(global_one.getInstance().rowItems.size() == 1){

										fragment_main.hand_animation_start_for_add_bubble();

									}
									
									//play the posted sound
									if(global_one.getInstance().bForAll != null){
										// The MediaPlayer plays at 75% volume and releases itself
										// in onCompletion. Nothing else keeps a reference to it.
										MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
										mp.setVolume((float)0.75,(float)0.75);
										mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
											@Override
											public void onCompletion(MediaPlayer player) {
												player.release();
											}
										});
										mp.start();
									}
									Toast.makeText(global_one.getInstance().b, "Photo shared with your friends :)", Toast.LENGTH_SHORT).show();

								}else{

									// A reply whose success is not "yes" only closes the dialog,
									// with no message shown.
									pDialog.hide();

								}
							} catch (JSONException e) {
								// A JSONException thrown outside the inner try, such as a missing
								// success key or a missing data object while building a status,
								// ends here with the internetError toast. The navigation after the
								// inner try is then skipped.
								pDialog.hide();
								e.printStackTrace();
								Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
							}


						}



					};

					Response.ErrorListener errorListener = new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							String err = volleyError.toString();
							// Any Volley error, including a timeout after the retry, closes the
							// dialog and shows serverError.
							pDialog.hide();
							Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

						}};

						// The request body is built after the listeners. Each value is a string
						// except isPostPublic, which is a boolean.
						JSONObject requestParams = new JSONObject();
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("caption", global_one.getInstance().photoCaption);
							// The upload is always a 1000 by 1000 copy of cropped, whatever size
							// is shown on screen.
							Bitmap immagex =Bitmap.createScaledBitmap(global_one.getInstance().cropped, 1000, 1000, true);
							if(immagex== null){
								Toast.makeText(global_one.getInstance().bForAll, "Please add a photo to post", Toast.LENGTH_SHORT).show();
								pDialog.hide();
								return;
							}
							ByteArrayOutputStream baos = new ByteArrayOutputStream();  
							// The upload uses JPEG quality 55, while the local copies written by
							// saveBitmap use 100.
							immagex.compress(Bitmap.CompressFormat.JPEG, 55, baos);
							byte[] b = baos.toByteArray(); 
							// Base64.DEFAULT wraps its output with line breaks, and those line
							// breaks stay in the string that is sent.
							String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
							// Options 0 and 1 send isPostPublic as false and true. Any other
							// option sends no isPostPublic key.
							if(global_one.getInstance().spinnerOptionSelected == 0){
								requestParams.put("isPostPublic", false);
							}else if(global_one.getInstance().spinnerOptionSelected == 1){
								requestParams.put("isPostPublic", true);
							}
							// Every '+' in the Base64 text becomes the three characters %2B before
							// the text is put into the body.
							imageEncoded = imageEncoded.replace("+", "%2B");
							requestParams.put("encodedImage", imageEncoded);
							// Six sets of x, y, length, height and caption are always sent. Unused
							// indexes carry -1, -1, 0, 0 and an empty caption.
							requestParams.put("x0",
									String.valueOf(px0));
							requestParams.put("x1",
									String.valueOf(x0_1));
							requestParams.put("x2",
									String.valueOf(x0_2));
							requestParams.put("x3",
									String.valueOf(x0_3));
							requestParams.put("x4",
									String.valueOf(x0_4));
							requestParams.put("x5",
									String.valueOf(x0_5));
							requestParams.put("y0",
									String.valueOf(py0));
							requestParams.put("y1",
									String.valueOf(y0_1));
							requestParams.put("y2",
									String.valueOf(y0_2));
							requestParams.put("y3",
									String.valueOf(y0_3));
							requestParams.put("y4",
									String.valueOf(y0_4));
							requestParams.put("y5",
									String.valueOf(y0_5));
							requestParams.put("length0",
									String.valueOf(len0));
							requestParams.put("length1",
									String.valueOf(len0_1));
							requestParams.put("length2",
									String.valueOf(len0_2));
							requestParams.put("length3",
									String.valueOf(len0_3));
							requestParams.put("length4",
									String.valueOf(len0_4));
							requestParams.put("length5",
									String.valueOf(len0_5));
							requestParams.put("height0",
									String.valueOf(height0));
							requestParams.put("height1",
									String.valueOf(height0_1));
							requestParams.put("height2",
									String.valueOf(height0_2));
							requestParams.put("height3",
									String.valueOf(height0_3));
							requestParams.put("height4",
									String.valueOf(height0_4));
							requestParams.put("height5",
									String.valueOf(height0_5));

							requestParams.put("caption0", String.valueOf(reg0_caption));
							requestParams.put("caption1", String.valueOf(reg1_caption));
							requestParams.put("caption2", String.valueOf(reg2_caption));
							requestParams.put("caption3", String.valueOf(reg3_caption));
							requestParams.put("caption4", String.valueOf(reg4_caption));
							requestParams.put("caption5", String.valueOf(reg5_caption));

							requestParams.put("targetAction", "addPost");
						} catch (JSONException e) {
							// A JSONException here is only printed. The request is still queued
							// with whatever keys were added before the failure.
							e.printStackTrace();
						}
						JsonObjectRequest req = new JsonObjectRequest(
								Method.POST,
								global_one.getInstance().mainLink, requestParams,
								listener, errorListener);
						// The first attempt times out after 60 s. Volley then makes one retry, and
						// with a multiplier of 1 it raises the timeout to 120 s for that retry.
						req.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60), 1, 1f));


						// Adding request to request queue
						AppController.getInstance().addToRequestQueue(req, "json_obj_req_add_post");

				}

			});
		
		if(root.findViewById(R.id.add_region_done) != null){
			root.findViewById(R.id.add_region_done).setOnClickListener(new OnClickListener(){
				
				// Adds one region to the existing post individual_post_id. It does not use the six
				// slots: the selection goes straight to the server, and the reply is pushed into
				// the feeds and into the open post's drawer.
				@Override
				public void onClick(View v) {
					//creaing region
					float xa = iv.x0;
					float xb = iv.x1;

					// As in the tick handler, only x is reordered so that x0 is the left edge. The
					// y values are used as they are.
					if(iv.x0 > iv.x1){
						xa = iv.x1;
						xb = iv.x0;
					}
					// final copies let the response listener use the reordered x values after this
					// method returns.
					final float x0 = xa;
					final float x1 = xb;

					// An empty field or one holding only spaces is rejected before the selection
					// is checked.
					if(((TextView)root.findViewById(R.id.title_edit_textview)).length() == 0 || ((TextView)root.findViewById(R.id.title_edit_textview)).getText().toString().trim().length() == 0){
						Toast.makeText(getActivity(), "Please add a title", Toast.LENGTH_SHORT).show();
					}else{
						if(x0 != -1 && x1 != -1 && iv.y0 != -1 && iv.y1 != -1){
							//regions smaller than 40dp in either direction are rejected
							if((x1 >= x0 && ((x1 - x0 < 40 * global_one.getInstance().device_density) || (iv.y1 - iv.y0 < 40 * global_one.getInstance().device_density))) || (x1 <= x0 && ((x0 - x1 < 40 * global_one.getInstance().device_density) || (iv.y1 - iv.y0 < 40 * global_one.getInstance().device_density))) || (int)(iv.x0 - iv.x1)==0 || (int)(iv.y0 - iv.y1)==0){
								// Same minimum-size rule as the tick handler. With device_density
								// 3.0, each side must be at least 120 px.
								Toast.makeText(getActivity(), "Please add a valid Region", Toast.LENGTH_SHORT).show();       					
							}else{


								// Unlike the upload dialog, this one is left cancellable.
								final ProgressDialog pDialog1 = new ProgressDialog(getActivity());
								pDialog1.setMessage("Adding region...");
								pDialog1.show();

								Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										try {
											String success = response.getString("success");
											
											if(success.equals("yes")){

/* **************************************************************************************************	                               
 *                                   Updating in the respective real-time lists
 ****************************************************************************************************/
												global_one.getInstance().currentTime = response.optString("currentDateTime");
												// The dialog is closed as soon as the reply reports
												// success.
												pDialog1.hide();
												Toast.makeText(global_one.getInstance().bForAll, "Bubble added successfully...", Toast.LENGTH_SHORT).show();
												//storing the added region and updating it in the front end and at the feed
												global_one.getInstance().added_region_x = (float)x0;
												global_one.getInstance().added_region_y = (float)iv.y0;
												global_one.getInstance().added_region_length  = (float)(x1-x0);
												global_one.getInstance().added_region_height  = (float)(iv.y1-iv.y0);
												try {
													JSONObject post1_regions_no4 = new JSONObject();
													post1_regions_no4.put("id", response.getJSONObject("data").optString("regionId"));
													post1_regions_no4.put("byUser", byUser);
													post1_regions_no4.put("dateTime", global_one.getInstance().currentTime);
													//length
													post1_regions_no4.put("length", Float.toString(((x1-x0)/global_one.getInstance().ratio_for_server)));
													// The region is tied to individual_post_id, the same
													// post id that was sent in the request.
													post1_regions_no4.put("postId", global_one.getInstance().individual_post_id);
													post1_regions_no4.put("title", ((TextView)root.findViewById(R.id.title_edit_textview)).getText().toString());
													//x
													post1_regions_no4.put("x", Float.toString((float)(x0/global_one.getInstance().ratio_for_server) - 0));
													//y
													post1_regions_no4.put("y", Float.toString((float)((float)(iv.y0)/global_one.getInstance().ratio_for_server) - 0));
													post1_regions_no4.put("creatorId", global_one.getInstance().user_id);
													post1_regions_no4.put("width", Float.toString((iv.y1-iv.y0)/global_one.getInstance().ratio_for_server));
													post1_regions_no4.put("firstName", global_one.getInstance().firstName);
													post1_regions_no4.put("lastName", global_one.getInstance().lastName);
													JSONObject likes = new JSONObject();
													likes.put("count", "0");
													JSONArray post1_taggedUsers = new JSONArray();
													
													post1_regions_no4.put("likes", likes);
													post1_regions_no4.put("taggedUsers", post1_taggedUsers);
													post1_regions_no4.put("comments", likes);
													post1_regions_no4.put("tags", likes);

													if(global_one.getInstance().b != null){
														// Delivered to every list holding this post, and
														// only while b is non-null.
														global_one.getInstance().updatingRegionEveryWhere(global_one.getInstance().individual_post_id, post1_regions_no4, 0);
													}

													//updating the drawer
													if(global_one.getInstance().in_individual && global_one.getInstance().in_individual && global_one.getInstance().notificationContainer != null){
														FrameLayout parentii = (FrameLayout)global_one.getInstance().notificationContainer.getParent();
														if(parentii != null){
															TextView regCount = (TextView) parentii.findViewById(R.id.regions_count);
															if(regCount != null){
																global_one.getInstance().individual_regions_for_drawer.length();
																global_one.getInstance().individual_regions.length();
																// The shown count is parsed and increased by one,
																// for example "4" becomes "5". A non-numeric text
																// there would throw NumberFormatException, which the
																// JSONException catch does not handle.
																int cou = Integer.valueOf(regCount.getText().toString()).intValue() + 1;
																regCount.setText(String.valueOf(cou));
																if(global_one.getInstance().individual_regions != null){
																	if(global_one.getInstance().individual_regions_for_drawer != null){
																		//add the region to the regions array
																		global_one.getInstance().individual_regions.put(post1_regions_no4);
																		global_one.getInstance().individual_regions_for_drawer.length();
																		global_one.getInstance().individual_regions.length();
																		global_one.getInstance().individual_regions.length();
																		
																	}
																}
															}
														}
													}

												} catch (JSONException e) {
													e.printStackTrace();
												}

												// A transaction carrying only the slide animations
												// is committed, then the top entry is popped. The
												// drawer is unlocked afterwards.
												getFragmentManager().beginTransaction().setCustomAnimations(R.anim.abc_slide_in_bottom, 
														R.anim.abc_slide_out_bottom).commit();
												getFragmentManager().popBackStack();
												global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
											}else{
												// A reply with success other than "yes" closes the
												// dialog and asks the user to try again.
												pDialog1.hide();
												Toast.makeText(global_one.getInstance().bForAll, "Oops! Something bad happened... Please try again!", Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
											pDialog1.hide();
											// A missing success key or a data object that cannot
											// be parsed ends here with the internetError toast.
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
										}

									}

								};

								Response.ErrorListener errorListener1 = new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError volleyError) {
										String err = volleyError.toString();
										// Any Volley error, including a timeout after the retry,
										// closes the dialog and shows serverError.
										pDialog1.hide();
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
									}

								};

								JSONObject requestParams = new JSONObject();
								try {
									requestParams.put("sessionId", global_one.getInstance().session_id);
									requestParams.put("postId", global_one.getInstance().individual_post_id);
									// The clamps change iv directly. x is sent from the local x0
									// captured before this point, while y and width read iv.y0
									// after the clamp, and the response handler reads it again
									// later.
									if(iv.x0<0){
										iv.x0 = 0;
									}
									if(iv.y0<0){
										iv.y0 = 0;
									}
									requestParams.put("targetAction", "addRegion");
									// Server units again: every value is divided by
									// ratio_for_server. For example, a ratio of 1.5 turns x 300
									// into 200.0.
									requestParams.put("x", Float.toString((float)(x0/global_one.getInstance().ratio_for_server) - 0));
									requestParams.put("y", Float.toString((float)((float)(iv.y0)/global_one.getInstance().ratio_for_server) - 0));
									requestParams.put("length", Float.toString(((x1-x0)/global_one.getInstance().ratio_for_server)));
									requestParams.put("width", Float.toString((iv.y1-iv.y0)/global_one.getInstance().ratio_for_server));
									requestParams.put("title", ((TextView)root.findViewById(R.id.title_edit_textview)).getText().toString());
									// byUser is sent as a boolean, and it is also written into the
									// region JSON built when the reply arrives.
									requestParams.put("byUser", byUser);

								} catch (JSONException e) {
									e.printStackTrace();
								}
								JsonObjectRequest req1 = new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink, requestParams,
										listener1, errorListener1);
								// Same policy as the upload: 60 s first, then one retry at 120 s.
								req1.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60), 1, 1f));
								// Adding request to request queue
								AppController.getInstance().addToRequestQueue(req1, "json_obj_req_add_region");
							}
						}else{
							Toast.makeText(getActivity(), "Please add a Region...", Toast.LENGTH_SHORT).show();
						}
					}
				}
				
			});
		}

		return root;
	}
	
	/**
	 * Holds one filled slot while done runs: its caption and its x, y, length and height, already
	 * in server units. Done builds one per non-null slot, in slot order.
	 */
	class aRegionData{
		String caption;
		float x;
		float y;
		/**
		 * Horizontal size, sent as lengthN in the upload and as length in the region JSON.
		 */
		float length;
		/**
		 * Vertical size, sent as heightN in the upload but stored under the key width in the
		 * region JSON.
		 */
		float height;
	}

	/**
	 * Writes the bitmap as Rendato/Image<subName>.jpg under external storage at JPEG quality
	 * 100. Any existing file of that name is replaced, and any exception is only printed.
	 */
	public void saveBitmap(Bitmap bitmap,String subName) {
		// The folder sits at the top of external storage, not in app-private space.
		String root = Environment.getExternalStorageDirectory().toString();
	    File myDir = new File(root + "/Rendato");    
	    // The result of mkdirs is ignored. It returns false when the folder already exists, and
	    // the write below still goes ahead.
	    myDir.mkdirs();

	    // For example, with the server time T and subName T plus "cropped", the file is named
	    // Image, then T, then "cropped.jpg".
	    String fname = "Image"+ subName +".jpg";
	    File file = new File(myDir, fname);
	    if (file.exists ()){
	       file.delete (); 
	    }
	    try {
	           // The stream is closed only when compress and flush succeed. An exception skips
	           // close and goes to the catch.
	           FileOutputStream out = new FileOutputStream(file);
	           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	           out.flush();
	           out.close();
	    } catch (Exception e) {
	           e.printStackTrace();
	    }
	}

}

/*
 * Runs a guided version of the screen for marking an area on a photo. On creation it resets the
 * shared static drag coordinates on EditableImageViewTutorial, locks the title field and the Done
 * button, and starts an animated hand hint. It then decides whether the area is credited to the
 * user or to the page, loads the poster's picture, and wires the listeners. On Done the drawn
 * rectangle and title are checked, then turned into a region JSONObject that is pushed into
 * global_one and the visible region counter, and the fragment pops itself off the back stack.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_edit_mode_tutorial extends Fragment 
{
	ImageView drawer_hand;
	/**
	 * byUser decides the "byUser" flag written into the region JSON; showOptions decides whether
	 * tapping the small avatar opens the user/page picker at all.
	 */
	RelativeLayout edit_basic_info_container;
	LinearLayout the_boss;
	ImageView userOrPageImage = null;
	boolean byUser = true;
	boolean showOptions = false;
	ImageView sliced_image_in_front = null;
	ImageView blacki = null;

	public fragment_edit_mode_tutorial() 
	{
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		final View root = inflater.inflate(R.layout.fragment_edit_mode_tutorial, container, false);
		int send_image_id = global_one.getInstance().send_image_id;
		the_boss = (LinearLayout) root.findViewById(R.id.the_boss);
		edit_basic_info_container = (RelativeLayout) root.findViewById(R.id.edit_basic_info_container);
		final EditableImageViewTutorial iv = (EditableImageViewTutorial) root.findViewById(R.id.img_edit);
		sliced_image_in_front = (ImageView) root.findViewById(R.id.sliced_image_in_front);
		blacki = (ImageView) root.findViewById(R.id.blacki);
		// These coordinates are static, so they would keep the previous screen's drag; -1 is the
		// marker the Done handler reads as "no region drawn yet".
		EditableImageViewTutorial.x0 = -1;
		EditableImageViewTutorial.x1 = -1;
		EditableImageViewTutorial.y0 = -1;
		EditableImageViewTutorial.y1 = -1;
		((EditText)root.findViewById(R.id.title_edit_textview)).setEnabled(false);
		((EditText)root.findViewById(R.id.title_edit_textview)).setClickable(false);
		((Button)root.findViewById(R.id.add_region_done)).setEnabled(false);
		((Button)root.findViewById(R.id.add_region_done)).setClickable(false);
		((Button)root.findViewById(R.id.add_region_done)).setAlpha((float) 0.5);
		((ImageView)root.findViewById(R.id.editText1)).setAlpha((float) 0.5);

		((TextView)root.findViewById(R.id.areaYouWantToDiscuss)).setVisibility(0);
		((TextView)root.findViewById(R.id.areaYouWantToDiscuss)).setText(Html.fromHtml("Drag around Area you want to <b>discuss,hype</b> and <b>compare</b> in this photo"));

		drawer_hand = (ImageView) root.findViewById(R.id.drawer_hand);
		drawer_hand.setVisibility(0);
		
		// Moves the hand from (100,0) to (300,150) in pixels over 1000 ms after a 2000 ms delay; a
		// repeat count of -1 is Animation.INFINITE, so the hint loops until the view goes away.
		Animation mAnimation = new TranslateAnimation(100,300,0,150);
        mAnimation.setDuration(1000);
        mAnimation.setStartOffset(2000);
        mAnimation.setFillAfter(true);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        drawer_hand.setAnimation(mAnimation);
        drawer_hand.startAnimation(mAnimation);
		// The dark overlay is sized to a square of screen width, matching the image view height
		// set below.
		blacki.getLayoutParams().width = global_one.getInstance().screen_width;
		blacki.getLayoutParams().height = global_one.getInstance().screen_width;
		
		final ImageView iv1 = (ImageView) root.findViewById(R.id.com_writer_pic);
		userOrPageImage = (ImageView) root.findViewById(R.id.editText1);
		// Page attribution is offered only when the post's page id is non-blank, not "0", and
		// equal to the current page_id; in every other case the region goes in as the user with no
		// picker.
		if(global_one.getInstance().page_id_for_comments.length() > 0 && global_one.getInstance().page_id_for_comments.trim().length() > 0 &&
		global_one.getInstance().page_id_for_comments.equals("0")==false && 
		global_one.getInstance().page_id_for_comments.equals(global_one.getInstance().page_id)==true)
		{
		
			// A page without a picture URL cannot be shown in the picker, so it falls back to user
			// attribution.
			if(global_one.getInstance().page_dp_url.trim().length() > 0)
			{
				byUser = false;
				showOptions = true;
			}
			
			else
			{
				showOptions = false;
				byUser = true;
			}
		}
		else
		{
			showOptions = false;
			byUser = true;
		}
		iv.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
		View.OnClickListener com_ur_comment_img_listener = new View.OnClickListener()
		  {
			  public void onClick(View v)
			  {
				  // Builds a three-item dialog: index 0 is the page, 1 is the user, 2 is Cancel.
				  // The entry matching the current byUser value is drawn in red and the other in
				  // grey.
				  if(showOptions==true)
				  {
					  String t = "<font color='#999999'>"+global_one.getInstance().page_name+" (Page)</font>";
					  if(byUser==false)
					  {
						  t = "<font color='#fb3434'>"+global_one.getInstance().page_name+" (Page)</font>";
					  }
					  String tt = "<font color='#999999'>"+global_one.getInstance().firstName+" "+global_one.getInstance().lastName+" (User)</font>";
					  if(byUser==true)
					  {
						  tt = "<font color='#fb3434'>"+global_one.getInstance().firstName+" "+global_one.getInstance().lastName+" (User)</font>";
					  }
					  CharSequence colors[] = new CharSequence[] {Html.fromHtml(t), Html.fromHtml(tt), Html.fromHtml("Cancel")};
				   
						   AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
						   builder.setTitle(Html.fromHtml("<font color='#fb3434'>Add Area of interest as:</font>"));
						   builder.setItems(colors, new DialogInterface.OnClickListener() 
						   {
						       @Override
						       public void onClick(DialogInterface dialog, int item) 
						       {
						           // Choosing an entry swaps the avatar through Picasso, but only
						           // when a URL exists, and flips byUser; Cancel only closes the
						           // dialog.
						           if(item==1)
						           {
							           if(global_one.getInstance().user_image_url.length()>0)
									   {
										   Picasso.with(getActivity()).load(global_one.getInstance().user_image_url).fit().centerCrop().placeholder(R.drawable.dp)
					             	   	   .error(R.drawable.close).into(userOrPageImage);
									   }
						           	   byUser = true;
						           }
						           else if(item==0)
						           {
						        	   if(global_one.getInstance().page_dp_url.length()>0)
									   {
										   Picasso.with(getActivity()).load(global_one.getInstance().page_dp_url).fit().centerCrop().placeholder(R.drawable.dp)
					             	   	   .error(R.drawable.close).into(userOrPageImage);
									   }
						        	   byUser = false;
						           }
						           else if(item==2)
						           {
						        	   dialog.dismiss();
						           }
						       }
						   });
						   builder.show();
				  }
			  }
		  };
		  userOrPageImage.setOnClickListener(com_ur_comment_img_listener);
		  
		  
		
		((EditText)root.findViewById(R.id.title_edit_textview)).addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Shows how many of the 20 title characters are left, e.g. a 5-character title
				// shows "15".
				String res = String.valueOf(20-s.length());
				((TextView)root.findViewById(R.id.title_counter)).setText(res);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Done is enabled only for a title with non-space content, so "   " keeps the
				// button dimmed and inert.
				if(s.toString().trim().length()==0)
				{
					((Button)root.findViewById(R.id.add_region_done)).setEnabled(false);
					((Button)root.findViewById(R.id.add_region_done)).setClickable(false);
					((Button)root.findViewById(R.id.add_region_done)).setAlpha((float) 0.5);
				}
				else if(s.toString().trim().length() > 0)
				{
					((Button)root.findViewById(R.id.add_region_done)).setEnabled(true);
					((Button)root.findViewById(R.id.add_region_done)).setClickable(true);
					((Button)root.findViewById(R.id.add_region_done)).setAlpha(1);
				}
				
			}
			
		});
		((TextView)root.findViewById(R.id.com_writer_name)).setText(global_one.getInstance().name_of_status_maker);
		((TextView)root.findViewById(R.id.com_writer_name)).setTypeface(global_one.getInstance().robotoBold);
		((TextView)root.findViewById(R.id.com_writer_msg)).setText(global_one.getInstance().desc_of_status);
		((TextView)root.findViewById(R.id.com_writer_msg)).setTypeface(global_one.getInstance().robotoRegular);
		iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// send_image_to_add_bubble must already hold a BitmapDrawable, otherwise this cast throws
		// ClassCastException.
		iv.setImageBitmap(((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap());
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		String userDp = global_one.getInstance().some_user_profile_picture;
		if(userDp.contains("graph.facebook.com"))
		{
			// Take the Facebook id that follows the host and ask for the large picture
			int indexx = userDp.indexOf("graph.facebook.com");
			String fbId = "";
			// Starts 19 characters after the host match: the 18-character host plus the following
			// '/'. It copies up to the next '/', e.g. "…graph.facebook.com/12345/picture" gives
			// "12345".
			for(int i = indexx+19; i < userDp.length(); )
			{
				if(userDp.charAt(i) == '/')
					break;
				fbId+=String.valueOf(userDp.charAt(i));
				i++;
			}
			if(fbId.length() > 0)
			{
				userDp = "https://graph.facebook.com/"+fbId+"/picture?type=large";
			}
		}
		else 
		{
			// Other URLs are cut at the first ".jpg" and re-ended with "_250.jpg", dropping
			// anything after it, e.g. "a/b.jpg?v" becomes "a/b_250.jpg". URLs already containing
			// "_250.jpg" are left as they are.
			int indexx = userDp.indexOf(".jpg");
			if(indexx >= 0)
			{
				if(userDp.indexOf("_250.jpg") < 0)
				{
					userDp = userDp.substring(0, indexx) + "_250.jpg";
				}
			}
		}
		// Volley fills iv1 asynchronously and shows R.drawable.dp both while loading and on
		// failure.
		imageLoader.get(userDp,ImageLoader.getImageListener(iv1,
	                  R.drawable.dp, R.drawable.dp));
		
		View.OnClickListener the_boss_listener = new View.OnClickListener() 
		{

	       @Override
	       public void onClick(View v) 
	       {
	           
		       
	       }
		};
		// Attaching even a do-nothing listener makes both containers clickable.
		the_boss.setOnClickListener(the_boss_listener);
		edit_basic_info_container.setOnClickListener(the_boss_listener);
		root.findViewById(R.id.add_region_done).setOnClickListener(new View.OnClickListener() {

			   public void onClick(View v) {
				   // Only x is put in order here (x0 ≤ x1). y0 and y1 are used as stored, so a
				   // drag ending above its start gives a negative height and fails the size check
				   // below.
				   float x0,x1;
				   x0 = EditableImageViewTutorial.x0;
				   x1 = EditableImageViewTutorial.x1;
				   if(EditableImageViewTutorial.x0 > EditableImageViewTutorial.x1)
				   {
					   x1 = EditableImageViewTutorial.x0;
					   x0 = EditableImageViewTutorial.x1;
				   }
				   if(((TextView)root.findViewById(R.id.title_edit_textview)).length()==0 || ((TextView)root.findViewById(R.id.title_edit_textview)).getText().toString().trim().length()==
							   0 
						   )
				   {
					   Toast.makeText(getActivity(), "Please add a title", 0).show();
				   }
				   else {
					   
						   // Any coordinate still at -1 means no drag has happened since
						   // onCreateView reset them.
						   if (x0 == -1 || x1 == -1 || EditableImageViewTutorial.y0 == -1
								   || EditableImageViewTutorial.y1 == -1)
						   {
							   Toast.makeText(getActivity(), "Please add a Region...", 0)
									   .show();
						   }
						   else if ((x1 >= x0 && (x1 -x0 < 40*global_one.getInstance().device_density || EditableImageViewTutorial.y1-EditableImageViewTutorial.y0 < 40*global_one.getInstance().device_density))
								   || (x1 <= x0 &&  (x0 -x1 < 40*global_one.getInstance().device_density || EditableImageViewTutorial.y1-EditableImageViewTutorial.y0 < 40*global_one.getInstance().device_density)) ||
								   (int)(EditableImageViewTutorial.x0 - EditableImageViewTutorial.x1) == 0 ||
								   (int)(EditableImageViewTutorial.y0 - EditableImageViewTutorial.y1) == 0
								   ){
							   Toast.makeText(getActivity(), "Please add a valid Region", 0)
									   .show();
						   } else {
							   final ProgressDialog pDialog1 = new ProgressDialog(getActivity());
							   pDialog1.setMessage("Adding region...");
							   pDialog1.show();
							   
							   pDialog1.dismiss();
							   Toast.makeText(global_one.getInstance().bForAll,"Bubble added successfully..." , 0).show();
							   // These globals keep the region in screen pixels, while the JSON
							   // below is in server units.
							   global_one.getInstance().added_region_x = x0;
							   global_one.getInstance().added_region_y = EditableImageViewTutorial.y0;
							   global_one.getInstance().added_region_length = x1-x0;
							   global_one.getInstance().added_region_height = EditableImageViewTutorial.y1-EditableImageViewTutorial.y0;
							   
										try 
										{
											JSONObject post1_regions_no4 = new JSONObject();
											post1_regions_no4.put("id", "0");
											post1_regions_no4.put("byUser", byUser);
											post1_regions_no4.put("dateTime", global_one.getInstance().currentTime);
											// Every position and size is divided by
											// ratio_for_server and stored as a string. For
											// example, ratio 2 with x0=100 and x1=300 gives "x" =
											// "50.0" and "length" = "100.0". "length" holds the
											// horizontal span and "width" the vertical span.
											post1_regions_no4.put("length", Float.toString((x1-x0)/global_one.getInstance().ratio_for_server));
											post1_regions_no4.put("postId", global_one.getInstance().individual_post_id);
											post1_regions_no4.put("title", ((TextView)root.findViewById(R.id.title_edit_textview)).getText().toString());
											post1_regions_no4.put("x", Float.toString((x0)/global_one.getInstance().ratio_for_server));
											post1_regions_no4.put("y", Float.toString((EditableImageViewTutorial.y0)/global_one.getInstance().ratio_for_server - 0.0f));
											post1_regions_no4.put("creatorId", global_one.getInstance().user_id);
											post1_regions_no4.put("width", Float.toString((EditableImageViewTutorial.y1-EditableImageViewTutorial.y0)/global_one.getInstance().ratio_for_server));
											post1_regions_no4.put("firstName", global_one.getInstance().firstName);
											post1_regions_no4.put("lastName", global_one.getInstance().lastName);
											JSONObject likes = new JSONObject();
											likes.put("count", "0");
											JSONArray post1_taggedUsers = new JSONArray();
											post1_regions_no4.put("likes", likes);
											post1_regions_no4.put("taggedUsers", post1_taggedUsers);
											
											// The same likes object, with count "0", is stored
											// under "likes", "comments" and "tags", so all three
											// keys refer to one instance.
											post1_regions_no4.put("comments", likes);
											post1_regions_no4.put("tags", likes);
											
											if(global_one.getInstance().b != null)
											{
												global_one.getInstance().updatingRegionEveryWhere(global_one.getInstance().individual_post_id, post1_regions_no4, 0);
											}
											
											// The on-screen counter is updated only while an
											// individual post is open and its
											// notificationContainer exists. The counter is found
											// in that container's parent.
											if(global_one.getInstance().in_individual && global_one.getInstance().in_individual == true
													&& global_one.getInstance().notificationContainer != null)
											{
												FrameLayout parentii = (FrameLayout) global_one.getInstance().notificationContainer.getParent();
												if(parentii != null)
												{
													TextView regCount = (TextView) parentii.findViewById(R.id.regions_count);
													if(regCount != null){
														int cou = 0;
														if(global_one.getInstance().individual_regions_for_drawer != null)
															cou = global_one.getInstance().individual_regions_for_drawer.length();
														if(global_one.getInstance().individual_regions != null)
															cou = global_one.getInstance().individual_regions.length();
														// The new count comes from the counter's own text,
														// which must be a plain integer. A
														// NumberFormatException is not caught by the
														// JSONException handler.
														cou = Integer.valueOf(regCount.getText().toString());
														cou+=1;
														regCount.setText(String.valueOf(cou));
														
														if(global_one.getInstance().individual_regions != null && 
														global_one.getInstance().individual_regions_for_drawer != null)
														{
															// The new region is appended to individual_regions
															// only when both region arrays are present.
															global_one.getInstance().individual_regions.put(post1_regions_no4);
															int cou_regg = 0;
															cou_regg =  global_one.getInstance().individual_regions_for_drawer.length();
															cou_regg =  global_one.getInstance().individual_regions.length();
															cou_regg =  global_one.getInstance().individual_regions.length();
														}
													}
												}
												
											}
											
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
							   			
							   			getFragmentManager().beginTransaction().setCustomAnimations(
										  		            R.anim.abc_slide_in_bottom,R.anim.abc_slide_out_bottom
										  		           ).commit();
							   			// Popping the back stack returns to the screen that opened
							   			// this tutorial.
							   			getFragmentManager().popBackStack();
							   			// The static corner is clamped to non-negative values
							   			// after leaving, because the coordinates outlive this
							   			// fragment.
							   			if(EditableImageViewTutorial.x0 < 0)
							   				EditableImageViewTutorial.x0 = 0;
							   			if(EditableImageViewTutorial.y0 < 0)
							   				EditableImageViewTutorial.y0 = 0;
						   }
				   }
			}
		});
		return root;
	}
	
	
}

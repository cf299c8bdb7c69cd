/*
 * Shows one post's photo, fetched by post id with a single getFeed request, and lets the user zoom
 * into one of the regions marked on it. onCreateView inflates the layout, dims and disables the
 * add-region, regions and competitions controls, starts a spinner and posts the request. The reply
 * listener fills the header and enables those controls. It then loads the main picture through a
 * Picasso Target whose callback may call zoomingIntoRegion for the region named by the shared post
 * settings. zoomingIntoRegion crops that region into an overlay, scales the main image around a
 * pivot so the region is enlarged in place, and wires the like, comment, tag and share controls of
 * the region footer. Most state read elsewhere is written into the global_one singleton, so those
 * fields are filled before the code that reads them is triggered.
 */
package com.example.bh;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a single post. The views that onCreateView looks up are kept in fields so the
 * asynchronous network and image callbacks, and zoomingIntoRegion, can reach them after
 * onCreateView has returned. The static fields are shared by every instance of this fragment.
 */
public class fragment_individual extends Fragment{

	/**
	 * Latest getFeed reply, shared by all instances. onCreateView sets it to null before sending
	 * the request, and the reply listener stores the reply here before it checks success. The
	 * bubble click handlers set up in zoomingIntoRegion pass it to global_one's
	 * onClickIndividualbubble methods.
	 */
	static JSONObject response=null;
	public static int in_pic = 0;
	ImageView add_bubble;
	ImageView bubble1;
	ImageView bubble2;
	ImageView bubble3;
	
	public static ImageView awenawen;
    public static FrameLayout.LayoutParams params;
    
	public static int recent_feed_position_in_front=-1;
	public static int which_one=-1;
	
	Context context=null;	 
	/**
	 * Picasso target for the main picture, and later for the Facebook share image. It is kept in a
	 * field because Picasso holds targets only weakly, so a target held only by a local could be
	 * collected before its callback runs. Each new load assigns a fresh target here and replaces
	 * the previous one.
	 */
	Target loadtarget=null;
	Animation.AnimationListener listener1=null;
	/**
	 * Spinner animation, started in onCreateView. clearAnimation stops it when the image fails,
	 * when the image loads, on a JSON error and on a network error. A reply whose success value is
	 * not yes stops it in none of these ways.
	 */
	Animation rotation=null;
	ImageView loading=null;
	/**
	 * Dark overlays shown above and below the image while a region is zoomed. Their click
	 * listeners below do nothing, so taps on the dimmed area are consumed instead of reaching the
	 * views underneath.
	 */
	ImageView upper_black=null;
	ImageView lower_black=null;
	
	TextView regions_count;
	ImageView regions_img;
	
	ImageView competitions_icon=null;
	TextView competitions_counti=null;
	
	ImageView sliced_image;
	ImageView sliced_image_small;
	FrameLayout frame_extension_wali;
	RelativeLayout frame_ki_parent;
	ViewParent l123;
	
	List<status> items;
	/**
	 * Set to true when a Facebook share finds the publish_actions permission missing and starts a
	 * new permission request. The share action then returns without posting, so the user has to
	 * choose it again once the permission is granted.
	 */
	public boolean pendingPublishReauthorization=false;
	/**
	 * Permission list handed to Session.NewPermissionsRequest. Before asking, the share path scans
	 * the session's granted permissions for any entry containing publish_actions.
	 */
	public static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	public static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	List<comment> rowItems2;
	
	/**
	 * The reply's data array; element 0 is the post, and the handlers read its page object,
	 * regions and mainPic from it. The reply listener replaces it before any handler that reads it
	 * is attached, because those handlers are only installed in onBitmapLoaded and
	 * zoomingIntoRegion.
	 */
	JSONArray data = new JSONArray();
	private JSONArray the_profile = new JSONArray();
	String user_id = "";
	String data_img_url = "";
	String user_image_url = "";
	ListView listView;
	
	public static boolean in_comment_mode=false;
	public static boolean in_zoom_mode=false;
	public static boolean in_bubble_showing_mode=false;
	
	public static int my_position_in_feed_collection=0;
	
	TextView txtDesc;
	TextView regions_counter;
	TextView txtTitle;
	RoundedImageViewIndividual imageView = null;
	/**
	 * Main photo view. Its tag holds a numeric position, which the add-region, regions,
	 * competitions, comment and tag handlers parse with Integer.parseInt, so the tag must stay a
	 * number.
	 */
	MyImageViewIndividual data_img = null;
	
	TextView time;
	
	
	ImageView globe=null;
    ImageView comment_option;
    ImageView like_option;
    ImageView tagged;
    TextView liked_count_option;
    TextView tagged_count_option;
    TextView comments_count_option;
    
    
    Animation slide_in_left;
    Animation slide_out_right;
    
	/**
	 * Builds the view and starts the one network request; everything that depends on the post
	 * arrives later through the listeners defined here. The inflated view is returned at once,
	 * with the post-dependent controls dimmed and disabled and the spinner rotating. The context
	 * comes from global_one's b field, and the post id from global_one, so both must be set before
	 * the view is created.
	 */
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.status_individual, container, false);
		context = global_one.getInstance().b;
		// Stores this view's a_status layout in the shared singleton. A later onCreateView of any
		// instance overwrites it.
		global_one.getInstance().notificationContainer = (LinearLayout)v.findViewById(R.id.a_status);
		
		
		competitions_icon   = (ImageView)v.findViewById(R.id.competitions);
		competitions_counti = (TextView)v.findViewById(R.id.competitions_count);
		
		upper_black=(ImageView)v.findViewById(R.id.upper_black);
		lower_black=(ImageView)v.findViewById(R.id.lower_black);
		globe=(ImageView)v.findViewById(R.id.globe);
		// The globe stays hidden unless the reply marks the post as public.
		globe.setVisibility(View.GONE);

		// the black overlays swallow taps
		upper_black.setOnClickListener(new ImageView.OnClickListener()
		{
			public void onClick(View v) 
			{
				return;
			}	
			
		});
		
		lower_black.setOnClickListener(new ImageView.OnClickListener()
		{
			public void onClick(View v) 
			{
				return;
			}	
			
		});
		
		data_img=(MyImageViewIndividual)v.findViewById(R.id.img);
		imageView = (RoundedImageViewIndividual) v
				.findViewById(R.id.icon);
		txtDesc = (TextView) v.findViewById(R.id.desc);
		txtTitle = (TextView) v.findViewById(R.id.title);
		txtTitle.setTypeface(global_one.getInstance().robotoBold); 
		txtDesc.setTypeface(global_one.getInstance().robotoRegular);
		
		
		bubble1=(ImageView)v.findViewById(R.id.bubble1);
		bubble2=(ImageView)v.findViewById(R.id.bubble2);
		bubble3=(ImageView)v.findViewById(R.id.bubble3);
		add_bubble=(ImageView)v.findViewById(R.id.add_bubble);
		// The add-region button, and the regions and competitions controls further down, stay at
		// half opacity and inert until a successful reply, because their handlers read the post
		// data. The listener sets them back to alpha 1 and enables them.
		add_bubble.setClickable(false);
		add_bubble.setEnabled(false);
		add_bubble.setAlpha(0.5f);
		
		
		
		loading=(ImageView)v.findViewById(R.id.loading);
		
		listener1=new Animation.AnimationListener(){
			public void onAnimationStart(Animation animation) 
			{
				return;
			}
			public void onAnimationEnd(Animation animation)
			{	
			}
			public void onAnimationRepeat(Animation animation) 
			{	    
	    		return;
	    	}
		};
		
		
		 // The rotation is loaded with the shared context and runs on the loading image. Its
		 // listener does nothing, so only the clearAnimation calls in the callbacks stop it.
		 rotation = AnimationUtils.loadAnimation(global_one.getInstance().b, R.anim.rotation);
		 rotation.setAnimationListener(listener1);
		 loading.startAnimation(rotation);
		 
		 
		 regions_count=(TextView)v.findViewById(R.id.regions_count);		 
		 regions_count.setTypeface(global_one.getInstance().robotoRegular);
		 regions_img=(ImageView)v.findViewById(R.id.regions);	
			
		 regions_img.setClickable(false);
		 regions_img.setEnabled(false);
		 regions_img.setAlpha(0.5f);
		 
		 regions_count.setClickable(false);
		 regions_count.setEnabled(false);
		 regions_count.setAlpha(0.5f);
		 competitions_counti.setClickable(false);
		 competitions_counti.setEnabled(false);
		 competitions_counti.setAlpha(0.5f);
		 
		 competitions_icon.setClickable(false);
		 competitions_icon.setEnabled(false);
		 competitions_icon.setAlpha(0.5f);
		 
		 
		time=(TextView)v.findViewById(R.id.time);
		time.setTypeface(global_one.getInstance().robotoRegular);
		
		
		sliced_image=(ImageView)v.findViewById(R.id.sliced_image_in_front);
		sliced_image_small=(ImageView)v.findViewById(R.id.sliced_image);
		frame_ki_parent=(RelativeLayout)v.findViewById(R.id.fullscreen_content);
		
		
		// Makes the image view square. Its height is set to the screen width in pixels, since the
		// density term adds zero; for example it is 1080 on a 1080-pixel-wide screen. This matches
		// the screen_width by screen_width resize used when the picture is loaded.
		data_img.getLayoutParams().height=context.getResources().getDisplayMetrics().widthPixels + (int)(0 * context.getResources().getDisplayMetrics().density);
		// Position 0 for this single post. Handlers parse it and add total_photos_added_by_me to
		// it to build post_position.
		data_img.setTag(0);
		
		// Handles the getFeed reply; Volley delivers it on the main thread. Only a success value
		// of exactly yes fills the view. Any other value leaves the controls disabled and the
		// spinner running. A reply without a success field throws JSONException, which stops the
		// spinner and shows a toast.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() 
		{
			@Override
			public void onResponse(JSONObject response1) 
			{
				try 
				{
					// The raw reply is stored before success is checked, so the static field holds
					// even an unsuccessful reply.
					response = response1;
					
					String success = response1.getString("success");
					if(success.equals("yes"))
					{
						// Server time used as the reference point when timeConverter formats the
						// post's age just below.
						global_one.getInstance().currentTime = response1.optString("currentDateTime");
						data = response1.optJSONArray("data");
						
						// The same regions array object is stored in three shared fields, so all
						// three see any change made to it. zoomingIntoRegion and the auto-zoom
						// check read individual_regions.
						global_one.getInstance().individual_regions = response1.optJSONArray("data").optJSONObject(0).optJSONArray("regions");
						global_one.getInstance().individual_regions_for_drawer = response1.optJSONArray("data").optJSONObject(0).optJSONArray("regions");
						global_one.getInstance().allRegions = response1.optJSONArray("data").optJSONObject(0).optJSONArray("regions");
						
						
						time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime,response1.optJSONArray("data").optJSONObject(0).optString("dateTime")));
						 
						 
						add_bubble.setClickable(true);
						add_bubble.setEnabled(true);
						add_bubble.setAlpha(1f);
						
						
						
						regions_img.setClickable(true);
						regions_img.setEnabled(true);
						regions_img.setAlpha(1f);
						
						regions_count.setClickable(true);
						regions_count.setEnabled(true);
						regions_count.setAlpha(1f);
						
						competitions_icon.setClickable(true);
						competitions_icon.setEnabled(true);
						competitions_icon.setAlpha(1f);
						competitions_counti.setClickable(true);
						competitions_counti.setEnabled(true);
						competitions_counti.setAlpha(1f);
						
						// optBoolean returns false when the field is absent, so the globe then
						// stays hidden.
						if(response1.optJSONArray("data").optJSONObject(0).optBoolean("isPostPublic")==true)
						{
							globe.setVisibility(View.VISIBLE);
							
							globe.setAlpha(1f);
						}
						
						
						
						// Picks the header from the post's page object. With no page it shows the
						// author's first and last name and picture. With a followed page it shows
						// the page name and page picture. With an unfollowed page it shows "First
						// Last on PageName" with the page picture. The author's user object is
						// read in the first and third cases.
						if(response1.optJSONArray("data").optJSONObject(0).optJSONObject("page")==null) {
							// posted by a user: show the user's name and profile picture
							txtTitle.setText(response1.optJSONArray("data").optJSONObject(0).optJSONObject("user").optString("firstName")+" "+response1.optJSONArray("data").optJSONObject(0).optJSONObject("user").optString("lastName"));
				    		Picasso.with(context).load(response1.optJSONArray("data").optJSONObject(0).optJSONObject("user").optString("displayPic")).fit().into(imageView);
						}
						
						else if(response1.optJSONArray("data").optJSONObject(0).optJSONObject("page")!=null && response1.optJSONArray("data").optJSONObject(0).optJSONObject("page").optBoolean("isFollowing")==true){				
					    	// page post: use the page's picture
							txtTitle.setText(response1.optJSONArray("data").optJSONObject(0).optJSONObject("page").optString("name"));
				    		Picasso.with(context).load(response1.optJSONArray("data").optJSONObject(0).optJSONObject("page").optString("displayPicture")).fit().into(imageView);
						}
						
						else if(response1.optJSONArray("data").optJSONObject(0).optJSONObject("page")!=null && response1.optJSONArray("data").optJSONObject(0).optJSONObject("page").optBoolean("isFollowing")==false){
							txtTitle.setText(response1.optJSONArray("data").optJSONObject(0).optJSONObject("user").optString("firstName")+" "+response1.optJSONArray("data").optJSONObject(0).optJSONObject("user").optString("lastName")+" on "+response1.optJSONArray("data").optJSONObject(0).optJSONObject("page").optString("name"));
							Picasso.with(context).load(response1.optJSONArray("data").optJSONObject(0).optJSONObject("page").optString("displayPicture")).fit().into(imageView);
						}
						
						
						
						// Counts are shown as the text the server sent. The add-region handler
						// later compares regions_count's text with the string 6.
						txtDesc.setText(response1.optJSONArray("data").optJSONObject(0).optString("caption"));
						regions_count.setText(response1.optJSONArray("data").optJSONObject(0).optString("regionsCount"));
						competitions_counti.setText(response1.optJSONArray("data").optJSONObject(0).optString("competitionsCount"));
						
						
						// A new target is built for every reply, so the null check that follows
						// always passes at this point.
						loadtarget = null;
						if(loadtarget == null){
							loadtarget = new Target() {

					        @Override
					        public void onBitmapFailed(Drawable errorDrawable) {
					        	fragment_individual.this.loading.setVisibility(View.GONE);
					        	fragment_individual.this.loading.clearAnimation();
					        }

					        @Override
					        public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) 
					        {
					        	// Runs once the picture is decoded. It shows the bitmap, may zoom
					        	// straight into a region, stops the spinner, attaches the regions
					        	// and competitions handlers and unlocks the drawer, in that order.
					        	if(data_img!=null)
					        	{
					        		data_img.setImageBitmap(bmp);
					        		
					        		// open straight into the region this post points at
					        		if((global_one.getInstance().individual_post_type.equals("2") || global_one.getInstance().individual_post_type.equals("5") || global_one.getInstance().individual_post_type.equals("7") || global_one.getInstance().individual_post_type.equals("11") || global_one.getInstance().individual_post_type.equals("12"))  && !global_one.getInstance().individual_post_region_id.equals("0") && !global_one.getInstance().individual_post_region_id.equals("") && global_one.getInstance().individual_regions!=null && global_one.getInstance().individual_regions.length()>0)
					        		{
					        			int len=global_one.getInstance().individual_regions.length();
					        			for(int i=0;i<len;i++)
					        			{
					        				if(global_one.getInstance().individual_regions.optJSONObject(i).optString("id").equals(global_one.getInstance().individual_post_region_id))
					        				{
					        					// Maps the matching index to the bubble view passed
					        					// to zoomingIntoRegion. Indices 0 and 3 use bubble1,
					        					// 1 and 4 use bubble2, and 2 and 5 use bubble3; a
					        					// match at index 4, for example, calls
					        					// zoomingIntoRegion(bubble2, 4). A match at index 6
					        					// or later leaves the loop without zooming.
					        					if(i==0 || i==3)
					        					{
					        						zoomingIntoRegion(bubble1,i);   
					        						break;
					        					}
					        					
					        					if(i==1 || i==4)
					        					{
					        						zoomingIntoRegion(bubble2,i);   
					        						break;
					        					}
					        					
					        					if(i==2 || i==5)
					        					{
					        						zoomingIntoRegion(bubble3,i);   
					        						break;
					        					}
					        					break;
					        				}
					        			}
					        		}
					        		
					        		// The spinner is stopped after any auto-zoom, so it keeps
					        		// turning while zoomingIntoRegion does its layout work.
					        		fragment_individual.this.loading.setVisibility(View.GONE);
									fragment_individual.this.loading.clearAnimation();
					        		
					        		
					        		// Fills the shared fields the drawer reads, then calls
					        		// setCurrentItem(0) and open on global_one's b. The fields are
					        		// the post id, the page id (0 when the post has no page), the
					        		// image view and its bitmap size, type region, category 2 and
					        		// post_position. The BitmapDrawable cast relies on
					        		// setImageBitmap above having put a bitmap into the view.
					        		View.OnClickListener regions_list_opener_listener = new View.OnClickListener()
					    		    {

										public void onClick(View v) 
										{	
											global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
											global_one.getInstance().idForCompetitionPhoto = global_one.getInstance().individual_post_id;

											if(data.optJSONObject(0).optJSONObject("page")!=null)
											{
												global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
											}
											else
											{
												global_one.getInstance().page_id_for_comments = "0";
											}
									global_one.getInstance().send_image_id = data_img.getId();
									global_one.getInstance().send_image_to_add_bubble = data_img;
									global_one.getInstance().imgWidth = ((BitmapDrawable)data_img.getDrawable()).getBitmap().getWidth();
									global_one.getInstance().imgHeight = ((BitmapDrawable)data_img.getDrawable()).getBitmap().getHeight();
									global_one.getInstance().type_is_photo_or_region_for_comment = "region";
									global_one.getInstance().post_or_region_for_adding_comment = "2";
									// For example, tag 0 plus total_photos_added_by_me 3 gives
									// post_position 3.
									global_one.getInstance().post_position = Integer.parseInt(data_img.getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
									global_one.getInstance().targetCategoryForLikes = "2";
									global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
									global_one.getInstance().b.open();
										}
									
					    		    };
					    		    
					    		    regions_img.setOnClickListener(regions_list_opener_listener);
					    		    regions_count.setOnClickListener(regions_list_opener_listener);
							         
					    		    // Same shared setup as the regions handler. It also sets
					    		    // from_likes_or_comments to 0 and switches the drawer pager to
					    		    // item 1 instead of item 0.
					    		    View.OnClickListener competitions_list_opener_listener = new View.OnClickListener()
					    		    {

										public void onClick(View v) 
										{	
											
											global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
											global_one.getInstance().idForCompetitionPhoto = global_one.getInstance().individual_post_id;

											if(data.optJSONObject(0).optJSONObject("page")!=null)
											{
												global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
											}
											else
											{
												global_one.getInstance().page_id_for_comments = "0";
											}
									global_one.getInstance().send_image_id = data_img.getId();
									global_one.getInstance().send_image_to_add_bubble = data_img;
									global_one.getInstance().imgWidth = ((BitmapDrawable)data_img.getDrawable()).getBitmap().getWidth();
									global_one.getInstance().imgHeight = ((BitmapDrawable)data_img.getDrawable()).getBitmap().getHeight();
									global_one.getInstance().type_is_photo_or_region_for_comment = "region";
									global_one.getInstance().post_or_region_for_adding_comment = "2";
									global_one.getInstance().post_position = Integer.parseInt(data_img.getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
									global_one.getInstance().targetCategoryForLikes = "2";
									global_one.getInstance().from_likes_or_comments = 0;
									global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
									global_one.getInstance().b.open();
										}
									
					    		    };
					    		    
					    		    competitions_icon.setOnClickListener(competitions_list_opener_listener);
					    		    
					    		    competitions_counti.setOnClickListener(competitions_list_opener_listener);
							         
							         // The drawer is unlocked only after the picture has loaded,
							         // once the handlers that open it are in place.
							         global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					        	}
					        
					        }

					        @Override
					        public void onPrepareLoad(Drawable placeHolderDrawable) {}
						};
						}
					
										
						
						// Loads mainPic with a placeholder into the target, resized to a square of
						// screen_width on each side. The image view is square too, so the bitmap
						// and view sizes match, and the region crop in zoomingIntoRegion relies on
						// that ratio.
						String imageUrl=response1.optJSONArray("data").optJSONObject(0).optString("mainPic");
			    		Picasso.with(context).
			    		load(response1.optJSONArray("data").optJSONObject(0).optString("mainPic")).
			    		placeholder(R.drawable.placeholder).
			    		resize(global_one.getInstance().screen_width, global_one.getInstance().screen_width).
			    		into(loadtarget);
						
						// Header taps are consumed with no action.
						txtTitle.setOnClickListener(new View.OnClickListener() 
						{
							@Override
							public void onClick(View view) 
							{
							}
						});					
						
						
						
					// Walks three parents up from the button to the post's LinearLayout and reads
					// the regions count shown there. When that text is exactly 6 it refuses with a
					// toast, in line with the six region slots zoomingIntoRegion fills. Otherwise
					// it copies the caption, author picture, header title, image view and its
					// numeric tag into global_one and calls adapter_func3.
					v.findViewById(R.id.add_bubble).setOnClickListener(new View.OnClickListener() {					
						@Override
						public void onClick(View v) {
							LinearLayout llay1 = (LinearLayout) ((LinearLayout) v.getParent().getParent().getParent());
							
									TextView temptv = (TextView) llay1.findViewById(R.id.regions_count);
									if(temptv.getText().toString().equals("6"))
									{
										Toast.makeText(context, "Sorry no more regions can be created on this picture", Toast.LENGTH_SHORT).show();
									}
									else
									{
										
										MyImageViewIndividual to_send = (MyImageViewIndividual) ((LinearLayout) v.getParent().getParent().getParent()).findViewById(R.id.img);
										global_one.getInstance().desc_of_status = ((TextView)llay1.findViewById(R.id.desc)).getText().toString();
										global_one.getInstance().some_user_profile_picture = response1.optJSONArray("data").optJSONObject(0).optJSONObject("user").optString("displayPic");
										global_one.getInstance().name_of_status_maker = ((TextView)llay1.findViewById(R.id.title)).getText().toString(); 
										global_one.getInstance().send_image_id = to_send.getId();
										global_one.getInstance().send_image_to_add_bubble = to_send;
										global_one.getInstance().pic_no_for_add_region = Integer.parseInt(to_send.getTag().toString());
										int pic_no = global_one.getInstance().pic_no_for_add_region;
										global_one.getInstance().b.adapter_func3();
									}
								
							} 
						});
						}

				} catch (JSONException e) 
				{
					// A JSON failure stops the spinner. The controls dimmed in onCreateView stay
					// disabled.
					e.printStackTrace();
					fragment_individual.this.loading.setVisibility(View.GONE);
					fragment_individual.this.loading.clearAnimation();
					Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
				}

			}
		};

		// A network or server failure only stops the spinner and shows the shared internet error.
		// The post controls stay disabled and no retry is made.
		Response.ErrorListener errorListener = new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error) 
			{
				fragment_individual.this.loading.setVisibility(View.GONE);
				fragment_individual.this.loading.clearAnimation();
				Toast
						.makeText(
								global_one.getInstance().b,global_one.getInstance().internetError,
								Toast.LENGTH_SHORT).show();
			}
		};

		JSONObject requestParams = new JSONObject();

		try 
		{
			// Cleared before the new request, so code reading the static reply while this request
			// is in flight sees null rather than another post's reply.
			response=null;
			// Request body: the session id, the getFeed action and the post id, all taken from
			// global_one.
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "getFeed");
			requestParams.put("postId", global_one.getInstance().individual_post_id);

		} catch (JSONException e) {

			e.printStackTrace();

		}

		// POST to the shared mainLink, queued with a fixed tag through AppController.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,global_one.getInstance().mainLink, requestParams, listener, errorListener);

		AppController.getInstance().addToRequestQueue(jsonRequest,
				"json_obj_req_pro1");
		
		return v;

	}
	/**
	 * Decodes Base64 text using the DEFAULT flags, then decodes the bytes as an image. Returns
	 * null when the text is not valid Base64, since the exception is caught, and also when
	 * BitmapFactory cannot decode the bytes.
	 */
	public Bitmap StringToBitMap(String encodedString) 
	{
		try 
		{
				byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
				return bitmap;
		} 
		catch (Exception e) 
		{
				e.getMessage();
				return null;
		}
	}
	
	/**
	 * Zooms the main image into region regionIndex (0 to 5) of individual_regions. v is the bubble
	 * view; its parent FrameLayout must also hold the image frame, footer, title text and overlay.
	 * It always rebuilds the six region rectangles and dims the screen. Only while like_option is
	 * fully transparent does it also crop the region, pick scale factors and pivots, place the
	 * overlay and title over the enlarged region, and fill the footer and shared ids.
	 */
	public void zoomingIntoRegion(final ImageView v,final int regionIndex)
	{		
		
		int total_regions = global_one.getInstance().individual_regions.length();
		
		bubble_data_individual b1 = new bubble_data_individual();
		bubble_data_individual b2 = new bubble_data_individual();
		bubble_data_individual b3 = new bubble_data_individual();
		bubble_data_individual b4 = new bubble_data_individual();
		bubble_data_individual b5 = new bubble_data_individual();
		bubble_data_individual b6 = new bubble_data_individual();
		
		// unused slots stay off-screen
		b1.x = -200;
		b2.x = -200;
		b3.x = -200;
		b4.x = -200;
		b5.x = -200;
		b6.x = -200;
		b1.length = 4;
		b2.length = 4;
		b3.length = 4;
		b4.length = 4;
		b5.length = 4;
		b6.length = 4;		
		// The shared list is rebuilt from scratch each call and always ends up with exactly six
		// entries, in slot order 0 to 5.
		global_one.getInstance().bubblesIndividual.clear();
		global_one.getInstance().bubblesIndividual.add(b1);
		global_one.getInstance().bubblesIndividual.add(b2);
		global_one.getInstance().bubblesIndividual.add(b3);
		global_one.getInstance().bubblesIndividual.add(b4);
		global_one.getInstance().bubblesIndividual.add(b5);
		global_one.getInstance().bubblesIndividual.add(b6);
		
		// Converts each server rectangle to view pixels by multiplying by ratio_for_server; the
		// server's width field becomes the slot's height. For example, x 100 with a ratio of 3.375
		// gives 337.5. Regions past index 5 are ignored. Each value must parse as a float,
		// otherwise Float.parseFloat throws NumberFormatException, which is not caught here.
		for(int i=0;i<total_regions;i++)
		{
					if(i==0)
					{
						b1.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server;
						b1.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server;
						b1.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server;
						b1.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server;
						global_one.getInstance().bubblesIndividual.set(0, b1);
					}
					else if(i==1)
					{
						b2.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server;
						b2.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server;
						b2.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server;
						b2.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server;
						global_one.getInstance().bubblesIndividual.set(1, b2);
					}
					else if(i==2)
					{
						float ratio_for_server = global_one.getInstance().ratio_for_server;
						float device_density = global_one.getInstance().device_density;
						b3.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server;
						b3.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server;
						b3.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server;
						b3.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server;
						global_one.getInstance().bubblesIndividual.set(2, b3);
					}
					else if(i==3)
					{
						b4.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server;
						b4.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server;
						b4.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server;
						b4.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server;
						global_one.getInstance().bubblesIndividual.set(3, b4);
					}
					else if(i==4)
					{
						b5.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server;
						b5.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server;
						b5.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server;
						b5.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server;
						global_one.getInstance().bubblesIndividual.set(4, b5);
					}
					else if(i==5)
					{	
						b6.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server;
						b6.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server;
						b6.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server;
						b6.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server;
						global_one.getInstance().bubblesIndividual.set(5, b6);
					}
			}
		
		 // Every view below is found inside the bubble's parent. The image frame's first child is
		 // taken as the main image, and its second child as the black layer used further down.
		 final FrameLayout all_parent = (FrameLayout)v.getParent();
		 FrameLayout flv = (FrameLayout)all_parent.findViewById(R.id.frame_extend_wala_inner1);   //yeh wahi frame layout h jiski iv.getParent() mein daal rha hu 
		 final FrameLayout parent_of_main_img = flv;
		 final FrameLayout the_parent;
		 final MyImageViewIndividual iv = (MyImageViewIndividual)parent_of_main_img.getChildAt(0); 
		 final FrameLayout fl = (FrameLayout) parent_of_main_img.getParent();
		 final FrameLayout inner_fl=parent_of_main_img;
		 the_parent = all_parent;
		 final FrameLayout frag_ka_main_parent=all_parent;	
		 final TextView bubble1_title_text=(TextView)frag_ka_main_parent.findViewById(R.id.bubble_title_text);
		 final RelativeLayout arrows_container=(RelativeLayout)frag_ka_main_parent.findViewById(R.id.arrows_container);
		 final TextView view=(TextView)frag_ka_main_parent.findViewById(R.id.regions_counter1);
		 final LinearLayout region_footer_container=(LinearLayout)frag_ka_main_parent.findViewById(R.id.region_footer_container);
		 
		 // Places the footer just below the image: the frame's y, plus the inner frame's top, plus
		 // the image height. For example, 280 + 0 + 1080 = 1360.
		 region_footer_container.setY((int)(fl.getY()+ inner_fl.getTop() + 0*global_one.getInstance().device_density) + (int)iv.getHeight());
		 
		 	// The bubble is disabled so a second tap cannot start another zoom while this one is
		 	// being set up.
		 	v.setClickable(false);
		 	v.setEnabled(false);
		 	
		 	// darken the screen above and below the image
		 	if(upper_black!=null)
			{
				upper_black.setAlpha(0f);
				upper_black.setVisibility(View.VISIBLE);
				upper_black.animate().setStartDelay(100).setDuration(400).alpha(0.9f);
				// The upper overlay reaches 10 dp past the frame's y; the lower one fills the rest
				// of the screen below the image. With the frame at y 280, density 3, device_height
				// 1920, status bar 75 and image height 1080, upper is 310 and lower is 1920 - 75 -
				// 310 - 1080 = 455.
				int upper_height=(int)(fl.getY() + 10*global_one.getInstance().device_density);
				upper_black.getLayoutParams().height=(int)upper_height;
				lower_black.setAlpha(0f);
				lower_black.setVisibility(View.VISIBLE);
				lower_black.animate().setStartDelay(100).setDuration(400).alpha(0.9f);
				int lower_height=(int) (global_one.getInstance().device_height-global_one.getInstance().statusBarHeight-upper_height-(int)iv.getHeight());
				lower_black.getLayoutParams().height=(int)lower_height;
			}
		 
		 	// With an offset of zero, the region index and the slot index in bubblesIndividual are
		 	// the same number.
		 	final int bubbles_offset = 0;
		 // which_region is read later by the share-to-chooser menu item to pick this region's
		 // title.
		 global_one.getInstance().which_region=regionIndex+bubbles_offset; 	
		 	
		 // The drawer adapter is told its data changed, so its pages are rebuilt and can see the
		 // new which_region.
		 if(global_one.getInstance().mPagerAdapterDrawer!=null)
	    	 global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
		 
		 
			ImageView fb=(ImageView)frag_ka_main_parent.findViewById(R.id.fb);
			
			// The footer row holding the share button is made visible. Its controls are still at
			// whatever alpha they had, and the handlers below check that alpha.
			RelativeLayout fb_ka_parent=(RelativeLayout)fb.getParent();
			fb_ka_parent.setVisibility(View.VISIBLE);
			
		 like_option= (ImageView) frag_ka_main_parent.findViewById(R.id.liked);
		 comment_option= (ImageView) frag_ka_main_parent.findViewById(R.id.comments);
		 liked_count_option=(TextView) frag_ka_main_parent.findViewById(R.id.liked_count);
		 
		 
		 tagged_count_option=(TextView) frag_ka_main_parent.findViewById(R.id.tags_count);
		 comments_count_option=(TextView) frag_ka_main_parent.findViewById(R.id.comments_count);
		 
		 tagged=(ImageView)frag_ka_main_parent.findViewById(R.id.tagged);
		 
		 // Three cases, chosen by the button's state. Fully transparent means the footer is
		 // hidden, so the tap is passed on to the main image as a synthetic down and up. A false
		 // tag means not yet liked, so an addLike request is sent. Any other tag sends deleteLike.
		 // The button is dimmed and disabled while a request runs, and is re-enabled on success,
		 // on a failed reply, on a JSON error and on a network error.
		 like_option.setOnClickListener(new View.OnClickListener() 
		 {
		 		public void onClick(View v) 
		 		{
		 			final ImageView iv_this=(ImageView)v;
		 				if(iv_this.getAlpha()==0)
					    {  	    	
		 					// control is hidden: pass the tap on to the main image
							long downTime = (long)SystemClock.uptimeMillis();
					    	 long eventTime = (long)SystemClock.uptimeMillis() + 10;      	    	 
							int metaState = 0;    	
							float x = (float)1234;
							float y = (float)0;
							MotionEvent motionEvent_down = MotionEvent.obtain(
									    downTime, 
									    eventTime, 
									    MotionEvent.ACTION_DOWN, 
									    x, 
									    y, 
									    metaState
									);
							
							MotionEvent motionEvent_up = MotionEvent.obtain(
									    downTime, 
									    eventTime, 
									    MotionEvent.ACTION_UP, 
									    x, 
									    y, 
									    metaState
									);
							  
							iv.dispatchTouchEvent(motionEvent_down);
							
							iv.dispatchTouchEvent(motionEvent_up);
							motionEvent_down.recycle();
							motionEvent_up.recycle();
					    }
					    else if(iv_this.getTag().equals(false))
						 {	 
		 					iv_this.setAlpha(0.7f);
		 					iv_this.setClickable(false);
		 					iv_this.setEnabled(false);
		 					// the user manages this post's page: ask whether to like as page or as user
		 					if(fragment_individual.this.data.optJSONObject(0).optJSONObject("page")!=null && fragment_individual.this.data.optJSONObject(0).optJSONObject("page").optString("pageId").length()>0 && fragment_individual.this.data.optJSONObject(0).optJSONObject("page").optString("pageId").trim().length()>0 && !fragment_individual.this.data.optJSONObject(0).optJSONObject("page").optString("pageId").equals("0") && fragment_individual.this.data.optJSONObject(0).optJSONObject("page").optString("pageId").equals(global_one.getInstance().page_id) && global_one.getInstance().page_dp_url.trim().length()>0)
							{
			 						String pageOption="<font color='#000000'>"+global_one.getInstance().page_name+" (Page)"+"</font>";
			 						String userOption="<font color='#000000'>"+global_one.getInstance().firstName+" "+global_one.getInstance().lastName+" (User)"+"</font>";
			 				 		// The item index decides the request. Index 0 likes as the
			 				 		// page with byUser false, index 1 likes as the user with
			 				 		// byUser true, and index 2 is Cancel, which restores the
			 				 		// button. Dismissing the dialog with back runs the cancel
			 				 		// listener, which also restores the button.
			 				 		CharSequence items[] = {Html.fromHtml(pageOption),Html.fromHtml(userOption),Html.fromHtml("Cancel")};
			 				 		AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
			 				 		builder.setTitle((Html.fromHtml("<font color='#fb3434'>Hype as:</font>")));
			 	            		
			 				 		builder.setItems(items, new DialogInterface.OnClickListener() {
			 				        @Override
			 				        public void onClick(DialogInterface dialog, int item) {

			 				        	if(item==1)
			 				        	{
			 				        		iv_this.setAlpha(0.7f);
			 				        		iv_this.setClickable(false);
			 				        		iv_this.setEnabled(false);
			 				        		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() 
			 								{
			 									@Override
			 									public void onResponse(JSONObject response) 
			 									{	
			 										try 
			 										{
			 											String success = response
			 													.getString("success");
			 											if (success.equals("yes")) {
			 												global_one.getInstance().currentTime = response.optString("currentDateTime");
			 												
			 												iv_this.animate().setDuration(100).alpha(1f);
							 								iv_this.setBackgroundResource(R.drawable.liked_blue);
							 								iv_this.setTag(true);
							 								iv_this.setClickable(true);
				 											iv_this.setEnabled(true);
				 											
			 												// The new count is the label's current number plus
			 												// one, so 7 becomes 8. The label must hold an
			 												// integer, because only JSONException is caught
			 												// around this parse.
			 												int counti = Integer.parseInt(liked_count_option.getText().toString())+1;
			 												liked_count_option.setText(String.valueOf(counti));
			 												
			 												// Called only after a successful reply, with the
			 												// post id and the region id that zoomingIntoRegion
			 												// stored in idForLikes.
			 												global_one.getInstance().updatingLikeOnRegionEveryWhere(global_one.getInstance().individual_post_id, global_one.getInstance().idForLikes);
			 											} 
			 											else 
			 											{
			 												iv_this.animate().setDuration(100).alpha(1f);
			 												iv_this.setClickable(true);
			 												iv_this.setEnabled(true);
			 												Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
			 											}

			 										} catch (JSONException e) {
			 											e.printStackTrace();
			 											iv_this.animate().setDuration(100).alpha(1f);
			 											iv_this.setClickable(true);
			 											iv_this.setEnabled(true);
			 											Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
			 										}

			 									}
			 								};

			 								Response.ErrorListener errorListener = new Response.ErrorListener() 
			 								{
			 									@Override
			 									public void onErrorResponse(VolleyError error) 
			 									{
			 										iv_this.animate().setDuration(100).alpha(1f);
													 iv_this.setClickable(true);
													 iv_this.setEnabled(true);
			 										Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
			 									}
			 								};

			 								JSONObject requestParams = new JSONObject();
			 											try 
			 											{
			 												requestParams.put("sessionId",global_one.getInstance().session_id);
			 												requestParams.put("targetAction", "addLike");
			 												requestParams.put("byUser", true);
			 												requestParams.put("targetCategory","2");
			 												requestParams.put("targetId", global_one.getInstance().idForLikes);
			 											} catch (JSONException e) 
			 											{
			 												e.printStackTrace();
			 											}

			 										JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,global_one.getInstance().mainLink, requestParams,	listener, errorListener);
			 										AppController.getInstance().addToRequestQueue(jsonRequest,"json_obj_req_notifications_count");
			 				        	}
			 					        else if(item==0)
						        		{
			 					        	iv_this.setAlpha(0.7f);
			 				        		iv_this.setClickable(false);
			 				        		iv_this.setEnabled(false);
						        			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() 
		 									{
		 										@Override
		 										public void onResponse(JSONObject response) 
		 										{	
		 											try 
		 											{
		 												String success = response
		 														.getString("success");
		 												if (success.equals("yes")) {
		 													global_one.getInstance().currentTime = response.optString("currentDateTime");
		 													
		 													iv_this.animate().setDuration(100).alpha(1f);
		 													iv_this.setBackgroundResource(R.drawable.liked_blue);
									 								iv_this.setTag(true);
									 								iv_this.setClickable(true);
						 											iv_this.setEnabled(true);
						 														
									 						int counti = Integer.parseInt(liked_count_option.getText().toString())+1;
									 						liked_count_option.setText(String.valueOf(counti));
									 												
									 						global_one.getInstance().updatingLikeOnRegionEveryWhere(global_one.getInstance().individual_post_id, global_one.getInstance().idForLikes);
		 												} 
		 												else 
		 												{
		 													iv_this.animate().setDuration(100).alpha(1f);
		 													iv_this.setClickable(true);
		 													iv_this.setEnabled(true);
		 													Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
		 												}

		 											} catch (JSONException e) {
		 												e.printStackTrace();
		 												iv_this.animate().setDuration(100).alpha(1f);
		 												iv_this.setClickable(true);
		 												iv_this.setEnabled(true);
		 												Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
		 											}

		 										}
		 									};

		 									Response.ErrorListener errorListener = new Response.ErrorListener() 
		 									{
		 										@Override
		 										public void onErrorResponse(VolleyError error) 
		 										{
		 											iv_this.animate().setDuration(100).alpha(1f);
														 iv_this.setClickable(true);
														 iv_this.setEnabled(true);
		 											Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
		 										}
		 									};

		 									JSONObject requestParams = new JSONObject();
		 												try 
		 												{
		 													requestParams.put("sessionId",global_one.getInstance().session_id);
		 													requestParams.put("targetAction", "addLike");
		 													requestParams.put("targetCategory","2");
		 													requestParams.put("byUser", false);
		 													requestParams.put("targetId", global_one.getInstance().idForLikes);
		 												} catch (JSONException e) 
		 												{
		 													e.printStackTrace();
		 												}

		 											JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,global_one.getInstance().mainLink, requestParams,	listener, errorListener);
		 											AppController.getInstance().addToRequestQueue(jsonRequest,	"json_obj_req_notifications_count");
		 									
						        		}
					        			else if(item==2)
			 				        	{
			 				        		iv_this.setAlpha(1f);
			 				        		iv_this.setClickable(true);
			 				        		iv_this.setEnabled(true);
			 				        		dialog.dismiss();
			 				        	}	
			 				        }
			 				        
			 				        });

			 				        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			 				        	@Override
			 				        	public void onCancel(DialogInterface dialog) {
			 				        		iv_this.setAlpha(1f);
			 				        		iv_this.setClickable(true);
			 				        		iv_this.setEnabled(true);
			 				        	}
			 				        });
			 				        AlertDialog alert = builder.show();
			 	}
							else
							{
								Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() 
					 				{
					 					@Override
					 					public void onResponse(JSONObject response) 
					 					{	
					 						try 
					 						{
					 							String success = response
					 									.getString("success");
					 							if (success.equals("yes")) {
					 								global_one.getInstance().currentTime = response.optString("currentDateTime");
					 								
					 								iv_this.animate().setDuration(100).alpha(1f);
 													iv_this.setBackgroundResource(R.drawable.liked_blue);
					 								iv_this.setTag(true);
					 								iv_this.setClickable(true);
		 											iv_this.setEnabled(true);
		 											
					 								int counti = Integer.parseInt(liked_count_option.getText().toString())+1;
					 								liked_count_option.setText(String.valueOf(counti));
					 												
					 								global_one.getInstance().updatingLikeOnRegionEveryWhere(global_one.getInstance().individual_post_id, global_one.getInstance().idForLikes);
					 							} 
					 							else 
					 							{
					 								iv_this.animate().setDuration(100).alpha(1f);
					 								iv_this.setClickable(true);
					 								iv_this.setEnabled(true);
					 								Toast.makeText(context, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
					 							}

					 						} catch (JSONException e) {
					 							e.printStackTrace();
					 							iv_this.animate().setDuration(100).alpha(1f);
					 							iv_this.setClickable(true);
					 							iv_this.setEnabled(true);
					 							Toast.makeText(context, "Catch error", Toast.LENGTH_SHORT).show();
					 						}

					 					}
					 				};

					 				Response.ErrorListener errorListener = new Response.ErrorListener() 
					 				{
					 					@Override
					 					public void onErrorResponse(VolleyError error) 
					 					{
					 						iv_this.animate().setDuration(100).alpha(1f);
											 iv_this.setClickable(true);
											 iv_this.setEnabled(true);
					 						Toast.makeText(context, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
					 					}
					 				};

					 				JSONObject requestParams = new JSONObject();
					 							try 
					 							{
					 								requestParams.put("sessionId",global_one.getInstance().session_id);
					 								requestParams.put("targetAction", "addLike");
					 								requestParams.put("targetCategory","2");
					 								requestParams.put("targetId", global_one.getInstance().idForLikes);
					 							} catch (JSONException e) 
					 							{
					 								e.printStackTrace();
					 							}

					 						JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,global_one.getInstance().mainLink, requestParams,	listener, errorListener);
					 						AppController.getInstance().addToRequestQueue(jsonRequest,	"json_obj_req_notifications_count");
							}
		 				}
					    
					else
					{
						// Tag true: unlike. On success the button goes back to the plain liked
						// drawable, the tag becomes false and the count drops by one, so 8 becomes
						// 7.
						iv_this.setAlpha(0.7f);
		 				iv_this.setClickable(false);
		 				iv_this.setEnabled(false);
		 			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() 
		 			{
		 				@Override
		 				public void onResponse(JSONObject response) 
		 				{	
		 					try 
		 					{
		 						String success = response
		 								.getString("success");
		 						if (success.equals("yes")) {
		 							global_one.getInstance().currentTime = response.optString("currentDateTime");
		 							
		 							iv_this.animate().setDuration(100).alpha(1f);
	 								iv_this.setBackgroundResource(R.drawable.liked);
	 								iv_this.setTag(false);
	 								iv_this.setClickable(true);
 									iv_this.setEnabled(true);
 									
									int counti = Integer.parseInt(liked_count_option.getText().toString())-1;
 									liked_count_option.setText(String.valueOf(counti));
 									
 									global_one.getInstance().updatingLikeOnRegionEveryWhere(global_one.getInstance().individual_post_id, global_one.getInstance().idForLikes);
		 						} 
		 						else 
		 						{
		 							iv_this.animate().setDuration(100).alpha(1f);
 									iv_this.setClickable(true);
 									iv_this.setEnabled(true);
		 							Toast.makeText(context, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
		 						}

		 					} catch (JSONException e){
		 						e.printStackTrace();
		 						iv_this.setAlpha(1f);
 								iv_this.setClickable(true);
 								iv_this.setEnabled(true);
		 						Toast.makeText(context, "Catch error", Toast.LENGTH_SHORT).show();
		 					}

		 				}
		 			};

		 			Response.ErrorListener errorListener = new Response.ErrorListener() 
		 			{
		 				@Override
		 				public void onErrorResponse(VolleyError error) 
		 				{
		 					iv_this.animate().setDuration(100).alpha(1f);
							 iv_this.setClickable(true);
							 iv_this.setEnabled(true);
		 					Toast.makeText(context, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
		 				}
		 			};

		 			JSONObject requestParams = new JSONObject();
		 						try 
		 						{
		 							requestParams.put("sessionId",global_one.getInstance().session_id);
		 							requestParams.put("targetAction", "deleteLike");
		 							requestParams.put("targetCategory","2");
		 							requestParams.put("targetId", global_one.getInstance().idForLikes);
		 						} catch (JSONException e) {
		 							e.printStackTrace();
		 						}

		 					JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,global_one.getInstance().mainLink, requestParams,	listener, errorListener);
		 					AppController.getInstance().addToRequestQueue(jsonRequest,	"json_obj_req_notifications_count");
						}
		 		}
		  });
		 
		 // When the label is visible, it fills the shared fields and calls open on global_one's b.
		 // The fields are the comment mode flag, post and page ids, allRegions pointing to the
		 // same array as individual_regions, the image view and its bitmap size, type region,
		 // category 2, post_position and from_likes_or_comments 0. When the label is fully
		 // transparent, the tap goes to the main image instead.
		 liked_count_option.setOnClickListener(new View.OnClickListener()
		    {
							
							public void onClick(View v) 
							{
							  	TextView iv_this=(TextView)v;
							  	if(iv_this.getAlpha()==0)
							    {  	    	
									long downTime = (long)SystemClock.uptimeMillis();
							    	 long eventTime = (long)SystemClock.uptimeMillis() + 10;      	    	 
									int metaState = 0;    	
									float x = (float)1234;
									float y = (float)0;
									MotionEvent motionEvent_down = MotionEvent.obtain(
											    downTime, 
											    eventTime, 
											    MotionEvent.ACTION_DOWN, 
											    x, 
											    y, 
											    metaState
											);
									
									MotionEvent motionEvent_up = MotionEvent.obtain(
											    downTime, 
											    eventTime, 
											    MotionEvent.ACTION_UP, 
											    x, 
											    y, 
											    metaState
											);
									  
									iv.dispatchTouchEvent(motionEvent_down);
									
									iv.dispatchTouchEvent(motionEvent_up);
									motionEvent_down.recycle();
									motionEvent_up.recycle();
							    }
							     
							  	else
							  	{
					    			customListViewAdapter.in_comment_mode=true;						    			
					    			global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
					    			data.optJSONObject(0).optJSONObject("page");
					    			
					    			if(data.optJSONObject(0).optJSONObject("page")!=null)
									{
										global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
									}
									else
									{
										global_one.getInstance().page_id_for_comments = "0";
									}
									
					    			
					    			global_one.getInstance().allRegions = new JSONArray();
					    			global_one.getInstance().allRegions = global_one.getInstance().individual_regions;
					
									global_one.getInstance().send_image_id = iv.getId();
									global_one.getInstance().send_image_to_add_bubble = iv;
									
									global_one.getInstance().imgWidth = ((BitmapDrawable)iv.getDrawable()).getBitmap().getWidth();
									global_one.getInstance().imgHeight = ((BitmapDrawable)iv.getDrawable()).getBitmap().getHeight();
									
									global_one.getInstance().type_is_photo_or_region_for_comment = "region";
									
									global_one.getInstance().post_or_region_for_adding_comment = "2";
									global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
									global_one.getInstance().targetCategoryForLikes = "2";
									
									global_one.getInstance().from_likes_or_comments=0;																			
									global_one.getInstance().b.open();
							  	}
							}
		    });
    
    	
		    // Same shared setup as the likes label, but with from_likes_or_comments 1 and
		    // test_drawer 1. A fully transparent button passes the tap on to the main image
		    // instead.
		    comment_option.setOnClickListener(new View.OnClickListener() {					
			     public void onClick(View v) 
			     {
				  ImageView iv_this=(ImageView)v;
				  if(iv_this.getAlpha()==0)
				    {  	    	
						long downTime = (long)SystemClock.uptimeMillis();
				    	 long eventTime = (long)SystemClock.uptimeMillis() + 10;      	    	 
						int metaState = 0;    	
						float x = (float)1234;
						float y = (float)0;
						MotionEvent motionEvent_down = MotionEvent.obtain(
								    downTime, 
								    eventTime, 
								    MotionEvent.ACTION_DOWN, 
								    x, 
								    y, 
								    metaState
								);
						
						MotionEvent motionEvent_up = MotionEvent.obtain(
								    downTime, 
								    eventTime, 
								    MotionEvent.ACTION_UP, 
								    x, 
								    y, 
								    metaState
								);
						  
						iv.dispatchTouchEvent(motionEvent_down);
						
						iv.dispatchTouchEvent(motionEvent_up);
						motionEvent_down.recycle();
						motionEvent_up.recycle();
				    }
				    else
				    {
				    	customListViewAdapter.in_comment_mode=true;					    				
		    			global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
		    			if(data.optJSONObject(0).optJSONObject("page")!=null)
						{
							global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
						}
						else
						{
							global_one.getInstance().page_id_for_comments = "0";
						}
		    			
		    			global_one.getInstance().allRegions = new JSONArray();
		    			global_one.getInstance().allRegions = global_one.getInstance().individual_regions;
						
		    			global_one.getInstance().send_image_id = iv.getId();
		    			global_one.getInstance().send_image_to_add_bubble = iv;
		    			
		    			global_one.getInstance().imgWidth = ((BitmapDrawable)iv.getDrawable()).getBitmap().getWidth();
		    			global_one.getInstance().imgHeight = ((BitmapDrawable)iv.getDrawable()).getBitmap().getHeight();
		    			
		    			global_one.getInstance().type_is_photo_or_region_for_comment = "region";
		    			
		    			global_one.getInstance().post_or_region_for_adding_comment = "2";
		    			global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
		    			global_one.getInstance().targetCategoryForLikes = "2";
		    			
		    			global_one.getInstance().from_likes_or_comments=1;
		    			global_one.getInstance().test_drawer=1;						    			
		    			global_one.getInstance().b.open();	
				    }
			     	
								
			     }
			});
    	
		    // The comment count label has no logic of its own; it replays a click on the comment
		    // button.
		    comments_count_option.setOnClickListener(new View.OnClickListener() {					
			     public void onClick(View v) 
			     {
			    	 comment_option.performClick();
			     }
		    });
    	
		    // The tag icon replays a click on the tag count label, which holds the logic.
		    tagged.setOnClickListener(new View.OnClickListener(){
			     public void onClick(View v) 
			     {
			    	 tagged_count_option.performClick();
			     }
		    });
		    
		    // Same shared setup as the comment button, with from_likes_or_comments 3. It refreshes
		    // the drawer adapter and moves the drawer pager to item 3 before calling open.
		    tagged_count_option.setOnClickListener(new View.OnClickListener() {					
			     public void onClick(View v) 
			     {
			    	 TextView ivv=(TextView)v;
					  if(ivv.getAlpha()==0)
					    {  	    	
							long downTime = (long)SystemClock.uptimeMillis();
					    	 long eventTime = (long)SystemClock.uptimeMillis() + 10;      	    	 
							int metaState = 0;    	
							float x = (float)1234;
							float y = (float)0;
							MotionEvent motionEvent_down = MotionEvent.obtain(
									    downTime, 
									    eventTime, 
									    MotionEvent.ACTION_DOWN, 
									    x, 
									    y, 
									    metaState
									);
							
							MotionEvent motionEvent_up = MotionEvent.obtain(
									    downTime, 
									    eventTime, 
									    MotionEvent.ACTION_UP, 
									    x, 
									    y, 
									    metaState
									);
							  
							iv.dispatchTouchEvent(motionEvent_down);
							
							iv.dispatchTouchEvent(motionEvent_up);
							motionEvent_down.recycle();
							motionEvent_up.recycle();
					    }
					    else
					    {
													    	
							customListViewAdapter.in_comment_mode=true;	
			    			global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
			    			if(data.optJSONObject(0).optJSONObject("page")!=null)
							{
								global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
							}
							else
							{
								global_one.getInstance().page_id_for_comments = "0";
							}
			    			
			    			global_one.getInstance().allRegions = new JSONArray();
			    			global_one.getInstance().allRegions = global_one.getInstance().individual_regions;
							
			    			global_one.getInstance().send_image_id = iv.getId();
			    			global_one.getInstance().send_image_to_add_bubble = iv;
			    			
			    			global_one.getInstance().imgWidth = ((BitmapDrawable)iv.getDrawable()).getBitmap().getWidth();
			    			global_one.getInstance().imgHeight = ((BitmapDrawable)iv.getDrawable()).getBitmap().getHeight();
			    			
			    			global_one.getInstance().type_is_photo_or_region_for_comment = "region";
			    			
			    			global_one.getInstance().post_or_region_for_adding_comment = "2";
			    			String temp_region_title=global_one.getInstance().region_title;
			    			String temp_created_by=global_one.getInstance().created_by;
			    			global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
			    			global_one.getInstance().targetCategoryForLikes = "2";
			    			
			    			global_one.getInstance().from_likes_or_comments=3;	
			    			if(global_one.getInstance().mPagerAdapterDrawer!=null)
			    				global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
			    			global_one.getInstance().view_pager_for_drawer.setCurrentItem(3);
			    			global_one.getInstance().b.open();			    	
					    }
			     	
								
			     }
			});
		    
		    ImageView bubble1_temp=(ImageView)frag_ka_main_parent.findViewById(R.id.bubble1);
			final ImageView bubble2_temp=(ImageView)frag_ka_main_parent.findViewById(R.id.bubble2);
			final ImageView bubble3_temp=(ImageView)frag_ka_main_parent.findViewById(R.id.bubble3);
				
				bubble1_temp.setClickable(false);
				bubble1_temp.setEnabled(false);
				
				 iv.getId(); 
				 ImageView black_image=(ImageView)flv.getChildAt(1);
				 // Overlay that shows the cropped region on top of the scaled image.
				 final ImageView receiver=(ImageView)the_parent.findViewById(R.id.sliced_image_in_front);
				 FrameLayout flvv =(FrameLayout)v.getParent();
				 // bubble1 is brought to the top of its parent's children, so it draws above its
				 // siblings.
				 flvv.bringChildToFront(flvv.findViewById(R.id.bubble1));
				 
				// Everything from here to the end of the method runs only while like_option is
				// fully transparent, that is, while the footer is not showing. If the footer
				// already shows, only the rectangles, dimming and region index above are updated.
				if(like_option.getAlpha()==0)
				{
					if(bubble1_temp!=null)
					{
					    // Each bubble passes itself, global_one's b, the main image and the static
					    // reply to its matching onClickIndividualbubble method.
					    bubble1_temp.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) 
							{
								global_one.getInstance().onClickIndividualbubble1(v,global_one.getInstance().b,iv,response);
							}
						});
					}
					if(bubble2_temp!=null)
					{
						bubble2_temp.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) 
							{
								global_one.getInstance().onClickIndividualbubble2(v, global_one.getInstance().b, iv, response);
							}
						});
					}
					if(bubble3_temp!=null)
					{
						bubble3_temp.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) 
							{
								global_one.getInstance().onClickIndividualbubble3(v, global_one.getInstance().b, iv, response);
							}
						});
					}
					
				
				iv.setClickable(false);
				bubble1_temp.setClickable(false);
				parent_of_main_img.setBackgroundResource(android.R.color.transparent);
				 
				// The bubble's current position is stored in MyImageView's static fields before
				// the bubble is moved further down.
				MyImageView.tempX = v.getX();
		        MyImageView.tempY = v.getY();
		        
		        List <bubble_data_individual> bubblesIndividual1=global_one.getInstance().bubblesIndividual;
		        float length1=global_one.getInstance().bubblesIndividual.get(0).length;
		        
		        // cut the region out of the image bitmap
				Bitmap bit1 = ((BitmapDrawable)iv.getDrawable()).getBitmap();
				int receiver_x = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x)/iv.getWidth()*bit1.getWidth());
				int	receiver_y = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y)/iv.getHeight()*bit1.getHeight());
				int	receiver_length = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length)/iv.getWidth()*bit1.getWidth()*1f);
				int	receiver_width = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height)/iv.getHeight()*bit1.getHeight()*1f);
				
				if(receiver_x<0)
					receiver_x=0;
				
				if(receiver_y<0)
					receiver_y=0;
				
				// Integer view-pixel copies of the rectangle, captured for the Facebook handler,
				// which later rescales them to the full-size picture.
				final int receiver_x_for_fb = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x)/1);
				final int	receiver_y_for_fb = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y)/1);
				final int	receiver_length_for_fb = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length)/1);
				final int	receiver_width_for_fb = (int)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height)/1);
				
				// This crop is used for the overlay, for the file shared through the chooser, for
				// the Facebook panel preview, and as customListViewAdapter.small_image.
				final Bitmap result=Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);	
				receiver.setImageBitmap(result);
				
				
				
			
				// A fully transparent button passes the tap on to the main image. Otherwise it
				// opens a popup menu anchored to the button, with one of two menus depending on
				// the stored social id.
				fb.setOnClickListener(new View.OnClickListener() 
				{
							
					public void onClick(View v) 
					{
						final ImageView iv_this=(ImageView)v;
						if(iv_this.getAlpha()==0)
					    {  	    	
							long downTime = (long)SystemClock.uptimeMillis();
					    	 long eventTime = (long)SystemClock.uptimeMillis() + 10;      	    	 
							int metaState = 0;    	
							float x = (float)1234;
							float y = (float)0;
							MotionEvent motionEvent_down = MotionEvent.obtain(
									    downTime, 
									    eventTime, 
									    MotionEvent.ACTION_DOWN, 
									    x, 
									    y, 
									    metaState
									);
							
							MotionEvent motionEvent_up = MotionEvent.obtain(
									    downTime, 
									    eventTime, 
									    MotionEvent.ACTION_UP, 
									    x, 
									    y, 
									    metaState
									);
							  
							iv.dispatchTouchEvent(motionEvent_down);
							
							iv.dispatchTouchEvent(motionEvent_up);
							motionEvent_down.recycle();
							motionEvent_up.recycle();
					    }
						
						else
						{
							PopupMenu popup = new PopupMenu(global_one.getInstance().b.getBaseContext(),v);
							   
							String user_facebook_id=global_one.getInstance().user_facebook_id;
							// The menu without social items is used when user_facebook_id is 0, a
							// single space or empty.
							if(global_one.getInstance().user_facebook_id.equals("0") || global_one.getInstance().user_facebook_id.equals(" ") || global_one.getInstance().user_facebook_id.equals("")){
							        popup.getMenuInflater().inflate(R.menu.popup_without_social, popup.getMenu());
									
								}else	    	
						    popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
						    
						    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() 
						    {     
						      @Override
						      public boolean onMenuItemClick(MenuItem item) 
						      {
						    	 
						    	 // Menu items are matched by their title text, so the titles in
						    	 // the menu resources must equal these strings exactly.
						    	 if(item.getTitle().toString().equals("Make Your DP"))
						    	 {
						    		 global_one.getInstance().b.adapter_func14();
						    	 }
						    	 else if(item.getTitle().toString().equals("Share on social"))
						    	 {
						    		 // Compresses the cropped region as a JPEG at quality 100 and
						    		 // writes it to temporary_file.jpg at the root of external
						    		 // storage; the output stream replaces any earlier contents.
						    		 // It then offers the file through a chooser. If the write
						    		 // fails, a toast is shown and the method returns true without
						    		 // sharing.
						    		 final Bitmap icon=result;
						    		 Intent share = new Intent(Intent.ACTION_SEND);   

						    	                             ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						    	          icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

						    	    share.setType("image/*");

						    	    File f = new File(Environment.getExternalStorageDirectory() + 

						    	                          File.separator + "temporary_file.jpg");

						    	    try {

						    	        f.createNewFile();

						    	        FileOutputStream fo = new FileOutputStream(f);

						    	        fo.write(bytes.toByteArray());
						    	        fo.close();

						    	    } catch (IOException e) {

						    	        e.printStackTrace();
						    	        Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
						    	        return true;

						    	    }

						    	        

						    	    String s="";
						    	    int which_region = global_one.getInstance().which_region;
						    	    // optString returns an empty string rather than null for a
						    	    // missing title, so the check always passes and s is then
						    	    // empty.
						    	    if(data.optJSONObject(0).optJSONArray("regions").optJSONObject(global_one.getInstance().which_region).optString("title")!=null)
						    	    {
						    	        s=data.optJSONObject(0).optJSONArray("regions").optJSONObject(global_one.getInstance().which_region).optString("title");
						    	    }
						    	    share.putExtra(Intent.EXTRA_TEXT, s+" (via PhotoPop... get your app from photopop.example)");
						    	           share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
						    	           global_one.getInstance().bForAll.startActivity(Intent.createChooser(share, "Share Image"));
						    	 }
						    	 
						         else if(item.getTitle().toString().equals("Share on Facebook"))
						    	{
									// Uses the active session or one reopened from cache. With no
									// session, nothing is shared and the menu handler falls
									// through to return true.
									Session session = Session.getActiveSession();
									if (session == null) {
										session = Session.openActiveSessionFromCache(global_one.getInstance().b);
									}	
									if(session!=null)
									{
										List<String> permissions = session.getPermissions();
										boolean has_it=false;
										String s = "publish_actions";
										// The check is a substring match on each granted
										// permission name, and it stops at the first match.
										for(String ele : permissions)
											if(ele.contains(s))
											{
												has_it = true;
												break;
											}
										if (!has_it)
										{
											// ask for publish permission first
											pendingPublishReauthorization = true;              
											Session.NewPermissionsRequest newPermissionsRequest = new Session
												.NewPermissionsRequest(global_one.getInstance().b, PERMISSIONS);
											session.requestNewPublishPermissions(newPermissionsRequest);
											return true;
										}
										else
										{
											final RelativeLayout share_on_fb_container=(RelativeLayout)frag_ka_main_parent.findViewById(R.id.share_on_fb_container);
											final ImageView blacki_for_social=(ImageView)frag_ka_main_parent.findViewById(R.id.blacki_for_social);
											final ImageView close_social_icon=(ImageView)frag_ka_main_parent.findViewById(R.id.close_social_icon);
											final ImageView image_to_share_on_fb=(ImageView)frag_ka_main_parent.findViewById(R.id.image_to_share_on_fb);
											final EditText desc_to_fb_image=(EditText)frag_ka_main_parent.findViewById(R.id.desc_to_fb_image);
											final Button lets_share=(Button)frag_ka_main_parent.findViewById(R.id.lets_share);
											// Resets the share panel to its idle state, with the
											// text cleared and the controls enabled, shows the
											// cropped region as the preview, and shows the panel
											// and its backdrop.
											if(share_on_fb_container!=null && blacki_for_social!=null)
											{
												lets_share.setText("Share on Facebook");
												lets_share.setClickable(true);
												desc_to_fb_image.setEnabled(true);
												desc_to_fb_image.setClickable(true);
												lets_share.setAlpha(1f);
												close_social_icon.setClickable(true);
												close_social_icon.setAlpha(1f);
												blacki_for_social.setClickable(true);
												desc_to_fb_image.setText("");
												image_to_share_on_fb.setImageBitmap(result);
												share_on_fb_container.setVisibility(View.VISIBLE);
												
												blacki_for_social.setVisibility(View.VISIBLE);
												
												
												// Taps on the panel itself are consumed. Taps on the
												// backdrop or the close icon hide both the panel and
												// the backdrop.
												share_on_fb_container.setOnClickListener(new View.OnClickListener()
												{

													public void onClick(View v) 
													{
														return;
													}
													
												});
												
												blacki_for_social.setOnClickListener(new View.OnClickListener()
												{

													public void onClick(View v) 
													{
														blacki_for_social.setVisibility(View.GONE);
														share_on_fb_container.setVisibility(View.GONE);
													}
													
												});
												
												close_social_icon.setOnClickListener(new View.OnClickListener()
												{

													public void onClick(View v) 
													{
														blacki_for_social.setVisibility(View.GONE);
														share_on_fb_container.setVisibility(View.GONE);
													}
													
												});
												
												
												// Locks the panel, reloads the full mainPic without
												// resizing, crops the region from it and posts the
												// crop with the trimmed caption to me/photos. On
												// load failure or an error response, the panel is
												// unlocked and a toast is shown. On success, the
												// panel is hidden.
												lets_share.setOnClickListener(new View.OnClickListener() 
												{
													public void onClick(View v) 
													{
														
														lets_share.setText("Sharing on Facebook...");
														lets_share.setClickable(false);
														desc_to_fb_image.setEnabled(false);
														desc_to_fb_image.setClickable(false);
														lets_share.setAlpha(0.7f);
														close_social_icon.setClickable(false);
														close_social_icon.setAlpha(0.7f);
														blacki_for_social.setClickable(false);
														
														
														final Bundle params = new Bundle();
														params.putString("message", desc_to_fb_image.getText().toString().trim());
														
														loadtarget = null;
												if(loadtarget == null){
													loadtarget = new Target() {

											        @Override
											        public void onBitmapFailed(Drawable errorDrawable) {
											        	lets_share.setText("Share on Facebook");
											        	lets_share.setClickable(true);
														desc_to_fb_image.setEnabled(true);
														desc_to_fb_image.setClickable(true);
														lets_share.setAlpha(1f);
														close_social_icon.setClickable(true);
														close_social_icon.setAlpha(1f);
														blacki_for_social.setClickable(true);
											        	Toast.makeText(global_one.getInstance().b, "Something bad happened... Please try again...", Toast.LENGTH_SHORT).show();
											        }

											        @Override
											        public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) 
											        {
														float thouFactor=3.125f;//1000/320
														// Converts the view-pixel rectangle back to server
														// units by dividing by ratio_for_server, then
														// multiplies by 3.125 to reach full-size picture
														// pixels. For example, x 675 with a ratio of 3.375
														// gives 200 server units and 625 picture pixels.
														int receiver_x_final = (int)((receiver_x_for_fb)/((global_one.getInstance().ratio_for_server))*thouFactor);
														int	receiver_y_final = (int)((receiver_y_for_fb)/((global_one.getInstance().ratio_for_server))*thouFactor);
														int	receiver_length_final = (int)((receiver_length_for_fb)/((global_one.getInstance().ratio_for_server))*thouFactor);
														int	receiver_width_final = (int)((receiver_width_for_fb)/((global_one.getInstance().ratio_for_server))*thouFactor);
																									
														Bitmap result_for_fb=Bitmap.createBitmap(
																(bmp), 
																receiver_x_final, 
																receiver_y_final, 
																receiver_length_final, 
																receiver_width_final);	
														
														image_to_share_on_fb.setImageBitmap(result_for_fb);
														
														Session session = Session.getActiveSession();
														if (session == null) {
															session = Session.openActiveSessionFromCache(global_one.getInstance().b);
														}	
														// The cropped bitmap goes into the picture parameter
														// next to message, and the Request is run on a
														// RequestAsyncTask. The callback checks getError
														// before hiding the panel.
														params.putParcelable("picture", result_for_fb);
														
														Request request = new Request(session,
													            "me/photos",
													            params,
													            HttpMethod.POST,
													            new Request.Callback() {
													                public void onCompleted(com.facebook.Response response) {     
													                	
																		if (response.getError() != null) {
																			lets_share.setText("Share on Facebook");
																			lets_share.setClickable(true);
																			desc_to_fb_image.setEnabled(true);
																			desc_to_fb_image.setClickable(true);
																			lets_share.setAlpha(1f);
																			close_social_icon.setClickable(true);
																			close_social_icon.setAlpha(1f);
																			blacki_for_social.setClickable(true);
																			Toast.makeText(global_one.getInstance().b, "Something bad happened... Please try again...", Toast.LENGTH_SHORT).show();
																			return;
																		}
																		share_on_fb_container.setVisibility(View.GONE);
																		blacki_for_social.setVisibility(View.GONE);
													                	Toast.makeText(global_one.getInstance().b, "Shared on Facebook :)", Toast.LENGTH_SHORT).show();
													                }
													            });														         

														RequestAsyncTask task = new RequestAsyncTask(request);
														task.execute();
											        }

											        @Override
											        public void onPrepareLoad(Drawable placeHolderDrawable) {}
												};
												}
												// A load starts only when mainPic is non-empty.
												// Otherwise no target callback runs and the panel
												// stays in its sharing state.
												if(data.optJSONObject(0)!=null && data.optJSONObject(0).optString("mainPic")!=null && data.optJSONObject(0).optString("mainPic").length()>0)
												{
													Picasso.with(global_one.getInstance().b).load(data.optJSONObject(0).optString("mainPic")).into(loadtarget);
												}
													}
												});

											}
											return true;
										}										
										
									}
									
						         }
						    	 
						    	 
						    	 else if(item.getTitle().toString().equals("Share on Twitter"))
						    	 {
						    		 // This remaining menu title only shows a toast.
						    		 Toast.makeText(global_one.getInstance().b, "Wanna share on Twitter? Coming soon...", Toast.LENGTH_SHORT).show();
						    	 }
						         return true;
						      }
						    });
						 
						    popup.show();
						}
					
					
					}
				});
					
					// glow of the cut-out depends on its comment and like counts
					JSONArray all_regions = new JSONArray();
					all_regions = global_one.getInstance().individual_regions;
					if(all_regions.optJSONObject(regionIndex+bubbles_offset)!=null)
					{
									int aop = Integer.parseInt(all_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("comments").optString("count"));
									int lC = Integer.parseInt(all_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("likes").optString("count"));
					  
									if(((aop>=10&&lC>=10)&&(aop<20&&lC<20))||((aop>=20&&aop<40)&&(lC<10)) ||((lC>=20&&lC<40)&&(aop<10)))
									{
										receiver.setBackgroundResource(R.drawable.glowing_b2);	
									}
									else if(((aop>=20&&lC>=20)&&(aop<40&&lC<40))||((aop>=40&&aop<60)&&(lC<20))||((lC>=40&&lC<60)&&(aop<20))){
										receiver.setBackgroundResource(R.drawable.glowing_b3);
									}
									else if(((aop>=30&&lC>=30))||((aop>=60)&&(lC<30))||((lC>=60)&&(aop<30))){
										receiver.setBackgroundResource(R.drawable.glowing_b4);
									}
									else
										receiver.setBackgroundResource(R.drawable.glowing_b1);
					}
				
				// The crop is also published as customListViewAdapter.small_image.
				customListViewAdapter.small_image=result;  
				float scale_temp_y_from_top = 1.001f;
				float scale_temp_x_from_top = 1.001f;
				// Pivot factors start at 2, meaning the pivot sits at the region's centre, unless
				// the room checks below change them.
				global_one.getInstance().height_factor=2;
				global_one.getInstance().length_factor=2;
				
				// largest vertical zoom that still keeps the region inside the image
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*0.0005f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*1.001f) < global_one.getInstance().height){
					scale_temp_y_from_top = 1.001f;
				}

				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*0.05f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*1.1) < global_one.getInstance().height){
					scale_temp_y_from_top = 1.1f;
				}

				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*0.1f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*1.2) < global_one.getInstance().height){
					scale_temp_y_from_top = 1.2f;
				}

				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*0.15f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*1.3) < global_one.getInstance().height){
					scale_temp_y_from_top = 1.3f;
				}
				
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*0.2f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*1.4) < global_one.getInstance().height){
					scale_temp_y_from_top = 1.4f;
				}
				
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*0.25f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*1.5) < global_one.getInstance().height){
					scale_temp_y_from_top = 1.5f;
				}

							global_one.getInstance().scale_factor_y = scale_temp_y_from_top;
				
							float y1 = global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y;
							float pivy = scale_temp_y_from_top*(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height/2);
							float ani_y = global_one.getInstance().height - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height+global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y;
							
							// Chooses where the vertical pivot sits. Room above and below gives
							// factor 2, the centre. Room only above gives factor 1, the bottom
							// edge. Room only below gives a factor equal to the region height, one
							// pixel below the top. Room is the region height times the scale minus
							// 1. For example, y 10, height 100 and scale 1.2 leave 10 above, less
							// than 20, so the factor becomes 100.
							if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y > global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*(scale_temp_y_from_top-1))&&((global_one.getInstance().height-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height)>(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*(scale_temp_y_from_top-1)))){
								global_one.getInstance().height_factor  = 2;
							}else if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y > global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*(scale_temp_y_from_top-1))){
								global_one.getInstance().height_factor = 1;
							}else if((global_one.getInstance().height-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height)>(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*(scale_temp_y_from_top-1))){
								global_one.getInstance().height_factor = global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height;
							}
				
				// same for the horizontal zoom
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*0.0005f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*1.001f) < global_one.getInstance().height){
					scale_temp_x_from_top = 1.001f;
				}

				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*0.05f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*1.1) < global_one.getInstance().height){
					scale_temp_x_from_top = 1.1f;
				}

				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*0.1f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*1.2) < global_one.getInstance().height){
					scale_temp_x_from_top = 1.2f;
				}

				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*0.15f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*1.3) < global_one.getInstance().height){
					scale_temp_x_from_top = 1.3f;
				}
				
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*0.2f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*1.4) < global_one.getInstance().height){
					scale_temp_x_from_top = 1.4f;
				}
				
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*0.25f) >=0 && (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*1.5) < global_one.getInstance().height){
					scale_temp_x_from_top = 1.5f;
				}

				global_one.getInstance().scale_factor_x=scale_temp_x_from_top;
				
				// Horizontal pivot factor, chosen like the vertical one. When neither side has
				// room, this branch sets 2 explicitly.
				if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x > global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*(scale_temp_x_from_top-1))&&((global_one.getInstance().height-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length)>(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*(scale_temp_x_from_top-1)))){
					global_one.getInstance().length_factor  = 2;
				}else if((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x > global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*(scale_temp_x_from_top-1))){
					global_one.getInstance().length_factor = 1;
				}else if((global_one.getInstance().height-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x-global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length)>(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*(scale_temp_x_from_top-1))){
					global_one.getInstance().length_factor = global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length;
				}
				else{
					global_one.getInstance().length_factor = 2 ;
				}
				
				
				// Pivot equals the region start plus its size divided by the factor. Factor 2 puts
				// it at the centre, factor 1 at the far edge, and a factor equal to the size one
				// pixel in. For example, x 300, length 200 and factor 2 give a pivot x of 400.
				float pivy1 = (float)(0) + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height/global_one.getInstance().height_factor;
				float pivx1 = (float)(0) + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x;
				iv.setPivotX(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length/global_one.getInstance().length_factor + pivx1);
				iv.setPivotY(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height/global_one.getInstance().height_factor + (float)(0) + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y);
				// Zero duration applies the scale on the next frame, with no visible animation.
				iv.animate().setDuration(0).scaleX(global_one.getInstance().scale_factor_x);
				iv.animate().setDuration(0).scaleY(global_one.getInstance().scale_factor_y);

				// where the region's top-left corner lands after scaling around the pivot
				float ani_y1 = (float)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y) + 
					 ((float)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y) - (float)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height/(global_one.getInstance().height_factor) + (float)(0 + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y)))
							   	* (global_one.getInstance().scale_factor_y-1);
				
				float ani_x1 = (float)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x) + 
						(float)((global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x) - (float)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length/(global_one.getInstance().length_factor) + (float)(0 + global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x)))
								   * (global_one.getInstance().scale_factor_x-1);
				
				// The bubble is hidden and moved to the region's scaled corner. Its tag is set to
				// the region id further down.
				v.animate().setDuration(0).alpha(0f);
				v.animate().setDuration(0).translationX(ani_x1);
				v.animate().setDuration(0).translationY(ani_y1);
				
				v.setClickable(false);
				
				 // The overlay sits on the scaled region's corner. Its y adds the frame's position
				 // and the same 10 dp offset used for the upper overlay's height.
				 receiver.setX(0*global_one.getInstance().scale_factor_x+ani_x1);
			         receiver.setY(fl.getY()+ani_y1+10*global_one.getInstance().device_density);
			         // Distance from the scaled corner back to the region's original x, multiplied
			         // by the horizontal scale, stored for the shared zoom state.
			         global_one.getInstance().scaledX = (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x + 0 - (0*global_one.getInstance().scale_factor_x+ani_x1))*global_one.getInstance().scale_factor_x;
			         
			         
			         // When the overlay's fade-in ends, the image, footer, share button and all
			         // footer controls are enabled again, and the footer is placed back below the
			         // image. Because the duration is zero, this happens almost at once.
			         Animator.AnimatorListener animation_for_click_up= new Animator.AnimatorListener()
					 {
						@Override
						public void onAnimationStart(Animator animation) 
						{
							return;
							
						}
						@Override
						public void onAnimationEnd(Animator animation)
						{
							iv.setClickable(true);
							iv.setEnabled(true);
							region_footer_container.setClickable(true);
							region_footer_container.setEnabled(true);
							
							region_footer_container.setY((int)(fl.getY()+ inner_fl.getTop() + 0*global_one.getInstance().device_density) + (int)iv.getHeight());
							
							fb.setClickable(true);
							fb.setEnabled(true);
							
							
							like_option.setClickable(true);
							like_option.setEnabled(true);
							liked_count_option.setClickable(true);
							liked_count_option.setEnabled(true);
							comment_option.setClickable(true);
							comment_option.setEnabled(true);
							comments_count_option.setClickable(true);
							comments_count_option.setEnabled(true);
							tagged.setClickable(true);
							tagged.setEnabled(true);
							tagged_count_option.setClickable(true);
							tagged_count_option.setEnabled(true);
							
						}
						@Override
						public void onAnimationCancel(Animator animation)
						{
							return;
							
						}
						@Override
						public void onAnimationRepeat(Animator animation)
						{
							return;
							
						}
					};
					receiver.animate().setStartDelay(0).setDuration(0).alpha(1f).setListener(animation_for_click_up);

					final ImageView regionsIcon = (ImageView)all_parent.findViewById(R.id.regions);
					receiver.setClickable(true);
					receiver.setEnabled(true);
					bubble1_title_text.setClickable(true);
					bubble1_title_text.setEnabled(true);
					// Taps on the overlay and the title replay a click on the regions icon, which
					// runs the regions handler attached in onBitmapLoaded.
					receiver.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							regionsIcon.performClick();							
						}
					});
					
					bubble1_title_text.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {
							regionsIcon.performClick();	
						}
					});
					
					// The overlay's size is the region's size times the scale. For example, length
					// 200 at scale 1.5 gives a width of 300.
					ViewGroup.LayoutParams paramsi = receiver.getLayoutParams();
					paramsi.width = (int)((int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*global_one.getInstance().scale_factor_x - 0*global_one.getInstance().scale_factor_x));  // setting new full length to the solo ImageView
					int width_changed = (int)((int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*global_one.getInstance().scale_factor_x - 0*global_one.getInstance().scale_factor_x));
					paramsi = receiver.getLayoutParams();
					paramsi.height =(int)((int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*global_one.getInstance().scale_factor_y - 0*global_one.getInstance().scale_factor_y));
					int length_changed = (int)((int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height*global_one.getInstance().scale_factor_y - 0*global_one.getInstance().scale_factor_y));
					 
					// Region rectangle divided back into server units. The scaled entries keep the
					// overlay's width and height in pixels under the x and y names.
					global_one.getInstance().receiver_unscaled_length = (int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length/(global_one.getInstance().ratio_for_server));
					global_one.getInstance().receiver_unscaled_height = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).height/global_one.getInstance().ratio_for_server);
					global_one.getInstance().receiver_unscaled_x = (int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).x/(global_one.getInstance().ratio_for_server));
					global_one.getInstance().receiver_unscaled_y = (int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).y/(global_one.getInstance().ratio_for_server));
					global_one.getInstance().receiver_scaled_x = width_changed;
					global_one.getInstance().receiver_scaled_y = length_changed;
					
					// Publishes the post's full picture URL in the shared singleton.
					global_one.getInstance().img_url = data.optJSONObject(0).optString("mainPic");
					
					bubble2_temp.animate().setDuration(0).alpha(1f);
					bubble3_temp.animate().setDuration(0).alpha(0f);
					bubble2_temp.setClickable(false);
					bubble3_temp.setClickable(false);
					black_image.animate().setDuration(0).alpha(0.85f);
					// The title bubble sits 36 dp above the overlay's top edge.
					bubble1_title_text.setY(fl.getY()+ani_y1-36*global_one.getInstance().device_density);
					int com_count = 0, lC=0;
					String titli="";

					// If a count fails to parse, the counts stay 0, and the title stays empty
					// because it is read after the counts.
					try
		 			{	
	    				com_count = Integer.parseInt(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("comments").optString("count"));
						lC = Integer.parseInt(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("likes").optString("count"));
						titli=global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("title");
		 			} 
					catch (NumberFormatException e1) 
		 			{
						e1.printStackTrace();
		 			}
			         
						bubble1_title_text.setText(titli);
						bubble1_title_text.setTypeface(global_one.getInstance().robotoBoldItalic);
						// The title view's width is its measured text width plus 20 dp of padding.
						Rect bounds = new Rect();
						Paint textPaint = bubble1_title_text.getPaint();
						textPaint.getTextBounds(titli, 0,titli.length(), bounds);
						int tv_width = bounds.width();
						bubble1_title_text.getLayoutParams().width = (int) (20*global_one.getInstance().device_density) + tv_width;
						bubble1_title_text.animate().setDuration(0).alpha(0.8f);
						
						// title bubble points right when there is no room on the left side
						if(238*global_one.getInstance().device_density+ani_x1>global_one.getInstance().height)
						{
							bubble1_title_text.setX(0*global_one.getInstance().scale_factor_x + ani_x1 +(int)(global_one.getInstance().bubblesIndividual.get(regionIndex+bubbles_offset).length*global_one.getInstance().scale_factor_x - 0*global_one.getInstance().scale_factor_x) - tv_width - 20*global_one.getInstance().device_density);
							
	    					if((((com_count>=10 &&lC>=10)&&(com_count<20&&lC<20))||((com_count>=20&&com_count<40)&&(lC<10))||((lC>=20&&lC<40)&&(com_count<10))))
	    						bubble1_title_text.setBackgroundResource(R.drawable.message_right_b2);
	    					else if(((com_count>=20 &&lC>=20)&&(com_count<40&&lC<40))||((com_count>=40&&com_count<60)&&(lC<20))||((lC>=40&&lC<60)&&(com_count<20))){
	    						bubble1_title_text.setBackgroundResource(R.drawable.message_right_b3);
	    					}
	    					else if(((com_count>=30 &&lC>=30))||((com_count>=60)&&(lC<30))||((lC>=60)&&(com_count<30))){
	    						bubble1_title_text.setBackgroundResource(R.drawable.message_right_b4);
	    					}
	    					else{
	    						bubble1_title_text.setBackgroundResource(R.drawable.message_right_b1);
	    					}
						}
						else
						{
								// Otherwise the title starts at the overlay's left edge and uses
								// the left-pointing backgrounds, with the same count tiers.
								bubble1_title_text.setX(0*global_one.getInstance().scale_factor_x + ani_x1 );

		    					if((((com_count>=10 &&lC>=10)&&(com_count<20&&lC<20))||((com_count>=20&&com_count<40)&&(lC<10))||((lC>=20&&lC<40)&&(com_count<10))))
		    						bubble1_title_text.setBackgroundResource(R.drawable.message_left_b2);
		    					else if(((com_count>=20 &&lC>=20)&&(com_count<40&&lC<40))||((com_count>=40&&com_count<60)&&(lC<20))||((lC>=40&&lC<60)&&(com_count<20))){
		    						bubble1_title_text.setBackgroundResource(R.drawable.message_left_b3);
		    					}
		    					else if(((com_count>=30 &&lC>=30))||((com_count>=60)&&(lC<30))||((lC>=60)&&(com_count<30))){
		    						bubble1_title_text.setBackgroundResource(R.drawable.message_left_b4);
		    					}
		    					else{
		    						bubble1_title_text.setBackgroundResource(R.drawable.message_left_b1);
		    					}
						}

						// The footer is shown at alpha 1 from here on, while the bubbles are
						// hidden.
						region_footer_container.setAlpha(0f);
						region_footer_container.setVisibility(View.VISIBLE);
						region_footer_container.animate().setDuration(0).alpha(1f);
						
						
						bubble2_temp.animate().setDuration(0).alpha(0f);
						bubble3_temp.animate().setDuration(0).alpha(0f);
			    		
			    		// Footer controls go to alpha 0.95, not 0. Their click handlers test for
			    		// an alpha of exactly 0, so taps now take the normal branches instead of
			    		// being passed on to the main image.
			    		fb.animate().setDuration(0).alpha(0.95f);
			    		like_option.animate().setDuration(0).alpha(0.95f);
			    		comment_option.animate().setDuration(0).alpha(0.95f);
			    		liked_count_option.animate().setDuration(0).alpha(0.95f);
			    		comments_count_option.animate().setDuration(0).alpha(0.95f);
			    		tagged.animate().setDuration(0).alpha(0.95f);
			    		tagged_count_option.animate().setDuration(0).alpha(0.95f);
			    		
			    		
			    					if(arrows_container!=null)
			    					{
										 if(arrows_container.getVisibility()==View.VISIBLE)
										 {
											 
											 arrows_container.setVisibility(View.GONE);
										 }
			    					}
		    						
			    					// Zoom mode is flagged on customListViewAdapter, and the
			    					// region id becomes the bubble's tag. From that tag come the
			    					// comment target id, the tagging region id and idForLikes.
			    					customListViewAdapter.in_zoom_mode=true;						    
							    	global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("id");
							    	v.setTag(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("id"));
			                        
			                        global_one.getInstance().post_or_region_id_for_comments = String.valueOf(v.getTag());
			                        
			                        if(data.optJSONObject(0).optJSONObject("page")!=null)
									{
										global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
									}
									else
									{
										global_one.getInstance().page_id_for_comments = "0";
									}
			                        
			                        global_one.getInstance().regionId_for_tagging = global_one.getInstance().post_or_region_id_for_comments;
			                        
									liked_count_option.setText(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("likes").optString("count"));
									
									global_one.getInstance().idForLikes = String.valueOf(v.getTag());
									
									// The post's own id, unlike the region id used for likes and
									// tags.
									global_one.getInstance().id_of_post_or_region_for_adding_comment = data.optJSONObject(0).optString("id");
									
									comments_count_option.setText(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("comments").optString("count"));
									
									String page_id_for_comments = global_one.getInstance().page_id_for_comments;
										// The tag count is the length of the region's taggedUsers
										// array.
										tagged_count_option.setText(String.valueOf(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONArray("taggedUsers").length()));
									
									global_one.getInstance().region_title=global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("title");
									// Credit line. A region not created by a user but with a page
									// credits the page name. A region created by a user credits
									// that user's names. In any other case the previous created_by
									// value is kept.
									if(!global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optBoolean("byUser") && global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("page")!=null)
									{
										global_one.getInstance().created_by="Created by "+global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optJSONObject("page").optString("name");
									}
									else if(global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optBoolean("byUser"))
									{
										global_one.getInstance().created_by="Created by "+global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("firstName")+" "+global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("lastName");
									}
									String temp_region_title=global_one.getInstance().region_title;
									String temp_created_by=global_one.getInstance().created_by;
									
									// optString turns a JSON boolean into the text true, so a
									// boolean and a string value both set the liked state and the
									// matching drawable.
									String isLiked=global_one.getInstance().individual_regions.optJSONObject(regionIndex+bubbles_offset).optString("isLike");
									if(isLiked.equals("true"))
									{
										like_option.setTag(true);
										like_option.setBackgroundResource(R.drawable.liked_blue);
									}
									else
									{
										like_option.setTag(false);
										like_option.setBackgroundResource(R.drawable.liked);
									}
														                        
			                        global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
			                        
			    					global_one.getInstance().send_image_id = iv.getId();
			    					global_one.getInstance().send_image_to_add_bubble = iv;
			    					
			    					global_one.getInstance().imgWidth = ((BitmapDrawable)iv.getDrawable()).getBitmap().getWidth();
			    					global_one.getInstance().imgHeight = ((BitmapDrawable)iv.getDrawable()).getBitmap().getHeight();
			    					
			    					global_one.getInstance().type_is_photo_or_region_for_comment = "region";
			                        
			                        global_one.getInstance().post_or_region_for_adding_comment = "2";
			                        // post_position is the image's numeric tag plus
			                        // total_photos_added_by_me, as in the other handlers.
			                        global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
			                        global_one.getInstance().targetCategoryForLikes = "2";
			                       
									// Final shared flags for the zoomed region:
									// from_likes_or_comments 2, test_drawer 1 and external_force
									// false.
									global_one.getInstance().from_likes_or_comments=2;
									
									
									global_one.getInstance().test_drawer=1;
									global_one.getInstance().external_force=false;
				}
	}
}

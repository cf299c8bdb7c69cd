/*
 * Adapts a list of profile posts into rows that show a title, description, time, region and
 * competition counts, a large post image and a round avatar. getView inflates or recycles a row,
 * fills it from the post at that position and attaches click listeners to its views. Each listener
 * walks up a fixed number of parents from the clicked view to reach the row's LinearLayout. It
 * then reads the row index from the tag on the row's image and uses it, sometimes plus an offset,
 * to pick a post from the static items list. Most listeners copy that post's data into fields of
 * the global_one singleton and then call the hosting BigActivity. The like listener instead sends
 * an addLike or deleteLike POST through Volley and updates the row when the reply arrives.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps its post list and several flags in static fields, so every instance and any
 * other class reading them share one copy.
 */
public class customListViewAdapterProfile extends ArrayAdapter<statusProfile> {
	public static int in_pic = 0;
	
	/**
	 * The constructor overwrites this, and the title and add-bubble listeners add it to a row's
	 * tag index before looking up or recording a post.
	 */
	public static int offset = 0;
	
	/**
	 * getView overwrites this on every bind, so it holds the position of whichever row was bound
	 * most recently.
	 */
	public static int recent_feed_position_in_front = -1;
	

	public List<MyImageViewProfile> holders_array = new ArrayList<MyImageViewProfile>();
	public List<String> data_images_urls = new ArrayList<String>();
	 
	/**
	 * The field is static but assigned in the constructor, so each new adapter replaces the list
	 * that every existing instance and listener reads.
	 */
	static List<statusProfile> items;
	
	static public int which_one = -1;
	
	RelativeLayout frame_ki_parent;
	 
	 
	   Context context;
	   public static boolean awen;
	  
	   Animation slide_in_left;
	   Animation slide_out_right;
	   ViewParent l123;
	    
	 
	   ViewHolder holder12;
	   
	   
	   String user_id = "";
	 
	   DrawerLayout mDrawerLayout;
		 

		 
		 private ListView mDrawerList;
	 

	   public static boolean in_comment_mode = false;
		
		public static boolean in_zoom_mode = false;
		
		public static boolean in_bubble_showing_mode=false;
		
		public static ImageView close_comments;
		
		public static ImageView awenawen;
		
		public static ImageView small_bitmap_region;

		public static Bitmap small_image;
		
		public static int my_position_in_feed_collection=0;
	   String data_img_url="";
	  
	   String user_image_url="";
	   
	   /**
	    * Holds the Activity passed to the constructor. Listeners call it to open screens and the
	    * drawer after they have filled the globals.
	    */
	   BigActivity b;

	    
	 
	   public static ImageView bubble1;

		public static ImageView bubble2;

		public static ImageView bubble3;
	   
	   
	   ListView listView;
	      
	   statusProfile rowItem;
	   
	  
	   
	   private final LayoutInflater mInflater;


	   public static FrameLayout.LayoutParams params;
	    


List<comment> rowItems2;
	  
    
	 
	   /**
	    * Current must be a BigActivity, or the casts below throw ClassCastException. The items
	    * list is stored without copying, so later changes to the caller's list show up here.
	    */
	   public customListViewAdapterProfile(Context context, int resourceId,
	    List<statusProfile> items, Activity Current, int user_offset) {
	   super(context, resourceId, items);
	   this.context = context;
	    
	   this.items = items;
	   offset = user_offset;
	   // The same Activity is stored both here and in the global_one singleton, where listeners
	   // such as the share toast read it back.
	   b = (BigActivity) Current;
	   global_one.getInstance().b  = (BigActivity) Current;
	   mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
	  }

	  @Override
	  public int getCount() {
	   return items.size(); //returns total of items in the list
	  }

	  @Override
	  public long getItemId(int position) {
	   // The id is just the row index, so it changes whenever items are inserted or removed ahead
	   // of a row.
	   return position; 
	  }

	 

	  /**
	   * A row is built or recycled, filled from items.get(position), and given new listeners on
	   * every call. The listeners do not hold the post itself; they find it later from the index
	   * stored in the image's tag.
	   */
	  @Override
	  public View getView(final int multiple_position, View convertView, ViewGroup parent) {
	   final int position = multiple_position;
	   // Only a null convertView leads to inflation. Otherwise the ViewHolder saved in the view's
	   // tag is reused, which saves a findViewById pass per bind.
	   final View mCurrentView = convertView;
	 
	   rowItem = items.get(position);
	 
	   final ViewHolder holder;
	 
	   if (mCurrentView == null) { //if it's not recycled, initialize some attributes
	    convertView = mInflater.inflate(R.layout.status_profile, null);
	 
	    holder = new ViewHolder();
	 
	    holder.txtDesc = (TextView) convertView.findViewById(R.id.desc);
	    holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
	    
	    holder.imageView = (RoundedImageViewProfile) convertView.findViewById(R.id.icon);
	    
	    
	    
	    holder.data_img = (MyImageViewProfile) convertView.findViewById(R.id.img);
	 
	    
	   	holder.add_bubble = (ImageView)convertView.findViewById(R.id.add_bubble);
	   	
	   	holder.competitions_icon = (ImageView)convertView.findViewById(R.id.competitions);
	   	
	   
	   	holder.competitions_counti = (TextView) convertView.findViewById(R.id.competitions_count);
	   	
	   	holder.time = (TextView) convertView.findViewById(R.id.time);
	   	
	   	holder.competitions_counti.setTypeface(global_one.getInstance().robotoRegular);
	  	
	  	holder.globe = (ImageView)convertView.findViewById(R.id.globe) ;
	  	
		holder.regions_count = (TextView) convertView.findViewById(R.id.regions_count);
	   	
		holder.regions = (ImageView)convertView.findViewById(R.id.regions);
	   	
		
		
	    holder.txtTitle.setTypeface(global_one.getInstance().robotoBold);
	   	
	    
	   	holder.txtDesc.setTypeface(global_one.getInstance().robotoRegular);
	   	
	 
	 
	    holder.regions_count.setTypeface(global_one.getInstance().robotoRegular);
	   	
	 
	   // The post image's height is set to the screen width in pixels. On a 1080-pixel-wide screen
	   // the image box is 1080 pixels tall, which the Picasso fit() call below uses as its target
	   // size.
	   DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int herewidth = metrics.widthPixels;
		final float factor = context.getResources().getDisplayMetrics().density;
		// Zero times any density is still zero, so herewidth stays equal to widthPixels.
		herewidth += 0 * factor;
	   
		holder.data_img.getLayoutParams().height = herewidth;
	   
	    // The holder is stored on the row so the recycle branch below can fetch it instead of
	    // searching the view tree again.
	    convertView.setTag(holder); //sets holder to layout
	 
	   } else {
	    holder = (ViewHolder) mCurrentView.getTag(); //holder is recycled
	   }
	    
	    
	   //so as to keep track that which all feed thingies are displayed to user
	    recent_feed_position_in_front = position;
	   //index no for image added
	   holder.data_img.setTag(position);
	   
	   // Every row's avatar gets the same tag, the profile id currently held in global_one, rather
	   // than an id taken from its own post.
	   holder.imageView.setTag(global_one.getInstance().user_id_for_profile);
	   
	   holder.txtDesc.setText(rowItem.getDesc());
	    
	   // The value returned by getIsPostPublic is used directly as the globe icon's alpha.
	   holder.globe.setAlpha(rowItem.getIsPostPublic());
	   
	  // A page id of "0" marks a post not made on a page, so the title shows the poster's name and
	  // the avatar uses the poster's image.
	  if(rowItem.getPageId().equals("0"))
	  {
		  
		  
		  user_image_url = ((statusProfile) rowItem).getImageId();
		  
		  
		  
		  holder.txtTitle.setText(rowItem.getTitle());  
	  }
	   
	   else
	   {
		   
		   
		   // For a page post, a followed page shows the page name and page picture. Otherwise the
		   // title reads "poster on page", for example "A on B", and the avatar stays the poster's
		   // image.
		   if(rowItem.getIsFollowing())
    	   {
	   	   holder.txtTitle.setText(rowItem.getPageName());
	   	   
	   	   
	   	 user_image_url = ((statusProfile) rowItem).getPageDp();
    	   }
    	   
    	   else
    	   {
    		   
    		   
    		   holder.txtTitle.setText(rowItem.getTitle() + " on "+ rowItem.getPageName());
    		   
    		   user_image_url = ((statusProfile) rowItem).getImageId();
    	   }
		   
		   
		   
	   }
	    // The post id is stored on the region count view. The region listeners read the row index
	    // from the image tag, not from this tag.
	    holder.regions_count.setTag(rowItem.getPostId());
	    holder.competitions_counti.setText(rowItem.getCompetitionsCount());
	    // The age is computed against global_one.currentTime, which the like responses refresh
	    // from the server's currentDateTime.
	    holder.time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, rowItem.getTime()));
	   
	   String multi_regions_trial_count =rowItem.getRegionCount();
	    
	   
	    rowItem.getCommentsCount();
	    rowItem.getLikesCount();
	    
	    // This text is also the value add_bubble compares with "6" to refuse more regions.
	    holder.regions_count.setText(multi_regions_trial_count);
	   
	   
	   
	   data_img_url = ((statusProfile) rowItem).getDataImageId();
	   
	    
	    // The post image shows the placeholder while loading and the close drawable if loading
	    // fails. fit() scales it to the bounds set above.
	    Picasso
		.with(context)
		.load(data_img_url)
		.placeholder(R.drawable.placeholder)
		.fit()
		.error(R.drawable.close)
		.into((holder.data_img));
	    
	   
	    // A blank or whitespace-only avatar URL is passed to Picasso as null, which starts no
	    // download and leaves the dp placeholder in place.
	    Picasso
		.with(context)
		.load(user_image_url.trim().length() > 0 ? user_image_url : null)
		.fit()
		.centerCrop()
		.placeholder(R.drawable.dp)
		.error(R.drawable.dp)
		.fit()
		.into((holder.imageView));
	    
	    
	    // On a like tap, the icon's Boolean tag chooses between adding and removing a like. The
	    // icon is dimmed and disabled until the server answers, which blocks a second request for
	    // the same row.
	    View.OnClickListener like_opener_listener = new View.OnClickListener()
	        {

				@Override
				public void onClick(View arg0) {
					
					 TextView liked_count;
					 final ImageView iv = (ImageView) arg0;
					 
					 
					  // Three getParent steps must lead to the row's LinearLayout. Changing the
					  // nesting in status_profile breaks this cast and the lookups that follow.
					  LinearLayout ll = (LinearLayout) arg0.getParent().getParent().getParent();
					 
					 liked_count= (TextView)ll.findViewById(R.id.liked_count);
					 
					 MyImageViewProfile img_for_tag = (MyImageViewProfile)ll.findViewById(R.id.img);
					 
					 // An alpha of exactly 0 means the icon is invisible. In that case it is moved
					 // to x -150 and a synthetic down/up pair is dispatched to the row image, so
					 // the tap goes to the image instead.
					 if(iv.getAlpha() == 0)
						{
							
							iv.setX(-150);
							long downTime = SystemClock.uptimeMillis();
					        long eventTime = SystemClock.uptimeMillis() + 10;
					        MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
					        MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);
					        img_for_tag.dispatchTouchEvent(motionEvent);
					        img_for_tag.dispatchTouchEvent(motionEvent1);
							
						}
					 
					 else
					 {
					 
					 
					 // The post index is the image tag plus total_photos_added_by_me; for example,
					 // tag 3 with 2 such photos reads items.get(5). An index past the list's end
					 // throws IndexOutOfBoundsException.
					 int position = Integer.parseInt(img_for_tag.getTag().toString()) + global_one.getInstance().total_photos_added_by_me ;
					  statusProfile aPost = (statusProfile) items.get(position);
					 
					 //to check whether post is liked or not
					 
					if(iv.getTag().equals(false) )
					{
						iv.setAlpha(0.5f);
						   iv.setClickable(false);
							iv.setEnabled(false);
							
							 // Success is only a "success" value of "yes". Any other value
							 // restores the icon without changing the like state, so tapping again
							 // retries the same action.
							 Response.Listener<JSONObject> listener_for_like_opener = 
						                new Response.Listener<JSONObject>() { 

						                @Override 
						                public void onResponse(JSONObject response) { 
						                                    
						                                    try {
						                                    	
						                                    	String check= response.getString("success");
						                                    	if(check.equals("yes"))
						                                    	{
						                                    		// optString returns an empty string when
						                                    		// currentDateTime is absent, and that empty string
						                                    		// replaces the shared time used by every row's age
						                                    		// text.
						                                    		global_one.getInstance().currentTime = response.optString("currentDateTime");
						                                    		iv.animate().setDuration(100).alpha(1f);
						                                    		iv.setBackgroundResource(R.drawable.liked_blue);
						                                    		iv.setTag(true);
						                                        	iv.setClickable(true);
						    										iv.setEnabled(true);
						                                    		
						                                    		// The new count comes from the text on screen, not
						                                    		// from the server; "7" becomes "8". Non-numeric text
						                                    		// would throw NumberFormatException, which the
						                                    		// JSONException catch below does not handle.
						                                    		int count = Integer.parseInt(liked_count.getText().toString()) + 1;
						                                			
						                                			String count_string = String.valueOf(count);
						                                        	
						                                			
						                                			liked_count.setText(count_string);
						                                			
						                                			
						                                			// The change is then passed on through global_one
						                                			// with this post's id and the global idForLikes
						                                			// value.
						                                			global_one.getInstance().updatingLikeOnRegionEveryWhere(aPost.getPostId(), global_one.getInstance().idForLikes);
						                                		
						                                    	}
						                                    	
						                                    	else{
						                                    		
						                                    		iv.setAlpha(1f);

						                                    		iv.setClickable(true);
						    										iv.setEnabled(true);
						                                    		
						                                    		Toast
																	.makeText(
																			getContext(),
																			global_one.getInstance().somethingBadHappenedError,
																			Toast.LENGTH_SHORT)
																	.show();

						                                    	}
						                                    	
						                                    	
						                                    } catch (JSONException e) {
						                                        // A reply without a "success" field lands here. The
						                                        // icon is restored and enabled with its tag
						                                        // unchanged.
						                                        e.printStackTrace();
						                                        
						                                        iv.setAlpha(1f);
						                                        
						                                        iv.setClickable(true);
							    								iv.setEnabled(true);
						                                        
						                                        Toast.makeText(getContext(), "Catch error", Toast.LENGTH_SHORT).show();
						                                    }
						                } 
						            }; 
						            // initialize the error listener 
						            Response.ErrorListener errorListener_for_like_opener = new Response.ErrorListener() { 

						                @Override 
						                public void onErrorResponse(VolleyError error) { 
						                    // On a network or HTTP failure, the icon is re-enabled
						                    // at full alpha and keeps its old tag and background.
						                    iv.setAlpha(1f);
												
												iv.setClickable(true);
												iv.setEnabled(true);
						                    

												Toast
												.makeText(getContext(), global_one.getInstance().internetError,
														Toast.LENGTH_SHORT).show();
						                    
						                }
						            }; 

						            // targetId comes from global_one.idForLikes, not from the
						            // tapped post. aPost only supplies the post id passed on after
						            // success.
						            JSONObject requestParams = new JSONObject(); 
						           	try {
						           		
						           		requestParams.put("sessionId", global_one.getInstance().session_id);
						           		
		                                requestParams.put("targetAction","addLike");

						                                
						                                requestParams.put("targetCategory", "2");
						                                
		                                requestParams.put("targetId", global_one.getInstance().idForLikes);



						           		}
						           	 catch (JSONException e) 
					            		{
						           		 	
					            		  e.printStackTrace();
					            		}

						           	JsonObjectRequest request2_for_like_opener = new JsonObjectRequest(Request.Method.POST,
						                    global_one.getInstance().mainLink, requestParams,
						                    listener_for_like_opener, errorListener_for_like_opener); 
						           	
						           	
						           	
						           	// Both like and unlike requests are queued under this tag, so
						           	// cancelling requests by that tag in Volley also drops them.
						           	AppController.getInstance().addToRequestQueue(request2_for_like_opener, "json_obj_req_notifications_count");
						   
						
					}
					
					else
					{
						// Reached when the tag is true, meaning already liked. On success the
						// request reverses the like: the icon switches to the unliked drawable,
						// the tag becomes false and the count drops by one.
						iv.setAlpha(0.5f);
			            iv.setClickable(false);
						iv.setEnabled(false);
						
						 Response.Listener<JSONObject> listener_for_like_opener = 
					                new Response.Listener<JSONObject>() { 

					                @Override 
					                public void onResponse(JSONObject response) { 
					                                    
					                                    try {
					                                        
					                                    	
					                                    	String check= response.getString("success");
					                                    	if(check.equals("yes"))
					                                    	{
					                                    			

					                                    		global_one.getInstance().currentTime = response.optString("currentDateTime");

					                                    		
					                                    		iv.animate().setDuration(100).alpha(1f);

					                                    		
					                                    		iv.setBackgroundResource(R.drawable.liked);
					                                    		iv.setTag(false);
					                                    		iv.setClickable(true);
					    										iv.setEnabled(true);
					    										
					                                        	
					                                    		// Decrements the displayed number, so "8" becomes
					                                    		// "7". The same parse failure rule applies as in the
					                                    		// add branch.
					                                    		int count = Integer.parseInt(liked_count.getText().toString()) - 1;
					                                			
					                                			String count_string = String.valueOf(count);	
					                                			
					                                			liked_count.setText(count_string);	
					                                			
					                                			global_one.getInstance().updatingLikeOnRegionEveryWhere(aPost.getPostId(), global_one.getInstance().idForLikes);
					                                    	}
					                                    	
					                                    	else{
					                                    		iv.setAlpha(1f);
					                                    		iv.setClickable(true);
					    										iv.setEnabled(true);
					                                    		
					                                    		
															Toast
															.makeText(
																	getContext(),
																	global_one.getInstance().somethingBadHappenedError,
																	Toast.LENGTH_SHORT)
															.show();

						                                    	}
					                                    	
					                                    	
					                                    } catch (JSONException e) {
					                                        e.printStackTrace();
					                                        Toast.makeText(getContext(), "Catch error", Toast.LENGTH_SHORT).show();
					                                        
					                                        iv.setAlpha(1f);
					                                        iv.setClickable(true);
						    								iv.setEnabled(true);
						    								
					                                    }
					                } 
					            }; 
					            // initialize the error listener 
					            Response.ErrorListener errorListener_for_like_opener = new Response.ErrorListener() { 

					                @Override 
					                public void onErrorResponse(VolleyError error) { 
					                    iv.setAlpha(1f);
												
												iv.setClickable(true);
												iv.setEnabled(true);

												Toast.makeText(getContext(),
														global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												
					                }
					            }; 

					            JSONObject requestParams = new JSONObject(); 
					           	try {
					           		
					           		requestParams.put("sessionId", global_one.getInstance().session_id);
					           		
	                                requestParams.put("targetAction","deleteLike");

					                                
					                                requestParams.put("targetCategory", "2");
					                                
	                                requestParams.put("targetId", global_one.getInstance().idForLikes);



					           		}
					           	 catch (JSONException e) 
					            		{
					            		  e.printStackTrace();
					            		}
					           	JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
					                    global_one.getInstance().mainLink, requestParams,
					                    listener_for_like_opener, errorListener_for_like_opener); 
					           
					           	AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
					                   
						
					}
					 }
					 
					
					
				}//closing function onClick
	        };
	        
	        
	        // Forwards the tap to the row's tags_count view through performClick, so that view's
	        // own click handler does the work.
	        View.OnClickListener comment_this_listener = new View.OnClickListener()
	        {

				
				@Override
				public void onClick(View arg0) {
					
					 LinearLayout ll = (LinearLayout) arg0.getParent().getParent().getParent();
					 
					 TextView tvc= (TextView) ll.findViewById(R.id.tags_count);
					
					

					tvc.performClick();
					
				}//closing function onClick
	        };
	        
	        
	        // A visible icon only shows a toast about Facebook permissions; no request is sent. An
	        // invisible icon passes the tap to the image, like the like icon does.
	        View.OnClickListener facebook_share_listener = new View.OnClickListener()
	        {

				@Override
				public void onClick(View arg0) {
					
					 final ImageView iv = (ImageView) arg0;
					 
					 LinearLayout ll = (LinearLayout) arg0.getParent().getParent().getParent();
					 
					 MyImageViewProfile img_for_tag = (MyImageViewProfile)ll.findViewById(R.id.img);
					 
					 if(iv.getAlpha() == 0)
						{
							
							iv.setX(-150);
							long downTime = SystemClock.uptimeMillis();
					        long eventTime = SystemClock.uptimeMillis() + 10;
					        MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
					        MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);
					        img_for_tag.dispatchTouchEvent(motionEvent);
					        img_for_tag.dispatchTouchEvent(motionEvent1);
							
						}
					 
					 else
					 {
						 Toast.makeText(global_one.getInstance().b,
								 "Here we are requiring publish_action permission to publish this part of photo on Facebook",
								 Toast.LENGTH_LONG).show();
					 }
					
				}//closing function onClick
	        };
	        
	        
	        // opens the poster's profile, or the own profile page when it is the current user
	    holder.txtTitle.setOnClickListener( new View.OnClickListener()
	    {

			@Override
			public void onClick(View arg0) {
				
				// The title sits one level shallower than the icons, so two getParent steps reach
				// the row here instead of three.
				LinearLayout llay1 = (LinearLayout) arg0.getParent().getParent();
				
				MyImageViewProfile img_for_tag = (MyImageViewProfile)llay1.findViewById(R.id.img);
				
				// The index here adds the static offset, unlike the like listener, which adds
				// total_photos_added_by_me.
				int position = Integer.parseInt(img_for_tag.getTag().toString()) + offset;
				
				statusProfile aPost = (statusProfile) items.get(position);
				
				// Tapping one's own post switches the three-page pager to page 2, but only when
				// that pager exists and the Activity reports no back entries.
				if(aPost.getUserId().equals(global_one.getInstance().user_id)
						&& global_one.getInstance().view_pager_for_three != null
						&& global_one.getInstance().b.total_back_entries() == 0)
				{
					global_one.getInstance().view_pager_for_three.setCurrentItem(2);
				}
				
				else if(!aPost.getUserId().equals(global_one.getInstance().user_id_for_profile)
						|| global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile) <= -1)
				{
					global_one.getInstance().user_id_for_profile = aPost.getUserId();
					global_one.getInstance().user_id_for_friend = aPost.getUserId();
					
					b.adapter_func1();
				}
				
			}
	    	
	    });
	    
	    
	    //parent is linear layout
	        
	        
	    holder.add_bubble.setOnClickListener( new View.OnClickListener()
	    {

			@Override
			public void onClick(View arg0) {
				
				LinearLayout llay1 = (LinearLayout) arg0.getParent().getParent().getParent();
				
				
				
				
				TextView regions_count = (TextView)llay1.findViewById(R.id.regions_count);
				   
				 // Only the exact text "6" blocks the action. Any other count text, including a
				 // larger number, continues.
				 if(regions_count.getText().toString().equals("6"))
				   {
					   
					   
					   
					   Toast.makeText(getContext(), "Sorry no more regions can be created on this picture", Toast.LENGTH_SHORT).show();
					   
				   }
				 
				   else
				   {
				   
			   
			   
			   // The row's second child must be the FrameLayout that holds the post image; a
			   // different child order breaks this cast.
			   FrameLayout fl_p = (FrameLayout) llay1.getChildAt(1);
			   
			   
				
				MyImageViewProfile to_send = (MyImageViewProfile)fl_p.findViewById(R.id.img);
				
				global_one.getInstance().desc_of_status = ((TextView)llay1.findViewById(R.id.desc)).getText().toString();
				global_one.getInstance().name_of_status_maker = ((TextView)llay1.findViewById(R.id.title)).getText().toString();
				
				global_one.getInstance().send_image_id = to_send.getId();
				
				global_one.getInstance().send_image_to_add_bubble= to_send;
				 // The recorded global index includes the offset, but the post below is read at
				 // the bare tag index, so the two differ when offset is not zero.
				 global_one.getInstance().pic_no_for_add_region = Integer.parseInt(to_send.getTag().toString()) + offset;
				
				int position = Integer.parseInt(to_send.getTag().toString());
				
				statusProfile aPost = (statusProfile) items.get(position);   
				
				// The picture defaults to the poster's image. It is replaced by the page picture
				// only when the page id is non-blank and not "0" and the page picture itself is
				// non-blank.
				global_one.getInstance().some_user_profile_picture= aPost.getImageId();
				
				global_one.getInstance().individual_post_id=  aPost.getPostId();
				
				global_one.getInstance().page_id_for_comments=  aPost.getPageId();
				
				
				if(global_one.getInstance().page_id_for_comments.length()>0 && global_one.getInstance().page_id_for_comments.trim().length()>0 
						&&  !global_one.getInstance().page_id_for_comments.equals("0") )
				{
					if(aPost.getPageDp().trim().length()>0)
					{
				global_one.getInstance().some_user_profile_picture = aPost.getPageDp();
				}
				}
				
				// Called only after every global above has been set.
				b.adapter_func3();
				
				   }
				
			}
	    	
	    });
	    
	    // Shared by the region count text and the region icon. It loads this post's regions into
	    // global_one, rebuilds the drawer at page 0, and opens it through the Activity.
	    View.OnClickListener regions_list_opener_listener = new View.OnClickListener() 
		   {
			   public void onClick(View arg0) 
			   {
				   
				   
				   LinearLayout llay1 = (LinearLayout) arg0.getParent().getParent().getParent();
				   
				   FrameLayout fl_p = (FrameLayout) llay1.getChildAt(1);
				   
				   
					
					MyImageViewProfile to_send = (MyImageViewProfile)fl_p.findViewById(R.id.img);
					
					global_one.getInstance().desc_of_status = ((TextView)llay1.findViewById(R.id.desc)).getText().toString();
					global_one.getInstance().name_of_status_maker = ((TextView)llay1.findViewById(R.id.title)).getText().toString();
					
					global_one.getInstance().send_image_id = to_send.getId();
					
					global_one.getInstance().send_image_to_add_bubble= to_send;
					 // Unlike the add-bubble listener, this index is the bare tag with no offset.
					 global_one.getInstance().pic_no_for_add_region = Integer.parseInt(to_send.getTag().toString());
					 
					 
					int position = global_one.getInstance().pic_no_for_add_region;
					statusProfile aPost = (statusProfile) items.get(global_one.getInstance().pic_no_for_add_region);
				
					
					global_one.getInstance().page_id_for_comments= aPost.getPageId();
					
					global_one.getInstance().allRegions = new JSONArray();
					
					global_one.getInstance().allRegions = aPost.getAllRegions();
					global_one.getInstance().individual_regions_for_drawer = aPost.getAllRegions();
					
					global_one.getInstance().send_image_id = to_send.getId();
					
					global_one.getInstance().send_image_to_add_bubble= to_send;
					
					// The size is that of the loaded bitmap in pixels, not the on-screen view. It
					// needs the image's drawable to be a BitmapDrawable by the time of the tap.
					global_one.getInstance().imgWidth = ((BitmapDrawable) to_send.getDrawable()).getBitmap().getWidth();
					global_one.getInstance().imgHeight = ((BitmapDrawable) to_send.getDrawable()).getBitmap().getHeight();
				
					
					// post_position uses yet another base, the tag plus total_photos_added_by_me.
					// For example, tag 2 with 3 such photos gives 5.
					global_one.getInstance().post_position = Integer.parseInt(to_send.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
					
					
					// This value tells the drawer which list was requested. The competitions
					// listener sets 0 here.
					global_one.getInstance().from_likes_or_comments = -1;

					int temp_position = global_one.getInstance().post_position;
				
				global_one.getInstance().touch_done= true;
				
				
				  // The static fragment list is emptied before the pager adapter is notified, so
				  // the drawer rebuilds its pages from scratch. Only then is the page chosen and
				  // the drawer opened.
				  BigActivity.fragmentsDrawer.clear();	
				
				
				
			        if (global_one.getInstance().mPagerAdapterDrawer != null) {
			        	global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
			        }
				
				   global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
				   
				   
				   b.open();
				   
			   }
		   };
		   
		   
		   // The count text and the icon share one listener, so tapping either gives the same
		   // result.
		   holder.regions_count.setOnClickListener(regions_list_opener_listener);
		   holder.regions.setOnClickListener(regions_list_opener_listener);
		   
		   
		   // Same flow as the region listener, with three differences: it also records the poster
		   // name for comments, sets from_likes_or_comments to 0, and opens the drawer at page 1.
		   View.OnClickListener competitions_list_opener_listener = new View.OnClickListener() 
		   {
			   public void onClick(View arg0) 
			   {
				   
				   
				   LinearLayout llay1 = (LinearLayout) arg0.getParent().getParent().getParent();
				   
				   FrameLayout fl_p = (FrameLayout) llay1.getChildAt(1);
				   
				   
					
					MyImageViewProfile to_send = (MyImageViewProfile)fl_p.findViewById(R.id.img);
					
					global_one.getInstance().desc_of_status = ((TextView)llay1.findViewById(R.id.desc)).getText().toString();
					global_one.getInstance().name_of_status_maker = ((TextView)llay1.findViewById(R.id.title)).getText().toString();
					global_one.getInstance().user_name_of_photo_sharer_for_comments = ((TextView)llay1.findViewById(R.id.title)).getText().toString();
					
					global_one.getInstance().send_image_id = to_send.getId();
					
					global_one.getInstance().send_image_to_add_bubble= to_send;
					 global_one.getInstance().pic_no_for_add_region = Integer.parseInt(to_send.getTag().toString());
					
					statusProfile aPost = (statusProfile) items.get(global_one.getInstance().pic_no_for_add_region);
						
						global_one.getInstance().page_id_for_comments= aPost.getPageId();
						
						global_one.getInstance().allRegions = new JSONArray();
						
						global_one.getInstance().allRegions = aPost.getAllRegions();
						global_one.getInstance().individual_regions_for_drawer = aPost.getAllRegions();
						
						global_one.getInstance().send_image_id = to_send.getId();
						
						global_one.getInstance().send_image_to_add_bubble= to_send;
						
						global_one.getInstance().imgWidth = ((BitmapDrawable) to_send.getDrawable()).getBitmap().getWidth();
						global_one.getInstance().imgHeight = ((BitmapDrawable) to_send.getDrawable()).getBitmap().getHeight();
					
						
						 global_one.getInstance().post_position = Integer.parseInt(to_send.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
						
						global_one.getInstance().from_likes_or_comments = 0;
					
					global_one.getInstance().touch_done= true;
						
					
					
					  BigActivity.fragmentsDrawer.clear();	
					
					
					
				        if (global_one.getInstance().mPagerAdapterDrawer != null) {
				        	global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
				        }
					
					
				        global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
				        
					   b.open();
				   
			   }
		   };
		   
		   
		   
		   
		   holder.competitions_icon.setOnClickListener(competitions_list_opener_listener);
		   holder.competitions_counti.setOnClickListener(competitions_list_opener_listener);
	   
	   // The listeners created above replace any set on a recycled row, so each row's handlers
	   // match its latest bind.
	   return convertView;
	  }
	 
	  //static class ViewHolder of Array
	  static class ViewHolder {
		  
		  
	    /**
	     * Each field starts null and is filled once when a row is inflated. Recycled rows reuse
	     * these references instead of calling findViewById again.
	     */
	    TextView txtDesc = null;
	    TextView regions_count =null;
	    
	    TextView competitions_counti=null;
	    TextView time = null;
	    
	    ImageView add_bubble= null;
	    
	    ImageView globe=null;
	    ImageView regions = null;
	    ImageView competitions_icon=null;
	    MyImageViewProfile data_img = null;

	    RoundedImageViewProfile imageView = null;
	    
	    TextView txtTitle = null;
	}


	/**
	 * Decodes Base64 text with the DEFAULT flags into bytes, then into a Bitmap. Malformed Base64
	 * makes the catch return null. BitmapFactory also returns null when the bytes are not a
	 * decodable image.
	 */
	public Bitmap StringToBitMap(String encodedString) {
	    try {
	        byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
	        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	        return bitmap;
	    } catch(Exception e) {
	        e.getMessage();
	        return null;
	    }
	}

	}

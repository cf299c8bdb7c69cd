/*
 * Shows the comment thread for one photo or region, loads older and newer pages of it, posts new
 * comments and lets the writer tag users by typing "@". All of the work is wired up in
 * onCreateView: it resets the comment state held in the global_one singleton, sends an initial
 * getComments request, and attaches handlers for the "previous" header, the "new" footer, the text
 * field, the Enter key and the avatar. The comment rows live in a single list,
 * global_one.rowItems2, which the list adapter is built on; every loader adds to that list and
 * then notifies the adapter. Tags are kept as three parallel global lists (offsets, user ids, user
 * names), which the text watcher keeps in step with edits and the Enter handler sends with each
 * new comment. The initial load must finish before the header and footer handlers run, because
 * they rely on the adapter it creates.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field below is read or written by callbacks that run after onCreateView has returned, so
 * these values are the state shared between the network listeners, the text watcher and the click
 * handlers.
 */
public class fragment_comments extends Fragment {

	/**
	 * Header labels; onCreateView fills them from global_one and sets their typefaces.
	 */
	TextView region_title = null,created_by = null;
	
	/**
	 * True when new comments are posted as the signed-in user and false when posted as the page;
	 * it is sent as the byUser request parameter and chooses which identity the locally added row
	 * shows.
	 */
	boolean byUser = true;
	/**
	 * When false, tapping the avatar does nothing; it is set true only when the screen opens for
	 * the page that is currently active.
	 */
	boolean showCommentOptions = false;
	
	/**
	 * Animation listener with empty callbacks, attached to the rotation so the animation has a
	 * listener set.
	 */
	Animation.AnimationListener listener1 = null;
	/**
	 * One Animation object is started on both loading and loading_below, so clearing or restarting
	 * it on one view shares the same animation state.
	 */
	Animation rotation = null;
	ImageView loading = null,com_ur_comment_img = null;
	ListView listView = null;
	/**
	 * Header row for loading older comments and footer row for loading newer ones; both are
	 * inflated with no parent and are added to or removed from the ListView as counts change.
	 */
	LinearLayout listHeaderView = null,listFooterView = null;
	
	LayoutInflater inflater1 = null,inflater2 = null;
	
	/**
	 * After the initial load this is the same list object as global_one.rowItems2, until a later
	 * handler assigns it a new list.
	 */
	List<comment> rowItems2;
	
	/**
	 * Filled with one JSON object per phone contact by LongOperation.
	 */
	JSONArray phonesList;
	
	/**
	 * Trimmed text of the comment whose addComment request is in flight, or "" when none is
	 * pending; pressing Enter again with the same text only shows a toast, so the same text is not
	 * sent twice.
	 */
	String loadingAComment = "";
	/**
	 * Spinner shown below the input while a comment is being posted; only its alpha is changed, it
	 * stays visible.
	 */
	ImageView loading_below = null;
	
    /**
     * Builds the screen and registers every handler; the initial comment request is queued before
     * this method returns, and its response arrives later on the main thread through Volley.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// Inflated with attachToRoot false so the fragment manager attaches the view itself.
    	final View root = inflater.inflate(R.layout.fragment_comments, container,false);
    	
    	// The header and footer are inflated with the shared activity's inflater instead of the
    	// one passed in; both inflaters come from the same activity.
    	inflater1 = global_one.getInstance().bForAll.getLayoutInflater(); 
    	listHeaderView = (LinearLayout) inflater1.inflate(R.layout.load_previous_comments, null);
    	
    	loadingAComment = "";
    	inflater2 = global_one.getInstance().bForAll.getLayoutInflater(); 
    	listFooterView = (LinearLayout) inflater2.inflate(R.layout.load_new_comments, null);
    	
    	// Totals are zeroed so the header and footer logic below starts fresh; the initial
    	// response sets both from the server count.
    	global_one.getInstance().totalComments = 0;
    	global_one.getInstance().relevantTotalComments = 0;
    	
    	region_title = (TextView)root.findViewById(R.id.region_title);
    	created_by = (TextView)root.findViewById(R.id.created_by);
    	
    	// A fresh list is published globally so other code that reads global_one.rowItems2 does
    	// not see rows from a previously opened thread.
    	rowItems2 = new ArrayList<comment>();
    	global_one.getInstance().rowItems2 = rowItems2;
    	
    	// Clears tag state left over from an earlier comment screen; the three tag lists are
    	// parallel (the same index describes one tag), so they are always cleared together.
    	global_one.getInstance().commentTagString = "";
    	global_one.getInstance().showCommentTagSuggestions = false;
    	global_one.getInstance().commmentsTagUserNames.clear();
    	global_one.getInstance().commmentsTagUserIds.clear();
    	global_one.getInstance().commmentsTagOffsets.clear();
    	
    	// Starts the suggestion dropdown with an empty list and an empty creator id; the
    	// getTagUsers response later replaces this adapter with a filled one.
    	global_one.getInstance().rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
        commentTagAdapter adapter = new commentTagAdapter(global_one.getInstance().bForAll,R.layout.comment_tag_item,global_one.getInstance().rowItemsAddTagForComments,"");
        AutoCompleteTextView textView = (AutoCompleteTextView)root.findViewById(R.id.editText1);
        // Stored globally so the global_one tag helpers and the response handlers can reach the
        // input field.
        global_one.getInstance().actvForComments = textView;
        textView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
    	region_title.setTypeface(global_one.getInstance().robotoBold);
    	created_by.setTypeface(global_one.getInstance().robotoRegular);
    	
		com_ur_comment_img = (ImageView)root.findViewById(R.id.com_ur_comment_img);
		loading = (ImageView)root.findViewById(R.id.loading);
		loading_below = (ImageView)root.findViewById(R.id.loading_below);
		
		listener1  = new Animation.AnimationListener(){
			public void onAnimationStart(Animation arg0) { }
			public void onAnimationEnd(Animation arg0) { }
			public void onAnimationRepeat(Animation arg0) { }
		};
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(listener1);

		// Starts the top spinner right away; each outcome of the initial request hides it again.
		loading.startAnimation(rotation);
		loading_below.startAnimation(rotation);
    	
    	String region_title = global_one.getInstance().region_title;
    	String created_by = global_one.getInstance().created_by;
    	this.region_title.setText(global_one.getInstance().region_title);
    	this.created_by.setText(global_one.getInstance().created_by);
    	
    	// Size of the thumbnail crop; used only on the photo path below.
    	final int sliced_region_image = global_one.getInstance().send_image_id;
    	final int sliced_region_image_width = global_one.getInstance().imgWidth;
    	final int sliced_region_image_height = global_one.getInstance().imgHeight;
    	
    	Log.d("", "width:"+sliced_region_image_width+"+height:"+sliced_region_image_height);
    	
    	final ImageView slicedImageView = (ImageView)root.findViewById(R.id.sliced_image);
    	
    	String page_id_for_comments = global_one.getInstance().page_id_for_comments;
    	String page_id = global_one.getInstance().page_id;
    	
    	// Page mode requires a non-blank page_id_for_comments that is not "0", equals the active
    	// page_id, and a non-blank page picture URL; for example ids "17" and "17" with a URL give
    	// page mode, while id "0" or a blank URL gives user mode.
    	if(global_one.getInstance().page_id_for_comments.length() > 0 && global_one.getInstance().page_id_for_comments.trim().length() > 0
    			&& !global_one.getInstance().page_id_for_comments.equals("0") && global_one.getInstance().page_id_for_comments.equals(global_one.getInstance().page_id)
    			&& global_one.getInstance().page_dp_url.trim().length() > 0)      
        {
       		// Loads the page picture at 100x100 into the avatar, with a placeholder while loading
       		// and a close icon if the load fails.
       		Picasso.with(getActivity())
       			.load(global_one.getInstance().page_dp_url)
       			.resize(100, 100)
       			.placeholder(R.drawable.photo_background)
       			.error(R.drawable.close)
       			.into(com_ur_comment_img);
       		
       		// In page mode comments default to being posted as the page, and the identity chooser
       		// is enabled.
       		byUser = false;
       		showCommentOptions = true;
        }
        else 
        {
    		// In user mode the avatar shows a fixed drawable and the chooser stays disabled.
    		com_ur_comment_img.setBackgroundResource(R.drawable.comment_red_mirror);
    		showCommentOptions = false;
    		byUser = true;
        }
    	
    	// Asks the activity to rebuild its options menu after the mode flags above have been set.
    	global_one.getInstance().bForAll.invalidateOptionsMenu();
    	
    	ListView commentsListView = (ListView) root.findViewById(R.id.comments_list);
    	// Lets the comment list scroll inside ancestors that would otherwise take the gesture.
    	commentsListView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
			    switch (action) 
			    {
			      case MotionEvent.ACTION_DOWN:
			           // On finger down, the ancestor six levels above the list is told not to
			           // intercept touches, so vertical drags reach the list; the hierarchy must
			           // have at least that many parents or this chain throws.
			           v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
			           break;
			      case MotionEvent.ACTION_UP:
			           // On finger up interception is allowed again, so the ancestor behaves
			           // normally for the next gesture.
			           v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
			           break;
			    }
			    // Handle ListView touch events.
			    v.onTouchEvent(event);
			    // The event has already been passed to the list's own onTouchEvent, so reporting
			    // it as consumed keeps it from being handled twice.
			    return true;
			}
		});
    	
    	Bitmap bmp = null;
    	
        Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
        
        Log.d("","reaal==="+sliced_region_image);

        // For a photo, the thumbnail is cropped from the top-left corner of the image held by
        // send_image_to_add_bubble; for a region, a bitmap already held by customListViewAdapter
        // is used.
        if(global_one.getInstance().type_is_photo_or_region_for_comment.equals("photo"))
        {
        	Bitmap bitmaporg = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
            // Bitmap.createBitmap throws IllegalArgumentException unless imgWidth and imgHeight
            // are positive and fit inside the source bitmap, so those globals must match the shown
            // image.
            bmp = Bitmap.createBitmap(bitmaporg, 0, 0, sliced_region_image_width, sliced_region_image_height);
            
        }
        else
        {
            bmp = customListViewAdapter.small_image;
        }
        slicedImageView.setImageBitmap(bmp);
    	
        // Handles the first page of comments: parses each row, highlights tags, builds the adapter
        // and scrolls to the last row.
        com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try 
				{
					// getString throws JSONException when "success" is missing, which routes to
					// the catch below that hides the spinner; only the value "yes" leads to any
					// list update.
					String success = response.getString("success");
					
					if (success.equals("yes"))
					{
						// Server time is kept globally, next to the comment dateTime values stored
						// in each row.
						global_one.getInstance().currentTime = response.optString("currentDateTime");
						
						loading.setVisibility(View.GONE);
		            	loading.clearAnimation();
		            	
		            	// The data array is read again for every field below; it must be present,
		            	// since a missing array makes optJSONArray return null.
		            	int length = response.optJSONArray("data").length();
		            	
		            	TextView comments_count = ((TextView)root.findViewById(R.id.comments_count));
		            	comments_count.setTypeface(global_one.getInstance().robotoBold);
		            	
		            	// A new list replaces the one created in onCreateView, so a repeated
		            	// response starts from an empty list rather than adding to old rows.
		            	fragment_comments.this.rowItems2 = new ArrayList<comment>();
		            	
		            	// Walks the response array from its end to its start, so the list holds
		            	// the rows in the reverse of the response order; with three rows [A, B, C]
		            	// the list becomes [C, B, A].
		            	for (int i = length - 1; i >= 0; --i) {
		            		
		            		String description = response.optJSONArray("data").optJSONObject(i).optString("description"); 
		            		
		            		// key is the number of tags on this comment; a comment with no
		            		// taggedUsersIds array keeps 0 and skips the highlighting loop.
		            		int key = 0;
		            		if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds") != null)
		                	{
		                		key = response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
		                	}
		                	
		                	for(int j=0;j<key;j++)
		                	{
		                		// Each tag entry must be a numeric string; taggedUsersOffset and
		                		// taggedUsersNameCount are read at the same index j as
		                		// taggedUsersIds.
		                		int regionIndex1 = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset").optString(j));
		                		int length1 = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount").optString(j));
		                		
		                		// Every earlier highlight inserts 29 characters, the 22 of "<font
		                		// color='#0072bc'>" plus the 7 of "</font>", so tag j starts j*29
		                		// further along; for "hi @Ann and @Bo" with tags (3,4) and (12,3),
		                		// the second tag is found at 12+29=41 in the 44-character string.
		                		if(description.length() >= (j*29+regionIndex1+length1))
		                		{
		                			// Wraps exactly the tagged range in the blue font tag; this
		                			// shift is correct only when the tags are listed in ascending
		                			// offset order.
		                			description = description.substring(0, j*29+regionIndex1) + "<font color='#0072bc'>" + description.substring(j*29+regionIndex1, j*29+regionIndex1+length1) + "</font>" + description.substring(j*29+regionIndex1+length1);
		                		}
		                		else
		                		{
		                			// When the tag would run past the end, everything from the
		                			// clamped start to the end is wrapped instead; with length 10,
		                			// offset 8 and count 5, characters 8 to 10 are wrapped and the
		                			// close tag goes at the end.
		                			description = description.substring(0, Math.min(j*29+regionIndex1, description.length())) + "<font color='#0072bc'>" + description.substring(Math.min(j*29+regionIndex1, description.length())) + "</font>";
		                		}
		                	}
		            		
		            		comment item = null;
		            		
		            		// A comment without a page object is shown as the user's comment with
		            		// empty page fields; otherwise the page id, name and picture are also
		            		// stored, while the author name and picture still come from the user
		            		// object.
		            		if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null)
			                {
			                	item = new comment(response.optJSONArray("data").optJSONObject(i).optString("id") 
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic")
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName")
			                			, description
			                			, response.optJSONArray("data").optJSONObject(i).optString("dateTime")
			                			, ""
			                			, ""
			                			, "");
			                }
			                else 
			                {
			                	item = new comment(response.optJSONArray("data").optJSONObject(i).optString("id") 
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic")
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName")
			                			, description
			                			, response.optJSONArray("data").optJSONObject(i).optString("dateTime")
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id")
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name")
			                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
			                }
		                
			                fragment_comments.this.rowItems2.add(item);
		                	
		            	}
		            	
		            	global_one.getInstance().rowItems2 = new ArrayList<comment>();
		                // Publishes the new list globally; the adapter built below uses this same
		                // object, so later additions to global_one.rowItems2 appear once the
		                // adapter is notified.
		                global_one.getInstance().rowItems2 = fragment_comments.this.rowItems2;
		                
		                listView = (ListView) root.findViewById(R.id.comments_list);
		                
		                // The server count is used only when it is non-empty and not "0"; that
		                // total, not the number of rows received, is what the header shows.
		                if(response.optString("totalCommentsCount") != null && response.optString("totalCommentsCount").length() > 0 && !response.optString("totalCommentsCount").equals("0"))
	                	{
	                		((TextView)root.findViewById(R.id.comments_count)).setText(response.optString("totalCommentsCount"));
	                		
	                		int totalCommentsByServer = Integer.parseInt(response.optString("totalCommentsCount"));
	                		
	                		global_one.getInstance().totalComments = totalCommentsByServer;
	                		global_one.getInstance().relevantTotalComments = totalCommentsByServer;
	                		
	                		// The request asks for 50 rows, so a total above 50 means older
	                		// comments remain and the "load previous" header is added; with a
	                		// total of 120, 50 rows arrive and the header appears.
	                		if(totalCommentsByServer > 50)
	                    	{
	                    		listView.addHeaderView(listHeaderView);
	                    	}
	                	}
	                	else
	                	{
	                		// With no usable count, a blank label is set to "0"; the Enter handler
	                		// later parses this label with Integer.parseInt, which needs a number.
	                		if(((TextView)root.findViewById(R.id.comments_count)).getText().toString().equals("")||((TextView)root.findViewById(R.id.comments_count)).getText().toString().equals(" "))
	                		{
	                			((TextView)root.findViewById(R.id.comments_count)).setText("0");
	                		}
	                	}
		                
		                // The adapter is kept globally so the header, footer and Enter handlers
		                // can notify it after changing the list.
		                global_one.getInstance().adapterForComments = new commentAdapter(global_one.getInstance().bForAll.getApplicationContext(), R.layout.comment, global_one.getInstance().rowItems2);
		                listView.setAdapter(global_one.getInstance().adapterForComments);
		                
		                // Scrolls to the last row, which after the reversal above is the first
		                // element of the response; a list of zero or one row is left where it is.
		                if(listView != null && global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 1)
		                {
		                	listView.setSelection(global_one.getInstance().rowItems2.size() - 1);
		                }
					} 
				}
				catch (JSONException e) 
				{
					// A JSON failure hides the spinner and shows a generic toast; the list is left
					// as it was.
					e.printStackTrace();
					
					loading.setVisibility(View.GONE);
	            	loading.clearAnimation();
	            	
	            	Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		// On a network or server error only the spinner is stopped and a server error toast is
		// shown.
		com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) 
			{
				loading.setVisibility(View.GONE);
            	loading.clearAnimation();
            	
            	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
			}
		};
		
    	// Request for the first page: fromLast true, 50 rows, and the target sent as postId for
    	// photos or regionId for anything else.
    	JSONObject commentRequestParams = new JSONObject();
    	try 
    	{
            commentRequestParams.put("sessionId", global_one.getInstance().session_id);
            commentRequestParams.put("targetAction", "getComments");
            commentRequestParams.put("fromLast", true);
            commentRequestParams.put("count", "50");
            commentRequestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
            
            if(global_one.getInstance().type_is_photo_or_region_for_comment.equals("photo"))
            {
                commentRequestParams.put("postId", global_one.getInstance().post_or_region_id_for_comments);
            }
            else 
            {
            	commentRequestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
            }
        } 
    	catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        final JsonObjectRequest commentRequest = new JsonObjectRequest(Method.POST,global_one.getInstance().mainLink, commentRequestParams,listener, errorListener);
        
        // Allows up to 60 seconds per attempt, with Volley's default retry count and backoff
        // multiplier.
        commentRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued under the tag "json_obj_req", the same tag every request in this class uses.
        AppController.getInstance().addToRequestQueue(commentRequest, "json_obj_req");
        
        if(listHeaderView!=null)
        {
	        // Loads the next page of older comments and puts them above the current rows.
	        listHeaderView.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View header) {
	    			// Dimming the header and making it unclickable blocks a second tap while the
	    			// request is pending; every outcome below sets alpha 1 and clickable true
	    			// again.
	    			listHeaderView.setAlpha((float) 0.3);
	    			listHeaderView.setClickable(false);
	    			
	    			loading.setVisibility(View.VISIBLE);
	        		loading.startAnimation(rotation);
	        		
	    			com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try 
							{
								String success = response.getString("success");
								
								if (success.equals("yes"))
								{
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									
									listHeaderView.setAlpha((float) 1);
									listHeaderView.setClickable(true);
									
									loading.setVisibility(View.GONE);
					            	loading.clearAnimation();
					            	
					            	int length = response.optJSONArray("data").length();
					            	
					            	TextView comments_count = ((TextView)root.findViewById(R.id.comments_count));
					            	comments_count.setTypeface(global_one.getInstance().robotoBold);
					            	
					            	// Updates the stored total from this response;
					            	// relevantTotalComments is not changed here, so header removal
					            	// below is measured against the total saved when the thread
					            	// was first loaded or last grown by the footer.
					            	global_one.getInstance().totalComments = Integer.parseInt(response.optString("totalCommentsCount"));
					            	
					            	// The fragment's field is given a new empty list and is not
					            	// filled here; rows are added to global_one.rowItems2, the
					            	// list the adapter uses.
					            	fragment_comments.this.rowItems2 = new ArrayList<comment>();
					            	
					            	// Guards against a missing global list so the insertions below
					            	// have a list to add to.
					            	if(global_one.getInstance().rowItems2 == null)
					                {
					                	global_one.getInstance().rowItems2 = new ArrayList<comment>();
					                }
					            	
					                // listView is normally set by the initial load; if that has
					                // not happened yet it is looked up from the root view.
					                if(listView == null)
					                {
					                	listView = (ListView) root.findViewById(R.id.comments_list);
					                }
					                
					                // Walks the response forward and inserts each row at index 0,
					                // so the response order is reversed in front of the existing
					                // rows; existing [C, D] and response [B, A] become [A, B, C,
					                // D].
					                for (int i = 0; i < length; ++i) {

					                	
					                	String description = response.optJSONArray("data").optJSONObject(i).optString("description"); 
					            		
					            		int key = 0;
					            		if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds") != null)
					                	{
					                		key = response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
					                	}
					                	
					                	// Same tag highlighting as in the initial load, including
					                	// the 29-character shift per earlier tag.
					                	for(int j=0;j<key;j++)
					                	{
					                		int regionIndex1 = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset").optString(j));
					                		int length1 = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount").optString(j));
					                		
					                		if(description.length() >= (j*29+regionIndex1+length1))
					                		{
					                			description = description.substring(0, j*29+regionIndex1) + "<font color='#0072bc'>" + description.substring(j*29+regionIndex1, j*29+regionIndex1+length1) + "</font>" + description.substring(j*29+regionIndex1+length1);
					                		}
					                		else
					                		{
					                			description = description.substring(0, Math.min(j*29+regionIndex1, description.length())) + "<font color='#0072bc'>" + description.substring(Math.min(j*29+regionIndex1, description.length())) + "</font>";
					                		}
					                	}
					                	
					                	comment item = null;
						                
						                if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null)
						                {
						                	item = new comment(response.optJSONArray("data").optJSONObject(i).optString("id") 
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName")
						                			, description
						                			, response.optJSONArray("data").optJSONObject(i).optString("dateTime")
						                			, ""
						                			, ""
						                			, "");
						                }
						                else 
						                {
						                	item = new comment(response.optJSONArray("data").optJSONObject(i).optString("id") 
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName")
						                			, description
						                			, response.optJSONArray("data").optJSONObject(i).optString("dateTime")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
						                }
						                // Inserting at the front keeps the newest rows at the
						                // bottom and the current scroll target unchanged in the
						                // list.
						                global_one.getInstance().rowItems2.add(0,item);
					                	
					                }
					                
					                if(response.optString("totalCommentsCount") != null && response.optString("totalCommentsCount").length() > 0 && !response.optString("totalCommentsCount").equals("0"))
				                	{
				                		((TextView)root.findViewById(R.id.comments_count)).setText(response.optString("totalCommentsCount"));

				                		int totalCommentsByServer = Integer.parseInt(response.optString("totalCommentsCount"));
				                		
				                		// The header is removed once the list holds at least as
				                		// many rows as relevantTotalComments; with a total of 120,
				                		// it stays at 100 rows (120-100=20) and is removed at 120.
				                		if(global_one.getInstance().relevantTotalComments - global_one.getInstance().rowItems2.size() <= 0)
				                		{
				                			// removeHeaderView is called only while a header is
				                			// attached, so repeated responses do not try to remove
				                			// it twice.
				                			if(listView.getHeaderViewsCount() > 0)
					                		{
				                				if(listHeaderView != null)
				                				{
				                					listView.removeHeaderView(listHeaderView);
				                				}
					                		}
				                		}
				                	}
					                
					                // The adapter sees the inserted rows because it was built on
					                // global_one.rowItems2.
					                global_one.getInstance().adapterForComments.notifyDataSetChanged();
								}
								else 
								{
									listHeaderView.setAlpha((float) 1);
					    			listHeaderView.setClickable(true);
					    				
									loading.setVisibility(View.GONE);
					            	loading.clearAnimation();
								}
							} 
							catch (JSONException e) {
							
								e.printStackTrace();
								
								listHeaderView.setAlpha((float) 1);
				    			listHeaderView.setClickable(true);
				    			
								loading.setVisibility(View.GONE);
				            	loading.clearAnimation();
								
				            	Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};
					
					// On a network error the header becomes usable again so the user can retry the
					// same page.
					com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							loading.setVisibility(View.GONE);
			            	loading.clearAnimation();
			            	
			            	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
			            	
			            	listHeaderView.setAlpha((float) 1);
			    			listHeaderView.setClickable(true);
						}
					};
					
			    	// Request for older comments: fromLast false, anchored on the id of the row at
			    	// index 0, the top of the list.
			    	JSONObject commentRequestParams = new JSONObject();
			    	try 
			    	{
			            commentRequestParams.put("sessionId", global_one.getInstance().session_id);
			            commentRequestParams.put("targetAction", "getComments");
			            commentRequestParams.put("fromLast", false);
			            
			            // With an empty list no anchor id is sent and the request carries only the
			            // count and target.
			            if(global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 0)
			            {
			            	commentRequestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get(0).getComId());
			            }
			            
			            commentRequestParams.put("count", "50");
			            commentRequestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
                        if(global_one.getInstance().type_is_photo_or_region_for_comment.equals("photo"))
                        {
                            commentRequestParams.put("postId", global_one.getInstance().post_or_region_id_for_comments);
                        }
                        else
                        {
                            commentRequestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
                        }
			        } 
			    	catch (JSONException e1) {
			            e1.printStackTrace();
			        }
			        
			        final JsonObjectRequest commentRequest = new JsonObjectRequest(Method.POST,global_one.getInstance().mainLink, commentRequestParams,listener, errorListener);
			        
			        commentRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			        AppController.getInstance().addToRequestQueue(commentRequest, "json_obj_req");
	    			
	    		}
	    	});
        }
        
        if(listFooterView!=null)
        {
        	// Loads comments newer than the last row and appends them at the bottom.
        	listFooterView.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View footer) {
	    			
	    			// Same click guard as the header: dimmed and unclickable until one of the
	    			// outcomes below restores it.
	    			listFooterView.setAlpha((float)0.3);
	    			listFooterView.setClickable(false);
	    			
	    			loading.setVisibility(View.VISIBLE);
	        		loading.startAnimation(rotation);
	        		
	    			com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try 
							{
								String success = response.getString("success");
								
								if (success.equals("yes"))
								{
									listFooterView.setAlpha((float) 1);
									listFooterView.setClickable(true);
									
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									
									loading.setVisibility(View.GONE);
					            	loading.clearAnimation();
					            	
					            	int length = response.optJSONArray("data").length();
					            	
					            	TextView comments_count = ((TextView)root.findViewById(R.id.comments_count));
					            	comments_count.setTypeface(global_one.getInstance().robotoBold);
					            	
					            	// As in the header path, the fragment's field gets a new list
					            	// while rows go to global_one.rowItems2.
					            	fragment_comments.this.rowItems2 = new ArrayList<comment>();
					            	
					            	if(global_one.getInstance().rowItems == null)
					                {
					                	global_one.getInstance().rowItems2 = new ArrayList<comment>();
					                }
					            	
					                if(listView == null)
					                {
					                	listView = (ListView) root.findViewById(R.id.comments_list);
					                }
					                
					                // Walks the response backwards while appending, so the
					                // response order is reversed onto the end of the list; [F, E]
					                // added to [.., D] gives [.., D, E, F].
					                for (int i = length - 1; i >= 0; --i) {

					                	String description = response.optJSONArray("data").optJSONObject(i).optString("description"); 
					            		
					            		int key = 0;
					            		if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds") != null)
					                	{
					                		key = response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
					                	}
					                	
					                	// Same tag highlighting as in the initial load, including
					                	// the 29-character shift per earlier tag.
					                	for(int j=0;j<key;j++)
					                	{
					                		int regionIndex1 = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset").optString(j));
					                		int length1 = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount").optString(j));
					                		
					                		if(description.length() >= (j*29+regionIndex1+length1))
					                		{
					                			description = description.substring(0, j*29+regionIndex1) + "<font color='#0072bc'>" + description.substring(j*29+regionIndex1, j*29+regionIndex1+length1) + "</font>" + description.substring(j*29+regionIndex1+length1);
					                		}
					                		else
					                		{
					                			description = description.substring(0, Math.min(j*29+regionIndex1, description.length())) + "<font color='#0072bc'>" + description.substring(Math.min(j*29+regionIndex1, description.length())) + "</font>";
					                		}
					                	}
					                	
					                	comment item = null;
						                
						                if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null)
						                {
						                	item = new comment(response.optJSONArray("data").optJSONObject(i).optString("id") 
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName")
						                			, description
						                			, response.optJSONArray("data").optJSONObject(i).optString("dateTime")
						                			, ""
						                			, ""
						                			, "");
						                }
						                else 
						                {
						                	item = new comment(response.optJSONArray("data").optJSONObject(i).optString("id") 
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName")
						                			, description
						                			, response.optJSONArray("data").optJSONObject(i).optString("dateTime")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name")
						                			, response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
						                }
						                // Adding at index size appends the row at the end of the
						                // list.
						                global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(),item);
					                }
					                
					                if(response.optString("totalCommentsCount") != null && response.optString("totalCommentsCount").length() > 0 && !response.optString("totalCommentsCount").equals("0"))
				                	{
				                		((TextView)root.findViewById(R.id.comments_count)).setText(response.optString("totalCommentsCount"));
				                		
				                		int totalCommentsByServer = Integer.parseInt(response.optString("totalCommentsCount"));

				                		// A server total larger than the stored one means new
				                		// comments arrived: the footer is attached if it is
				                		// absent, the rows received are added to
				                		// relevantTotalComments and the stored total is updated;
				                		// with totals 120 to 123 and 3 rows received,
				                		// relevantTotalComments becomes 123.
				                		if(totalCommentsByServer > global_one.getInstance().totalComments)
				                    	{
				                			// Checking the footer count avoids attaching the same
				                			// footer view twice.
				                			if(listView.getFooterViewsCount() == 0)
				                    		{
				                				listView.addFooterView(listFooterView);
				                    		}
				                			
				                			global_one.getInstance().relevantTotalComments = global_one.getInstance().relevantTotalComments + length;
				                    		global_one.getInstance().totalComments = totalCommentsByServer;
				                    	}
				                		
				                		// Once relevantTotalComments equals the server total,
				                		// nothing newer remains and the footer is removed; in the
				                		// example above 123 equals 123, so it is removed in the
				                		// same response.
				                		if(listView.getFooterViewsCount() > 0)
				                		{
				                			if(listFooterView!=null && global_one.getInstance().relevantTotalComments == totalCommentsByServer)
				                			{
				                				listView.removeFooterView(listFooterView); 
				                			}
				                		}
				                		
				                	}
				                	else
				                	{
				                		((TextView)root.findViewById(R.id.comments_count)).setText(String.valueOf(response.optJSONArray("data").length()));
				                	}
					                
					                global_one.getInstance().adapterForComments.notifyDataSetChanged();
								}
								else 
								{
									listFooterView.setAlpha((float) 1);
					    			listFooterView.setClickable(true);
					    				
									loading.setVisibility(View.GONE);
					            	loading.clearAnimation();
								}
							} 
							catch (JSONException e) {
							
								e.printStackTrace();
								
								listFooterView.setAlpha((float) 1);
				    			listFooterView.setClickable(true);
				    			
								loading.setVisibility(View.GONE);
				            	loading.clearAnimation();
							}
						}
					};
					
					// On a network error the footer is re-enabled and the spinner stopped, with no
					// toast.
					com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							listFooterView.setAlpha((float) 1);
			    			listFooterView.setClickable(true);
			    				
							loading.setVisibility(View.GONE);
			            	loading.clearAnimation();
						}
					};
					
			    	// Request for newer comments: fromLast true, anchored on the id of the last
			    	// row, with relevantTotalComments sent as the offset.
			    	JSONObject commentRequestParams = new JSONObject();
			    	try 
			    	{
			            commentRequestParams.put("sessionId", global_one.getInstance().session_id);
			            commentRequestParams.put("targetAction", "getComments");
			            commentRequestParams.put("fromLast", true);
			            commentRequestParams.put("count", "50");
			            
			            if(global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 0)
			            {
			            	commentRequestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get((global_one.getInstance().rowItems2.size() - 1)).getComId());
			            }
			            commentRequestParams.put("offset", global_one.getInstance().relevantTotalComments);
			            
			            commentRequestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
                        if(global_one.getInstance().type_is_photo_or_region_for_comment.equals("photo"))
                        {
                            commentRequestParams.put("postId", global_one.getInstance().post_or_region_id_for_comments);
                        }
                        else
                        {
                            commentRequestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
                        }
			        } 
			    	catch (JSONException e1) {
			            e1.printStackTrace();
			        }
			        
			        final JsonObjectRequest commentRequest = new JsonObjectRequest(Method.POST,global_one.getInstance().mainLink, commentRequestParams,listener, errorListener);
			        
			        commentRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			        AppController.getInstance().addToRequestQueue(commentRequest, "json_obj_req");
	    			
	    		}
	    	});
        }
        
        // Keeps the tag lists in step with every single-character edit and decides whether the tag
        // suggestion list should be shown.
        global_one.getInstance().actvForComments.addTextChangedListener(new TextWatcher() {
        	
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
           
            @SuppressWarnings("deprecation")
			public void onTextChanged(CharSequence s, int start, int before,int count)
            {
            	// First case: exactly one character was inserted at start and it is "@", which
            	// starts a tag and fetches the users that may be tagged.
            	if(before == 0 && count == 1 && String.valueOf(s.toString().charAt(start)).equals("@"))
            	{
                    // Returns the index of the tag the edit position falls inside, or -1 when the
                    // edit is outside every tag.
                    int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(),start);
                    
                    if(disturbedElementIndex > -1)
                    {               	   
	            	    // Range of the disturbed tag after the insertion: the stored name length
	            	    // plus 1 for the new character; a name of length 3 at offset 4 covers 4 to
	            	    // 8.
	            	    int tagNameLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()+1;           		    
	            		int tagOffset = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);                    		  
	            		String taggedText =  global_one.getInstance().actvForComments.getText().toString().substring(tagOffset,(tagOffset+tagNameLength));
	            		
                		// Only tags after the disturbed one move, by 1 character, because the
                		// inserted character comes before them.
                		global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, 1);
                		
                		// Rewrites the tag range as black text, which drops its highlight so it no
                		// longer looks like a tag.
                		global_one.getInstance().actvForComments.getText().replace(tagOffset, tagOffset+tagNameLength, Html.fromHtml("<font color='#000000'>"+taggedText+"</font>"));

                		// The tag is removed at the same index from all three parallel lists so
                		// they stay aligned.
                		global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
                		global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
                		global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
                	}
	            	else
	            	{
	            		// When no tag is disturbed, tags from the returned index onward are moved
	            		// 1 character to the right, since the insertion lies before them; -1 means
	            		// none needs moving.
	            		int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
	            		if(index > -1)
	            		{
	            			global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, +1);
	            		}
	            	}
	            	
	            	// Fills the suggestion dropdown from the getTagUsers response.
	            	com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
	        			@Override
	        			public void onResponse(JSONObject response) {
	        				try 
	        				{
	        					String success = response.getString("success");
	        					
	        					if (success.equals("yes"))
	        					{
	        						global_one.getInstance().currentTime = response.optString("currentDateTime");
	        						
	        						// Each response replaces the suggestion list, so suggestions
	        						// from an earlier "@" are discarded.
	        						global_one.getInstance().rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
	        						
	        						// getJSONArray and getJSONObject throw JSONException when data
	        						// is missing or holds a non-object, which goes to the catch
	        						// below.
	        						int length = response.getJSONArray("data").length();
	        						
	        						for(int i=0; i<length;i++)
	        						{
	        							// Each suggestion holds the picture, full name, user id
	        							// and its position i in the response.
	        							comment_tag_item item = new comment_tag_item
	        				            		(
	        				            				response.getJSONArray("data").getJSONObject(i).optString("displayPicture")
	        				            				, response.getJSONArray("data").getJSONObject(i).optString("firstName")+" "+response.getJSONArray("data").getJSONObject(i).optString("lastName")
	        				            				, response.getJSONArray("data").getJSONObject(i).optString("userId")
	        				            				, i 
	        				            		);
	        				            		
	        				            		global_one.getInstance().rowItemsAddTagForComments.add(item);
	        						}
	        						
	        						// The region creator id for regionId_for_tagging is passed to
	        						// the new adapter.
	        						String rCId = global_one.getInstance().getRegionCreatorId(global_one.getInstance().regionId_for_tagging);
	        				        commentTagAdapter adapter = new commentTagAdapter(global_one.getInstance().bForAll,R.layout.comment_tag_item,global_one.getInstance().rowItemsAddTagForComments, rCId);
	        				        AutoCompleteTextView textView = (AutoCompleteTextView)root.findViewById(R.id.editText1);
	        				        global_one.getInstance().actvForComments = textView;
	        				        // A threshold of 1 lets suggestions appear after one typed
	        				        // character.
	        				        textView.setThreshold(1);

	        				        textView.showDropDown();
	        				        
	        				        global_one.getInstance().showCommentTagSuggestions = true;
	        				        
	        				        textView.setAdapter(adapter);
	        				        adapter.notifyDataSetChanged();
	        				        
	        				        global_one.getInstance().actvForComments.setClickable(true);
	        				        global_one.getInstance().actvForComments.setEnabled(true);
	        					}  
	        				}
	        				catch (JSONException e) {
	        					
	        					// A malformed response stops the spinner, shows a server error
	        					// toast and re-enables the avatar.
	        					e.printStackTrace();
	        					
	        					loading.setVisibility(View.GONE);
	    		            	loading.clearAnimation();
	    		            	
	    		            	Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

	    		            	com_ur_comment_img.setAlpha(1.0f);
	    		            	com_ur_comment_img.setClickable(true);
	    		            	com_ur_comment_img.setEnabled(true);
	        				}
	        			}
	        		};
	        		
					// A network failure resets the same views and shows the internet error toast.
					com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							loading.setVisibility(View.GONE);
			            	loading.clearAnimation();
			            	
			            	Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

			            	com_ur_comment_img.setAlpha(1.0f);
			            	com_ur_comment_img.setClickable(true);
			            	com_ur_comment_img.setEnabled(true);
						}
					};
					
			    	JSONObject commentRequestParams = new JSONObject();
			    	try 
			    	{
			    		boolean byUser = fragment_comments.this.byUser;
			    		String id_of_post_or_region_for_adding_comment = global_one.getInstance().id_of_post_or_region_for_adding_comment;
			    		String post_or_region_id_for_comments = global_one.getInstance().post_or_region_id_for_comments;
			    		
			            commentRequestParams.put("sessionId", global_one.getInstance().session_id);
			            commentRequestParams.put("targetAction", "getTagUsers");
			            // The target id is always sent as postId for this request, whether the
			            // thread belongs to a photo or a region.
			            commentRequestParams.put("postId", global_one.getInstance().id_of_post_or_region_for_adding_comment);
			        } 
			    	catch (JSONException e1) {
			            e1.printStackTrace();
			        }
			        
			        final JsonObjectRequest bubbleRequest = new JsonObjectRequest(Method.POST,global_one.getInstance().mainLink, commentRequestParams,listener, errorListener);
			        
			        bubbleRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			        AppController.getInstance().addToRequestQueue(bubbleRequest, "json_obj_req"); 
			        
            	}
            	else if(before == 0 && count == 1 && !String.valueOf(s.toString().charAt(start)).equals("@"))
            	{
                    int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(),start);
                    
                    if(disturbedElementIndex > -1)
                    {               	   
	            	    int tagNameLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()+1;           		    
	            		int tagOffset = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);                    		  
	            		String taggedText =  global_one.getInstance().actvForComments.getText().toString().substring(tagOffset,(tagOffset+tagNameLength));
	            		
                		// As in the "@" case, only tags after the disturbed one move by 1.
                		global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, 1);
                		
                		global_one.getInstance().actvForComments.getText().replace(tagOffset, tagOffset+tagNameLength, Html.fromHtml("<font color='#000000'>"+taggedText+"</font>"));

                		global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
                		global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
                		global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
                	}
	            	else
	            	{
	            		int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
	            		if(index > -1)
	            		{
	            			global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, +1);
	            		}
	            	}
	            	
                	// The helper's result decides the suggestion state: a result starting with "@"
                	// holds the query typed after it.
                	String allCharactersBeforePreviousAt = global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(), start);

                	// This check must come before the next one: "@ " also starts with "@" and has
                	// length above 1, so without it a space would become the query; here a space
                	// right after "@" ends suggestions.
                	if(allCharactersBeforePreviousAt.length() == 2 && allCharactersBeforePreviousAt.charAt(0) == '@' && allCharactersBeforePreviousAt.charAt(1) == ' ')
                	{
                			global_one.getInstance().commentTagString = "";
                			global_one.getInstance().showCommentTagSuggestions = false;
                	}
                	else if(allCharactersBeforePreviousAt.length() > 1 && allCharactersBeforePreviousAt.charAt(0) == '@')
                	{
                		global_one.getInstance().commentTagString = allCharactersBeforePreviousAt.substring(1);
                		global_one.getInstance().showCommentTagSuggestions = true;
                	}
                	else if(allCharactersBeforePreviousAt.length() == 1 && allCharactersBeforePreviousAt.charAt(0) == '@')
                	{
                		global_one.getInstance().commentTagString = "";
                		global_one.getInstance().showCommentTagSuggestions = false;
                	}
                	else if(allCharactersBeforePreviousAt.length() > 0 && allCharactersBeforePreviousAt.charAt(0) != '@')
                	{
                		global_one.getInstance().commentTagString = "";
                		global_one.getInstance().showCommentTagSuggestions = false;
                	}
                	else if(allCharactersBeforePreviousAt.length() == 0)
                	{
                		global_one.getInstance().commentTagString = "";
                		global_one.getInstance().showCommentTagSuggestions = false;
                	}
                	
                	String log = global_one.getInstance().commentTagString;
                	
            	}
            	else if(before == 1 && count == 0)
            	{
                    int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(),start);
                    
                    if(disturbedElementIndex > -1)
                    {               	   
	            	    // Range of the disturbed tag after the deletion: the stored name length
	            	    // minus 1, as the text is one character shorter; a name of length 4 at
	            	    // offset 6 covers 6 to 9.
	            	    int tagNameLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()-1;           		    
	            		int tagOffset = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);                    		  
	            		String taggedText =  global_one.getInstance().actvForComments.getText().toString().substring(tagOffset,(tagOffset+tagNameLength));
	            		
                		// Tags after the disturbed one move left by 1 to follow the removed
                		// character.
                		global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, -1);
                		
                		global_one.getInstance().actvForComments.getText().replace(tagOffset, tagOffset+tagNameLength, Html.fromHtml("<font color='#000000'>"+taggedText+"</font>"));
                		
                		global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
                		global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
                		global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
                	}
	            	else
	            	{
	            		// Without a disturbed tag, tags from the returned index onward move 1 to
	            		// the left.
	            		int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
	            		if(index > -1)
	            		{
	            			global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, -1);
	            		}
	            	}
                	
                	// The character before the deleted one is used as the position; when the
                	// deletion is at start 0 the helper receives -1.
                	String allCharactersBeforePreviousAt = global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(), start-1);
                	
                	if(allCharactersBeforePreviousAt.length() > 1 && allCharactersBeforePreviousAt.charAt(0) == '@')
                	{
                		global_one.getInstance().commentTagString = allCharactersBeforePreviousAt.substring(1);
                		global_one.getInstance().showCommentTagSuggestions = true;
                	}
                	else if(allCharactersBeforePreviousAt.length() == 1 && allCharactersBeforePreviousAt.charAt(0) == '@')
                	{
                		global_one.getInstance().commentTagString = "";
                		global_one.getInstance().showCommentTagSuggestions = true;
                	}
                	else if(allCharactersBeforePreviousAt.length() > 0 && allCharactersBeforePreviousAt.charAt(0) != '@')
                	{
                		global_one.getInstance().commentTagString = "";
                		global_one.getInstance().showCommentTagSuggestions = false;
                	}
                	else if(allCharactersBeforePreviousAt.length() == 0)
                	{
                		global_one.getInstance().commentTagString = "";
                		global_one.getInstance().showCommentTagSuggestions = false;
                	}
                	
                	String log = global_one.getInstance().commentTagString;
            	}
            	
            }                             
            public void afterTextChanged(Editable s) { }
        });
        
        // Posts the comment when Enter is pressed; any other edit, such as pasting or replacing a
        // selection, matches no branch of the text watcher and leaves tag offsets unchanged.
        global_one.getInstance().actvForComments.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(final View v, int keyCode, KeyEvent event) {
                
                // Only the key-down event of Enter is handled, so one press sends one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                	
                    List <Integer> commmentsTagOffsets = global_one.getInstance().commmentsTagOffsets;
	             	List <String> commmentsTagUserIds = global_one.getInstance().commmentsTagUserIds;
	             	List<String> commmentsTagUserNames = global_one.getInstance().commmentsTagUserNames;
	             	List <Integer> commmentsTagOffsets1 = global_one.getInstance().commmentsTagOffsets;

	             	// If the trimmed text equals the comment already being sent, only a toast is
	             	// shown and no second request goes out.
	             	if (((AutoCompleteTextView)v).getText().toString().trim().length()>0 && ((AutoCompleteTextView)v).getText().toString().trim().equals(loadingAComment))
                    { 
                    	Toast.makeText(getActivity(), "Adding Comment...", Toast.LENGTH_SHORT).show();
                    }
                    else if(((AutoCompleteTextView)v).getText().toString().length() > 0 && ((AutoCompleteTextView)v).getText().toString().trim().length() > 0)
                    {      
                    	loading.startAnimation(rotation);
                    	loading.setVisibility(View.VISIBLE);
                    	
                    	// While sending, the lower spinner fades in over 200 ms and the avatar
                    	// fades out over 100 ms and stops taking taps.
                    	loading_below.animate().setDuration(200).alpha((float) 0.8);
                    	
                    	com_ur_comment_img.animate().setDuration(100).alpha(0.0f);
                    	
                    	com_ur_comment_img.setClickable(false);
                    	com_ur_comment_img.setEnabled(false);
                    	
                    	// The untrimmed text is kept for the local row, because the tag offsets in
                    	// the global lists are measured against it.
                    	final String msg = ((AutoCompleteTextView)v).getText().toString();
                    	
                        // Adds the posted comment to the list locally instead of reloading the
                        // thread, then updates counts on other screens.
                        com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                            	try
                            	{
                            		String success = response.getString("success");
                            		
                            		if(success.equals("yes"))
                            		{
                            			if(global_one.getInstance().bForAll != null)
                            			{
                            				// Hides the soft keyboard that was open for the input
                            				// field.
                            				InputMethodManager imm = (InputMethodManager)global_one.getInstance().bForAll.getSystemService(Context.INPUT_METHOD_SERVICE);
                            				imm.hideSoftInputFromWindow(((AutoCompleteTextView)v).getWindowToken(), 0);
                            			}

                                    	loading.setVisibility(View.GONE);
                                    	loading.clearAnimation();
                                    	
                                    	loading_below.setAlpha(0);
                                    	
                                    	com_ur_comment_img.setAlpha(1.0f);
    			                      	com_ur_comment_img.setClickable(true);
    			                      	com_ur_comment_img.setEnabled(true);
    			                      	
    			                      	global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    	
                                    	// The input field's grandparent must be a RelativeLayout
                                    	// that contains the comments_count label.
                                    	RelativeLayout the_parent = (RelativeLayout)v.getParent().getParent();
                                    	
    			                      	// Rebuilds the tag arrays from the global lists for local
    			                      	// highlighting; these offsets are not reduced by the
    			                      	// leading-space count, since they are applied to the
    			                      	// untrimmed text.
    			                      	JSONArray ids = new JSONArray();
    			                	    JSONArray namesCount = new JSONArray();
    			                	    JSONArray offsets = new JSONArray();
    			                	    
    								    // The loop runs over the offsets list, so the id and name
    								    // lists must hold at least as many entries.
    								    for(int i=0;i<global_one.getInstance().commmentsTagOffsets.size();i++)
    								    {
    								    	ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
    								    	namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
    								    	offsets.put(global_one.getInstance().commmentsTagOffsets.get(i));
    								    }
    			                	    
    			                	    String description = msg;
    			            		
    			            		int key = 0;
    			            		if(ids != null)
    			                	{
    			                		key = ids.length();
    			                	}
    			                	
    			                	// Same highlighting and 29-character shift as in the loaders,
    			                	// applied to the text just sent.
    			                	for(int j=0;j<key;j++)
    			                	{
    			                		int regionIndex1 = Integer.valueOf(offsets.optString(j));
    			                		int length1 = Integer.valueOf(namesCount.optString(j));
    			                		
    			                		if(description.length() >= (j*29+regionIndex1+length1))
    			                		{
    			                			description = description.substring(0, j*29+regionIndex1) + "<font color='#0072bc'>" + description.substring(j*29+regionIndex1, j*29+regionIndex1+length1) + "</font>" + description.substring(j*29+regionIndex1+length1);
    			                		}
    			                		else
    			                		{
    			                			description = description.substring(0, Math.min(j*29+regionIndex1, description.length())) + "<font color='#0072bc'>" + description.substring(Math.min(j*29+regionIndex1, description.length())) + "</font>";
    			                		}
    			                	}
    			                	
    			                	comment item = null;
    			                	// Reads the fragment's byUser field when the response arrives;
    			                	// if the identity is changed in the dialog while the request
    			                	// is pending, this row uses the new value.
    			                	if(byUser)
    			                	{
    			                		// The comment id comes from data.commentId; optInt yields
    			                		// 0 when it is missing.
    			                		item = new comment(String.valueOf(response.optJSONObject("data").optInt("commentId")) 
                                        		, global_one.getInstance().user_image_url
                                        		, global_one.getInstance().firstName+" "+global_one.getInstance().lastName
                                        		, description
                                        		, response.optString("currentDateTime")  
                                        		, "" 
                                        		, "" 
                                        		, ""); 
    			                	}
    			                	else 
    			                	{
    			                		// A page comment shows the page picture and name as its
    			                		// author and also stores them as the page fields.
    			                		item = new comment(String.valueOf(response.optJSONObject("data").optInt("commentId")) 
                                        		, global_one.getInstance().page_dp_url
                                        		, global_one.getInstance().page_name
                                        		, description
                                        		, response.optString("currentDateTime")  
                                        		, global_one.getInstance().page_id 
                                        		, global_one.getInstance().page_name 
                                        		, global_one.getInstance().page_dp_url); 
    			                	}
    			                	
    			                	// The fragment's field is replaced with a one-row list, while
    			                	// the row is appended to global_one.rowItems2, the list the
    			                	// adapter uses.
    			                	fragment_comments.this.rowItems2 = new ArrayList<comment>();
    			                	fragment_comments.this.rowItems2.add(item);
    			                	
    			                	global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(),item);
                                	
                                    global_one.getInstance().adapterForComments.notifyDataSetChanged();
                                    
                                    ((AutoCompleteTextView)v).setText("");
                                    
                                    // Clearing the pending text lets the next comment be sent,
                                    // even one with the same text.
                                    loadingAComment = "";
                                    
                                    // The current label value plus one; it must parse as a number,
                                    // which the "0" default set by the initial load provides when
                                    // no count came back.
                                    int inc = Integer.parseInt(((TextView)the_parent.findViewById(R.id.comments_count)).getText().toString());
                                    ++inc;
                                    ((TextView)the_parent.findViewById(R.id.comments_count)).setText(String.valueOf(inc));
                                    ((TextView)the_parent.findViewById(R.id.comments_count)).setTypeface(global_one.getInstance().robotoBold);
                                    
                                    // Copies the new count to whichever screen is under this one:
                                    // when the back stack is empty and which_page is 0, to the
                                    // screen holding global_one.listView.
                                    if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0 && global_one.getInstance().listView != null && global_one.getInstance().which_page == 0)
                                    {
                                    	RelativeLayout frag_main_parent = (RelativeLayout)global_one.getInstance().listView.getParent().getParent();
                                        
                                        if(frag_main_parent!=null)
                                        {
                                        	((TextView)frag_main_parent.findViewById(R.id.comments_count)).setText(String.valueOf(inc));
                                        }
                                    }
                                    else if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0 && global_one.getInstance().which_page == 2 && global_one.getInstance().profilesList != null && global_one.getInstance().profilesList.size() > 0)
                                    {
                                    	RelativeLayout frag_main_parent = (RelativeLayout)global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent();
                                        
                                    	if(frag_main_parent!=null)
                                        {
                                        	((TextView)frag_main_parent.findViewById(R.id.comments_count)).setText(String.valueOf(inc));
                                        }
                                    }
                                    else if(getFragmentManager().getBackStackEntryCount() > 0  && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName() != null && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName().equals("profile"))
                                    {
                                    	RelativeLayout frag_main_parent = (RelativeLayout)global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent();
                                        
                                    	if(frag_main_parent!=null)
                                        {
                                        	((TextView)frag_main_parent.findViewById(R.id.comments_count)).setText(String.valueOf(inc));
                                        }
                                    	
                                    }
                                    else if(global_one.getInstance().in_individual && (getFragmentManager().getBackStackEntryCount() > 0 || global_one.getInstance().b == null))
                                    {
                                    	TextView comCount = null;
                                    	
                                    	if(global_one.getInstance().notificationContainer != null)
                                    	{
                                    		FrameLayout fll = (FrameLayout)global_one.getInstance().notificationContainer.getParent();
                                    		
                                    		if(fll != null)
                                    		{
                                    			comCount = ((TextView)fll.findViewById(R.id.comments_count));
                                    		}
                                    		
                            				if(global_one.getInstance().individual_regions != null && global_one.getInstance().individual_regions.length() > 0)
                            			    {
                            			    	int regIndexi = -1;
                            			    	int lengthii = global_one.getInstance().individual_regions.length();
                            			    	
                            			    	// Finds the first region whose id matches this
                            			    	// thread's id; regIndexi stays -1 when none matches
                            			    	// and nothing is changed.
                            			    	for (int g = 0; g < lengthii; g++) 
                            					{
                            						if (global_one.getInstance().individual_regions.optJSONObject(g).optString("id").equals(global_one.getInstance().post_or_region_id_for_comments)) 
                            						{
                            							regIndexi = g;
                            							break;
                            						}
                            					}
                            			    	
                            			    	if(regIndexi > -1)
                            			    	{
                            			    		// Stores the new count as a string under
                            			    		// comments.count so a later redraw from the cached
                            			    		// JSON shows the same value.
                            			    		global_one.getInstance().individual_regions.optJSONObject(regIndexi).optJSONObject("comments").put("count", String.valueOf(inc));
                            			    	}
                            			    }
                                    	}
                                    	
                                    	if(comCount != null)
                                    	{
                                    		comCount.setText(String.valueOf(inc));
                                    	}
                                    }
                                    
                                    // A target category of "1" refreshes the post elsewhere in the
                                    // app; any other category refreshes the region; both require
                                    // global_one.b to be non-null.
                                    if(global_one.getInstance().post_or_region_for_adding_comment.equals("1") && global_one.getInstance().b != null)
                                    {
                                    	global_one.getInstance().updatingCommentOnPostEveryWhere(global_one.getInstance().id_of_post_or_region_for_adding_comment);
                                    }
                                    else if(global_one.getInstance().b != null)
                                    {
                                    	global_one.getInstance().updatingCommentOnRegionEveryWhere(global_one.getInstance().id_of_post_or_region_for_adding_comment, global_one.getInstance().post_or_region_id_for_comments);
                                    }
                                    
                                    // Tag state is cleared after a successful post so the next
                                    // comment starts with no tags.
                                    global_one.getInstance().commentTagString = "";
                                	global_one.getInstance().showCommentTagSuggestions = false;
                                	
                                	global_one.getInstance().commmentsTagOffsets.clear();
                             	    global_one.getInstance().commmentsTagUserIds.clear();
                             	    global_one.getInstance().commmentsTagUserNames.clear();
                             	    
                             	    // Scrolls to the new last row, but only when the list holds
                             	    // more than one row.
                             	    if(listView != null && global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 1)
                                    {
                                    	listView.setSelection(global_one.getInstance().rowItems2.size() - 1);
                                    }
                                    
                            		}
                            		else
                            		{
                            			loadingAComment = "";
                            			
                            			loading_below.setAlpha(0);
                            			
                            			com_ur_comment_img.setAlpha(1.0f);
        		                      	com_ur_comment_img.setClickable(true);
        		                      	com_ur_comment_img.setEnabled(true);
                            		}
                            		
                            	}
                            	catch(JSONException e)
                            	{
                            		e.printStackTrace();
                            		
                            		loading.setVisibility(View.GONE);
    		                    	loading.clearAnimation();
    		                    	
    		                    	Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
    		                    	
    		                    	loading_below.animate().setDuration(200).alpha(0);

    		                    	com_ur_comment_img.setAlpha(1.0f);
    		                      	com_ur_comment_img.setClickable(true);
    		                      	com_ur_comment_img.setEnabled(true);
                            	}
                            }};

                        
                        // A network failure clears the pending text so the same comment can be
                        // sent again, and resets the views.
                        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) 
                            {
                            	loading.setVisibility(View.GONE);
                            	loading.clearAnimation();
                            	
                            	loadingAComment = "";
                            	
                            	Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            	
                            	loading_below.setAlpha(0);
                            	
                            	com_ur_comment_img.setAlpha(1.0f);
	                          	com_ur_comment_img.setClickable(true);
	                          	com_ur_comment_img.setEnabled(true);
                            }
                        };
                        
                        JSONObject commentRequestParams = new JSONObject();
                        try 
                        {
                        	JSONArray ids = new JSONArray();
                    	    JSONArray namesCount = new JSONArray();
                    	    JSONArray offsets = new JSONArray();
                    	    
                    	    // lead is the number of leading whitespace characters; the server
                    	    // receives the trimmed text, so every offset is reduced by it: in "
                    	    // hi @Ann", lead is 2 and a tag at 5 is sent as 3.
                    	    int lead = ((AutoCompleteTextView)v).getText().toString().indexOf(((AutoCompleteTextView)v).getText().toString().trim());
                    	    for(int i=0;i<global_one.getInstance().commmentsTagOffsets.size();i++)
                		    {
                		    	ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
                		    	namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
                		    	offsets.put(global_one.getInstance().commmentsTagOffsets.get(i) - lead);
                		    }
                    	    
                    	    // Set before queuing so a second Enter with the same text is caught by
                    	    // the check above.
                    	    loadingAComment = ((AutoCompleteTextView)v).getText().toString().trim();
                    	    
                    	    // byUser is copied here, so the request carries the identity chosen at
                    	    // the moment of sending.
                    	    final boolean byUser = fragment_comments.this.byUser;
                    	    
                    	    commentRequestParams.put("sessionId", global_one.getInstance().session_id);
                    	    commentRequestParams.put("targetAction", "addComment");
                    	    commentRequestParams.put("byUser", byUser);
                    	    // targetCategory and targetId identify what the comment is attached
                    	    // to; the same category value decides the post or region refresh after
                    	    // success.
                    	    commentRequestParams.put("targetCategory", global_one.getInstance().post_or_region_for_adding_comment);
                    	    commentRequestParams.put("targetId", global_one.getInstance().post_or_region_id_for_comments);                	    
                    	    commentRequestParams.put("description", loadingAComment);
                    	    // Sent as three parallel arrays: user ids, name lengths and offsets
                    	    // relative to the trimmed text.
                    	    commentRequestParams.put("commentTagIds", ids);
                    	    commentRequestParams.put("commentTagCounts", namesCount);
                    	    commentRequestParams.put("commentTagOffsets", offsets);
                        } 
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                 
                       final JsonObjectRequest commentRequest = new JsonObjectRequest(Method.POST,global_one.getInstance().mainLink, commentRequestParams,listener, errorListener);
                       commentRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                       AppController.getInstance().addToRequestQueue(commentRequest, "json_obj_req");
                    }
                    else
                    {
                    	loading.setVisibility(View.GONE);
                    	loading.clearAnimation();
                    	
                    	loading_below.setAlpha(0);
                    	
                    	com_ur_comment_img.setAlpha(1.0f);
                      	com_ur_comment_img.setClickable(true);
                      	com_ur_comment_img.setEnabled(true);
                    	
                    	Toast.makeText(getActivity(), "Please add some text...", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the key event unconsumed, so the field's default Enter
                // handling still runs.
                return false;
            }       
        });
        
        ((AutoCompleteTextView)root.findViewById(R.id.editText1)).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves touches on the input field to the view's normal handling.
				return false;
			}
		});
        
        // Opens the "Comment as" chooser; it only works in page mode, when showCommentOptions is
        // true.
        View.OnClickListener com_ur_comment_img_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) 
            {
            	if(showCommentOptions)
            	{
            		// The current identity is shown in red and the other one in grey; item 0 is
            		// the page, item 1 the user, item 2 Cancel.
            		String pageOption = "<font color='#999999'>" + global_one.getInstance().page_name + " (Page)</font>";
                
                	if(!byUser)
                	{
                		pageOption = "<font color='#fb3434'>" + global_one.getInstance().page_name + " (Page)</font>";
                	}
                
                	String userOption = "<font color='#999999'>" + global_one.getInstance().firstName+" "+global_one.getInstance().lastName + " (User)</font>";

                	if(byUser)
                	{
                		userOption = "<font color='#fb3434'>" + global_one.getInstance().firstName+" "+global_one.getInstance().lastName + " (User)</font>";
                	}
                	
                	CharSequence colors[] = new CharSequence[] {Html.fromHtml(pageOption), Html.fromHtml(userOption), Html.fromHtml("Cancel")};
                	
                	// The dialog is built with the root view's context.
                	AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
                	builder.setTitle(Html.fromHtml("<font color='#fb3434'>Comment as:</font>"));
                	builder.setItems(colors, new DialogInterface.OnClickListener() {
                			@Override
                			public void onClick(DialogInterface dialog, int which) 
                			{
                				// the user clicked on colors[which]
                				if (which == 1)
                				{
                					// Choosing the user loads the user's picture into the avatar
                					// when a URL is set; a blank URL leaves the avatar image
                					// unchanged.
                					if(global_one.getInstance().user_image_url.length() > 0)
		                	    	{
                						Picasso.with(getActivity())
		                				.load(global_one.getInstance().user_image_url)
		                				.resize(100, 100)
		                				.placeholder(R.drawable.photo_background)
		                				.error(R.drawable.close)
		                				.into(com_ur_comment_img);
		                	    	}
                					
                					// Assigns the fragment's field, which decides the byUser value
                					// of the next comment sent.
                					byUser = true;
		                    	}
                				else if(which == 0)
		                    	{
                					if(global_one.getInstance().page_dp_url.length() > 0)
		                	    	{
                						Picasso.with(getActivity())
		                				.load(global_one.getInstance().page_dp_url)
		                				.resize(100, 100)
		                				.placeholder(R.drawable.photo_background)
		                				.error(R.drawable.close)
		                				.into(com_ur_comment_img);
		                	    	}
                				
		                	   		// Choosing the page switches later comments to be posted as
		                	   		// the page.
		                	   		byUser = false;
		                	    }
                				else if(which == 2)
		                	    {	
		                	  		// Cancel closes the dialog without changing the identity.
		                	  		dialog.dismiss();
		                	    }
                			}
                	});
                	builder.show();
            	}
            }
		};
		com_ur_comment_img.setOnClickListener(com_ur_comment_img_listener);
		
		// Moves the drawer's pager to page 1 and sets the top margin of the pager's parent.
		View.OnClickListener photo_region = new View.OnClickListener() {
            @Override
            public void onClick(View v) 
            {
            	global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
            	
            	DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) ((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
                // The top margin is 74 multiplied by device_density, for example 148 pixels at
                // density 2.0; the parent must be a RelativeLayout inside a DrawerLayout for the
                // cast to succeed.
                head_params.setMargins(0, (int)(74*global_one.getInstance().device_density), 0, 0);
                ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
                ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
            }};
		
		// Same as the listener above but selects pager page 0.
		View.OnClickListener comment_view = new View.OnClickListener() {
            @Override
            public void onClick(View v) 
            {
            	global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
            	
            	DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) ((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
                head_params.setMargins(0, (int)(74*global_one.getInstance().device_density), 0, 0);
                ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
                ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
            }};
        
        return root;
    }

	/**
	 * Collects phone contacts into phonesList on a background thread, each entry holding a name,
	 * number and email.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> 
	{
	   @Override
	   protected String doInBackground(String... params) 
	   {
			// A new array is assigned on each run, so results of an earlier run are replaced and
			// not added to.
			fragment_comments.this.phonesList = new JSONArray();
			
			// Without an attached activity there is no content resolver, and phonesList stays
			// empty.
			if(getActivity() != null)
			{
   				// Queries all phone rows sorted by display name in ascending order; a contact with
   				// several numbers gives several entries.
   				Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,null,null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"); 

   	   	        while (phones.moveToNext())
   	   	        {
   	   	            String name=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
   	   	            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.Data.DATA1)); 
   	   	            String emailAddress = "";
   	   	            
   	   	            // The row's Data._ID value is used as the contact id in the email lookup
   	   	            // below.
   	   	            String contactId = phones.getString(phones.getColumnIndex(ContactsContract.Data._ID)); 
   	   	            
           			// Checked again inside the loop because the fragment can be detached while the
           			// loop is still running.
           			if(getActivity() != null)
           			{
           				Cursor emails = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[] { contactId }, null);
           				// When several emails match, the loop keeps the last one; with none,
           				// emailId stays "".
           				while (emails.moveToNext()) {
	   	            	 	    emailAddress = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
           	   	            }
	   	            	 	emails.close(); 	   	            
	   	            	} 
	   	            	// A failure to build one entry is ignored and that contact is skipped; the
	   	            	// loop goes on with the next row.
	   	            	try
						{
	   	            		JSONObject item = new JSONObject();
	   						item.put("name", name);
	   						item.put("phoneNumber", phoneNumber);
	   						item.put("emailId", emailAddress);
	   						fragment_comments.this.phonesList.put(item);
						 }
						catch(JSONException e){}
   	   	            
   	   	        } 
   	   	     // The phones cursor is closed once all rows have been read.
   	   	     phones.close();
	   		}
			// The result is carried in phonesList, so the task's return value is always null.
			return null;
	   }
	 
	   @Override
	   protected void onPostExecute(String result) 
	   {
		if(getActivity() != null)
		{
			if (listView != null)
			{
				if(getActivity() != null)
				{
	   	   			if(fragment_comments.this.phonesList != null && fragment_comments.this.phonesList.length() > 0)
	   	   			{
	   	   				
	   	   			}
				}
			}
		}
	   }
	 
	   @Override
	   protected void onPreExecute() { }
	 
	   @Override
	   protected void onProgressUpdate(Void... values) { }
	}
}

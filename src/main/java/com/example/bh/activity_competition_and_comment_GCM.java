/*
 * Opens from a push notification to show one photo competition and its comments, and lets the user
 * vote for a region or post a comment with @-tags. onCreate reads the photo id, photo URL and
 * competition id from the first object of the JSON array in the "message" extra. It fills the
 * global_one singleton with session, font and screen values, then starts loading the photo through
 * Picasso. The competition request is sent only once the bitmap has arrived, because the header
 * crops each region out of that bitmap, adds a vote button for each region and fills the comment
 * list. The comment list, the three tag lists and the comment adapter all live on global_one, so
 * the header tap that loads older comments, the TextWatcher that tracks tags and the Enter handler
 * that posts a comment all read and change that one shared state.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header and comment-box views are kept in fields so that the network and click callbacks
 * created inside onCreate can still reach them after onCreate returns. Those callbacks run on the
 * main thread through Volley and Picasso and change these fields directly.
 */
public class activity_competition_and_comment_GCM  extends FragmentActivity{
	/**
	 * The competition shown in the header. It stays null until a getCompetitionAndComments reply
	 * contains an element with two to six regions. Every vote and comment request reads its region
	 * ids and competition id from it.
	 */
	most_hyped_item rowItem;
	/**
	 * Working list of comments. It is replaced several times, and only the list held in
	 * global_one.rowItems2 backs the comment adapter, so rows added after the first load go into
	 * that global list.
	 */
	List<comment> rowItems2;
	JSONArray phonesList ;
	
	/**
	 * The comment input. It is also published as global_one.actvForComments, and the TextWatcher
	 * and the Enter key listener reach it through that global.
	 */
	AutoCompleteTextView textView;
	/**
	 * True posts the comment as the signed-in user and false posts it as the page. The value is
	 * sent as the byUser request field and also chooses the name and picture shown on the newly
	 * added row.
	 */
	boolean byUser = true;
	/**
	 * Gate for the comment-as dialog on the avatar button. While it is false, a tap on
	 * com_ur_comment_img does nothing at all.
	 */
	boolean showCommentOptions = false;
	
	Animation.AnimationListener listener1 = null;
	/**
	 * Spin animation loaded once. It is started on both spinners here and restarted by the load
	 * and send handlers whenever they show a spinner again.
	 */
	Animation rotation = null;
	
	/**
	 * Spinner inside the list header. It is shown while the competition, older comments, tag users
	 * or a comment post are on their way, and each reply path hides it again.
	 */
	ImageView loading = null;
	/**
	 * Header row inflated from most_hyped_item_competition. It holds the region crops, vote
	 * buttons, question, time and comment count, and a tap on it loads older comments.
	 */
	LinearLayout listHeaderView = null;
	LinearLayout listFooterView = null;
	LayoutInflater inflater1 = null;
	LayoutInflater inflater2 = null;
	
	/**
	 * Avatar next to the input. It is faded out and disabled while a comment is being sent, and
	 * restored on every reply path of the send request.
	 */
	ImageView com_ur_comment_img;
	TextView commentsCount,vote_count1,vote_count2,vote_count3,vote_count4,vote_count5,vote_count6;
	ListView listView;
	ImageView sliced_image11,sliced_image22,sliced_image33,sliced_image44,sliced_image55,sliced_image66,i_voted,vote_icon1,vote_icon2,vote_icon3,vote_icon4,vote_icon5,vote_icon6;
	/**
	 * Trimmed text of the comment being sent; cleared when the send finishes.
	 */
	String loadingAComment = "";
	TextView time,question;
	
	/**
	 * Picasso holds Targets only weakly, so this field keeps the Target alive. If it were
	 * collected, the photo would never be delivered and the competition request that follows the
	 * photo would never be sent.
	 */
	Target loadtarget = null;
	/**
	 * Second spinner, below the list. It fades to 0.8 alpha while a comment is sent and drops back
	 * to 0 when the reply or error arrives.
	 */
	ImageView loading_below = null;
	/**
	 * Square view that shows the full competition photo. The bitmap it draws is the source from
	 * which every region crop in the header is cut.
	 */
	ImageView send_image_wala = null;
	
	/**
	 * Builds the whole screen. It reads the notification payload, primes global_one, wires the
	 * list and the input, then starts the photo load whose callback fetches the competition and
	 * its comments. Every network step is asynchronous, so the order here only decides which
	 * listeners exist when a result arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.fragment_comments_on_competition);

		// clear the stored push notifications
		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("latestPushNotification","");
		editor.putString("secondLatestPushNotification","");
		editor.putString("thirdLatestPushNotification","");
		// commit writes synchronously, so the three cleared notification strings are stored before
		// the rest of onCreate runs; apply would write them in the background.
		editor.commit();  
		
		Intent intent = getIntent();
		
		// Stays null when the message extra cannot be parsed. In that case the activity finishes a
		// little further down, once the session fields have been copied.
		JSONObject aNot = null;
		
		String indPostId = "";
		String photoUrll = "";
		String competitionId = "";
		try{
			// The extra must be a JSON array whose first object carries photoId, photoUrl and
			// competitionId. optString turns a missing key into an empty string, so an absent
			// field reaches the server as empty text instead of failing here.
			JSONArray notifications = new JSONArray(intent.getStringExtra("message"));
			aNot = notifications.optJSONObject(0);

			indPostId = aNot.optString("photoId");
			photoUrll = aNot.optString("photoUrl");
			competitionId = aNot.optString("competitionId");
		}catch(JSONException e){
			e.printStackTrace();
		}
	
		// Copies the stored session id, the user's name and the user's picture into global_one,
		// because every request builder and the locally built comment row read them from there.
		global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
		global_one.getInstance().firstName  = sharedpreferences.getString("firstName", "");
		global_one.getInstance().lastName = sharedpreferences.getString("lastName", "");
		global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
		// An empty stored picture falls back to a default image URL, so the user's own new
		// comments still get an avatar.
		if(global_one.getInstance().user_image_url.equals(""))
			global_one.getInstance().user_image_url = "http://app.example/core/images/default/default_pic.jpg";
		
		// With no payload there is nothing to show, so the activity closes. The session globals
		// above have already been overwritten by the time this happens.
		if(aNot == null){finish(); return;}
		aNot.optString("id");
		
		// The photo-load callback reads competitionId, idForCompetitionPhoto and img_url when it
		// builds its request and loads the photo, so all three must be set before Picasso starts.
		global_one.getInstance().competitionId = competitionId;
		
		global_one.getInstance().idForCompetitionPhoto = indPostId;
		global_one.getInstance().img_url = photoUrll;
		
		// Marks this activity as the current host. The callbacks below use bForAll as their
		// Context for toasts, adapters and animations, so it has to point here before any of them
		// run.
		global_one.getInstance().bForGCM = null;
		global_one.getInstance().bForAll = this;
		
		// The comment-count update after a post tests whether b is null in its last branch, so
		// clearing b here lets that branch run.
		if(global_one.getInstance().b != null){
			global_one.getInstance().b = null;
		}
		
		// Each Roboto face is created once from assets and stored on global_one. The header text
		// here uses robotoBold and robotoRegular from that store.
		global_one.getInstance().robotoRegular = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		global_one.getInstance().robotoBold = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");
		global_one.getInstance().robotoBoldItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedBold = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Bold.ttf");
		global_one.getInstance().robotoCondensedBoldItalic = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedItalic = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Italic.ttf");
		global_one.getInstance().robotoCondensedRegular = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		global_one.getInstance().robotoItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Italic.ttf");
		global_one.getInstance().robotoLight = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		global_one.getInstance().robotoLightItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-LightItalic.ttf");
		global_one.getInstance().robotoThin = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Thin.ttf");
		global_one.getInstance().robotoThinItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-ThinItalic.ttf");
		
		global_one.getInstance().which_region = -1;
		
		int statusBarHeight = 0;
		// Looks up the platform's status_bar_height dimension by name. If the id is not found,
		// getIdentifier returns 0 and the height stays 0 instead of failing.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		
		global_one.getInstance().statusBarHeight = statusBarHeight;
		global_one.getInstance().device_density = getResources().getDisplayMetrics().density;
		global_one.getInstance().device_scaled_density = getResources().getDisplayMetrics().scaledDensity;
		
		// height is given the screen width in pixels, not its height, and ratio_for_server below
		// is computed from this value.
		global_one.getInstance().height = (int)getResources().getDisplayMetrics().widthPixels;
		
		global_one.getInstance().screen_width = (int)getResources().getDisplayMetrics().widthPixels;
		
		// device_height keeps the real screen height. Worked ratio: a 1080-pixel-wide screen gives
		// ratio_for_server = 1080 / 320 = 3.375, so a server x of 64 maps to 216 view pixels.
		global_one.getInstance().device_height = getResources().getDisplayMetrics().heightPixels;
		// region coordinates from the server are based on a 320 wide image
		global_one.getInstance().ratio_for_server = global_one.getInstance().height/320.0f;
		
		inflater1 = global_one.getInstance().bForAll.getLayoutInflater();
		// The header is inflated with a null parent, so the layout parameters of its root are not
		// applied until ListView adds it as a header.
		listHeaderView = (LinearLayout) inflater1.inflate(R.layout.most_hyped_item_competition, null);
		
		rowItem = null;
		loadingAComment = "";
		
		// Both counters restart at 0 for this screen. totalComments follows the server's total,
		// and relevantTotalComments is what the header tap compares against the number of loaded
		// comments.
		global_one.getInstance().totalComments = 0;
		global_one.getInstance().relevantTotalComments = 0;
		
		rowItems2 = new ArrayList<comment>();
		// The same empty list object is shared with global_one until the field is reassigned a few
		// lines below.
		global_one.getInstance().rowItems2 = rowItems2;
		
		// Resets all @-tag state. The three tag lists are parallel: index i of the names, the user
		// ids and the offsets all describe the same tag in the input.
		global_one.getInstance().commentTagString = "";
		global_one.getInstance().showCommentTagSuggestions = false;
		global_one.getInstance().commmentsTagUserNames.clear();
		global_one.getInstance().commmentsTagUserIds.clear();
		global_one.getInstance().commmentsTagOffsets.clear();
		
		global_one.getInstance().rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
		
		// Starts the input with an empty suggestion adapter. The real user list is fetched and
		// swapped in when the user types an @.
		commentTagAdapter adapter = new commentTagAdapter( global_one.getInstance().bForAll,  R.layout.comment_tag_item,global_one.getInstance().rowItemsAddTagForComments,"");
		
		textView = (AutoCompleteTextView) findViewById(R.id.editText1);
		global_one.getInstance().actvForComments = textView;
		textView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		com_ur_comment_img = (ImageView) findViewById(R.id.com_ur_comment_img);

		//loading in most hyped
		loading = (ImageView) listHeaderView.findViewById(R.id.loading);
		
		//loading_below
		loading_below = (ImageView)findViewById(R.id.loading_below);

		listener1 = new Animation.AnimationListener(){

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		};
		
		// Loaded with bForAll, which is this activity at this point. The same instance is started
		// on both spinners.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll,R.anim.rotation);
		rotation.setAnimationListener(listener1);
		
		// Both spinners run from the start. The header one stops when the competition reply or an
		// error arrives, and the lower one is driven only by the send flow.
		loading.startAnimation(rotation);
		loading_below.startAnimation(rotation);
		
		global_one.getInstance().bForAll.invalidateOptionsMenu();
		
		final ListView lv = (ListView) findViewById(R.id.comments_list);
		
		listView = (ListView) findViewById(R.id.comments_list);
		// addHeaderView is called before any adapter is set, which ListView requires on older
		// platform versions. The header becomes row 0 and the comment rows follow it.
		listView.addHeaderView(listHeaderView);
		
		// robotoBold was loaded above, so the typeface is ready here. The count text itself is
		// filled in from the competition reply.
		if(listHeaderView != null && getApplicationContext() != null)
			( (TextView)	listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);
		
		// Replaces the list just published to global_one. The field and global_one.rowItems2 point
		// at the same list again only when the competition reply assigns this field back to the
		// global.
		rowItems2 = new ArrayList<comment>();
		
		// While a finger is down on the list, the ancestor six levels up is told not to intercept
		// touches, so vertical drags scroll the comment list instead of that ancestor. ACTION_UP
		// lets the ancestor intercept again.
		lv.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action){
					case MotionEvent.ACTION_DOWN:
						v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
						break;
					case MotionEvent.ACTION_UP:
						v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				
				// The event is passed to the list's own onTouchEvent and true is returned, so the
				// list still scrolls and flings while this listener reports the event as consumed.
				v.onTouchEvent(event);
				return true;
			}
		});
		
		send_image_wala = (ImageView) findViewById(R.id.send_image_wala);
		
		loadtarget = null;
		// loadtarget was set to null on the line above, so this test always passes and the Target
		// is created on each onCreate.
		if(loadtarget == null){
			loadtarget = new Target(){
				// A failed photo load sends no competition request; the header spinner stops.
				@Override 
				public void onBitmapFailed(Drawable errorDrawable) { 
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
				} 
				@Override 
				public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) { 

					int widd = global_one.getInstance().screen_width;
					// Layout params are set to a square at the screen width, the same size Picasso
					// resizes the photo to in the load call further down.
					send_image_wala.getLayoutParams().width = global_one.getInstance().screen_width;
					send_image_wala.getLayoutParams().height = global_one.getInstance().screen_width;

					send_image_wala.setImageBitmap(bmp);

					// The region crops later read the bitmap back from send_image_to_add_bubble
					// rather than from bmp, so this assignment must happen before the request is
					// sent.
					global_one.getInstance().send_image_to_add_bubble = send_image_wala;
					
					// Handles getCompetitionAndComments. On "yes" it builds the competition item,
					// lays out the header by region count and fills the comment list. Any other
					// success value leaves the screen as it is, with the spinner still running.
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
						@Override
						public void onResponse(JSONObject response){
							try {
								// getString throws JSONException when success is missing, which
								// sends control to the catch that stops the spinner and shows a
								// toast.
								String success = response.getString("success");
								
								if(success.equals("yes")){
									
									// The server's currentDateTime is stored and later passed,
									// together with the competition's dateTime, to timeConverter
									// for the header time text.
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									
									textView.setVisibility(View.VISIBLE);
									
									// Each element of data is tried in turn, and every element
									// that matches replaces competitionItem. With several
									// elements, the last one with two to six regions is the one
									// shown.
									int dataLength = response.optJSONArray("data").length();
									most_hyped_item competitionItem = null;
									for(int i=0;i<dataLength;i++){
										
										// The region count chooses the constructor arguments.
										// most_hyped_item takes six id, count and voted triples
										// plus six region objects in every call here, and unused
										// slots get "0", "" and -1 with a null region.
										int total_regions = response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").length(); 
										if(total_regions == 2){
										
											// Each region's voted flag is carried as a drawable
											// id: R.drawable.vote when the server's isVote is
											// true, vote_grey otherwise. The header later compares
											// against R.drawable.vote to tell whether the user has
											// already voted.
											int isVoted1 = R.drawable.vote_grey;
											int isVoted2 = R.drawable.vote_grey;
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")){
												isVoted1 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")){
												isVoted2 = R.drawable.vote;
											}
											
											// Two regions fill slots one and two. Slots three to
											// six get the id "0", which the header branches read
											// as "no region here".
											competitionItem = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
													response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optString("question"),
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted1,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
													isVoted2,
													
													"0",
													"",
													-1,
													
													"0",
													"",
													-1,
													
													"0",
													"",
													-1,
													
													"0",
													"",
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													null,
													null,
													null,
													null
													);
											
										}else if(total_regions == 3){
									
											// Three regions: the same isVote test is applied to
											// regions 0, 1 and 2. A missing isVote reads as false
											// through optBoolean, so that region stays grey.
											int isVoted1 = R.drawable.vote_grey;
											int isVoted2 = R.drawable.vote_grey;
											int isVoted3 = R.drawable.vote_grey;
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")){
												isVoted1 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")){
												isVoted2 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")){
												isVoted3 = R.drawable.vote;
											}
											
											// Slots one to three hold real regions. Slots four to
											// six get "0", "" and -1, and their region objects are
											// null.
											competitionItem = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
													response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optString("question"),
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted1,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
													isVoted2,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
													isVoted3,
													
													"0",
													"",
													-1,
													
													"0",
													"",
													-1,
													
													"0",
													"",
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													null,
													null,
													null
													);
											
										}else if(total_regions == 4){
										
											// Four regions: four flags start grey and are set to
											// vote only where the server marks that region as
											// voted.
											int isVoted1 = R.drawable.vote_grey;
											int isVoted2 = R.drawable.vote_grey;
											int isVoted3 = R.drawable.vote_grey;
											int isVoted4 = R.drawable.vote_grey;
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")){
												isVoted1 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")){
												isVoted2 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")){
												isVoted3 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")){
												isVoted4 = R.drawable.vote;
											}
											
											// Slots five and six are the only fillers here. The
											// fourth region's JSON object is passed as the fourth
											// region argument, so its crop coordinates can be
											// read.
											competitionItem = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
													response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optString("question"),
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted1,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
													isVoted2,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
													isVoted3,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
													isVoted4,
													
													"0",
													"",
													-1,
													
													"0",
													"",
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
													null,
													null
													);
											
										}else if(total_regions == 5){
											// Five regions: flags for indexes 0 to 4. Only the
											// sixth slot is filled with "0", "" and -1.
											int isVoted1 = R.drawable.vote_grey;
											int isVoted2 = R.drawable.vote_grey;
											int isVoted3 = R.drawable.vote_grey;
											int isVoted4 = R.drawable.vote_grey;
											int isVoted5 = R.drawable.vote_grey;
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")){
												isVoted1 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")){
												isVoted2 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")){
												isVoted3 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")){
												isVoted4 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")){
												isVoted5 = R.drawable.vote;
											}
											
											// The last region object passed is null, which is safe
											// only because the five-region header branch never
											// reads sixthRegion.
											competitionItem = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
													response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optString("question"),
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted1,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
													isVoted2,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
													isVoted3,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
													isVoted4,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
													isVoted5,
													
													"0",
													"",
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
													null
													);
											
										}else if(total_regions == 6){
										
											// Six regions: every slot is real, so this call passes
											// no filler values.
											int isVoted1 = R.drawable.vote_grey;
											int isVoted2 = R.drawable.vote_grey;
											int isVoted3 = R.drawable.vote_grey;
											int isVoted4 = R.drawable.vote_grey;
											int isVoted5 = R.drawable.vote_grey;
											int isVoted6 = R.drawable.vote_grey;
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")){
												isVoted1 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")){
												isVoted2 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")){
												isVoted3 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")){
												isVoted4 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")){
												isVoted5 = R.drawable.vote;
											}
											
											if( response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optBoolean("isVote")){
												isVoted6 = R.drawable.vote;
											}
											
											// All six region objects are kept on the item, because
											// the six-region header branch reads x, y, length and
											// width from each of them.
											competitionItem = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
													response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optString("question"),
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted1,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
													isVoted2,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
													isVoted3,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
													isVoted4,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
													isVoted5,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("votesCount"),
													isVoted6,
													
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5)
													);
											
										}
									}
									
									// competitionItem stays null when no element had two to six
									// regions. rowItem then keeps the null it was given in
									// onCreate.
									if(competitionItem != null){
										rowItem = competitionItem;
									}
									
									// Without a usable competition there is no header to build and
									// nothing to comment on.
									if(rowItem == null){
										textView.setVisibility(View.GONE);
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										return;
									}

									// Header views are looked up only once a competition exists.
									// The vote handlers below capture these fields and read them
									// when they are tapped.
									sliced_image11 = (ImageView)listHeaderView.findViewById(R.id.sliced_image11);
									sliced_image22 = (ImageView)listHeaderView.findViewById(R.id.sliced_image22);
									sliced_image33 = (ImageView)listHeaderView.findViewById(R.id.sliced_image33);
									sliced_image44 = (ImageView)listHeaderView.findViewById(R.id.sliced_image44);
									sliced_image55 = (ImageView)listHeaderView.findViewById(R.id.sliced_image55);
									sliced_image66 = (ImageView)listHeaderView.findViewById(R.id.sliced_image66);
									
									i_voted = (ImageView)listHeaderView.findViewById(R.id.i_voted);
									vote_icon1 = (ImageView)listHeaderView.findViewById(R.id.vote_icon1);
									vote_icon2 = (ImageView)listHeaderView.findViewById(R.id.vote_icon2);
									vote_icon3 = (ImageView)listHeaderView.findViewById(R.id.vote_icon3);
									vote_icon4 = (ImageView)listHeaderView.findViewById(R.id.vote_icon4);
									vote_icon5 = (ImageView)listHeaderView.findViewById(R.id.vote_icon5);
									vote_icon6 = (ImageView)listHeaderView.findViewById(R.id.vote_icon6);
									
									vote_count1 = (TextView)listHeaderView.findViewById(R.id.vote_count1);
									vote_count2 = (TextView)listHeaderView.findViewById(R.id.vote_count2);
									vote_count3 = (TextView)listHeaderView.findViewById(R.id.vote_count3);
									vote_count4 = (TextView)listHeaderView.findViewById(R.id.vote_count4);
									vote_count5 = (TextView)listHeaderView.findViewById(R.id.vote_count5);
									vote_count6 = (TextView)listHeaderView.findViewById(R.id.vote_count6);
									
									time = (TextView)listHeaderView.findViewById(R.id.time);
									question = (TextView)listHeaderView.findViewById(R.id.question);
									commentsCount = (TextView)listHeaderView.findViewById(R.id.commentsCount);
									
									// Time and count use the regular face and the question uses
									// bold. The comment count text is switched to bold later,
									// after a post or a page load.
									time.setTypeface(global_one.getInstance().robotoRegular);
									question.setTypeface(global_one.getInstance().robotoBold);
									commentsCount.setTypeface(global_one.getInstance().robotoRegular);
									
									// the first region id that is "0" or empty marks how many regions the competition has
									if(rowItem.getThirdRegionId().equals("0") || rowItem.getThirdRegionId().equals("")){
										
										// Two regions: the container three levels above the fourth
										// crop and the one two levels above the third crop are
										// hidden, leaving crops one and two. These getParent
										// chains depend on the nesting in
										// most_hyped_item_competition.
										LinearLayout ll1 = (LinearLayout) sliced_image44.getParent().getParent().getParent(); 
										ll1.setVisibility(View.GONE);
										
										LinearLayout ll2 = (LinearLayout) sliced_image33.getParent().getParent();
										ll2.setVisibility(View.GONE);

										// Every crop is cut from the bitmap drawn by
										// send_image_to_add_bubble. The cast needs a
										// BitmapDrawable, which setImageBitmap produced in
										// onBitmapLoaded.
										Bitmap bit1 =  ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
										
										// Server x and y are scaled to view pixels by
										// ratio_for_server, then to bitmap pixels by the bitmap
										// size over the view size. Example: x 64, ratio 3.375,
										// view and bitmap both 1080 wide: 64 × 3.375 / 1080 × 1080
										// = 216.
										int receiver_x = (int) (((Float.parseFloat(rowItem.firstRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
										int receiver_y = (int) (((Float.parseFloat(rowItem.firstRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
										// length is measured along x and width along y, so length
										// is scaled against the widths and width against the
										// heights. Each region must carry all four keys as
										// numbers, or Float.parseFloat throws
										// NumberFormatException.
										int receiver_length = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
										int receiver_width22 = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
										
										// x plus length and y plus width must stay inside the
										// bitmap, or Bitmap.createBitmap throws
										// IllegalArgumentException. Example: x 216 and length 324
										// on a 1080-wide bitmap end at 540, which fits.
										Bitmap result = Bitmap.createBitmap( bit1,receiver_x,receiver_y,receiver_length,receiver_width22);
										sliced_image11.setImageBitmap(result);

										// Vote counts arrive as strings and are shown as they are.
										// The vote handlers parse this text back with
										// Integer.parseInt, so it must be a plain integer.
										vote_count1.setText(rowItem.getFirstRegionVoteCount());
										
										// The second region is scaled the same way. Example: y 32
										// on a square 1080 view and bitmap gives 32 × 3.375 = 108.
										int receiver_x2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
										int receiver_y2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
										int receiver_length2 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
										int receiver_width222 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
										
										// The second crop fills the second header image. Each crop
										// is a new bitmap cut from the shared photo, so the photo
										// itself is not changed.
										Bitmap result2 = Bitmap.createBitmap( bit1,receiver_x2,receiver_y2,receiver_length2,receiver_width222);
										sliced_image22.setImageBitmap(result2);
										
										vote_count2.setText(rowItem.getSecondRegionVoteCount());
										
										// One voted region is enough to hide the vote buttons and
										// show the i_voted mark, so once the user has voted no
										// vote button is offered here. The third slot holds -1 in
										// this branch, so testing it never matches.
										if(rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote){
											vote_icon1.setVisibility(View.GONE);
											vote_icon2.setVisibility(View.GONE);
											i_voted.setVisibility(View.VISIBLE);
										}else{
											vote_icon1.setVisibility(View.VISIBLE);
											vote_icon2.setVisibility(View.VISIBLE);
											i_voted.setVisibility(View.GONE);
										}
										
										// Region one's button posts addVote with that region's id
										// and the competition id. The new count is worked out from
										// the label when tapped: "12" gives 13, which is written
										// only when the server answers yes.
										vote_icon1.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												int countoo = Integer.parseInt(vote_count1.getText().toString()) +1;

												// The button is disabled and dimmed to 0.7 at once,
												// so a second tap cannot queue a duplicate vote
												// while this one is out.
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha(0.7f);
												
												// The success listener keeps countoo and v from the
												// tap. A label change while the request is out does
												// not affect the number written back.
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
													@Override
													public void onResponse(JSONObject response) {
														try {
															String success = response.getString("success");
															
															// On "yes" all six vote buttons are hidden,
															// including those of hidden regions, and i_voted is
															// shown with the vote drawable as its background.
															if(success.equals("yes")){
																global_one.getInstance().currentTime = response.optString("currentDateTime");
																
																vote_count1.setText(String.valueOf(countoo));
																vote_icon1.setVisibility(View.GONE);
																vote_icon2.setVisibility(View.GONE);
																vote_icon3.setVisibility(View.GONE);
																vote_icon4.setVisibility(View.GONE);
																vote_icon5.setVisibility(View.GONE);
																vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
																i_voted.setBackgroundResource(R.drawable.vote);

															}else if(success.equals("no")){
																// A "no" reply and any other success value both
																// restore the button to full opacity and make it
																// tappable again, so the user can retry.
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
															}else{
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
															}
														} catch (JSONException e) {
															// A reply without a success field lands here. It
															// gets the same restore and the generic error toast
															// as a refusal.
															e.printStackTrace();
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															
															Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
														}
													}
												};
												
												// Transport failures such as no connection or a
												// timeout also re-enable the button, with the
												// internet error text.
												Response.ErrorListener errorListener = new Response.ErrorListener(){
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);
														v.setEnabled(true);
														v.animate().setDuration(300).alpha(1.0f);
														
														Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
													}
												};

												// Every request in this screen posts to the single
												// mainLink endpoint and is told apart by
												// targetAction. Here the action is addVote, with the
												// chosen region and the competition.
												JSONObject requestParams = new JSONObject();
												try{
													requestParams.put("sessionId", global_one.getInstance().session_id);
													requestParams.put("targetAction", "addVote");
													requestParams.put("regionId", rowItem.getFirstRegionId() );
													requestParams.put("competitionId", rowItem.getCompId() );
												}catch(JSONException e){
													e.printStackTrace();
												}
												
												JsonObjectRequest request = new JsonObjectRequest(Method.POST
														, global_one.getInstance().mainLink
														, requestParams
														, listener
														, errorListener);
												
												// No retry policy is set on vote requests, so
												// Volley's default timeout and retry apply, unlike
												// the 60-second policy on the loading requests.
												AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
											}
										});
										
										// Region two's button does the same for the second region.
										// A label of "0" becomes 1 on success.
										vote_icon2.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// The count is read from the second label. The label
												// must hold a plain integer, as set from
												// getSecondRegionVoteCount, or parseInt throws.
												int countoo = Integer.parseInt(vote_count2.getText().toString()) +1;

												// Disabling before the request is queued is what
												// keeps a fast double tap from sending two addVote
												// requests for the same region.
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha(0.7f);
												
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
													@Override
													public void onResponse(JSONObject response) {
														try {
															String success = response.getString("success");
															
															// Success changes only the second label. The first
															// label keeps the server's value, so exactly one
															// count goes up by one.
															if(success.equals("yes")){
																global_one.getInstance().currentTime = response.optString("currentDateTime");
																
																vote_count2.setText(String.valueOf(countoo));
																vote_icon1.setVisibility(View.GONE);
																vote_icon2.setVisibility(View.GONE);
																vote_icon3.setVisibility(View.GONE);
																vote_icon4.setVisibility(View.GONE);
																vote_icon5.setVisibility(View.GONE);
																vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
																i_voted.setBackgroundResource(R.drawable.vote);

															}else if(success.equals("no")){
																// On refusal the button comes back at full opacity
																// over 300 ms, shorter than the 500 ms dim, so the
																// failure is visible quickly.
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
															}else{
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
															}
														} catch (JSONException e) {
															// Here the parse-failure toast is the literal "Catch
															// error" rather than the shared error text used by
															// the first button.
															e.printStackTrace();
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															
															Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
														}
													}
												};
												
												// A network error keeps the user's tap undone: the
												// label is unchanged and the button works again.
												Response.ErrorListener errorListener = new Response.ErrorListener(){
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);
														v.setEnabled(true);
														v.animate().setDuration(300).alpha(1.0f);
														
														Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
													}
												};

												JSONObject requestParams = new JSONObject();
												try{
													requestParams.put("sessionId", global_one.getInstance().session_id);
													requestParams.put("targetAction", "addVote");
													// The only difference from the first button's body
													// is the region id, taken from the second slot of
													// rowItem.
													requestParams.put("regionId", rowItem.getSecondRegionId() );
													requestParams.put("competitionId", rowItem.getCompId() );
												}catch(JSONException e){
													e.printStackTrace();
												}
												
												JsonObjectRequest request = new JsonObjectRequest(Method.POST
														, global_one.getInstance().mainLink
														, requestParams
														, listener
														, errorListener);
												
												// Queued under the same tag as the other vote
												// requests, so any code that cancels by that tag
												// affects all of them together.
												AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
											}
										});
										
									}else{
										// A fourth id of "0" or empty means three regions. The row
										// that holds the fourth crop is hidden and the third
										// crop's container is shown.
										if(rowItem.getFourthRegionId().equals("0") || rowItem.getFourthRegionId().equals("")){
											LinearLayout ll1 = (LinearLayout) sliced_image44.getParent().getParent().getParent();
											ll1.setVisibility(View.GONE);
											
											LinearLayout ll2 = (LinearLayout) sliced_image33.getParent().getParent();
											ll2.setVisibility(View.VISIBLE);

											// The same photo bitmap is the source for all three
											// crops in this branch.
											Bitmap bit1 =  ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
											global_one.getInstance().send_image_to_add_bubble.getWidth();
											bit1.getWidth();
											Float.parseFloat(rowItem.firstRegion.optString("width"));
											
											// First region crop, scaled as in the two-region case.
											// A server y of 0 maps to the top row of the bitmap.
											int receiver_x = (int) (((Float.parseFloat(rowItem.firstRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
											int receiver_y = (int) (((Float.parseFloat(rowItem.firstRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
											int receiver_length = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
											int receiver_width22 = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
											
											Bitmap result = Bitmap.createBitmap( bit1,receiver_x,receiver_y,receiver_length,receiver_width22);
											sliced_image11.setImageBitmap(result);

											vote_count1.setText(rowItem.getFirstRegionVoteCount());
											
											// Second crop. Regions may overlap, since each crop is
											// cut independently from the shared photo.
											int receiver_x2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
											int receiver_y2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
											int receiver_length2 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
											int receiver_width222 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
											
											Bitmap result2 = Bitmap.createBitmap( bit1,receiver_x2,receiver_y2,receiver_length2,receiver_width222);
											sliced_image22.setImageBitmap(result2);
											
											vote_count2.setText(rowItem.getSecondRegionVoteCount());
											
											// Third region, read from rowItem.thirdRegion, which
											// the three-region constructor call filled from
											// regions[2].
											int receiver_x3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
											int receiver_y3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
											int receiver_length3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
											int receiver_width3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
											
											// The third crop goes into sliced_image33, whose
											// container was made visible at the start of this
											// branch.
											Bitmap result3 = Bitmap.createBitmap( bit1,receiver_x3,receiver_y3,receiver_length3,receiver_width3);
											sliced_image33.setImageBitmap(result3);
											
											// The third label is set from the item so that its
											// vote handler can parse and increment it.
											vote_count3.setText(rowItem.getThirdRegionVoteCount());
											
											// Any of the three real regions being voted hides the
											// three buttons. Buttons four to six are not changed
											// here.
											if(rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote){
												vote_icon1.setVisibility(View.GONE);
												vote_icon2.setVisibility(View.GONE);
												vote_icon3.setVisibility(View.GONE);
												i_voted.setVisibility(View.VISIBLE);
											}else{
												vote_icon1.setVisibility(View.VISIBLE);
												vote_icon2.setVisibility(View.VISIBLE);
												vote_icon3.setVisibility(View.VISIBLE);
												i_voted.setVisibility(View.GONE);
											}
											
											// Three-region layout, first button: addVote for
											// regions[0]. Example: label "4" becomes 5 after a
											// yes.
											vote_icon1.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													int countoo = Integer.parseInt(vote_count1.getText().toString()) +1;

													// Disabled right away, and it stays disabled after a
													// successful vote, so a region can be voted for only
													// once on this screen.
													v.setClickable(false);
													v.setEnabled(false);
													v.animate().setDuration(500).alpha(0.7f);
													
													Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
														@Override
														public void onResponse(JSONObject response) {
															try {
																String success = response.getString("success");
																
																// On yes every button from one to six is hidden,
																// even those whose regions are absent here, which
																// does no harm since they are already hidden.
																if(success.equals("yes")){
																	global_one.getInstance().currentTime = response.optString("currentDateTime");
																	
																	vote_count1.setText(String.valueOf(countoo));
																	vote_icon1.setVisibility(View.GONE);
																	vote_icon2.setVisibility(View.GONE);
																	vote_icon3.setVisibility(View.GONE);
																	vote_icon4.setVisibility(View.GONE);
																	vote_icon5.setVisibility(View.GONE);
																	vote_icon6.setVisibility(View.GONE);
																	i_voted.setVisibility(View.VISIBLE);
																	i_voted.setBackgroundResource(R.drawable.vote);

																}else if(success.equals("no")){
																	// Refusal restores this button only. The other
																	// buttons were never disabled, so they stay as they
																	// were.
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}else{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}
															} catch (JSONException e) {
																// A reply missing success lands here and is handled
																// like a refusal.
																e.printStackTrace();
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
															}
														}
													};
													
													// Error path: the label is not touched, because it
													// is written only on the yes path.
													Response.ErrorListener errorListener = new Response.ErrorListener(){
														@Override
														public void onErrorResponse(VolleyError volleyError) {
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															
															Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
														}
													};

													JSONObject requestParams = new JSONObject();
													try{
														requestParams.put("sessionId", global_one.getInstance().session_id);
														requestParams.put("targetAction", "addVote");
														// Sends regions[0]'s id as regionId along with
														// rowItem's competition id.
														requestParams.put("regionId", rowItem.getFirstRegionId() );
														requestParams.put("competitionId", rowItem.getCompId() );
													}catch(JSONException e){
														e.printStackTrace();
													}
													
													JsonObjectRequest request = new JsonObjectRequest(Method.POST
															, global_one.getInstance().mainLink
															, requestParams
															, listener
															, errorListener);
													
													// Same queue tag as every vote request in this
													// screen.
													AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
												}
											});
											
											// Second button of the three-region layout: addVote
											// for the second region, with the label incremented on
											// success.
											vote_icon2.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													int countoo = Integer.parseInt(vote_count2.getText().toString()) +1;

													// Dims over 500 ms as feedback that the vote is in
													// flight.
													v.setClickable(false);
													v.setEnabled(false);
													v.animate().setDuration(500).alpha(0.7f);
													
													Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
														@Override
														public void onResponse(JSONObject response) {
															try {
																String success = response.getString("success");
																
																// The success branch writes countoo into the second
																// label and swaps all vote buttons for the i_voted
																// mark.
																if(success.equals("yes")){
																	global_one.getInstance().currentTime = response.optString("currentDateTime");
																	
																	vote_count2.setText(String.valueOf(countoo));
																	vote_icon1.setVisibility(View.GONE);
																	vote_icon2.setVisibility(View.GONE);
																	vote_icon3.setVisibility(View.GONE);
																	vote_icon4.setVisibility(View.GONE);
																	vote_icon5.setVisibility(View.GONE);
																	vote_icon6.setVisibility(View.GONE);
																	i_voted.setVisibility(View.VISIBLE);
																	i_voted.setBackgroundResource(R.drawable.vote);

																}else if(success.equals("no")){
																	// "no" restores the button and shows
																	// somethingBadHappenedError.
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}else{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}
															} catch (JSONException e) {
																// A missing success field restores the button and
																// shows "Catch error".
																e.printStackTrace();
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
															}
														}
													};
													
													// On a network failure the button is restored and
													// the internet error text is shown.
													Response.ErrorListener errorListener = new Response.ErrorListener(){
														@Override
														public void onErrorResponse(VolleyError volleyError) {
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															
															Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
														}
													};

													JSONObject requestParams = new JSONObject();
													try{
														requestParams.put("sessionId", global_one.getInstance().session_id);
														requestParams.put("targetAction", "addVote");
														// regionId comes from the second slot of the
														// competition item.
														requestParams.put("regionId", rowItem.getSecondRegionId() );
														requestParams.put("competitionId", rowItem.getCompId() );
													}catch(JSONException e){
														e.printStackTrace();
													}
													
													JsonObjectRequest request = new JsonObjectRequest(Method.POST
															, global_one.getInstance().mainLink
															, requestParams
															, listener
															, errorListener);
													
													// Queued without a custom retry policy.
													AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
												}
											});
											
											// Third button: addVote for the third region. Example:
											// label "0" becomes 1 on success.
											vote_icon3.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													int countoo = Integer.parseInt(vote_count3.getText().toString()) +1;

													// Disables the third button for the length of the
													// request.
													v.setClickable(false);
													v.setEnabled(false);
													v.animate().setDuration(500).alpha(0.7f);
													
													Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
														@Override
														public void onResponse(JSONObject response) {
															try {
																String success = response.getString("success");
																
																// On yes only the third label changes. All vote
																// buttons are hidden and i_voted is shown.
																if(success.equals("yes")){
																	global_one.getInstance().currentTime = response.optString("currentDateTime");
																	
																	vote_count3.setText(String.valueOf(countoo));
																	vote_icon1.setVisibility(View.GONE);
																	vote_icon2.setVisibility(View.GONE);
																	vote_icon3.setVisibility(View.GONE);
																	vote_icon4.setVisibility(View.GONE);
																	vote_icon5.setVisibility(View.GONE);
																	vote_icon6.setVisibility(View.GONE);
																	i_voted.setVisibility(View.VISIBLE);
																	i_voted.setBackgroundResource(R.drawable.vote);

																}else if(success.equals("no")){
																	// On refusal the third button becomes usable again.
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}else{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}
															} catch (JSONException e) {
																// A parse failure is treated like a refusal.
																e.printStackTrace();
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
															}
														}
													};
													
													// A network error restores the button and the label
													// stays unchanged.
													Response.ErrorListener errorListener = new Response.ErrorListener(){
														@Override
														public void onErrorResponse(VolleyError volleyError) {
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															
															Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
														}
													};

													JSONObject requestParams = new JSONObject();
													try{
														requestParams.put("sessionId", global_one.getInstance().session_id);
														requestParams.put("targetAction", "addVote");
														// Sends the third region's id, which this branch has
														// checked is neither "0" nor empty.
														requestParams.put("regionId", rowItem.getThirdRegionId() );
														requestParams.put("competitionId", rowItem.getCompId() );
													}catch(JSONException e){
														e.printStackTrace();
													}
													
													JsonObjectRequest request = new JsonObjectRequest(Method.POST
															, global_one.getInstance().mainLink
															, requestParams
															, listener
															, errorListener);
													
													// Enqueued on the app-wide Volley queue through
													// AppController.
													AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
												}
											});
											
										}else{
											// A fifth id of "0" or empty means four regions. The
											// outer container and the fourth crop's container are
											// shown, and the fifth and sixth crop containers are
											// hidden.
											if(rowItem.getFifthRegionId().equals("0") || rowItem.getFifthRegionId().equals("")){
												LinearLayout ll1 = (LinearLayout) sliced_image44.getParent().getParent().getParent();
												ll1.setVisibility(View.VISIBLE);
												
												// The container two levels above the fourth crop is
												// made visible again, in case an earlier layout had
												// hidden it.
												LinearLayout ll2 = (LinearLayout) sliced_image44.getParent().getParent();
												ll2.setVisibility(View.VISIBLE);
												
												// Fifth and sixth crop containers are hidden, so
												// only four crops show.
												LinearLayout ll3 = (LinearLayout) sliced_image55.getParent().getParent();
												ll3.setVisibility(View.GONE);

												LinearLayout ll4 = (LinearLayout) sliced_image66.getParent().getParent();
												ll4.setVisibility(View.GONE);

												// A single bitmap read serves all four crops in this
												// branch.
												Bitmap bit1 =  ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
												
												// First crop of four. Example: x 10 and y 20 at
												// ratio 3.375 on a matching 1080 view and bitmap
												// give 33 and 67 after truncation.
												int receiver_x = (int) (((Float.parseFloat(rowItem.firstRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
												int receiver_y = (int) (((Float.parseFloat(rowItem.firstRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
												int receiver_length = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
												int receiver_width22 = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
												
												// createBitmap keeps the parent's density, so the
												// crop draws at the same scale as the full photo.
												Bitmap result = Bitmap.createBitmap( bit1,receiver_x,receiver_y,receiver_length,receiver_width22);
												sliced_image11.setImageBitmap(result);

												vote_count1.setText(rowItem.getFirstRegionVoteCount());
												
												// Second crop, scaled the same way from the second
												// region's JSON object.
												int receiver_x2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
												int receiver_y2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
												int receiver_length2 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
												int receiver_width222 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
												
												Bitmap result2 = Bitmap.createBitmap( bit1,receiver_x2,receiver_y2,receiver_length2,receiver_width222);
												sliced_image22.setImageBitmap(result2);
												
												vote_count2.setText(rowItem.getSecondRegionVoteCount());
												
												// Third crop, cut from the third region's
												// coordinates.
												int receiver_x3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
												int receiver_y3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
												int receiver_length3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
												int receiver_width3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
												
												Bitmap result3 = Bitmap.createBitmap( bit1,receiver_x3,receiver_y3,receiver_length3,receiver_width3);
												sliced_image33.setImageBitmap(result3);
												
												vote_count3.setText(rowItem.getThirdRegionVoteCount());
												
												// Fourth crop, read from fourthRegion, which this
												// branch requires to be present.
												int receiver_x4 = (int) (((Float.parseFloat(rowItem.fourthRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
												int receiver_y4 = (int) (((Float.parseFloat(rowItem.fourthRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
												int receiver_length4 = (int) ((((Float.parseFloat(rowItem.fourthRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
												int receiver_width4 = (int) ((((Float.parseFloat(rowItem.fourthRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
												
												// The fourth crop sits in the container that was
												// made visible at the top of this branch.
												Bitmap result4 = Bitmap.createBitmap( bit1,receiver_x4,receiver_y4,receiver_length4,receiver_width4);
												sliced_image44.setImageBitmap(result4);
												
												// The fourth label is filled so that its handler can
												// increment it.
												vote_count4.setText(rowItem.getFourthRegionVoteCount());
												
												// Any one of the four voted flags hides the four
												// buttons. Slots five and six are not tested in this
												// branch.
												if(rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote || rowItem.getFourthRegionIsVoted() == R.drawable.vote){
													vote_icon1.setVisibility(View.GONE);
													vote_icon2.setVisibility(View.GONE);
													vote_icon3.setVisibility(View.GONE);
													vote_icon4.setVisibility(View.GONE);
													i_voted.setVisibility(View.VISIBLE);
												}else{
													vote_icon1.setVisibility(View.VISIBLE);
													vote_icon2.setVisibility(View.VISIBLE);
													vote_icon3.setVisibility(View.VISIBLE);
													vote_icon4.setVisibility(View.VISIBLE);
													i_voted.setVisibility(View.GONE);
												}
												
												// Four-region layout, first button: addVote for the
												// first region, with the label raised by one on yes.
												vote_icon1.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														int countoo = Integer.parseInt(vote_count1.getText().toString()) +1;

														// Clicks are blocked until the reply, so only one
														// vote request per button is ever out.
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														
														Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
															@Override
															public void onResponse(JSONObject response) {
																try {
																	String success = response.getString("success");
																	
																	// On "yes" the server time is stored and the vote is
																	// shown as cast.
																	if(success.equals("yes")){
																		global_one.getInstance().currentTime = response.optString("currentDateTime");
																		
																		vote_count1.setText(String.valueOf(countoo));
																		vote_icon1.setVisibility(View.GONE);
																		vote_icon2.setVisibility(View.GONE);
																		vote_icon3.setVisibility(View.GONE);
																		vote_icon4.setVisibility(View.GONE);
																		vote_icon5.setVisibility(View.GONE);
																		vote_icon6.setVisibility(View.GONE);
																		i_voted.setVisibility(View.VISIBLE);
																		i_voted.setBackgroundResource(R.drawable.vote);

																	}else if(success.equals("no")){
																		// The "no" path lets the user try again.
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}else{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																} catch (JSONException e) {
																	// A reply without success shows "Catch error".
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														
														// A network error shows internetError and the button
														// is usable again.
														Response.ErrorListener errorListener = new Response.ErrorListener(){
															@Override
															public void onErrorResponse(VolleyError volleyError) {
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};

														JSONObject requestParams = new JSONObject();
														try{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															// The first region's id goes into the request.
															requestParams.put("regionId", rowItem.getFirstRegionId() );
															requestParams.put("competitionId", rowItem.getCompId() );
														}catch(JSONException e){
															e.printStackTrace();
														}
														
														JsonObjectRequest request = new JsonObjectRequest(Method.POST
																, global_one.getInstance().mainLink
																, requestParams
																, listener
																, errorListener);
														
														// Sent with Volley's default retry policy.
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});
												
												// Second button, four-region layout: addVote for the
												// second region.
												vote_icon2.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														int countoo = Integer.parseInt(vote_count2.getText().toString()) +1;

														// The button is locked against repeat taps while the
														// request is out.
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														
														Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
															@Override
															public void onResponse(JSONObject response) {
																try {
																	String success = response.getString("success");
																	
																	// Success updates the second label and hides all six
																	// buttons.
																	if(success.equals("yes")){
																		global_one.getInstance().currentTime = response.optString("currentDateTime");
																		
																		vote_count2.setText(String.valueOf(countoo));
																		vote_icon1.setVisibility(View.GONE);
																		vote_icon2.setVisibility(View.GONE);
																		vote_icon3.setVisibility(View.GONE);
																		vote_icon4.setVisibility(View.GONE);
																		vote_icon5.setVisibility(View.GONE);
																		vote_icon6.setVisibility(View.GONE);
																		i_voted.setVisibility(View.VISIBLE);
																		i_voted.setBackgroundResource(R.drawable.vote);

																	}else if(success.equals("no")){
																		// A refusal restores the button.
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}else{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																} catch (JSONException e) {
																	// A parse failure restores the button.
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														
														// A network failure restores the button.
														Response.ErrorListener errorListener = new Response.ErrorListener(){
															@Override
															public void onErrorResponse(VolleyError volleyError) {
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};

														JSONObject requestParams = new JSONObject();
														try{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															// The second region's id is sent.
															requestParams.put("regionId", rowItem.getSecondRegionId() );
															requestParams.put("competitionId", rowItem.getCompId() );
														}catch(JSONException e){
															e.printStackTrace();
														}
														
														JsonObjectRequest request = new JsonObjectRequest(Method.POST
																, global_one.getInstance().mainLink
																, requestParams
																, listener
																, errorListener);
														
														// Added to the shared request queue.
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});
												
												// Third button, four-region layout. Example: label
												// "9" becomes 10 on yes.
												vote_icon3.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														int countoo = Integer.parseInt(vote_count3.getText().toString()) +1;

														// Locked while the request is out.
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														
														Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
															@Override
															public void onResponse(JSONObject response) {
																try {
																	String success = response.getString("success");
																	
																	// Success writes the third count and shows i_voted.
																	if(success.equals("yes")){
																		global_one.getInstance().currentTime = response.optString("currentDateTime");
																		
																		vote_count3.setText(String.valueOf(countoo));
																		vote_icon1.setVisibility(View.GONE);
																		vote_icon2.setVisibility(View.GONE);
																		vote_icon3.setVisibility(View.GONE);
																		vote_icon4.setVisibility(View.GONE);
																		vote_icon5.setVisibility(View.GONE);
																		vote_icon6.setVisibility(View.GONE);
																		i_voted.setVisibility(View.VISIBLE);
																		i_voted.setBackgroundResource(R.drawable.vote);

																	}else if(success.equals("no")){
																		// Refusal: the button is restored and the generic
																		// error is shown.
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}else{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																} catch (JSONException e) {
																	// Parse failure: the button is restored with the
																	// "Catch error" toast.
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														
														// Transport failure: the button is restored with the
														// internet error.
														Response.ErrorListener errorListener = new Response.ErrorListener(){
															@Override
															public void onErrorResponse(VolleyError volleyError) {
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};

														JSONObject requestParams = new JSONObject();
														try{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															// The third region's id is sent.
															requestParams.put("regionId", rowItem.getThirdRegionId() );
															requestParams.put("competitionId", rowItem.getCompId() );
														}catch(JSONException e){
															e.printStackTrace();
														}
														
														JsonObjectRequest request = new JsonObjectRequest(Method.POST
																, global_one.getInstance().mainLink
																, requestParams
																, listener
																, errorListener);
														
														// Queued with the default policy.
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});
												
												// Fourth button: addVote for the fourth region, the
												// last one shown in this layout.
												vote_icon4.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														int countoo = Integer.parseInt(vote_count4.getText().toString()) +1;

														// Locked while the request is out.
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														
														Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
															@Override
															public void onResponse(JSONObject response) {
																try {
																	String success = response.getString("success");
																	
																	// Success writes countoo into the fourth label.
																	if(success.equals("yes")){
																		global_one.getInstance().currentTime = response.optString("currentDateTime");
																		
																		vote_count4.setText(String.valueOf(countoo));
																		vote_icon1.setVisibility(View.GONE);
																		vote_icon2.setVisibility(View.GONE);
																		vote_icon3.setVisibility(View.GONE);
																		vote_icon4.setVisibility(View.GONE);
																		vote_icon5.setVisibility(View.GONE);
																		vote_icon6.setVisibility(View.GONE);
																		i_voted.setVisibility(View.VISIBLE);
																		i_voted.setBackgroundResource(R.drawable.vote);

																	}else if(success.equals("no")){
																		// Refusal restores the fourth button.
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}else{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																} catch (JSONException e) {
																	// Parse failure restores it.
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														
														// Network failure restores it.
														Response.ErrorListener errorListener = new Response.ErrorListener(){
															@Override
															public void onErrorResponse(VolleyError volleyError) {
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																
																Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};

														JSONObject requestParams = new JSONObject();
														try{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															// The fourth region's id is sent, which this branch
															// has checked is present.
															requestParams.put("regionId", rowItem.getFourthRegionId() );
															requestParams.put("competitionId", rowItem.getCompId() );
														}catch(JSONException e){
															e.printStackTrace();
														}
														
														JsonObjectRequest request = new JsonObjectRequest(Method.POST
																, global_one.getInstance().mainLink
																, requestParams
																, listener
																, errorListener);
														
														// Same queue tag as the other votes.
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});
												
											}else{
												// A sixth id of "0" or empty means five regions.
												// Containers one to five are shown and the sixth
												// crop's container is hidden.
												if(rowItem.getSixthRegionId().equals("0") || rowItem.getSixthRegionId().equals("")){
													LinearLayout ll1 = (LinearLayout) sliced_image44.getParent().getParent().getParent();
													ll1.setVisibility(View.VISIBLE);
													
													LinearLayout ll2 = (LinearLayout) sliced_image44.getParent().getParent();
													ll2.setVisibility(View.VISIBLE);
													
													// The fifth crop's container is shown in this
													// layout, unlike in the four-region one.
													LinearLayout ll3 = (LinearLayout) sliced_image55.getParent().getParent();
													ll3.setVisibility(View.VISIBLE);

													// Only the sixth crop's container is hidden here.
													LinearLayout ll4 = (LinearLayout) sliced_image66.getParent().getParent();
													ll4.setVisibility(View.GONE);

													// One bitmap read serves all five crops.
													Bitmap bit1 =  ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
													
													// First of five crops, scaled by ratio_for_server
													// and the view-to-bitmap ratio.
													int receiver_x = (int) (((Float.parseFloat(rowItem.firstRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y = (int) (((Float.parseFloat(rowItem.firstRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width22 = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result = Bitmap.createBitmap( bit1,receiver_x,receiver_y,receiver_length,receiver_width22);
													sliced_image11.setImageBitmap(result);

													vote_count1.setText(rowItem.getFirstRegionVoteCount());
													
													// Second of five crops.
													int receiver_x2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length2 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width222 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result2 = Bitmap.createBitmap( bit1,receiver_x2,receiver_y2,receiver_length2,receiver_width222);
													sliced_image22.setImageBitmap(result2);
													
													vote_count2.setText(rowItem.getSecondRegionVoteCount());
													
													// Third of five crops.
													int receiver_x3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result3 = Bitmap.createBitmap( bit1,receiver_x3,receiver_y3,receiver_length3,receiver_width3);
													sliced_image33.setImageBitmap(result3);
													
													vote_count3.setText(rowItem.getThirdRegionVoteCount());
													
													// Fourth of five crops.
													int receiver_x4 = (int) (((Float.parseFloat(rowItem.fourthRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y4 = (int) (((Float.parseFloat(rowItem.fourthRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length4 = (int) ((((Float.parseFloat(rowItem.fourthRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width4 = (int) ((((Float.parseFloat(rowItem.fourthRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result4 = Bitmap.createBitmap( bit1,receiver_x4,receiver_y4,receiver_length4,receiver_width4);
													sliced_image44.setImageBitmap(result4);
													
													vote_count4.setText(rowItem.getFourthRegionVoteCount());
													
													// Fifth crop, read from fifthRegion. Its four
													// numeric keys must parse, or the whole header build
													// stops in an uncaught NumberFormatException.
													int receiver_x5 = (int) (((Float.parseFloat(rowItem.fifthRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y5 = (int) (((Float.parseFloat(rowItem.fifthRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length5 = (int) ((((Float.parseFloat(rowItem.fifthRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width5 = (int) ((((Float.parseFloat(rowItem.fifthRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													// The fifth crop is placed in sliced_image55.
													Bitmap result5 = Bitmap.createBitmap( bit1,receiver_x5,receiver_y5,receiver_length5,receiver_width5);
													sliced_image55.setImageBitmap(result5);
													
													// The fifth label is set from the item so that its
													// handler can increment it.
													vote_count5.setText(rowItem.getFifthRegionVoteCount());
													
													// Any of the five voted flags hides buttons one to
													// five and shows i_voted. The sixth button is left
													// as it is.
													if(rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote || rowItem.getFourthRegionIsVoted() == R.drawable.vote || rowItem.getFifthRegionIsVoted() == R.drawable.vote){
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
													}else{
														vote_icon1.setVisibility(View.VISIBLE);
														vote_icon2.setVisibility(View.VISIBLE);
														vote_icon3.setVisibility(View.VISIBLE);
														vote_icon4.setVisibility(View.VISIBLE);
														vote_icon5.setVisibility(View.VISIBLE);
														i_voted.setVisibility(View.GONE);
													}
													
													// Five-region layout, first button: addVote for the
													// first region.
													vote_icon1.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count1.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success writes the first count and hides all six
																		// buttons.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count1.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal: the button is restored.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure: the button is restored.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure: the button is restored.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The first region's id is sent.
																requestParams.put("regionId", rowItem.getFirstRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued with the default policy.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Second button of five: addVote for the second
													// region.
													vote_icon2.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count2.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the second label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count2.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The second region's id is sent.
																requestParams.put("regionId", rowItem.getSecondRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Third button of five: addVote for the third
													// region.
													vote_icon3.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count3.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the third label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count3.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The third region's id is sent.
																requestParams.put("regionId", rowItem.getThirdRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Fourth button of five: addVote for the fourth
													// region.
													vote_icon4.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count4.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the fourth label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count4.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The fourth region's id is sent.
																requestParams.put("regionId", rowItem.getFourthRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Fifth button: addVote for the fifth region.
													// Example: label "2" becomes 3 on yes.
													vote_icon5.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count5.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success writes the fifth count and shows i_voted.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count5.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the fifth button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores it.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores it.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The fifth region's id is sent.
																requestParams.put("regionId", rowItem.getFifthRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
												}else{
													// Six regions, the last case: every crop container
													// is shown.
													LinearLayout ll1 = (LinearLayout) sliced_image44.getParent().getParent().getParent();
													ll1.setVisibility(View.VISIBLE);
													
													LinearLayout ll2 = (LinearLayout) sliced_image44.getParent().getParent();
													ll2.setVisibility(View.VISIBLE);
													
													LinearLayout ll3 = (LinearLayout) sliced_image55.getParent().getParent();
													ll3.setVisibility(View.VISIBLE);

													// The sixth crop's container is visible only in this
													// branch.
													LinearLayout ll4 = (LinearLayout) sliced_image66.getParent().getParent();
													ll4.setVisibility(View.VISIBLE);
													
													// A single bitmap read serves all six crops.
													Bitmap bit1 =  ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
													
													// First of six crops. All six use the same scaling,
													// so one wrong ratio_for_server shifts every crop.
													int receiver_x = (int) (((Float.parseFloat(rowItem.firstRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y = (int) (((Float.parseFloat(rowItem.firstRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width22 = (int) ((((Float.parseFloat(rowItem.firstRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result = Bitmap.createBitmap( bit1,receiver_x,receiver_y,receiver_length,receiver_width22);
													sliced_image11.setImageBitmap(result);

													vote_count1.setText(rowItem.getFirstRegionVoteCount());
													
													// Second of six.
													int receiver_x2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y2 = (int) (((Float.parseFloat(rowItem.secondRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length2 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width222 = (int) ((((Float.parseFloat(rowItem.secondRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result2 = Bitmap.createBitmap( bit1,receiver_x2,receiver_y2,receiver_length2,receiver_width222);
													sliced_image22.setImageBitmap(result2);
													
													vote_count2.setText(rowItem.getSecondRegionVoteCount());
													
													// Third of six.
													int receiver_x3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y3 = (int) (((Float.parseFloat(rowItem.thirdRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width3 = (int) ((((Float.parseFloat(rowItem.thirdRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result3 = Bitmap.createBitmap( bit1,receiver_x3,receiver_y3,receiver_length3,receiver_width3);
													sliced_image33.setImageBitmap(result3);
													
													vote_count3.setText(rowItem.getThirdRegionVoteCount());
													
													// Fourth of six.
													int receiver_x4 = (int) (((Float.parseFloat(rowItem.fourthRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y4 = (int) (((Float.parseFloat(rowItem.fourthRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length4 = (int) ((((Float.parseFloat(rowItem.fourthRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width4 = (int) ((((Float.parseFloat(rowItem.fourthRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result4 = Bitmap.createBitmap( bit1,receiver_x4,receiver_y4,receiver_length4,receiver_width4);
													sliced_image44.setImageBitmap(result4);
													
													vote_count4.setText(rowItem.getFourthRegionVoteCount());
													
													// Fifth of six.
													int receiver_x5 = (int) (((Float.parseFloat(rowItem.fifthRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y5 = (int) (((Float.parseFloat(rowItem.fifthRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length5 = (int) ((((Float.parseFloat(rowItem.fifthRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width5 = (int) ((((Float.parseFloat(rowItem.fifthRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													Bitmap result5 = Bitmap.createBitmap( bit1,receiver_x5,receiver_y5,receiver_length5,receiver_width5);
													sliced_image55.setImageBitmap(result5);
													
													vote_count5.setText(rowItem.getFifthRegionVoteCount());
													
													// Sixth crop, from sixthRegion. Example: width 40 at
													// ratio 3.375 on a matching view and bitmap gives a
													// crop 135 pixels tall.
													int receiver_x6 = (int) (((Float.parseFloat(rowItem.sixthRegion.optString("x"))*global_one.getInstance().ratio_for_server) +0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
													int receiver_y6 = (int) (((Float.parseFloat(rowItem.sixthRegion.optString("y"))*global_one.getInstance().ratio_for_server) +0.0f)/ global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
													int receiver_length6 = (int) ((((Float.parseFloat(rowItem.sixthRegion.optString("length"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth())* 1);
													int receiver_width6 = (int) ((((Float.parseFloat(rowItem.sixthRegion.optString("width"))*global_one.getInstance().ratio_for_server) - 0.0f) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight())* 1);
													
													// The sixth crop goes into sliced_image66.
													Bitmap result6 = Bitmap.createBitmap( bit1,receiver_x6,receiver_y6,receiver_length6,receiver_width6);
													sliced_image66.setImageBitmap(result6);
													
													// The sixth label is filled for its handler.
													vote_count6.setText(rowItem.getSixthRegionVoteCount());
													
													// All six voted flags are checked. Any one of them
													// hides all six buttons.
													if(rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote || rowItem.getFourthRegionIsVoted() == R.drawable.vote || rowItem.getFifthRegionIsVoted() == R.drawable.vote || rowItem.getSixthRegionIsVoted() == R.drawable.vote){
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
													}else{
														vote_icon1.setVisibility(View.VISIBLE);
														vote_icon2.setVisibility(View.VISIBLE);
														vote_icon3.setVisibility(View.VISIBLE);
														vote_icon4.setVisibility(View.VISIBLE);
														vote_icon5.setVisibility(View.VISIBLE);
														vote_icon6.setVisibility(View.VISIBLE);
														i_voted.setVisibility(View.GONE);
													}
													
													// Six-region layout, first button: addVote for the
													// first region.
													vote_icon1.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count1.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the first label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count1.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The first region's id is sent.
																requestParams.put("regionId", rowItem.getFirstRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Second of six: addVote for the second region.
													vote_icon2.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count2.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the second label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count2.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The second region's id is sent.
																requestParams.put("regionId", rowItem.getSecondRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Third of six: addVote for the third region.
													vote_icon3.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count3.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the third label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count3.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The third region's id is sent.
																requestParams.put("regionId", rowItem.getThirdRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Fourth of six: addVote for the fourth region.
													vote_icon4.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count4.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the fourth label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count4.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The fourth region's id is sent.
																requestParams.put("regionId", rowItem.getFourthRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Fifth of six: addVote for the fifth region.
													vote_icon5.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count5.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success updates the fifth label.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count5.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores the button.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores the button.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The fifth region's id is sent.
																requestParams.put("regionId", rowItem.getFifthRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
													
													// Sixth button: addVote for the sixth region,
													// present only in this layout. Example: label "11"
													// becomes 12 on yes.
													vote_icon6.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															int countoo = Integer.parseInt(vote_count6.getText().toString()) +1;

															// Locked while the vote is out.
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															
															Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
																@Override
																public void onResponse(JSONObject response) {
																	try {
																		String success = response.getString("success");
																		
																		// Success writes the sixth count and shows i_voted.
																		if(success.equals("yes")){
																			global_one.getInstance().currentTime = response.optString("currentDateTime");
																			
																			vote_count6.setText(String.valueOf(countoo));
																			vote_icon1.setVisibility(View.GONE);
																			vote_icon2.setVisibility(View.GONE);
																			vote_icon3.setVisibility(View.GONE);
																			vote_icon4.setVisibility(View.GONE);
																			vote_icon5.setVisibility(View.GONE);
																			vote_icon6.setVisibility(View.GONE);
																			i_voted.setVisibility(View.VISIBLE);
																			i_voted.setBackgroundResource(R.drawable.vote);

																		}else if(success.equals("no")){
																			// Refusal restores the sixth button.
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}else{
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			
																			Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	} catch (JSONException e) {
																		// Parse failure restores it.
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		
																		Toast.makeText(global_one.getInstance().bForAll,"Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															
															// Network failure restores it.
															Response.ErrorListener errorListener = new Response.ErrorListener(){
																@Override
																public void onErrorResponse(VolleyError volleyError) {
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	
																	Toast.makeText(global_one.getInstance().bForAll,global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};

															JSONObject requestParams = new JSONObject();
															try{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																// The sixth region's id is sent.
																requestParams.put("regionId", rowItem.getSixthRegionId() );
																requestParams.put("competitionId", rowItem.getCompId() );
															}catch(JSONException e){
																e.printStackTrace();
															}
															
															JsonObjectRequest request = new JsonObjectRequest(Method.POST
																	, global_one.getInstance().mainLink
																	, requestParams
																	, listener
																	, errorListener);
															
															// Queued like every other vote.
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
												}
											}
										}
									}
									
									// Header text is filled after the region branches.
									// timeConverter gets the server's currentDateTime and the
									// competition's dateTime, in that order.
									time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, rowItem.getTime()));
									question.setText(rowItem.getQuestion());
									commentsCount.setText(rowItem.getCommentsCount());
									
									// The header spinner stops once the competition is shown,
									// before the comments are parsed.
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									
									// Comments come from the first data element's comments array.
									// It is walked from last to first and each comment is
									// appended, so the list holds them in reverse of the server's
									// order: A, B, C becomes C, B, A.
									for(int i=response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").length()-1; i>= 0;i--){
										
										// description starts as raw text. The tag loop below wraps
										// tagged names in font markup, which the comment adapter
										// is expected to render.
										String description = response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("description");

										int totalTags = 0;
										// taggedUsersIds may be absent, which leaves totalTags at
										// 0 and the text untouched. taggedUsersOffset and
										// taggedUsersNameCount are read at the same indexes, so
										// all three arrays must have the same length.
										if( response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersIds") != null)
											totalTags = response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersIds").length();
										
										// each highlighted tag adds 29 characters of font markup before the next offset
										for(int j=0;j<totalTags; j++){
											int offset = Integer.valueOf( response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersOffset").optString(j));
											int nameCount = Integer.valueOf(response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersNameCount").optString(j));
											// Offsets must be in ascending order for the shift to
											// land right. Example: "Hi Ann and Bob" with offsets 3
											// and 11 and name counts 3 and 3 wraps "Ann" at 3 to
											// 6, grows to 43 characters, then wraps "Bob" at 29 +
											// 11 = 40 to 43.
											if(description.length() >= (j*29) + offset + nameCount){
												description = description.substring(0, (j*29) + offset ) + "<font color='#0072bc'>" + description.substring(  (j*29) +offset, (j*29) + offset + nameCount ) + "</font>" + description.substring( (j*29) +offset + nameCount);
											}else{
												// When a tag would run past the end, the markup
												// opens at the start clamped to the text length and
												// closes at the end, so a short text gets its tail
												// highlighted instead of throwing.
												description = description.substring(0, Math.min((j*29)+ offset, description.length()) ) + "<font color='#0072bc'>" + description.substring(  Math.min((j*29) +offset, description.length()) ) + "</font>";
											}
										}
										
										comment item = null;
										// A comment with a page object was posted as a page, so
										// its id, name and picture fill the last three fields.
										// Without it, those fields are empty strings.
										if(response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page") == null){
											
											item = new comment(	response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("displayPic"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("lastName"),
													description,
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("dateTime"), "", "", "");
										}else{
											item = new comment(	response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("displayPic"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("lastName"),
													description,
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("dateTime"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page").optString("id"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page").optString("name"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
										}
										
										// Appended to the field list, which is assigned to
										// global_one right after the loop.
										rowItems2.add(item);
									}
									
									// A new list is assigned and at once replaced, so
									// global_one.rowItems2 ends up as the very list the field
									// holds.
									global_one.getInstance().rowItems2 = new ArrayList<comment>();
									global_one.getInstance().rowItems2 = rowItems2;
									
									// optString gives "" for a missing count, so a missing count
									// or "0" skips this block, leaves both totals at 0 and falls
									// through to the else branch.
									if (response.optJSONArray("data").optJSONObject(0).optString("commentsCount") != null && response.optJSONArray("data").optJSONObject(0).optString("commentsCount").length()>0 && !response.optJSONArray("data").optJSONObject(0).optString("commentsCount").equals("0")){
										if(listHeaderView != null && getApplicationContext() != null)
											((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(response.optJSONArray("data").optJSONObject(0).optString("commentsCount"));
										
										// Both totals start equal to the server's count. A count
										// that is not numeric throws NumberFormatException here.
										int totalCommentsByServer = Integer.parseInt((response.optJSONArray("data").optJSONObject(0).optString("commentsCount")));
										global_one.getInstance().totalComments = totalCommentsByServer;
										global_one.getInstance().relevantTotalComments = totalCommentsByServer;
									}else{
										// Blank or single-space count text becomes "0", so the
										// header always shows a number, which the comment sender
										// later parses and increments.
										if(((TextView) listHeaderView.findViewById(R.id.commentsCount)).getText().toString().equals("") || ((TextView) listHeaderView.findViewById(R.id.commentsCount)).getText().toString().equals(" "))
											((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText("0");
									}
									
									// The adapter wraps global_one.rowItems2 and is stored on
									// global_one. The header loader and the comment sender add to
									// that same list and call notifyDataSetChanged on this
									// adapter.
									global_one.getInstance().adapterForComments = new commentAdapter(global_one.getInstance().bForAll.getApplicationContext(),
											R.layout.comment, global_one.getInstance().rowItems2);
									listView.setAdapter(global_one.getInstance().adapterForComments);
									
									// With more than one comment, the list jumps toward the end,
									// where newly posted comments are later appended.
									if(listView != null && global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 1)
										listView.setSelection(global_one.getInstance().rowItems2.size() -1); 
								}
							} catch (JSONException e) {
								// A missing success field stops the header spinner and toasts
								// "catch error". The comment input stays as it was.
								e.printStackTrace();
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								Toast.makeText(global_one.getInstance().bForAll,"catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};
					
					// On a network or server failure the header spinner stops and serverError is
					// shown. No request is made beyond what the retry policy allows.
					Response.ErrorListener errorListener = new Response.ErrorListener(){
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
						}
					};

					// Sends fromLast true and count "50" with the competition id and photo id
					// taken from the notification, plus the session.
					JSONObject requestParams = new JSONObject();
					try{
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "getCompetitionAndComments");
						requestParams.put("fromLast", true );
						requestParams.put("count", "50");
						requestParams.put("competitionId", global_one.getInstance().competitionId);
						requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
					}catch(JSONException e){
						e.printStackTrace();
					}
					
					JsonObjectRequest request = new JsonObjectRequest(Method.POST
							, global_one.getInstance().mainLink
							, requestParams
							, listener
							, errorListener);

					// DefaultRetryPolicy(60000, 1, 1f): the first try waits 60 s, and Volley's
					// backoff adds timeout × 1, so the single retry waits 120 s.
					request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));

					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
				
				@Override 
				public void onPrepareLoad(Drawable placeHolderDrawable) { 
				}  
			};
		}  
		
		// Picasso resizes the photo to a square at screen width and delivers it to loadtarget. The
		// placeholder is handed to onPrepareLoad, which ignores it.
		Picasso.with(global_one.getInstance().bForAll).load(global_one.getInstance().img_url)
				.placeholder(R.drawable.placeholder)
				.resize(global_one.getInstance().screen_width,global_one.getInstance().screen_width)
				.into(loadtarget);
		
		if(listHeaderView != null){
			// Tapping the header fetches more comments and puts them above the current ones. type
			// and regionId are read from global_one's type_is_photo_or_region_for_comment and
			// post_or_region_id_for_comments.
			listHeaderView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dims and disables the header, so repeated taps cannot start parallel loads.
					// The yes, no, other and parse-failure paths below restore its alpha and
					// clickability.
					listHeaderView.setAlpha(0.3f);
					listHeaderView.setClickable(false);
					loading.setVisibility(View.VISIBLE);

					// Restarts the shared rotation on the header spinner for the time the request
					// is out.
					loading.startAnimation(rotation);
					
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
						@Override
						public void onResponse(JSONObject response) {
							try {
								String success = response.getString("success");
								
								if(success.equals("yes")){
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									
									listHeaderView.setAlpha(1.0f);
									listHeaderView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									
									// length counts the comments returned, here at the top level
									// of data rather than under a competition.
									int length = response.optJSONArray("data").length();
									
									if(listHeaderView != null && getApplicationContext() != null)
										((TextView) listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);

									// totalComments is overwritten with the server's
									// totalCommentsCount. An empty value would make parseInt throw
									// NumberFormatException.
									global_one.getInstance().totalComments = Integer.parseInt(response.optString("totalCommentsCount"));
									rowItems2 = new ArrayList<comment>();
									
									if(global_one.getInstance().rowItems2 == null)
										global_one.getInstance().rowItems2 = new ArrayList<comment>();

									if(listView == null)
										listView = (ListView) findViewById(R.id.comments_list);
									
									// Each returned comment is inserted at index 0, so the last
									// element of data ends up first. Example: data D1, D2 in front
									// of existing C gives D2, D1, C.
									for(int i=0; i< length;i++){
										
										String description = response.optJSONArray("data").optJSONObject(i).optString("description");

										int totalTags = 0;
										if( response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds") != null)
											totalTags = response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
										
										// each highlighted tag adds 29 characters of font markup before the next offset
										for(int j=0;j<totalTags; j++){
											// Tag highlighting works the same way as on the first
											// load, with the 29-character markup shift applied to
											// each later tag.
											int offset = Integer.valueOf( response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset").optString(j));
											int nameCount = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount").optString(j));
											if(description.length() >= (j*29) + offset + nameCount){
												description = description.substring(0, (j*29) + offset ) + "<font color='#0072bc'>" + description.substring(  (j*29) +offset, (j*29) + offset + nameCount ) + "</font>" + description.substring( (j*29) +offset + nameCount);
											}else{
												description = description.substring(0, Math.min((j*29)+ offset, description.length()) ) + "<font color='#0072bc'>" + description.substring(  Math.min((j*29) +offset, description.length()) ) + "</font>";
											}
										}
										
										comment item = null;
										// A page object selects the page-author form of the row,
										// as on the first load.
										if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null){
											
											item = new comment(	response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
													description,
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), "", "", "");
										}else{
											item = new comment(	response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
													description,
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
										}
										
										// Inserted into the global list directly, because that is
										// the list the adapter shows.
										global_one.getInstance().rowItems2.add(0, item);
									}
									
									// Only a non-empty total other than "0" updates the header
									// text and can stop further header loads.
									if(response.optString("totalCommentsCount") != null && response.optString("totalCommentsCount").length()>0 && !response.optString("totalCommentsCount").equals("0")){
										if(listHeaderView != null && getApplicationContext() != null)
											((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(response.optString("totalCommentsCount"));
										
										// Example: relevantTotalComments 60 with 60 comments
										// loaded gives 0, so the header stops taking taps; with 50
										// loaded the difference is 10 and taps still work.
										int totalCommentsByServer = Integer.parseInt((response.optString("totalCommentsCount")));
										
										// The header stops taking taps once relevantTotalComments is
										// no more than the number of loaded comments, which ends
										// this way of loading older comments; the competition stays.
										if( global_one.getInstance().relevantTotalComments - global_one.getInstance().rowItems2.size() <= 0 ){
											if(listView.getHeaderViewsCount()>0 && listHeaderView != null){
												listHeaderView.setClickable(false);
											}
										}
									}
									
									// Tells the shared adapter about the rows added at the top.
									global_one.getInstance().adapterForComments.notifyDataSetChanged();

								}else if(success.equals("no")){
									// A "no" reply restores the header for another try and adds no
									// rows.
									listHeaderView.setAlpha(1.0f);
									listHeaderView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}else{
									listHeaderView.setAlpha(1.0f);
									listHeaderView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A reply without success restores the header and toasts "catch
								// error".
								listHeaderView.setAlpha(1.0f);
								listHeaderView.setClickable(true);
								loading.setVisibility(View.GONE);

								loading.clearAnimation();
								Toast.makeText(global_one.getInstance().bForAll,"catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};
					
					Response.ErrorListener errorListener = new Response.ErrorListener(){
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// A network failure stops the spinner and shows serverError.
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
						}
					};

					JSONObject requestParams = new JSONObject();
					try{
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "getComments");
						requestParams.put("fromLast", false );
						// The id of the comment now at the top is sent as lastTimeLastCommentId,
						// and the results are added above it. With an empty list the field is left
						// out.
						if(global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 0)
							requestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get(0).getComId());
						requestParams.put("count", "50");
						requestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
						requestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
					}catch(JSONException e){
						e.printStackTrace();
					}
					
					JsonObjectRequest request = new JsonObjectRequest(Method.POST
							, global_one.getInstance().mainLink
							, requestParams
							, listener
							, errorListener);

					// Same 60-second, single-retry policy as the first load, so the retry waits
					// 120 s.
					request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));

					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
			});
		}
		
		if(listFooterView != null){
			listFooterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listFooterView.setAlpha(0.3f);
					listFooterView.setClickable(false);
					loading.setVisibility(View.VISIBLE);

					loading.startAnimation(rotation);
					
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
						@Override
						public void onResponse(JSONObject response) {
							try {
								String success = response.getString("success");
								
								if(success.equals("yes")){
									listFooterView.setAlpha(1.0f);
									listFooterView.setClickable(true);
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									
									int length = response.optJSONArray("data").length();
									
									if(listHeaderView != null && getApplicationContext() != null)
										((TextView) listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);

									rowItems2 = new ArrayList<comment>();

									String description;
									int offset;
									int nameCount;
									int totalTags;
									if(global_one.getInstance().rowItems == null)
										global_one.getInstance().rowItems2 = new ArrayList<comment>();

									if(listView == null)
										listView = (ListView) findViewById(R.id.comments_list);
									
									for(int i=length-1; i>= 0;i--){
										
										description = response.optJSONArray("data").optJSONObject(i).optString("description");
										
										totalTags = 0;
										if( response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds") != null)
											totalTags = response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
										
										// each highlighted tag adds 29 characters of font markup before the next offset
										for(int j=0;j<totalTags; j++){
											offset = Integer.valueOf( response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset").optString(j));
											nameCount = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount").optString(j));
											if(description.length() >= (j*29) + offset + nameCount){
												description = description.substring(0, (j*29) + offset ) + "<font color='#0072bc'>" + description.substring(  (j*29) +offset, (j*29) + offset + nameCount ) + "</font>" + description.substring( (j*29) +offset + nameCount);
											}else{
												description = description.substring(0, Math.min((j*29)+ offset, description.length()) ) + "<font color='#0072bc'>" + description.substring(  Math.min((j*29) +offset, description.length()) ) + "</font>";
											}
										}
										
										comment item = null;
										if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null){
											
											item = new comment(	response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
													description,
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), "", "", "");
										}else{
											item = new comment(	response.optJSONArray("data").optJSONObject(i).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
													description,
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name"),
													response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
										}
										
										global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(), item);
									}
									
									if(response.optString("totalCommentsCount") != null && response.optString("totalCommentsCount").length()>0 && !response.optString("totalCommentsCount").equals("0")){
										if(listHeaderView != null && getApplicationContext() != null)
											((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(response.optString("totalCommentsCount"));
										
										int totalCommentsByServer = Integer.parseInt((response.optString("totalCommentsCount")));
										if(totalCommentsByServer  > global_one.getInstance().totalComments){
											if (listView.getFooterViewsCount()== 0){
												listView.addFooterView(listFooterView);
											}
											global_one.getInstance().relevantTotalComments += length;
											global_one.getInstance().totalComments = totalCommentsByServer;
										}
										
										if(listView.getFooterViewsCount() > 0 && listFooterView != null && global_one.getInstance().relevantTotalComments ==  totalCommentsByServer){
											listView.removeFooterView(listFooterView);
										}
									}else{
										if(listHeaderView != null && getApplicationContext() != null)
											((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(response.optJSONArray("data").length());
									}
									
									global_one.getInstance().adapterForComments.notifyDataSetChanged();

								}else if(success.equals("no")){
									listFooterView.setAlpha(1.0f);
									listFooterView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}else{
									listFooterView.setAlpha(1.0f);
									listFooterView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listFooterView.setAlpha(1.0f);
								listFooterView.setClickable(true);
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
							}
						}
					};
					
					Response.ErrorListener errorListener = new Response.ErrorListener(){
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							listFooterView.setAlpha(1.0f);
							listFooterView.setClickable(true);
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
						}
					};

					JSONObject requestParams = new JSONObject();
					try{
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "getComments");
						requestParams.put("fromLast", true );
						requestParams.put("count", "50");
						if(global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 0)
							requestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get(global_one.getInstance().rowItems2.size() -1).getComId());
						requestParams.put("offset", global_one.getInstance().relevantTotalComments);
						requestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
						requestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
					}catch(JSONException e){
						e.printStackTrace();
					}
					
					JsonObjectRequest request = new JsonObjectRequest(Method.POST
							, global_one.getInstance().mainLink
							, requestParams
							, listener
							, errorListener);

					request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));

					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
			});
		}
		
		// Keeps the @-tag lists in step with edits of exactly one character: an insert (before 0,
		// count 1) or a delete (before 1, count 0). Edits of any other size fall through every
		// branch and leave the tag lists as they were.
		global_one.getInstance().actvForComments.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// An inserted @ both repairs any tag it lands in and fetches the users who can be
				// tagged. charAt(start) is the new character because count is 1.
				if (before==0 && count ==1 && String.valueOf(s.toString().charAt(start)).equals("@")){
					
					// The result is used as an index into the three tag lists, or -1. An index of
					// 0 or more means the new character fell inside that tag, which is then turned
					// back into plain text.
					int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(), start);
					
					if(disturbedElementIndex > -1){
						
						// After the insert, the tag's span in s is one character longer than the
						// stored name, hence length + 1. Example: name "Ann" stored at 3 now
						// covers 3 to 7.
						int tagLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length() +1;
						int tagStart = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);

						String tagText = global_one.getInstance().actvForComments.getText().toString().substring(tagStart,tagStart+tagLength);
						// Tags after this one move one place to the right, because the text in
						// front of them grew by a character.
						global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, 1);
						// The span is replaced with the same characters in black through
						// Html.fromHtml, which drops the highlight without changing any offsets.
						global_one.getInstance().actvForComments.getText().replace(tagStart, tagStart+tagLength, Html.fromHtml("<font color='#000000'>" + tagText + "</font>"));
						
						// Removing the same index from all three lists keeps names, offsets and
						// ids parallel.
						global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
					}else{
						//add one to the index
						int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
						
						if(index > -1)
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, 1);
					}
					
					// Replaces rowItemsAddTagForComments with the users in data, each with display
					// picture, full name, user id and position, then sets a new commentTagAdapter
					// on the input and opens the drop-down.
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
						@Override
						public void onResponse(JSONObject response) {
							try {
								String success = response.getString("success");
								
								if(success.equals("yes")){ 
									
									global_one.getInstance().currentTime = response.optString("currentDateTime");

									global_one.getInstance().rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
									// getJSONArray throws when data is missing, which sends
									// control to the catch below.
									int length = response.getJSONArray("data").length();
									
									for(int i=0;i<length; i++){
										comment_tag_item item = new comment_tag_item(
												response.getJSONArray("data").getJSONObject(i).optString("displayPicture"),
												response.getJSONArray("data").getJSONObject(i).optString("firstName") + " "  + response.getJSONArray("data").getJSONObject(i).optString("lastName") , 
												response.getJSONArray("data").getJSONObject(i).optString("userId"), i);
										
										global_one.getInstance().rowItemsAddTagForComments.add(item);
									}
									
									// The adapter also gets the result of getRegionCreatorId for
									// global_one.regionId_for_tagging, passed as its last
									// argument.
									String rCId = global_one.getInstance().getRegionCreatorId(global_one.getInstance().regionId_for_tagging);
									final commentTagAdapter adapter = new commentTagAdapter( global_one.getInstance().bForAll,  R.layout.comment_tag_item, global_one.getInstance().rowItemsAddTagForComments, rCId);
									
									AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.editText1);
									global_one.getInstance().actvForComments = textView;
									// A threshold of 1 lets a single typed character start
									// filtering the suggestions.
									textView.setThreshold(1);
									textView.showDropDown();
									
									// showCommentTagSuggestions tells the rest of the tag code
									// that a suggestion list is open.
									global_one.getInstance().showCommentTagSuggestions = true;
									
									// set adapter for AutoCompleteTextView
									textView.setAdapter(adapter);
									
									adapter.notifyDataSetChanged();
									global_one.getInstance().actvForComments.setClickable(true);
									global_one.getInstance().actvForComments.setEnabled(true);
								}
							} catch (JSONException e) {
								// On a reply that cannot be parsed, the header spinner is stopped
								// and the avatar button restored, the same cleanup as the network
								// failure below.
								e.printStackTrace();
								
								loading.setVisibility(View.GONE);
								loading.clearAnimation();

								Toast.makeText(getApplicationContext(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
								com_ur_comment_img.setAlpha(1.0f);
								com_ur_comment_img.setClickable(true);
								com_ur_comment_img.setEnabled(true);
							}
						}
					};
					
					Response.ErrorListener errorListener = new Response.ErrorListener(){
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// On a network failure fetching users, no suggestions are shown. The
							// spinner is stopped and the avatar button re-enabled.
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(getApplicationContext(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
							
							com_ur_comment_img.setAlpha(1.0f);
							com_ur_comment_img.setClickable(true);
							com_ur_comment_img.setEnabled(true);
						}
					};

					JSONObject requestParams = new JSONObject();
					try{
						boolean commentByUser = byUser;
						String id_of_post_or_region_for_adding_comment = global_one.getInstance().id_of_post_or_region_for_adding_comment;
						String post_or_region_id_for_comments = global_one.getInstance().post_or_region_id_for_comments;
						
						// getTagUsers is keyed by the competition photo id from the notification,
						// together with the session.
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "getTagUsers");
						
						requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
					}catch(JSONException e){
						e.printStackTrace();
					}
					
					JsonObjectRequest request = new JsonObjectRequest(Method.POST
							, global_one.getInstance().mainLink
							, requestParams
							, listener
							, errorListener);

					// The user fetch uses the same 60 s timeout with one retry.
					request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));

					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
					
				}else if (before==0 && count==1 && !String.valueOf(s.toString().charAt(start)).equals("@")){
					// Any other single inserted character repairs tags the same way. It then works
					// out whether the caret is inside an @-word, so suggestions can filter on what
					// follows the @.
					int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(), start);
					
					if(disturbedElementIndex > -1){
						
						// Same length + 1 span as in the @ branch, since one character was added
						// inside the tag.
						int tagLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length() +1;
						int tagStart = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);

						String tagText = global_one.getInstance().actvForComments.getText().toString().substring(tagStart,tagStart+tagLength);
						// Later tags shift one to the right.
						global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, 1);
						global_one.getInstance().actvForComments.getText().replace(tagStart, tagStart+tagLength, Html.fromHtml("<font color='#000000'>" + tagText + "</font>"));
						
						global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
					}else{
						//add one to the index
						int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
						
						if(index > -1)
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, 1);
					}
					
					// The returned text runs back to the previous @, and the branches below read
					// its first character to decide whether an @-word is being typed.
					String returned = global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(), start);
					
					// Example: "@ " (a space right after @) ends suggestions; "@jo" sets
					// commentTagString to "jo" and turns them on; a lone "@", text not starting
					// with @, or empty text turns them off.
					if(returned.length()==2 && returned.charAt(0) == '@' && returned.charAt(1) == ' '){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = false;
					}else if(returned.length()>1 && returned.charAt(0) == '@' ){
						global_one.getInstance().commentTagString=returned.substring(1);   
						global_one.getInstance().showCommentTagSuggestions=true;
					}else if(returned.length()==1 && returned.charAt(0) == '@'){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = false;
					}else if(returned.length()>0 && returned.charAt(0) != '@'){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = false;
					}else if(returned.length()==0){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = false;
					}

					String commentTagString = global_one.getInstance().commentTagString;
				}else if (before==1 && count==0){    
					
					// A single deleted character (before 1, count 0) gets the same repair, with
					// the span one shorter and later tags shifted one to the left.
					int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(), start);

					if(disturbedElementIndex > -1){
						
						// After the delete, the span is one shorter than the stored name, hence
						// length − 1. Example: "Anna" stored at 3 now covers 3 to 6.
						int tagLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length() -1;
						int tagStart = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);

						String tagText = global_one.getInstance().actvForComments.getText().toString().substring(tagStart,tagStart+tagLength);
						// Later tags move one to the left, because the text in front of them lost
						// a character.
						global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, -1);
						global_one.getInstance().actvForComments.getText().replace(tagStart, tagStart+tagLength, Html.fromHtml("<font color='#000000'>" + tagText + "</font>"));
						
						global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
					}else{
						// For a delete outside any tag, the tags from the returned index onward
						// shift by −1.
						int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
						
						if(index > -1)
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, -1);
					}
					
					// After a delete at start the caret sits at start, so start − 1 is the
					// character just before it.
					String returned = global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(), start -1);
					if(returned.length()>1 && returned.charAt(0) == '@' ){
						global_one.getInstance().commentTagString=returned.substring(1);   
						global_one.getInstance().showCommentTagSuggestions=true;
					}else if(returned.length()==1 && returned.charAt(0) == '@'){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = true;
					}else if(returned.length()>0 && returned.charAt(0) != '@'){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = false;
					}else if(returned.length()==0){
						global_one.getInstance().commentTagString="";
						global_one.getInstance().showCommentTagSuggestions = false;
					}

					String commentTagString = global_one.getInstance().commentTagString;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Enter on key-down posts the comment. The listener returns false in every case, so the
		// Enter event is not consumed and the input's own Enter handling still runs.
		global_one.getInstance().actvForComments.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					
					final List<Integer> commmentsTagOffsets = global_one.getInstance().commmentsTagOffsets;
					final List<String> commmentsTagUserIds = global_one.getInstance().commmentsTagUserIds;
					final List<String> commmentsTagUserNames = global_one.getInstance().commmentsTagUserNames;
					final List<Integer> commmentsTagNameCount = global_one.getInstance().commmentsTagOffsets;

					// loadingAComment holds the trimmed text of the comment being sent. An Enter
					// with the same text only shows a toast, which stops a second post while the
					// first request is out. It is cleared once the request finishes, whether it
					// succeeded or failed.
					if(((AutoCompleteTextView) v).getText().toString().trim().length() > 0 && ((AutoCompleteTextView) v).getText().toString().trim().equals(loadingAComment) ){
						Toast.makeText(getApplicationContext(), "Adding Comment...", Toast.LENGTH_SHORT).show();
					}else if(((AutoCompleteTextView) v).getText().toString().length() > 0 && ((AutoCompleteTextView) v).getText().toString().trim().length() > 0){
						
						// Starts both busy indicators and hides the avatar button, so the send
						// state is visible and the comment-as dialog cannot be opened mid-send.
						loading.startAnimation(rotation);
						loading.setVisibility(View.VISIBLE);
						
						loading_below.animate().setDuration(200).alpha(0.8f);
						
						com_ur_comment_img.animate().setDuration(100).alpha(0.0f);
						com_ur_comment_img.setClickable(false);
						com_ur_comment_img.setEnabled(false);
						
						// msg keeps the untrimmed text for the locally built row, while the
						// request sends the trimmed text with its offsets shifted to match.
						String msg = ((AutoCompleteTextView) v).getText().toString();
						
						// On "yes" the new comment is built locally from msg and the tag lists
						// rather than fetched again. It is appended to the shared list and the
						// header count goes up by one.
						Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>(){
							@Override
							public void onResponse(JSONObject response) {
								try {
									String success = response.getString("success");
									
									if(success.equals("yes")){
										if(global_one.getInstance().bForAll != null){
											// Hides the soft keyboard only while bForAll still
											// refers to an activity.
											InputMethodManager imm = (InputMethodManager) global_one.getInstance().bForAll.getSystemService(Context.INPUT_METHOD_SERVICE);
											imm.hideSoftInputFromWindow(((AutoCompleteTextView) v).getWindowToken(),0);
										}
										
										loading.setVisibility(View.GONE);

										loading.clearAnimation();
										
										loading_below.setAlpha(0);
										
										com_ur_comment_img.setAlpha(1.0f);
										com_ur_comment_img.setClickable(true);
										com_ur_comment_img.setEnabled(true);
										
										// The server's time is kept, and the same currentDateTime
										// is also used as the new row's dateTime.
										global_one.getInstance().currentTime = response.optString("currentDateTime");

										RelativeLayout parent = (RelativeLayout) v.getParent().getParent(); 
										
										// The tag arrays are rebuilt from the live lists when the
										// reply arrives. Their offsets are not reduced by leading
										// spaces, because msg is untrimmed too.
										JSONArray ids = new JSONArray();
										JSONArray namesCount = new JSONArray();
										JSONArray offsets = new JSONArray();
										
										for(int i =0;i< global_one.getInstance().commmentsTagOffsets.size(); i++){
											ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
											namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
											offsets.put(global_one.getInstance().commmentsTagOffsets.get(i));
										}
										
										String description = msg;
										
										int totalTags = 0;
										if( ids != null)
											totalTags = ids.length();
										
										// each highlighted tag adds 29 characters of font markup before the next offset
										for(int j=0;j<totalTags; j++){
											int offset = Integer.valueOf( offsets.optString(j));
											int nameCount = Integer.valueOf(namesCount.optString(j));
											// Example with one tag: "Say hi Bo" with offset 7 and
											// name count 2 becomes "Say hi " + font-wrapped "Bo",
											// with nothing after it.
											if(description.length() >= (j*29) + offset + nameCount){
												description = description.substring(0, (j*29) + offset ) + "<font color='#0072bc'>" + description.substring(  (j*29) +offset, (j*29) + offset + nameCount ) + "</font>" + description.substring( (j*29) +offset + nameCount);
											}else{
												description = description.substring(0, Math.min((j*29)+ offset, description.length()) ) + "<font color='#0072bc'>" + description.substring(  Math.min((j*29) +offset, description.length()) ) + "</font>";
											}
										}
										
										comment item;
										// byUser chooses the identity on the new row: the user's
										// name and picture from global_one, or the page's picture
										// and name with the page id, name and picture in the page
										// fields.
										if(byUser){
											// commentId comes from the reply's data object. optInt
											// gives 0 when it is absent, so the row would then
											// carry the id "0".
											item = new comment(String.valueOf(response.optJSONObject("data").optInt("commentId")),
													global_one.getInstance().user_image_url,
													global_one.getInstance().firstName + " "+ global_one.getInstance().lastName,
													description,
													response.optString("currentDateTime"), "", "", "");
										}else{
											item = new comment(String.valueOf(response.optJSONObject("data").optInt("commentId")),
													global_one.getInstance().page_dp_url,
													global_one.getInstance().page_name,
													description,
													response.optString("currentDateTime"),
													global_one.getInstance().page_id,
													global_one.getInstance().page_name,
													global_one.getInstance().page_dp_url);
										}
										
										rowItems2 = new ArrayList<comment>();
										rowItems2.add(item);
										
										// Adding at size() appends, so the new comment shows at
										// the bottom, where the list was scrolled on load.
										global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(), item);
										// The input is then cleared, which fires the TextWatcher
										// with before equal to the old length and count 0. Only a
										// one-character comment reaches the delete branch, and the
										// tag lists still hold this comment's tags at that moment.
										global_one.getInstance().adapterForComments.notifyDataSetChanged();
										
										((AutoCompleteTextView) v).setText("");
										// Releasing the duplicate guard lets the next Enter send
										// new text.
										loadingAComment = "";
										
										// The count is parsed back from the header text, which the
										// load made sure is a number. Example: "7" becomes 8 and
										// is written back in robotoBold.
										int inc =  Integer.parseInt(((TextView) listHeaderView.findViewById(R.id.commentsCount)).getText().toString());
										inc ++;

										((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
										((TextView) listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);
										
										// Which branch runs depends on global_one's view of the
										// screen behind this one. Each branch writes inc into this
										// screen's header count, and only the in_individual branch
										// also changes shared data.
										if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount()==0 && global_one.getInstance().listView != null && global_one.getInstance().which_page== 0){
											RelativeLayout listContainer = (RelativeLayout) global_one.getInstance().listView.getParent().getParent();
											
											if(listHeaderView != null && getApplicationContext() != null)
												((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));

										}else if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount()==0 && global_one.getInstance().which_page== 2 && global_one.getInstance().profilesList != null && global_one.getInstance().profilesList.size() > 0 ){
											RelativeLayout listContainer = (RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size()-1).getParent().getParent();
											
											if(listContainer != null)
												((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
											
										}else if(getFragmentManager().getBackStackEntryCount()>0 && (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() -1)).getName() != null && (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() -1)).getName().equals("profile")){
											
											RelativeLayout listContainer = (RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size()-1).getParent().getParent();
											
											if(listHeaderView != null && getApplicationContext() != null)
												((TextView) listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
											
										}else if(global_one.getInstance().in_individual && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() > 0 || global_one.getInstance().b == null)){
											TextView comCount = null;
											
											// The in_individual branch updates the header count
											// only when notificationContainer has a parent.
											if(global_one.getInstance().notificationContainer != null){
												FrameLayout fll = (FrameLayout) global_one.getInstance().notificationContainer.getParent();
												
												if(fll != null)
													comCount = (TextView)listHeaderView.findViewById(R.id.commentsCount);
												
												if (global_one.getInstance().individual_regions != null && global_one.getInstance().individual_regions.length() > 0){
													int regIndexi = -1;
													int lengthii = global_one.getInstance().individual_regions.length();
													
													// Linear search that stops at the first region whose
													// id matches post_or_region_id_for_comments. With no
													// match, regIndexi stays -1 and nothing is changed.
													for(int g = 0; g<lengthii;g++){
														if(global_one.getInstance().individual_regions.optJSONObject(g).optString("id").equals(global_one.getInstance().post_or_region_id_for_comments)){
															regIndexi = g;
															break;
														}
													}
													
													if(regIndexi > -1)
														global_one.getInstance().individual_regions.optJSONObject(regIndexi).optJSONObject("comments").put("count", String.valueOf(inc));
												}
											}
											
											if(comCount != null)
												comCount.setText(String.valueOf(inc));
										}
										
										// Tag state is cleared only after a successful post, so a
										// failed send keeps the tags for the text still in the
										// field.
										global_one.getInstance().commentTagString = "";
										global_one.getInstance().showCommentTagSuggestions = false;
										global_one.getInstance().commmentsTagOffsets.clear();
										global_one.getInstance().commmentsTagUserIds.clear();
										global_one.getInstance().commmentsTagUserNames.clear();
										
										// Scrolls toward the end so the new comment comes into
										// view.
										if(listView != null && global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size() > 1)
											listView.setSelection(global_one.getInstance().rowItems2.size() -1); 
										
									}else if(success.equals("no")){
										
										// Cleared so the same text can be sent again.
										loadingAComment = "";
										
										// On a "no" the field keeps its text and tags, so the user
										// can press Enter again.
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										
										loading_below.setAlpha(0);
										
										com_ur_comment_img.setAlpha(1.0f);
										com_ur_comment_img.setClickable(true);
										com_ur_comment_img.setEnabled(true);
										
									}else{
										
										// Any other success value gets the same cleanup as "no".
										loadingAComment = "";
										
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										
										loading_below.setAlpha(0);
										
										com_ur_comment_img.setAlpha(1.0f);
										com_ur_comment_img.setClickable(true);
										com_ur_comment_img.setEnabled(true);
									}
								} catch (JSONException e) {
									// A reply that cannot be parsed also releases the duplicate
									// guard and restores the send controls, with a serverError
									// toast.
									e.printStackTrace();
									
									loading.setVisibility(View.GONE);

									loading.clearAnimation();
									
									Toast.makeText(getApplicationContext(),global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
									loadingAComment = "";
									
									loading_below.animate().setDuration(200).alpha(0.0f);
									
									com_ur_comment_img.setAlpha(1.0f);
									com_ur_comment_img.setClickable(true);
									com_ur_comment_img.setEnabled(true);
								}
							}
						};
						
						Response.ErrorListener errorListener = new Response.ErrorListener(){
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								// On a network failure the text stays in the field. The guard is
								// cleared and the controls restored, with the internet error
								// toast.
								loading.setVisibility(View.GONE);

								loading.clearAnimation();
								loadingAComment = "";

								Toast.makeText(getApplicationContext(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
								
								loading_below.setAlpha(0);
								
								com_ur_comment_img.setAlpha(1.0f);
								com_ur_comment_img.setClickable(true);
								com_ur_comment_img.setEnabled(true);
							}
						};

						JSONObject requestParams = new JSONObject();
						try{
							JSONArray ids = new JSONArray();
							JSONArray namesCount = new JSONArray();
							JSONArray offsets = new JSONArray();
							
							// lead is the number of leading whitespace characters, since the
							// trimmed text first appears right after them. Example: "  hi @Bo"
							// gives lead 2, so a tag stored at 5 is sent as 3.
							int lead = ((AutoCompleteTextView) v).getText().toString().indexOf(((AutoCompleteTextView) v).getText().toString().trim());
							for(int i =0;i< global_one.getInstance().commmentsTagOffsets.size(); i++){
								ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
								namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
								offsets.put(global_one.getInstance().commmentsTagOffsets.get(i) - lead);
							}
							
							// Set before the request is queued, so an Enter arriving before the
							// reply sees the same text and only gets the toast.
							loadingAComment = ((AutoCompleteTextView) v).getText().toString().trim();
							
							boolean commentByUser = byUser;
							
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "addCommentOnCompetition");
							requestParams.put("byUser", byUser);
							// The comment is attached to this competition through the fixed
							// category "55" and rowItem's competition id.
							requestParams.put("targetCategory", "55");
							requestParams.put("targetId", rowItem.getCompId());
							requestParams.put("description", loadingAComment);
							
							// Tag ids, name lengths and shifted offsets go out as three parallel
							// JSON arrays, in the same order as the tag lists.
							requestParams.put("commentTagIds",ids);
							requestParams.put("commentTagCounts", namesCount);
							requestParams.put("commentTagOffsets", offsets);
						}catch(JSONException e){
							e.printStackTrace();
						}
						
						JsonObjectRequest request = new JsonObjectRequest(Method.POST
								, global_one.getInstance().mainLink
								, requestParams
								, listener
								, errorListener);

						// Sending a comment uses the 60 s policy with one retry, so the retry
						// waits 120 s.
						request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));

						AppController.getInstance().addToRequestQueue(request, "json_obj_req");
					}else{
						
						// Blank or whitespace-only input is not sent. The indicators are reset and
						// the user is asked to add text.
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						loading_below.setAlpha(0);
						com_ur_comment_img.setAlpha(1.0f);
						com_ur_comment_img.setClickable(true);
						com_ur_comment_img.setEnabled(true);
						Toast.makeText(getApplicationContext(), "Please add some text...", Toast.LENGTH_SHORT).show();	
					}
				}
				return false;
			}
		});
		
		// Returns false, leaving every touch on the input to its normal handling.
		findViewById(R.id.editText1).setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return false;
			}
		});
		
		// Acts only when showCommentOptions is true. The dialog rows are page, user and Cancel,
		// and the active identity is shown in red with the other in grey.
		final View.OnClickListener com_ur_comment_img_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(showCommentOptions){
					
					String sec_text = "<font color='#999999'>" + global_one.getInstance().page_name + " (Page)</font>";
					
					if(byUser == false){
						sec_text = "<font color='#fb3434'>" + global_one.getInstance().page_name + " (Page)</font>";
					}
					
					String third_text =  "<font color='#999999'>" + global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";
					if(byUser){
						third_text = "<font color='#fb3434'>" + global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";
					}

					CharSequence[] items = { Html.fromHtml(sec_text), Html.fromHtml(third_text), Html.fromHtml("Cancel")};
					
					AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
					builder.setTitle(Html.fromHtml("<font color='#fb3434'>Comment as:</font>"));
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							// Row 1 switches to posting as the user and loads the user's picture
							// at 100 × 100 into the avatar. Row 0 does the same for the page, and
							// row 2 only dismisses the dialog.
							if(item == 1){
								if(global_one.getInstance().user_image_url.length() > 0)
									Picasso.with(getApplicationContext()).load(global_one.getInstance().user_image_url)
											.resize(100, 100)
											.placeholder(R.drawable.photo_background).error(R.drawable.close)
											.into(com_ur_comment_img);
								
								byUser = true;
							}else if(item == 0){
								if(global_one.getInstance().page_dp_url.length() > 0)
									Picasso.with(getApplicationContext()).load(global_one.getInstance().page_dp_url)
											.resize(100, 100)
											.placeholder(R.drawable.photo_background).error(R.drawable.close)
											.into(com_ur_comment_img);
								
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
		
		// The avatar tap opens the comment-as dialog, subject to the showCommentOptions gate.
		com_ur_comment_img.setOnClickListener(com_ur_comment_img_listener);
		
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
				DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
				head_params.setMargins(0, (int) (74.0f * global_one.getInstance().device_density), 0, 0);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
			}
		};
		
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
				DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
				head_params.setMargins(0, (int) (74.0f * global_one.getInstance().device_density), 0, 0);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
			}
		};
	}
	
	/**
	 * Back starts SplashScreen and finishes this activity, rather than only finishing it.
	 */
	@Override
	public void onBackPressed(){
		Intent i = new Intent(this, SplashScreen.class);
		startActivity(i);
		finish();
	}
}

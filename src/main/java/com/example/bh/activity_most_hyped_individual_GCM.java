/*
 * Shows one competition post opened from a push notification. onCreate reads the notification JSON
 * from the intent's "message" extra and fills the shared global_one singleton with fonts, screen
 * metrics, session data and the competition and post ids. It then asks Picasso to load the post
 * photo into a Target, and only when that bitmap arrives does the Target send a getCompetitions
 * POST through AppController's Volley queue. The reply's region list, of two to six entries,
 * decides how many slots are shown, and each region is cropped out of the loaded bitmap with its
 * vote count beside it. Each slot's vote icon posts addVote for its region and, on success, bumps
 * the shown count and hides every icon.
 */
package com.example.bh;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the whole screen. View references are kept as fields so the nested Picasso and
 * Volley callbacks can reach them when they run later on the main thread.
 */
public class activity_most_hyped_individual_GCM extends FragmentActivity{
	//the boss
	RelativeLayout the_boss = null;
	/**
	 * Looked up in onCreate and set to GONE together with the back arrow, so this screen shows no
	 * in-layout back control and leaving goes through onBackPressed.
	 */
	RelativeLayout back_container = null;

	/**
	 * Kept as a field so the Picasso Target has a strong reference while the activity lives.
	 * Picasso holds targets only weakly, so a target referenced by nothing else could be collected
	 * before onBitmapLoaded runs.
	 */
	Target loadtarget = null;
	
	//view holders

	TextView question = null;
	/**
	 * Receives the post's age text, which global_one.timeConverter builds from the server's
	 * currentDateTime and the post's own dateTime.
	 */
	TextView time = null;
	View root = null;

	
	/**
	 * No-op callbacks attached to the spinner animation. The spinner is stopped by explicit
	 * clearAnimation calls in the reply, error and image-failure paths, not from here.
	 */
	AnimationListener listener1 = null;
	/**
	 * Loaded from R.anim.rotation and run on the loading image from the end of onCreate until a
	 * reply or failure clears it.
	 */
	Animation rotation = null;
	/**
	 * Spinner image that stays visible while the photo and then the competition data load.
	 */
	ImageView loading = null;
	/**
	 * Shows the full post photo as a screen_width square. onBitmapLoaded also publishes it as
	 * global_one.send_image_to_add_bubble, whose drawable and on-screen size drive every crop.
	 */
	ImageView full_pic = null;
	ImageView add_new_competition = null;
	LinearLayout add_competition_container = null;
	Button done = null;
	
	List<Integer> selected_items_index = new ArrayList<Integer>();
	
	/**
	 * upper_row is made visible for every handled region count. lower_row is hidden for two or
	 * three regions and shown for four, five or six.
	 */
	LinearLayout upper_row = null;
	LinearLayout lower_row = null;
	/**
	 * Each vote_countN shows the votesCount of regions[N-1] as plain digits. A successful vote
	 * parses this text back as an int and writes one more, so it must stay numeric.
	 */
	TextView vote_count1 = null;
	TextView vote_count2 = null;
	TextView vote_count3 = null;
	TextView vote_count4 = null;
	TextView vote_count5 = null;
	TextView vote_count6 = null;
	TextView select_more = null;
	/**
	 * vote_iconN sends a vote for regions[N-1]. Once any vote is known, every icon is set GONE.
	 * Where a branch sets their tags, the tags are Booleans that the click handlers read.
	 */
	ImageView vote_icon1 = null;
	ImageView vote_icon2 = null;
	ImageView vote_icon3 = null;
	ImageView vote_icon4 = null;
	ImageView vote_icon5 = null;
	ImageView vote_icon6 = null;
	/**
	 * Badge shown in place of the vote icons once the user has voted, either from the server's
	 * isVote flags or after a successful addVote.
	 */
	ImageView i_voted = null;
	TextView nothing_to_show = null;
	
	LinearLayout vote_container1 = null;
	LinearLayout vote_container2 = null;
	LinearLayout vote_container3 = null;
	LinearLayout vote_container4 = null;
	LinearLayout vote_container5 = null;
	LinearLayout vote_container6 = null;
	
	/**
	 * Slot containers. Those beyond the region count are set GONE; for example, three regions hide
	 * containers 4 to 6.
	 */
	LinearLayout sliced_image_container1 = null;
	LinearLayout sliced_image_container2 = null;
	LinearLayout sliced_image_container3 = null;
	LinearLayout sliced_image_container4 = null;
	LinearLayout sliced_image_container5 = null;
	LinearLayout sliced_image_container6 = null;
	
	/**
	 * Each receives the crop of one region cut from the loaded photo, in server order:
	 * sliced_image1 gets regions[0], sliced_image6 gets regions[5].
	 */
	ImageView sliced_image1 = null;
	ImageView sliced_image2 = null;
	ImageView sliced_image3 = null;
	ImageView sliced_image4 = null;
	ImageView sliced_image5 = null;
	ImageView sliced_image6 = null;
	
	
   /**
    * Runs the setup in a fixed order. It clears the stored notification texts, registers this
    * activity in global_one, loads fonts and metrics, parses the intent, binds the views, starts
    * the spinner, and finally starts the photo load whose callback fetches the competition. Later
    * steps read globals set by earlier ones, so the order matters.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // All the view ids looked up below come from the fragment_most_hyped_individual layout set
      // here, so setContentView must run before any findViewById.
      setContentView(R.layout.fragment_most_hyped_individual);
      
      // MyPrefs is the private preferences file this activity clears notification texts in and
      // reads the session and user profile from.
      final SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
      // Blanks the three stored recent notification texts as soon as the screen opens, before
      // anything below can fail and finish the activity.
      editor.putString("latestPushNotification", "");editor.putString("secondLatestPushNotification", "");editor.putString("thirdLatestPushNotification", "");
      // commit writes synchronously and returns only after the blanked values are stored, so they
      // hold even if onCreate finishes early below.
      editor.commit();
      
        // Registers this activity as global_one.bForAll, the context used later for the spinner
        // animation, Picasso and every Toast here. It also clears bForGCM and b in the singleton.
        global_one.getInstance().bForGCM = null;
        global_one.getInstance().bForAll = this;
      if (global_one.getInstance().b != null) {global_one.getInstance().b = null;}

    //set fonts
		global_one.getInstance().robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		// Every Typeface is read from the app's assets/fonts folder. createFromAsset fails at
		// runtime if a file is missing, so these paths must match the packaged fonts exactly.
		global_one.getInstance().robotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		global_one.getInstance().robotoBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedBold = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
		global_one.getInstance().robotoCondensedBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedItalic = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Italic.ttf");
		global_one.getInstance().robotoCondensedRegular = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		global_one.getInstance().robotoItalic = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Italic.ttf");
		global_one.getInstance().robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		global_one.getInstance().robotoLightItalic = Typeface.createFromAsset(getAssets(), "fonts/Roboto-LightItalic.ttf");
		global_one.getInstance().robotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		global_one.getInstance().robotoThinItalic = Typeface.createFromAsset(getAssets(), "fonts/Roboto-ThinItalic.ttf");
		
		// Resets global_one.which_region to -1 so no earlier screen's value carries into this one.
		global_one.getInstance().which_region = -1;
		final int statusBarHeight;
		// Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
		// when no such resource exists, so the height then falls back to 0 instead of throwing.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {statusBarHeight = getResources().getDimensionPixelSize(resourceId);} 
		else {statusBarHeight = 0;}
		global_one.getInstance().statusBarHeight = statusBarHeight;
		// Caches density and scaledDensity in the singleton so code holding no Context can still
		// convert dp and sp values.
		global_one.getInstance().device_density = getResources().getDisplayMetrics().density;
		global_one.getInstance().device_scaled_density = getResources().getDisplayMetrics().scaledDensity;
		// global_one.height is filled from widthPixels, so it equals screen_width, and
		// ratio_for_server below is the screen width over 320. For example, a 1080 px wide screen
		// gives 1080 / 320 = 3.375.
		global_one.getInstance().height = getResources().getDisplayMetrics().widthPixels;
		global_one.getInstance().screen_width = getResources().getDisplayMetrics().widthPixels;
		global_one.getInstance().device_height = getResources().getDisplayMetrics().heightPixels;
		// Scale from server coordinates to device pixels; region x, y, length and width are all
		// multiplied by it. The float casts keep the fraction, so 720 / 320 gives 2.25 rather than
		// the integer 2.
		global_one.getInstance().ratio_for_server = (float)global_one.getInstance().height/(float)320;
		
		loading = (ImageView)findViewById(R.id.loading);
		
		question = (TextView)findViewById(R.id.question);
		time = (TextView)findViewById(R.id.time);
		// The voted badge is looked up here, before the notification check, but its visibility is
		// only decided once the competition reply arrives.
		i_voted = (ImageView)findViewById(R.id.i_voted);
		
		TextView title = (TextView)findViewById(R.id.title);
		// The title uses the bold face created above, so the fonts must be loaded before this line
		// runs.
		title.setTypeface(global_one.getInstance().robotoBold);
		
		the_boss = (RelativeLayout)findViewById(R.id.the_boss);
		
		// An empty listener still makes the_boss clickable, so taps on its background are consumed
		// here and do nothing.
		OnClickListener the_boss_listener = new OnClickListener() {
			@Override
			public void onClick(View v) {}
		};
		
		the_boss.setOnClickListener(the_boss_listener);
		
		
		//back_container
		back_container = (RelativeLayout)findViewById(R.id.back_container);
		OnClickListener back_container_listener = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentManager ft = getFragmentManager();
				FragmentTransaction ft2 = ft.beginTransaction(); ft2.commit();
				ft.popBackStack();
			}
		};
		
		// Both the back container and the back arrow image are hidden, leaving onBackPressed as
		// the way out of this screen.
		back_container.setVisibility(View.GONE);
		ImageView back = (ImageView)findViewById(R.id.back);
		back.setVisibility(View.GONE);
		
		// Defaults for when the notification JSON cannot be read. They are still copied into
		// global_one below, before the null check ends the activity.
		String indCompId = "";
		String indPostId = "";
		String photoUrll = "";
		String notiId;
		
		Intent intent = this.getIntent();
	    JSONObject aNot = null;
	    // The message extra must be a JSON array whose first object carries photoId,
	    // competitionId, photoUrl and id. A missing extra, bad JSON or an empty array ends either
	    // in this catch, which only logs, or with aNot left null.
	    try {aNot = new JSONArray(intent.getStringExtra("message")).optJSONObject(0);
	    indPostId = aNot.optString("photoId");
	    indCompId = aNot.optString("competitionId");
	    photoUrll = aNot.optString("photoUrl");
	    } catch (Exception e) {e.printStackTrace();}
			// Session id, names and picture come from MyPrefs, and each is an empty string when
			// nothing is stored under its key.
			global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
			global_one.getInstance().firstName = sharedpreferences.getString("firstName", "");
			global_one.getInstance().lastName = sharedpreferences.getString("lastName", "");
			global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
	    
	    // An empty stored picture falls back to a fixed default image address on the app's server,
	    // so user_image_url is never empty after this line.
	    if (global_one.getInstance().user_image_url.equals("")) {global_one.getInstance().user_image_url = "http://app.example/core/images/default/default_pic.jpg";}
	    
	    // These globals are what the requests send: competitionId goes into both getCompetitions
	    // and every addVote, post_or_region_id_for_comments goes out as postId, and img_url is the
	    // photo Picasso loads.
	    global_one.getInstance().competitionId = indCompId;
	    global_one.getInstance().post_or_region_id_for_comments  = indPostId;
	    global_one.getInstance().img_url = photoUrll;
	    
	    // Without a parsed notification there is nothing to show, so the activity closes before
	    // binding views or starting the load. The return skips the rest of onCreate.
	    if (aNot == null) {finish(); return;}
	    // The notification's own id, which global_one marks as seen only after a successful
	    // competition reply.
	    notiId = aNot.optString("id");
		
		// Receives the downloaded photo in onBitmapLoaded. Its size there is forced to a
		// screen_width square.
		full_pic = (ImageView)findViewById(R.id.full_pic);
		
		// Both rows are toggled per region count in the reply handler. Until then they keep
		// whatever visibility the layout gives them.
		upper_row = (LinearLayout)findViewById(R.id.upper_row);
		lower_row = (LinearLayout)findViewById(R.id.lower_row);
		
		vote_container1 = (LinearLayout)findViewById(R.id.vote_container1);
		vote_container2 = (LinearLayout)findViewById(R.id.vote_container2);
		vote_container3 = (LinearLayout)findViewById(R.id.vote_container3);
		vote_container4 = (LinearLayout)findViewById(R.id.vote_container4);
		vote_container5 = (LinearLayout)findViewById(R.id.vote_container5);
		vote_container6 = (LinearLayout)findViewById(R.id.vote_container6);
		
		sliced_image_container1 = (LinearLayout)findViewById(R.id.sliced_image_container1);
		sliced_image_container2 = (LinearLayout)findViewById(R.id.sliced_image_container2);
		sliced_image_container3 = (LinearLayout)findViewById(R.id.sliced_image_container3);
		sliced_image_container4 = (LinearLayout)findViewById(R.id.sliced_image_container4);
		sliced_image_container5 = (LinearLayout)findViewById(R.id.sliced_image_container5);
		sliced_image_container6 = (LinearLayout)findViewById(R.id.sliced_image_container6);
		
		sliced_image1 = (ImageView)findViewById(R.id.sliced_image1);
		sliced_image2 = (ImageView)findViewById(R.id.sliced_image2);
		sliced_image3 = (ImageView)findViewById(R.id.sliced_image3);
		sliced_image4 = (ImageView)findViewById(R.id.sliced_image4);
		sliced_image5 = (ImageView)findViewById(R.id.sliced_image5);
		sliced_image6 = (ImageView)findViewById(R.id.sliced_image6);
		
		vote_icon1 = (ImageView)findViewById(R.id.vote_icon1);
		vote_icon2 = (ImageView)findViewById(R.id.vote_icon2);
		vote_icon3 = (ImageView)findViewById(R.id.vote_icon3);
		vote_icon4 = (ImageView)findViewById(R.id.vote_icon4);
		vote_icon5 = (ImageView)findViewById(R.id.vote_icon5);
		vote_icon6 = (ImageView)findViewById(R.id.vote_icon6);
		
		vote_count1 = (TextView)findViewById(R.id.vote_count1);
		vote_count2 = (TextView)findViewById(R.id.vote_count2);
		vote_count3 = (TextView)findViewById(R.id.vote_count3);
		vote_count4 = (TextView)findViewById(R.id.vote_count4);
		vote_count5 = (TextView)findViewById(R.id.vote_count5);
		vote_count6 = (TextView)findViewById(R.id.vote_count6);
		
		// All six counts get Roboto Regular here, whatever the region count turns out to be,
		// because the reply decides later which of them stay visible.
		vote_count1.setTypeface(global_one.getInstance().robotoRegular);
		vote_count2.setTypeface(global_one.getInstance().robotoRegular);
		vote_count3.setTypeface(global_one.getInstance().robotoRegular);
		vote_count4.setTypeface(global_one.getInstance().robotoRegular);
		vote_count5.setTypeface(global_one.getInstance().robotoRegular);
		vote_count6.setTypeface(global_one.getInstance().robotoRegular);
		
		
		// Empty implementations satisfy the AnimationListener interface. Nothing reacts to the
		// rotation starting, repeating or ending.
		listener1 = new AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation) {}
			};
			
		// The animation is inflated with bForAll, which is this activity, as set at the top of
		// onCreate.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(listener1);
		
		// The spinner turns from here until the competition reply, a request error or an image
		// failure clears it.
		loading.startAnimation(rotation);
	    
	    // The Target is built fresh in each onCreate and stored in the field before Picasso gets
	    // it, so the strong reference exists for the whole load.
	    loadtarget = null;
	       if (loadtarget == null) {
	       // Picasso calls this Target on the main thread with the resized photo, or reports a
	       // failure. All slot filling and the competition request happen inside its callbacks.
	       loadtarget = new Target() {
	    	 @Override
	  		 public void onBitmapLoaded(Bitmap bmp, LoadedFrom arg1) {
	    		 // Forces full_pic to the same screen_width square requested from Picasso, so view
	    		 // and bitmap dimensions agree when layout honours these params and the crop scale
	    		 // works out to 1.
	    		 full_pic.getLayoutParams().height = global_one.getInstance().screen_width;
	    		 full_pic.getLayoutParams().width = global_one.getInstance().screen_width;
	    		 full_pic.setImageBitmap(bmp);
	    		 // Publishes full_pic globally. Every crop below reads the bitmap back from this
	    		 // view's drawable and divides by this view's width and height.
	    		 global_one.getInstance().send_image_to_add_bubble = full_pic;
	    	  // Handles the getCompetitions reply. Its response object is also captured by every
	    	  // vote handler built inside it, which read region ids from it.
	    	  Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
					   // getString throws JSONException when success is missing, which lands in
					   // the serverError catch at the end of this listener. Any value other than
					   // yes shows somethingBadHappenedError instead.
					   if (response.getString("success").equals("yes")) {
						   loading.setVisibility(View.GONE);
						   loading.clearAnimation();
						   // The notification is marked seen only here, after a successful reply,
						   // so a failed load leaves it unseen.
						   global_one.getInstance().setNotificationSeen(getApplicationContext(), notiId);
						   // currentDateTime is kept globally as the reference time for
						   // timeConverter and is overwritten again by each successful vote reply.
						   global_one.getInstance().currentTime = response.optString("currentDateTime");
							// Passes the server's current time and data[0].dateTime to
							// timeConverter. Only the first item of the data array is used for the
							// time and the question.
							time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, response.optJSONArray("data").optJSONObject(0).optString("dateTime")));
							question.setText(response.optJSONArray("data").optJSONObject(0).optString("question"));
							if ((response.optString("regionsCount") != null && response.optString("regionsCount").length() > 0 && ((Integer.parseInt(response.optString("regionsCount")) == 2 && response.optJSONArray("data") != null && response.optJSONArray("data").length() == 0) || Integer.parseInt(response.optString("regionsCount")) > 2)) || (response.optString("regionsCount") != null && response.optString("regionsCount").length() > 0 && ((Integer.parseInt(response.optString("regionsCount")) == 2 && response.optJSONArray("data") != null && response.optJSONArray("data").length() == 1) || (Integer.parseInt(response.optString("regionsCount")) == 3 && response.optJSONArray("data") != null && response.optJSONArray("data").length() == 4) || (Integer.parseInt(response.optString("regionsCount")) == 4 && response.optJSONArray("data") != null && response.optJSONArray("data").length() == 10) || (Integer.parseInt(response.optString("regionsCount")) == 5 && response.optJSONArray("data") != null && response.optJSONArray("data").length() == 20) || (Integer.parseInt(response.optString("regionsCount")) == 6 && response.optJSONArray("data") != null && response.optJSONArray("data").length() == 35)))) {
								
							}

								// The slot layout follows the length of data[0].regions. The five
								// ifs below test distinct values, so at most one branch runs, and
								// any count outside two to six changes no slot.
								int regions_count = response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").length();
								
								// Two regions use only the upper row with slots 1 and 2.
								// Containers 3 to 6 and the lower row are hidden.
								if (regions_count == 2) {
									
									upper_row.setVisibility(View.VISIBLE);
									lower_row.setVisibility(View.GONE);
									sliced_image_container3.setVisibility(View.GONE);
									sliced_image_container4.setVisibility(View.GONE);
									sliced_image_container5.setVisibility(View.GONE);
									sliced_image_container6.setVisibility(View.GONE);
									
									// Takes the bitmap back out of full_pic's drawable. The cast
									// holds because setImageBitmap in onBitmapLoaded installed a
									// BitmapDrawable.
									Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									// Server x is scaled to device pixels, divided by the view
									// width to get a fraction, then multiplied by the bitmap
									// width. For example, with a 720 square and ratio 2.25, x = 40
									// gives 90, 90 / 720 = 0.125, and 0.125 × 720 = 90; the int
									// cast truncates any fraction.
									int receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				// y follows the same chain with heights instead of widths: y =
					 				// 20 gives 45 on a 720 square.
					 				int receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				// The server's length field is the crop's horizontal size,
					 				// scaled with the widths: length = 120 gives 270.
					 				int receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				// The server's width field is the crop's vertical size, scaled
					 				// with the heights: width = 80 gives 180.
					 				int receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				// createBitmap copies the rectangle, which is (90, 45) with
					 				// size 270 × 180 in the example. x + length must not exceed
					 				// the bitmap width and y + width must not exceed its height,
					 				// or it throws IllegalArgumentException.
					 				Bitmap cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image1.setImageBitmap(cutted_bitmap);
					 				
					 				// If the server flags either region as already voted, both
					 				// icons go and the badge shows. Otherwise both get the grey
					 				// icon and a false tag, which lets vote_icon2's handler send
					 				// taps through.
					 				if (response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")) {
					 					vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);
					 					i_voted.setVisibility(View.VISIBLE);
					 				} else {
					 					vote_icon1.setBackgroundResource(R.drawable.vote_grey);
					 					vote_icon1.setTag(false);
					 					vote_icon2.setBackgroundResource(R.drawable.vote_grey);
					 					vote_icon2.setTag(false);
					 					i_voted.setVisibility(View.GONE);
					 				}
					 				
					 				// votesCount is shown exactly as sent. The vote handler later
					 				// parses this text back as an int.
					 				vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));
					 				
									// Region 1 reuses the same variables and the same bitmap, and
									// its crop goes to sliced_image2 with vote_count2 beside it.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image2.setImageBitmap(cutted_bitmap);
					 				vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));
									
					 				
					 				// Vote for regions[0] when there are only two regions. Unlike
					 				// vote_icon2's handler, this one has no tag check, so every
					 				// tap on the enabled icon sends a vote.
					 				vote_icon1.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												// Disabling the icon and fading it to 0.7 over 500
												// ms blocks repeat taps while the request is in
												// flight. Every outcome below re-enables it and
												// fades it back to full opacity.
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												// The inner response parameter shadows the outer
												// getCompetitions reply only inside onResponse; the
												// request body below still reads the outer one.
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // The count is raised locally from the shown text
													    	    // instead of being refetched, so "7" becomes "8".
													    	    int countiii = Integer.parseInt(vote_count1.getText().toString()) + 1;
													    	    vote_count1.setText(String.valueOf(countiii));
																// After any successful vote, all six icons are
																// hidden, including those in slots not shown, and
																// the voted badge appears.
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												// A network or HTTP failure re-enables and undims
												// the icon and shows internetError, leaving the
												// count unchanged.
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													// regionId comes from index 0 of the captured
													// getCompetitions reply. This keeps the handler tied
													// to sliced_image1 and vote_count1.
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			// Votes go to the same mainLink endpoint as the load
				    	    	    			// and are told apart by targetAction addVote. They
				    	    	    			// use the same queue tag string as the load request.
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
												}});
					 				
					 				// Vote for regions[1]. A tap does nothing while this icon's
					 				// tag reads true.
					 				vote_icon2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											// The branch above sets this tag to false whenever the
											// icons stay visible. When a vote already exists the
											// icon is GONE and cannot be tapped.
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       // Success means a yes in success. The icon is
													       // restored before all icons are hidden, so a later
													       // redisplay finds it enabled and opaque.
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // Parses vote_count2's text and writes one more; a
													    	    // shown "0" becomes "1".
													    	    int countiii = Integer.parseInt(vote_count2.getText().toString()) + 1;
																vote_count2.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												// A failed vote request for regions[1] leaves
												// everything as before apart from the toast, so the
												// user can simply tap again.
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 1 here matches sliced_image2 and
				    	    	    					// vote_count2; changing one without the others would
				    	    	    					// credit a vote to the wrong slot.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				
								} if (regions_count == 3) {
									
									// Three regions use the upper row only; slots 4 to 6 and the
									// lower row are hidden.
									upper_row.setVisibility(View.VISIBLE);
									lower_row.setVisibility(View.GONE);
									sliced_image_container4.setVisibility(View.GONE);
									sliced_image_container5.setVisibility(View.GONE);
									sliced_image_container6.setVisibility(View.GONE);
									
								//slicing the post image into one image per region
									Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									// Same scale chain as the two-region branch. Region 0 goes to
									// sliced_image1, and its count is set right after the crop.
									int receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				int receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				int receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				int receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				Bitmap cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image1.setImageBitmap(cutted_bitmap);
					 				vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));
					 				
					 				
									// Region 1 is cropped with the same bitmap into sliced_image2,
									// and its count is written after the voted check below.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image2.setImageBitmap(cutted_bitmap);
					 				
					 				// A true isVote on any of the three regions hides all three
					 				// icons. Otherwise they are made visible and tagged false, and
					 				// this is the only place this branch sets tags.
					 				if (response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")) {
					 					vote_icon1.setVisibility(View.GONE);
					 					vote_icon2.setVisibility(View.GONE);
					 					vote_icon3.setVisibility(View.GONE);
										i_voted.setVisibility(View.VISIBLE);
					 				} else {
					 					vote_icon1.setVisibility(View.VISIBLE);
					 					vote_icon2.setVisibility(View.VISIBLE);
					 					vote_icon3.setVisibility(View.VISIBLE);
					 					vote_icon1.setTag(false);vote_icon2.setTag(false);vote_icon3.setTag(false);
										i_voted.setVisibility(View.GONE);
					 				}
					 				vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));
									
					 				// bit1 is read again from the same drawable, which nothing in
					 				// between replaces, so it is the same bitmap used for the
					 				// first two crops.
					 				bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									 // Region 2 is cropped into sliced_image3 with the same width
									 // and height scaling as the others.
									 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image3.setImageBitmap(cutted_bitmap);
					 				vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));
									
					 				// The three handlers in this branch differ only in the region
					 				// index and the count they raise: icon1 with regions[0] and
					 				// vote_count1, icon2 with regions[1], icon3 with regions[2].
					 				vote_icon1.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											// The tap is skipped while the tag reads true. Here
											// tags are false whenever the icons are visible, so
											// visible icons always send.
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   // Each successful vote refreshes the shared
													    	   // currentTime from the vote reply, which
													    	   // timeConverter then uses as its reference time.
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // The count text is parsed as an int, so it must
													    	    // hold digits only; "12" becomes "13".
													    	    int countiii = Integer.parseInt(vote_count1.getText().toString()) + 1;
																vote_count1.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												// On a Volley error the icon returns to enabled and
												// full opacity and internetError is shown. No count
												// or icon visibility changes.
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// regionId of regions[0], read from the
				    	    	    					// getCompetitions reply that was captured when this
				    	    	    					// listener was built.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				

					 				
					 				// Vote for regions[1] in the three-region layout. It follows
					 				// the same disable, post and restore cycle as the other icons.
					 				vote_icon2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // Raises vote_count2 only after the server confirmed
													    	    // the vote with success yes.
													    	    int countiii = Integer.parseInt(vote_count2.getText().toString()) + 1;
																vote_count2.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// regions[1].id pairs with vote_count2, which the
				    	    	    					// success branch above increments.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				// Vote for regions[2], which only exists from three regions
					 				// up. It raises vote_count3.
					 				vote_icon3.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // vote_count3 was filled from regions[2].votesCount
													    	    // above, so a shown "4" becomes "5".
													    	    int countiii = Integer.parseInt(vote_count3.getText().toString()) + 1;
																vote_count3.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 2 matches sliced_image3. In this branch it
				    	    	    					// is the last region, so this is the highest index
				    	    	    					// read.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 					
								} if (regions_count == 4) {
									
									// Four regions use both rows; only slots 5 and 6 are hidden.
									upper_row.setVisibility(View.VISIBLE);
									lower_row.setVisibility(View.VISIBLE);
									sliced_image_container5.setVisibility(View.GONE);
									sliced_image_container6.setVisibility(View.GONE);
									
									Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									// First crop of the four-region branch, scaled exactly as in
									// the smaller branches and shown in sliced_image1.
									int receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				int receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				int receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				int receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				Bitmap cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image1.setImageBitmap(cutted_bitmap);
					 				
					 				
					 				// Only vote_icon1 follows its own isVote here, getting the
					 				// vote drawable with tag true or the grey one with tag false.
					 				// A true tag makes its handler ignore taps.
					 				if (response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")) {
					 					vote_icon1.setBackgroundResource(R.drawable.vote);
					 					vote_icon1.setTag(true);
					 				} else {
					 					vote_icon1.setBackgroundResource(R.drawable.vote_grey);
					 					vote_icon1.setTag(false);
					 				}
					 				
					 				vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));
					 				
									// Region 1 is cut from the same bitmap into sliced_image2.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image2.setImageBitmap(cutted_bitmap);
					 				
									// If any of the four regions is voted, all four icons hide and
									// the badge shows. Otherwise all four are made visible and the
									// badge hidden.
									if (response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")) {
					 					vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);
					 					i_voted.setVisibility(View.VISIBLE);
					 				} else {vote_icon1.setVisibility(View.VISIBLE);vote_icon2.setVisibility(View.VISIBLE);vote_icon3.setVisibility(View.VISIBLE);vote_icon4.setVisibility(View.VISIBLE);i_voted.setVisibility(View.GONE);}
					 				// Tags for icons 2 to 4 are set to false in both cases. Icon 1
					 				// keeps the tag it got from regions[0].isVote above.
					 				vote_icon2.setTag(false);vote_icon3.setTag(false);vote_icon4.setTag(false);
					 				vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));
					 				
					 				// bit1 is refetched from the same unchanged drawable before
					 				// regions 2 and 3 are cropped.
					 				bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image3.setImageBitmap(cutted_bitmap);
					 				vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));
					 				
									// Region 3 goes to sliced_image4 in the lower row, which this
									// branch made visible above.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image4.setImageBitmap(cutted_bitmap);
					 				vote_count4.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("votesCount"));
					 				
									
					 				// Vote for regions[0]. Its tag may be true from the server's
					 				// isVote, in which case taps are ignored.
					 				vote_icon1.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // Raises vote_count1 by one after the server
													    	    // accepted the vote.
													    	    int countiii = Integer.parseInt(vote_count1.getText().toString()) + 1;
																vote_count1.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// regions[0].id from the captured reply identifies
				    	    	    					// which slot this vote is for.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});

					 				

					 				
					 				// Vote for regions[1] in the four-region layout; its tag is
					 				// always false in this branch.
					 				vote_icon2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count2.getText().toString()) + 1;
																vote_count2.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// regions[1].id pairs this handler with
				    	    	    					// sliced_image2 and vote_count2.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				// Vote for regions[2]; it raises vote_count3 on success.
					 				vote_icon3.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count3.getText().toString()) + 1;
																vote_count3.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 2 ties this request to the third crop and
				    	    	    					// count.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				// Vote for regions[3], the first slot in the lower row. Only
					 				// branches for four or more regions attach it.
					 				vote_icon4.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // vote_count4 holds regions[3].votesCount as set
													    	    // above; success adds one to it.
													    	    int countiii = Integer.parseInt(vote_count4.getText().toString()) + 1;
																vote_count4.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 3 exists only when four or more regions came
				    	    	    					// back, which this branch guarantees.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				
					 				
								} if (regions_count == 5) {
									
									// Five regions use both rows, and only slot 6 is hidden.
									upper_row.setVisibility(View.VISIBLE);
									lower_row.setVisibility(View.VISIBLE);
									sliced_image_container6.setVisibility(View.GONE);
									
									// First of five crops, using the same server-to-bitmap scaling
									// as every branch.
									Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									int receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				int receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				int receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				int receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				Bitmap cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image1.setImageBitmap(cutted_bitmap);
					 				
					 				// Any true isVote among the five regions hides icons 1 to 5
					 				// and shows the badge. Otherwise the five are made visible and
					 				// the badge hidden.
					 				if (response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")) {
					 					vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);
					 					i_voted.setVisibility(View.VISIBLE);
					 				} else {vote_icon1.setVisibility(View.VISIBLE);vote_icon2.setVisibility(View.VISIBLE);vote_icon3.setVisibility(View.VISIBLE);vote_icon4.setVisibility(View.VISIBLE);vote_icon5.setVisibility(View.VISIBLE);i_voted.setVisibility(View.GONE);}
					 				// All five tags are set to false whether or not the icons are
					 				// visible, so every visible icon's handler sends the vote.
					 				vote_icon1.setTag(false);vote_icon2.setTag(false);vote_icon3.setTag(false);vote_icon4.setTag(false);vote_icon5.setTag(false);
									vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));
									
									// Region 1 goes to sliced_image2, and its count is set
									// immediately after the crop.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image2.setImageBitmap(cutted_bitmap);
									vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));
									
					 				bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									 // Region 2 is cropped from the refetched, identical bitmap
									 // into sliced_image3.
									 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image3.setImageBitmap(cutted_bitmap);
									vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));
									
									
									// Region 3 goes to sliced_image4 in the lower row.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image4.setImageBitmap(cutted_bitmap);
									vote_count4.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("votesCount"));
									
									
					 				bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									 // Region 4 is the last one in this branch and is cropped into
									 // sliced_image5.
									 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image5.setImageBitmap(cutted_bitmap);
									vote_count5.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("votesCount"));
									
									
									// Vote for regions[0] among five. Like all handlers here, it
									// sends only while its tag is false.
									vote_icon1.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // A successful vote turns vote_count1's shown "9"
													    	    // into "10" without asking the server for the new
													    	    // total.
													    	    int countiii = Integer.parseInt(vote_count1.getText().toString()) + 1;
																vote_count1.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// regions[0].id from the captured reply.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});

					 				

					 				
					 				// Vote for regions[1] among five regions.
					 				vote_icon2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count2.getText().toString()) + 1;
																vote_count2.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 1 must stay matched with vote_count2 in the
				    	    	    					// success branch above.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				// Vote for regions[2] among five regions.
					 				vote_icon3.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count3.getText().toString()) + 1;
																vote_count3.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 2 pairs with sliced_image3 and vote_count3.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				// Vote for regions[3] among five regions.
					 				vote_icon4.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count4.getText().toString()) + 1;
																vote_count4.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 3 pairs with sliced_image4 and vote_count4.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				// Vote for regions[4], which exists only from five regions up.
					 				// It raises vote_count5.
					 				vote_icon5.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
											if (v.getTag().toString() != "true") {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // vote_count5 holds regions[4].votesCount; success
													    	    // adds one.
													    	    int countiii = Integer.parseInt(vote_count5.getText().toString()) + 1;
																vote_count5.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 4 is the highest region read in the
				    	    	    					// five-region branch.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}}});
					 				
								} if (regions_count == 6) {
									
									// Six regions fill both rows, so no container is hidden.
									upper_row.setVisibility(View.VISIBLE);
									lower_row.setVisibility(View.VISIBLE);
									
									// First of six crops. Each uses the same scaling and is shown
									// in the sliced image matching its index.
									Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									int receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				int receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				int receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				int receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				Bitmap cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image1.setImageBitmap(cutted_bitmap);
					 				// Here the first count is written before the voted check
					 				// rather than after it, but the result on screen is the same.
					 				vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));
					 				
					 				// Any voted region among the six hides all six icons and shows
					 				// the badge. Tags are never set in this branch, and its
					 				// handlers do not read them.
					 				if (response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optBoolean("isVote") || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optBoolean("isVote")) {
					 					vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
					 					i_voted.setVisibility(View.VISIBLE);
					 				} else {vote_icon1.setVisibility(View.VISIBLE);vote_icon2.setVisibility(View.VISIBLE);vote_icon3.setVisibility(View.VISIBLE);vote_icon4.setVisibility(View.VISIBLE);vote_icon5.setVisibility(View.VISIBLE);vote_icon6.setVisibility(View.VISIBLE);i_voted.setVisibility(View.GONE);}
					 				
					 				 // Region 1 goes to sliced_image2.
					 				 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image2.setImageBitmap(cutted_bitmap);
									vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));
									
					 				// bit1 is reread from the unchanged drawable before region 2
					 				// is cut into sliced_image3.
					 				bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image3.setImageBitmap(cutted_bitmap);
									vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));
									
					 				// Region 3 goes to sliced_image4, the first slot in the lower
					 				// row.
					 				receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image4.setImageBitmap(cutted_bitmap);
									vote_count4.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("votesCount"));
									
									// Region 4 is cut into sliced_image5 from the same bitmap.
									bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
									 receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				 receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				 receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				 receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				 cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image5.setImageBitmap(cutted_bitmap);
									vote_count5.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("votesCount"));
									

									// Region 5 fills sliced_image6, the slot that only the
									// six-region branch leaves visible.
									receiver_x = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("x")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth());
					 				receiver_y = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("y")) * global_one.getInstance().ratio_for_server + 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					 				receiver_length = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("length")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getWidth())*bit1.getWidth()*1);
					 				receiver_width = (int) (((Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("width")) * global_one.getInstance().ratio_for_server - 0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight()*1);
					 				cutted_bitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
					 				sliced_image6.setImageBitmap(cutted_bitmap);
									vote_count6.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("votesCount"));
									
									// Vote for regions[0] among six. None of the six handlers here
									// check a tag; disabling the icon during the request is what
									// blocks repeat taps.
									vote_icon1.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // Raises vote_count1 after the server accepted the
													    	    // vote.
													    	    int countiii = Integer.parseInt(vote_count1.getText().toString()) + 1;
																vote_count1.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// regions[0].id from the captured six-region reply.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
												}});
					 				
					 				// Vote for regions[1] among six, with no tag check.
					 				vote_icon2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count2.getText().toString()) + 1;
																vote_count2.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 1 pairs with vote_count2 above.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}});
					 				// Vote for regions[2] among six.
					 				vote_icon3.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count3.getText().toString()) + 1;
																vote_count3.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 2 pairs with vote_count3.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}});
					 				// Vote for regions[3] among six.
					 				vote_icon4.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count4.getText().toString()) + 1;
																vote_count4.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 3 pairs with vote_count4.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}});
					 				// Vote for regions[4] among six.
					 				vote_icon5.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    int countiii = Integer.parseInt(vote_count5.getText().toString()) + 1;
																vote_count5.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 4 pairs with vote_count5.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}});
					 				// Vote for regions[5], attached only when six regions came
					 				// back. It raises vote_count6.
					 				vote_icon6.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(final View v) {
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha((float) 0.7);
												Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														try {
													       if (response.getString("success").equals("yes")) {
													    	   global_one.getInstance().currentTime = response.optString("currentDateTime");
													    	    v.setClickable(true);
													    	    v.setEnabled(true);
													    	    v.animate().setDuration(300).alpha(1);
													    	    // vote_count6 holds regions[5].votesCount; a shown
													    	    // "0" becomes "1".
													    	    int countiii = Integer.parseInt(vote_count6.getText().toString()) + 1;
																vote_count6.setText(String.valueOf(countiii));
																vote_icon1.setVisibility(View.GONE);vote_icon2.setVisibility(View.GONE);vote_icon3.setVisibility(View.GONE);vote_icon4.setVisibility(View.GONE);vote_icon5.setVisibility(View.GONE);vote_icon6.setVisibility(View.GONE);
																i_voted.setVisibility(View.VISIBLE);
													       } else {v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
														} catch (JSONException e) {e.printStackTrace();v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();}
													}};
												
												Response.ErrorListener errorListener = new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError volleyError) {
														v.setClickable(true);v.setEnabled(true);v.animate().setDuration(300).alpha(1);Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
												    }};
												
													JSONObject requestParams = new JSONObject();
				    								try {
				    									requestParams.put("sessionId", global_one.getInstance().session_id);
				    	    							requestParams.put("targetAction", "addVote");
				    	    	    					// Index 5 is the last region and exists only in this
				    	    	    					// branch.
				    	    	    					requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("id"));
				    	    	    					requestParams.put("competitionId", global_one.getInstance().competitionId);
				    	     			    		} catch (JSONException e) {e.printStackTrace();}
				    							
				    	    	    			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
											}});
					 				
								}
					   } else {loading.setVisibility(View.GONE);loading.clearAnimation();Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();}
					} catch (JSONException e) {e.printStackTrace();loading.setVisibility(View.GONE);loading.clearAnimation();Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();}
				}};
							
			// Failure of the getCompetitions request itself stops the spinner and shows
			// internetError. No slot, count or icon is filled.
			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
			    }};
			
				// The competition request is built and sent only from onBitmapLoaded, so the reply
				// can never arrive before full_pic holds the bitmap the slicing reads. If the
				// image fails, no request goes out and onBitmapFailed stops the spinner.
				JSONObject requestParams = new JSONObject();
				// Sends sessionId from preferences together with the competitionId and postId
				// taken from the notification.
				try {requestParams.put("sessionId", global_one.getInstance().session_id);
					requestParams.put("targetAction", "getCompetitions");
					requestParams.put("competitionId", global_one.getInstance().competitionId);
					requestParams.put("postId", global_one.getInstance().post_or_region_id_for_comments);
				} catch (JSONException e) {e.printStackTrace();}
			
			// Goes through AppController's shared Volley queue, and Volley delivers the reply to
			// the listeners above on the main thread.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
				AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
	    	  }
	    	  
	    	  // Only the spinner stops and a toast appears; the slots keep their layout defaults
	    	  // and the activity stays open.
	    	  @Override
	    	  public void onBitmapFailed(Drawable errorDrawable) {
	    		  loading.setVisibility(View.GONE);
	    		  loading.clearAnimation();
	    		  Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
	    	  }
	    	  // Nothing is done before loading. Because this Target ignores the drawable passed
	    	  // here, the placeholder given at the load call is not shown.
	    	  @Override
	    	  public void onPrepareLoad(Drawable placeHolderDrawable) {}
	    	};
	       }
		
	    // Starts the load: Picasso fetches img_url, resizes it to a screen_width square and hands
	    // the result to loadtarget. For example, a 720 px screen asks for 720 × 720, the same size
	    // full_pic is given in onBitmapLoaded.
	    Picasso.with(global_one.getInstance().bForAll).load(global_one.getInstance().img_url).placeholder(R.drawable.placeholder).resize(global_one.getInstance().screen_width, global_one.getInstance().screen_width).into(loadtarget);

   }
   /**
    * Back always opens SplashScreen and closes this activity instead of returning to whatever
    * screen was below it.
    */
   @Override
   public void onBackPressed() {
	        Intent i = new Intent(this, SplashScreen.class);    
	        startActivity(i);    
	        // finish runs after startActivity, so this screen leaves the back stack and Back from
	        // SplashScreen cannot return to it.
	        finish();
   }
}

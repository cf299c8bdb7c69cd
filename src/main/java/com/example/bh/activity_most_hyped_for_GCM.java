/*
 * Shows the competitions for the photo named in the launching intent's "message" JSON, and lets
 * the user start a new competition from cropped regions of that photo. onCreate empties three
 * stored preference strings, fills shared state in the global_one singleton (fonts, screen
 * metrics, session fields, photo id and URL), then has Picasso load the photo into a Target. Only
 * after the bitmap arrives does that Target post a getCompetitions request, whose response builds
 * rowItemsMostHyped and the list adapter. The add button crops each region of the loaded bitmap
 * into up to six tiles. Tapping a tile toggles its region id in selected_items_index, and the done
 * button posts addCompetition and appends the new row locally.
 */
package com.example.bh;

import android.content.Context;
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
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity started with a "message" extra; its back key opens SplashScreen instead of returning to
 * an earlier screen.
 */
public class activity_most_hyped_for_GCM extends FragmentActivity {

	/**
	 * Animation listener attached to the rotation spinner; all three callbacks are empty.
	 */
	Animation.AnimationListener listener1 = null;

	/**
	 * Spinner animation loaded from R.anim.rotation in onCreate; the done button restarts it on
	 * loading each time it sends a request.
	 */
	Animation rotation = null;
	ImageView loading = null;
	ImageView add_new_competition = null;
	ScrollView add_competition_container = null;
	/**
	 * Picasso keeps only a weak reference to a Target, so this one is held in a field to keep it
	 * reachable until the bitmap callback fires.
	 */
	Target loadtarget = null;
	Button done = null;
	/**
	 * Holds the numeric region ids, not tile positions, of the selected tiles in tap order. The
	 * tile handlers add at most six and remove the first equal id on deselect.
	 */
	List<Integer> selected_items_index = new ArrayList<Integer>();
	LinearLayout upper_row = null;
	LinearLayout lower_row = null;
	LinearLayout vote_container1 = null;
	LinearLayout vote_container2 = null;
	LinearLayout vote_container3 = null;
	LinearLayout vote_container4 = null;
	LinearLayout vote_container5 = null;
	LinearLayout vote_container6 = null;
	/**
	 * Hint line whose text and alpha carry messages such as needing two images or a selection that
	 * already forms a competition.
	 */
	TextView select_more = null;
	TextView nothing_to_show = null;
	TextView question_counter = null;
	EditText question_for_new_competition = null;
	/**
	 * One container per tile slot; each holds a sliced_imageN image and a vote_containerN overlay
	 * whose alpha, 0 or 1, is how the handlers tell whether the tile is selected.
	 */
	LinearLayout sliced_image_container1 = null;
	LinearLayout sliced_image_container2 = null;
	LinearLayout sliced_image_container3 = null;
	LinearLayout sliced_image_container4 = null;
	LinearLayout sliced_image_container5 = null;
	LinearLayout sliced_image_container6 = null;
	RelativeLayout the_bossi = null;
	/**
	 * Shows the loaded photo and is later published as global_one.send_image_to_add_bubble, the
	 * view whose bitmap the crops are cut from.
	 */
	ImageView send_image_wala = null;

	/**
	 * Does all setup in one pass, and the order matters. Preferences and globals are written
	 * first. The intent is parsed and the activity closes if no JSON object comes out. Views and
	 * listeners are wired, and the photo load begins, which in turn sends the network request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_most_hyped_for_notification);
		// Writes empty strings to the three stored notification entries in MyPrefs; commit writes
		// them synchronously before setup continues.
		SharedPreferences sharedpreferences = getSharedPreferences(
				"MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("latestPushNotification", "");
		editor.putString("secondLatestPushNotification", "");
		editor.putString("thirdLatestPushNotification", "");
		editor.commit();
		// Records this activity as bForAll. The callbacks below use it as the context for toasts,
		// the adapter and the spinner, and skip those steps when it is null.
		global_one.getInstance().bForGCM = null;
		global_one.getInstance().bForAll = this;
		if (global_one.getInstance().b != null)
			global_one.getInstance().b = null;
		
		// Initializing variables
		global_one.getInstance().robotoRegular = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Regular.ttf");
		global_one.getInstance().robotoBold = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Bold.ttf");
		global_one.getInstance().robotoBoldItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedBold = Typeface.createFromAsset(
				getAssets(), "fonts/RobotoCondensed-Bold.ttf");
		global_one.getInstance().robotoCondensedBoldItalic = Typeface
				.createFromAsset(getAssets(),
						"fonts/RobotoCondensed-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedItalic = Typeface
				.createFromAsset(getAssets(),
						"fonts/RobotoCondensed-Italic.ttf");
		global_one.getInstance().robotoCondensedRegular = Typeface
				.createFromAsset(getAssets(),
						"fonts/RobotoCondensed-Regular.ttf");
		global_one.getInstance().robotoItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Italic.ttf");
		global_one.getInstance().robotoLight = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Light.ttf");
		global_one.getInstance().robotoLightItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-LightItalic.ttf");
		global_one.getInstance().robotoThin = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Thin.ttf");
		global_one.getInstance().robotoThinItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-ThinItalic.ttf");
		global_one.getInstance().which_region = -1;
		int result = 0;
		// Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
		// when no such resource exists, and the stored height then stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		global_one.getInstance().statusBarHeight = result;
		global_one.getInstance().device_density = getResources()
				.getDisplayMetrics().density;
		global_one.getInstance().device_scaled_density = getResources()
				.getDisplayMetrics().scaledDensity;
		// Both height and screen_width take widthPixels, so ratio_for_server below equals screen
		// width / 320. For a 720 px wide screen it is 2.25, and server region coordinates are
		// multiplied by it when tiles are cropped.
		global_one.getInstance().height = getResources().getDisplayMetrics().widthPixels;
		global_one.getInstance().screen_width = getResources().getDisplayMetrics().widthPixels;
		global_one.getInstance().device_height = getResources()
				.getDisplayMetrics().heightPixels;
		global_one.getInstance().ratio_for_server = global_one.getInstance().height / 320f;
		loading = (ImageView) findViewById(R.id.loading);
		
		the_bossi = (RelativeLayout)findViewById(R.id.the_bossi);
		// An empty click listener still makes the root clickable, so taps on it are consumed
		// there.
		the_bossi.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				
			}
		});
		send_image_wala = (ImageView)findViewById(R.id.send_image_wala);
		nothing_to_show = (TextView)findViewById(R.id.nothing_to_show);
		question_for_new_competition = (EditText)findViewById(R.id.title_for_most_hyped_competition);
		question_counter = (TextView)findViewById(R.id.question_counter);
		upper_row = (LinearLayout) findViewById(R.id.upper_row);
		lower_row = (LinearLayout) findViewById(R.id.lower_row);
		vote_container1 = (LinearLayout) findViewById(R.id.vote_container1);
		vote_container2 = (LinearLayout) findViewById(R.id.vote_container2);
		vote_container3 = (LinearLayout) findViewById(R.id.vote_container3);
		vote_container4 = (LinearLayout) findViewById(R.id.vote_container4);
		vote_container5 = (LinearLayout) findViewById(R.id.vote_container5);
		vote_container6 = (LinearLayout) findViewById(R.id.vote_container6);
		sliced_image_container1 = (LinearLayout) findViewById(R.id.sliced_image_container1);
		sliced_image_container2 = (LinearLayout) findViewById(R.id.sliced_image_container2);
		sliced_image_container3 = (LinearLayout) findViewById(R.id.sliced_image_container3);
		sliced_image_container4 = (LinearLayout) findViewById(R.id.sliced_image_container4);
		sliced_image_container5 = (LinearLayout) findViewById(R.id.sliced_image_container5);
		sliced_image_container6 = (LinearLayout) findViewById(R.id.sliced_image_container6);
		select_more = (TextView) findViewById(R.id.select_more);
		add_new_competition = (ImageView) findViewById(R.id.add_new_competition);
		add_competition_container = (ScrollView) findViewById(R.id.add_competition_container_scroll);
		done = (Button) findViewById(R.id.done);
		// The composer area and the done button start hidden; add_new_competition_listener reveals
		// them.
		add_competition_container.setVisibility(View.GONE);
		done.setVisibility(View.GONE);
		listener1 = new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {
				
			}
		};
		// The extra is parsed as a JSON array and its first object is used; photoId and photoUrl
		// fall back to empty strings when absent. If the extra is not valid JSON the exception is
		// only printed and aNot stays null.
		Intent intent = getIntent();
		JSONObject aNot = null;
		String indPostId = "";
		String photoUrll = "";
		try {
			JSONArray aNot123 = new JSONArray(intent.getStringExtra("message"));
			aNot = aNot123.optJSONObject(0);
			indPostId = aNot.optString("photoId");
			photoUrll = aNot.optString("photoUrl");
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
		// Session and profile fields come from MyPrefs with empty defaults; an empty
		// displayPicture is replaced by a fixed default picture.
		global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
		global_one.getInstance().firstName = sharedpreferences.getString("firstName", "");
		global_one.getInstance().lastName = sharedpreferences.getString("lastName", "");
		global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
		if (global_one.getInstance().user_image_url.equals(""))
			global_one.getInstance().user_image_url = "http://media.example/core/images/default/default_pic.jpg";
		// With no notification object the activity closes before any listener or request is set
		// up; the return stops the rest of onCreate from running on a finishing activity.
		if (aNot == null) {finish(); return;}
		// Kept final because the getCompetitions success callback uses it to mark this
		// notification as seen.
		final String notiId = aNot.optString("id");
		// Stored in global_one, where the Picasso load and both requests read them.
		global_one.getInstance().idForCompetitionPhoto = indPostId;
		global_one.getInstance().img_url = photoUrll;
		// The spinner runs until a response or error callback hides it.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(listener1);
		loading.startAnimation(rotation);
		((TextView) findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
		// Recomputes the counter and the done button after every edit. The counter shows 72 minus
		// the raw length, spaces included, so 10 typed characters show 62. A blank or all-space
		// question disables done. A non-blank one enables it only with at least two tiles selected
		// and a set that isAlreadyInCompetition rejects. When the text is non-blank but those
		// checks fail, neither branch runs and the button keeps its earlier state.
		question_for_new_competition.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s)
			{
				String res = String.valueOf(72-s.length());
				question_counter.setText(res);
				if (s.toString().trim().length() == 0) {
					done.setAlpha(.5f);
					done.setClickable(false);
					done.setEnabled(false);
				}
				else if (s.toString().trim().length() > 0 && selected_items_index != null && selected_items_index.size() >=2 && !global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index))
				{
					done.setAlpha(1f);
					done.setClickable(true);
					done.setEnabled(true);
				}
			}
			public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
			public void onTextChanged(CharSequence s,int start,int before,int count) {}
		});
		global_one.getInstance().listViewMostHyped = (ListView) findViewById(R.id.list_most_hyped);
		// The list sits inside scrolling parents. On ACTION_DOWN the view four parents up is told
		// not to intercept, so the drag scrolls the list, and on ACTION_UP interception is allowed
		// again. The list must be nested at least four parents deep for these getParent calls to
		// reach a view. The event is then passed to the list itself, and returning true keeps it
		// from other handlers.
		global_one.getInstance().listViewMostHyped.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v,MotionEvent event)
			{
			    int action = event.getAction();
			    switch (action)
			    {
			    case MotionEvent.ACTION_DOWN:
			        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
			        break;
			    case MotionEvent.ACTION_UP:
			        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
			        break;
			    }
			    v.onTouchEvent(event);
			    return true;
			}
		});
		loadtarget = null;
		if (loadtarget == null) {
			// Picasso target for the photo. Failure shows the unavailable text. Success shows the
			// photo and only then sends getCompetitions, so the list is requested after the bitmap
			// is in place.
			loadtarget = new Target() {
				// Stops the spinner and shows the unavailable text; no competitions request is
				// sent on this path.
				public void onBitmapFailed(Drawable errorDrawable) {
					String text = "This story is either deleted or temporarily unavailable...";
					nothing_to_show.setMovementMethod(LinkMovementMethod.getInstance());
					nothing_to_show.setText(Html.fromHtml(text),
							TextView.BufferType.SPANNABLE);
					nothing_to_show.setAlpha(1f);
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					
					nothing_to_show.setVisibility(View.VISIBLE);
				}
				public void onBitmapLoaded(final Bitmap bmp,
						Picasso.LoadedFrom from) {
					
					// Sizes the view to a screen_width square, the same size Picasso resizes the
					// bitmap to, so view and bitmap dimensions match for the crop arithmetic
					// later.
					send_image_wala.getLayoutParams().width = global_one.getInstance().screen_width;
					send_image_wala.getLayoutParams().height = global_one.getInstance().screen_width;
					send_image_wala.setImageBitmap(bmp);
					// Read by add_new_competition_listener, which takes this view's drawable and
					// size when cutting the tiles.
					global_one.getInstance().send_image_to_add_bubble = send_image_wala;
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
						// Handles the getCompetitions reply. A missing success key makes getString
						// throw JSONException, which the catch below turns into the server error
						// toast.
						public void onResponse(JSONObject response) {
							try {
								String success = response.getString("success");
								if (success.equals("yes")) {
									
									
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									// The notification is marked seen only after a successful
									// reply.
									global_one.getInstance().setNotificationSeen(getApplicationContext(), notiId);
									// Kept so a competition created later on this screen can be
									// stamped with the server's time.
									global_one.getInstance().currentTime = response.optString("currentDateTime");	
									// Shows the count and the list when regionsCount is above 2 and
									// fewer competitions than the 2^n - n - 1 region sets came back,
									// or when it is exactly 2 and no competitions came back.
									if (response.optString("regionsCount") != null && response.optString("regionsCount").length() > 0 && ((Integer.parseInt(response.optString("regionsCount")) == 2 && response.optJSONArray("data") != null && response.optJSONArray("data").length()==0) || Integer.parseInt(response.optString("regionsCount")) > 2 && response.optJSONArray("data") != null && response.optJSONArray("data").length() < (1 << Integer.parseInt(response.optString("regionsCount"))) - Integer.parseInt(response.optString("regionsCount")) - 1))
									{
										// Fades in the add button and the count after 500 ms.
										// Worked example for the test above: with regionsCount 4,
										// (1 << 4) - 4 - 1 = 11, so 0 to 10 competitions reach
										// this branch and 11 do not.
										add_new_competition.setAlpha(0f);
										add_new_competition.setVisibility(View.VISIBLE);
										add_new_competition.animate().setDuration(300).setStartDelay(500).alpha(1f);
										((TextView)findViewById(R.id.competitions_count)).setAlpha(0f);
										((TextView)findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
										((TextView)findViewById(R.id.competitions_count)).animate().setDuration(400).setStartDelay(500).alpha(1f);
										global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
									}
									else
									{
										// Reached when every combination already exists: 1, 4, 11,
										// 26 and 57 are 2^n - n - 1 for n = 2 to 6. The list is
										// shown, but the add button is made fully transparent and
										// the count is hidden.
										if (response.optString("regionsCount") != null && response.optString("regionsCount").length() > 0 && ((Integer.parseInt(response.optString("regionsCount")) == 2 && response.optJSONArray("data") != null && response.optJSONArray("data").length()==1) ||
												   (Integer.parseInt(response.optString("regionsCount")) == 3 && response.optJSONArray("data") != null && response.optJSONArray("data").length()==4) ||
												   (Integer.parseInt(response.optString("regionsCount")) == 4 && response.optJSONArray("data") != null && response.optJSONArray("data").length()==11) ||
												   (Integer.parseInt(response.optString("regionsCount")) == 5 && response.optJSONArray("data") != null && response.optJSONArray("data").length()==26) ||
												   (Integer.parseInt(response.optString("regionsCount")) == 6 && response.optJSONArray("data") != null && response.optJSONArray("data").length()==57)))
										{
											add_new_competition.setAlpha(0f);
											((TextView)findViewById(R.id.competitions_count)).setAlpha(0f);
											((TextView)findViewById(R.id.competitions_count)).setVisibility(View.GONE);
											((TextView)findViewById(R.id.competitions_count)).animate().setDuration(400).setStartDelay(500).alpha(1f);
											global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
										}
										else
										{
											// Any other pairing, for example regionsCount 1, or 2
											// with two or more competitions, hides the add button
											// and the list and sets the unavailable text.
											add_new_competition.setVisibility(View.GONE);
											global_one.getInstance().listViewMostHyped.setVisibility(View.GONE);
											String text = "This story is either deleted or temporarily unavailable...";
											nothing_to_show.setMovementMethod(LinkMovementMethod.getInstance());
											nothing_to_show.setText(Html.fromHtml(text),
													TextView.BufferType.SPANNABLE);
										}
									}
									
									// The count text and nothing_to_show follow the raw length of
									// data, including entries later skipped for an unsupported
									// region count.
									int length = response.optJSONArray("data").length();
									if (length > 0)
										nothing_to_show.setVisibility(View.GONE);
									else
										nothing_to_show.setVisibility(View.VISIBLE);
									((TextView)findViewById(R.id.competitions_count)).setText(String.valueOf(length));
									((TextView)findViewById(R.id.competitions_count)).setTypeface(global_one.getInstance().robotoBold);
									// A new list replaces any earlier one in global_one, so each
									// reply rebuilds the rows from scratch.
									global_one.getInstance().rowItemsMostHyped = new ArrayList<most_hyped_item>();
									
									for (int i = 0 ; i < length; ++i)
									{	
										// Each competition becomes one most_hyped_item with six
										// region slots, and its region count picks the branch
										// below. A region's drawable is vote when its isVote flag
										// is true, otherwise vote_grey.
										int total_regions = response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").length();
										most_hyped_item item;
										if (total_regions == 2)
										{
											// Two regions: slots three to six get the filler id
											// "0", vote count "", drawable -1 and a null JSON
											// object, the same filler the other branches use for
											// their unused slots.
											int isVoted=R.drawable.vote_grey;
											int isVoted1=R.drawable.vote_grey;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
												isVoted=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
												isVoted1=R.drawable.vote;
											
											 item = new most_hyped_item(
													response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
													response.optJSONArray("data").optJSONObject(i).optString("id") , 
													response.optJSONArray("data").optJSONObject(i).optString("question"),  
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
													isVoted1,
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
													null);
												}
										else if (total_regions == 3)
										{		
											// Three regions: slots four to six get the filler.
											int isVoted=R.drawable.vote_grey;
											int isVoted1=R.drawable.vote_grey;
											int isVoted2=R.drawable.vote_grey;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
												isVoted=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
												isVoted1=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
												isVoted2=R.drawable.vote;	
											
											item = new most_hyped_item(
														response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
														response.optJSONArray("data").optJSONObject(i).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optString("question"),  
														response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
														isVoted,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
														isVoted1,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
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
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
														null,
														null,
														null);
										        }
										else if (total_regions == 4)
										{																
											// Four regions: slots five and six get the filler.
											int isVoted=R.drawable.vote_grey;
											int isVoted1=R.drawable.vote_grey;
											int isVoted2=R.drawable.vote_grey;
											int isVoted3=R.drawable.vote_grey;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
												isVoted=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
												isVoted1=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
												isVoted2=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote"))
												isVoted3=R.drawable.vote;
											
											item = new most_hyped_item(
														
														response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
														response.optJSONArray("data").optJSONObject(i).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optString("question"),  
														response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
														isVoted,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
														isVoted1,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
														isVoted2,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
														isVoted3,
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
														null);
										}
										else if (total_regions == 5)
										{
											// Five regions: only slot six gets the filler.
											int isVoted=R.drawable.vote_grey;
											int isVoted1=R.drawable.vote_grey;
											int isVoted2=R.drawable.vote_grey;
											int isVoted3=R.drawable.vote_grey;
											int isVoted4=R.drawable.vote_grey;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
												isVoted=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
												isVoted1=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
												isVoted2=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote"))
												isVoted3=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote"))
												isVoted4=R.drawable.vote;
												
											
											item = new most_hyped_item(
														
														response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
														response.optJSONArray("data").optJSONObject(i).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optString("question"),  
														response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
														isVoted,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
														isVoted1,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
														isVoted2,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
														isVoted3,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
														isVoted4,
														"0",
														"",
														-1,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
														null);
										}
										else if (total_regions == 6)
										{						
											// Six regions fill every slot, so no null region
											// objects are passed.
											int isVoted=R.drawable.vote_grey;
											int isVoted1=R.drawable.vote_grey;
											int isVoted2=R.drawable.vote_grey;
											int isVoted3=R.drawable.vote_grey;
											int isVoted4=R.drawable.vote_grey;
											int isVoted5=R.drawable.vote_grey;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
												isVoted=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
												isVoted1=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
												isVoted2=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote"))
												isVoted3=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote"))
												isVoted4=R.drawable.vote;
											if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optBoolean("isVote"))
												isVoted5=R.drawable.vote;
											
										
											item = new most_hyped_item(
														response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
														response.optJSONArray("data").optJSONObject(i).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optString("question"),  
														response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
														isVoted,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
														isVoted1,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
														isVoted2,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
														isVoted3,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
														isVoted4,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("votesCount"),
														isVoted5,
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
														response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5));
										}
										else
										{
											// competitions with an unsupported number of regions are skipped
											continue;
										}
										// Only items built by one of the five branches get here,
										// because the continue above skips the add.
										global_one.getInstance().rowItemsMostHyped.add(item);
									}
									if (global_one.getInstance().bForAll != null)
									{
										// The activity in bForAll is passed both as the context
										// and as the adapter's last argument. If bForAll is null
										// the list keeps whatever adapter it had.
										global_one.getInstance().adapterForMostHyped = new mostHypedAdapter(global_one.getInstance().bForAll, R.layout.most_hyped_item, global_one.getInstance().rowItemsMostHyped, global_one.getInstance().bForAll);
										global_one.getInstance().listViewMostHyped.setAdapter(global_one.getInstance().adapterForMostHyped);
									}
								} else {
									// A reply whose success is not "yes" stops the spinner and
									// shows the generic error toast; the list is left as it was.
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									if (global_one.getInstance().bForAll != null){
										Toast toat = Toast.makeText(
												global_one.getInstance().bForAll,
												global_one.getInstance().somethingBadHappenedError,
												Toast.LENGTH_SHORT);
										toat.show();
									}
								}
							} catch (JSONException e) {
								// A missing required key ends up here: the spinner stops and the
								// server error toast is shown.
								e.printStackTrace();
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								if (global_one.getInstance().bForAll != null) {
									Toast toat = Toast.makeText(global_one.getInstance().bForAll,
											global_one.getInstance().serverError,
											Toast.LENGTH_SHORT);
									toat.show();
								}
							} 
						}
					};
					Response.ErrorListener errorListener = new Response.ErrorListener() {
						// Network or HTTP failure stops the spinner and shows the internet error
						// toast; no retry is made.
						public void onErrorResponse(VolleyError volleyError) {
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							if (global_one.getInstance().bForAll != null) {
								Toast toat = Toast.makeText(
										global_one.getInstance().bForAll,
										global_one.getInstance().internetError,
										Toast.LENGTH_SHORT);
								toat.show();
							}
							
						}
					};
					// Request body: sessionId, targetAction getCompetitions, and postId set to the
					// photo id from the intent.
					JSONObject requestParams = new JSONObject();
					try {
						requestParams.put("sessionId",
								global_one.getInstance().session_id);
						requestParams.put("targetAction",
								"getCompetitions");
						requestParams.put("postId",
								global_one.getInstance().idForCompetitionPhoto);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Volley delivers both callbacks on the main thread, which is why they change
					// views directly. This request and addCompetition use the same queue tag.
					JsonObjectRequest request = new JsonObjectRequest(
							Request.Method.POST,
							global_one.getInstance().mainLink, requestParams, listener,
							errorListener);
					AppController.getInstance().addToRequestQueue(request,
							"json_obj_req_notifications_count");
				}
				public void onPrepareLoad(Drawable placeHolderDrawable) {
					
				}
			};
		}
		// Picasso resizes the photo to a screen_width square before calling loadtarget. With a
		// Target rather than an ImageView, the placeholder drawable is handed to onPrepareLoad,
		// which is empty here.
		Picasso.with(global_one.getInstance().bForAll)
		.load(global_one.getInstance().img_url)
		.placeholder(R.drawable.placeholder)
		.resize(global_one.getInstance().screen_width,
				global_one.getInstance().screen_width)
		.into(loadtarget);
		// Moves the drawer pager to page 2, clears its parent's margins and animates the parent's
		// height over 300 ms. The target height is device_height minus the action bar minus 48 dp.
		// At density 2 the 48 dp is 96 px, so a 1280 px screen with a 112 px action bar gives 1072
		// px.
		final View.OnClickListener side_menu_listener = new View.OnClickListener() {
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
				DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) ((RelativeLayout) global_one.getInstance().view_pager_for_drawer
						.getParent()).getLayoutParams();
				head_params.setMargins(0, 0, 0, 0);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent())
						.setLayoutParams(head_params);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent())
						.requestLayout();
				HeightAnimation heightAnim = new HeightAnimation(
						(RelativeLayout) ((RelativeLayout) global_one.getInstance().view_pager_for_drawer
								.getParent()),
						global_one.getInstance().view_pager_for_drawer.getHeight(),
						(int) (global_one.getInstance().device_height - global_one.getInstance().bForAll.getActionBar()
								.getHeight() - (48 * global_one.getInstance().device_density)));
				heightAnim.setDuration(300);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent())
						.startAnimation(heightAnim);
			}
		};
		// Commits an empty transaction on the platform fragment manager and pops its back stack.
		final View.OnClickListener back_listener = new View.OnClickListener() {
			public void onClick(View v) {
				getFragmentManager().beginTransaction().commit();
				getFragmentManager().popBackStack();
			}
		};
		(findViewById(R.id.back_container)).setClickable(false);
		(findViewById(R.id.back_container)).setEnabled(false);	
		((ImageView) findViewById(R.id.back)).setVisibility(View.GONE);
		// Switches to the composer: title text changes, the back icon shows, the count and add
		// button hide, and the composer fades in with a disabled done button at half opacity.
		final View.OnClickListener add_new_competition_listener = new View.OnClickListener() {
			public void onClick(View v) {
				((TextView)findViewById(R.id.title)).setText("Start New Competition");
				((ImageView)findViewById(R.id.back)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.competitions_count)).setVisibility(View.GONE);
				add_new_competition.setVisibility(View.GONE);
				add_competition_container.setVisibility(View.VISIBLE);
				done.setVisibility(View.VISIBLE);
				add_competition_container.setAlpha(0f);
				add_competition_container.animate().setDuration(500).alpha(1f);
				done.setClickable(false);
				done.setEnabled(false);
				done.setAlpha(0f);
				done.animate().setDuration(500).alpha(.5f);
				
				try
				{
					// The region count decides which tiles stay visible. With 2, the lower row and
					// tile three are hidden. With 3, the lower row is hidden. With 4, the lower
					// row shows without tiles five and six. With 5, tile six is hidden, and with 6
					// all tiles show. Any other count leaves the layout's own visibility.
					int length = global_one.getInstance().individual_regions_for_drawer.length();
					if (length == 2)
					{
						lower_row.setVisibility(View.GONE);
						sliced_image_container3.setVisibility(View.GONE);
					}
					else if (length == 3)
					{
						lower_row.setVisibility(View.GONE);
					}
					else if (length == 4)
					{
						lower_row.setVisibility(View.VISIBLE);
						sliced_image_container5.setVisibility(View.GONE);
						sliced_image_container6.setVisibility(View.GONE);
					}
					else if (length == 5)
					{
						lower_row.setVisibility(View.VISIBLE);
						sliced_image_container6.setVisibility(View.GONE);
					}
					else if (length == 6)
					{
						lower_row.setVisibility(View.VISIBLE);
					}
					// Each region is cut from the bitmap of send_image_to_add_bubble and placed in
					// the tile at the same position.
					for (int i = 0 ; i < length ; ++i)
					{
						Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
						// Server values are scaled to view pixels by ratio_for_server, then to
						// bitmap pixels by bitmap size over view size. Example: a 640 px screen
						// gives ratio 2, so x = 50 becomes 100 view px, and with a 640 px view and
						// a 640 px bitmap it stays 100. "length" is scaled along x and becomes the
						// crop width; "width" is scaled along y and becomes the crop height.
						int receiver_x = (int) ((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("x"))*global_one.getInstance().ratio_for_server+0) / (float)global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
						int receiver_y = (int) ((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("y"))*global_one.getInstance().ratio_for_server+0) / (float)global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
						int receiver_length = (int) ((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("length"))*global_one.getInstance().ratio_for_server-0) / (float)global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth()*(1.0f));
						int receiver_width = (int) ((Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(i).optString("width"))*global_one.getInstance().ratio_for_server-0) / (float)global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight()*(1.0f));
						// Bitmap.createBitmap throws IllegalArgumentException when the rectangle
						// has zero size or reaches past the bitmap, so every region must lie
						// inside the photo.
						Bitmap result = Bitmap.createBitmap(bit1,
								receiver_x,
								receiver_y,
								receiver_length,
								receiver_width);
						// Tile k shows region k of individual_regions_for_drawer, the same index
						// that tile's click handler reads its id from.
						if(i==0)
						{
							((ImageView) sliced_image_container1.findViewById(R.id.sliced_image1)).setImageBitmap(result);
						}
						else if (i==1)
						{
							((ImageView) sliced_image_container2.findViewById(R.id.sliced_image2)).setImageBitmap(result);
						}
						else if (i==2)
						{
							((ImageView) sliced_image_container3.findViewById(R.id.sliced_image3)).setImageBitmap(result);
						}
						else if (i==3)
						{
							((ImageView) sliced_image_container4.findViewById(R.id.sliced_image4)).setImageBitmap(result);
						}
						else if (i==4)
						{
							((ImageView) sliced_image_container5.findViewById(R.id.sliced_image5)).setImageBitmap(result);
						}
						else if (i==5)
						{
							((ImageView) sliced_image_container6.findViewById(R.id.sliced_image6)).setImageBitmap(result);
				}
			}
				}
				    	catch(JSONException e) {
				    		// getJSONObject throws when entry i is not an object. The loop then
				    		// stops, and later tiles keep whatever image they had.
				    		e.printStackTrace();
						}
			}
		};
		add_new_competition.setOnClickListener(add_new_competition_listener);
		// Empty listener; setting it makes the composer area consume taps on it.
		final View.OnClickListener add_competition_container_listener = new View.OnClickListener() {
			public void onClick(View v) {
				
			}
		};
		add_competition_container.setOnClickListener(add_competition_container_listener);
		
		// Toggles tile one for region 0. An overlay alpha of 0 fades the overlay in and adds the
		// id if fewer than six are held. An alpha of 1 fades it out and removes the first equal
		// id. A tap during the 300 ms fade sees an alpha in between, matches neither test and
		// leaves the selection unchanged.
		sliced_image_container1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).getAlpha()==0)
				{
					((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6)
						selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(0).optString("id")));
				}
				else if (((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).getAlpha()==1)
				{
					((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).animate().setDuration(300).alpha(0f);
					for (int i = 0 ; i < selected_items_index.size(); ++i)
					{
						// The stored Integer is unboxed, so the ids are compared by value.
						if (selected_items_index.get(i) == Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(0).optString("id")))
						{
							selected_items_index.remove(i);
							break;
						}
					}
				}
				// With fewer than two selections done is disabled and dimmed to half opacity.
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(.5f);
				}
				else
				{
					// Sets the button from the question and isAlreadyInCompetition. A non-blank
					// question with a new set enables done. A blank question with a used set
					// disables done and shows the repeat message. A blank question with a new set
					// only disables done. A non-blank question with a used set disables done and
					// shows the repeat message.
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (inCompetition == false && question_for_new_competition.getText().toString().trim().length() > 0)
					{
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == true)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == false)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
					}
					else
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
				}
			}
		});
		// Same toggle for tile two and region 1, after blanking select_more first; in the last
		// case the repeat message fades in over 200 ms.
		sliced_image_container2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).getAlpha()==0)
				{
					((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6)
						selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(1).optString("id")));
				}
				else if (((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).getAlpha()==1)
				{
					((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).animate().setDuration(300).alpha(0f);
					for (int i = 0 ; i < selected_items_index.size(); ++i)
					{
						if (selected_items_index.get(i) == Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(1).optString("id")))
						{
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(.5f);
				}
				else
				{
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (inCompetition == false && question_for_new_competition.getText().toString().trim().length() > 0)
					{
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == true)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == false)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
					}
					else
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle for tile three and region 2, blanking select_more first.
		sliced_image_container3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).getAlpha()==0)
				{
					((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6)
						selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(2).optString("id")));
				}
				else if (((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).getAlpha()==1)
				{
					((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).animate().setDuration(300).alpha(0f);
					for (int i = 0 ; i < selected_items_index.size(); ++i)
					{
						if (selected_items_index.get(i) == Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(2).optString("id")))
						{
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(.5f);
				}
				else
				{
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (inCompetition == false && question_for_new_competition.getText().toString().trim().length() > 0)
					{
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == true)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == false)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
					}
					else
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle for tile four and region 3, blanking select_more first.
		sliced_image_container4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).getAlpha()==0)
				{
					((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6)
						selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(3).optString("id")));
				}
				else if (((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).getAlpha()==1)
				{
					((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).animate().setDuration(300).alpha(0f);
					for (int i = 0 ; i < selected_items_index.size(); ++i)
					{
						if (selected_items_index.get(i) == Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(3).optString("id")))
						{
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(.5f);
				}
				else
				{
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (inCompetition == false && question_for_new_competition.getText().toString().trim().length() > 0)
					{
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == true)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == false)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
					}
					else
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle for tile five and region 4, blanking select_more first.
		sliced_image_container5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).getAlpha()==0)
				{
					((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6)
						selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(4).optString("id")));
				}
				else if (((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).getAlpha()==1)
				{
					((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).animate().setDuration(300).alpha(0f);
					for (int i = 0 ; i < selected_items_index.size(); ++i)
					{
						if (selected_items_index.get(i) == Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(4).optString("id")))
						{
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(.5f);
				}
				else
				{
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (inCompetition == false && question_for_new_competition.getText().toString().trim().length() > 0)
					{
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == true)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == false)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
					}
					else
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle for tile six and region 5, blanking select_more first.
		sliced_image_container6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).getAlpha()==0)
				{
					((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6)
						selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(5).optString("id")));
				}
				else if (((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).getAlpha()==1)
				{
					((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).animate().setDuration(300).alpha(0f);
					for (int i = 0 ; i < selected_items_index.size(); ++i)
					{
						if (selected_items_index.get(i) == Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(5).optString("id")))
						{
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(.5f);
				}
				else
				{
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (inCompetition == false && question_for_new_competition.getText().toString().trim().length() > 0)
					{
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == true)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0 && inCompetition == false)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
					}
					else if (question_for_new_competition.getText().toString().trim().length() == 0)
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
					}
					else
					{
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Rechecks the selection on tap. Fewer than two ids shows the two-images hint, and a set
		// already used shows the repeat hint. Otherwise done is disabled, the spinner restarts and
		// addCompetition is posted.
		final View.OnClickListener done_listener = new View.OnClickListener() {
			public void onClick(View v) {
				// Trimmed once here and captured by the success callback as the new row's
				// question.
				String question_for_new = question_for_new_competition.getText().toString().trim();
				if (selected_items_index.size() <= 1)
				{
					select_more.setAlpha(0f);
					select_more.setText("Select at least two images for competition...");
					select_more.animate().setDuration(300).alpha(1f);
				}
				else if (global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index)){
					select_more.setAlpha(0f);
					select_more.setText("Already in competition...Select again please!");
					select_more.animate().setDuration(300).alpha(1f);
				}
				else
				{
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(300).alpha(.5f);
					loading.setAlpha(.9f);
					loading.setVisibility(View.VISIBLE);
					loading.startAnimation(rotation);
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
						// Handles the addCompetition reply; a missing success key throws into the
						// catch below.
						public void onResponse(JSONObject response) {
							try {
								String success = response.getString("success");
								if (success.equals("yes")) {
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									
									global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
									add_competition_container.setVisibility(View.GONE);
									done.setVisibility(View.GONE);
									// The local list is updated only while the back icon is
									// visible, that is, while the composer opened by the add
									// button is still on screen.
									if (((ImageView)findViewById(R.id.back)).getVisibility() != View.GONE)
									{
										((TextView)findViewById(R.id.title)).setText("Competitions");
										((ImageView)findViewById(R.id.back)).setVisibility(View.GONE);
										// The new count is the shown count plus one. parseInt
										// needs that text to hold a number, which the
										// getCompetitions reply set.
										final int countiii = Integer.parseInt(((TextView)findViewById(R.id.competitions_count)).getText().toString()) + 1;
										((TextView)findViewById(R.id.competitions_count)).setText(String.valueOf(countiii));
										((TextView)findViewById(R.id.competitions_count)).setAlpha(0f);
										((TextView)findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
										((TextView)findViewById(R.id.competitions_count)).animate().setDuration(500).alpha(1f);
										add_new_competition.setAlpha(0f);
										add_new_competition.setVisibility(View.VISIBLE);
										add_new_competition.animate().setDuration(400).alpha(1f);
										add_competition_container.setVisibility(View.GONE);
										done.setVisibility(View.GONE);
										
										global_one.getInstance().listViewMostHyped.setAlpha(0f);
										global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
										global_one.getInstance().listViewMostHyped.animate().setDuration(200).alpha(1f);
										
										// Builds the local row for the new competition. Every vote
										// count starts at "0" with vote_grey. The date is the
										// server time kept from the previous reply, and the id is
										// data.competitionId.
										String question = question_for_new;
										String firstRegionId = "0";
										String firstRegionVoteCount = "0";
										int firstRegionIsVoted = R.drawable.vote_grey;
										String secondRegionId = "0";
										String secondRegionVoteCount = "0";
										int secondRegionVoteIsVoted = R.drawable.vote_grey;
										String thirdRegionId = "0";
										String thirdRegionVoteCount = "0";
										int thirdRegionIsVoted = R.drawable.vote_grey;
										String fourthRegionId = "0";
										String fourthRegionVoteCount = "0";
										int fourthRegionIsVoted = R.drawable.vote_grey;
										String fifthRegionId = "0";
										String fifthRegionVoteCount = "0";
										int fifthRegionIsVoted = R.drawable.vote_grey;
										String sixthRegionId = "0";
										String sixthRegionVoteCount = "0";
										int sixthRegionIsVoted = R.drawable.vote_grey;
										JSONObject firstRegion = new JSONObject();
										JSONObject secondRegion = new JSONObject();
										JSONObject thirdRegion = new JSONObject();
										JSONObject fourthRegion = new JSONObject();
										JSONObject fifthRegion = new JSONObject();
										JSONObject sixthRegion = new JSONObject();
										String compId = response.optJSONObject("data").optString("competitionId");
										String time = global_one.getInstance().currentTime;	
										// Slot i takes the i-th selected id in tap order and finds
										// its region object by comparing the region's id string
										// with String.valueOf of the stored number. Each lookup
										// stops at the first match.
										for (int i = 0 ; i < 6; ++i)
										{
											if (i < selected_items_index.size())
											{
												for (int j =0  ; j < global_one.getInstance().individual_regions_for_drawer.length(); ++j){
													if (global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id").equals(String.valueOf(selected_items_index.get(i))))
													{
														if (i==0){
															firstRegionId = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
															firstRegion = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);	
														}
														else if (i==1){
															secondRegionId = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
															secondRegion = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
														}
														else if (i==2){
															thirdRegionId = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
															thirdRegion = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
														}
														if (i==3){
															fourthRegionId = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
															fourthRegion = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
														}
														else if (i==4){
															fifthRegionId = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
															fifthRegion = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
														}
														if (i==5){
															sixthRegionId = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
															sixthRegion = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
														}
														break;
													}
												}												
											}
											else // clear the ids of unused regions
											{
												// Slots past the selection keep their starting id
												// "0" and empty JSONObject. For example, with two
												// selections, i = 2 sets the ids of slots three to
												// six to "0".
												if (i == 2)
													thirdRegionId = fourthRegionId = fifthRegionId = sixthRegionId = "0";
												if (i == 3)
													fourthRegionId = fifthRegionId = sixthRegionId = "0";
												if (i == 4)
													fifthRegionId = sixthRegionId = "0";
											}
										}
										most_hyped_item item = new most_hyped_item(
												"0",
												compId,
												question,
												time,
												firstRegionId,
												firstRegionVoteCount,
												firstRegionIsVoted,
												secondRegionId,
												secondRegionVoteCount,
												secondRegionVoteIsVoted,
												thirdRegionId,
												thirdRegionVoteCount,
												thirdRegionIsVoted,
												fourthRegionId,
												fourthRegionVoteCount,
												fourthRegionIsVoted,
												fifthRegionId,
												fifthRegionVoteCount,
												fifthRegionIsVoted,
												sixthRegionId,
												sixthRegionVoteCount,
												sixthRegionIsVoted,
												firstRegion,
												secondRegion,
												thirdRegion,
												fourthRegion,
												fifthRegion,
												sixthRegion);
										// The row is appended only when a list exists, and
										// notifyDataSetChanged refreshes the adapter made in the
										// getCompetitions callback.
										if (global_one.getInstance().rowItemsMostHyped != null){
											global_one.getInstance().rowItemsMostHyped.add(item);
											global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
										}
										// Moves currentTime to this reply's server time for the
										// next competition created here.
										global_one.getInstance().currentTime = response.optString("currentDateTime");	
									}
								} else {
									// A reply without success "yes" re-enables done at full
									// opacity so the user can send again; the selection and
									// question stay as entered.
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									done.setClickable(true);
									done.setEnabled(true);
									done.animate().setDuration(100).alpha(1f);
									if (global_one.getInstance().bForAll != null){
										Toast toat = Toast.makeText(
												global_one.getInstance().bForAll,
												global_one.getInstance().somethingBadHappenedError,
												Toast.LENGTH_SHORT);
										toat.show();
									}
								}
							} catch (JSONException e) {
								// A reply missing required keys also re-enables done and stops the
								// spinner, with the generic error toast.
								e.printStackTrace();
								done.setClickable(true);
								done.setEnabled(true);
								done.animate().setDuration(100).alpha(1f);
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								if (global_one.getInstance().bForAll != null) {
									Toast toat = Toast.makeText(global_one.getInstance().bForAll,
											global_one.getInstance().somethingBadHappenedError,
											Toast.LENGTH_SHORT);
									toat.show();
								}
							} 
						}
					};
					Response.ErrorListener errorListener = new Response.ErrorListener() {
						public void onErrorResponse(VolleyError volleyError) {
							// Network failure re-enables done, stops the spinner and shows the
							// internet error toast.
							done.setClickable(true);
							done.setEnabled(true);
							done.animate().setDuration(100).alpha(1f);
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							if (global_one.getInstance().bForAll != null) {
								Toast toat = Toast.makeText(
										global_one.getInstance().bForAll,
										global_one.getInstance().internetError,
										Toast.LENGTH_SHORT);
								toat.show();
							}
						}
					};
					// Sends the ids in ascending numeric order without losing tap order. The list
					// is copied to tempi, the smallest id is moved into ids sizi times, then the
					// copy refills the emptied list. Example: taps [5, 2, 9] send ["2", "5", "9"]
					// and leave the list as [5, 2, 9].
					int sizi = selected_items_index.size();
					List<Integer> tempi = new ArrayList<Integer>();
					tempi.addAll(selected_items_index);
					JSONArray ids = new JSONArray();
					for (int i = 0 ; i < sizi  ; ++i)
					{
						// indexOf returns the first position of the minimum, so equal ids are
						// taken one at a time.
						int minIndex = selected_items_index.indexOf(Collections.min(selected_items_index));
						ids.put(String.valueOf(selected_items_index.get(minIndex)));
						selected_items_index.remove(minIndex);
					}
					selected_items_index.addAll(tempi);
					// Request body: sessionId, targetAction addCompetition, the sorted regionIds,
					// the trimmed question and the photo id as postId.
					JSONObject requestParams = new JSONObject();
					try {
						requestParams.put("sessionId",
								global_one.getInstance().session_id);
						requestParams.put("targetAction",
								"addCompetition");
						requestParams.put("regionIds",
								ids);
						requestParams.put("question",
								question_for_new_competition.getText().toString().trim());
						requestParams.put("postId",
								global_one.getInstance().idForCompetitionPhoto);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JsonObjectRequest request = new JsonObjectRequest(
							Request.Method.POST,
							global_one.getInstance().mainLink, requestParams, listener,
							errorListener);
					AppController.getInstance().addToRequestQueue(request,
							"json_obj_req_notifications_count");
				}
			}
		};
		done.setOnClickListener(done_listener);
		// Moves the drawer pager back to page 0.
		final View.OnClickListener go_to_trending_listener = new View.OnClickListener() {
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
			}
		};
	}
	/**
	 * Back always starts SplashScreen as a new activity and finishes this one, instead of the
	 * default back behaviour.
	 */
	@Override
	public void onBackPressed()
	{
		Intent i = new Intent(activity_most_hyped_for_GCM.this, SplashScreen.class);
		startActivity(i);
		finish();
	}
}

/*
 * Runs the competitions screen for one post. On creation it posts a getCompetitions request and
 * turns each returned competition with two to six regions into a most_hyped_item in the shared
 * global_one list and adapter. From regionsCount and the number of competitions it then chooses
 * whether the add button, the list or a "Not enough" prompt appears. The add button swaps the list
 * for a form whose tiles are crops of send_image_to_add_bubble, one per entry of
 * individual_regions_for_drawer. Tile taps toggle region ids in selected_items_index, and each tap
 * or question edit re-decides whether done is enabled. Done posts addCompetition and, on success,
 * inserts a local item at the top of the list.
 */
package com.example.bh;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is assigned in onCreateView and read by the listeners it installs, so nothing here
 * may be touched before that method has run. Much of the remaining state lives in the global_one
 * singleton, which the fragment both reads and replaces.
 */
public class fragment_most_hyped extends Fragment {
	/**
	 * Inflated layout. Several handlers look views up from it by id when they run instead of
	 * caching them, so those ids must stay inside this layout.
	 */
	View root = null;
	Animation.AnimationListener listener1 = null;
	/**
	 * Shared by the initial load and by the done click, so both requests restart the same spinner
	 * animation on loading.
	 */
	Animation rotation = null;
	ImageView loading = null;
	ImageView add_new_competition = null;
	ScrollView add_competition_container = null;
	Button done = null;
	/**
	 * Holds region ids parsed from the "id" field of individual_regions_for_drawer entries, not
	 * positions, in the order the tiles were tapped. The tile handlers keep it at six entries or
	 * fewer, and done treats two or more as a valid selection.
	 */
	List<Integer> selected_items_index = new ArrayList<Integer>();
	/**
	 * Row visibility is set per region count when the form opens: 2 or 3 regions hide lower_row,
	 * while 4 to 6 show it.
	 */
	LinearLayout upper_row = null;
	LinearLayout lower_row = null;
	/**
	 * Assigned here, but the tile handlers look these containers up again through their
	 * sliced_image_container parents. Their alpha of exactly 0 or 1 is what records whether a tile
	 * is selected.
	 */
	LinearLayout vote_container1 = null;
	LinearLayout vote_container2 = null;
	LinearLayout vote_container3 = null;
	LinearLayout vote_container4 = null;
	LinearLayout vote_container5 = null;
	LinearLayout vote_container6 = null;
	/**
	 * Message line under the tiles. Handlers reset its alpha to 0 to hide it and fade it to 1 to
	 * show "Already in competition" or "Select at least two" text.
	 */
	TextView select_more = null;
	TextView nothing_to_show = null;
	/**
	 * Shows how many characters remain out of 72, updated on every edit of the question.
	 */
	TextView question_counter = null;
	EditText question_for_new_competition = null;
	/**
	 * Tap targets of the form. Container k is bound to position k-1 of
	 * individual_regions_for_drawer, both for the crop it shows and for the id it adds or removes.
	 */
	LinearLayout sliced_image_container1 = null;
	LinearLayout sliced_image_container2 = null;
	LinearLayout sliced_image_container3 = null;
	LinearLayout sliced_image_container4 = null;
	LinearLayout sliced_image_container5 = null;
	LinearLayout sliced_image_container6 = null;
	/**
	 * Builds and wires the whole screen, starts the getCompetitions request and returns the root
	 * view right away. The request, the form handlers and done all complete later through
	 * callbacks.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // attaching here as well would add it twice.
        root = inflater.inflate(R.layout.fragment_most_hyped, container, false);
        loading = (ImageView) root.findViewById(R.id.loading);
        nothing_to_show = (TextView) root.findViewById(R.id.nothing_to_show);
        question_for_new_competition = (EditText) root.findViewById(R.id.title_for_most_hyped_competition);
        question_counter = (TextView) root.findViewById(R.id.question_counter);
        upper_row = (LinearLayout) root.findViewById(R.id.upper_row);
        lower_row = (LinearLayout) root.findViewById(R.id.lower_row);
        vote_container1 = (LinearLayout) root.findViewById(R.id.vote_container1);
        vote_container2 = (LinearLayout) root.findViewById(R.id.vote_container2);
        vote_container3 = (LinearLayout) root.findViewById(R.id.vote_container3);
        vote_container4 = (LinearLayout) root.findViewById(R.id.vote_container4);
        vote_container5 = (LinearLayout) root.findViewById(R.id.vote_container5);
        vote_container6 = (LinearLayout) root.findViewById(R.id.vote_container6);
        sliced_image_container1 = (LinearLayout) root.findViewById(R.id.sliced_image_container1);
        sliced_image_container2 = (LinearLayout) root.findViewById(R.id.sliced_image_container2);
        sliced_image_container3 = (LinearLayout) root.findViewById(R.id.sliced_image_container3);
        sliced_image_container4 = (LinearLayout) root.findViewById(R.id.sliced_image_container4);
        sliced_image_container5 = (LinearLayout) root.findViewById(R.id.sliced_image_container5);
        sliced_image_container6 = (LinearLayout) root.findViewById(R.id.sliced_image_container6);
        select_more = (TextView) root.findViewById(R.id.select_more);
        add_new_competition = (ImageView) root.findViewById(R.id.add_new_competition);
        add_competition_container = (ScrollView) root.findViewById(R.id.add_competition_container_scroll);
        done = (Button) root.findViewById(R.id.done);
        // The creation form and its done button stay hidden until add_new_competition is tapped.
        add_competition_container.setVisibility(View.GONE);
        done.setVisibility(View.GONE);
        listener1 = new Animation.AnimationListener() {
		    @Override
		    public void onAnimationStart(Animation arg0) {}
		    @Override
		    public void onAnimationRepeat(Animation arg0) {}
		    @Override
		    public void onAnimationEnd(Animation arg0) {}
		};
		// The animation is loaded with the context held in bForAll, not the fragment's own
		// context.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(listener1);
        // The spinner keeps rotating until one of the request callbacks below hides it and clears
        // the animation.
        loading.startAnimation(rotation);
        ((TextView) root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
        // Re-evaluates the done button after each question edit, combining the typed text with the
        // current tile selection.
        question_for_new_competition.addTextChangedListener(new TextWatcher() {
        		@Override
			public void afterTextChanged(Editable s) {
				// Counts raw characters including spaces, so typing "abc " shows 68 even though
				// the trimmed question is three long.
				String res = String.valueOf((72 - s.length()));
				question_counter.setText(res);
		    		// Only a blank question disables done here. A non-blank one enables it when
		    		// two or more regions are chosen and the set is not already a competition. In
		    		// any other case neither branch runs, and done keeps whatever state the last
		    		// tile tap gave it.
		    		if (s.toString().trim().length() == 0) {
		    			done.setAlpha(0.5f);
		    		    	done.setClickable(false);
		    		    	done.setEnabled(false);
		    		} else if (s.toString().trim().length() > 0 && selected_items_index != null 
		    				&& selected_items_index.size() >= 2 
		    				&& (!global_one.getInstance().isAlreadyInCompetition(
		    					global_one.getInstance().rowItemsMostHyped, selected_items_index))) {
		    			done.setAlpha(1f);
		    		    	done.setClickable(true);
		    		    	done.setEnabled(true);
		    		}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
		});
		// Stored on the singleton so the callbacks below and code elsewhere reach the same
		// ListView. Each new view creation replaces it.
		global_one.getInstance().listViewMostHyped = (ListView) root.findViewById(R.id.list_most_hyped);
		// Lets the list scroll without a surrounding pager stealing the gesture.
		global_one.getInstance().listViewMostHyped.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				   switch (action) 
				   {
				      case MotionEvent.ACTION_DOWN:
				         // Disallow viewpager to intercept touch events.
				    	  	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				    	  	break;

				      // Only ACTION_UP lifts the block. Other actions, including ACTION_CANCEL,
				      // leave the flag as the last DOWN or UP set it.
				      case MotionEvent.ACTION_UP:
				         // Allow viewpager to intercept touch events.
				    	  	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
				         break;
				   }

				   // Handle listview touch events.
				   v.onTouchEvent(event);
				   // The event is forwarded to the list by hand before true is returned, so the
				   // list still scrolls while the touch counts as consumed here.
				   return true;
			}
		});
        // Handles the getCompetitions reply. Volley delivers it on the main thread, so views are
        // updated directly.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
            		try {
					// getString throws JSONException when "success" is missing, which sends
					// control to the serverError catch below. Any value other than "yes" takes the
					// somethingBadHappenedError path.
					String success = response.getString("success");
					if (success.equals("yes")) {
						loading.setVisibility(View.GONE);
			            	loading.clearAnimation();
			            	// Saved so that a competition created later from this screen can be
			            	// stamped with the server's time instead of the device clock.
			            	global_one.getInstance().currentTime = response.optString("currentDateTime");
						// regionsCount arrives as a string and is parsed each time it is tested.
						// With 2 regions and no competitions yet, or with more than 2 regions and
						// some combination of them not yet a competition, the add button fades in
						// and the list is shown.
						if (response.optString("regionsCount") != null
								&& response.optString("regionsCount").length() > 0
								&& ((Integer.parseInt(response.optString("regionsCount")) == 2
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length() == 0)
								|| (Integer.parseInt(response.optString("regionsCount")) > 2
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length()
										< (1 << Integer.parseInt(response.optString("regionsCount")))
										- Integer.parseInt(response.optString("regionsCount")) - 1))) {
							// Because (1 << n) - n - 1 is 2^n − n − 1, the number of ways to
							// choose two or more of n regions, the test above asks whether some
							// such combination is still free. For n = 3 that is 8 − 3 − 1 = 4, so
							// 0 to 3 competitions land here. The add button is faded in only when
							// b is non-null.
							if (global_one.getInstance().b != null) {
								add_new_competition.setAlpha(0f);
								add_new_competition.setVisibility(View.VISIBLE);
								add_new_competition.animate().setDuration(300).setStartDelay(500).alpha(1f);
							}
							((TextView) root.findViewById(R.id.competitions_count)).setAlpha(0f);
							((TextView) root.findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
							((TextView) root.findViewById(R.id.competitions_count)).animate().setDuration(400).setStartDelay(500).alpha(1f);
							// The count label and the list fade in regardless of b, because only
							// the add button depends on it.
							global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
						} else if (response.optString("regionsCount") != null
								&& response.optString("regionsCount").length() > 0
								&& ((Integer.parseInt(response.optString("regionsCount")) == 2
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length() == 1)
								|| (Integer.parseInt(response.optString("regionsCount")) == 3
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length() == 4)
								|| (Integer.parseInt(response.optString("regionsCount")) == 4
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length() == 11)
								|| (Integer.parseInt(response.optString("regionsCount")) == 5
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length() == 26)
								|| (Integer.parseInt(response.optString("regionsCount")) == 6
									&& response.optJSONArray("data") != null
									&& response.optJSONArray("data").length() == 57))) {
							// This branch matches when every combination is taken, since 1, 4, 11,
							// 26 and 57 equal 2^n − n − 1 for n = 2 to 6. Alpha 0 makes the add
							// button invisible but leaves its visibility as it was. Counts above 6
							// have no case here, so a full set there falls to the prompt below.
							add_new_competition.setAlpha(0f);
							((TextView) root.findViewById(R.id.competitions_count)).setAlpha(0f);
							((TextView) root.findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
							((TextView) root.findViewById(R.id.competitions_count)).animate().setDuration(400).setStartDelay(500).alpha(1f);
							global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
						} else {
							// Reached when regionsCount is below 2, is absent, or fits neither
							// test above. The add button and list are removed, and the red
							// clickable prompt is put into nothing_to_show.
							add_new_competition.setVisibility(View.GONE);
							global_one.getInstance().listViewMostHyped.setVisibility(View.GONE);
							String text = "<font color=#999999>Not enough </font>"
							+ "<font color=#444444>Areas of interest</font>"
							+ " to start competition...</font>"
							+ "<font color=#fb3434>  Add now..." + "</font>";
							// A ClickableSpan only receives taps when the TextView has a
							// LinkMovementMethod, so this must be set for the prompt to react.
							nothing_to_show.setMovementMethod(LinkMovementMethod.getInstance());
							// BufferType.SPANNABLE makes getText return a Spannable, which the
							// cast on the next line depends on.
							nothing_to_show.setText(Html.fromHtml(text),
							                           TextView.BufferType.SPANNABLE);
							Spannable mySpannable = (Spannable) nothing_to_show.getText();
							ClickableSpan myClickableSpan = new ClickableSpan()
							{
								// Overrides the default link look: no underline, a bold version of
								// the current typeface, and the same red as the HTML font colour.
								@Override
								public void updateDrawState(TextPaint ds) 
								{
									super.updateDrawState(ds);
									ds.setUnderlineText(false);
									ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
									ds.setColor(0xFFfb3434);
								}
								@Override
								public void onClick(View widget)
								{
									global_one.getInstance().name_of_status_maker = global_one.getInstance().user_name_of_photo_sharer_for_comments;
									global_one.getInstance().b.adapter_func3();
								}
							};
							// The clickable range is fixed at character offsets 52 to 63 of the
							// text produced by Html.fromHtml. Editing any of the wording before
							// the red part moves which characters are clickable.
							mySpannable.setSpan(myClickableSpan, 52, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						// Unlike the optJSONArray checks above, getJSONArray throws JSONException
						// when "data" is absent, which ends in the serverError toast.
						int length = response.getJSONArray("data").length();
						// With zero competitions the label stays visible whichever branch ran. It
						// shows the "Not enough" prompt only when the else branch above set that
						// text.
						if (length > 0) {
							nothing_to_show.setVisibility(View.GONE);
						} else {
							nothing_to_show.setVisibility(View.VISIBLE);
						}
						((TextView) root.findViewById(R.id.competitions_count)).setText(String.valueOf(length));
						((TextView) root.findViewById(R.id.competitions_count)).setTypeface(global_one.getInstance().robotoBold);
						// A fresh list replaces the shared one on every successful load. The
						// adapter created below wraps this new list, and later inserts at position
						// 0 go into it.
						global_one.getInstance().rowItemsMostHyped = new ArrayList<most_hyped_item>();
						for (int i = 0; i < length; i++) {
							most_hyped_item item = null;
							// The number of regions in a competition decides which of the five
							// constructor shapes below is used.
							int total_regions = response.optJSONArray("data")
									.optJSONObject(i).optJSONArray("regions").length();
							// Each branch passes the question fields, then six id, votesCount and
							// drawable triples, then six region objects. Slots past the region
							// count get "0", "" and -1 and a null region, so a consumer must check
							// those before use.
							if (total_regions == 2) {
								// Grey by default. optBoolean yields false for a missing or
								// non-boolean "isVote", so only an explicit true switches a region
								// to the vote drawable.
								int first_drawable = R.drawable.vote_grey;
								int second_drawable = R.drawable.vote_grey;
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optBoolean("isVote")) {
									first_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optBoolean("isVote")) {
									second_drawable = R.drawable.vote;
								}
								item = new most_hyped_item(
										response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
										response.optJSONArray("data").optJSONObject(i).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optString("question"),
										response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("votesCount"),
										first_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("votesCount"),
										second_drawable,
										"0", "", -1,
										"0", "", -1,
										"0", "", -1, 
										"0", "", -1,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
										null, null, null, null);
							} else if (total_regions == 3) {
								int first_drawable = R.drawable.vote_grey;
								int second_drawable = R.drawable.vote_grey;
								int third_drawable = R.drawable.vote_grey;
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optBoolean("isVote")) {
									first_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optBoolean("isVote")) {
									second_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optBoolean("isVote")) {
									third_drawable = R.drawable.vote;
								}
								item = new most_hyped_item(
										response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
										response.optJSONArray("data").optJSONObject(i).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optString("question"),
										response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("votesCount"),
										first_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("votesCount"),
										second_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("votesCount"),
										third_drawable, 
										"0", "", -1,
										"0", "", -1,
										"0", "", -1,

										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
										null, null, null);
							} else if (total_regions == 4) {
								int first_drawable = R.drawable.vote_grey;
								int second_drawable = R.drawable.vote_grey;
								int third_drawable = R.drawable.vote_grey;
								int fourth_drawable = R.drawable.vote_grey;
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optBoolean("isVote")) {
									first_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optBoolean("isVote")) {
									second_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optBoolean("isVote")) {
									third_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optBoolean("isVote")) {
									fourth_drawable = R.drawable.vote;
								}
								item = new most_hyped_item(
										response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
										response.optJSONArray("data").optJSONObject(i).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optString("question"),
										response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("votesCount"),
										first_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("votesCount"),
										second_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("votesCount"),
										third_drawable, 
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optString("votesCount"),
										fourth_drawable,
										"0", "", -1,
										"0", "", -1,

										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
										null, null);
							} else if (total_regions == 5) {
								int first_drawable = R.drawable.vote_grey;
								int second_drawable = R.drawable.vote_grey;
								int third_drawable = R.drawable.vote_grey;
								int fourth_drawable = R.drawable.vote_grey;
								int fifth_drawable = R.drawable.vote_grey;
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optBoolean("isVote")) {
									first_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optBoolean("isVote")) {
									second_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optBoolean("isVote")) {
									third_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optBoolean("isVote")) {
									fourth_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(4).optBoolean("isVote")) {
									fifth_drawable = R.drawable.vote;
								}
								item = new most_hyped_item(
										response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
										response.optJSONArray("data").optJSONObject(i).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optString("question"),
										response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("votesCount"),
										first_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("votesCount"),
										second_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("votesCount"),
										third_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optString("votesCount"),
										fourth_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(4).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(4).optString("votesCount"),
										fifth_drawable, 
										"0", "", -1,

										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
										null);
							} else if (total_regions == 6) {
								int first_drawable = R.drawable.vote_grey;
								int second_drawable = R.drawable.vote_grey;
								int third_drawable = R.drawable.vote_grey;
								int fourth_drawable = R.drawable.vote_grey;
								int fifth_drawable = R.drawable.vote_grey;
								int sixth_drawable = R.drawable.vote_grey;
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optBoolean("isVote")) {
									first_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optBoolean("isVote")) {
									second_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optBoolean("isVote")) {
									third_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optBoolean("isVote")) {
									fourth_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(4).optBoolean("isVote")) {
									fifth_drawable = R.drawable.vote;
								}
								if (response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(5).optBoolean("isVote")) {
									sixth_drawable = R.drawable.vote;
								}
								item = new most_hyped_item(
										response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
										response.optJSONArray("data").optJSONObject(i).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optString("question"),
										response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(0).optString("votesCount"),
										first_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(1).optString("votesCount"),
										second_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(2).optString("votesCount"),
										third_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(3).optString("votesCount"),
										fourth_drawable,
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(4).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(4).optString("votesCount"),
										fifth_drawable, 
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(5).optString("id"),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions")
										.optJSONObject(5).optString("votesCount"),
										sixth_drawable,

										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
										response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5));
							} else {
								// Competitions with fewer than 2 or more than 6 regions are
								// dropped. In that case the list can hold fewer rows than the
								// competitions_count label shows.
								continue;
							}
							global_one.getInstance().rowItemsMostHyped.add(item);
						}
						// The adapter is only built when b is non-null, because b is passed to it
						// twice. Without it the list keeps no adapter, and adapterForMostHyped
						// keeps any earlier value.
						if (global_one.getInstance().b != null) {
							global_one.getInstance().adapterForMostHyped = new mostHypedAdapter(global_one.getInstance().b, 
				            		R.layout.most_hyped_item, global_one.getInstance().rowItemsMostHyped, global_one.getInstance().b);
							global_one.getInstance().listViewMostHyped.setAdapter(global_one.getInstance().adapterForMostHyped);
						}
					} else {
						// A reply that parsed but was not "yes" still stops the spinner, so the
						// screen never stays in a loading state.
						loading.setVisibility(View.GONE);
			        	loading.clearAnimation();
			        	if (global_one.getInstance().b != null) {
			        		Toast.makeText(global_one.getInstance().b, 
		        				global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
			        	}
					}
				} catch (JSONException e) {
					// Reached for a missing "success" or "data" key. The spinner is stopped and
					// the serverError text is shown.
					e.printStackTrace();
					loading.setVisibility(View.GONE);
		        	loading.clearAnimation();
		        	if (global_one.getInstance().b != null) {
		        		Toast.makeText(global_one.getInstance().b, 
	        				global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
		        	}
				}
            }
        };
        
        // Called by Volley for failed deliveries such as no connection, timeouts or error status
        // codes, all of which are reported with the internetError text.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            		loading.setVisibility(View.GONE);
            		loading.clearAnimation();
            		if (global_one.getInstance().b != null) {
	            		Toast.makeText(global_one.getInstance().b, 
		            		global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
            		}
            }
        };
        // The request names the action and the post whose competitions are wanted. postId comes
        // from idForCompetitionPhoto on the singleton.
        JSONObject requestParams = new JSONObject();
        try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "getCompetitions");
			requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // The reply is routed to the two listeners above. The same queue tag is used for the
        // addCompetition request further down.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				global_one.getInstance().mainLink, requestParams, listener, errorListener);
		
		// Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, 
			"json_obj_req_notifications_count");
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
				DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) ((RelativeLayout) global_one.getInstance()
					.view_pager_for_drawer.getParent()).getLayoutParams();
				head_params.setMargins(0, 0, 0, 0);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
				HeightAnimation heightAnim = new HeightAnimation((RelativeLayout) global_one.getInstance()
					.view_pager_for_drawer.getParent(), global_one.getInstance().view_pager_for_drawer.getHeight(),
					(int) (global_one.getInstance().device_height
					- global_one.getInstance().b.getActionBar().getHeight()
					- 48.0f * global_one.getInstance().device_density));
				heightAnim.setDuration(300);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).startAnimation(heightAnim);
			}
		};
		// Leaves the creation form and restores the list view.
		View.OnClickListener back_without_adding_competition_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visibility of the back arrow doubles as the "form is open" flag, so a tap
				// while it is hidden does nothing.
				if (((ImageView) root.findViewById(R.id.back)).getVisibility() != View.GONE) {
					((TextView) root.findViewById(R.id.title)).setText("Competitions");
					((ImageView) root.findViewById(R.id.back)).setVisibility(View.GONE);
					((TextView) root.findViewById(R.id.competitions_count)).setAlpha(0f);
					((TextView) root.findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
					((TextView) root.findViewById(R.id.competitions_count)).animate().setDuration(500).alpha(1f);
					// As on load, the add button only returns when b is non-null. The count label
					// and list come back unconditionally with a fade-in.
					if (global_one.getInstance().b != null) {
						add_new_competition.setAlpha(0f);
						add_new_competition.setVisibility(View.VISIBLE);
						add_new_competition.animate().setDuration(400).alpha(1f);
					}
					add_competition_container.setVisibility(View.GONE);
					done.setVisibility(View.GONE);
					global_one.getInstance().listViewMostHyped.setAlpha(0f);
					global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
					global_one.getInstance().listViewMostHyped.animate().setDuration(400).alpha(1f);
				}
			}
		};
		((RelativeLayout) root.findViewById(R.id.back_container)).setOnClickListener(back_without_adding_competition_listener);
		// Switches the screen into creation mode and fills the tiles with crops of the post image.
		View.OnClickListener add_new_competition_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TextView) root.findViewById(R.id.title)).setText("Start New Competition");
				((ImageView) root.findViewById(R.id.back)).setVisibility(View.VISIBLE);
				((TextView) root.findViewById(R.id.competitions_count)).setVisibility(View.GONE);
				// Neither selected_items_index nor the vote_container alphas are reset here, so a
				// selection made on an earlier visit to the form is still present.
				add_new_competition.setVisibility(View.GONE);
				add_competition_container.setVisibility(View.VISIBLE);
				done.setVisibility(View.VISIBLE);
				add_competition_container.setAlpha(0f);
				add_competition_container.animate().setDuration(500).alpha(1f);
				// Done starts disabled at half alpha, so the user must pick regions and type a
				// question before it responds.
				done.setClickable(false);
				done.setEnabled(false);
				done.setAlpha(0f);
				done.animate().setDuration(500).alpha(0.5f);
				try {
					// The region count comes from individual_regions_for_drawer, the same array
					// the tile handlers read ids from.
					int length = global_one.getInstance().individual_regions_for_drawer.length();
					// Only hiding is done here. A container hidden for a smaller count is not made
					// visible again by this method if the count later grows.
					if (length == 2) {
						lower_row.setVisibility(View.GONE);
						sliced_image_container3.setVisibility(View.GONE);
					} else if (length == 3) {
						lower_row.setVisibility(View.GONE);
					} else if (length == 4) {
						lower_row.setVisibility(View.VISIBLE);
						sliced_image_container5.setVisibility(View.GONE);
						sliced_image_container6.setVisibility(View.GONE);
					} else if (length == 5) {
						lower_row.setVisibility(View.VISIBLE);
						sliced_image_container6.setVisibility(View.GONE);
					} else if (length == 6) {
						lower_row.setVisibility(View.VISIBLE);
					}
					// One crop per region; any region past the sixth is cropped but has no tile to
					// receive it.
					for (int i = 0; i < length; i++) {
						// The drawable of send_image_to_add_bubble must be a BitmapDrawable, or
						// this cast fails.
						Bitmap bit1 = ((BitmapDrawable) global_one.getInstance()
							.send_image_to_add_bubble.getDrawable()).getBitmap();
						// Server coordinates are scaled by ratio_for_server to view space, then by
						// bitmap size over view size to bitmap pixels. For example, x = "100",
						// ratio 2, view width 500 and bitmap width 1000 give 100 × 2 / 500 × 1000
						// = 400.
						int receiver_x = (int) (((Float.parseFloat(
							global_one.getInstance().individual_regions_for_drawer.getJSONObject(i)
							.optString("x")
							) * global_one.getInstance().ratio_for_server) + (0.0f)) 
							/ global_one.getInstance().send_image_to_add_bubble.getWidth()
							* bit1.getWidth());
						int receiver_y = (int) (((Float.parseFloat(
							global_one.getInstance().individual_regions_for_drawer.getJSONObject(i)
							.optString("y")) * global_one.getInstance().ratio_for_server) + (0.0f))
							/ global_one.getInstance().send_image_to_add_bubble.getHeight()
							* bit1.getHeight());
						// The region's "length" is used as the crop's horizontal size, scaled by
						// the widths, and the next value "width" is used as its vertical size,
						// scaled by the heights.
						int receiver_length = (int) (((Float.parseFloat(
							global_one.getInstance().individual_regions_for_drawer.getJSONObject(i)
							.optString("length"))
							* global_one.getInstance().ratio_for_server) - (0.0f))
							/ global_one.getInstance().send_image_to_add_bubble.getWidth()
							* bit1.getWidth() * 1.0f);
						int receiver_width = (int) (((Float.parseFloat(
							global_one.getInstance().individual_regions_for_drawer.getJSONObject(i)
							.optString("width")) * global_one.getInstance().ratio_for_server) - (0.0f))
							/ global_one.getInstance().send_image_to_add_bubble.getHeight()
							* bit1.getHeight() * 1.0f);
						// createBitmap requires x + length and y + width to fit inside bit1 and
						// both sizes to be positive. Only JSONException is caught below, so other
						// exceptions from here are not handled by this method.
						Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length,
								receiver_width);
						// Position i goes into tile i + 1; the tiles' click handlers rely on this
						// same mapping when they read ids.
						if (i == 0) {
							((ImageView) sliced_image_container1.findViewById(R.id.sliced_image1)).
							setImageBitmap(result);
						} else if(i == 1) {
							((ImageView) sliced_image_container2.findViewById(R.id.sliced_image2)).
							setImageBitmap(result);
						} else if(i == 2) {
							((ImageView) sliced_image_container3.findViewById(R.id.sliced_image3)).
							setImageBitmap(result);
						} else if(i == 3) {
							((ImageView) sliced_image_container4.findViewById(R.id.sliced_image4)).
							setImageBitmap(result);
						} else if(i == 4) {
							((ImageView) sliced_image_container5.findViewById(R.id.sliced_image5)).
							setImageBitmap(result);
						} else if(i == 5) {
							((ImageView) sliced_image_container6.findViewById(R.id.sliced_image6)).
							setImageBitmap(result);
						}
					}
				} catch (JSONException e) {
					// A JSONException from getJSONObject stops the loop, so tiles after the
					// failing region keep their previous images.
					e.printStackTrace();
				}
			}
		};
		add_new_competition.setOnClickListener(add_new_competition_listener);
		
		// Even an empty listener makes the container clickable, so taps on its background are
		// taken by it and not passed to views behind it.
		View.OnClickListener add_competition_container_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
		add_competition_container.setOnClickListener(add_competition_container_listener);
		
		// Toggles region position 0 in and out of the selection, then re-decides the done button
		// and the message.
		sliced_image_container1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Selection is read from the check-mark alpha. A tap during the 300 ms fade sees
				// an alpha strictly between 0 and 1 and changes nothing, though the checks below
				// still run.
				if (((LinearLayout) sliced_image_container1.findViewById(R.id.vote_container1)).getAlpha() == 0.0f) {
					((LinearLayout) sliced_image_container1.findViewById(R.id.vote_container1)).
						animate().setDuration(300).alpha(1f);
					// With six tiles the list cannot exceed six anyway. Beyond the cap the check
					// mark still appears but no id is added.
					if (selected_items_index.size() < 6) {
						selected_items_index.add(Integer.parseInt(global_one.getInstance().
							individual_regions_for_drawer.optJSONObject(0).optString("id")));
					}
				} else if (((LinearLayout) sliced_image_container1.findViewById(R.id.vote_container1)).
						getAlpha() == 1.0f) {
					((LinearLayout) sliced_image_container1.findViewById(R.id.vote_container1)).
						animate().setDuration(300).alpha(0f);
					// Integer.parseInt returns an int, so == unboxes and compares values.
					// remove(i) takes the int overload and removes by position, which is why the
					// loop breaks right after.
					for (int i = 0; i < selected_items_index.size(); i++) {
						if (selected_items_index.get(i) == Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(0).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
				}
				// Fewer than two regions always disables done and hides the message, whatever the
				// question holds.
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
		    			done.animate().setDuration(200).alpha(0.5f);
				} else {
					// isAlreadyInCompetition is asked about the current selection against the
					// loaded competitions. The first branch enables done only for a non-blank
					// question and an unused set.
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (!inCompetition && question_for_new_competition.getText().toString().trim().length() 
							> 0) {
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 && inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 &&  !inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
					} else {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					}
				}
			}
		});
		// Same toggle and checks as the first tile, but bound to region position 1. It also hides
		// select_more before anything else.
		sliced_image_container2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout) sliced_image_container2.findViewById(R.id.vote_container2)).getAlpha() == 0.0f) {
					((LinearLayout) sliced_image_container2.findViewById(R.id.vote_container2)).
						animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6) {
						selected_items_index.add(Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(1).optString("id")));
					}
				} else if (((LinearLayout) sliced_image_container2.findViewById(R.id.vote_container2)).
						getAlpha() == 1.0f) {
					((LinearLayout) sliced_image_container2.findViewById(R.id.vote_container2)).
						animate().setDuration(300).alpha(0f);
					for (int i = 0; i < selected_items_index.size(); i++) {
						// The id is re-read from position 1 on every comparison, so the removal
						// matches the value the add branch stored for this tile.
						if (selected_items_index.get(i) == Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(1).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
		    			done.animate().setDuration(200).alpha(0.5f);
				} else {
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (!inCompetition && question_for_new_competition.getText().toString().trim().length() 
							> 0) {
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 && inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 &&  !inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
					} else {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle as the first tile, bound to region position 2. The layout hides it when only
		// two regions exist.
		sliced_image_container3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout) sliced_image_container3.findViewById(R.id.vote_container3)).getAlpha() == 0.0f) {
					((LinearLayout) sliced_image_container3.findViewById(R.id.vote_container3)).
						animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6) {
						selected_items_index.add(Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(2).optString("id")));
					}
				} else if (((LinearLayout) sliced_image_container3.findViewById(R.id.vote_container3)).
						getAlpha() == 1.0f) {
					((LinearLayout) sliced_image_container3.findViewById(R.id.vote_container3)).
						animate().setDuration(300).alpha(0f);
					for (int i = 0; i < selected_items_index.size(); i++) {
						if (selected_items_index.get(i) == Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(2).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
		    			done.animate().setDuration(200).alpha(0.5f);
				} else {
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (!inCompetition && question_for_new_competition.getText().toString().trim().length() 
							> 0) {
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 && inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 &&  !inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
					} else {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle as the first tile, bound to region position 3. Its tile sits in lower_row,
		// which is shown only for four or more regions.
		sliced_image_container4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout) sliced_image_container4.findViewById(R.id.vote_container4)).getAlpha() == 0.0f) {
					((LinearLayout) sliced_image_container4.findViewById(R.id.vote_container4)).
						animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6) {
						selected_items_index.add(Integer.parseInt(global_one.getInstance().
							individual_regions_for_drawer.optJSONObject(3).optString("id")));
					}
				} else if (((LinearLayout) sliced_image_container4.findViewById(R.id.vote_container4)).
						getAlpha() == 1.0f) {
					((LinearLayout) sliced_image_container4.findViewById(R.id.vote_container4)).
						animate().setDuration(300).alpha(0f);
					for (int i = 0; i < selected_items_index.size(); i++) {
						if (selected_items_index.get(i) == Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(3).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
		    			done.animate().setDuration(200).alpha(0.5f);
				} else {
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (!inCompetition && question_for_new_competition.getText().toString().trim().length() 
							> 0) {
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 && inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 &&  !inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
					} else {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle as the first tile, bound to region position 4. It is hidden when there are
		// fewer than five regions.
		sliced_image_container5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout) sliced_image_container5.findViewById(R.id.vote_container5)).getAlpha() == 0.0f) {
					((LinearLayout) sliced_image_container5.findViewById(R.id.vote_container5)).
						animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6) {
						selected_items_index.add(Integer.parseInt(global_one.getInstance().
							individual_regions_for_drawer.optJSONObject(4).optString("id")));
					}
				} else if (((LinearLayout) sliced_image_container5.findViewById(R.id.vote_container5)).
						getAlpha() == 1.0f) {
					((LinearLayout) sliced_image_container5.findViewById(R.id.vote_container5)).
						animate().setDuration(300).alpha(0f);
					for (int i = 0; i < selected_items_index.size(); i++) {
						if (selected_items_index.get(i) == Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(4).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
		    			done.animate().setDuration(200).alpha(0.5f);
				} else {
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (!inCompetition && question_for_new_competition.getText().toString().trim().length() 
							> 0) {
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 && inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 &&  !inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
					} else {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Same toggle as the first tile, bound to region position 5. It is reachable only when six
		// regions exist.
		sliced_image_container6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				select_more.setAlpha(0f);
				if (((LinearLayout) sliced_image_container6.findViewById(R.id.vote_container6)).getAlpha() == 0.0f) {
					((LinearLayout) sliced_image_container6.findViewById(R.id.vote_container6)).
						animate().setDuration(300).alpha(1f);
					if (selected_items_index.size() < 6) {
						selected_items_index.add(Integer.parseInt(global_one.getInstance().
							individual_regions_for_drawer.optJSONObject(5).optString("id")));
					}
				} else if (((LinearLayout) sliced_image_container6.findViewById(R.id.vote_container6)).
						getAlpha() == 1.0f) {
					((LinearLayout) sliced_image_container6.findViewById(R.id.vote_container6)).
						animate().setDuration(300).alpha(0f);
					for (int i = 0; i < selected_items_index.size(); i++) {
						if (selected_items_index.get(i) == Integer.parseInt(
							global_one.getInstance().individual_regions_for_drawer.
							optJSONObject(5).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
				}
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					done.setClickable(false);
					done.setEnabled(false);
		    			done.animate().setDuration(200).alpha(0.5f);
				} else {
					boolean inCompetition = global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index);
					if (!inCompetition && question_for_new_competition.getText().toString().trim().length() 
							> 0) {
						select_more.setAlpha(0f);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 && inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0 &&  !inCompetition) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
					} else if (question_for_new_competition.getText().toString().trim().length() 
							== 0) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
					} else {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(200).alpha(1f);
					}
				}
			}
		});
		// Validates the selection again, since done can still be tapped while its enabled state
		// lags behind edits, then sends addCompetition.
		View.OnClickListener done_listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Captured now and used by the success callback as the new item's question, so
				// edits made while the request is in flight do not change it.
				String question_for_new = question_for_new_competition.getText().toString().trim();
				// The checks run in order: too few regions first, then a duplicate set, and only
				// then the request.
				if (selected_items_index.size() <= 1) {
					select_more.setAlpha(0f);
					select_more.setText("Select at least two images for competition...");
					select_more.animate().setDuration(300).alpha(1f);
				} else if (global_one.getInstance().isAlreadyInCompetition(
					global_one.getInstance().rowItemsMostHyped, selected_items_index)) {
					select_more.setAlpha(0f);
					select_more.setText("Already in competition...Select again please!");
					select_more.animate().setDuration(300).alpha(1f);
				} else {
					// Done is disabled during the request to block a second submission. Each
					// failure path below re-enables it so the user can retry.
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(300).alpha(0.5f);
					loading.setAlpha(0.9f);
					loading.setVisibility(View.VISIBLE);
					loading.startAnimation(rotation);
					// Handles the addCompetition reply, updating the list locally instead of
					// fetching all competitions again.
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			            @Override
			            public void onResponse(JSONObject response) {
			            		try {
							String success = response.getString("success");
							if (success.equals("yes")) {
								loading.setVisibility(View.GONE);
					            	loading.clearAnimation();
					            	global_one.getInstance().currentTime = response.optString("currentDateTime");
								global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
								add_competition_container.setVisibility(View.GONE);
								done.setVisibility(View.GONE);
								// The local update only happens while the form is still open. If
								// the user pressed back before the reply arrived, the server has
								// the competition but neither the list nor the counts change here.
								if (((ImageView) root.findViewById(R.id.back)).getVisibility() != View.GONE) {
									((TextView) root.findViewById(R.id.title)).setText("Competitions");
									((ImageView) root.findViewById(R.id.back)).setVisibility(View.GONE);
									// Assumes competitions_count holds the plain integer written
									// by the load handler. For example, "3" becomes "4".
									int countiii = Integer.parseInt(
										((TextView) root.findViewById(R.id.competitions_count)).getText().toString()
										);
									countiii++;
									((TextView) root.findViewById(R.id.competitions_count)).setText(String.valueOf(countiii));
									((TextView) root.findViewById(R.id.competitions_count)).setAlpha(0f);
									((TextView) root.findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
									((TextView) root.findViewById(R.id.competitions_count)).animate().setDuration(500).alpha(1f);
									if (global_one.getInstance().b != null) {
										add_new_competition.setAlpha(0f);
										add_new_competition.setVisibility(View.VISIBLE);
										add_new_competition.animate().setDuration(400).alpha(1f);
									}
									add_competition_container.setVisibility(View.GONE);
									done.setVisibility(View.GONE);
									global_one.getInstance().listViewMostHyped.setAlpha(0f);
									global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
									global_one.getInstance().listViewMostHyped.animate().setDuration(200).alpha(1f);
									// The new item starts with comment count "0", every vote count
									// at "0" and every drawable grey, since nobody has voted yet.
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
									// Unused slots end up as empty JSONObjects here, whereas the
									// load path passes null for them; code reading the region
									// slots meets both forms.
									JSONObject firstRegion = new JSONObject();
									JSONObject secondRegion = new JSONObject();
									JSONObject thirdRegion = new JSONObject();
									JSONObject fourthRegion = new JSONObject();
									JSONObject fifthRegion = new JSONObject();
									JSONObject sixthRegion = new JSONObject();
									// The server's competitionId becomes the item id, and the time
									// saved from this reply becomes its dateTime.
									String compId = response.optJSONObject("data").optString("competitionId");
									String time = global_one.getInstance().currentTime;
									// Slot i is filled from the i-th selected id, in tap order.
									// This list is read when the reply arrives, not when done was
									// tapped, so taps made meanwhile change what is stored.
									for (int i = 0; i < 6; i++) {
										if (i < selected_items_index.size()) {
											for (int j = 0; j < global_one.getInstance()
												.individual_regions_for_drawer.length(); j++) {
												// Ids are compared as strings, so the Integer from
												// the selection is turned back into text to match
												// the raw "id" field.
												if (global_one.getInstance()
													.individual_regions_for_drawer.optJSONObject(j)
													.optString("id")
													.equals(String.valueOf(selected_items_index.get(i)))) {
													if (i == 0) {
														firstRegionId = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j)
															.optString("id");
														firstRegion = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j);
													} else if (i == 1) {
														secondRegionId = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j)
															.optString("id");
														secondRegion = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j);
													} else if (i == 2) {
														thirdRegionId = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j)
															.optString("id");
														thirdRegion = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j);
													}
													if (i == 3) {
														fourthRegionId = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j)
															.optString("id");
														fourthRegion = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j);
													} else if (i == 4) {
														fifthRegionId = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j)
															.optString("id");
														fifthRegion = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j);
													}
													if (i == 5) {
														sixthRegionId = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j)
															.optString("id");
														sixthRegion = global_one.getInstance()
															.individual_regions_for_drawer.optJSONObject(j);
													}
													// Stops at the first region with a matching id. A
													// selected id with no match leaves that slot at "0"
													// with an empty region.
													break;
												}
											}
										} else {
											// Slots past the selection keep the "0" ids they were
											// given when declared.
											if (i == 2) {
												thirdRegionId = "0";
												fourthRegionId = "0";
												fifthRegionId = "0";
												sixthRegionId = "0";
											}
											if (i == 3) {
												fourthRegionId = "0";
												fifthRegionId = "0";
												sixthRegionId = "0";
											}
											if (i == 4) {
												fifthRegionId = "0";
												sixthRegionId = "0";
											}
											if (i == 5) {
												sixthRegionId = "0";
											}
										}
									}
									most_hyped_item item = 
									new most_hyped_item("0",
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
									// Inserting at position 0 puts the new competition at the top.
									// notifyDataSetChanged uses the adapter created during the
									// load, which wraps this same list.
									if (global_one.getInstance().rowItemsMostHyped != null) {
										global_one.getInstance().rowItemsMostHyped.add(0, item);
										global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
										if ((TextView) root.findViewById(R.id.nothing_to_show) != null) {
											((TextView) root.findViewById(R.id.nothing_to_show)).setVisibility(View.GONE);
										}
									}
									// The photo id and 0 are handed to the singleton so that
									// copies of this post's competition count held elsewhere can
									// be refreshed.
									global_one.getInstance().updatingCompetitionCountEveryWhere(
										global_one.getInstance().idForCompetitionPhoto,
										0
									);
									// When another competitions_count label is on screen, found
									// through the parent of notificationContainer, it is also
									// incremented by one. in_individual, a back stack entry count
									// above 0 and a non-null container are all required.
									if (global_one.getInstance().in_individual && global_one.getInstance().
										b.total_back_entries() > 0 
										&& global_one.getInstance().notificationContainer != null) {
										TextView comCount = null;
										FrameLayout fll = (FrameLayout) global_one.getInstance()
											.notificationContainer.getParent();
										if (fll != null) {
											comCount = (TextView) fll.findViewById(R.id.competitions_count);
										}
										if (comCount != null) {
											comCount.setText(String.valueOf(Integer.parseInt
												(comCount.getText().toString()) + 1));
										}
									}
								}
							} else {
								// A reply that is not "yes" puts done back to full alpha and
								// enabled, so the same selection can be resent.
								loading.setVisibility(View.GONE);
					        	loading.clearAnimation();
					        	done.setClickable(true);
					    		done.setEnabled(true);
					    		done.animate().setDuration(100).alpha(1f);
					        	if (global_one.getInstance().b != null) {
					        		Toast.makeText(global_one.getInstance().b, 
					        				global_one.getInstance().somethingBadHappenedError,
					        				Toast.LENGTH_SHORT).show();
					        	}
							}
						} catch (JSONException e) {
							// A reply without "success" is handled like any other failure: done is
							// restored and the spinner is stopped.
							e.printStackTrace();
							done.setClickable(true);
				    			done.setEnabled(true);
				    			done.animate().setDuration(100).alpha(1f);
				    			loading.setVisibility(View.GONE);
				    			loading.clearAnimation();
				    			if (global_one.getInstance().b != null) {
								Toast.makeText(global_one.getInstance().b, 
									global_one.getInstance().somethingBadHappenedError, 
									Toast.LENGTH_SHORT).show();
				    			}
						}
			            }
				        };
				        
				        // Network failures for addCompetition restore done and report the
				        // internetError text.
				        Response.ErrorListener errorListener = new Response.ErrorListener() {
				            @Override
				            public void onErrorResponse(VolleyError volleyError) {
				            	done.setClickable(true);
				            	done.setEnabled(true);
				            	done.animate().setDuration(100).alpha(1f);
				            	loading.setVisibility(View.GONE);
				            	loading.clearAnimation();
				            	if (global_one.getInstance().b != null) {
				            		Toast.makeText(global_one.getInstance().b, 
					            		global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
				            	}
				            }
				        };
				        // Send the selected region ids in ascending order, then restore the selection
				        int sizi = selected_items_index.size();
				        // For example, a selection of [7, 3, 5] sends ["3", "5", "7"]. tempi holds
				        // a copy so the selection can be rebuilt in its tap order once the sort
				        // has emptied it.
				        List<Integer> tempi = new ArrayList<Integer>();
				        tempi.addAll(selected_items_index);
				        JSONArray ids = new JSONArray();
				        for (int i = 0; i < sizi; i++) {
				        		// A selection sort that drains the list: each pass removes the
				        		// current minimum by its position. Duplicate ids would each be
				        		// sent, since every copy is picked in turn.
				        		int minIndex = selected_items_index.indexOf(Collections.min(
				        			selected_items_index));
				        		ids.put(String.valueOf(selected_items_index.get(minIndex)));
				        		selected_items_index.remove(minIndex);
					}
				        // The list is emptied by the loop and refilled here, so the response
				        // handler later sees the original tap order.
				        selected_items_index.addAll(tempi);
				        JSONObject requestParams = new JSONObject();
				        try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "addCompetition");
							// The region ids go as an array of strings, and the question is
							// trimmed again at send time.
							requestParams.put("regionIds", ids);
							requestParams.put("question", question_for_new_competition.
								getText().toString().trim());
							requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
						} catch (JSONException e) {
							e.printStackTrace();
						}
				        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
							global_one.getInstance().mainLink, requestParams, listener, errorListener);
						
						// Adding request to request queue
				        AppController.getInstance().addToRequestQueue(request, 
							"json_obj_req_notifications_count");
				}
			}
		};
		// All form listeners are now wired. The back and add handlers switch between the list and
		// the form.
		done.setOnClickListener(done_listener);
		View.OnClickListener go_to_view_pager_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
			}
		};
		return root;
	}
	private class changeHeightWithAnimation extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			Animation a = new HeightAnimation(global_one.getInstance().
					view_pager_for_drawer, global_one.getInstance().view_pager_for_drawer.getHeight(),
					860);
			a.setDuration(1000);
			return null;
		}
	}
	/**
	 * Grows the view from height 0 toward 860 px over the animation, then hands its height back to
	 * WRAP_CONTENT on the last frame.
	 */
	public static void expand(final View v) {
	    // Measures with raw MATCH_PARENT and WRAP_CONTENT constants instead of MeasureSpec values.
	    // The measured size is not read afterwards.
	    v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    // This height holds only until the first animation frame, which replaces it with 860 ×
	    // interpolatedTime.
	    v.getLayoutParams().height = 720;
	    v.setVisibility(View.VISIBLE);
	    Animation a = new Animation()
	    {
	        @Override
	        protected void applyTransformation(float interpolatedTime, Transformation t) {
	            // At interpolatedTime 0.5 the height is 430 px. Only the final frame, exactly 1,
	            // switches to WRAP_CONTENT, so the end size is whatever the content needs and may
	            // differ from 860.
	            v.getLayoutParams().height = interpolatedTime == 1
	                    ? ViewGroup.LayoutParams.WRAP_CONTENT
	                    : (int)(860 * interpolatedTime);
	            v.requestLayout();
	        }

	        @Override
	        public boolean willChangeBounds() {
	            return true;
	        }
	    };

	    // 1dp/ms
	    a.setDuration((int)(860 / v.getContext().getResources().getDisplayMetrics().density));
	    // With density 2 the duration is 860 / 2 = 430 ms. startAnimation runs it on the view's
	    // next frames.
	    v.startAnimation(a);
	}
}

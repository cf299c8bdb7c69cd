/*
 * Shows the competitions attached to one post image and lets the user create a new one from that
 * image's regions. Picasso loads the image into a Target, and only when the bitmap arrives does
 * the fragment POST a getCompetitions request. The response is turned into most_hyped_item entries
 * in the shared global_one list, and regionsCount together with the entry count decides whether
 * the add button appears. Tapping add crops each region of the loaded bitmap into up to six tiles.
 * Tapping tiles toggles region ids in selected_items_index, and done POSTs addCompetition with
 * those ids sorted, then appends the new item locally. Most cross-screen state lives on the
 * global_one singleton.
 */
package com.example.bh;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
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
 * A support-library Fragment whose whole UI is built in onCreateView. The fields below are view
 * references filled there and read later by the anonymous listeners, so they hold values only
 * after onCreateView has run.
 */
public class fragment_most_hyped_for_notification extends Fragment {
	
	/**
	 * Inflated layout root. Several listeners look views up on it at click time instead of keeping
	 * their own fields.
	 */
	View root = null;
	Animation.AnimationListener listener1 = null;
	/**
	 * Spinner animation loaded once in onCreateView. The done listener restarts it on the loading
	 * view while addCompetition is in flight.
	 */
	Animation rotation = null;
	ImageView loading = null;
	ImageView add_new_competition = null;
	ScrollView add_competition_container = null;
	/**
	 * Held in a field so the Target stays strongly reachable while the load runs, because Picasso
	 * keeps only a weak reference to targets.
	 */
	Target loadtarget = null;
	Button done = null;
	/**
	 * Region ids the user has selected, in tap order, each parsed from a region's id string. Tile
	 * listeners add and remove entries and cap the list at six. The text watcher, the tile
	 * listeners and the done listener all test its size, with two as the minimum for a
	 * competition.
	 */
	List<Integer> selected_items_index = new ArrayList<Integer>();
	/**
	 * Tile rows. The add listener hides lower_row when the drawer holds two or three regions and
	 * shows it for four to six.
	 */
	LinearLayout upper_row = null;
	LinearLayout lower_row = null;
	/**
	 * Vote overlays, one per tile. The tile listeners read their alpha, 0 or 1, as the selected
	 * flag, but they look the overlays up by id inside each tile rather than through these fields.
	 */
	LinearLayout vote_container1 = null;
	LinearLayout vote_container2 = null;
	LinearLayout vote_container3 = null;
	LinearLayout vote_container4 = null;
	LinearLayout vote_container5 = null;
	LinearLayout vote_container6 = null;
	/**
	 * Hint line under the tiles. Listeners fade it in with a two-image or already-in-competition
	 * message and set alpha 0 to hide it.
	 */
	TextView select_more = null;
	/**
	 * Empty-state text. Its visibility follows the number of entries returned by getCompetitions.
	 */
	TextView nothing_to_show = null;
	/**
	 * Shows how many of the 72 characters are left in the question field.
	 */
	TextView question_counter = null;
	EditText question_for_new_competition = null;
	/**
	 * Tile k shows the crop of region k-1 from the loaded image, and clicking it toggles that
	 * region in selected_items_index.
	 */
	LinearLayout sliced_image_container1 = null;
	LinearLayout sliced_image_container2 = null;
	LinearLayout sliced_image_container3 = null;
	LinearLayout sliced_image_container4 = null;
	LinearLayout sliced_image_container5 = null;
	LinearLayout sliced_image_container6 = null;
	RelativeLayout the_bossi = null;
	/**
	 * Square image view holding the post bitmap. The same view is stored in
	 * global_one.send_image_to_add_bubble, and the add listener reads the bitmap to crop from
	 * there.
	 */
	ImageView send_image_wala = null;
	
	/**
	 * Builds the screen, wires the listeners, starts the image load and returns the inflated root.
	 * Nothing is fetched from the server directly here. The getCompetitions request is sent from
	 * the Picasso Target once the bitmap loads, so a failed image load means no competitions are
	 * requested.
	 */
	@Override 
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself. Passing true would make that later attach fail, since the view would
		// already have a parent.
		root = inflater.inflate(R.layout.fragment_most_hyped_for_notification,container, false);
		
		// Each lookup assumes the id exists in this layout. A missing id yields null here and a
		// NullPointerException at the first use.
		loading = (ImageView)root.findViewById(R.id.loading);
		the_bossi = (RelativeLayout)root.findViewById(R.id.the_bossi);
		// A do-nothing OnClickListener still makes the view clickable, so taps on it are consumed
		// instead of reaching views behind it.
		the_bossi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            }
        });
		send_image_wala = (ImageView)root.findViewById(R.id.send_image_wala);
		nothing_to_show = (TextView)root.findViewById(R.id.nothing_to_show);
		question_for_new_competition = (EditText)root.findViewById(R.id.title_for_most_hyped_competition);
		question_counter = (TextView)root.findViewById(R.id.question_counter);
		upper_row = (LinearLayout)root.findViewById(R.id.upper_row);
		lower_row = (LinearLayout)root.findViewById(R.id.lower_row);
		vote_container1 = (LinearLayout)root.findViewById(R.id.vote_container1);
		vote_container2 = (LinearLayout)root.findViewById(R.id.vote_container2);
		vote_container3 = (LinearLayout)root.findViewById(R.id.vote_container3);
		vote_container4 = (LinearLayout)root.findViewById(R.id.vote_container4);
		vote_container5 = (LinearLayout)root.findViewById(R.id.vote_container5);
		vote_container6 = (LinearLayout)root.findViewById(R.id.vote_container6);
		sliced_image_container1 = (LinearLayout)root.findViewById(R.id.sliced_image_container1);
		sliced_image_container2 = (LinearLayout)root.findViewById(R.id.sliced_image_container2);
		sliced_image_container3 = (LinearLayout)root.findViewById(R.id.sliced_image_container3);
		sliced_image_container4 = (LinearLayout)root.findViewById(R.id.sliced_image_container4);
		sliced_image_container5 = (LinearLayout)root.findViewById(R.id.sliced_image_container5);
		sliced_image_container6 = (LinearLayout)root.findViewById(R.id.sliced_image_container6);
		select_more = (TextView)root.findViewById(R.id.select_more);
		add_new_competition = (ImageView)root.findViewById(R.id.add_new_competition);
		add_competition_container = (ScrollView)root.findViewById(R.id.add_competition_container_scroll);
		done = (Button)root.findViewById(R.id.done);
		// The creation form and its done button start hidden, and the add listener reveals them.
		add_competition_container.setVisibility(View.GONE);
		done.setVisibility(View.GONE);
		
		// All callbacks are empty, so attaching this to rotation does not change how the spinner
		// behaves.
		listener1 = new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        };
        
        // bigActivity from the singleton is the Context here, so it must already be set when this
        // view is created. loadAnimation reads resources from it and fails on null.
        rotation = AnimationUtils.loadAnimation(global_one.getInstance().bigActivity, R.anim.rotation);
        rotation.setAnimationListener(listener1);
        // The spinner keeps turning until the image fails, or a getCompetitions response or error
        // arrives. Each of those paths clears it.
        loading.startAnimation(rotation);
		
		((TextView)root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
		
		// Keeps the remaining-character counter current. It can also enable done when a question
		// is typed while a valid selection already exists.
		question_for_new_competition.addTextChangedListener(new TextWatcher() {
			
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
		        	
	        	// The remaining count is 72 minus the current length, so a 10-character question
	        	// shows 62.
	        	String res = String.valueOf(72-s.length());
	        	
	        	question_counter.setText(res);
	        	
	        	// trim makes whitespace-only input count as empty, so typing only spaces disables
	        	// done just like clearing the field.
	        	if(s.toString().trim().length()==0) {
	        		done.setAlpha(0.5f);
	        		done.setClickable(false);
	        		done.setEnabled(false);
	        	} else if(s.toString().trim().length()>0) {
	        		// Enabling needs at least two selected regions and a region set not already
	        		// used by an entry in rowItemsMostHyped. If either test fails, the button
	        		// keeps whatever state the tile listeners left; it is not disabled here.
	        		if(selected_items_index!=null && selected_items_index.size()>=2 && !(global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index))) {
		        		done.setAlpha(1f);
		        		done.setClickable(true);
		        		done.setEnabled(true);
	        		}
	        		
	        	}
	        	
	        }
	    });
		
		// The list view is published on the global_one singleton, and the handlers of both
		// requests reach it through there.
		global_one.getInstance().listViewMostHyped = (ListView)root.findViewById(R.id.list_most_hyped);
		// Lets the list scroll inside an outer scrolling container. On finger down the fourth
		// ancestor is told not to intercept touches, and on finger up interception is allowed
		// again.
		global_one.getInstance().listViewMostHyped.setOnTouchListener(new View.OnTouchListener() {
			@Override
		    public boolean onTouch(View v, MotionEvent event) {
		      switch (event.getAction()) { 
		        case MotionEvent.ACTION_DOWN: 
		        	// Walks exactly four parents up, so the list must sit at least that deep in
		        	// the view tree. A shallower layout gives a NullPointerException on the
		        	// chained getParent calls.
		        	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
		          break; 
		        case MotionEvent.ACTION_UP: 
		        	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
		          break; 
		      } 

		      // Handle ListView touch events. 
		      v.onTouchEvent(event); 
		      // Returning true reports the event as consumed. The list still reacts because the
		      // event was handed to v.onTouchEvent just above.
		      return true; 
		    } 
		});
		
		loadtarget = null;
		// The field is cleared right before this null test, so a new Target is built on every
		// onCreateView call.
		if(loadtarget==null) {
			
	  			loadtarget = new Target() {
	
			    // Picasso calls this on the main thread when img_url cannot be loaded. No
			    // competitions request is made on this path.
			    @Override
	            public void onBitmapFailed(Drawable errorDrawable) {
				    // The failure message is shown directly, and the loading spinner is stopped.
				    loading.setVisibility(View.GONE);
				    loading.clearAnimation();
				    String text = "This story is either deleted or temporarily unavailable...";
				
				    // LinkMovementMethod makes links in the HTML text clickable. The same setup
				    // appears again in the fallback branch of the response handler.
				    nothing_to_show.setMovementMethod(LinkMovementMethod.getInstance());
				    nothing_to_show.setText(Html.fromHtml(text) , TextView.BufferType.SPANNABLE);
				    
				    nothing_to_show.setAlpha(1f);
	            	nothing_to_show.setVisibility(View.VISIBLE); 
	            	
	            }
	
	            // The placeholder drawable handed to the Target is not applied to any view, so
	            // during loading only the spinner is visible.
	            @Override
	            public void onPrepareLoad(Drawable placeHolderDrawable) {
	            	
	            }
	
			    // Called on the main thread with the bitmap already resized to a screen_width
			    // square. It shows the image, publishes the view for cropping, then sends
			    // getCompetitions; all list building happens in that request's response.
			    @Override
			    public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom loadedFrom) {
			    	
			    	// The view is sized to the same screen_width square used in the Picasso resize
			    	// below, so view size and bitmap size match.
			    	send_image_wala.getLayoutParams().width = global_one.getInstance().screen_width;
	    			send_image_wala.getLayoutParams().height = global_one.getInstance().screen_width;
	    			send_image_wala.setImageBitmap(bmp);
	    			// The add listener later reads the bitmap from this stored view and divides by
	    			// its width and height, so cropping depends on this assignment.
	    			global_one.getInstance().send_image_to_add_bubble = send_image_wala;
	    			
	    			// Volley delivers this on the main thread, so it updates views directly. A
	    			// success value other than yes shows somethingBadHappenedError. A missing
	    			// success or data key ends in the JSONException catch and shows serverError.
	    			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
	        	
		        	@Override
		        	public void onResponse(JSONObject response) {
		        		
		        		try {
		        			
		        			String resi = response.getString("success");
		        			
		        			if(resi.equals("yes")) {
		        				loading.setVisibility(View.GONE);
								loading.clearAnimation();

								// Server time kept on the singleton. The done handler stamps
								// locally added competitions with it.
								global_one.getInstance().currentTime = response.optString("currentDateTime");
								
								// && binds tighter than ||, so this reads as (regionsCount == 2
								// and data is empty) or (regionsCount > 2 and fewer competitions
								// than the 2^n - n - 1 region sets). optString returns an
								// empty string, never null, for a missing key, so the length test
								// is what keeps parseInt off absent values. A non-numeric
								// regionsCount throws NumberFormatException, which the
								// JSONException catch does not handle.
								if(response.optString("regionsCount")!=null && response.optString("regionsCount").length()>0 &&
								(Integer.parseInt(response.optString("regionsCount"))==2 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==0
								|| Integer.parseInt(response.optString("regionsCount"))>2 && response.optJSONArray("data")!=null
								&& response.optJSONArray("data").length()<(1<<Integer.parseInt(response.optString("regionsCount")))-Integer.parseInt(response.optString("regionsCount"))-1)) {
		        				
		        					// First branch: more region combinations remain. For example,
		        					// regionsCount 3 allows 2^3-3-1 = 4 sets of two or more
		        					// regions, so 3 returned competitions land here and the add
		        					// button fades in after a 500 ms delay.
		        					add_new_competition.setAlpha(0f);
			        				add_new_competition.setVisibility(View.VISIBLE);
			        				add_new_competition.animate().setDuration(300).setStartDelay(500).alpha(1f);
			        					
			        				((TextView)root.findViewById(R.id.competitions_count)).setAlpha(0f);
			        				((TextView)root.findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
			        				((TextView)root.findViewById(R.id.competitions_count)).animate().setDuration(400).setStartDelay(500).alpha(1f);
			        			
			        				global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
								} else if(response.optString("regionsCount")!=null && response.optString("regionsCount").length()>0 &&
								(Integer.parseInt(response.optString("regionsCount"))==2 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==1
								|| Integer.parseInt(response.optString("regionsCount"))==3 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==4
								|| Integer.parseInt(response.optString("regionsCount"))==4 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==11
								|| Integer.parseInt(response.optString("regionsCount"))==5 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==26
								|| Integer.parseInt(response.optString("regionsCount"))==6 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==57)) {
		        				
		        					// Second branch: the entry count equals 2^n-n-1 for n from 2
		        					// to 6, meaning every set of two or more regions already has a
		        					// competition (for n=4, 16-4-1 = 11). The add button is made
		        					// fully transparent and the count label is hidden.
		        					add_new_competition.setAlpha(0f);
			        				
			        				((TextView)root.findViewById(R.id.competitions_count)).setAlpha(0f);
			        				((TextView)root.findViewById(R.id.competitions_count)).setVisibility(View.GONE);
			        				((TextView)root.findViewById(R.id.competitions_count)).animate().setDuration(400).setStartDelay(500).alpha(1f);
			        			
			        				global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
								} else {
		        					
		        					// Anything else ends here, for example an empty regionsCount,
		        					// a count of 1, or more entries than combinations. The add
		        					// button and list are hidden and the unavailable text is set;
		        					// whether that text shows is decided just below by the entry
		        					// count.
		        					add_new_competition.setVisibility(View.GONE);
			        				
			        				global_one.getInstance().listViewMostHyped.setVisibility(View.GONE);
			        				
			        				String text = "This story is either deleted or temporarily unavailable...";
			        				
			        				nothing_to_show.setMovementMethod(LinkMovementMethod.getInstance());
			        				nothing_to_show.setText(Html.fromHtml(text) , TextView.BufferType.SPANNABLE);
			        				
								}
								
								// Unlike the optJSONArray calls above, getJSONArray throws if data
								// is missing, which sends control to the catch. A positive count
								// hides nothing_to_show even when the fallback branch above filled
								// it.
								int total = response.getJSONArray("data").length();
								
								if(total>0) {
									nothing_to_show.setVisibility(View.GONE);
								} else {
									nothing_to_show.setVisibility(View.VISIBLE);
								}
								
								((TextView)root.findViewById(R.id.competitions_count)).setText(String.valueOf(total));
								((TextView)root.findViewById(R.id.competitions_count)).setTypeface(global_one.getInstance().robotoBold);
								
				            	// One variable reused across iterations. Each handled branch
				            	// assigns a fresh item before the add below.
				            	most_hyped_item item = null;
								
								// The shared list is replaced rather than cleared on every
								// response, and the adapter is rebuilt below to point at the new
								// list.
								global_one.getInstance().rowItemsMostHyped = new ArrayList<most_hyped_item>();
								for(int i=0;i<total;i++) {
									
									// The region count of each competition picks one of five
									// constructor layouts. The constructor takes commentsCount,
									// id, question and dateTime, then six triples of region id,
									// votesCount and vote icon, then six region JSON objects.
									// Slots past the region count get "0", an empty string, -1 and
									// null.
									int regions_number = response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").length();
									
									if(regions_number==2) {
										
										// Icons default to vote_grey and switch to vote for a
										// region whose isVote is true. optBoolean gives false when
										// the key is missing.
										int first_region_vote_image = R.drawable.vote_grey;
										int second_region_vote_image = R.drawable.vote_grey;
										
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")) {
											first_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")) {
											second_region_vote_image = R.drawable.vote;
										}

										// Two-region entry: slots three to six carry placeholders
										// and null region objects.
										item = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
												response.optJSONArray("data").optJSONObject(i).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optString("question"),
												response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
												first_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
												second_region_vote_image,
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
										
									} else if(regions_number==3) {
										
										// Three regions: the same pattern with a third isVote
										// check, and slots four to six as placeholders.
										int first_region_vote_image = R.drawable.vote_grey;
										int second_region_vote_image = R.drawable.vote_grey;
										int third_region_vote_image = R.drawable.vote_grey;
										
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")) {
											first_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")) {
											second_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")) {
											third_region_vote_image = R.drawable.vote;
										}

										item = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
												response.optJSONArray("data").optJSONObject(i).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optString("question"),
												response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
												first_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
												second_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
												third_region_vote_image,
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
									
									} else if(regions_number==4) {
										
										// Four regions: only slots five and six stay placeholders.
										int first_region_vote_image = R.drawable.vote_grey;
										int second_region_vote_image = R.drawable.vote_grey;
										int third_region_vote_image = R.drawable.vote_grey;
										int fourth_region_vote_image = R.drawable.vote_grey;
										
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")) {
											first_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")) {
											second_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")) {
											third_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")) {
											fourth_region_vote_image = R.drawable.vote;
										}

										item = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
												response.optJSONArray("data").optJSONObject(i).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optString("question"),
												response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
												first_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
												second_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
												third_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
												fourth_region_vote_image,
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
									
									} else if(regions_number==5) {
										
										// Five regions: only the sixth slot is a placeholder.
										int first_region_vote_image = R.drawable.vote_grey;
										int second_region_vote_image = R.drawable.vote_grey;
										int third_region_vote_image = R.drawable.vote_grey;
										int fourth_region_vote_image = R.drawable.vote_grey;
										int fifth_region_vote_image = R.drawable.vote_grey;
										
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")) {
											first_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")) {
											second_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")) {
											third_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")) {
											fourth_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")) {
											fifth_region_vote_image = R.drawable.vote;
										}

										item = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
												response.optJSONArray("data").optJSONObject(i).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optString("question"),
												response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
												first_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
												second_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
												third_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
												fourth_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
												fifth_region_vote_image,
												"0",
												"",
												-1,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
												null);
									
									} else if(regions_number==6) {
										
										// Six regions fill every slot, so no placeholders are
										// passed.
										int first_region_vote_image = R.drawable.vote_grey;
										int second_region_vote_image = R.drawable.vote_grey;
										int third_region_vote_image = R.drawable.vote_grey;
										int fourth_region_vote_image = R.drawable.vote_grey;
										int fifth_region_vote_image = R.drawable.vote_grey;
										int sixth_region_vote_image = R.drawable.vote_grey;
										
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")) {
											first_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")) {
											second_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")) {
											third_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")) {
											fourth_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")) {
											fifth_region_vote_image = R.drawable.vote;
										}
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optBoolean("isVote")) {
											sixth_region_vote_image = R.drawable.vote;
										}

										item = new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"),
												response.optJSONArray("data").optJSONObject(i).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optString("question"),
												response.optJSONArray("data").optJSONObject(i).optString("dateTime"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
												first_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"),
												second_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"),
												third_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
												fourth_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
												fifth_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("id"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("votesCount"),
												sixth_region_vote_image,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5));
									} else {
										// Entries with fewer than two or more than six regions are
										// skipped and never reach the list. total above still
										// counts them, so the count label includes them.
										continue;
									}
									
									global_one.getInstance().rowItemsMostHyped.add(item);
								
								}
								
								// The adapter is rebuilt only when bigActivity is set. The done
								// handler later calls notifyDataSetChanged on adapterForMostHyped,
								// so it relies on this having run at least once.
								if(global_one.getInstance().bigActivity!=null) {
									global_one.getInstance().adapterForMostHyped = new mostHypedAdapter(global_one.getInstance().bigActivity, R.layout.most_hyped_item, global_one.getInstance().rowItemsMostHyped,global_one.getInstance().bigActivity);
									global_one.getInstance().listViewMostHyped.setAdapter(global_one.getInstance().adapterForMostHyped);
	    						}
								
		        			} else {
	        					// The server answered without success yes. The spinner stops and a
	        					// toast shows, but the list and add button keep their previous
	        					// state.
	        					loading.setVisibility(View.GONE);
            					loading.clearAnimation();
            					
            					if(global_one.getInstance().bigActivity!=null) {
	        						Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
	        						
	        				}
	        			}
		        		} catch(JSONException e) {
		            		// Reached when success or data is missing. The lookups inside the loop
		            		// use opt calls and do not throw JSONException.
		            		e.printStackTrace();
		            		loading.setVisibility(View.GONE);
        					loading.clearAnimation();
	        				
		            		if(global_one.getInstance().bigActivity!=null) {
        						Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
        						
        					}
		            		
		            	}
		        	}

	        	};
		        
	        	// Network or HTTP failure: the same spinner cleanup, with internetError as the
	        	// toast text.
	        	Response.ErrorListener errorListener = new Response.ErrorListener() {
	
		        @Override
		        public void onErrorResponse(VolleyError error) {
		            
		        	loading.setVisibility(View.GONE);
					loading.clearAnimation();
					
					if(global_one.getInstance().bigActivity!=null) {
						Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
					}
	
				}
	
		        };
			
	
				// Request body for getCompetitions: the session plus idForCompetitionPhoto, which
				// names the post whose competitions are listed.
				JSONObject requestParams = new JSONObject();
				try {
					requestParams.put("sessionId", global_one.getInstance().session_id);
					requestParams.put("targetAction", "getCompetitions");
					requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
		
				// POSTs the JSON body to mainLink. The response goes to the listener above and
				// failures go to errorListener.
				JsonObjectRequest request = new JsonObjectRequest(Method.POST,
			            global_one.getInstance().mainLink,requestParams,listener,errorListener);
		
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(request,
			            "json_obj_req_notifications_count");
 
		    }
	
	    };
        
		}
		
		// Asynchronous load of img_url, resized to a screen_width square. The Target must already
		// be assigned before this call, which is why the block above comes first.
		Picasso.with(global_one.getInstance().bigActivity).load(global_one.getInstance().img_url).
		placeholder(R.drawable.placeholder).
		resize(global_one.getInstance().screen_width,global_one.getInstance().screen_width).
		into(loadtarget);
		
		// Switches the drawer pager to page 2 and zeroes the margins of the pager's RelativeLayout
		// parent. It then animates that parent's height from the pager's current height to the
		// screen height minus the action bar and 48 dp.
		View.OnClickListener open_drawer_listener = new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {

            	global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
            	
            	android.support.v4.widget.DrawerLayout.LayoutParams head_params = (android.support.v4.widget.DrawerLayout.LayoutParams)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
                head_params.setMargins(0, 0, 0, 0);
                ((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
                ((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
  			  		
  			  	// Example: device_height 1920, an action bar of 144 px and density 3 give 1920 -
  			  	// 144 - 144 = 1632 px. bigActivity.getActionBar must return a bar for this to
  			  	// evaluate.
  			  	HeightAnimation heightAnim = new HeightAnimation((RelativeLayout)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()),global_one.getInstance().view_pager_for_drawer.getHeight(),(int) (global_one.getInstance().device_height - (global_one.getInstance().bigActivity.getActionBar().getHeight())- 48*global_one.getInstance().device_density));
            	heightAnim.setDuration(300);
  			  	((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).startAnimation(heightAnim);
            }

        };
        
        // Back arrow of the creation screen. An empty transaction is committed, then popBackStack
        // queues removal of the top back-stack entry; the pop runs asynchronously after this click
        // returns.
        View.OnClickListener back_without_adding_competition_listener = new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            	FragmentManager fm = getFragmentManager();
		        FragmentTransaction ft = fm.beginTransaction();
		        ft.commit(); 
		        getFragmentManager().popBackStack();
		        
            }
            
        };
        
        ((RelativeLayout)root.findViewById(R.id.back_container)).setOnClickListener(back_without_adding_competition_listener);
        
        
        // Switches the screen into creation mode. It retitles the screen, shows the back arrow,
        // hides the count and the add button, fades in the form, and crops one tile per region.
        // Done starts disabled at half opacity until a question and a valid selection exist.
        View.OnClickListener add_new_competition_listener = new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            	((TextView)root.findViewById(R.id.title)).setText("Start New Competition");
            	
            	((ImageView)root.findViewById(R.id.back)).setVisibility(View.VISIBLE);
            	
            	((TextView)root.findViewById(R.id.competitions_count)).setVisibility(View.GONE);
				
				add_new_competition.setVisibility(View.GONE);
				
				add_competition_container.setVisibility(View.VISIBLE);
				done.setVisibility(View.VISIBLE);
				
				add_competition_container.setAlpha(0f);
				add_competition_container.animate().setDuration(500).alpha(1f);
				
				done.setClickable(false);
				done.setEnabled(false);
				done.setAlpha(0f);
				done.animate().setDuration(500).alpha(0.5f);
            
	        	
	        	try {
					
					// The region count from the drawer's JSON array sets which tiles show. 2 hides
					// the lower row and tile 3, 3 hides the lower row, 4 hides tiles 5 and 6, 5
					// hides tile 6, and 6 shows all. Other counts leave the layout's own
					// visibility.
					int regionCount = global_one.getInstance().individual_regions_for_drawer.length();
					if(regionCount==2) {
	        			
	        			lower_row.setVisibility(View.GONE);
	        			sliced_image_container3.setVisibility(View.GONE);
	        		} else if(regionCount==3) {
		        			
	        			lower_row.setVisibility(View.GONE);
		        	} else if(regionCount==4) {
		        			
	        			lower_row.setVisibility(View.VISIBLE);
	        			sliced_image_container5.setVisibility(View.GONE);
	        			sliced_image_container6.setVisibility(View.GONE);
		        	}  else if(regionCount==5) {
		        			
	        			lower_row.setVisibility(View.VISIBLE);
	        			sliced_image_container6.setVisibility(View.GONE);
		        	} else if(regionCount==6) {
		        			
	        			lower_row.setVisibility(View.VISIBLE);
	        		
		        	}
					
					// One crop per region, using index k into individual_regions_for_drawer.
					// getJSONObject throws JSONException on a non-object entry, which ends the
					// loop through the catch.
					for(int k=0;k<regionCount;k++) {
	        		// Reads the view stored by onBitmapLoaded, so the image must have loaded
	        		// before add is tapped. The view must also hold a BitmapDrawable for the cast
	        		// to succeed.
	        		Bitmap bit1=((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
	
	        		// Map the server region from view coordinates to bitmap pixels
	        		int _x = (int) (Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(k).optString("x"))*global_one.getInstance().ratio_for_server/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
	        		int _y = (int) (Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(k).optString("y"))*global_one.getInstance().ratio_for_server/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
	        		// length is scaled with the width ratio and width with the height ratio. So
	        		// length is the crop's horizontal size and width its vertical size, matching
	        		// the argument order of createBitmap.
	        		int _length = (int) (Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(k).optString("length"))*global_one.getInstance().ratio_for_server/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
	        		int _width = (int) (Float.parseFloat(global_one.getInstance().individual_regions_for_drawer.getJSONObject(k).optString("width"))*global_one.getInstance().ratio_for_server/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
	        		
	        		// createBitmap needs positive sizes and a rectangle that lies inside bit1.
	        		// Otherwise it throws IllegalArgumentException, which the JSONException catch
	        		// does not handle.
	        		Bitmap result=Bitmap.createBitmap(bit1,_x,_y,_length,_width);
	        		
	        		// Crop k goes into tile k+1. A seventh or later region would be cropped but
	        		// shown nowhere.
	        		if(k==0)
	        			((ImageView)sliced_image_container1.findViewById(R.id.sliced_image1)).setImageBitmap(result);
	        		else if(k==1)
	        			((ImageView)sliced_image_container2.findViewById(R.id.sliced_image2)).setImageBitmap(result);
	        		else if(k==2)
	        			((ImageView)sliced_image_container3.findViewById(R.id.sliced_image3)).setImageBitmap(result);
	        		else if(k==3)
	        			((ImageView)sliced_image_container4.findViewById(R.id.sliced_image4)).setImageBitmap(result);
	        		else if(k==4)
	        			((ImageView)sliced_image_container5.findViewById(R.id.sliced_image5)).setImageBitmap(result);
	        		else if(k==5)
	        			((ImageView)sliced_image_container6.findViewById(R.id.sliced_image6)).setImageBitmap(result);
				
	        	}
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
            
            }
            
        };
        
        add_new_competition.setOnClickListener(add_new_competition_listener);
		
		// The listener has no behaviour. Its effect is making the form container clickable, so
		// taps on empty form space are consumed.
		View.OnClickListener add_competition_container_listener = new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            }
            
        };
        
        add_competition_container.setOnClickListener(add_competition_container_listener);
		
		// Toggles region 0. A fully transparent overlay means unselected, so it fades in and the
		// id is appended; a fully opaque one fades out and the id is removed. During the 300 ms
		// fade the alpha is neither 0 nor 1, so a tap then changes no selection but still reruns
		// the done checks.
		sliced_image_container1.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            	if(((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).getAlpha()==0f) {
		        	((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).animate().setDuration(300).alpha(1f);
		        	// The cap of six matches the tile count. Past the cap the overlay still fades
		        	// in even though no id is appended.
		        	if(selected_items_index.size()<6) {
	        			// The region id string goes through Integer.parseInt, so a non-numeric id
	        			// throws NumberFormatException.
	        			selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(0).optString("id")));
	        		}
			        
	        	} else if(((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).getAlpha()==1f) {
	        		((LinearLayout)sliced_image_container1.findViewById(R.id.vote_container1)).animate().setDuration(300).alpha(0f);
					// Only the first matching entry is removed. The == in the test compares an
					// Integer with an int, which unboxes, so values are compared rather than
					// references.
					for(int i=0;i<selected_items_index.size();i++) {
						if(selected_items_index.get(i)==Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(0).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
	        	}
	        
	        	// With zero or one selection, done is disabled at half opacity and the hint is
	        	// hidden.
	        	if(selected_items_index.size()<=1) {
					select_more.setAlpha(0);
					
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(0.5f);
				} else {
					
					// Otherwise done is enabled only when this region set is not used by a listed
					// competition and the question is not blank. Trace: a used set with a question
					// typed falls through to the last else and shows the already-in-competition
					// hint. An unused set with a blank question just disables done and hides the
					// hint.
					boolean result = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					
					if(!result && question_for_new_competition.getText().toString().trim().length() > 0) {
						select_more.setAlpha(0);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && !result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0);
					} else if(question_for_new_competition.getText().toString().trim().length()==0) {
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
        
        // Tile 2 uses the same toggle and done checks as tile 1, for region 1 and vote_container2.
        sliced_image_container2.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
	        
	        	// The hint is hidden at the start of every tap, and only reappears if a later
	        	// branch fades it in again.
	        	select_more.setAlpha(0f);
	        	if(((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).getAlpha()==0f) {
		        	((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).animate().setDuration(300).alpha(1f);
		        	if(selected_items_index.size()<6) {
	        			// Region index 1 of the drawer array backs tile 2, matching the order in
	        			// which the add listener cropped the tiles.
	        			selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(1).optString("id")));
	        		}
			        
	        	} else if(((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).getAlpha()==1f) {
	        		((LinearLayout)sliced_image_container2.findViewById(R.id.vote_container2)).animate().setDuration(300).alpha(0f);
					for(int i=0;i<selected_items_index.size();i++) {
						if(selected_items_index.get(i)==Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(1).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
	        	}
	        
	        	if(selected_items_index.size()<=1) {
					select_more.setAlpha(0);
					
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(0.5f);
				} else {
					
					// A used set with a question typed ends in the last else. Here that else fades
					// the hint in over 200 ms, instead of the 400 ms used in the blank-question
					// branch.
					boolean result = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					
					if(!result && question_for_new_competition.getText().toString().trim().length() > 0) {
						select_more.setAlpha(0);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && !result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0);
					} else if(question_for_new_competition.getText().toString().trim().length()==0) {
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
        
        // Tile 3 toggles region 2. The add listener hides this tile when the drawer holds exactly
        // two regions.
        sliced_image_container3.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            	select_more.setAlpha(0f);
            	if(((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).getAlpha()==0f) {
		        	((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).animate().setDuration(300).alpha(1f);
		        	if(selected_items_index.size()<6) {
	        			// Uses region 2's id, the same index whose crop was placed in this tile.
	        			selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(2).optString("id")));
	        		}
			        
	        	} else if(((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).getAlpha()==1f) {
	        		((LinearLayout)sliced_image_container3.findViewById(R.id.vote_container3)).animate().setDuration(300).alpha(0f);
					for(int i=0;i<selected_items_index.size();i++) {
						if(selected_items_index.get(i)==Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(2).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
	        	}
	        
	        	if(selected_items_index.size()<=1) {
					select_more.setAlpha(0);
					
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(0.5f);
				} else {
					
					boolean result = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					
					if(!result && question_for_new_competition.getText().toString().trim().length() > 0) {
						select_more.setAlpha(0);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && !result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0);
					} else if(question_for_new_competition.getText().toString().trim().length()==0) {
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
        
        // Tile 4 toggles region 3 under the same selection and done rules as the other tiles.
        sliced_image_container4.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            	select_more.setAlpha(0f);
            	if(((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).getAlpha()==0f) {
		        	((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).animate().setDuration(300).alpha(1f);
		        	if(selected_items_index.size()<6) {
	        			selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(3).optString("id")));
	        		}
			        
	        	} else if(((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).getAlpha()==1f) {
	        		((LinearLayout)sliced_image_container4.findViewById(R.id.vote_container4)).animate().setDuration(300).alpha(0f);
					for(int i=0;i<selected_items_index.size();i++) {
						if(selected_items_index.get(i)==Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(3).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
	        	}
	        
	        	// The same minimum-of-two rule as tile 1: below it, done goes back to disabled and
	        	// half opacity.
	        	if(selected_items_index.size()<=1) {
					select_more.setAlpha(0);
					
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(0.5f);
				} else {
					
					boolean result = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					
					if(!result && question_for_new_competition.getText().toString().trim().length() > 0) {
						select_more.setAlpha(0);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && !result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0);
					} else if(question_for_new_competition.getText().toString().trim().length()==0) {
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
        
        // Tile 5 toggles region 4. With exactly four regions the add listener hides this tile.
        sliced_image_container5.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
	        
	            select_more.setAlpha(0f);
	            if(((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).getAlpha()==0f) {
		        	((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).animate().setDuration(300).alpha(1f);
		        	if(selected_items_index.size()<6) {
	        			selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(4).optString("id")));	        			
	        		}
			        
	        	} else if(((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).getAlpha()==1f) {
	        		((LinearLayout)sliced_image_container5.findViewById(R.id.vote_container5)).animate().setDuration(300).alpha(0f);
					for(int i=0;i<selected_items_index.size();i++) {
						if(selected_items_index.get(i)==Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(4).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
	        	}
	        
	        	if(selected_items_index.size()<=1) {
					select_more.setAlpha(0);
					
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(0.5f);
				} else {
					
					// The duplicate check runs on every tap, so deselecting one region can turn an
					// already-used set back into a valid one.
					boolean result = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					
					if(!result && question_for_new_competition.getText().toString().trim().length() > 0) {
						select_more.setAlpha(0);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && !result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0);
					} else if(question_for_new_competition.getText().toString().trim().length()==0) {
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
        
        // Tile 6 toggles region 5. The add listener hides it when the drawer holds four or five
        // regions.
        sliced_image_container6.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            	
            	select_more.setAlpha(0f);
            	if(((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).getAlpha()==0f) {
		        	((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).animate().setDuration(300).alpha(1f);
		        	if(selected_items_index.size()<6) {
	        			selected_items_index.add(Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(5).optString("id")));
	        		}
			        
	        	} else if(((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).getAlpha()==1f) {
	        		((LinearLayout)sliced_image_container6.findViewById(R.id.vote_container6)).animate().setDuration(300).alpha(0f);
					for(int i=0;i<selected_items_index.size();i++) {
						if(selected_items_index.get(i)==Integer.parseInt(global_one.getInstance().individual_regions_for_drawer.optJSONObject(5).optString("id"))) {
							selected_items_index.remove(i);
							break;
						}
					}
	        	}
	        
	        	if(selected_items_index.size()<=1) {
					select_more.setAlpha(0);
					
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(200).alpha(0.5f);
				} else {
					
					// As in the other tiles, the check compares against rowItemsMostHyped as it
					// stands, including items appended locally after earlier submissions.
					boolean result = global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index);
					
					if(!result && question_for_new_competition.getText().toString().trim().length() > 0) {
						select_more.setAlpha(0);
						done.setClickable(true);
						done.setEnabled(true);
						done.animate().setDuration(200).alpha(1f);
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						
						select_more.setAlpha(0f);
						select_more.setText("Already in competition...Select again please!");
						select_more.animate().setDuration(400).alpha(1f);
					
					} else if(question_for_new_competition.getText().toString().trim().length()==0 && !result) {
						done.setClickable(false);
						done.setEnabled(false);
						done.animate().setDuration(200).alpha(0.5f);
						select_more.setAlpha(0);
					} else if(question_for_new_competition.getText().toString().trim().length()==0) {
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
        
		// Submits the new competition. It repeats the size and duplicate checks, then disables
		// itself, shows the spinner and sends addCompetition. List mode returns and the item is
		// appended locally only when the server answers success yes.
		View.OnClickListener done_listener = new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
				
				// Captured at click time. The response handler uses this copy for the local item,
				// while the request body reads the field again.
				String question_for_new = question_for_new_competition.getText().toString().trim();
				
				// Only this listener sets the two-image hint text. The tile listeners hide the
				// hint but never set that text.
				if(selected_items_index.size()<=1) {
					select_more.setAlpha(0f);
					select_more.setText("Select at least two images for competition...");
		        	select_more.animate().setDuration(300).alpha(1f);
				} else if(global_one.getInstance().isAlreadyInCompetition(global_one.getInstance().rowItemsMostHyped, selected_items_index)) {
					select_more.setAlpha(0f);
					select_more.setText("Already in competition...Select again please!");
					select_more.animate().setDuration(300).alpha(1f);
				} else {
					
					// Done is disabled while the request is in flight, so further taps do nothing.
					// Each failure path below re-enables it.
					done.setClickable(false);
					done.setEnabled(false);
					done.animate().setDuration(300).alpha(0.5f);
					
					// Reuses the rotation animation created in onCreateView for the spinner.
					loading.setAlpha(0.9f);
					loading.setVisibility(View.VISIBLE);
					loading.startAnimation(rotation);
					
					// Main-thread handler. On success yes it restores list mode and appends an
					// item built from the selection. On any other success value, or a JSON error,
					// it re-enables done and shows a toast.
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			        	
			        	@Override
			        	public void onResponse(JSONObject response) {
			        		try {
			        			
			        			String resi = response.getString("success");
			        			
			        			if(resi.equals("yes")) {
		        					loading.setVisibility(View.GONE);
		        					loading.clearAnimation();
		        					
		        					// The list is shown and the form hidden on every success,
		        					// before the back-arrow test below.
		        					global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
		        					add_competition_container.setVisibility(View.GONE);
		        					done.setVisibility(View.GONE);
		        					
		        					// The remaining updates run only while the back arrow is
		        					// visible, which the add listener set when creation mode was
		        					// entered.
		        					if(((ImageView)root.findViewById(R.id.back)).getVisibility()!=View.GONE) {
		        					
			        					((TextView)root.findViewById(R.id.title)).setText("Competitions");
			        					
			        					((ImageView)root.findViewById(R.id.back)).setVisibility(View.GONE);
			        					
			        					
			        					// The count label holds the total from getCompetitions, so
			        					// 3 becomes 4 here. parseInt throws NumberFormatException
			        					// on non-numeric text, which the JSONException catch does
			        					// not handle.
			        					int countiii = Integer.parseInt(((TextView)root.findViewById(R.id.competitions_count)).getText().toString());
			        					
			        					countiii = countiii + 1;
			        					
			        					((TextView)root.findViewById(R.id.competitions_count)).setText(String.valueOf(countiii));
			        					
			        					((TextView)root.findViewById(R.id.competitions_count)).setAlpha(0f);
			        					((TextView)root.findViewById(R.id.competitions_count)).setVisibility(View.VISIBLE);
			        					((TextView)root.findViewById(R.id.competitions_count)).animate().setDuration(500).alpha(1f);
			        					
			        					add_new_competition.setAlpha(0f);
			        					add_new_competition.setVisibility(View.VISIBLE);
			        					add_new_competition.animate().setDuration(400).alpha(1f);
			        					
			        					add_competition_container.setVisibility(View.GONE);
			        					done.setVisibility(View.GONE);
			        					
			        					global_one.getInstance().listViewMostHyped.setAlpha(0f);
			        					global_one.getInstance().listViewMostHyped.setVisibility(View.VISIBLE);
			        					global_one.getInstance().listViewMostHyped.animate().setDuration(200).alpha(1f);
			        					
						            	// Defaults for all six slots: id 0, vote count 0, a grey
						            	// icon and an empty JSONObject. Unlike the list built from
						            	// getCompetitions, unused slots here get these values
						            	// rather than -1 and null.
						            	String competition_id = "";
						            	String question = question_for_new;
						            	String competitionDate = "";
						            	String first_region = "0";
						            	String first_region_vote_count = "0";
						            	int first_region_vote_image_number = R.drawable.vote_grey;
						            	String second_region = "0";
						            	String second_region_vote_count = "0";
						            	int second_region_vote_image_number = R.drawable.vote_grey;
						            	String third_region = "0";
						            	String third_region_vote_count = "0";
						            	int third_region_vote_image_number = R.drawable.vote_grey;
						            	String fourth_region = "0";
						            	String fourth_region_vote_count = "0";
						            	int fourth_region_vote_image_number = R.drawable.vote_grey;
						            	String fifth_region = "0";
						            	String fifth_region_vote_count = "0";
						            	int fifth_region_vote_image_number = R.drawable.vote_grey;
						            	String sixth_region = "0";
						            	String sixth_region_vote_count = "0";
						            	int sixth_region_vote_image_number = R.drawable.vote_grey;
						            	JSONObject region1 = new JSONObject();
						            	JSONObject region2 = new JSONObject();
						            	JSONObject region3 = new JSONObject();
						            	JSONObject region4 = new JSONObject();
						            	JSONObject region5 = new JSONObject();
						            	JSONObject region6 = new JSONObject();
						            	String commentsCount = "0";
						            	
						            	// competitionId is read from the data object of the
						            	// addCompetition response. optString tolerates a missing
						            	// key.
						            	competition_id = response.optJSONObject("data").optString("competitionId");
						            	// The date is not read from this response. It is the time
						            	// saved by the last getCompetitions or addCompetition
						            	// response.
						            	competitionDate = global_one.getInstance().currentTime;
						            	
						            	// Slot i takes the region whose id equals the i-th
						            	// selected id, in tap order rather than the sorted order
						            	// sent to the server. Example: the selection [7, 3] puts
						            	// region 7 in slot one and region 3 in slot two.
						            	for(int i=0;i<6;i++) {
						            	
						            	if(i<selected_items_index.size()) {
						            		
						            		for(int j=0;j<global_one.getInstance().individual_regions_for_drawer.length();j++) {
						            			
						            			// Ids are compared as strings, so the drawer id must
						            			// be the plain decimal form of the selected Integer.
						            			// A zero-padded id would not match.
						            			if(global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id").equals(String.valueOf(selected_items_index.get(i)))) {
						            			
						            				if(i==0) {
						    			
						    							first_region = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
					        							first_region_vote_count = "0";
					        							first_region_vote_image_number = R.drawable.vote_grey;
					        							region1 = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
					        
					        						} else if(i==1) {
					            	
					        							second_region = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
					        							second_region_vote_count = "0";
					        							second_region_vote_image_number = R.drawable.vote_grey;
					        							region2 = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
					            		
					        						} else if(i==2) {
					            	
					        							third_region = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
					        							third_region_vote_count = "0";
					        							third_region_vote_image_number = R.drawable.vote_grey;
					        							region3 = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
					        
					        						} 
					        				
					        						// Slots 3 to 5 sit in a separate if chain from slots
					        						// 0 to 2. Since i has one value per pass, at most
					        						// one branch writes in any pass.
					        						if(i==3) {
					    			
					        							fourth_region = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
					        							fourth_region_vote_count = "0";
					        							fourth_region_vote_image_number = R.drawable.vote_grey;
					        							region4 = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
					        
					        						} else if(i==4) {
					            	
					        							fifth_region = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
					        							fifth_region_vote_count = "0";
					        							fifth_region_vote_image_number = R.drawable.vote_grey;
					        							region5 = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
					            		
					        						} if(i==5) {
					            	
					        							sixth_region = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j).optString("id");
					        							sixth_region_vote_count = "0";
					        							sixth_region_vote_image_number = R.drawable.vote_grey;
					        							region6 = global_one.getInstance().individual_regions_for_drawer.optJSONObject(j);
					        
					        						}
					        				
						            				// Stops at the first region with the matching id.
						            				break;
						            			}
						            		}
						            	} else {
		    								
		    								// Slots past the selection are reset to 0, the value
		    								// they already hold from the defaults.
		    								if(i==2) {
		    	
		    									third_region = "0";
		        								fourth_region = "0";
		        								fifth_region = "0";
		        								sixth_region = "0";
				    							
					    					}
						    
						    				if(i==3) {
						    
						    					fourth_region = "0";
		        								fifth_region = "0";
		        								sixth_region = "0";
				    							
					    					}
						    
						    				if(i==4) {
						    
						    					fifth_region = "0";
		        								sixth_region = "0";
				    							
					    					}
						            		
						            	}
						            	}
						            	
						            	// Uses the same constructor layout as the getCompetitions
						            	// handler, filled from the slot variables above.
						            	most_hyped_item item = new most_hyped_item(commentsCount,competition_id,question,competitionDate,first_region,first_region_vote_count,first_region_vote_image_number,second_region,second_region_vote_count,second_region_vote_image_number,third_region,third_region_vote_count,third_region_vote_image_number,fourth_region,fourth_region_vote_count,fourth_region_vote_image_number,fifth_region,fifth_region_vote_count,fifth_region_vote_image_number,sixth_region,sixth_region_vote_count,sixth_region_vote_image_number,region1,region2,region3,region4,region5,region6);
						            	
						            	// adapterForMostHyped must be non-null here. It is created
						            	// in the getCompetitions handler only when bigActivity was
						            	// set.
						            	if(global_one.getInstance().rowItemsMostHyped != null) {
						            		global_one.getInstance().rowItemsMostHyped.add(item);
						    
						            		global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
				        				}
				        		
				        		// Saved as the date for the next local item. This runs only on the
				        		// back-arrow-visible path.
				        		global_one.getInstance().currentTime = response.optString("currentDateTime");
			        			} 
		        				
		        			} else {
		        				
		        				// The server rejected the request. Done becomes usable again and
		        				// the form stays open for another attempt.
		        				loading.setVisibility(View.GONE);
		        				loading.clearAnimation();
		        				done.setClickable(true);
		        				done.setEnabled(true);
								done.animate().setDuration(100).alpha(1f);
		        				
		        				if(global_one.getInstance().bigActivity!=null) {
	        						Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
	        					}
		        			}
		            	
		        		} catch(JSONException e) {
		            		// A missing success key lands here, with the same reset and toast as a
		            		// rejection.
		            		e.printStackTrace();
		            		
		            		done.setClickable(true);
		        			done.setEnabled(true);
							done.animate().setDuration(100).alpha(1f);
							
		            		loading.setVisibility(View.GONE);
	        				loading.clearAnimation();
		            		
	        				if(global_one.getInstance().bigActivity!=null) {
        						Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
        					}
		            		
		            	}
		        	}

			        	};
			        
			        	// Network failure: done and the spinner are reset as in the rejection
			        	// path, with internetError as the message.
			        	Response.ErrorListener errorListener = new Response.ErrorListener() {
			
				        @Override
				        public void onErrorResponse(VolleyError error) {
				            
				        	done.setClickable(true);
				        	done.setEnabled(true);
							done.animate().setDuration(100).alpha(1f);
							
				        	loading.setVisibility(View.GONE);
	        				loading.clearAnimation();
				        	
				        	if(global_one.getInstance().bigActivity!=null) {
	        					Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
	        				}
			
						}
			
			        };
				
						// tempi keeps a copy, so the loop below can empty selected_items_index
						// while sorting and then refill it.
						int sizi = selected_items_index.size();
						List<Integer> tempi = new ArrayList<Integer>();
						tempi.addAll(selected_items_index);
						JSONArray ids = new JSONArray();
						int min_index = -1;
							
						// Send the selected region ids in ascending order, then restore the selection
						for(int i=0;i<sizi;i++) {
							// Repeated minimum extraction. Example: [7, 3, 5] puts 3, 5 and 7 into
							// ids in that order and empties the list, and the addAll below
							// restores [7, 3, 5].
							min_index = selected_items_index.indexOf(Collections.min(selected_items_index));
				
							// Each id is sent as a string, not a number.
							ids.put(String.valueOf(selected_items_index.get(min_index)));
							selected_items_index.remove(min_index);
						}
				
						// Restores the tap order that the response handler relies on when filling
						// slots.
						selected_items_index.addAll(tempi);
			
						// Request body for addCompetition: the session, the sorted region ids, the
						// trimmed question and the post id.
						JSONObject requestParams = new JSONObject();
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "addCompetition");
							requestParams.put("regionIds", ids);
							requestParams.put("question", question_for_new_competition.getText().toString().trim());
							requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
				
						// Same endpoint and tag as the getCompetitions request. The listeners
						// above handle the outcome.
						JsonObjectRequest request = new JsonObjectRequest(Method.POST,
					            global_one.getInstance().mainLink,requestParams,listener,errorListener);
				
						// Adding request to request queue
						AppController.getInstance().addToRequestQueue(request,
					            "json_obj_req_notifications_count");
				
				}
			}
            
			
        };
        
        // Done's listener is attached here, but done stays hidden until creation mode is entered.
        done.setOnClickListener(done_listener);
		
		
		// Switches the drawer pager back to page 0 when invoked.
		View.OnClickListener home_listener = new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {

            	global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
            	
            }

        };
       
        // The returned root is what the fragment manager attaches to the container.
        return root;
	}
	
	/**
	 * Grows v's height from 0 to 860 px as the animation runs, then sets it to WRAP_CONTENT on the
	 * last frame so the view can size to its content. The 720 assigned before starting applies
	 * only until the first frame.
	 */
	public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        v.getLayoutParams().height = 720;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: halfway through, interpolatedTime 0.5 gives 430 px. At exactly 1 the
                // height becomes WRAP_CONTENT.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(860 * interpolatedTime);
                // Each frame's new height takes effect only after this layout pass is requested.
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation system that the view's bounds change during the animation.
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(860 / v.getContext().getResources().getDisplayMetrics().density));
        // The duration is 860/density ms, so at density 2 the animation lasts 430 ms.
        v.startAnimation(a);
    }
	
	/**
	 * AsyncTask whose doInBackground creates a HeightAnimation for the shared pager, from its
	 * current height to 860, sets a 1000 ms duration and returns null.
	 */
	private class changeHeightWithAnimation extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			
			HeightAnimation heightAnim = new HeightAnimation(global_one.getInstance().view_pager_for_drawer,global_one.getInstance().view_pager_for_drawer.getHeight(),860);
           	
        	heightAnim.setDuration(1000);
			return null;
			
		}
		
	}

}

/*
 * Shows the likes ("hypes") on a target chosen elsewhere through the global_one singleton, using
 * targetCategoryForLikes and idForLikes. When the view is created it posts a getLikes request to
 * mainLink through AppController's Volley queue. It turns each entry of the response's data array
 * into a likes row for either a page or a user, keeps the rows in the shared rowItemsLikes list,
 * and binds them to listViewLikes through likesAdapter. Taps on the header or footer view send
 * more getLikes requests and merge the new rows into that same list. The counters totalHypes and
 * relevantTotalHypes decide where rows are inserted and when the header or footer is added or
 * removed. A rotating loading image runs while each request is in flight.
 */
package com.example.bh;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_likes extends Fragment {

	/**
	 * Kept as a field because the Volley callbacks run after onCreateView has returned, and they
	 * still look up title and likes_count through it.
	 */
	View root = null;
	
	/**
	 * One spinner is shared by the first request and by every header and footer request, so each
	 * path shows and starts it and later hides and clears it.
	 */
	ImageView loading = null;

	/**
	 * Both inflaters come from the same global activity, bForAll.
	 */
	LayoutInflater headerInflater = null;
	LayoutInflater footerInflater = null;
	
	/**
	 * Both are inflated with a null parent, so their layout params come from the ListView when
	 * they are added. Their click listeners are attached whether or not they are currently in the
	 * list.
	 */
	LinearLayout listHeaderView = null;
	LinearLayout listFooterView = null;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public fragment_likes(){

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		root = inflater.inflate(R.layout.fragment_likes, container, false);
		
		headerInflater = global_one.getInstance().bForAll.getLayoutInflater();
		listHeaderView =(LinearLayout) headerInflater.inflate(R.layout.load_previous_hypes, null);
		
		footerInflater = global_one.getInstance().bForAll.getLayoutInflater();
		listFooterView =(LinearLayout) footerInflater.inflate(R.layout.load_new_hypes, null);
		
		// Reset on each view creation so counters left from an earlier target cannot decide
		// whether the header or footer is shown.
		global_one.getInstance().totalHypes = 0;
		global_one.getInstance().relevantTotalHypes = 0;
		
		loading = (ImageView) root.findViewById(R.id.loading);

		// All callbacks are empty. The listener is only attached to the rotation animation.
		animationListener = new AnimationListener(){

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

		};

		// Loaded here and reused by the header and footer clicks, so it must exist before either
		// of them can be tapped.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(animationListener);
		loading.startAnimation(rotation);
		
		// targetCategoryForLikes must not be null, or equals throws. "1" and "2" pick a title; any
		// other value leaves the layout's own title text.
		if(global_one.getInstance().targetCategoryForLikes.equals("1")){
			
			((TextView) root.findViewById(R.id.title)).setText("Picture Hypes");
			
		}
		
		else if(global_one.getInstance().targetCategoryForLikes.equals("2")){
			
			((TextView) root.findViewById(R.id.title)).setText("Interest Area Hypes");
			
		}
		
		
		((TextView) root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
		
		// Stored in the singleton so the adapter and the later callbacks share one ListView. The
		// header and footer handlers look it up again only if this is null.
		global_one.getInstance().listViewLikes = (ListView) root.findViewById(R.id.list_likes);
		
		global_one.getInstance().listViewLikes.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
            	// Only ACTION_DOWN and ACTION_UP change the flag; other actions such as MOVE pass
            	// through and leave it as it is.
            	int action = event.getAction();
                switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow the enclosing parent to intercept touch events.
                	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    // Allow the enclosing parent to intercept touch events.
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Passing the event to the ListView by hand and returning true marks the event as
                // consumed, so the list does not handle it a second time.
                return true;
            }
        });
		
		
		Response.Listener<JSONObject> response_listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {

					// getString throws JSONException when "success" is absent, which sends control
					// to the catch block below.
					String success = response.getString("success");

					if (success.equals("yes")) {

						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						
						global_one.getInstance().currentTime = response.optString("currentDateTime");

						// The entry count is shown first in likes_count and is overwritten below
						// when the server sends a count.
						int len = response.getJSONArray("data").length();

						((TextView) root.findViewById(R.id.likes_count)).setText(String.valueOf(len));
						
						((TextView) root.findViewById(R.id.likes_count)).setTypeface(global_one.getInstance().robotoBold);
						
						// A fresh list replaces any earlier rows, so a new view never shows rows
						// from a previous target.
						global_one.getInstance().rowItemsLikes = new ArrayList<likes>();

						for (int i = 0; i < len; i++) {

							likes temp_item = null;
							
							// An entry with a page object becomes a page row (displayPicture,
							// name, id, true). Otherwise its user object gives displayPic,
							// firstName + " " + lastName (e.g. "A" and "B" give "A B"), id and
							// false. getJSONObject throws if neither object exists, which aborts
							// the whole parse.
							if(response.getJSONArray("data").optJSONObject(i).optJSONObject("page") != null){
								
								temp_item = new likes(response.getJSONArray("data").getJSONObject(i).optString("id"), response.getJSONArray("data").getJSONObject(i).getJSONObject("page").optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).getJSONObject("page").optString("name"), response.getJSONArray("data").getJSONObject(i).getJSONObject("page").optString("id"), true);

								
							}
							
							else{
							
								temp_item = new likes(response.getJSONArray("data").getJSONObject(i).optString("id"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("displayPic"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("lastName"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("id"), false);
							
							}
							
						
							global_one.getInstance().rowItemsLikes.add(temp_item);

						}

						// optString returns an empty string, not null, when the key is missing, so
						// the length check is the real test. parseInt throws NumberFormatException
						// on non-numeric text, and the JSONException catch does not handle that.
						if (response.optString("count") != null && response.optString("count").length() > 0) {
							
							((TextView) root.findViewById(R.id.likes_count)).setText(response.optString("count"));
							
							int totalCommentsByServer =  Integer.parseInt(response.optString("count"));
							
							global_one.getInstance().totalHypes = totalCommentsByServer;
							global_one.getInstance().relevantTotalHypes = totalCommentsByServer;
							
							// The header is added only when the total is larger than the 100-row
							// page size requested below. For example, a count of 250 adds it and a
							// count of 80 does not. It is added before setAdapter runs.
							if(totalCommentsByServer > 100){
								
								global_one.getInstance().listViewLikes.addHeaderView(listHeaderView);
								
								
							}
							
						}

						// The adapter holds the same list reference, so later in-place adds
						// followed by notifyDataSetChanged are enough to refresh it.
						global_one.getInstance().adapterForHypes = new likesAdapter(global_one.getInstance().bForAll, R.layout.like, global_one.getInstance().rowItemsLikes, getActivity());

						global_one.getInstance().listViewLikes.setAdapter(global_one.getInstance().adapterForHypes);

					}
					else{
						
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						
						// Toasts only while the fragment is still attached, since the response may
						// arrive after the fragment has been detached.
						if(getActivity() != null){
							
							Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
							
						}
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
					
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					
					if(getActivity() != null){
						
						Toast.makeText(getActivity(), "Catch error", Toast.LENGTH_SHORT).show();
						
					}
				}
			}

		};

		// Covers network and HTTP failures reported by Volley. It stops the spinner and warns only
		// while the fragment is attached.
		Response.ErrorListener error_listener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				loading.setVisibility(View.GONE);
				loading.clearAnimation();

				if(getActivity() != null){
					Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
				}

			}

		};

		// Request body for the first page. count is sent as the string "100".
		JSONObject json_stringified_data = new JSONObject();

		try {

			json_stringified_data.put("sessionId", global_one.getInstance().session_id);
			json_stringified_data.put("targetAction", "getLikes");
			json_stringified_data.put("count", "100");
			
			String targetCategoryForLikes = global_one.getInstance().targetCategoryForLikes;
			
			String idForLikes = global_one.getInstance().idForLikes;
			
			// The server selects the likes by target category and id, both taken from the
			// singleton.
			json_stringified_data.put("targetCategory", global_one.getInstance().targetCategoryForLikes);
			json_stringified_data.put("targetId", global_one.getInstance().idForLikes);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest json_obj_req = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink,
				json_stringified_data, response_listener, error_listener);

		AppController.getInstance().addToRequestQueue(json_obj_req, "json_obj_req_notifications_count");
		
		

		// Each tap dims and disables the header so it cannot be tapped again while its request is
		// in flight. The success, failure, JSON-error and network-error paths below each restore
		// alpha 1 and clickability.
		if(listHeaderView != null){
		listHeaderView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				listHeaderView.setAlpha(0.3f);
				
				listHeaderView.setClickable(false);
				
				
				loading.setVisibility(View.VISIBLE);
				
				loading.startAnimation(rotation);
				
				Response.Listener<JSONObject> response_listener = new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {

							String success = response.getString("success");
							
							if (success.equals("yes")) {
								
								global_one.getInstance().currentTime = response.optString("currentDateTime");

								listHeaderView.setAlpha(1.0f);
								
								listHeaderView.setClickable(true);
								
								loading.setVisibility(View.GONE);
								loading.clearAnimation();

								int len = response.getJSONArray("data").length();

								((TextView) root.findViewById(R.id.likes_count)).setTypeface(global_one.getInstance().robotoBold);
								
								// totalHypes takes the server count whenever one is present.
								if (response.optString("count").length() > 0) {
									global_one.getInstance().totalHypes = Integer.parseInt(response.optString("count"));
								}
								
								
								// Create the list if it does not exist yet
								if (global_one.getInstance().rowItemsLikes == null) {
									global_one.getInstance().rowItemsLikes = new ArrayList<likes>();
								}
							

								if (global_one.getInstance().listViewLikes == null) {

									global_one.getInstance().listViewLikes = (ListView) root.findViewById(R.id.list_likes);


								}

								
								for (int i = 0; i < len; i++) {

									likes temp_item = null;

									// Uses the same page/user mapping as the first load, with the
									// branches in the opposite order.
									if(response.getJSONArray("data").optJSONObject(i).optJSONObject("page") == null){
										
										temp_item = new likes(response.getJSONArray("data").getJSONObject(i).optString("id"),  response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"), response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"), response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("id"), false);

									}
									
									else{
										
										temp_item = new likes(response.getJSONArray("data").getJSONObject(i).optString("id"),  response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"), response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name"), response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id"), true);

										
									}
					

									// Inserting at index i puts the batch in front of the existing
									// rows and keeps its order. For example, [X,Y] plus a response
									// [A,B] gives [A,X,Y] and then [A,B,X,Y].
									global_one.getInstance().rowItemsLikes.add(i, temp_item);
								}


								if (response.optString("count") != null	&& response.optString("count").length() > 0) {

									((TextView) root.findViewById(R.id.likes_count)).setText(response.optString("count"));
									
									int totalCommentsByServer = Integer.parseInt(response.optString("count"));
									// The header goes away once the list holds at least
									// relevantTotalHypes rows. For example, 250 relevant rows and
									// 200 loaded leaves 50 and keeps it; after 50 more arrive the
									// difference is 0 and it is removed. The header-count check
									// avoids removing a header that was never added.
									if(global_one.getInstance().relevantTotalHypes - (global_one.getInstance().rowItemsLikes.size()) <= 0){
										
										if(global_one.getInstance().listViewLikes.getHeaderViewsCount() > 0 && listHeaderView != null)
										global_one.getInstance().listViewLikes.removeHeaderView(listHeaderView);
										
									}
									

								}

								
								// The list was changed in place, so the adapter must be told to
								// redraw.
								global_one.getInstance().adapterForHypes.notifyDataSetChanged();


								
							}
							else{
								
								listHeaderView.setAlpha(1.0f);
								
								listHeaderView.setClickable(true);
								
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								
							}

						} catch (JSONException e) {
							e.printStackTrace();

							listHeaderView.setAlpha(1.0f);
							
							listHeaderView.setClickable(true);
							
							loading.setVisibility(View.GONE);
							loading.clearAnimation();

							// Uses the global activity rather than getActivity, so this toast has
							// no attachment check.
							Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();


						}
					}

				};

				Response.ErrorListener error_listener = new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						listHeaderView.setAlpha(1.0f);
						
						listHeaderView.setClickable(true);
						
						loading.setVisibility(View.GONE);
						loading.clearAnimation();

						Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

						

					}

				};

				JSONObject json_stringified_data = new JSONObject();

				try {

					json_stringified_data.put("sessionId", global_one.getInstance().session_id);
					json_stringified_data.put("targetAction", "getLikes");
					// The header request sends fromLast true and passes the id of the last row as
					// lastTimeLastCommentId, but only when the list is not empty.
					json_stringified_data.put("fromLast", true);
					json_stringified_data.put("count", "100");
					
					if(global_one.getInstance().rowItemsLikes != null && global_one.getInstance().rowItemsLikes.size() > 0){
						
						json_stringified_data.put("lastTimeLastCommentId", global_one.getInstance().rowItemsLikes.get(global_one.getInstance().rowItemsLikes.size() - 1).getLikeId());
						
					}
					
					
					json_stringified_data.put("targetCategory", global_one.getInstance().targetCategoryForLikes);
					json_stringified_data.put("targetId", global_one.getInstance().idForLikes);
					json_stringified_data.put("relevantCount", global_one.getInstance().relevantTotalHypes);
					// offset is the current number of loaded rows, so the server can skip rows the
					// list already holds.
					json_stringified_data.put("offset", global_one.getInstance().rowItemsLikes.size());

				} catch (JSONException e) {
					e.printStackTrace();
				}

				JsonObjectRequest json_obj_req = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink,
						json_stringified_data, response_listener, error_listener);

				AppController.getInstance().addToRequestQueue(json_obj_req, "json_obj_req");
				
				
			}
			
		
		});
		
		}
		
		if(listFooterView != null){
		listFooterView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same dim-and-disable guard as the header. Each outcome below restores the
				// footer.
				listFooterView.setAlpha(0.3f);
				
				listFooterView.setClickable(false);
				
				
				loading.setVisibility(View.VISIBLE);
				
				loading.startAnimation(rotation);
				
				Response.Listener<JSONObject> response_listener = new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {

							String success = response.getString("success");
							
							if (success.equals("yes")) {
								
								listFooterView.setAlpha(1.0f);
								
								listFooterView.setClickable(true);
								
								global_one.getInstance().currentTime = response.optString("currentDateTime");

								loading.setVisibility(View.GONE);
								loading.clearAnimation();

								int len = response.getJSONArray("data").length();

								((TextView) root.findViewById(R.id.likes_count)).setTypeface(global_one.getInstance().robotoBold);
								
								
								////populate row items.
								
								
								// Create the list if it does not exist yet
								if (global_one.getInstance().rowItemsLikes == null) {
									global_one.getInstance().rowItemsLikes = new ArrayList<likes>();
								}
							

								if (global_one.getInstance().listViewLikes == null) {

									global_one.getInstance().listViewLikes = (ListView) root.findViewById(R.id.list_likes);


								}

								
								for (int i = 0; i < len; i++) {

									likes temp_item = null;

									if(response.getJSONArray("data").optJSONObject(i).optJSONObject("page") == null){
										
										temp_item = new likes(response.getJSONArray("data").getJSONObject(i).optString("id"),  response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"), response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"), response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("id"), false);

									}
									
									else{
										
										temp_item = new likes(response.getJSONArray("data").getJSONObject(i).optString("id"),  response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"), response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name"), response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id"), true);

										
									}
					

									// Inserts at index totalHypes + i, so the batch lands after
									// the first totalHypes rows in its own order; with totalHypes
									// 3, rows go to index 3, 4, and so on. totalHypes + i must not
									// exceed the list size, or add throws
									// IndexOutOfBoundsException.
									global_one.getInstance().rowItemsLikes.add((global_one.getInstance().totalHypes + i), temp_item);

								}

								if (response.optString("count") != null	&& response.optString("count").length() > 0) {
									
									((TextView) root.findViewById(R.id.likes_count)).setText(response.optString("count"));
									
									int totalCommentsByServer = Integer.parseInt(response.optString("count"));
									
									
									// When the server count has grown, the footer is attached if
									// absent, len is added to relevantTotalHypes, and totalHypes
									// becomes the new count. For example, totalHypes 100, count
									// 120 and len 20 give relevantTotalHypes +20 and totalHypes
									// 120.
									if(totalCommentsByServer > global_one.getInstance().totalHypes){
									
										if(global_one.getInstance().listViewLikes.getFooterViewsCount() == 0){
									global_one.getInstance().listViewLikes.addFooterView(listFooterView);
										}
									
									global_one.getInstance().relevantTotalHypes += len;
									global_one.getInstance().totalHypes = totalCommentsByServer;
									
									}
									
									// The footer is removed once relevantTotalHypes equals the
									// server count, and only if a footer is present.
									if(global_one.getInstance().listViewLikes.getFooterViewsCount() > 0 && listFooterView != null)
										if(global_one.getInstance().relevantTotalHypes == totalCommentsByServer)
										global_one.getInstance().listViewLikes.removeFooterView(listFooterView);
									
								}

								
								
								global_one.getInstance().adapterForHypes.notifyDataSetChanged();


								
							}
							else{
								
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

				// Unlike the header's error path, this restores the footer and spinner without
				// showing a toast.
				Response.ErrorListener error_listener = new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						listFooterView.setAlpha(1.0f);
						
						listFooterView.setClickable(true);
						
						loading.setVisibility(View.GONE);
						loading.clearAnimation();

						

					}

				};

				JSONObject json_stringified_data = new JSONObject();

				try {

					json_stringified_data.put("sessionId", global_one.getInstance().session_id);
					json_stringified_data.put("targetAction", "getLikes");
					// The footer request sends fromLast false and takes its lastTimeLastCommentId
					// from the first row instead of the last. Its offset is relevantTotalHypes
					// rather than the list size.
					json_stringified_data.put("fromLast", false);
					json_stringified_data.put("count", "100");
					
					if(global_one.getInstance().rowItemsLikes != null && global_one.getInstance().rowItemsLikes.size() > 0){
						
						json_stringified_data.put("lastTimeLastCommentId", global_one.getInstance().rowItemsLikes.get(0).getLikeId());
						
					}
					
					json_stringified_data.put("targetCategory", global_one.getInstance().targetCategoryForLikes);
					json_stringified_data.put("targetId", global_one.getInstance().idForLikes);
					json_stringified_data.put("relevantCount", global_one.getInstance().relevantTotalHypes);
					
					json_stringified_data.put("offset", global_one.getInstance().relevantTotalHypes);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				JsonObjectRequest json_obj_req = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink,
						json_stringified_data, response_listener, error_listener);

				AppController.getInstance().addToRequestQueue(json_obj_req, "json_obj_req");
				
				
			}
			
		
		});
		
		}

		// Switches the drawer pager to page 2, clears the margins of the pager's parent
		// RelativeLayout and animates that parent's height over 300 ms. The parent's layout params
		// must be DrawerLayout.LayoutParams, or the cast throws ClassCastException.
		OnClickListener commentsHolderClicked = new OnClickListener(){

			@Override
			public void onClick(View v) {

				global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);

				android.support.v4.widget.DrawerLayout.LayoutParams head_params = (android.support.v4.widget.DrawerLayout.LayoutParams) ((android.support.v4.widget.DrawerLayout.LayoutParams)((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams());
				head_params.setMargins(0, 0, 0, 0);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);

				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();



				// The target height is the device height minus the action bar minus 48 scaled by
				// density. For example, 1920 - 168 - 48×3 = 1608 px. getActivity() and its action
				// bar must both be non-null here.
				HeightAnimation heightAnim = new HeightAnimation(((RelativeLayout) ((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent())), (global_one.getInstance().view_pager_for_drawer.getHeight()), (int)(global_one.getInstance().device_height - getActivity().getActionBar().getHeight() - (48*global_one.getInstance().device_density)));


				heightAnim.setDuration(300);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).startAnimation(heightAnim);
			}

		};

		// Only moves the drawer pager to page 0.
		OnClickListener ideasHolderClicked = new OnClickListener(){

			@Override
			public void onClick(View v) {

				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);

			}

		};

		return root;

	}

	/**
	 * Assigned in onCreateView before the header and footer listeners can read them.
	 */
	AnimationListener animationListener = null;

	Animation rotation = null;


	/**
	 * Sets the height to 720 and makes the view visible, then animates the height as 860 ×
	 * interpolatedTime px (430 px at 0.5). On the last frame it switches to WRAP_CONTENT so the
	 * view settles at its natural size.
	 */
	public static void expand(final View v) {
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		v.getLayoutParams().height = 720;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// The first frame at time 0 gives a height of 0, so the 720 set above holds only
				// until the animation begins.
				v.getLayoutParams().height = interpolatedTime == 1
						? LayoutParams.WRAP_CONTENT
						: (int)(860 * interpolatedTime);
						v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true tells the animation framework that this animation changes the
				// view's layout bounds.
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int)(860 / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * doInBackground builds a HeightAnimation for the drawer pager from its current height to 860
	 * with a 1000 ms duration, then returns null.
	 */
	private class changeHeightWithAnimation extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {

			HeightAnimation heightAnim = new HeightAnimation(global_one.getInstance().view_pager_for_drawer, global_one.getInstance().view_pager_for_drawer.getHeight(), 860);
			heightAnim.setDuration(1000);

			return null;

		}

	}

}

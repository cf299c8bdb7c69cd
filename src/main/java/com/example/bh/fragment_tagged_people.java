/*
 * Shows who is tagged in the region held in global_one.regionId_for_tagging, and lets the user
 * switch the header into a tag picker. onCreateView inflates the layout, starts a spinning loader
 * and posts a getTaggedUsersInRegion request. Its success handler fills
 * global_one.rowItemsTaggedPeople, installs a taggedPeopleAdapter on the shared list and only then
 * reveals the add-tags button. Pressing that button posts a getTagUsers request for
 * postIdForAddingComment and, if the drawer is still open, merges the returned users with the
 * tagged list to mark who is already tagged. Most state lives on the global_one singleton, so the
 * two responses depend on what the other wrote there.
 */
package com.example.bh;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_tagged_people extends Fragment {
	/**
	 * Kept as a field because the response listeners run after onCreateView returns and look up
	 * views through it.
	 */
	View root = null;
	TextView tags_count = null;
	AnimationListener animationListener = null;

	/**
	 * Spinner shown while the region request is in flight; each of the four handled outcomes
	 * (success, failure flag, JSON error, network error) hides it and clears the animation.
	 */
	Animation rotation = null;
	ImageView loading = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.fragment_tagged_people, container, false);
		
		loading = (ImageView) root.findViewById(R.id.loading);
		
		animationListener = new AnimationListener() {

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
		
		// The animation is loaded through the shared bForAll context rather than getActivity(),
		// and is started at once so the spinner turns while the request runs.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(animationListener);
		loading.startAnimation(rotation); 

		((TextView) root.findViewById(R.id.title)).setTypeface(global_one
				.getInstance().robotoBold);
		
		// Declared final because the response listener reveals it later, after onCreateView has
		// returned.
		final Button add_tags = ((Button) root.findViewById(R.id.add_tags)); 
		add_tags.setTypeface(global_one.getInstance().robotoBold);
		
		// Hidden until the tagged list has loaded, so the picker can't be opened before
		// rowItemsTaggedPeople exists; the add-tags handler scans that list.
		add_tags.setVisibility(View.GONE);
		
		tags_count = ((TextView) root.findViewById(R.id.tags_count));
		tags_count.setTypeface(global_one.getInstance().robotoBold);
		
		if(global_one.getInstance().we_r_on_page_number==0 && global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount()==0 && global_one.getInstance().b!=null)
			;
		else
			add_tags.setVisibility(View.GONE);
		
		// Stored on the singleton rather than in a field, so any code holding global_one reaches
		// this same ListView.
		global_one.getInstance().listViewTaggedPeople = ((ListView) root.findViewById(R.id.tagged_list));
		
		global_one.getInstance().listViewTaggedPeople.setOnTouchListener(new OnTouchListener() {

		     @Override
		     public boolean onTouch(View v, MotionEvent event) {         
		       // The sixth ancestor is taken to be the scrolling container, so the layout must
		       // keep at least six parents above the list or getParent() returns null and this
		       // throws.
		       int action = event.getAction();
		       switch (action) 
		       {
		       case MotionEvent.ACTION_DOWN:
		         // Disallow the scrolling ancestor to intercept touch events.
		         v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
		         break;

		       case MotionEvent.ACTION_UP:
		         // Allow the scrolling ancestor to intercept touch events.
		         v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
		         break;
		       }

		       // Returning true stops the framework from passing the touch to the list itself, so
		       // the event is forwarded by hand to keep scrolling and selection working.
		       v.onTouchEvent(event);
		       return true;
		     }
		});
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				String success = "";

				
				try {
					// getString throws when the key is absent, which lands in the catch below
					// rather than the failure branch; only the exact string yes counts as success.
					success = response
							.getString("success");

					if (success.equals("yes")) {
						
						loading.setVisibility(View.GONE);
						loading.clearAnimation();

						// optString gives an empty string when the key is missing, so currentTime
						// is overwritten either way.
						global_one.getInstance().currentTime = response.optString("currentDateTime");
						
						
						// The count shown is the raw number of entries in data; for example, three
						// users display 3.
						int length = response.getJSONArray("data").length();

						((TextView) root.findViewById(R.id.tags_count)).setText(String.valueOf(length));
						((TextView) root.findViewById(R.id.tags_count)).setTypeface(global_one.getInstance().robotoBold);
						
						
						// A fresh list replaces any earlier one, so recreating the view doesn't
						// duplicate rows.
						global_one.getInstance().rowItemsTaggedPeople = new ArrayList<taggedPeople>();
						
						
						
						for (int i = 0; i < length; i++) {
							JSONObject taggedBy = response.getJSONArray("data").getJSONObject(i).optJSONObject("taggedBy");
							// Entries without a taggedBy object get an empty one, so the tagger id
							// and picture become empty strings and the tagger name a single space.
							if (taggedBy == null) taggedBy = new JSONObject();
							// The tagged user's name is firstName, a space and lastName, and the
							// sixth argument is always true for rows of this list.
							taggedPeople item = new taggedPeople(response.getJSONArray("data").getJSONObject(i).optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).optString("lastName"), response.getJSONArray("data").getJSONObject(i).optBoolean("isFriend"), response.getJSONArray("data").getJSONObject(i).optBoolean("isFriendPending"), response.getJSONArray("data").getJSONObject(i).optString("userId"), true, taggedBy.optString("id"), taggedBy.optString("firstName") + " " + taggedBy.optString("lastName"), taggedBy.optString("displayPicture"));

							global_one.getInstance().rowItemsTaggedPeople.add(item);
						}
						
						
						
						
						String rCId = "";
						// The creator id of the region being tagged is looked up and handed to the
						// adapter along with the rows.
						rCId = global_one.getInstance().getRegionCreatorId(global_one.getInstance().regionId_for_tagging);
						global_one.getInstance().taggedPeopleAdapter = new taggedPeopleAdapter(global_one.getInstance().bForAll, R.layout.tagged_people, global_one.getInstance().rowItemsTaggedPeople, rCId);
						global_one.getInstance().listViewTaggedPeople.setAdapter(global_one.getInstance().taggedPeopleAdapter);
						
						// Revealed only here, after the rows and adapter are in place.
						add_tags.setVisibility(View.VISIBLE);
						
					} else {
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						
						// getActivity() returns null once the fragment is detached, so the toast
						// is skipped if the response arrives after the user has left.
						if (getActivity() != null)
							Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();	
					}
					
				} catch (JSONException e2) {
					e2.printStackTrace();
					
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					if (getActivity() != null)
						Toast.makeText(getActivity(), "Catch error", Toast.LENGTH_SHORT).show();
				}
			}
		};

		ErrorListener errorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				
				loading.setVisibility(View.GONE);
				loading.clearAnimation();
				if (getActivity() != null)
					Toast.makeText(getActivity(), global_one.getInstance().internetError , Toast.LENGTH_SHORT).show();
			}
		};

		
		// If a put fails, the exception is only printed and the request is still sent with the
		// fields added so far.
		JSONObject requestParams = new JSONObject();

		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction","getTaggedUsersInRegion");
			requestParams.put("regionId", global_one.getInstance().regionId_for_tagging);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		
		// Volley delivers the listener or errorListener on the main thread, which is why both
		// touch views directly.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		AppController.getInstance().addToRequestQueue(request,
				"json_obj_req_notifications_count");


		OnClickListener view_small_listener = new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
				
				DrawerLayout.LayoutParams head_params = (android.support.v4.widget.DrawerLayout.LayoutParams)((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams();
				head_params.setMargins(0,0,0,0);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
				HeightAnimation heightAnim = new HeightAnimation((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent() , global_one.getInstance().view_pager_for_drawer.getHeight(), (int)(global_one.getInstance().device_height - getActivity().getActionBar().getHeight() - 48*global_one.getInstance().device_density));

				heightAnim.setDuration(300);

				((RelativeLayout) global_one.getInstance().view_pager_for_drawer.getParent()).startAnimation(heightAnim);
				
			}
		};

		OnClickListener add_tags_listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The button text doubles as mode state: "Add Tags" means the header is showing,
				// and any other text is treated as the picker being open.
				Button but = (Button) v;
				
				// The button's direct parent must be a FrameLayout that also holds the header and
				// tagged_text_view; a different layout makes these casts fail.
				FrameLayout fl = (FrameLayout) v.getParent();
				
				RelativeLayout rl  = (RelativeLayout) fl.findViewById(R.id.header);
				
				AutoCompleteTextView actv = (AutoCompleteTextView) fl.findViewById(R.id.tagged_text_view);
				
				global_one.getInstance().actv = actv;
				
				// The drop-down spans the screen less 20dp; for example, 1080 px wide at density 3
				// gives 1080 - 60 = 1020 px.
				global_one.getInstance().actv.setDropDownWidth((int) (getResources().getDisplayMetrics().widthPixels - (20*getResources().getDisplayMetrics().density)));
				
				if(but.getText().toString().equals("Add Tags")) {
					rl.setVisibility(View.GONE);
					global_one.getInstance().actv.setVisibility(View.VISIBLE);
					but.setText("Back");
					
					// The field stays disabled until the getTagUsers response attaches an adapter;
					// a failed request leaves it disabled until Back is pressed.
					global_one.getInstance().actv.setClickable(false);
					global_one.getInstance().actv.setEnabled(false);
					
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {

							String success = "";
						
							
							try {
								success = response
										.getString("success");

								if (success.equals("yes")) {
									
									// The response is dropped if the drawer was closed in the
									// meantime, checked for both START and LEFT gravity.
									if(global_one.getInstance().drawer_layout != null && (global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.START) || global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.LEFT)  ) ) {

										global_one.getInstance().currentTime = response.optString("currentDateTime");
										
										global_one.getInstance().rowItemsAddTag = new ArrayList<tag_item>();

										int length = response.getJSONArray("data").length();
										// rowItemsTaggedPeople was filled by the region response
										// before this button became visible.
										int len = global_one.getInstance().rowItemsTaggedPeople.size();
										
										for (int i = 0; i < length; i++) {
										
											boolean isTagged = false;
											String taggerId = "";
											String taggerName = "";
											String taggerDp = "";
											
											// Linear scan per user, so n users against m tagged
											// rows cost n*m comparisons; the first row with a
											// matching userId supplies the tagger details.
											for(int j=0; j<len; j++) {
												if(global_one.getInstance().rowItemsTaggedPeople.get(j).getUserId().equals(response.getJSONArray("data").getJSONObject(i).optString("userId")))	{
													isTagged = true;
													
													taggerId = global_one.getInstance().rowItemsTaggedPeople.get(j).getTaggerId();
													taggerName = global_one.getInstance().rowItemsTaggedPeople.get(j).getTaggerName();
													taggerDp = global_one.getInstance().rowItemsTaggedPeople.get(j).getTaggerDisplayPicture();
													
													break;
												} 
											}
											
											// Users not found keep isTagged false and empty tagger
											// fields, and the loop index i becomes the item's
											// position.
											tag_item item = new tag_item(response.getJSONArray("data").getJSONObject(i).optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).optString("lastName"), isTagged, response.getJSONArray("data").getJSONObject(i).optBoolean("isFriendPending"), response.getJSONArray("data").getJSONObject(i).optString("userId"), i, isTagged, taggerId, taggerName, taggerDp);

											global_one.getInstance().rowItemsAddTag.add(item);
										}
										
										boolean isTagged = false;
										
										String taggerId = "";
										String taggerName = "";
										String taggerDp = "";
										
										// The signed-in user is looked up in the tagged list the
										// same way, to be appended after the server users.
										for(int j=0; j<len; j++) {
											if(global_one.getInstance().rowItemsTaggedPeople.get(j).getUserId().equals(global_one.getInstance().user_id))	{	
												isTagged = true;
												
												taggerId = global_one.getInstance().rowItemsTaggedPeople.get(j).getTaggerId();
												taggerName = global_one.getInstance().rowItemsTaggedPeople.get(j).getTaggerName();
												taggerDp = global_one.getInstance().rowItemsTaggedPeople.get(j).getTaggerDisplayPicture();
												
												break;
											} 
										}
										
										// Position is length, so after 4 server users this row
										// gets 4, and true is passed where server rows pass
										// isFriendPending.
										tag_item itemme = new tag_item( global_one.getInstance().user_image_url, global_one.getInstance().firstName + " " + global_one.getInstance().lastName, isTagged, true, global_one.getInstance().user_id, length, isTagged, taggerId, taggerName, taggerDp);

										global_one.getInstance().rowItemsAddTag.add(itemme);
										
										
										
										String rCId = "";
										rCId = global_one.getInstance().getRegionCreatorId(global_one.getInstance().regionId_for_tagging);
										tagAdapter adapter = new tagAdapter(global_one.getInstance().bForAll, R.layout.tag_item, global_one.getInstance().rowItemsAddTag, rCId);
										
										if(global_one.getInstance().drawer_layout != null && (global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.START) || global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.LEFT)  ) ) {
											
											final AutoCompleteTextView textView = (AutoCompleteTextView) root.findViewById(R.id.tagged_text_view);
											
											// A threshold of 1 makes suggestions appear after a
											// single typed character.
											textView.setThreshold(1);
											
											textView.showDropDown();
									    	textView.setAdapter(adapter);
									    	
									    	adapter.notifyDataSetChanged();
									    	
									    	global_one.getInstance().actv.setClickable(true);
											global_one.getInstance().actv.setEnabled(true);
											
										}
									}
								}
								
							} catch (JSONException e2) {
								e2.printStackTrace();
								Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};

					ErrorListener errorListener = new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError , Toast.LENGTH_SHORT).show();
						}
					};

					
					JSONObject requestParams = new JSONObject();

					try {
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction","getTagUsers");
						requestParams.put("postId", global_one.getInstance().postIdForAddingComment);


					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					
					JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
					
				} else {
					// Back restores the header, hides the picker and re-enables it, undoing the
					// disable from the other branch.
					rl.setVisibility(View.VISIBLE);
					global_one.getInstance().actv.setVisibility(View.GONE);
					but.setText("Add Tags");


					global_one.getInstance().actv.setEnabled(true);	
					global_one.getInstance().actv.setClickable(true);
					
				}
			}
		};

		add_tags.setOnClickListener(add_tags_listener);
		
		
		return root;
	}

	/**
	 * Sets the view visible at a fixed 720 px height, then on each frame sets it to 860 times the
	 * interpolated time and switches to WRAP_CONTENT on the last frame; halfway through, for
	 * example, it is 430 px.
	 */
	public static void expand(final View v) {
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		v.getLayoutParams().height = 720;
		v.setVisibility(View.VISIBLE);

		// willChangeBounds returning true tells the framework that the animation resizes the view;
		// the duration is 860 / density ms, for example 430 ms at density 2.
		Animation a = new Animation() {
		    @Override
		    protected void applyTransformation(float interpolatedTime, Transformation t) {
		        v.getLayoutParams().height = interpolatedTime == 1
		                ? LayoutParams.WRAP_CONTENT
		                : (int)(860.0f * interpolatedTime);
		        v.requestLayout();
		    }

		    @Override
		    public boolean willChangeBounds() {
		        return true;
		    }
		};

		// 1dp/ms
		a.setDuration((int)(860.0f / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	private class changeHeightWithAnimation extends AsyncTask<Void, Void, Void> {

	

		@Override
		protected Void doInBackground(Void... arg0) {

			HeightAnimation heightAnim = new HeightAnimation(global_one.getInstance().view_pager_for_drawer, global_one.getInstance().view_pager_for_drawer.getHeight(), 860);

			heightAnim.setDuration(1000);
			return null;
		}
	}
}

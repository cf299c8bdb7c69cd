/*
 * Shows the user's pending friend requests. It inflates the screen and starts a spinner, then
 * POSTs a JSON body naming the session and the action "getFriendRequests" through the app's Volley
 * queue. The success listener turns the "data" array into friendRequest rows and binds them to the
 * ListView through a new friendRequestsAdapter. The ListView, rows, adapter and server time are
 * all kept on the global_one singleton. Every outcome, including a server refusal, a malformed
 * reply or a network error, hides the spinner, and the failure paths show a "Nothing to show..."
 * message and a toast.
 */
package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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

public class fragment_friend_requests extends Fragment {

	/**
	 * The inflated layout; every view below is looked up from it.
	 */
	View root = null;

	Animation.AnimationListener listener1 = null;
	Animation rotation = null;
	ImageView loading = null;
	TextView nothing_to_show = null;

	RelativeLayout back_container = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		root = inflater.inflate(R.layout.fragment_friend_requests, container, false);


		back_container = (RelativeLayout) root.findViewById(R.id.back_container);
		View.OnClickListener back_container_listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getFragmentManager().beginTransaction().commit();
				// Pops the top back-stack entry, so the screen that pushed this fragment shows
				// again.
				getFragmentManager().popBackStack();
			}
		};
		back_container.setOnClickListener(back_container_listener);


		loading = (ImageView) root.findViewById(R.id.loading); 
		nothing_to_show = (TextView) root.findViewById(R.id.nothing_to_show); 


		listener1 = new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		};

		// The spinner keeps rotating until one of the three callbacks below hides it and clears
		// the animation.
		rotation = AnimationUtils.loadAnimation(global_one.getInstance().b, R.anim.rotation);
		rotation.setAnimationListener(listener1);             
		loading.startAnimation(rotation);

		TextView title = (TextView) root.findViewById(R.id.title); 
		title.setTypeface(global_one.getInstance().robotoBold);
		// The ListView is kept on the singleton rather than in a field, and the response callback
		// reads it back from there when binding the adapter.
		global_one.getInstance().listViewFriendRequests = (ListView) root.findViewById(R.id.list_friend_requests); 




		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() { 

			@Override
			public void onResponse(JSONObject response) { 

				try {
					// getString throws JSONException when "success" is absent, which lands in the
					// catch branch with the server-error toast. Any value other than "yes" takes
					// the else branch.
					if(response.getString("success").equals("yes"))
					{
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						// optString yields an empty string when the key is absent, so a reply
						// without "currentDateTime" clears the stored time.
						global_one.getInstance().currentTime = response.optString("currentDateTime");

						// A missing or non-array "data" throws here and goes to the catch branch,
						// which hides the already-hidden spinner again and shows the server error.
						int length = response.getJSONArray("data").length();

						if(length>0)
						{
							nothing_to_show.setVisibility(View.GONE);
						}
						else
						{
							nothing_to_show.setText("No friend requests to show...");
							nothing_to_show.setVisibility(View.VISIBLE);
						}

						// Each reply builds a fresh list, so rows from an earlier load are
						// dropped, not appended to.
						global_one.getInstance().rowItemsFriendRequests = new ArrayList<friendRequest>();

						if(length>0)
						{
							for(int ii = 0; ii<length; ii++)
							{
								// Missing keys become empty strings. For example, firstName "Ann"
								// with lastName "Lee" gives "Ann Lee", while a missing lastName
								// gives "Ann " with a trailing space.
								friendRequest item = new friendRequest(false,false,
										response.getJSONArray("data").getJSONObject(ii).optString("displayPicture"),
										response.getJSONArray("data").getJSONObject(ii).optString("id"),
										response.getJSONArray("data").getJSONObject(ii).optString("firstName")+" "+response.getJSONArray("data").getJSONObject(ii).optString("lastName"));

								global_one.getInstance().rowItemsFriendRequests.add(item);
							}
						}

						// Without a context in b, no adapter is built and the ListView keeps
						// whatever adapter it had.
						if(global_one.getInstance().b!=null)
						{
							global_one.getInstance().adapterForFriendRequests = new friendRequestsAdapter(global_one.getInstance().b, R.layout.friend_request_item, global_one.getInstance().rowItemsFriendRequests, global_one.getInstance().b);
							global_one.getInstance().listViewFriendRequests.setAdapter(global_one.getInstance().adapterForFriendRequests);
						}
					}
					else  
					{
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						nothing_to_show.setText("Nothing to show...");
						nothing_to_show.setVisibility(View.VISIBLE);

						if(global_one.getInstance().b!=null)
						{
							Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					nothing_to_show.setText("Nothing to show...");
					nothing_to_show.setVisibility(View.VISIBLE);
					if(global_one.getInstance().b!=null)
					{
						Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
					}
				}
			} 

		}; 
		// Called for network or HTTP failures, which are reported as an internet error.
		Response.ErrorListener error = new Response.ErrorListener() { 

			@Override
			public void onErrorResponse(VolleyError error) { 

				loading.setVisibility(View.GONE);
				loading.clearAnimation();
				nothing_to_show.setText("Nothing to show...");
				nothing_to_show.setVisibility(View.VISIBLE);

				if(global_one.getInstance().b!=null)
				{
					Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
				}

			} 
		}; 

		JSONObject parameters = new JSONObject();

		// If a put fails, the stack trace is printed and the request is still sent with whichever
		// keys were added.
		try {
			parameters.put("sessionId", global_one.getInstance().session_id);
			parameters.put("targetAction", "getFriendRequests"); 
		} catch (JSONException ie) {
			ie.printStackTrace();
		}

		// POST to the shared endpoint with the JSON body; Volley calls exactly one of the two
		// listeners.
		JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, parameters, listener, error); 
		AppController.getInstance().addToRequestQueue(req,"json_obj_req_notifications_count");


		// The view is returned at once, and the list is filled later when the reply arrives.
		return root;
	}

}

/*
 * Shows the friends who can be invited to a photo post and marks which of them already are.
 * onCreateView inflates the layout, animates the header, loads the shared photo into the header
 * image and wires the back button. It then posts a getUsersInvitableToPhoto request through the
 * app-wide Volley queue. The response listener runs later, turns each entry of the response's data
 * array into a tell_friends_about_photo_item and hands the list to tellFriendsAboutPhotoAdapter on
 * search_list. Session id, post id, image URL, server URL and messages all come from the
 * global_one singleton, which must be filled before this fragment opens.
 */
package com.example.bh;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_tell_about_photo_to_friends extends Fragment {

	RelativeLayout header;
	ListView listView;
	RelativeLayout the_boss;
	List<tell_friends_about_photo_item> rowItems2;
	RelativeLayout back_container;
	TextView no_result_found;
	/**
	 * Kept as a field so the response listener, which runs after onCreateView returns, can still
	 * find search_list in this view.
	 */
	View root   ;
	ImageView headerTitle;

	Activity a = getActivity();
	@Override
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.fragment_tell_friends_about_photo,
				container, false);

		the_boss = (RelativeLayout) root.findViewById(R.id.the_boss);
		header = (RelativeLayout) root.findViewById(R.id.header);
		// The header starts 200 px above its laid-out spot; the next two lines animate it back to
		// 0 and to full opacity.
		header.setY(-200f);
		back_container = (RelativeLayout) root
				.findViewById(R.id.back_container);
		header.animate().setDuration(500).translationY(0);
		header.animate().setStartDelay(200).setDuration(400).alpha(1);
		no_result_found = (TextView) root.findViewById(R.id.no_result_found);
		no_result_found.setTypeface(global_one.getInstance().robotoRegular);
		no_result_found.setVisibility(View.GONE);
		
		headerTitle = (ImageView) root.findViewById(R.id.title);
		// Picasso shows the placeholder until the image at img_url arrives, scaled to 400 by 400.
		Picasso.with(global_one.getInstance().bForAll).load(global_one.getInstance().img_url).placeholder(R.drawable.placeholder)
		.resize(400, 400)
		.into(headerTitle);

		// Consumes clicks so they do not reach the views underneath.
		View.OnClickListener the_boss_listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		};

		the_boss.setOnClickListener(the_boss_listener);

		View.OnClickListener back_container_listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guard skips the back action if the fragment is no longer attached to an
				// activity.
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			}
		};
		back_container.setOnClickListener(back_container_listener);

		
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				try {

					// getString throws JSONException if success is missing, which lands in the
					// catch below; any value other than yes leaves the list as it is.
					if (response.getString("success").equals("yes")) {
						global_one.getInstance().currentTime = response
								.optString("currentDateTime");
						listView = (ListView) root
								.findViewById(R.id.search_list);
						rowItems2 = new ArrayList<tell_friends_about_photo_item>();

						for (int i = 0, length = response
								.optJSONArray("data").length(); i < length; i++) {

							// optBoolean yields false when isInvited is absent or not a boolean,
							// so such friends show as not invited.
							boolean boo = false;
							if (response.getJSONArray("data")
									.getJSONObject(i).optBoolean("isInvited")) {
								boo = true;
							}

							// The name is firstName, a space, then lastName; a missing part
							// becomes an empty string, so firstName Ann with no lastName gives
							// "Ann ". The final false is passed the same for every row.
							tell_friends_about_photo_item item = new tell_friends_about_photo_item(
									boo,
									response.getJSONArray("data")
											.getJSONObject(i)
											.optString("friendId"),
									response.getJSONArray("data")
											.getJSONObject(i).optString("firstName")
											+ " "
											+ response.getJSONArray("data")
													.getJSONObject(i).optString("lastName"),
									response.getJSONArray("data")
											.getJSONObject(i).optString(
													"displayPicture"), false);
							rowItems2.add(item);

						}

						// The adapter receives the ListView itself as well as the activity and the
						// R.layout.search row layout.
						tellFriendsAboutPhotoAdapter thread_below_adapter22 = new tellFriendsAboutPhotoAdapter(
								getActivity(), R.layout.search, rowItems2, listView);
						listView.setAdapter(thread_below_adapter22);

						
					}

				} catch (JSONException e) {
					e.printStackTrace();
					if (getActivity() != null)
						Toast.makeText(getActivity(), "catch error",
								Toast.LENGTH_SHORT).show();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// No toast once the fragment has detached, since there is no activity to show it
				// in.
				if (getActivity() == null) {
					return;
				}
				Toast.makeText(getActivity(),
						global_one.getInstance().serverError,
						Toast.LENGTH_SHORT).show();
			}
		};

		
		// Request body; a JSONException while filling it is only printed, and the request is still
		// sent.
		JSONObject data = new JSONObject();
		try {
			data.put("sessionId", global_one.getInstance().session_id);

			data.put("targetAction", "getUsersInvitableToPhoto");
			data.put("postId",
					global_one.getInstance().individual_post_id);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest tag_someone_Request = new JsonObjectRequest(
				Request.Method.POST, global_one.getInstance().mainLink, data,
				responseListener, errorListener);
		AppController.getInstance().addToRequestQueue(tag_someone_Request,
				"json_obj_req");

		
			
			
			// Returned before the server answers; search_list has no adapter until onResponse sets
			// one.
			return root;
	}

	
	
}

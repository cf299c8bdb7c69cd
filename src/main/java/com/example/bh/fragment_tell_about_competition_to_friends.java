/*
 * Lists friends who can be invited to the competition named by global_one.competitionId and
 * idForCompetitionPhoto. onCreateView inflates the layout, slides the header in, wires a back
 * button and posts a getUsersInvitableToCompetition request. The success handler builds one row
 * per friend and hands the rows to a tellFriendsAdapter on the search list. Friends already
 * invited stay in the list but are flagged not to show.
 */
package com.example.bh;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_tell_about_competition_to_friends extends Fragment {

	Activity activity = getActivity();

	View root;

	
	RelativeLayout back_container = null;
	
	RelativeLayout the_boss = null;
	RelativeLayout header = null;
	TextView headerTitle = null;
	TextView no_result_found = null;

	ListView listView = null;
	List<tell_friends_about_competition_item> rowItems2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.fragment_tell_friends_about_competition, container, false);


		the_boss = (RelativeLayout) root.findViewById(R.id.the_boss);

		header = (RelativeLayout) root.findViewById(R.id.header);
		// The header starts 200 px above its place, and animate() brings it back to 0 and fades it
		// in.
		header.setY(-200);
		
		back_container = (RelativeLayout) root.findViewById(R.id.back_container);

		header.animate().setDuration(500).translationY(0);
		header.animate().setStartDelay((long) 200).setDuration(400).alpha(1);

		no_result_found = ((TextView) root.findViewById(R.id.no_result_found));
		no_result_found.setTypeface(global_one.getInstance().robotoRegular);
		no_result_found.setVisibility(View.GONE);
		
		headerTitle = ((TextView) root.findViewById(R.id.title));
		headerTitle.setTypeface(global_one.getInstance().robotoBold);
		headerTitle.setText(Html.fromHtml(global_one.getInstance().competitionQuestion));

		// The empty listener makes the_boss clickable, so taps on it are consumed instead of
		// reaching views behind it.
		OnClickListener the_boss_listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
			}
		};

		the_boss.setOnClickListener(the_boss_listener);

		
		OnClickListener back_container_listener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				// getActivity() returns null when the fragment is detached, so the back press is
				// skipped then.
				if (getActivity() != null) {

					getActivity().onBackPressed();


				}

			}
		};

		
		back_container.setOnClickListener(back_container_listener);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				String success = "";

				
				try {
					success = response.getString("success");

					// Any other value of success leaves the list without an adapter and shows no
					// message.
					if (success.equals("yes")) {


						global_one.getInstance().currentTime = response.optString("currentDateTime");
						
						// The list and rows are built fresh on each successful response, replacing
						// any earlier ones.
						listView = (ListView) root
								.findViewById(R.id.search_list);

						rowItems2 = new ArrayList<tell_friends_about_competition_item>();

						int length  = response.optJSONArray("data").length();
						for (int i = 0; i < length; i++) {
							
							boolean not_to_show = false;
							
							// optBoolean treats a missing isInvited as false, so only friends the
							// server marks as invited get not_to_show true.
							if(response.getJSONArray("data").getJSONObject(i).optBoolean("isInvited"))
								not_to_show = true;
							
							// Each row holds that flag, the friendId, first and last name joined
							// by a space, the picture, and false as the last argument.
							tell_friends_about_competition_item item2 = new tell_friends_about_competition_item(not_to_show ,response.getJSONArray("data").getJSONObject(i).optString("friendId"), response.getJSONArray("data").getJSONObject(i).optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).optString("lastName"),  response.getJSONArray("data").getJSONObject(i).optString("displayPicture"),  false);
							rowItems2.add(item2);

						}

						// The adapter receives the ListView as well as the rows.
						tellFriendsAdapter adapter = new tellFriendsAdapter(
								getActivity(), R.layout.search, rowItems2, listView);

						listView.setAdapter(adapter);
						

					}
				} catch (JSONException e2) {
					e2.printStackTrace();
					if (getActivity() != null)
						Toast.makeText(getActivity(), "catch error",
								Toast.LENGTH_SHORT).show();
				}
			}
		};

		ErrorListener errorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {

				if (getActivity() != null) {
					Toast.makeText(getActivity(),
							global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
				}
			}
		};

		
		// A failed put is only printed, and the request is sent with the fields added so far.
		JSONObject requestParams = new JSONObject();

		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction","getUsersInvitableToCompetition");
			requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
			requestParams.put("competitionId", global_one.getInstance().competitionId);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		AppController.getInstance().addToRequestQueue(request, "json_obj_req");
		
		return root;
	}

}

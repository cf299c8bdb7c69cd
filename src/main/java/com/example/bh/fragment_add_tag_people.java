/*
 * Lists people for tagging in a region, filling the list from one getTagUsers POST sent when the
 * view is created, and tags the person on a tapped row with addTaggedUsersInRegion. people and
 * names are filled together in the same order, so a list position indexes both, and the adapter,
 * which shows names, is refreshed after each change. Tagged state comes from
 * global_one.rowItemsTaggedPeople at load time and is set locally after a successful tag, so
 * tapping a tagged row sends no request.
 */
package com.example.bh;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drawer screen (BigActivity.adapter_func8) to tag people in the selected region
 * (global_one.regionId_for_tagging on post postIdForAddingComment): getTagUsers lists who can be
 * tagged, a tap tags that person with addTaggedUsersInRegion, as fragment_tagged_people's rows do.
 */
public class fragment_add_tag_people extends Fragment {

	View root;
	/**
	 * Kept in step with names: entry i of each describes the same person.
	 */
	List<tag_item> people = new ArrayList<tag_item>();
	List<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_add_tag_people, container, false);
		((TextView) root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
		root.findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back pops this screen off the fragment back stack.
				getFragmentManager().popBackStack();
			}
		});
		ListView list = (ListView) root.findViewById(R.id.tag_people_list);
		adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				// Every row is given dark #222222 text.
				row.setTextColor(Color.parseColor("#222222"));
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position indexes people directly because both lists are filled in the
				// same order.
				tag(position);
			}
		});

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// getString throws JSONException when "success" is missing; that lands in the
					// catch below with its toast.
					if (response.getString("success").equals("yes")) {
						global_one.getInstance().currentTime = response.optString("currentDateTime");
						JSONArray data = response.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject u = data.getJSONObject(i);
							// Already tagged: known from the drawer's tagged-people list, when loaded.
							boolean isTagged = false;
							if (global_one.getInstance().rowItemsTaggedPeople != null) {
								for (taggedPeople t : global_one.getInstance().rowItemsTaggedPeople) {
									// A person counts as tagged when any entry in the drawer's
									// tagged list has the same userId; with that list null, nobody
									// starts as tagged.
									isTagged = isTagged || t.getUserId().equals(u.optString("userId"));
								}
							}
							String name = u.optString("firstName") + " " + u.optString("lastName");
							// The loop index i is stored as the person's position; the last three
							// fields stay empty.
							people.add(new tag_item(u.optString("displayPicture"), name, u.optBoolean("isFriend"), u.optBoolean("isFriendPending"),
									u.optString("userId"), i, isTagged, "", "", ""));
							// Tagged people are shown with a " (tagged)" suffix, e.g. "Ann Lee
							// (tagged)".
							names.add(isTagged ? name + " (tagged)" : name);
						}
						adapter.notifyDataSetChanged();
					} else {
						// A reply whose success is not "yes" shows the generic error toast on
						// bForAll.
						Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
			}
		};
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "getTagUsers");
			requestParams.put("postId", global_one.getInstance().postIdForAddingComment);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Posted to mainLink, which AppController.onCreate reads from the main_link string
		// resource.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		AppController.getInstance().addToRequestQueue(request, "json_obj_req");
		return root;
	}

	/** addTaggedUsersInRegion for the person at position; the region's tag counts follow everywhere. */
	void tag(final int position) {
		final tag_item t = people.get(position);
		// A person already tagged returns here, so no second request is sent.
		if (t.getIsTagged()) {
			return;
		}
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// optString returns "" when "success" is missing, so such a reply falls to the
				// error toast.
				if (response.optString("success").equals("yes")) {
					global_one.getInstance().currentTime = response.optString("currentDateTime");
					t.setIsTagged(true);
					// Only the display name at the same index changes; the suffix keeps the screen
					// in line with t's new state.
					names.set(position, t.getTitle() + " (tagged)");
					adapter.notifyDataSetChanged();
					JSONObject aTag = new JSONObject();
					JSONArray regions = global_one.getInstance().allRegions;
					// Searches global_one.allRegions for the region whose id matches
					// regionId_for_tagging; when allRegions is null or nothing matches, an empty
					// JSONObject is passed on.
					for (int i = 0; regions != null && i < regions.length(); i++) {
						if (regions.optJSONObject(i).optString("id").equals(global_one.getInstance().regionId_for_tagging)) {
							aTag = regions.optJSONObject(i);
							break;
						}
					}
					// Updates the region's tag data in the other lists that show this post.
					global_one.getInstance().addingTagOnRegionEveryWhere(global_one.getInstance().postIdForAddingComment, global_one.getInstance().regionId_for_tagging, aTag);
				} else {
					Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// A network failure shows internetError here, while a failed load shows
				// serverError.
				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
			}
		};
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "addTaggedUsersInRegion");
			requestParams.put("regionId", global_one.getInstance().regionId_for_tagging);
			requestParams.put("userId", t.getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		AppController.getInstance().addToRequestQueue(request, "json_obj_req");
	}
}

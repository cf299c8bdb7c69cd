/*
 * Serves tag_item rows to the box from two lists: originalData, the full list from the
 * constructor, and filteredData, which getCount, getItem and getView read and the filter replaces.
 * A row click decides between tagging and untagging, and send posts the request. Its success
 * listener then updates the tag_item, global_one's tagged-people list and region data, the tag
 * count labels, and the drop-down. The region comes from global_one.regionId_for_tagging and the
 * post from postIdForAddingComment, so both must be set before a row is tapped.
 */
package com.example.bh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions of the "Add Tags" box (global_one.actv) of a region: the people that can be tagged,
 * filtered by the typed name. A tap on a person tags them in the region (addTaggedUsersInRegion);
 * a tap on a tagged person removes the tag (deleteTaggedUsersInRegion) if I tagged them, am them
 * or made the region, as in taggedPeopleAdapter.
 */
public class tagAdapter extends ArrayAdapter<tag_item> implements Filterable {

	Context context;
	/**
	 * This is compared with the current user id to allow untagging; the constructor overwrites the
	 * "0" default.
	 */
	String regionCreatorId = "0";
	private List<tag_item> originalData, filteredData;

	public tagAdapter(Context context, int resourceId, List<tag_item> items, String regionCreatorId) {
		super(context, resourceId, items);
		this.context = context;
		this.regionCreatorId = regionCreatorId;
		// Both fields start as the same list object, so before any filtering the rows shown are
		// the caller's own list.
		originalData = items;
		filteredData = items;
	}

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public tag_item getItem(int position) {
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the filtered list, so ids change whenever the filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final tag_item rowItem = filteredData.get(position);
		// Only new rows get the typeface, and recycled rows keep it. Text, picture, icon and
		// listener are set on every call, because a recycled row may show another person.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false);
			((TextView) convertView.findViewById(R.id.friend_name)).setTypeface(global_one.getInstance().robotoRegular);
		}
		((TextView) convertView.findViewById(R.id.friend_name)).setText(rowItem.getTitle());
		Picasso.with(context).load(rowItem.getImageId()).placeholder(R.drawable.dp).fit().into((RoundedImageView) convertView.findViewById(R.id.friend_pic));
		final ImageView friend_or_not = (ImageView) convertView.findViewById(R.id.friend_or_not);
		friend_or_not.setBackgroundResource(rowItem.getIsTagged() ? R.drawable.tag_red : R.drawable.tag_grey);
		convertView.findViewById(R.id.a_tag_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String me = global_one.getInstance().user_id;
				// Tapping a tagged person who meets none of the three conditions does nothing.
				if(!rowItem.getIsTagged())
					send(rowItem, true);
				else if(rowItem.getTaggerId().equals(me) || rowItem.getUserId().equals(me) || regionCreatorId.equals(me))
					send(rowItem, false);
			}
		});
		return convertView;
	}

	/** Tags (tag true) or untags the person in the region global_one.regionId_for_tagging. */
	void send(final tag_item person, final boolean tag) {
		final global_one g = global_one.getInstance();
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if(!response.optString("success").equals("yes")) {
					Toast.makeText(context, g.somethingBadHappenedError, Toast.LENGTH_SHORT).show();
					return;
				}
				g.currentTime = response.optString("currentDateTime");
				// Local state changes only after a "yes" reply, so a failed request leaves the row
				// as it was.
				person.setIsTagged(tag);
				if(tag) {
					person.setTaggerId(g.user_id);
					person.setTaggerName(g.firstName + " " + g.lastName);
					person.setTaggerDisplayPicture(g.user_image_url);
					g.rowItemsTaggedPeople.add(new taggedPeople(person.getImageId(), person.getTitle(), person.getIsFriend(), person.getIsFriendPending(), person.getUserId(), true, g.user_id, g.firstName + " " + g.lastName, g.user_image_url));
					JSONObject region = new JSONObject();
					// The loop keeps the last region whose id matches. With no match, or a null
					// allRegions, an empty object is passed.
					for(int i = 0; g.allRegions != null && i < g.allRegions.length(); i++)
						if(g.allRegions.optJSONObject(i).optString("id").equals(g.regionId_for_tagging))
							region = g.allRegions.optJSONObject(i);
					g.addingTagOnRegionEveryWhere(g.postIdForAddingComment, g.regionId_for_tagging, region);
				} else {
					g.deletingTagOnRegionEveryWhere(g.postIdForAddingComment, g.regionId_for_tagging, person.getUserId());
					// The loop walks backwards so that removing at i does not shift entries still
					// to be checked. Every entry with this user id is removed.
					for(int i = g.rowItemsTaggedPeople.size() - 1; i >= 0; i--)
						if(g.rowItemsTaggedPeople.get(i).getUserId().equals(person.getUserId()))
							g.rowItemsTaggedPeople.remove(i);
				}
				if(g.taggedPeopleAdapter != null)
					g.taggedPeopleAdapter.notifyDataSetChanged();
				// Both labels show the size of the tagged-people list after the change.
				showTagsCount(g.actv, g.rowItemsTaggedPeople.size());
				if(g.in_individual && g.notificationContainer != null)
					showTagsCount(g.notificationContainer, g.rowItemsTaggedPeople.size());
				notifyDataSetChanged();
				if(g.actv != null) {
					g.actv.setText("");
					g.actv.dismissDropDown();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, g.serverError, Toast.LENGTH_SHORT).show();
			}
		};
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", g.session_id);
			requestParams.put("targetAction", tag ? "addTaggedUsersInRegion" : "deleteTaggedUsersInRegion");
			requestParams.put("regionId", g.regionId_for_tagging);
			requestParams.put("userId", person.getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, g.mainLink, requestParams, listener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
		AppController.getInstance().addToRequestQueue(request, "json_obj_req");
	}

	/** Writes the count into the first R.id.tags_count above the view (the drawer page, the post). */
	private static void showTagsCount(View from, int count) {
		// Starts at the parent and searches each ancestor's subtree in turn, so the nearest
		// ancestor containing a tags_count wins. A null view, or no match at any level, changes
		// nothing.
		ViewParent p = from == null ? null : from.getParent();
		while(p instanceof ViewGroup) {
			TextView t = (TextView) ((ViewGroup) p).findViewById(R.id.tags_count);
			if(t != null) {
				t.setText(String.valueOf(count));
				return;
			}
			p = p.getParent();
		}
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The filtered list replaces the shown rows; originalData is never changed by
				// filtering.
				filteredData = (List<tag_item>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<tag_item> found = new ArrayList<tag_item>();
				// Matching is a lower-cased substring test, so "an" finds both "Anna" and
				// "Jordan". A null or empty constraint matches every row.
				String typed = constraint == null ? "" : constraint.toString().toLowerCase();
				for(tag_item t : originalData)
					if(t.getTitle().toLowerCase().contains(typed))
						found.add(t);
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}
		};
	}
}

/*
 * Renders each pending friend request as a row with the sender's photo, name and Add / Ignore
 * buttons, and posts the chosen action to mainLink through Volley. Each row's state is two flags
 * on its friendRequest, kept in step in the adapter's items list and in global_one's
 * rowItemsFriendRequests: only accept or only reject set means a request is in flight, both true
 * means accepted, and both false means untouched. A click sets the pending flags and sends the
 * request. The response callbacks then either finish the row or roll both flags back to false, and
 * getView redraws each row from those flags.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class friendRequestsAdapter extends BaseAdapter {

	Context context;
	List<friendRequest> items;
	/**
	 * Reassigned on every getView call, so it only refers to the row bound last; the click
	 * handlers therefore find their views from the clicked button, not from this field.
	 */
	ViewHolder1 holder;
	LayoutInflater mInflater;
	Activity activity = null;
	/**
	 * The same position indexes both items and global_one's rowItemsFriendRequests, so the list
	 * passed here is expected to match that global list in order.
	 */
	public friendRequestsAdapter(Context context, int resourceId, List<friendRequest> items, Activity activity) {
		super();
		this.context = context;
		this.items = items;
		this.activity = activity;
	}

	/*private view holder class*/
	static class ViewHolder1{
		ImageView senderDp;
		TextView senderName;
		/**
		 * Parent of both buttons; it carries the row position as its tag and is hidden once a
		 * request is accepted.
		 */
		RelativeLayout buttons_container = null;
		Button add_friend;
		Button reject_friend;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the friendRequest, and getItemId below does the
		// same, so ids are just positions.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Binds from the global list while getCount uses items, so the two must line up position
		// by position.
		final friendRequest rowItem = global_one.getInstance().rowItemsFriendRequests.get(position);
		
		// Inflates only for a fresh row and caches the looked-up views in the tag, so recycled
		// rows skip findViewById.
		if (convertView == null) {			
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.friend_request_item, parent, false); 
			holder = new ViewHolder1();

			holder.senderName = (TextView) convertView.findViewById(R.id.notifier_msg);
			holder.senderDp = (ImageView) convertView.findViewById(R.id.notifier_pic);	  
			holder.senderName.setTypeface(global_one.getInstance().robotoBold);

			holder.add_friend = (Button) convertView.findViewById(R.id.add_friend_button);
			holder.reject_friend = (Button) convertView.findViewById(R.id.reject_friend_button);
			// The button container is reached through add_friend's parent rather than by its own
			// id.
			holder.buttons_container = (RelativeLayout) holder.add_friend.getParent();
			convertView.setTag(holder);		       					
		}
		else {    		
			holder = (ViewHolder1)convertView.getTag();    		
		}
		
		holder.senderDp.setId(position);
		holder.senderName.setText(rowItem.getName());

		// fit() scales the image to the ImageView's measured size, so Picasso waits until the view
		// has been laid out before loading.
		Picasso.with(context)
		.load(rowItem.getSenderDp())
		.fit()
		.into(holder.senderDp);  
		
		// Stores the position for the click handlers, which parse it back: row 4 gets tag 4, and
		// toString gives "4", which parses to 4.
		holder.buttons_container.setTag(position);
		// Reset to visible first, because a recycled row may have been hidden when it showed an
		// accepted request.
		holder.buttons_container.setVisibility(View.VISIBLE);
		// Both flags true is the accepted state set by a successful accept response, so the row
		// shows the confirmation text and drops its buttons.
		if(rowItem.getAcceptPressed() && rowItem.getRejectPressed()){
			holder.senderName.setText(rowItem.getName() + " and you are now friends.");
			holder.buttons_container.setVisibility(View.GONE);
		}
		// A set flag means the request is waiting on the server or already done, so both buttons
		// are dimmed and disabled; accepted rows also pass here, but their buttons are already
		// hidden.
		if(rowItem.getAcceptPressed()){
			holder.add_friend.setClickable(false);
			holder.reject_friend.setClickable(false);
			holder.add_friend.animate().setDuration(300).alpha(0.6f);
			holder.reject_friend.animate().setDuration(300).alpha(0.6f);
		}
		else if(rowItem.getRejectPressed()){
			holder.add_friend.setClickable(false);
			holder.reject_friend.setClickable(false);
			holder.add_friend.animate().setDuration(300).alpha(0.6f);
			holder.reject_friend.animate().setDuration(300).alpha(0.6f);
		}
		else{
			// Untouched request: full opacity, clickability and labels are restored, because a
			// recycled view may still carry another row's dimmed state.
			holder.add_friend.setAlpha(1f);
			holder.reject_friend.setAlpha(1f);
			holder.add_friend.setClickable(true);
			holder.reject_friend.setClickable(true);
			holder.add_friend.setText("Add");
			holder.reject_friend.setText("Ignore");
		}
		
		// A new listener is attached on every bind, replacing the one left from whatever row this
		// view showed before.
		holder.add_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Button add_friend = (Button)v;
				// Assumes Ignore is the second child (index 1) of the button container.
				final Button reject_friend = (Button)((RelativeLayout)v.getParent()).getChildAt(1);
				// the row's root layout sits five levels above the button
				final LinearLayout the_item = (LinearLayout)v.getParent().getParent().getParent().getParent().getParent();
				final TextView not_msg = (TextView)the_item.findViewById(R.id.notifier_msg);
				
				// Row position is read back from the container's tag, which getView set to the
				// position on the last bind.
				final int posit = Integer.parseInt(((RelativeLayout)add_friend.getParent()).getTag().toString());
				final friendRequest item = items.get(posit);
				// This global is read again a few lines below to fill targetUserId, so it must be
				// set before requestParams is built.
				global_one.getInstance().individual_post_user_id = item.getSenderID();
				
				// Disabling and dimming both buttons and marking accept as pending before the
				// network call stops a second tap from sending another request.
				add_friend.setClickable(false);
				reject_friend.setClickable(false);
				add_friend.animate().setDuration(300).alpha(0.6f);
				reject_friend.animate().setDuration(300).alpha(0.6f);
				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(true);
				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
				items.get(posit).setAcceptPressed(true);
				items.get(posit).setRejectPressed(false);
				
				Response.Listener<JSONObject> reqListen = new Response.Listener<JSONObject>() {
    	            @Override
    	            public void onResponse(JSONObject response) {
    	            	// The index is looked up again from the captured item, because the list
    	            	// may have shifted while the request was in flight, for example after a
    	            	// rejected row was removed.
    	            	final int posit = items.indexOf(item);
    	            	try {
	    	            	// getString throws JSONException when "success" is missing, and the
	    	            	// catch below treats that as a failure.
	    	            	if(response.getString("success").equals("yes")) {
	    	            		// optString gives an empty string when currentDateTime is absent.
	    	            		global_one.getInstance().currentTime = response.optString("currentDateTime");
	    	            		add_friend.setClickable(false);
	            				reject_friend.setClickable(false);
	            				add_friend.animate().setDuration(300).alpha(0.5f);
	            				reject_friend.animate().setDuration(300).alpha(0.5f);

	            				not_msg.setText("You and " +items.get(posit).getName() +" are now friends");
	            				((RelativeLayout)v.getParent()).setVisibility(View.GONE);
	            				// Setting both flags marks the request as accepted, and the
	            				// notifyDataSetChanged below makes getView draw the "now friends"
	            				// text with the buttons hidden.
	            				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(true);
	        					global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(true);
	        					items.get(posit).setAcceptPressed(true);
	        					items.get(posit).setRejectPressed(true);
	        					global_one.getInstance().adapterForFriendRequests.notifyDataSetChanged();
	    	            	}
	    	            	else {
	    	            		// A refused accept rolls back the optimistic state so the row can
	    	            		// be tried again.
	    	            		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
	    	            		add_friend.setClickable(true);
	    	    				reject_friend.setClickable(true);
	    	    				add_friend.animate().setDuration(300).alpha(1f);
	    	    				reject_friend.animate().setDuration(300).alpha(1f);
	    	    				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
	    	    				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
	    	    				items.get(posit).setAcceptPressed(false);
	    	    				items.get(posit).setRejectPressed(false);
	    	    				BigActivity.fragment_fri = null;
	    	            	}
    	            	} catch (JSONException e) {
    	            		// A malformed response is handled like a refusal: both flags are
    	            		// cleared and the buttons are re-enabled.
    	            		e.printStackTrace();
    	            		add_friend.setClickable(true);
		    				reject_friend.setClickable(true);
		    				add_friend.animate().setDuration(300).alpha(1f);
		    				reject_friend.animate().setDuration(300).alpha(1f);
		    				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
		    				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
		    				items.get(posit).setAcceptPressed(false);
		    				items.get(posit).setRejectPressed(false);
		    				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
    	            	}
    	            }
    	        };
    	        
    	        Response.ErrorListener errLisner = new Response.ErrorListener() {
    	            @Override
    	            public void onErrorResponse(VolleyError error) {
    	            	// Runs on timeouts or network failures after the retry, and restores the
    	            	// untouched state with the internet error message.
    	            	final int posit = items.indexOf(item);
    	            	add_friend.setClickable(true);
        				reject_friend.setClickable(true);
        				add_friend.animate().setDuration(300).alpha(1f);
        				reject_friend.animate().setDuration(300).alpha(1f);
        				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
        				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
        				items.get(posit).setAcceptPressed(false);
        				items.get(posit).setRejectPressed(false);
        				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
    	            }
    	        };
				
				// If a put fails the exception is only logged, and the request still goes out with
				// whatever fields were added.
				JSONObject requestParams = new JSONObject();
				try {
					requestParams.put("sessionId", global_one.getInstance().session_id);
					requestParams.put("targetUserId", global_one.getInstance().individual_post_user_id);
					requestParams.put("targetAction","acceptFriendRequest");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
	            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, reqListen, errLisner);
	            // Volley policy: a 60 s timeout and one retry; with a backoff multiplier of 1.0
	            // the retry's timeout grows to 60 + 60 × 1.0 = 120 s.
	            postReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),1,1.0f));
	            AppController.getInstance().addToRequestQueue(postReq, "json_obj_req_pro1");
			}
		});

		// Mirrors the Add handler with the flags reversed; on success the request is removed from
		// the list instead of being kept as accepted.
		holder.reject_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Button reject_friend = (Button)v;
				// Assumes Add is the first child (index 0) of the button container.
				final Button add_friend = (Button)((RelativeLayout)v.getParent()).getChildAt(0);
				final LinearLayout the_item = (LinearLayout)v.getParent().getParent().getParent().getParent().getParent();
				final TextView not_msg = (TextView)the_item.findViewById(R.id.notifier_msg);
				
				final int posit = Integer.parseInt(((RelativeLayout)add_friend.getParent()).getTag().toString());
				final friendRequest item = items.get(posit);
				global_one.getInstance().individual_post_user_id = item.getSenderID();
				
				add_friend.setClickable(false);
				reject_friend.setClickable(false);
				add_friend.animate().setDuration(300).alpha(0.6f);
				reject_friend.animate().setDuration(300).alpha(0.6f);
				// Only reject is set, marking an ignore as pending; getView dims this row's
				// buttons until the response arrives.
				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(true);
				items.get(posit).setAcceptPressed(false);
				items.get(posit).setRejectPressed(true);
				
				Response.Listener<JSONObject> reqListen = new Response.Listener<JSONObject>() {
    	            @Override
    	            public void onResponse(JSONObject response) {
    	            	final int posit = items.indexOf(item);
    	            	try {
	    	            	if(response.getString("success").equals("yes")) {
	    	            		global_one.getInstance().currentTime = response.optString("currentDateTime");
	    	            		// Success removes the request using the recomputed index, and
	    	            		// items is pointed at the global list so getCount reflects the
	    	            		// removal before the list is redrawn.
	    	            		global_one.getInstance().rowItemsFriendRequests.remove(posit);
		    	        		items = global_one.getInstance().rowItemsFriendRequests;
		    	        		global_one.getInstance().adapterForFriendRequests.notifyDataSetChanged();
	    	            	}
	    	            	else {
	    	            		// A refused ignore rolls back to the untouched state.
	    	            		Toast.makeText(global_one.getInstance().b, "Cannot be done right now...", Toast.LENGTH_SHORT).show();
	    	            		add_friend.setClickable(true);
	    	    				reject_friend.setClickable(true);
	    	    				add_friend.animate().setDuration(300).alpha(1f);
	    	    				reject_friend.animate().setDuration(300).alpha(1f);
	    	    				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
	    	    				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
	    	    				items.get(posit).setAcceptPressed(false);
	    	    				items.get(posit).setRejectPressed(false);
	    	    				BigActivity.fragment_fri = null;
	    	            	}
    	            	} catch (JSONException e) {
    	            		// A malformed response restores the untouched state, the same as a
    	            		// refusal.
    	            		e.printStackTrace();
    	            		add_friend.setClickable(true);
		    				reject_friend.setClickable(true);
		    				add_friend.animate().setDuration(300).alpha(1f);
		    				reject_friend.animate().setDuration(300).alpha(1f);
		    				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
		    				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
		    				items.get(posit).setAcceptPressed(false);
		    				items.get(posit).setRejectPressed(false);
		    				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
    	            	}
    	            }
    	        };
    	        
    	        Response.ErrorListener errLisner = new Response.ErrorListener() {
    	            @Override
    	            public void onErrorResponse(VolleyError error) {
    	            	// A network failure re-enables the row and clears both flags.
    	            	final int posit = items.indexOf(item);
    	            	add_friend.setClickable(true);
        				reject_friend.setClickable(true);
        				add_friend.animate().setDuration(300).alpha(1f);
        				reject_friend.animate().setDuration(300).alpha(1f);
        				global_one.getInstance().rowItemsFriendRequests.get(posit).setAcceptPressed(false);
        				global_one.getInstance().rowItemsFriendRequests.get(posit).setRejectPressed(false);
        				items.get(posit).setAcceptPressed(false);
        				items.get(posit).setRejectPressed(false);
        				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
    	            }
    	        };
				
				JSONObject requestParams = new JSONObject();
				try {
					requestParams.put("sessionId", global_one.getInstance().session_id);
					requestParams.put("targetUserId", global_one.getInstance().individual_post_user_id);
					requestParams.put("targetAction","rejectFriendRequest");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
	            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, reqListen, errLisner);
	            postReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),1,1.0f));
	            AppController.getInstance().addToRequestQueue(postReq, "json_obj_req_pro1");
			}
		}); 
		
		// Always returns the bound view, whether it was newly inflated or recycled.
		return convertView;
	}

}

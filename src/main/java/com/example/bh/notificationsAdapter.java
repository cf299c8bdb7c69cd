/*
 * Backs the notifications ListView. getView builds each row from the shared global_one rowItems1
 * list, showing the time, an HTML title and the sender picture. For type "8" rows it either shows
 * accept/reject buttons or gives the whole row its own click listener; other rows are left to
 * onItemClick. A button click copies the row's fields into global_one, locks both buttons and
 * posts a JSON request to mainLink through the AppController queue. The response then rewrites or
 * removes the row and calls notifyDataSetChanged on the shared adapter, or it restores the
 * buttons. A row click posts a "notificationSeen" request when the row is unchecked, marks the row
 * checked and seen locally at once, and then calls a BigActivity method chosen by the type string.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the list adapter and the list's item-click listener; getView registers this
 * instance on global_one.listViewNotifications each time it binds a row.
 */
public class notificationsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	Context context;
	/**
	 * Rows counted by getCount and read by the button handlers and onItemClick, while getView
	 * reads global_one's rowItems1 directly, so the two must hold the same rows in the same order
	 * for positions to match; a successful rejection repoints this field at rowItems1 itself.
	 */
	List<notifications> items;
	LayoutInflater mInflater;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it only describes
	 * that row during that call; the click listeners find their views through the view tree
	 * instead.
	 */
	ViewHolder1 holder;
    /**
     * Receives the navigation calls made when a row is tapped; set by casting the constructor's
     * Activity argument.
     */
    BigActivity bigActivity = null;
    ListView listView = null;

	/**
	 * The Activity passed in must be a BigActivity, or the cast throws ClassCastException; the
	 * inflater is not created here but fetched from the context the first time getView needs a new
	 * row view.
	 */
	public notificationsAdapter(Context context, int resourceId,
			List<notifications> items , ListView listii , Activity activity) {
		this.context = context;
		this.items = items;

        bigActivity = (BigActivity) activity;
        listView = listii;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself boxed as an Integer, not the notification; code that needs the
	 * row reads items or rowItems1 by index.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row. It reuses or inflates the view, fills time, title and picture, sets up the
	 * buttons or row click by type and participant count, and finally shades the background by
	 * checked state. Recycled views keep whatever the previous row left, which is why
	 * clickability, alpha, visibility and listeners are set again on each call.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Indexes the shared rowItems1 list while getCount uses items.size(), so a position past
		// rowItems1's end would throw IndexOutOfBoundsException here.
		notifications rowItem = global_one.getInstance().rowItems1.get(position);

		// Child lookups and fonts are done once per new row view and kept in a ViewHolder1 tag, so
		// recycled views skip findViewById; the fonts do not vary by row, so they need no
		// resetting later.
		if (convertView == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.notifications, parent,
					false);
			holder = new ViewHolder1();
			holder.txtTime = (TextView) convertView.findViewById(R.id.time);
			holder.txtMsg = (TextView) convertView.findViewById(R.id.notifier_msg);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.notifier_pic);
            holder.the_item = (LinearLayout) convertView.findViewById(R.id.the_item);
			holder.txtTime.setTypeface(global_one.getInstance().robotoRegular);
			holder.txtMsg.setTypeface(global_one.getInstance().robotoRegular);
            holder.add_friend = (Button) convertView.findViewById(R.id.add_friend_button);
            holder.reject_friend = (Button) convertView.findViewById(R.id.reject_friend_button);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder1) convertView.getTag();

		holder.imageView.setId(position);

        // The time is rendered relative to currentTime, which the success responses below refresh
        // from the server's currentDateTime field, so the shown text only moves when the list is
        // rebound.
        holder.txtTime.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime , rowItem
				.getTime()));
		holder.txtMsg.setText(Html.fromHtml(rowItem.getTitle()));

		// Picasso loads the sender picture from getImageId into the view, and fit() scales it to
		// the view's measured size.
		Picasso.with(context).load(rowItem.getImageId())
				.fit().into(holder.imageView);

        // Only type "8" rows get buttons and a row listener. The participant count goes through
        // Integer.parseInt, which throws NumberFormatException on non-numeric text. A count of 1
        // shows accept/reject and a count above 1 hides them. A count below 1 leaves the panel's
        // visibility as the recycled view had it.
        if(rowItem.getType().equals("8")){
            // With one participant the button panel is shown and tagged with the row position;
            // both click handlers read that tag back from the clicked button's parent.
            if(Integer.parseInt(rowItem.getActiveParticipants()) == 1){
                (((RelativeLayout)holder.add_friend.getParent())).setTag(position);
                (((RelativeLayout)holder.add_friend.getParent())).setVisibility(View.VISIBLE);

                holder.add_friend.setTypeface(global_one.getInstance().robotoBold);
                holder.reject_friend.setTypeface(global_one.getInstance().robotoBold);

                // The flag is true while a request for this row is in flight, so a row scrolled
                // away and rebound meanwhile still shows both buttons disabled and faded;
                // otherwise both are restored, since the recycled view may carry another row's
                // disabled state.
                if(rowItem.getAcceptOrRejectAnyActionTaken()){
                    holder.add_friend.setClickable(false);
                    holder.add_friend.setAlpha(0.5f);
                    holder.reject_friend.setClickable(false);
                    holder.reject_friend.setAlpha(0.5f);
                }
                else{
                    holder.add_friend.setClickable(true);
                    holder.add_friend.setAlpha(1f);
                    holder.reject_friend.setClickable(true);
                    holder.reject_friend.setAlpha(1f);
                }

                // Accept handler. It finds the reject button as child 1 of the shared
                // RelativeLayout and the row's LinearLayout four parents up. Changing the nesting
                // or child order of the row layout breaks these casts.
                holder.add_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Button add_friend = (Button)v;
                        final Button reject_friend = (Button)((RelativeLayout)v.getParent()).getChildAt(1);
                        LinearLayout parent = (LinearLayout)v.getParent().getParent().getParent().getParent();
                        final TextView not_msg = (TextView)parent.findViewById(R.id.notifier_msg);

                        // The position comes from the panel tag set in getView; for example tag 3
                        // gives posit 3 and items.get(3).
                        int posit = Integer.parseInt( (((RelativeLayout)add_friend.getParent()).getTag()).toString() );

                        final notifications item = items.get(posit);
                        // Copies the row into global_one; the request body below reads
                        // individual_post_user_id back from there, so this copy must come first.
                        global_one.getInstance().individual_post_id = item.getPhotoId();
                        global_one.getInstance().individual_post_user_name = item.getName();
                        global_one.getInstance().individual_post_image_url = item.getImageId();
                        global_one.getInstance().individual_post_user_id = item.getSenderID();
                        global_one.getInstance().notificationId = item.getnotificationId();
                        global_one.getInstance().notification_index = posit;
                        global_one.getInstance().individual_post_type = item.getType();
                        global_one.getInstance().individual_post_region_id = item.getRegionId();

                        final int posit1 = posit;



                        // Tag used to cancel the request
                        String tag_json_obj = "json_obj_req_pro1";
                        String url = global_one.getInstance().mainLink;


                        // Both buttons are locked and faded, and the item flag is set, before the
                        // request goes out. This keeps a second tap, or a rebind of this row while
                        // the request runs, from offering the buttons again.
                        add_friend.setClickable(false);
                        reject_friend.setClickable(false);
                        add_friend.animate().setDuration(300).alpha(0.5f);
                        reject_friend.animate().setDuration(300).alpha(0.5f);

                        items.get(posit).setAcceptOrRejectAnyActionTaken(true);


                        // On success the row becomes a plain notification. The text and stored
                        // title become the friendship message, the panel is hidden and the flag
                        // cleared. The type becomes "100", which matches no branch in getView or
                        // in the routing, so later binds hide the panel and drop the row click
                        // listener.
                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    // getString throws JSONException when the success key is
                                    // missing; that lands in the catch below, which restores the
                                    // buttons just as a refusal does.
                                    if (response.getString("success").equals("yes")) {

                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                        add_friend.setClickable(false);
                                        reject_friend.setClickable(false);
                                        add_friend.animate().setDuration(300).alpha(0.5f);
                                        reject_friend.animate().setDuration(300).alpha(0.5f);

                                        not_msg.setText("You and " + item.getName() + " are now friends." );
                                        item.setTitle("You and " + item.getName() + " are now friends.");


                                        (((RelativeLayout)v.getParent())).setVisibility(View.GONE);
                                        item.setAcceptOrRejectAnyActionTaken(false);
                                        item.setType("100");
                                        item.setIsNotificationChecked(true);
                                        global_one.getInstance().adapterForNotifications.notifyDataSetChanged();
                                    }
                                    else{
                                        // Any success value other than "yes" re-enables and
                                        // unfades both buttons, clears the in-flight flag so a
                                        // rebind also shows them active, and sets the static
                                        // BigActivity.fragment_fri to null.
                                        Toast.makeText(global_one.getInstance().b, "Cannot be done right now...", Toast.LENGTH_SHORT).show();
                                        add_friend.setClickable(true);
                                        reject_friend.setClickable(true);
                                        add_friend.animate().setDuration(300).alpha(1f);
                                        reject_friend.animate().setDuration(300).alpha(1f);

                                        item.setAcceptOrRejectAnyActionTaken(false);
                                        BigActivity.fragment_fri = null;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    add_friend.setClickable(true);
                                    reject_friend.setClickable(true);
                                    add_friend.animate().setDuration(300).alpha(1f);
                                    reject_friend.animate().setDuration(300).alpha(1f);

                                    item.setAcceptOrRejectAnyActionTaken(false);
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        // Network or timeout failures, reported once the retry policy is used up,
                        // restore the buttons and flag the same way and show internetError.
                        Response.ErrorListener errorListener = new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                add_friend.setClickable(true);
                                reject_friend.setClickable(true);
                                add_friend.animate().setDuration(300).alpha(1f);
                                reject_friend.animate().setDuration(300).alpha(1f);

                                item.setAcceptOrRejectAnyActionTaken(false);
                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        };

                        // Body fields are the session id, the sender id copied above and the
                        // action name; a JSONException here only prints a stack trace, and the
                        // request is still sent with whatever fields were added.
                        JSONObject requestParams = new JSONObject();

                        try {

                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetUserId", global_one.getInstance().individual_post_user_id);
                            requestParams.put("targetAction", "acceptFriendRequest");

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // POST to mainLink with a 60-second timeout (TimeUnit turns 60 s into
                        // 60000 ms) and Volley's default retry count and backoff multiplier;
                        // accept and reject both queue under the tag "json_obj_req_pro1".
                        JsonObjectRequest movieReq1 = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                                url, requestParams, listener, errorListener);

                        // Changing timeout
                        movieReq1
                                .setRetryPolicy(new DefaultRetryPolicy(
                                        (int) TimeUnit.SECONDS.toMillis(60),
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        // Adding request to request queue
                        AppController.getInstance().addToRequestQueue(movieReq1,
                                tag_json_obj);

                    }
                });

                // Reject handler, mirroring accept with the sibling lookup reversed: the accept
                // button is child 0 of the panel, and the position is read from the same panel
                // tag.
                holder.reject_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Button reject_friend = (Button)v;
                        final Button add_friend = (Button)((RelativeLayout)v.getParent()).getChildAt(0);
                        LinearLayout parent = (LinearLayout)v.getParent().getParent().getParent().getParent();
                        final TextView not_msg = (TextView)parent.findViewById(R.id.notifier_msg);

                        int posit = Integer.parseInt( (((RelativeLayout)add_friend.getParent()).getTag()).toString() );

                        final notifications item = items.get(posit);
                        global_one.getInstance().individual_post_id = item.getPhotoId();
                        global_one.getInstance().individual_post_user_name = item.getName();
                        global_one.getInstance().individual_post_image_url = item.getImageId();
                        global_one.getInstance().individual_post_user_id = item.getSenderID();
                        global_one.getInstance().notificationId = item.getnotificationId();
                        global_one.getInstance().notification_index = posit;
                        global_one.getInstance().individual_post_type = item.getType();
                        global_one.getInstance().individual_post_region_id = item.getRegionId();

                        final int posit1 = posit;



                        // Tag used to cancel the request
                        String tag_json_obj = "json_obj_req_pro1";
                        String url = global_one.getInstance().mainLink;


                        add_friend.setClickable(false);
                        reject_friend.setClickable(false);
                        add_friend.animate().setDuration(300).alpha(0.5f);
                        reject_friend.animate().setDuration(300).alpha(0.5f);

                        items.get(posit).setAcceptOrRejectAnyActionTaken(true);


                        // On success the item is removed from rowItems1 by object rather than by
                        // index. A list shifted by other removals therefore still loses the right
                        // row. items is then pointed at that same list, so getCount and the
                        // handlers agree with getView.
                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    if (response.getString("success").equals("yes")) {

                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                        global_one.getInstance().rowItems1.remove(item);
                                        items = global_one.getInstance().rowItems1;
                                        global_one.getInstance().adapterForNotifications.notifyDataSetChanged();
                                    }
                                    else{
                                        // Refusal, parse errors and network errors are handled as
                                        // in the accept handler: buttons re-enabled and unfaded,
                                        // flag cleared and a toast shown.
                                        Toast.makeText(global_one.getInstance().b, "Cannot be done right now...", Toast.LENGTH_SHORT).show();
                                        add_friend.setClickable(true);
                                        reject_friend.setClickable(true);
                                        add_friend.animate().setDuration(300).alpha(1f);
                                        reject_friend.animate().setDuration(300).alpha(1f);

                                        item.setAcceptOrRejectAnyActionTaken(false);
                                        BigActivity.fragment_fri = null;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    add_friend.setClickable(true);
                                    reject_friend.setClickable(true);
                                    add_friend.animate().setDuration(300).alpha(1f);
                                    reject_friend.animate().setDuration(300).alpha(1f);

                                    item.setAcceptOrRejectAnyActionTaken(false);
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        Response.ErrorListener errorListener = new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                add_friend.setClickable(true);
                                reject_friend.setClickable(true);
                                add_friend.animate().setDuration(300).alpha(1f);
                                reject_friend.animate().setDuration(300).alpha(1f);

                                item.setAcceptOrRejectAnyActionTaken(false);
                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        };

                        JSONObject requestParams = new JSONObject();

                        try {

                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetUserId", global_one.getInstance().individual_post_user_id);
                            requestParams.put("targetAction", "rejectFriendRequest");

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        JsonObjectRequest movieReq1 = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                                url, requestParams, listener, errorListener);

                        // Changing timeout
                        movieReq1
                                .setRetryPolicy(new DefaultRetryPolicy(
                                        (int) TimeUnit.SECONDS.toMillis(60),
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        // Adding request to request queue
                        AppController.getInstance().addToRequestQueue(movieReq1,
                                tag_json_obj);

                    }
                });






            }
            else if(Integer.parseInt(rowItem.getActiveParticipants()) > 1) {
                (((RelativeLayout)holder.add_friend.getParent())).setVisibility(View.GONE);
            }

            // Row click for type "8" rows. It rereads the row from rowItems1 at the position
            // captured when the row was bound, and returns at once unless more than one
            // participant is recorded. Rows showing buttons therefore do nothing when the row body
            // is tapped.
            holder.the_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    notifications item = global_one.getInstance().rowItems1.get(position);

                    if(item.getType().equals("8")) {
                        if (Integer.parseInt(item.getActiveParticipants()) > 1) {

                        } else
                            return;
                    }

                    // notificationId is read back from global_one to build the request body below,
                    // so this copy must come before it.
                    global_one.getInstance().individual_post_id = item.getPhotoId();
                    global_one.getInstance().individual_post_user_name = item.getName();
                    global_one.getInstance().individual_post_image_url = item.getImageId();
                    global_one.getInstance().individual_post_user_id = item.getSenderID();
                    global_one.getInstance().notificationId = item.getnotificationId();
                    global_one.getInstance().notification_index = position;
                    global_one.getInstance().individual_post_type = item.getType();
                    global_one.getInstance().individual_post_region_id = item.getRegionId();


                    // Only an unchecked row sends notificationSeen. The response merely refreshes
                    // currentTime, and parse or network errors are ignored. The local marking
                    // below happens whether or not the server records it.
                    if(!items.get(position).getIsNotificationChecked()) {

                        // Tag used to cancel the request
                        String tag_json_obj = "json_obj_req_notifications_count";
                        String url1 = global_one.getInstance().mainLink;


                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject removeresponse) {

                                try {
                                    if (removeresponse.getString("success").equals("yes")) {

                                        global_one.getInstance().currentTime = removeresponse.optString("currentDateTime");
                                    }
                                } catch (JSONException e) {

                                }
                            }
                        };

                        Response.ErrorListener errorListener = new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        };

                        JSONObject requestParams = new JSONObject();

                        try {

                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetAction", "notificationSeen");
                            requestParams.put("notificationId", global_one.getInstance().notificationId);


                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        JsonObjectRequest movieReq1 = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                                url1, requestParams, listener, errorListener);

                        // Changing timeout
                        movieReq1
                                .setRetryPolicy(new DefaultRetryPolicy(
                                        (int) TimeUnit.SECONDS.toMillis(60),
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        // Adding request to request queue
                        AppController.getInstance().addToRequestQueue(movieReq1,
                                tag_json_obj);
                    }



                    // Marks the row checked and seen before any response arrives; the notify
                    // rebinds it with the lighter listselector background, and a second tap sends
                    // no second seen request.
                    items.get(position).setIsNotificationChecked(true);
                    items.get(position).setIsNotificationSeen(true);
                    global_one.getInstance().adapterForNotifications.notifyDataSetChanged();


                    // Uses the same routing as onItemClick below; for a type "8" row with more
                    // than one participant it calls adapter_func16.
                    String type = item.getType();

                    if (type.equals("4") || type.equals("5")
                            || type.equals("7")) {
                        global_one.getInstance().in_individual = true;
                        bigActivity.adapter_func4();
                    } else if (type.equals("1")) {
                        global_one.getInstance().in_individual = true;
                        bigActivity.adapter_func4();
                    } else if (type.equals("2")) {
                        global_one.getInstance().in_individual = true;
                        bigActivity.adapter_func4();
                    } else if (type.equals("11")) {
                        global_one.getInstance().in_individual = true;
                        bigActivity.adapter_func4();
                    } else if (type.equals("12")) {
                        global_one.getInstance().in_individual = true;
                        bigActivity.adapter_func4();
                    } else if (type.equals("21")) {
                        global_one.getInstance().in_individual = true;
                        bigActivity.adapter_func4();
                    } else if (item.getType().equals("8") && Integer.parseInt(item.getActiveParticipants()) > 1) {
                        // Always true here, because the enclosing condition already required more
                        // than one participant.
                        if (Integer.parseInt(item.getActiveParticipants()) > 1) {
                            bigActivity.adapter_func16();
                        } else
                            return;
                    }
                    else if(type.equals("17")){
                        global_one.getInstance().which_region = -1;
                        if (global_one.getInstance().mPagerAdapterDrawer != null)
                            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
                        // A type "17" row whose region id is "" or "0" stops after resetting
                        // which_region and refreshing the drawer, without setting competitionId or
                        // navigating.
                        if(item.getRegionId().equals("") || item.getRegionId().equals("0"))
                            return;

                        global_one.getInstance().competitionId = item.getRegionId();
                        global_one.getInstance().post_or_region_id_for_comments = item.getPhotoId();
                        global_one.getInstance().img_url = item.getPhotoUrl();
                        bigActivity.adapter_func13();
                    }
                    else if(type.equals("16")){
                        global_one.getInstance().which_region = -1;
                        if (global_one.getInstance().mPagerAdapterDrawer != null)
                            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                        global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                        global_one.getInstance().img_url = item.getPhotoUrl();
                        bigActivity.adapter_func15();
                    }
                    else if(type.equals("18")){
                        global_one.getInstance().which_region = -1;
                        if (global_one.getInstance().mPagerAdapterDrawer != null)
                            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                        global_one.getInstance().competitionId = item.getRegionId();
                        global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                        global_one.getInstance().img_url = item.getPhotoUrl();
                        bigActivity.adapter_func19();
                    }
                    else if(type.equals("20")){
                        global_one.getInstance().which_region = -1;
                        if (global_one.getInstance().mPagerAdapterDrawer != null)
                            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                        global_one.getInstance().competitionId = item.getRegionId();
                        global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                        global_one.getInstance().img_url = item.getPhotoUrl();
                        bigActivity.adapter_func19();
                    }
                    else if(type.equals("19")){
                        global_one.getInstance().which_region = -1;
                        if (global_one.getInstance().mPagerAdapterDrawer != null)
                            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                        global_one.getInstance().competitionId = item.getRegionId();
                        global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                        global_one.getInstance().img_url = item.getPhotoUrl();
                        bigActivity.adapter_func19();
                    }

                }
            });
        }
        else{
            (((RelativeLayout)holder.add_friend.getParent())).setVisibility(View.GONE);
            // Rows other than type "8" hide the button panel and clear the row listener and
            // clickability a recycled type "8" view may carry, so their taps reach the list's
            // onItemClick.
            holder.the_item.setOnClickListener(null);
            holder.the_item.setClickable(false);
        }

        // Unchecked rows get the darker selector; both click paths set the checked flag and
        // notify, which swaps in the lighter listselector on the next bind.
        if(!rowItem.getIsNotificationChecked()) {
            holder.the_item.setBackgroundResource(R.drawable.listselector_darker);
        }
        else {
            holder.the_item.setBackgroundResource(R.drawable.listselector);
        }


        // Registers this adapter as the list's item-click listener on every bind, so onItemClick
        // is active once any row has been drawn.
        global_one.getInstance().listViewNotifications.setOnItemClickListener(this);

        return convertView;
	}

	 /**
	  * Handles taps on rows whose the_item is not clickable, which getView arranges for types
	  * other than "8". Nothing happens while b.total_back_entries() reports more than zero.
	  * Otherwise it copies the row into global_one, sends notificationSeen when unchecked, marks
	  * the row, and routes by type.
	  */
	 @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	        if( global_one.getInstance().b.total_back_entries() > 0 )
	        	return ;
	        // Reads from items, not rowItems1, so both lists must hold the same row at this
	        // position.
	        notifications item = items.get(position);
	        global_one.getInstance().individual_post_id = item.getPhotoId();
            global_one.getInstance().individual_post_user_name = item.getName();
            global_one.getInstance().individual_post_image_url = item.getImageId();
            global_one.getInstance().individual_post_user_id = item.getSenderID();
            global_one.getInstance().notificationId = item.getnotificationId();
            global_one.getInstance().notification_index = position;
            global_one.getInstance().individual_post_type = item.getType();
            global_one.getInstance().individual_post_region_id = item.getRegionId();


            // Same one-shot request as the row listener's, keyed by the notificationId copied just
            // above; errors are swallowed and a success only refreshes currentTime.
            if(!items.get(position).getIsNotificationChecked()) {

                // Tag used to cancel the request
                String tag_json_obj = "json_obj_req_notifications_count";
                String url1 = global_one.getInstance().mainLink;


                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject removeresponse) {

                        try {
                            if (removeresponse.getString("success").equals("yes")) {

                                global_one.getInstance().currentTime = removeresponse.optString("currentDateTime");
                            }
                        } catch (JSONException e) {

                        }
                    }
                };

                Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                };

                JSONObject requestParams = new JSONObject();

                try {

                    requestParams.put("sessionId", global_one.getInstance().session_id);
                    requestParams.put("targetAction", "notificationSeen");
                    requestParams.put("notificationId", global_one.getInstance().notificationId);


                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                JsonObjectRequest movieReq1 = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                        url1, requestParams, listener, errorListener);

                // Changing timeout
                movieReq1
                        .setRetryPolicy(new DefaultRetryPolicy(
                                (int) TimeUnit.SECONDS.toMillis(60),
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(movieReq1,
                        tag_json_obj);
            }



            items.get(position).setIsNotificationChecked(true);
            items.get(position).setIsNotificationSeen(true);
            global_one.getInstance().adapterForNotifications.notifyDataSetChanged();


            // Types 1, 2, 4, 5, 7, 11, 12 and 21 set in_individual and call adapter_func4. Types
            // "18", "19" and "20" take competitionId from the region id and idForCompetitionPhoto
            // and img_url from the photo, then call adapter_func19. A type such as "100" matches
            // no branch, so only the marking above takes effect.
            String type = item.getType();

            if(type.equals("4") || type.equals("5") ||
                    type.equals("7")) {
                global_one.getInstance().in_individual = true ;
                bigActivity.adapter_func4();
            }

            else if(type.equals("1")) {
                global_one.getInstance().in_individual = true ;
                bigActivity.adapter_func4();
            }

            else if(type.equals("2")) {
                global_one.getInstance().in_individual = true ;
                bigActivity.adapter_func4();
            }

            else if(type.equals("11")) {
                global_one.getInstance().in_individual = true ;
                bigActivity.adapter_func4();
            }

            else if(type.equals("12")) {
                global_one.getInstance().in_individual = true ;
                bigActivity.adapter_func4();
            }

            else if(type.equals("21")) {
                global_one.getInstance().in_individual = true ;
                bigActivity.adapter_func4();
            }

            else if(item.getType().equals("8")) {
                // A type "8" row with one participant or fewer returns without navigating, though
                // it has already been marked checked and seen above.
                if (Integer.parseInt(item.getActiveParticipants()) > 1){
                    bigActivity.adapter_func16();
                }else
                    return;
            }

            else if(type.equals("17")){
                // Each competition type resets which_region to -1 and refreshes the drawer pager,
                // when one exists, before setting its fields and navigating.
                global_one.getInstance().which_region = -1;
                if (global_one.getInstance().mPagerAdapterDrawer != null)
                    global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
                // An empty or "0" region id ends the type "17" path here, after the drawer refresh
                // but before competitionId is set.
                if(item.getRegionId().equals("") || item.getRegionId().equals("0"))
                    return;

                global_one.getInstance().competitionId = item.getRegionId();
                global_one.getInstance().post_or_region_id_for_comments = item.getPhotoId();
                global_one.getInstance().img_url = item.getPhotoUrl();
                bigActivity.adapter_func13();
            }
            else if(type.equals("16")){
                global_one.getInstance().which_region = -1;
                if (global_one.getInstance().mPagerAdapterDrawer != null)
                    global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                // Type "16" sets only the photo id and url, leaving competitionId unchanged,
                // before calling adapter_func15.
                global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                global_one.getInstance().img_url = item.getPhotoUrl();
                bigActivity.adapter_func15();
            }
            else if(type.equals("18")){
                global_one.getInstance().which_region = -1;
                if (global_one.getInstance().mPagerAdapterDrawer != null)
                    global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                global_one.getInstance().competitionId = item.getRegionId();
                global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                global_one.getInstance().img_url = item.getPhotoUrl();
                bigActivity.adapter_func19();
            }
            else if(type.equals("20")){
                global_one.getInstance().which_region = -1;
                if (global_one.getInstance().mPagerAdapterDrawer != null)
                    global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                global_one.getInstance().competitionId = item.getRegionId();
                global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                global_one.getInstance().img_url = item.getPhotoUrl();
                bigActivity.adapter_func19();
            }
            else if(type.equals("19")){
                global_one.getInstance().which_region = -1;
                if (global_one.getInstance().mPagerAdapterDrawer != null)
                    global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();

                global_one.getInstance().competitionId = item.getRegionId();
                global_one.getInstance().idForCompetitionPhoto = item.getPhotoId();
                global_one.getInstance().img_url = item.getPhotoUrl();
                bigActivity.adapter_func19();
            }


	        
	    }

	/**
	 * Caches one row's child views in the view's tag so getView can bind recycled rows without
	 * repeated lookups. add_friend and reject_friend must sit in one RelativeLayout at child
	 * indexes 0 and 1, as the click handlers assume.
	 */
	static class ViewHolder1 {
		TextView txtMsg;
		TextView txtTime;
		ImageView imageView;
        LinearLayout the_item;
        Button add_friend;
        Button reject_friend;
	}

}

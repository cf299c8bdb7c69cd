package com.example.bh;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the notification refresh. It has no fields of its own and reads and writes
 * shared state in global_one.
 */
public class BigActivity extends FragmentActivity {

    /**
     * Asks the server for the unread notification count and ids, then updates the badge
     * alerts_ka_number. When called_by_feed_page is false and the count is not "0", it also sends
     * resetNotificationsCount. Only after that succeeds does it send getNotifications, which
     * rebuilds rowItems1. Each request is sent from the previous one's reply listener, so the
     * three never overlap. The method returns at once, and all results land in the global_one
     * singleton.
     */
    public void updateNotifications(final boolean called_by_feed_page) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                response.toString();
                try {
                    String success = response.getString("success");
                    // Only the exact string "yes" counts as success, and any other value changes
                    // nothing. A missing success key throws JSONException, and the user sees
                    // internetError.
                    if (success.equals("yes")) {
                        // Every successful reply in this chain overwrites currentTime, so it holds
                        // the server time of the latest one. A missing field stores an empty
                        // string.
                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                        String number = response.getJSONObject("data").optString("count");
                        // The count must be a decimal integer string. parseInt throws
                        // NumberFormatException for a missing or non-numeric value, and the
                        // JSONException handler below does not catch it.
                        global_one.getInstance().notifications_count = Integer.parseInt(number);
                        // Every successful reply replaces the list with a fresh one, so the reset
                        // request below sends only the ids from this reply.
                        global_one.getInstance().new_notifications_ids = new ArrayList<>();
                        // getJSONArray throws JSONException when ids is absent. currentTime and
                        // notifications_count are already updated by then, and the badge is left
                        // as it was.
                        int len = response.getJSONObject("data").getJSONArray("ids").length();
                        for (int i = 0; i < len; i++) {
                            // Ids are stored as strings in reply order, and duplicates are kept.
                            global_one.getInstance().new_notifications_ids.add(response.getJSONObject("data").getJSONArray("ids").optString(i));
                        }

                        // The branch is chosen on the raw count string, while notifications_count
                        // holds the parsed int. When alerts_ka_number is null, the count and ids
                        // are still stored, but no badge change, toast or reset chain happens.
                        if (number.equals("0") && global_one.getInstance().alerts_ka_number != null) {

                            // Alpha 0 hides the badge but keeps its place in the layout.
                            global_one.getInstance().alerts_ka_number.setAlpha(0f);
                            // The "No update..." toast appears only for calls from outside the
                            // feed page.
                            if (called_by_feed_page == false) {
                                Toast.makeText(getApplicationContext(), "No update...", Toast.LENGTH_SHORT).show();
                            }
                        } else if (global_one.getInstance().alerts_ka_number != null) {

                            // Counts 1 to 10 each have their own drawable. Any other string, such
                            // as "11" or "250", shows num10plus.
                            global_one.getInstance().alerts_ka_number.setAlpha(1f);
                            if (number.equals("1")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num1);
                            } else if (number.equals("2")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num2);
                            } else if (number.equals("3")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num3);
                            } else if (number.equals("4")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num4);
                            } else if (number.equals("5")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
                            } else if (number.equals("6")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num6);
                            } else if (number.equals("7")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num7);
                            } else if (number.equals("8")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num8);
                            } else if (number.equals("9")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num9);
                            } else if (number.equals("10")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10);
                            } else {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10plus);
                            }

                            // Only a call from outside the feed page goes on to reset the count on
                            // the server and reload the list. A feed page call just refreshes the
                            // badge.
                            if (called_by_feed_page == false) {
                                //reset notifications count
                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                    // Handles the resetNotificationsCount reply. getNotifications
                                    // is sent only when this reply reports success, so a failed
                                    // reset never reloads the list.
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            String success = response.getString("success");
                                            if (success.equals("yes")) {

                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                global_one.getInstance().notifications_count = 0;
                                                // The request body for the reset was copied from
                                                // this list when that request was built, so clearing
                                                // the list here does not change what was sent.
                                                global_one.getInstance().new_notifications_ids.clear();
                                                global_one.getInstance().alerts_ka_number.setAlpha(0f);


                                                //get notifications
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    // Handles the getNotifications reply by rebuilding
                                                    // rowItems1 from data and refreshing the adapter.
                                                    // Each row's description is built from its type and
                                                    // contains <b> tags as part of the text.
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                // The raw array is kept alongside the rows built
                                                                // from it. Rows skip unknown types, so an index in
                                                                // rowItems1 need not match the same index in
                                                                // all_notifications.
                                                                global_one.getInstance().all_notifications = response.getJSONArray("data");
                                                                int len = response.getJSONArray("data").length();

                                                                JSONObject wallet = new JSONObject();
                                                                JSONObject activeBroadcast = new JSONObject();
                                                                JSONObject myBroadcast = new JSONObject();

                                                                // Cleared before the loop so the list holds only
                                                                // this reply. If a JSONException stops the loop
                                                                // part-way, the rows added so far stay in the list,
                                                                // notifyDataSetChanged is skipped and the error
                                                                // toast shows.
                                                                global_one.getInstance().rowItems1.clear();
                                                                for (int i = 0; i < len; i++) {
                                                                    String active_participants = "";
                                                                    String type, desc = "";

                                                                    response.optJSONArray("data").optJSONObject(i).optString("dateTime");
                                                                    type = response.optJSONArray("data").optJSONObject(i).optString("type");
                                                                    String status = response.optJSONArray("data").optJSONObject(i).optString("status");
                                                                    String photoId = response.optJSONArray("data").optJSONObject(i).optString("photoId");
                                                                    String region_id = response.optJSONArray("data").optJSONObject(i).optString("regionId");

                                                                    JSONObject user = response.optJSONArray("data").optJSONObject(i).optJSONObject("user");

                                                                    boolean isNotificationChecked;
                                                                    // Any value other than "0", including a missing
                                                                    // field (optString gives ""), counts as checked.
                                                                    if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationCheck").equals("0")) {
                                                                        isNotificationChecked = false;
                                                                    } else {
                                                                        isNotificationChecked = true;
                                                                    }

                                                                    boolean isNotificationSeen;
                                                                    // Same rule as the checked flag: only "0" means not
                                                                    // seen, and a missing field means seen.
                                                                    if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationSeen").equals("0")) {
                                                                        isNotificationSeen = false;
                                                                    } else {
                                                                        isNotificationSeen = true;
                                                                    }

                                                                    JSONObject page = null;
                                                                    JSONObject postOwner = null;

                                                                    // optJSONObject returns null both when the key is
                                                                    // absent and when its value is not an object. page
                                                                    // and postOwner therefore stay null in either case,
                                                                    // and null selects the branches below.
                                                                    if (response.optJSONArray("data").optJSONObject(i).optJSONObject("page") != null) {
                                                                        page = response.optJSONArray("data").optJSONObject(i).optJSONObject("page");
                                                                    }

                                                                    if (response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner") != null) {
                                                                        postOwner = response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner");
                                                                    }

                                                                    // Type codes are compared as strings. Types other
                                                                    // than 5, 2, 7, 8, 9, 11, 12, 16 and 17 fall through
                                                                    // to the continue and add no row.
                                                                    if (type.equals("5")) {
                                                                        //commented on area of interest
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) == 2) {
                                                                            // active_participants includes the actor, so 2 gives
                                                                            // "and 1 other " and 5 gives "and 4 others ".
                                                                            // optString returns "" rather than null for a
                                                                            // missing key, so the null test always passes and
                                                                            // the value must be numeric. parseInt then throws
                                                                            // NumberFormatException, which the JSONException
                                                                            // handler does not catch.
                                                                            active_participants = "and 1 other ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) > 2) {
                                                                            active_participants = "and " + String.valueOf(Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) - 1) + " others ";
                                                                        }

                                                                        // The text depends on status, on whether a page is
                                                                        // attached, and on how postOwner's id compares with
                                                                        // the actor's id, targetUserId and the signed-in
                                                                        // user_id. A missing postOwner counts as the actor's
                                                                        // own post. The own-post test compares a string with
                                                                        // user.opt("id"), so it matches only when the actor
                                                                        // id arrives as a JSON string.
                                                                        if (status.equals("self")) {
                                                                            //self content
                                                                            if (page == null) {
                                                                                //self user
                                                                                if (postOwner == null || (postOwner != null && user != null && postOwner.optString(("id")).equals(user.opt("id")))) {
                                                                                    //self post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "'.";
                                                                                } else if (postOwner != null && postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    //your post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "' on your photo.";
                                                                                } else {
                                                                                    if (postOwner != null) {
                                                                                        //other user post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> photo.";
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //page
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest.";
                                                                            }
                                                                        } else {
                                                                            //others substream
                                                                            if (postOwner != null) {
                                                                                // postOwner is non-null here. When the owner is also
                                                                                // the target, a followed page is named by page.name.
                                                                                // Otherwise the target user is named, or "your" when
                                                                                // the signed-in user owns the post.
                                                                                if (postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                    //post owner and target
                                                                                    if (page == null) {
                                                                                        //individual users private
                                                                                        if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on </b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                        } else {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on your photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                        }
                                                                                    } else {
                                                                                        //pages
                                                                                        if (page.optBoolean("isFollowing")) {
                                                                                            //user follows page
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                                                        } else if (!page.optBoolean("isFollowing")) {
                                                                                            //does not follow
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on your photo's area of interest.<b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    //postOwner != target user
                                                                                    if (!postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                        // The owner differs from the target, so the text
                                                                                        // names the target's area of interest and the
                                                                                        // owner's photo. When the signed-in user owns the
                                                                                        // photo, the owner is named as "your" instead.
                                                                                        if (page == null) {
                                                                                            //user post
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                            }
                                                                                        } else {
                                                                                            //read page
                                                                                            if (page.optBoolean("isFollowing")) {
                                                                                                //user follows page
                                                                                                desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else if (!page.optBoolean("isFollowing")) {
                                                                                                //does not follow
                                                                                                if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s<b> public photo.";
                                                                                                } else {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //no post owner
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";

                                                                            }
                                                                        }
                                                                    } else if (type.equals("2")) {//hyped an area of interest
                                                                        // Same participant rule as type 5: 2 gives "and 1
                                                                        // other " and 4 gives "and 3 others ".
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) == 2) {
                                                                            active_participants = "and 1 other ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) > 2) {
                                                                            active_participants = "and " + String.valueOf(Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) - 1) + " others ";
                                                                        }

                                                                        // The branches match type 5 one for one, with hyped
                                                                        // wording in place of commented.
                                                                        if (status.equals("self")) {
                                                                            //self content
                                                                            if (page == null) {
                                                                                //self user
                                                                                if (postOwner == null || (postOwner != null && user != null && postOwner.optString(("id")).equals(user.opt("id")))) {
                                                                                    //self post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                } else if (postOwner != null && postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    //your post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                } else {
                                                                                    if (postOwner != null) {
                                                                                        //other user post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> photo.";
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //page
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                            }
                                                                        } else {
                                                                            //others substream
                                                                            if (postOwner != null) {
                                                                                if (postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                    //post owner and target
                                                                                    if (page == null) {
                                                                                        //individual users private
                                                                                        if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest.";
                                                                                        } else {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped your photo area of interest.";
                                                                                        }
                                                                                    } else {
                                                                                        //pages
                                                                                        if (page.optBoolean("isFollowing")) {
                                                                                            //user follows page
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                                                        } else if (!page.optBoolean("isFollowing")) {
                                                                                            //does not follow
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped your photo area of interest.";
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    //postOwner != target user
                                                                                    if (!postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                        // Same owner and target split as type 5, worded for
                                                                                        // hypes.
                                                                                        if (page == null) {
                                                                                            //user post
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                            }
                                                                                        } else {
                                                                                            //read page
                                                                                            if (page.optBoolean("isFollowing")) {
                                                                                                //user follows page
                                                                                                desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else if (!page.optBoolean("isFollowing")) {
                                                                                                //does not follow
                                                                                                if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                                                                } else {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //no post owner
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest.";
                                                                            }
                                                                        }
                                                                    } else if (type.equals("7")) {
                                                                        //areas of interest created on your photo
                                                                        active_participants = "created an area of interest ";
                                                                        // Parsed before the null test, so a missing or
                                                                        // non-numeric value throws here. The count includes
                                                                        // the actor: 1 keeps the plain text, 2 gives "and 1
                                                                        // other created areas of interest ", and 4 gives
                                                                        // "and 3 others created regions ".
                                                                        int int_participants = Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants"));
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 == 1) {
                                                                            active_participants = "and 1 other created areas of interest ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 > 1) {
                                                                            active_participants = "and " + String.valueOf(int_participants - 1) + " others created regions ";
                                                                        }

                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>on your photo.";
                                                                    } else if (type.equals("8")) {
                                                                        //friend request received: abc wants to be your friend
                                                                        active_participants = "wants to be your friend.";
                                                                        // Same parse and counting as type 7. A count of 3
                                                                        // reads "<b>and 2 others</b> want to be your friend.
                                                                        // ".
                                                                        int int_participants = Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants"));
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 == 1) {
                                                                            active_participants = "<b>and 1 other</b> want to be your friend. ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 > 1) {
                                                                            active_participants = "<b>and " + String.valueOf(int_participants - 1) + " others</b> want to be your friend. ";
                                                                        }

                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + active_participants;
                                                                    } else if (type.equals("9")) {
                                                                        //friend request accepted: abc accepted your friend request
                                                                        active_participants = "accepted your friend request";
                                                                        // Same parse and counting as type 7. A count of 2
                                                                        // reads "<b>and 1 other</b> accepted your friend
                                                                        // request ".
                                                                        int int_participants = Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants"));
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 == 1) {
                                                                            active_participants = "<b>and 1 other</b> accepted your friend request ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 > 1) {
                                                                            active_participants = "<b>and " + String.valueOf(int_participants - 1) + " others</b> accepted your friend request ";
                                                                        }

                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + active_participants;
                                                                    } else if (type.equals("11")) {
                                                                        //tagged you in region
                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>";

                                                                        // Type 11 uses no participant count. The description
                                                                        // set just above is only the starting text, and the
                                                                        // branches below replace it.
                                                                        if (status.equals("self")) {
                                                                            //self post or event
                                                                            if (page == null) {
                                                                                //self user
                                                                                if (postOwner != null && postOwner.optString(("id")) != null && postOwner.optString(("id")).length() > 0 && postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    //your post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                } else if (postOwner != null && postOwner.optString(("id")) != null && postOwner.optString(("id")).length() > 0 && !postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    // postOwner is someone other than the signed-in user
                                                                                    // here. When the owner is also the tagger, the photo
                                                                                    // is not named.
                                                                                    if (postOwner.optString(("id")).equals(user.optString(("id")))) {
                                                                                        //self post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                    } else {//other user post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName") + "'s</b> photo.";
                                                                                    }
                                                                                } else {
                                                                                    //no post owner id
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                }
                                                                            } else {
                                                                                //page
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your page photo.";
                                                                            }
                                                                        } else {
                                                                            //others post or event
                                                                            String targetUserFirstName = "";
                                                                            // Holds the target's full name followed by "'s ",
                                                                            // such as "First Last's ". Without a targetUserId it
                                                                            // stays empty, and the texts below read "on photo."
                                                                            // instead.
                                                                            if (response.optJSONArray("data").optJSONObject(i).optString("targetUserId") != null && response.optJSONArray("data").optJSONObject(i).optString("targetUserId").length() > 0) {
                                                                                targetUserFirstName = response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s ";
                                                                            }
                                                                            if (postOwner != null) {
                                                                                if (postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                    // The owner is the target. With no page, the photo
                                                                                    // is named through targetUserFirstName unless the
                                                                                    // signed-in user owns it.
                                                                                    if (page == null) {
                                                                                        //post owner and target
                                                                                        //individual users private
                                                                                        if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + targetUserFirstName + "</b>photo.";
                                                                                        } else {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                        }
                                                                                    } else {
                                                                                        //pages
                                                                                        if (page.optBoolean("isFollowing")) {
                                                                                            //user follows page
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + page.optString("name") + "'s</b> photo.";
                                                                                        } else if (!page.optBoolean("isFollowing")) {
                                                                                            //does not follow
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on " + targetUserFirstName + "public photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    //postOwner != target user
                                                                                    if (!postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                        // Same owner and target split as types 5 and 2,
                                                                                        // worded for tags.
                                                                                        if (page == null) {
                                                                                            //user post
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                            }
                                                                                        } else {
                                                                                            //read page
                                                                                            if (page.optBoolean("isFollowing")) {
                                                                                                //user follows page
                                                                                                desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else if (!page.optBoolean("isFollowing")) {
                                                                                                //does not follow
                                                                                                if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "<b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                                                                } else {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on photo.";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //no post owner
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + targetUserFirstName + "</b>photo.";
                                                                            }
                                                                        }
                                                                    } else if (type.equals("12")) {
                                                                        //mentioned in comment
                                                                        //abc mentioned you in a comment on area of interest titled xyz : commentMessage
                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> mentioned you in a comment on region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> :" + "\"" + response.optJSONArray("data").optJSONObject(i).optString("commentMessage") + "\"";
                                                                    } else if (type.equals("16")) {
                                                                        //competition started notifications
                                                                        active_participants = "A competition was ";
                                                                        // Here the count is the number of competitions and
                                                                        // is printed as received, not minus one. A count of
                                                                        // 3 gives "3 competitions were started on your
                                                                        // photo."; 1 or 0 keeps "A competition was ".
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) > 1) {
                                                                            active_participants = response.optJSONArray("data").optJSONObject(i).optString("active_participants") + " competitions were ";
                                                                        }
                                                                        // For competition types the region id slot carries
                                                                        // competitionId instead of regionId.
                                                                        region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                        desc = active_participants + "started on your photo.";
                                                                    } else if (type.equals("17")) {
                                                                        //competition updates
                                                                        active_participants = "an update ";
                                                                        // Any count above 1 switches to the plural "updates
                                                                        // ". The number itself is not shown.
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && Integer.parseInt(response.optJSONArray("data").optJSONObject(i).optString("active_participants")) > 1) {
                                                                            active_participants = "updates ";
                                                                        }
                                                                        region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                        desc = "You have <b>" + active_participants + "</b> on competition <b>" + response.optJSONArray("data").optJSONObject(i).optString("question") + "</b>.";
                                                                    } else {
                                                                        // Unknown types are skipped before a row is built,
                                                                        // so the read-state flags above are discarded for
                                                                        // them.
                                                                        continue;
                                                                    }

                                                                    notifications item;
                                                                    // Competition rows take the picture, id and name
                                                                    // from postOwner and carry photoUrl. All other rows
                                                                    // take them from user, with an empty photo URL.
                                                                    // Competition entries need a postOwner object,
                                                                    // because optJSONObject returns null without one.
                                                                    // Other entries need a user object, because
                                                                    // getJSONObject throws JSONException without one.
                                                                    if (type.equals("16") || type.equals("17")) {
                                                                        item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationChecked, response.optJSONArray("data").optJSONObject(i).optString("photoUrl"), response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("displayPicture"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName"), desc, type, photoId, region_id, response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
                                                                    } else {
                                                                        item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationChecked, "", response.getJSONArray("data").getJSONObject(i).optString("id"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("id"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("lastName"), desc, type, photoId, region_id, response.getJSONArray("data").getJSONObject(i).optString("dateTime"));
                                                                    }

                                                                    global_one.getInstance().rowItems1.add(item);
                                                                }
                                                                // notify data set changed in your adapter
                                                                global_one.getInstance().adapterForNotifications.notifyDataSetChanged();
                                                            } else {
                                                                // A reply without success "yes" leaves rowItems1 and
                                                                // all_notifications as they were and shows the
                                                                // generic error.
                                                                Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };


                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // The fetch failed after the reset succeeded. The
                                                        // count is already 0, so the badge stays hidden.
                                                        Toast.makeText(getApplicationContext(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                // Body for the list fetch. targetAction selects the
                                                // server operation on the shared mainLink endpoint.
                                                JSONObject aaa = new JSONObject();
                                                try {
                                                    aaa.put("sessionId", global_one.getInstance().session_id);
                                                    aaa.put("targetAction", "getNotifications");
                                                    // The reset handler sets notifications_count to 0
                                                    // just before this request is built, so this path
                                                    // always sends count 0. A badge showing 3, for
                                                    // example, is reset first, and the fetch then asks
                                                    // with count 0.
                                                    aaa.put("count", global_one.getInstance().notifications_count);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                // Timeout of 60000 ms, one retry and backoff
                                                // multiplier 1.0. A stalled request waits about 60
                                                // s, is sent once more with the same 60 s timeout,
                                                // and fails after roughly 120 s. The retry sends the
                                                // same POST body again.
                                                jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
                                                // The reset and fetch requests share this tag, while
                                                // the count request uses a different one.
                                                AppController.getInstance().addToRequestQueue(jsonRequest, "json_obj_req_notifications_count");

                                            } else {
                                                // The reset reply did not report success, so the
                                                // badge that was faded out is shown again, and no
                                                // list fetch follows.
                                                global_one.getInstance().alerts_ka_number.setAlpha(1f);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(), "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };


                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A failed reset makes the badge visible again after the
                                        // fade started below. notifications_count and
                                        // new_notifications_ids keep the values from the count
                                        // reply.
                                        global_one.getInstance().alerts_ka_number.setAlpha(1f);
                                    }
                                };

                                JSONObject aaa = new JSONObject();
                                JSONArray ids = new JSONArray();
                                try {
                                    // The ids are copied into the JSON array at this point. Later
                                    // changes to new_notifications_ids do not alter this request.
                                    for (int i = 0; i < global_one.getInstance().new_notifications_ids.size(); i++) {
                                        ids.put(global_one.getInstance().new_notifications_ids.get(i));
                                    }
                                    // Sends exactly the ids taken from the count reply, along with
                                    // the session.
                                    aaa.put("sessionId", global_one.getInstance().session_id);
                                    aaa.put("targetAction", "resetNotificationsCount");
                                    aaa.put("ids", ids);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
                                AppController.getInstance().addToRequestQueue(jsonRequest, "json_obj_req_notifications_count");

                                // The badge starts a 100 ms fade to transparent as soon as the
                                // reset is queued. The reset reply then sets its final alpha: 0 on
                                // success, 1 on a non-"yes" reply or a request error.
                                global_one.getInstance().alerts_ka_number.animate().setDuration(100).alpha(0f);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed count reply shows internetError rather than serverError, and
                    // nothing further in the chain runs.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                }
                // Runs after the try, so it logs every reply that reached this listener,
                // successful or not.
                Log.d("request data", "aq" + response.toString());
            }
        };
        // Failure of the first request only shows serverError. The badge and the stored state are
        // unchanged.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                Toast.makeText(getApplicationContext(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
            }
        };

        // Body of the first request in the chain. Only sessionId and targetAction are sent.
        JSONObject aaa = new JSONObject();
        try {
            String session_id = global_one.getInstance().session_id;
            aaa.put("sessionId", global_one.getInstance().session_id);
            aaa.put("targetAction", "getNotificationsCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonRequest, "json_obj_req_add_refresh");
    }


}

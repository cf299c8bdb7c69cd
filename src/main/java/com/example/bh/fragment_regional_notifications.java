package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists regional notifications. The row list, the ListView and the adapter are kept
 * in global_one rather than in the fragment. That way a recreated fragment can reuse rows that
 * were already loaded, and updateNotifications can reach the list currently on screen.
 */
public class fragment_regional_notifications extends Fragment {
    View root = null;
    TextView no_not_to_show;
    TextView alerts_count;
    Animation.AnimationListener listener1 = null;
    Animation rotation = null;
    ImageView loading = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_regional_notifications, container, false);
        no_not_to_show = (TextView) root.findViewById(R.id.no_not_to_show);
        // The typeface comes from global_one, so the empty-list text matches the rest of the app.
        no_not_to_show.setTypeface(global_one.getInstance().robotoRegular);
        alerts_count = (TextView) root.findViewById(R.id.alerts_count);
        loading = (ImageView) root.findViewById(R.id.loading);
        listener1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
        // The rotation runs on the loading image until a reply or an error clears it. listener1
        // does nothing on any animation callback.
        rotation = AnimationUtils.loadAnimation(global_one.getInstance().b, R.anim.rotation);
        rotation.setAnimationListener(listener1);
        loading.startAnimation(rotation);
        // Stored in the singleton and overwritten on every onCreateView, so later responses and
        // updateNotifications always target the most recently created list.
        global_one.getInstance().listViewRegionalNotifications = (ListView) root.findViewById(R.id.list_notifications);
        global_one.getInstance().listViewRegionalNotifications.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the enclosing scrolling containers from stealing the list's touch events while pressed
                switch (event.getAction()) {
                    // Case 0 is MotionEvent.ACTION_DOWN. On press, the view four parents above the
                    // list is told not to intercept, so an enclosing scroller cannot take the
                    // gesture while the list scrolls. This depends on the layout nesting depth:
                    // adding or removing a wrapper in the layout changes which ancestor receives
                    // the request.
                    case 0:
                        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    // Case 1 is MotionEvent.ACTION_UP. On release, the same ancestor may intercept
                    // touches again. Other actions fall through with the flag left as set on
                    // press.
                    case 1:
                        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // The event is forwarded by hand and true is returned, so the list still scrolls
                // and handles clicks while this listener consumes every event.
                v.onTouchEvent(event);
                return true;
            }
        });
        // The server is queried only when no rows are cached. Otherwise the cached rows are shown
        // at once in the else branch, and no request is made.
        if (global_one.getInstance().rowItemsRegionalNotifications.size() == 0) {
            // The "nothing to show" text stays hidden while the request is in flight. It is
            // revealed only when a successful reply has an empty "data" array.
            no_not_to_show.setAlpha(0.0f);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    boolean isNotificationCheck;
                    boolean isNotificationSeen;
                    String desc = "";
                    JSONObject user = new JSONObject();
                    JSONObject page = new JSONObject();
                    JSONObject postOwner = new JSONObject();
                    try {
                        // getString throws JSONException when "success" is missing. The catch
                        // below then stops the spinner and shows the generic error toast.
                        if (response.getString("success").equals("yes")) {
                            // The spinner stops only once a reply with "success" equal to "yes"
                            // has been parsed, before the rows are built.
                            loading.setVisibility(View.GONE);
                            loading.clearAnimation();
                            // The server's currentDateTime is stored in global_one on every
                            // successful reply.
                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                            alerts_count.setText(response.optString("count"));
                            // The loop runs once per element of the "data" array. An empty array
                            // shows the empty-list text and adds no rows.
                            int count = response.optJSONArray("data").length();
                            // The shared row list is cleared before refilling, so this reply's
                            // entries replace any earlier ones rather than adding to them.
                            global_one.getInstance().rowItemsRegionalNotifications.clear();
                            if (count == 0) {
                                no_not_to_show.setAlpha(1.0f);
                            }
                            for (int i = 0; i < count; i++) {
                                response.optJSONArray("data").optJSONObject(i).optString("dateTime");
                                String type = response.optJSONArray("data").optJSONObject(i).optString("type");
                                String status = response.optJSONArray("data").optJSONObject(i).optString("status");
                                String post_id = response.optJSONArray("data").optJSONObject(i).optString("photoId");
                                String region_id = response.optJSONArray("data").optJSONObject(i).optString("regionId");
                                user = response.optJSONArray("data").optJSONObject(i).optJSONObject("user");
                                // Only the exact string "0" counts as false. Any other value
                                // counts as true, including a missing key, which optString turns
                                // into "". The same rule applies to isNotificationSeen below.
                                if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationCheck").equals("0")) {
                                    isNotificationCheck = false;
                                } else {
                                    isNotificationCheck = true;
                                }
                                if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationSeen").equals("0")) {
                                    isNotificationSeen = false;
                                } else {
                                    isNotificationSeen = true;
                                }
                                // page and postOwner end up null when the key is absent or is not
                                // a JSON object. The wording branches below test for null to pick
                                // their text.
                                if (response.optJSONArray("data").optJSONObject(i).optJSONObject("page") != null) {
                                    page = response.optJSONArray("data").optJSONObject(i).optJSONObject("page");
                                } else {
                                    page = null;
                                }
                                if (response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner") != null) {
                                    postOwner = response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner");
                                } else {
                                    postOwner = null;
                                }
                                // Every type handled in this chain assigns desc on all of its
                                // paths. That matters because desc is declared outside the loop
                                // and would otherwise carry the previous entry's text. Types not
                                // listed here and not "17" are skipped by the continue further
                                // down.
                                if (type.equals("4")) {
                                    // A status of "self" selects the "your photo" wording. Any
                                    // other status uses the target user's name from
                                    // targetUserFirstName and targetUserLastName.
                                    if (status.equals("self")) {
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on your photo";
                                    } else {
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo";
                                    }
                                } else if (type.equals("5")) {
                                    if (status.equals("self")) {
                                        if (page == null) {
                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                        } else {
                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on your page photo's area of interest.";
                                        }
                                    } else if (postOwner != null) {
                                        if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                            if (page == null) {
                                                // Compared with the current session's user_id held
                                                // in global_one.
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            } else if (page.optBoolean("isFollowing")) {
                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + page.optString("name") + "'s photo area of interest.";
                                            } else if (!page.optBoolean("isFollowing")) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s public photo area of interest.";
                                                }
                                            }
                                        } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                            if (page == null) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            } else if (page.optBoolean("isFollowing")) {
                                                desc = user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                            } else if (!page.optBoolean("isFollowing")) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + " \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            }
                                        }
                                    } else {
                                        // Non-"self" entry without a postOwner object; only the
                                        // title is quoted.
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                    }
                                } else if (type.equals("1")) {
                                    if (status.equals("self")) {
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " hyped your photo";
                                    } else {
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo";
                                    }
                                } else if (type.equals("2")) {
                                    if (status.equals("self")) {
                                        if (page == null) {
                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                        } else {
                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " hyped your page photo's area of interest.";
                                        }
                                    } else if (postOwner != null) {
                                        if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                            if (page == null) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            } else if (page.optBoolean("isFollowing")) {
                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + page.optString("name") + "'s photo area of interest.";
                                            } else if (!page.optBoolean("isFollowing")) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            }
                                        } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                            if (page == null) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            } else if (page.optBoolean("isFollowing")) {
                                                desc = user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest";
                                            } else if (!page.optBoolean("isFollowing")) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            }
                                        }
                                    } else {
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                    }
                                } else if (type.equals("7")) {
                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " created an area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                } else if (type.equals("8")) {
                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " has sent you a friend request";
                                } else if (type.equals("9")) {
                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " has accepted your friend request";
                                } else if (type.equals("11")) {
                                    response.optJSONArray("data").optJSONObject(i).optString("title");
                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\"";
                                    if (status.equals("self")) {
                                        if (page == null) {
                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on your photo.";
                                        } else {
                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on your page photo.";
                                        }
                                    } else if (postOwner != null) {
                                        if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                            if (page == null) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo.";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on your photo.";
                                                }
                                            } else if (page.optBoolean("isFollowing")) {
                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\". on " + page.optString("name") + "'s photo.";
                                            } else if (!page.optBoolean("isFollowing")) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            }
                                        } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                            if (page == null) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in an area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            } else if (page.optBoolean("isFollowing")) {
                                                desc = user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                            } else if (!page.optBoolean("isFollowing")) {
                                                if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                } else {
                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                                }
                                            }
                                        }
                                    } else {
                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\".";
                                    }
                                } else if (type.equals("16")) {
                                    desc = "A competition has been created on your photo";
                                    region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                } else {
                                    // Unknown notification types are skipped
                                    if (!type.equals("17")) {
                                        continue;
                                    }
                                    // Type 17 rows carry competitionId in place of regionId, as
                                    // type 16 rows do above and in updateNotifications.
                                    region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                    if (status.equals("self")) {
                                        desc = "You have update(s) on your photo's competition";
                                    } else {
                                        desc = "You have update(s) on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + " photo's competition";
                                    }
                                }
                                notifications item;
                                // Competition rows (16 and 17) take the picture, id and name from
                                // postOwner and pass the entry's photoUrl. All other rows use the
                                // acting user and an empty photo URL. Entries of type 16 or 17
                                // therefore need a postOwner object: optJSONObject returns null
                                // without one, and the chained optString call then fails.
                                if (type.equals("16") || type.equals("17")) {
                                    item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationCheck, response.optJSONArray("data").optJSONObject(i).optString("photoUrl"), response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("displayPicture"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName"), desc, type, post_id, region_id, response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
                                } else {
                                    item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationCheck, "", response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPicture"), user.optString("id"), user.optString("firstName") + " " + user.optString("lastName"), desc, type, post_id, region_id, response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
                                }
                                // Rows are added only after desc is built, so skipped types never
                                // reach the adapter.
                                global_one.getInstance().rowItemsRegionalNotifications.add(item);
                            }
                            // The fragment may have been detached by the time the reply arrives.
                            // In that case the list is not touched, but the rows stay cached in
                            // global_one, so the next onCreateView shows them through the else
                            // branch.
                            if (getActivity() != null && global_one.getInstance().listViewRegionalNotifications != null) {
                                // The adapter is kept in global_one so updateNotifications can
                                // later call notifyDataSetChanged on it instead of rebuilding.
                                global_one.getInstance().adapterForRegionalNotifications = new regionalNotificationsAdapter(global_one.getInstance().b, R.layout.notifications, global_one.getInstance().rowItemsRegionalNotifications, global_one.getInstance().listViewRegionalNotifications, global_one.getInstance().b);
                                global_one.getInstance().listViewRegionalNotifications.setAdapter(global_one.getInstance().adapterForRegionalNotifications);
                                return;
                            }
                            return;
                        }
                        // Reached when "success" is not "yes". The spinner stops, and only a toast
                        // reports the failure.
                        loading.setVisibility(View.GONE);
                        loading.clearAnimation();
                        if (getActivity() != null) {
                            // A duration of 0 is Toast.LENGTH_SHORT. The toast is shown only while
                            // the fragment is attached.
                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, 0).show();
                        }
                        // The empty-list text is kept hidden so a failed load is not shown as
                        // "nothing to show".
                        no_not_to_show.setAlpha(0.0f);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loading.setVisibility(View.GONE);
                        loading.clearAnimation();
                        if (getActivity() != null) {
                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, 0).show();
                        }
                        no_not_to_show.setAlpha(0.0f);
                    }
                }
            };
            // Network or HTTP failure. The spinner stops, and the empty-list text stays hidden as
            // set before the request.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loading.setVisibility(View.GONE);
                    loading.clearAnimation();
                    if (getActivity() != null) {
                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, 0).show();
                    }
                }
            };
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("sessionId", global_one.getInstance().session_id);
                // postId is taken from post_or_region_id_for_comments as it stands when the
                // fragment view is created.
                requestParams.put("postId", global_one.getInstance().post_or_region_id_for_comments);
                requestParams.put("targetAction", "getNotifications");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Method 1 is Volley's Request.Method.POST. The same queue tag is used by the list
            // requests in updateNotifications.
            AppController.getInstance().addToRequestQueue(new JsonObjectRequest(1, global_one.getInstance().mainLink, requestParams, listener,
                    errorListener), "json_obj_req_notifications_count");
        } else {
            // Cached rows are shown without a request, so the spinner is stopped right away. The
            // adapter here is stored in global_one, so updateNotifications notifies the list on
            // screen.
            loading.setVisibility(View.GONE);
            loading.clearAnimation();
            if (getActivity() != null) {
                // Built with the application context. The list passed in is the one assigned from
                // this fragment's layout above.
                regionalNotificationsAdapter adapter = new regionalNotificationsAdapter(getActivity().getApplicationContext(), R.layout.notifications, global_one.getInstance().rowItemsRegionalNotifications, global_one.getInstance().listViewRegionalNotifications, global_one.getInstance().b);
                global_one.getInstance().listViewRegionalNotifications.setAdapter(adapter);
                global_one.getInstance().adapterForRegionalNotifications = adapter;
            }
        }

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && !isVisibleToUser) {
        }
    }

    /**
     * Refreshes notification state. The first request fetches the unread count and the new ids,
     * then updates the badge. If the count is non-zero and the call did not come from the feed
     * page, two more requests follow in a chain: one resets the count on the server for those ids,
     * and on success one reloads the full list into the existing adapter.
     */
    public void updateNotifications(final boolean called_by_feed_page) {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String toastMessage = response.toString();
                try {
                    // getString throws JSONException when "success" is missing. The catch below
                    // reports it as an internet error.
                    if (response.getString("success").equals("yes")) {
                        loading.setVisibility(View.GONE);
                        loading.clearAnimation();
                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                        String countStr = response.optJSONObject("data").optString("count");
                        // The "count" string must be a decimal integer. Integer.parseInt throws
                        // NumberFormatException for anything else, including the empty string
                        // optString returns for a missing key. That exception is not a
                        // JSONException, so the catch below does not handle it.
                        global_one.getInstance().notifications_count = Integer.parseInt(countStr);
                        // A fresh list replaces the previous ids, so the reset request sends only
                        // the ids from this reply, in the order received.
                        global_one.getInstance().new_notifications_ids = new ArrayList<>();
                        int count = response.optJSONObject("data").optJSONArray("ids").length();
                        for (int i = 0; i < count; i++) {
                            global_one.getInstance().new_notifications_ids.add(response.optJSONObject("data").optJSONArray("ids").optString(i));
                        }
                        // The badge view is held in global_one and may be null. Both branches
                        // check it first, so with no badge nothing is shown, and the "No
                        // update..." toast is skipped as well.
                        if (countStr.equals("0") && global_one.getInstance().alerts_ka_number != null) {
                            global_one.getInstance().alerts_ka_number.setAlpha(0.0f);
                            // The "No update..." toast appears only for a manual refresh.
                            // Feed-page calls update the badge silently.
                            if (!called_by_feed_page) {
                                Toast.makeText(global_one.getInstance().b, "No update...", 0).show();
                            }
                        } else if (global_one.getInstance().alerts_ka_number != null) {
                            global_one.getInstance().alerts_ka_number.setAlpha(1.0f);
                            // The badge is chosen by comparing strings, not numbers. "1" through
                            // "10" get their own drawable. Any other non-zero string uses
                            // num10plus, for example "12", but also "07".
                            if (countStr.equals("1")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num1);
                            } else if (countStr.equals("2")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num2);
                            } else if (countStr.equals("3")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num3);
                            } else if (countStr.equals("4")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num4);
                            } else if (countStr.equals("5")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
                            } else if (countStr.equals("6")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num6);
                            } else if (countStr.equals("7")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num7);
                            } else if (countStr.equals("8")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num8);
                            } else if (countStr.equals("9")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num9);
                            } else if (countStr.equals("10")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10);
                            } else {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10plus);
                            }
                            // Only a manual refresh goes on to reset the count and reload the
                            // list. A call from the feed page stops after updating the badge.
                            if (!called_by_feed_page) {
                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                loading.setVisibility(View.GONE);
                                                loading.clearAnimation();
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                // The local count and id list are cleared only after
                                                // the server confirms the reset, and the badge is
                                                // hidden to match.
                                                global_one.getInstance().notifications_count = 0;
                                                global_one.getInstance().new_notifications_ids.clear();
                                                global_one.getInstance().alerts_ka_number.setAlpha(0.0f);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        String desc = "";
                                                        boolean isNotificationCheck;
                                                        boolean isNotificationSeen;
                                                        JSONObject user = new JSONObject();
                                                        JSONObject page = new JSONObject();
                                                        JSONObject postOwner = new JSONObject();
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                // The raw "data" array is kept in global_one
                                                                // alongside the rows built from it.
                                                                global_one.getInstance().all_notifications = response.optJSONArray("data");
                                                                int count = response.optJSONArray("data").length();
                                                                // The shared row list is cleared before refilling,
                                                                // so repeated refreshes do not pile up duplicates.
                                                                global_one.getInstance().rowItemsRegionalNotifications.clear();
                                                                if (count == 0) {
                                                                    // The empty-list text is revealed when the reloaded
                                                                    // list has no entries.
                                                                    no_not_to_show.setAlpha(1.0f);
                                                                } else {
                                                                    no_not_to_show.setAlpha(0.0f);
                                                                }
                                                                for (int i = 0; i < count; i++) {
                                                                    response.optJSONArray("data").optJSONObject(i).optString("dateTime");
                                                                    String type = response.optJSONArray("data").optJSONObject(i).optString("type");
                                                                    String status = response.optJSONArray("data").optJSONObject(i).optString("status");
                                                                    String post_id = response.optJSONArray("data").optJSONObject(i).optString("photoId");
                                                                    String region_id = response.optJSONArray("data").optJSONObject(i).optString("regionId");
                                                                    user = response.optJSONArray("data").optJSONObject(i).optJSONObject("user");
                                                                    if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationCheck").equals("0")) {
                                                                        isNotificationCheck = false;
                                                                    } else {
                                                                        isNotificationCheck = true;
                                                                    }
                                                                    if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationSeen").equals("0")) {
                                                                        isNotificationSeen = false;
                                                                    } else {
                                                                        isNotificationSeen = true;
                                                                    }
                                                                    if (response.optJSONArray("data").optJSONObject(i).optJSONObject("page") != null) {
                                                                        page = response.optJSONArray("data").optJSONObject(i).optJSONObject("page");
                                                                    } else {
                                                                        page = null;
                                                                    }
                                                                    if (response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner") != null) {
                                                                        postOwner = response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner");
                                                                    } else {
                                                                        postOwner = null;
                                                                    }
                                                                    // The wording in this builder differs from the one
                                                                    // in onCreateView for several types, such as 5, 7
                                                                    // and 11. Editing one does not change the other.
                                                                    if (type.equals("4")) {
                                                                        if (status.equals("self")) {
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on your photo";
                                                                        } else {
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo";
                                                                        }
                                                                    } else if (type.equals("5")) {
                                                                        // Same rule as in onCreateView: a status of "self"
                                                                        // selects "your" wording. Other statuses name the
                                                                        // target user, and the post owner when that is not
                                                                        // the target.
                                                                        if (status.equals("self")) {
                                                                            if (page == null) {
                                                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on your photo's area of interest.";
                                                                            } else {
                                                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on your page photo's area of interest.";
                                                                            }
                                                                        } else if (postOwner != null) {
                                                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo area of interest.";
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + page.optString("name") + "'s photo area of interest.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s public photo area of interest.";
                                                                                }
                                                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s photo.";
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s public photo.";
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Non-"self" entry without a postOwner object; the
                                                                            // target user's name is used.
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo area of interest.";
                                                                        }
                                                                    } else if (type.equals("1")) {
                                                                        if (status.equals("self")) {
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " hyped your photo";
                                                                        } else {
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo";
                                                                        }
                                                                    } else if (type.equals("2")) {
                                                                        if (status.equals("self")) {
                                                                            if (page == null) {
                                                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " hyped your photo's area of interest.";
                                                                            } else {
                                                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " hyped your page photo's area of interest.";
                                                                            }
                                                                        } else if (postOwner != null) {
                                                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo area of interest.";
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + page.optString("name") + "'s photo area of interest.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s public photo area of interest.";
                                                                                }
                                                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s photo.";
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s public photo.";
                                                                                }
                                                                            }
                                                                        } else {
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " also hyped " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo area of interest.";
                                                                        }
                                                                    } else if (type.equals("7")) {
                                                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " created a region on your photo";
                                                                    } else if (type.equals("8")) {
                                                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " has sent you a friend request";
                                                                    } else if (type.equals("9")) {
                                                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " has accepted your friend request";
                                                                    } else if (type.equals("11")) {
                                                                        response.optJSONArray("data").optJSONObject(i).optString("title");
                                                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\"";
                                                                        if (status.equals("self")) {
                                                                            if (page == null) {
                                                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on your photo.";
                                                                            } else {
                                                                                desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on your page photo.";
                                                                            }
                                                                        } else if (postOwner != null) {
                                                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo.";
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + page.optString("name") + "'s photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s public photo.";
                                                                                }
                                                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s photo.";
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s area of interest titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s public photo.";
                                                                                }
                                                                            }
                                                                        } else {
                                                                            desc = user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region titled \"" + response.optJSONArray("data").optJSONObject(i).optString("title") + "\" on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo.";
                                                                        }
                                                                    } else if (type.equals("16")) {
                                                                        desc = "A competition has been created on your photo";
                                                                        // As in the first load in onCreateView, type 16
                                                                        // rows take competitionId in place of regionId.
                                                                        region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                    } else {
                                                                        // Unknown notification types are skipped
                                                                        if (!type.equals("17")) {
                                                                            continue;
                                                                        }
                                                                        region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                        if (status.equals("self")) {
                                                                            desc = "You have update(s) on your photo's competition";
                                                                        } else {
                                                                            desc = "You have update(s) on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + " photo's competition";
                                                                        }
                                                                    }
                                                                    notifications item;
                                                                    // Competition rows (16 and 17) use postOwner's
                                                                    // picture, id and name and need that object present,
                                                                    // just as in onCreateView.
                                                                    if (type.equals("16") || type.equals("17")) {
                                                                        item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationCheck, response.optJSONArray("data").optJSONObject(i).optString("photoUrl"), response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("displayPicture"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName"), desc, type, post_id, region_id, response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
                                                                    } else {
                                                                        item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationCheck, "", response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPicture"), user.optString("id"), user.optString("firstName") + " " + user.optString("lastName"), desc, type, post_id, region_id, response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
                                                                    }
                                                                    global_one.getInstance().rowItemsRegionalNotifications.add(item);
                                                                }
                                                                // adapterForRegionalNotifications holds the adapter
                                                                // last set on the list by onCreateView, if any.
                                                                // The rows are replaced in place in the shared list,
                                                                // and the existing adapter is only notified. No new
                                                                // adapter is built.
                                                                if (global_one.getInstance().adapterForRegionalNotifications != null) {
                                                                    global_one.getInstance().adapterForRegionalNotifications.notifyDataSetChanged();
                                                                }
                                                                return;
                                                            }
                                                            // The reload reply was not "yes". The rows and
                                                            // adapter are left as they were.
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, 0).show();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            // Parse failure in the reload. Rows added to the
                                                            // cleared list before the failure remain, and the
                                                            // adapter is not notified.
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", 0).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        // The reload failed. The server count has already
                                                        // been reset, and the local count stays at 0.
                                                        loading.setVisibility(View.GONE);
                                                        loading.clearAnimation();
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, 0).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "getNotifications");
                                                    // notifications_count was set to 0 earlier in this
                                                    // same callback, before this body was built, so the
                                                    // count sent here is always 0.
                                                    requestParams.put("count", global_one.getInstance().notifications_count);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // POST, which fetches the full list now that the
                                                // count has been reset.
                                                AppController.getInstance().addToRequestQueue(new JsonObjectRequest(1, global_one.getInstance().mainLink, requestParams, listener, errorListener), "json_obj_req_notifications_count");
                                                return;
                                            }
                                            // Reached when the reset reply's "success" is not
                                            // "yes". The badge becomes visible again, and the
                                            // local count and ids are left unchanged.
                                            global_one.getInstance().alerts_ka_number.setAlpha(1.0f);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(global_one.getInstance().b, "Catch error", 0).show();
                                        }
                                    }
                                };
                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // The reset request failed, so the badge faded out above
                                        // is restored. The count and ids stay as they were.
                                        global_one.getInstance().alerts_ka_number.setAlpha(1.0f);
                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    // The ids are copied in list order into the JSON array that
                                    // the reset request sends.
                                    JSONArray ids = new JSONArray();
                                    for (int i = 0; i < global_one.getInstance().new_notifications_ids.size(); i++) {
                                        ids.put(global_one.getInstance().new_notifications_ids.get(i));
                                    }
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    // The reset is scoped to the ids collected from the count
                                    // reply, not to every notification.
                                    requestParams.put("targetAction", "resetNotificationsCount");
                                    requestParams.put("ids", ids);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // POST with the same tag as the list requests. Its reply drives
                                // the list reload below.
                                AppController.getInstance().addToRequestQueue(new JsonObjectRequest(1, global_one.getInstance().mainLink, requestParams, listener, errorListener), "json_obj_req_notifications_count");
                                // The badge fades out over 100 ms as soon as the reset is queued,
                                // without waiting for the reply. The reset's failure and error
                                // paths make it visible again.
                                global_one.getInstance().alerts_ka_number.animate().setDuration(100).alpha(0.0f);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parse failure of the count reply. The badge and the local count are left
                    // unchanged.
                    e.printStackTrace();
                    loading.setVisibility(View.GONE);
                    loading.clearAnimation();
                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, 0).show();
                }
                // Runs after every reply to the count request, including replies that failed to
                // parse.
                Log.d("request data", "aq" + toastMessage);
            }
        };
        // The count request itself failed. Only the spinner and a server-error toast are affected,
        // and the badge is not changed.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.toString();
                loading.setVisibility(View.GONE);
                loading.clearAnimation();
                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, 0).show();
            }
        };
        // Body of the first request in the chain. It carries only the session and the action name.
        JSONObject requestParams = new JSONObject();
        try {
            String session_id = global_one.getInstance().session_id;
            requestParams.put("sessionId", global_one.getInstance().session_id);
            requestParams.put("targetAction", "getNotificationsCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST. This request uses a different queue tag from the list requests.
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(1, global_one.getInstance().mainLink, requestParams, listener, errorListener), "json_obj_req_add_refresh");
    }
}

package com.example.bh;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows one user's profile, with a header of profile details and a list of that
 * user's posts. Loaded data is appended to list fields of the shared global_one instance, and the
 * newest entry is always read back with size() - 1.
 */
public class fragment_profile extends Fragment{
    ListView listi = null;
    TextView post_photo_text = null, pager_png_change_text,no_post_to_show,pager_followers_count;
    ImageView post_photo_icon = null;
    RelativeLayout listFooterView = null,png_holder_container,pager_message_new_container,pager_location_new_container,pager_message_like_container,pager_message_container,pager_location_container,listHeaderView,pager_location_like_container,profile_friends_container;
    Button pager_message_new_button,follow_button,edit_my_profile,pager_location_new_button,friend_or_not;
    TextView pager_location_like_count_text,pager_location_time,pager_location_text,pager_message_like_count_text,pager_message_time,pager_message_text;
    ImageView pager_message_like_icon,pager_message_icon,png_holder,pager_location_like_icon,pager_location_icon;
    EditText pager_message_new_text,pager_location_new_text;
    ImageView upper_black_image_local,lower_black_image_local;
    ImageView black_image;
    TextView friends_count_header;
    ScrollView sv;
    boolean isVisible = false;
    JSONArray my_profile = new JSONArray();
    ImageView loading;
    Animation rotationForFooter;
    int index=-1,index_end=-1;
    List<statusProfile> rowItemsProfile;

    /**
     * Requests the profile in global_one.user_id_for_profile and builds the header, the post list,
     * the scroll behaviour and the friend button from the reply. Nothing is requested when
     * already_have_profile returns an index other than -1. The loading view stays disabled until a
     * request fails, so a second tap cannot start a parallel load while one is in flight.
     */
    public void reLoadProfile(){
        loading.setClickable(false);
        loading.setEnabled(false);

        index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
        index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);


            // The server is only asked when no stored profile exists for this user id, and every
            // result is appended as a new entry to the global lists.
            if(index==-1) {
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String success = response.getString("success");
                            if (success.equals("yes")) {

                                // The spinner is hidden as soon as the reply reports success. A
                                // JSONException thrown later in this handler still lands in the
                                // catch below, which clears the animation and enables the view
                                // again.
                                loading.setVisibility(View.GONE);
                                loading.clearAnimation();

                                profileHeader ph = null;

                                // currentTime must be set before the pager times are formatted
                                // further down, because timeConverter measures against it.
                                global_one.getInstance().currentTime = response.optString("currentDateTime");

                                String country = "", city = "", aboutMe = "", work = "", education = "";
                                String gender = "Male";
                                String profileUserCover = "";
                                String profileUserCoverLikesCount = "0";
                                String profileUserPagerMessage = "";
                                String profileUserMessageLikesCount = "0";
                                String profileUserLocation = "";
                                String profileUserLocationLikesCount = "0";
                                String profileUserPagerMessageId = "";
                                String profileUserPagerLocationId = "";
                                String profileUserLocationDateTime = "";
                                String profileUserMessageDateTime = "";
                                String followersCount = "0";
                                boolean profileUserMsgIsLiked = false;
                                boolean profileUserLocIsLiked = false;
                                boolean isFollowingThem = false;

                                // Every profile field is read from the first userInfo element. If
                                // data, userInfo or element 0 is missing, getJSONObject throws and
                                // the whole reply goes to the JSONException handler.
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("isFollowing") != null)
                                    isFollowingThem = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFollowing");
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("followersCount") != null)
                                    followersCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("followersCount");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMsgIsLiked") != null)
                                    profileUserMsgIsLiked = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("pagerMsgIsLiked");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocIsLiked") != null)
                                    profileUserLocIsLiked = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("pagerLocIsLiked");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageDateTime") != null)
                                    profileUserMessageDateTime = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageDateTime");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationDateTime") != null)
                                    profileUserLocationDateTime = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationDateTime");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("cover") != null)
                                    profileUserCover = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("cover");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("coverLikes") != null)
                                    profileUserCoverLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("coverLikes");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessage") != null)
                                    profileUserPagerMessage = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessage");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageId") != null)
                                    profileUserPagerMessageId = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageId");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageLikeCount") != null)
                                    profileUserMessageLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageLikeCount");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocation") != null)
                                    profileUserLocation = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocation");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationId") != null)
                                    profileUserPagerLocationId = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationId");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationLikeCount") != null)
                                    profileUserLocationLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationLikeCount");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("country") != null)
                                    country = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("country");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("city") != null)
                                    city = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("city");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("aboutMe") != null)
                                    aboutMe = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("aboutMe");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("work") != null)
                                    work = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("work");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("education") != null)
                                    education = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("education");

                                // Gender defaults to "Male". Only the exact lowercase value
                                // "female" switches it, so "Female" or any other value shows as
                                // Male.
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("gender") != null) {
                                    if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("gender").equals("female")) {
                                        gender = "Female";
                                    }
                                }


                                String userDp;
                                // Display pictures are rewritten to a fixed size before use.
                                if (response.getJSONObject("data").getJSONArray("userInfo") != null && response.getJSONObject("data").getJSONArray("userInfo").length() > 0) {
                                    userDp = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("displayPicture");
                                    // Facebook pictures are requested in large size, other pictures as the 250px variant
                                    if (userDp.contains("graph.facebook.com")) {
                                        int indexx=0;
                                        if((indexx = userDp.indexOf("graph.facebook.com"))>=0){
                                            String fbId = "";
                                            // The 19 skips the 18 characters of
                                            // "graph.facebook.com" plus the "/" after them. The id
                                            // is then read up to the next "/" or the end of the
                                            // string.
                                            indexx = indexx+19;
                                            if(indexx<userDp.length()) {
                                                while (indexx < userDp.length() && userDp.charAt(indexx) != '/') {
                                                    fbId = fbId + String.valueOf(userDp.charAt(indexx));
                                                    indexx++;
                                                }
                                                // When nothing follows the host, the URL is left
                                                // unchanged.
                                                if(fbId.length()>0) {
                                                    userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                                }
                                            }
                                        }
                                    } else {
                                        // Other URLs are cut at the first ".jpg" and end in
                                        // "_250.jpg" instead. For example, "a/b/pic.jpg?x=1"
                                        // becomes "a/b/pic_250.jpg". URLs that already contain
                                        // "_250.jpg", or that have no ".jpg", are kept as they
                                        // are.
                                        int indexx=0;
                                        if ((indexx = userDp.indexOf(".jpg")) >= 0) {
                                            if (userDp.indexOf("_250.jpg") < 0)
                                                userDp = userDp.substring(0, indexx) + "_250.jpg";
                                        }
                                    }
                                        // The header model is built only when userInfo has at
                                        // least one element. Otherwise ph stays null and the
                                        // header fill-in below is skipped.
                                        ph = new profileHeader(
                                                false,
                                                followersCount,
                                                isFollowingThem,
                                                response.optJSONObject("data").optJSONArray("userInfo").optJSONObject(0).optString("friendsCount"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("userId"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("firstName") + " " + response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("lastName"),
                                                gender,
                                                userDp,
                                                country,
                                                city,
                                                aboutMe,
                                                work,
                                                education,
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFriend"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFriendPending"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("requestStatus"),
                                                profileUserCover,
                                                profileUserCoverLikesCount,
                                                profileUserPagerMessage,
                                                profileUserMessageLikesCount,
                                                profileUserPagerMessageId,
                                                profileUserLocation,
                                                profileUserPagerLocationId,
                                                profileUserLocationLikesCount,
                                                profileUserMessageDateTime,
                                                profileUserLocationDateTime,
                                                profileUserMsgIsLiked,
                                                profileUserLocIsLiked
                                        );
                                }

                                // userFeeds is required. A reply without it ends in the
                                // JSONException handler, with no header or list set up.
                                my_profile = response.getJSONObject("data").getJSONArray("userFeeds");

                                // Lock mode 1 is DrawerLayout's LOCK_MODE_LOCKED_CLOSED and 0 is
                                // LOCK_MODE_UNLOCKED. The drawer is locked when this profile has
                                // no posts and unlocked when it has any. The lock only applies
                                // while the fragment is visible or the back stack has entries, and
                                // only when a drawer exists.
                                if ((isVisible || global_one.getInstance().b.total_back_entries() > 0) && my_profile.length() == 0 && global_one.getInstance().drawer_layout != null) {
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(1);
                                } else if ((isVisible || global_one.getInstance().b.total_back_entries() > 0) && my_profile.length() > 0 && global_one.getInstance().drawer_layout != null) {
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(0);
                                }

                                // These views live inside listHeaderView, so they have to be
                                // looked up there and not in the fragment's root view.
                                final TextView tvc = (TextView) listHeaderView.findViewById(R.id.profile_name);
                                final TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
                                final TextView pro_about_me = (TextView) listHeaderView.findViewById(R.id.profile_about_me);
                                final TextView pro_work = (TextView) listHeaderView.findViewById(R.id.profile_work);
                                final TextView pro_education = (TextView) listHeaderView.findViewById(R.id.profile_education);

                                final RoundedImageViewProfile rimv = (RoundedImageViewProfile) listHeaderView.findViewById(R.id.profile_picture);



                                tvc.setTypeface(global_one.getInstance().robotoBold);
                                pro_shughal.setTypeface(global_one.getInstance().robotoBold);
                                pro_about_me.setTypeface(global_one.getInstance().robotoRegular);
                                pro_work.setTypeface(global_one.getInstance().robotoRegular);
                                pro_education.setTypeface(global_one.getInstance().robotoRegular);


                                // Header widgets are filled only when ph was built. With an empty
                                // userInfo, the header keeps whatever it showed before.
                                if (ph != null) {
                                    pager_followers_count.setText(ph.getfollowersCount());
                                    // Three follow states are possible: following, processing (not
                                    // following yet but a follow is under way), and not following.
                                    if (ph.getisFollowing()) {
                                        follow_button.setText("Following");
                                        follow_button.setBackgroundColor(Color.parseColor("#fb3434"));
                                    } else if (!ph.getisFollowing() && ph.getprocessingIsFollowing()) {
                                        follow_button.setText("Processing");
                                        follow_button.setBackgroundColor(Color.parseColor("#444444"));
                                    } else {
                                        follow_button.setText("Follow");
                                        follow_button.setBackgroundColor(Color.parseColor("#666666"));
                                    }



                                    // The container tags hold the pager message and location ids.
                                    // The like and unlike requests read the id back from these
                                    // tags, so the tags have to be set before a like can be
                                    // tapped.
                                    pager_message_container.setTag(ph.getprofileUserPagerMessageId());
                                    pager_location_container.setTag(ph.getprofileUserLocationId());

                                    if (!ph.getprofileUserMsgIsLiked()) {
                                        pager_message_like_icon.setBackgroundResource(R.drawable.liked);
                                    } else {
                                        pager_message_like_icon.setBackgroundResource(R.drawable.liked_blue);
                                    }

                                    if (!ph.getprofileUserLocIsLiked()) {
                                        pager_location_like_icon.setBackgroundResource(R.drawable.liked);
                                    } else {
                                        pager_location_like_icon.setBackgroundResource(R.drawable.liked_blue);
                                    }

                                    // The icon tag holds the current like state as a Boolean. The
                                    // click handlers read it to choose between like and unlike,
                                    // and flip it only after the server confirms.
                                    pager_message_like_icon.setTag(ph.getprofileUserMsgIsLiked());
                                    pager_location_like_icon.setTag(ph.getprofileUserLocIsLiked());



                                    // Toggles the like on the pager message. While the request is
                                    // in flight, the icon is dimmed and disabled and the
                                    // new-message text field is disabled, so a second tap cannot
                                    // send a duplicate request. Every outcome (success, failure
                                    // reply, JSON error, network error) enables both again.
                                    View.OnClickListener pager_message_like_icon_listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ImageView iv = (ImageView) v;

                                            // The tag must be the Boolean set when the header was
                                            // filled. Any tag that is not Boolean false is handled
                                            // as "liked".
                                            if (iv.getTag().equals(false)) {//not liked
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_message_new_text.setClickable(false);
                                                pager_message_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked_blue);
                                                                iv.setTag(true);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);

                                                                // The count shown is updated locally rather than
                                                                // re-fetched. For example, "7" becomes "8". The
                                                                // displayed text must stay a plain integer for
                                                                // parseInt.
                                                                int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) + 1;
                                                                pager_message_like_count_text.setText(String.valueOf(counti));

                                                                // Mirrors the new count and like state into the
                                                                // shared header data for this profile user, so other
                                                                // views built from it agree with this one.
                                                                global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), true);
                                                                // The like sound plays only on a confirmed like,
                                                                // never on unlike.
                                                                MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                                                mp.setVolume(0.3f, 0.3f);
                                                                mp.start();
                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                JSONObject aaa = new JSONObject();
                                                try {
                                                    aaa.put("sessionId", global_one.getInstance().session_id);
                                                    aaa.put("targetAction", "addLikePagerMessage");
                                                    aaa.put("pagerMessageId", pager_message_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                                            } else {//liked
                                                // Unlike path: same locking of the icon and text
                                                // field as the like path, but it sends
                                                // deleteLikePagerMessage.
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_message_new_text.setClickable(false);
                                                pager_message_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked);
                                                                iv.setTag(false);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);

                                                                // The count is never shown below zero. If it is
                                                                // already "0", the text and the shared header stay
                                                                // unchanged even though the unlike succeeded.
                                                                int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) - 1;
                                                                if (counti >= 0) {
                                                                    pager_message_like_count_text.setText(String.valueOf(counti));

                                                                    global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), false);
                                                                }


                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                JSONObject aaa = new JSONObject();
                                                try {
                                                    aaa.put("sessionId", global_one.getInstance().session_id);
                                                    aaa.put("targetAction", "deleteLikePagerMessage");
                                                    aaa.put("pagerMessageId", pager_message_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                                            }
                                        }
                                    };

                                    pager_message_like_icon.setOnClickListener(pager_message_like_icon_listener);

                                    // Same toggle as for the pager message, applied to the pager
                                    // location. It sends addLikePagerLocation or
                                    // deleteLikePagerLocation with the id from the location
                                    // container tag, and disables the location text field while
                                    // waiting.
                                    View.OnClickListener pager_location_like_icon_listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ImageView iv = (ImageView) v;

                                            if (iv.getTag().equals(false)) {//not liked
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_location_new_text.setClickable(false);
                                                pager_location_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked_blue);
                                                                iv.setTag(true);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);

                                                                // Local +1 on the displayed location like count,
                                                                // mirrored into the shared header data.
                                                                int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) + 1;
                                                                pager_location_like_count_text.setText(String.valueOf(counti));

                                                                global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), true);
                                                                MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                                                mp.setVolume(0.3f, 0.3f);
                                                                mp.start();
                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };


                                                JSONObject aaa = new JSONObject();

                                                try {
                                                    String bbbb = (String) pager_location_container.getTag().toString();
                                                    aaa.put("sessionId", global_one.getInstance().session_id);
                                                    aaa.put("targetAction", "addLikePagerLocation");
                                                    aaa.put("pagerLocationId", pager_location_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                                            } else {//liked
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_location_new_text.setClickable(false);
                                                pager_location_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked);
                                                                iv.setTag(false);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);

                                                                // As with messages, a location count at "0" is not
                                                                // decremented further.
                                                                int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) - 1;
                                                                if (counti >= 0) {
                                                                    pager_location_like_count_text.setText(String.valueOf(counti));

                                                                    global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), false);
                                                                }

                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                JSONObject aaa = new JSONObject();
                                                try {
                                                    aaa.put("sessionId", global_one.getInstance().session_id);
                                                    aaa.put("targetAction", "deleteLikePagerLocation");
                                                    aaa.put("pagerLocationId", pager_location_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");



                                            }
                                        }
                                    };

                                    pager_location_like_icon.setOnClickListener(pager_location_like_icon_listener);

                                    // The name view's tag carries the profile user id.
                                    tvc.setTag(ph.getProfileUserId());

                                    // A message that is empty or only whitespace shows a
                                    // placeholder and hides its like row. The like count and time
                                    // are set only when there is a message.
                                    if (profileUserPagerMessage.trim().length() == 0) {
                                        pager_message_text.setText("Nothing to show!");
                                        pager_message_text.setTextColor(Color.parseColor("#999999"));
                                        pager_message_like_container.setVisibility(View.GONE);
                                    } else {
                                        pager_message_text.setText(profileUserPagerMessage);
                                        pager_message_text.setTextColor(Color.parseColor("#fb3434"));
                                        pager_message_like_container.setVisibility(View.VISIBLE);
                                        pager_message_like_count_text.setText(profileUserMessageLikesCount);
                                        pager_message_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserMessageDateTime()));
                                    }

                                    // Same rule for the pager location.
                                    if (profileUserLocation.trim().length() == 0) {
                                        pager_location_text.setText("Nothing to show!");
                                        pager_location_text.setTextColor(Color.parseColor("#999999"));
                                        pager_location_like_container.setVisibility(View.GONE);
                                    } else {
                                        pager_location_text.setText(profileUserLocation);
                                        pager_location_text.setTextColor(Color.parseColor("#fb3434"));
                                        pager_location_like_container.setVisibility(View.VISIBLE);
                                        pager_location_like_count_text.setText(profileUserLocationLikesCount);
                                        pager_location_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserLocationDateTime()));
                                    }

                                    // The friend button's tag is the profile user id. Every friend
                                    // request below sends String.valueOf of this tag as the target
                                    // user.
                                    friend_or_not.setTag(ph.getProfileUserId());

                                    String data_img_profile_url = ph.getProfileUserDisplayPicture();
                                    // URLs rewritten above already contain "type=". This suffix is
                                    // only added to graph.facebook links that were left unchanged,
                                    // for example when no id followed the host.
                                    if (data_img_profile_url.contains("graph.facebook") && !data_img_profile_url.contains("type=")) {
                                        data_img_profile_url = data_img_profile_url + "?type=large";
                                    }

                                    tvc.setText(ph.getProfileUserName());
                                    pro_shughal.setText(ph.getFriendsCount());
                                    friends_count_header.setText(ph.getFriendsCount());

                                    // Another user's friends list can be opened only by a friend.
                                    // Your own list is always open.
                                    if (!ph.getIsFriend() && !ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        profile_friends_container.setClickable(false);
                                    }

                                    // On your own profile the follow button is hidden and the
                                    // count gets a " Followers" suffix. Other profiles show the
                                    // follow button and the bare count.
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        pager_png_change_text.setVisibility(View.VISIBLE);
                                        follow_button.setVisibility(View.GONE);
                                        pager_followers_count.setVisibility(View.VISIBLE);
                                        pager_followers_count.setText(pager_followers_count.getText().toString()+" Followers");
                                    } else {
                                        pager_png_change_text.setVisibility(View.GONE);
                                        follow_button.setVisibility(View.VISIBLE);
                                        pager_followers_count.setVisibility(View.VISIBLE);
                                    }

                                    // Your own profile hides the friend button row, enlarges the
                                    // picture, and shows edit and pager-entry controls. Other
                                    // profiles show the friend button in one of four states.
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        ((LinearLayout) friend_or_not.getParent()).setVisibility(View.GONE);
                                        // Sizes are in dp and converted with the device density.
                                        // At density 2.0, for example, 115 dp gives 230 px here
                                        // and 100 dp gives 200 px below.
                                        rimv.getLayoutParams().width = (int) (115 * global_one.getInstance().device_density);
                                        rimv.getLayoutParams().height = (int) (115 * global_one.getInstance().device_density);
                                        edit_my_profile.setVisibility(View.VISIBLE);
                                        pager_message_new_container.setVisibility(View.VISIBLE);
                                        pager_location_new_container.setVisibility(View.VISIBLE);
                                    } else {
                                        ((LinearLayout) friend_or_not.getParent()).setVisibility(View.VISIBLE);
                                        rimv.getLayoutParams().width = (int) (100 * global_one.getInstance().device_density);
                                        rimv.getLayoutParams().height = (int) (100 * global_one.getInstance().device_density);
                                        edit_my_profile.setVisibility(View.GONE);
                                        pager_message_new_container.setVisibility(View.GONE);
                                        pager_location_new_container.setVisibility(View.GONE);
                                        // The friend button text doubles as its state. The click
                                        // handler branches on these exact strings, so the texts
                                        // set here must match the strings it compares against.
                                        if (ph.getIsFriend()) {
                                            friend_or_not.setText("Friend");
                                            friend_or_not.setBackgroundResource(R.color.mixRed);
                                        } else if (!ph.getIsFriend() && !ph.getIsFriendPending()) {
                                            friend_or_not.setText("Add");
                                            friend_or_not.setBackgroundResource(R.color.grey);
                                        } else if (!ph.getIsFriend() && ph.getIsFriendPending() && ph.getrequestStatus().equals("sent")) {
                                            friend_or_not.setText("Request Sent");
                                            friend_or_not.setBackgroundResource(R.color.fade_red);
                                        } else if (!ph.getIsFriend() && ph.getIsFriendPending() && ph.getrequestStatus().equals("received")) {
                                            friend_or_not.setText("Accept Request");
                                            friend_or_not.setBackgroundResource(R.color.fade_red);
                                        }
                                    }

                                    // Empty about, work and education fields hide their whole row,
                                    // not just the text.
                                    if (ph.getAboutMe().length() == 0) {
                                        ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.GONE);
                                    } else {
                                        pro_about_me.setText(ph.getAboutMe());
                                        ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.VISIBLE);
                                    }

                                    if (ph.getWork().length() == 0) {
                                        ((RelativeLayout) pro_work.getParent()).setVisibility(View.GONE);
                                    } else {
                                        pro_work.setText(ph.getWork());
                                        ((RelativeLayout) pro_work.getParent()).setVisibility(View.VISIBLE);
                                    }

                                    if (ph.getEducation().length() == 0) {
                                        ((RelativeLayout) pro_education.getParent()).setVisibility(View.GONE);
                                    } else {
                                        pro_education.setText(ph.getEducation());
                                        ((RelativeLayout) pro_education.getParent()).setVisibility(View.VISIBLE);
                                    }

                                    // The placeholder is shown until Picasso loads the picture,
                                    // and it stays if the load fails.
                                    Picasso.with(global_one.getInstance().b).load(data_img_profile_url).placeholder(R.drawable.dp).fit().centerCrop().into(rimv);
                                }


                                // The header is added before any adapter is set below. On older
                                // Android versions, addHeaderView after setAdapter throws.
                                listi.addHeaderView(listHeaderView);

                                int length = my_profile.length();

                                // With no posts, the "post a photo" prompt appears only on your
                                // own profile. Another user's empty profile shows just the
                                // no-posts text.
                                if (length == 0) {
                                    no_post_to_show.setVisibility(View.VISIBLE);
                                    if (global_one.getInstance().user_id.equals(global_one.getInstance().user_id_for_profile)) {
                                        post_photo_text.setVisibility(View.VISIBLE);
                                        post_photo_icon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    no_post_to_show.setVisibility(View.GONE);
                                    post_photo_text.setVisibility(View.GONE);
                                    post_photo_icon.setVisibility(View.GONE);
                                }

                                //posts start
                                for (int i = 0; i < length; i++) {
                                    // Each feed entry becomes one statusProfile row. The like
                                    // state comes from the string "true", so a JSON boolean true
                                    // and the string "true" both count as liked.
                                    Boolean isLiked = false;
                                    int isLikedPic = R.drawable.liked;
                                    if (my_profile.getJSONObject(i).optString("isLike").equals("true")) {
                                        isLiked = true;
                                        isLikedPic = R.drawable.liked_blue;
                                    }

                                    // A post without a page object keeps pageId "0" and empty name
                                    // and picture.
                                    String pageId = "0";
                                    String pageName = "";
                                    String pageDp = "";
                                    boolean isFollowing = false;
                                    if (my_profile.getJSONObject(i).optJSONObject("page") != null) {
                                        pageDp = my_profile.getJSONObject(i).getJSONObject("page").optString("displayPicture");
                                        pageId = my_profile.getJSONObject(i).getJSONObject("page").optString("pageId");
                                        pageName = my_profile.getJSONObject(i).getJSONObject("page").optString("name");
                                        isFollowing = my_profile.getJSONObject(i).getJSONObject("page").optBoolean("isFollowing");
                                    }


                                    // The public-post globe is hidden by transparency rather than
                                    // by visibility: alpha 1 for public posts, 0 otherwise.
                                    float globe_alpha = 0;

                                    if (my_profile.getJSONObject(i).optBoolean("isPostPublic")) {
                                        globe_alpha = 1;
                                    }

                                    // Post author pictures go through the same Facebook and _250
                                    // rewriting as the profile picture. The post fields user,
                                    // regions, likes and comments are required, and a post missing
                                    // any of them aborts the whole reply into the JSONException
                                    // handler.
                                    userDp = my_profile.getJSONObject(i).getJSONObject("user").optString("displayPic");
                                    if (userDp.contains("graph.facebook.com")) {
                                        int indexx=0;
                                        if((indexx = userDp.indexOf("graph.facebook.com"))>=0){
                                            String fbId = "";
                                            indexx = indexx+19;
                                            if(indexx<userDp.length()) {
                                                while (indexx < userDp.length() && userDp.charAt(indexx) != '/') {
                                                    fbId = fbId + String.valueOf(userDp.charAt(indexx));
                                                    indexx++;
                                                }
                                                if(fbId.length()>0) {
                                                    userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                                }
                                            }
                                        }
                                    } else {
                                        int indexx=0;
                                        if ((indexx = userDp.indexOf(".jpg")) >= 0) {
                                            if (userDp.indexOf("_250.jpg") < 0)
                                                userDp = userDp.substring(0, indexx) + "_250.jpg";
                                        }
                                    }

                                    // The profile owner's id is passed with every row, next to the
                                    // id of the post's own user.
                                    statusProfile item = new statusProfile(my_profile.getJSONObject(i).optString("competitionsCount"), globe_alpha,
                                            pageId, pageName, pageDp, isFollowing,
                                            response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("userId"),
                                            my_profile.getJSONObject(i).getJSONArray("regions"), my_profile.getJSONObject(i).getJSONObject("user").optString("id"),
                                            my_profile.getJSONObject(i).getJSONObject("likes").optString("count"), my_profile.getJSONObject(i).getJSONObject("comments").optString("count"),
                                            isLiked, isLikedPic, my_profile.getJSONObject(i).optString("id"),
                                            userDp,
                                            my_profile.getJSONObject(i).getJSONObject("user").optString("firstName") + " " + my_profile.getJSONObject(i).getJSONObject("user").optString("lastName"),
                                            my_profile.getJSONObject(i).optString("caption"),
                                            my_profile.getJSONObject(i).optString("mainPic"),
                                            my_profile.getJSONObject(i).optString("regionsCount"),
                                            my_profile.getJSONObject(i).optString("dateTime")
                                    );

                                    rowItemsProfile.add(item);
                                }

                                // Anything this block throws is caught by the empty handler at its
                                // end. No toast appears and the loading view is not re-enabled.
                                try {
                                    // These three global lists grow together, one entry per loaded
                                    // profile. The adapter below takes the row list just added as
                                    // the last element.
                                    global_one.getInstance().rowItemsProfileList.add(rowItemsProfile);
                                    global_one.getInstance().profilesBasicInfo.add(ph);
                                    global_one.getInstance().profilesBasicInfoTemp.add(ph);



                                    // Only on your own profile is the adapter given
                                    // total_photos_added_by_me as an offset. Every other profile
                                    // gets 0.
                                    int offset = 0;
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        offset = global_one.getInstance().total_photos_added_by_me;
                                    }
                                    customListViewAdapterProfile adapter = new customListViewAdapterProfile(global_one.getInstance().b.getApplicationContext(), R.layout.status_profile, global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1), global_one.getInstance().b, offset);
                                    global_one.getInstance().adapterListProfiles.add(adapter);
                                    listi.setAdapter(adapter);


                                    // Asks the two ancestors not to intercept touches that start
                                    // in the scroll view, so the gesture reaches it. Returning
                                    // false lets the ScrollView still handle the event itself.
                                    sv.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            sv.getParent().requestDisallowInterceptTouchEvent(true);
                                            sv.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                            return false;
                                        }
                                    });


                                    final String user_id = global_one.getInstance().user_id;
                                    final int which_page = global_one.getInstance().which_page;
                                    final int total_b = global_one.getInstance().b.total_back_entries();
                                    // Only your own profile is also registered as
                                    // global_one.listViewProfile. This listener is later replaced,
                                    // because the same ListView gets a new scroll listener further
                                    // down.
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        global_one.getInstance().listViewProfile = listi;
                                        global_one.getInstance().listViewProfile.setAdapter(adapter);
                                        global_one.getInstance().listViewProfile.setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                            }

                                            @Override
                                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                                // At most 50 rows are ever loaded. The loading flag
                                                // is set before morePosts runs and stays true until
                                                // something clears it, so scroll events in the
                                                // meantime start no second load.
                                                if (!global_one.getInstance().loadingMyProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                    // totalItemCount includes the header and footer
                                                    // rows. With a total of 20, a load starts when the
                                                    // first visible row is 19 or 18, or 17 with exactly
                                                    // three rows visible.
                                                    if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                        global_one.getInstance().loadingMyProfile = true;
                                                        morePosts();
                                                    }
                                                }

                                                // fade the header views out while the header scrolls away
                                                if (global_one.getInstance().listViewProfile.getChildCount() != 0) {
                                                    if (firstVisibleItem == 0) {
                                                        float first_y = global_one.getInstance().listViewProfile.getChildAt(0).getY();
                                                        float first_h = global_one.getInstance().listViewProfile.getChildAt(0).getHeight();
                                                        // The alpha drops with the share of the header
                                                        // scrolled away, minus a fixed 0.1. For a 400 px
                                                        // header scrolled 100 px: 1 - 0.25 - 0.1 = 0.65. A
                                                        // child at y = 0 gives 1, and a positive y leaves it
                                                        // at 0.
                                                        float allAlpha = 0f;
                                                        if (first_y == 0)
                                                            allAlpha = 1;
                                                        else if (first_y < 0) {
                                                            allAlpha = 1 - ((-1 * first_y) / first_h) - 0.1f;
                                                        }

                                                        png_holder.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        black_image.setAlpha(allAlpha - 0f);
                                                        pager_message_icon.setAlpha(allAlpha);
                                                        pager_location_icon.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        pager_message_container.setAlpha(allAlpha);
                                                        pager_location_container.setAlpha(allAlpha);

                                                        // The pager controls accept input only above 0.85,
                                                        // which means less than 5% of the header height has
                                                        // scrolled away. For a 400 px header that is under
                                                        // 20 px. Below that they are disabled so taps on
                                                        // faded controls do nothing.
                                                        if (allAlpha > 0.85) {
                                                            pager_message_icon.setClickable(true);
                                                            pager_message_icon.setEnabled(true);
                                                            pager_location_icon.setClickable(true);
                                                            pager_location_icon.setEnabled(true);
                                                            pager_message_container.setClickable(true);
                                                            pager_message_container.setEnabled(true);
                                                            pager_location_container.setClickable(true);
                                                            pager_location_container.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            pager_message_new_button.setClickable(true);
                                                            pager_message_new_button.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            pager_location_new_button.setClickable(true);
                                                            pager_location_new_button.setEnabled(true);
                                                            pager_png_change_text.setClickable(true);
                                                            pager_png_change_text.setEnabled(true);
                                                        } else {
                                                            pager_message_icon.setClickable(false);
                                                            pager_message_icon.setEnabled(false);
                                                            pager_location_icon.setClickable(false);
                                                            pager_location_icon.setEnabled(false);
                                                            pager_message_container.setClickable(false);
                                                            pager_message_container.setEnabled(false);
                                                            pager_location_container.setClickable(false);
                                                            pager_location_container.setEnabled(false);
                                                            pager_message_new_text.setClickable(false);
                                                            pager_message_new_text.setEnabled(false);
                                                            pager_message_new_button.setClickable(false);
                                                            pager_message_new_button.setEnabled(false);
                                                            pager_location_new_text.setClickable(false);
                                                            pager_location_new_text.setEnabled(false);
                                                            pager_location_new_button.setClickable(false);
                                                            pager_location_new_button.setEnabled(false);
                                                            pager_png_change_text.setClickable(false);
                                                            pager_png_change_text.setEnabled(false);
                                                        }
                                                    } else {
                                                        // The fully hidden branch disables the icons and the
                                                        // picture-change text, but it does not touch the
                                                        // enabled state of the containers, text fields or
                                                        // buttons.
                                                        png_holder.setAlpha(0);
                                                        png_holder_container.setAlpha(0);
                                                        black_image.setAlpha(0f);
                                                        pager_message_icon.setAlpha(0);
                                                        pager_location_icon.setAlpha(0);
                                                        png_holder_container.setAlpha(0);

                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }

                                                    if (global_one.getInstance().touch_done) {
                                                        global_one.getInstance().touch_done = false;
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    if (index == -1) {


                                        // Every loaded profile's ListView is appended to
                                        // profilesList. The footer and listener below are attached
                                        // to that last entry, which is listi.
                                        global_one.getInstance().profilesList.add(listi);
                                        // The footer appears only from 5 posts up, and at most one
                                        // footer is added per ListView.
                                        if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() >= 5) {
                                            LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                                            listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                                            if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                                                global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                                            }
                                            // A post count that is a multiple of 10 below 50 (10,
                                            // 20, 30 or 40) shows the spinning "Loading more..."
                                            // footer. Any other count, for example 23 or 50, shows
                                            // the end-of-posts footer.
                                            if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                                            } else {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                            }
                                        }

                                        // This scroll listener replaces any set earlier on the
                                        // same ListView, including your own profile's listener
                                        // above.
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                                if (scrollState == 0) {
                                                    Log.i("a", "scrolling stopped...");
                                                }
                                            }

                                            @Override
                                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                                // With an empty back stack, your own profile is
                                                // paging. That loads through morePosts, and only
                                                // while view_pager_for_three is on item 2. With back
                                                // entries, another user's profile loads through
                                                // morePostsOtherProfile and its own flag, so the two
                                                // loads never block each other.
                                                if (global_one.getInstance().b.total_back_entries() == 0) {
                                                    if (!global_one.getInstance().loadingMyProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 && global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                        // Same last-rows trigger as above: the last or
                                                        // second-to-last row first, or the third-to-last
                                                        // with exactly three visible.
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingMyProfile = true;
                                                            morePosts();
                                                        }
                                                    }
                                                } else {
                                                    if (!global_one.getInstance().loadingOtherProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingOtherProfile = true;
                                                            morePostsOtherProfile();
                                                        }
                                                    }
                                                }

                                                // fade the header views out while the header scrolls away
                                                if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                                                    if (firstVisibleItem == 0) {
                                                        float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                                        float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                                        float allAlpha = 0f;
                                                        if (first_y == 0)
                                                            allAlpha = 1;
                                                        else if (first_y < 0) {
                                                            allAlpha = 1 - ((-1 * first_y) / first_h) - 0.1f;
                                                        }

                                                        png_holder.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        black_image.setAlpha(allAlpha - 0f);
                                                        pager_message_icon.setAlpha(allAlpha);
                                                        pager_location_icon.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        pager_message_container.setAlpha(allAlpha);
                                                        pager_location_container.setAlpha(allAlpha);

                                                        if (allAlpha > 0.85) {
                                                            pager_message_icon.setClickable(true);
                                                            pager_message_icon.setEnabled(true);
                                                            pager_location_icon.setClickable(true);
                                                            pager_location_icon.setEnabled(true);
                                                            pager_message_container.setClickable(true);
                                                            pager_message_container.setEnabled(true);
                                                            pager_location_container.setClickable(true);
                                                            pager_location_container.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            pager_message_new_button.setClickable(true);
                                                            pager_message_new_button.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            pager_location_new_button.setClickable(true);
                                                            pager_location_new_button.setEnabled(true);
                                                            pager_png_change_text.setClickable(true);
                                                            pager_png_change_text.setEnabled(true);
                                                        } else {
                                                            pager_message_icon.setClickable(false);
                                                            pager_message_icon.setEnabled(false);
                                                            pager_location_icon.setClickable(false);
                                                            pager_location_icon.setEnabled(false);
                                                            pager_message_container.setClickable(false);
                                                            pager_message_container.setEnabled(false);
                                                            pager_location_container.setClickable(false);
                                                            pager_location_container.setEnabled(false);
                                                            pager_message_new_text.setClickable(false);
                                                            pager_message_new_text.setEnabled(false);
                                                            pager_message_new_button.setClickable(false);
                                                            pager_message_new_button.setEnabled(false);
                                                            pager_location_new_text.setClickable(false);
                                                            pager_location_new_text.setEnabled(false);
                                                            pager_location_new_button.setClickable(false);
                                                            pager_location_new_button.setEnabled(false);
                                                            pager_png_change_text.setClickable(false);
                                                            pager_png_change_text.setEnabled(false);
                                                        }
                                                    } else {
                                                        png_holder.setAlpha(0);
                                                        png_holder_container.setAlpha(0);
                                                        black_image.setAlpha(0f);
                                                        pager_message_icon.setAlpha(0);
                                                        pager_location_icon.setAlpha(0);
                                                        png_holder_container.setAlpha(0);

                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }

                                                    if (global_one.getInstance().touch_done) {
                                                        global_one.getInstance().touch_done = false;
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // Identical set-up of footer, adapter and scroll listener
                                        // to the branch above.
                                        global_one.getInstance().profilesList.add(listi);
                                        if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() >= 5) {
                                            LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                                            listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                                            if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                                                global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                                            }
                                            if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                                            } else {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                            }
                                        }
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                                if (scrollState == 0) {
                                                    Log.i("a", "scrolling stopped...");
                                                }
                                            }

                                            @Override
                                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                                // Same paging rule as above: own-profile loads need
                                                // view_pager_for_three on item 2, other-profile
                                                // loads use their own flag.
                                                if (global_one.getInstance().b.total_back_entries() == 0) {
                                                    if (!global_one.getInstance().loadingMyProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 && global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingMyProfile = true;
                                                            morePosts();
                                                        }
                                                    }
                                                } else {
                                                    if (!global_one.getInstance().loadingOtherProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingOtherProfile = true;
                                                            morePostsOtherProfile();
                                                        }
                                                    }
                                                }

                                                // fade the header views out while the header scrolls away
                                                if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                                                    if (firstVisibleItem == 0) {
                                                        float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                                        float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                                        float allAlpha = 0f;
                                                        if (first_y == 0)
                                                            allAlpha = 1;
                                                        else if (first_y < 0) {
                                                            allAlpha = 1 - ((-1 * first_y) / first_h) - 0.1f;
                                                        }

                                                        png_holder.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        black_image.setAlpha(allAlpha - 0f);
                                                        pager_message_icon.setAlpha(allAlpha);
                                                        pager_location_icon.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        pager_message_container.setAlpha(allAlpha);
                                                        pager_location_container.setAlpha(allAlpha);

                                                        if (allAlpha > 0.85) {
                                                            pager_message_icon.setClickable(true);
                                                            pager_message_icon.setEnabled(true);
                                                            pager_location_icon.setClickable(true);
                                                            pager_location_icon.setEnabled(true);
                                                            pager_message_container.setClickable(true);
                                                            pager_message_container.setEnabled(true);
                                                            pager_location_container.setClickable(true);
                                                            pager_location_container.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            pager_message_new_button.setClickable(true);
                                                            pager_message_new_button.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            pager_location_new_button.setClickable(true);
                                                            pager_location_new_button.setEnabled(true);
                                                            pager_png_change_text.setClickable(true);
                                                            pager_png_change_text.setEnabled(true);
                                                        } else {
                                                            pager_message_icon.setClickable(false);
                                                            pager_message_icon.setEnabled(false);
                                                            pager_location_icon.setClickable(false);
                                                            pager_location_icon.setEnabled(false);
                                                            pager_message_container.setClickable(false);
                                                            pager_message_container.setEnabled(false);
                                                            pager_location_container.setClickable(false);
                                                            pager_location_container.setEnabled(false);
                                                            pager_message_new_text.setClickable(false);
                                                            pager_message_new_text.setEnabled(false);
                                                            pager_message_new_button.setClickable(false);
                                                            pager_message_new_button.setEnabled(false);
                                                            pager_location_new_text.setClickable(false);
                                                            pager_location_new_text.setEnabled(false);
                                                            pager_location_new_button.setClickable(false);
                                                            pager_location_new_button.setEnabled(false);
                                                            pager_png_change_text.setClickable(false);
                                                            pager_png_change_text.setEnabled(false);
                                                        }
                                                    } else {
                                                        png_holder.setAlpha(0);
                                                        png_holder_container.setAlpha(0);
                                                        black_image.setAlpha(0f);
                                                        pager_message_icon.setAlpha(0);
                                                        pager_location_icon.setAlpha(0);
                                                        png_holder_container.setAlpha(0);

                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }

                                                    if (global_one.getInstance().touch_done) {
                                                        global_one.getInstance().touch_done = false;
                                                    }
                                                }
                                            }
                                        });
                                    }

                                // The friend button's text is its state: "Add" sends a request,
                                // "Request Sent" offers to cancel it, "Accept Request" offers
                                // accept, reject or dismiss, and "Friend" asks before unfriending.
                                // The text is switched to a transitional word while a request
                                // runs, so a tap on it matches no branch and sends nothing.
                                final View.OnClickListener add_friend_button_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Button but = (Button) v;
                                        final RelativeLayout parent = (RelativeLayout) v.getParent().getParent().getParent();

                                        AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
                                        if (but.getText().toString().equals("Add")) {
                                            //send a friend request
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            // The button is disabled and relabelled before the
                                            // request, so repeated taps cannot send it twice.
                                            but.setClickable(false);
                                            but.setEnabled(false);
                                            but.setBackgroundResource(R.color.mixRed);
                                            but.setText("Sending");

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {

                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.fade_red);
                                                            but.setText("Request Sent");
                                                            String bbb2 = "";
                                                            // On success, the search rows and stored profile
                                                            // headers for the same user id are updated to "sent"
                                                            // too, keeping other screens in step with this
                                                            // button.
                                                            if (!String.valueOf(but.getTag()).equals(""))
                                                                bbb2 = String.valueOf(but.getTag());
                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(bbb2, false, true, "sent");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            global_one.getInstance().updateProfileHeader(bbb2, false, true, "sent");
                                                        } else {
                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            but.setText("Add");
                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };

                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(true);
                                                    but.setEnabled(true);
                                                    but.setBackgroundResource(R.color.grey);
                                                    but.setText("Add");
                                                }
                                            };

                                            JSONObject aaa = new JSONObject();
                                            try {
                                                String bbb = global_one.getInstance().session_id;
                                                String bbb2 = String.valueOf(v.getTag());
                                                aaa.put("sessionId", global_one.getInstance().session_id);
                                                aaa.put("targetAction", "sendFriendRequest");
                                                aaa.put("targetUserId", String.valueOf(v.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        } else if (but.getText().toString().equals("Request Sent")) {
                                            //offer to cancel the sent request
                                            builder.setTitle(global_one.getInstance().request_sent_button_title);
                                            // Dialog option 0 cancels the sent request, and option
                                            // 1 only closes the dialog.
                                            builder.setItems(global_one.getInstance().request_sent_button_options, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {

                                                    // Cancelling returns the button to "Add" on success,
                                                    // and updates search rows and headers to not-friend
                                                    // and not-pending.
                                                    if (item == 0) {

                                                        //cancel friend request here
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);
                                                        but.setText("Cancelling");

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {

                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.grey);
                                                                        but.setText("Add");
                                                                        String bbb2 = "";
                                                                        if (!String.valueOf(but.getTag()).equals(""))
                                                                            bbb2 = String.valueOf(but.getTag());
                                                                        if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(bbb2, false, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(bbb2, false, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Request Sent");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                                but.setText("Request Sent");
                                                            }
                                                        };
                                                        JSONObject aaa = new JSONObject();
                                                        try {
                                                            String bbb = global_one.getInstance().session_id;
                                                            String bbb2 = String.valueOf(but.getTag());
                                                            aaa.put("sessionId", global_one.getInstance().session_id);
                                                            aaa.put("targetAction", "cancelFriendRequest");
                                                            aaa.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                                    } else if (item == 1) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        } else if (but.getText().toString().equals("Accept Request")) {
                                            //Accept or delete Request
                                            builder.setTitle(global_one.getInstance().request_received_button_title);
                                            // Dialog option 0 accepts, option 1 rejects and option
                                            // 2 closes. On success, accept sets the button to
                                            // "Friend" and reject sets it to "Add".
                                            builder.setItems(global_one.getInstance().request_received_button_options, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {

                                                    if (item == 0) {
                                                        //accept request here
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);
                                                        but.setText("Accepting");

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {

                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Friend");
                                                                        if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), true, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), true, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Accept Request");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                                but.setText("Accept Request");
                                                            }
                                                        };
                                                        JSONObject aaa = new JSONObject();
                                                        try {
                                                            String bbb = global_one.getInstance().session_id;
                                                            String bbb2 = String.valueOf(but.getTag());
                                                            aaa.put("sessionId", global_one.getInstance().session_id);
                                                            aaa.put("targetAction", "acceptFriendRequest");
                                                            aaa.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                                    } else if (item == 1) {
                                                        //reject friend request here
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {

                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.grey);
                                                                        but.setText("Add");
                                                                        if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Accept Request");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                            }
                                                        };
                                                        JSONObject aaa = new JSONObject();
                                                        try {
                                                            String bbb = global_one.getInstance().session_id;
                                                            aaa.put("sessionId", global_one.getInstance().session_id);
                                                            aaa.put("targetAction", "rejectFriendRequest");
                                                            aaa.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                                    } else if (item == 2) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        } else if (but.getText().toString().equals("Friend")) {
                                            //ask before unfriending
                                            AlertDialog.Builder builder1 = new AlertDialog.Builder(global_one.getInstance().b);
                                            // The profile name is placed into HTML markup, so any
                                            // markup in the name is rendered by Html.fromHtml.
                                            String text = "<font color=#000000>Do you want to </font> <font color=#fb3434>unfriend </font> <font color=#fb3434>" + tvc.getText().toString() + "?</font>";
                                            builder1.setMessage(Html.fromHtml(text));
                                            builder1.setCancelable(true);
                                            builder1.setPositiveButton(
                                                    "Yes",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            but.setClickable(false);
                                                            but.setEnabled(false);
                                                            but.setBackgroundResource(R.color.grey);

                                                            // Unfriending runs only after the Yes button is
                                                            // pressed.
                                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                                @Override
                                                                public void onResponse(JSONObject response) {
                                                                    try {
                                                                        String success = response.getString("success");
                                                                        if (success.equals("yes")) {

                                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                            but.setClickable(true);
                                                                            but.setEnabled(true);
                                                                            but.setBackgroundResource(R.color.grey);
                                                                            but.setText("Add");

                                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                                global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                            }
                                                                            // After a confirmed unfriend, this profile is popped
                                                                            // off the back stack. Then the shared headers and
                                                                            // the stored profile data for the former friend's id
                                                                            // are updated.
                                                                            FragmentManager fm = getFragmentManager();
                                                                            fm.beginTransaction().commit();

                                                                            fm.popBackStack();
                                                                            global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                                            global_one.getInstance().deletingFriendFromProfilesList(String.valueOf(but.getTag()));
                                                                        } else {
                                                                            but.setClickable(true);
                                                                            but.setEnabled(true);
                                                                            but.setBackgroundResource(R.color.mixRed);
                                                                            but.setText("Friend");
                                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            };
                                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                                @Override
                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                    but.setClickable(true);
                                                                    but.setEnabled(true);
                                                                    but.setBackgroundResource(R.color.mixRed);
                                                                    but.setText("Friend");
                                                                }
                                                            };
                                                            JSONObject aaa = new JSONObject();
                                                            try {
                                                                String bbb = global_one.getInstance().session_id;
                                                                String bbb2 = String.valueOf(but.getTag());
                                                                aaa.put("sessionId", global_one.getInstance().session_id);
                                                                aaa.put("targetAction", "deleteFriend");
                                                                aaa.put("friendId", String.valueOf(but.getTag()));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                                        }
                                                    });
                                            builder1.setNegativeButton(
                                                    "No",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                        }
                                                    });

                                            AlertDialog alert11 = builder1.create();
                                            alert11.show();
                                        }
                                    }
                                };


                                friend_or_not.setOnClickListener(add_friend_button_listener);

                                // Attaching even an empty listener makes both images clickable, so
                                // taps on them are consumed and do not fall through to the views
                                // below.
                                final View.OnClickListener upper_and_lower_black_images_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                };

                                upper_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
                                lower_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);

                                View.OnClickListener add_accept_friend_button_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Button acceptBut = (Button) v;
                                        final Button but = (Button) (((LinearLayout) v.getParent().getParent()).findViewById(R.id.friend_or_not));

                                        if (acceptBut.getText().toString().equals("Accept")) {
                                            //accept friend request here
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            acceptBut.setClickable(false);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(false);
                                            but.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setText("Accepting");


                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {

                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            but.setClickable(true);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(true);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setVisibility(View.GONE);
                                                            but.setText("Friend");

                                                            String bbb2 = "";

                                                            if (String.valueOf(but.getTag()).equals(""))
                                                                bbb2 = String.valueOf(acceptBut.getTag());
                                                            else
                                                                bbb2 = String.valueOf(but.getTag());

                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(bbb2, true, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            global_one.getInstance().updateProfileHeader(bbb2, true, false, "");
                                                        } else {
                                                            but.setClickable(false);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(false);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setText("Accept");
                                                            if (global_one.getInstance().b != null)
                                                                Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pd.hide();
                                                        if (global_one.getInstance().b != null)
                                                            Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };

                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    pd.hide();
                                                    if (global_one.getInstance().b != null)
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(false);
                                                    acceptBut.setClickable(true);
                                                    but.setEnabled(false);
                                                    acceptBut.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setText("Accept");
                                                }
                                            };

                                            JSONObject aaa = new JSONObject();
                                            try {
                                                String bbb = global_one.getInstance().session_id;
                                                String bbb2 = String.valueOf(but.getTag());
                                                aaa.put("sessionId", global_one.getInstance().session_id);
                                                aaa.put("targetAction", "acceptFriendRequest");
                                                aaa.put("targetUserId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        } else if (acceptBut.getText().toString().equals("Cancel")) {
                                            //cancel friend request here
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            acceptBut.setClickable(false);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(false);
                                            but.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setText("Cancelling");

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {

                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            String bbb2 = "";

                                                            if (String.valueOf(but.getTag()).equals(""))
                                                                bbb2 = String.valueOf(acceptBut.getTag());
                                                            else
                                                                bbb2 = String.valueOf(but.getTag());

                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(bbb2, false, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            but.setClickable(true);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(true);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setVisibility(View.GONE);
                                                            but.setText("Send Request");
                                                            global_one.getInstance().updateProfileHeader(bbb2, false, false, "");
                                                        } else {
                                                            but.setClickable(false);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(false);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setText("Cancel");
                                                            if (global_one.getInstance().b != null)
                                                                Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pd.hide();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };

                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    pd.hide();
                                                    if (global_one.getInstance().b != null)
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(false);
                                                    acceptBut.setClickable(true);
                                                    but.setEnabled(false);
                                                    acceptBut.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setText("Cancel");
                                                }
                                            };

                                            JSONObject aaa = new JSONObject();
                                            try {
                                                String bbb = global_one.getInstance().session_id;
                                                String bbb2 = String.valueOf(but.getTag());
                                                aaa.put("sessionId", global_one.getInstance().session_id);
                                                aaa.put("targetAction", "cancelFriendRequest");
                                                aaa.put("targetUserId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                        }
                                    }
                                };

                                } catch (Exception e) {
                                }

                            }


                        } catch (JSONException e) {
                            // A malformed or incomplete reply re-enables the loading view so the
                            // user can retry, and shows a toast when the activity reference is
                            // present.
                            e.printStackTrace();
                            loading.clearAnimation();
                            loading.setClickable(true);
                            loading.setEnabled(true);

                            if (global_one.getInstance().b != null)
                                Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                // A network failure or timeout also re-enables the loading view for a retry.
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loading.clearAnimation();
                        loading.setClickable(true);
                        loading.setEnabled(true);

                        if (global_one.getInstance().b != null)
                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                    }
                };

                // The body names the action and the user to fetch. The session id identifies the
                // caller.
                JSONObject aaa = new JSONObject();
                try {
                    String bbb = global_one.getInstance().user_id_for_profile;
                    String qwerty = global_one.getInstance().session_id;
                    aaa.put("sessionId", global_one.getInstance().session_id);
                    aaa.put("targetAction", "getProfile");
                    aaa.put("userId", global_one.getInstance().user_id_for_profile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, aaa, listener, errorListener);

                // Volley waits 60 s, then retries once. With a backoff multiplier of 1 the timeout
                // doubles to 120 s, so the error listener can fire up to about three minutes after
                // the tap.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(60),
                        1,
                        1f));

                AppController.getInstance().addToRequestQueue(request, "json_obj_req");
            }
    }
}

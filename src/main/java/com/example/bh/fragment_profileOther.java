/*
 * Shows another user's profile: a header with name, gender and picture above a list of that user's
 * posts, with a friends list that can be faded in over it. The first time a user id is opened, a
 * getProfile POST is sent, and the parsed header and post list are appended to two parallel lists
 * on the global_one singleton. Later opens find that shared index through already_have_profile and
 * rebuild the screen from the cache with no network call. The two buttons switch views by fading
 * the friends list's alpha between 0 and 1. Each time the friends list goes from hidden to shown,
 * a getFriends request fills it.
 */
package com.example.bh;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_profileOther extends Fragment{

    /**
     * Both fields are assigned only in the friends response handler. rowItems2 is also published
     * as the singleton's rowItemsSearch, so that list and this adapter share one list.
     */
    ListView listView;
    List<search> rowItems2;
    @Override
    public View onCreateView(   LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_profile, container, false);

        List<statusProfile> rowItemsProfile = new ArrayList<statusProfile>();
        final ListView listi = (ListView) root.findViewById(R.id.list_profile);
        // The friends list starts disabled and unclickable, and only the friends button turns it
        // on. This keeps a hidden list from taking touches meant for the posts list.
        final ListView friends_wali_list_temp = (ListView)root.findViewById(R.id.list_friends);
        friends_wali_list_temp.setEnabled(false);
        friends_wali_list_temp.setClickable(false);

        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        // Inflated with no parent because it is attached later as a ListView header, in both the
        // fetch branch and the cached branch.
        final RelativeLayout listHeaderView = (RelativeLayout) inflater1.inflate(R.layout.profile_header, null);
        // A result of -1 means this user id is not yet in profilesBasicInfo, so it must be
        // fetched. Any other value indexes both cache lists.
        int index = already_have_profile(global_one.getInstance().user_id_for_profile);
        if (index == -1) {

            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws if "success" is absent, which the JSONException catch
                        // below reports. Any value other than "yes" leaves the list empty, with no
                        // message and nothing cached.
                        String success = response.getString("success");
                        if (success.equals("yes")) {
                            // Only the first userInfo element is read. The header fields use
                            // optString/optBoolean, so a missing key gives an empty string or
                            // false rather than an exception.
                            JSONObject info = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0);
                            // Any gender other than exactly "female", including a missing one, is
                            // shown as "Male".
                            profileHeader ph = new profileHeader(false, info.optString("followersCount"), info.optBoolean("isFollowing"), info.optString("friendsCount"),
                                    info.optString("userId"), info.optString("firstName") + " " + info.optString("lastName"), info.optString("gender").equals("female") ? "Female" : "Male",
                                    info.optString("displayPicture"), info.optString("country"), info.optString("city"), info.optString("aboutMe"), info.optString("work"),
                                    info.optString("education"), info.optBoolean("isFriend"), info.optBoolean("isFriendPending"), info.optString("requestStatus"),
                                    info.optString("cover"), info.optString("coverLikes"), info.optString("pagerMessage"), info.optString("pagerMessageLikeCount"),
                                    info.optString("pagerLocation"), info.optString("pagerLocationLikeCount"), info.optString("pagerMessageId"), info.optString("pagerLocationId"),
                                    info.optString("pagerMessageDateTime"), info.optString("pagerLocationDateTime"), info.optBoolean("pagerMsgIsLiked"), info.optBoolean("pagerLocIsLiked"));
                            JSONArray my_profile = new JSONArray();
                            // This replaces the empty array made on the line above. getJSONArray
                            // throws if userFeeds is missing, so no header or cache entry is added
                            // in that case.
                            my_profile = response.getJSONObject("data").getJSONArray("userFeeds");

                            TextView tvc = (TextView) listHeaderView.findViewById(R.id.profile_name);
                            TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
                            RoundedImageViewProfile rimv = (RoundedImageViewProfile) listHeaderView.findViewById(R.id.profile_picture);

                            tvc.setText(ph.getProfileUserName());
                            pro_shughal.setText(ph.getProfileGender());
                            String data_img_profile_url = ph.getProfileUserDisplayPicture();

                            // The header is added before setAdapter is called further down, which
                            // keeps header and posts in one ListView.
                            listi.addHeaderView(listHeaderView);
                            Picasso.with(getActivity())
                                    .load(data_img_profile_url)
                                    .resize(500, 500)
                                    .into(rimv);
                            int length = my_profile.length();
                            for (int i = 0; i < length; i++) {
                                Boolean isLiked = false;
                                int isLikedPic = R.drawable.liked;
                                // optString turns a JSON boolean true into "true", so a like flag
                                // sent as either a boolean or a string selects the blue icon.
                                if (my_profile.getJSONObject(i).optString("isLike").equals("true")) {
                                    isLiked = true;
                                    isLikedPic = R.drawable.liked_blue;
                                }
                                // Each post is tagged with the user_id_for_profile value as read
                                // when the response arrives, not when the request was made. The
                                // first six arguments are fixed constants for every row.
                                statusProfile item = new statusProfile("0", 0, "0", "", "", true, global_one.getInstance().user_id_for_profile,
                                        my_profile.getJSONObject(i).getJSONArray("regions"), my_profile.getJSONObject(i).getJSONObject("user").optString("id"),
                                        my_profile.getJSONObject(i).getJSONObject("likes").optString("count"), my_profile.getJSONObject(i).getJSONObject("comments").optString("count"),
                                        isLiked, isLikedPic, my_profile.getJSONObject(i).optString("id"), my_profile.getJSONObject(i).getJSONObject("user").optString("displayPic"),
                                        my_profile.getJSONObject(i).getJSONObject("user").optString("firstName") + " " + my_profile.getJSONObject(i).getJSONObject("user").optString("lastName"), my_profile.getJSONObject(i).optString("caption"),
                                        my_profile.getJSONObject(i).optString("mainPic"),
                                        my_profile.getJSONObject(i).optString("regionsCount"), my_profile.getJSONObject(i).optString("dateTime"));
                                rowItemsProfile.add(item);
                            }
                            // The two adds must happen together and in this order.
                            // already_have_profile searches profilesBasicInfo, and the cached
                            // branch reads rowItemsProfileList at the same index. Any exception
                            // here is swallowed without a message.
                            try {
                                global_one.getInstance().rowItemsProfileList.add(rowItemsProfile);
                                global_one.getInstance().profilesBasicInfo.add(ph);

                                // size() - 1 selects the entry appended two lines above, that is,
                                // this response's rowItemsProfile.
                                customListViewAdapterProfile adapter = new customListViewAdapterProfile(getActivity().getApplicationContext(), R.layout.status_profile, global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1), fragment_profileOther.this.getActivity(), 0);
                                listi.setAdapter(adapter);
                            } catch (Exception r) {

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(fragment_profileOther.this.getActivity(), "catch error", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            Response.ErrorListener errorLis = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Nothing is cached on a network error, so opening the same profile again
                    // sends a new request.
                    Toast.makeText(fragment_profileOther.this.getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();

                }
            };
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("sessionId",global_one.getInstance().session_id);
                requestParams.put("targetAction","getProfile");
                // The request is keyed on user_id_for_profile, the same id that
                // already_have_profile looked up.
                requestParams.put("userId",global_one.getInstance().user_id_for_profile);
            } catch (JSONException l) {
                l.printStackTrace();
            }

            // Volley calls the listener or errorLis on the main thread, which is why both can
            // touch views and show toasts directly.
            JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams,listener,errorLis);
            AppController.getInstance().addToRequestQueue(jor,"json_obj_req");
        }else{

            // Cache hit: header data and posts are both taken from the same index, so no request
            // is sent.
            profileHeader ph = global_one.getInstance().profilesBasicInfo.get(index);
            List<statusProfile> rowItemsProfile1 = global_one.getInstance().rowItemsProfileList.get(index);

            TextView tvc = (TextView)listHeaderView.findViewById(R.id.profile_name);
            TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
            RoundedImageViewProfile rimv = (RoundedImageViewProfile) listHeaderView.findViewById(R.id.profile_picture);

            tvc.setText(ph.getProfileUserName());
            pro_shughal.setText(ph.getProfileGender());
            String data_img_profile_url = ph.getProfileUserDisplayPicture();

            listi.addHeaderView(listHeaderView);
            Picasso.with(getActivity())
                    .load(data_img_profile_url)
                    .resize(500,500)
                    .into(rimv);

            int length = rowItemsProfile1.size();

            try{
                // This list is the same one read into rowItemsProfile1 above. The adapter shares
                // the cached list, not a copy.
                customListViewAdapterProfile adapter = new customListViewAdapterProfile(getActivity().getApplicationContext(), R.layout.status_profile,global_one.getInstance().rowItemsProfileList.get(index),getActivity(),0);
                listi.setAdapter(adapter);
            }catch(Exception f){

            }
        }

        View.OnClickListener see_friend_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed button goes to full opacity and the other dims to 0.7, matching the
                // posts button's handler with roles swapped.
                v.animate().setDuration(200).alpha(1);
                root.findViewById(R.id.some_user_posts).animate().setDuration(200).alpha((float) 0.7);
                final ListView friends_wali_list = (ListView) root.findViewById(R.id.list_friends);
                // The exact comparison with 0 means a tap during a fade, while alpha is in
                // between, does nothing. Friends are fetched again each time the list goes from
                // fully hidden to shown.
                if(friends_wali_list.getAlpha() == 0) {
                    friends_wali_list.setClickable(true);
                    friends_wali_list.setEnabled(true);
                    friends_wali_list.animate().setDuration(200).alpha(1);
                    final ProgressDialog pd;
                    // The dialog is created per fetch. Both the response listener and the error
                    // listener dismiss it.
                    pd = new ProgressDialog(fragment_profileOther.this.getActivity());
                    pd.setMessage("Getting Friends...");
                    pd.show();


                    Response.Listener<JSONObject> listener3 = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Dismissed before parsing so the dialog closes on success and on a parse
                            // error alike.
                            pd.dismiss();
                            try {
                                String success = response.getString("success");
                                if (success.equals("yes")) {
                                    listView = (ListView) root.findViewById(R.id.list_friends);
                                    rowItems2 = new ArrayList<search>();
                                    // The length is read from the "data" array, and each row reads
                                    // its fields with optString/optBoolean, so missing keys give
                                    // empty or false values. A missing "data" array goes to the
                                    // catch.
                                    int length = response.getJSONArray("data").length();
                                    for (int i = 0; i < length; i++) {

                                        search item = new search(false, response.getJSONArray("data").getJSONObject(i).optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).optString("firstName") +" "+ response.getJSONArray("data").getJSONObject(i).optString("lastName"), "", response.getJSONArray("data").getJSONObject(i).optBoolean("isFriend"), response.getJSONArray("data").getJSONObject(i).optBoolean("isFriendPending"), response.getJSONArray("data").getJSONObject(i).optString("requestStatus"), response.getJSONArray("data").getJSONObject(i).optString("friendId"), response.getJSONArray("data").getJSONObject(i).optString("facebookId"));
                                        rowItems2.add(item);

                                    }
                                    // The freshly created list is replaced at once. rowItemsSearch
                                    // ends up being the same list object the adapter below
                                    // displays.
                                    global_one.getInstance().rowItemsSearch = new ArrayList<search>();
                                    global_one.getInstance().rowItemsSearch = rowItems2;



                                    // The adapter also receives the ListView it is attached to.
                                    searchAdapter adapter = new searchAdapter(getActivity(), R.layout.search, rowItems2, listView);
                                    listView.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                                Toast.makeText(fragment_profileOther.this.getActivity(), "catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    Response.ErrorListener errorLis3 = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pd.dismiss();
                            Toast.makeText(fragment_profileOther.this.getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    };

                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "getFriends");
                        // Friends are requested for user_id_for_friend, a separate singleton field
                        // from the user_id_for_profile used to load the posts.
                        requestParams.put("userId", global_one.getInstance().user_id_for_friend);

                    } catch (JSONException l) {
                        l.printStackTrace();
                    }
                    JsonObjectRequest jor3 = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener3, errorLis3);
                    AppController.getInstance().addToRequestQueue(jor3, "json_obj_req");

                }

            }
        };
        root.findViewById(R.id.some_user_friends).setOnClickListener(see_friend_button_listener);

        View.OnClickListener see_profile_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.animate().setDuration(200).alpha(1);
                root.findViewById(R.id.some_user_friends).animate().setDuration(200).alpha((float)0.7);
                ListView friends_wali_list = (ListView)root.findViewById(R.id.list_friends);
                // The list is hidden and disabled only once it is fully shown. A tap mid-fade or
                // while the list is already hidden changes only the button alphas.
                if(friends_wali_list.getAlpha() == 1) {
                    friends_wali_list.setClickable(false);
                    friends_wali_list.setEnabled(false);
                    friends_wali_list.animate().setDuration(200).alpha(0);
                }
            }
        };
        root.findViewById(R.id.some_user_posts).setOnClickListener(see_profile_button_listener);

        return root;
    }

    /**
     * Linear search over the cached headers, returning the index of the first entry whose user id
     * equals userId, or -1 if none matches. For example, with cached ids ["7", "12"], looking up
     * "12" returns 1.
     */
    int already_have_profile(String userId){
        Integer yes_have_it = -1;
        int length = global_one.getInstance().profilesBasicInfo.size();
        for(int i=0;i<length;i++){
            String temp = global_one.getInstance().profilesBasicInfo.get(i).getProfileUserId();
            if (temp.equals(userId)) {
                yes_have_it = i;
                break;
            }
        }
        return yes_have_it;
    }
}

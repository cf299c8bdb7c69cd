package com.example.bh;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen that pages through a user's posts ten at a time and appends them to that user's
 * cached list in global_one.
 */
public class fragment_profile extends Fragment {
    /**
     * Footer row of the profile list; its text and icon are switched to the end-of-list state once
     * no more posts are expected.
     */
    RelativeLayout listFooterView = null;

    /**
     * Loads the next page of the signed-in user's own posts (user_id) and clears loadingMyProfile
     * when the request ends.
     */
    public void morePosts() {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {

                    // getString throws if "success" is missing. The catch below then clears the
                    // loading flag.
                    String success = response.getString("success");

                    if(success.equals("yes")) {
                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                        int length = response.optJSONObject("data").optJSONArray("userFeeds").length();
                        for (int i = 0; i < length; i++) {
                            String page_name = "";
                            String page_dp = "";
                            // "0" is the page id kept for posts that carry no "page" object.
                            String page_uid = "0";
                            boolean page_is_follow = false;
                            int likeIcon = R.drawable.liked;
                            boolean already_liked = false;
                            // optString turns a JSON boolean true into "true", so this works
                            // whether isLike comes as a boolean or a string.
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("isLike").equals("true")) {
                                likeIcon = R.drawable.liked_blue;
                                already_liked = true;
                            }
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page") != null) {
                                page_dp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("displayPicture");
                                page_uid = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("pageId");
                                page_name = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("name");
                                page_is_follow = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optBoolean("isFollowing");
                            }
                            float alpha_value = 0f;
                            // optBoolean gives false when isPostPublic is missing, so such posts
                            // get alpha 0.
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optBoolean("isPostPublic")) {
                                alpha_value = 1f;
                            }

                            // Facebook pictures are asked for in large size, other pictures as their 250px version
                            String userDp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("displayPic");
                            if(userDp.contains("graph.facebook.com")){
                                int indexx = userDp.indexOf("graph.facebook.com");
                                String new_id = "";
                                int charIndex = indexx + 19;
                                // If nothing follows the host and its slash, the URL is left
                                // unchanged.
                                if((indexx + 19) < userDp.length()) {
                                    while (charIndex < userDp.length() && userDp.charAt(charIndex) != '/') {
                                        new_id += String.valueOf(userDp.charAt(charIndex));
                                        charIndex++;
                                    }
                                    // An empty id, as in "graph.facebook.com//x", also leaves the
                                    // URL unchanged.
                                    if(new_id.length() > 0){
                                        userDp = "https://graph.facebook.com/"+new_id+"/picture?type=large";
                                    }
                                }
                            }
                            else{
                                int indexx = userDp.indexOf(".jpg");
                                if(indexx >= 0){
                                    int reso = userDp.indexOf("_250.jpg");
                                    if(reso < 0){
                                        // Everything from the first ".jpg" onward is replaced, so
                                        // a query string is dropped: "a/b.jpg?v=2" becomes
                                        // "a/b_250.jpg". URLs without ".jpg", or already
                                        // containing "_250.jpg" anywhere, are kept as they are.
                                        userDp = userDp.substring(0,indexx)+"_250.jpg";
                                    }
                                }
                            }

                            statusProfile item = new statusProfile(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("competitions_count"), alpha_value,page_uid,page_name,page_dp,page_is_follow, global_one.getInstance().user_id, response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONArray("regions"), response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("id"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("likes").optString("count"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("comments").optString("count"),
                                    already_liked,likeIcon,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("id"),
                                    userDp,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("firstName")+ " "+
                                            response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("lastName"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("caption"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("mainPic"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("regionsCount"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("dateTime")
                            );
                            // The profile index is looked up again for every post. If this user
                            // has no cached list, the post is dropped without notice.
                            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
                            if (k > -1) {
                                if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                    global_one.getInstance().rowItemsProfileList.get(k).add(item);
                                }
                            }
                        }
                        int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
                        if (length > 0 && k > -1) {
                            if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                // The shared static item list is pointed at this user's list
                                // before notifying, so the adapter draws the rows just appended.
                                customListViewAdapterProfile.items = global_one.getInstance().rowItemsProfileList.get(k);
                                int ad = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id);
                                if(ad > -1 & global_one.getInstance().adapterListProfiles.size() >= ad+1){
                                    global_one.getInstance().adapterListProfiles.get(ad).notifyDataSetChanged();
                                }
                                if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0) {
                                    // The drawer is unlocked only once the list holds at least one
                                    // post.
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                }
                            }
                        }
                        int adapp = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id);
                        if(adapp > -1 & global_one.getInstance().adapterListProfiles.size() >= adapp+1) {
                            // End of the feed is assumed when the list reaches 50 posts, when its
                            // size is not a multiple of the page size of 10 (the last page came
                            // back short), or when the page was empty. With 37 posts, 37 % 10 = 7,
                            // so the footer changes; with 40 posts and a full page, loading
                            // continues.
                            if (global_one.getInstance().rowItemsProfileList.get(k).size() >= 50 || (global_one.getInstance().rowItemsProfileList.get(k).size()%10 != 0) || length == 0) {
                                // The footer is changed only when it is attached to this user's
                                // list.
                                if (global_one.getInstance().profilesList.get(adapp).getFooterViewsCount() > 0) {
                                    TextView loadingtext = ((TextView) listFooterView.findViewById(R.id.loading_more));
                                    loadingtext.setText("No more posts to show...");
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                    // Forces a redraw so the new footer text shows right away.
                                    loadingtext.invalidate();
                                }
                            }
                        }
                        // The loading flag is cleared on every way out of a request: success, a
                        // "success" other than "yes", a JSONException and a network error. Without
                        // this it would stay set after the request ends.
                        global_one.getInstance().loadingMyProfile = false;
                    }
                    else{
                        global_one.getInstance().loadingMyProfile = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    global_one.getInstance().loadingMyProfile = false;
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Volley errors (timeouts, HTTP errors, unparsable bodies) end the request too, so
                // the flag is cleared here as well.
                global_one.getInstance().loadingMyProfile = false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("sessionId",global_one.getInstance().session_id);
            // The page size is sent as a string. The end-of-list test in the response assumes this
            // value is 10.
            params.put("count","10");
            String last_post = "";
            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
            if(k > -1){
                if(global_one.getInstance().rowItemsProfileList.get(k) != null){
                    if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0){
                        // The post id of the last loaded item is the paging cursor. On the first
                        // load the list is empty, so lastTimeLastPostId is left out and the server
                        // starts from the newest posts.
                        last_post = global_one.getInstance().rowItemsProfileList.get(k).get(global_one.getInstance().rowItemsProfileList.get(k).size()-1).getPostId();
                        params.put("lastTimeLastPostId",last_post);
                    }
                }
            }
            params.put("targetAction","getProfile");
            params.put("userId",global_one.getInstance().user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response and error listeners both run on the main thread, which is why they can
        // touch views directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, params, responseListener, responseErrorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Same paging as morePosts, but for the profile being viewed (user_id_for_profile). It uses
     * loadingOtherProfile as its flag.
     */
    public void morePostsOtherProfile() {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {


                    String success = response.getString("success");

                    if(success.equals("yes")) {
                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                        int length = response.optJSONObject("data").optJSONArray("userFeeds").length();
                        for (int i = 0; i < length; i++) {
                            String page_name = "";
                            String page_dp = "";
                            String page_uid = "0";
                            boolean page_is_follow = false;
                            int likeIcon = R.drawable.liked;
                            boolean already_liked = false;
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("isLike").equals("true")) {
                                likeIcon = R.drawable.liked_blue;
                                already_liked = true;
                            }
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page") != null) {
                                page_dp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("displayPicture");
                                page_uid = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("pageId");
                                page_name = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("name");
                                page_is_follow = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optBoolean("isFollowing");
                            }
                            float alpha_value = 0f;
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optBoolean("isPostPublic")) {
                                alpha_value = 1f;
                            }
                            // Facebook pictures are asked for in large size, other pictures as their 250px version
                            String userDp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("displayPic");
                            if(userDp.contains("graph.facebook.com")){
                                int indexx = userDp.indexOf("graph.facebook.com");
                                String new_id = "";
                                int charIndex = indexx + 19;
                                if((indexx + 19) < userDp.length()) {
                                    while (charIndex < userDp.length() && userDp.charAt(charIndex) != '/') {
                                        new_id += String.valueOf(userDp.charAt(charIndex));
                                        charIndex++;
                                    }
                                    if(new_id.length() > 0){
                                        userDp = "https://graph.facebook.com/"+new_id+"/picture?type=large";
                                    }
                                }
                            }
                            else{
                                int indexx = userDp.indexOf(".jpg");
                                if(indexx >= 0){
                                    int reso = userDp.indexOf("_250.jpg");
                                    if(reso < 0){
                                        userDp = userDp.substring(0,indexx)+"_250.jpg";
                                    }
                                }
                            }

                            statusProfile item = new statusProfile(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("competitionsCount"), alpha_value,page_uid,page_name,page_dp,page_is_follow, global_one.getInstance().user_id, response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONArray("regions"), response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("id"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("likes").optString("count"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("comments").optString("count"),
                                    already_liked,likeIcon,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("id"),
                                    userDp,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("firstName")+" "+
                                            response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("lastName"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("caption"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("mainPic"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("regionsCount"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("dateTime")
                            );
                            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
                            if (k > -1) {
                                if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                    global_one.getInstance().rowItemsProfileList.get(k).add(item);
                                }
                            }
                        }
                        // Looked up for the profile being viewed, so posts are added to that
                        // user's cached list and adapter.
                        int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);

                        if (length > 0 && k > -1) {
                            if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                customListViewAdapterProfile.items = global_one.getInstance().rowItemsProfileList.get(k);
                                int ad = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id_for_profile);
                                if(ad > -1 & global_one.getInstance().adapterListProfiles.size() >= ad+1){
                                    global_one.getInstance().adapterListProfiles.get(ad).notifyDataSetChanged();
                                }

                                if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0) {
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                }
                            }
                        }
                        int adapp = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id_for_profile);
                        if(adapp > -1 & global_one.getInstance().adapterListProfiles.size() >= adapp+1) {
                            if (global_one.getInstance().rowItemsProfileList.get(k).size() >= 50 || (global_one.getInstance().rowItemsProfileList.get(k).size()%10 != 0) || length == 0) {
                                if (global_one.getInstance().profilesList.get(adapp).getFooterViewsCount() > 0) {
                                    TextView loadingtext = ((TextView) listFooterView.findViewById(R.id.loading_more));
                                    loadingtext.setText("No more posts to show...");
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                    loadingtext.invalidate();
                                }
                            }
                        }

                        // Same rule as in morePosts: every path out clears loadingOtherProfile.
                        global_one.getInstance().loadingOtherProfile = false;
                    }
                    else{
                        global_one.getInstance().loadingOtherProfile = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    global_one.getInstance().loadingOtherProfile = false;
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                global_one.getInstance().loadingOtherProfile = false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("sessionId",global_one.getInstance().session_id);
            params.put("count","10");
            String last_post = "";
            // The cursor comes from the viewed user's list, so each profile pages on its own.
            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
            if(k > -1){
                if(global_one.getInstance().rowItemsProfileList.get(k) != null){
                    if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0){
                        last_post = global_one.getInstance().rowItemsProfileList.get(k).get(global_one.getInstance().rowItemsProfileList.get(k).size()-1).getPostId();
                        params.put("lastTimeLastPostId",last_post);
                    }
                }
            }
            params.put("targetAction","getProfile");
            params.put("userId",global_one.getInstance().user_id_for_profile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, params, responseListener, responseErrorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }
}

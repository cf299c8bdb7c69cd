/*
 * Builds the screen where a user draws a rectangular region on a post image, gives it a title and
 * posts it to the server as a new region. onCreateView reads nearly everything from the global_one
 * singleton: the image to mark up, the post and page ids, the user's names and pictures, and the
 * screen and density values. The drawn rectangle lives in static coordinate fields on
 * EditableImageView, which this fragment resets to -1 and later reads when Done is pressed. A
 * successful reply is turned into a local region object and pushed into the shared region lists
 * and counters, and then the back stack is popped.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose whole setup happens in onCreateView; the click listeners and request callbacks it
 * creates there share the root view and the two flag fields below.
 */
public class fragment_edit_mode extends Fragment {

    ImageView userOrPageImage=null;
    /**
     * Chosen identity for the new region: true posts it as the user, false as the page; sent as
     * "byUser" and copied into the local region object.
     */
    boolean byUser=true;
    /**
     * True only when the page conditions in onCreateView hold; gates the identity chooser dialog
     * on the avatar click.
     */
    boolean showOptions=false;

    LinearLayout the_boss;
    RelativeLayout edit_basic_info_container;
    ImageView sliced_image_in_front = null;
    ImageView blacki = null;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_edit_mode, container, false);

        int send_image_id = global_one.getInstance().send_image_id;
        the_boss = (LinearLayout)root.findViewById(R.id.the_boss);
        edit_basic_info_container = (RelativeLayout)root.findViewById(R.id.edit_basic_info_container);
        final EditableImageView iv = (EditableImageView) root.findViewById(R.id.img_edit);

        sliced_image_in_front = (ImageView) root.findViewById(R.id.sliced_image_in_front);
        blacki = (ImageView) root.findViewById(R.id.blacki);


        // The selection corners are static, so values from an earlier screen would survive; -1
        // marks "nothing drawn yet" and is what the Done handler tests for.
        EditableImageView.x0=-1f;EditableImageView.x1=-1f;EditableImageView.y0=-1f;EditableImageView.y1=-1f;
        // Makes blacki a square as wide as the screen, matching the square image area set below.
        blacki.getLayoutParams().width = global_one.getInstance().screen_width;
        blacki.getLayoutParams().height = global_one.getInstance().screen_width;
        ImageView commentWriterPic = (ImageView) root.findViewById(R.id.com_writer_pic);
        userOrPageImage = (ImageView) root.findViewById(R.id.editText1);

        // Page mode needs a non-blank comment page id other than "0" that equals the current page
        // id, plus a non-blank page picture URL. Then the region defaults to the page and the
        // chooser is enabled; in every other case it is posted as the user with no chooser.
        if(global_one.getInstance().page_id_for_comments.length()>0 && global_one.getInstance().page_id_for_comments.trim().length()>0 && !global_one.getInstance().page_id_for_comments.equals("0") && global_one.getInstance().page_id_for_comments.equals(global_one.getInstance().page_id) && global_one.getInstance().page_dp_url.trim().length()>0){
            byUser = false;
            showOptions=true;
        }
        else{
            showOptions=false;
            byUser = true;
        }

        // Height is set to the screen width in pixels, so the editable image area is square.
        iv.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;

        View.OnClickListener com_ur_comment_img_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Let a page admin choose whether the region is added as the page or as the user
                if(showOptions){

                    // The label for the identity now in effect gets the second font color and the
                    // other keeps the grey one, so the dialog shows the current choice.
                    String page = "<font color='#999999'>"+global_one.getInstance().page_name+" (Page)</font>";
                    if(!byUser)
                        page = "<font color='#fb3434'>"+global_one.getInstance().page_name+" (Page)</font>";

                    String user = "<font color='#999999'>"+global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";
                    if(byUser)
                        user = "<font color='#fb3434'>"+global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";

                    // Item order matters: index 0 is the page, 1 the user and 2 Cancel, as handled
                    // in the dialog callback.
                    CharSequence[] items = {Html.fromHtml(page),Html.fromHtml(user), Html.fromHtml("Cancel")};
                    AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
                    builder.setTitle(Html.fromHtml("<font color='#fb3434'>Add Area of interest as:</font>"));
                    builder.setItems(items,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {

                                    // Choosing the user or the page loads that picture into the
                                    // avatar only when its URL is non-empty, but byUser is
                                    // switched either way.
                                    if(item==1){
                                        if(global_one.getInstance().user_image_url.length()>0)
                                            Picasso.with(getActivity()).load(global_one.getInstance().user_image_url).fit().centerCrop().placeholder(R.drawable.dp).error(R.drawable.close).into(userOrPageImage);
                                        byUser=true;
                                    }
                                    else
                                    if(item==0){
                                        if(global_one.getInstance().page_dp_url.length()>0)
                                            Picasso.with(getActivity()).load(global_one.getInstance().page_dp_url).fit().centerCrop().placeholder(R.drawable.dp).error(R.drawable.close).into(userOrPageImage);
                                        byUser=false;
                                    }
                                    else
                                    if(item==2){
                                        dialog.dismiss();
                                    }
                                }
                            });
                    builder.show();
                }
            }
        };

        userOrPageImage.setOnClickListener(com_ur_comment_img_listener);

        ((TextView) root.findViewById(R.id.title_edit_textview)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain of a 20-character budget, e.g. 7 typed gives
                // "13"; more than 20 gives a negative number, since nothing limits the text here.
                String res = String.valueOf(20 - s.length());
                ((TextView)root.findViewById(R.id.title_counter)).setText(res);
            }
        });

        ((TextView)root.findViewById(R.id.com_writer_name)).setText(global_one.getInstance().name_of_status_maker);
        ((TextView)root.findViewById(R.id.com_writer_name)).setTypeface(global_one.getInstance().robotoBold);

        ((TextView)root.findViewById(R.id.com_writer_msg)).setText(global_one.getInstance().desc_of_status);
        ((TextView)root.findViewById(R.id.com_writer_msg)).setTypeface(global_one.getInstance().robotoRegular);


        iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The cast assumes the shared ImageView holds a BitmapDrawable; any other drawable type
        // throws a ClassCastException here.
        iv.setImageBitmap(((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap());

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        String userDp = global_one.getInstance().some_user_profile_picture;

        // Ask for a larger version of the profile picture
        if(userDp.contains("graph.facebook.com")){
            String fbId = "";
            // Skips the 18-character host name plus its slash, then copies characters up to the
            // next '/' as the id; a path starting "12345/picture" gives the id 12345, which is
            // placed into the large-picture URL.
            int indexx = userDp.indexOf("graph.facebook.com");
            indexx+=19;
            // If the host name ends the string or no id characters follow, userDp stays as it was.
            if(indexx<userDp.length()){
                while(indexx<userDp.length() && userDp.charAt(indexx)!='/'){
                    fbId+= String.valueOf(userDp.charAt(indexx));
                    indexx++;
                }
                if(fbId.length()>0){
                    userDp = "https://graph.facebook.com/"+fbId+"/picture?type=large";
                }
            }
        }
        else{
            // Other URLs are cut at the first ".jpg" and given a "_250.jpg" ending, e.g.
            // "photo.jpg" becomes "photo_250.jpg"; anything after ".jpg" is dropped. URLs that
            // already contain "_250.jpg" or have no ".jpg" are left alone.
            int indexx = userDp.indexOf(".jpg");
            if(indexx>=0&&userDp.indexOf("_250.jpg")<0)
                userDp=userDp.substring(0, indexx)+"_250.jpg";
        }

        // The same drawable serves as placeholder and as error image, so a failed load looks like
        // a default avatar.
        imageLoader.get(userDp,ImageLoader.getImageListener(commentWriterPic, R.drawable.dp,R.drawable.dp));

        // Consumes clicks so they don't reach the views underneath
        View.OnClickListener the_boss_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        the_boss.setOnClickListener(the_boss_listener);

        edit_basic_info_container.setOnClickListener(the_boss_listener);

        // Done validates title and region in order, shows one toast for the first failed check,
        // and only then sends the addRegion request.
        root.findViewById(R.id.add_region_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                float x0, x1;

                // Orders the x corners so x0 is the left edge, whichever way the user dragged; y
                // is not reordered.
                if (EditableImageView.x0 <= EditableImageView.x1) {
                    x0 = EditableImageView.x0;
                    x1 = EditableImageView.x1;
                } else {
                    x0 = EditableImageView.x1;
                    x1 = EditableImageView.x0;
                }

                // A title of only spaces counts as missing.
                if (((TextView) root.findViewById(R.id.title_edit_textview)).length() == 0 || ((TextView) root.findViewById(R.id.title_edit_textview)).getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please add a title", Toast.LENGTH_SHORT).show();
                } else if (x0 == -1f || x1 == -1f || EditableImageView.y0 == -1f || EditableImageView.y1 == -1f) {
                    Toast.makeText(getActivity(), "Please add a Region...", Toast.LENGTH_SHORT).show();
                } else if ((x1 >= x0 && (x1 - x0 < 40f * global_one.getInstance().device_density || EditableImageView.y1 - EditableImageView.y0 < 40f * global_one.getInstance().device_density)) ||
                        (x1 <= x0 && (x0 - x1 < 40f * global_one.getInstance().device_density || EditableImageView.y1 - EditableImageView.y0 < 40f * global_one.getInstance().device_density)) ||
                        ((int) (EditableImageView.x0 - EditableImageView.x1)) == 0 || ((int) (EditableImageView.y0 - EditableImageView.y1)) == 0) {
                    Toast.makeText(getActivity(), "Please add a valid Region", Toast.LENGTH_SHORT).show();
                } else {

                    // The progress dialog is hidden by each callback: success, server failure,
                    // JSON parse failure and network error.
                    final ProgressDialog pDialog1 = new ProgressDialog(getActivity());
                    pDialog1.setMessage("Adding region...");
                    pDialog1.show();


                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only "success" equal to "yes" counts as success; a missing key
                                // throws and lands in the outer catch, which shows the internet
                                // error text.
                                if (response.getString("success").equals("yes")) {

                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                    pDialog1.hide();
                                    if (global_one.getInstance().bForAll != null) {
                                        MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                        mp.setVolume(0.75f, 0.75f);
                                        mp.start();
                                    }
                                    Toast.makeText(global_one.getInstance().bForAll, "Bubble added successfully...", Toast.LENGTH_SHORT).show();
                                    // The drawn region is stored in screen pixels in the
                                    // singleton, apart from the server-unit values written to JSON
                                    // below.
                                    global_one.getInstance().added_region_x = x0;
                                    global_one.getInstance().added_region_y = EditableImageView.y0;
                                    global_one.getInstance().added_region_length = x1 - x0;
                                    global_one.getInstance().added_region_height = EditableImageView.y1 - EditableImageView.y0;

                                    try {

                                        // Builds a local copy of the new region in the same shape
                                        // the lists hold, with the server's region id and zero
                                        // counts, so it can be shown without reloading.
                                        JSONObject imobj = new JSONObject();
                                        imobj.put("id", response.getJSONObject("data").optString("regionId"));
                                        imobj.put("byUser", byUser);
                                        imobj.put("dateTime", global_one.getInstance().currentTime);
                                        // Screen pixels are divided by ratio_for_server to get
                                        // server units; with a ratio of 2.0, a 200 px wide region
                                        // is stored as "100.0".
                                        imobj.put("length", Float.toString((x1 - x0) / global_one.getInstance().ratio_for_server));
                                        imobj.put("postId", global_one.getInstance().individual_post_id);
                                        imobj.put("title", ((TextView) root.findViewById(R.id.title_edit_textview)).getText().toString());
                                        imobj.put("x", Float.toString(x0 / global_one.getInstance().ratio_for_server));
                                        imobj.put("y", Float.toString(((EditableImageView.y0 / global_one.getInstance().ratio_for_server) - 0.0f)));
                                        imobj.put("creatorId", global_one.getInstance().user_id);
                                        imobj.put("width", Float.toString((EditableImageView.y1 - EditableImageView.y0) / global_one.getInstance().ratio_for_server));
                                        imobj.put("firstName", global_one.getInstance().firstName);
                                        imobj.put("lastName", global_one.getInstance().lastName);
                                        JSONObject interobj = new JSONObject();
                                        interobj.put("count", "0");
                                        JSONArray intereer = new JSONArray();
                                        // The same interobj instance, holding count "0", is shared
                                        // by likes, comments and tags.
                                        imobj.put("likes", interobj);
                                        imobj.put("taggedUsers", intereer);
                                        imobj.put("comments", interobj);
                                        imobj.put("tags", interobj);


                                        if (global_one.getInstance().b != null) {
                                            // Propagates the new region to every place that shows
                                            // this post, only when the singleton's b is set.
                                            global_one.getInstance().updatingRegionEveryWhere(global_one.getInstance().individual_post_id,imobj,0);
                                        }

                                        // The region badge is found through the notification
                                        // container's parent FrameLayout; each lookup is
                                        // null-checked so a missing view skips the update.
                                        if ( global_one.getInstance().in_individual &&  global_one.getInstance().in_individual && global_one.getInstance().notificationContainer != null ) {

                                        FrameLayout parentii = (FrameLayout)  global_one.getInstance().notificationContainer.getParent();

                                            if (parentii != null) {

                                            TextView regCount = (TextView) parentii.findViewById(R.id.regions_count);

                                            if (regCount != null) {

                                                // The badge text is parsed as an integer and
                                                // incremented by one.
                                                int cou = Integer.valueOf(regCount.getText().toString()) + 1;

                                                regCount.setText(String.valueOf(cou));

                                                if ( global_one.getInstance().individual_regions != null &&  global_one.getInstance().individual_regions_for_drawer != null) {
                                                    global_one.getInstance().individual_regions_for_drawer.length();
                                                    global_one.getInstance().individual_regions.length();
                                                    // The new region is appended to individual_regions
                                                    // only when both shared region arrays exist.
                                                    global_one.getInstance().individual_regions.put(imobj);
                                                }
                                            }
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // getFragmentManager can be null once the fragment is
                                    // detached, as when the reply arrives after the user leaves;
                                    // popBackStack then returns to the previous back-stack state.
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.abc_slide_in_bottom,R.anim.abc_slide_out_bottom).commit();
                                        getFragmentManager().popBackStack();
                                    }
                                    // The drawer is unlocked after leaving the screen, only on
                                    // success; failures leave the lock mode as it was.
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);


                                } else {
                                    pDialog1.hide();
                                    Toast.makeText(global_one.getInstance().bForAll, "Oops! Something bad happened... Please try again!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pDialog1.hide();
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    // Timeouts and HTTP failures end here and show the generic server error text.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String err = error.toString();
                            pDialog1.hide();
                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                        }
                    };
                    JSONObject jsonobj = new JSONObject();
                    try {
                        jsonobj.put("sessionId", global_one.getInstance().session_id);
                        jsonobj.put("postId", global_one.getInstance().individual_post_id);
                        // These clamps change the static fields: the sent y uses the clamped y0,
                        // while x uses the local x0 copied before the clamp.
                        if (EditableImageView.x0 < 0f)
                            EditableImageView.x0 = 0f;
                        if (EditableImageView.y0 < 0f)
                            EditableImageView.y0 = 0f;
                        jsonobj.put("targetAction", "addRegion");
                        // Coordinates are sent as strings in server units, e.g. x0 = 100 px with a
                        // ratio of 2.0 gives "50.0".
                        jsonobj.put("x", Float.toString((x0 / global_one.getInstance().ratio_for_server) - 0.0f));
                        jsonobj.put("y", Float.toString((EditableImageView.y0 / global_one.getInstance().ratio_for_server) - 0.0f));

                        jsonobj.put("length", Float.toString((x1 - x0) / global_one.getInstance().ratio_for_server));
                        jsonobj.put("width", Float.toString((EditableImageView.y1 - EditableImageView.y0) / global_one.getInstance().ratio_for_server));
                        jsonobj.put("title", ((TextView) root.findViewById(R.id.title_edit_textview)).getText().toString());
                        jsonobj.put("byUser", byUser);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A single POST to the shared endpoint, with targetAction choosing the
                    // operation on the server.
                    JsonObjectRequest reqtoadd = new JsonObjectRequest(Request.Method.POST,
                            global_one.getInstance().mainLink, jsonobj, listener,
                            errorListener);
                    // Each attempt waits up to 60 seconds, with one retry and a backoff multiplier
                    // of 1.0, so the retry also gets 60 seconds.
                    reqtoadd.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
                    // The tag lets requests of this kind be found or cancelled in the shared
                    // queue.
                    AppController.getInstance().addToRequestQueue(reqtoadd,
                            "json_obj_req_add_region");
                }
            }
        });

        return root;
	}
}

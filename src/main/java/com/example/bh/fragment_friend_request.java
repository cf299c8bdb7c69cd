/*
 * Shows a pending friend request, with the requester's picture and name read from global_one, and
 * lets the user accept or reject it. Accept posts acceptFriendRequest; on success it labels the
 * button "Friend Now", then posts notificationSeen, and when that succeeds it removes the
 * request's row from the shared notification list, pops this fragment and clears
 * BigActivity.fragment_fri. Reject posts rejectFriendRequest and on success does the same removal,
 * pop and clearing in one step. Both click handlers do nothing once the accept button reads
 * "Friend Now", and both dim and lock the two buttons under a progress dialog while a request is
 * pending. Requests go through the app's shared Volley queue to global_one.mainLink.
 */
package com.example.bh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_friend_request extends Fragment {


    /**
     * Inflated layout returned by onCreateView; the fields below are filled from it there and are
     * read later by the click and response listeners.
     */
    View root;

    RoundedImageView   displayPic=null;
    Button add_friend=null;
    Button reject_friend=null;
    TextView name =null;
    RelativeLayout back_container=null;
    LinearLayout the_parent=null;



    public fragment_friend_request() {
        // Required empty public constructor
    }

    final Activity activity= getActivity();


    @SuppressWarnings("deprecation")



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_friend_request, container, false);


        //Back_cotainer
        back_container=(RelativeLayout) root.findViewById(R.id.back_container);
        // Pops this fragment from the back stack; the transaction committed just before holds no
        // operations.
        View.OnClickListener back_container_listener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // popping out the fragment
                    getFragmentManager().beginTransaction().commit();
                    getFragmentManager().popBackStack();
                }
            }
        };
        back_container.setOnClickListener(back_container_listener);


        TextView titleFriends=(TextView) root.findViewById(R.id.title);
        titleFriends.setTypeface(global_one.getInstance().robotoBold);
        displayPic=(RoundedImageView) root.findViewById(R.id.picture);
        name=(TextView) root.findViewById(R.id.name);
        name.setTypeface(global_one.getInstance().robotoBold);
        add_friend=(Button) root.findViewById(R.id.add_friend_button);
        add_friend.setTypeface(global_one.getInstance().robotoBold);
        reject_friend=(Button) root.findViewById(R.id.reject_friend_button);
        reject_friend.setTypeface(global_one.getInstance().robotoBold);
        // The buttons' grandparent must be a LinearLayout, which depends on the nesting in the
        // fragment_friend_request layout.
        the_parent=(LinearLayout) add_friend.getParent().getParent();





        // fit() scales the image to the view's measured size, so Picasso waits for the view to be
        // laid out before decoding.
        Picasso.with(getActivity())
                .load(global_one.getInstance().individual_post_image_url)
                .fit()
                .into(displayPic);
        // The name and the image URL above come from global_one fields, which must be set before
        // this fragment is shown.
        name.setText(global_one.getInstance().individual_post_user_name);
        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching views behind it.
        the_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Accept flow with two chained requests: acceptFriendRequest first, then notificationSeen,
        // started only from the first one's success branch.
        View.OnClickListener add_friend_listener =new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
               // The "Friend Now" label is the only marker that the request was accepted; once it
               // is set, both this handler and the reject handler ignore clicks.
               if (!add_friend.getText().toString().equals("Friend Now")) {
                   // Buttons are locked and faded to half alpha before the request so that neither
                   // action can be started twice.
                   add_friend.setClickable(false);
                   reject_friend.setClickable(false);
                   add_friend.animate().setDuration(300).alpha(.5f);
                   reject_friend.animate().setDuration(300).alpha(.5f);
                    //Progress dialog
                    final ProgressDialog pd = new ProgressDialog(getActivity());
                    // The dialog is captured by the listeners below, and each outcome hides it.
                    pd.setMessage("Adding Friend");
                    pd.show();

                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws when "success" is missing, which is handled by
                                // the catch at the end of this listener.
                                if(response.getString("success").equals("yes")){
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                    add_friend.setClickable(false);
                                    reject_friend.setClickable(false);
                                    add_friend.animate().setDuration(300).alpha(.5f);
                                    reject_friend.animate().setDuration(300).alpha(.5f);
                                    // Setting this label makes both click handlers ignore further
                                    // clicks from this point on, even if a later branch unlocks
                                    // the buttons.
                                    add_friend.setText("Friend Now");
                                    // The dialog is hidden before the second request, so
                                    // notificationSeen runs with no progress dialog showing.
                                    pd.hide();

                                    // Second listener, for the notificationSeen reply; it shadows
                                    // the outer listener's name inside this scope.
                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            try {
                                                if(response.getString("success").equals("yes")){
                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                    //notifications
                                                    if (global_one.getInstance().notification_index >= 0) {
                                                        // A negative notification_index means there is no
                                                        // row to drop; otherwise the row at that index is
                                                        // removed from rowItems1 and the notification
                                                        // adapter is told to redraw.
                                                        global_one.getInstance().rowItems1.remove(global_one.getInstance().notification_index);

                                                        global_one.getInstance().adapterForNotifications.notifyDataSetChanged();

                                                    }
                                                    // The reply can arrive after the fragment has been
                                                    // detached, when getFragmentManager() returns null,
                                                    // so the pop is skipped in that case.
                                                    if (getFragmentManager() != null) {
                                                        android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                                                        ft.setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                                                        ft.commit();
                                                        getFragmentManager().popBackStack();
                                                    }
                                                    // Clears the activity's static reference to this
                                                    // screen once it has been closed.
                                                    BigActivity.fragment_fri = null;
                                                    } else {

                                                    // The buttons are unlocked here, but the accept
                                                    // label already reads "Friend Now", so clicks on
                                                    // either button are ignored.
                                                    add_friend.setClickable(true);
                                                    reject_friend.setClickable(true);
                                                    add_friend.animate().setDuration(300).alpha(1f);
                                                    reject_friend.animate().setDuration(300).alpha(1f);
                                                    pd.hide();
                                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                add_friend.setClickable(true);
                                                reject_friend.setClickable(true);
                                                add_friend.animate().setDuration(300).alpha(1f);
                                                reject_friend.animate().setDuration(300).alpha(1f);
                                                pd.hide();
                                                Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    };


                                    // Network or HTTP failure of the notificationSeen request; it
                                    // restores the buttons and shows internetError.
                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            add_friend.setClickable(true);
                                            reject_friend.setClickable(true);
                                            add_friend.animate().setDuration(300).alpha(1f);
                                            reject_friend.animate().setDuration(300).alpha(1f);
                                            pd.hide();
                                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                        }
                                    };

                                    // Marks the notification shown by this screen as seen, using
                                    // the session and notificationId held in global_one.
                                    JSONObject requestParams = new JSONObject();
                                    try {
                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                        requestParams.put("targetAction", "notificationSeen");
                                        requestParams.put("notificationId", global_one.getInstance().notificationId );
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                            global_one.getInstance().mainLink, requestParams, listener, errorListener);

                                    // Queued under its own tag, separate from the tag used for the
                                    // accept and reject requests.
                                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");


                                    // This toast is shown as soon as notificationSeen is queued,
                                    // before its reply arrives.
                                    Toast.makeText(global_one.getInstance().bForAll, "Friend Added", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A non-"yes" reply to the accept request closes the screen
                                    // after a toast, instead of unlocking the buttons for a retry.
                                    pd.hide();
                                    Toast.makeText(global_one.getInstance().bForAll, "Cannot be done right now...", Toast.LENGTH_SHORT).show();
                                    if (getFragmentManager() != null) {
                                        android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                                        ft.commit();
                                        getFragmentManager().popBackStack();
                                    }
                                    BigActivity.fragment_fri = null;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unreadable accept reply only shows a toast; the dialog and
                                // the button state are left as they are.
                                Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };


                    // Network or HTTP failure of the accept request; it hides the dialog, unlocks
                    // both buttons at full alpha and shows internetError.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // error send
                            String error = volleyError.toString();
                            pd.hide();
                            add_friend.setClickable(true);
                            reject_friend.setClickable(true);
                            add_friend.animate().setDuration(300).alpha(1f);
                            reject_friend.animate().setDuration(300).alpha(1f);
                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                        }
                    };

                    // The target user is identified by individual_post_user_id, which is the same
                    // global that supplied the picture and name shown above.
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);

                        requestParams.put("targetUserId", global_one.getInstance().individual_post_user_id);
                        requestParams.put("targetAction", "acceptFriendRequest");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            global_one.getInstance().mainLink, requestParams, listener, errorListener);

                    // Accept and reject both use the tag "json_obj_req_pro1".
                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_pro1");


                }
            }
        };
        add_friend.setOnClickListener(add_friend_listener);


        // Reject flow: one rejectFriendRequest request whose success removes the notification row
        // and closes this screen.
        View.OnClickListener reject_friend_listener =new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same guard as accept, so a request that has already been accepted cannot then be
                // rejected from this screen.
                if (!add_friend.getText().toString().equals("Friend Now")) {
                    add_friend.setClickable(false);
                    reject_friend.setClickable(false);
                    add_friend.animate().setDuration(300).alpha(.5f);
                    reject_friend.animate().setDuration(300).alpha(.5f);
                    //Progress dialog
                    final ProgressDialog pd = new ProgressDialog(getActivity());
                    pd.setMessage("Processing...");
                    pd.show();

                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A missing "success" key throws here and is handled by the catch
                                // below.
                                String success = response.getString("success");
                                if (success.equals("yes")) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                    add_friend.setClickable(false);
                                    reject_friend.setClickable(false);
                                    add_friend.animate().setDuration(300).alpha(.5f);
                                    reject_friend.animate().setDuration(300).alpha(.5f);
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                    // Same removal as the accept flow: skipped when
                                    // notification_index is negative, otherwise it drops that row
                                    // and redraws the notification list.
                                    if (global_one.getInstance().notification_index >= 0) {
                                        global_one.getInstance().rowItems1.remove(global_one.getInstance().notification_index);

                                        global_one.getInstance().adapterForNotifications.notifyDataSetChanged();

                                    }
                                    // The label changes just before the fragment is popped, so it
                                    // is only briefly visible.
                                    reject_friend.setText("Rejected");
                                    pd.hide();
                                    // Skips the pop when the fragment has already been detached
                                    // and getFragmentManager() returns null.
                                    if (getFragmentManager() != null) {
                                        android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                                        ft.commit();
                                        getFragmentManager().popBackStack();
                                    }
                                    BigActivity.fragment_fri = null;

                                    // Confirmation toast shown through global_one.bForAll, which
                                    // stays usable after this fragment has been popped.
                                    Toast.makeText(global_one.getInstance().bForAll, "Done", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A non-"yes" reply unlocks both buttons so the user can retry
                                    // or accept instead.
                                    add_friend.setClickable(true);
                                    reject_friend.setClickable(true);
                                    add_friend.animate().setDuration(300).alpha(1f);
                                    reject_friend.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    pd.hide();
                                }
                            } catch (JSONException e) {
                                // An unreadable reply unlocks both buttons and shows serverError;
                                // this branch does not hide the dialog.
                                e.printStackTrace();
                                add_friend.setClickable(true);
                                reject_friend.setClickable(true);
                                add_friend.animate().setDuration(300).alpha(1f);
                                reject_friend.animate().setDuration(300).alpha(1f);
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };


                    // Network or HTTP failure of the reject request; it hides the dialog, unlocks
                    // both buttons and shows internetError.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            String error = volleyError.toString();
                            pd.hide();
                            add_friend.setClickable(true);
                            reject_friend.setClickable(true);
                            add_friend.animate().setDuration(300).alpha(1f);
                            reject_friend.animate().setDuration(300).alpha(1f);
                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                        }
                    };

                    // Same session and target user fields as accept; only the action name differs.
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);

                        requestParams.put("targetUserId", global_one.getInstance().individual_post_user_id);
                        requestParams.put("targetAction", "rejectFriendRequest");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            global_one.getInstance().mainLink, requestParams, listener, errorListener);

                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_pro1");


                            }
            }
        };
        reject_friend.setOnClickListener(reject_friend_listener);


        // Returns the inflated layout; every listener above holds references to views inside it.
        return root;
    }



}

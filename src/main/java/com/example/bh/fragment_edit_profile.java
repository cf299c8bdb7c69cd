/*
 * Edits the signed-in user's profile: fields are filled from the global_one singleton, and edits,
 * a password change or a logout go as JSON POSTs to global_one.mainLink through AppController's
 * Volley queue. onCreateView finds the views, loads the picture with Picasso and attaches the
 * click handlers. Tapping the picture runs selectImage, whose camera or gallery result reaches
 * onActivityResult, which decodes it into bm1 and global_one.original, or takes a cropped bitmap
 * for request codes 3 and 4. The profile Done handler uploads global_one.cropped or bm1 with the
 * trimmed fields and, on success, writes the reply into global_one and
 * SplashScreen.sharedpreferences.
 */
package com.example.bh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.facebook.Session;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the view fields, bm1 and picUri; the typefaces, the user profile, the
 * endpoint and the image hand-off fields all sit in the global_one singleton, so writes made here
 * change that shared instance.
 */
public class fragment_edit_profile extends Fragment {

    BigActivity bigActivity = (BigActivity) getActivity();

    FrameLayout the_boss;
    View root;
    ImageView close;
    /**
     * Newest photo from onActivityResult: the sampled decode of a camera or gallery image, or the
     * bitmap a crop returned. A non-null bm1 marks the profile as changed and makes the Done
     * handler attach an encodedImage.
     */
    Bitmap bm1;
    RelativeLayout password_container, black;
    RelativeLayout back_container;
    TextView email;
    Spinner country;
    EditText first_name, last_name, city, about_me, study, work, old_password, new_password, renew_password;
    ImageView logout;
    Button done_photo, done_password;
    /**
     * Shows the profile picture and doubles as the button that opens selectImage.
     */
    RoundedImageView from_camera_or_gallery;

    /**
     * Inflates the layout, resets the global image state, copies the stored profile into the views
     * and installs the click handlers. Nothing is sent to the server until a Done button or a
     * logout confirmation is tapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        from_camera_or_gallery = (RoundedImageView) root.findViewById(R.id.profile_picture);
        // Resetting these on every view creation drops any rotation, original or crop left from an
        // earlier visit, so the Done handler falls back to bm1 unless global_one.cropped is set
        // again in the meantime.
        global_one.getInstance().original_img_container = (RoundedImageView) root.findViewById(R.id.profile_picture);
        global_one.getInstance().image_rotation_angle = 0;
        global_one.getInstance().original = null;
        global_one.getInstance().cropped = null;

        logout = (ImageView) root.findViewById(R.id.logout);
        done_photo = (Button) root.findViewById(R.id.done_photo);
        done_photo.setTypeface(global_one.getInstance().robotoBold);
        TextView title = (TextView) root.findViewById(R.id.title);
        title.setTypeface(global_one.getInstance().robotoBold);

        black = (RelativeLayout) root.findViewById(R.id.black);
        password_container = (RelativeLayout) root.findViewById(R.id.password_container);
        old_password = (EditText) root.findViewById(R.id.old_password);
        new_password = (EditText) root.findViewById(R.id.new_password);
        renew_password = (EditText) root.findViewById(R.id.renew_password);
        done_password = (Button) root.findViewById(R.id.done_password);
        done_password.setTypeface(global_one.getInstance().robotoBold);
        old_password.setTypeface(global_one.getInstance().robotoRegular);
        new_password.setTypeface(global_one.getInstance().robotoRegular);
        renew_password.setTypeface(global_one.getInstance().robotoRegular);

        back_container = (RelativeLayout) root.findViewById(R.id.back_container);
        close = (ImageView) root.findViewById(R.id.close);

        first_name = (EditText) root.findViewById(R.id.first_name);
        last_name = (EditText) root.findViewById(R.id.last_name);
        email = (TextView) root.findViewById(R.id.email);
        email.setTypeface(global_one.getInstance().robotoRegular);
        first_name.setTypeface(global_one.getInstance().robotoRegular);
        last_name.setTypeface(global_one.getInstance().robotoRegular);
        city = (EditText) root.findViewById(R.id.city);
        about_me = (EditText) root.findViewById(R.id.about_me);
        study = (EditText) root.findViewById(R.id.study);
        work = (EditText) root.findViewById(R.id.work);
        city.setTypeface(global_one.getInstance().robotoRegular);
        about_me.setTypeface(global_one.getInstance().robotoRegular);
        study.setTypeface(global_one.getInstance().robotoRegular);
        work.setTypeface(global_one.getInstance().robotoRegular);
        country = (Spinner) root.findViewById(R.id.country);

        the_boss = (FrameLayout) root.findViewById(R.id.the_boss1);

        // The password panel and its dim backdrop start hidden; the Change Password menu item
        // shows them and black_listener hides them.
        password_container.setVisibility(View.GONE);
        black.setVisibility(View.GONE);

        // A non-Facebook picture URL is rewritten to the _250 variant by replacing everything from
        // the first .jpg onward, so .../u7.jpg becomes .../u7_250.jpg and .../u7.jpg?v=2 also
        // becomes .../u7_250.jpg. A URL already containing _250.jpg, one with no .jpg such as a
        // .png, and any URL naming the graph.facebook.com host are kept as they are.
        String userDp;
        if (!global_one.getInstance().user_image_url.contains("graph.facebook.com")) {
            userDp = global_one.getInstance().user_image_url;
            int indexx = userDp.indexOf(".jpg");
            if (indexx >= 0 && userDp.indexOf("_250.jpg") < 0) {
                userDp = userDp.substring(0, indexx) + "_250.jpg";
            }
        } else {
            userDp = global_one.getInstance().user_image_url;
        }
        // fit() waits for the view to be measured and centerCrop fills it; the bundled dp drawable
        // shows while loading and when the load fails.
        Picasso.with(getActivity())
                .load(userDp)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.dp)
                .error(R.drawable.dp)
                .into(from_camera_or_gallery);

        // Fields are filled straight from the cached profile; the Done handler later compares the
        // trimmed edits against these same global values to decide whether anything changed.
        first_name.setText(global_one.getInstance().firstName);
        last_name.setText(global_one.getInstance().lastName);
        email.setText(global_one.getInstance().email);
        city.setText(global_one.getInstance().city);
        about_me.setText(global_one.getInstance().about_me);
        study.setText(global_one.getInstance().education);
        work.setText(global_one.getInstance().work);

        // The spinner position is the saved country's index in global_one.countries; a country
        // missing from that list gives -1 and falls back to the first entry.
        int which_country = global_one.getInstance().countries.indexOf(global_one.getInstance().country);
        if (which_country == -1) {
            country.setSelection(0);
        } else {
            country.setSelection(which_country);
        }

        // Giving the root frame a click listener makes it clickable, so taps on its empty areas
        // are consumed here and do not reach views lying beneath the fragment.
        View.OnClickListener the_boss_listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                return;
            }
        };
        the_boss.setOnClickListener(the_boss_listener);
        // Commits a transaction with no operations, then popBackStack schedules removal of the top
        // back-stack entry; the pop runs asynchronously, after this method returns.
        View.OnClickListener back_container_listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getFragmentManager().beginTransaction().commit();
                getFragmentManager().popBackStack();
            }
        };
        back_container.setOnClickListener(back_container_listener);
        View.OnClickListener password_container_listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                password_container.getLayoutParams().width = (int) (global_one.getInstance().height - 30 * global_one.getInstance().device_density);
                black.setVisibility(View.VISIBLE);
                password_container.setVisibility(View.VISIBLE);
                old_password.setText("");
                new_password.setText("");
                renew_password.setText("");
            }
        };
        // Shared by the dim backdrop, the close icon and a successful change. It undoes exactly
        // what the Change Password item sets: the overlay is hidden, the password fields are
        // disabled and the profile fields are enabled.
        View.OnClickListener black_listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                black.setVisibility(View.GONE);
                password_container.setVisibility(View.GONE);
                old_password.setEnabled(false);
                new_password.setEnabled(false);
                renew_password.setEnabled(false);
                first_name.setEnabled(true);
                last_name.setEnabled(true);
                city.setEnabled(true);
                about_me.setEnabled(true);
                study.setEnabled(true);
                work.setEnabled(true);
            }
        };
        black.setOnClickListener(black_listener);
        close.setOnClickListener(black_listener);
        // Validates the three password fields, then posts a changePassword request. Only the old
        // and new passwords are sent, so the match with the confirm field is checked on the device
        // alone.
        View.OnClickListener done_password_listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A field counts as unfilled when it has fewer than 4 characters or only
                // whitespace, so four spaces fail the trim test and "abc" fails the length test.
                // If all three are unfilled one combined toast appears; otherwise the checks run
                // old, new, confirm, then equality, and only the first failure is reported.
                // Example: old "abcd", new "wxyz", confirm "wxy" stops at the confirm toast.
                if ((old_password.getText().toString().length() < 4 || old_password.getText().toString().trim().length() == 0) && (new_password.getText().toString().length() < 4 || new_password.getText().toString().trim().length() == 0) && (renew_password.getText().toString().length() < 4 || renew_password.getText().toString().trim().length() == 0)) {

                    Toast.makeText(getActivity(), "Please fill all fields", Toast.LENGTH_SHORT).show();

                } else if (old_password.getText().toString().length() < 4 || old_password.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please fill old password", Toast.LENGTH_SHORT).show();

                } else if (new_password.getText().toString().length() < 4 || new_password.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please fill new password with atleast 4 characters", Toast.LENGTH_SHORT).show();

                } else if (renew_password.getText().toString().length() < 4 || renew_password.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please fill confirm new password with atleast 4 characters", Toast.LENGTH_SHORT).show();

                } else if (!renew_password.getText().toString().equals(new_password.getText().toString())) {

                    Toast.makeText(getActivity(), "New Passwords mismatch", Toast.LENGTH_SHORT).show();

                } else {

                    // Tag used to cancel the request
                    String tag_json_obj = "json_obj_req_add_logout";

                    // With success "yes" the reply's currentDateTime is stored and data is
                    // inspected; any other success value shows nothing and leaves the panel open.
                    // A missing success key throws JSONException, which shows the internet error
                    // toast. The reply is logged after the try in every case.
                    Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            String responseText = response.toString();

                            try {

                                String success = response.getString("success");
                                if (success.equals("yes")) {

                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                    // data true means the change was accepted, and black_listener
                                    // then closes the panel and re-enables the profile fields
                                    // exactly as a tap on the backdrop would. Anything optBoolean
                                    // cannot read as true is reported as a wrong old password.
                                    if (response.optBoolean("data") == true) {

                                        Toast.makeText(getActivity(), "Password changed :)", Toast.LENGTH_SHORT).show();
                                        black_listener.onClick(black);
                                    } else {
                                        Toast.makeText(getActivity(), "Invalid old password entered", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } catch (JSONException e) {

                                e.printStackTrace();

                                Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }

                            Log.d("request data", "aq" + response.toString());

                        }
                    };

                    // Volley calls this on a network failure, a timeout or an error status; only
                    // the generic serverError toast is shown.
                    Response.ErrorListener errorListener1 = new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String aii = error.toString();
                            Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                        }
                    };

                    // The body carries the session, the action name and both passwords untrimmed,
                    // so spaces inside or around a password are sent as typed.
                    JSONObject params=new JSONObject();

                    try {

                        String session_id=global_one.getInstance().session_id;
                        params.put("sessionId", global_one.getInstance().session_id);
                        params.put("targetAction", "changePassword");
                        params.put("oldPassword", old_password.getText().toString());
                        params.put("newPassword", new_password.getText().toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // No retry policy is set, so this request uses Volley's default timeout and
                    // retry count, unlike the profile update below.
                    JsonObjectRequest jsonObjReq2 = new JsonObjectRequest(Request.Method.POST,
                            global_one.getInstance().mainLink, params, listener1, errorListener1);
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(jsonObjReq2, tag_json_obj);

                }

            }
        };
        done_password.setOnClickListener(done_password_listener);


        // Any tap on the picture opens the Take photo / Choose from library dialog.
        View.OnClickListener from_camera_or_gallery_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectImage();

            }
        };
        from_camera_or_gallery.setOnClickListener(from_camera_or_gallery_listener);


        View.OnClickListener logout_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The overflow menu is anchored to the tapped logout icon; its items are matched
                // later by their title text.
                PopupMenu popup = new PopupMenu(global_one.getInstance().b.getBaseContext(), view);

                // A user_facebook_id that is neither empty nor "0" gets
                // popup_profile_without_password_option; an empty or "0" id gets popup_profile.
                if (!global_one.getInstance().user_facebook_id.equals("") && !global_one.getInstance().user_facebook_id.equals("0")) {
                    popup.getMenuInflater().inflate(R.menu.popup_profile_without_password_option, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.popup_profile, popup.getMenu());
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are told apart by their displayed titles, so renaming or
                        // translating a title in a menu resource stops its branch from running.
                        // Every item returns true, marking the click as handled even when no title
                        // matches.
                        if (item.getTitle().toString().equals("Change Password")) {

                            // The panel width is global_one.height minus 30 density-scaled pixels:
                            // height 1280 at density 2 gives 1280 - 60 = 1220 px. It is set on the
                            // layout params before the panel becomes visible, so the next layout
                            // pass uses it.
                            password_container.getLayoutParams().width = (int) (global_one.getInstance().height - 30 * global_one.getInstance().device_density);
                            black.setVisibility(View.VISIBLE);
                            password_container.setVisibility(View.VISIBLE);
                            old_password.setText("");
                            new_password.setText("");
                            renew_password.setText("");
                            // While the panel is up the password fields are enabled and the
                            // profile fields disabled; black_listener reverses both sets, so the
                            // two lists of fields must be kept in step.
                            old_password.setEnabled(true);
                            new_password.setEnabled(true);
                            renew_password.setEnabled(true);
                            first_name.setEnabled(false);
                            last_name.setEnabled(false);
                            city.setEnabled(false);
                            about_me.setEnabled(false);
                            study.setEnabled(false);
                            work.setEnabled(false);

                        } else if (item.getTitle().toString().equals("Logout")) {

                            // Logout waits for this confirmation: the request is sent only from
                            // the Yes button, while No or a tap outside the cancelable dialog
                            // dismisses it without contacting the server.
                            final AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Do you want to Logout?");
                            builder1.setCancelable(true);
                            builder1.setPositiveButton(
                                    "Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // On success "yes" the local session is torn down in
                                            // order: Facebook token, cached lists, stored
                                            // preferences, global variables, then the activity is
                                            // swapped for SplashScreen. Any other success value
                                            // leaves the user logged in with no message.
                                            Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

                                                @Override
                                                public void onResponse(JSONObject response) {

                                                    String aq = response.toString();

                                                    try {

                                                        String success=response.getString("success");

                                                        if(success.equals("yes")){

                                                            // Uses the active Facebook session or, if there is
                                                            // none, one opened from the token cache, and clears
                                                            // its token only when it is open, so a cached but
                                                            // closed session is left alone.
                                                            Session session = Session.getActiveSession();
                                                            if (session == null) {
                                                                session = Session.openActiveSessionFromCache(getActivity());
                                                            }
                                                            if (session != null && session.isOpened()) {
                                                                session.closeAndClearTokenInformation();
                                                            }


                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            // These six collections are emptied in place rather
                                                            // than replaced, so any holder of a reference to
                                                            // them sees them empty.
                                                            global_one.getInstance().rowItemsProfileList.clear();
                                                            global_one.getInstance().rowItemsCelebList.clear();
                                                            global_one.getInstance().profilesBasicInfo.clear();
                                                            global_one.getInstance().profilesBasicInfoTemp.clear();
                                                            global_one.getInstance().celebBasicInfo.clear();
                                                            global_one.getInstance().celebBasicInfoTemp.clear();
                                                            // For a Facebook account, an id other than "0",
                                                            // empty or a single space, the email is blanked
                                                            // before the preferences are written below, so only
                                                            // a non-Facebook user's email remains in storage.
                                                            // Moving this after the editor call would store the
                                                            // Facebook user's email.
                                                            if((!global_one.getInstance().user_facebook_id.equals("0"))&&(!global_one.getInstance().user_facebook_id.equals(""))&&(!global_one.getInstance().user_facebook_id.equals(" "))) {
                                                                global_one.getInstance().email = "";
                                                            }
                                                            // Every stored profile key is overwritten with an
                                                            // empty value and the session id with the literal
                                                            // "nothing", so the keys hold logged-out values
                                                            // rather than being removed.
                                                            SharedPreferences.Editor editor = SplashScreen.sharedpreferences.edit();
                                                            editor.putString("sessionId", "nothing");
                                                            editor.putString("userId","");
                                                            editor.putString("facebookId","");
                                                            editor.putString("firstName","");
                                                            editor.putString("lastName","");
                                                            editor.putString("displayPicture","");
                                                            editor.putString("gender", "");
                                                            editor.putString("city", "");
                                                            editor.putString("country", "");
                                                            editor.putString("aboutMe", "");
                                                            editor.putString("work", "");
                                                            editor.putString("education", "");
                                                            editor.putString("email", global_one.getInstance().email);
                                                            editor.putString("pageId", "");
                                                            editor.putString("latestPushNotification","");
                                                            editor.putString("secondLatestPushNotification","");
                                                            editor.putString("thirdLatestPushNotification", "");
                                                            // commit writes synchronously, so the cleared values
                                                            // are stored before initialize_variables runs and
                                                            // the activity is finished.
                                                            editor.commit();
                                                            global_one.getInstance().initialize_variables();

                                                            // getActivity still returns the activity right after
                                                            // finish, because the fragment stays attached until
                                                            // the activity is destroyed, so the intent and
                                                            // startActivity calls below still have a context.
                                                            getActivity().finish();
                                                            Intent intent = new Intent(getActivity(), SplashScreen.class);
                                                            startActivity(intent);


                                                        }

                                                    } catch (JSONException e) {

                                                        e.printStackTrace();
                                                        Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                                    }

                                                }
                                            };

                                            Response.ErrorListener errorListener1 = new Response.ErrorListener() {

                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    String aii = error.toString();
                                                    Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                }
                                            };

                                            // The logout body sends the session id, the device id,
                                            // regId and the user id.
                                            JSONObject params=new JSONObject();

                                            try {

                                                String regId=global_one.getInstance().regId;
                                                params.put("sessionId", global_one.getInstance().session_id);
                                                params.put("targetAction", "logout");
                                                params.put("deviceId", global_one.getInstance().deviceId);
                                                params.put("regId", global_one.getInstance().regId);
                                                params.put("userId", global_one.getInstance().user_id);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest jsonObjReq2 = new JsonObjectRequest(Request.Method.POST,
                                                    global_one.getInstance().mainLink, params, listener1, errorListener1);
                                            // Adding request to request queue
                                            AppController.getInstance().addToRequestQueue(jsonObjReq2, "json_obj_req_add_logout");



                                        }
                                    });
                            // No only cancels the dialog; nothing is sent.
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


                        return true;
                    }
                });

                popup.show();


            }
        };
        logout.setOnClickListener(logout_listener);


        // Saves the profile: validates both names, returns early when nothing changed or a name
        // has characters outside letters, digits and spaces, and otherwise posts updateProfile
        // with an optional JPEG picture under a 60 second timeout.
        View.OnClickListener done_photo_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both names need at least one non-space character; the first branch catches both
                // empty together, the next two name the single empty one. Example: first "  " and
                // last "Lee" shows Please fill First Name.
                if ((first_name.getText().toString().length() == 0 || first_name.getText().toString().trim().length() == 0) && (last_name.getText().toString().length() == 0 || last_name.getText().toString().trim().length() == 0)) {

                Toast.makeText(getActivity(), "Please fill First Name and Last Name", Toast.LENGTH_SHORT).show();

                }else if (first_name.getText().toString().length() == 0 || first_name.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please fill First Name", Toast.LENGTH_SHORT).show();

                } else if (last_name.getText().toString().length() == 0 || last_name.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please fill Last Name", Toast.LENGTH_SHORT).show();

                } else {

                    // Created here but shown only after every check inside the try has passed, so
                    // the early returns below leave nothing on screen.
                    final ProgressDialog pDialog = new ProgressDialog(getActivity());
                    pDialog.setMessage("Updating...");
                    // Tag used to cancel the request
                    String tag_json_obj = "json_obj_req_add_post";

                    Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            String aq = response.toString();

                            // Dismissed first on every response. The else and catch branches hide it
                            // again.
                            pDialog.dismiss();

                            try {
                                String success = response.getString("success");

                                if (success.equals("yes")) {

                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                    // The values the server echoes in data, not the text fields,
                                    // become the new global profile. optString turns a missing key
                                    // into an empty string, while a missing data object throws and
                                    // lands in the catch.
                                    global_one.getInstance().firstName = response.getJSONObject("data").optString("firstName");
                                    global_one.getInstance().lastName = response.getJSONObject("data").optString("lastName");
                                    global_one.getInstance().user_image_url = response.getJSONObject("data").optString("displayPicture");
                                    global_one.getInstance().work = response.getJSONObject("data").optString("work");
                                    global_one.getInstance().education = response.getJSONObject("data").optString("education");
                                    global_one.getInstance().about_me = response.getJSONObject("data").optString("aboutMe");
                                    global_one.getInstance().city = response.getJSONObject("data").optString("city");
                                    global_one.getInstance().country = response.getJSONObject("data").optString("country");

                                    // Persists the updated profile under keys that the logout
                                    // handler later resets; commit writes synchronously before the
                                    // screen is left.
                                    SharedPreferences.Editor editor = SplashScreen.sharedpreferences.edit();
                                    editor.putString("sessionId", global_one.getInstance().session_id);
                                    editor.putString("userId", global_one.getInstance().user_id);
                                    editor.putString("firstName", global_one.getInstance().firstName);
                                    editor.putString("lastName", global_one.getInstance().lastName);
                                    editor.putString("displayPicture", global_one.getInstance().user_image_url);
                                    editor.putString("gender", global_one.getInstance().gender);
                                    editor.putString("city", global_one.getInstance().city);
                                    editor.putString("country", global_one.getInstance().country);
                                    editor.putString("aboutMe", global_one.getInstance().about_me);
                                    editor.putString("work", global_one.getInstance().work);
                                    editor.putString("education", global_one.getInstance().education);
                                    editor.putString("email", global_one.getInstance().email);
                                    editor.commit();

                                    global_one.getInstance().updatingMyBasicInfoEveryWhere(global_one.getInstance().firstName,global_one.getInstance().lastName,global_one.getInstance().user_image_url);

                                    // Leaves the screen through b when it is set, otherwise
                                    // through bForAll; if both are null the fragment stays shown
                                    // while the toast still appears.
                                    if (global_one.getInstance().b != null) {
                                        global_one.getInstance().b.onBackPressed();
                                    } else if (global_one.getInstance().bForAll != null) {
                                        global_one.getInstance().bForAll.onBackPressed();
                                    }

                                    Toast.makeText(getActivity(), "Profile Updated :)", Toast.LENGTH_SHORT).show();

                                    // The sound player uses bForAll as its context and volume 0.5
                                    // on both channels, and releases itself once playback
                                    // completes, so no reference to it is kept.
                                    if (getActivity() != null) {
                                        MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                        mp.setVolume(0.5f, 0.5f);
                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer player) {
                                                player.release();
                                            }
                                        });
                                        mp.start();
                                    }


                                } else {

                                    // A success other than "yes" shows somethingBadHappenedError
                                    // and keeps the user on the screen, so the Done button can be
                                    // tapped again.
                                    pDialog.hide();
                                    Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e1) {
                                pDialog.hide();
                                Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    // A network error or timeout, after the one retry the policy below allows,
                    // dismisses the dialog and shows serverError.
                    Response.ErrorListener errorListener1 = new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                        }
                    };

                    // Every value is put inside one try, so the early returns in it also skip
                    // building and queueing the request.
                    JSONObject params=new JSONObject();

                    try {

                        params.put("sessionId", global_one.getInstance().session_id);
                        params.put("userId", global_one.getInstance().user_id);

                        // A picked photo is sent as fragment_crop_image cut it; bm1 holds the crop-intent result.
                        Bitmap immagex = global_one.getInstance().cropped != null ? global_one.getInstance().cropped : bm1;

                        // Nothing changed: just go back
                        if(bm1==null&&country.getSelectedItem().toString().equals(global_one.getInstance().country)&&city.getText().toString().trim().equals(global_one.getInstance().city)&&first_name.getText().toString().trim().equals(global_one.getInstance().firstName)&&last_name.getText().toString().trim().equals(global_one.getInstance().lastName)&&about_me.getText().toString().trim().equals(global_one.getInstance().about_me)&&study.getText().toString().trim().equals(global_one.getInstance().education)&&work.getText().toString().trim().equals(global_one.getInstance().work)){

                            // The comparison uses trimmed text and ignores global_one.cropped, so
                            // adding only spaces, or a crop while bm1 is null, counts as
                            // unchanged. This return comes before pDialog.show(), so no dialog is
                            // left open.
                            global_one.getInstance().b.onBackPressed();

                            return;

                        }

                        // Each flag is true when the trimmed name has at least one character; the
                        // three branches below show a specific toast when either or both are
                        // false.
                        boolean firContainsFourCharacters = false;
                        boolean secContainsFourCharacters = false;

                        if (first_name.getText().toString().trim().length() >= 1) {

                            firContainsFourCharacters = true;

                        }

                        if (last_name.getText().toString().trim().length() >= 1) {

                            secContainsFourCharacters = true;

                        }

                        if ((!firContainsFourCharacters)&&secContainsFourCharacters) {

                            Toast.makeText(global_one.getInstance().b, "First Name cannot be empty!", Toast.LENGTH_SHORT).show();
                            return;

                        }else if (firContainsFourCharacters&&(!secContainsFourCharacters)) {

                            Toast.makeText(global_one.getInstance().b, "LastName cannot be empty!", Toast.LENGTH_SHORT).show();
                            return;

                        }else if ((!firContainsFourCharacters)&&(!secContainsFourCharacters)) {

                            Toast.makeText(global_one.getInstance().b, "First and Last Names cannot be empty!", Toast.LENGTH_SHORT).show();
                            return;

                        }




                        // A name fails when it contains any character outside ASCII letters,
                        // digits and space, since CASE_INSENSITIVE without UNICODE_CASE folds only
                        // A to Z. "Mary Ann" passes, while "Anne-Marie" fails on the hyphen and
                        // "José" on the accented letter.
                        Pattern namePattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);

                        boolean firstNameInvalid = namePattern.matcher(first_name.getText().toString().trim()).find();
                        boolean lastNameInvalid = namePattern.matcher(last_name.getText().toString().trim()).find();

                        if (firstNameInvalid&&!lastNameInvalid) {

                            Toast.makeText(global_one.getInstance().b, "Only use alphabets and numbers in First Name", Toast.LENGTH_SHORT).show();
                            return;

                        }else if(!firstNameInvalid&&lastNameInvalid){

                            Toast.makeText(global_one.getInstance().b, "Only use alphabets and numbers in Last Name", Toast.LENGTH_SHORT).show();
                            return;

                        }else if(firstNameInvalid&&lastNameInvalid){

                            Toast.makeText(global_one.getInstance().b, "Only use alphabets and numbers in First and Last Names", Toast.LENGTH_SHORT).show();
                            return;

                        }

                        // Shown only now that every check has passed and the request is certain to
                        // be queued.
                        pDialog.show();


                        // The picture is attached only when bm1 is set, but its bytes come from
                        // immagex, which prefers the cropped bitmap.
                        if(bm1!=null){

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            immagex.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            // JPEG quality 50, then Base64 with flags 0, Base64.DEFAULT, which
                            // breaks lines every 76 characters. Every + is then replaced by the
                            // three characters %2B, so a string with 10 plus signs grows by 20
                            // characters.
                            String imageEncoded = Base64.encodeToString(baos.toByteArray(), 0).replace("+","%2B");

                            params.put("encodedImage", imageEncoded);

                        }

                        String user_id = global_one.getInstance().user_id;
                        String gender = city.getText().toString();

                        // Text values are trimmed to match what the nothing-changed check
                        // compares; the country is the spinner's selected label.
                        params.put("country", country.getSelectedItem().toString());
                        params.put("city", city.getText().toString().trim());
                        params.put("firstName", first_name.getText().toString().trim());
                        params.put("lastName", last_name.getText().toString().trim());
                        params.put("aboutMe", about_me.getText().toString().trim());
                        params.put("education", study.getText().toString().trim());
                        params.put("work", work.getText().toString().trim());
                        params.put("targetAction", "updateProfile");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JsonObjectRequest jsonObjReq2 = new JsonObjectRequest(Request.Method.POST,
                            global_one.getInstance().mainLink, params, listener1, errorListener1);
                    // 60 second initial timeout, one retry, backoff multiplier 1: Volley grows the
                    // timeout by itself times the multiplier, so the retry waits up to 120
                    // seconds, about three minutes in all before the error listener runs.
                    jsonObjReq2.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(jsonObjReq2, tag_json_obj);

                }

            }
        };
        done_photo.setOnClickListener(done_photo_listener);

        return root;
    }

    /**
     * Uri of the image to crop: the camera output file set in selectImage, or the picked gallery
     * image set for request code 1. performCrop and performCrop1 pass it to the crop intent, and
     * the request code 4 result reads EXIF through it.
     */
    Uri picUri;

    /**
     * Offers camera, library or cancel, matching the choice by its label text. The camera path
     * records picUri itself, the library path leaves that to onActivityResult, and the results
     * return with request codes 0 and 1.
     */
    public void selectImage() {

        final CharSequence[] items = {"Take photo", "Choose from library","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take photo")) {

                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The file name carries global_one.pic_count, for example temp3.jpg in the
                    // external storage root; onActivityResult searches for the same name, so
                    // pic_count must not change while the camera is open.
                    File f = new File(android.os.Environment.getExternalStorageDirectory(), "temp"+global_one.getInstance().pic_count+".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    Uri outFileUri = Uri.fromFile(f);

                    picUri = Uri.fromFile(f);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
                    // Request code 0 selects the camera branch in onActivityResult; with
                    // EXTRA_OUTPUT set the camera writes the image to the file rather than
                    // returning it in the intent.
                    startActivityForResult(intent, 0);
                } else if (items[item].equals("Choose from library")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // The picker is wrapped in a chooser; the picked content Uri returns with
                    // request code 1.
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            1);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog as selectImage with capitalised labels, matched by those labels. Its camera path
     * does not set picUri, so a crop started afterwards uses whatever picUri held before.
     */
    public void selectImage1() {

        final CharSequence[] items = {"Take Photo", "Choose from Library","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(android.os.Environment
                            .getExternalStorageDirectory(), "temp"+global_one.getInstance().pic_count+".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(f));
                    startActivityForResult(intent, 0);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            1);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Looked up in the activity when a crop result arrives; it receives the cropped bitmap and the
     * EXIF rotation.
     */
    ImageView ivImage;
    /**
     * Asks for a square crop of picUri scaled to 500 by 500 and returned inline through
     * return-data, read in onActivityResult under request code 3. When no activity handles the
     * crop action, a toast is shown instead.
     */
    void performCrop(){
        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 500);
            cropIntent.putExtra("outputY", 500);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, 3);
        }
        //respond to users whose devices do not support the crop action
        catch(ActivityNotFoundException anfe){
            //display an error message
            String errorMessage = "Your device doesn't support photo cropping!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Identical to performCrop except for request code 4, whose result branch reads EXIF through
     * getPath(picUri) and so expects picUri to be a media content Uri.
     */
    void performCrop1(){
        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 500);
            cropIntent.putExtra("outputY", 500);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, 4);
        }
        //respond to users whose devices do not support the crop action
        catch(ActivityNotFoundException anfe){
            //display an error message
            String errorMessage = "Your device doesn't support photo cropping!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
        /**
         * Routes on requestCode: 0 and 1 decode a full image into bm1 and global_one.original, 3
         * and 4 take a crop result from the intent extras. Results other than RESULT_OK are
         * ignored, so a cancelled camera or picker leaves bm1 and the globals as they were.
         */
        @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Scans the external storage root for temp<pic_count>.jpg; if no file matches, f
                // stays the directory itself and the reads below use that path.
                File f = new File(Environment.getExternalStorageDirectory()
                        .toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals(
                            "temp" + global_one.getInstance().pic_count + ".jpg")) {
                        f = temp;
                        break;
                    }
                }

                try {

                    // The tag defaults to 0 when missing. Values 6, 3 and 8 set
                    // image_rotation_angle to 90, 180 and 270; any other value leaves the angle at
                    // the 0 set in onCreateView or at an earlier result's value.
                    int orientation = new ExifInterface(f.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Log.d("EXIF", "Exif: " + orientation);

                    if (orientation == 6) {
                        global_one.getInstance().image_rotation_angle=90;
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 3) {
                        global_one.getInstance().image_rotation_angle=180;
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 8) {
                        global_one.getInstance().image_rotation_angle=270;
                        Log.d("EXIF", "Exif: " + orientation);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }

                // With inJustDecodeBounds true, decodeFile only fills outWidth and outHeight
                // without allocating pixels, giving the size used by the 2048 test below.
                BitmapFactory.Options btmapOptions = new BitmapFactory.Options();

                btmapOptions.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(f.getAbsolutePath(), btmapOptions);

                // get the width and height of the source bitmap.
                int photoW = btmapOptions.outWidth;
                int photoH = btmapOptions.outHeight;

                // Determine how much to scale down the image
                int scaleFactor = 1;

                // Decode the bitmap with inSampleSize set
                btmapOptions.inJustDecodeBounds = false;
                btmapOptions.inSampleSize = scaleFactor;
                btmapOptions.inPurgeable = true;

                // Decodes at full size first; an image wider or taller than 2048 is decoded again
                // at inSampleSize 2. Example: a 4000 x 3000 photo is decoded at 4000 x 3000, then
                // replaced by a 2000 x 1500 decode. A decode returning null without throwing
                // reaches break, so nothing is retried.
                do {

                    try {

                        Log.d("tag", "scaleFactor: " + scaleFactor);
                        bm1 = BitmapFactory
                                .decodeFile(f.getAbsolutePath(),
                                        btmapOptions);



                        if (photoW > 2048 || photoH > 2048) {
                            //TOO BIG!!!
                            scaleFactor = 2;
                            btmapOptions.inSampleSize = scaleFactor;
                            bm1 = BitmapFactory
                                    .decodeFile(f.getAbsolutePath(),
                                            btmapOptions);

                        }
                        break;


                    } catch (OutOfMemoryError e) {
                        scaleFactor = scaleFactor * 2;
                        btmapOptions.inSampleSize = scaleFactor;
                        Log.d("tag", "OutOfMemoryError: " + e.toString());
                    }
                } while (bm1 == null && scaleFactor <= 16);
                // Only a successful decode becomes global_one.original and is followed by the
                // adapter_func12 call on b.
                if (bm1 != null) {

                    global_one.getInstance().original = bm1;

                    global_one.getInstance().b.adapter_func12();

                }





            } else if (requestCode == 3) {

                // The crop activity returns the bitmap under the data extra because performCrop
                // set return-data. profile_picture is looked up in the activity, so it must be in
                // the activity's current view tree.
                Bitmap thePic = data.getExtras().getParcelable("data");
                ivImage = (ImageView) getActivity().findViewById(R.id.profile_picture);

                File f = new File(Environment.getExternalStorageDirectory()
                        .toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals(
                            "temp" + global_one.getInstance().pic_count + ".jpg")) {
                        f = temp;
                        break;
                    }
                }

                // pic_count advances only after the lookup above, which still needs the old name.
                // Example: temp3.jpg is read here, and the next camera capture writes temp4.jpg.
                global_one.getInstance().pic_count++;

                try {
                    int orientation = new ExifInterface(f.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Log.d("EXIF", "Exif: " + orientation);

                    // Here the EXIF rotation turns the ImageView, not the bitmap, so bm1 is stored
                    // without rotation by this code.
                    if (orientation == 6) {
                        ivImage.setRotation(90);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 3) {
                        ivImage.setRotation(180);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 8) {
                        ivImage.setRotation(270);
                        Log.d("EXIF", "Exif: " + orientation);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                bm1 = thePic;

                ivImage.setImageBitmap(thePic);

            }  else if (requestCode == 1) {

                // getPath maps the picked content Uri to a file path through the media store DATA
                // column; EXIF and decoding below read that path, while picUri keeps the Uri for a
                // crop under request code 4.
                Uri selectedImageUri = data.getData();

                String tempPath = getPath(selectedImageUri, getActivity());

                picUri=data.getData();

                try {
                    int orientation = new ExifInterface(tempPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Log.d("EXIF", "Exif: " + orientation);

                    if (orientation == 6) {
                        global_one.getInstance().image_rotation_angle=90;
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 3) {
                        global_one.getInstance().image_rotation_angle=180;
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 8) {
                        global_one.getInstance().image_rotation_angle=270;
                        Log.d("EXIF", "Exif: " + orientation);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                BitmapFactory.Options btmapOptions = new BitmapFactory.Options();

                btmapOptions.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(tempPath, btmapOptions);

                // get the width and height of the source bitmap.
                int photoW = btmapOptions.outWidth;
                int photoH = btmapOptions.outHeight;

                // Determine how much to scale down the image
                int scaleFactor = 1;

                // Decode the bitmap with inSampleSize set
                btmapOptions.inJustDecodeBounds = false;
                btmapOptions.inSampleSize = scaleFactor;
                btmapOptions.inPurgeable = true;

                // Same sampled decode as the camera branch: full size, then inSampleSize 2 above
                // 2048 pixels, doubling on OutOfMemoryError up to 16, without logging.
                do {

                    try {

                        bm1 = BitmapFactory
                                .decodeFile(tempPath,
                                        btmapOptions);



                        if (photoW > 2048 || photoH > 2048) {
                            //TOO BIG!!!
                            scaleFactor = 2;
                            btmapOptions.inSampleSize = scaleFactor;
                            bm1 = BitmapFactory
                                    .decodeFile(tempPath,
                                            btmapOptions);

                        }
                        break;


                    } catch (OutOfMemoryError e) {
                        scaleFactor = scaleFactor * 2;
                        btmapOptions.inSampleSize = scaleFactor;

                    }
                } while (bm1 == null && scaleFactor <= 16);
                if (bm1 != null) {

                    global_one.getInstance().original = bm1;

                    global_one.getInstance().b.adapter_func12();

                }


            } else if (requestCode == 4) {

                // Result of performCrop1: EXIF comes from the file behind picUri, set by the
                // gallery branch, and the rotation is applied to the view as for request code 3.
                Bitmap thePic = data.getExtras().getParcelable("data");

                ivImage = (ImageView) getActivity().findViewById(R.id.profile_picture);

                try {
                    int orientation = new ExifInterface(getPath(picUri, getActivity())).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Log.d("EXIF", "Exif: " + orientation);

                    if (orientation == 6) {
                        ivImage.setRotation(90);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 3) {
                        ivImage.setRotation(180);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 8) {
                        ivImage.setRotation(270);
                        Log.d("EXIF", "Exif: " + orientation);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                bm1 = thePic;

                ivImage.setImageBitmap(thePic);

                // pic_count advances here as in request code 3, so the next camera capture gets a
                // new temp file name.
                global_one.getInstance().pic_count++;

            }
        }
    }

    /**
     * Resolves a content Uri to a file path by querying its DATA column through managedQuery,
     * which ties the cursor to the activity's lifecycle. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column, and the path is read from the
     * first row.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = activity
                .managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}

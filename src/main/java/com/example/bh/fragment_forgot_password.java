/*
 * Shows a password-reset form that checks a typed email address locally and then posts a
 * forgotPassword request to the shared server link through the app's Volley queue. onCreateView
 * inflates the layout, applies fonts, slides the header in and wires three click handlers: an
 * empty one on the root container, a back handler that pops the back stack, and the submit
 * handler. The submit handler locks the button and the input while the request is pending. A "yes"
 * reply keeps them locked and clears the input; a non-"yes" reply, an unreadable reply or a
 * network error unlocks them and writes a message into error_text. Fonts, the server link, error
 * strings and the last server time live in the global_one singleton.
 */
package com.example.bh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class fragment_forgot_password extends Fragment {

    //BackContainer
    RelativeLayout back_container;
    /**
     * Submit button; the submit flow disables it and dims it to 0.7 alpha while a request is
     * pending, and restores full alpha when the form is unlocked.
     */
    Button done_photo;
    /**
     * Status line shared by validation, progress and server messages; it starts hidden and is
     * faded in on the first submit.
     */
    TextView error_text ;


    RelativeLayout the_boss;
    ImageView ivImage;
    Bitmap bm1;
    View root;
    ImageView from_camera_or_gallery;

    RelativeLayout header;

    Activity activity= getActivity();



    public fragment_forgot_password() {
        // Required empty public constructor
    }

    @SuppressWarnings("deprecation")



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_forgot_password, container, false);


        from_camera_or_gallery = (ImageView) root.findViewById(R.id.new_post_photo);
        done_photo = (Button) root.findViewById(R.id.done_photo);
        done_photo.setTypeface(global_one.getInstance().robotoBold);
        // Hidden at start so no message shows until the user first presses the button.
        error_text=(TextView) root.findViewById(R.id.error_text);error_text.setVisibility(View.GONE);
        TextView title=(TextView) root.findViewById(R.id.title);

        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf"));
        // This looks up the same id as done_photo, so it is the same button, and the asset font
        // set here replaces the robotoBold set a few lines above.
        Button finish = (Button) root.findViewById(R.id.done_photo);
        finish.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf"));
        TextView desc=(TextView) root.findViewById(R.id.desc);
                desc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));

        EditText caption=(EditText) root.findViewById(R.id.txtMultiLine);
        caption.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));
        // This local shadows the field but finds the same view, so the submit listener, which
        // captures this local, and the field refer to one TextView.
        TextView error_text=(TextView) root.findViewById(R.id.error_text);
        error_text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));


        the_boss=(RelativeLayout) root.findViewById(R.id.the_boss);
        header = (RelativeLayout) root.findViewById(R.id.header);
        // Moves the header up to y = -200 so that the animation below can slide it back down to a
        // translation of zero.
        header.setY(-200);
        back_container=(RelativeLayout)root.findViewById(R.id.back_container);



        header.animate()
                .setDuration(500)
                .translationY(0);
        // A second chain on the same view's animator fades the header to full opacity after a 200
        // ms delay.
        header.animate()
                .setStartDelay(200)
                .setDuration(400)
                .alpha(1);


        // An empty listener still makes the container clickable, so taps on it are consumed here
        // instead of reaching views behind this fragment.
        View.OnClickListener the_boss_listener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        the_boss.setOnClickListener(the_boss_listener);
        
        View.OnClickListener back_container_listener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // popping out the fragment
                              getFragmentManager().beginTransaction().commit();
                            // Removes the top back-stack entry, which returns to the screen this
                            // fragment was shown over; the transaction committed just before holds
                            // no operations.
                            getFragmentManager().popBackStack();

                }
            }
        };
        back_container.setOnClickListener(back_container_listener);


        View.OnClickListener done_photo_listener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on the layout nesting: the button's grandparent must be a RelativeLayout
                // that contains the txtMultiLine field, or the cast or lookup fails.
                final RelativeLayout the_parent = (RelativeLayout) v.getParent().getParent();

                final TextView captionText = (TextView) the_parent.findViewById(R.id.txtMultiLine);
                String txt = captionText.getText().toString();
                            if(txt.length()<7 || txt.trim().length()<7 || !txt.contains(".") || !txt.contains("@")){
                                // Alpha is reset to 0 before the 700 ms fade, so the message fades
                                // in again on every failed attempt.
                                error_text.setText("Invalid email address...");error_text.setAlpha(0);
                                error_text.setVisibility(View.VISIBLE);
                                error_text.animate().setDuration(700).alpha(1f);
                                            }
                            else {
                                            // Locks both the button and the input so the address
                                            // cannot be changed or sent twice while the request is
                                            // pending.
                                            done_photo.setClickable(false);
                                            done_photo.setEnabled(false);
                                            done_photo.setAlpha(0.7f);
                                            captionText.setEnabled(false);
                                            captionText.setClickable(false);
                                            error_text.setText("Processing...");
                                            error_text.setAlpha(0f);
                                            error_text.setVisibility(View.VISIBLE);
                                            error_text.animate().setDuration(700).alpha(1f);
                                    Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // getString throws JSONException when the reply has no
                                            // "success" key, which sends control to the catch
                                            // block below.
                                            try {
                                                if(response.getString("success").equals("yes")){
                                                    // Records the server's timestamp in the shared
                                                    // singleton; optString yields an empty string when
                                                    // the key is absent.
                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                    error_text.setVisibility(View.VISIBLE);
                                                    done_photo.setClickable(false);
                                                    done_photo.setEnabled(false);
                                                    done_photo.setAlpha(0.7f);
                                                    // The input is cleared but stays disabled, as does
                                                    // the button, so after a successful send the form
                                                    // cannot be submitted again on this screen.
                                                    captionText.setText("");
                                                      error_text.setText("An email has been sent to your email address :)");

                                                }else{
                                                    // Any "success" value other than "yes" unlocks the
                                                    // form so the user can retry.
                                                    done_photo.setClickable(true);
                                                    done_photo.setEnabled(true);
                                                    done_photo.setAlpha(1);
                                                    captionText.setEnabled(true);
                                                    captionText.setClickable(true);
                                                    error_text.setText("Cannot be done now... Try again Please!");

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                done_photo.setClickable(true);
                                                done_photo.setEnabled(true);
                                                done_photo.setAlpha(1);
                                                captionText.setEnabled(true);
                                                captionText.setClickable(true);
                                                // A reply that cannot be read unlocks the form and
                                                // shows the shared internetError text.
                                                error_text.setText(global_one.getInstance().internetError);

                                            }
                                        }
                                    };


                                    // Runs for transport or HTTP failures; it unlocks the form and
                                    // shows the shared serverError text.
                                    Response.ErrorListener errorListener= new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {

                                            done_photo.setClickable(true);
                                            done_photo.setEnabled(true);
                                            done_photo.setAlpha(1);
                                            captionText.setEnabled(true);
                                            captionText.setClickable(true);
                                            error_text.setText(global_one.getInstance().serverError);
                                        }
                                    };

                                    // The email is sent as typed, without trimming, together with
                                    // the action name the server dispatches on.
                                    JSONObject requestParams=new JSONObject();
                                    try {
                                        requestParams.put("emailId",captionText.getText().toString());
                                        requestParams.put("targetAction","forgotPassword");


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                            global_one.getInstance().mainLink, requestParams, listener, errorListener);

                                    // Volley sends the request off the main thread and calls the
                                    // listeners above on the main thread, so they can update views
                                    // directly.
                                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_add_post");
                                }

            }
        };



        done_photo.setOnClickListener(done_photo_listener);
        return root;
    }

}

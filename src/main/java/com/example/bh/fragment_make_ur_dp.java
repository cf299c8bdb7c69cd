/*
 * Lets the user frame a square display picture and uploads it as the new profile image.
 * onCreateView wires everything together: a Picasso target loads the full image from the shared
 * img_url and stores it as bitmapHDImage. When a small preview exists, the target also sizes the
 * preview and the inner black bars to its shape. Pressing done reads the selection from the
 * global_one singleton and the current bar sizes, crops a square from the HD bitmap with
 * cropInside, and posts it as Base64 JPEG through Volley. On a success reply the cached profile is
 * refreshed and the screen is left; on a failure the controls are turned back on.
 */
package com.example.bh;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references and the preview size as fields so the Picasso callback and the click
 * listeners, all created inside onCreateView, can share them.
 */
public class fragment_make_ur_dp extends Fragment {

    ImageView upper_black_image;
    ImageView lower_black_image;
    ImageView left_black_image;
    ImageView right_black_image;
    ImageView inner_upper_black;
    ImageView inner_lower_black;
    ImageView inner_left_black;
    ImageView inner_right_black;

    RelativeLayout the_boss;

    MakeUrDpImageView main_img = null;
    RelativeLayout main_img_container;
    RelativeLayout centerImageContainer;
    RelativeLayout back_container;
    Button done = null;
    ImageView a_black_image = null;
    Animation.AnimationListener listener1 = null;
    Animation rotation = null;
    ImageView loading=null;
    View root=null;
    Uri picUri;
    /**
     * Preview size in pixels, taken from receiver_scaled_x/y. Both stay -1 until the loader shows
     * a small image, and done ignores taps while height is not positive.
     */
    int width=-1,height=-1;
    /**
     * Read once when the fragment object is built, from whatever the singleton holds at that
     * moment.
     */
    BigActivity bigActivity = global_one.getInstance().bigActivity;
    /**
     * Kept in a field because Picasso holds a Target only weakly; a target with no other reference
     * could be collected before the load finishes.
     */
    Target loadtarget = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_make_ur_dp, container, false);
        main_img = (MakeUrDpImageView) root.findViewById(R.id.main_img);
        main_img_container = (RelativeLayout) root.findViewById(R.id.main_img_container);
        centerImageContainer = (RelativeLayout) root.findViewById(R.id.centerImageContainer);
        back_container = (RelativeLayout) root.findViewById(R.id.back_container);
        a_black_image = (ImageView) root.findViewById(R.id.a_black_image);
        // Starts the frame as a screen-wide square plus 20 dp, hidden at alpha 0. The loader later
        // resizes it to the preview size plus 15 dp and shows it.
        a_black_image.getLayoutParams().height = global_one.getInstance().screen_width + (int)(20* global_one.getInstance().device_density);
        a_black_image.getLayoutParams().width = global_one.getInstance().screen_width;
        a_black_image.setAlpha(0);
        loading=(ImageView) root.findViewById(R.id.loading);
        loading.setAlpha(0);
        listener1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {}
            @Override
            public void onAnimationRepeat(Animation anim) {}
            @Override
            public void onAnimationEnd(Animation anim) {
            }
        };
        // Spinner animation for the loading view. It runs while the upload is in flight and is
        // cleared on every reply path.
        rotation = AnimationUtils.loadAnimation(global_one.getInstance().bigActivity, R.anim.rotation);
        rotation.setAnimationListener(listener1);
        inner_upper_black = (ImageView) root.findViewById(R.id.inner_upper_black);
        inner_left_black = (ImageView) root.findViewById(R.id.inner_left_black);
        inner_right_black = (ImageView) root.findViewById(R.id.inner_right_black);
        inner_lower_black = (ImageView) root.findViewById(R.id.inner_lower_black);
        the_boss = (RelativeLayout) root.findViewById(R.id.the_boss);
        // Swallows clicks so they don't reach views underneath
        the_boss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        upper_black_image = (ImageView) root.findViewById(R.id.upper_black_image);
        lower_black_image=(ImageView)root.findViewById(R.id.lower_black_image);
        left_black_image=(ImageView) root.findViewById(R.id.left_black_image);
        right_black_image=(ImageView) root.findViewById(R.id.right_black_image);
        done = (Button) root.findViewById(R.id.done);
        // Done stays disabled and dimmed to 0.7 until the HD bitmap arrives, because the crop
        // reads bitmapHDImage.
        done.setClickable(false);
        done.setEnabled(false);
        done.setAlpha(0.7f);

        loadtarget=null;
        if(loadtarget==null) {
            loadtarget = new Target() {
                @Override
                public void onBitmapFailed(Drawable arg0) {}
                @Override
                public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom arg1) {

                    // Runs when Picasso's load succeeds. The bitmap becomes the global crop source
                    // for done and is shown full size behind the preview.
                    done.setClickable(true);
                    done.setEnabled(true);
                    done.setAlpha(1f);
                    global_one.getInstance().bitmapHDImage = bmp;
                    ((ImageView)root.findViewById(R.id.full_pic)).setImageBitmap(bmp);

                    // Without a small preview the layout is left unsized and width/height stay -1,
                    // so done then does nothing.
                    if(customListViewAdapter.small_image!=null){
                        centerImageContainer.getLayoutParams().width= global_one.getInstance().screen_width;
                        centerImageContainer.getLayoutParams().height= global_one.getInstance().screen_width;
                        main_img.setAlpha(0f);
                        main_img.animate().setDuration(700).alpha(1f);
                        main_img.setImageBitmap(customListViewAdapter.small_image);
                        // The preview size is cached in width/height because the done handler
                        // compares the two to pick the crop axis.
                        main_img.getLayoutParams().width=global_one.getInstance().receiver_scaled_x;
                        main_img.getLayoutParams().height=global_one.getInstance().receiver_scaled_y;
                        width=main_img.getLayoutParams().width;
                        height=main_img.getLayoutParams().height;
                        main_img_container.getLayoutParams().width=width;
                        main_img_container.getLayoutParams().height=height;
                        a_black_image.getLayoutParams().height= height + (int)(15 * global_one.getInstance().device_density);
                        a_black_image.getLayoutParams().width=width + (int)(15 * global_one.getInstance().device_density);
                        a_black_image.setAlpha(1f);
                        // The inner bars cover the part of a non-square preview that falls outside
                        // the square, so a square preview needs none.
                        if(width==height){
                            inner_upper_black.setVisibility(View.GONE);
                            inner_left_black.setVisibility(View.GONE);
                            inner_lower_black.setVisibility(View.GONE);
                            inner_right_black.setVisibility(View.GONE);
                        }
                        else if(width<height){
                            inner_upper_black.setVisibility(View.VISIBLE);
                            inner_lower_black.setVisibility(View.VISIBLE);
                            inner_right_black.setVisibility(View.GONE);
                            inner_left_black.setVisibility(View.GONE);
                            inner_upper_black.getLayoutParams().height=0;
                            inner_lower_black.getLayoutParams().height = (int) (height - width);
                        }
                        else if(width>height){
                            inner_upper_black.setVisibility(View.GONE);
                            inner_lower_black.setVisibility(View.GONE);
                            inner_left_black.setVisibility(View.VISIBLE);
                            inner_right_black.setVisibility(View.VISIBLE);
                            inner_left_black.getLayoutParams().width=0;
                            inner_right_black.getLayoutParams().width = width - height;
                        }
                    }
                }
                @Override
                public void onPrepareLoad(Drawable arg0) {}
            };
        }

        // No load starts for a null or empty URL, so done stays disabled.
        if(global_one.getInstance().img_url!=null && global_one.getInstance().img_url.length()>0){
            Picasso.with(global_one.getInstance().bigActivity)
                        .load(global_one.getInstance().img_url)
                        .placeholder(R.drawable.placeholder)
                .into(loadtarget);
        }


        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment off the back stack to return to the previous screen.
                getFragmentManager().beginTransaction().commit();
                getFragmentManager().popBackStack();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a non-negative selection origin, a positive selection size and a
                // positive preview height. Otherwise the tap is ignored and done stays enabled.
                if(global_one.getInstance().receiver_unscaled_x>=0 && global_one.getInstance().receiver_unscaled_y>=0
                        && global_one.getInstance().receiver_unscaled_length>0 && global_one.getInstance().receiver_unscaled_height>0
                        && (global_one.getInstance().bitmapHDImage!=null || width>0) && height>0) {
                    // Disabled at once so a second tap cannot queue a second upload. Every failure
                    // path turns it back on; the success path leaves the screen instead.
                    done.setClickable(false);
                    done.setEnabled(false);
                    done.setAlpha(0.7f);
                    Bitmap result = null;
                    // Picks the crop axis from the preview shape that the loader stored.
                    if (width == height) {
                        // Scale from selection coordinates to the HD bitmap
                        float thouFactor = 3.125f;
                        // Negative bar sizes are clamped to 0 before they feed the offset
                        // percentage.
                        if (inner_upper_black.getLayoutParams().height < 0) {
                            inner_upper_black.getLayoutParams().height = 0;
                        }
                        if (inner_lower_black.getLayoutParams().height < 0) {
                            inner_lower_black.getLayoutParams().height = 0;
                        }
                        int upper_height_percentage = (int) ((float)inner_upper_black.getLayoutParams().height / ((float)height - (float)width)*(float) 100);
                        int finalX = (int) (global_one.getInstance().receiver_unscaled_x * thouFactor);
                        int finalY = (int) (global_one.getInstance().receiver_unscaled_y * thouFactor);
                        int finalLength = (int) (global_one.getInstance().receiver_unscaled_length * thouFactor);
                        int finalHeight = (int) (global_one.getInstance().receiver_unscaled_height * thouFactor);
                        // The square's side is the scaled selection length, and the bar percentage
                        // moves the square down within the taller selection.
                        finalY = finalY + (int) ((float) upper_height_percentage / (float) 100 * (float) (finalHeight - finalLength));
                        finalHeight = finalLength;
                        result = cropInside(global_one.getInstance().bitmapHDImage, finalX, finalY, finalLength);
                        ((ImageView)root.findViewById(R.id.resultedImage)).getLayoutParams().width=(int)(finalHeight/ global_one.getInstance().device_density);
                        ((ImageView)root.findViewById(R.id.resultedImage)).getLayoutParams().height=(int)(finalHeight/ global_one.getInstance().device_density);
                        ((ImageView)root.findViewById(R.id.resultedImage)).setImageBitmap(result);
                    } else if (width < height) {
                        // Uses the same 3.125 scale as the square branch.
                        float thouFactor = 3.125f;
                        if (inner_upper_black.getLayoutParams().height < 0) {
                            inner_upper_black.getLayoutParams().height = 0;
                        }
                        if (inner_lower_black.getLayoutParams().height < 0) {
                            inner_lower_black.getLayoutParams().height = 0;
                        }
                        // Gives the upper bar's share of the spare height, truncated to a whole
                        // percent. For example, a 50 px bar over 500 - 300 = 200 spare gives 25.
                        int upper_height_percentage = (int) ((float)inner_upper_black.getLayoutParams().height / ((float)height - (float)width)*(float) 100);
                        int receiver_x, receiver_y;
                        receiver_y = global_one.getInstance().receiver_unscaled_y;
                        receiver_x = global_one.getInstance().receiver_unscaled_x;
                        int finalX = (int) (global_one.getInstance().receiver_unscaled_x * thouFactor);
                        int finalY = (int) (global_one.getInstance().receiver_unscaled_y * thouFactor);
                        int finalLength = (int) (global_one.getInstance().receiver_unscaled_length * thouFactor);
                        int finalHeight = (int) (global_one.getInstance().receiver_unscaled_height * thouFactor);

                        // Continuing the example with unscaled y 100, length 400 and height 600:
                        // finalY is 312, finalLength 1250 and finalHeight 1875. 25% of the 625
                        // spare adds 156, so finalY becomes 468 and the square side is 1250.
                        finalY = finalY + (int) ((float) upper_height_percentage / (float) 100 * (float) (finalHeight - finalLength));
                        finalHeight = finalLength;
                        int bitmap_height;
                        bitmap_height = global_one.getInstance().bitmapHDImage.getHeight();
                        // cropInside clamps the square to the bitmap bounds, so the result can be
                        // smaller than finalLength.
                        result = cropInside(global_one.getInstance().bitmapHDImage, finalX, finalY, finalLength);
                        ((ImageView)root.findViewById(R.id.resultedImage)).getLayoutParams().width=(int)(finalHeight/ global_one.getInstance().device_density);
                        ((ImageView)root.findViewById(R.id.resultedImage)).getLayoutParams().height=(int)(finalHeight/ global_one.getInstance().device_density);
                        ((ImageView)root.findViewById(R.id.resultedImage)).setImageBitmap(result);
                    } else if (width > height) {
                        float thouFactor = 3.125f;
                        if (inner_left_black.getLayoutParams().width < 0) {
                            inner_left_black.getLayoutParams().width = 0;
                        }
                        if (inner_right_black.getLayoutParams().width < 0) {
                            inner_right_black.getLayoutParams().width = 0;
                        }
                        // Landscape mirrors the portrait case: the left bar's share of width -
                        // height sets a horizontal offset.
                        int left_width_percentage = (int) ((float)inner_left_black.getLayoutParams().width / ((float)width - (float)height)*(float) 100);
                        int receiver_x, receiver_y;
                        receiver_y = global_one.getInstance().receiver_unscaled_y;
                        receiver_x = global_one.getInstance().receiver_unscaled_x;
                        int finalX = (int) (global_one.getInstance().receiver_unscaled_x * thouFactor);
                        int finalY = (int) (global_one.getInstance().receiver_unscaled_y * thouFactor);
                        int finalLength = (int) (global_one.getInstance().receiver_unscaled_length * thouFactor);
                        int finalHeight = (int) (global_one.getInstance().receiver_unscaled_height * thouFactor);

                        // For example, a 40 px left bar over 200 spare gives 20%. With finalLength
                        // 1500 and finalHeight 1000, x shifts by 100 and the square side becomes
                        // 1000.
                        finalX = finalX + (int) ((float) left_width_percentage / (float) 100 * (float) (finalLength - finalHeight));
                        finalLength = finalHeight;
                        result = cropInside(global_one.getInstance().bitmapHDImage, finalX, finalY, finalLength);
                        ((ImageView)root.findViewById(R.id.resultedImage)).getLayoutParams().width=(int)(finalHeight/ global_one.getInstance().device_density);
                        ((ImageView)root.findViewById(R.id.resultedImage)).getLayoutParams().height=(int)(finalHeight/ global_one.getInstance().device_density);
                        ((ImageView)root.findViewById(R.id.resultedImage)).setImageBitmap(result);
                    }

                    // Starts the spinner and locks the preview so the selection cannot change
                    // during the upload.
                    if (main_img != null && result != null) {
                        main_img.setClickable(false);
                        main_img.setEnabled(false);
                        loading.animate().setDuration(400).alpha(0.9f);
                        loading.startAnimation(rotation);
                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // getString and getJSONObject throw when success or data is
                                // missing. That lands in the catch block, which shows
                                // internetError and turns the controls back on.
                                try {
                                    // Only the exact value yes counts as success. Any other value
                                    // shows serverError and turns the controls back on.
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        loading.clearAnimation();
                                        loading.setAlpha(0);
                                        // optString gives an empty string for a missing field, so
                                        // absent fields replace the cached values with empty text.
                                        global_one.getInstance().firstName = response.getJSONObject("data").optString("firstName");
                                        global_one.getInstance().lastName = response.getJSONObject("data").optString("lastName");
                                        global_one.getInstance().user_image_url = response.getJSONObject("data").optString("displayPicture");
                                        global_one.getInstance().work = response.getJSONObject("data").optString("work");
                                        global_one.getInstance().education = response.getJSONObject("data").optString("education");
                                        global_one.getInstance().about_me = response.getJSONObject("data").optString("aboutMe");
                                        global_one.getInstance().city = response.getJSONObject("data").optString("city");
                                        global_one.getInstance().country = response.getJSONObject("data").optString("country");
                                        // Saves the whole cached profile, not just the new
                                        // picture. commit writes it synchronously before the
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
                                        global_one.getInstance().updatingMyBasicInfoEveryWhere(global_one.getInstance().firstName, global_one.getInstance().lastName, global_one.getInstance().user_image_url);

                                        // Leaves the screen only if the fragment is still
                                        // attached. The toast below uses bigActivity and shows in
                                        // either case.
                                        if (getActivity() != null) {
                                            global_one.getInstance().bigActivity.onBackPressed();
                                        }
                                        Toast.makeText(global_one.getInstance().bigActivity, "Display Picture Updated :)", Toast.LENGTH_SHORT).show();
                                    } else {
                                        done.setClickable(true);
                                        done.setEnabled(true);
                                        done.setAlpha(1f);
                                        main_img.setClickable(true);
                                        main_img.setEnabled(true);
                                        loading.clearAnimation();
                                        loading.setAlpha(0);
                                        Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                    done.setClickable(true);
                                    done.setEnabled(true);
                                    done.setAlpha(1f);
                                    main_img.setClickable(true);
                                    main_img.setEnabled(true);
                                    loading.clearAnimation();
                                    loading.setAlpha(0);
                                    Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        // Volley failures, including a timeout after the retry, turn the controls
                        // back on and show serverError.
                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                done.setClickable(true);
                                done.setEnabled(true);
                                done.setAlpha(1f);
                                main_img.setClickable(true);
                                main_img.setEnabled(true);
                                loading.clearAnimation();
                                loading.setAlpha(0);
                                Toast.makeText(global_one.getInstance().bigActivity, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                            }
                        };
                        JSONObject requestParams = new JSONObject();
                        try {
                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("userId", global_one.getInstance().user_id);
                            // The crop is square, so scaling to 1000x1000 changes only its size.
                            // Filtering is off, so the scaling copies nearest pixels.
                            result = Bitmap.createScaledBitmap(result, 1000, 1000, false);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // JPEG at quality 50 keeps the Base64 payload small.
                            result.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            String imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                            // Every + in the Base64 text is sent as the three characters %2B, so
                            // whatever reads encodedImage receives that sequence in place of +.
                            imageEncoded = imageEncoded.replace("+", "%2B");
                            requestParams.put("encodedImage", imageEncoded);
                            requestParams.put("targetAction", "updateProfile");
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                        // Allows 60 s per attempt with one retry. Volley's DefaultRetryPolicy
                        // grows the timeout by the multiplier on each retry, so the retry waits up
                        // to 120 s.
                        int socketTimeout = (int) TimeUnit.SECONDS.toMillis(60);
                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
                        jsonObjReq.setRetryPolicy(policy);
                        // Queued under a tag on the shared AppController queue; the replies come
                        // back to the listeners above.
                        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_add_post");
                    }


                }
            }
        });


        return root;
    }

    /**
     * Clamps the origin into the bitmap and the side to what fits to its right and below it, so
     * the rectangle given to createBitmap stays inside the source. For example, a 1000x800 source
     * with x 900, y 100 and length 300 yields a 100x100 crop at (900, 100).
     */
    private static Bitmap cropInside(Bitmap src, int x, int y, int length) {
        x = Math.max(0, Math.min(x, src.getWidth() - 1));
        y = Math.max(0, Math.min(y, src.getHeight() - 1));
        length = Math.max(1, Math.min(length, Math.min(src.getWidth() - x, src.getHeight() - y)));
        return Bitmap.createBitmap(src, x, y, length, length);
    }

    /**
     * Only forwards to the base Fragment; nothing here reacts to visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }
}

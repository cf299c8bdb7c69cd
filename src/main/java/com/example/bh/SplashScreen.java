/*
 * Launch screen that decides whether a stored session can skip sign-in. onCreate clears the app's
 * notifications and three stored push-notification texts, resets several fields on the global_one
 * instance, and records display metrics. After an 1800 ms delay it reads the stored session id.
 * With no usable id it opens MainActivity. Otherwise it POSTs an isSessionValid check; on success
 * it copies the profile and page fields from SharedPreferences into global_one and calls
 * getting_all_initial_data, which loads the feed and opens the next screen. The try_again image
 * and status_text switch between a loading state and a retry state, and tapping either repeats the
 * check through refresh_button_func.
 */
package com.example.bh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {
    
    /**
     * Serves as both the spinner and the retry button. Each request start makes it unclickable and
     * rotates it, and each failure path clears the animation and makes it clickable again.
     */
    ImageView try_again = null;
    /**
     * Starts hidden and is shown only once a session check begins, either from the delayed
     * runnable or from refresh_button_func.
     */
    LinearLayout whats_going_on = null;
    /**
     * A listener whose callbacks are all empty. It is attached to the rotation animation and
     * reacts to nothing.
     */
    Animation.AnimationListener listener1 = null;
    Animation rotation = null;
    /**
     * Shows "Loading..." while a request runs and a retry prompt after a failure. It is also a
     * second tap target for retrying, and its clickability always changes together with
     * try_again's.
     */
    TextView status_text = null;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Static, so every instance of this activity shares it. onCreate and refresh_button_func both
     * reassign it, and the response handlers read it later when they copy stored profile values.
     */
    static SharedPreferences sharedpreferences;
    /**
     * The delay in milliseconds before the stored session is examined: 1800 ms, which is 1.8 s.
     */
    private static int SPLASH_TIME_OUT = 1800;
    /**
     * Created during field initialisation on the main thread, so it posts to the main looper and
     * the delayed runnable can touch views directly.
     */
    private final Handler splashHandler = new Handler();
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app is currently showing.
        mNotificationManager.cancelAll();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Overwrites the three stored notification texts with empty strings. commit writes
        // synchronously on the calling thread, so the values are on disk before the screen goes
        // on.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("latestPushNotification", "");
        editor.putString("secondLatestPushNotification", "");
        editor.putString("thirdLatestPushNotification", "");
        editor.commit();
        // Nulls three fields of the global instance so that each launch starts without them.
        global_one.getInstance().b = null;
        global_one.getInstance().bForAll = null;
        global_one.getInstance().bForGCM = null;
        listener1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        };
        // Null guard, because the list may not have been created yet on a first launch.
        if (global_one.getInstance().rowItems != null) {
            global_one.getInstance().rowItems.clear();
        }
        // This one Animation object is reused by every loading state, and clearAnimation undoes it
        // on each failure path.
        rotation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotation);
        rotation.setAnimationListener(listener1);
        whats_going_on = (LinearLayout) findViewById(R.id.whats_going_on);
        whats_going_on.setVisibility(View.GONE);
        status_text = (TextView) findViewById(R.id.status_text);
        status_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tManager!=null) {
            // The id is stored only when the telephony service exists. Otherwise any earlier value
            // stays in place.
            global_one.getInstance().deviceId = tManager.getDeviceId();
        }
        // Density and scaled density are copied into the global instance so that later code can
        // convert between dp, sp and pixels.
        global_one.getInstance().device_density = getResources().getDisplayMetrics().density;
        global_one.getInstance().device_scaled_density = getResources().getDisplayMetrics().scaledDensity;
        global_one.getInstance().height = getResources().getDisplayMetrics().widthPixels;


        ImageView red_text = (ImageView) findViewById(R.id.red_text);
        // The logo starts invisible and fades to full opacity over 1000 ms. It is sized as a
        // square whose side is the screen width, so a 1080 px wide screen gives a 1080 x 1080
        // image.
        red_text.setAlpha(0.0f);
        red_text.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        red_text.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        red_text.animate().setDuration(1000).alpha(1);
        try_again = (ImageView) findViewById(R.id.try_again);
        // Both click listeners are attached only when the try_again view is present in the layout.
        if (try_again != null) {
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh_button_func();
                }
            });
            status_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh_button_func();
                }
            });
        }
        // Runs once, SPLASH_TIME_OUT ms after onCreate, unless onDestroy removes it first.
        splashHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The same stored session id is copied into the global instance for the request
                // body and also kept in aop for the local check.
                global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
                String aop = sharedpreferences.getString("sessionId", "");
                if (global_one.getInstance()!=null) {
                    if (global_one.getInstance().email!= null) {
                        // The stored email replaces the global value only when that value is
                        // already non-null.
                        global_one.getInstance().email = sharedpreferences.getString("email", "");
                    }
                }
                // Three stored values mean that there is no session: "", "nothing" and "0". For
                // example, a stored "0" goes straight to MainActivity without any network call,
                // while "abc123" starts the server check.
                if (!aop.equals("") && !aop.equals("nothing") && !aop.equals("0")) {
                    // Switches to the loading state so that a tap cannot start a second request
                    // while this one is in flight.
                    whats_going_on.setVisibility(View.VISIBLE);
                    try_again.setClickable(false);
                    try_again.startAnimation(rotation);
                    status_text.setText("Loading...");
                    status_text.setClickable(false);
                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String responseSuccess;
                            try {
                                // getString throws JSONException when "success" is absent, which
                                // sends control to the catch block and the retry state.
                                responseSuccess = response.getString("success");
                                boolean data;
                                // optBoolean returns false when "data" is missing or not a
                                // boolean, so such a reply is treated as an invalid session and
                                // leads to MainActivity.
                                data = response.optBoolean("data");
                                if (data) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    // regId is restored only on this path. refresh_button_func
                                    // does not reload it.
                                    global_one.getInstance().regId = sharedpreferences.getString("regId", "");
                                    global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
                                    global_one.getInstance().user_id = sharedpreferences.getString("userId", "");
                                    // facebookId falls back to "0" when absent, while the other
                                    // fields fall back to an empty string.
                                    global_one.getInstance().user_facebook_id = sharedpreferences.getString("facebookId", "0");
                                    // The profile to show starts as the signed-in user's own id.
                                    global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                                    global_one.getInstance().firstName = sharedpreferences.getString("firstName", "");
                                    global_one.getInstance().lastName = sharedpreferences.getString("lastName", "");
                                    global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
                                    global_one.getInstance().gender = sharedpreferences.getString("gender", "");
                                    global_one.getInstance().city = sharedpreferences.getString("city", "");
                                    global_one.getInstance().country = sharedpreferences.getString("country", "");
                                    global_one.getInstance().work = sharedpreferences.getString("work", "");
                                    global_one.getInstance().education = sharedpreferences.getString("education", "");
                                    global_one.getInstance().about_me = sharedpreferences.getString("aboutMe", "");
                                    global_one.getInstance().email = sharedpreferences.getString("email", "");
                                    global_one.getInstance().page_id = sharedpreferences.getString("pageId", "");
                                    global_one.getInstance().page_id_for_celeb = sharedpreferences.getString("pageId", "");
                                    global_one.getInstance().page_name = sharedpreferences.getString("pageName", "");
                                    global_one.getInstance().page_dp_url = sharedpreferences.getString("pageDp", "");
                                    global_one.getInstance().page_cover_url = sharedpreferences.getString("pageCover", "");
                                    global_one.getInstance().page_email = sharedpreferences.getString("pageEmail", "");
                                    global_one.getInstance().page_city = sharedpreferences.getString("pageCity", "");
                                    global_one.getInstance().page_country = sharedpreferences.getString("pageCountry", "");
                                    global_one.getInstance().page_address = sharedpreferences.getString("pageAddress", "");
                                    global_one.getInstance().page_website = sharedpreferences.getString("pageWebsite", "");
                                    global_one.getInstance().page_about_me = sharedpreferences.getString("pageAboutMe", "");
                                    global_one.getInstance().page_category = sharedpreferences.getString("pageCategory", "");
                                    global_one.getInstance().page_fb_link = sharedpreferences.getString("pageFbLink", "");
                                    global_one.getInstance().page_category = sharedpreferences.getString("pageCategory", "");
                                    // The global fields are filled before the feed request,
                                    // because that request sends global_one.session_id.
                                    getting_all_initial_data();
                                } else if (!data) {
                                    // An invalid session leads to MainActivity. finish removes the
                                    // splash so that Back does not return to it.
                                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    try_again.setClickable(true);
                                    try_again.clearAnimation();
                                    status_text.setText("Try again Please...");
                                    status_text.setClickable(true);
                                    Toast.makeText(getApplicationContext(),global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Reached when "success" is missing or is not a string. The
                                // controls return to the retry state and the generic error toast
                                // is shown.
                                e.printStackTrace();
                                try_again.setClickable(true);
                                try_again.clearAnimation();
                                status_text.setText("Try again Please...");
                                status_text.setClickable(true);
                                Toast.makeText(getApplicationContext(),global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            try_again.setClickable(true);
                            try_again.clearAnimation();
                            status_text.setText("Try again Please...");
                            status_text.setClickable(true);
                            Toast.makeText(getApplicationContext(),global_one.getInstance().internetError,Toast.LENGTH_SHORT).show();
                        }
                    };
                    // The body names the server action and carries the session id. put with a
                    // string key and a string value never throws in practice, so the catch is only
                    // there to satisfy the checked exception.
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction","isSessionValid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest request;
                    request = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, requestParams, listener, errorListener);
                    // Volley's DefaultRetryPolicy takes a timeout, a retry count and a backoff
                    // multiplier. Here that is a 60000 ms timeout, one retry, and a multiplier of
                    // 1, which doubles the timeout: the retry waits up to 60000 + 60000 x 1 =
                    // 120000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
                    // This tag string is shared with the notification-count request in
                    // getting_all_initial_data.
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                } else {
                    // Used when no session is stored. The app moves to MainActivity immediately.
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }
    @Override
    protected void onDestroy() {
        // Removes the delayed runnable if the activity closes within 1800 ms, so run never starts
        // another screen from a destroyed activity. Requests already queued in Volley are not
        // cancelled here.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Handler for the retry taps. It repeats the session check with fresh values from storage.
     * Unlike the delayed runnable, it sends the request even when the stored id is "", "nothing"
     * or "0", and it leaves the server to reject such ids.
     */
    void refresh_button_func() {
        whats_going_on.setVisibility(View.VISIBLE);
        try_again.setClickable(false);
        try_again.startAnimation(rotation);
        status_text.setText("Loading...");
        status_text.setClickable(false);
        // Reloads the static preferences reference before the session id is read, so a value saved
        // after onCreate is used.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
        String an = sharedpreferences.getString("sessionId","");
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String responseSuccess;
                try {
                    responseSuccess = response.getString("success");
                    boolean data;
                    // As in the first check, a missing or non-boolean "data" counts as false and
                    // leads to MainActivity.
                    data = response.optBoolean("data");
                    if (data) {
                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                        // Copies the same profile and page keys as the first check, except regId,
                        // before the feed request is started.
                        global_one.getInstance().session_id = sharedpreferences.getString("sessionId","");
                        global_one.getInstance().user_id = sharedpreferences.getString("userId","");
                        global_one.getInstance().user_facebook_id = sharedpreferences.getString("facebookId", "0");
                        global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                        global_one.getInstance().firstName = sharedpreferences.getString("firstName", "");
                        global_one.getInstance().lastName = sharedpreferences.getString("lastName","");
                        global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
                        global_one.getInstance().gender = sharedpreferences.getString("gender", "");
                        global_one.getInstance().city = sharedpreferences.getString("city", "");
                        global_one.getInstance().country = sharedpreferences.getString("country", "");
                        global_one.getInstance().work = sharedpreferences.getString("work", "");
                        global_one.getInstance().education = sharedpreferences.getString("education", "");
                        global_one.getInstance().about_me = sharedpreferences.getString("aboutMe", "");
                        global_one.getInstance().email = sharedpreferences.getString("email", "");
                        global_one.getInstance().page_id = sharedpreferences.getString("pageId", "");
                        global_one.getInstance().page_id_for_celeb = sharedpreferences.getString("pageId","");
                        global_one.getInstance().page_name = sharedpreferences.getString("pageName", "");
                        global_one.getInstance().page_dp_url = sharedpreferences.getString("pageDp", "");
                        global_one.getInstance().page_cover_url = sharedpreferences.getString("pageCover", "");
                        global_one.getInstance().page_email = sharedpreferences.getString("pageEmail", "");
                        global_one.getInstance().page_city = sharedpreferences.getString("pageCity", "");
                        global_one.getInstance().page_country = sharedpreferences.getString("pageCountry", "");
                        global_one.getInstance().page_address = sharedpreferences.getString("pageAddress", "");
                        global_one.getInstance().page_website = sharedpreferences.getString("pageWebsite", "");
                        global_one.getInstance().page_about_me = sharedpreferences.getString("pageAboutMe", "");
                        global_one.getInstance().page_category = sharedpreferences.getString("pageCategory", "");
                        global_one.getInstance().page_fb_link = sharedpreferences.getString("pageFbLink", "");
                        global_one.getInstance().page_category = sharedpreferences.getString("pageCategory", "");
                        getting_all_initial_data();
                    } else if (!data) {
                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        try_again.setClickable(true);
                        try_again.clearAnimation();
                        status_text.setText("Try again please...");
                        status_text.setClickable(true);
                        Toast.makeText(getApplicationContext(),global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply without a "success" string lands here. The controls return to the
                    // retry state.
                    e.printStackTrace();
                    try_again.setClickable(true);
                    try_again.clearAnimation();
                    status_text.setText("Try again please...");
                    status_text.setClickable(true);
                    Toast.makeText(getApplicationContext(),global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try_again.setClickable(true);
                try_again.clearAnimation();
            status_text.setText("Try again please...");
                status_text.setClickable(true);
                Toast.makeText(getApplicationContext(),global_one.getInstance().internetError,Toast.LENGTH_SHORT).show();
            }
        };
        // The request body is the same as in the first check, so the server cannot tell a retry
        // from a launch.
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("sessionId", global_one.getInstance().session_id);
            requestParams.put("targetAction", "isSessionValid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request;
        request = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, requestParams, listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
    }
    /**
     * Requests the first 20 feed items. On success it stores the response globally, starts the
     * next screen, finishes, and only then asks for the notification count. The later failure
     * handlers still set the retry controls of this finished screen.
     */
    void getting_all_initial_data() {
        // This local listener1 hides the field of the same name inside this method. It handles the
        // feed response, not the animation.
        Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject feed;
                try {
                    String responseSuccess;
                    // A missing "success" key throws here and jumps to the outer catch at the end
                    // of this handler.
                    responseSuccess = response.getString("success");

                    // Any value other than "yes" ends the handler here. It does not navigate and
                    // restores the retry controls.
                    if (!responseSuccess.equals("yes")) {
                        try_again.clearAnimation();
                        try_again.setClickable(true);
                        status_text.setText("Try again Please...");
                        status_text.setClickable(true);
                        Toast.makeText(getApplicationContext(),global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server time from the feed reply overwrites any time saved earlier.
                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                    String kl = response.toString();
                    feed = new JSONObject();
                    feed = response;
                    // The whole feed reply is stored on the global instance before the next screen
                    // starts, so that screen can read it at once.
                    global_one.getInstance().feed = feed;
                    Intent intent = new Intent(getApplicationContext(), BigActivity.class);
                    // This local variable hides the static field. It opens the same "MyPrefs" file
                    // that MyPREFERENCES names.
                    SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    String photoTutorialSeen = sharedpreferences.getString("photoTutorialSeen", "0");
                    // A missing photoTutorialSeen key defaults to "0", so a fresh install opens
                    // BigActivityForTutorial instead of BigActivity.
                    if (photoTutorialSeen.equals("0")) {
                        intent = new Intent(getApplicationContext(), BigActivityForTutorial.class);
                    }
                    startActivity(intent);
                    // The splash closes before the notification-count request below is even built,
                    // so that request's callbacks run after this activity has finished.
                    finish();

                    // Handles the notification-count reply, which updates the global count, the
                    // list of new ids and the alert badge.
                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            int len;
                            try {
                                if (response.getString("success").equals("yes")) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    // optString returns "" when "count" is missing, and the parse
                                    // below then throws.
                                    String number = response.getJSONObject("data").optString("count");
                                    // Integer.parseInt throws NumberFormatException for an empty
                                    // or non-numeric count. The handler below catches that
                                    // exception together with JSONException.
                                    global_one.getInstance().notifications_count = Integer.parseInt(number);
                                    // The id list is emptied before it is refilled. If the "ids"
                                    // array is missing, getJSONArray throws after this point,
                                    // leaving the count updated and the list empty.
                                    global_one.getInstance().new_notifications_ids.clear();
                                    len = response.getJSONObject("data").getJSONArray("ids").length();
                                    for (int i = 0; i < len; i++) {
                                        global_one.getInstance().new_notifications_ids.add(response.getJSONObject("data").getJSONArray("ids").optString(i));
                                    }
                                    // The badge is changed only when the global badge view exists.
                                    // A count of "0" hides it, and any other count shows it.
                                    if (number.equals("0") && global_one.getInstance().alerts_ka_number != null) {
                                        global_one.getInstance().alerts_ka_number.setAlpha(0.0f);
                                    } else if (global_one.getInstance().alerts_ka_number != null) {
                                        global_one.getInstance().alerts_ka_number.setAlpha(1.0f);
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
                                    }
                                } else {
                                    // This branch sets the retry controls on SplashScreen even
                                    // though it has already finished above.
                                    try_again.clearAnimation();
                                    try_again.setClickable(true);
                                    status_text.setText("Try again Please...");
                                    status_text.setClickable(true);
                                    Toast.makeText(getApplicationContext(),global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException | NumberFormatException e) {
                                // Catches both a malformed reply and a count that is not a number.
                                // The retry controls of the finished splash are reset, and a plain
                                // "Catch error" toast is shown.
                                e.printStackTrace();
                                try_again.setClickable(true);
                                try_again.clearAnimation();
                                status_text.setText("Try again Please...");
                                status_text.setClickable(true);
                                Toast.makeText(getApplicationContext(),"Catch error",Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            try_again.setClickable(true);
                            try_again.clearAnimation();
                            status_text.setText("Try again Please...");
                            status_text.setClickable(true);
                            Toast.makeText(getApplicationContext(),global_one.getInstance().internetError,Toast.LENGTH_SHORT).show();
                        }
                    };
                    // Asks for the notification count under the same session id that the feed
                    // request used.
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "getNotificationsCount");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest request;
                    request = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, requestParams, listener, errorListener);
                    // Uses the same policy as the other requests: a 60000 ms first timeout, then
                    // one retry lasting up to 120000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                } catch (JSONException e) {
                    // Reached when the feed reply has no "success" string. Navigation does not
                    // happen, so the splash stays open with its retry controls.
                    try_again.clearAnimation();
                    try_again.setClickable(true);
                    status_text.setText("Try again Please...");
                    status_text.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"catch error",Toast.LENGTH_SHORT).show();
                }
                // Logs the raw reply after both the success path and the catch path. The early
                // return for a non-"yes" reply skips this line.
                Log.d("request data", "qazzaq" + response.toString());

            }
        };
        Response.ErrorListener errorListener1 = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try_again.setClickable(true);
                try_again.clearAnimation();
                status_text.setText("Try again Please...");
                status_text.setClickable(true);
                Toast.makeText(getApplicationContext(),global_one.getInstance().internetError,Toast.LENGTH_SHORT).show();
            }
        };
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("sessionId", global_one.getInstance().session_id);
            requestParams.put("targetAction", "getFeed");
            // The feed size is sent as the string "20", not as a JSON number.
            requestParams.put("count", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request1;
        request1 = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener1, errorListener1);
        request1.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
        // The feed request uses its own tag, which differs from the one shared by the session
        // check and the count request.
        AppController.getInstance().addToRequestQueue(request1, "json_obj_req_login");
    }
}

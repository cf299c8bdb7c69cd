/*
 * Runs the login screen as a support Fragment: it inflates the layout, wires four buttons and, for
 * the login button, chains three POST requests to the same server address through the shared
 * AppController queue. The first login click only reveals the username and password fields. Later
 * clicks check both fields, then send the login request, the feed request and the notification
 * count request, each started only from the success branch of the one before. Results and the
 * shared progress dialog live in the global_one singleton, where other screens read them. On feed
 * success the code opens BigActivity.
 */
package com.example.bh;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import org.json.JSONException;
import org.json.JSONObject;

public class login extends Fragment {
    /**
     * These button references are assigned from the inflated layout in onCreateView and stay null
     * until that method has run.
     */
    Button login_button;
    Button signup_button;
    Button fb_button;
    Button twitter_button;
    VideoView videoView;

    /**
     * Static, so one value is shared by every instance of this fragment class rather than held per
     * fragment.
     */
    static signup fragment;



    /**
     * Builds a new view tree on every call, and each listener captures that root, so field lookups
     * inside the listeners always hit the views of this inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root =  inflater.inflate(R.layout.login, container, false);

        signup_button = (Button)root.findViewById(R.id.sign_up);

        RelativeLayout layout = (RelativeLayout)root.findViewById(R.id.red_container);


        Animator.AnimatorListener mListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        };

        View.OnClickListener mListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).adapter_func1();
            }
        };

        signup_button.setOnClickListener(mListener1);




        fb_button = root.findViewById(R.id.sign_up_for_facebook);

        View.OnClickListener fb_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both social buttons only show this toast and send no request.
                Toast.makeText(getActivity(),"Coming Soon...",Toast.LENGTH_SHORT).show();
            }
        };

        fb_button.setOnClickListener(fb_button_listener);

        twitter_button = root.findViewById(R.id.sign_up_for_twitter);

        View.OnClickListener twitter_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"Coming Soon...",Toast.LENGTH_SHORT).show();
            }
        };

        twitter_button.setOnClickListener(twitter_button_listener);

        login_button = root.findViewById(R.id.login);

        View.OnClickListener login_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are looked up on each click from the captured root, so they match the
                // current layout.
                final EditText user = (EditText)root.findViewById(R.id.login_username);
                final EditText pass = (EditText)root.findViewById(R.id.login_password);
                Button sign_up = (Button)root.findViewById(R.id.sign_up);
                // Alpha 0 only hides the social buttons; they still take clicks, which still show
                // the toast.
                root.findViewById(R.id.sign_up_for_facebook).setAlpha(0f);
                root.findViewById(R.id.sign_up_for_twitter).setAlpha(0f);


                // First click: the username field starts invisible, so this branch just shows both
                // fields and hides sign-up, and no request is sent until the next click.
                if(user.getVisibility()== View.INVISIBLE){
                    user.setVisibility(View.VISIBLE);
                    pass.setVisibility(View.VISIBLE);
                    sign_up.setVisibility(View.INVISIBLE);


                }else if((user.length()==0||pass.length()==0)||(user.length()<4||pass.length()<4)){
                    // Reached when either field has fewer than 4 characters (the zero test is
                    // covered by the less-than-4 test); for example "abc" and "secret" give 3 < 4,
                    // so only this toast shows.
                    Toast.makeText(getActivity(), "Please input Username/Password", Toast.LENGTH_SHORT).show();
                }
                else if((user.length()>=4 && pass.length()>=4)){


                    // A new dialog replaces the one in the singleton on each attempt, and every
                    // failure path below dismisses that same stored dialog.
                    global_one.getInstance().pDialog = new ProgressDialog(getActivity() );
                    global_one.getInstance().pDialog.setMessage("Loading...");
                    global_one.getInstance().pDialog.show();



                    // On login, load the feed, then the notification count
                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            response.toString();
                            try {
                                // getString throws JSONException when "success" is missing, which
                                // lands in the catch below and dismisses the dialog.
                                String success = response.getString("success");
                                if(success.equals("yes")){

                                    // The time is stored now and overwritten again by the feed
                                    // reply.
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    // The fields are cleared here, before the feed request, so
                                    // later code reading them gets empty text.
                                    user.setText("");
                                    pass.setText("");


                                    // getJSONObject("data") throws if "data" is absent, but
                                    // optString returns "" for any missing key inside it, so
                                    // absent profile values become empty strings.
                                    global_one.getInstance().session_id = response.getJSONObject("data").optString("sessionId");
                                    global_one.getInstance().user_id = response.getJSONObject("data").optString("userId");
                                    // The profile id starts as the logged-in user's own id.
                                    global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                                    global_one.getInstance().firstName = response.getJSONObject("data").optString("firstName");
                                    global_one.getInstance().lastName = response.getJSONObject("data").optString("lastName");
                                    global_one.getInstance().user_image_url = response.getJSONObject("data").optString("displayPicture");
                                    global_one.getInstance().gender = response.getJSONObject("data").optString("gender");


                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                                        @Override
                                        public void onResponse(JSONObject response) {
                                            try {
                                                String success = response.getString("success");
                                                if(success.equals("yes")){

                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                        response.toString();
                                                    JSONObject obj = new JSONObject();
                                                    // The whole feed reply, not just its data, is stored
                                                    // for the next activity to read.
                                                    global_one.getInstance().feed = response;
                                                    // BigActivity starts and the dialog closes before
                                                    // the notification count request is even queued, so
                                                    // the count arrives while the next screen is already
                                                    // showing.
                                                    Intent go_to_mainPage_now = new Intent(getActivity(),BigActivity.class);
                                                    startActivity(go_to_mainPage_now);
                                                    global_one.getInstance().pDialog.dismiss();


                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

                                                        @Override
                                                        public void onResponse(JSONObject response) {

                                                            try {
                                                                String success = response.getString("success");

                                                                if(success.equals("yes")){

                                                                    String number = response.getJSONObject("data").optString("count");
                                                                    // parseInt needs "count" to be a plain decimal
                                                                    // integer string; an empty or non-numeric value
                                                                    // raises NumberFormatException, which the
                                                                    // JSONException catch does not handle.
                                                                    global_one.getInstance().notifications_count = Integer.parseInt(number);
                                                                    // Clearing first makes the list hold only this
                                                                    // reply's ids instead of adding to earlier ones.
                                                                    global_one.getInstance().new_notifications_ids.clear();
                                                                    int length = response.getJSONObject("data").getJSONArray("ids").length();
                                                                    for(int i=0;i<length;i++){
                                                                        global_one.getInstance().new_notifications_ids.add(response.getJSONObject("data").getJSONArray("ids").optString(i));
                                                                    }

                                                                    // Badge choice is by string: "0" hides the badge,
                                                                    // while "1" to "10" each pick their matching
                                                                    // drawable and show the badge.
                                                                    if(number.equals("0")){
                                                                        global_one.getInstance().alerts_ka_number.setAlpha(0f);
                                                                    }else{
                                                                        global_one.getInstance().alerts_ka_number.setAlpha(1f);
                                                                        if(number.equals("1")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num1);
                                                                        }else if(number.equals("2")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num2);
                                                                        }else if(number.equals("3")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num3);
                                                                        }else if(number.equals("4")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num4);
                                                                        }else if(number.equals("5")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
                                                                        }else if(number.equals("6")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num6);
                                                                        }else if(number.equals("7")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num7);
                                                                        }else if(number.equals("8")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num8);
                                                                        }else if(number.equals("9")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num9);
                                                                        }else if(number.equals("10")){
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10);
                                                                        }else{
                                                                            // Any other string falls here, so "11" or "25" both
                                                                            // show the same 10-plus image.
                                                                            global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10plus);
                                                                        }
                                                                    }

                                                                }
                                                                else{
                                                                    Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getActivity(), "Catch error",Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };

                                                    // A network or timeout failure on the count request.
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();


                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        // Uses the session id saved from the login reply.
                                                        requestParams.put("sessionId",global_one.getInstance().session_id);
                                                        requestParams.put("targetAction","getNotificationsCount");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                                            global_one.getInstance().mainLink,requestParams, listener, errorListener);
                                                    int socketTimeout = 60000;
                                                    // Initial timeout 60000 ms with one retry; Volley
                                                    // grows the timeout on retry by the multiplier,
                                                    // 60000 + 60000 × 1.0 = 120000 ms, so a request can
                                                    // take two attempts.
                                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                                                    jsonObjReq.setRetryPolicy(policy);
                                                    // The tag is handed to AppController with the
                                                    // request, and each of the three requests here has
                                                    // its own tag.
                                                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");


                                                }
                                                else{
                                                    // Feed reply without "yes": the dialog closes and
                                                    // the "error" text is shown; getString throws if
                                                    // "error" is missing, which goes to the catch below.
                                                    global_one.getInstance().pDialog.dismiss();
                                                    String error = response.getString("error");
                                                    Toast.makeText(getActivity(), "Invalid Username/Password"+error+user.getText()+"*"+pass.getText(), Toast.LENGTH_SHORT).show();
                                                    return;}
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // The catch also closes the dialog, so a malformed
                                                // feed reply does not leave it spinning.
                                                global_one.getInstance().pDialog.dismiss();
                                                Toast.makeText(getActivity(), "catch error",Toast.LENGTH_SHORT).show();
                                            }


                                            // Runs after the try block, including after the catch,
                                            // but the return in the failure branch skips it.
                                            Log.d("request data", "qazzaq" + response.toString());
                                        }
                                    };

                                    // Network failure on the feed request closes the dialog and
                                    // shows the stored server error text.
                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            String AAA = error.toString();
                                            global_one.getInstance().pDialog.dismiss();
                                            Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

                                        }
                                    };
                                    JSONObject requestParams = new JSONObject();
                                    try {
                                        requestParams.put("sessionId",global_one.getInstance().session_id);
                                        requestParams.put("targetAction","getFeed");
                                        // The item count goes as the string "14", not as a JSON
                                        // number.
                                        requestParams.put("count","14");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                            global_one.getInstance().mainLink,requestParams, listener, errorListener);
                                    int socketTimeout = 60000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                                    jsonObjReq.setRetryPolicy(policy);
                                    // Queued from inside the login callback, so the feed request
                                    // goes out only after login succeeds.
                                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_login");

                                }
                                else{
                                    // A login reply whose "success" is not "yes" ends the chain
                                    // here.
                                    global_one.getInstance().pDialog.dismiss();
                                    Toast.makeText(getActivity(), "Invalid Username/Password", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A login reply that is missing "success" or "data" ends here,
                                // shown as the stored internet error text.
                                global_one.getInstance().pDialog.dismiss();
                                Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }

                            Log.d("request data", "qazzaq");
                        }
                    };

                    // Network failure on the login request, handled the same way as for the feed
                    // request.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String AAA = error.toString();
                            global_one.getInstance().pDialog.dismiss();
                            Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

                        }
                    };
                    JSONObject requestParams = new JSONObject();
                    try {
                        // The username field is sent under the "emailId" key.
                        requestParams.put("emailId",user.getText().toString());
                        requestParams.put("password",pass.getText().toString());
                        requestParams.put("targetAction","login");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // JsonObjectRequest sends requestParams as the JSON body and parses the reply
                    // as a JSONObject for the listener.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            global_one.getInstance().mainLink,requestParams, listener, errorListener);
                    int socketTimeout = 60000;
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                    jsonObjReq.setRetryPolicy(policy);
                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_add_post");

                }
            }
        };

        // Nothing is sent when the listener is set; the request chain starts only from a click.
        login_button.setOnClickListener(login_button_listener);

        return root;
    }
    /**
     * Only passes the result to the Fragment base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        super.onActivityResult(requestCode, resultCode, intent);
    }



}

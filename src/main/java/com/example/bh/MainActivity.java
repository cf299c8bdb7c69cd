/*
 * Drives the login screen. It fades in the logo images and controls, stores screen metrics in the
 * shared global_one singleton, and routes taps to the sign-up, workflow and password-reset
 * fragments or the signupWithFacebook activity. Login is a chain of Volley POSTs to global_one's
 * mainLink. The login call fills global_one and SplashScreen's preferences, then queues a page
 * lookup (unless pageId is "0") and a feed request. A successful feed opens BigActivity or its
 * tutorial variant and queues a notification-count request. Login also starts getRegId, which
 * registers with GCM off the main thread and posts the id to the server.
 */
package com.example.bh;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only view references, the GCM client and the registration id itself; session, profile and
 * screen data live in global_one, and fragments shown in container2 are kept in the static fields
 * below.
 */
public class MainActivity extends FragmentActivity {

	ImageView animatedImage1;
	ImageView animatedImage2;
	/**
	 * Set by the login success handler, and created again in getRegId if it is still null, so
	 * getRegId also works when called on its own.
	 */
	GoogleCloudMessaging gcm;
	/**
	 * Sender id handed to gcm.register in getRegId.
	 */
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Stays empty until registration in getRegId succeeds; it is then also copied into
	 * global_one.regId.
	 */
	String regid="";
	
	ImageView animatedImage3;
	ImageView animatedImage4;
	TextView twitter_button;
	Button fb_button;
	VideoView videoView;
	Button login_button;
	MyPageAdapter pageAdapter;
	TextView signup_button;
	TextView forgot;
	
	/**
	 * Static, so the fragment most recently created by each listener or adapter_func method can be
	 * reached through the class without an activity instance; each tap overwrites the reference
	 * with a new fragment.
	 */
	static signup fragment_sign_up;
	static signupSecondPage fragment_sign_up_second_page;
	static signupThirdPage fragment_sign_up_third_page;
	static fragment_crop_image frag_crop_image;
	static fragment_forgot_password fragment_forgot_password;
	static fragment_workflow fragment_workflow1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);



		// Resets shared flags and empties the cached row list, so values from an earlier pass
		// through the app do not carry into this screen; rowItems may still be null, hence the
		// check.
		global_one.getInstance().login_only=false;
		global_one.getInstance().in_sign_up_second_page=false;
		if(global_one.getInstance().rowItems!=null){
			global_one.getInstance().rowItems.clear();
		}
		
		signup_button=(TextView) findViewById(R.id.new_user);
		fb_button=(Button) findViewById(R.id.sign_up_for_facebook);
		twitter_button=(TextView) findViewById(R.id.sign_up_for_twitter);
		login_button=(Button) findViewById(R.id.login);
		forgot=(TextView) findViewById(R.id.textView2);

		// The regular font goes to the two input fields, and the bold font further down goes to
		// the tappable labels and the login button.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		EditText pass=(EditText) findViewById(R.id.login_password);
		pass.setTypeface(typeFace);
		EditText username=(EditText) findViewById(R.id.login_username);
		username.setTypeface(typeFace);
		// Prefills the username with the last known email only when that email has non-blank text,
		// then moves the cursor to its end; for example, a 12-character email puts the cursor at
		// position 12.
		if(global_one.getInstance().email!=null&&global_one.getInstance().email.trim().length()>0){
		((EditText) findViewById(R.id.login_username)).setText(global_one.getInstance().email);
		((EditText) findViewById(R.id.login_username)).setSelection(((EditText) findViewById(R.id.login_username)).getText().toString().length());
		}
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		forgot.setTypeface(typeFace);
		login_button.setTypeface(typeFace);
		twitter_button.setTypeface(typeFace);
		signup_button.setTypeface(typeFace);

		animatedImage1 = (ImageView)findViewById(R.id.b1);
		animatedImage2 = (ImageView)findViewById(R.id.b2);
		animatedImage3 = (ImageView)findViewById(R.id.b3);
		animatedImage4 = (ImageView)findViewById(R.id.b4);


		// Each view's alpha is animated to 0.8 or 0.9 after its own start delay, so the images and
		// controls appear in sequence between about 200 ms and 2200 ms after creation;
		// animatedImage3 receives two animate() calls, with delays of 200 and 1500 ms.
		animatedImage3.animate()
		.setStartDelay(200)
		.setDuration(300)
		.alpha(0.8f);

		animatedImage1.animate()
		.setStartDelay(500)
		.setDuration(500)
		.alpha(0.8f);

		animatedImage2.animate()
		.setStartDelay(1000)
		.setDuration(500)
		.alpha(0.8f);

		animatedImage3.animate()
		.setStartDelay(1500)
		.setDuration(500)
		.alpha(0.8f);

		animatedImage4.animate()
		.setStartDelay(2000)
		.setDuration(500)
		.alpha(0.8f);

		signup_button.animate()
		.setStartDelay(500)
		.setDuration(500)
		.alpha(0.9f);

		fb_button.animate()
		.setStartDelay(1000)
		.setDuration(500)
		.alpha(0.9f);

		twitter_button.animate()
		.setStartDelay(1500)
		.setDuration(500)
		.alpha(0.8f);

		login_button.animate()
		.setStartDelay(2000)
		.setDuration(500)
		.alpha(0.9f);

		forgot.animate()
		.setStartDelay(2200)
		.setDuration(500)
		.alpha(0.9f);

		OnClickListener signup_button_listener = new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Replaces whatever fills container2 with a fresh signup fragment and records the
				// change on the back stack, so Back (see onBackPressed) returns to the login form;
				// the four animations cover enter, exit, pop-enter and pop-exit.
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragment_sign_up = new signup();
				fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.abc_fade_out, R.anim.crouton_in_delayed_right, R.anim.crouton_out_to_right);

				fragmentTransaction.replace(R.id.container2, fragment_sign_up);
				
				fragmentTransaction.addToBackStack(null);

				fragmentTransaction.commit();



			}
		};
		
		signup_button.setOnClickListener(signup_button_listener);

		// Enter on the password field submits the form by clicking login, but only when the
		// trimmed password has at least 6 characters; both branches return false, so the key event
		// is never marked as consumed here.
		findViewById(R.id.login_password).setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{  
				if(keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN)             // If the event is a key-down event on the "enter" button
				{  
					if(((TextView) v).getText().toString().trim().length()>=6){
						findViewById(R.id.login).performClick();
					}

					return false;
				} 
				return false;
			}
		});

		// getIdentifier returns 0 when the platform has no such dimension, in which case the
		// stored status bar height stays 0.
		int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight1 = 0;
		if (resId > 0) {
			statusBarHeight1 = getResources().getDimensionPixelSize(resId);
		}

		global_one.getInstance().statusBarHeight=statusBarHeight1;

		// Screen density and pixel sizes are recorded once in global_one so that other screens can
		// read them for sizing.
		global_one.getInstance().device_density=(float) getResources().getDisplayMetrics().density;
		global_one.getInstance().device_scaled_density=(float) getResources().getDisplayMetrics().scaledDensity;

		global_one.getInstance().height=(int)getResources().getDisplayMetrics().widthPixels;

		global_one.getInstance().screen_width=(int)getResources().getDisplayMetrics().widthPixels;
		global_one.getInstance().device_height=(int)getResources().getDisplayMetrics().heightPixels;

		// Divides the stored height by 320; for example, a stored value of 1080 gives 3.375.
		global_one.getInstance().ratio_for_server=(float)((float)global_one.getInstance().height/320.0f);

		OnClickListener fb_button_listener = new OnClickListener() {

			@Override
			public void onClick(View view) {


				// Opens signupWithFacebook as a separate activity rather than a fragment, so
				// container2 and its back stack are left unchanged.
				Intent intent = new Intent(getApplicationContext(), signupWithFacebook.class);
				startActivity(intent);




			}
		};
		fb_button.setOnClickListener(fb_button_listener);

		OnClickListener twitter_button_listener = new OnClickListener() {

			@Override
			public void onClick(View view) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Empties the static fragmentsWorkflow list before creating the new
				// fragment_workflow, so the workflow starts from an empty list; the new fragment
				// then replaces container2's content on the back stack, as in the sign-up
				// listener.
				fragment_workflow.fragmentsWorkflow.clear();
				fragment_workflow1 = new fragment_workflow();
				
				fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.abc_fade_out, R.anim.crouton_in_delayed_right, R.anim.crouton_out_to_right);
				fragmentTransaction.replace(R.id.container2, fragment_workflow1);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();




			}
		};
		twitter_button.setOnClickListener(twitter_button_listener);

		OnClickListener forgot_listener = new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Shows a new fragment_forgot_password in container2 on the back stack; the
				// listener is attached to textView2, which is the same view held in forgot.
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragment_forgot_password = new fragment_forgot_password();
				fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.abc_fade_out, R.anim.crouton_in_delayed_right, R.anim.crouton_out_to_right);

				fragmentTransaction.replace(R.id.container2, fragment_forgot_password);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();



			}
		};
		((TextView)findViewById(R.id.textView2)).setOnClickListener(forgot_listener);

		// Validates both fields, shows a progress dialog kept in global_one, and starts the
		// request chain; the failure paths of the login and feed requests hide that dialog again.
		OnClickListener login_button_listener = new OnClickListener() {

			@Override
			public void onClick(View view) {

				final EditText user = (EditText)findViewById(R.id.login_username);
				final EditText pass=(EditText)findViewById(R.id.login_password);

				Button sign_up=(Button)findViewById(R.id.sign_up);

				// proceed starts as true, and any length check that fails sets it to false.
				boolean proceed=true;

				
				// Either field shorter than 6 characters shows the toast and stops the login; for
				// example, a 5-character username with an 8-character password is rejected here
				// and no request is sent.
				if(user.length() == 0 || pass.length() == 0 || user.length()<6 || pass.length()<6)
				{
					Toast.makeText(getApplicationContext(), "Please input Username/Password", Toast.LENGTH_SHORT).show();
					proceed=false;
				}

				if(user.length()<=4 )
				{
					proceed=false;
				}

				if(pass.length()<6)
				{
					proceed=false;
				}


				if(proceed){
						// A new dialog is created on each accepted tap and stored in global_one,
						// where the nested handlers below find it to hide it.
						global_one.getInstance().pDialog = new ProgressDialog(MainActivity.this);
						global_one.getInstance().pDialog.setMessage("Loading...");
						global_one.getInstance().pDialog.show();
						
						Response.Listener<JSONObject> listener;
						Response.ErrorListener errorListener;
						listener = new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								try {
									// getString throws JSONException when success is missing,
									// which sends control to the catch at the end of this handler;
									// any value other than "yes" is treated as a failed login.
									String success=response.getString("success");
									String error;
									if(success.equals("yes")){
										global_one.getInstance().currentTime=response.optString("currentDateTime");
										user.setText("");
										pass.setText("");
										// getJSONObject throws if data is absent, while optString
										// turns each missing profile field into an empty string;
										// the user id is also copied into user_id_for_profile
										// below.
										global_one.getInstance().session_id=response.getJSONObject("data").optString("sessionId");
										global_one.getInstance().user_id=response.getJSONObject("data").optString("userId");
										global_one.getInstance().user_facebook_id = response.optJSONObject("data").optString("facebookId");
										global_one.getInstance().user_id_for_profile=global_one.getInstance().user_id;
										global_one.getInstance().firstName=response.getJSONObject("data").optString("firstName");
										global_one.getInstance().lastName=response.getJSONObject("data").optString("lastName");
										global_one.getInstance().user_image_url=response.getJSONObject("data").optString("displayPicture");
										
										global_one.getInstance().work=response.getJSONObject("data").optString("work");
										global_one.getInstance().education=response.getJSONObject("data").optString("education");
										global_one.getInstance().about_me=response.getJSONObject("data").optString("aboutMe");
										global_one.getInstance().city=response.getJSONObject("data").optString("city");
										global_one.getInstance().country=response.getJSONObject("data").optString("country");
										global_one.getInstance().email=response.getJSONObject("data").optString("emailId");
										global_one.getInstance().gender=response.getJSONObject("data").optString("gender");
										global_one.getInstance().page_id=response.getJSONObject("data").optString("pageId");
										// getRegId only starts a background task, so the regId
										// written by the editor below is whatever global_one held
										// before; the task writes the new id to the same
										// preferences itself once registration finishes.
										gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
										getRegId();
										
										String page_id=global_one.getInstance().page_id;
										// The page fields are blanked before the lookup, so if the
										// lookup is skipped or fails they stay empty instead of
										// holding a previous user's page.
										global_one.getInstance().page_name="";
										global_one.getInstance().page_dp_url="";
										global_one.getInstance().page_cover_url="";
										global_one.getInstance().page_email="";
										global_one.getInstance().page_fb_link="";
										global_one.getInstance().page_address="";
										global_one.getInstance().page_city="";
										global_one.getInstance().page_country="";
										global_one.getInstance().page_website="";
										global_one.getInstance().page_about_me="";

										// Persists the session and profile in SplashScreen's
										// preferences and sets photoTutorialSeen to "1"; commit
										// writes synchronously on this thread.
										SharedPreferences.Editor editor = SplashScreen.sharedpreferences.edit();
										editor.putString("regId",global_one.getInstance().regId);
										editor.putString("sessionId", global_one.getInstance().session_id);
										editor.putString("userId", global_one.getInstance().user_id);
										editor.putString("firstName", global_one.getInstance().firstName);
										editor.putString("facebookId", global_one.getInstance().user_facebook_id);
										editor.putString("lastName", global_one.getInstance().lastName);

										editor.putString("displayPicture", global_one.getInstance().user_image_url);

										editor.putString("gender",global_one.getInstance().gender);

										editor.putString("city",global_one.getInstance().city);   
										editor.putString("photoTutorialSeen","1");

										editor.putString("country",global_one.getInstance().country);

										editor.putString("aboutMe",global_one.getInstance().about_me);


										editor.putString("work",global_one.getInstance().work);


										editor.putString("education",global_one.getInstance().education);

										editor.putString("email",global_one.getInstance().email);

										editor.putString("pageId",global_one.getInstance().page_id);
										editor.commit();
										
										
										// A pageId of "0" skips the lookup; a missing pageId
										// becomes "" through optString, which is not "0", so the
										// lookup still runs in that case.
										if(!global_one.getInstance().page_id.equals("0")){
											Response.Listener<JSONObject> listener45;
											Response.ErrorListener errorListener45;
											// On success this refreshes every page field, copies
											// pageId into page_id_for_celeb, and rewrites the
											// whole profile plus page data to preferences; it runs
											// independently of the feed request, so either request
											// can finish first.
											listener45 = new Response.Listener<JSONObject>() {

												@Override
												public void onResponse(JSONObject response) {
													try {
														String success=response.getString("success");

														if(success.equals("yes")){

															global_one.getInstance().page_id=response.getJSONObject("data").optString("pageId");
															global_one.getInstance().page_id_for_celeb=response.getJSONObject("data").optString("pageId");
															global_one.getInstance().page_name=response.getJSONObject("data").optString("pageName");
															global_one.getInstance().page_dp_url=response.getJSONObject("data").optString("pageDp");
															global_one.getInstance().page_cover_url=response.getJSONObject("data").optString("pageCover");
															global_one.getInstance().page_email=response.getJSONObject("data").optString("pageEmail");

															global_one.getInstance().page_city=response.getJSONObject("data").optString("pageCity");
															global_one.getInstance().page_country=response.getJSONObject("data").optString("pageCountry");
															global_one.getInstance().page_address=response.getJSONObject("data").optString("pageAddress");
															global_one.getInstance().page_website=response.getJSONObject("data").optString("pageWebsite");
															global_one.getInstance().page_about_me=response.getJSONObject("data").optString("pageAboutMe");
															global_one.getInstance().page_fb_link=response.getJSONObject("data").optString("pageFbLink");
															global_one.getInstance().page_category=response.getJSONObject("data").optString("pageCategory");

															SharedPreferences.Editor editor = SplashScreen.sharedpreferences.edit();
															editor.putString("sessionId", global_one.getInstance().session_id);
															editor.putString("userId", global_one.getInstance().user_id);
															editor.putString("facebookId", global_one.getInstance().user_facebook_id);
															editor.putString("firstName", global_one.getInstance().firstName);
															editor.putString("lastName", global_one.getInstance().lastName);

															editor.putString("displayPicture", global_one.getInstance().user_image_url);

															editor.putString("gender",global_one.getInstance().gender);

															editor.putString("city",global_one.getInstance().city);      
															editor.putString("country",global_one.getInstance().country);
															editor.putString("aboutMe",global_one.getInstance().about_me);
															editor.putString("work",global_one.getInstance().work);
															editor.putString("education",global_one.getInstance().education);
															editor.putString("email",global_one.getInstance().email);
															editor.putString("pageId",global_one.getInstance().page_id);
															editor.putString("pageName",global_one.getInstance().page_name);
															editor.putString("pageDp",global_one.getInstance().page_dp_url);
															editor.putString("pageCover",global_one.getInstance().page_cover_url);
															editor.putString("pageEmail",global_one.getInstance().page_email);
															editor.putString("pageCity",global_one.getInstance().page_city);
															editor.putString("pageCountry",global_one.getInstance().page_country);
															editor.putString("pageAddress",global_one.getInstance().page_address);
															editor.putString("pageWebsite",global_one.getInstance().page_website);
															editor.putString("pageAboutMe",global_one.getInstance().page_about_me);
															editor.putString("pageFbLink",global_one.getInstance().page_fb_link);
															editor.putString("pageCategory",global_one.getInstance().page_category);
															editor.commit();
														}
														else{
															Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
														}
													} catch (JSONException e) {
														e.printStackTrace();
														Toast.makeText(getApplicationContext(), "Catch error",Toast.LENGTH_SHORT).show();

													}




												}
											};
											// A network failure of the page lookup only shows a
											// toast; the login flow carries on without page data.
											errorListener45 = new Response.ErrorListener() {

												@Override
												public void onErrorResponse(VolleyError error) {
													Toast.makeText(getApplicationContext(), global_one.getInstance().internetError,Toast.LENGTH_SHORT).show();


												}
											};

											JSONObject requestParams=new JSONObject();
											try {
												requestParams.put("sessionId", global_one.getInstance().session_id);
												requestParams.put("targetAction", "isPageAvailable");

												requestParams.put("userId", global_one.getInstance().user_id);
											} catch (JSONException e) {
												e.printStackTrace();
											}

											JsonObjectRequest jsonObjReq45 = new JsonObjectRequest(Request.Method.POST,
													global_one.getInstance().mainLink, requestParams,
													listener45, errorListener45);

											// Sets a 60-second timeout with one retry and a
											// backoff multiplier of 1, so Volley makes at most two
											// attempts and allows the second one 120 seconds; the
											// other requests here use the same policy.
											jsonObjReq45.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60), 
													1, 
													1f));
											// Adding request to request queue
											AppController.getInstance().addToRequestQueue(jsonObjReq45, "json_obj_req_notifications_count");
										
										}




										Response.Listener<JSONObject> listener1;
										Response.ErrorListener errorListener1;

										// Feed handler: on success it stores the whole response in
										// global_one.feed, opens the next activity, then queues
										// the notification-count request.
										listener1 = new Response.Listener<JSONObject>() {

											@Override
											public void onResponse(JSONObject response) {
												try {
													String success=response.getString("success");
													String error;
													if(success.equals("yes")){

														global_one.getInstance().currentTime=response.optString("currentDateTime");
														
														JSONObject feed=new JSONObject();

														global_one.getInstance().feed=response;
														Intent intent = new Intent(getApplicationContext(), BigActivity.class);
														// The tutorial flag is read from the MyPrefs file
														// with a default of "0"; a missing or "0" value
														// opens BigActivityForTutorial instead of
														// BigActivity.
														SharedPreferences sharedpreferences1 = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

														String	photoTutorialSeen=sharedpreferences1.getString("photoTutorialSeen", "0");
														if(photoTutorialSeen.equals("0")){
															intent = new Intent(getApplicationContext(), BigActivityForTutorial.class);
														}
														// The next activity starts before the count request
														// is queued, so the count reply may arrive while
														// that activity is showing; this is why the badge
														// view is checked for null.
														startActivity(intent);
														Response.Listener<JSONObject> listener;
														Response.ErrorListener errorListener;
														// Notification-count handler: stores the count and
														// the new ids in global_one and, when the badge view
														// alerts_ka_number exists, updates it.
														listener = new Response.Listener<JSONObject>() {

															@Override
															public void onResponse(JSONObject response) {
																try {
																	String success=response.getString("success");

																	if(success.equals("yes")){

																		global_one.getInstance().currentTime=response.optString("currentDateTime");
																		String countStr=response.getJSONObject("data").optString("count");
																		// count must be a decimal integer string, because
																		// parseInt throws NumberFormatException for anything
																		// else, including an empty count.
																		global_one.getInstance().notifications_count=Integer.parseInt(countStr);
																		// The id list is cleared before being refilled, so
																		// it holds only this reply's ids; a missing ids
																		// array throws JSONException into the catch, after
																		// the count has already been stored.
																		global_one.getInstance().new_notifications_ids.clear();
																		JSONArray array=response.getJSONObject("data").getJSONArray("ids");
																		int length=array.length();
																		for(int i=0;i<length;i++){
																			global_one.getInstance().new_notifications_ids.add(response.getJSONObject("data").getJSONArray("ids").optString(i));
																		}
																		
																		// Badge rule: "0" hides the badge with alpha 0, "1"
																		// to "10" select num1 to num10, and any other
																		// string, such as "11" or "42", shows num10plus; the
																		// match is on the string, not on the parsed number.
																		if(countStr.equals("0")){
																			if(global_one.getInstance().alerts_ka_number!=null){
																				global_one.getInstance().alerts_ka_number.setAlpha((float) 0.0);
																			}
																		}	
																		else{
																			if(global_one.getInstance().alerts_ka_number!=null){
																				global_one.getInstance().alerts_ka_number.setAlpha((float) 1.0);
																				if(countStr.equals("1")){
																					global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num1);
																				}
																				else{
																					if(countStr.equals("2")){
																						global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num2);
																					}
																					else{
																						if(countStr.equals("3")){
																							global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num3);
																						}
																						else{
																							if(countStr.equals("4")){
																								global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num4);
																							}
																							else{
																								if(countStr.equals("5")){
																									global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
																								}
																								else{
																									if(countStr.equals("6")){
																										global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num6);
																									}
																									else{
																										if(countStr.equals("7")){
																											global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num7);
																										}
																										else{
																											if(countStr.equals("8")){
																												global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num8);
																											}
																											else{
																												if(countStr.equals("9")){
																													global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num9);
																												}
																												else{
																													if(countStr.equals("10")){
																														global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10);
																													}
																													else{
																														global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10plus);
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																	else{
																		Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																	Toast.makeText(getApplicationContext(), "Catch error",Toast.LENGTH_SHORT).show();

																}




															}
														};
														// Errors on the count request only show a toast,
														// since the next activity has already been started.
														errorListener = new Response.ErrorListener() {

															@Override
															public void onErrorResponse(VolleyError error) {
																Toast.makeText(getApplicationContext(), global_one.getInstance().internetError,Toast.LENGTH_SHORT).show();


															}
														};

														JSONObject requestParams=new JSONObject();
														try {
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "getNotificationsCount");

														} catch (JSONException e) {
															e.printStackTrace();
														}

														JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
																global_one.getInstance().mainLink, requestParams,
																listener, errorListener);

														jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60), 
																1, 
																1f));
														// Adding request to request queue
														AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

													}
													else{
														// A feed reply other than "yes" hides the dialog and
														// returns before the log call below, so only
														// successful or malformed replies reach that log
														// line.
														global_one.getInstance().pDialog.hide();
														error=response.getString("error");
														Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
														return;
													}
												} catch (JSONException e) {
													e.printStackTrace();
													global_one.getInstance().pDialog.hide();
													Toast.makeText(getApplicationContext(), "catch error",Toast.LENGTH_SHORT).show();

												}

												Log.d("request data","qazzaq"+response.toString());


											}
										};
										// A network or HTTP failure of the feed request hides the
										// dialog and shows global_one's serverError text.
										errorListener1 = new Response.ErrorListener() {

											@Override
											public void onErrorResponse(VolleyError error) {
												error.toString();
												global_one.getInstance().pDialog.hide();
												Toast.makeText(getApplicationContext(), global_one.getInstance().serverError,Toast.LENGTH_SHORT).show();
											}
										};

										// The feed request asks for 20 items for the new session,
										// and the count is sent as a string.
										JSONObject requestParams=new JSONObject();
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "getFeed");
											requestParams.put("count", "20");

										} catch (JSONException e) {
											e.printStackTrace();
										}

										JsonObjectRequest jsonObjReq1 = new JsonObjectRequest(Request.Method.POST,
												global_one.getInstance().mainLink, requestParams,
												listener1, errorListener1);

										jsonObjReq1.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60), 
												1, 
												1f));
										// Adding request to request queue
										AppController.getInstance().addToRequestQueue(jsonObjReq1, "json_obj_req_login");




									}else{
										// A success value other than "yes" is reported as invalid
										// credentials; getString("error") throws if error is
										// absent, which sends control to the catch below.
										global_one.getInstance().pDialog.hide();
										error=response.getString("error");
										Toast.makeText(getApplicationContext(), "Invalid Username/Password",Toast.LENGTH_SHORT).show();
										return;
									}
								} catch (JSONException e) {
									e.printStackTrace();
									global_one.getInstance().pDialog.hide();
									Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();


								}

								// The login response carries the session id, so it is not logged
								Log.d("request data","qazzaq");


							}
						};
						// A network or HTTP failure of the login request hides the dialog and
						// shows serverError.
						errorListener = new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								error.toString();
								global_one.getInstance().pDialog.hide();
								Toast.makeText(getApplicationContext(), global_one.getInstance().serverError,Toast.LENGTH_SHORT).show();
							}
						};


						// Login body: the credentials as typed without trimming, the device type,
						// and global_one's deviceId, with targetAction choosing the server
						// operation on the shared mainLink.
						JSONObject requestParams=new JSONObject();
						try {
							requestParams.put("emailId", user.getText().toString());
							requestParams.put("password", pass.getText().toString());
							requestParams.put("deviceType", "android");
							requestParams.put("deviceId", global_one.getInstance().deviceId);
							requestParams.put("targetAction", "login");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
								global_one.getInstance().mainLink, requestParams,
								listener, errorListener);

						jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60), 
								1, 
								1f));
						// Adding request to request queue
						AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_add_post");

				}

			}	
		};

		login_button.setOnClickListener(login_button_listener);



	}

	@Override
	public void onBackPressed() {

		// With nothing on the fragment back stack, Back moves the whole task to the background
		// instead of finishing the activity, so the login screen is kept alive.
		int count = getSupportFragmentManager().getBackStackEntryCount(); 
		if(count==0){
			this.moveTaskToBack(true);
		}else
		{
			// Otherwise it commits an empty transaction, then pops the top entry synchronously so
			// the previous fragment is back before this method returns.
			getSupportFragmentManager().beginTransaction().commit();
			getSupportFragmentManager().popBackStackImmediate();
		}
	} 


	public void onActivityCreated(Bundle savedInstanceState) { 
		this.onActivityCreated(savedInstanceState); 

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the action_bar_main items, then returns the superclass result, which decides
		// whether the menu is shown.
		getMenuInflater().inflate(R.menu.action_bar_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Stacks signupThirdPage in container2 using add rather than replace, so the earlier sign-up
	 * page stays underneath and reappears when this entry is popped.
	 */
	public void adapter_func3(){
		FragmentManager fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();    
		fragment_sign_up_third_page = new signupThirdPage();
		fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.abc_fade_out, R.anim.crouton_in_delayed_right, R.anim.crouton_out_to_right);
		
		fragmentTransaction.add(R.id.container2,
				fragment_sign_up_third_page);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * Adds the crop fragment under the tag and back-stack name "crop", so it can be found with
	 * findFragmentByTag or popped by name; no custom animations are set.
	 */
	public void adapter_func12(){
		FragmentManager fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();    
		frag_crop_image = new fragment_crop_image();
		fragmentTransaction.add(R.id.container2,
				frag_crop_image, "crop");
		fragmentTransaction.addToBackStack("crop");
		fragmentTransaction.commit();
	}

	/**
	 * Same pattern as adapter_func3 for signupSecondPage: it is added on top of the current page
	 * and recorded on the back stack.
	 */
	public void adapter_func2(){
		FragmentManager fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();    
		fragment_sign_up_second_page = new signupSecondPage();
		fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.abc_fade_out, R.anim.crouton_in_delayed_right, R.anim.crouton_out_to_right);

		fragmentTransaction.add(R.id.container2,
				fragment_sign_up_second_page);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	/**
	 * Pops the top container2 entry the same way onBackPressed does, giving a one-step back
	 * without a key press.
	 */
	public void adapter_func1(){
		getSupportFragmentManager().beginTransaction().commit();
		getSupportFragmentManager().popBackStackImmediate();
	}
	
	static final String TAG = "GCMDemo";

	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";

	/**
	 * Posts the registration id, user id and device id as a URL-encoded form through Apache
	 * HttpClient; the call blocks, so it is reached only from getRegId's background task. Failures
	 * are printed and ignored, and the finally block shuts down the client's connections on every
	 * path.
	 */
	private void sendRegistrationIdToBackend(String regid, String userId, String deviceId) {
		String url=global_one.getInstance().mainLink.replaceFirst("^(\\w+://[^/]+).*$", "$1/getdevice.php");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("regid", regid));
        nameValuePairs.add(new BasicNameValuePair("userid", userId));
        nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
        
        DefaultHttpClient httpClient = new DefaultHttpClient(); 
        HttpPost httpPost = new HttpPost(url);
        
        try {
			// If encoding fails, the entity stays unset and the post is still executed below.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} 
        try {
			httpClient.execute(httpPost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Registers with GCM on an AsyncTask because gcm.register blocks on the network; execute
	 * starts the task with no parameters.
	 */
	public void getRegId(){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					// gcm is normally set by the login handler, but is created here when getRegId
					// runs first.
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
					}
					regid = gcm.register(SENDER_ID);
					// On success the id goes into global_one and preferences before the server is
					// told; an IOException from register skips all of these steps and only puts
					// the error text into the returned message.
					global_one.getInstance().regId=regid;
					SharedPreferences.Editor editor = SplashScreen.sharedpreferences.edit();
					editor.putString("regId",global_one.getInstance().regId);
					editor.commit();
					msg = "Device registered, registration ID=" + regid;
					sendRegistrationIdToBackend(regid,global_one.getInstance().user_id,global_one.getInstance().deviceId);

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
			}
		}.execute(null, null, null);
	}
}

/*
 * Validates city and country, then builds one request from signup's static fields, these two
 * inputs and, when present, global_one.cropped as JPEG. The button stays disabled and a progress
 * dialog shows until either listener runs. A "yes" reply fills global_one's user fields, blanks
 * the page fields and bitmaps, calls MainActivity.getRegId, and stores the profile in
 * SplashScreen.sharedpreferences. get_feed_and_go_on then fetches the feed before go_on replaces
 * the activity with tutorialActivity. Any other reply, or a network error, re-enables the button
 * and shows a toast.
 */
package com.example.bh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up, third page: city and country, then one "signUp" request with what the three pages
 * collected. On success it leaves the same state as a login (globals, MyPrefs, GCM registration,
 * feed) and starts tutorialActivity.
 */
public class signupThirdPage extends Fragment {

	View root;
	EditText city, country;
	Button sign_up;
	ProgressDialog pDialog;

	public signupThirdPage() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.signup_third_page, container, false);

		city = (EditText) root.findViewById(R.id.city);
		country = (EditText) root.findViewById(R.id.country);
		sign_up = (Button) root.findViewById(R.id.sign_up);

		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
		((TextView) root.findViewById(R.id.title)).setTypeface(typeFace);
		sign_up.setTypeface(typeFace);

		root.findViewById(R.id.the_boss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		root.findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).adapter_func1();
			}
		});

		sign_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks use trimmed text, so a field made only of spaces counts as empty. The
				// trimmed values are also what send_sign_up sends.
				if (city.getText().toString().trim().length() == 0) {
					Toast.makeText(getActivity(), "Please fill City", Toast.LENGTH_SHORT).show();
				} else if (country.getText().toString().trim().length() == 0) {
					Toast.makeText(getActivity(), "Please fill Country", Toast.LENGTH_SHORT).show();
				} else {
					send_sign_up();
				}
			}
		});

		return root;
	}

	void send_sign_up() {
		// The button stays disabled until a listener runs, so repeated taps cannot queue a second
		// sign-up.
		sign_up.setEnabled(false);
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Signing up...");
		pDialog.show();

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				pDialog.dismiss();
				sign_up.setEnabled(true);
				try {
					// getString throws JSONException when "success" is missing, which lands in the
					// catch and shows internetError. Any value other than "yes" goes to the else
					// branch.
					if (response.getString("success").equals("yes")) {
						global_one.getInstance().currentTime = response.optString("currentDateTime");
						// getJSONObject also throws when "data" is absent, so a "yes" reply
						// without data is handled like a malformed reply.
						JSONObject data = response.getJSONObject("data");
						// the same fields and prefs as MainActivity's login listener
						global_one.getInstance().session_id = data.optString("sessionId");
						global_one.getInstance().user_id = data.optString("userId");
						global_one.getInstance().user_facebook_id = data.optString("facebookId");
						global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
						global_one.getInstance().firstName = data.optString("firstName");
						global_one.getInstance().lastName = data.optString("lastName");
						global_one.getInstance().user_image_url = data.optString("displayPicture");
						global_one.getInstance().work = data.optString("work");
						global_one.getInstance().education = data.optString("education");
						global_one.getInstance().about_me = data.optString("aboutMe");
						global_one.getInstance().city = data.optString("city");
						global_one.getInstance().country = data.optString("country");
						global_one.getInstance().email = data.optString("emailId");
						global_one.getInstance().gender = data.optString("gender");
						global_one.getInstance().page_id = data.optString("pageId");
						// A new account has no page details, so blanking them keeps values from an
						// earlier session in this process out of the new one.
						global_one.getInstance().page_name = "";
						global_one.getInstance().page_dp_url = "";
						global_one.getInstance().page_cover_url = "";
						global_one.getInstance().page_email = "";
						global_one.getInstance().page_fb_link = "";
						global_one.getInstance().page_address = "";
						global_one.getInstance().page_city = "";
						global_one.getInstance().page_country = "";
						global_one.getInstance().page_website = "";
						global_one.getInstance().page_about_me = "";
						// The picture was already sent with this request, so both bitmaps are
						// dropped.
						global_one.getInstance().cropped = null;
						global_one.getInstance().original = null;

						// The reply can arrive after the fragment is detached; getActivity() is
						// then null and the registration call is skipped.
						if (getActivity() != null) {
							((MainActivity) getActivity()).getRegId();
						}

						SharedPreferences.Editor editor = SplashScreen.sharedpreferences.edit();
						editor.putString("regId", global_one.getInstance().regId);
						editor.putString("sessionId", global_one.getInstance().session_id);
						editor.putString("userId", global_one.getInstance().user_id);
						editor.putString("firstName", global_one.getInstance().firstName);
						editor.putString("facebookId", global_one.getInstance().user_facebook_id);
						editor.putString("lastName", global_one.getInstance().lastName);
						editor.putString("displayPicture", global_one.getInstance().user_image_url);
						editor.putString("gender", global_one.getInstance().gender);
						editor.putString("city", global_one.getInstance().city);
						// a new user has not seen the photo tutorial yet (BigActivityForTutorial sets "1")
						editor.putString("photoTutorialSeen", "0");
						editor.putString("country", global_one.getInstance().country);
						editor.putString("aboutMe", global_one.getInstance().about_me);
						editor.putString("work", global_one.getInstance().work);
						editor.putString("education", global_one.getInstance().education);
						editor.putString("email", global_one.getInstance().email);
						editor.putString("pageId", global_one.getInstance().page_id);
						// commit writes synchronously, so the session is on disk before the feed
						// request starts.
						editor.commit();

						get_feed_and_go_on();
					} else {
						// e.g. a taken email: the server's error text
						Toast.makeText(getActivity(), response.optString("error", global_one.getInstance().somethingBadHappenedError), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				sign_up.setEnabled(true);
				// This covers timeouts and HTTP errors alike. The entered data stays in the fields
				// and the static values, so the user can simply tap again.
				Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
			}
		};

		JSONObject requestParams = new JSONObject();
		try {
			// Values from the first two pages are read at send time, not when this page was
			// created.
			requestParams.put("emailId", signup.email);
			requestParams.put("password", signup.password);
			requestParams.put("firstName", signup.firstName);
			requestParams.put("lastName", signup.lastName);
			requestParams.put("gender", signup.gender);
			requestParams.put("city", city.getText().toString().trim());
			requestParams.put("country", country.getText().toString().trim());
			// When cropped is null, no encodedImage key is sent and the account has no picture
			// from this step.
			if (global_one.getInstance().cropped != null) {
				// JPEG quality 50, Base64 with '+' written as "%2B", as fragment_edit_profile sends it
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				global_one.getInstance().cropped.compress(Bitmap.CompressFormat.JPEG, 50, baos);
				// Flag 0 is Base64.DEFAULT, which also inserts line breaks. After encoding, each
				// '+' is replaced, so "ab+c" is sent as "ab%2Bc".
				requestParams.put("encodedImage", Base64.encodeToString(baos.toByteArray(), 0).replace("+", "%2B"));
			}
			requestParams.put("deviceType", "android");
			requestParams.put("deviceId", global_one.getInstance().deviceId);
			requestParams.put("targetAction", "signUp");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				global_one.getInstance().mainLink, requestParams, listener, errorListener);
		// The policy sets a 60-second timeout and one retry. With a backoff multiplier of 1,
		// Volley's DefaultRetryPolicy doubles the timeout, so the retry waits up to 120 seconds.
		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
		AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_sign_up");
	}

	/**
	 * As after a login: the first feed into global_one.feed, then the post-signup walkthrough
	 * (tutorialActivity → fragment_invite_just_after_signup → BigActivityForTutorial).
	 */
	void get_feed_and_go_on() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The feed is cleared first, so a feed from an earlier session never survives a
				// failed or unsuccessful reply.
				global_one.getInstance().feed = null;
				// Unlike the sign-up listener, optString never throws here, so even a malformed
				// reply still reaches go_on.
				if (response.optString("success").equals("yes")) {
					global_one.getInstance().currentTime = response.optString("currentDateTime");
					global_one.getInstance().feed = response;
				}
				go_on();
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// the account exists now, so go on; BigActivity starts with an empty feed
				global_one.getInstance().feed = null;
				go_on();
			}
		};

		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "getFeed");
			// Asks for the first 20 feed items.
			requestParams.put("count", "20");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				global_one.getInstance().mainLink, requestParams, listener, errorListener);
		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
		AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_login");
	}

	void go_on() {
		// After the fragment is detached, getActivity() is null and nothing is started.
		if (getActivity() != null) {
			startActivity(new Intent(getActivity(), tutorialActivity.class));
			// Finishing the host activity means Back from tutorialActivity does not return to the
			// sign-up pages.
			getActivity().finish();
		}
	}

}

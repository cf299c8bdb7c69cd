package com.example.bh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The post a push notification (types 2, 5, 7, 11, 12, 21) is about. It is the main screen with
 * the post opened in fragment_individual and its drawer, as a tap on the same notification in the
 * app does (notificationsAdapter: in_individual, adapter_func4). The session comes from MyPrefs
 * like the other *_GCM screens; Back goes to SplashScreen.
 */
public class BigActivityForGCM extends BigActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		if (SplashScreen.sharedpreferences == null) {
			SplashScreen.sharedpreferences = sharedpreferences;
		}
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("latestPushNotification", "");
		editor.putString("secondLatestPushNotification", "");
		editor.putString("thirdLatestPushNotification", "");
		editor.commit();

		global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
		global_one.getInstance().user_id = sharedpreferences.getString("userId", "");
		global_one.getInstance().user_facebook_id = sharedpreferences.getString("facebookId", "0");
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

		// the "message" extra is the push's JSON array; its first object names the post and region
		JSONObject aNot = new JSONObject();
		try {
			aNot = new JSONArray(getIntent().getStringExtra("message")).optJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		global_one.getInstance().individual_post_id = aNot.optString("photoId");
		global_one.getInstance().individual_post_region_id = aNot.optString("regionId");
		global_one.getInstance().individual_post_type = aNot.optString("type");
		global_one.getInstance().notificationId = aNot.optString("id");
		global_one.getInstance().in_individual = true;

		// sets b and bForAll to this
		super.onCreate(savedInstanceState);
		global_one.getInstance().bForGCM = this;

		global_one.getInstance().setNotificationSeen(getApplicationContext(), aNot.optString("id"));
		adapter_func4();
	}

	/**
	 * An open drawer or a screen above the post goes back as in BigActivity; otherwise Back
	 * starts SplashScreen, like the other *_GCM screens.
	 */
	@Override
	public void onBackPressed() {
		if (global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.START)
				|| getSupportFragmentManager().getBackStackEntryCount() > 1) {
			super.onBackPressed();
			return;
		}
		global_one.getInstance().bForGCM = null;
		Intent i = new Intent(this, SplashScreen.class);
		startActivity(i);
		finish();
	}

}

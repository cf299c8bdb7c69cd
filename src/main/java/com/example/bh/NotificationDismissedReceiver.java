/*
 * Removes a dismissed notification from a three-slot history kept as JSON strings in the "MyPrefs"
 * shared preferences. onReceive reads the dismissed id from the intent and asks
 * alreadyShowingThisNotification which slot holds it. It then shifts the newer slots into that
 * place and empties the third. Both methods read the keys latestPushNotification,
 * secondLatestPushNotification and thirdLatestPushNotification, and onReceive writes them.
 */
package com.example.bh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDismissedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		// When the extras lack notificationId, getInt yields 0, which the lookup treats as no
		// match, so nothing is changed.
		int pNId = intent.getExtras().getInt("notificationId");
		int alreadyShowing = alreadyShowingThisNotification(context, pNId);

		SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		prefs.getString("latestPushNotification", "");
		String secondLatestNotificationPN = prefs.getString(
				"secondLatestPushNotification", "");
		String thirdLatestNotificationPN = prefs.getString(
				"thirdLatestPushNotification", "");		

		// Each branch moves the slots after the matched one up by one and clears the third, so the
		// remaining entries keep their order.
		if (alreadyShowing != -1) {
			if (alreadyShowing == 3) {			
				
				// For example, with slots A, B, C and A dismissed, the slots become B, C and
				// empty, and commit writes the three puts together.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("latestPushNotification", secondLatestNotificationPN);
				editor.putString("secondLatestPushNotification", thirdLatestNotificationPN);
				editor.putString("thirdLatestPushNotification","");
				editor.commit();
			} else if (alreadyShowing == 2) {				
				
				// Dismissing the second entry keeps the latest and pulls the third up, so A, B, C
				// becomes A, C, empty.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("secondLatestPushNotification", thirdLatestNotificationPN);
				editor.putString("thirdLatestPushNotification","");
				editor.commit();
				
			} else if (alreadyShowing == 1) {
					
				// The third entry is last, so clearing it is enough.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("thirdLatestPushNotification","");
				editor.commit();				
			}
		}		

	}	

	/**
	 * Returns 3, 2 or 1 when the latest, second or third slot holds a JSON object whose "pNId"
	 * text equals pNId, and -1 otherwise; slots are checked in that order, so the newest match
	 * wins.
	 */
	public int alreadyShowingThisNotification(Context context, int pNId) {

		int alreadyShowing = -1;
		// Ids of zero or below are never looked up and give -1.
		if (pNId > 0) {

			SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			final String latestNotificationPN = prefs.getString("latestPushNotification","");
			final String secondLatestNotificationPN = prefs.getString("secondLatestPushNotification","");			
			final String thirdLatestNotificationPN = prefs.getString("thirdLatestPushNotification","");
			if (!latestNotificationPN.equals("")) {
				try {
					JSONObject latestPNJSON = new JSONObject(latestNotificationPN);
					// The id is compared as its decimal text, so a stored "pNId" of 7 or "7"
					// matches id 7; optString gives "" for a missing key, which never equals a
					// positive id's text.
					if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					} else if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					} else if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					} else if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					} else if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					} else if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					} else if (String.valueOf(pNId).equals(latestPNJSON.optString("pNId"))) {
						return 3;
					}								
				} catch (JSONException e) {
					// A slot that is not valid JSON is logged, and the search goes on to the next
					// slot.
					e.printStackTrace();
				}
			}
			if (!secondLatestNotificationPN.equals("")) {
				try {
					JSONObject secondLatestPNJSON = new JSONObject(secondLatestNotificationPN);

					if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} else if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} else if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} else if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} else if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} else if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} else if (String.valueOf(pNId).equals(secondLatestPNJSON.optString("pNId"))) {
						return 2;
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (!thirdLatestNotificationPN.equals("")) {
				try {
					JSONObject thirdLatestPNJSON = new JSONObject(thirdLatestNotificationPN);

					if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						// This slot sets the result instead of returning, and reaches the same
						// value through the final return.
						alreadyShowing = 1;
					} else if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						alreadyShowing = 1;
					} else if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						alreadyShowing = 1;
					} else if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						alreadyShowing = 1;
					} else if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						alreadyShowing = 1;
					} else if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						alreadyShowing = 1;
					} else if (String.valueOf(pNId).equals(thirdLatestPNJSON.optString("pNId"))) {
						alreadyShowing = 1;
					}	
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return alreadyShowing;		
		
	}
}

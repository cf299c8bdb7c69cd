/*
 * Stand-in for the Facebook Android SDK 3 (a sign-in service that can't be had here).
 * Only the members the app calls. There is never a Facebook session: getActiveSession and
 * openActiveSessionFromCache answer null, as the SDK does when nobody has signed in.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

	private SessionState state = SessionState.CLOSED;
	private final List<String> permissions = new ArrayList<String>();

	public static Session getActiveSession() {
		return null;
	}

	public static Session openActiveSessionFromCache(Context context) {
		return null;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		permissions.clear();
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, List<String> permissions) {
		}
	}
}

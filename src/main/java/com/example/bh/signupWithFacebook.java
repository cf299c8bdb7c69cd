package com.example.bh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.Session;

/**
 * Facebook sign-up (started by MainActivity's Facebook button). Without a Facebook session it says
 * that Facebook sign-in is not available and returns to the login screen.
 */
public class signupWithFacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Session session = Session.getActiveSession();
		if (session == null) {
			session = Session.openActiveSessionFromCache(this);
		}
		if (session == null || !session.isOpened()) {
			Toast.makeText(getApplicationContext(), "Facebook sign-in is not available", Toast.LENGTH_SHORT).show();
		}
		finish();
	}

}

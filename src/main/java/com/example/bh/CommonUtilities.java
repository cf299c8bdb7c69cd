package com.example.bh;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	// give your server registration url here
	static final String SERVER_URL = "http://www.appserver.example/register.php";

	// Google project id
	static final String SENDER_ID = "YOUR_SENDER_ID";

	/** 
	 * Tag used on log messages.
	 */
	static final String TAG = "AndroidHive GCM";

	static final String DISPLAY_MESSAGE_ACTION =
			"com.example.meinpic.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from the
		// EXTRA_MESSAGE extra; the broadcast is sent through the given context.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}

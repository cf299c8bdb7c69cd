/* Stand-in for the Facebook Android SDK 3: a Graph API request. Needs a session, which the stand-in never has. */
package com.facebook;

import android.os.Bundle;

public class Request {

	final Session session;
	final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.callback = callback;
	}

	public interface Callback {
		void onCompleted(Response response);
	}
}

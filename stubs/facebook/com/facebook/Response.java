/* Stand-in for the Facebook Android SDK 3: the answer to a Graph request. */
package com.facebook;

public class Response {

	private final Object error;

	Response(Object error) {
		this.error = error;
	}

	public Object getError() {
		return error;
	}
}

package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: does the host's part for the app under Robolectric. It runs the server replacement,
 * points the app's server setting at it, launches activities as the system does, lets the main
 * looper run until Volley's answers have arrived and follows the activities the app starts.
 */
public class AppDriver {

	private static BackendServer server;
	private static int users;
	private static AppController lastApp;

	public static BackendServer server() {
		if (server == null) {
			server = BackendServer.start();
		}
		return server;
	}

	/**
	 * A fresh app state for each test: global_one starts anew and talks to the server replacement,
	 * and the host's media player opens the app's sounds.
	 */
	public static void reset() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
		// Requests of the previous test's app are cancelled, so their answers don't reach this one.
		if (lastApp != null && lastApp != AppController.getInstance()) {
			Field queue = AppController.class.getDeclaredField("mRequestQueue");
			queue.setAccessible(true);
			RequestQueue old = (RequestQueue) queue.get(lastApp);
			if (old != null) {
				old.cancelAll(new RequestQueue.RequestFilter() {
					public boolean apply(Request<?> request) {
						return true;
					}
				});
				old.stop();
			}
		}
		lastApp = AppController.getInstance();
		Field instance = global_one.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		global_one.getInstance().mainLink = server().mainLink();
	}

	/** Runs the main looper (timers and Volley deliveries) until the condition holds or 15 s pass. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for the given time of the app's clock, letting requests in flight finish. */
	public static void idle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
		}
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Launches the activity that the given one started last, as the system would; null if none. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return launch(type, next);
	}

	/** Launches the app as its launcher does, lets the splash run and follows it to the screen it opens. */
	public static Activity start() throws Exception {
		Activity shown = launch(SplashScreen.class);
		idle(1900);
		final Activity splash = shown;
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(splash).peekNextStartedActivity() != null;
			}
		});
		Activity next;
		while ((next = follow(shown)) != null) {
			shown = next;
			idle(300);
		}
		return shown;
	}

	/** Signs a new user up at the server replacement, as the sign-up pages do; returns the answer's data. */
	public static JSONObject newUser(String firstName) throws Exception {
		users++;
		JSONObject body = new JSONObject();
		body.put("targetAction", "signUp");
		body.put("emailId", firstName.toLowerCase() + users + "@mail.test");
		body.put("password", "secret1");
		body.put("firstName", firstName);
		body.put("lastName", "Tester");
		body.put("gender", "female");
		body.put("city", "Lahore");
		body.put("country", "Pakistan");
		JSONObject answer = post(body);
		return answer.getJSONObject("data");
	}

	/** One request to the server replacement as the app sends it. */
	public static JSONObject post(JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server().mainLink()).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		return new JSONObject(in.hasNext() ? in.next() : "");
	}

	/** One request at the server from the given user, as the app sends it; the answer must be "yes". */
	public static JSONObject act(JSONObject user, String action, Object... fields) throws Exception {
		JSONObject body = new JSONObject().put("sessionId", user.getString("sessionId")).put("targetAction", action);
		for (int i = 0; i < fields.length; i += 2) {
			body.put((String) fields[i], fields[i + 1]);
		}
		JSONObject answer = post(body);
		if (!"yes".equals(answer.optString("success"))) {
			throw new AssertionError(answer.toString());
		}
		return answer;
	}

	/** Makes two users friends at the server: a request and its acceptance. */
	public static void befriend(JSONObject a, JSONObject b) throws Exception {
		act(a, "sendFriendRequest", "targetUserId", b.getString("userId"));
		act(b, "acceptFriendRequest", "targetUserId", a.getString("userId"));
	}

	/** Makes a public post at the server as the app's addPost sends it, with n regions; answers its data. */
	public static JSONObject addPost(JSONObject user, String caption, int regions) throws Exception {
		JSONObject body = new JSONObject().put("sessionId", user.getString("sessionId")).put("targetAction", "addPost")
				.put("caption", caption).put("isPostPublic", true).put("encodedImage", jpeg());
		for (int n = 0; n < regions; n++)
			body.put("x" + n, String.valueOf(10 + 100 * (n % 3))).put("y" + n, String.valueOf(20 + 150 * (n / 3)))
					.put("length" + n, "90").put("height" + n, "90").put("caption" + n, "region " + n);
		return post(body).getJSONObject("data");
	}

	/** A photo as the app uploads it: Base64 JPEG with "+" written as "%2B". */
	private static String jpeg() {
		Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(60, 140, 200));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP).replace("+", "%2B");
	}

	/** Stores a session as a login leaves it in the app's preferences ("MyPrefs"). */
	public static void storeSession(JSONObject user) throws Exception {
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
		e.putString("sessionId", user.getString("sessionId"));
		e.putString("userId", user.getString("userId"));
		e.putString("firstName", user.optString("firstName"));
		e.putString("lastName", user.optString("lastName"));
		e.putString("displayPicture", user.optString("displayPicture"));
		e.putString("email", user.optString("emailId"));
		e.putString("pageId", user.optString("pageId", "0"));
		e.putString("photoTutorialSeen", "1");
		e.commit();
	}

	/** The texts a person sees on the activity's screen, one per line. */
	public static String visibleTexts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}

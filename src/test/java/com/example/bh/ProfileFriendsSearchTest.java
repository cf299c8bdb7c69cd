/*
 * Drives the app's profile, cover, settings, password, display-picture, friend-request and search
 * screens under Robolectric, then checks both what the screens show and what the server
 * replacement from AppDriver.server() now holds. Each test first seeds a user and session with
 * login, and often other users, friendships or requests through act, and only then starts the
 * activity, so the app's first requests already see that state. The helpers below find views
 * through fragment tags and list rows, and hand every wait to AppDriver.idleUntil with a
 * condition, so no assertion runs before the awaited text, visibility or row count appears. setUp
 * resets AppDriver and registers the media provider before each test.
 */
package com.example.bh;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rendato.bhype.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Status/location, cover, edit profile, password, display picture, friend requests and search
 * through the app's screens against the server replacement, and the rules they rest on. Facebook friends (fragment_fb_friends,
 * fb_friendAdapter) and the single-request screen fragment_friend_request have no way in from the code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFriendsSearchTest {

	/**
	 * Runs before every test, so no server data, session or provider from one test reaches the
	 * next.
	 */
	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
		Robolectric.setupContentProvider(MediaStore.class, "media");
	}

	/** Status message and location posted from my profile's pager. */
	@Test
	public void postStatusMessageAndLocation() throws Exception {
		// The session and profile must be stored before start, because the activity reads them as
		// it opens.
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		final View root = openMyProfile(a);
		root.findViewById(R.id.pager_message_icon).performClick();
		((EditText) root.findViewById(R.id.pager_message_new_text)).setText("Hello fans");
		root.findViewById(R.id.pager_message_new_button).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The condition compares the shown text exactly, so a leading or trailing space in
				// the posted message would keep the wait going.
				return ((TextView) root.findViewById(R.id.pager_message_text)).getText().toString().equals("Hello fans");
			}
		});
		// Read right after the wait, so the latest toast is the one raised by the message post,
		// not by any later step.
		assertEquals("Message shared with your fans :)", ShadowToast.getTextOfLatestToast());
		root.findViewById(R.id.pager_location_icon).performClick();
		((EditText) root.findViewById(R.id.pager_location_new_text)).setText("  Lahore Fort ");
		root.findViewById(R.id.pager_location_new_button).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) root.findViewById(R.id.pager_location_text)).getText().toString().equals("Lahore Fort");
			}
		});
		assertEquals("Location shared with your fans :)", ShadowToast.getTextOfLatestToast());
		BackendServer.User u = AppDriver.server().users.get(ann.getString("userId"));
		assertEquals("Hello fans", u.pagerMessage);
		// Both pager fields are checked on the server's user record, which shows the app stored
		// the values it sent and did not just show them locally.
		assertEquals("Lahore Fort", u.pagerLocation);
	}

	/** A blank status message is refused and nothing is sent. */
	@Test
	public void blankStatusMessageRefused() throws Exception {
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		View root = openMyProfile(a);
		root.findViewById(R.id.pager_message_icon).performClick();
		((EditText) root.findViewById(R.id.pager_message_new_text)).setText("   ");
		root.findViewById(R.id.pager_message_new_button).performClick();
		// A fixed idle rather than a condition, because the point is that nothing changes; 500 ms
		// gives a request time to be sent if one were.
		AppDriver.idle(500);
		assertEquals("Add some message to share please :)", ShadowToast.getTextOfLatestToast());
		// The button still reads "Share", so the screen did not move into a sending state.
		assertEquals("Share", ((Button) root.findViewById(R.id.pager_message_new_button)).getText().toString());
		// The message id staying "0" on the server is the evidence that no status post reached it.
		assertEquals("0", AppDriver.server().users.get(ann.getString("userId")).pagerMessageId);
	}

	/** A new cover from the camera, confirmed with the tick, is uploaded and shown. */
	@Test
	public void changeCoverPicture() throws Exception {
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		View root = openMyProfile(a);
		// Kept so the assertion at the end can prove the cover URL changed and not merely exists.
		String before = AppDriver.server().users.get(ann.getString("userId")).cover;
		root.findViewById(R.id.pager_png_change_text).performClick();
		// Item 0 of the chooser dialog leads to a camera capture, which takePhoto answers next;
		// the gallery test uses item 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		takePhoto(a, 400, 300);
		final View tick = root.findViewById(R.id.pager_png_tick_icon);
		// The tick is shown only once a new picture is waiting for confirmation, so this also
		// proves the captured photo reached the screen.
		assertEquals(View.VISIBLE, tick.getVisibility());
		tick.performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The tick goes back to GONE once the upload is done, which is what the test waits
				// on rather than on a fixed time.
				return tick.getVisibility() == View.GONE;
			}
		});
		assertEquals("Page cover updated :)", ShadowToast.getTextOfLatestToast());
		String after = AppDriver.server().users.get(ann.getString("userId")).cover;
		// The server keeps uploaded files by URL path, so new URL(after).getPath() is the key; a
		// cover URL with no stored file would fail here.
		assertTrue(after != null && !after.equals(before) && AppDriver.server().files.containsKey(new URL(after).getPath()));
	}

	/**
	 * A cover chosen from a gallery that gives no file path is read from the gallery; an upload that
	 * fails leaves the tick and cross usable, and the tick then uploads it.
	 */
	@Test
	public void coverFromAGalleryWithoutFilePathsRetriedAfterAFailedUpload() throws Exception {
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		View root = openMyProfile(a);
		root.findViewById(R.id.pager_png_change_text).performClick();
		// Item 1 of the chooser opens the gallery; the started intent is kept so its result can be
		// delivered to the same request.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		Uri photo = Uri.parse("content://gallery/1");
		Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// The bytes are a real JPEG so that the app can decode what it reads from the content
		// resolver.
		picked.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// The stream is registered for the exact URI returned in the result, so the app can only
		// get the picture by opening this stream.
		shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		AppDriver.idle(300);
		final View tick = root.findViewById(R.id.pager_png_tick_icon), cross = root.findViewById(R.id.pager_png_cross_icon);
		assertEquals(View.VISIBLE, tick.getVisibility());

		// Points the app at a server address that fails, so the next upload cannot succeed.
		global_one.getInstance().mainLink = AppDriver.server().base() + "/core/offline.php";
		tick.performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// After a failed upload the tick comes back to full opacity; the wait ends there,
				// and the next line checks that both controls are usable again.
				return tick.getAlpha() == 1.0f;
			}
		});
		// All four checks must hold: a control left unclickable or disabled after the failure
		// would make the retry below impossible.
		assertTrue(tick.isClickable() && tick.isEnabled() && cross.isClickable() && cross.isEnabled());

		// Restores the working server address before the retry, so the second tap can succeed.
		global_one.getInstance().mainLink = AppDriver.server().mainLink();
		tick.performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return tick.getVisibility() == View.GONE;
			}
		});
		String cover = AppDriver.server().users.get(ann.getString("userId")).cover;
		// The cover must be non-empty and its file stored, which shows the retried upload sent the
		// gallery bytes.
		assertTrue(!cover.isEmpty() && AppDriver.server().files.containsKey(new URL(cover).getPath()));
	}

	/** A gallery app whose pictures have a name but no file path. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// The cursor has just the display-name column, whatever projection the caller asked
			// for.
			MatrixCursor c = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
			c.addRow(new Object[] { "cover.jpg" });
			return c;
		}
		/**
		 * Always reports JPEG, so the app treats the streamed bytes as an image.
		 */
		public String getType(Uri u) { return "image/jpeg"; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Settings → edit names and city, a new picture cut square on the crop screen → saved at the server and in the app. */
	@Test
	public void editProfile() throws Exception {
		JSONObject ann = login("Ann");
		final Activity a = AppDriver.start();
		a.findViewById(R.id.settings).performClick();
		AppDriver.idle(300);
		// Tapping the profile picture opens the same chooser as the cover; item 0 is again the
		// camera.
		a.findViewById(R.id.profile_picture).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// A tall 600×900 photo, so the square result checked later can only come from the crop
		// screen.
		takePhoto(a, 600, 900);
		// The crop screen is the fragment tagged "crop"; its done button has to be tapped before
		// the settings form continues.
		fragmentView(a, "crop").findViewById(R.id.done).performClick();
		AppDriver.idle(300);
		((EditText) a.findViewById(R.id.first_name)).setText("Annie");
		((EditText) a.findViewById(R.id.city)).setText("Karachi");
		((EditText) a.findViewById(R.id.work)).setText("Baker");
		// done_photo saves the whole form, picture included, in one step.
		a.findViewById(R.id.done_photo).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The condition waits for this exact toast, so any other toast leaves the wait
				// running.
				return "Profile Updated :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		BackendServer.User u = AppDriver.server().users.get(ann.getString("userId"));
		assertEquals("Annie", u.firstName);
		assertEquals("Karachi", u.city);
		assertEquals("Baker", u.work);
		// The country was not typed in the form, yet it is expected back on the server, so saving
		// keeps fields the user left alone.
		assertEquals("Pakistan", u.country);
		byte[] picture = AppDriver.server().files.get(new URL(u.picture).getPath());
		Bitmap stored = BitmapFactory.decodeByteArray(picture, 0, picture.length);
		// Width equals height only if the crop cut the 600×900 photo square before upload.
		assertEquals(stored.getWidth(), stored.getHeight());
		// The app's shared instance must also hold the new name, not only the server.
		assertEquals("Annie", global_one.getInstance().firstName);
		// After a successful save the settings fragment is removed, so no fragment with that tag
		// remains.
		assertEquals(null, ((BigActivity) a).getSupportFragmentManager().findFragmentByTag("settings"));
	}

	/** A required name left empty is refused before anything is sent. */
	@Test
	public void editProfileWithoutFirstNameRefused() throws Exception {
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		a.findViewById(R.id.settings).performClick();
		AppDriver.idle(300);
		((EditText) a.findViewById(R.id.first_name)).setText("  ");
		((EditText) a.findViewById(R.id.city)).setText("Karachi");
		a.findViewById(R.id.done_photo).performClick();
		AppDriver.idle(500);
		assertEquals("Please fill First Name", ShadowToast.getTextOfLatestToast());
		// The server record keeps the values newUser made, so the refusal happened before any
		// request was sent.
		assertEquals("Ann", AppDriver.server().users.get(ann.getString("userId")).firstName);
		assertEquals("Lahore", AppDriver.server().users.get(ann.getString("userId")).city);
	}

	/** Settings → menu "Change Password" → new password set at the server. */
	@Test
	public void changePassword() throws Exception {
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		openChangePassword(a);
		// "secret1" is the stored password of a new user, as the wrong-password test confirms by
		// expecting it unchanged.
		typePasswords(a, "secret1", "newpass9", "newpass9");
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Password changed :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("newpass9", AppDriver.server().users.get(ann.getString("userId")).password);
		// On success the password form is hidden again.
		assertEquals(View.GONE, a.findViewById(R.id.password_container).getVisibility());
		// The profile fields that were locked while the password form was open are enabled again.
		assertTrue(a.findViewById(R.id.first_name).isEnabled() && a.findViewById(R.id.work).isEnabled());
	}

	/** The server refuses a wrong old password; the app says so and keeps the form open. */
	@Test
	public void changePasswordWithWrongOldPasswordRefused() throws Exception {
		JSONObject ann = login("Ann");
		Activity a = AppDriver.start();
		openChangePassword(a);
		// A wrong old password with a valid matching new pair, so the refusal can only come from
		// the server's check of the old one.
		typePasswords(a, "wrong12", "newpass9", "newpass9");
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Invalid old password entered".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("secret1", AppDriver.server().users.get(ann.getString("userId")).password);
		// The form stays visible, so the user can correct the old password without reopening the
		// menu.
		assertEquals(View.VISIBLE, a.findViewById(R.id.password_container).getVisibility());
	}

	/**
	 * The logout button on the settings screen opens a popup menu, and the password form is
	 * reached through its "Change Password" item.
	 */
	private static void openChangePassword(Activity a) throws Exception {
		a.findViewById(R.id.settings).performClick();
		AppDriver.idle(300);
		// This click only opens the menu; nothing is logged out unless an item of that menu is
		// chosen.
		a.findViewById(R.id.logout).performClick();
		clickMenuItem("Change Password");
	}

	/**
	 * Fills all three fields and taps done in one call; the tests supply matching new passwords,
	 * so only the old one decides the outcome.
	 */
	private static void typePasswords(Activity a, String old, String pw, String again) {
		((EditText) a.findViewById(R.id.old_password)).setText(old);
		((EditText) a.findViewById(R.id.new_password)).setText(pw);
		((EditText) a.findViewById(R.id.renew_password)).setText(again);
		a.findViewById(R.id.done_password).performClick();
	}

	/** Picks the item with this title in the popup menu shown last, as a tap on it does. */
	private static void clickMenuItem(String title) {
		// Takes the popup shown last, so a menu must have been opened just before this call.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Calls the listener for every item with a matching title; if no title matches, nothing
		// happens and the error shows only in a later wait or assertion.
		for (int i = 0; i < popup.getMenu().size(); i++)
			if (popup.getMenu().getItem(i).getTitle().toString().equals(title))
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
	}

	/** A new user whose login left his session and profile in the app's preferences, as MainActivity writes them. */
	private static JSONObject login(String firstName) throws Exception {
		// newUser makes the user at the server; storeSession then puts its session into the app,
		// before start is called.
		JSONObject user = AppDriver.newUser(firstName);
		AppDriver.storeSession(user);
		// The same "MyPrefs" file the app reads at start-up.
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
		// optString writes an empty string for a key the user object lacks, so every one of these
		// keys is present in the preferences.
		for (String k : new String[] { "facebookId", "displayPicture", "gender", "city", "country", "aboutMe", "work", "education" })
			e.putString(k, user.optString(k));
		// commit writes synchronously, so the values are in place before the activity reads them.
		e.commit();
		return user;
	}

	/** The host's media store: it answers the scan that Android does for a camera's file:// output. */
	public static class MediaStore extends ContentProvider {
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The camera's part: writes a JPEG where the app asked for it and returns RESULT_OK. */
	private static void takePhoto(Activity a, int width, int height) throws Exception {
		// The capture intent the app started; its EXTRA_OUTPUT tells where the app expects the
		// photo, and the file is written there.
		Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A solid colour, so the image has real content for the app to decode and scale.
		photo.eraseColor(Color.BLUE);
		File f = new File(out.getPath());
		// Creates the output folder when it does not exist yet, or the FileOutputStream below
		// would fail.
		f.getParentFile().mkdirs();
		FileOutputStream o = new FileOutputStream(f);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
		// Closed before the result is delivered, so the app reads a complete file.
		o.close();
		// An empty result intent: like a camera given EXTRA_OUTPUT, the picture is in the file and
		// not in the intent.
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
		AppDriver.idle(300);
	}

	/** A friend's area of interest on my photo, zoomed from its alert, becomes my display picture ("Make Your DP"). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to see which part of the photo became the picture
	public void makeDisplayPictureFromARegion() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		// Making the users friends sets up the second user's region on the first user's post, and
		// the alert it causes.
		AppDriver.befriend(ann, bob);
		// Posts a private photo with the red area as the first user; the returned data.postId is
		// what the region refers to.
		String postId = act(ann, "addPost", "caption", "Me", "isPostPublic", "false", "encodedImage", photoWithRedArea())
				.getJSONObject("data").getString("postId");
		// The region x 40, y 40, size 120 lies exactly over the red square drawn by
		// photoWithRedArea.
		act(bob, "addRegion", "postId", postId, "x", "40", "y", "40", "length", "120", "width", "120", "title", "Face", "byUser", "true");
		final Activity a = AppDriver.start();
		openRegionFromAlert(a).findViewById(R.id.fb).performClick();
		clickMenuItem("Make Your DP");
		AppDriver.idle(300);
		final Button done = (Button) fragmentView(a, "make_ur_dp").findViewById(R.id.done);
		// The done button is disabled until the zoomed picture is ready, so the test waits for it
		// to be enabled.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done.isEnabled();
			}
		});
		// An extra fixed idle after done is enabled, so the picture has settled on screen before
		// the pixels are read.
		AppDriver.idle(800);
		View cut = fragmentView(a, "make_ur_dp").findViewById(R.id.main_img), screen = a.getWindow().getDecorView();
		// The whole window is drawn into a bitmap, and the centre of main_img is sampled in window
		// coordinates.
		Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shown));
		int[] at = new int[2];
		cut.getLocationInWindow(at);
		int seen = shown.getPixel(at[0] + cut.getWidth() / 2, at[1] + cut.getHeight() / 2);
		// JPEG compression shifts colours, so red is accepted as red above 200 with green below
		// 60; the hex of the pixel is the failure message.
		assertTrue(Integer.toHexString(seen), Color.red(seen) > 200 && Color.green(seen) < 60);
		done.performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Display Picture Updated :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		String picture = AppDriver.server().users.get(ann.getString("userId")).picture;
		assertTrue(picture != null && AppDriver.server().files.containsKey(new URL(picture).getPath()));
		// The app's shared image URL must equal the server's new picture URL.
		assertEquals(picture, global_one.getInstance().user_image_url);
		byte[] stored = AppDriver.server().files.get(new URL(picture).getPath());
		Bitmap dp = BitmapFactory.decodeByteArray(stored, 0, stored.length);
		// Pixels at 20,20 and 980,980 are near opposite corners, so the stored picture is red
		// across its width, which holds only if just the region was cut out and scaled up;
		// getPixel at 980 also needs a picture at least 981 pixels wide.
		assertTrue(Color.red(dp.getPixel(20, 20)) > 200 && Color.green(dp.getPixel(20, 20)) < 60);
		assertTrue(Color.red(dp.getPixel(980, 980)) > 200 && Color.green(dp.getPixel(980, 980)) < 60);
		AppDriver.idle(500);
		// After the extra idle the make_ur_dp fragment is gone, so the screen closes itself once
		// the upload succeeds.
		assertEquals(null, fragmentView(a, "make_ur_dp"));
	}

	/** Alerts tab, tap on the first alert: its photo opens zoomed into the region; returns that screen. */
	private static View openRegionFromAlert(final Activity a) throws Exception {
		((View) a.findViewById(R.id.alerts_tab).getParent().getParent()).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The notifications list is read from the app's shared instance, which may still
				// be null before the Alerts screen builds it.
				ListView list = global_one.getInstance().listViewNotifications;
				return list != null && list.getChildCount() > 0;
			}
		});
		ListView list = global_one.getInstance().listViewNotifications;
		// Taps the first row at position 0; the alert for the region is expected to be the first
		// one.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "individual");
				// The wait needs both the "individual" fragment and its fb button above 0.9 alpha,
				// so that button is nearly opaque before it is tapped.
				return v != null && v.findViewById(R.id.fb).getAlpha() > 0.9f;
			}
		});
		return fragmentView(a, "individual");
	}

	/**
	 * A 1000×1000 green JPEG with a red square where a region at x, y 40, size 120 of the 320-wide
	 * server space lies; Base64 with '+' written as "%2B", as the app uploads photos.
	 */
	private static String photoWithRedArea() {
		Bitmap photo = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		Paint red = new Paint();
		red.setColor(Color.RED);
		// Worked scale: 1000 / 320 = 3.125, so x 40 maps to 125 and 40 + 120 = 160 maps to 500,
		// giving the rectangle from 125,125 to 500,500.
		new Canvas(photo).drawRect(125, 125, 500, 500, red);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// NO_WRAP keeps the Base64 on one line, and replacing "+" with "%2B" keeps plus signs from
		// being read as spaces when the form body is decoded.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP).replace("+", "%2B");
	}

	/** Search row: "Add" sends a request ("Request Sent"), the row's dialog cancels it ("Add"). */
	@Test
	public void addAndCancelFriendRequestFromSearch() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		Activity a = AppDriver.start();
		final Button add = personButton(search(a, "Bob"), bob);
		assertEquals("Add", add.getText().toString());
		add.performClick();
		// The button shows "Sending" straight after the tap, before the server answers.
		assertEquals("Sending", add.getText().toString());
		// Keeps the latest dialog, which may be null, to check that the second tap while sending
		// opens no new one.
		Object dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A second tap while the request is on its way; the assertion after the wait shows it
		// changed nothing.
		add.performClick();
		waitForText(add, "Request Sent");
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// Exactly one request from the sender to the target exists, so the double tap did not send
		// twice.
		assertEquals(1, requests(ann, bob));
		add.performClick();
		// Tapping "Request Sent" opens the row's dialog, whose item 0 cancels the request.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitForText(add, "Add");
		assertEquals(0, requests(ann, bob));
	}

	/** Profile header: a received request is accepted ("Friend"), then the friend is unfriended ("Add"). */
	@Test
	public void acceptRequestThenUnfriendOnProfile() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		// The request is sent through act before the app starts, so the app learns of it only from
		// the server.
		act(bob, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = AppDriver.start();
		openRow(search(a, "Bob"), bob);
		final Button button = profileButton(a);
		waitForText(button, "Accept Request");
		button.performClick();
		// Item 0 of the request dialog accepts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitForText(button, "Friend");
		assertTrue(AppDriver.server().users.get(ann.getString("userId")).friends.contains(bob.getString("userId")));
		button.performClick();
		// Unfriending asks for confirmation, given with the dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForText(button, "Add");
		AppDriver.idle(500);
		// After the extra idle the friends set is empty on the server.
		assertTrue(AppDriver.server().users.get(ann.getString("userId")).friends.isEmpty());
		// Unfriending also closes the profile overlay.
		assertEquals(null, fragmentView(a, "profile"));
	}

	/** Friends list of a profile: a request from a friend's friend is rejected there ("Add"). */
	@Test
	public void rejectRequestFromFriendsList() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		JSONObject cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		AppDriver.befriend(bob, cid);
		// The third user is a friend of a friend, so this user appears in the opened profile's
		// friends list with a pending request.
		act(cid, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = AppDriver.start();
		openRow(search(a, "Bob"), bob);
		waitForText(profileButton(a), "Friend");
		View profile = fragmentView(a, "profile");
		// Opens the friends list of the profile being viewed.
		profile.findViewById(R.id.profile_friends_container).performClick();
		final Button cidButton = personButton((ListView) profile.findViewById(R.id.list_friends), cid);
		assertEquals("Accept Request", cidButton.getText().toString());
		cidButton.performClick();
		// Item 1 of the request dialog rejects.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitForText(cidButton, "Add");
		assertEquals(0, requests(cid, ann));
		// Only the existing friendship remains, so the rejection made no new friend.
		assertTrue(AppDriver.server().users.get(ann.getString("userId")).friends.size() == 1);
	}

	/** Alerts row, one sender: "Accept" on the row makes us friends and says so in the row. */
	@Test
	public void acceptFriendRequestOnNotificationRow() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		act(bob, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = AppDriver.start();
		View row = notificationRow(a, 0);
		final TextView message = (TextView) row.findViewById(R.id.notifier_msg);
		assertEquals("Bob Tester wants to be your friend.", message.getText().toString());
		row.findViewById(R.id.add_friend_button).performClick();
		waitForText(message, "You and Bob Tester are now friends.");
		// The button's parent is hidden, which removes the whole button area from the row, not
		// just the Accept button.
		assertEquals(View.GONE, ((View) row.findViewById(R.id.add_friend_button).getParent()).getVisibility());
		assertTrue(AppDriver.server().users.get(ann.getString("userId")).friends.contains(bob.getString("userId")));
		// Accepting removes the pending request as well as making the friendship.
		assertEquals(0, requests(bob, ann));
	}

	/** Request list: a row of several senders opens the list; "Add" accepts one, "Ignore" rejects the other. */
	@Test
	public void answerFriendRequestsInTheRequestList() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		JSONObject cid = AppDriver.newUser("Cid");
		final ListView list = requestList(ann, bob, cid);
		final View cidRow = requestRow(list, "Cid Tester");
		cidRow.findViewById(R.id.add_friend_button).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The condition reads the first row's message; it must contain "are now friends"
				// once the accept is answered.
				return ((TextView) requestRow(list, null).findViewById(R.id.notifier_msg)).getText().toString().contains("are now friends");
			}
		});
		requestRow(list, "Bob Tester").findViewById(R.id.reject_friend_button).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// After the reject the adapter holds one row; the accepted row stays while the
				// rejected one is removed.
				return list.getAdapter().getCount() == 1;
			}
		});
		// The friends set holds exactly the accepted user, compared as a list of one id.
		assertEquals(Arrays.asList(cid.getString("userId")), new ArrayList<String>(AppDriver.server().users.get(ann.getString("userId")).friends));
		assertEquals(0, requests(bob, ann) + requests(cid, ann));
	}

	/** Bob and Cid ask Ann; the Alerts row of their requests opens the request list with both. */
	private ListView requestList(JSONObject ann, JSONObject bob, JSONObject cid) throws Exception {
		// Both requests exist before the app starts, so the Alerts tab groups them into one row.
		act(bob, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		act(cid, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = AppDriver.start();
		// A tap on the_item of that row opens the request list, which is the fragment tagged
		// "friend_requests".
		notificationRow(a, 0).findViewById(R.id.the_item).performClick();
		AppDriver.idle(300);
		final ListView list = (ListView) fragmentView(a, "friend_requests").findViewById(R.id.list_friend_requests);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for two rows, one per sender.
				return list.getChildCount() == 2;
			}
		});
		return list;
	}

	/** Ignore tapped on two requests before either answer arrives removes both. */
	@Test
	public void ignoringTwoRequestsInQuickSuccessionRemovesBoth() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		JSONObject cid = AppDriver.newUser("Cid");
		final ListView list = requestList(ann, bob, cid);
		// Both taps come before any idle, so the second is sent while the first answer is still
		// outstanding.
		list.getChildAt(0).findViewById(R.id.reject_friend_button).performClick();
		list.getChildAt(1).findViewById(R.id.reject_friend_button).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 0;
			}
		});
		// Both the adapter and the shown rows must be empty, so no removal was undone by the other
		// answer.
		assertEquals(0, list.getChildCount());
		assertEquals(0, requests(bob, ann) + requests(cid, ann));
		assertTrue(AppDriver.server().users.get(ann.getString("userId")).friends.isEmpty());
	}

	/** A request withdrawn meanwhile is refused by the server; the row says so and no friendship is made. */
	@Test
	public void acceptingAWithdrawnRequestRefused() throws Exception {
		JSONObject ann = login("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		act(bob, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = AppDriver.start();
		// The button is taken while the request still exists, so it shows the accept state.
		final Button accept = personButton(search(a, "Bob"), bob);
		// The request is withdrawn at the server without the app knowing, so the app's list is out
		// of date.
		act(bob, "cancelFriendRequest", "targetUserId", ann.getString("userId"));
		accept.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Something went wrong...cannot done right now...".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The button must not claim a friendship the server refused.
		assertTrue(!accept.getText().toString().equals("Friend"));
		assertTrue(AppDriver.server().users.get(ann.getString("userId")).friends.isEmpty());
	}

	/** A name finds people and pages; a page row opens the page screen. */
	@Test
	public void searchPeopleAndPagesAndOpenAPage() throws Exception {
		login("Ann");
		JSONObject dana = AppDriver.newUser("Dana");
		JSONObject owner = AppDriver.newUser("Eve");
		AppDriver.server().createPage(owner.getString("userId"), "Dana Fan Club", "Music");
		final Activity a = AppDriver.start();
		// Lower-case query against a user created as "Dana", so the search is expected to ignore
		// case.
		ListView list = search(a, "dana");
		assertEquals("Add", personButton(list, dana).getText().toString());
		// The page's row is matched by its owner's id and titled "Follow", unlike the person rows.
		assertEquals("Follow", personButton(list, owner).getText().toString());
		openRow(list, owner);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View page = fragmentView(a, "page");
				return page != null && AppDriver.visibleTexts(a).contains("Dana Fan Club");
			}
		});
		// Opening the page stores the owner's id as the page id in the app's shared instance.
		assertEquals(owner.getString("userId"), global_one.getInstance().page_id_for_celeb);
	}

	/** A blank name is refused and nothing is searched. */
	@Test
	public void searchWithBlankNameRefused() throws Exception {
		login("Ann");
		Activity a = AppDriver.start();
		a.findViewById(R.id.search).performClick();
		AppDriver.idle(300);
		View root = fragmentView(a, "search");
		EditText field = (EditText) root.findViewById(R.id.editText1);
		field.setText("   ");
		// Only a key-down Enter is sent; the search screen is expected to start searching on it.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		AppDriver.idle(500);
		assertEquals("Please enter some name...", ShadowToast.getTextOfLatestToast());
		// A null adapter shows that no search result was ever set.
		assertEquals(null, ((ListView) root.findViewById(R.id.search_list)).getAdapter());
	}

	/** Rule: the person button's title is the friendship state, in search rows and on the profile header. */
	@Test
	public void friendRequestStatesShowAsButtonTitles() throws Exception {
		JSONObject ann = login("Ann");
		// All four names start with "State", so one search lists each of them together.
		JSONObject friend = AppDriver.newUser("Statefriend");
		JSONObject asked = AppDriver.newUser("Stateasked");
		JSONObject asking = AppDriver.newUser("Stateasking");
		JSONObject stranger = AppDriver.newUser("Statestranger");
		AppDriver.befriend(ann, friend);
		act(ann, "sendFriendRequest", "targetUserId", asked.getString("userId"));
		// Covers the two request directions: one sent by the logged-in user and one received by
		// them.
		act(asking, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = AppDriver.start();
		ListView list = search(a, "State");
		assertEquals("Friend", personButton(list, friend).getText().toString());
		assertEquals("Request Sent", personButton(list, asked).getText().toString());
		assertEquals("Accept Request", personButton(list, asking).getText().toString());
		assertEquals("Add", personButton(list, stranger).getText().toString());
		openRow(list, asked);
		// Opening the asked user's profile must show the same state in the header.
		waitForText(profileButton(a), "Request Sent");
	}

	/** Alerts tab; row i of the notifications list once it shows. */
	private static View notificationRow(Activity a, final int i) throws Exception {
		((View) a.findViewById(R.id.alerts_tab).getParent().getParent()).performClick();
		// Waits until the list has more than i rows, so getChildAt(i) below returns a row and not
		// null.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = global_one.getInstance().listViewNotifications;
				return list != null && list.getChildCount() > i;
			}
		});
		return global_one.getInstance().listViewNotifications.getChildAt(i);
	}

	/** The row of the friend-request list whose sender has this name (null: the first row). */
	private static View requestRow(final ListView list, final String name) {
		// Only the rows on screen are searched, since a ListView's children are its visible rows.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// With a null name the first row matches at once.
			if (name == null || ((TextView) row.findViewById(R.id.notifier_msg)).getText().toString().equals(name))
				return row;
		}
		// Throws when no shown row matches; inside an idleUntil condition this error comes out of
		// the condition.
		throw new AssertionError("no request row " + name);
	}

	/** The search screen: types the name and presses Enter; returns the result list once rows show. */
	private static ListView search(Activity a, String name) throws Exception {
		a.findViewById(R.id.search).performClick();
		AppDriver.idle(300);
		View root = fragmentView(a, "search");
		// editText1 is the search field.
		EditText field = (EditText) root.findViewById(R.id.editText1);
		field.setText(name);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		final ListView list = (ListView) root.findViewById(R.id.search_list);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for at least one row; a search with no results would keep this wait going.
				return list.getChildCount() > 0;
			}
		});
		return list;
	}

	/** The person button of the row of this user (its tag is his id), once the list shows it. */
	private static Button personButton(final ListView list, final JSONObject user) throws Exception {
		final String id = user.getString("userId");
		// A one-element array, so the anonymous condition can hand the found button back out.
		final Button[] found = new Button[1];
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Scans every shown row; if several rows had this tag, the last one would win.
				for (int i = 0; i < list.getChildCount(); i++) {
					View b = list.getChildAt(i).findViewById(R.id.friend_or_not);
					// String.valueOf turns a missing tag into "null", so a button with no tag
					// never matches a real id.
					if (b != null && id.equals(String.valueOf(b.getTag())))
						found[0] = (Button) b;
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** A tap on the row of this user in a person list. */
	private static void openRow(ListView list, JSONObject user) throws Exception {
		// Starts two levels above the button, then climbs until the list's direct child, so the
		// layout depth of the row does not matter.
		View row = (View) personButton(list, user).getParent().getParent();
		while (row.getParent() != list)
			row = (View) row.getParent();
		int i = list.indexOfChild(row);
		// Child indices count only shown rows, so the adapter position adds the first visible
		// position; example: first visible 3, child index 1 gives position 4.
		list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
	}

	/** The person button in the header of the profile overlay, once it is laid out. */
	private static Button profileButton(final Activity a) throws Exception {
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "profile");
				// Waits for both the profile fragment and its header button, since the header is
				// laid out after the fragment opens.
				return v != null && v.findViewById(R.id.friend_or_not) != null;
			}
		});
		return (Button) fragmentView(a, "profile").findViewById(R.id.friend_or_not);
	}

	/**
	 * Waits until the view's text equals the given one exactly.
	 */
	private static void waitForText(final TextView v, final String text) throws Exception {
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return v.getText().toString().equals(text);
			}
		});
	}

	private static View fragmentView(Activity a, String tag) {
		// Null when no fragment has this tag; getView can also be null before the fragment builds
		// its view.
		Fragment f = ((BigActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
		return f == null ? null : f.getView();
	}

	/** Pending requests from one user to another, at the server. */
	private static int requests(JSONObject from, JSONObject to) throws Exception {
		int n = 0;
		// Counts every matching request, so duplicates would show as a count above 1.
		for (BackendServer.FriendRequest r : AppDriver.server().friendRequests)
			if (r.from.equals(from.getString("userId")) && r.to.equals(to.getString("userId")))
				n++;
		return n;
	}

	/** One action sent by this user, as the app would send it. */
	private static JSONObject act(JSONObject user, String action, String... kv) throws Exception {
		// Every body carries the sender's session and the action name, so each call acts as that
		// user.
		JSONObject body = new JSONObject().put("sessionId", user.getString("sessionId")).put("targetAction", action);
		// The rest are key and value pairs; example: "targetUserId", id adds targetUserId = id,
		// and an odd count would fail on kv[i + 1].
		for (int i = 0; i < kv.length; i += 2)
			body.put(kv[i], kv[i + 1]);
		// Returns the server's answer, from which callers read data such as data.postId.
		return AppDriver.post(body);
	}

	/** Footer "Me" tab: my profile page of the main pager, once its getProfile answer is shown. */
	private View openMyProfile(Activity a) throws Exception {
		((View) a.findViewById(R.id.home_tab).getParent().getParent()).performClick();
		final Activity act = a;
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The pager message icon is visible once the profile answer is shown, so the
				// returned view has its data.
				return myProfile(act) != null && myProfile(act).findViewById(R.id.pager_message_icon).getVisibility() == View.VISIBLE;
			}
		});
		return myProfile(a);
	}

	private static View myProfile(Activity a) {
		// Returns the first fragment_profile among the manager's fragments that has a view, and
		// null when there is none.
		for (Fragment f : ((BigActivity) a).getSupportFragmentManager().getFragments())
			if (f instanceof fragment_profile && f.getView() != null)
				return f.getView();
		return null;
	}
}

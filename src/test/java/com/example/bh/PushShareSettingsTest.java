/* Tests of the push, sharing/invite, tutorial, feedback and settings jobs. */
package com.example.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rendato.bhype.R;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Push notifications, sharing and invites, the tutorials, feedback, settings and logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushShareSettingsTest {

	/**
	 * Runs before every test, so each test starts from what AppDriver.reset leaves rather than
	 * from the users, posts and preferences an earlier test created.
	 */
	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	// ----------------------------------------------------------------

	/** A hype on my region arrives as a push; tapping it opens the post zoomed into that region. */
	@Test
	public void pushOfAHypeOpensThePostZoomedIntoTheRegion() throws Exception {
		// Bob's hype on Ann's first region creates the notification that getNotifications returns
		// as row 0 for Ann.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 2);
		AppDriver.act(bob, "addLike", "targetId", post.getString("regionId0"));
		JSONObject row = notificationsOf(ann).getJSONObject(0);
		AppDriver.storeSession(ann);

		// The row goes through the same receiver and service path a real push takes. The result is
		// the notification the service posted.
		Notification n = push(row);
		assertEquals("Photobuzz", n.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Bob Tester hyped your area of interest 'region 0'"));
		assertNotNull(n.sound);
		// The intent saved inside the content PendingIntent is the one a tap would start, so
		// launching it reproduces opening the push.
		final Activity a = AppDriver.launch(BigActivityForGCM.class, shadowOf(n.contentIntent).getSavedIntent());
		// Polls until the fragment tagged "individual" exists and shows the region title.
		// fragmentView answers null until the fragment is added, hence the null check.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "individual");
				return v != null && texts(v).contains("region 0");
			}
		});

		// The post's caption is shown next to the zoomed region.
		assertTrue(texts(fragmentView(a, "individual")).contains("beach"));
		// Opening the push marks the server's copy of the notification as seen, stored as the
		// string "1".
		assertEquals("1", serverNotification(row.getString("id")).seen);
		// The default "x" tells a missing key apart from a stored empty string. Only an emptied
		// latest-push slot passes this check.
		assertEquals("", prefs().getString("latestPushNotification", "x"));
		// Back from a screen opened by a push starts the splash screen rather than returning to a
		// previous screen.
		a.onBackPressed();
		assertEquals(SplashScreen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** A friend-request push opens the list of requests, where the sender shows. */
	@Test
	public void pushOfAFriendRequestOpensTheRequests() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), carl = AppDriver.newUser("Carl");
		// Carl's request is Ann's only notification, so row 0 below is that request.
		AppDriver.act(carl, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		AppDriver.storeSession(ann);

		Notification n = push(notificationsOf(ann).getJSONObject(0));
		assertEquals("Carl Tester wants to be your friend.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		final Activity a = AppDriver.launch(activity_friend_requests_GCM.class, shadowOf(n.contentIntent).getSavedIntent());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.findViewById(R.id.list_friend_requests)).contains("Carl Tester");
			}
		});
		// The rows are fetched again after opening, because the seen flag changed on the server.
		assertEquals("1", serverNotification(notificationsOf(ann).getJSONObject(0).getString("id")).seen);
	}

	/** A push of a comment on my competition opens the competition with its comments. */
	@Test
	public void pushOfACompetitionCommentOpensTheCompetition() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 2);
		// The competition id comes from the "data" object of the act answer. Bob's comment below
		// then targets this competition.
		String competitionId = AppDriver.act(ann, "addCompetition", "postId", post.getString("postId"), "question", "Which one?", "regionIds",
				new JSONArray().put(post.getString("regionId0")).put(post.getString("regionId1"))).getJSONObject("data").getString("competitionId");
		AppDriver.act(bob, "addCommentOnCompetition", "targetId", competitionId, "description", "The left one");
		AppDriver.storeSession(ann);

		Notification n = push(notificationsOf(ann).getJSONObject(0));
		assertEquals("Bob Tester commented on the competition 'Which one?'", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		final Activity a = AppDriver.launch(activity_competition_and_comment_GCM.class, shadowOf(n.contentIntent).getSavedIntent());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.visibleTexts(a).contains("The left one");
			}
		});
		assertTrue(AppDriver.visibleTexts(a).contains("Which one?"));
	}

	/** Pushes about competitions on my photo (16) and votes in mine (17) open those competitions. */
	@Test
	public void pushesOfCompetitionsOpenThem() throws Exception {
		// Three regions let the two competitions use different pairs: regions 0 and 1 for Bob's,
		// regions 1 and 2 for Ann's.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		AppDriver.act(bob, "addCompetition", "postId", post.getString("postId"), "question", "Bob asks?", "regionIds",
				new JSONArray().put(post.getString("regionId0")).put(post.getString("regionId1")));
		String mine = AppDriver.act(ann, "addCompetition", "postId", post.getString("postId"), "question", "Ann asks?", "regionIds",
				new JSONArray().put(post.getString("regionId1")).put(post.getString("regionId2"))).getJSONObject("data").getString("competitionId");
		// Bob votes in Ann's competition, which produces the second notification for Ann.
		AppDriver.act(bob, "addVote", "competitionId", mine, "regionId", post.getString("regionId2"));
		AppDriver.storeSession(ann);
		// The rows come back newest first: the vote is row 0 and the competition started on the
		// photo is row 1. The text check on the started push pins which row is which.
		JSONArray rows = notificationsOf(ann);

		Notification started = push(rows.getJSONObject(1));
		assertEquals("A competition was started on your photo.", started.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The screen opened by the competition-started push lists every competition on the photo,
		// so both questions must appear.
		final Activity all = AppDriver.launch(activity_most_hyped_for_GCM.class, shadowOf(started.contentIntent).getSavedIntent());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.visibleTexts(all).contains("Bob asks?") && AppDriver.visibleTexts(all).contains("Ann asks?");
			}
		});
		Notification voted = push(rows.getJSONObject(0));
		// The vote push opens a screen for one competition only.
		final Activity one = AppDriver.launch(activity_most_hyped_individual_GCM.class, shadowOf(voted.contentIntent).getSavedIntent());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.visibleTexts(one).contains("Ann asks?");
			}
		});

		// Only the voted competition is shown; Bob's competition on the same photo is absent.
		assertFalse(AppDriver.visibleTexts(one).contains("Bob asks?"));
		assertEquals("1", serverNotification(rows.getJSONObject(1).getString("id")).seen);
		assertEquals("1", serverNotification(rows.getJSONObject(0).getString("id")).seen);
	}

	/** Each notification type opens its own screen; type 9 and unknown types open the app's start. */
	@Test
	public void pushTypesOpenTheirScreens() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 2);
		AppDriver.act(bob, "addLike", "targetId", post.getString("regionId0"));
		JSONObject row = notificationsOf(ann).getJSONObject(0);
		// Each entry maps a notification type, sent as a string, to the activity its push must
		// open. Types 9 and 99 both fall back to the splash screen.
		Object[][] routes = { { "2", BigActivityForGCM.class }, { "5", BigActivityForGCM.class }, { "7", BigActivityForGCM.class },
				{ "11", BigActivityForGCM.class }, { "12", BigActivityForGCM.class }, { "21", BigActivityForGCM.class },
				{ "8", activity_friend_requests_GCM.class }, { "16", activity_most_hyped_for_GCM.class },
				{ "17", activity_most_hyped_individual_GCM.class }, { "18", activity_competition_and_comment_GCM.class },
				{ "19", activity_competition_and_comment_GCM.class }, { "20", activity_competition_and_comment_GCM.class },
				{ "9", SplashScreen.class }, { "99", SplashScreen.class } };
		// One row object is reused for every type. JSONObject.put returns the same object, so the
		// chained puts change it in place.
		for (Object[] route : routes) {
			// Each round gets its own id and shown text, for example type "8" becomes id "18" and
			// text "message 8".
			row.put("type", route[0]).put("id", "1" + route[0]).put("notMessage", "message " + route[0]);
			Intent open = shadowOf(push(row).contentIntent).getSavedIntent();
			assertEquals("type " + route[0], ((Class<?>) route[1]).getName(), open.getComponent().getClassName());
			// The opened intent carries the pushed row back, unchanged, as a one-element JSON
			// array in its "message" extra.
			assertEquals(row.toString(), new JSONArray(open.getStringExtra("message")).getJSONObject(0).toString());
		}
	}

	// ----------------------------------------------------------------

	/** Swiping the latest push away frees its slot; the older one moves up. */
	@Test
	public void swipingAPushAwayFreesItsSlot() throws Exception {
		// Ann gets two notifications of different kinds: a hype (type 2) and then a friend request
		// (type 8).
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob"), carl = AppDriver.newUser("Carl");
		AppDriver.befriend(ann, bob);
		AppDriver.act(bob, "addLike", "targetId", AppDriver.addPost(ann, "beach", 1).getString("regionId0"));
		AppDriver.act(carl, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		// Newest first, so row 1 is the hype and row 0 is the request. They are pushed oldest
		// first.
		JSONArray rows = notificationsOf(ann);
		push(rows.getJSONObject(1));
		Notification request = push(rows.getJSONObject(0));
		// The newer push fills the latest slot and the hype moves to the second slot.
		assertEquals("8", new JSONObject(prefs().getString("latestPushNotification", "")).getString("type"));
		assertEquals("2", new JSONObject(prefs().getString("secondLatestPushNotification", "")).getString("type"));

		// The delete intent is what the system fires when a notification is swiped away. Idling
		// the main looper lets its broadcast be handled before the checks.
		request.deleteIntent.send();
		shadowOf(Looper.getMainLooper()).idle();

		// After the request is swiped, the hype moves up to the latest slot and the second slot is
		// emptied.
		assertEquals("2", new JSONObject(prefs().getString("latestPushNotification", "")).getString("type"));
		assertEquals("", prefs().getString("secondLatestPushNotification", "x"));
		// Once its kind is no longer shown, the same request pushed again plays a sound.
		assertNotNull(push(rows.getJSONObject(0)).sound);
	}

	/** A second push of the same kind replaces the shown one without sound. */
	@Test
	public void aPushOfTheSameKindReplacesTheShownOneSilently() throws Exception {
		// Two friend requests from different senders are two pushes of the same kind, type 8.
		JSONObject ann = AppDriver.newUser("Ann"), carl = AppDriver.newUser("Carl"), dan = AppDriver.newUser("Dan");
		AppDriver.act(carl, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Notification first = push(notificationsOf(ann).getJSONObject(0));
		AppDriver.act(dan, "sendFriendRequest", "targetUserId", ann.getString("userId"));

		// After Dan's request the newest row, row 0, is Dan's.
		Notification second = push(notificationsOf(ann).getJSONObject(0));

		// Only the first push of a kind plays a sound. The replacement keeps one notification, and
		// the second slot stays empty.
		assertNotNull(first.sound);
		assertNull(second.sound);
		assertEquals(1, shadowOf(notificationManager()).size());
		assertEquals("", prefs().getString("secondLatestPushNotification", "x"));
	}

	/** At most three pushes are shown; a fourth of another kind cancels the oldest. */
	@Test
	public void aFourthPushCancelsTheOldest() throws Exception {
		// The request row serves only as a template. Its type and id are overwritten for each push
		// in the loop.
		JSONObject ann = AppDriver.newUser("Ann"), carl = AppDriver.newUser("Carl");
		AppDriver.act(carl, "sendFriendRequest", "targetUserId", ann.getString("userId"));
		JSONObject row = notificationsOf(ann).getJSONObject(0);
		// Four pushes, each of a different kind: 8, 9, 21 and 99.
		for (String type : new String[] { "8", "9", "21", "99" })
			push(row.put("type", type).put("id", "1" + type));

		// Three notifications remain. Type 99 is latest and type 9 third, so type 8, the oldest,
		// was dropped, and nothing is left under id 1.
		assertEquals(3, shadowOf(notificationManager()).size());
		assertNull(shadowOf(notificationManager()).getNotification(1));
		assertEquals("99", new JSONObject(prefs().getString("latestPushNotification", "")).getString("type"));
		assertEquals("9", new JSONObject(prefs().getString("thirdLatestPushNotification", "")).getString("type"));
	}

	/** The push service's notice of deleted messages is shown as text that opens nothing. */
	@Test
	public void deletedMessagesNoticeOpensNothing() throws Exception {
		// A GCM intent with message_type "deleted_messages" and no "message" extra, as the push
		// service sends when it dropped messages.
		Notification n = deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));

		// Only the start of the text is checked. The rest is the extras bundle's string form.
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Deleted messages on server: Bundle["));
		// This notice has no content intent, so tapping it opens nothing.
		assertNull(n.contentIntent);
	}

	// ----------------------------------------------------------------

	/** "Share on social" on a feed row hands the photo and its caption to the system chooser. */
	@Test
	public void sharingAPhotoOffersItToOtherApps() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		AppDriver.addPost(ann, "beach", 1);
		// startAs stores the session and picture and then starts the app at the feed.
		final Activity a = startAs(ann);
		ListView list = (ListView) a.findViewById(R.id.list);

		// The share icon on the first feed row shows a popup menu. Without a stored facebookId it
		// has no Facebook entry.
		list.getChildAt(0).findViewById(R.id.share_photo).performClick();
		assertEquals(null, menuItem("Share on Facebook"));
		click(menuItem("Share on social"));
		// While the photo is written to a file for sharing, a progress dialog with this message is
		// shown.
		assertEquals("Loading...Please wait few seconds :)", ((ShadowProgressDialog) shadowOf(ShadowProgressDialog.getLatestDialog())).getMessage());
		// peekNextStartedActivity does not consume the recorded start, so getNextStartedActivity
		// below still returns the chooser.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});

		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals("beach", share.getStringExtra(Intent.EXTRA_TEXT));
		// The shared image is written to "temporary_file.jpg" in external storage. More than 1000
		// bytes shows that real image data was written there.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg").length() > 1000);
	}

	/** With a linked Facebook account but no Facebook session nothing is shared; Twitter is "coming soon". */
	@Test
	public void facebookShareNeedsASessionAndTwitterIsComingSoon() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		AppDriver.addPost(ann, "beach", 1);
		AppDriver.storeSession(ann);
		// A stored facebookId is what adds "Share on Facebook" to the popup, unlike the previous
		// test.
		prefs().edit().putString("facebookId", "1234567").commit();
		Activity a = AppDriver.start();
		View row = ((ListView) a.findViewById(R.id.list)).getChildAt(0);

		row.findViewById(R.id.share_photo).performClick();
		click(menuItem("Share on Facebook"));
		// After a short idle the share container is still hidden, because no Facebook session
		// exists.
		AppDriver.idle(300);
		assertEquals(View.GONE, a.findViewById(R.id.share_on_fb_container).getVisibility());
		// The popup is shown again, because the first selection used it up.
		row.findViewById(R.id.share_photo).performClick();
		click(menuItem("Share on Twitter"));
		assertEquals("Wanna share on Twitter? Coming soon...", ShadowToast.getTextOfLatestToast());
	}

	// ----------------------------------------------------------------

	/** "Invite others to add" on my photo lists my friends; inviting one tells the server. */
	@Test
	public void invitingAFriendToAddRegionsOnMyPhoto() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		// A post with zero regions, so the row offers links to add interests.
		String postId = AppDriver.addPost(ann, "beach", 0).getString("postId");
		final BigActivity a = (BigActivity) startAs(ann);
		TextView links = (TextView) ((ListView) a.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.add_your_interest);

		// The clickable span covering character 30 of the row's link text is the invite link.
		// Indexing [0] fails the test if no span covers that offset.
		ClickableSpan invite = ((Spannable) links.getText()).getSpans(30, 31, ClickableSpan.class)[0];
		invite.onClick(links);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "tell_about_photo_to_friends");
				return v != null && texts(v).contains("Bob Tester");
			}
		});
		// The invite button on Bob's row shows the state of the request through its text.
		final TextView button = (TextView) fragmentView(a, "tell_about_photo_to_friends").findViewById(R.id.invited_or_not);
		assertEquals("Invite", button.getText().toString());
		button.performClick();
		// The text changes to "Inviting" at once on click and to "Invited" only after the server
		// answers.
		assertEquals("Inviting", button.getText().toString());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Invited".equals(button.getText().toString());
			}
		});

		// The server records Bob among the post's invited users and adds a notification of type
		// 21, the newest in its list.
		assertTrue(AppDriver.server().posts.get(postId).invited.contains(bob.getString("userId")));
		assertEquals("21", AppDriver.server().notifications.get(AppDriver.server().notifications.size() - 1).type);
	}

	// ----------------------------------------------------------------

	/** "Via SMS" in search lists the phone's contacts; Invite sends them an SMS. */
	@Test
	public void invitingAContactBySms() throws Exception {
		// The Contacts provider below is registered under the contacts authority, so the app's
		// contact queries are answered by it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		final BigActivity a = (BigActivity) startAs(AppDriver.newUser("Ann"));
		a.findViewById(R.id.search).performClick();
		AppDriver.idle(300);

		// The invite button in search shows a popup with the invite channels.
		fragmentView(a, "search").findViewById(R.id.invite_button).performClick();
		click(menuItem("Via SMS"));
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "inviteSMS");
				return v != null && texts(v).contains("Zoe Phone");
			}
		});
		ListView list = (ListView) fragmentView(a, "inviteSMS").findViewById(R.id.search_list);
		// Rows follow the cursor's order: child 0 is Ada and child 1 is Zoe, who has a number.
		TextView button = (TextView) list.getChildAt(1).findViewById(R.id.invited_or_not);
		button.performClick();

		// The shadow SmsManager records what was sent. The destination is Zoe's number from the
		// provider.
		ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("+15550002", sms.getDestinationAddress());
		assertEquals("Hi, I'm on Gleamly as Ann Tester. Install the app to stay connected gleamly.example", sms.getText());
		assertEquals("Invited", button.getText().toString());
		assertEquals("SMS Sent!", ShadowToast.getTextOfLatestToast());
	}

	/** A contact without a number gets no SMS. */
	@Test
	public void aContactWithoutANumberGetsNoSms() throws Exception {
		// Same setup as the SMS test; this time Ada's row, child 0, is used.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		final BigActivity a = (BigActivity) startAs(AppDriver.newUser("Ann"));
		a.findViewById(R.id.search).performClick();
		AppDriver.idle(300);
		fragmentView(a, "search").findViewById(R.id.invite_button).performClick();
		click(menuItem("Via SMS"));
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "inviteSMS");
				return v != null && texts(v).contains("Ada Blank");
			}
		});
		TextView button = (TextView) ((ListView) fragmentView(a, "inviteSMS").findViewById(R.id.search_list)).getChildAt(0).findViewById(R.id.invited_or_not);

		ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
		// The last SMS sent before the click is kept, possibly null. assertSame below shows the
		// click sent nothing new.
		ShadowSmsManager.TextSmsParams sentBefore = sms.getLastSentTextMessageParams();

		button.performClick();

		assertSame(sentBefore, sms.getLastSentTextMessageParams());
		// The button keeps its "Invite" text when no SMS was sent.
		assertEquals("Invite", button.getText().toString());
	}

	/** "Via Social" in search offers an invitation text to the system chooser. */
	@Test
	public void invitingThroughTheShareChooser() throws Exception {
		BigActivity a = (BigActivity) startAs(AppDriver.newUser("Ann"));
		a.findViewById(R.id.search).performClick();
		AppDriver.idle(300);

		fragmentView(a, "search").findViewById(R.id.invite_button).performClick();
		// The chooser is started within the click, so no wait is needed before reading it.
		click(menuItem("Via Social"));

		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the plain-text send intent that carries the invitation's subject and
		// text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals("Join me on Fizzwave!", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I'm on Fizzwave as Ann Tester. Install the app to stay connected fizzwave.example", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	// ----------------------------------------------------------------

	/** The first-run tutorial walks its hints, two test regions and a zoom, then opens the main screen. */
	@Test
	public void photoTutorialEndsInTheMainScreen() throws Exception {
		// A stored photoTutorialSeen of "0" makes the app start in the tutorial activity instead
		// of the main screen.
		AppDriver.storeSession(AppDriver.newUser("Ann"));
		prefs().edit().putString("photoTutorialSeen", "0").commit();
		Activity shown = AppDriver.start();
		assertTrue(shown instanceof BigActivityForTutorial);
		final BigActivityForTutorial t = (BigActivityForTutorial) shown;

		// Each tap first checks that the hint is visible, so this sequence also checks the order
		// in which the tutorial shows its steps.
		tap(t, R.id.dhTextTapHereToContinue);
		tap(t, R.id.from_gallery);
		tap(t, R.id.upLoadedDummyPhoto);
		// Two regions are added through the region editor, the test regions of the tutorial.
		addTutorialRegion(t, "Smile");
		addTutorialRegion(t, "Hat");
		tap(t, R.id.dhRegionCountTeller);
		tap(t, R.id.dhRegionMax6);
		tap(t, R.id.dhCompetitionIcon);
		// A press and lift at the same point, 100 dp by 100 dp, is a tap on the photo with no
		// drag.
		touch(t.findViewById(R.id.img), 100, 100, 100, 100);
		AppDriver.idle(500);
		tap(t, R.id.bubble1);
		// The hint after bubble1 must carry this wording before it is tapped.
		assertTrue(((TextView) t.findViewById(R.id.dhTapOnPhotoNow)).getText().toString().contains("comes up with"));
		tap(t, R.id.dhTapOnPhotoNow);
		tap(t, R.id.dhHypesDesc);
		tap(t, R.id.dhCommentsDesc);
		tap(t, R.id.dhTagDesc);
		tap(t, R.id.dhAlsoSeeViaDrawer);
		tap(t, R.id.kaali_chaadar_end_waali);

		// The last tap records the tutorial as seen. It also finishes the tutorial and starts the
		// main screen, which follow returns.
		assertEquals("1", prefs().getString("photoTutorialSeen", ""));
		assertTrue(t.isFinishing());
		assertTrue(AppDriver.follow(t) instanceof BigActivity);
	}

	/** Back in the photo tutorial's region editor closes the editor and keeps the tutorial in front. */
	@Test
	public void backInTheTutorialRegionEditorClosesTheEditor() throws Exception {
		AppDriver.storeSession(AppDriver.newUser("Ann"));
		prefs().edit().putString("photoTutorialSeen", "0").commit();
		BigActivityForTutorial t = (BigActivityForTutorial) AppDriver.start();
		tap(t, R.id.dhTextTapHereToContinue);
		tap(t, R.id.from_gallery);
		tap(t, R.id.upLoadedDummyPhoto);
		// add_bubble opens the region editor as the fragment tagged "add_region".
		tap(t, R.id.add_bubble);
		assertNotNull(fragmentView(t, "add_region"));

		// Back pops the editor off the back stack. It neither finishes the tutorial nor moves its
		// task to the back.
		t.onBackPressed();
		AppDriver.idle(500);

		assertEquals(0, t.getSupportFragmentManager().getBackStackEntryCount());
		assertNull(t.getSupportFragmentManager().findFragmentByTag("add_region"));
		assertFalse(shadowOf(t).isTaskMovedToBack());
		assertFalse(t.isFinishing());
	}

	/** A refresh that brings the first post into an empty feed plays the guided demo once. */
	@Test
	public void firstPostInTheFeedPlaysTheGuidedDemo() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		// The static demo flag is cleared so that the demo is allowed to play in this test.
		fragment_main.demo_once_done = false;
		BigActivity a = (BigActivity) startAs(ann);
		// The post is added after the feed has loaded, so the feed starts empty and the refresh
		// brings the first post.
		AppDriver.addPost(ann, "first", 1);

		a.findViewById(R.id.refresh).performClick();
		// The demo ends with this toast.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "You are ready to go :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// After the demo the flag is set, the feed holds the one post, search is clickable again
		// and the left drawer is unlocked.
		assertTrue(fragment_main.demo_once_done);
		assertEquals(1, global_one.getInstance().rowItems.size());
		assertTrue(a.findViewById(R.id.search).isClickable());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, global_one.getInstance().drawer_layout.getDrawerLockMode(Gravity.LEFT));
	}

	// ----------------------------------------------------------------

	/** Feedback typed into the feedback screen reaches the server and the field is cleared. */
	@Test
	public void sendingFeedback() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		BigActivity a = (BigActivity) startAs(ann);
		a.findViewById(R.id.feedback).performClick();
		AppDriver.idle(300);
		View f = fragmentView(a, "feedback");
		final EditText text = (EditText) f.findViewById(R.id.txtMultiLine);

		// The padding spaces are stripped before sending: the server stores "Love the bubbles".
		text.setText("  Love the bubbles  ");
		f.findViewById(R.id.done_photo).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Thank you for your valuable feedback :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// The first stored feedback carries the trimmed text and the sender's user id. The input
		// field is emptied afterwards.
		BackendServer.Feedback sent = AppDriver.server().feedback.get(0);
		assertEquals("Love the bubbles", sent.text);
		assertEquals(ann.getString("userId"), sent.userId);
		assertEquals("", text.getText().toString());
	}

	/** A blank message is refused and not sent. */
	@Test
	public void blankFeedbackIsNotSent() throws Exception {
		BigActivity a = (BigActivity) startAs(AppDriver.newUser("Ann"));
		a.findViewById(R.id.feedback).performClick();
		AppDriver.idle(300);
		View f = fragmentView(a, "feedback");

		((EditText) f.findViewById(R.id.txtMultiLine)).setText("   ");
		// A message of only spaces counts as empty, so it is refused with a toast.
		f.findViewById(R.id.done_photo).performClick();
		AppDriver.idle(500);

		assertEquals("Please add something to your valuable feedback :)", ShadowToast.getTextOfLatestToast());
		// Nothing reaches the server's feedback list.
		assertTrue(AppDriver.server().feedback.isEmpty());
	}

	// ----------------------------------------------------------------

	/** The settings icon opens the edit-profile screen; its back arrow closes it. */
	@Test
	public void settingsIconOpensTheEditProfileScreen() throws Exception {
		BigActivity a = (BigActivity) startAs(AppDriver.newUser("Ann"));

		a.findViewById(R.id.settings).performClick();
		AppDriver.idle(300);
		View s = fragmentView(a, "settings");
		// The edit-profile screen is filled from the user's data, here the first name.
		assertEquals("Ann", ((EditText) s.findViewById(R.id.first_name)).getText().toString());

		s.findViewById(R.id.back_container).performClick();
		AppDriver.idle(500);
		// The back arrow removes the settings fragment.
		assertNull(a.getSupportFragmentManager().findFragmentByTag("settings"));
	}

	/** Logout in settings ends the server session and returns to the login screen with the email kept. */
	@Test
	public void loggingOutReturnsToTheLoginScreen() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		BigActivity a = (BigActivity) startAs(ann);
		a.findViewById(R.id.settings).performClick();
		AppDriver.idle(300);

		fragmentView(a, "settings").findViewById(R.id.logout).performClick();
		// The logout button shows a popup whose "Logout" item asks for confirmation in an alert
		// dialog.
		click(menuItem("Logout"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Logout?", shadowOf(dialog).getMessage().toString());
		// The positive button confirms. The test then waits until the next activity start is
		// recorded.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final BigActivity big = a;
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(big).peekNextStartedActivity() != null;
			}
		});

		// The server no longer holds the session, and the stored sessionId is replaced by the
		// string "nothing".
		assertFalse(AppDriver.server().sessions.containsKey(ann.getString("sessionId")));
		assertEquals("nothing", prefs().getString("sessionId", ""));
		assertTrue(a.isFinishing());
		Activity splash = AppDriver.follow(a);
		// The splash screen only moves on after this idle, and then it opens the login screen.
		AppDriver.idle(1900);
		Activity login = AppDriver.follow(splash);
		assertTrue(login instanceof MainActivity);
		// The login screen's user-name field is prefilled with the email of the user who logged
		// out.
		assertEquals(ann.getString("emailId"), ((TextView) login.findViewById(R.id.login_username)).getText().toString());
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Delivers the notification row as the push service does (GCM intent, extra "message" = [row]) to
	 * GcmBroadcastReceiver; the service's onHandleIntent runs on a worker thread as in an IntentService.
	 * Answers the notification the app posted.
	 */
	private static Notification push(JSONObject row) throws Exception {
		// The row is wrapped in a one-element JSON array and sent as a string in the "message"
		// extra, the form GcmIntentService reads.
		return deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", new JSONArray().put(row).toString()));
	}

	/**
	 * Sends the GCM intent as an ordered broadcast and runs the receiver, then runs the service's
	 * handler on a worker thread. It answers what is posted under NOTIFICATION_ID afterwards, or
	 * null if nothing is.
	 */
	private static Notification deliver(Intent gcm) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The app's package name is added as the intent's category, as the push service does.
		app.sendOrderedBroadcast(gcm.addCategory(app.getPackageName()), null);
		// Idling runs the receiver on the main looper; the receiver in turn starts the service.
		shadowOf(Looper.getMainLooper()).idle();
		// This is the service intent the receiver started. It is used both to build the service
		// and as the intent the handler gets.
		final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		final GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class, started).create().get();
		// onHandleIntent runs off the main thread, as an IntentService runs it.
		Thread worker = new Thread() {
			public void run() {
				service.onHandleIntent(started);
			}
		};
		worker.start();
		// join blocks until the handler has finished, so the notification is posted before it is
		// read.
		worker.join();
		return shadowOf(notificationManager()).getNotification(GcmIntentService.NOTIFICATION_ID);
	}

	/**
	 * Looks up the server's copy of a notification by id with a linear scan. It answers null if no
	 * id matches.
	 */
	private static BackendServer.Notification serverNotification(String id) {
		for (BackendServer.Notification n : AppDriver.server().notifications)
			if (n.id.equals(id))
				return n;
		return null;
	}

	private static NotificationManager notificationManager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The user's notification rows as getNotifications answers them (what the server pushes). */
	private static JSONArray notificationsOf(JSONObject user) throws Exception {
		// Asks the server for up to 20 rows, more than any test here creates. The rows are the
		// "data" array of the answer.
		return AppDriver.act(user, "getNotifications", "count", "20").getJSONArray("data");
	}

	/** The phone's contacts as the host's contacts provider answers: Ada without a number, Zoe with one and an email. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The phone cursor lists Ada first and Zoe second. Ada's number is a single space, so
			// she counts as having no number.
			if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID });
				c.addRow(new Object[] { "Ada Blank", " ", "1" });
				c.addRow(new Object[] { "Zoe Phone", "+15550002", "2" });
				return c;
			}
			// For the email query the first selection argument is the contact id. Id "2", Zoe,
			// gets one email row, and any other id gets an empty cursor.
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Email.DATA });
			if ("2".equals(args[0]))
				c.addRow(new Object[] { "zoe@mail.test" });
			return c;
		}

		/**
		 * The provider is only read from. The write methods change nothing and answer null or 0.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** In the tutorial: add_bubble, a region dragged on the test photo, a title, done. */
	private static void addTutorialRegion(BigActivityForTutorial t, String title) throws Exception {
		// Each region is added by opening the editor, dragging a rectangle on its image, typing
		// the title and pressing done.
		tap(t, R.id.add_bubble);
		View editor = fragmentView(t, "add_region");
		// Drags from (30, 60) dp to (200, 220) dp on the editor's image.
		touch(editor.findViewById(R.id.img_edit), 30, 60, 200, 220);
		((EditText) editor.findViewById(R.id.title_edit_textview)).setText(title);
		editor.findViewById(R.id.add_region_done).performClick();
		// The idle lets the editor close before the next step of the tutorial.
		AppDriver.idle(500);
	}

	/**
	 * Checks that the view is visible before clicking it. The resource entry name in the message
	 * tells which step failed, and each click is followed by a 500 ms idle.
	 */
	private static void tap(Activity a, int id) throws Exception {
		View v = a.findViewById(id);
		assertEquals("visible " + a.getResources().getResourceEntryName(id), View.VISIBLE, v.getVisibility());
		v.performClick();
		AppDriver.idle(500);
	}

	/** A finger pressed at (x0, y0) dp, moved and lifted at (x1, y1) dp on the view. */
	private static void touch(View v, float x0, float y0, float x1, float y1) {
		// Positions are given in dp and scaled by the display density; at a density of 2, (30, 60)
		// becomes (60, 120) pixels.
		float d = v.getResources().getDisplayMetrics().density;
		// All four events share down time t. Their event times are 0, 50, 100 and 150 ms after it.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * d, y0 * d, 0));
		// The middle move is at the midpoint, for example (115, 140) dp for a drag from (30, 60)
		// to (200, 220).
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2 * d, (y0 + y1) / 2 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1 * d, y1 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1 * d, y1 * d, 0));
	}

	/** The item of the popup menu shown last with that title, or null. */
	private static MenuItem menuItem(String title) {
		// A popup must have been shown first. The menu is searched by exact title, and null is
		// answered when no item matches.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++)
			if (popup.getMenu().getItem(i).getTitle().toString().equals(title))
				return popup.getMenu().getItem(i);
		return null;
	}

	private static void click(MenuItem item) {
		// Calls the popup's item listener directly with the item, as a tap on that item would.
		shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(item);
	}

	/** Starts the app with the user's session stored as a login leaves it (with his picture). */
	private static Activity startAs(JSONObject user) throws Exception {
		AppDriver.storeSession(user);
		// The picture is copied into the preferences along with the session, because a login
		// leaves both there.
		prefs().edit().putString("displayPicture", user.getString("displayPicture")).commit();
		return AppDriver.start();
	}

	private static SharedPreferences prefs() {
		// The app keeps its session and push slots in the "MyPrefs" preferences, which the tests
		// read and write through this helper.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	private static View fragmentView(Activity a, String tag) {
		// Answers null when no fragment has that tag, or when the fragment has no view yet.
		Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
		return f == null ? null : f.getView();
	}

	/** The texts shown in the view and below it. */
	private static String texts(View v) {
		// Collects texts depth first, one per line, so callers check them with contains. A
		// TextView counts only if it is visible, and a group's children are read only if the group
		// itself is visible.
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				if (v.getVisibility() == View.VISIBLE)
					sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

}

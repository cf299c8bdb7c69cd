/*
 * Robolectric tests that drive the app's start, login, sign-up, password-reset and walkthrough
 * screens end to end against a BackendServer reached through AppDriver. Each test starts from
 * AppDriver.reset(), sets up users or stored sessions through AppDriver, opens a screen and clicks
 * its views. It then waits with AppDriver.idle or idleUntil for the asynchronous answers to
 * arrive. Assertions check started activities, toasts, view text, the "MyPrefs" shared preferences
 * and the server's own collections, which are read while holding the server's monitor. Several
 * tests reach fragments through static fields of MainActivity and fragment_workflow, so the screen
 * owning a fragment must have been shown before its field is read.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rendato.bhype.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and session, log in, push registration, sign-up, password reset, walkthroughs. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

	/**
	 * Counter used by newEmail so that addresses made in one run differ even if nanoTime repeats;
	 * it is static, so it keeps counting across tests in the same JVM.
	 */
	private static int emails;

	@Before
	public void setUp() throws Exception {
		// Every test relies on this reset state and then creates the users, sessions and server
		// data it asserts on.
		AppDriver.reset();
	}

	// ----------------------------------------------------------------

	@Test
	public void validStoredSessionOpensTheMainScreenWithTheFeed() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		// A stored session for a freshly made user is what sends start() to BigActivity instead of
		// the login screen.
		AppDriver.storeSession(ann);

		Activity shown = AppDriver.start();

		assertTrue(shown instanceof BigActivity);
		assertEquals(ann.getString("userId"), global_one.getInstance().user_id);
		assertEquals("Ann", global_one.getInstance().firstName);
		// The feed in global_one is the server's answer, so its success field shows the feed had
		// loaded by the time start() returned.
		assertEquals("yes", global_one.getInstance().feed.getString("success"));
	}

	@Test
	public void endedSessionOpensTheLoginScreen() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		AppDriver.storeSession(ann);
		// Logging the session out on the server leaves a stored but ended session, which start()
		// must detect and route to MainActivity.
		AppDriver.post(new JSONObject().put("sessionId", ann.getString("sessionId")).put("targetAction", "logout"));

		Activity shown = AppDriver.start();

		assertTrue(shown instanceof MainActivity);
		// The login username field is expected to be prefilled with the stored user's email.
		assertEquals(ann.getString("emailId"), text(shown, R.id.login_username));
	}

	// ----------------------------------------------------------------

	@Test
	public void failedSessionCheckCanBeRetried() throws Exception {
		AppDriver.storeSession(AppDriver.newUser("Ann"));
		// Pointing mainLink at /core/none.php on the test server makes the splash screen's session
		// check fail, as the assertions below expect.
		global_one.getInstance().mainLink = AppDriver.server().base() + "/core/none.php";
		final SplashScreen splash = AppDriver.launch(SplashScreen.class);
		AppDriver.idle(1900);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Try again Please...".equals(text(splash, R.id.status_text));
			}
		});
		// A failed check shows global_one's internetError as a toast and starts no activity.
		assertEquals(global_one.getInstance().internetError, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// The real mainLink must be restored before the retry click, or the second check would
		// fail the same way.
		global_one.getInstance().mainLink = AppDriver.server().mainLink();
		splash.findViewById(R.id.try_again).performClick();
		// The status text changes to "Loading..." as soon as the click is handled, with no idling.
		assertEquals("Loading...", text(splash, R.id.status_text));
		Activity next = waitForStart(splash);

		assertTrue(next instanceof BigActivity);
		assertTrue(splash.isFinishing());
	}

	// ----------------------------------------------------------------

	@Test
	public void loginOpensTheMainScreenAndRegistersTheDeviceForPush() throws Exception {
		final JSONObject bob = AppDriver.newUser("Bob");
		MainActivity main = (MainActivity) AppDriver.start();

		type(main, R.id.login_username, bob.getString("emailId"));
		type(main, R.id.login_password, "secret1");
		main.findViewById(R.id.login).performClick();
		Activity next = waitForStart(main);

		assertTrue(next instanceof BigActivity);
		// The stored sessionId must be a key in the server's sessions, which shows that login
		// saved the server's own session.
		String session = prefs().getString("sessionId", "");
		assertTrue(AppDriver.server().sessions.containsKey(session));
		// A plain login stores photoTutorialSeen as "1", while sign-up stores "0" (see the sign-up
		// test).
		assertEquals("1", prefs().getString("photoTutorialSeen", ""));
		// Push registration can finish after the main screen opens, so the test polls until the
		// server has a device for Bob and a regId is stored, then checks that the two match.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return device(bob.getString("userId")) != null && prefs().getString("regId", "").length() > 0;
			}
		});
		assertEquals(prefs().getString("regId", ""), device(bob.getString("userId")).regId);
	}

	@Test
	public void loginWithShortFieldsIsNotSent() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();
		// Counting sessions before the click lets an unchanged count prove that no login request
		// reached the server.
		int sessions = AppDriver.server().sessions.size();

		type(main, R.id.login_username, "a@b.c");
		type(main, R.id.login_password, "");
		main.findViewById(R.id.login).performClick();
		AppDriver.idle(500);

		assertEquals("Please input Username/Password", ShadowToast.getTextOfLatestToast());
		assertEquals(sessions, AppDriver.server().sessions.size());
		assertNull(shadowOf(main).peekNextStartedActivity());
	}

	@Test
	public void loginWithWrongPasswordIsRefused() throws Exception {
		JSONObject bob = AppDriver.newUser("Bob");
		MainActivity main = (MainActivity) AppDriver.start();

		type(main, R.id.login_username, bob.getString("emailId"));
		type(main, R.id.login_password, "wrong-password");
		main.findViewById(R.id.login).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Invalid Username/Password".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		assertNull(shadowOf(main).peekNextStartedActivity());
		// The empty default shows that no sessionId was ever stored.
		assertEquals("", prefs().getString("sessionId", ""));
	}

	// ----------------------------------------------------------------

	@Test
	public void signUpWithEmailAndCroppedPictureOpensTheWalkthrough() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();
		String email = newEmail();

		// With picture true, the helper also picks and crops a photo, so the server user should
		// carry a picture.
		Activity next = signUp(main, email, true);

		assertTrue(next instanceof tutorialActivity);
		assertTrue(main.isFinishing());
		BackendServer.User u = user(email);
		assertEquals("Cara", u.firstName);
		assertEquals("female", u.gender);
		assertEquals("Lahore", u.city);
		assertNotNull(u.picture);
		assertEquals(u.id, prefs().getString("userId", ""));
		// Sign-up stores photoTutorialSeen as "0", unlike login's "1".
		assertEquals("0", prefs().getString("photoTutorialSeen", ""));
	}

	// Leaving the last page while the sign-up is in flight: the account is made and the login screen stays.
	@Test
	public void leavingTheLastSignUpPageBeforeTheAnswerKeepsTheNewAccount() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();
		final String email = newEmail();
		fillSignUp(main, email, false);
		final Fragment third = MainActivity.fragment_sign_up_third_page;
		// The sign-up click and the back click both happen inside this block, and the block waits
		// until the third fragment has no activity before it lets go of the monitor.
		synchronized (AppDriver.server()) { // the server answers only once the page is gone
			third.getView().findViewById(R.id.sign_up).performClick();
			third.getView().findViewById(R.id.back_container).performClick();
			AppDriver.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return third.getActivity() == null;
				}
			});
		}
		// Even though its page is gone, the answer still stores the new userId.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return prefs().getString("userId", "").length() > 0;
			}
		});
		// The extra 1000 ms gives any late navigation time to happen, so that the asserts below
		// can show none did.
		AppDriver.idle(1000);

		assertEquals(user(email).id, prefs().getString("userId", ""));
		assertFalse(main.isFinishing());
		// Pinning the back-stack count at 2 catches a late answer that pushed or popped fragments
		// after the page left.
		assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void signUpWithATakenEmailShowsTheServersError() throws Exception {
		JSONObject taken = AppDriver.newUser("Dan");
		MainActivity main = (MainActivity) AppDriver.start();
		// The user count must not change, so the refused sign-up created no second account.
		int users = AppDriver.server().users.size();

		signUp(main, taken.getString("emailId"), false);

		assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
		assertEquals(users, AppDriver.server().users.size());
		assertFalse(main.isFinishing());
	}

	@Test
	public void signUpFirstPageRefusesMismatchedPasswords() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();
		main.findViewById(R.id.new_user).performClick();
		AppDriver.idle(300);
		// The page is read through MainActivity's static field, which holds the fragment shown by
		// the new_user click.
		View page = MainActivity.fragment_sign_up.getView();

		type(page, R.id.email, newEmail());
		type(page, R.id.password, "secret1");
		type(page, R.id.renew_password, "secret2");
		page.findViewById(R.id.next).performClick();
		AppDriver.idle(300);

		assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
		// A count of one shows that the second page was never pushed after the refused next click.
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
	}

	// ----------------------------------------------------------------

	@Test
	public void facebookSignUpSaysItIsNotAvailableAndReturns() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();

		main.findViewById(R.id.sign_up_for_facebook).performClick();
		// follow launches the activity that the click started; that activity is expected to finish
		// itself at once with a toast.
		Activity facebook = AppDriver.follow(main);

		assertTrue(facebook instanceof signupWithFacebook);
		assertTrue(facebook.isFinishing());
		assertEquals("Facebook sign-in is not available", ShadowToast.getTextOfLatestToast());
	}

	// ----------------------------------------------------------------

	@Test
	public void forgottenPasswordSendsTheResetMail() throws Exception {
		JSONObject eve = AppDriver.newUser("Eve");
		MainActivity main = (MainActivity) AppDriver.start();

		// The textView2 view opens the forgotten-password page.
		main.findViewById(R.id.textView2).performClick();
		AppDriver.idle(300);
		final View page = MainActivity.fragment_forgot_password.getView();
		type(page, R.id.txtMultiLine, eve.getString("emailId"));
		page.findViewById(R.id.done_photo).performClick();
		// Success is detected when the email field is both disabled and cleared; the message and
		// the disabled button are checked afterwards.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !page.findViewById(R.id.txtMultiLine).isEnabled()
						&& text(page, R.id.txtMultiLine).isEmpty();
			}
		});

		assertTrue(AppDriver.server().passwordResets.contains(eve.getString("emailId")));
		assertEquals("An email has been sent to your email address :)", text(page, R.id.error_text));
		assertEquals(View.VISIBLE, page.findViewById(R.id.error_text).getVisibility());
		assertFalse(page.findViewById(R.id.done_photo).isEnabled());
	}

	@Test
	public void forgottenPasswordRefusesABadOrUnknownAddress() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();
		main.findViewById(R.id.textView2).performClick();
		AppDriver.idle(300);
		final View page = MainActivity.fragment_forgot_password.getView();

		// A string that is not an address is refused on click with no idling, so the check runs
		// before any request is made.
		type(page, R.id.txtMultiLine, "nobody-at-mail");
		page.findViewById(R.id.done_photo).performClick();
		assertEquals("Invalid email address...", text(page, R.id.error_text));

		// A well-formed but unknown address reaches the server and is refused, and the button is
		// enabled again for another try.
		type(page, R.id.txtMultiLine, "nobody@mail.test");
		page.findViewById(R.id.done_photo).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Cannot be done now... Try again Please!".equals(text(page, R.id.error_text));
			}
		});
		assertTrue(page.findViewById(R.id.done_photo).isEnabled());
		assertFalse(AppDriver.server().passwordResets.contains("nobody@mail.test"));
	}

	// ----------------------------------------------------------------

	@Test
	public void welcomeWalkthroughPagesThroughEightPages() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();

		// The view with id sign_up_for_twitter carries the "How it works" label and opens the
		// walkthrough.
		assertEquals("How it works", ((TextView) main.findViewById(R.id.sign_up_for_twitter)).getText().toString());
		main.findViewById(R.id.sign_up_for_twitter).performClick();
		AppDriver.idle(300);
		View root = MainActivity.fragment_workflow1.getView();
		ViewPager pager = (ViewPager) root.findViewById(R.id.workflow_pager);
		assertEquals(8, pager.getAdapter().getCount());
		// Page indicator dots in page order: dots[page] belongs to walkthrough page page.
		int[] dots = { R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5, R.id.i6, R.id.i7, R.id.i8 };
		// Page 0 is the start state and is not checked; for example, moving to page 3 expects i4
		// to show pageindicatorwhite and i3 pageindicatorfade.
		for (int page = 1; page < 8; page++) {
			pager.setCurrentItem(page);
			AppDriver.idle(100);
			assertTrue(fragmentAt(pager, page).isAdded());
			assertEquals(R.drawable.pageindicatorwhite, shadowOf(root.findViewById(dots[page]).getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.pageindicatorfade, shadowOf(root.findViewById(dots[page - 1]).getBackground()).getCreatedFromResId());
		}
		assertTrue(fragmentAt(pager, 7) instanceof workflow8);
	}

	// ----------------------------------------------------------------

	@Test
	public void afterSignUpTheWalkthroughLeadsToInviteAndSkipToThePhotoTutorial() throws Exception {
		MainActivity main = (MainActivity) AppDriver.start();
		tutorialActivity tutorial = (tutorialActivity) signUp(main, newEmail(), false);
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.workflow_pager);
		// Paging through every page makes sure the last page's fragment has a view before its
		// gotoNext button is clicked.
		for (int page = 1; page < 8; page++) {
			pager.setCurrentItem(page);
			AppDriver.idle(100);
		}

		// gotoNext on the last page adds the fragment tagged "inviteJustAfterSignUp".
		fragmentAt(pager, 7).getView().findViewById(R.id.gotoNext).performClick();
		AppDriver.idle(300);
		Fragment invite = tutorial.getSupportFragmentManager().findFragmentByTag("inviteJustAfterSignUp");
		invite.getView().findViewById(R.id.invite_via_social_button).performClick();
		// The share goes through a chooser, so the real share intent is the EXTRA_INTENT inside
		// it, and its text carries the full name entered by fillSignUp.
		Intent chooser = shadowOf(tutorial).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Cara Tester"));

		// Skip finishes the tutorial and starts BigActivityForTutorial, which follow then
		// launches.
		invite.getView().findViewById(R.id.skip).performClick();
		assertTrue(tutorial.isFinishing());
		Activity next = AppDriver.follow(tutorial);
		AppDriver.idle(300);
		assertTrue(next instanceof BigActivityForTutorial);
	}

	// ---------------------------------------------------------------- helpers

	/** Goes through the three sign-up pages (and the crop of a picked picture); returns the screen started, if any. */
	private Activity signUp(MainActivity main, String email, boolean picture) throws Exception {
		View page = fillSignUp(main, email, picture);
		// The latest toast is recorded before the click so that the wait can tell a new toast,
		// such as a server error, from an older one.
		final String before = ShadowToast.getTextOfLatestToast();
		page.findViewById(R.id.sign_up).performClick();
		final MainActivity m = main;
		// The wait ends on either a started activity or a changed toast; if only a toast came, the
		// method returns null instead of following a start.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				String toast = ShadowToast.getTextOfLatestToast();
				return shadowOf(m).peekNextStartedActivity() != null || (toast != null && !toast.equals(before));
			}
		});
		return shadowOf(main).peekNextStartedActivity() == null ? null : waitForStart(main);
	}

	/** Fills the three sign-up pages up to, not including, the sign-up button; returns the last page. */
	private View fillSignUp(MainActivity main, String email, boolean picture) throws Exception {
		// Each next click is followed by 300 ms of idling before the next page's fragment is read
		// from MainActivity's static field.
		main.findViewById(R.id.new_user).performClick();
		AppDriver.idle(300);
		View page = MainActivity.fragment_sign_up.getView();
		type(page, R.id.email, email);
		type(page, R.id.password, "secret1");
		type(page, R.id.renew_password, "secret1");
		page.findViewById(R.id.next).performClick();
		AppDriver.idle(300);

		page = MainActivity.fragment_sign_up_second_page.getView();
		if (picture) {
			// Clicking the picture starts an activity for result, which the test answers with
			// RESULT_OK and the Uri from photo().
			page.findViewById(R.id.profile_picture).performClick();
			Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
			shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
			// Clearing the pending pick intent keeps signUp's later peekNextStartedActivity from
			// taking it for the navigation after sign-up.
			shadowOf(main).clearNextStartedActivities();
			AppDriver.idle(300);
			Fragment crop = main.getSupportFragmentManager().findFragmentByTag("crop");
			// Confirming the crop must remove the "crop" fragment and leave global_one.cropped
			// set.
			crop.getView().findViewById(R.id.done).performClick();
			AppDriver.idle(300);
			assertNull(main.getSupportFragmentManager().findFragmentByTag("crop"));
			assertNotNull(global_one.getInstance().cropped);
		}
		// The tests assert on these names, "Cara" and "Tester", and on the female gender and the
		// city "Lahore".
		type(page, R.id.first_name, "Cara");
		type(page, R.id.last_name, "Tester");
		((RadioButton) page.findViewById(R.id.female)).setChecked(true);
		page.findViewById(R.id.next).performClick();
		AppDriver.idle(300);

		page = MainActivity.fragment_sign_up_third_page.getView();
		type(page, R.id.city, "Lahore");
		type(page, R.id.country, "Pakistan");
		return page;
	}

	/** A JPEG in the app's files dir, as a gallery hands it over. */
	private static Uri photo() throws Exception {
		// A 200 by 300 bitmap filled with blue, compressed as a quality-90 JPEG into pick.jpg.
		Bitmap bm = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.BLUE);
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.jpg");
		FileOutputStream out = new FileOutputStream(f);
		bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// The stream is closed before the file Uri is handed over, so the whole JPEG is on disk
		// when the app reads it.
		out.close();
		return Uri.fromFile(f);
	}

	/** Waits until the given activity starts another, then launches that one as the system would. */
	private static Activity waitForStart(final Activity from) throws Exception {
		// The wait ends only once a start is pending; follow then launches it, and 300 ms of
		// idling lets the new screen settle.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Activity next = AppDriver.follow(from);
		AppDriver.idle(300);
		return next;
	}

	private static Fragment fragmentAt(ViewPager pager, int position) {
		// The fragment comes from fragment_workflow's static list by position, not from the
		// pager's adapter.
		return fragment_workflow.fragmentsWorkflow.get(position);
	}

	private static BackendServer.Device device(String userId) {
		// The loop runs while holding the server's monitor, the same lock the stalled sign-up test
		// holds; it returns the first device with a matching userId, or null.
		synchronized (AppDriver.server()) {
			for (BackendServer.Device d : AppDriver.server().devices) {
				if (d.userId.equals(userId)) {
					return d;
				}
			}
		}
		return null;
	}

	private static BackendServer.User user(String email) {
		synchronized (AppDriver.server()) {
			for (BackendServer.User u : AppDriver.server().users.values()) {
				// Emails are compared without regard to case, so a user registered as Cara1@...
				// still matches cara1@....
				if (u.emailId.equalsIgnoreCase(email)) {
					return u;
				}
			}
		}
		return null;
	}

	private static String newEmail() {
		emails++;
		// Yields, for example, "cara1-" followed by the nanoTime value and "@mail.test"; the
		// counter and the time together keep addresses apart from users made earlier.
		return "cara" + emails + "-" + System.nanoTime() + "@mail.test";
	}

	private static SharedPreferences prefs() {
		// The "MyPrefs" private preferences file is where the tests find sessionId, userId, regId
		// and photoTutorialSeen.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Sets the text directly on the EditText; an id that finds no view makes setText throw, which
	 * fails the test.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void type(View v, int id, String s) {
		((EditText) v.findViewById(id)).setText(s);
	}

	/**
	 * Reads any TextView, EditText included, as a plain String for comparison.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}

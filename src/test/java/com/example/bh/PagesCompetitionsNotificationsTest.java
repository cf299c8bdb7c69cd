/* Tests of the pages, competitions and notifications jobs (notifications of one post have no way in): follow, page screen, acting as
 * my page, competitions of a photo, starting one, its comments, voting, inviting, Alerts list, refresh and taps. */
package com.example.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendato.bhype.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;

/**
 * Runs every test on Robolectric with native graphics mode, so views are laid out and drawn and
 * the feed photos can decode into bitmaps; feedRowWithPhoto and the drawer helpers wait on both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesCompetitionsNotificationsTest {

	@Before
	public void setUp() throws Exception {
		// Every test below builds its own users, posts, competitions and notifications after this
		// reset and reads the server's state through server().
		AppDriver.reset();
	}

	@Test
	public void competitionsOfAPhotoShowInTheDrawer() throws Exception {
		// Bob starts a competition between regions 0 and 1 of Ann's three-region photo, and Ann
		// opens the competitions drawer of feed row 0.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		compete(bob, post, "Which is best?", 0, 1);
		Activity a = startAs(ann);
		View drawer = openCompetitions(a, 0);

		// The drawer's count is the competition total as text, so one competition reads "1".
		assertEquals("1", text(drawer, R.id.competitions_count));
		View row = competitionsList().getChildAt(0);
		assertEquals("Which is best?", text(row, R.id.question));
		// No one has voted yet, so the first region's count is "0" and the second vote icon is
		// still offered.
		assertEquals("0", text(row, R.id.vote_count1));
		assertTrue(row.findViewById(R.id.vote_icon2).isShown());
		// Layout check: the share icon must begin at or right of the question's right edge, so the
		// two never overlap.
		assertTrue(row.findViewById(R.id.share_photo).getLeft() >= row.findViewById(R.id.question).getRight());
		assertEquals(View.VISIBLE, drawer.findViewById(R.id.add_new_competition).getVisibility());
	}

	@Test
	public void competitionsStartedOnMyPhotoFromANotification() throws Exception {
		// Two competitions on the same photo are meant to fold into one alert row that carries the
		// count in its text.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		compete(bob, post, "Which is best?", 0, 1);
		compete(bob, post, "And now?", 1, 2);
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);
		assertEquals("2 competitions were started on your photo.", text(alerts.getChildAt(0), R.id.notifier_msg));

		// Tapping that aggregated row opens the most-hyped screen for the notification rather than
		// the feed drawer.
		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		View screen = fragment(a, fragment_most_hyped_for_notification.class).getView();
		// The competitions arrive asynchronously, so the check waits until both rows exist before
		// reading them.
		AppDriver.idleUntil(() -> competitionsList().getChildCount() == 2);
		assertEquals("2", text(screen, R.id.competitions_count));
		// Newest first: "And now?" was started after "Which is best?" and is listed above it.
		assertEquals("And now?", text(competitionsList().getChildAt(0), R.id.question));
		assertEquals("Which is best?", text(competitionsList().getChildAt(1), R.id.question));
	}

	@Test
	public void startANewCompetition() throws Exception {
		// Ann starts a competition on her own photo through the drawer's form, picking two of the
		// three regions.
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		Activity a = startAs(ann);
		View drawer = openCompetitions(a, 0);
		drawer.findViewById(R.id.add_new_competition).performClick();
		// Gives the switch to the new-competition form 600 ms of idle time before its controls are
		// tapped.
		AppDriver.idle(600);

		// Containers are numbered from 1, so container 3 is region index 2 and container 1 is
		// index 0; region 3 is picked before region 1 on purpose.
		tap(drawer, R.id.sliced_image_container3);
		tap(drawer, R.id.sliced_image_container1);
		((EditText) drawer.findViewById(R.id.title_for_most_hyped_competition)).setText("Left or right?");
		View done = drawer.findViewById(R.id.done);
		assertTrue(done.isEnabled());
		done.performClick();
		// Waits until both the server and the drawer list hold exactly one competition, so neither
		// side is read half-done.
		AppDriver.idleUntil(() -> competitionsOf(post).size() == 1 && competitionsList().getCount() == 1);

		BackendServer.Competition c = competitionsOf(post).get(0);
		assertEquals("Left or right?", c.question);
		// Though region 3 was tapped first, the stored ids are expected in region order: regionId0
		// then regionId2.
		assertEquals(Arrays.asList(post.getString("regionId0"), post.getString("regionId2")), c.regionIds);
		assertEquals("1", text(drawer, R.id.competitions_count));
		// After saving, the drawer's title goes back to "Competitions" from the form's title.
		assertEquals("Competitions", text(drawer, R.id.title));
	}

	@Test
	public void aCompetitionNeedsTwoRegions() throws Exception {
		// Checks the done button against the number of regions picked: it is enabled at exactly
		// two.
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		Activity a = startAs(ann);
		View drawer = openCompetitions(a, 0);
		drawer.findViewById(R.id.add_new_competition).performClick();
		AppDriver.idle(600);

		((EditText) drawer.findViewById(R.id.title_for_most_hyped_competition)).setText("Which?");
		tap(drawer, R.id.sliced_image_container2);
		// One region alone keeps done disabled, even with a question typed.
		assertFalse(drawer.findViewById(R.id.done).isEnabled());
		tap(drawer, R.id.sliced_image_container1);
		assertTrue(drawer.findViewById(R.id.done).isEnabled());
		// A second tap on the same container deselects it, dropping back to one region and
		// disabling done.
		tap(drawer, R.id.sliced_image_container1);
		assertFalse(drawer.findViewById(R.id.done).isEnabled());
		// Nothing is sent to the server while the form is toggled.
		assertEquals(0, competitionsOf(post).size());
	}

	@Test
	public void theSameRegionsCannotCompeteTwice() throws Exception {
		// Ann already has "First" between regions 0 and 1, and tries to pick the same pair again.
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		compete(ann, post, "First", 0, 1);
		Activity a = startAs(ann);
		View drawer = openCompetitions(a, 0);
		drawer.findViewById(R.id.add_new_competition).performClick();
		AppDriver.idle(600);

		((EditText) drawer.findViewById(R.id.title_for_most_hyped_competition)).setText("Again");
		// Containers 2 then 1 are regions 1 then 0, the same pair in reverse order; the pair is
		// refused anyway, so selection order does not matter.
		tap(drawer, R.id.sliced_image_container2);
		tap(drawer, R.id.sliced_image_container1);
		assertFalse(drawer.findViewById(R.id.done).isEnabled());
		assertEquals("Already in competition...Select again please!", text(drawer, R.id.select_more));
		// The refused pair leaves the server with only the first competition.
		assertEquals(1, competitionsOf(post).size());
	}

	@Test
	public void openACompetitionWithItsCommentsAndComment() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 2);
		String competitionId = compete(bob, post, "Sea or sand?", 0, 1);
		// Bob's comment exists at the server before Ann starts the app, so it must come in with
		// the first load of the comments.
		AppDriver.act(bob, "addCommentOnCompetition", "byUser", true, "targetCategory", "55", "targetId", competitionId, "description", "Sea of course");
		Activity a = startAs(ann);
		openCompetitions(a, 0);
		ListView competitions = competitionsList();
		// Tapping a competition row in the drawer opens its comments screen.
		competitions.performItemClick(competitions.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		final View screen = fragment(a, fragment_commentsOnCompetition.class).getView();
		final ListView comments = (ListView) screen.findViewById(R.id.comments_list);
		// Count 2 is the header row holding the competition plus Bob's one comment; row 0 is that
		// header.
		AppDriver.idleUntil(() -> comments.getCount() == 2);
		assertTrue(AppDriver.visibleTexts(a).contains("Sea of course"));
		final View header = comments.getChildAt(0);
		assertEquals("Sea or sand?", text(header, R.id.question));
		assertTrue(header.findViewById(R.id.sliced_image11).isShown() && header.findViewById(R.id.vote_icon2).isShown());
		// Voting from the header's second icon is expected to store regionId1 as Ann's vote.
		header.findViewById(R.id.vote_icon2).performClick();
		AppDriver.idleUntil(() -> text(header, R.id.vote_count2).equals("1"));
		assertEquals(post.getString("regionId1"), server().competitions.get(competitionId).votes.get(ann.getString("userId")));

		EditText box = (EditText) screen.findViewById(R.id.editText1);
		box.setText("Sand wins");
		// The Enter key sends the comment; no send button is used.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		final BackendServer.Competition c = server().competitions.get(competitionId);
		// Waits for both sides: two comments at the server and three rows (header plus two
		// comments) in the list.
		AppDriver.idleUntil(() -> c.comments.size() == 2 && comments.getCount() == 3);
		assertEquals("Sand wins", c.comments.get(1).description);
		assertEquals(ann.getString("userId"), c.comments.get(1).userId);
		// The box is expected to be emptied once the comment is sent.
		assertEquals("", box.getText().toString());
	}

	@Test
	public void inviteFriendsToACompetition() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob"), cid = AppDriver.newUser("Cid");
		// Ann has two friends, Bob and Cid; only Bob is invited beforehand, so the friends list
		// shows one of each state.
		AppDriver.befriend(ann, bob);
		AppDriver.befriend(ann, cid);
		JSONObject post = AppDriver.addPost(ann, "beach", 2);
		String competitionId = compete(ann, post, "Sea or sand?", 0, 1);
		AppDriver.act(ann, "inviteOnCompetition", "competitionId", competitionId, "targetUserId", bob.getString("userId"));
		Activity a = startAs(ann);
		openCompetitions(a, 0);
		// The invite screen opens from the competition row's own button, not from tapping the row.
		competitionsList().getChildAt(0).findViewById(R.id.letYourFriends).performClick();
		AppDriver.idle(300);
		View screen = fragment(a, fragment_tell_about_competition_to_friends.class).getView();
		final ListView friends = (ListView) screen.findViewById(R.id.search_list);
		// Waits for the two friend rows, Bob first and Cid second, as asserted below.
		AppDriver.idleUntil(() -> friends.getChildCount() == 2);
		assertEquals("Sea or sand?", text(screen, R.id.title));
		assertEquals("Bob Tester", text(friends.getChildAt(0), R.id.friend_name));
		assertEquals("Invited", text(friends.getChildAt(0), R.id.invited_or_not));
		final TextView invite = (TextView) friends.getChildAt(1).findViewById(R.id.invited_or_not);
		assertEquals("Invite", invite.getText().toString());

		// The label changes to "Inviting" at once on the click, and to "Invited" only after the
		// server answers.
		invite.performClick();
		assertEquals("Inviting", invite.getText().toString());
		AppDriver.idleUntil(() -> invite.getText().toString().equals("Invited"));
		assertTrue(server().competitions.get(competitionId).invited.contains(cid.getString("userId")));
		// notificationsOf lists newest first, so get(0) is the notification the invite just
		// created for Cid.
		assertEquals("19", notificationsOf(cid).get(0).type);
	}

	@Test
	public void myNotificationsAndTheBadgeCleared() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		// Ann gets two notifications before starting: Bob accepting her as a friend, then Bob's
		// competition on her photo.
		compete(bob, AppDriver.addPost(ann, "beach", 2), "Sea or sand?", 0, 1);
		Activity a = startAs(ann);
		final View badge = a.findViewById(R.id.number);
		// The badge's alpha is 1 while unseen notifications exist; the test waits for that first.
		AppDriver.idleUntil(() -> badge.getAlpha() == 1f);

		ListView alerts = openAlerts(a);
		// Alerts are newest first: the competition at row 0, the friend acceptance at row 1.
		assertEquals(2, alerts.getCount());
		assertEquals("A competition was started on your photo.", text(alerts.getChildAt(0), R.id.notifier_msg));
		assertEquals("Bob Tester accepted your friend request", text(alerts.getChildAt(1), R.id.notifier_msg));
		// Opening the list is expected to fade the badge to alpha 0 and mark every one of Ann's
		// notifications as seen at the server.
		AppDriver.idleUntil(() -> badge.getAlpha() == 0f);
		for (BackendServer.Notification n : notificationsOf(ann))
			assertEquals("1", n.seen);
	}

	@Test
	public void refreshNotifications() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 1);
		Activity a = startAs(ann);
		final ListView alerts = openAlerts(a);
		// Only the friend acceptance exists when the list is first opened.
		assertEquals(1, alerts.getCount());
		// Bob adds a region to Ann's post after the list was loaded, so only a refresh can bring
		// the new notification in.
		AppDriver.act(bob, "addRegion", "postId", post.getString("postId"), "x", "150", "y", "150", "length", "60", "width", "60", "title", "Boat", "byUser", true);

		View refresh = fragment(a, fragment_notifications.class).getView().findViewById(R.id.refresh);
		refresh.performClick();
		AppDriver.idleUntil(() -> alerts.getCount() == 2);
		// The adapter count can change before the rows are laid out, so the test idles before
		// reading the first row.
		AppDriver.idle(300);
		assertTrue(text(alerts.getChildAt(0), R.id.notifier_msg).startsWith("Bob Tester"));
		// A refresh that brings rows in also marks the newest one as seen at the server.
		assertEquals("1", notificationsOf(ann).get(0).seen);

		// A second refresh with nothing new shows the "No update..." toast and leaves the two rows
		// as they are.
		refresh.performClick();
		AppDriver.idleUntil(() -> "No update...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, alerts.getCount());
	}

	@Test
	public void tapANotificationOpensWhatItIsAbout() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(ann, "beach", 1);
		// Bob's region on Ann's post yields the notification whose type the test reads as "7"
		// before tapping it.
		AppDriver.act(bob, "addRegion", "postId", post.getString("postId"), "x", "150", "y", "150", "length", "60", "width", "60", "title", "Boat", "byUser", true);
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);
		assertEquals("7", notificationsOf(ann).get(0).type);

		// Tapping the row opens the single-post screen, which is expected to show the new region's
		// title.
		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		fragment(a, fragment_individual.class);
		AppDriver.idleUntil(() -> AppDriver.visibleTexts(a).contains("Boat"));
		// The tap marks the notification as checked both at the server and in the app's own row
		// items.
		assertEquals("1", notificationsOf(ann).get(0).check);
		assertTrue(global_one.getInstance().rowItems1.get(0).getIsNotificationChecked());
	}

	@Test
	public void eachNotificationTypeOpensItsScreen() throws Exception {
		// Builds notifications from several sources at once: Cid's comment on Ann's competition,
		// Bob's invite, Bob's competition on Ann's photo, two friend requests and two friend
		// acceptances.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob"), cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		AppDriver.befriend(ann, cid);
		JSONObject post = AppDriver.addPost(ann, "beach", 3);
		String mine = compete(ann, post, "Sea or sand?", 0, 1);
		AppDriver.act(cid, "addCommentOnCompetition", "byUser", true, "targetCategory", "55", "targetId", mine, "description", "Sand");
		String bobs = compete(bob, AppDriver.addPost(bob, "hills", 2), "Left or right?", 0, 1);
		AppDriver.act(bob, "inviteOnCompetition", "competitionId", bobs, "targetUserId", ann.getString("userId"));
		compete(bob, post, "Which?", 1, 2);
		for (String name : new String[] { "Dan", "Eve" })
			AppDriver.act(AppDriver.newUser(name), "sendFriendRequest", "targetUserId", ann.getString("userId"));
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);

		// Maps each notification type to the screen a tap on it must push; null means the tap must
		// push nothing onto the back stack.
		Map<String, Class<?>> opens = new HashMap<String, Class<?>>();
		opens.put("8", fragment_friend_requests.class);
		opens.put("16", fragment_most_hyped_for_notification.class);
		opens.put("18", fragment_commentsOnCompetitionWithIt.class);
		opens.put("19", fragment_commentsOnCompetitionWithIt.class);
		opens.put("9", null);
		List<notifications> rows = global_one.getInstance().rowItems1;
		// The row count must equal the number of mapped types, so the events above must fold into
		// exactly five rows.
		assertEquals(opens.size(), rows.size());
		FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
		for (int i = 0; i < rows.size(); i++) {
			// The i-th row item and the i-th list child are taken to be the same notification, so
			// all five rows must be laid out.
			Class<?> expected = opens.get(rows.get(i).getType());
			alerts.performItemClick(alerts.getChildAt(i), i, i);
			// 1500 ms of idle lets the screen's transaction and its loading finish before the back
			// stack is read.
			AppDriver.idle(1500);
			if (expected == null) {
				assertEquals(0, fm.getBackStackEntryCount());
				continue;
			}
			assertEquals(1, fm.getBackStackEntryCount());
			// The pushed screen is found by a tag equal to its back-stack entry's name; if the two
			// differ, top is null and the isInstance check below fails.
			Fragment top = fm.findFragmentByTag(fm.getBackStackEntryAt(0).getName());
			assertTrue(rows.get(i).getType() + " opens " + top, expected.isInstance(top));
			// Back pops the entry, so the next iteration starts again from an empty back stack and
			// can expect exactly one entry.
			a.onBackPressed();
			AppDriver.idle(500);
		}
	}

	@Test
	public void openACompetitionFromANotificationAndVote() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob"), cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		// Ann starts a competition on Bob's photo and Cid votes for region 0, so Ann is told of an
		// update on her competition.
		JSONObject post = AppDriver.addPost(bob, "hills", 2);
		String competitionId = compete(ann, post, "Left or right?", 0, 1);
		AppDriver.act(cid, "addVote", "competitionId", competitionId, "regionId", post.getString("regionId0"));
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);
		assertEquals("You have an update on competition Left or right?.", text(alerts.getChildAt(0), R.id.notifier_msg));

		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		// The tap opens the single-competition screen, which shows a loading view until its data
		// is in.
		final View screen = fragment(a, fragment_most_hyped_individual.class).getView();
		AppDriver.idleUntil(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertEquals("Left or right?", text(screen, R.id.question));
		// Cid's vote shows as "1" on the first region and "0" on the second.
		assertEquals("1", text(screen, R.id.vote_count1));
		assertEquals("0", text(screen, R.id.vote_count2));

		// After Ann votes for region 2 the screen shows i_voted and hides the vote icons;
		// vote_icon1 stands for them here.
		screen.findViewById(R.id.vote_icon2).performClick();
		AppDriver.idleUntil(() -> text(screen, R.id.vote_count2).equals("1"));
		assertEquals(post.getString("regionId1"), server().competitions.get(competitionId).votes.get(ann.getString("userId")));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.i_voted).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.vote_icon1).getVisibility());
	}

	@Test
	public void openACompetitionImInvitedToAndVote() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(bob, "hills", 3);
		// The varargs take three regions here, so the competition has a third vote count and icon.
		String competitionId = compete(bob, post, "Which peak?", 0, 1, 2);
		// Bob comments, then invites Ann, so the invite row is newest and sits at row 0.
		AppDriver.act(bob, "addCommentOnCompetition", "byUser", true, "targetCategory", "55", "targetId", competitionId, "description", "Pick one");
		AppDriver.act(bob, "inviteOnCompetition", "competitionId", competitionId, "targetUserId", ann.getString("userId"));
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);
		assertEquals("Bob Tester invited you to the competition 'Which peak?'", text(alerts.getChildAt(0), R.id.notifier_msg));

		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		final View screen = fragment(a, fragment_commentsOnCompetitionWithIt.class).getView();
		// The comment text shows only once the screen's data has loaded, so it serves as the wait
		// condition.
		AppDriver.idleUntil(() -> AppDriver.visibleTexts(a).contains("Pick one"));
		assertEquals("Which peak?", text(screen, R.id.question));
		assertEquals("0", text(screen, R.id.vote_count3));

		screen.findViewById(R.id.vote_icon3).performClick();
		AppDriver.idleUntil(() -> text(screen, R.id.vote_count3).equals("1"));
		// The third icon stores the third region's id, regionId2, as Ann's vote.
		assertEquals(post.getString("regionId2"), server().competitions.get(competitionId).votes.get(ann.getString("userId")));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.i_voted).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.vote_icon1).getVisibility());
	}

	@Test
	public void oneVotePerCompetition() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(bob, "hills", 3);
		// Two competitions on the same post; the list shows the newer one, "Second?", at row 0.
		String first = compete(bob, post, "First?", 0, 1);
		String second = compete(bob, post, "Second?", 1, 2);
		Activity a = startAs(ann);
		openCompetitions(a, 0);
		final ListView list = competitionsList();
		assertEquals("Second?", text(list.getChildAt(0), R.id.question));

		// Ann votes in the older competition (row 1) on its second region.
		list.getChildAt(1).findViewById(R.id.vote_icon2).performClick();
		AppDriver.idleUntil(() -> text(list.getChildAt(1), R.id.vote_count2).equals("1"));
		View voted = list.getChildAt(1), other = list.getChildAt(0);
		// Only the row voted in switches to the voted state; the other row keeps its icons and has
		// no i_voted mark.
		assertEquals(View.VISIBLE, voted.findViewById(R.id.i_voted).getVisibility());
		assertEquals(View.GONE, voted.findViewById(R.id.vote_icon1).getVisibility());
		assertEquals(View.GONE, voted.findViewById(R.id.vote_icon2).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.i_voted).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.vote_icon1).getVisibility());
		assertEquals(post.getString("regionId1"), server().competitions.get(first).votes.get(ann.getString("userId")));
		// The vote is stored against the first competition only; the second has no votes.
		assertTrue(server().competitions.get(second).votes.isEmpty());
	}

	@Test
	public void followAndUnfollowAPageFromTheSearch() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), cid = AppDriver.newUser("Cid");
		// The page's name embeds its owner's id, and the first search result is taken to be this
		// page.
		String page = "Bakery " + cid.getString("userId");
		server().createPage(cid.getString("userId"), page, "Food");
		Activity a = startAs(ann);
		ListView results = search(a, page);
		final TextView button = (TextView) results.getChildAt(0).findViewById(R.id.friend_or_not);
		assertEquals(page, text(results.getChildAt(0), R.id.friend_name));
		assertEquals("Follow", button.getText().toString());

		button.performClick();
		// "Following..." is shown at once on the click; "Following" follows once the server
		// answers.
		assertEquals("Following...", button.getText().toString());
		AppDriver.idleUntil(() -> button.getText().toString().equals("Following"));
		final Set<String> followers = server().users.get(cid.getString("userId")).followers;
		assertTrue(followers.contains(ann.getString("userId")));

		// Tapping while already following asks for confirmation in a dialog instead of unfollowing
		// at once.
		button.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Unfollow " + page + "?", shadowOf(ask).getMessage().toString());
		// Only the positive button unfollows; the label returns to "Follow" and Ann leaves Cid's
		// followers.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idleUntil(() -> button.getText().toString().equals("Follow"));
		assertFalse(followers.contains(ann.getString("userId")));
	}

	@Test
	public void openAPageScreenAndFollowThePage() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), cid = AppDriver.newUser("Cid");
		String page = "Bakery " + cid.getString("userId");
		// openPage creates Cid's page with one single-region post and opens it from Ann's search.
		Activity a = openPage(ann, cid, 1);
		final View screen = fragment(a, fragment_celebrity.class).getView();
		AppDriver.idleUntil(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
		AppDriver.idle(500);
		// The visible text is passed as the failure message, so a failing run shows what was on
		// screen.
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("fresh bread"));
		assertEquals(page, text(screen, R.id.page_name));
		assertEquals("Food", text(screen, R.id.page_category));
		assertEquals("0", text(screen, R.id.page_followers_count));

		final TextView follow = (TextView) screen.findViewById(R.id.page_follow_button);
		assertEquals("Follow", follow.getText().toString());
		// Following from the page screen raises its follower count from "0" to "1".
		follow.performClick();
		AppDriver.idleUntil(() -> follow.getText().toString().equals("Following"));
		assertEquals("1", text(screen, R.id.page_followers_count));
		assertTrue(server().users.get(cid.getString("userId")).followers.contains(ann.getString("userId")));
	}

	/** Owner's page "Bakery <id>" with one post of the given regions, opened from the viewer's search. */
	private static Activity openPage(JSONObject viewer, JSONObject owner, int regions) throws Exception {
		// All server data is created before startAs launches the app.
		String page = "Bakery " + owner.getString("userId");
		server().createPage(owner.getString("userId"), page, "Food");
		AppDriver.addPost(owner, "fresh bread", regions);
		Activity a = startAs(viewer);
		ListView results = search(a, page);
		// Tapping the first result opens the page's screen; callers then look up the page
		// fragment.
		results.performItemClick(results.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		return a;
	}

	// a swipe from the left edge over a page's screen opens the drawer on the page's post
	@Test
	public void swipingTheDrawerOpenOnAPageShowsItsPostsRegions() throws Exception {
		// The page's post has two regions here, so the drawer opened on it has a second region.
		Activity a = openPage(AppDriver.newUser("Ann"), AppDriver.newUser("Cid"), 2);
		final ListView posts = (ListView) fragment(a, fragment_celebrity.class).getView().findViewById(R.id.list_profile);
		// Waits for two rows in the page's list, then idles so they settle before the swipe.
		AppDriver.idleUntil(() -> posts.getChildCount() == 2);
		AppDriver.idle(500);

		View drawers = global_one.getInstance().drawer_layout;
		float dp = drawers.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// The press starts at x = 1 dp, the drawer's left edge, and 300 dp down.
		drawers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dp, 300 * dp, 0));
		// Seven moves at x = 20, 60, 100, 140, 180, 220 and 260 dp, each stamped x ms after the
		// press, so the finger travels right over about a quarter second.
		for (int x = 20; x <= 260; x += 40)
			drawers.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x * dp, 300 * dp, 0));
		// Lifting at 260 dp, 300 ms after the press, ends the drag; drawerOpened then drives the
		// slide to its end.
		drawers.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 260 * dp, 300 * dp, 0));
		drawerOpened(a);
		// The regions fragment in the opened drawer is expected to show "region 1" as its title.
		assertEquals("region 1", text(BigActivity.fragment_regions.getView(), R.id.title2));
	}

	@Test
	public void followAUserOnHisProfile() throws Exception {
		// The nanoTime suffix (0 to 99999) varies the first name from run to run, and the first
		// search result for that name is opened as Bob's profile.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Robert" + System.nanoTime() % 100000);
		Activity a = startAs(ann);
		ListView results = search(a, bob.getString("firstName"));
		results.performItemClick(results.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		final View screen = profileShown(a);
		final TextView follow = (TextView) screen.findViewById(R.id.follow_button);
		// The follow button may appear after the profile loads, so the wait needs both its text
		// and its being shown.
		AppDriver.idleUntil(() -> follow.getText().toString().equals("Follow") && follow.isShown());

		follow.performClick();
		AppDriver.idleUntil(() -> follow.getText().toString().equals("Following"));
		// Following from the profile raises the follower count to "1" and adds Ann at the server.
		assertEquals("1", text(screen, R.id.pager_followers_count));
		assertTrue(server().users.get(bob.getString("userId")).followers.contains(ann.getString("userId")));
	}

	@Test
	public void addARegionAsMyPage() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		String page = "Bakery " + ann.getString("userId");
		server().createPage(ann.getString("userId"), page, "Food");
		JSONObject post = AppDriver.addPost(ann, "bread", 1);
		// This test goes through the login form instead of a stored session.
		Activity a = loginAs(ann);
		// The feed row's add-bubble control is only tapped after its photo is in, since the region
		// is drawn on that photo.
		feedRowWithPhoto(a, 0).findViewById(R.id.add_bubble).performClick();
		AppDriver.idle(300);
		View edit = fragment(a, fragment_edit_mode.class).getView();

		// Tapping the title field first asks who adds the region; the page is listed first with "
		// (Page)" after its name.
		edit.findViewById(R.id.editText1).performClick();
		AlertDialog asWho = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add Area of interest as:", shadowOf(asWho).getTitle().toString());
		assertEquals(page + " (Page)", asWho.getListView().getAdapter().getItem(0).toString());
		shadowOf(asWho).clickOnItem(0);
		// Drags from (20, 120) to (180, 250) dp over the photo to mark the new region.
		drag(edit.findViewById(R.id.img_edit), 20, 120, 180, 250);
		((EditText) edit.findViewById(R.id.title_edit_textview)).setText("Crust");
		edit.findViewById(R.id.add_region_done).performClick();
		final BackendServer.Post p = server().posts.get(post.getString("postId"));
		// The post had one region, so a second one means the new region arrived; it sits at index
		// 1.
		AppDriver.idleUntil(() -> p.regions.size() == 2);
		assertEquals("Crust", p.regions.get(1).title);
		// Adding as the page stores byUser false, while the creator is still Ann's user id.
		assertFalse(p.regions.get(1).byUser);
		assertEquals(ann.getString("userId"), p.regions.get(1).creatorId);
	}

	@Test
	public void aSecondVoteIsRefused() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(bob, "hills", 2);
		String competitionId = compete(bob, post, "Which?", 0, 1);
		Activity a = startAs(ann);
		openCompetitions(a, 0);
		// Ann's vote for region 0 is sent behind the app's back after the drawer has loaded, so
		// the row still offers voting.
		AppDriver.act(ann, "addVote", "competitionId", competitionId, "regionId", post.getString("regionId0"));

		final View row = competitionsList().getChildAt(0);
		row.findViewById(R.id.vote_icon2).performClick();
		// The refused second vote shows the app's generic error toast, read from global_one for
		// comparison.
		AppDriver.idleUntil(() -> global_one.getInstance().somethingBadHappenedError.equals(ShadowToast.getTextOfLatestToast()));
		// The count on the screen stays "0" and the server keeps the first vote for region 0.
		assertEquals("0", text(competitionsList().getChildAt(0), R.id.vote_count2));
		assertEquals(post.getString("regionId0"), server().competitions.get(competitionId).votes.get(ann.getString("userId")));
	}

	@Test
	public void anEmptyCompetitionCommentIsNotSent() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		String competitionId = compete(ann, AppDriver.addPost(ann, "beach", 2), "Sea or sand?", 0, 1);
		Activity a = startAs(ann);
		openCompetitions(a, 0);
		competitionsList().performItemClick(competitionsList().getChildAt(0), 0, 0);
		// 1000 ms of idle lets the comments screen open and load before its box is used.
		AppDriver.idle(1000);
		EditText box = (EditText) fragment(a, fragment_commentsOnCompetition.class).getView().findViewById(R.id.editText1);

		// Spaces only count as empty: the toast asks for text and no comment reaches the server.
		box.setText("   ");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		AppDriver.idle(500);
		assertEquals("Please add some text...", ShadowToast.getTextOfLatestToast());
		assertTrue(server().competitions.get(competitionId).comments.isEmpty());
	}

	@Test
	public void aRefreshKeepsCompetitionNotifications() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		// Ann starts with two alerts: Bob's friend acceptance and Bob's invite; the competition on
		// Bob's own photo is not meant to add a row for her.
		String competitionId = compete(bob, AppDriver.addPost(bob, "hills", 2), "Which peak?", 0, 1);
		AppDriver.act(bob, "inviteOnCompetition", "competitionId", competitionId, "targetUserId", ann.getString("userId"));
		JSONObject post = AppDriver.addPost(ann, "beach", 1);
		Activity a = startAs(ann);
		final ListView alerts = openAlerts(a);
		assertEquals(2, alerts.getCount());
		// A third notification is created after the list was loaded, so only a refresh can show
		// it.
		AppDriver.act(bob, "addRegion", "postId", post.getString("postId"), "x", "150", "y", "150", "length", "60", "width", "60", "title", "Boat", "byUser", true);

		global_one.getInstance().refresh.performClick(); // the main screen's own footer button
		// Waits until the refresh has marked the newest notification seen, then idles for the rows
		// to rebind.
		AppDriver.idleUntil(() -> notificationsOf(ann).get(0).seen.equals("1"));
		AppDriver.idle(1000);
		assertEquals(3, alerts.getCount());
		// After the refresh the invite row moves down to row 1 and still opens its competition's
		// comments screen.
		assertEquals("Bob Tester invited you to the competition 'Which peak?'", text(alerts.getChildAt(1), R.id.notifier_msg));
		alerts.performItemClick(alerts.getChildAt(1), 1, 1);
		AppDriver.idle(300);
		fragment(a, fragment_commentsOnCompetitionWithIt.class);
	}

	@Test
	public void voteInAThreeRegionCompetitionOpenedFromANotification() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob"), cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		JSONObject post = AppDriver.addPost(bob, "hills", 3);
		// Ann's own three-region competition on Bob's photo gets Cid's vote, which creates her
		// update notification.
		String competitionId = compete(ann, post, "Which peak?", 0, 1, 2);
		AppDriver.act(cid, "addVote", "competitionId", competitionId, "regionId", post.getString("regionId0"));
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);
		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		final View screen = fragment(a, fragment_most_hyped_individual.class).getView();
		AppDriver.idleUntil(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
		// Cid voted for region 0, so the second region still reads "0" before Ann votes.
		assertEquals("0", text(screen, R.id.vote_count2));

		screen.findViewById(R.id.vote_icon2).performClick();
		AppDriver.idleUntil(() -> text(screen, R.id.vote_count2).equals("1"));
		assertEquals(post.getString("regionId1"), server().competitions.get(competitionId).votes.get(ann.getString("userId")));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.i_voted).getVisibility());
	}

	@Test
	public void startAnotherCompetitionFromTheCompetitionsStartedNotification() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		// Bob's competition on Ann's photo gives the single-competition wording of the alert.
		compete(bob, AppDriver.addPost(ann, "beach", 3), "Which is best?", 0, 1);
		Activity a = startAs(ann);
		ListView alerts = openAlerts(a);
		assertEquals("A competition was started on your photo.", text(alerts.getChildAt(0), R.id.notifier_msg));

		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idle(300);
		View screen = fragment(a, fragment_most_hyped_for_notification.class).getView();
		AppDriver.idleUntil(() -> competitionsList().getChildCount() == 1);
		// A further second of idle lets the add button finish appearing before it is checked.
		AppDriver.idle(1000);
		View add = screen.findViewById(R.id.add_new_competition);
		assertTrue("add button shown", add.isShown());
		// The delta is 0, so the add button must be fully opaque, not fading.
		assertEquals(1f, add.getAlpha(), 0f);
		add.performClick();
		AppDriver.idle(600);
		// The add button turns the notification's screen into the new-competition form, with its
		// title, question field and done button.
		assertEquals("Start New Competition", text(screen, R.id.title));
		assertTrue(screen.findViewById(R.id.title_for_most_hyped_competition).isShown());
		assertTrue(screen.findViewById(R.id.done).isShown());
	}

	@Test
	public void aRefreshThatBringsNotificationsHidesTheEmptyText() throws Exception {
		// Ann has no notifications when the app starts; Bob only becomes her friend later.
		JSONObject ann = AppDriver.newUser("Ann"), bob = AppDriver.newUser("Bob");
		Activity a = startAs(ann);
		((View) a.findViewById(R.id.alerts_tab).getParent().getParent()).performClick();
		// openAlerts is not used here because it waits for at least one row, which never comes
		// while the list is empty.
		final View screen = fragment(a, fragment_notifications.class).getView();
		final View empty = screen.findViewById(R.id.no_not_to_show);
		// The empty-list text fades in to alpha 1 while there is nothing to show.
		AppDriver.idleUntil(() -> empty.getAlpha() == 1f);
		final ListView alerts = global_one.getInstance().listViewNotifications;
		assertEquals(0, alerts.getCount());
		AppDriver.befriend(ann, bob);

		// The refresh brings in the friend acceptance, and the empty text must fade back out to
		// alpha 0.
		screen.findViewById(R.id.refresh).performClick();
		AppDriver.idleUntil(() -> alerts.getCount() == 1);
		AppDriver.idle(300);
		assertEquals("Bob Tester accepted your friend request", text(alerts.getChildAt(0), R.id.notifier_msg));
		assertEquals(0f, empty.getAlpha(), 0f);
	}

	// ---- helpers

	/** Logs in on the welcome screen as a person does; answers the main screen. */
	private static Activity loginAs(JSONObject user) throws Exception {
		// Starts on the welcome screen and types the user's email and the test password.
		final Activity main = AppDriver.start();
		((EditText) main.findViewById(R.id.login_username)).setText(user.getString("emailId"));
		((EditText) main.findViewById(R.id.login_password)).setText("secret1");
		main.findViewById(R.id.login).performClick();
		// The main screen is known to be next only once the welcome activity has asked to start
		// another activity; follow then opens it.
		AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Activity big = AppDriver.follow(main);
		AppDriver.idle(500);
		return big;
	}

	/** A finger pressed at (x0, y0) dp, moved and lifted at (x1, y1) dp on the view. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		// Converts dp to pixels with the screen density; at density 2, (20, 120) dp becomes (40,
		// 240) px.
		float d = v.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// Three events 50 ms apart; a single move jumps straight to the end point.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * d, y0 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1 * d, y1 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1 * d, y1 * d, 0));
	}

	/** The profile overlay opened last. */
	private static View profileShown(Activity a) {
		// Looks the overlay up by its "profile" tag.
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("profile").getView();
	}

	/** Opens the search from the feed's footer and searches the name; answers the result list once filled. */
	private static ListView search(Activity a, String name) throws Exception {
		// The search opens from fragment_main's search control; its screen is the newest
		// fragment_footer_search.
		fragment(a, fragment_main.class).getView().findViewById(R.id.search).performClick();
		AppDriver.idle(500);
		View screen = fragment(a, fragment_footer_search.class).getView();
		EditText box = (EditText) screen.findViewById(R.id.editText1);
		box.setText(name);
		// Enter submits the search, as no button is tapped.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		final ListView list = (ListView) screen.findViewById(R.id.search_list);
		// Waits only for the first row, so callers read row 0 at most.
		AppDriver.idleUntil(() -> list.getChildCount() > 0);
		return list;
	}

	/** Taps the Alerts tab; answers its list once the notifications have arrived. */
	private static ListView openAlerts(Activity a) throws Exception {
		((View) a.findViewById(R.id.alerts_tab).getParent().getParent()).performClick();
		// The list lives in the global_one singleton and is null until the Alerts screen sets it;
		// the && stops before getChildCount on null.
		AppDriver.idleUntil(() -> global_one.getInstance().listViewNotifications != null
				&& global_one.getInstance().listViewNotifications.getChildCount() > 0);
		// Lets the rows finish binding before callers read their text.
		AppDriver.idle(300);
		return global_one.getInstance().listViewNotifications;
	}

	private static List<BackendServer.Notification> notificationsOf(JSONObject user) {
		// Inserts each of the user's notifications at the front while walking the server list in
		// order, so the result is reversed: for n1, n2, n3 at the server it returns n3, n2, n1.
		List<BackendServer.Notification> l = new ArrayList<BackendServer.Notification>();
		for (BackendServer.Notification n : server().notifications)
			if (n.to.equals(user.optString("userId")))
				l.add(0, n);
		return l;
	}

	private static BackendServer server() {
		return AppDriver.server();
	}

	private static List<BackendServer.Competition> competitionsOf(JSONObject post) {
		// Collects every server competition whose postId matches the post; the tests read get(0)
		// only when one competition exists.
		List<BackendServer.Competition> l = new ArrayList<BackendServer.Competition>();
		for (BackendServer.Competition c : server().competitions.values())
			if (c.postId.equals(post.optString("postId")))
				l.add(c);
		return l;
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** Taps a view and lets its animations end. */
	private static void tap(View in, int id) throws Exception {
		// Waits 400 ms after each tap so the next tap does not land mid-animation.
		in.findViewById(id).performClick();
		AppDriver.idle(400);
	}

	/** Taps the competitions icon of a feed row; answers the drawer's competitions page once its list has loaded. */
	private static View openCompetitions(Activity a, int row) throws Exception {
		// The drawer must be fully open before its fragment is looked up and read.
		feedRowWithPhoto(a, row).findViewById(R.id.competitions).performClick();
		drawerOpened(a);
		final fragment_most_hyped f = fragment(a, fragment_most_hyped.class);
		// Waits for the fragment's view to exist and its loading view to be gone, then idles a
		// second for the rows.
		AppDriver.idleUntil(() -> f.getView() != null && f.getView().findViewById(R.id.loading).getVisibility() == View.GONE);
		AppDriver.idle(1000);
		return f.getView();
	}

	/** The newest added fragment of that class. */
	private static <T> T fragment(Activity a, Class<T> type) {
		// Keeps the last match in getFragments order and skips null entries, since
		// isInstance(null) is false; fails with the class name when none matches.
		T found = null;
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				found = type.cast(f);
		assertNotNull(type.getSimpleName() + " shown", found);
		return found;
	}

	/** Lets the drawer slide open: each frame the host draws lets the drawer move on (computeScroll). */
	private static void drawerOpened(Activity a) throws Exception {
		final global_one g = global_one.getInstance();
		// Runs at most 100 frames of 16 ms, about 1.6 seconds, stopping as soon as the drawer
		// reports open.
		for (int i = 0; i < 100 && !g.drawer_layout.isDrawerOpen(g.drawer_container); i++) {
			g.drawer_layout.computeScroll();
			AppDriver.idle(16);
		}
		assertTrue("drawer opened", g.drawer_layout.isDrawerOpen(g.drawer_container));
	}

	/** The competitions list of the drawer. */
	private static ListView competitionsList() {
		// Read afresh on each call, so the lambdas passed to idleUntil see the field's current
		// value.
		return global_one.getInstance().listViewMostHyped;
	}

	/** The feed row at the position once its photo has arrived (the row controls cut regions from it). */
	private static View feedRowWithPhoto(Activity a, final int position) throws Exception {
		// Waits until the list has a child at the position and that row's image holds a
		// BitmapDrawable.
		final ListView list = (ListView) a.findViewById(R.id.list);
		AppDriver.idleUntil(() -> list.getChildCount() > position
				&& ((ImageView) list.getChildAt(position).findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
		return list.getChildAt(position);
	}

	/** Starts a competition at the server between the given regions of the post. */
	private static String compete(JSONObject user, JSONObject post, String question, int... regions) throws Exception {
		// Maps region indexes to the post's regionId fields: indexes 0 and 2 give regionId0 and
		// regionId2; two or three indexes are passed by the tests.
		JSONArray ids = new JSONArray();
		for (int r : regions)
			ids.put(post.getString("regionId" + r));
		// Returns the new competition's id from the response's data object, for later server
		// lookups.
		return AppDriver.act(user, "addCompetition", "postId", post.getString("postId"), "question", question, "regionIds", ids)
				.getJSONObject("data").getString("competitionId");
	}

	/** Starts the app with the user's session stored as a login leaves it (with his picture). */
	private static Activity startAs(JSONObject user) throws Exception {
		// Stores the session, then writes displayPicture into the "MyPrefs" preferences with
		// commit, which writes at once, so the value is there before the app starts.
		AppDriver.storeSession(user);
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.putString("displayPicture", user.getString("displayPicture")).commit();
		return AppDriver.start();
	}

}

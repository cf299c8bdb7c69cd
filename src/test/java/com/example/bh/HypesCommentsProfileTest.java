/* Tests of hypes, comments, tags and profiles through the app's screens against the server replacement. */
package com.example.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendato.bhype.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Each test follows the same steps. It sets up users, friendships, posts and regions on the server
 * with AppDriver's act calls and the helpers below, stores a session, and starts the activity. It
 * then drives the real views, using idleUntil wherever the app answers asynchronously. The checks
 * cover what the screen shows and what BackendServer recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class HypesCommentsProfileTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test so that rows such as notification 0 or feed row 0 belong to this
		// test's data alone.
		AppDriver.reset();
	}

	/**
	 * Lets the frame the last step asked for run now: a layout still pending at the end would run in the
	 * next test's first frame, against that test's fresh global_one.
	 */
	@After
	public void tearDown() throws Exception {
		AppDriver.idle(100);
	}

	/**
	 * Another user adds a region to the signed-in user's post. That region is notification row 0
	 * and opens the single post. Two taps on the hype control take the count from 0 to 1 and back
	 * to 0, and the server's like list gains and then loses the signed-in user's id.
	 */
	@Test
	public void hypeAndUnhypeARegionOnTheSinglePost() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		String postId = postPhoto(ann, "Beach");
		final String regionId = addRegion(bob, postId, "Hat");
		signIn(ann);
		final Activity a = AppDriver.start();

		// openNotification returns only once the liked control carries a tag, so the count read
		// here is the settled starting value.
		View post = openNotification(a, 0);
		final TextView count = (TextView) post.findViewById(R.id.liked_count);
		final View liked = post.findViewById(R.id.liked);
		assertEquals("0", count.getText().toString());

		liked.performClick();
		// The count changes only when the server's reply is handled, so the test waits on the text
		// rather than asserting right after the click.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("1");
			}
		});
		// The tag holds the hyped state; openNotification waits for this same tag to be set, and
		// the refused-hype test expects FALSE here.
		assertEquals(Boolean.TRUE, liked.getTag());
		assertEquals(ann.getString("userId"), region(regionId).likes.get(0).userId);

		liked.performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("0");
			}
		});
		assertTrue(region(regionId).likes.isEmpty());
	}

	/**
	 * The signed-in user owns a page, and storePage records it in the preferences. A hype then
	 * opens a "Hype as:" chooser instead of sending at once. Choosing item 0 stores a like under
	 * the user's id with byUser false.
	 */
	@Test
	public void hypeAsMyPageAsksWhoHypes() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		AppDriver.server().createPage(ann.getString("userId"), "Ann Cafe", "Food");
		// The third argument makes the post public.
		String postId = postPhoto(ann, "Menu", true);
		final String regionId = addRegion(bob, postId, "Cake");
		signIn(ann);
		// Both signIn and storePage write to the same "MyPrefs" file before start, so the page
		// fields are in place when the activity runs.
		storePage(ann);
		Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		final TextView count = (TextView) post.findViewById(R.id.liked_count);
		post.findViewById(R.id.liked).performClick();
		AlertDialog asWho = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Hype as:", shadowOf(asWho).getTitle().toString());
		shadowOf(asWho).clickOnItem(0);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("1");
			}
		});
		BackendServer.Like like = region(regionId).likes.get(0);
		assertEquals(ann.getString("userId"), like.userId);
		// byUser false is what separates this like from the one the plain hype test records.
		assertFalse(like.byUser);
	}

	/**
	 * Two friends hype a region on the signed-in user's post. Tapping the count opens the drawer's
	 * hypes list, which must hold two rows showing each liker's name under the list's heading.
	 */
	@Test
	public void seeWhoHypedARegion() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		JSONObject cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		AppDriver.befriend(ann, cid);
		String postId = postPhoto(ann, "Beach");
		String regionId = addRegion(ann, postId, "Hat");
		// Both likes use the same targetCategory and targetId pair, so the count on the post
		// should read "2".
		AppDriver.act(bob, "addLike", "targetCategory", "2", "targetId", regionId);
		AppDriver.act(cid, "addLike", "targetCategory", "2", "targetId", regionId);
		signIn(ann);
		final Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		assertEquals("2", ((TextView) post.findViewById(R.id.liked_count)).getText().toString());
		post.findViewById(R.id.liked_count).performClick();
		drawerOpened(a);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = global_one.getInstance().listViewLikes;
				// listViewLikes lives on the global_one singleton and stays null until the drawer
				// page builds it, hence the null checks.
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
			}
		});
		// The adapter can be filled before its rows are laid out; the pause lets them draw before
		// visibleTexts reads the screen.
		AppDriver.idle(300);
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("Interest Area Hypes"));
		assertTrue(shown, shown.contains("Bob Tester"));
		assertTrue(shown, shown.contains("Cid Tester"));
	}

	@Test
	public void readAndAddACommentWithAMention() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		String postId = postPhoto(ann, "Beach");
		String regionId = addRegion(ann, postId, "Hat");
		AppDriver.act(bob, "addComment", "targetCategory", "2", "targetId", regionId, "description", "Lovely hat");
		signIn(ann);
		Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		post.findViewById(R.id.comments).performClick();
		drawerOpened(a);
		final AutoCompleteTextView box = commentBox(a);
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("Lovely hat"));

		// type inserts one character at a time, so the box's text watchers react to "@" as they
		// would to a keyboard.
		type(box, "Thanks @");
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return box.getAdapter() instanceof commentTagAdapter;
			}
		});
		// With two users in play, "B" leaves one suggestion; the wait ends when filtering has
		// settled on exactly that one.
		type(box, "B");
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return box.getAdapter().getCount() == 1;
			}
		});
		// getView builds the suggestion row directly, without opening the dropdown; the box's
		// parent is passed so the row inflates against a real parent.
		View suggestion = box.getAdapter().getView(0, null, (ViewGroup) box.getParent());
		suggestion.findViewById(R.id.a_tag_item).performClick();
		assertEquals("Thanks Bob Tester", box.getText().toString());
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		final List<BackendServer.Comment> comments = region(regionId).comments;
		// The box is emptied once sending is done, which is the signal that the server list now
		// holds the new comment.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return box.getText().length() == 0;
			}
		});
		// Index 1, because index 0 is the comment added through act before start.
		BackendServer.Comment sent = comments.get(1);
		assertEquals("Thanks Bob Tester", sent.description);
		assertEquals(Arrays.asList(bob.getString("userId")), sent.tagIds);
		// 7 is the length of "Thanks ", the position where "Bob Tester" begins in the sent text.
		assertEquals(Arrays.asList(7), sent.tagOffsets);
		assertEquals("2", ((TextView) post.findViewById(R.id.comments_count)).getText().toString());
		// Two frames let the comments list draw its new row before the screen text is read.
		frames(a, 2);
		assertTrue(AppDriver.visibleTexts(a).contains("Thanks Bob Tester"));
	}

	/**
	 * A comment of three spaces counts as empty: a toast appears and nothing reaches the server.
	 */
	@Test
	public void anEmptyCommentIsNotSent() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		String postId = postPhoto(ann, "Beach");
		String regionId = addRegion(bob, postId, "Hat");
		signIn(ann);
		Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		post.findViewById(R.id.comments).performClick();
		drawerOpened(a);
		AutoCompleteTextView box = commentBox(a);
		type(box, "   ");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Gives any request the app might have sent time to land, so the empty comments list
		// really shows that nothing was sent.
		AppDriver.idle(500);
		assertEquals("Please add some text...", ShadowToast.getTextOfLatestToast());
		assertTrue(region(regionId).comments.isEmpty());
	}

	/**
	 * The signed-in user tags a friend on a region through the drawer's tags page. The server
	 * records the tag and the post's tag count reads "1". Tapping the button on the tagged
	 * person's row then removes the tag from the server and the list, and the count returns to
	 * "0".
	 */
	@Test
	public void tagAndUntagAPersonInARegion() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		final JSONObject cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		AppDriver.befriend(ann, cid);
		String postId = postPhoto(ann, "Beach");
		final String regionId = addRegion(bob, postId, "Hat");
		signIn(ann);
		final Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		post.findViewById(R.id.tagged).performClick();
		drawerOpened(a);
		final Button addTags = (Button) a.findViewById(R.id.add_tags);
		// The add-tags button becomes visible only after the tags page has loaded.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return addTags.getVisibility() == View.VISIBLE;
			}
		});
		addTags.performClick();
		final AutoCompleteTextView box = (AutoCompleteTextView) a.findViewById(R.id.tagged_text_view);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return box.getAdapter() instanceof tagAdapter;
			}
		});
		type(box, "Ci");
		// Of the two friends, only one matches "Ci". The count is read right after typing, with no
		// wait.
		assertEquals(1, box.getAdapter().getCount());
		View suggestion = box.getAdapter().getView(0, null, (ViewGroup) box.getParent());
		suggestion.findViewById(R.id.a_tag_item).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return region(regionId).tags.containsKey(cid.getString("userId"));
			}
		});
		AppDriver.idle(300);
		assertEquals("1", ((TextView) post.findViewById(R.id.tags_count)).getText().toString());

		final ListView tagged = global_one.getInstance().listViewTaggedPeople;
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Frames are drawn inside the condition because the tagged list lays out its rows
				// only when drawn; idling alone would never fill getChildAt(0).
				frames(a, 1);
				return tagged.getChildCount() > 0 && AppDriver.visibleTexts(a).contains("Cid Tester");
			}
		});
		tagged.getChildAt(0).findViewById(R.id.friend_or_not).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return region(regionId).tags.isEmpty() && tagged.getAdapter().getCount() == 0;
			}
		});
		AppDriver.idle(300);
		assertEquals("0", ((TextView) post.findViewById(R.id.tags_count)).getText().toString());
	}

	/**
	 * Twelve posts of the signed-in user load in a first batch. Scrolling to the last row fetches
	 * the rest, and the list ends with the earliest post and the "No more posts" footer.
	 */
	@Test
	public void myProfileLoadsOlderPostsOnScrolling() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		for (int i = 1; i <= 12; i++) {
			postPhoto(ann, "Photo " + i);
		}
		signIn(ann);
		Activity a = AppDriver.start();

		final ListView posts = openMyProfile(a);
		// This is the whole adapter count, header and footer rows included; it is 12 before the
		// older posts load and 14 after.
		assertEquals(12, posts.getAdapter().getCount());
		View profile = BigActivity.fragment_pro_pager.getView();
		assertTrue(aboveTheCover(profile, R.id.profile_friends_container) && aboveTheCover(profile, R.id.edit_my_profile));
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("Ann Tester"));
		assertTrue(shown, shown.contains("Photo 12"));
		// Selecting the last row scrolls to the list's end, and the two frames that follow let the
		// scroll handler ask for the next page.
		posts.setSelection(posts.getAdapter().getCount() - 1);
		frames(a, 2);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return posts.getAdapter().getCount() == 14;
			}
		});
		posts.setSelection(posts.getAdapter().getCount() - 1);
		frames(a, 2);
		shown = AppDriver.visibleTexts(a);
		// The newline keeps "Photo 1" from matching inside "Photo 10", "Photo 11" or "Photo 12".
		assertTrue(shown, shown.contains("Photo 1\n"));
		assertTrue(shown, shown.contains("No more posts to show..."));
	}

	/**
	 * The server address is pointed at an offline path, so the Me tab's load fails: a toast
	 * appears and the loading view stays visible. After the address is restored, a tap on that
	 * view loads the list and hides it.
	 */
	@Test
	public void myProfileReloadsAfterAFailedLoad() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		postPhoto(ann, "Photo 1");
		signIn(ann);
		Activity a = AppDriver.start();

		global_one g = global_one.getInstance();
		// Kept so the real address can be restored before the retry.
		String link = g.mainLink;
		g.mainLink = AppDriver.server().base() + "/core/offline.php";
		((View) a.findViewById(R.id.home_tab).getParent().getParent()).performClick();
		// Forty frames let the tab pager finish its scroll so the profile fragment exists before
		// its failed load is checked.
		frames(a, 40);
		AppDriver.idle(500);
		assertEquals(g.internetError, ShadowToast.getTextOfLatestToast());
		View profile = BigActivity.fragment_pro_pager.getView();
		View loading = profile.findViewById(R.id.loading);
		assertEquals(View.VISIBLE, loading.getVisibility());

		g.mainLink = link;
		loading.performClick();
		final ListView posts = (ListView) profile.findViewById(R.id.list_profile);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return posts.getAdapter() != null;
			}
		});
		frames(a, 2);
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(AppDriver.visibleTexts(a).contains("Photo 1"));
	}

	/**
	 * A friend's profile first shows 10 posts. Scrolling to the end loads the other 2, for 12 in
	 * all.
	 */
	@Test
	public void anotherUsersProfileLoadsOlderPostsOnScrolling() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		for (int i = 1; i <= 12; i++) {
			postPhoto(bob, "Bob " + i);
		}
		signIn(ann);
		Activity a = AppDriver.start();

		final ListView posts = (ListView) openProfileFromFeed(a, 0).findViewById(R.id.list_profile);
		// Header and footer rows are taken out, so 10 counts post rows only.
		assertEquals(10, posts.getAdapter().getCount() - posts.getHeaderViewsCount() - posts.getFooterViewsCount());
		posts.setSelection(posts.getAdapter().getCount() - 1);
		frames(a, 2);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return posts.getAdapter().getCount() - posts.getHeaderViewsCount() - posts.getFooterViewsCount() == 12;
			}
		});
		posts.setSelection(posts.getAdapter().getCount() - 1);
		frames(a, 2);
		// As on the Me tab, the newline stops "Bob 1" from matching "Bob 10" to "Bob 12".
		assertTrue(AppDriver.visibleTexts(a).contains("Bob 1\n"));
	}

	/** On a profile opened a second time, a tap on the shade around a zoomed region zooms the most visible post back out. */
	@Test
	public void theShadeOnAProfileOpenedAgainZoomsBackOut() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		addRegion(bob, postPhoto(bob, "Bob 1"), "Cap");
		addRegion(bob, postPhoto(bob, "Bob 2"), "Hat");
		signIn(ann);
		final Activity a = AppDriver.start();
		// The first opening and the back press are part of the setup: the check is made on the
		// second opening of the same profile.
		openProfileFromFeed(a, 0);
		a.onBackPressed();
		AppDriver.idle(500);
		View profile = openProfileFromFeed(a, 0);
		ListView posts = (ListView) profile.findViewById(R.id.list_profile);
		posts.setSelection(posts.getHeaderViewsCount());
		frames(a, 2);
		// The first post's top is set to half the list's height minus that row's height. With a
		// 900-pixel list and 400-pixel rows, it sits at 50, so the second post is also fully in
		// view and exactly two rows show.
		posts.setSelectionFromTop(posts.getHeaderViewsCount(), posts.getHeight() / 2 - posts.getChildAt(0).getHeight());
		frames(a, 2);
		assertEquals(2, posts.getChildCount());

		// Child 1 is the second visible post; the test taps that one rather than the first.
		MyImageView photo = (MyImageView) posts.getChildAt(1).findViewById(R.id.img);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the photo's centre, 50 ms apart, make a tap; after it, the overlay's
		// first bubble can be clicked to zoom into the region.
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
		photo.overlayRoot().findViewById(R.id.bubble1).performClick();
		assertTrue(photo.getScaleX() > 1f);
		// The shade above the zoomed photo is tapped, and the photo must return to a scale of 1.
		profile.findViewById(R.id.upper_black_image_local).performClick();
		assertEquals(1f, photo.getScaleX(), 0.001f);
		// Draws frames after the checks so work started by the taps finishes in this test and not
		// in the next.
		frames(a, 60);
	}

	/** A followed page that has no picture of its own: its post shows in the feed and on its owner's profile. */
	@Test
	public void aFollowedPageWithoutAPictureShowsItsPost() throws Exception {
		// A friend posts once privately and once as his page. The signed-in user follows that
		// page, and its post must show under the page name in the feed and on the owner's profile.
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, cid);
		AppDriver.server().createPage(cid.getString("userId"), "Cid Cafe", "Food").picture = "";
		postPhoto(cid, "Cid alone");
		postPhoto(cid, "Cid on his page", true);
		AppDriver.act(ann, "followPage", "targetPageId", cid.getString("userId"));
		signIn(ann);
		final Activity a = AppDriver.start();
		ListView feed = (ListView) a.findViewById(R.id.list);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.visibleTexts(a).contains("Cid Cafe");
			}
		});
		// openProfileFromFeed picks a visible child, not an adapter position, so after this scroll
		// child 0 is adapter row 1.
		feed.setSelection(1);
		frames(a, 2);

		ListView posts = (ListView) openProfileFromFeed(a, 0).findViewById(R.id.list_profile);
		posts.setSelection(posts.getHeaderViewsCount());
		frames(a, 2);
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("Cid Cafe"));
	}

	/**
	 * A friend's profile opened from his feed row shows his name, a friend count of 1, his work
	 * field and his post's caption. The friends control and the info column must lie above the
	 * cover.
	 */
	@Test
	public void anotherUsersProfileFromAFeedRow() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		AppDriver.act(bob, "updateProfile", "work", "Harbour pilot");
		postPhoto(bob, "Bob at the lake");
		signIn(ann);
		Activity a = AppDriver.start();

		View profile = openProfileFromFeed(a, 0);
		assertEquals("Bob Tester", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
		assertEquals("1", ((TextView) profile.findViewById(R.id.profile_friends)).getText().toString());
		assertTrue(aboveTheCover(profile, R.id.friend_or_not) && aboveTheCover(profile, R.id.profile_info_right_column_scroll));
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("Harbour pilot"));
		assertTrue(shown, shown.contains("Bob at the lake"));
	}

	/**
	 * A friend's friends list holds the signed-in user and the friend's own friend, on a white
	 * background. Opening that second friend's profile from the list must show his two posts once
	 * each.
	 */
	@Test
	public void aUsersFriendsList() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		JSONObject cid = AppDriver.newUser("Cid");
		AppDriver.befriend(ann, bob);
		AppDriver.befriend(bob, cid);
		postPhoto(bob, "Bob at the lake");
		postPhoto(cid, "Cid 1", true);
		postPhoto(cid, "Cid 2", true);
		signIn(ann);
		final Activity a = AppDriver.start();

		final View profile = openProfileFromFeed(a, 0);
		profile.findViewById(R.id.profile_friends_container).performClick();
		final ListView friends = (ListView) profile.findViewById(R.id.list_friends);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return friends.getAdapter() != null && friends.getAdapter().getCount() == 2;
			}
		});
		frames(a, 2);
		assertEquals(View.VISIBLE, friends.getVisibility());
		assertEquals(Color.WHITE, ((ColorDrawable) friends.getBackground()).getColor());
		String shown = AppDriver.visibleTexts(a);
		assertTrue(shown, shown.contains("Ann Tester"));
		assertTrue(shown, shown.contains("Cid Tester"));

		// A friend's profile from the list shows each of his posts once, even when the list beneath is
		// laid out again while his posts are on their way (as the window does while his screen slides in).
		int cid1 = ((TextView) friends.getChildAt(1).findViewById(R.id.friend_name)).getText().toString().startsWith("Cid") ? 1 : 0;
		friends.performItemClick(friends.getChildAt(cid1), cid1, cid1);
		((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().executePendingTransactions();
		ListView beneath = (ListView) profile.findViewById(R.id.list_profile);
		beneath.requestLayout();
		// The list is measured at its current width and height with EXACTLY, so the forced layout
		// runs without resizing it.
		beneath.measure(View.MeasureSpec.makeMeasureSpec(beneath.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(beneath.getHeight(), View.MeasureSpec.EXACTLY));
		beneath.layout(beneath.getLeft(), beneath.getTop(), beneath.getRight(), beneath.getBottom());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "profile");
				// Waits for a profile fragment view other than the old one, with its own adapter,
				// so the count below reads the new profile.
				return v != profile && ((ListView) v.findViewById(R.id.list_profile)).getAdapter() != null;
			}
		});
		AppDriver.idle(500);
		ListView cids = (ListView) fragmentView(a, "profile").findViewById(R.id.list_profile);
		assertEquals(2, cids.getAdapter().getCount() - cids.getHeaderViewsCount() - cids.getFooterViewsCount());
	}

	/**
	 * A friend has a status message and a location. Each is opened on his profile and hyped, and
	 * both the shown count and the server's like set must include the signed-in user.
	 */
	@Test
	public void hypeAProfilesStatusMessageAndLocation() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		AppDriver.act(bob, "addPagerMessage", "message", "Gone sailing");
		AppDriver.act(bob, "addPagerLocation", "location", "Lake Como");
		postPhoto(bob, "Bob at the lake");
		signIn(ann);
		Activity a = AppDriver.start();

		final View profile = openProfileFromFeed(a, 0);
		// The server's user record is fetched once; its message and location like sets are checked
		// after each hype.
		BackendServer.User bobAtServer = AppDriver.server().users.get(bob.getString("userId"));
		profile.findViewById(R.id.pager_message_icon).performClick();
		// Thirty frames let the pager move to the message page before its hype icon is tapped.
		frames(a, 30);
		profile.findViewById(R.id.pager_message_like_icon).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) profile.findViewById(R.id.pager_message_like_count_text)).getText().toString().equals("1");
			}
		});
		assertTrue(bobAtServer.pagerMessageLikes.contains(ann.getString("userId")));

		profile.findViewById(R.id.pager_location_icon).performClick();
		frames(a, 30);
		profile.findViewById(R.id.pager_location_like_icon).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) profile.findViewById(R.id.pager_location_like_count_text)).getText().toString().equals("1");
			}
		});
		assertTrue(bobAtServer.pagerLocationLikes.contains(ann.getString("userId")));
	}

	/**
	 * The signed-in user hypes a region on the single post. The region drawer then shows that hype
	 * from a feed row and from the profile list that was loaded before the hype.
	 */
	@Test
	public void aHypeOnTheSinglePostShowsInTheFeedAndProfileRegionLists() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		String postId = postPhoto(ann, "Beach");
		addRegion(bob, postId, "Hat");
		signIn(ann);
		Activity a = AppDriver.start();
		// The profile list is loaded before the hype, so the later check sees whether the hype
		// reached rows that already existed.
		final ListView myPosts = openMyProfile(a);

		View post = openNotification(a, 0);
		final TextView count = (TextView) post.findViewById(R.id.liked_count);
		post.findViewById(R.id.liked).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("1");
			}
		});
		a.onBackPressed();
		frames(a, 30);

		((View) a.findViewById(R.id.feed_tab).getParent().getParent()).performClick();
		frames(a, 40);
		// rowWithPhoto waits for the row's bitmap, since the row's region control needs it.
		View feedRow = rowWithPhoto((ListView) a.findViewById(R.id.list), 0);
		feedRow.findViewById(R.id.regions).performClick();
		drawerOpened(a);
		assertEquals("1", regionHypesInDrawer());
		drawerClosed(a);

		openMyProfile(a);
		// Child 1 of the profile list, which was kept from before the hype.
		rowWithPhoto(myPosts, 1).findViewById(R.id.regions).performClick();
		drawerOpened(a);
		assertEquals("1", regionHypesInDrawer());
	}

	/**
	 * A friend's status message is hyped and the profile is closed. When it is opened again with
	 * the server unreachable, it still shows the count of 1 and the hyped tag.
	 */
	@Test
	public void aStatusHypeStaysWhenTheProfileIsShownAgain() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		AppDriver.act(bob, "addPagerMessage", "message", "Gone sailing");
		postPhoto(bob, "Bob at the lake");
		signIn(ann);
		Activity a = AppDriver.start();

		final View first = openProfileFromFeed(a, 0);
		first.findViewById(R.id.pager_message_icon).performClick();
		frames(a, 30);
		first.findViewById(R.id.pager_message_like_icon).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) first.findViewById(R.id.pager_message_like_count_text)).getText().toString().equals("1");
			}
		});
		a.onBackPressed();
		frames(a, 30);
		// Confirms that the back press removed the profile fragment, so the next opening builds a
		// new one.
		assertTrue(fragmentView(a, "profile") == null);

		// shown again from the app's cache: no server to ask
		global_one.getInstance().mainLink = AppDriver.server().base() + "/core/offline.php";
		// With mainLink pointing at the offline path, the count and tag below can only come from
		// data the app already holds.
		View again = openProfileFromFeed(a, 0);
		assertEquals("1", ((TextView) again.findViewById(R.id.pager_message_like_count_text)).getText().toString());
		assertEquals(Boolean.TRUE, again.findViewById(R.id.pager_message_like_icon).getTag());
	}

	/**
	 * One like is added first and then 100 more, 101 in all. The drawer first lists 100 with a
	 * header row. Tapping the header loads the earlier one, which heads the list, and the header
	 * goes away.
	 */
	@Test
	public void moreThanAHundredHypesLoadTheEarlierOnesFromTheHeaderRow() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		String postId = postPhoto(ann, "Beach");
		String regionId = addRegion(ann, postId, "Hat");
		JSONObject first = AppDriver.newUser("First");
		AppDriver.act(first, "addLike", "targetCategory", "2", "targetId", regionId);
		for (int i = 0; i < 100; i++) {
			AppDriver.act(AppDriver.newUser("Fan"), "addLike", "targetCategory", "2", "targetId", regionId);
		}
		signIn(ann);
		Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		post.findViewById(R.id.liked_count).performClick();
		drawerOpened(a);
		final ListView list = global_one.getInstance().listViewLikes;
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(1, list.getHeaderViewsCount());
		// 100 of the 101 likes: the first one added is not among them until the header is tapped.
		assertEquals(100, global_one.getInstance().rowItemsLikes.size());
		frames(a, 2);
		// Child 0 is the header row; frames were drawn just before so it exists to click.
		list.getChildAt(0).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return global_one.getInstance().rowItemsLikes.size() == 101;
			}
		});
		assertEquals("First Tester", global_one.getInstance().rowItemsLikes.get(0).getLikerName());
		assertEquals(0, list.getHeaderViewsCount());
	}

	/**
	 * The session is ended on the server before the tap, so the hype request fails. The app shows
	 * its generic error toast and leaves the control, the count and the server unhyped.
	 */
	@Test
	public void aRefusedHypeLeavesTheRegionUnhyped() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		String postId = postPhoto(ann, "Beach");
		String regionId = addRegion(bob, postId, "Hat");
		signIn(ann);
		Activity a = AppDriver.start();

		View post = openNotification(a, 0);
		final View liked = post.findViewById(R.id.liked);
		AppDriver.act(ann, "logout");
		liked.performClick();
		// The wait is for the control to be enabled again, which marks that the failed reply has
		// been handled.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return liked.isEnabled();
			}
		});
		assertEquals(global_one.getInstance().somethingBadHappenedError, ShadowToast.getTextOfLatestToast());
		assertEquals(Boolean.FALSE, liked.getTag());
		assertEquals("0", ((TextView) post.findViewById(R.id.liked_count)).getText().toString());
		assertTrue(region(regionId).likes.isEmpty());
	}

	/**
	 * The profile of a page followed without friendship shows 0 friends. Tapping the friends
	 * control opens neither a list nor a dialog.
	 */
	@Test
	public void aProfileWithoutFriendsOpensNoFriendsList() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.act(ann, "followPage", "targetPageId", bob.getString("userId"));
		// The post is public so the non-friend follower sees it in the feed and can open the
		// profile from it.
		postPhoto(bob, "Bob at the lake", true);
		signIn(ann);
		Activity a = AppDriver.start();

		View profile = openProfileFromFeed(a, 0);
		assertEquals("0", ((TextView) profile.findViewById(R.id.profile_friends)).getText().toString());
		profile.findViewById(R.id.profile_friends_container).performClick();
		AppDriver.idle(500);
		assertEquals(View.GONE, profile.findViewById(R.id.list_friends).getVisibility());
		assertTrue(ShadowAlertDialog.getLatestDialog() == null);
	}

	// ---- helpers

	/** The hype count of the first region in the drawer's regions list. */
	private static String regionHypesInDrawer() {
		View regions = global_one.getInstance().view_pager_for_drawer.findViewById(R.id.liked_count1);
		return ((TextView) regions).getText().toString();
	}

	/** Row i of a posts list once its photo has arrived (the row's controls read the bitmap). */
	private static View rowWithPhoto(final ListView list, final int i) throws Exception {
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The child count check guards getChildAt(i), which is null until that many rows
				// are laid out.
				return list.getChildCount() > i && ((ImageView) list.getChildAt(i).findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable;
			}
		});
		return list.getChildAt(i);
	}

	/**
	 * Draws up to 100 frames until the drawer is no longer visible; isDrawerVisible stays true
	 * while it is still sliding. Unlike drawerOpened, it does not assert at the end.
	 */
	private static void drawerClosed(Activity a) throws Exception {
		global_one g = global_one.getInstance();
		g.drawer_layout.closeDrawers();
		for (int i = 0; i < 100 && g.drawer_layout.isDrawerVisible(g.drawer_container); i++) {
			frames(a, 1);
		}
		AppDriver.idle(300);
	}

	/** The Me tab: my profile's posts list once it has loaded. */
	private static ListView openMyProfile(Activity a) throws Exception {
		((View) a.findViewById(R.id.home_tab).getParent().getParent()).performClick();
		// Forty frames let the tab pager finish scrolling to the profile page.
		frames(a, 40);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// listViewProfile stays null on global_one until the profile fragment builds it.
				ListView posts = global_one.getInstance().listViewProfile;
				return posts != null && posts.getAdapter() != null;
			}
		});
		frames(a, 2);
		return global_one.getInstance().listViewProfile;
	}

	/** The view lies above the profile's cover (png_holder_container) on the screen, so the cover does not hide it. */
	private static boolean aboveTheCover(View profile, int id) {
		// getLocationInWindow fills x then y, so index 1 is the top. A view at y 100, 50 high,
		// ends at 150 and passes against a cover whose top is 200.
		int[] view = new int[2], cover = new int[2];
		profile.findViewById(id).getLocationInWindow(view);
		profile.findViewById(R.id.png_holder_container).getLocationInWindow(cover);
		return view[1] + profile.findViewById(id).getHeight() <= cover[1];
	}

	/** Taps the title of feed row i: the poster's profile slides in; returns its view once its posts show. */
	private static View openProfileFromFeed(final Activity a, final int i) throws Exception {
		// getChildAt(i) counts visible children, so i is relative to the current scroll position.
		final ListView feed = (ListView) a.findViewById(R.id.list);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return feed.getChildCount() > i;
			}
		});
		feed.getChildAt(i).findViewById(R.id.title).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "profile");
				ListView posts = v == null ? null : (ListView) v.findViewById(R.id.list_profile);
				// The fragment tagged "profile" can exist before its view or adapter does; all
				// three must be in place.
				return posts != null && posts.getAdapter() != null;
			}
		});
		// Thirty frames let the profile finish sliding in before its view is returned.
		frames(a, 30);
		return fragmentView(a, "profile");
	}

	/** Types the text key by key at the end of the box, as a keyboard does. */
	private static void type(TextView box, String text) {
		// Before each character the cursor goes to the end, and the character is inserted there,
		// so each keystroke is a separate edit.
		for (char c : text.toCharArray()) {
			((android.widget.EditText) box).setSelection(box.getText().length());
			((android.text.Editable) box.getText()).insert(box.getText().length(), String.valueOf(c));
		}
	}

	/** The comment box of the drawer's comments page once its comments have loaded. */
	private static AutoCompleteTextView commentBox(final Activity a) throws Exception {
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return global_one.getInstance().adapterForComments != null;
			}
		});
		// The adapter is set before the page's views have settled; the short idle lets them settle
		// before the box is used.
		AppDriver.idle(200);
		return (AutoCompleteTextView) a.findViewById(R.id.editText1);
	}

	/** Stores the session as login leaves it (AppDriver.storeSession plus the profile fields login also writes). */
	private static void signIn(JSONObject user) throws Exception {
		// Each profile key is copied with optString, so a key missing from the user object is
		// still written, with optString's default.
		AppDriver.storeSession(user);
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
		String[] keys = {"facebookId", "displayPicture", "gender", "city", "country", "aboutMe", "work", "education"};
		for (String k : keys) {
			e.putString(k, user.optString(k));
		}
		e.commit();
	}

	/** Stores the user's page fields in the preferences as login does after isPageAvailable. */
	private static void storePage(JSONObject user) throws Exception {
		// pageId uses getString and fails the test if the reply lacks it; the other page fields
		// use optString.
		JSONObject page = AppDriver.act(user, "isPageAvailable", "userId", user.getString("userId")).getJSONObject("data");
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
		e.putString("pageId", page.getString("pageId"));
		String[] keys = {"pageName", "pageDp", "pageCover", "pageEmail", "pageCity", "pageCountry", "pageAddress",
				"pageWebsite", "pageAboutMe", "pageFbLink", "pageCategory"};
		for (String k : keys) {
			e.putString(k, page.optString(k));
		}
		e.commit();
	}

	private static String postPhoto(JSONObject user, String caption) throws Exception {
		return postPhoto(user, caption, false);
	}

	private static String postPhoto(JSONObject user, String caption, boolean isPublic) throws Exception {
		// Each post gets a new 64 by 64 JPEG image, so every call sends valid image data.
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		// Plus signs become %2B so they survive form decoding, where a plain plus reads as a
		// space.
		String encoded = Base64.getEncoder().encodeToString(out.toByteArray()).replace("+", "%2B");
		return AppDriver.act(user, "addPost", "caption", caption, "isPostPublic", isPublic, "encodedImage", encoded)
				.getJSONObject("data").getString("postId");
	}

	private static String addRegion(JSONObject user, String postId, String title) throws Exception {
		// Every region gets the same position and size and byUser true; the new region's id is
		// returned.
		return AppDriver.act(user, "addRegion", "postId", postId, "x", "40", "y", "40", "length", "120", "width", "120",
				"title", title, "byUser", true).getJSONObject("data").getString("regionId");
	}

	private static BackendServer.Region region(String id) {
		// Reads the region straight from the server's map, so likes, comments and tags can be
		// checked without the app.
		return AppDriver.server().regions.get(id);
	}

	/** Alerts tab, then a tap on notification row i: the single post opens zoomed into its region; returns its view. */
	private static View openNotification(final Activity a, final int i) throws Exception {
		((View) a.findViewById(R.id.alerts_tab).getParent().getParent()).performClick();
		// Forty frames let the tab pager reach the notifications page.
		frames(a, 40);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = global_one.getInstance().listViewNotifications;
				// Needs both enough adapter rows and at least one laid-out child, because the
				// click below uses getChildAt(i).
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() > i && list.getChildCount() > 0;
			}
		});
		ListView list = global_one.getInstance().listViewNotifications;
		// Passes child i, with i as both the position and the id.
		list.performItemClick(list.getChildAt(i), i, i);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = fragmentView(a, "individual");
				View liked = v == null ? null : v.findViewById(R.id.liked);
				// The single post counts as ready when its hype control is visible and tagged with
				// a hyped state.
				return liked != null && liked.getAlpha() > 0 && liked.getTag() != null;
			}
		});
		return fragmentView(a, "individual");
	}

	/** Draws n frames as the host does; drawing moves scrolling pagers and sliding drawers on. */
	private static void frames(Activity a, int n) throws Exception {
		// A 1-by-1 canvas is enough: drawing is only there to run the draw pass, which moves
		// pagers and drawers on.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < n; i++) {
			a.getWindow().getDecorView().draw(canvas);
			// 16 ms per frame, about one frame at 60 per second.
			AppDriver.idle(16);
		}
	}

	/** Lets the drawer slide open. */
	private static void drawerOpened(Activity a) throws Exception {
		global_one g = global_one.getInstance();
		// At most 100 frames; the assertion after the loop fails the test if the drawer never
		// fully opened.
		for (int i = 0; i < 100 && !g.drawer_layout.isDrawerOpen(g.drawer_container); i++) {
			frames(a, 1);
		}
		assertTrue("drawer opened", g.drawer_layout.isDrawerOpen(g.drawer_container));
		AppDriver.idle(300);
	}

	private static View fragmentView(Activity a, String tag) {
		// Returns null when there is no fragment with that tag; once one exists, its getView
		// result is returned unchanged.
		android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
		return f == null ? null : f.getView();
	}
}

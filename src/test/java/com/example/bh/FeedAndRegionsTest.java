/* Tests of the feed and regions jobs: main screen moves, feed paging/refresh, posting a photo with regions, single post, regions, drawer, votes. */
package com.example.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs every test under Robolectric with native graphics, so bitmaps are really compressed,
 * decoded and drawn. Each test builds its state at the test server through AppDriver and addPost,
 * stores a session with signIn, starts the activity, then drives its views and waits with idle,
 * idleUntil or frames before checking the screen, the shared global_one state or the server's
 * records.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedAndRegionsTest {

	/**
	 * Runs before every test. The driver is reset first, and the sounds are then registered again
	 * for the new test.
	 */
	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
		sounds();
	}

	/** The host's media player knows the app's sounds (Robolectric's player only plays what it is told of). */
	private static void sounds() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Only these two raw resources get an entry; each one gets its own data source.
		for (int id : new int[] { R.raw.hyped123, R.raw.image_tap })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + id), new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** The footer tabs move the main pager, swiping highlights the tab, back from another page returns to the feed. */
	@Test
	public void footerTabsAndBackMoveAroundTheMainScreen() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "first", 1);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		View refresh = a.findViewById(R.id.refresh);

		// The home tab is expected on page 2. There the refresh button fades to 0.35 alpha and the
		// home dot shows.
		tab(a, R.id.home_tab).performClick();
		AppDriver.idle(300);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0.35f, refresh.getAlpha(), 0.01f);
		assertEquals(View.VISIBLE, a.findViewById(R.id.home_dot).getVisibility());

		// The alerts tab is page 1. On that page the left drawer is expected to be locked closed,
		// and the home dot is hidden again.
		tab(a, R.id.alerts_tab).performClick();
		AppDriver.idle(300);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, global_one.getInstance().drawer_layout.getDrawerLockMode(Gravity.LEFT));
		assertEquals(View.GONE, a.findViewById(R.id.home_dot).getVisibility());

		// Back from a page other than the feed goes to page 0, and the feed dot is shown.
		a.onBackPressed();
		AppDriver.idle(300);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.feed_dot).getVisibility());

		// Setting the pager directly stands for a swipe. The home dot must follow the page even
		// though no tab was clicked.
		pager.setCurrentItem(2);
		AppDriver.idle(300);
		assertEquals(View.VISIBLE, a.findViewById(R.id.home_dot).getVisibility());
		tab(a, R.id.feed_tab).performClick();
		AppDriver.idle(300);
		assertEquals(0, pager.getCurrentItem());
		// On the feed page the refresh button is back at 0.7 alpha.
		assertEquals(0.7f, refresh.getAlpha(), 0.01f);
	}

	/** The feed shows the first 20 posts; scrolling to its end pages in the older ones. */
	@Test
	public void scrollingToTheEndLoadsOlderPosts() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		// Twenty-five posts are made, one more than a page of 20 plus five. The highest number is
		// the newest.
		for (int i = 1; i <= 25; i++)
			addPost(ann, "post " + i, 0);
		signIn(ann);
		Activity a = AppDriver.start();
		final ListView list = (ListView) a.findViewById(R.id.list);
		// Only the first page of 20 is loaded, and it starts from the newest post.
		assertEquals(20, global_one.getInstance().rowItems.size());
		assertTrue(AppDriver.visibleTexts(a).contains("post 25"));

		// Selecting row 19 brings the last loaded row into view. That is expected to request the
		// next page, which holds the remaining 5 posts.
		list.setSelection(19);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return global_one.getInstance().rowItems.size() == 25;
			}
		});
		// Rows run newest first, so the oldest post, "post 1", ends at index 24.
		assertEquals("post 1", global_one.getInstance().rowItems.get(24).getDesc());
		list.setSelection(list.getCount() - 1);
		AppDriver.idle(500);
		assertTrue(AppDriver.visibleTexts(a).contains("post 1\n"));
		// The end marker appears once no posts are left to fetch.
		assertTrue(AppDriver.visibleTexts(a).contains("No more posts to show..."));
	}

	/** Refresh shows the dialog and brings in the posts made since the feed was loaded. */
	@Test
	public void refreshBringsInNewPosts() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "older", 0);
		signIn(ann);
		Activity a = AppDriver.start();
		// This post is made after the feed loaded, so only a refresh can bring it in.
		addPost(ann, "newer", 0);

		a.findViewById(R.id.refresh).performClick();
		// The dialog is checked right after the click, before any idling lets the refresh finish.
		assertEquals("Refreshing Feed...", ((ShadowProgressDialog) shadowOf(ShadowProgressDialog.getLatestDialog())).getMessage());
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return global_one.getInstance().rowItems.size() == 2;
			}
		});
		AppDriver.idle(300);
		// After the refresh the new post comes first, ahead of "older".
		assertEquals("newer", global_one.getInstance().rowItems.get(0).getDesc());
		assertTrue(AppDriver.visibleTexts(a).contains("newer"));
		// The refresh dialog is dismissed once the posts arrive.
		assertTrue(!ShadowProgressDialog.getLatestDialog().isShowing());
	}

	/** The poster's name in a feed row opens his profile. */
	@Test
	public void posterNameOpensHisProfile() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		// Ann and Bob are made friends, and Bob's post is expected as the first row of Ann's feed.
		AppDriver.befriend(ann, bob);
		addPost(bob, "bob's photo", 1);
		signIn(ann);
		final BigActivity a = (BigActivity) AppDriver.start();
		ListView list = (ListView) a.findViewById(R.id.list);

		// R.id.title in the row holds the poster's name.
		list.getChildAt(0).findViewById(R.id.title).performClick();
		AppDriver.idle(300);
		// The profile to show is Bob's id, set before the profile fragment loads.
		assertEquals(bob.getString("userId"), global_one.getInstance().user_id_for_profile);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				Fragment f = a.getSupportFragmentManager().findFragmentByTag("profile");
				// The test waits until the fragment tagged "profile" has a view whose visible
				// texts include Bob's full name.
				return f != null && f.getView() != null && texts(f.getView()).contains("Bob Tester");
			}
		});
	}

	/** A photo from the gallery is cropped, gets a region and is posted; the server holds post, region and photo. */
	@Test
	public void postingAPhotoWithARegion() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "older", 0);
		signIn(ann);
		final BigActivity a = (BigActivity) AppDriver.start();

		a.findViewById(R.id.from_gallery).performClick();
		AppDriver.idle(300);
		View gallery = fragment(a, "from_gallery").getView();
		pickAndCropPhoto(a, gallery);
		// The screen takes two presses of done_photo, with the caption typed between them.
		gallery.findViewById(R.id.done_photo).performClick();
		((EditText) gallery.findViewById(R.id.caption_text)).setText("At the lake");
		gallery.findViewById(R.id.done_photo).performClick();
		AppDriver.idle(300);

		View regions = fragment(a, "add_region_after_post_photo").getView();
		// This draws a region of 170 by 160 dp on the photo in the region editor.
		drag(regions.findViewById(R.id.img_edit), 30, 100, 200, 260);
		((EditText) regions.findViewById(R.id.title0)).setText("Boat");
		// The tick keeps the drawn region and moves its title from the input title0 into the first
		// kept slot, title1.
		regions.findViewById(R.id.tick_for_region).performClick();
		assertEquals("Boat", ((TextView) regions.findViewById(R.id.title1)).getText().toString());
		regions.findViewById(R.id.done).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Photo shared with your friends :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// The new post is the newest, so it sits at row 0. Its id finds the server's record.
		BackendServer.Post post = AppDriver.server().posts.get(global_one.getInstance().rowItems.get(0).getPostId());
		assertEquals("At the lake", post.caption);
		assertEquals(1, post.regions.size());
		BackendServer.Region boat = post.regions.get(0);
		assertEquals("Boat", boat.title);
		// dragged from (30, 100) to (200, 260) dp; the region starts 40 dp above the finger
		float unit = a.getResources().getDisplayMetrics().density / global_one.getInstance().ratio_for_server;
		assertEquals(30 * unit, Float.parseFloat(boat.x), 1);
		assertEquals(60 * unit, Float.parseFloat(boat.y), 1);
		// length holds the horizontal size (200 − 30 = 170), while width holds the vertical size
		// (260 − 100 = 160).
		assertEquals(170 * unit, Float.parseFloat(boat.length), 1);
		assertEquals(160 * unit, Float.parseFloat(boat.width), 1);
		// The server keeps uploaded files under their URL path, so the path of mainPic finds the
		// stored bytes.
		byte[] jpeg = AppDriver.server().files.get(new URL(post.mainPic).getPath());
		Bitmap uploaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The picked photo was 800×600, but the upload is expected to be 1000×1000.
		assertEquals(1000, uploaded.getWidth());
		assertEquals(1000, uploaded.getHeight());
		AppDriver.idle(300);
		// Every screen of the new-post flow is expected to be popped once the post is shared.
		assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
		assertTrue(AppDriver.visibleTexts(a).contains("At the lake"));
	}

	/** An alert about a hype opens the post alone, zoomed into the hyped region. */
	@Test
	public void alertOpensThePostZoomedIntoItsRegion() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = addPost(ann, "two regions", 2);
		// Bob likes region 1 straight at the server, in category "2", before Ann signs in.
		AppDriver.post(new JSONObject().put("sessionId", bob.getString("sessionId")).put("targetAction", "addLike")
				.put("targetCategory", "2").put("targetId", post.getString("regionId1")));
		signIn(ann);
		final BigActivity a = (BigActivity) AppDriver.start();

		tab(a, R.id.alerts_tab).performClick();
		// The notifications list is read after the tab click, and its rows are awaited.
		final ListView alerts = global_one.getInstance().listViewNotifications;
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return alerts.getChildCount() > 0;
			}
		});
		// A click on the first alert opens the hyped post alone.
		alerts.performItemClick(alerts.getChildAt(0), 0, 0);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Region indices start at 0, so 1 is the second region, the one Bob liked.
				return global_one.getInstance().which_region == 1;
			}
		});
		// Extra time lets the single-post fragment finish its zoom before the checks.
		AppDriver.idle(500);
		View single = fragment(a, "individual").getView();
		// "region 1" is the caption addPost gave the second region.
		assertEquals("region 1", ((TextView) single.findViewById(R.id.bubble_title_text)).getText().toString());
		// The count of 1 is Bob's single like.
		assertEquals("1", ((TextView) single.findViewById(R.id.liked_count)).getText().toString());
		assertEquals(View.VISIBLE, single.findViewById(R.id.upper_black).getVisibility());
		// After the alert is opened, every category-"2" notification addressed to Ann is expected
		// to carry check "1".
		for (BackendServer.Notification n : AppDriver.server().notifications)
			if (n.type.equals("2") && n.to.equals(ann.getString("userId")))
				assertEquals("1", n.check);
	}

	/** A tap on a feed photo shows one bubble per region; a bubble zooms into its region; the drawer lists the regions. */
	@Test
	public void tappingAPhotoShowsItsRegions() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "two regions", 2);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		View row = photoLoaded(a);
		MyImageView photo = (MyImageView) row.findViewById(R.id.img);

		ViewGroup frame = photo.overlayRoot();

		// A tap shows one bubble per region. With two regions, bubble3 stays invisible.
		tap(photo);
		assertEquals(View.VISIBLE, frame.findViewById(R.id.bubble1).getVisibility());
		assertEquals(View.VISIBLE, frame.findViewById(R.id.bubble2).getVisibility());
		assertEquals(View.INVISIBLE, frame.findViewById(R.id.bubble3).getVisibility());
		// Bubbles are numbered from 1 and regions from 0, so bubble2 selects region 1 and zooms
		// the photo in.
		frame.findViewById(R.id.bubble2).performClick();
		assertEquals(1, global_one.getInstance().which_region);
		assertTrue(photo.getScaleX() > 1f);
		assertEquals(View.VISIBLE, frame.findViewById(R.id.upper_black_image_local).getVisibility());
		// A second tap undoes the zoom: the scale returns to 1 and which_region to −1, meaning no
		// region.
		tap(photo);
		assertEquals(1f, photo.getScaleX(), 0.001f);
		assertEquals(-1, global_one.getInstance().which_region);

		// The regions button opens the left drawer. frames is used because the drawer slides only
		// as frames are drawn.
		row.findViewById(R.id.regions).performClick();
		frames(a, 500);
		assertTrue(global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.LEFT));
		View list = BigActivity.fragment_regions.getView();
		assertTrue(texts(list).contains("region 0") && texts(list).contains("region 1"));
		// second_one is the drawer row of region 1. Choosing it closes the drawer and zooms into
		// that region.
		list.findViewById(R.id.second_one).performClick();
		frames(a, 500);
		assertTrue(!global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.LEFT));
		assertEquals(1, global_one.getInstance().which_region);
		assertTrue(photo.getScaleX() > 1f);
	}

	/** From a feed row: a zoomed region of the photo becomes my display picture ("Make Your DP"). */
	@Test
	public void zoomedFeedRegionBecomesMyDisplayPicture() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "one region", 1);
		signIn(ann);
		final BigActivity a = (BigActivity) AppDriver.start();
		View row = photoLoaded(a);
		MyImageView photo = (MyImageView) row.findViewById(R.id.img);
		tap(photo);
		// Region 0 is zoomed first, so the DP screen starts from that zoomed part of the photo.
		photo.overlayRoot().findViewById(R.id.bubble1).performClick();

		row.findViewById(R.id.share_photo).performClick();
		// The shadow gives the popup that share_photo built.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++)
			if (popup.getMenu().getItem(i).getTitle().toString().equals("Make Your DP"))
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
		AppDriver.idle(300);
		final View done = a.getSupportFragmentManager().findFragmentByTag("make_ur_dp").getView().findViewById(R.id.done);
		// done is disabled at first, and the test waits until it is enabled before pressing it.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done.isEnabled();
			}
		});
		done.performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Display Picture Updated :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The picture URL the app keeps must equal the one now stored at the server for Ann.
		assertEquals(AppDriver.server().users.get(ann.getString("userId")).picture, global_one.getInstance().user_image_url);
	}

	/** Regions past the third are reached through the bubbles' second set. */
	@Test
	public void laterRegionRowsZoomThroughTheSecondBubbleSet() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "five regions", 5);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		View row = photoLoaded(a);
		MyImageView photo = (MyImageView) row.findViewById(R.id.img);

		// regions_count, like the regions button, opens the drawer on the regions list.
		row.findViewById(R.id.regions_count).performClick();
		frames(a, 500);
		View list = BigActivity.fragment_regions.getView();
		assertTrue(texts(list).contains("region 4"));
		// fifth_one is the drawer row of region 4, the last of five.
		list.findViewById(R.id.fifth_one).performClick();
		frames(a, 500);
		assertEquals(4, global_one.getInstance().which_region);
		assertEquals("region 4", global_one.getInstance().region_title);
		assertTrue(photo.getScaleX() > 1f);
		// The counter reads "4-5" for the fifth region.
		assertEquals("4-5", ((TextView) photo.overlayRoot().findViewById(R.id.regions_counter1)).getText().toString());
	}

	/** The drawer opened over a post shows regions and competitions; with a region chosen it has four tabs. */
	@Test
	public void drawerTabsSwitchItsPages() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "two regions", 2);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		View row = photoLoaded(a);
		ViewPager drawer = global_one.getInstance().view_pager_for_drawer;

		// With no region chosen, the drawer is expected to offer two pages: regions and
		// competitions.
		global_one.getInstance().drawer_layout.openDrawer(Gravity.LEFT);
		frames(a, 500);
		assertEquals(2, drawer.getAdapter().getCount());
		assertTrue(texts(BigActivity.fragment_regions.getView()).contains("region 1"));
		((View) a.findViewById(R.id.likes_tab).getParent()).performClick();
		AppDriver.idle(500);
		assertEquals(1, drawer.getCurrentItem());
		((View) a.findViewById(R.id.regions_tab).getParent()).performClick();
		AppDriver.idle(300);
		assertEquals(0, drawer.getCurrentItem());
		// Back closes the open drawer first and leaves view_pager_for_three on page 0.
		a.onBackPressed();
		frames(a, 500);
		assertTrue(!global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.LEFT));
		assertEquals(0, global_one.getInstance().view_pager_for_three.getCurrentItem());

		tap((MyImageView) row.findViewById(R.id.img));
		((MyImageView) row.findViewById(R.id.img)).overlayRoot().findViewById(R.id.bubble1).performClick();
		global_one.getInstance().drawer_layout.openDrawer(Gravity.LEFT);
		frames(a, 500);
		assertEquals(4, drawer.getAdapter().getCount());
		((View) a.findViewById(R.id.comments_tab).getParent()).performClick();
		AppDriver.idle(500);
		// comments_tab is page 2 and tags_tab page 3.
		assertEquals(2, drawer.getCurrentItem());
		((View) a.findViewById(R.id.tags_tab).getParent()).performClick();
		AppDriver.idle(500);
		assertEquals(3, drawer.getCurrentItem());
	}

	/** A region dragged on an existing photo and given a title is added at the server. */
	@Test
	public void addingARegionToAPhoto() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject post = addPost(ann, "one region", 1);
		signIn(ann);
		final BigActivity a = (BigActivity) AppDriver.start();
		View edit = regionDrawnAndTitled(a);
		// With the three letters of "Hat" typed, the counter is expected to read 17.
		assertEquals("17", ((TextView) edit.findViewById(R.id.title_counter)).getText().toString());
		edit.findViewById(R.id.add_region_done).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Bubble added successfully...".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		BackendServer.Post p = AppDriver.server().posts.get(post.getString("postId"));
		assertEquals(2, p.regions.size());
		assertEquals("Hat", p.regions.get(1).title);
		// The region was dragged from x 20 to 180 dp, so x is expected at 20 units and length at
		// 160 units.
		float unit = a.getResources().getDisplayMetrics().density / global_one.getInstance().ratio_for_server;
		assertEquals(20 * unit, Float.parseFloat(p.regions.get(1).x), 1);
		assertEquals(160 * unit, Float.parseFloat(p.regions.get(1).length), 1);
		AppDriver.idle(300);
		// The editor closes itself after the add, and the feed row then holds both regions.
		assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(2, global_one.getInstance().rowItems.get(0).getAllRegions().length());
	}

	/** The adding dialog cancelled and the editor left before the server answers: the region is still added. */
	@Test
	public void leavingTheRegionEditorBeforeTheAnswerStillAddsTheRegion() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject post = addPost(ann, "one region", 1);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		View edit = regionDrawnAndTitled(a);
		// The editor is kept so the test can see when it is detached from the activity.
		final Fragment editor = fragment(a, "add_region");
		synchronized (AppDriver.server()) { // the server answers only once the editor is gone
			edit.findViewById(R.id.add_region_done).performClick();
			// Cancelling the progress dialog and pressing back both happen while the answer is
			// held back.
			ShadowProgressDialog.getLatestDialog().cancel();
			a.onBackPressed();
			AppDriver.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return editor.getActivity() == null;
				}
			});
		}
		// The lock is released here. The success toast is still expected even though the fragment
		// that sent the request is gone.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Bubble added successfully...".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		AppDriver.idle(300);
		// The region reaches the server, and no screen stays on the back stack.
		assertEquals(2, AppDriver.server().posts.get(post.getString("postId")).regions.size());
		assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
	}

	/** An empty title or a too small region is refused before anything is sent. */
	@Test
	public void regionWithoutTitleOrTooSmallIsRefused() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject post = addPost(ann, "one region", 1);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		photoLoaded(a).findViewById(R.id.add_bubble).performClick();
		AppDriver.idle(300);
		View edit = fragment(a, "add_region").getView();

		// This 160×130 dp region is big enough; it is refused only for its empty title.
		drag(edit.findViewById(R.id.img_edit), 20, 120, 180, 250);
		edit.findViewById(R.id.add_region_done).performClick();
		assertEquals("Please add a title", ShadowToast.getTextOfLatestToast());
		// The second drag is only 30 dp wide (20 to 50), and with a title set it is refused as too
		// small.
		drag(edit.findViewById(R.id.img_edit), 20, 120, 50, 250);
		((EditText) edit.findViewById(R.id.title_edit_textview)).setText("Hat");
		edit.findViewById(R.id.add_region_done).performClick();
		assertEquals("Please add a valid Region", ShadowToast.getTextOfLatestToast());
		AppDriver.idle(300);
		// Neither refused attempt reaches the server, so the post keeps its single region.
		assertEquals(1, AppDriver.server().posts.get(post.getString("postId")).regions.size());
	}

	/** A two-region competition shows both pictures and vote icons; a vote reaches the server once, and the row then shows the voted mark instead. */
	@Test
	public void votingForARegionInACompetition() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = addPost(bob, "contest", 2);
		// Bob makes a competition between regions 0 and 1 at the server, and its data gives the
		// competitionId.
		JSONObject c = AppDriver.post(new JSONObject().put("sessionId", bob.getString("sessionId")).put("targetAction", "addCompetition")
				.put("postId", post.getString("postId")).put("question", "Which one?")
				.put("regionIds", new JSONArray().put(post.getString("regionId0")).put(post.getString("regionId1")))).getJSONObject("data");
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		photoLoaded(a).findViewById(R.id.competitions).performClick();
		frames(a, 500);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The competitions view loads asynchronously, so the test waits for the view and
				// for its second vote icon.
				return BigActivity.fragment_most_hyped != null && BigActivity.fragment_most_hyped.getView() != null
						&& BigActivity.fragment_most_hyped.getView().findViewById(R.id.vote_icon2) != null;
			}
		});
		final View list = BigActivity.fragment_most_hyped.getView();
		assertTrue(texts(list).contains("Which one?"));
		assertTrue(list.findViewById(R.id.sliced_image22).isShown());
		assertTrue(list.findViewById(R.id.vote_icon2).isShown());
		// Only two regions compete, so a third vote icon is not shown.
		assertFalse(list.findViewById(R.id.vote_icon3).isShown());

		// Vote icons are numbered from 1, so vote_icon2 votes for region 1.
		list.findViewById(R.id.vote_icon2).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.i_voted).getVisibility() == View.VISIBLE;
			}
		});
		BackendServer.Competition comp = AppDriver.server().competitions.get(c.getString("competitionId"));
		// The server records one vote per user, keyed by Ann's id, for regionId1.
		assertEquals(post.getString("regionId1"), comp.votes.get(ann.getString("userId")));
		// After the vote, the row swaps its vote icons for the i_voted mark.
		assertEquals(View.GONE, list.findViewById(R.id.vote_icon1).getVisibility());
		assertEquals("1", ((TextView) list.findViewById(R.id.vote_count2)).getText().toString());
	}

	/** The new-post screen refuses to go on without a photo, and a region needs a title before it is kept. */
	@Test
	public void newPostNeedsAPhotoAndTitledRegions() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "older", 0);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		a.findViewById(R.id.from_gallery).performClick();
		AppDriver.idle(300);
		View gallery = fragment(a, "from_gallery").getView();
		// Pressed before any photo is chosen, done_photo is refused with a toast, and only the
		// new-post screen is on the back stack.
		gallery.findViewById(R.id.done_photo).performClick();
		assertEquals("Please add a photo to post", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());

		pickAndCropPhoto(a, gallery);
		gallery.findViewById(R.id.done_photo).performClick();
		gallery.findViewById(R.id.done_photo).performClick();
		AppDriver.idle(300);
		View regions = fragment(a, "add_region_after_post_photo").getView();
		drag(regions.findViewById(R.id.img_edit), 30, 100, 200, 260);
		// Without a title, the drawn region is not kept, so the first kept slot, region1, stays
		// hidden.
		regions.findViewById(R.id.tick_for_region).performClick();
		assertEquals("Please add title first", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, regions.findViewById(R.id.region1).getVisibility());
		// Ann's posts at the server are counted. Only "older", made during setup, is expected.
		int mine = 0;
		for (BackendServer.Post p : AppDriver.server().posts.values())
			if (p.userId.equals(ann.getString("userId")))
				mine++;
		assertEquals(1, mine);
	}

	/** With the first of two areas removed, the post keeps the second area with its own rectangle. */
	@Test
	public void removingTheFirstAreaPostsTheSecondWhereItWasDrawn() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		addPost(ann, "older", 0);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		a.findViewById(R.id.from_gallery).performClick();
		AppDriver.idle(300);
		View gallery = fragment(a, "from_gallery").getView();
		pickAndCropPhoto(a, gallery);
		gallery.findViewById(R.id.done_photo).performClick();
		gallery.findViewById(R.id.done_photo).performClick();
		AppDriver.idle(300);
		View regions = fragment(a, "add_region_after_post_photo").getView();
		drag(regions.findViewById(R.id.img_edit), 30, 100, 200, 260);
		((EditText) regions.findViewById(R.id.title0)).setText("Boat");
		regions.findViewById(R.id.tick_for_region).performClick();
		// A second area is drawn after the first was kept, and it becomes "Dock".
		drag(regions.findViewById(R.id.img_edit), 60, 150, 160, 300);
		((EditText) regions.findViewById(R.id.title0)).setText("Dock");
		regions.findViewById(R.id.tick_for_region).performClick();
		// cross1 removes the first kept area, "Boat".
		regions.findViewById(R.id.cross1).performClick();
		regions.findViewById(R.id.done).performClick();
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Photo shared with your friends :)".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		BackendServer.Post post = AppDriver.server().posts.get(global_one.getInstance().rowItems.get(0).getPostId());
		assertEquals(1, post.regions.size());
		BackendServer.Region dock = post.regions.get(0);
		assertEquals("Dock", dock.title);
		// dragged from (60, 150) to (160, 300) dp; the region starts 40 dp above the finger
		float unit = a.getResources().getDisplayMetrics().density / global_one.getInstance().ratio_for_server;
		assertEquals(60 * unit, Float.parseFloat(dock.x), 1);
		// y is 150 − 40 = 110 dp, and the sizes are 160 − 60 = 100 across and 300 − 150 = 150
		// down.
		assertEquals(110 * unit, Float.parseFloat(dock.y), 1);
		assertEquals(100 * unit, Float.parseFloat(dock.length), 1);
		assertEquals(150 * unit, Float.parseFloat(dock.width), 1);
	}

	/** A photo that already has six regions takes no more. */
	@Test
	public void sixRegionsAreTheMost() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		// Six regions are made at setup, already the most a photo can hold.
		addPost(ann, "full", 6);
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		photoLoaded(a).findViewById(R.id.add_bubble).performClick();
		AppDriver.idle(300);
		assertEquals("Sorry no more regions can be created on this picture", ShadowToast.getTextOfLatestToast());
		// The refused add opens no editor, so the back stack stays empty.
		assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
	}

	/** A competition I have voted in shows my vote and offers no vote icons. */
	@Test
	public void aCompetitionVotedInOffersNoMoreVotes() throws Exception {
		JSONObject ann = AppDriver.newUser("Ann");
		JSONObject bob = AppDriver.newUser("Bob");
		AppDriver.befriend(ann, bob);
		JSONObject post = addPost(bob, "contest", 2);
		JSONObject c = AppDriver.post(new JSONObject().put("sessionId", bob.getString("sessionId")).put("targetAction", "addCompetition")
				.put("postId", post.getString("postId")).put("question", "Which one?")
				.put("regionIds", new JSONArray().put(post.getString("regionId0")).put(post.getString("regionId1")))).getJSONObject("data");
		// Ann's vote for region 0 is placed at the server before she signs in, so the app finds it
		// already cast.
		AppDriver.post(new JSONObject().put("sessionId", ann.getString("sessionId")).put("targetAction", "addVote")
				.put("competitionId", c.getString("competitionId")).put("regionId", post.getString("regionId0")));
		signIn(ann);
		BigActivity a = (BigActivity) AppDriver.start();
		photoLoaded(a).findViewById(R.id.competitions).performClick();
		frames(a, 500);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return BigActivity.fragment_most_hyped.getView().findViewById(R.id.i_voted) != null;
			}
		});
		View list = BigActivity.fragment_most_hyped.getView();
		assertEquals(View.VISIBLE, list.findViewById(R.id.i_voted).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.vote_icon1).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.vote_icon2).getVisibility());
		// Region 0 is the first competitor, so its count, vote_count1, shows Ann's vote.
		assertEquals("1", ((TextView) list.findViewById(R.id.vote_count1)).getText().toString());
	}

	/** Makes a post at the server as the app's addPost sends it, with n regions; answers its data. */
	private JSONObject addPost(JSONObject user, String caption, int regions) throws Exception {
		// The body carries the session, the caption, a public flag and the Base64 JPEG from
		// jpeg().
		JSONObject body = new JSONObject().put("sessionId", user.getString("sessionId")).put("targetAction", "addPost")
				.put("caption", caption).put("isPostPublic", true).put("encodedImage", jpeg());
		// Regions are laid out three to a row, each 80×80. x is 20 + 100·(n mod 3) and y is 40 +
		// 120·(n div 3). For example, n = 4 gives x 120 and y 160, and its caption is "region 4".
		for (int n = 0; n < regions; n++)
			body.put("x" + n, String.valueOf(20 + 100 * (n % 3))).put("y" + n, String.valueOf(40 + 120 * (n / 3))).put("length" + n, "80").put("height" + n, "80")
					.put("caption" + n, "region " + n);
		// The data object carries postId and the regionId0, regionId1 and later ids that the tests
		// read.
		return AppDriver.post(body).getJSONObject("data");
	}

	/** Stores the session as a login leaves it, with the picture the login answer gives. */
	private static void signIn(JSONObject user) throws Exception {
		// The display picture goes into the "MyPrefs" preferences. commit writes it before the
		// activity starts.
		AppDriver.storeSession(user);
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.putString("displayPicture", user.getString("displayPicture")).commit();
	}

	/** The new-post screen's photo comes from the gallery and is cropped as it stands. */
	private static void pickAndCropPhoto(BigActivity a, View gallery) throws Exception {
		// The photo container offers a choice dialog, and its second item leads to the activity
		// started for a result.
		gallery.findViewById(R.id.photo_container).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// That started intent is answered with RESULT_OK and the picked file's URI, as a gallery
		// app would answer it.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photoFile(a))));
		AppDriver.idle(300);
		// The crop screen is accepted without changes.
		fragment(a, "crop").getView().findViewById(R.id.done).performClick();
		AppDriver.idle(300);
	}

	/** The region editor opened from the first feed photo, with a region dragged and titled "Hat"; answers its view. */
	private static View regionDrawnAndTitled(BigActivity a) throws Exception {
		// Only the first feed row is used, once its photo has loaded.
		photoLoaded(a).findViewById(R.id.add_bubble).performClick();
		AppDriver.idle(300);
		View edit = fragment(a, "add_region").getView();
		// The drag spans 160 dp across and 130 dp down.
		drag(edit.findViewById(R.id.img_edit), 20, 120, 180, 250);
		((EditText) edit.findViewById(R.id.title_edit_textview)).setText("Hat");
		return edit;
	}

	/**
	 * Looks up a fragment by tag and fails the test with the tag's name when the fragment or its
	 * view is missing.
	 */
	private static Fragment fragment(FragmentActivity a, String tag) {
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue("no fragment " + tag, f != null && f.getView() != null);
		return f;
	}

	/** A finger pressed at (x0, y0) dp, moved and lifted at (x1, y1) dp on the view. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		// Converts dp to pixels with the screen density. Four events are sent 50 ms apart: down, a
		// move to the midpoint, a move to the end, and up. For example, drag(v, 30, 100, 200, 260)
		// at density 2 goes down at (60, 200), then to (230, 360), and ends at (400, 520).
		float d = v.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * d, y0 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2 * d, (y0 + y1) / 2 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1 * d, y1 * d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1 * d, y1 * d, 0));
	}

	/** A landscape JPEG in the app's files dir, as a gallery app hands it over. */
	private static File photoFile(Context c) throws Exception {
		// Writes a 800×600 photo of one colour at JPEG quality 90. The same file name is
		// overwritten on each call.
		Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(30, 90, 160));
		File f = new File(c.getFilesDir(), "picked.jpg");
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return f;
	}

	/** The first feed row, once its photo has arrived (the row's controls read the photo's bitmap). */
	private static View photoLoaded(Activity a) throws Exception {
		// The test waits until row 0's image holds a bitmap exactly as wide as screen_width. Any
		// other drawable or width keeps it waiting.
		final ListView list = (ListView) a.findViewById(R.id.list);
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				ImageView img = (ImageView) list.getChildAt(0).findViewById(R.id.img);
				return img.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == global_one.getInstance().screen_width;
			}
		});
		// The row is read again after the wait, so the returned view is the one on screen at that
		// moment.
		return list.getChildAt(0);
	}

	/** Lets time pass while the screen draws its frames, as the host does; animated scrolls (the drawer's slide) move only in frames. */
	private static void frames(Activity a, long millis) throws Exception {
		// The canvas is at least 1×1, because createBitmap refuses a zero size before the decor
		// view is laid out.
		View root = a.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
		// Each step advances the main looper by 16 ms and then draws the decor view, so scroll
		// animations tied to drawing move forward. For millis = 500 this is 32 steps, 512 ms,
		// followed by a further 100 ms idle.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
		AppDriver.idle(100);
	}

	/** A finger tap on the view's middle. */
	private static void tap(View v) {
		// Down and up are 50 ms apart at the same point, a short press with no movement.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
	}

	/** The clickable row that holds a footer tab icon (its grandparent). */
	private static View tab(Activity a, int id) {
		// The tab's id names the icon, and the clickable row is two levels up.
		return (View) a.findViewById(id).getParent().getParent();
	}

	/** The visible texts under a view, one per line. */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// Only the view's own visibility is checked. An INVISIBLE or GONE view hides its whole
		// subtree.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	private static String jpeg() {
		// A 1000×1000 image of one colour is compressed at JPEG quality 80.
		Bitmap b = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(200, 120, 40));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// NO_WRAP keeps the Base64 on one line, and each '+' is sent in its URL-encoded form, %2B.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP).replace("+", "%2B");
	}
}

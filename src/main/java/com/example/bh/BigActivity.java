/*
 * Runs the main screen: a three-page CustomViewPager filled by ScreenSlidePagerAdapter, a left
 * drawer whose own ViewPager shows region, likes or competition, comments and tagged-people pages
 * for one selected post, and a back stack in R.id.container onto which the adapter_func methods
 * push secondary screens. State is shared through the global_one singleton, where onCreate stores
 * views, fonts and screen metrics. onDrawerSlide picks the post and rebuilds the drawer pager once
 * per opening, and onDrawerClosed discards it. onBackPressed reads back stack entry names and
 * profiles_opened_stack to restore state and set the drawer lock before popping. Server calls are
 * Volley JSON POSTs to mainLink.
 */
package com.example.bh;
import android.graphics.Bitmap;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import java.util.ArrayList;
import java.util.List;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import java.io.File;
import android.util.Log;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Menu;

/**
 * FragmentActivity supplies getSupportFragmentManager, which both pager adapters and the
 * adapter_func screen methods rely on. Many of the fields below are static, so they outlive a
 * recreated activity and stay reachable from other classes in the package until something
 * reassigns them.
 */
public class BigActivity extends FragmentActivity 
{

	/**
	 * The main pager. It is also published as global_one.view_pager_for_three, and the header
	 * click listeners and onBackPressed move it by page index: 0 holds fragment_main, 1
	 * fragment_notifications and 2 fragment_profile.
	 */
	private CustomViewPager mPager;
	/**
	 * The drawer's pager. Its adapter is replaced each time onDrawerSlide prepares an opening, and
	 * it is published as global_one.view_pager_for_drawer, which the drawer tab listeners move
	 * between pages 0 and 3.
	 */
	private ViewPager mPagerDrawer;
	
    private PagerAdapter mPagerAdapter;
    /**
     * Rebuilt in onDrawerSlide for each opening; the same instance is copied to
     * global_one.mPagerAdapterDrawer so the close and page-scroll callbacks can call
     * notifyDataSetChanged on it when the page count must follow which_region.
     */
    private PagerAdapter mPagerAdapterDrawer;
    
    private static final int NUM_PAGES = 4;
    private static final int NUM_PAGES_DRAWER = 4;
    
    private DrawerLayout mDrawerLayout;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * Serves as the DrawerLayout's listener; its anonymous subclass in onCreate holds the open,
     * close and slide handling for the drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    
    /**
     * Static handles to fragment instances. Each adapter_func method or pager adapter that builds
     * one overwrites the matching field, so a field refers only to the newest instance and keeps
     * it reachable after it leaves the screen until the next assignment.
     */
    static fragment_main frag;
    static fragment_most_hyped_individual fragment_most_hyped_individual;
    
    static fragment_notifications fragment_not;
    static fragment_profile fragment_pro;
    
   
    static fragment_likes fragment_likes;
    static fragment_individual fragment_indi;  
    static fragment_add_region_after_post_photo fragment_add_region_after_post_photo1;
    static fragment_tell_about_photo_to_friends fragment_tell_about_photo_to_friends1;
    
    static fragment_edit_mode fragment_edit;
    
    static fragment_profile fragment_pro_pager;

    static fragment_friend_request fragment_fri;
    static fragment_friend_requests fragment_friend_requests;
    static fragment_celebrity fragment_page; 
    
    static fragment_most_hyped_for_notification fragment_most_hyped_for_notification;
    static fragment_most_hyped fragment_most_hyped;
    
    static fragment_celebrity fragment_celebrity;
    
    static fragment_regions fragment_regions;
    static fragment_regional_notifications frag_regional_notifications;
    static fragment_tell_about_competition_to_friends fragment_tell_about_competition_to_friends1;
    static fragment_commentsOnCompetition fragment_commentsOnCompetition1;
    
    static fragment_make_ur_dp fragment_make_ur_dp;
   
    static fragment_comments fragment_comment;
    static fragment_add_tag_people fragment_add_tag_people;
    
    static fragment_edit_profile fragment_edit_pro;
    static fragment_crop_image frag_crop_image;
    
    /**
     * Cache of the main pager's fragments, indexed by page. ScreenSlidePagerAdapter appends to it
     * only when its size equals the requested position, so slot n holds the first fragment built
     * for page n; onCreate clears it because the static list would otherwise hand a new activity
     * the fragments of the previous one.
     */
    static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Cache of the drawer pager's fragments, indexed by drawer page. It is cleared in onCreate and
     * again in onDrawerClosed, so each opening of the drawer builds fresh pages for the post
     * selected at that moment.
     */
    static ArrayList<Fragment> fragmentsDrawer = new ArrayList<Fragment>();
    
    /**
     * Header buttons; onCreate assigns them from the layout and copies each into global_one.
     * adapter_func9 acts only once search and search_listener have both been assigned.
     */
    static ImageView search, from_camera_or_gallery, settings, refresh, feedback;
    
    static ImageView upper_black_image, lower_black_image;
      
    Bitmap bm1;
    ImageView ivImage;
    
  
	private UiLifecycleHelper uiHelper;
	
	
	// Publishes the pending story once an open session's token has been updated.
	private Session.StatusCallback callback = new Session.StatusCallback() {
		
		// Only the OPENED_TOKEN_UPDATED state of an open session leads to publishStory; every
		// other state, and any call on a session that is not open, returns without effect, and the
		// exception argument is never read.
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
				switch (state)
				{
				case OPENED_TOKEN_UPDATED:
					global_one.getInstance().publishStory();
					break;
				default:
					break;
				}
			}
			
		}
	}; 

    
   
    
    /**
     * Kept as fields rather than locals so the listeners can be reattached later; adapter_func9
     * reattaches search_listener before clicking the search button. They stay null until onCreate
     * assigns them.
     */
    public View.OnClickListener search_listener = null;
    public View.OnClickListener from_camera_or_gallery_listener = null;
    public View.OnClickListener from_feedback_listener = null;
    public View.OnClickListener refresh_listener = null;
    public View.OnClickListener settings_listener = null;
    
    List<tag_item> tagged_people_list = new ArrayList<tag_item>();
    
    /**
     * Drawer pager fragments, overwritten by ScreenSlidePagerAdapterDrawer whenever it builds a
     * page; fragment_tagged_people_drawer is the page at drawer index 3 and
     * fragment_comment_drawer1 the one at index 2.
     */
    static fragment_tagged_people fragment_tagged_people_drawer;
    static fragment_footer_feedback fragment_feedback_drawer1;
    static fragment_comments fragment_comment_drawer1;
    static fragment_likes fragment_likes_drawer, fragment_likes_drawer1, fragment_likes_drawer2;
    
    /**
     * Newest fragments opened from the header search, gallery and feedback buttons; adapter_func10
     * also overwrites fragment_from_gallery.
     */
    static fragment_footer_search fragment_search;
    static fragment_footer_gallery fragment_from_gallery;
    static fragment_footer_feedback fragment_from_feedback;
    
     


	/**
	 * Order matters here: the fonts, lists and drawer callbacks are set up first, while
	 * mPagerDrawer, the metrics in global_one and global_one.refresh are assigned further down.
	 * The callbacks read those fields only once the drawer moves or the page changes, which
	 * follows user input after onCreate has finished.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big);

		// Each typeface is loaded from the assets folder and kept in the singleton, so other code
		// reads the shared instance instead of decoding the font file again; each file name must
		// match an asset exactly or createFromAsset fails.
		global_one.getInstance().robotoRegular = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Regular.ttf");
		global_one.getInstance().robotoBold = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Bold.ttf");
		global_one.getInstance().robotoBoldItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedBold = Typeface
				.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
		global_one.getInstance().robotoCondensedBoldItalic = Typeface
				.createFromAsset(getAssets(),
						"fonts/RobotoCondensed-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedItalic = Typeface
				.createFromAsset(getAssets(), "fonts/RobotoCondensed-Italic.ttf");
		global_one.getInstance().robotoCondensedRegular = Typeface
				.createFromAsset(getAssets(),
						"fonts/RobotoCondensed-Regular.ttf");
		global_one.getInstance().robotoItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Italic.ttf");
		global_one.getInstance().robotoLight = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Light.ttf");
		global_one.getInstance().robotoLightItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-LightItalic.ttf");
		global_one.getInstance().robotoThin = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-Thin.ttf");
		global_one.getInstance().robotoThinItalic = Typeface.createFromAsset(
				getAssets(), "fonts/Roboto-ThinItalic.ttf");

		// -1 means no region is selected: the drawer adapter then reports 2 pages and the drawer
		// tabs use the competition icons. The clears below reset the per-profile and per-page
		// lists held by the singleton, which outlives this activity, so a new instance does not
		// inherit rows, list views or adapters from an earlier one.
		global_one.getInstance().which_region = -1;
		global_one.getInstance().rowItemsProfileList.clear();
		global_one.getInstance().profilesList.clear();
		global_one.getInstance().rowItemsCelebList.clear();
		global_one.getInstance().celebList.clear();
		global_one.getInstance().profilesBasicInfo.clear();
		global_one.getInstance().profilesBasicInfoTemp.clear();
		global_one.getInstance().celebBasicInfo.clear();
		global_one.getInstance().celebBasicInfoTemp.clear();
		global_one.getInstance().adapterListProfiles.clear();
		global_one.getInstance().adapterListCeleb.clear();
		// Emptied to match a back stack with no profile or page entries; adapter_func1 and
		// adapter_func11 push one id per such entry and onBackPressed pops one id per entry it
		// removes, so the two must start in step.
		global_one.getInstance().profiles_opened_stack.clear();

		// Cleared before the pager adapter is created further down, so getItem(0) finds an empty
		// list and stores the new fragment_main in slot 0.
		fragments.clear();
		
		fragmentsDrawer.clear();
		// The country names are rebuilt on every creation; clearing first keeps a recreated
		// activity from appending a second copy to the singleton's list.
		global_one.getInstance().countries.clear();
		global_one.getInstance().countries.add("Algeria");
		global_one.getInstance().countries.add("Angola");
		global_one.getInstance().countries.add("Anguilla");
		global_one.getInstance().countries.add("Antigua and Barbuda");
		global_one.getInstance().countries.add("Argentina");
		global_one.getInstance().countries.add("Armenia");
		global_one.getInstance().countries.add("Australia");
		global_one.getInstance().countries.add("Austria");
		global_one.getInstance().countries.add("Azerbaijan");
		global_one.getInstance().countries.add("Bahamas");
		global_one.getInstance().countries.add("Bahrain");
		global_one.getInstance().countries.add("Barbados");
		global_one.getInstance().countries.add("Belarus");
		global_one.getInstance().countries.add("Belgium");
		global_one.getInstance().countries.add("Belize");
		global_one.getInstance().countries.add("Bermuda");
		global_one.getInstance().countries.add("Bolivia");
		global_one.getInstance().countries.add("Botswana");
		global_one.getInstance().countries.add("Brazil");
		global_one.getInstance().countries.add("Brunei Darussalam");
		global_one.getInstance().countries.add("Bulgaria");
		global_one.getInstance().countries.add("Canada");
		global_one.getInstance().countries.add("Cayman Islands");
		global_one.getInstance().countries.add("Chile");
		global_one.getInstance().countries.add("China");
		global_one.getInstance().countries.add("Colombia");
		global_one.getInstance().countries.add("Costa Rica");
		global_one.getInstance().countries.add("Croatia");
		global_one.getInstance().countries.add("Cyprus");
		global_one.getInstance().countries.add("Czech Republic");
		global_one.getInstance().countries.add("Denmark");
		global_one.getInstance().countries.add("Dominica");
		global_one.getInstance().countries.add("Dominican Republic");
		global_one.getInstance().countries.add("Ecuador");
		global_one.getInstance().countries.add("Egypt");
		global_one.getInstance().countries.add("El Salvador");
		global_one.getInstance().countries.add("Estonia");
		global_one.getInstance().countries.add("Finland");
		global_one.getInstance().countries.add("France");
		global_one.getInstance().countries.add("Germany");
		global_one.getInstance().countries.add("Ghana");
		global_one.getInstance().countries.add("Greece");
		global_one.getInstance().countries.add("Grenada");
		global_one.getInstance().countries.add("Guatemala");
		global_one.getInstance().countries.add("Guyana");
		global_one.getInstance().countries.add("Honduras");
		global_one.getInstance().countries.add("Hong Kong");
		global_one.getInstance().countries.add("Hungary");
		global_one.getInstance().countries.add("Iceland");
		global_one.getInstance().countries.add("India");
		global_one.getInstance().countries.add("Indonesia");
		global_one.getInstance().countries.add("Ireland");
		global_one.getInstance().countries.add("Israel");
		global_one.getInstance().countries.add("Italy");
		global_one.getInstance().countries.add("Jamaica");
		global_one.getInstance().countries.add("Japan");
		global_one.getInstance().countries.add("Jordan");
		global_one.getInstance().countries.add("Kazakstan");
		global_one.getInstance().countries.add("Kenya");
		global_one.getInstance().countries.add("Kuwait");
		global_one.getInstance().countries.add("Latvia");
		global_one.getInstance().countries.add("Lebanon");
		global_one.getInstance().countries.add("Lithuania");
		global_one.getInstance().countries.add("Luxembourg");
		global_one.getInstance().countries.add("Macau");
		global_one.getInstance().countries.add("Madagascar");
		global_one.getInstance().countries.add("Malaysia");
		global_one.getInstance().countries.add("Mali");
		global_one.getInstance().countries.add("Malta");
		global_one.getInstance().countries.add("Mauritius");
		global_one.getInstance().countries.add("Mexico");
		global_one.getInstance().countries.add("Montserrat");
		global_one.getInstance().countries.add("Netherlands");
		global_one.getInstance().countries.add("New Zealand");
		global_one.getInstance().countries.add("Nicaragua");
		global_one.getInstance().countries.add("Niger");
		global_one.getInstance().countries.add("Nigeria");
		global_one.getInstance().countries.add("Norway");
		global_one.getInstance().countries.add("Oman");
		global_one.getInstance().countries.add("Pakistan");
		global_one.getInstance().countries.add("Panama");
		global_one.getInstance().countries.add("Paraguay");
		global_one.getInstance().countries.add("Peru");
		global_one.getInstance().countries.add("Philippines");
		global_one.getInstance().countries.add("Poland");
		global_one.getInstance().countries.add("Portugal");
		global_one.getInstance().countries.add("Qatar");
		global_one.getInstance().countries.add("Romania");
		global_one.getInstance().countries.add("Russia");
		global_one.getInstance().countries.add("Saint Lucia");
		global_one.getInstance().countries.add("Saudi Arabia");
		global_one.getInstance().countries.add("Senegal");
		global_one.getInstance().countries.add("Singapore");
		global_one.getInstance().countries.add("Slovakia");
		global_one.getInstance().countries.add("Slovenia");
		global_one.getInstance().countries.add("South Africa");
		global_one.getInstance().countries.add("Spain");
		global_one.getInstance().countries.add("Sri Lanka");
		global_one.getInstance().countries.add("Suriname");
		global_one.getInstance().countries.add("Sweden");
		global_one.getInstance().countries.add("Switzerland");
		global_one.getInstance().countries.add("Taiwan");
		global_one.getInstance().countries.add("Thailand");
		global_one.getInstance().countries.add("Trinidad and Tobago");
		global_one.getInstance().countries.add("Tunisia");
		global_one.getInstance().countries.add("Turkey");
		global_one.getInstance().countries.add("Uganda");
		global_one.getInstance().countries.add("United Arab Emirates");
		global_one.getInstance().countries.add("United Kingdom");
		global_one.getInstance().countries.add("USA");
		global_one.getInstance().countries.add("Uruguay");
		global_one.getInstance().countries.add("Uzbekistan");
		global_one.getInstance().countries.add("Venezuela");
		global_one.getInstance().countries.add("Vietnam");
		global_one.getInstance().countries.add("Yemen");

		// The player is not stored anywhere, so the completion listener is what frees it:
		// release() runs once playback of the raw sound has finished. setVolume(0.5f, 0.5f) sets
		// both the left and right channel to half scale.
		final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.hyped123);
		mp.setVolume(0.5f, 0.5f);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();

		// Published so code outside this activity can close or lock the drawer; onDrawerSlide, the
		// header listeners and close and open all reach it through global_one.drawer_layout.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		global_one.getInstance().drawer_layout = mDrawerLayout;

		// An empty listener still makes the footer clickable, so taps on it are consumed there
		// instead of passing to the views behind it. main_header_above_layer below is treated the
		// same way.
		LinearLayout drawer_footer = (LinearLayout) findViewById(R.id.drawer_footer);
		drawer_footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Drawer tab icons (likes, regions, tags, comments) and header icons with their dots. The
		// drawer tabs are shown, hidden and recoloured in onDrawerSlide and by the drawer pager's
		// page listener; the clickable area is each icon's parent RelativeLayout, not the icon
		// itself.
		ImageView likes = (ImageView) findViewById(R.id.likes_tab);
		ImageView regions = (ImageView) findViewById(R.id.regions_tab);
		ImageView tags = (ImageView) findViewById(R.id.tags_tab);
		ImageView comments = (ImageView) findViewById(R.id.comments_tab);
		ImageView newsFeed = (ImageView) findViewById(R.id.feed_tab);
		ImageView alerts = (ImageView) findViewById(R.id.alerts_tab);
		ImageView home = (ImageView) findViewById(R.id.home_tab);
		ImageView newsFeedDot = (ImageView) findViewById(R.id.feed_dot);
		ImageView alertsDot = (ImageView) findViewById(R.id.alert_dot);
		ImageView homeDot = (ImageView) findViewById(R.id.home_dot);

		RelativeLayout main_header_above_layer = (RelativeLayout) findViewById(R.id.main_header_above_layer);
		// The three setTag calls that follow put the page indexes 0, 1 and 2 on the grandparent
		// containers of the feed, alerts and home icons. The header click listeners read these
		// tags back with Integer.parseInt, so each container's tag must stay a decimal page index.
		global_one.getInstance().main_header = (RelativeLayout) findViewById(R.id.main_header);

		((RelativeLayout) newsFeed.getParent().getParent()).setTag(0);
		((RelativeLayout) alerts.getParent().getParent()).setTag(1);
		((RelativeLayout) home.getParent().getParent()).setTag(2);

		// The overlay starts hidden and is published in global_one so other code can show it over
		// the header; its empty listener keeps taps from reaching the header while it is shown.
		main_header_above_layer.setVisibility(View.GONE);
		main_header_above_layer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		global_one.getInstance().main_header_above_layer = main_header_above_layer;

		// Initial header state for page 0: feed icon blue with its dot shown, the alerts and home
		// dots hidden. onPageSelected repeats this pattern for whichever page becomes current.
		newsFeed.setBackgroundResource(R.drawable.newsfeedblue);

		RelativeLayout parent4 = (RelativeLayout) newsFeed.getParent();
		((View) newsFeedDot).setVisibility(View.VISIBLE);

		RelativeLayout parent5 = (RelativeLayout) alerts.getParent();
		((View) alertsDot).setVisibility(View.GONE);

		RelativeLayout parent6 = (RelativeLayout) home.getParent();
		((View) homeDot).setVisibility(View.GONE);

		
		// The drawable and the two string resources go to the toggle's constructor for its
		// indicator and accessibility text; the work specific to this screen lives in the
		// overridden callbacks below.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
		R.drawable.list_divider_holo_light,
		R.string.app_name,
		R.string.hello
		) {
			@Override
			public void onDrawerOpened(View view) {
				// Marks the drawer as open; onDrawerSlide checks this flag, so while it is true
				// further slide frames do not rebuild the drawer.
				global_one.getInstance().dOpened = true;
				if (global_one.getInstance().from_likes_or_comments == 1) {
				}


			}

			@Override
			public void onDrawerClosed(View view) {
				// Closing resets what the slide handler derived for the last opening:
				// profile_index -1 and post_position 0, the comment-tag suggestion state, a new
				// empty regional notification list and no regional list view, so the next opening
				// starts from the visible list again.
				global_one.getInstance().dOpened = false;
				global_one.getInstance().profile_index = -1;
				global_one.getInstance().post_position = 0;
				global_one.getInstance().commentTagString = "";
				global_one.getInstance().showCommentTagSuggestions = false;
				global_one.getInstance().rowItemsRegionalNotifications = new ArrayList<>();

				global_one.getInstance().listViewRegionalNotifications = null;
				// Clearing the cache before notifyDataSetChanged below means later getItem calls
				// build new fragments instead of returning the previous post's pages.
				fragmentsDrawer.clear();

				// 2 is the only value that survives a close; any other value drops to -1, which
				// the slide handler treats as a plain opening and answers by reading the post
				// details from the visible rows.
				if (global_one.getInstance().from_likes_or_comments != 2) {
					global_one.getInstance().from_likes_or_comments = -1;
				}
				// false tells the next slide to choose the post from the rows on screen; when
				// other code has already set post_position and touch_done to true, that scan is
				// skipped once.
				global_one.getInstance().touch_done = false;

				// actv is dismissed and dropped so its suggestion dropdown does not stay on screen
				// after the drawer has gone.
				if (global_one.getInstance().actv != null) {
					global_one.getInstance().actv.dismissDropDown();
					global_one.getInstance().actv = null;
				}

				// Guarded because the drawer adapter exists only after the drawer has been
				// prepared at least once in onDrawerSlide.
				if (global_one.getInstance().mPagerAdapterDrawer != null) {
					global_one.getInstance().mPagerAdapterDrawer
							.notifyDataSetChanged();
				}
				// view_pager_for_drawer is mPagerDrawer, stored in onCreate, so the next opening
				// starts on the regions page unless from_likes_or_comments selects another one.
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);

				// Uses the drawer view's window token, which belongs to this activity's window, so
				// any soft keyboard showing for it is hidden as the drawer closes.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

				// invalidateOptionsMenu makes the activity rebuild its menu, which
				// onCreateOptionsMenu leaves to the superclass.
				if (slideOffset == 0 && global_one.getInstance().dOpened == true) {
					global_one.getInstance().dOpened = false;
					invalidateOptionsMenu();
				} else if (slideOffset != 0
						&& global_one.getInstance().dOpened == false) {

					// With no region the drawer adapter reports 2 pages instead of 4; notifying
					// lets the existing adapter pick up that count before a new adapter replaces
					// it below.
					if (global_one.getInstance().which_region == -1) {
						if (global_one.getInstance().mPagerAdapterDrawer != null) {
							global_one.getInstance().mPagerAdapterDrawer
									.notifyDataSetChanged();
						}
					}

					// One branch prepares the drawer, chosen in this order: an individual post
					// screen is open; page 0 with an empty back stack; page 2 with an empty back
					// stack; page 3 with an empty back stack; a top back stack entry named
					// "profile"; a top entry named "page". When none matches, only the latch and
					// menu update at the end run.
					if (global_one.getInstance().in_individual == true) {

						// Without a region only the likes tab is shown and it carries the
						// competition icon, highlighted when the drawer pager is on page 1; with a
						// region, tags, comments and likes are all shown with the liked and
						// comment icons. The same pattern repeats in the branches below.
						if (global_one.getInstance().which_region == -1) {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition_grey);
							}

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition_grey);
							}

						} else {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked_blue);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked);
							}
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_red);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_grey);
							}

						}

						// On the individual screen the image and title are read from
						// notificationContainer rather than from a list, and the post's regions
						// come from individual_regions.
						MyImageViewIndividual miv = (MyImageViewIndividual) global_one
								.getInstance().notificationContainer
								.findViewById(R.id.img);
						TextView tvc = (TextView) global_one.getInstance().notificationContainer
								.findViewById(R.id.title);
						String postId = global_one.getInstance().individual_post_id;
						global_one.getInstance().allRegions = global_one
								.getInstance().individual_regions;

						// -1 means the drawer was opened directly, so the comment and like targets
						// are pointed at the individual post id. The image must hold a
						// BitmapDrawable, since its bitmap's pixel size becomes imgWidth and
						// imgHeight.
						if (global_one.getInstance().from_likes_or_comments == -1) {
							global_one.getInstance().send_image_to_add_bubble = miv;
							global_one
									.getInstance().imgWidth = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getWidth();
							global_one.getInstance().imgHeight = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getHeight();
							global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc
									.getText().toString();
							global_one.getInstance().post_or_region_id_for_comments = postId;
							global_one.getInstance().page_id_for_comments = postId;
							global_one
									.getInstance().id_of_post_or_region_for_adding_comment = postId;
							// The category codes "2" written here are the same ones the other
							// branches write when a region is selected.
							global_one.getInstance().post_or_region_for_adding_comment = "2";
							global_one.getInstance().region_title = "";
							global_one.getInstance().created_by = tvc.getText()
									.toString();
							global_one.getInstance().idForLikes = postId;
							global_one.getInstance().idForCompetitionPhoto = postId;
							global_one.getInstance().targetCategoryForLikes = "2";
						}

						// A new adapter is installed for every opening; with fragmentsDrawer
						// emptied on close, its getItem builds the drawer pages for the post just
						// chosen. The instance is also stored in the singleton so the close and
						// page-scroll callbacks can refresh it.
						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						// Chooses the drawer's starting page: 0 opens on page 1, 1 on page 2, 3 on
						// page 3 and, only in this branch, 4 on page 0. Any other value, including
						// -1, leaves the pager where onDrawerClosed put it.
						if (global_one.getInstance().from_likes_or_comments == 0) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(1);
						} else if (global_one.getInstance().from_likes_or_comments == 1) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(2);
						} else if (global_one.getInstance().from_likes_or_comments == 3) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(3);
						} else if (global_one.getInstance().from_likes_or_comments == 4) {

							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(0);
						}

					} else if (global_one.getInstance().we_r_on_page_number == 0
							&& getSupportFragmentManager()
									.getBackStackEntryCount() == 0) {

						// imgForReference records the row image used later to find its overlay; it
						// stays null when neither the row scan nor the -1 block below assigns it.
						MyImageView imgForReference = null;
						String page_id_for_comments = global_one.getInstance().page_id_for_comments;
						String id_of_post_or_region_for_adding_comment = global_one
								.getInstance().id_of_post_or_region_for_adding_comment;

						if (global_one.getInstance().which_region == -1) {

							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition);
								global_one.getInstance().view_pager_for_drawer
										.setCurrentItem(1);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition_grey);
							}

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition_grey);
							}

						} else {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.VISIBLE);

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked_blue);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked);
							}
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_red);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_grey);
							}

							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);

						}

						// false means post_position must be derived from what is on screen. Each
						// row image carries its list position as its tag, so the chosen row's tag
						// is parsed into post_position.
						if (global_one.getInstance().touch_done == false) {
							int total_child = global_one.getInstance().listView
									.getChildCount();

							// With one visible row that row is used. With two, the row whose top
							// is nearer the list's top edge wins: for tops at -420 and 380 the
							// distances are 420 and 380, so the second row is chosen. With three
							// or more rows post_position keeps its previous value.
							if (total_child == 1) {
								imgForReference = (MyImageView) global_one
										.getInstance().listView.getChildAt(0)
										.findViewById(R.id.img);
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageView) global_one
												.getInstance().listView
												.getChildAt(0)
												.findViewById(R.id.img))
												.getTag().toString());
							} else if (total_child == 2) {
								// Y is relative to the list; a row partly scrolled off the top has
								// a negative Y, so both values are made positive before comparing.
								float firstRowOffset = global_one.getInstance().listView
										.getChildAt(0).getY();
								float secondRowOffset = global_one.getInstance().listView
										.getChildAt(1).getY();

								if (firstRowOffset < 0) {
									firstRowOffset = firstRowOffset * (-1);
								}
								if (secondRowOffset < 0) {
									secondRowOffset = secondRowOffset * (-1);
								}

								if (firstRowOffset < secondRowOffset) {
									imgForReference = (MyImageView) global_one
											.getInstance().listView
											.getChildAt(0)
											.findViewById(R.id.img);
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageView) global_one
													.getInstance().listView
													.getChildAt(0)
													.findViewById(R.id.img))
													.getTag().toString());
								} else {
									imgForReference = (MyImageView) global_one
											.getInstance().listView
											.getChildAt(1)
											.findViewById(R.id.img);
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageView) global_one
													.getInstance().listView
													.getChildAt(1)
													.findViewById(R.id.img))
													.getTag().toString());
								}
							}
						}

						// Consumed for this opening; the next one scans the rows again unless
						// other code sets it before then.
						global_one.getInstance().touch_done = false;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						// A negative position leaves no post to show, so the drawer is locked
						// closed. Returning here also skips setting dOpened and calling
						// super.onDrawerSlide, so the next nonzero offset tries the setup again.
						if (global_one.getInstance().post_position < 0) {
							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}
						int post_position = global_one.getInstance().post_position;
						// post_position indexes global_one.rowItems, the feed rows built in
						// onCreate or by the refresh listener; it must be below rowItems.size().
						status item = global_one.getInstance().rowItems
								.get(global_one.getInstance().post_position);
						// The values from getAllRegions, getImageId, getDesc and getPostId of the
						// chosen row are copied into the singleton fields the drawer pages read.
						global_one
								.getInstance().individual_regions_for_drawer = item
								.getAllRegions();
						global_one.getInstance().some_user_profile_picture = item
								.getImageId();
						global_one.getInstance().desc_of_status = item
								.getDesc();
						global_one.getInstance().idForCompetitionPhoto = item
								.getPostId();
						global_one.getInstance().allRegions = item
								.getAllRegions();

						// On a plain opening the row views supply the image and name: if the first
						// visible row's image tag equals post_position that row is used, otherwise
						// the second row is taken as the chosen one.
						if (global_one.getInstance().from_likes_or_comments == -1) {

							MyImageView miv = null;
							TextView tvc = null;

							if (((MyImageView) global_one.getInstance().listView
									.getChildAt(0).findViewById(R.id.img))
									.getTag()
									.toString()
									.equals(String
											.valueOf(global_one.getInstance().post_position))) {
								imgForReference = ((MyImageView) global_one
										.getInstance().listView.getChildAt(0)
										.findViewById(R.id.img));
								miv = ((MyImageView) global_one.getInstance().listView
										.getChildAt(0).findViewById(R.id.img));
								tvc = (TextView) global_one.getInstance().listView
										.getChildAt(0)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listView.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();

							} else {
								imgForReference = ((MyImageView) global_one
										.getInstance().listView.getChildAt(1)
										.findViewById(R.id.img));
								miv = ((MyImageView) global_one.getInstance().listView
										.getChildAt(1).findViewById(R.id.img));
								tvc = (TextView) global_one.getInstance().listView
										.getChildAt(1)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listView.getChildAt(1)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							}

							// Resets the drawer container's top margin to 44 density-independent
							// pixels, e.g. 88 px at density 2; the int cast truncates, so density
							// 1.5 gives exactly 66.
							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();
							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);

							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

							// The chosen row image is stored as send_image_to_add_bubble and its
							// bitmap's pixel size recorded; the image must hold a BitmapDrawable
							// or the cast fails.
							global_one.getInstance().send_image_to_add_bubble = miv;
							global_one
									.getInstance().imgWidth = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getWidth();
							global_one.getInstance().imgHeight = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getHeight();
							global_one.getInstance().type_is_photo_or_region_for_comment = "region";
							global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc
									.getText().toString();

							// Only with a selected region are the comment and like targets
							// redirected to it: its id, title and creator's first and last name
							// joined by a space are read from the regions array at index
							// which_region, which must exist there.
							if (global_one.getInstance().which_region >= 0) {
								global_one.getInstance().post_or_region_id_for_comments = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().page_id_for_comments = item
										.getPageId();
								global_one
										.getInstance().id_of_post_or_region_for_adding_comment = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().post_or_region_for_adding_comment = "2";
								global_one
										.getInstance().region_title = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("title");
								global_one
										.getInstance().created_by = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("firstName")
										+ " "
										+ item.getAllRegions()
												.optJSONObject(
														global_one.getInstance().which_region)
												.optString("lastName");
								// The like target becomes the same region id used for comments.
								global_one.getInstance().idForLikes = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().targetCategoryForLikes = "2";
							}

						}

						// Same adapter rebuild as in the individual branch, but here only
						// from_likes_or_comments 0, 1 and 3 select drawer pages 1, 2 and 3.
						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						if (global_one.getInstance().from_likes_or_comments == 0) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(1);
						} else if (global_one.getInstance().from_likes_or_comments == 1) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(2);
						} else if (global_one.getInstance().from_likes_or_comments == 3) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(3);
						}

						String page_id_for_comments1 = global_one.getInstance().page_id_for_comments;
						String id_of_post_or_region_for_adding_comment1 = global_one
								.getInstance().id_of_post_or_region_for_adding_comment;
						ImageView upper_black_image_local = null;

						// Finds the overlay image upper_black_image_local in the RelativeLayout
						// five parents above the row image; without a reference image the first
						// visible row's image is used instead, and with no rows the overlay stays
						// null.
						if (imgForReference != null) {
							RelativeLayout frag_ka_main_parent = (RelativeLayout) imgForReference
									.getParent().getParent().getParent()
									.getParent().getParent();
							upper_black_image_local = (ImageView) frag_ka_main_parent
									.findViewById(R.id.upper_black_image_local);
						} else {
							int tChild = global_one.getInstance().listView
									.getChildCount();
							if (tChild >= 1) {
								MyImageView imgForReference1 = (MyImageView) global_one
										.getInstance().listView.getChildAt(0)
										.findViewById(R.id.img);
								RelativeLayout frag_ka_main_parent = (RelativeLayout) imgForReference1
										.getParent().getParent().getParent()
										.getParent().getParent();
								upper_black_image_local = (ImageView) frag_ka_main_parent
										.findViewById(R.id.upper_black_image_local);
							}

						}

						// The list is scrolled only when no overlay is showing, meaning it is
						// missing, fully transparent or not VISIBLE.
						if (upper_black_image_local == null
								|| upper_black_image_local.getAlpha() == 0
								|| (upper_black_image_local.getVisibility() != View.VISIBLE)) {
							// Brings the chosen post to the list's top edge, offset 0, over 500
							// ms.
							global_one
									.getInstance().listView
									.smoothScrollToPositionFromTop(
											global_one.getInstance().post_position,
											0, 500);
						}

					} else if (global_one.getInstance().we_r_on_page_number == 2
							&& getSupportFragmentManager()
									.getBackStackEntryCount() == 0) {

						// Page 2 branch, working on the user's own profile list; with no list view
						// yet there is nothing to align, so it returns before touching the tabs.
						ListView listViewProfile = global_one.getInstance().listViewProfile;
						if (global_one.getInstance().listViewProfile == null) {
							return;
						}
						if (global_one.getInstance().which_region == -1) {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition_grey);
							}

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition_grey);
							}

						} else {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked_blue);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked);
							}

						}

						
						
						// Finds the row list for the signed-in user's own id; a negative index
						// means those rows are not loaded, so the drawer is locked closed and the
						// setup stops.
						global_one.getInstance().profile_index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);

						if (global_one.getInstance().profile_index < 0) {
							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}

						if (global_one.getInstance().touch_done == false) {
							int total_child = global_one.getInstance().listViewProfile
									.getChildCount();

							// Same nearest-row rule as on the feed, with one extra case: when the
							// first visible child has no R.id.img view and there are two children,
							// the second child's tag is used directly. With three or more children
							// post_position is left as it was.
							if (total_child == 1
									&& ((MyImageViewProfile) global_one
											.getInstance().listViewProfile
											.getChildAt(0)
											.findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewProfile) global_one
												.getInstance().listViewProfile
												.getChildAt(0)
												.findViewById(R.id.img))
												.getTag().toString());
							} else if (total_child == 2
									&& ((MyImageViewProfile) global_one
											.getInstance().listViewProfile
											.getChildAt(0)
											.findViewById(R.id.img)) != null) {
								float firstRowOffset = global_one.getInstance().listViewProfile
										.getChildAt(0).getY();
								float secondRowOffset = global_one.getInstance().listViewProfile
										.getChildAt(1).getY();
								if (firstRowOffset < 0) {
									firstRowOffset = firstRowOffset * (-1);
								}
								if (secondRowOffset < 0) {
									secondRowOffset = secondRowOffset * (-1);
								}

								if (firstRowOffset < secondRowOffset) {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewProfile) global_one
													.getInstance().listViewProfile
													.getChildAt(0)
													.findViewById(R.id.img))
													.getTag().toString());
								} else {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewProfile) global_one
													.getInstance().listViewProfile
													.getChildAt(1)
													.findViewById(R.id.img))
													.getTag().toString());
								}
							} else if (total_child == 2
									&& ((MyImageViewProfile) global_one
											.getInstance().listViewProfile
											.getChildAt(0)
											.findViewById(R.id.img)) == null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewProfile) global_one
												.getInstance().listViewProfile
												.getChildAt(1)
												.findViewById(R.id.img))
												.getTag().toString())
										+ 0;
							}
						}

						global_one.getInstance().touch_done = false;

						int post_position = global_one.getInstance().post_position;
						int profile_index = global_one.getInstance().profile_index;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						// Both indexes must be non-negative because they address
						// rowItemsProfileList.get(profile_index).get(post_position), a list
						// holding one inner row list per loaded profile.
						if (global_one.getInstance().profile_index < 0
								|| global_one.getInstance().post_position < 0) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}

						statusProfile item = global_one.getInstance().rowItemsProfileList
								.get(global_one.getInstance().profile_index)
								.get(global_one.getInstance().post_position);
						global_one
								.getInstance().individual_regions_for_drawer = item
								.getAllRegions();
						global_one.getInstance().some_user_profile_picture = item
								.getImageId();
						global_one.getInstance().desc_of_status = item
								.getDesc();
						global_one.getInstance().allRegions = item
								.getAllRegions();
						global_one.getInstance().idForCompetitionPhoto = item
								.getPostId();

						global_one.getInstance().profilesList.size();
						ListView listViewProfile1 = global_one.getInstance().listViewProfile;
						int allChild = global_one.getInstance().listViewProfile
								.getChildCount();
						int profile_index1 = global_one.getInstance().profile_index;
						if (global_one.getInstance().from_likes_or_comments == -1) {

							// The image that identifies the visible post: the first child's image,
							// replaced by the second child's when the first child has none.
							MyImageViewProfile miv = ((MyImageViewProfile) global_one
									.getInstance().listViewProfile
									.getChildAt(0).findViewById(R.id.img));
							if (allChild == 1) {
								miv = ((MyImageViewProfile) global_one.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.img));
							}
							if (((MyImageViewProfile) global_one.getInstance().listViewProfile
									.getChildAt(0).findViewById(R.id.img)) == null) {
								miv = ((MyImageViewProfile) global_one.getInstance().listViewProfile
										.getChildAt(1)
										.findViewById(R.id.img));
							}

							MyImageViewProfile miv1 = null;
							TextView tvc = null;

							// Picks the row view for the name and image. The first child is used
							// when its image tag equals post_position and either the position is
							// not 0 or the first child has an image; otherwise a single child is
							// used as is; otherwise the second child.
							if (miv.getTag()
									.toString()
									.equals(String
											.valueOf(global_one.getInstance().post_position))
									&& (post_position != 0 || ((MyImageViewProfile) global_one
											.getInstance().listViewProfile
											.getChildAt(0)
											.findViewById(R.id.img)) != null)) {
								miv1 = (MyImageViewProfile) global_one
										.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else if (allChild == 1) {
								miv1 = (MyImageViewProfile) global_one
										.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listViewProfile
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else {
								miv1 = (MyImageViewProfile) global_one
										.getInstance().listViewProfile
										.getChildAt(1)
										.findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().listViewProfile
										.getChildAt(1)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listViewProfile
										.getChildAt(1)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							}

							FrameLayout parent = (FrameLayout) miv1.getParent()
									.getParent();
							FrameLayout parent1 = (FrameLayout) miv1
									.getParent();

							// Same margin reset and region-target copy as in the feed branch,
							// applied to the chosen profile row.
							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();
							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);
							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

							global_one.getInstance().send_image_to_add_bubble = miv1;
							global_one
									.getInstance().imgWidth = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getWidth();
							global_one.getInstance().imgHeight = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getHeight();
							global_one.getInstance().type_is_photo_or_region_for_comment = "region";
							global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc
									.getText().toString();

							if (global_one.getInstance().which_region >= 0) {
								global_one.getInstance().post_or_region_id_for_comments = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().page_id_for_comments = item
										.getPageId();
								global_one
										.getInstance().id_of_post_or_region_for_adding_comment = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().post_or_region_for_adding_comment = "2";
								global_one
										.getInstance().region_title = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("title");
								global_one
										.getInstance().created_by = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("firstName")
										+ " "
										+ item.getAllRegions()
												.optJSONObject(
														global_one.getInstance().which_region)
												.optString("lastName");
								global_one.getInstance().idForLikes = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().targetCategoryForLikes = "2";
							}

						}

						// Adapter rebuild and page mapping as in the feed branch.
						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						if (global_one.getInstance().from_likes_or_comments == 0) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(1);
						} else if (global_one.getInstance().from_likes_or_comments == 1) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(2);
						} else if (global_one.getInstance().from_likes_or_comments == 3) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(3);
						}
						// Looks for the overlay through the first child's image, or the second
						// child's when the first has none; with no children the overlay stays null
						// and the list is scrolled.
						ImageView upper_black_image_local = null;
						int tChild = global_one.getInstance().listViewProfile
								.getChildCount();
						if (tChild >= 1) {
							MyImageViewProfile imgForReference = (MyImageViewProfile) global_one
									.getInstance().listViewProfile
									.getChildAt(0).findViewById(R.id.img);
							if (imgForReference == null) {
								imgForReference = (MyImageViewProfile) global_one
										.getInstance().listViewProfile
										.getChildAt(1)
										.findViewById(R.id.img);
							}
							if (imgForReference != null) {
								RelativeLayout frag_ka_main_parent = (RelativeLayout) imgForReference
										.getParent().getParent().getParent()
										.getParent().getParent();
								upper_black_image_local = (ImageView) frag_ka_main_parent
										.findViewById(R.id.upper_black_image_local);
							}
						}
						if (upper_black_image_local == null
								|| upper_black_image_local.getAlpha() == 0
								|| (upper_black_image_local.getVisibility() != View.VISIBLE)) {
							// Scrolls to one past post_position, e.g. post 4 goes to adapter
							// position 5, over 250 ms with a top offset of 0; the -0 factor gives
							// 0 whatever the density.
							global_one
									.getInstance().listViewProfile
									.smoothScrollToPositionFromTop(
											global_one.getInstance().post_position + 1,
											(int) (-0 * global_one.getInstance().device_density),
											250);
						}

					} else if (global_one.getInstance().we_r_on_page_number == 3
							&& getSupportFragmentManager()
									.getBackStackEntryCount() == 0) {

						// Page 3 branch for the user's own page, keyed by global_one.page_id
						// through already_have_celeb.
						if (global_one.getInstance().which_region == -1) {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition_grey);
							}

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition_grey);
							}

						} else {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked_blue);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked);
							}
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_red);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_grey);
							}

						}

						
						
						
						global_one.getInstance().profile_index = global_one.getInstance().already_have_celeb(global_one.getInstance().page_id);

						// A negative page index returns here without changing the drawer lock; the
						// lock is changed only by the later check on both indexes.
						if (global_one.getInstance().profile_index < 0) {
							return;
						}

						// Same row choice as the profile branch, on listViewCeleb with
						// MyImageViewCeleb rows.
						if (global_one.getInstance().touch_done == false) {
							int total_child = global_one.getInstance().listViewCeleb
									.getChildCount();

							if (total_child == 1
									&& ((MyImageViewCeleb) global_one
											.getInstance().listViewCeleb
											.getChildAt(0)
											.findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewCeleb) global_one
												.getInstance().listViewCeleb
												.getChildAt(0)
												.findViewById(R.id.img))
												.getTag().toString());
							} else if (total_child == 2
									&& ((MyImageViewCeleb) global_one
											.getInstance().listViewCeleb
											.getChildAt(0)
											.findViewById(R.id.img)) != null) {
								float firstRowOffset = global_one.getInstance().listViewCeleb
										.getChildAt(0).getY();
								float secondRowOffset = global_one.getInstance().listViewCeleb
										.getChildAt(1).getY();
								if (firstRowOffset < 0) {
									firstRowOffset = firstRowOffset * (-1);
								}
								if (secondRowOffset < 0) {
									secondRowOffset = secondRowOffset * (-1);
								}

								if (firstRowOffset < secondRowOffset) {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewCeleb) global_one
													.getInstance().listViewCeleb
													.getChildAt(0)
													.findViewById(R.id.img))
													.getTag().toString());
								} else {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewCeleb) global_one
													.getInstance().listViewCeleb
													.getChildAt(1)
													.findViewById(R.id.img))
													.getTag().toString());
								}
							} else if (total_child == 2
									&& ((MyImageViewCeleb) global_one
											.getInstance().listViewCeleb
											.getChildAt(0)
											.findViewById(R.id.img)) == null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewCeleb) global_one
												.getInstance().listViewCeleb
												.getChildAt(1)
												.findViewById(R.id.img))
												.getTag().toString());
							}
						}

						global_one.getInstance().touch_done = false;

						int post_position = global_one.getInstance().post_position;
						int profile_index = global_one.getInstance().profile_index;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						if (global_one.getInstance().profile_index < 0
								|| global_one.getInstance().post_position < 0) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}

						// rowItemsCelebList is indexed like rowItemsProfileList: one inner row
						// list per loaded page.
						statusCeleb item = global_one.getInstance().rowItemsCelebList
								.get(global_one.getInstance().profile_index)
								.get(global_one.getInstance().post_position);
						global_one
								.getInstance().individual_regions_for_drawer = item
								.getAllRegions();
						global_one.getInstance().some_user_profile_picture = item
								.getImageId();
						global_one.getInstance().desc_of_status = item
								.getDesc();
						global_one.getInstance().allRegions = item
								.getAllRegions();
						global_one.getInstance().idForCompetitionPhoto = item
								.getPostId();

						global_one.getInstance().celebList.size();
						ListView listViewProfile1 = global_one.getInstance().listViewCeleb;
						int allChild = global_one.getInstance().listViewCeleb
								.getChildCount();
						int profile_index1 = global_one.getInstance().profile_index;

						// Same row-view choice and region-target copy as the profile branch, on
						// the page list.
						if (global_one.getInstance().from_likes_or_comments == -1) {

							MyImageViewCeleb miv = ((MyImageViewCeleb) global_one
									.getInstance().listViewCeleb
									.getChildAt(0).findViewById(R.id.img));
							if (allChild == 1) {
								miv = ((MyImageViewCeleb) global_one
										.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.img));
							}
							if (((MyImageViewCeleb) global_one.getInstance().listViewCeleb
									.getChildAt(0).findViewById(R.id.img)) == null) {
								miv = ((MyImageViewCeleb) global_one
										.getInstance().listViewCeleb
										.getChildAt(1)
										.findViewById(R.id.img));
							}

							MyImageViewCeleb miv1 = null;
							TextView tvc = null;

							if (miv.getTag()
									.toString()
									.equals(String
											.valueOf(global_one.getInstance().post_position))
									&& (post_position != 0 || ((MyImageViewCeleb) global_one
											.getInstance().listViewCeleb
											.getChildAt(0)
											.findViewById(R.id.img)) != null)) {
								miv1 = (MyImageViewCeleb) global_one
										.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else if (allChild == 1) {
								miv1 = (MyImageViewCeleb) global_one
										.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listViewCeleb
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else {
								miv1 = (MyImageViewCeleb) global_one
										.getInstance().listViewCeleb
										.getChildAt(1)
										.findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().listViewCeleb
										.getChildAt(1)
										.findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().listViewCeleb
										.getChildAt(1)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							}

							FrameLayout parent = (FrameLayout) miv1.getParent()
									.getParent();
							FrameLayout parent1 = (FrameLayout) miv1
									.getParent();

							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();
							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);
							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

							global_one.getInstance().send_image_to_add_bubble = miv1;
							global_one
									.getInstance().imgWidth = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getWidth();
							global_one.getInstance().imgHeight = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getHeight();
							global_one.getInstance().type_is_photo_or_region_for_comment = "region";
							global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc
									.getText().toString();

							if (global_one.getInstance().which_region >= 0) {
								global_one.getInstance().post_or_region_id_for_comments = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().page_id_for_comments = item
										.getPageId();
								global_one
										.getInstance().id_of_post_or_region_for_adding_comment = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().post_or_region_for_adding_comment = "2";
								global_one
										.getInstance().region_title = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("title");
								global_one
										.getInstance().created_by = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("firstName")
										+ " "
										+ item.getAllRegions()
												.optJSONObject(
														global_one.getInstance().which_region)
												.optString("lastName");
								global_one.getInstance().idForLikes = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().targetCategoryForLikes = "2";
							}

						}

						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						if (global_one.getInstance().from_likes_or_comments == 0) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(1);
						} else if (global_one.getInstance().from_likes_or_comments == 1) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(2);
						} else if (global_one.getInstance().from_likes_or_comments == 3) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(3);
						}

						// In this branch the scroll is not tied to an overlay check: it moves one
						// past post_position to the top over 300 ms.
						global_one
								.getInstance().listViewCeleb
								.smoothScrollToPositionFromTop(
										global_one.getInstance().post_position + 1, 0,
										300);

					} else if (getSupportFragmentManager()
							.getBackStackEntryCount() > 0
							&& getSupportFragmentManager()
									.getBackStackEntryAt(
											getSupportFragmentManager()
													.getBackStackEntryCount() - 1)
									.getName().equals("profile")) {

						// Branch for a profile opened on top of the back stack; it works on
						// user_id_for_profile, the id adapter_func1 pushed when that entry was
						// added.
						if (global_one.getInstance().which_region == -1) {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition_grey);
							}

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition_grey);
							}

						} else {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked_blue);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked);
							}
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_red);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_grey);
							}

						}

						
						// The visible rows are scanned only on a plain opening, when touch_done is
						// false and from_likes_or_comments is -1. profile_index comes from
						// already_have_profile and profile_index_end from
						// already_have_profile_reverse, both for user_id_for_profile; rows are
						// read with the first and the list view with the second.
						if (global_one.getInstance().touch_done == false
								&& global_one.getInstance().from_likes_or_comments == -1) {
							global_one.getInstance().profile_index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
							global_one.getInstance().profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);

							// A missing profile stops the setup without locking the drawer.
							if (global_one.getInstance().profile_index < 0) {
								return;
							}

							// profilesList holds the ListView of each opened profile;
							// profile_index_end selects which list's children are examined.
							int total_child = global_one.getInstance().profilesList
									.get(global_one.getInstance().profile_index_end)
									.getChildCount();

							if (total_child == 1
									&& ((MyImageViewProfile) global_one
											.getInstance().profilesList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewProfile) global_one
												.getInstance().profilesList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(0)
												.findViewById(R.id.img)).getTag()
												.toString());
							}

							if (total_child == 1
									&& ((MyImageViewProfile) global_one
											.getInstance().profilesList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewProfile) global_one
												.getInstance().profilesList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(0)
												.findViewById(R.id.img)).getTag()
												.toString());
							} else if (total_child == 2
									&& ((MyImageViewProfile) global_one
											.getInstance().profilesList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								// Nearest-row rule as on the feed, applied to that profile list.
								float firstRowOffset = global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).getY();
								float secondRowOffset = global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).getY();
								if (firstRowOffset < 0) {
									firstRowOffset = firstRowOffset * (-1);
								}
								if (secondRowOffset < 0) {
									secondRowOffset = secondRowOffset * (-1);
								}
								if (firstRowOffset < secondRowOffset) {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewProfile) global_one
													.getInstance().profilesList
													.get(global_one.getInstance().profile_index_end)
													.getChildAt(0)
													.findViewById(R.id.img))
													.getTag().toString());
								} else {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewProfile) global_one
													.getInstance().profilesList
													.get(global_one.getInstance().profile_index_end)
													.getChildAt(1)
													.findViewById(R.id.img))
													.getTag().toString());
								}
							} else if (total_child == 2
									&& ((MyImageViewProfile) global_one
											.getInstance().profilesList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) == null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewProfile) global_one
												.getInstance().profilesList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(1)
												.findViewById(R.id.img)).getTag()
												.toString());
							}

						}
						
						// When the scan was skipped, the indexes hold whatever was last stored, -1
						// after a close; they are looked up here so the row access below has
						// values to use.
						if(global_one.getInstance().profile_index < 0 ){
							global_one.getInstance().profile_index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
							global_one.getInstance().profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);
						}

						global_one.getInstance().touch_done = false;

						String user_id_for_profile = global_one
								.getInstance().user_id_for_profile;
						int post_position = global_one.getInstance().post_position;
						int profile_index = global_one.getInstance().profile_index;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						// Rows come from the list at profile_index while the views come from the
						// list view at profile_index_end, as set above.
						statusProfile item = global_one.getInstance().rowItemsProfileList
								.get(global_one.getInstance().profile_index)
								.get(global_one.getInstance().post_position);
						global_one
								.getInstance().individual_regions_for_drawer = item
								.getAllRegions();
						global_one.getInstance().some_user_profile_picture = item
								.getImageId();
						global_one.getInstance().desc_of_status = item
								.getDesc();
						global_one.getInstance().allRegions = item
								.getAllRegions();
						global_one.getInstance().idForCompetitionPhoto = item
								.getPostId();

						global_one.getInstance().profilesList.size();
						int profile_index_end = global_one.getInstance().profile_index_end;
						global_one.getInstance().profilesList.size();
						int allChild = global_one.getInstance().profilesList
								.get(global_one.getInstance().profile_index_end)
								.getChildCount();
						int profile_index1 = global_one.getInstance().profile_index;

						// Row-view choice and region-target copy as in the page 2 branch, reading
						// children of the list at profile_index_end.
						if (global_one.getInstance().from_likes_or_comments == -1) {

							MyImageViewProfile miv = ((MyImageViewProfile) global_one
									.getInstance().profilesList
									.get(global_one.getInstance().profile_index_end)
									.getChildAt(0).findViewById(R.id.img));
							if (allChild == 1) {
								miv = ((MyImageViewProfile) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0)
										.findViewById(R.id.img));
							}
							if (((MyImageViewProfile) global_one.getInstance().profilesList
									.get(global_one.getInstance().profile_index_end)
									.getChildAt(0).findViewById(R.id.img)) == null) {
								miv = ((MyImageViewProfile) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1)
										.findViewById(R.id.img));
							}

							MyImageViewProfile miv1 = null;
							TextView tvc = null;

							if (miv.getTag()
									.toString()
									.equals(String
											.valueOf(global_one.getInstance().post_position))
									&& (post_position != 0 || ((MyImageViewProfile) global_one
											.getInstance().profilesList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0)
											.findViewById(R.id.img)) != null)) {
								miv1 = (MyImageViewProfile) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else if (allChild == 1) {
								miv1 = (MyImageViewProfile) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else {
								miv1 = (MyImageViewProfile) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							}

							FrameLayout parent = (FrameLayout) miv1.getParent()
									.getParent();
							FrameLayout parent1 = (FrameLayout) miv1
									.getParent();

							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();
							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);
							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

							global_one.getInstance().send_image_to_add_bubble = miv1;
							global_one
									.getInstance().imgWidth = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getWidth();
							global_one.getInstance().imgHeight = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getHeight();
							global_one.getInstance().type_is_photo_or_region_for_comment = "region";
							global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc
									.getText().toString();

							if (global_one.getInstance().which_region >= 0) {
								global_one.getInstance().post_or_region_id_for_comments = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().page_id_for_comments = item
										.getPageId();
								global_one
										.getInstance().id_of_post_or_region_for_adding_comment = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().post_or_region_for_adding_comment = "2";
								global_one
										.getInstance().region_title = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("title");
								global_one
										.getInstance().created_by = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("firstName")
										+ " "
										+ item.getAllRegions()
												.optJSONObject(
														global_one.getInstance().which_region)
												.optString("lastName");
								global_one.getInstance().idForLikes = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().targetCategoryForLikes = "2";
							}

						}
						// Adapter rebuild and page mapping as in the feed branch.
						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						if (global_one.getInstance().from_likes_or_comments == 0) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(1);
						} else if (global_one.getInstance().from_likes_or_comments == 1) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(2);
						} else if (global_one.getInstance().from_likes_or_comments == 3) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(3);
						}
						
						// Alignment runs only when a list view index was found; the overlay lookup
						// and the one-past-post_position scroll over 250 ms match the page 2
						// branch.
						if(global_one.getInstance().profile_index_end>-1){
							ImageView upper_black_image_local = null;
							int tChild = global_one.getInstance().profilesList
									.get(global_one.getInstance().profile_index_end).getChildCount();
							if (tChild >= 1) {
								MyImageViewProfile imgForReference = (MyImageViewProfile) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end).getChildAt(0)
										.findViewById(R.id.img);
								if (imgForReference == null) {
									imgForReference = (MyImageViewProfile) global_one
											.getInstance().profilesList
											.get(global_one.getInstance().profile_index_end).getChildAt(1)
											.findViewById(R.id.img);
								}
								if (imgForReference != null) {
									RelativeLayout frag_ka_main_parent = (RelativeLayout) imgForReference
											.getParent().getParent().getParent()
											.getParent().getParent();
									upper_black_image_local = (ImageView) frag_ka_main_parent
											.findViewById(R.id.upper_black_image_local);
								}
							}
							if (upper_black_image_local == null
									|| upper_black_image_local.getAlpha() == 0
									|| (upper_black_image_local.getVisibility() != View.VISIBLE)) {
		
								global_one
								.getInstance().profilesList
								.get(global_one.getInstance().profile_index_end)
								.smoothScrollToPositionFromTop(
										global_one.getInstance().post_position + 1,
										(int) (-0 * global_one.getInstance().device_density),
										250);
							}
						}

					} else if (getSupportFragmentManager()
							.getBackStackEntryCount() > 0
							&& getSupportFragmentManager()
									.getBackStackEntryAt(
											getSupportFragmentManager()
													.getBackStackEntryCount() - 1)
									.getName().equals("page")) {

						// Branch for a page opened on top of the back stack, keyed by
						// page_id_for_celeb, the id adapter_func11 pushed; it mirrors the
						// "profile" branch using celebList, rowItemsCelebList and the celeb
						// lookups.
						if (global_one.getInstance().which_region == -1) {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.GONE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.competition_grey);
							}

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.competition_grey);
							}

						} else {
							((View) ((RelativeLayout) tags.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) comments.getParent()))
									.setVisibility(View.VISIBLE);
							((View) ((RelativeLayout) likes.getParent()))
									.setVisibility(View.VISIBLE);

							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 1) {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked_blue);
							} else {
								((ImageView) likes)
										.setBackgroundResource(R.drawable.liked);
							}
							if (global_one.getInstance().view_pager_for_drawer
									.getCurrentItem() == 2) {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_red);
							} else {
								((ImageView) comments)
										.setBackgroundResource(R.drawable.comment_grey);
							}

						}

						if (global_one.getInstance().touch_done == false
								&& global_one.getInstance().from_likes_or_comments == -1) {
								// already_have_celeb gives the rows index and
								// already_have_celeb_reverse the list view index for
								// page_id_for_celeb; a negative rows index stops the setup without
								// locking the drawer.
								global_one.getInstance().profile_index = global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
								global_one.getInstance().profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
								
							
							if (global_one.getInstance().profile_index < 0) {
								return;
							}

							int total_child = global_one.getInstance().celebList
									.get(global_one.getInstance().profile_index_end)
									.getChildCount();

							if (total_child == 1
									&& ((MyImageViewCeleb) global_one
											.getInstance().celebList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewCeleb) global_one
												.getInstance().celebList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(0)
												.findViewById(R.id.img)).getTag()
												.toString());
							}

							if (total_child == 1
									&& ((MyImageViewCeleb) global_one
											.getInstance().celebList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewCeleb) global_one
												.getInstance().celebList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(0)
												.findViewById(R.id.img)).getTag()
												.toString());
							} else if (total_child == 2
									&& ((MyImageViewCeleb) global_one
											.getInstance().celebList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								float firstRowOffset = global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).getY();
								float secondRowOffset = global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).getY();
								if (firstRowOffset < 0) {
									firstRowOffset = firstRowOffset * (-1);
								}
								if (secondRowOffset < 0) {
									secondRowOffset = secondRowOffset * (-1);
								}
								if (firstRowOffset < secondRowOffset) {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewCeleb) global_one
													.getInstance().celebList
													.get(global_one.getInstance().profile_index_end)
													.getChildAt(0)
													.findViewById(R.id.img))
													.getTag().toString());
								} else {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewCeleb) global_one
													.getInstance().celebList
													.get(global_one.getInstance().profile_index_end)
													.getChildAt(1)
													.findViewById(R.id.img))
													.getTag().toString());
								}
							} else if (total_child == 2
									&& ((MyImageViewCeleb) global_one
											.getInstance().celebList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) == null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewCeleb) global_one
												.getInstance().celebList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(1)
												.findViewById(R.id.img)).getTag()
												.toString());
							}

						}

						// When the scan above was skipped, profile_index and profile_index_end
						// keep their earlier values and are used as they are.
						global_one.getInstance().touch_done = false;

						String page_id_for_celeb = global_one
								.getInstance().page_id_for_celeb;
						int post_position = global_one.getInstance().post_position;
						int profile_index = global_one.getInstance().profile_index;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						// The row is read from the page's rows at profile_index and post_position.
						statusCeleb item = global_one.getInstance().rowItemsCelebList
								.get(global_one.getInstance().profile_index)
								.get(global_one.getInstance().post_position);
						global_one
								.getInstance().individual_regions_for_drawer = item
								.getAllRegions();
						global_one.getInstance().some_user_profile_picture = item
								.getImageId();
						global_one.getInstance().desc_of_status = item
								.getDesc();
						global_one.getInstance().allRegions = item
								.getAllRegions();
						global_one.getInstance().idForCompetitionPhoto = item
								.getPostId();

						global_one.getInstance().celebList.size();
						int profile_index_end = global_one.getInstance().profile_index_end;
						global_one.getInstance().celebList.size();
						int allChild = global_one.getInstance().celebList
								.get(global_one.getInstance().profile_index_end)
								.getChildCount();
						int profile_index1 = global_one.getInstance().profile_index;

						if (global_one.getInstance().from_likes_or_comments == -1) {

							MyImageViewCeleb miv = ((MyImageViewCeleb) global_one
									.getInstance().celebList
									.get(global_one.getInstance().profile_index_end)
									.getChildAt(0).findViewById(R.id.img));
							if (allChild == 1) {
								miv = ((MyImageViewCeleb) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0)
										.findViewById(R.id.img));
							}
							if (((MyImageViewCeleb) global_one.getInstance().celebList
									.get(global_one.getInstance().profile_index_end)
									.getChildAt(0).findViewById(R.id.img)) == null) {
								miv = ((MyImageViewCeleb) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1)
										.findViewById(R.id.img));
							}

							MyImageViewCeleb miv1 = null;
							TextView tvc = null;

							if (miv.getTag()
									.toString()
									.equals(String
											.valueOf(global_one.getInstance().post_position))
									&& (post_position != 0 || ((MyImageViewCeleb) global_one
											.getInstance().celebList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0)
											.findViewById(R.id.img)) != null)) {
								miv1 = (MyImageViewCeleb) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else if (allChild == 1) {
								miv1 = (MyImageViewCeleb) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							} else {
								miv1 = (MyImageViewCeleb) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).findViewById(R.id.img);
								tvc = (TextView) global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).findViewById(R.id.title);
								String regions_count = ((TextView) global_one
										.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1)
										.findViewById(R.id.regions_count))
										.getTag().toString();
							}

							FrameLayout parent = (FrameLayout) miv1.getParent()
									.getParent();
							FrameLayout parent1 = (FrameLayout) miv1
									.getParent();

							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();
							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);
							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

							global_one.getInstance().send_image_to_add_bubble = miv1;
							global_one
									.getInstance().imgWidth = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getWidth();
							global_one.getInstance().imgHeight = ((BitmapDrawable) global_one
									.getInstance().send_image_to_add_bubble
									.getDrawable()).getBitmap().getHeight();
							global_one.getInstance().type_is_photo_or_region_for_comment = "region";
							global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc
									.getText().toString();

							if (global_one.getInstance().which_region >= 0) {
								global_one.getInstance().post_or_region_id_for_comments = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().page_id_for_comments = item
										.getPageId();
								global_one
										.getInstance().id_of_post_or_region_for_adding_comment = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().post_or_region_for_adding_comment = "2";
								global_one
										.getInstance().region_title = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("title");
								global_one
										.getInstance().created_by = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("firstName")
										+ " "
										+ item.getAllRegions()
												.optJSONObject(
														global_one.getInstance().which_region)
												.optString("lastName");
								global_one.getInstance().idForLikes = item
										.getAllRegions()
										.optJSONObject(
												global_one.getInstance().which_region)
										.optString("id");
								global_one.getInstance().targetCategoryForLikes = "2";
							}

						}

						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						if (global_one.getInstance().from_likes_or_comments == 0) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(1);
						} else if (global_one.getInstance().from_likes_or_comments == 1) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(2);
						} else if (global_one.getInstance().from_likes_or_comments == 3) {
							global_one.getInstance().view_pager_for_drawer
									.setCurrentItem(3);
						}

						int profile_index2 = global_one.getInstance().profile_index;
						int profile_index_end1 = global_one.getInstance().profile_index_end;
						ListView view = global_one.getInstance().celebList
								.get(global_one.getInstance().profile_index_end);
						int post_position1 = global_one.getInstance().post_position;
						global_one.getInstance().celebList.size();

						// Scrolls the page's list to one past post_position over 250 ms without
						// any overlay check.
						global_one
								.getInstance().celebList
								.get(global_one.getInstance().profile_index_end)
								.smoothScrollToPositionFromTop(
										global_one.getInstance().post_position + 1, 0,
										250);

					}

					// Sets the latch so the remaining slide frames of this opening skip the setup,
					// and asks for a menu rebuild.
					global_one.getInstance().dOpened = true;
					invalidateOptionsMenu();
				}

				// Lets the toggle update its indicator for this offset; the early returns above
				// skip this call.
				super.onDrawerSlide(drawerView, slideOffset);
			}

		};

		// The toggle becomes the drawer's listener, which is how its overridden callbacks receive
		// open, close and slide events. Color.parseColor reads the scrim string with its alpha
		// byte first.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerLayout.setScrimColor(Color.parseColor("#EE222222"));

		
		
		// New empty lists are assigned before the feed loop below appends to rowItems.
		global_one.getInstance().rowItems = new ArrayList<status>();
		global_one.getInstance().rowItemsProfile = new ArrayList<statusProfile>();

		// Handles the getProfile reply. On "yes" the whole reply is appended to
		// all_other_profiles, the signed-in user's id to all_other_profiles_id and data.userFeeds
		// to all_other_profiles_feed, so the same index addresses one profile in all three.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					// getString throws when "success" is missing, which lands in the catch below
					// and shows a toast; any value other than "yes" is ignored silently.
					String success = response.getString("success");

					if (success.equals("yes")) {
						global_one.getInstance().currentTime = response.optString("currentDateTime");
						
						response.toString();
						global_one.getInstance().all_other_profiles.put(response);
						global_one.getInstance().all_other_profiles_id.add(global_one.getInstance().user_id);
						global_one.getInstance().all_other_profiles_feed.put(response.getJSONObject("data").getJSONArray("userFeeds"));
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Catch error",
							Toast.LENGTH_SHORT).show();
				}

			}
		};

		// Any network or server failure of getProfile shows the shared internetError text.
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(getApplicationContext(),
						global_one.getInstance().internetError, Toast.LENGTH_SHORT)
						.show();

			}
		};

		// The request body carries only the session id and the action name; no user id is sent.
		JSONObject requestParams = new JSONObject();
		try {
			
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "getProfile");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// A POST to mainLink; Volley delivers the reply or the error to the listeners on the main
		// thread.
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST,
				global_one.getInstance().mainLink,
				requestParams, listener, errorListener);

		// 60 000 ms initial timeout, 1 retry and a backoff multiplier of 1.0: at most two
		// attempts, each allowed 60 seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(
				(int) TimeUnit.SECONDS.toMillis(60),
				1,
				1.0f));

		AppController.getInstance().addToRequestQueue(request,
				"json_obj_req_pro1");


		// length stays 0 when no feed is cached in global_one.feed, so the loop builds nothing and
		// rowItems stays empty; the header listeners then lock the drawer closed because
		// rowItems.size() is 0.
		int length = 0;

		try {
			JSONArray profileArr = new JSONArray();
			if (global_one.getInstance().feed != null) {
				profileArr = global_one.getInstance().feed.getJSONArray("data");
				profileArr = global_one.getInstance().feed.getJSONArray("data");
				length = profileArr.length();
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}

		try {
			global_one.getInstance().rowItemsProfile = new ArrayList<statusProfile>();

			// Builds one status row per post of the cached feed. The get calls for "user",
			// "likes", "comments" and "regions" throw on a missing key, and because the try
			// surrounds the loop, that ends it, keeping only the rows added before that post.
			for (int i = 0; i < length; i++) {

				// The like state arrives as text: only "true" (a JSON true also reads as "true"
				// through optString) gives the blue like icon and the liked flag; a missing key
				// reads as "" and leaves the post unliked.
				int isLiked = R.drawable.liked;
				boolean btn_liked_done = false;
				String like = (String) global_one.getInstance().get_post_at(i).optString(
						"isLike");
				if (like.equals("true")) {
					isLiked = R.drawable.liked_blue;
					btn_liked_done = true;
				}

				// A post without a "page" object keeps page_id "0", an empty name and picture, and
				// a not-following flag.
				String page_id = "0";
				String page_name = "";
				String profile_pic_of_page = "";
				boolean isFollowing = false;
				if (global_one.getInstance().get_post_at(i).optJSONObject("page") != null)
				

				{
					profile_pic_of_page = global_one.getInstance().get_post_at(i)
							.getJSONObject("page")
							.optString("displayPicture");

					page_id = global_one.getInstance().get_post_at(i)
							.getJSONObject("page").optString("pageId");
					page_name = global_one.getInstance().get_post_at(i)
							.getJSONObject("page").optString("name");
					isFollowing = global_one.getInstance().get_post_at(i)
							.getJSONObject("page").optBoolean("isFollowing");
				}

				// The globe icon alpha is 1 for public posts and 0 otherwise, which hides it
				// without removing it from the layout.
				float globe_alpha = (float) 0.0;
				if (global_one.getInstance().get_post_at(i).optBoolean("isPostPublic")) {
					globe_alpha = (float) 1.0;
				}

				// Rewrites the poster's picture address. For a Facebook Graph address the user id
				// segment is cut out and a large-picture address built from it; for any other
				// address the first ".jpg" and everything after it become "_250.jpg", so
				// "a/b.jpg?v=2" becomes "a/b_250.jpg". Addresses with neither pattern are kept
				// unchanged.
				String profilePic = global_one.getInstance().get_post_at(i)
						.getJSONObject("user").optString("displayPic");
				if (profilePic.contains("graph.facebook.com")) {
					// The Graph host name is 18 characters, so indexx + 19 points just past it and
					// the slash that follows; characters are then copied up to the next '/'. A
					// host followed by "/12345/picture" yields "12345".
					int indexx = profilePic.indexOf("graph.facebook.com");
					int i1 = indexx + 19;
					String fbId = "";
					// Only when characters follow the host and its slash; an address ending there,
					// or one whose id segment is empty, keeps its original form.
					if (indexx + 19 < profilePic.length()) {
						while ((i1 < profilePic.length())
								&& (profilePic.charAt(i1) != '/')) {
							fbId = fbId + profilePic.charAt(i1);
							i1++;
						}
						if (fbId.length() > 0) {
							profilePic = "https://graph.facebook.com/" + fbId
									+ "/picture?type=large";
						}
					}
				} else {
					int indexx = profilePic.indexOf(".jpg");
					if (indexx >= 0) {
						profilePic = profilePic.substring(0, indexx)
								+ "_250.jpg";
					}
				}

				// Arguments in call order: competitionsCount, globe alpha, page id, page name,
				// page picture, following flag, regions array, user id, likes count, comments
				// count, liked flag, like icon, post id, rewritten picture, "first last", caption,
				// mainPic, regionsCount, dateTime.
				status item = new status(
						global_one.getInstance().get_post_at(i).optString("competitionsCount"),
						globe_alpha,
						page_id,
						page_name,
						profile_pic_of_page,
						isFollowing,
						global_one.getInstance().get_post_at(i).getJSONArray("regions"),
						global_one.getInstance().get_post_at(i).getJSONObject(
								"user").optString("id"),global_one.getInstance().get_post_at(i).getJSONObject("likes").optString("count"),
						global_one.getInstance().get_post_at(i).getJSONObject("comments").optString("count"), btn_liked_done, isLiked,
						global_one.getInstance().get_post_at(i).optString("id"), profilePic,
						global_one
								.getInstance().get_post_at(i).getJSONObject("user")
								.optString("firstName")
								+ " "
								+ global_one.getInstance().get_post_at(i)
										.getJSONObject("user")
										.optString("lastName"),
						global_one.getInstance().get_post_at(i).optString("caption"), global_one.getInstance().get_post_at(i)
										.optString("mainPic"), global_one.getInstance().get_post_at(i)
										.optString("regionsCount"), global_one.getInstance().get_post_at(i)
										.optString("dateTime"));
				// Rows are appended in the order of the feed's data array, so a row's index equals
				// its post's index, the value onDrawerSlide later uses as post_position.
				global_one.getInstance().rowItems.add(item);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Replaced with an empty list here; updateNotifications clears and refills it from
		// getNotifications replies.
		global_one.getInstance().rowItems1 = new ArrayList<>();

		// mPagerDrawer is assigned here, after the drawer callbacks were created; those callbacks
		// read the field only when the drawer moves.
		mPager = (CustomViewPager) findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(
				getSupportFragmentManager());
		mPagerDrawer = (ViewPager) findViewById(R.id.pager_drawer);

		// Both pagers keep one page on each side of the current one, so a neighbour is built
		// before it is swiped into view.
		mPagerDrawer.setOffscreenPageLimit(1);
		
		mPager.setOffscreenPageLimit(1);

		// Setting the adapter makes the pager ask ScreenSlidePagerAdapter for its first pages,
		// which starts filling the fragments cache.
		mPager.setAdapter(mPagerAdapter);

		global_one.getInstance().view_pager_for_three = (CustomViewPager) mPager;

		global_one.getInstance().view_pager_for_three_parent = (RelativeLayout) mPager
				.getParent();

		global_one.getInstance().view_pager_for_drawer = mPagerDrawer;
		global_one.getInstance().drawer_container = (RelativeLayout) findViewById(R.id.pager_drawer_container);
		// Sizes the drawer container: top margin 44 dp, width the screen width minus 20 dp, height
		// the screen height minus 44 dp and the status bar. At 1080 x 1920 px, density 3 and a 72
		// px status bar this gives a 132 px margin, width 1020 px and height 1716 px.
		DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
				.getInstance().drawer_container.getLayoutParams();
		head_params.topMargin = (int) (44 * getResources()
				.getDisplayMetrics().density);
		global_one.getInstance().drawer_container.setLayoutParams(head_params);
		int statusBarHeight = 0;

		// The status bar height is read from the platform's own dimension resource; when the
		// lookup returns 0 the height stays 0 and nothing is subtracted.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources()
					.getDimensionPixelSize(resourceId);
		}
		global_one.getInstance().drawer_container.getLayoutParams().width = (int) (getResources()
				.getDisplayMetrics().widthPixels - 20 * getResources()
				.getDisplayMetrics().density);

		global_one.getInstance().drawer_container.getLayoutParams().height = ((int) (getResources()
				.getDisplayMetrics().heightPixels - 44 * getResources()
				.getDisplayMetrics().density))
				- statusBarHeight;

		// Three singleton fields refer to this activity; the settings, refresh and search
		// listeners call total_back_entries through b, and onBackPressed through bigActivity.
		global_one.getInstance().b = this;
		global_one.getInstance().bigActivity = this;

		global_one.getInstance().bForAll = this;
		global_one.getInstance().statusBarHeight = statusBarHeight;
		// density converts dp to px elsewhere, as in 44 * device_density.
		global_one.getInstance().device_density = (float) getResources()
				.getDisplayMetrics().density;
		global_one.getInstance().device_scaled_density = getResources()
				.getDisplayMetrics().scaledDensity;
		// height is assigned widthPixels, the same value as screen_width, and ratio_for_server
		// below is derived from it.
		global_one.getInstance().height = getResources()
				.getDisplayMetrics().widthPixels;
		global_one.getInstance().screen_width = getResources()
				.getDisplayMetrics().widthPixels;
		global_one.getInstance().device_height = getResources()
				.getDisplayMetrics().heightPixels;

		// The pixel width divided by 320: a 1080 px wide screen gives 3.375, a 720 px one 2.25.
		float ratio_for_server = global_one.getInstance().height / 320.0f;
		global_one.getInstance().ratio_for_server = ratio_for_server;

		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab tab,
					android.app.FragmentTransaction ft) {

				int post_position = tab.getPosition();
				global_one.getInstance().drawer_layout.closeDrawers();
				if (global_one.getInstance().which_page != tab.getPosition()) {
					global_one.getInstance().which_page = tab.getPosition();
					global_one.getInstance().we_r_on_page_number = tab.getPosition();
					global_one.getInstance().post_position = 0;

				}

				if (tab.getPosition() == 1 || tab.getPosition() == 2) {

					global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
					global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
					global_one.getInstance().user_id_for_friend = global_one.getInstance().user_id;
				}

				if (tab.getPosition() == 1
						|| global_one.getInstance().rowItems.size() == 0) {

					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {

					if (tab.getPosition() != 1) {
						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					}
				}

				mPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab,
					android.app.FragmentTransaction ft) {
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab,
					android.app.FragmentTransaction ft) {
			}

		};

		LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.alerts, null);

		// Badge on the alerts icon; it starts transparent with the num5 background and is then set
		// from new_notifications_ids. A null list counts as "0".
		global_one.getInstance().alerts_ka_number = (ImageView) findViewById(R.id.number);
		global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
		global_one.getInstance().alerts_ka_number.setAlpha((float) 0);

		String numberi = "0";
		if (global_one.getInstance().new_notifications_ids != null) {
			numberi = String.valueOf(global_one.getInstance().new_notifications_ids
					.size());
		}

		// 0 keeps the badge transparent; 1 to 10 select num1 to num10; any other count, such as
		// 14, selects num10plus. Counts are compared as strings, so "10" matches exactly and "11"
		// falls through to num10plus.
		if (numberi.equals("0") && global_one.getInstance().alerts_ka_number != null) {
			global_one.getInstance().alerts_ka_number.setAlpha((float) 0);
		} else if (global_one.getInstance().alerts_ka_number != null) {
			global_one.getInstance().alerts_ka_number.setAlpha((float) 1);

			if ((numberi.equals("1"))) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num1);
			} else if (numberi.equals("2")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num2);
			} else if (numberi.equals("3")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num3);
			} else if (numberi.equals("4")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num4);
			} else if (numberi.equals("5")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num5);
			} else if (numberi.equals("6")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num6);
			} else if (numberi.equals("7")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num7);
			} else if (numberi.equals("8")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num8);
			} else if (numberi.equals("9")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num9);
			} else if (numberi.equals("10")) {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num10);
			} else {
				global_one.getInstance().alerts_ka_number
						.setBackgroundResource(R.drawable.num10plus);
			}
		}

		// The margin drawable is drawn between pages while swiping.
		mPager.setPageMarginDrawable(R.color.white);
		mPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					// Recolours the header for the new page: the current icon turns blue and shows
					// its dot, the others turn grey and hide theirs. Refresh is enabled at alpha
					// 0.7 on pages 0 and 1 and disabled at 0.35 on 2 and 3; page 3 also points
					// page_id_for_celeb back at the user's own page.
					@Override
					public void onPageSelected(int position) {

						if (position == 0) {
							newsFeed.setBackgroundResource(R.drawable.newsfeedblue);
							alerts.setBackgroundResource(R.drawable.alertsgrey);
							home.setBackgroundResource(R.drawable.homegrey);

							RelativeLayout parent4 = (RelativeLayout) newsFeed
									.getParent();
							((View) newsFeedDot)
									.setVisibility(View.VISIBLE);

							RelativeLayout parent5 = (RelativeLayout) alerts
									.getParent();
							((View) alertsDot)
									.setVisibility(View.GONE);

							RelativeLayout parent6 = (RelativeLayout) home
									.getParent();
							((View) homeDot).setVisibility(View.GONE);
							global_one.getInstance().refresh.setClickable(true);
							global_one.getInstance().refresh
									.setAlpha((float) 0.7);
						}

						else if (position == 1) {
							newsFeed.setBackgroundResource(R.drawable.newsfeedgrey);
							alerts.setBackgroundResource(R.drawable.alertsblue);
							home.setBackgroundResource(R.drawable.homegrey);

							RelativeLayout parent5 = (RelativeLayout) alerts
									.getParent();
							((View) alertsDot).setVisibility(View.VISIBLE);

							RelativeLayout parent4 = (RelativeLayout) newsFeed
									.getParent();
							((View) newsFeedDot).setVisibility(View.GONE);

							RelativeLayout parent6 = (RelativeLayout) home
									.getParent();
							((View) homeDot).setVisibility(View.GONE);
							global_one.getInstance().refresh.setClickable(true);
							global_one.getInstance().refresh
									.setAlpha((float) 0.7);

						}

						else if (position == 2) {
							newsFeed.setBackgroundResource(R.drawable.newsfeedgrey);
							alerts.setBackgroundResource(R.drawable.alertsgrey);
							home.setBackgroundResource(R.drawable.homeblue);

							RelativeLayout parent6 = (RelativeLayout) home
									.getParent();
							((View) homeDot).setVisibility(View.VISIBLE);

							RelativeLayout parent5 = (RelativeLayout) alerts
									.getParent();
							((View) alertsDot).setVisibility(View.GONE);

							RelativeLayout parent4 = (RelativeLayout) newsFeed
									.getParent();
							((View) newsFeedDot).setVisibility(View.GONE);
							global_one.getInstance().refresh
									.setClickable(false);
							global_one.getInstance().refresh
									.setAlpha((float) 0.35);
						}

						else if (position == 3) {
							newsFeed.setBackgroundResource(R.drawable.newsfeedgrey);
							alerts.setBackgroundResource(R.drawable.alertsgrey);
							home.setBackgroundResource(R.drawable.homegrey);

							RelativeLayout parent5 = (RelativeLayout) alerts
									.getParent();
							((View) alertsDot).setVisibility(View.GONE);

							RelativeLayout parent6 = (RelativeLayout) home
									.getParent();
							((View) homeDot).setVisibility(View.GONE);

							RelativeLayout parent4 = (RelativeLayout) newsFeed
									.getParent();
							((View) newsFeedDot).setVisibility(View.GONE);

							global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
							global_one.getInstance().refresh
									.setClickable(false);
							global_one.getInstance().refresh
									.setAlpha((float) 0.35);

						}

						// which_page and we_r_on_page_number are set after the icons;
						// onDrawerSlide uses we_r_on_page_number to choose its branch.
						global_one.getInstance().which_page = position;
						global_one.getInstance().we_r_on_page_number = position;
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					// Runs on every scroll frame, even a small drag, so which_region and
					// from_likes_or_comments are reset whenever the main pager moves and no region
					// context carries over to another page.
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

						global_one.getInstance().which_region = -1;
						global_one.getInstance().from_likes_or_comments = -1;
						
						// The drawer adapter exists only after the first opening; notifying it
						// lets its page count follow the reset which_region.
						if(global_one.getInstance().mPagerAdapterDrawer != null){
							
							global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
						}
						

					}
				});

		View.OnClickListener listener_drawer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().drawer_layout.closeDrawers();
			}
		};

		// Drawer tab clicks move the drawer pager: regions to page 0, likes to 1, comments to 2,
		// tags to 3.
		View.OnClickListener regions_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int current_position = global_one.getInstance().view_pager_for_drawer
						.getCurrentItem();
				global_one.getInstance().view_pager_for_drawer
						.setCurrentItem(0);

			}
		};
		View.OnClickListener likes_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer
						.setCurrentItem(1);
			}
		};

		View.OnClickListener comments_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer
						.setCurrentItem(2);
			}
		};

		View.OnClickListener tags_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global_one.getInstance().view_pager_for_drawer
						.setCurrentItem(3);
			}
		};
		
		// Header feed container click. Its tag becomes the target page; the drawer is closed, and
		// post_position returns to 0 only when the page actually changes. Page 1, or an empty
		// feed, locks the drawer closed; otherwise it is unlocked.
		View.OnClickListener news_feed_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v_) {
				global_one.getInstance().refresh.setClickable(true);
				global_one.getInstance().refresh.setAlpha((float) 0.7);
				RelativeLayout vv = (RelativeLayout) v_;
				// Integer.parseInt needs the decimal tag set on the container in onCreate.
				int post_position = Integer.parseInt(vv.getTag().toString());
				global_one.getInstance().drawer_layout.closeDrawers();
				if (global_one.getInstance().which_page != post_position) {
					global_one.getInstance().which_page = post_position;
					global_one.getInstance().we_r_on_page_number = post_position;
					global_one.getInstance().post_position = 0;

				}

				// Pages 1 and 2 point the profile, page and friend ids back at the signed-in
				// user's ids.
				if (post_position == 1 || post_position == 2) {

					global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
					global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
					global_one.getInstance().user_id_for_friend = global_one.getInstance().user_id;
				}

				if (post_position == 1
						|| global_one.getInstance().rowItems.size() == 0) {

					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {

					if (post_position != 1) {
						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					}
				}

				// This listener moves to page 0 whatever tag the clicked view carries.
				global_one.getInstance().view_pager_for_three.setCurrentItem(0);
			}
		};
		
		// Alerts container click: the same bookkeeping with tag 1, ending on page 1, which the
		// lock rule keeps closed.
		View.OnClickListener alerts_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v_) {
				global_one.getInstance().refresh.setClickable(true);
				global_one.getInstance().refresh.setAlpha((float) 0.7);
				RelativeLayout vv = (RelativeLayout) v_;
				int post_position = Integer.parseInt(vv.getTag().toString());
				global_one.getInstance().drawer_layout.closeDrawers();
				if (global_one.getInstance().which_page != post_position) {
					global_one.getInstance().which_page = post_position;
					global_one.getInstance().we_r_on_page_number = post_position;
					global_one.getInstance().post_position = 0;

				}

				if (post_position == 1 || post_position == 2) {

					global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
					global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
					global_one.getInstance().user_id_for_friend = global_one.getInstance().user_id;
				}

				if (post_position == 1
						|| global_one.getInstance().rowItems.size() == 0) {

					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {

					if (post_position != 1) {
						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					}
				}

				global_one.getInstance().view_pager_for_three.setCurrentItem(1);
			}
		};
		
		// Home container click: tag 2, refresh disabled at alpha 0.35, and the drawer unlocked
		// when the feed has rows.
		View.OnClickListener home_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v_) {
				global_one.getInstance().refresh.setClickable(false);
				global_one.getInstance().refresh.setAlpha((float) 0.35);
				RelativeLayout vv = (RelativeLayout) v_;
				int post_position = Integer.parseInt(vv.getTag().toString());
				global_one.getInstance().drawer_layout.closeDrawers();
				if (global_one.getInstance().which_page != post_position) {
					global_one.getInstance().which_page = post_position;
					global_one.getInstance().we_r_on_page_number = post_position;
					global_one.getInstance().post_position = 0;

				}

				if (post_position == 1 || post_position == 2) {

					global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
					global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
					global_one.getInstance().user_id_for_friend = global_one.getInstance().user_id;
				}

				if (post_position == 1
						|| global_one.getInstance().rowItems.size() == 0) {

					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {

					if (post_position != 1) {
						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					}
				}

				global_one.getInstance().view_pager_for_three.setCurrentItem(2);
			}
		};
		
		View.OnClickListener search_listener_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v_) {
				global_one.getInstance().refresh.setClickable(false);
				global_one.getInstance().refresh.setAlpha((float) 0.35);
				ImageView vv = (ImageView) v_;
				int post_position = Integer.parseInt(vv.getTag().toString());
				global_one.getInstance().drawer_layout.closeDrawers();
				if (global_one.getInstance().which_page != post_position) {
					global_one.getInstance().which_page = post_position;
					global_one.getInstance().we_r_on_page_number = post_position;
					global_one.getInstance().post_position = 0;

				}

				if (post_position == 1 || post_position == 2) {

					global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
					global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
					global_one.getInstance().user_id_for_friend = global_one.getInstance().user_id;
				}

				if (post_position == 1
						|| global_one.getInstance().rowItems.size() == 0) {

					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {

					if (post_position != 1) {
						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					}
				}

				global_one.getInstance().view_pager_for_three.setCurrentItem(3);
			}
		};
		
		((RelativeLayout) tags.getParent())
				.setOnClickListener(tags_listener);

		((RelativeLayout) regions.getParent())
				.setOnClickListener(regions_listener);

		((RelativeLayout) likes.getParent())
				.setOnClickListener(likes_listener);

		((RelativeLayout) comments.getParent())
				.setOnClickListener(comments_listener);


		((RelativeLayout) newsFeed.getParent().getParent())
				.setOnClickListener(news_feed_listener);

		((RelativeLayout) alerts.getParent().getParent())
				.setOnClickListener(alerts_listener);

		((RelativeLayout) home.getParent().getParent())
				.setOnClickListener(home_listener);


		// Recolours the drawer tabs for the drawer page now shown. With which_region -1 the likes
		// and comments tabs use the competition icons; with a region they use the liked,
		// liked_blue, comment_grey and comment_red icons. Regions turns red on page 0 and tags on
		// page 3.
		mPagerDrawer
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						if (position == 0) {
							regions.setBackgroundResource(R.drawable.regions_red_drawer);
							if (global_one.getInstance().which_region == -1) {
								likes
										.setBackgroundResource(R.drawable.competition_grey);
							} else {

								likes.setBackgroundResource(R.drawable.liked);
							}
							if (global_one.getInstance().which_region == -1) {
								comments
										.setBackgroundResource(R.drawable.competition_grey);
							} else {
								comments
										.setBackgroundResource(R.drawable.comment_grey);
							}
							tags.setBackgroundResource(R.drawable.tag_grey);
							if (global_one.getInstance().dOpened
									&& global_one.getInstance().which_page_of_drawer != -1) {
								if (global_one.getInstance().which_page_of_drawer == 2) {
								}
							}

						} else if (position == 1) {
							regions.setBackgroundResource(R.drawable.regions_drawer);
							if (global_one.getInstance().which_region == -1) {
								likes.setBackgroundResource(R.drawable.competition);
							} else {

								likes.setBackgroundResource(R.drawable.liked_blue);
							}

							if (global_one.getInstance().which_region == -1) {
								comments
										.setBackgroundResource(R.drawable.competition_grey);
							} else {
								comments
										.setBackgroundResource(R.drawable.comment_grey);
							}
							tags.setBackgroundResource(R.drawable.tag_grey);
							if (global_one.getInstance().dOpened
									&& global_one.getInstance().which_page_of_drawer != -1) {
								if (global_one.getInstance().which_page_of_drawer == 2) {
								}
							}

						} else if (position == 2) {
							regions.setBackgroundResource(R.drawable.regions_drawer);
							if (global_one.getInstance().which_region == -1) {
								likes
										.setBackgroundResource(R.drawable.competition_grey);
								comments
										.setBackgroundResource(R.drawable.competition);
							} else {
								likes.setBackgroundResource(R.drawable.liked);
								comments
										.setBackgroundResource(R.drawable.comment_red);
							}
							tags.setBackgroundResource(R.drawable.tag_grey);

						} else if (position == 3) {
							regions.setBackgroundResource(R.drawable.regions_drawer);
							likes.setBackgroundResource(R.drawable.liked);
							if (global_one.getInstance().which_region == -1) {
								comments
										.setBackgroundResource(R.drawable.competition_grey);
							} else {
								comments
										.setBackgroundResource(R.drawable.comment_grey);
							}

							tags.setBackgroundResource(R.drawable.tag_red);

						}

						// Recorded after recolouring so the position stays readable from the
						// singleton.
						global_one.getInstance().which_page_of_drawer = position;

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}
				});
		View.OnClickListener settings_listener_in_main = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		};

		// Settings header button: opens the edit-profile screen through adapter_func7, but only
		// when the back stack is empty, so it does nothing while any secondary screen is stacked.
		settings = (ImageView) findViewById(R.id.settings);
		global_one.getInstance().settings = settings;
		settings_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global_one.getInstance().b.total_back_entries() == 0) {
				adapter_func7();
				}
			}
		};
		settings.setOnClickListener(settings_listener);
		refresh = (ImageView) findViewById(R.id.refresh);
		
		global_one.getInstance().refresh = refresh;
		// Refresh header button, active only with an empty back stack. Page 1 reloads
		// notifications via updateNotifications(false). Page 0 refreshes only the badge via
		// updateNotifications(true) and then requests the feed again, replacing rowItems with the
		// reply.
		refresh_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global_one.getInstance().b.total_back_entries() == 0) {
				final ProgressDialog pd = new ProgressDialog(BigActivity.this);
				// The progress dialog is shown only on page 0; on page 1 its message is set but
				// show() is not called.
				if (global_one.getInstance().which_page == 0) {
					pd.setMessage("Refreshing Feed...");
					pd.show();
				} else if (global_one.getInstance().which_page == 1) {
					pd.setMessage("Getting Recent Notifications...");
				}
				if (global_one.getInstance().which_page == 1) {
					updateNotifications(false);
				} else if (global_one.getInstance().which_page == 0) {
					// From the feed page only the badge is refreshed; the reset and list reload
					// steps of updateNotifications run only from page 1.
					updateNotifications(true);

					// Feed reply handler; the dialog is hidden as soon as "success" has been read,
					// whatever its value.
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {

							response.toString();

							try {
								String success = response.getString("success");
								pd.hide();
								if (success.equals("yes")) {
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									try {
										// The previous row count is kept before rowItems is
										// replaced; it decides below whether the drawer is
										// unlocked or the first-time hand animation plays.
										int prev_row_items_count = global_one.getInstance().rowItems.size();
										global_one.getInstance().feed = response;
										// A new list rather than clear(), which is why
										// customListViewAdapter.items is repointed at it below.
										global_one.getInstance().rowItems = new ArrayList<status>();
										JSONArray profileArr = new JSONArray();
										profileArr = global_one.getInstance().feed
												.getJSONArray("data");
										int length = global_one.getInstance().feed
												.getJSONArray("data").length();
										// Builds rows as onCreate does from the cached feed,
										// including the liked state, page fields and picture
										// address rewriting.
										for (int i = 0; i < length; i++) {

											int isLiked = R.drawable.liked;
											boolean btn_liked_done = false;
											String like = (String) global_one.getInstance().get_post_at(i)
													.optString("isLike");
											if (like.equals("true")) {
												isLiked = R.drawable.liked_blue;
												btn_liked_done = true;
											}
											

											String page_id = "0";
											String page_name = "";
											String profile_pic_of_page = "";
											boolean isFollowing = false;

											if (global_one.getInstance().get_post_at(i)
													.optJSONObject("page") != null)

											{
												profile_pic_of_page = global_one.getInstance().get_post_at(i)
														.getJSONObject("page")
														.optString("displayPicture");

												page_id = global_one.getInstance().get_post_at(i)
														.getJSONObject("page")
														.optString("pageId");
												page_name = global_one.getInstance().get_post_at(i)
														.getJSONObject("page")
														.optString("name");
												isFollowing = global_one.getInstance().get_post_at(i)
														.getJSONObject("page")
														.optBoolean("isFollowing");
											}

											float globe_alpha = (float) 0.0;
											if (global_one.getInstance().get_post_at(i)
													.optBoolean("isPostPublic")) {
												globe_alpha = (float) 1.0;
											}

											String profilePic = global_one.getInstance().get_post_at(i)
													.getJSONObject("user")
													.optString("displayPic");
											if (profilePic
													.contains("graph.facebook.com")) {
												int indexx = profilePic
														.indexOf("graph.facebook.com");
												int i1 = indexx + 19;
												String fbId = "";
												if (indexx + 19 < profilePic.length()) {
													while ((i1 < profilePic.length())
															&& (profilePic.charAt(i1) != '/')) {
														fbId = fbId
																+ profilePic.charAt(i1);
														i1++;
													}
													if (fbId.length() > 0) {
														profilePic = "https://graph.facebook.com/"
																+ fbId
																+ "/picture?type=large";
													}
												}
											} else {
												int indexx = profilePic
														.indexOf(".jpg");
												if (indexx >= 0) {
													profilePic = profilePic.substring(
															0, indexx)
															+ "_250.jpg";
												}
											}

											status item = new status(
													global_one.getInstance().get_post_at(i)
															.optString("competitionsCount"),
													globe_alpha,
													page_id,
													page_name,
													profile_pic_of_page,
													isFollowing,
													global_one
															.getInstance().get_post_at(i)
															.getJSONArray(
																	"regions"),
													global_one
															.getInstance().get_post_at(i)
															.getJSONObject("user")
															.optString("id"),
													global_one.getInstance().get_post_at(i).getJSONObject("likes").optString("count"), 
													global_one.getInstance().get_post_at(i).getJSONObject("comments").optString("count"), 
													btn_liked_done,
													isLiked,
													global_one
															.getInstance().get_post_at(i)
															.optString("id"),
													profilePic,
													global_one
															.getInstance().get_post_at(i)
															.getJSONObject("user")
															.optString("firstName")
															+ " "
															+ global_one
																	.getInstance().get_post_at(i)
																	.getJSONObject("user")
																	.optString("lastName"),
													global_one
															.getInstance().get_post_at(i)
															.optString("caption"),
													global_one
															.getInstance().get_post_at(i)
															.optString("mainPic"),
													global_one
															.getInstance().get_post_at(i)
															.optString("regionsCount"),
													global_one
															.getInstance().get_post_at(i)
															.optString("dateTime"));

											global_one.getInstance().rowItems.add(item);
										}
										// The drawer is unlocked only when there are rows, page 0
										// is current and the feed was not empty before. Going from
										// 0 to 12 rows instead plays
										// hand_animation_start_for_add_bubble at 3265.
										if (global_one.getInstance().rowItems.size() > 0
												&& global_one.getInstance().which_page == 0
												&& prev_row_items_count > 0) {

											global_one.getInstance().drawer_layout
													.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
										}
										global_one.getInstance().adapter
												.notifyDataSetChanged();
										// customListViewAdapter.items is a static field;
										// repointing it keeps the adapter reading the list just
										// built rather than the one replaced above.
										customListViewAdapter.items = global_one
												.getInstance().rowItems;
										// Jumps to the first row with a 2 ms smooth scroll.
										global_one.getInstance().listView
												.smoothScrollToPositionFromTop(0, 0, 2);
										if (prev_row_items_count==0 && global_one.getInstance().rowItems.size()>0 && global_one.getInstance().which_page == 0) {
											fragment_main.hand_animation_start_for_add_bubble();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

							} catch (JSONException e) {
								// The outer catch covers a reply without "success"; a failure
								// while building rows is caught inside and only printed, leaving
								// rowItems with the rows built so far.
								e.printStackTrace();
								pd.hide();
								Toast.makeText(getApplicationContext(),
										global_one.getInstance().internetError,
										Toast.LENGTH_SHORT).show();
							}

						}
					};

					// Network or server failure hides the dialog and shows the serverError text.
					Response.ErrorListener errorListener = new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {

							pd.hide();

							Toast.makeText(getApplicationContext(),
									global_one.getInstance().serverError,
									Toast.LENGTH_SHORT).show();

						}
					};

					// count asks for as many posts as are loaded now, so a refresh reloads the
					// same depth: 35 loaded rows send 35. With no rows the string "20" is sent
					// instead of a number.
					JSONObject requestParams = new JSONObject();
					try {
						String ss = global_one.getInstance().session_id;
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "getFeed");

						if (global_one.getInstance().rowItems.size()==0) {
							requestParams.put("count", "20");
						} else {
							requestParams.put("count", global_one.getInstance().rowItems.size());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Same POST target and retry policy as the profile request in onCreate.
					JsonObjectRequest request = new JsonObjectRequest(
							Request.Method.POST,
							global_one.getInstance().mainLink,
							requestParams, listener, errorListener);

					request.setRetryPolicy(new DefaultRetryPolicy(
							(int) TimeUnit.SECONDS.toMillis(60),
							1,
							1.0f));

					AppController.getInstance().addToRequestQueue(request,
							"json_obj_req_add_refresh");
				}
				}
			}
		};
		refresh.setOnClickListener(refresh_listener);
		search = (ImageView) findViewById(R.id.search);

		global_one.getInstance().search = search;
		search_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ll1 = SplashScreen.sharedpreferences
						.getString("latestPushNotification",
								"");
				String ll2 = SplashScreen.sharedpreferences
						.getString("secondLatestPushNotification",
								"");
				String ll3 = SplashScreen.sharedpreferences
						.getString("thirdLatestPushNotification",
								"");
				// Acts only with an empty back stack. It resets the drawer top margin, locks the
				// drawer closed and adds the search screen named "search"; onBackPressed checks
				// entry 0 for that name to reset ids and the drawer margin.
				if (global_one.getInstance().b.total_back_entries() == 0) {
					DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
							.getInstance().drawer_container.getLayoutParams();
					head_params.topMargin = (int) (44 * global_one
							.getInstance().device_density);
					global_one.getInstance().drawer_container
							.setLayoutParams(head_params);
					FragmentManager fragmentManager_new = getSupportFragmentManager();
					android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager_new.beginTransaction();
					// setCustomAnimations takes enter, exit, popEnter and popExit: the new screen
					// slides in from the right, the screen below does not animate, and on pop the
					// screen slides out to the right. Most adapter_func methods use the same four
					// resources.
					fragmentTransaction
					        .setCustomAnimations
					        (
					                R.anim.crouton_in_delayed_right,
									R.anim.do_nothing,				
									R.anim.do_nothing,
					                R.anim.crouton_out_to_right				
					        );
					// Locked while the search screen is stacked; onBackPressed decides the lock
					// again when it pops.
					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
					fragment_search = new fragment_footer_search();
					fragmentTransaction.add(R.id.container, fragment_search, "search");
					fragmentTransaction.addToBackStack("search");
					fragmentTransaction.commit();
				}
			}
		};
		search.setOnClickListener(search_listener);
		from_camera_or_gallery = (ImageView) findViewById(R.id.from_gallery);

		global_one.getInstance().from_gallery = from_camera_or_gallery;
		// Gallery header button; the entry is named "from_gallery", which onBackPressed checks
		// when deciding whether a back press reopens the filter panel instead of popping.
		from_camera_or_gallery_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global_one.getInstance().b.total_back_entries() == 0) {
					FragmentManager fragmentManager_new = getSupportFragmentManager();
					android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager_new
							.beginTransaction();
					fragmentTransaction
					        .setCustomAnimations
					        (
					                R.anim.crouton_in_delayed_right,
									R.anim.do_nothing,					
									R.anim.do_nothing,
					                R.anim.crouton_out_to_right				
					        );
					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
					fragment_from_gallery = new fragment_footer_gallery();
					fragmentTransaction.add(R.id.container,
							fragment_from_gallery, "from_gallery");
					fragmentTransaction.addToBackStack("from_gallery");
					fragmentTransaction.commit();
				}
			}
		};
		from_camera_or_gallery
				.setOnClickListener(from_camera_or_gallery_listener);

		feedback = (ImageView) findViewById(R.id.feedback);

		global_one.getInstance().feedback = feedback;
		// Feedback header button, same pattern; the entry name "feedback" makes onBackPressed lock
		// the drawer when popping back to this screen.
		from_feedback_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global_one.getInstance().b.total_back_entries() == 0) {
					FragmentManager fragmentManager_new = getSupportFragmentManager();
					android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager_new
							.beginTransaction();
					fragmentTransaction
					        .setCustomAnimations
					        (
					        	R.anim.crouton_in_delayed_right,
					                R.anim.do_nothing,				
									R.anim.do_nothing,
					                R.anim.crouton_out_to_right				
					        );
					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

					fragment_from_feedback = new fragment_footer_feedback();
					fragmentTransaction.add(R.id.container,
							fragment_from_feedback, "feedback");
					fragmentTransaction.addToBackStack("feedback");
					fragmentTransaction.commit();
				}
			}
		};
		feedback.setOnClickListener(from_feedback_listener);

	}




	/**
	 * Back handling in priority order: close an open drawer; reopen the gallery filter panel;
	 * dismiss a showing overlay on the feed or profile list; close a visible friends list; return
	 * to page 0; otherwise update profile, page and drawer state for the entry about to go, then
	 * pop it or, with nothing to pop, move the task to the background.
	 */
	@Override
	public void onBackPressed() {

		int size_profile = global_one.getInstance().profilesList.size();
		int size_basic_info_temp = global_one.getInstance().profilesBasicInfoTemp
				.size();
		int size_profiles_opened_stack = global_one.getInstance().profiles_opened_stack
				.size();

		int size_basic_info = global_one.getInstance().profilesBasicInfo
				.size();

		int size_row_items_profile = global_one.getInstance().rowItemsProfileList
				.size();

		ListView listViewProfile = global_one.getInstance().listViewProfile;

		int size_row_items_profile2 = global_one.getInstance().rowItemsProfile
				.size();

		String user_id_for_profile = global_one.getInstance().user_id_for_profile;
		String user_id = global_one.getInstance().user_id;

		int adapter_size = global_one.getInstance().adapterListProfiles.size();

		// An open drawer is only closed and nothing is popped; its suggestion dropdown is
		// dismissed first so it does not linger.
		if (global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.START)
				|| global_one.getInstance().drawer_layout
						.isDrawerOpen(Gravity.LEFT)) {

			if (global_one.getInstance().actv != null) {
				global_one.getInstance().actv.dismissDropDown();
			}

			global_one.getInstance().drawer_layout.closeDrawers();
		}

		else {

			// When the only entry is "from_gallery" and its filter container is hidden, back
			// restores the filter step instead of popping. A later back press with the container
			// visible falls through to the pop.
			if (global_one.getInstance().bigActivity
					.total_back_entries() == 1
					&& getSupportFragmentManager().getBackStackEntryAt(0)
							.getName().equals("from_gallery") == true
					&& global_one.getInstance().filter_container != null
					&& global_one.getInstance().filter_container
							.getVisibility() == View.GONE
					&& global_one.getInstance().the_bossi != null
					&& global_one.getInstance().comments_footer != null
					&& global_one.getInstance().is_public_container != null
					&& global_one.getInstance().original != null) {

				global_one.getInstance().the_bossi
						.setBackgroundColor(Color.parseColor("#000000"));

				global_one.getInstance().comments_footer
						.setVisibility(View.GONE);

				global_one.getInstance().is_public_container
						.setVisibility(View.GONE);

				// Alpha goes to 0 before the container is made visible, so the 250 ms fade starts
				// from transparent.
				global_one.getInstance().filter_container.setAlpha(0);
				global_one.getInstance().filter_container
						.setVisibility(View.VISIBLE);

				global_one.getInstance().filter_container.animate()
						.setDuration(250).alpha(1);

			}

			else {

				// With an empty back stack, a showing overlay on the feed is dismissed before
				// anything else.
				if (global_one.getInstance().listView != null
						&& global_one.getInstance().bigActivity != null
						&& global_one.getInstance().bigActivity
								.total_back_entries() == 0
						&& global_one.getInstance().listView
								.getChildCount() > 0) {

					MyImageView img_for_reference = null;

					int total_child = global_one.getInstance().listView
							.getChildCount();

					// One child uses its image; two or three compare only the first two children's
					// distances from the top, the nearer one winning. Four or more children pick
					// no image and this step is skipped.
					if (total_child == 1) {
						img_for_reference = (MyImageView) global_one
								.getInstance().listView.getChildAt(0)
								.findViewById(R.id.img);
					}

					else if (total_child == 2 || total_child == 3) {
						// total_child = 2 or total_child = 3

						float y_0 = global_one.getInstance().listView
								.getChildAt(0).getY();
						float y_1 = global_one.getInstance().listView
								.getChildAt(1).getY();

						if (y_0 < 0) {
							y_0 *= (-1);
						}

						if (y_1 < 0) {
							y_1 *= (-1);
						}

						if (y_0 < y_1) {
							/**
							 * index of nearest image is = 0
							 */

							img_for_reference = (MyImageView) global_one
									.getInstance().listView.getChildAt(0)
									.findViewById(R.id.img);

						} else {

							// index of nearest image is = 1
							img_for_reference = (MyImageView) global_one
									.getInstance().listView.getChildAt(1)
									.findViewById(R.id.img);

						}

					}

					// Nothing is dismissed when no image was found or the RelativeLayout five
					// parents above it has no overlay.
					if (img_for_reference != null) {

						RelativeLayout parent = (RelativeLayout) img_for_reference
								.getParent().getParent().getParent()
								.getParent().getParent();

						if (parent != null) {

							ImageView local_image = (ImageView) parent
									.findViewById(R.id.upper_black_image_local);

							// Only a VISIBLE overlay triggers the tap; unlike onDrawerSlide, alpha
							// is not checked here.
							if (local_image != null
									&& local_image.getVisibility() == View.VISIBLE) {

								// local image is being shown need to make it go
								// away

								long downTime = SystemClock.uptimeMillis();
								// A synthetic tap: ACTION_DOWN and ACTION_UP with the same down
								// time and an event time 10 ms later, dispatched straight to the
								// row image so its own touch handling runs as if it had been
								// tapped.
								long eventTime = SystemClock.uptimeMillis() + 10;
								long some_time = SystemClock.uptimeMillis()
										+ 200;

								MotionEvent motionEvent = MotionEvent
										.obtain(downTime, eventTime,
												MotionEvent.ACTION_DOWN,
												1234f, 0, 0);
								MotionEvent motionEvent1 = MotionEvent.obtain(
										downTime, eventTime,
										MotionEvent.ACTION_UP, 1234f, 0, 0);

								img_for_reference
										.dispatchTouchEvent(motionEvent);
								img_for_reference
										.dispatchTouchEvent(motionEvent1);

								// Returning here leaves the back stack and the current page
								// untouched.
								return;
							}

						}
					}

				}

				// The same overlay dismissal for the profile list.
				if (global_one.getInstance().listViewProfile != null
						&& global_one.getInstance().bigActivity != null
						&& global_one.getInstance().bigActivity
								.total_back_entries() == 0
						&& global_one.getInstance().listViewProfile
								.getChildCount() > 0) {

					MyImageViewProfile img_for_reference = null;

					int total_child = global_one.getInstance().listViewProfile
							.getChildCount();

					if (total_child == 1) {
						img_for_reference = (MyImageViewProfile) global_one
								.getInstance().listViewProfile.getChildAt(0)
								.findViewById(R.id.img);
					}

					else if (total_child == 2 || total_child == 3) {
						// total_child = 2 or total_child = 3

						float y_0 = global_one.getInstance().listViewProfile
								.getChildAt(0).getY();
						float y_1 = global_one.getInstance().listViewProfile
								.getChildAt(1).getY();

						if (y_0 < 0) {
							y_0 *= (-1);
						}

						if (y_1 < 0) {
							y_1 *= (-1);
						}

						if (y_0 < y_1) {
							/**
							 * index of nearest image is = 0
							 */

							img_for_reference = (MyImageViewProfile) global_one
									.getInstance().listViewProfile.getChildAt(0)
									.findViewById(R.id.img);

						} else {

							// index of nearest image is = 1
							img_for_reference = (MyImageViewProfile) global_one
									.getInstance().listViewProfile.getChildAt(1)
									.findViewById(R.id.img);

						}

					}

					if (img_for_reference != null) {

						RelativeLayout parent = (RelativeLayout) img_for_reference
								.getParent().getParent().getParent()
								.getParent().getParent();

						if (parent != null) {

							ImageView local_image = (ImageView) parent
									.findViewById(R.id.upper_black_image_local);

							if (local_image != null
									&& local_image.getVisibility() == View.VISIBLE) {

								// local image is being shown need to make it go
								// away

								long downTime = SystemClock.uptimeMillis();
								long eventTime = SystemClock.uptimeMillis() + 10;

								MotionEvent motionEvent = MotionEvent.obtain(
										downTime, eventTime,
										MotionEvent.ACTION_DOWN, 1234f, 0, 0);
								MotionEvent motionEvent1 = MotionEvent.obtain(
										downTime, eventTime,
										MotionEvent.ACTION_UP, 1234f, 0, 0);

								img_for_reference
										.dispatchTouchEvent(motionEvent);
								img_for_reference
										.dispatchTouchEvent(motionEvent1);

								return;
							}

						}
					}

				}

				// On page 2 with an empty back stack and exactly one profile list, a visible
				// friends list is closed by clicking back_to_profile, found in the layout two
				// parents above that list.
				if (global_one.getInstance().bigActivity
						.total_back_entries() == 0
						&& global_one.getInstance().view_pager_for_three
								.getCurrentItem() == 2) {

					if (global_one.getInstance().profilesList != null
							&& global_one.getInstance().profilesList.size() == 1) {

						RelativeLayout the_parenti = (RelativeLayout) global_one
								.getInstance().profilesList.get(0).getParent()
								.getParent();

						if (the_parenti != null) {

							if (((ListView) the_parenti
									.findViewById(R.id.list_friends)) != null) {

								if (((ListView) the_parenti
										.findViewById(R.id.list_friends))
										.getVisibility() == View.VISIBLE) {

									Button back_to_profile = (Button) the_parenti
											.findViewById(R.id.back_to_profile);

									// performClick runs the button's own listener as if tapped,
									// then back handling stops.
									back_to_profile.performClick();
									return;

								}

							}

						}

					}

				} else if (global_one.getInstance().profiles_opened_stack
						.size() > 0
						&& getSupportFragmentManager().getBackStackEntryCount() > 0
						&& getSupportFragmentManager()
								.getBackStackEntryAt(
										getSupportFragmentManager()
												.getBackStackEntryCount() - 1)
								.getName() != null
						&& getSupportFragmentManager()
								.getBackStackEntryAt(
										getSupportFragmentManager()
												.getBackStackEntryCount() - 1)
								.getName().equals("profile") == true
						&& global_one.getInstance().profilesList != null
						&& global_one.getInstance().profilesList.size() > 0) {

					// With a "profile" entry on top, the same friends-list check runs on the
					// newest profile list.
					RelativeLayout the_parenti = (RelativeLayout) global_one
							.getInstance().profilesList
							.get(global_one.getInstance().profilesList
									.size() - 1).getParent().getParent();

					if (the_parenti != null) {

						if (((ListView) the_parenti
								.findViewById(R.id.list_friends)) != null) {

							if (((ListView) the_parenti
									.findViewById(R.id.list_friends))
									.getVisibility() == View.VISIBLE) {

								Button back_to_profile = (Button) the_parenti
										.findViewById(R.id.back_to_profile);

								back_to_profile.performClick();
								return;

							}

						}

					}

				}

				// With an empty back stack and any page other than 0, back moves to page 0 instead
				// of leaving. On page 0 the stack is empty too, so the later check moves the task
				// to the background.
				if (global_one.getInstance().bigActivity
						.total_back_entries() == 0
						&& global_one.getInstance().view_pager_for_three
								.getCurrentItem() != 0) {

					// false makes the switch immediate rather than a smooth scroll.
					global_one.getInstance().view_pager_for_three
							.setCurrentItem(0, false);

				} else {

					if (customListViewAdapterProfile.items != null) {
						int size_str = customListViewAdapterProfile.items.size();
					}

					if (size_row_items_profile > 0) {

						int checking_size = global_one.getInstance().rowItemsProfileList
								.get(0).size();

					}

					// Popping the last entry returns to the main pages, so the user's own profile
					// rows are put back into customListViewAdapterProfile.items and that user's
					// adapter is notified; the user's own page rows return likewise when
					// page_id_for_celeb points elsewhere.
					if (getSupportFragmentManager().getBackStackEntryCount() == 1) {

						int index = global_one.getInstance()
								.already_have_profile(
										global_one.getInstance().user_id);

						if (index > -1) {

							int millij = global_one.getInstance().rowItemsProfileList
									.get(index).size();

							customListViewAdapterProfile.items = global_one
									.getInstance().rowItemsProfileList
									.get(index);

							// Only an existing, non-null adapter for the user's id is told to
							// redraw.
							int adap_index = global_one.getInstance()
									.already_have_adapter_for_given_user(
											global_one.getInstance().user_id);

							if (adap_index > -1
									&& global_one.getInstance().adapterListProfiles
											.get(adap_index) != null) {
								global_one.getInstance().adapterListProfiles
										.get(adap_index)
										.notifyDataSetChanged();
							}

						}

						if (!global_one.getInstance().page_id
								.equals(global_one.getInstance().page_id_for_celeb)) {

							index = global_one.getInstance().already_have_celeb(
									global_one.getInstance().page_id);

							if (index > -1) {
								customListViewAdapterCeleb.items = global_one
										.getInstance().rowItemsCelebList
										.get(index);
							}

						}

					}

					/**
					 * remove individual post fragment
					 */

					int total_back_stack = getSupportFragmentManager()
							.getBackStackEntryCount();

					// Leaving the individual post screen while it is the only entry: the flag is
					// cleared, the drawer locked closed and the individual post fields emptied.
					if (global_one.getInstance().in_individual == true
							&& total_back_stack == 1) {

						global_one.getInstance().in_individual = false;
						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

						global_one.getInstance().individual_regions = null;
						global_one.getInstance().individual_regions_for_drawer = null;

						global_one.getInstance().individual_post_data_image_url = "";
						global_one.getInstance().individual_post_desc = "";
						global_one.getInstance().individual_post_id = "";
						global_one.getInstance().individual_post_image_url = "";
						global_one.getInstance().individual_post_region_id = "";
						global_one.getInstance().individual_post_user_name = "";

						// The individual screen's bubble list is emptied with the other individual
						// fields.
						global_one.getInstance().bubblesIndividual.clear();

					}

					// A "profile" or "page" entry on top with ids recorded: the bubble lists are
					// cleared, and its id leaves profiles_opened_stack together with the newest
					// list view and adapter (profile) or celeb list (page) and the newest
					// basic-info entry, keeping those collections aligned with the back stack.
					if (getSupportFragmentManager().getBackStackEntryCount() > 0
							&& global_one.getInstance().profiles_opened_stack
									.size() > 0
							&& ("profile".equals(getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 1)
									.getName()) == true || "page".equals(getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 1)
									.getName()) == true)) {

						// pop back stack and remove user of user id at
						// '(profiles_opened_stack.size() -1)' index

						boolean was_page = false;

						// Each bubble list is cleared when present, so no bubble entries from the
						// screen being left carry over.
						if (global_one.getInstance().bubbles != null) {
							global_one.getInstance().bubbles.clear();
						}

						if (global_one.getInstance().bubblesProfile != null) {
							global_one.getInstance().bubblesProfile.clear();
						}

						if (global_one.getInstance().bubblesIndividual != null) {
							global_one.getInstance().bubblesIndividual.clear();
						}

						if (global_one.getInstance().bubblesCeleb != null) {
							global_one.getInstance().bubblesCeleb.clear();
						}

						// total_back_stack was read before anything changed, so index
						// total_back_stack - 1 is still the entry being removed.
						if (getSupportFragmentManager()
								.getBackStackEntryAt(total_back_stack - 1)
								.getName().equals("page") == true) {
							was_page = true;
						}

						global_one.getInstance().profiles_opened_stack
								.remove(global_one.getInstance().profiles_opened_stack
										.size() - 1);

						if (global_one.getInstance().profilesList.size() > 0
								&& was_page == false) {

							// was profile
							global_one.getInstance().profilesList
									.remove(global_one.getInstance().profilesList
											.size() - 1);
							// adapterListProfiles is trimmed together with profilesList so the two
							// stay index-aligned.
							global_one.getInstance().adapterListProfiles
									.remove(global_one.getInstance().adapterListProfiles
											.size() - 1);

						} else if (global_one.getInstance().celebList.size() > 0
								&& was_page == true) {

							// was page
							global_one.getInstance().celebList
									.remove(global_one.getInstance().celebList
											.size() - 1);

						}

						if (global_one.getInstance().profilesBasicInfoTemp
								.size() > 0
								&& was_page == false) {

							// was profile
							global_one.getInstance().profilesBasicInfoTemp
									.remove(global_one.getInstance().profilesBasicInfoTemp
											.size() - 1);

						} else if (global_one.getInstance().celebBasicInfoTemp
								.size() > 0
								&& was_page == true) {
							// was page
							global_one.getInstance().celebBasicInfoTemp
									.remove(global_one.getInstance().celebBasicInfoTemp
											.size() - 1);

						}

						// The new top of profiles_opened_stack becomes the current profile, and
						// its rows are looked up with already_have_profile.
						if (global_one.getInstance().profiles_opened_stack
								.size() > 0
								&& was_page == false) {
							// profile

							global_one.getInstance().user_id_for_profile = global_one
									.getInstance().profiles_opened_stack
									.get(global_one.getInstance().profiles_opened_stack
											.size() - 1);

							int index = global_one.getInstance()
									.already_have_profile(
											global_one.getInstance().user_id_for_profile);

							if (index > -1) {

								customListViewAdapterProfile.items = global_one
										.getInstance().rowItemsProfileList
										.get(index);
							}

							// The newest remaining profile list's friends list, if visible, keeps
							// the drawer locked closed.
							if (global_one.getInstance().profilesList.size() > 0) {
								RelativeLayout the_parenti = (RelativeLayout) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profilesList
												.size() - 1).getParent()
										.getParent();

								if (the_parenti != null) {

									if (((ListView) the_parenti
											.findViewById(R.id.list_friends))
											.getVisibility() == View.VISIBLE) {

										/**
										 * if friends fragment is visible then
										 * LEFT drawer should not be shown
										 */

										global_one.getInstance().drawer_layout
												.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

									}

								}

							}

						} else if (global_one.getInstance().profiles_opened_stack
								.size() > 0
								&& was_page == true) {
							// page
							global_one.getInstance().page_id_for_celeb = global_one
									.getInstance().profiles_opened_stack
									.get(global_one.getInstance().profiles_opened_stack
											.size() - 1);

							// For a page, page_id_for_celeb becomes the new top id and its rows go
							// back into customListViewAdapterCeleb.items.
							int index = global_one.getInstance()
									.already_have_celeb(
											global_one.getInstance().page_id_for_celeb);

							if (index > -1) {

								customListViewAdapterCeleb.items = global_one
										.getInstance().rowItemsCelebList
										.get(index);
							}

						}

						// popBackStack below only queues the pop, so total_back_entries still
						// counts the entry being removed. A count of 1 means the main pages come
						// back and the ids reset to "0"; a count of 2 with "search" at the bottom
						// means the search screen comes back, with the same reset.
						if (total_back_entries() == 1) {
							global_one.getInstance().user_id_for_profile = "0";
							global_one.getInstance().page_id_for_celeb = "0";
						}

						else if (total_back_entries() == 2
								&& getSupportFragmentManager()
										.getBackStackEntryAt(0).getName() != null
								&& getSupportFragmentManager()
										.getBackStackEntryAt(0).getName()
										.equals("search") == true) {

							// for search
							global_one.getInstance().user_id_for_profile = "0";
							global_one.getInstance().page_id_for_celeb = "0";

						}

						else if (total_back_entries() > 1) {

						}

						// For a profile, the friend id follows the profile now on top.
						if (was_page == false) {
							global_one.getInstance().user_id_for_friend = global_one
									.getInstance().user_id_for_profile;
						}

					}

					// Looks at the entry just under the top, the one that becomes visible. If it
					// is one of these screens the drawer is locked closed; if it is "crop", the
					// original and cropped images and the rotation angle are reset. For a stack
					// [from_gallery, crop, X], popping X resets the crop state.
					if (getSupportFragmentManager().getBackStackEntryCount() > 1
							&& (getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 2)
									.getName().equals("search") == true
									|| getSupportFragmentManager()
											.getBackStackEntryAt(
													total_back_stack - 2)
											.getName().equals("feedback") == true
									|| getSupportFragmentManager()
											.getBackStackEntryAt(
													total_back_stack - 2)
											.getName().equals("crop") == true
									|| getSupportFragmentManager()
											.getBackStackEntryAt(
													total_back_stack - 2)
											.getName().equals("settings") == true
									|| getSupportFragmentManager()
											.getBackStackEntryAt(
													total_back_stack - 2)
											.getName().equals("from_gallery") == true
									|| getSupportFragmentManager()
											.getBackStackEntryAt(
													total_back_stack - 2)
											.getName().equals("make_ur_dp") == true || getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 2)
									.getName().equals("add_region") == true)) {

						global_one.getInstance().drawer_layout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

						if (getSupportFragmentManager()
								.getBackStackEntryAt(total_back_stack - 2)
								.getName().equals("crop") == true) {

							global_one.getInstance().original = null;
							global_one.getInstance().cropped = null;
							global_one.getInstance().image_rotation_angle = 0.0f;
						}

					}

					else if (getSupportFragmentManager()
							.getBackStackEntryCount() > 1
							&& getSupportFragmentManager()
									.getBackStackEntryAt(
											total_back_stack - 1).getName() != null
							&& getSupportFragmentManager()
									.getBackStackEntryAt(
											total_back_stack - 2).getName() != null
							&& (getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 1)
									.getName().equals("make_ur_dp") == true || getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 1)
									.getName().equals("add_region") == true)
							&& getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 2)
									.getName().equals("profile") == true) {

						// Leaving make_ur_dp or add_region onto a profile unlocks the drawer only
						// when that profile's row list exists and is non-empty, e.g. index 1 with
						// rowItemsProfileList.size() 2 and three rows in it.
						int index = global_one.getInstance()
								.already_have_profile(
										global_one.getInstance().user_id_for_profile);

						if (index > -1
								&& global_one.getInstance().rowItemsProfileList
										.size() > index
								&& global_one.getInstance().rowItemsProfileList
										.get(index).size() > 0) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
						} else {
							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
						}

					}

					else {

						// Leaving most_hyped_individual: the drawer is locked, then unlocked
						// depending on what appears. With only this entry, page 1 stays locked,
						// page 0 unlocks when the feed has rows and page 2 when rowItemsProfile
						// has rows; with more entries it unlocks when a profile is open and the
						// last row list is non-empty.
						if (getSupportFragmentManager()
								.getBackStackEntryCount() >= 1
								&& getSupportFragmentManager()
										.getBackStackEntryAt(0).getName() != null
								&& getSupportFragmentManager()
										.getBackStackEntryAt(
												getSupportFragmentManager()
														.getBackStackEntryCount() - 1)
										.getName().equals(
												"most_hyped_individual") == true) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

							if (getSupportFragmentManager()
									.getBackStackEntryCount() == 1) {

								if (global_one.getInstance().which_page == 1) {
									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
								} 
								else if (global_one.getInstance().which_page == 0
										&& global_one.getInstance().rowItems
												.size() > 0) {

									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

								} else if (global_one.getInstance().which_page == 2
										&& global_one.getInstance().rowItemsProfile
												.size() > 0) {

									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

								}

							}

							else {

								if (global_one.getInstance().profiles_opened_stack
										.size() > 0
										&& global_one.getInstance().rowItemsProfileList
												.get(global_one.getInstance().rowItemsProfileList
														.size() - 1).size() > 0) {

									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

								}

							}

						}
						// most hyped for notification
						else if (getSupportFragmentManager()
								.getBackStackEntryCount() >= 1
								&& getSupportFragmentManager()
										.getBackStackEntryAt(0).getName() != null
								&& getSupportFragmentManager()
										.getBackStackEntryAt(
												getSupportFragmentManager()
														.getBackStackEntryCount() - 1)
										.getName()
										.equals("most_hyped_for_notification") == true) {

							// The same rule for most_hyped_for_notification, which also covers the
							// screen from adapter_func19 because it shares that entry name.
							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

							if (getSupportFragmentManager()
									.getBackStackEntryCount() == 1) {

								if (global_one.getInstance().which_page == 1) {
									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
								} 
								else if (global_one.getInstance().which_page == 0
										&& global_one.getInstance().rowItems
												.size() > 0) {

									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

								} else if (global_one.getInstance().which_page == 2
										&& global_one.getInstance().rowItemsProfile
												.size() > 0) {

									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

								}

							}

							else {

								if (global_one.getInstance().profiles_opened_stack
										.size() > 0
										&& global_one.getInstance().rowItemsProfileList
												.get(global_one.getInstance().rowItemsProfileList
														.size() - 1).size() > 0) {

									global_one.getInstance().drawer_layout
											.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

								}

							}

						}

					}

					// With nothing to pop, moveTaskToBack(true) sends the task to the background
					// instead of finishing the activity, so this activity and its state stay as
					// they are.
					if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

						moveTaskToBack(true);
					} else {

						int status = getSupportFragmentManager()
								.getBackStackEntryCount();

						// When the bottom entry is "search", the drawer's top margin is set back
						// to 44 dp.
						if (getSupportFragmentManager()
								.getBackStackEntryAt(0).getName() != null
								&& getSupportFragmentManager()
										.getBackStackEntryAt(0).getName()
										.equals("search") == true) {

							/**
							 * only change margin of the drawer from top
							 */

							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();

							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);

							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

						}

						// Returning towards the main pages with feed rows and not on page 1
						// unlocks the drawer; on page 1 with one entry it is locked closed.
						if (global_one.getInstance().rowItems.size() > 0
								&& total_back_stack <= 1
								&& global_one.getInstance().which_page != 1) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
						}

						else if (global_one.getInstance().which_page == 1
								&& getSupportFragmentManager()
										.getBackStackEntryCount() == 1) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
						}

						// An empty transaction is committed, then popBackStack queues the pop; it
						// runs after this method returns, which is why the checks above still see
						// the old entry.
						getSupportFragmentManager().beginTransaction()
								.commit();
						getSupportFragmentManager().popBackStack();

					}

				}

			}

		}

	}







	/**
	 *	Getting path of the image.
	 * @param uri the content uri
	 * @param activity the activity used for the query
	 * @return the data column of the uri
	 */
	public String getPath(Uri uri, Activity activity) 
	{
	    // Reads the file path column for uri through managedQuery, which ties the cursor to the
	    // activity's lifecycle. getColumnIndexOrThrow throws when the column is absent, and the
	    // uri must resolve to at least one row because the moveToFirst result is not checked.
	    String[] projection = { MediaStore.MediaColumns.DATA };
	    Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	} 





	/**
	 * 	Getting the filename of the image.
	 */
	public String	 getFilename() 
	{
		// Builds a new image path under the external storage root in MyFolder/Images, creating the
		// folders when missing, with the current time in milliseconds as the name and ".jpg"
		// appended. Two calls in the same millisecond return the same path.
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
		if (!mediaStorageDir.exists()) 
		{
			mediaStorageDir.mkdirs();
		}

		String uriSting = (mediaStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
		return uriSting;
	}





	/**
	 *  Opening Individual fragment.
	 */
	public void adapter_func4() 
	{
		// Adds the individual post screen named "individual"; onBackPressed clears the individual
		// fields when this is the only entry and in_individual is set.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_indi						 = new fragment_individual();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_indi,"individual");
		fragmentTransaction2.addToBackStack("individual");
		fragmentTransaction2.commit();
	}




	/**
	 *  Opening add regions after_post_photo.
	 */
	public void adapter_func17() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_add_region_after_post_photo1						 = new fragment_add_region_after_post_photo();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		// Named "add_region_after_post_photo", which none of the name checks in onBackPressed
		// match.
		fragmentTransaction2.add(R.id.container, fragment_add_region_after_post_photo1,"add_region_after_post_photo");
		fragmentTransaction2.addToBackStack("add_region_after_post_photo");
		fragmentTransaction2.commit();
	}




	/**
	 * Opening likes fragment.
	 */
	public void adapter_func6() 
	{
		// Added with a null back stack name and no tag, so getName() returns null for this entry
		// and no name check in onBackPressed matches it.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_likes						 = new fragment_likes();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_likes);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}




	/**
	 *	Opening friend request fragment.
	 */
	public void adapter_func5() 
	{
		// Same pattern as adapter_func6 for the friend request screen: unnamed entry, no tag.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_fri						 = new fragment_friend_request();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_fri);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}





	/**
	 *  Opening comments fragment.
	 */
	public void adapter_func() 
	{

		// Comments screen, unnamed entry, same animations as the other screens.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_comment						 = new fragment_comments();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_comment);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}



	/**
	 *  Closing the navigation drawer and locking it.
	 */
	public void close() 
	{
		// Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so after closing the drawer cannot
		// be swiped open until something unlocks it.
		global_one.getInstance().drawer_layout.closeDrawers();
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
	}




	/**
	 *  Removing the topmost fragment.
	 */
	public void removeFragment()
	{
		// popBackStackImmediate pops synchronously, but none of onBackPressed's bookkeeping runs,
		// so profiles_opened_stack and the drawer lock are left as they were.
		FragmentManager fm=getSupportFragmentManager();
		fm.beginTransaction().commit();
		fm.popBackStackImmediate();
	}

	
	
	/**
	 *  Opening fragment to crop the image.
	 */
	public void adapter_func12() 
	{
		// The crop screen is added without custom animations; the "crop" name makes onBackPressed
		// reset the crop images when returning to this screen.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		frag_crop_image	=new fragment_crop_image();
		fragmentTransaction2.add(R.id.container, frag_crop_image,"crop");
		fragmentTransaction2.addToBackStack("crop");
		fragmentTransaction2.commit();
	}



	/**
	 * Adapter function for celebrity.
	 */
	public void adapter_func11() 
	{
		// Pushes page_id_for_celeb before adding the "page" entry; onBackPressed pops one id when
		// it removes a "page" entry. No custom animations are set.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		global_one.getInstance().profiles_opened_stack.add(global_one.getInstance().page_id_for_celeb);

		fragment_page						 = new fragment_celebrity();
		fragmentTransaction2.add(R.id.container, fragment_page,"page");
		fragmentTransaction2.addToBackStack("page");
		fragmentTransaction2.commit();
	}




	/**
	 *  Adapter function for profile fragment.
	 */
	public void adapter_func1() 
	{
		// Pushes user_id_for_profile before adding the "profile" entry, which onDrawerSlide and
		// onBackPressed look for by name.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().profiles_opened_stack.add(global_one.getInstance().user_id_for_profile);
		fragment_pro						 = new fragment_profile();
		fragmentTransaction2.add(R.id.container, fragment_pro,"profile");
		fragmentTransaction2.addToBackStack("profile");
		fragmentTransaction2.commit();
	}



	/**
	 *  Unlocking and opening the navigation drawer.
	 */
	public void open() 
	{
		// Lock mode 0 is LOCK_MODE_UNLOCKED; the drawer is then opened on the container view held
		// by the singleton.
		global_one.getInstance().drawer_layout.setDrawerLockMode(0);
		global_one.getInstance().drawer_layout.openDrawer(global_one.getInstance().drawer_container);
	}


	public void update_frag_pro() 
	{



	}


	/**
	 *  Count of backstack entry.
	 * @return the size of backstack.
	 */
	public int total_back_entries() 
	{

		// Counts committed entries; a pop queued with popBackStack is still included until it
		// runs.
		return getSupportFragmentManager().getBackStackEntryCount();
	}









	/**
	 *  Adapter function for add tag people.
	 */
	public void adapter_func8() 
	{
		// Unlike the other screens this one goes into pager_drawer_container, inside the drawer,
		// under the entry name "add_tag_people".
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragment_add_tag_people						 = new fragment_add_tag_people();
		fragmentTransaction2.add(R.id.pager_drawer_container, fragment_add_tag_people);
		fragmentTransaction2.addToBackStack("add_tag_people");
		fragmentTransaction2.commit();
	}


	/**
	 *  Opening gallery fragment with the drawer locked.
	 */
	public void adapter_func10() 
	{

		// Same gallery screen as the header button, but without the empty back stack check or the
		// drawer margin reset.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);

		fragment_from_gallery =new fragment_footer_gallery();
		fragmentTransaction2.add(R.id.container, fragment_from_gallery,"from_gallery");
		fragmentTransaction2.addToBackStack("from_gallery");
		fragmentTransaction2.commit();
	}


	/**
	 *  Performing click on search.
	 */
	public void adapter_func9() 
	{
		// Reattaches search_listener and clicks the search button programmatically, so the
		// listener's empty back stack check still applies.
		if(search!=null && search_listener!= null)
		{
		search.setOnClickListener(search_listener);
		search.performClick();
		}
		
	}



	/**
	 *  Editing profile.
	 */
	public void adapter_func7() 
	{
		// The "settings" name makes onBackPressed lock the drawer closed when popping back to this
		// screen.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_edit_pro	=new fragment_edit_profile();
		fragmentTransaction2.add(R.id.container,fragment_edit_pro,"settings");
		fragmentTransaction2.addToBackStack("settings");
		fragmentTransaction2.commit();
	}



	/**
	 *  Opening friend requests.
	 */
	public void adapter_func16() 
	{
		// Friend requests under the name "friend_requests", with the drawer locked closed.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_friend_requests	=new fragment_friend_requests();
		fragmentTransaction2.add(R.id.container,fragment_friend_requests,"friend_requests");
		fragmentTransaction2.addToBackStack("friend_requests");
		fragmentTransaction2.commit();
	}


	/**
	 * Most hyped notification contained in a fragment. 
	 */
	public void adapter_func15() 
	{
		// Named "most_hyped_for_notification", which onBackPressed uses to set the drawer lock
		// when leaving.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_most_hyped_for_notification	=new fragment_most_hyped_for_notification();
		fragmentTransaction2.add(R.id.container,fragment_most_hyped_for_notification,"most_hyped_for_notification");
		fragmentTransaction2.addToBackStack("most_hyped_for_notification");
		fragmentTransaction2.commit();
	}



	/**
	 *  Opening comments on competition fragment.
	 */
	public void adapter_func19() 
	{
		// Shares the entry name "most_hyped_for_notification" with adapter_func15, so back
		// handling treats the two screens alike.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_commentsOnCompetitionWithIt	fragment_comments_and_competition =new fragment_commentsOnCompetitionWithIt();
		fragmentTransaction2.add(R.id.container,fragment_comments_and_competition,"most_hyped_for_notification");
		fragmentTransaction2.addToBackStack("most_hyped_for_notification");
		fragmentTransaction2.commit();
	}


	/**
	 *  Opening most hyped individual fragment.
	 */
	public void adapter_func13() 
	{
		// Named "most_hyped_individual"; onBackPressed reads that name to set the lock.
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_most_hyped_individual	=new fragment_most_hyped_individual();
		fragmentTransaction2.add(R.id.container,fragment_most_hyped_individual,"most_hyped_individual");
		fragmentTransaction2.addToBackStack("most_hyped_individual");
		fragmentTransaction2.commit();
	}



    /**
     * Three chained requests: getNotificationsCount sets the badge; when called_by_feed_page is
     * false and the count is not "0", resetNotificationsCount sends the new ids; if that succeeds,
     * getNotifications reloads rowItems1 and notifies adapterForNotifications. From the feed page
     * only the first step runs.
     */
    public void updateNotifications(final boolean called_by_feed_page) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                response.toString();
                try {
                    String success = response.getString("success");
                    if (success.equals("yes")) {
                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                        // count must be a decimal string, since Integer.parseInt turns it into
                        // notifications_count; "3" gives 3.
                        String number = response.getJSONObject("data").optString("count");
                        global_one.getInstance().notifications_count = Integer.parseInt(number);
                        // The id list is replaced rather than merged, so it holds only this
                        // reply's ids, kept as strings.
                        global_one.getInstance().new_notifications_ids = new ArrayList<>();
                        int len = response.getJSONObject("data").getJSONArray("ids").length();
                        for (int i = 0; i < len; i++) {
                            global_one.getInstance().new_notifications_ids.add(response.getJSONObject("data").getJSONArray("ids").optString(i));
                        }

                        // Same badge rule as in onCreate. With "0", "No update..." appears only
                        // when the notifications page asked, not the feed page.
                        if (number.equals("0") && global_one.getInstance().alerts_ka_number != null) {

                            global_one.getInstance().alerts_ka_number.setAlpha(0f);
                            if (called_by_feed_page == false) {
                                Toast.makeText(getApplicationContext(), "No update...", Toast.LENGTH_SHORT).show();
                            }
                        } else if (global_one.getInstance().alerts_ka_number != null) {

                            global_one.getInstance().alerts_ka_number.setAlpha(1f);
                            if (number.equals("1")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num1);
                            } else if (number.equals("2")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num2);
                            } else if (number.equals("3")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num3);
                            } else if (number.equals("4")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num4);
                            } else if (number.equals("5")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
                            } else if (number.equals("6")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num6);
                            } else if (number.equals("7")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num7);
                            } else if (number.equals("8")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num8);
                            } else if (number.equals("9")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num9);
                            } else if (number.equals("10")) {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10);
                            } else {
                                global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num10plus);
                            }

                            // Only the notifications page resets the count on the server.
                            if (called_by_feed_page == false) {
                                //reset notifications count
                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        // A successful reset zeroes the count, clears the ids and
                                        // hides the badge, then requests the list.
                                        try {
                                            String success = response.getString("success");
                                            if (success.equals("yes")) {

                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                global_one.getInstance().notifications_count = 0;
                                                global_one.getInstance().new_notifications_ids.clear();
                                                global_one.getInstance().alerts_ka_number.setAlpha(0f);


                                                //get notifications
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        // Rebuilds rowItems1 from "data": each entry becomes
                                                        // one notifications row whose text is built from its
                                                        // type; the raw array is also kept in
                                                        // all_notifications.
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                global_one.getInstance().all_notifications = response.getJSONArray("data");
                                                                int len = response.getJSONArray("data").length();

                                                                JSONObject wallet = new JSONObject();
                                                                JSONObject activeBroadcast = new JSONObject();
                                                                JSONObject myBroadcast = new JSONObject();

                                                                // Cleared before the loop so each reply replaces the
                                                                // list rather than extending it.
                                                                global_one.getInstance().rowItems1.clear();
                                                                for (int i = 0; i < len; i++) {
                                                                    String active_participants = "";
                                                                    String type, desc = "";

                                                                    response.optJSONArray("data").optJSONObject(i).optString("dateTime");
                                                                    // type, status, photoId and regionId read as "" when
                                                                    // missing; an empty type matches no branch below and
                                                                    // the entry is skipped.
                                                                    type = response.optJSONArray("data").optJSONObject(i).optString("type");
                                                                    String status = response.optJSONArray("data").optJSONObject(i).optString("status");
                                                                    String photoId = response.optJSONArray("data").optJSONObject(i).optString("photoId");
                                                                    String region_id = response.optJSONArray("data").optJSONObject(i).optString("regionId");

                                                                    JSONObject user = response.optJSONArray("data").optJSONObject(i).optJSONObject("user");

                                                                    // Only "0" gives false; any other value, including a
                                                                    // missing key read as "", gives true.
                                                                    // isNotificationSeen below uses the same rule.
                                                                    boolean isNotificationChecked;
                                                                    if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationCheck").equals("0")) {
                                                                        isNotificationChecked = false;
                                                                    } else {
                                                                        isNotificationChecked = true;
                                                                    }

                                                                    boolean isNotificationSeen;
                                                                    if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationSeen").equals("0")) {
                                                                        isNotificationSeen = false;
                                                                    } else {
                                                                        isNotificationSeen = true;
                                                                    }

                                                                    // page and postOwner stay null when the entry lacks
                                                                    // those objects; the text branches test them for
                                                                    // null.
                                                                    JSONObject page = null;
                                                                    JSONObject postOwner = null;

                                                                    if (response.optJSONArray("data").optJSONObject(i).optJSONObject("page") != null) {
                                                                        page = response.optJSONArray("data").optJSONObject(i).optJSONObject("page");
                                                                    }

                                                                    if (response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner") != null) {
                                                                        postOwner = response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner");
                                                                    }

                                                                    if (type.equals("5")) {
                                                                        //commented on area of interest
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") == 2) {
                                                                            // active_participants includes the actor, so 2 gives
                                                                            // "and 1 other " and 5 gives "and 4 others ".
                                                                            // optString returns "" rather than null for a
                                                                            // missing key, so the null test always passes;
                                                                            // optInt then reads a missing or non-numeric
                                                                            // value as 0.
                                                                            active_participants = "and 1 other ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 2) {
                                                                            active_participants = "and " + String.valueOf(response.optJSONArray("data").optJSONObject(i).optInt("active_participants") - 1) + " others ";
                                                                        }

                                                                        // For "self" entries the text depends on whose photo
                                                                        // it is: no postOwner or postOwner being the actor,
                                                                        // postOwner being the signed-in user, another
                                                                        // postOwner, or a page.
                                                                        if (status.equals("self")) {
                                                                            //self content
                                                                            if (page == null) {
                                                                                //self user
                                                                                if (postOwner == null || (postOwner != null && user != null && postOwner.optString(("id")).equals(user.opt("id")))) {
                                                                                    //self post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "'.";
                                                                                } else if (postOwner != null && postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    //your post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "' on your photo.";
                                                                                } else {
                                                                                    if (postOwner != null) {
                                                                                        //other user post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> photo.";
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //page
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>commented on your area of interest.";
                                                                            }
                                                                        } else {
                                                                            //others substream
                                                                            if (postOwner != null) {
                                                                                // When the post owner is also the target user, the
                                                                                // text depends on whether there is a page, whether
                                                                                // the user follows it and whether the owner is the
                                                                                // user; otherwise it names both the target user and
                                                                                // the post owner.
                                                                                if (postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                    //post owner and target
                                                                                    if (page == null) {
                                                                                        //individual users private
                                                                                        if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on </b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                        } else {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on your photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                        }
                                                                                    } else {
                                                                                        //pages
                                                                                        if (page.optBoolean("isFollowing")) {
                                                                                            //user follows page
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                                                        } else if (!page.optBoolean("isFollowing")) {
                                                                                            //does not follow
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on your photo's area of interest.<b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    //postOwner != target user
                                                                                    if (!postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                        if (page == null) {
                                                                                            //user post
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                            }
                                                                                        } else {
                                                                                            //read page
                                                                                            if (page.optBoolean("isFollowing")) {
                                                                                                //user follows page
                                                                                                desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else if (!page.optBoolean("isFollowing")) {
                                                                                                //does not follow
                                                                                                if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s<b> public photo.";
                                                                                                } else {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //no post owner
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";

                                                                            }
                                                                        }
                                                                    } else if (type.equals("2")) {//hyped an area of interest
                                                                        // Type 2 uses the same participant wording and
                                                                        // branch structure as type 5, with "hyped" in place
                                                                        // of "commented on".
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") == 2) {
                                                                            active_participants = "and 1 other ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 2) {
                                                                            active_participants = "and " + String.valueOf(response.optJSONArray("data").optJSONObject(i).optInt("active_participants") - 1) + " others ";
                                                                        }

                                                                        if (status.equals("self")) {
                                                                            //self content
                                                                            if (page == null) {
                                                                                //self user
                                                                                if (postOwner == null || (postOwner != null && user != null && postOwner.optString(("id")).equals(user.opt("id")))) {
                                                                                    //self post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                } else if (postOwner != null && postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    //your post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                } else {
                                                                                    if (postOwner != null) {
                                                                                        //other user post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> photo.";
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //page
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                            }
                                                                        } else {
                                                                            //others substream
                                                                            if (postOwner != null) {
                                                                                if (postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                    //post owner and target
                                                                                    if (page == null) {
                                                                                        //individual users private
                                                                                        if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest.";
                                                                                        } else {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped your photo area of interest.";
                                                                                        }
                                                                                    } else {
                                                                                        //pages
                                                                                        if (page.optBoolean("isFollowing")) {
                                                                                            //user follows page
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                                                        } else if (!page.optBoolean("isFollowing")) {
                                                                                            //does not follow
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped your photo area of interest.";
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    //postOwner != target user
                                                                                    if (!postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                        if (page == null) {
                                                                                            //user post
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                            }
                                                                                        } else {
                                                                                            //read page
                                                                                            if (page.optBoolean("isFollowing")) {
                                                                                                //user follows page
                                                                                                desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else if (!page.optBoolean("isFollowing")) {
                                                                                                //does not follow
                                                                                                if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                                                                } else {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //no post owner
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest.";
                                                                            }
                                                                        }
                                                                    } else if (type.equals("7")) {
                                                                        //areas of interest created on your photo
                                                                        active_participants = "created an area of interest ";
                                                                        // Read before the null test; a missing or
                                                                        // non-numeric value reads as 0. The count includes
                                                                        // the actor: 1 keeps the plain text, 2 gives "and 1
                                                                        // other created areas of interest ", and 4 gives
                                                                        // "and 3 others created regions ".
                                                                        int int_participants = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 == 1) {
                                                                            active_participants = "and 1 other created areas of interest ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 > 1) {
                                                                            active_participants = "and " + String.valueOf(int_participants - 1) + " others created regions ";
                                                                        }

                                                                        // The actor's bold name, then the participant text,
                                                                        // then "on your photo.".
                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + active_participants + "</b>on your photo.";
                                                                    } else if (type.equals("8")) {
                                                                        //friend request received: abc wants to be your friend
                                                                        active_participants = "wants to be your friend.";
                                                                        // Same participant rule as type 7: 3 gives "<b>and 2
                                                                        // others</b> want to be your friend. ", placed after
                                                                        // the actor's bold name.
                                                                        int int_participants = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 == 1) {
                                                                            active_participants = "<b>and 1 other</b> want to be your friend. ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 > 1) {
                                                                            active_participants = "<b>and " + String.valueOf(int_participants - 1) + " others</b> want to be your friend. ";
                                                                        }

                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + active_participants;
                                                                    } else if (type.equals("9")) {
                                                                        //friend request accepted: abc accepted your friend request
                                                                        active_participants = "accepted your friend request";
                                                                        // Type 9 follows the type 8 rule for accepted
                                                                        // requests.
                                                                        int int_participants = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 == 1) {
                                                                            active_participants = "<b>and 1 other</b> accepted your friend request ";
                                                                        } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && int_participants - 1 > 1) {
                                                                            active_participants = "<b>and " + String.valueOf(int_participants - 1) + " others</b> accepted your friend request ";
                                                                        }

                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + active_participants;
                                                                    } else if (type.equals("11")) {
                                                                        //tagged you in region
                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>";

                                                                        // For "self" entries without a page, the text
                                                                        // depends on a non-empty postOwner id: the user's
                                                                        // own photo, the actor's own photo, or another
                                                                        // person's named photo; an empty or missing id gives
                                                                        // the plain text.
                                                                        if (status.equals("self")) {
                                                                            //self post or event
                                                                            if (page == null) {
                                                                                //self user
                                                                                if (postOwner != null && postOwner.optString(("id")) != null && postOwner.optString(("id")).length() > 0 && postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    //your post
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                } else if (postOwner != null && postOwner.optString(("id")) != null && postOwner.optString(("id")).length() > 0 && !postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                    if (postOwner.optString(("id")).equals(user.optString(("id")))) {
                                                                                        //self post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                    } else {//other user post
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName") + "'s</b> photo.";
                                                                                    }
                                                                                } else {
                                                                                    //no post owner id
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                }
                                                                            } else {
                                                                                //page
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your page photo.";
                                                                            }
                                                                        } else {
                                                                            //others post or event
                                                                            String targetUserFirstName = "";
                                                                            // "First Last's " when the entry has a non-empty
                                                                            // targetUserId, otherwise "", so the texts below
                                                                            // then carry no name.
                                                                            if (response.optJSONArray("data").optJSONObject(i).optString("targetUserId") != null && response.optJSONArray("data").optJSONObject(i).optString("targetUserId").length() > 0) {
                                                                                targetUserFirstName = response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s ";
                                                                            }
                                                                            if (postOwner != null) {
                                                                                if (postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                    if (page == null) {
                                                                                        //post owner and target
                                                                                        //individual users private
                                                                                        if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + targetUserFirstName + "</b>photo.";
                                                                                        } else {
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                        }
                                                                                    } else {
                                                                                        //pages
                                                                                        if (page.optBoolean("isFollowing")) {
                                                                                            //user follows page
                                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + page.optString("name") + "'s</b> photo.";
                                                                                        } else if (!page.optBoolean("isFollowing")) {
                                                                                            //does not follow
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on " + targetUserFirstName + "public photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    //postOwner != target user
                                                                                    if (!postOwner.optString(("id")).equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                        if (page == null) {
                                                                                            //user post
                                                                                            if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else {
                                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                            }
                                                                                        } else {
                                                                                            //read page
                                                                                            if (page.optBoolean("isFollowing")) {
                                                                                                //user follows page
                                                                                                desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                            } else if (!page.optBoolean("isFollowing")) {
                                                                                                //does not follow
                                                                                                if (!postOwner.optString(("id")).equals(global_one.getInstance().user_id)) {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "<b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                                                                } else {
                                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + targetUserFirstName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                //no post owner
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + targetUserFirstName + "</b>photo.";
                                                                            }
                                                                        }
                                                                    } else if (type.equals("12")) {
                                                                        //mentioned in comment
                                                                        //abc mentioned you in a comment on area of interest titled xyz : commentMessage
                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> mentioned you in a comment on region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> :" + "\"" + response.optJSONArray("data").optJSONObject(i).optString("commentMessage") + "\"";
                                                                    } else if (type.equals("16")) {
                                                                        //competition started notifications
                                                                        active_participants = "A competition was ";
                                                                        // A count above 1 replaces the singular text with
                                                                        // the count as sent: 3 gives "3 competitions were
                                                                        // started on your photo.".
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                                                            active_participants = response.optJSONArray("data").optJSONObject(i).optString("active_participants") + " competitions were ";
                                                                        }
                                                                        // For competition types the row's region id is
                                                                        // replaced by competitionId.
                                                                        region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                        desc = active_participants + "started on your photo.";
                                                                    } else if (type.equals("17")) {
                                                                        //competition updates
                                                                        active_participants = "an update ";
                                                                        // "updates " above 1 participant, otherwise "an
                                                                        // update "; the text then names the competition's
                                                                        // question.
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                                                            active_participants = "updates ";
                                                                        }
                                                                        region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                        desc = "You have <b>" + active_participants + "</b> on competition <b>" + response.optJSONArray("data").optJSONObject(i).optString("question") + "</b>.";
                                                                    } else if (type.equals("18") || type.equals("19") || type.equals("20") || type.equals("21")) {
                                                                        // As in fragment_notifications: the server's text; 18 to 20 carry the competition id.
                                                                        if (!type.equals("21"))
                                                                            region_id = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                        desc = response.optJSONArray("data").optJSONObject(i).optString("notMessage");
                                                                    } else {
                                                                        // Unhandled types add nothing to rowItems1.
                                                                        continue;
                                                                    }

                                                                    notifications item;
                                                                    // Competition types 16 to 21 take picture, id and
                                                                    // name from postOwner and the photo address from
                                                                    // photoUrl; the others take them from user with an
                                                                    // empty photo address. A missing user object throws
                                                                    // here, ending the loop before the adapter is
                                                                    // notified.
                                                                    if (type.equals("16") || type.equals("17") || type.equals("18") || type.equals("19") || type.equals("20") || type.equals("21")) {
                                                                        item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationChecked, response.optJSONArray("data").optJSONObject(i).optString("photoUrl"), response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("displayPicture"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("id"), response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName"), desc, type, photoId, region_id, response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
                                                                    } else {
                                                                        item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationChecked, "", response.getJSONArray("data").getJSONObject(i).optString("id"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("id"), response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).getJSONObject("user").optString("lastName"), desc, type, photoId, region_id, response.getJSONArray("data").getJSONObject(i).optString("dateTime"));
                                                                    }

                                                                    // Rows are appended in reply order.
                                                                    global_one.getInstance().rowItems1.add(item);
                                                                }
                                                                // notify data set changed in your adapter
                                                                global_one.getInstance().adapterForNotifications.notifyDataSetChanged();
                                                            } else {
                                                                // A list reply other than "yes" shows
                                                                // somethingBadHappenedError and leaves rowItems1 as
                                                                // cleared above.
                                                                Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(getApplicationContext(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };


                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        Toast.makeText(getApplicationContext(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                // The list request sends notifications_count as
                                                // count.
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "getNotifications");
                                                    requestParams.put("count", global_one.getInstance().notifications_count);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
                                                AppController.getInstance().addToRequestQueue(jsonRequest, "json_obj_req_notifications_count");

                                            } else {
                                                // A reset reply other than "yes" shows the badge
                                                // again.
                                                global_one.getInstance().alerts_ka_number.setAlpha(1f);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(), "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };


                                // A failed reset shows the badge again; the count and ids are
                                // kept.
                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        global_one.getInstance().alerts_ka_number.setAlpha(1f);
                                    }
                                };

                                // The ids sent are the ones received in the count reply.
                                JSONObject requestParams = new JSONObject();
                                JSONArray ids = new JSONArray();
                                try {
                                    for (int i = 0; i < global_one.getInstance().new_notifications_ids.size(); i++) {
                                        ids.put(global_one.getInstance().new_notifications_ids.get(i));
                                    }
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "resetNotificationsCount");
                                    requestParams.put("ids", ids);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
                                AppController.getInstance().addToRequestQueue(jsonRequest, "json_obj_req_notifications_count");

                                // The badge fades out over 100 ms as soon as the reset is queued,
                                // before any reply; the listeners above restore it on failure.
                                global_one.getInstance().alerts_ka_number.animate().setDuration(100).alpha(0f);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A count reply missing "success", "data" or "ids" shows internetError.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                }
                Log.d("request data", "aq" + response.toString());
            }
        };
        // A failed count request shows serverError and leaves the badge unchanged.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                Toast.makeText(getApplicationContext(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
            }
        };

        // The count request sends only the session id and the action name.
        JSONObject requestParams = new JSONObject();
        try {
            String session_id = global_one.getInstance().session_id;
            requestParams.put("sessionId", global_one.getInstance().session_id);
            requestParams.put("targetAction", "getNotificationsCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonRequest, "json_obj_req_add_refresh");
    }






    /**
     * Edit mode entry named "add_region"; onBackPressed locks the drawer when returning to it and,
     * when leaving it onto a profile, decides the lock from that profile's rows.
     */
    public void adapter_func3() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_edit = new fragment_edit_mode();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_edit, "add_region");
        fragmentTransaction.addToBackStack("add_region");
        fragmentTransaction.commit();
    }

    /**
     * Comments screen added without animations or entry name.
     */
    public void adapter_func2() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment_comments fragment = new fragment_comments();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * make_ur_dp, same pattern; leaving it onto a profile can unlock the drawer.
     */
    public void adapter_func14() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_make_ur_dp = new fragment_make_ur_dp();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_make_ur_dp, "make_ur_dp");
        fragmentTransaction.addToBackStack("make_ur_dp");
        fragmentTransaction.commit();
    }

    /**
     * Named "tell_about_competition_to_friends"; none of the names checked in onBackPressed match
     * it.
     */
    public void adapter_func20() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_tell_about_competition_to_friends1 = new fragment_tell_about_competition_to_friends();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_tell_about_competition_to_friends1, "tell_about_competition_to_friends");
        fragmentTransaction.addToBackStack("tell_about_competition_to_friends");
        fragmentTransaction.commit();
    }

    /**
     * "tell_about_photo_to_friends", likewise matched by no name check in onBackPressed.
     */
    public void adapter_func21() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_tell_about_photo_to_friends1 = new fragment_tell_about_photo_to_friends();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_tell_about_photo_to_friends1, "tell_about_photo_to_friends");
        fragmentTransaction.addToBackStack("tell_about_photo_to_friends");
        fragmentTransaction.commit();
    }

    public void adapter_func18() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The lock is set only when drawer_layout has been stored in the singleton.
        if ( global_one.getInstance().drawer_layout != null )
            global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        fragment_commentsOnCompetition1 = new fragment_commentsOnCompetition();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_commentsOnCompetition1, "commentsOnCompetition");
        fragmentTransaction.addToBackStack("commentsOnCompetition");
        fragmentTransaction.commit();
    }

    /**
     * Builds the main pages. Fragments are cached in the static fragments list by position, so a
     * page's fragment is created once per activity and reused when the pager asks again.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Three pages: fragment_main, fragment_notifications and fragment_profile.
            return 3;
        }

        @Override
        public Fragment getItem(int position)
        {
            // A fragment is appended only when the list's size equals its position: with an empty
            // list getItem(0) stores fragment_main; a later getItem(0) builds another
            // fragment_main but returns the stored one. The requested slot must already be filled
            // by then, or get throws.
            int t = fragments.size();
            if (position == 0)
            {
                frag = new fragment_main();
                Bundle b=new Bundle();
                b.putInt("pos",0);
                frag.setArguments(b);
                if (t == 0) {
                    fragments.add(frag);
                }
            }
            else if (position == 1)
            {
                fragment_notifications frag = new fragment_notifications();
                Bundle b=new Bundle();
                b.putInt("pos",1);
                frag.setArguments(b);

                if ( t == 1 ) {
                    fragments.add(frag);
                }
            }
            else if (position == 2)
            {
                // Before building the profile page, the profile and page ids are pointed at the
                // signed-in user's ids.
                global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
                fragment_pro_pager = new fragment_profile();
                Bundle b=new Bundle();
                b.putInt("pos",2);
                fragment_pro_pager.setArguments(b);


                if ( t == 2) {
                    fragments.add(fragment_pro_pager);
                }
            }
            else if ( position == 3)
            {
                // Position 3 fills slot 2 with a profile fragment when it is missing, then stores
                // fragment_celebrity in slot 3.
                global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
                if ( t == 2) {
                    fragment_pro_pager = new fragment_profile();
                    Bundle b=new Bundle();
                    b.putInt("pos",2);
                    fragment_pro_pager.setArguments(b);
                    fragments.add(fragment_pro_pager);
                }

                fragment_celebrity = new fragment_celebrity();
                Bundle b=new Bundle();
                b.putInt("pos",3);
                fragment_celebrity.setArguments(b);


                if ( t == 3 || t == 2) {
                    fragments.add(fragment_celebrity);
                }
            }

            return fragments.get(position);
        }
    }

    /**
     * Builds the drawer pages: 0 regions, 1 most-hyped without a region or likes with one, 2
     * comments, 3 tagged people.
     */
    private class ScreenSlidePagerAdapterDrawer extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapterDrawer(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // 2 pages without a region, regions and most-hyped; 4 with one.
            if ( global_one.getInstance().which_region == -1 )
                return 2;
            return 4;
        }

        @Override
        public Fragment getItem(int position)
        {
            // t is the number of cached pages; the branches back-fill missing earlier slots before
            // adding their own, so fragmentsDrawer.get(position) finds an entry. With which_region
            // 2 and an empty cache, getItem(3) adds regions, likes, comments and tagged people and
            // returns the fourth.
            int t = fragmentsDrawer.size();


            if (position == 0)
            {
                fragment_regions = new fragment_regions();

                Bundle b=new Bundle();
                b.putInt("pos",0);
                fragment_regions.setArguments(b);

                if ( t == 0) {
                    fragmentsDrawer.add(fragment_regions);
                    t++;
                }

                if ( global_one.getInstance().which_region == -1 ) {

                }
            }
            else if (position == 1)
            {
                if ( global_one.getInstance().which_region == -1 ) {
                    if ( t == 0 ) {
                        fragment_regions = new fragment_regions();

                        Bundle b=new Bundle();
                        b.putInt("pos",0);
                        fragment_regions.setArguments(b);

                        fragmentsDrawer.add(fragment_regions);
                        t++;
                    }
                    fragment_most_hyped = new fragment_most_hyped();

                    Bundle b1=new Bundle();
                    b1.putInt("pos",1);
                    fragment_most_hyped.setArguments(b1);

                    if ( t == 1) {
                        fragmentsDrawer.add(fragment_most_hyped);
                    }
                }
                else {

                    fragment_likes_drawer = new fragment_likes();

                    Bundle b1=new Bundle();
                    b1.putInt("pos",1);
                    fragment_likes_drawer.setArguments(b1);

                    if ( t == 1) {
                        fragmentsDrawer.add(fragment_likes_drawer);
                    }
                }
            }
            else if (position == 2)
            {
                // Position 2 is filled only with a region selected; without one the count is 2.
                if ( global_one.getInstance().which_region > -1 )
                {
                    // fill in any earlier pages that are still missing
                    if ( t == 1 ) {

                        fragment_likes_drawer = new fragment_likes();

                        Bundle b1=new Bundle();
                        b1.putInt("pos",1);
                        fragment_likes_drawer.setArguments(b1);

                        fragmentsDrawer.add(fragment_likes_drawer);
                        t++;
                    }
                    else if ( t == 0) {
                        fragment_regions = new fragment_regions();
                        Bundle b1=new Bundle();
                        b1.putInt("pos",0);
                        fragment_regions.setArguments(b1);
                        fragmentsDrawer.add(fragment_regions);
                        t++;

                        fragment_likes_drawer = new fragment_likes();

                        Bundle b=new Bundle();
                        b.putInt("pos",1);
                        fragment_likes_drawer.setArguments(b);

                        fragmentsDrawer.add(fragment_likes_drawer);
                        t++;
                    }

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b=new Bundle();
                    b.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b);


                    if ( t == 2)
                        fragmentsDrawer.add(fragment_comment_drawer1);
                }
            }
            else if (position == 3)
            {
                if ( t == 2 ) {

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b=new Bundle();
                    b.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b);

                    fragmentsDrawer.add(fragment_comment_drawer1);
                    t++;
                }
                else if ( t == 1 ) {

                    fragment_likes_drawer = new fragment_likes();

                    Bundle b=new Bundle();
                    b.putInt("pos",1);
                    fragment_likes_drawer.setArguments(b);

                    fragmentsDrawer.add(fragment_likes_drawer);
                    t++;

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b1=new Bundle();
                    b1.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b1);

                    fragmentsDrawer.add(fragment_comment_drawer1);
                    t++;

                }
                else if ( t == 0 ) {

                    fragment_regions = new fragment_regions();

                    Bundle b=new Bundle();
                    b.putInt("pos",0);
                    fragment_regions.setArguments(b);

                    fragmentsDrawer.add(fragment_regions);
                    t++;

                    fragment_likes_drawer = new fragment_likes();

                    Bundle b1=new Bundle();
                    b1.putInt("pos",1);
                    fragment_likes_drawer.setArguments(b1);

                    fragmentsDrawer.add(fragment_likes_drawer);
                    t++;

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b2=new Bundle();
                    b2.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b2);
                    fragmentsDrawer.add(fragment_comment_drawer1);

                    t++;
                }

                fragment_tagged_people_drawer = new fragment_tagged_people();
                Bundle b=new Bundle();
                b.putInt("pos",3);
                fragment_tagged_people_drawer.setArguments(b);

                if ( t == 3 ) {
                    fragmentsDrawer.add(fragment_tagged_people_drawer);
                    t++;
                }
            }

            return fragmentsDrawer.get(position);
        }
    }

    /**
     * Defers to the superclass; the invalidateOptionsMenu calls in onDrawerSlide make it run
     * again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The active Facebook session receives every result so a login or permission flow it started
     * can finish; with no active session the result only reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }
}

package com.example.bh;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: a main pager with pages 0 to 3, a side drawer with its own pager, and footer
 * buttons that push overlay fragments. The drawer pager's pages are regions 0, likes 1, comments 2
 * and tags 3. Most shared state lives in the global_one singleton, and the static fields here
 * outlive any one instance of this activity.
 */
public class BigActivity extends FragmentActivity {

	static fragment_footer_search fragment_search;
	public View.OnClickListener search_listener = null;
	static ImageView search;
	static ImageView feedback;
	public View.OnClickListener from_feedback_listener = null;
	static fragment_footer_feedback fragment_from_feedback;
	static ImageView from_camera_or_gallery;
	public View.OnClickListener from_camera_or_gallery_listener = null;
	static fragment_footer_gallery fragment_from_gallery;
	static ImageView refresh;
	public View.OnClickListener refresh_listener = null;
	public View.OnClickListener settings_listener = null;
	static ImageView settings;
	static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CustomViewPager mPager;
	private PagerAdapter mPagerAdapter;
	private PagerAdapter mPagerAdapterDrawer;
	private ViewPager mPagerDrawer;
	static ArrayList<Fragment> fragmentsDrawer = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big);

		// Typefaces are created once per onCreate and shared through global_one. Each path must
		// exist under assets, or createFromAsset throws.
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

		// global_one outlives the activity, so lists kept from an earlier instance are cleared
		// here. which_region returns to -1, meaning no region selected.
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
		global_one.getInstance().profiles_opened_stack.clear();

		// Both fragment lists are static and survive a recreated activity in the same process.
		// They are emptied so old fragments do not pile up.
		fragments.clear();
		
		fragmentsDrawer.clear();
		// Cleared before refilling, so a second onCreate does not duplicate the entries.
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

		// MediaPlayer.create returns null when the sound cannot be prepared, and setVolume would
		// then throw NullPointerException. 0.5 plays at half volume on both channels.
		final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.hyped123);
		mp.setVolume(0.5f, 0.5f);
		mp.start();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		global_one.getInstance().drawer_layout = mDrawerLayout;

		LinearLayout drawer_footer = (LinearLayout) findViewById(R.id.drawer_footer);
		// An empty click listener makes the footer clickable, so taps on it are consumed and do
		// not reach the views behind it.
		drawer_footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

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
		// The three tab rows below get tags 0, 1 and 2, the main pager page each stands for. Their
		// click listeners parse these tags.
		global_one.getInstance().main_header = (RelativeLayout) findViewById(R.id.main_header);

		((RelativeLayout) newsFeed.getParent().getParent()).setTag(0);
		((RelativeLayout) alerts.getParent().getParent()).setTag(1);
		((RelativeLayout) home.getParent().getParent()).setTag(2);

		// Starts hidden. Its empty click listener makes it swallow taps once it is shown.
		main_header_above_layer.setVisibility(View.GONE);
		main_header_above_layer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		global_one.getInstance().main_header_above_layer = main_header_above_layer;

		// The initial highlight matches page 0, the first page the main pager shows.
		newsFeed.setBackgroundResource(R.drawable.newsfeedblue);

		RelativeLayout parent4 = (RelativeLayout) newsFeed.getParent();
		((View) newsFeedDot).setVisibility(View.VISIBLE);

		RelativeLayout parent5 = (RelativeLayout) alerts.getParent();
		((View) alertsDot).setVisibility(View.GONE);

		RelativeLayout parent6 = (RelativeLayout) home.getParent();
		((View) homeDot).setVisibility(View.GONE);

		
		// The toggle receives the drawer events. The drawable and the two strings are passed to
		// ActionBarDrawerToggle for its indicator and its open and close descriptions.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
		R.drawable.list_divider_holo_light,
		R.string.app_name,
		R.string.hello
		) {
			@Override
			public void onDrawerOpened(View view) {
				// Marks the drawer as open once it has fully opened.
				global_one.getInstance().dOpened = true;
				if (global_one.getInstance().from_likes_or_comments == 1) {
				}


			}

			@Override
			public void onDrawerClosed(View view) {
				// Closing resets the per-post drawer state so the next opening starts fresh.
				// from_likes_or_comments keeps the value 2 across a close; any other value goes
				// back to -1.
				global_one.getInstance().dOpened = false;
				global_one.getInstance().profile_index = -1;
				global_one.getInstance().post_position = 0;
				global_one.getInstance().commentTagString = "";
				global_one.getInstance().showCommentTagSuggestions = false;
				global_one.getInstance().rowItemsRegionalNotifications = new ArrayList<>();

				global_one.getInstance().listViewRegionalNotifications = null;
				// The static drawer fragment list is emptied on every close.
				fragmentsDrawer.clear();

				if (global_one.getInstance().from_likes_or_comments != 2) {
					global_one.getInstance().from_likes_or_comments = -1;
				}
				global_one.getInstance().touch_done = false;

				// The dropdown is dismissed before the reference is dropped, so it does not stay
				// on screen.
				if (global_one.getInstance().actv != null) {
					global_one.getInstance().actv.dismissDropDown();
					global_one.getInstance().actv = null;
				}

				if (global_one.getInstance().mPagerAdapterDrawer != null) {
					global_one.getInstance().mPagerAdapterDrawer
							.notifyDataSetChanged();
				}
				// The drawer reopens on page 0, the regions page. view_pager_for_drawer is
				// assigned in onCreate.
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);

				// Hides the keyboard using the window token of the drawer view being closed.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

				// The drawer reports offset 0 once it is fully shut. Clearing dOpened here, as
				// well as in onDrawerClosed, means the next non-zero offset starts a fresh setup
				// pass.
				if (slideOffset == 0 && global_one.getInstance().dOpened == true) {
					global_one.getInstance().dOpened = false;
					invalidateOptionsMenu();
				} else if (slideOffset != 0
						&& global_one.getInstance().dOpened == false) {

					// With no region chosen, the existing drawer pages are refreshed before the
					// setup below.
					if (global_one.getInstance().which_region == -1) {
						if (global_one.getInstance().mPagerAdapterDrawer != null) {
							global_one.getInstance().mPagerAdapterDrawer
									.notifyDataSetChanged();
						}
					}

					// An individual view reads its image and title from notificationContainer
					// instead of from a list row.
					if (global_one.getInstance().in_individual == true) {

						// With which_region -1 (no region chosen), only the likes tab shows and it
						// uses competition icons. With a region chosen, all three tabs show with
						// like and comment icons. The highlight follows the drawer page: 1 for
						// likes, 2 for comments.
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

						MyImageViewIndividual miv = (MyImageViewIndividual) global_one
								.getInstance().notificationContainer
								.findViewById(R.id.img);
						TextView tvc = (TextView) global_one.getInstance().notificationContainer
								.findViewById(R.id.title);
						String postId = global_one.getInstance().individual_post_id;
						global_one.getInstance().allRegions = global_one
								.getInstance().individual_regions;

						// Only an opening with source -1 rebinds the comment and like targets.
						// Openings from likes, comments or tags keep the targets already set.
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
							global_one.getInstance().post_or_region_for_adding_comment = "2";
							global_one.getInstance().region_title = "";
							global_one.getInstance().created_by = tvc.getText()
									.toString();
							global_one.getInstance().idForLikes = postId;
							global_one.getInstance().idForCompetitionPhoto = postId;
							global_one.getInstance().targetCategoryForLikes = "2";
						}

						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						// Same mapping as in the feed branches, plus 4, which selects the regions
						// page (page 0).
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

						// Page 0 with an empty back stack reads the post from the main feed list,
						// listView and rowItems.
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

						// touch_done true means post_position was already set from a touch, so the
						// guess from the visible rows is skipped. The flag is cleared right after,
						// so a touch counts for one opening only.
						if (global_one.getInstance().touch_done == false) {
							int total_child = global_one.getInstance().listView
									.getChildCount();

							// Only one or two visible rows are considered. With none, or with
							// three or more on screen, post_position keeps whatever value it had
							// before.
							if (total_child == 1) {
								imgForReference = (MyImageView) global_one
										.getInstance().listView.getChildAt(0)
										.findViewById(R.id.img);
								// Each row's image tag holds the post's index in rowItems as a
								// decimal string. A tag that is not an integer makes parseInt
								// throw NumberFormatException.
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageView) global_one
												.getInstance().listView
												.getChildAt(0)
												.findViewById(R.id.img))
												.getTag().toString());
							} else if (total_child == 2) {
								// With two rows visible, the row whose top is nearest the list's
								// top edge wins, comparing absolute offsets. Example: tops at -300
								// and 500 give 300 < 500, so the first row is taken. On a tie the
								// second row is taken.
								float aaaa1 = global_one.getInstance().listView
										.getChildAt(0).getY();
								float aaaa2 = global_one.getInstance().listView
										.getChildAt(1).getY();

								if (aaaa1 < 0) {
									aaaa1 = aaaa1 * (-1);
								}
								if (aaaa2 < 0) {
									aaaa2 = aaaa2 * (-1);
								}

								if (aaaa1 < aaaa2) {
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

						global_one.getInstance().touch_done = false;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						// A negative post_position means no post can be matched. The drawer is
						// locked shut and the setup stops before rowItems is indexed.
						if (global_one.getInstance().post_position < 0) {
							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}
						int post_position = global_one.getInstance().post_position;
						// post_position must be a valid index into rowItems here.
						status item = global_one.getInstance().rowItems
								.get(global_one.getInstance().post_position);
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

						if (global_one.getInstance().from_likes_or_comments == -1) {

							MyImageView miv = null;
							TextView tvc = null;

							// The first row's views are used when its image tag matches
							// post_position, otherwise the second row's. This assumes a second row
							// exists whenever the first does not match.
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

							DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
									.getInstance().drawer_container
									.getLayoutParams();
							// Same 44 dp top margin as set in onCreate, reapplied with the density
							// stored in global_one.
							head_params.topMargin = (int) (44 * global_one
									.getInstance().device_density);

							global_one.getInstance().drawer_container
									.setLayoutParams(head_params);

							global_one.getInstance().send_image_to_add_bubble = miv;
							// The cast assumes the image currently holds a BitmapDrawable. Any
							// other drawable throws ClassCastException, and an image with no
							// drawable throws NullPointerException.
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

							// which_region must be a valid index into the post's regions array.
							// optJSONObject returns null for an index past the end, and the
							// chained optString would then throw NullPointerException.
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
								// optString returns an empty string for a missing key. A region
								// with neither name gives a single space, and one with only a
								// first name X gives "X ".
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

						// A new adapter is built on every opening, after all the fields above have
						// been assigned. It replaces both the pager's adapter and the global
						// reference to it.
						mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(
								getSupportFragmentManager());

						mPagerDrawer.setAdapter(mPagerAdapterDrawer);
						mPagerDrawer.setOffscreenPageLimit(1);

						global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

						// Maps the opening source to a drawer page: 0 opens likes (page 1), 1
						// opens comments (page 2) and 3 opens tags (page 3). Any other value
						// leaves the pager where the new adapter puts it. This must follow
						// setAdapter, because the index applies to the adapter just attached.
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

						// The overlay image is found by climbing five parents from the row image,
						// so the row layout's nesting depth is fixed by this chain. A change in
						// that nesting makes the RelativeLayout cast fail.
						if (imgForReference != null) {
							RelativeLayout frag_ka_main_parent = (RelativeLayout) imgForReference
									.getParent().getParent().getParent()
									.getParent().getParent();
							upper_black_image_local = (ImageView) frag_ka_main_parent
									.findViewById(R.id.upper_black_image_local);
						} else {
							// When no row image was picked above, the first visible row is used to
							// locate the overlay instead.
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

						// The list is scrolled to the post only while the overlay image is
						// missing, fully transparent or not visible.
						if (upper_black_image_local == null
								|| upper_black_image_local.getAlpha() == 0
								|| (upper_black_image_local.getVisibility() != View.VISIBLE)) {
							// Brings the chosen post to the top of the list over 500 ms.
							global_one
									.getInstance().listView
									.smoothScrollToPositionFromTop(
											global_one.getInstance().post_position,
											0, 500);
						}

					} else if (global_one.getInstance().we_r_on_page_number == 2
							&& getSupportFragmentManager()
									.getBackStackEntryCount() == 0) {

						// Without a profile list there are no rows to read, so the setup stops
						// before any tab icon is changed.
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

						
						
						// profile_index is looked up for user_id. A negative result locks the
						// drawer shut and ends the setup.
						global_one.getInstance().profile_index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);

						if (global_one.getInstance().profile_index < 0) {
							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}

						if (global_one.getInstance().touch_done == false) {
							int total_child = global_one.getInstance().listViewProfile
									.getChildCount();

							// A row whose image lookup returns null is skipped. With two rows and
							// no image in the first, the second row's tag is used.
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
								float aaaa1 = global_one.getInstance().listViewProfile
										.getChildAt(0).getY();
								float aaaa2 = global_one.getInstance().listViewProfile
										.getChildAt(1).getY();
								if (aaaa1 < 0) {
									aaaa1 = aaaa1 * (-1);
								}
								if (aaaa2 < 0) {
									aaaa2 = aaaa2 * (-1);
								}

								if (aaaa1 < aaaa2) {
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

						// Either index negative locks the drawer shut before the nested lists are
						// read.
						if (global_one.getInstance().profile_index < 0
								|| global_one.getInstance().post_position < 0) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}

						// Both indexes are non-negative here but must also be in range for the
						// nested lists.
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

							// Starts from the first row's image and falls back to the second row's
							// when the first row has none.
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

							// Same which_region index rule as in the feed branch.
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
							// Profile rows are addressed one past post_position, so post 0 scrolls
							// to list position 1. The offset expression always evaluates to 0.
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

						
						
						
						// A negative index stops the setup here without locking the drawer, unlike
						// the profile branch.
						global_one.getInstance().profile_index = global_one.getInstance().already_have_celeb(global_one.getInstance().page_id);

						if (global_one.getInstance().profile_index < 0) {
							return;
						}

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
								float aaaa1 = global_one.getInstance().listViewCeleb
										.getChildAt(0).getY();
								float aaaa2 = global_one.getInstance().listViewCeleb
										.getChildAt(1).getY();
								if (aaaa1 < 0) {
									aaaa1 = aaaa1 * (-1);
								}
								if (aaaa2 < 0) {
									aaaa2 = aaaa2 * (-1);
								}

								if (aaaa1 < aaaa2) {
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

						// Either index negative locks the drawer shut before the nested lists are
						// read.
						if (global_one.getInstance().profile_index < 0
								|| global_one.getInstance().post_position < 0) {

							global_one.getInstance().drawer_layout
									.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
							return;
						}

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

						// The celeb list uses the same one-row shift and is scrolled over 300 ms,
						// without the overlay check used on the other pages.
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

						// Reached when the top back-stack entry is named "profile". getName() is
						// called on that entry, so an entry pushed without a name would throw
						// NullPointerException here.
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
							// Item data is read from rowItemsProfileList at profile_index, while
							// the on-screen list comes from profilesList at profile_index_end. The
							// two lookups run separately, and both must find user_id_for_profile
							// for the reads below to line up.
							global_one.getInstance().profile_index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
							global_one.getInstance().profile_index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);

							// Only profile_index is checked here. profile_index_end must also be a
							// valid index into profilesList before the child count below is read.
							if (global_one.getInstance().profile_index < 0) {
								return;
							}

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
								float aaaa1 = global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).getY();
								float aaaa2 = global_one.getInstance().profilesList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).getY();
								if (aaaa1 < 0) {
									aaaa1 = aaaa1 * (-1);
								}
								if (aaaa2 < 0) {
									aaaa2 = aaaa2 * (-1);
								}
								if (aaaa1 < aaaa2) {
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
						
						// When the block above was skipped, the two indexes are still looked up so
						// the item below can be read. That happens when a touch already set
						// post_position or the drawer was opened from likes, comments or tags.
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

						// profile_index and post_position must both be valid indexes into the
						// nested lists at this point.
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
						
						// The overlay check and scroll are skipped when the list index was not
						// found.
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
		
								// Same one-row shift as the profile page list, scrolled over 250
								// ms.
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

						// Reached when the top back-stack entry is named "page". The same non-null
						// name rule applies as for "profile".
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

						// Celeb pages use page_id_for_celeb for both lookups. The data index reads
						// rowItemsCelebList, and the end index reads celebList.
						if (global_one.getInstance().touch_done == false
								&& global_one.getInstance().from_likes_or_comments == -1) {
								global_one.getInstance().profile_index = global_one.getInstance().already_have_celeb(global_one.getInstance().page_id_for_celeb);
								global_one.getInstance().profile_index_end = global_one.getInstance().already_have_celeb_reverse(global_one.getInstance().page_id_for_celeb);
								
							
							if (global_one.getInstance().profile_index < 0) {
								return;
							}

							// profile_index_end must be a valid index into celebList before its
							// child count is read.
							int total_child = global_one.getInstance().celebList
									.get(global_one.getInstance().profile_index_end)
									.getChildCount();

							if (total_child == 1
									&& ((MyImageViewCeleb) global_one
											.getInstance().celebList
											.get(global_one.getInstance().profile_index_end)
											.getChildAt(0).findViewById(R.id.img)) != null) {
								global_one.getInstance().post_position = Integer
										.parseInt(((MyImageViewProfile) global_one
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
								float aaaa1 = global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(0).getY();
								float aaaa2 = global_one.getInstance().celebList
										.get(global_one.getInstance().profile_index_end)
										.getChildAt(1).getY();
								if (aaaa1 < 0) {
									aaaa1 = aaaa1 * (-1);
								}
								if (aaaa2 < 0) {
									aaaa2 = aaaa2 * (-1);
								}
								if (aaaa1 < aaaa2) {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewProfile) global_one
													.getInstance().celebList
													.get(global_one.getInstance().profile_index_end)
													.getChildAt(0)
													.findViewById(R.id.img))
													.getTag().toString());
								} else {
									global_one.getInstance().post_position = Integer
											.parseInt(((MyImageViewProfile) global_one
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
										.parseInt(((MyImageViewProfile) global_one
												.getInstance().celebList
												.get(global_one.getInstance().profile_index_end)
												.getChildAt(1)
												.findViewById(R.id.img)).getTag()
												.toString());
							}

						}

						global_one.getInstance().touch_done = false;

						String page_id_for_celeb = global_one
								.getInstance().page_id_for_celeb;
						int post_position = global_one.getInstance().post_position;
						int profile_index = global_one.getInstance().profile_index;

						if (global_one.getInstance().from_likes_or_comments == 1) {
						}

						// profile_index and post_position must both be valid indexes into the
						// nested celeb lists here.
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

						// Celeb rows use the same one-row shift as profile rows, scrolled over 250
						// ms.
						global_one
								.getInstance().celebList
								.get(global_one.getInstance().profile_index_end)
								.smoothScrollToPositionFromTop(
										global_one.getInstance().post_position + 1, 0,
										250);

					}

					// dOpened is set only after a branch finishes without returning, so this setup
					// runs once per opening. An early return above leaves it false, so the whole
					// pass runs again on the next slide event. That return also skips
					// super.onDrawerSlide for that event.
					global_one.getInstance().dOpened = true;
					invalidateOptionsMenu();
				}

				super.onDrawerSlide(drawerView, slideOffset);
			}

		};

		// Routes the drawer's slide, open and close events to the toggle and its overrides above.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Scrim alpha 0xEE is 238 of 255, about 93% opaque over the main content.
		mDrawerLayout.setScrimColor(Color.parseColor("#EE222222"));

		
		
		// Fresh row lists for this instance; the cached feed below fills rowItems.
		global_one.getInstance().rowItems = new ArrayList<status>();
		global_one.getInstance().rowItemsProfile = new ArrayList<statusProfile>();

		// Handles the getProfile reply. A reply is kept only when "success" equals "yes". The
		// reply, user_id and the reply's userFeeds are appended together, so one index in
		// all_other_profiles, all_other_profiles_id and all_other_profiles_feed refers to one
		// profile.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					// getString throws JSONException when "success" is absent, which leads to the
					// toast below.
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

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				String aaa = volleyError.toString();
				Toast.makeText(getApplicationContext(),
						global_one.getInstance().internetError, Toast.LENGTH_SHORT)
						.show();

			}
		};

		JSONObject aaa = new JSONObject();
		try {
			
			// Request body: session id plus the action name. A failed put only prints the trace,
			// and the request is still sent.
			aaa.put("sessionId", global_one.getInstance().session_id);
			aaa.put("targetAction", "getProfile");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST,
				global_one.getInstance().mainLink,
				aaa, listener, errorListener);

		// 60 s timeout, one retry, backoff multiplier 1.0. Volley adds the timeout times the
		// multiplier on each retry, so there are at most two attempts and the second waits up to
		// 120 s.
		request.setRetryPolicy(new DefaultRetryPolicy(
				(int) TimeUnit.SECONDS.toMillis(60),
				1,
				1.0f));

		AppController.getInstance().addToRequestQueue(request,
				"json_obj_req_pro1");


		// length stays 0 when feed is null or has no "data" array, and then no rows are built.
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

		// The try wraps the whole loop. A post missing "user", "likes", "comments" or "regions"
		// throws JSONException and ends the loop, keeping the rows added before it.
		try {
			global_one.getInstance().rowItemsProfile = new ArrayList<statusProfile>();

			for (int i = 0; i < length; i++) {

				int isLiked = R.drawable.liked;
				boolean btn_liked_done = false;
				String like = (String) global_one.getInstance().get_post_at(i).optString(
						"isLike");
				// optString turns a JSON boolean true into "true", so both a boolean and the
				// string "true" mark the post as liked.
				if (like.equals("true")) {
					isLiked = R.drawable.liked_blue;
					btn_liked_done = true;
				}

				// Posts without a "page" object keep page id "0" and an empty page name and
				// picture.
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

				// The globe is fully shown for public posts and fully hidden otherwise, including
				// when the flag is missing.
				float globe_alpha = (float) 0.0;
				if (global_one.getInstance().get_post_at(i).optBoolean("isPostPublic")) {
					globe_alpha = (float) 1.0;
				}

				String profilePic = global_one.getInstance().get_post_at(i)
						.getJSONObject("user").optString("displayPic");
				// For a Facebook Graph picture, the text after the host's trailing slash, up to
				// the next slash, is taken as an id. The picture is then rebuilt as the large
				// picture for that id. indexx + 19 skips the 18-character host plus the slash
				// after it.
				if (profilePic.contains("graph.facebook.com")) {
					int indexx = profilePic.indexOf("graph.facebook.com");
					int i1 = indexx + 19;
					String aaaa = "";
					// At least one character must follow that slash. Otherwise the picture is kept
					// unchanged, as it also is when the collected id is empty.
					if (indexx + 19 < profilePic.length()) {
						while ((i1 < profilePic.length())
								&& (profilePic.charAt(i1) != '/')) {
							aaaa = aaaa + profilePic.charAt(i1);
							i1++;
						}
						if (aaaa.length() > 0) {
							profilePic = "https://graph.facebook.com/" + aaaa
									+ "/picture?type=large";
						}
					}
				} else {
					// Other pictures get "_250" inserted before the first ".jpg", and anything
					// after it is dropped. So "x/p.jpg?v=2" becomes "x/p_250.jpg". Pictures
					// without ".jpg" are kept as they are.
					int indexx = profilePic.indexOf(".jpg");
					if (indexx >= 0) {
						profilePic = profilePic.substring(0, indexx)
								+ "_250.jpg";
					}
				}

				// The name argument joins first and last name with one space, following the same
				// empty-string rule for missing names.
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
				global_one.getInstance().rowItems.add(item);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		global_one.getInstance().rowItems1 = new ArrayList<>();

		mPager = (CustomViewPager) findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(
				getSupportFragmentManager());
		mPagerDrawer = (ViewPager) findViewById(R.id.pager_drawer);

		// Keeps one neighbouring page on each side alive in each pager.
		mPagerDrawer.setOffscreenPageLimit(1);
		
		mPager.setOffscreenPageLimit(1);

		mPager.setAdapter(mPagerAdapter);

		// The pagers and drawer container are published through global_one. The drawer callbacks
		// read view_pager_for_drawer and drawer_container from there.
		global_one.getInstance().view_pager_for_three = (CustomViewPager) mPager;

		global_one.getInstance().view_pager_for_three_parent = (RelativeLayout) mPager
				.getParent();

		global_one.getInstance().view_pager_for_drawer = mPagerDrawer;
		global_one.getInstance().drawer_container = (RelativeLayout) findViewById(R.id.pager_drawer_container);
		DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
				.getInstance().drawer_container.getLayoutParams();
		// The drawer container sits 44 dp below the top. Density 3.0 gives 132 px; density 1.5
		// gives 66 px after truncation.
		head_params.topMargin = (int) (44 * getResources()
				.getDisplayMetrics().density);
		global_one.getInstance().drawer_container.setLayoutParams(head_params);
		int statusBarHeight = 0;

		// getIdentifier returns 0 when the platform has no such dimen, and the status bar height
		// then stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources()
					.getDimensionPixelSize(resourceId);
		}
		// Width leaves 20 dp of the screen uncovered. A 1080 px screen at density 3.0 gives 1080 -
		// 60 = 1020 px.
		global_one.getInstance().drawer_container.getLayoutParams().width = (int) (getResources()
				.getDisplayMetrics().widthPixels - 20 * getResources()
				.getDisplayMetrics().density);

		// Height removes the 44 dp top margin and the status bar. The cast to int happens before
		// the status bar is subtracted. A 1920 px screen at density 3.0 with a 72 px status bar
		// gives 1920 - 132 - 72 = 1716 px.
		global_one.getInstance().drawer_container.getLayoutParams().height = ((int) (getResources()
				.getDisplayMetrics().heightPixels - 44 * getResources()
				.getDisplayMetrics().density))
				- statusBarHeight;

		// The singleton keeps a reference to this activity. The footer listeners call
		// total_back_entries() through b.
		global_one.getInstance().b = this;

		global_one.getInstance().bForAll = this;
		global_one.getInstance().statusBarHeight = statusBarHeight;
		// device_density is what the drawer branches use for their 44 dp margin. It is set here,
		// after the drawer listener is created but before that listener's setup code uses it.
		global_one.getInstance().device_density = (float) getResources()
				.getDisplayMetrics().density;
		global_one.getInstance().device_scaled_density = getResources()
				.getDisplayMetrics().scaledDensity;
		// height is filled from widthPixels, the same value as screen_width.
		global_one.getInstance().height = getResources()
				.getDisplayMetrics().widthPixels;
		global_one.getInstance().screen_width = getResources()
				.getDisplayMetrics().widthPixels;
		global_one.getInstance().device_height = getResources()
				.getDisplayMetrics().heightPixels;

		float aaaa = global_one.getInstance().device_density;

		float ab = getResources().getConfiguration().screenWidthDp;
		float ab1 = global_one.getInstance().height;
		// height holds the screen width in pixels, so the ratio is width over 320. A 1080 px wide
		// screen gives 1080 / 320 = 3.375.
		float ratio_for_server = global_one.getInstance().height / 320.0f;
		global_one.getInstance().ratio_for_server = ratio_for_server;

		// Tab selection closes the drawer, resets post_position only when the page actually
		// changes, and locks the drawer on page 1 or while the feed is empty.
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab tab,
					FragmentTransaction ft) {

				int post_position = tab.getPosition();
				global_one.getInstance().drawer_layout.closeDrawers();
				// post_position belongs to one page, so it restarts at 0 when moving to a
				// different page. Reselecting the same page keeps it.
				if (global_one.getInstance().which_page != tab.getPosition()) {
					global_one.getInstance().which_page = tab.getPosition();
					global_one.getInstance().we_r_on_page_number = tab.getPosition();
					global_one.getInstance().post_position = 0;

				}

				// Pages 1 and 2 point the profile, celeb and friend ids back at user_id and
				// page_id.
				if (tab.getPosition() == 1 || tab.getPosition() == 2) {

					global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
					global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
					global_one.getInstance().user_id_for_friend = global_one.getInstance().user_id;
				}

				// The drawer stays locked shut on page 1 and whenever the feed has no rows,
				// because the page-0 opening setup reads a feed row.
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
					FragmentTransaction ft) {
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab,
					FragmentTransaction ft) {
			}

		};

		LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutInflater aaaaa = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutInflater aaaaab = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutInflater aaaaabs = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.alerts, null);

		// The badge starts invisible and is shown only when new_notifications_ids is non-empty.
		global_one.getInstance().alerts_ka_number = (ImageView) findViewById(R.id.number);
		global_one.getInstance().alerts_ka_number.setBackgroundResource(R.drawable.num5);
		global_one.getInstance().alerts_ka_number.setAlpha((float) 0);

		String numberi = "0";
		if (global_one.getInstance().new_notifications_ids != null) {
			numberi = String.valueOf(global_one.getInstance().new_notifications_ids
					.size());
		}

		// A count of 0 hides the badge. 1 to 10 pick the matching image, and anything above 10
		// shows num10plus, so 12 notifications show num10plus.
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

		mPager.setPageMarginDrawable(R.color.white);
		// On a main page change, the matching tab is highlighted and its dot shown. Refresh is
		// enabled at alpha 0.7 on pages 0 and 1 and disabled at alpha 0.35 on pages 2 and 3.
		mPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

							// Page 3 points page_id_for_celeb back at page_id.
							global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
							global_one.getInstance().refresh
									.setClickable(false);
							global_one.getInstance().refresh
									.setAlpha((float) 0.35);

						}

						// which_page and we_r_on_page_number follow every page change of the main
						// pager.
						global_one.getInstance().which_page = position;
						global_one.getInstance().we_r_on_page_number = position;
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

						// onPageScrolled fires throughout any swipe of the main pager. A chosen
						// region and the opening source are therefore dropped as soon as the pager
						// moves, and the drawer adapter is told to refresh.
						global_one.getInstance().which_region = -1;
						global_one.getInstance().from_likes_or_comments = -1;
						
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

		// Drawer tabs map to drawer pages: regions 0, likes 1, comments 2, tags 3. The slide setup
		// and the drawer page listener rely on this numbering.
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
		
		// The footer tab listeners share one pattern. The row's tag gives the page used for the
		// state resets and the drawer lock, while each listener moves the pager to its own fixed
		// page.
		View.OnClickListener news_feed_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v_) {
				global_one.getInstance().refresh.setClickable(true);
				global_one.getInstance().refresh.setAlpha((float) 0.7);
				RelativeLayout vv = (RelativeLayout) v_;
				// The tag must be the page number set on the row earlier. A non-numeric tag makes
				// parseInt throw.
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

				global_one.getInstance().view_pager_for_three.setCurrentItem(0);
			}
		};
		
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


		// On a drawer page change, the active tab gets its coloured icon and the others grey ones.
		// With no region chosen, likes and comments use the competition icons.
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

						// The last selected drawer page is kept for the checks above.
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

		settings = (ImageView) findViewById(R.id.settings);
		global_one.getInstance().settings = settings;
		settings_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Settings act only when no overlay fragment is on the back stack.
				if (global_one.getInstance().b.total_back_entries() == 0) {
				adapter_func7();
				}
			}
		};
		settings.setOnClickListener(settings_listener);
		refresh = (ImageView) findViewById(R.id.refresh);
		
		global_one.getInstance().refresh = refresh;
		refresh_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh acts only when no overlay fragment is open. Page 0 shows a progress
				// dialog, refreshes notifications and refetches the feed. Page 1 only refreshes
				// notifications; the dialog message is set but the dialog is not shown. Other
				// pages do nothing.
				if (global_one.getInstance().b.total_back_entries() == 0) {
				final ProgressDialog pd = new ProgressDialog(BigActivity.this);
				if (global_one.getInstance().which_page == 0) {
					pd.setMessage("Refreshing Feed...");
					pd.show();
				} else if (global_one.getInstance().which_page == 1) {
					pd.setMessage("Getting Recent Notifications...");
				}
				if (global_one.getInstance().which_page == 1) {
					updateNotifications(false);
				} else if (global_one.getInstance().which_page == 0) {
					updateNotifications(true);

					// Handles the feed reply. Rows are rebuilt with the same parsing rules as in
					// onCreate.
					Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {

							response.toString();

							try {
								String success = response.getString("success");
								// The dialog is hidden as soon as "success" has been read,
								// whatever its value.
								pd.hide();
								if (success.equals("yes")) {
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									try {
										// Taken before rowItems is replaced, so it holds the count
										// shown before this refresh.
										int prev_row_items_count = global_one.getInstance().rowItems.size();
										// feed and rowItems are replaced before parsing starts. A
										// JSONException in the loop leaves the new, partial list
										// in place and shows no message.
										global_one.getInstance().feed = response;
										global_one.getInstance().rowItems = new ArrayList<status>();
										JSONArray profileArr = new JSONArray();
										profileArr = global_one.getInstance().feed
												.getJSONArray("data");
										int length = global_one.getInstance().feed
												.getJSONArray("data").length();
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
												int i1 = indexx + (19 - 1);
												String aaaa = "";
												if (indexx + (19 - 1) < profilePic.length()) {
													while ((i1 < profilePic.length())
															&& (profilePic.charAt(i1) != '/')) {
														aaaa = aaaa
																+ profilePic.charAt(i1);
														i1++;
													}
													if (aaaa.length() > 0) {
														profilePic = "https://graph.facebook.com/"
																+ aaaa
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
										// The drawer is unlocked only when the feed was non-empty
										// before and still is, while page 0 is showing.
										if (global_one.getInstance().rowItems.size() > 0
												&& global_one.getInstance().which_page == 0
												&& prev_row_items_count > 0) {

											global_one.getInstance().drawer_layout
													.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
										}
										global_one.getInstance().adapter
												.notifyDataSetChanged();
										customListViewAdapter.items = global_one
												.getInstance().rowItems;
										// A 2 ms duration makes the return to the top practically
										// immediate.
										global_one.getInstance().listView
												.smoothScrollToPositionFromTop(0, 0, 2);
										// The hint animation starts only when the feed goes from
										// empty to non-empty on page 0.
										if (prev_row_items_count==0 && global_one.getInstance().rowItems.size()>0 && global_one.getInstance().which_page == 0) {
											fragment_main.hand_animation_start_for_add_bubble();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

							} catch (JSONException e) {
								// Reached when the reply has no "success" key. The dialog is
								// hidden and the internet error is shown.
								e.printStackTrace();
								pd.hide();
								Toast.makeText(getApplicationContext(),
										global_one.getInstance().internetError,
										Toast.LENGTH_SHORT).show();
							}

						}
					};

					Response.ErrorListener errorListener = new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {

							String ccc = volleyError.toString();
							// Network or server failures hide the dialog and show the server error
							// text.
							pd.hide();

							Toast.makeText(getApplicationContext(),
									global_one.getInstance().serverError,
									Toast.LENGTH_SHORT).show();

						}
					};

					JSONObject aaa = new JSONObject();
					try {
						String ss = global_one.getInstance().session_id;
						aaa.put("sessionId", global_one.getInstance().session_id);
						aaa.put("targetAction", "getFeed");

						// The refresh asks for as many posts as are shown now, so the same amount
						// stays loaded. With none shown it asks for "20". The empty case sends the
						// count as a string and the other as an integer.
						if (global_one.getInstance().rowItems.size()==0) {
							aaa.put("count", "20");
						} else {
							aaa.put("count", global_one.getInstance().rowItems.size());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					JsonObjectRequest request = new JsonObjectRequest(
							Request.Method.POST,
							global_one.getInstance().mainLink,
							aaa, listener, errorListener);

					// Same retry policy as the profile request: at most two attempts, the second
					// with a 120 s timeout.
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
		// Search opens only with an empty back stack. It restores the drawer's top margin, locks
		// the drawer and pushes the search fragment.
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
				if (global_one.getInstance().b.total_back_entries() == 0) {
					DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one
							.getInstance().drawer_container.getLayoutParams();
					head_params.topMargin = (int) (44 * global_one
							.getInstance().device_density);
					global_one.getInstance().drawer_container
							.setLayoutParams(head_params);
					FragmentManager fragmentManager_new = getSupportFragmentManager();
					android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager_new.beginTransaction();
					// setCustomAnimations must come before add() to apply to it. The four ids are
					// enter, exit, pop enter and pop exit. The fragment slides in from the right,
					// the page behind stays, and Back slides the fragment out to the right.
					fragmentTransaction
					        .setCustomAnimations
					        (
					                R.anim.crouton_in_delayed_right,
									R.anim.do_nothing,				
									R.anim.do_nothing,
					                R.anim.crouton_out_to_right				
					        );
					// The drawer stays locked shut while the overlay fragment is open.
					global_one.getInstance().drawer_layout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
					fragment_search = new fragment_footer_search();
					// add keeps the current page underneath instead of replacing it. The
					// back-stack name given next is what getName() reports for this entry.
					fragmentTransaction.add(R.id.container, fragment_search, "search");
					fragmentTransaction.addToBackStack("search");
					fragmentTransaction.commit();
				}
			}
		};
		search.setOnClickListener(search_listener);
		from_camera_or_gallery = (ImageView) findViewById(R.id.from_gallery);

		global_one.getInstance().from_gallery = from_camera_or_gallery;
		from_camera_or_gallery_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like search, using the tag and back-stack name "from_gallery".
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
		from_feedback_listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like search, using the tag and back-stack name "feedback".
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

}

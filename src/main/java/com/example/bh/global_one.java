/*
 * global_one: the app-wide singleton (global_one.getInstance().x). It holds the logged-in user,
 * the screens' shared state and row lists, and the helpers that keep the cached copies of posts,
 * profiles and pages in step. mainLink is the one server setting (AppController fills it).
 */
package com.example.bh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import com.facebook.Session;
import com.rendato.bhype.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds one shared instance whose public fields the screens read and write directly. The helper
 * methods keep cached copies of post rows, profile and page headers, and region objects in step.
 * They match rows by reference, so a row or region held in several lists is changed only once.
 */
public class global_one {

	/**
	 * Arrays.asList gives a fixed-size list, so calling add or remove on it throws instead of
	 * changing the permissions.
	 */
	public static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	/**
	 * Set on the first getInstance call and never replaced afterwards; logout resets fields
	 * through initialize_variables instead of creating a new instance.
	 */
	private static global_one instance;

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static global_one getInstance() {
		if (instance == null)
			instance = new global_one();
		return instance;
	}

	// server setting and messages
	public String mainLink = "";
	/**
	 * Fixed user-facing texts; none of the methods in this class read them.
	 */
	public String internetError = "Internet error... Please check your connection and try again.";
	public String serverError = "Server error... Please try again.";
	public String somethingBadHappenedError = "Something bad happened... Please try again...";
	public String request_sent_button_title = "Friend request sent";
	public CharSequence[] request_sent_button_options = {"Cancel request", "Close"};
	public String request_received_button_title = "Friend request received";
	/**
	 * Each option array pairs with the title above it; the position of an entry is the position of
	 * that choice.
	 */
	public CharSequence[] request_received_button_options = {"Accept", "Reject", "Close"};

	// logged-in user, own page, device
	public String session_id = "", user_id = "", user_facebook_id = "0", firstName = "", lastName = "", email = "",
			gender = "", city = "", country = "", work = "", education = "", about_me = "", user_image_url = "",
			deviceId = "", regId = "", currentTime = "";
	/**
	 * The logged-in user's own page; addingPostEveryWhere finds the cached page through page_id,
	 * and initialize_variables sets every field here back to "".
	 */
	public String page_id = "", page_name = "", page_dp_url = "", page_cover_url = "", page_category = "",
			page_about_me = "", page_address = "", page_city = "", page_country = "", page_email = "",
			page_website = "", page_fb_link = "";

	// what the screens show or act on
	public String user_id_for_profile = "0", page_id_for_celeb = "0", user_id_for_friend = "";
	/**
	 * Details of the post open in the individual view; logout sets them all to "".
	 */
	public String individual_post_id = "", individual_post_image_url = "", individual_post_data_image_url = "",
			individual_post_desc = "", individual_post_region_id = "", individual_post_type = "",
			individual_post_user_id = "", individual_post_user_name = "";
	/**
	 * Targets of the comment, hype, tagging and competition screens; initialize_variables sets
	 * each of them back to "".
	 */
	public String post_or_region_id_for_comments = "", page_id_for_comments = "",
			id_of_post_or_region_for_adding_comment = "", post_or_region_for_adding_comment = "",
			postIdForAddingComment = "", type_is_photo_or_region_for_comment = "",
			user_name_of_photo_sharer_for_comments = "", idForLikes = "", targetCategoryForLikes = "",
			idForCompetitionPhoto = "", competitionId = "", competitionQuestion = "", img_url = "", region_title = "",
			regionId_for_tagging = "", created_by = "", desc_of_status = "", name_of_status_maker = "",
			some_user_profile_picture = "", notificationId = "", commentTagString = "", photoCaption = "";

	/**
	 * -1 is both the start value and the value initialize_variables restores, unlike the next
	 * group, which is reset to 0.
	 */
	public int which_region = -1, from_likes_or_comments = -1, profile_index = -1, profile_index_end = -1,
			which_page_of_drawer = -1, notification_index = -1;
	/**
	 * Only post_position through spinnerOptionSelected are reset to 0 at logout; the rest, such as
	 * totalComments and imgWidth, keep their values.
	 */
	public int post_position, which_page, we_r_on_page_number, notifications_count, total_photos_added_by_me,
			spinnerOptionSelected, pic_count, pic_no_for_add_region, send_image_id, imgWidth, imgHeight,
			totalComments, relevantTotalComments, totalHypes, relevantTotalHypes, test_drawer;
	/**
	 * Screen measures; initialize_variables leaves them as they are, so they survive a logout.
	 */
	public int height, screen_width, device_height, statusBarHeight;
	public int receiver_scaled_x, receiver_scaled_y, receiver_unscaled_x, receiver_unscaled_y,
			receiver_unscaled_length, receiver_unscaled_height;

	/**
	 * Start at 1f, a neutral multiplier, until the screens set real values.
	 */
	public float device_density = 1f, ratio_for_server = 1f, device_scaled_density;
	public float scale_factor_x = 1f, scale_factor_y = 1f, length_factor = 1f, height_factor = 1f, scaledX,
			image_rotation_angle;
	public float added_region_x, added_region_y, added_region_length, added_region_height;
	/**
	 * Position and size slots for up to six regions, one for each of the reg1 to reg6 bitmaps;
	 * logout clears the bitmaps but not these numbers.
	 */
	public float x0, x1, x2, x3, x4, x5, y0, y1, y2, y3, y4, y5;
	public float len0, len1, len2, len3, len4, len5, height0, height1, height2, height3, height4, height5;

	/**
	 * in_individual is read by updatingRegionEveryWhere to decide whether individual_regions is
	 * extended there; logout sets every flag except login_only and in_sign_up_second_page to
	 * false.
	 */
	public boolean in_individual, touch_done, dOpened, loadingFeed, loadingMyProfile, loadingOtherProfile,
			already_showing_a_region, external_force, showCommentTagSuggestions, login_only,
			in_sign_up_second_page;

	// server data
	public JSONObject feed;
	/**
	 * zoomToBubble and getRegionCreatorId read individual_regions by index and id. At logout these
	 * arrays are replaced with new empty ones rather than set to null, while all_notifications
	 * becomes null.
	 */
	public JSONArray individual_regions = new JSONArray(), individual_regions_for_drawer = new JSONArray(), all_notifications;
	/**
	 * allRegions is also searched by regionCopies and getRegionCreatorId.
	 */
	public JSONArray allRegions = new JSONArray(), all_other_profiles = new JSONArray(),
			all_other_profiles_feed = new JSONArray();

	// row lists
	public List<status> rowItems = new ArrayList<status>();
	/**
	 * Scanned by postRows as well as each list in rowItemsProfileList, so a profile row shared
	 * between the two is updated once.
	 */
	public List<statusProfile> rowItemsProfile = new ArrayList<statusProfile>();
	/**
	 * Index k here belongs to profilesBasicInfo index k, as found by already_have_profile; code
	 * that removes from one list must remove the same index from the other.
	 */
	public List<List<statusProfile>> rowItemsProfileList = new ArrayList<List<statusProfile>>();
	/**
	 * Paired by index with celebBasicInfo, as found by already_have_celeb.
	 */
	public List<List<statusCeleb>> rowItemsCelebList = new ArrayList<List<statusCeleb>>();
	public List<notifications> rowItems1 = new ArrayList<notifications>(),
			rowItemsRegionalNotifications = new ArrayList<notifications>();
	public List<comment> rowItems2 = new ArrayList<comment>();
	public List<comment_tag_item> rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
	public List<most_hyped_item> rowItemsMostHyped = new ArrayList<most_hyped_item>();
	public List<friendRequest> rowItemsFriendRequests = new ArrayList<friendRequest>();
	public List<likes> rowItemsLikes = new ArrayList<likes>();
	public List<search> rowItemsSearch = new ArrayList<search>();
	public List<tag_item> rowItemsAddTag = new ArrayList<tag_item>();
	public List<taggedPeople> rowItemsTaggedPeople = new ArrayList<taggedPeople>();
	/**
	 * profilesBasicInfo is the cache, searched from the front. profilesBasicInfoTemp is the
	 * on-screen stack, searched from the back, whose index i matches adapterListProfiles and
	 * profilesList.
	 */
	public List<profileHeader> profilesBasicInfo = new ArrayList<profileHeader>(),
			profilesBasicInfoTemp = new ArrayList<profileHeader>();
	/**
	 * Same cache and stack split as the profile headers; celebBasicInfoTemp is searched from the
	 * back.
	 */
	public List<celebHeader> celebBasicInfo = new ArrayList<celebHeader>(),
			celebBasicInfoTemp = new ArrayList<celebHeader>();
	/**
	 * profilesList runs in step with profilesBasicInfoTemp and celebList with celebBasicInfoTemp;
	 * deleteAllMyProfileRecordsExceptLatest removes the same index from profilesList.
	 */
	public List<ListView> profilesList = new ArrayList<ListView>(), celebList = new ArrayList<ListView>();
	/**
	 * notifyPostAdapters notifies each adapter in this list and in adapterListCeleb, skipping null
	 * entries.
	 */
	public List<customListViewAdapterProfile> adapterListProfiles = new ArrayList<customListViewAdapterProfile>();
	public List<customListViewAdapterCeleb> adapterListCeleb = new ArrayList<customListViewAdapterCeleb>();
	public List<bubble_data_individual> bubblesIndividual = new ArrayList<bubble_data_individual>(),
			bubbles = new ArrayList<bubble_data_individual>(), bubblesProfile = new ArrayList<bubble_data_individual>(),
			bubblesCeleb = new ArrayList<bubble_data_individual>();
	/**
	 * Must always have the same length as commmentsTagUserNames and commmentsTagUserIds;
	 * sortCommentTags swaps all three at the same index, so entries must be added at the same
	 * index in each list.
	 */
	public List<Integer> commmentsTagOffsets = new ArrayList<Integer>();
	/**
	 * profiles_opened_stack is searched with lastIndexOf, so the most recent opening of a user
	 * counts.
	 */
	public List<String> commmentsTagUserNames = new ArrayList<String>(), commmentsTagUserIds = new ArrayList<String>(),
			profiles_opened_stack = new ArrayList<String>(), all_other_profiles_id = new ArrayList<String>(),
			new_notifications_ids = new ArrayList<String>(), countries = new ArrayList<String>();
	/**
	 * Set to null at logout.
	 */
	public most_hyped_item mhi;

	// activities, adapters and views of the running screens
	public BigActivity b, bigActivity;
	public Activity bForAll, bForGCM;
	/**
	 * Null is allowed here; notifyPostAdapters checks for it before notifying.
	 */
	public customListViewAdapter adapter;
	public commentAdapter adapterForComments;
	public friendRequestsAdapter adapterForFriendRequests;
	public likesAdapter adapterForHypes;
	public mostHypedAdapter adapterForMostHyped;
	public notificationsAdapter adapterForNotifications;
	public regionalNotificationsAdapter adapterForRegionalNotifications;
	public taggedPeopleAdapter taggedPeopleAdapter;
	public PagerAdapter mPagerAdapterDrawer;
	public ListView listView, listViewProfile, listViewCeleb, listViewNotifications, listViewRegionalNotifications,
			listViewFriendRequests, listViewLikes, listViewMostHyped, listViewSearch, listViewTaggedPeople;
	public CustomViewPager view_pager_for_three;
	public ViewPager view_pager_for_drawer;
	public DrawerLayout drawer_layout;
	/**
	 * main_header_above_layer is the overlay that darken and make_lighter fade in and out.
	 */
	public RelativeLayout drawer_container, main_header, main_header_above_layer, view_pager_for_three_parent;
	public LinearLayout main_footer_container, notification_footer_container, notificationContainer;
	public ImageView alerts_ka_number, refresh, search, settings, feedback, from_gallery, send_image_to_add_bubble;
	public AutoCompleteTextView actv, actvForComments;
	public RoundedImageView original_img_container;
	public View filter_container, the_bossi, comments_footer, is_public_container, normal_image;
	public GLSurfaceView meffect_view_for_reference;
	public ProgressDialog pDialog;
	/**
	 * reg1 to reg6 and the other bitmaps are set to null at logout but not recycled.
	 */
	public Bitmap original, cropped, bitmapHDImage, originalImgBeingCroppedToDevice, reg1, reg2, reg3, reg4, reg5, reg6;
	public Typeface robotoRegular, robotoBold, robotoBoldItalic, robotoItalic, robotoLight, robotoLightItalic,
			robotoThin, robotoThinItalic, robotoCondensedRegular, robotoCondensedBold, robotoCondensedBoldItalic,
			robotoCondensedItalic;

	/** Age of a server time "then" measured at server time "now" ("yyyy-MM-dd HH:mm:ss"): 1min … 59min, 1h, 1d, 1w, 1y. */
	public String timeConverter(String now, String then) {
		// Any parse failure, including a null or malformed string, ends in the catch and returns
		// "".
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// Both strings are parsed in UTC by the same formatter, so the difference does not
			// depend on the device zone or daylight saving.
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			// toMinutes truncates toward zero. For example, a gap of 90 min gives "1h" (90/60), a
			// gap of 10 days (14400 min) gives "1w" (14400/10080), and 59 s gives 0.
			long min = TimeUnit.MILLISECONDS.toMinutes(f.parse(now).getTime() - f.parse(then).getTime());
			// A gap of 0, or a negative one where then lies after now, still shows as "1min"
			// through Math.max.
			if (min < 60)
				return Math.max(1, min) + "min";
			if (min < 60 * 24)
				return min / 60 + "h";
			if (min < 60 * 24 * 7)
				return min / (60 * 24) + "d";
			if (min < 60 * 24 * 365)
				return min / (60 * 24 * 7) + "w";
			return min / (60 * 24 * 365) + "y";
		} catch (Exception e) {
			return "";
		}
	}

	/** Post i of the home feed reply; an empty object when there is none. */
	public JSONObject get_post_at(int i) throws JSONException {
		// A null feed, a missing "data" array, an index out of range or a non-object entry all
		// give a new empty JSONObject, since the opt calls return null instead of throwing.
		JSONArray data = feed == null ? null : feed.optJSONArray("data");
		JSONObject post = data == null ? null : data.optJSONObject(i);
		return post == null ? new JSONObject() : post;
	}

	// Index of a profile in the cache pair rowItemsProfileList/profilesBasicInfo, or -1.
	public int already_have_profile(String userId) {
		// Scans from the front and returns the first match; every entry's getProfileUserId must be
		// non-null, because equals is called on it.
		for (int i = 0; i < profilesBasicInfo.size(); i++)
			if (profilesBasicInfo.get(i).getProfileUserId().equals(userId))
				return i;
		return -1;
	}

	// Index of a profile in the on-screen stack profilesList/adapterListProfiles/profilesBasicInfoTemp, or -1.
	public int already_have_profile_reverse(String userId) {
		// Scans from the back so that the most recently stacked entry of a user who was opened
		// several times is the one found.
		for (int i = profilesBasicInfoTemp.size() - 1; i >= 0; i--)
			if (profilesBasicInfoTemp.get(i).getProfileUserId().equals(userId))
				return i;
		return -1;
	}

	/**
	 * The adapters share their indices with profilesBasicInfoTemp, so the stack lookup also gives
	 * the adapter index.
	 */
	public int already_have_adapter_for_given_user(String userId) {
		return already_have_profile_reverse(userId);
	}

	public int already_have_profile_opened_reverse(String userId) {
		// Matches with equals and returns the last position, or -1 when the id was never pushed.
		return profiles_opened_stack.lastIndexOf(userId);
	}

	// Index of a page in the cache pair rowItemsCelebList/celebBasicInfo, or -1.
	public int already_have_celeb(String pageId) {
		// First match in the page cache; its index also selects the page's rows in
		// rowItemsCelebList.
		for (int i = 0; i < celebBasicInfo.size(); i++)
			if (celebBasicInfo.get(i).getPageId().equals(pageId))
				return i;
		return -1;
	}

	// Index of a page in the on-screen stack celebList/celebBasicInfoTemp, or -1.
	public int already_have_celeb_reverse(String pageId) {
		// From the back, so the latest stacked copy of a page wins.
		for (int i = celebBasicInfoTemp.size() - 1; i >= 0; i--)
			if (celebBasicInfoTemp.get(i).getPageId().equals(pageId))
				return i;
		return -1;
	}

	public int getScrollY(ListView lv) {
		View c = lv == null ? null : lv.getChildAt(0);
		// Estimates the pixel scroll by treating every row as tall as the first visible child. For
		// example, position 3, height 200 and top -50 give 50 + 600 = 650. A null list or a list
		// with no children gives 0.
		return c == null ? 0 : -c.getTop() + lv.getFirstVisiblePosition() * c.getHeight();
	}

	/** True when a competition of exactly the selected region ids already exists. */
	public boolean isAlreadyInCompetition(List<most_hyped_item> comps, List<Integer> selectedIds) {
		// Null input never counts as a match.
		if (comps == null || selectedIds == null)
			return false;
		// Selected ids become strings so they compare with the string region ids of the items.
		Set<String> wanted = new HashSet<String>();
		for (Integer id : selectedIds)
			wanted.add(String.valueOf(id));
		for (most_hyped_item c : comps) {
			// Empty strings and "0" are treated as unused slots, and a Set ignores order and
			// duplicates. For example, a selection of [5, 9] matches slots "9","5","0","0","",""
			// but not "5","9","7".
			Set<String> ids = new HashSet<String>();
			for (String id : new String[] {c.getFirstRegionId(), c.getSecondRegionId(), c.getThirdRegionId(),
					c.getFourthRegionId(), c.getFifthRegionId(), c.getSixthRegionId()})
				if (id != null && id.length() > 0 && !id.equals("0"))
					ids.add(id);
			// Set equality needs exactly the same ids; a subset or superset does not match. An
			// empty selection matches an item whose slots are all unused.
			if (ids.equals(wanted))
				return true;
		}
		return false;
	}

	/** creatorId of the region, "0" when unknown. */
	public String getRegionCreatorId(String regionId) {
		// Searches individual_regions, then allRegions, then the drawer array. A match whose
		// creatorId is empty does not stop the search, so a later copy with a creator can still
		// win.
		for (JSONArray arr : new JSONArray[] {individual_regions, allRegions, individual_regions_for_drawer})
			for (int i = 0; arr != null && i < arr.length(); i++) {
				JSONObject r = arr.optJSONObject(i);
				if (r != null && r.optString("id").equals(regionId) && r.optString("creatorId").length() > 0)
					return r.optString("creatorId");
			}
		return "0";
	}

	// Comment @-tags: commmentsTagOffsets/UserNames/UserIds are parallel; a tag is the name at its offset.

	// Keeps the three lists in text order, so "the tags after index i" are the later ones in the text.
	private void sortCommentTags() {
		// Insertion sort: it is stable, so equal offsets keep their order. The three lists must
		// have equal length, or a swap goes out of range.
		for (int i = 1; i < commmentsTagOffsets.size(); i++)
			for (int j = i; j > 0 && commmentsTagOffsets.get(j - 1) > commmentsTagOffsets.get(j); j--) {
				Collections.swap(commmentsTagOffsets, j, j - 1);
				Collections.swap(commmentsTagUserNames, j, j - 1);
				Collections.swap(commmentsTagUserIds, j, j - 1);
			}
	}

	/** Index of the tag broken by the one-character edit at pos (text is after the edit), or -1. */
	public int whichCommentTagElementDisturbed(String text, int pos) {
		// Sorting first makes the returned index a position in text order; indexes a caller held
		// before this call may now point at other tags.
		sortCommentTags();
		for (int i = 0; i < commmentsTagOffsets.size(); i++) {
			int o = commmentsTagOffsets.get(i);
			String name = commmentsTagUserNames.get(i);
			// A tag is skipped when the edit lies outside its span [o, o+length) or its name is
			// still intact at o. For example, with tag "Joe" at 3 in "hi Joe x", deleting the 'o'
			// gives "hi Je x" at pos 4, and that tag's index is returned.
			if (pos < o || pos >= o + name.length() || text.startsWith(name, o))
				continue;
			// a character typed just before the tag only moves it
			if (pos == o && text.startsWith(name, o + 1))
				continue;
			// Only the first broken tag in text order is reported, even if the edit touches more
			// than one.
			return i;
		}
		return -1;
	}

	/** Index of the first tag at or after pos, or -1. */
	public int beforeWhichCommentTagElement(String text, int pos) {
		// Because the lists are sorted, a result i means tags i to the end lie at or after pos.
		// For example, offsets [2,10,20] with pos 10 give 1, and pos 21 gives -1.
		sortCommentTags();
		for (int i = 0; i < commmentsTagOffsets.size(); i++)
			if (commmentsTagOffsets.get(i) >= pos)
				return i;
		return -1;
	}

	/**
	 * Shifts every offset from fromIndex to the end by delta, which may be negative for deletions.
	 * A negative fromIndex, such as -1, is treated as 0 and shifts every tag. Names and ids are
	 * not touched.
	 */
	public void incrementAllOffsetsAfterGivenIndex(String text, int fromIndex, int delta) {
		for (int i = Math.max(0, fromIndex); i < commmentsTagOffsets.size(); i++)
			commmentsTagOffsets.set(i, commmentsTagOffsets.get(i) + delta);
	}

	/** The "@fragment" ending at pos ("hi @jo", 5 → "@jo"); "" when there is no '@' before pos. */
	public String getAllCharactersBeforePreviousAt(String text, int pos) {
		// pos is an inclusive end index and must lie inside the text; anything else gives "".
		if (text == null || pos < 0 || pos >= text.length())
			return "";
		// lastIndexOf searches backwards from pos, including the character at pos itself.
		int at = text.lastIndexOf('@', pos);
		if (at < 0)
			return "";
		// The fragment runs from the '@' through pos. For example, "a @ b" with pos 4 gives "@ b",
		// which the next line turns into " b".
		String frag = text.substring(at, pos + 1);
		// "@ " ended that tag search, so what follows is plain text
		return frag.length() > 2 && frag.charAt(1) == ' ' ? frag.substring(1) : frag;
	}

	// Profile and page headers (cache and stack usually share the same objects)

	private List<profileHeader> headersOf(String userId) {
		// Gathers the user's headers from both the cache and the stack; contains keeps an object
		// found in both lists from being updated twice.
		List<profileHeader> found = new ArrayList<profileHeader>();
		for (List<profileHeader> l : Arrays.asList(profilesBasicInfo, profilesBasicInfoTemp))
			for (profileHeader ph : l)
				if (ph != null && ph.getProfileUserId().equals(userId) && !found.contains(ph))
					found.add(ph);
		return found;
	}

	/**
	 * Sets the friend state on every header of the user; no adapter is notified here.
	 */
	public void updateProfileHeader(String userId, boolean isFriend, boolean isFriendPending, String requestStatus) {
		for (profileHeader ph : headersOf(userId)) {
			ph.setIsFriend(isFriend);
			ph.setIsFriendPending(isFriendPending);
			ph.setRequestStatus(requestStatus);
		}
	}

	/**
	 * userId must not be null, since equals is called on it; every search row of that user is
	 * updated, not only the first.
	 */
	public void updateRowItemsSearch(String userId, boolean isFriend, boolean isFriendPending, String requestStatus) {
		for (int i = 0; rowItemsSearch != null && i < rowItemsSearch.size(); i++) {
			search s = rowItemsSearch.get(i);
			if (s != null && userId.equals(s.getUserId())) {
				s.setIsFriend(isFriend);
				s.setIsFriendPending(isFriendPending);
				s.setRequestStatus(requestStatus);
			}
		}
	}

	// The unfriended user's cached profile is dropped, so it is fetched again when opened.
	public void deletingFriendFromProfilesList(String userId) {
		// The lookup runs again after each removal because removing shifts later indices. The loop
		// ends only when no cached header of the user is left, and rowItemsProfileList loses the
		// same index so the pair stays aligned.
		int k;
		while ((k = already_have_profile(userId)) > -1) {
			profilesBasicInfo.remove(k);
			if (k < rowItemsProfileList.size())
				rowItemsProfileList.remove(k);
		}
	}

	// The own profile was just stacked again: older stack entries of it go, the latest stays.
	public void deleteAllMyProfileRecordsExceptLatest() {
		// Walks down from just below the latest entry, so removals never shift an index still to
		// be visited. For example, stack [me, A, me, B, me] becomes [A, B, me]. When the user is
		// not stacked, latest is -1 and nothing runs.
		int latest = already_have_profile_reverse(user_id);
		for (int i = latest - 1; i >= 0; i--)
			if (profilesBasicInfoTemp.get(i).getProfileUserId().equals(user_id)) {
				profilesBasicInfoTemp.remove(i);
				if (i < adapterListProfiles.size())
					adapterListProfiles.remove(i);
				if (i < profilesList.size())
					profilesList.remove(i);
			}
	}

	/**
	 * Changes celebHeader objects in both the page cache and the page stack.
	 */
	public void updateCelebHeader(String pageId, boolean isFollowing) {
		for (List<celebHeader> l : Arrays.asList(celebBasicInfo, celebBasicInfoTemp))
			for (celebHeader ch : l)
				if (ch != null && ch.getPageId().equals(pageId))
					ch.setIsFollowing(isFollowing);
	}

	/**
	 * Writes to profileHeader objects found through headersOf, not to the celebHeader lists, so id
	 * must be a profile user id.
	 */
	public void updateCelebHeaderForMyFollow(String id, String followersCount, boolean isFollowing) {
		for (profileHeader ph : headersOf(id)) {
			ph.setfollowersCount(followersCount);
			ph.setisFollowing(isFollowing);
		}
	}

	/**
	 * Same header lookup as the follow update; the count is stored as the string given.
	 */
	public void updateCelebHeaderMsgForMyLike(String id, String likesCount, boolean liked) {
		for (profileHeader ph : headersOf(id)) {
			ph.setprofileUserMessageLikesCount(likesCount);
			ph.setprofileUserMsgIsLiked(liked);
		}
	}

	/**
	 * Sets the location like count and state on every cached header of that id.
	 */
	public void updateCelebHeaderLocForMyLike(String id, String likesCount, boolean liked) {
		for (profileHeader ph : headersOf(id)) {
			ph.setprofileUserLocationLikesCount(likesCount);
			ph.setprofileUserLocIsLiked(liked);
		}
	}

	/**
	 * Always applies to the logged-in user's headers. The date is the stored currentTime, which
	 * setNotificationSeen refreshes, and the liked state restarts as false for the new message.
	 */
	public void updatePageMessageInfo(String pagerMessageId, String message, String likesCount) {
		for (profileHeader ph : headersOf(user_id)) {
			ph.setprofileUserPagerMessageId(pagerMessageId);
			ph.setprofileUserPagerMessage(message);
			ph.setprofileUserMessageLikesCount(likesCount);
			ph.setprofileUserMsgIsLiked(false);
			ph.setprofileUserMessageDateTime(currentTime);
		}
	}

	/**
	 * Same pattern as updatePageMessageInfo, for the pager location.
	 */
	public void updatePageLocationInfo(String pagerLocationId, String location, String likesCount) {
		for (profileHeader ph : headersOf(user_id)) {
			ph.setprofileUserLocationId(pagerLocationId);
			ph.setprofileUserLocation(location);
			ph.setprofileUserLocationLikesCount(likesCount);
			ph.setprofileUserLocIsLiked(false);
			ph.setprofileUserLocationDateTime(currentTime);
		}
	}

	/**
	 * Only the cover url and its like count change; other header fields stay.
	 */
	public void updateCelebHeaderCover(String coverUrl, String likesCount) {
		for (profileHeader ph : headersOf(user_id)) {
			ph.setprofileUserCover(coverUrl);
			ph.setprofileUserCoverLikesCount(likesCount);
		}
	}

	// Cached post rows: home feed, profile rows, every opened profile's and page's rows (each row once)

	private List<Object> postRows() {
		// Order: feed rows, profile rows, then every opened profile's and page's rows. A row held
		// in several lists is kept once, so counters such as plusOne move by one per row.
		List<List<?>> lists = new ArrayList<List<?>>();
		lists.add(rowItems);
		lists.add(rowItemsProfile);
		lists.addAll(rowItemsProfileList);
		lists.addAll(rowItemsCelebList);
		List<Object> rows = new ArrayList<Object>();
		for (List<?> l : lists)
			for (int i = 0; l != null && i < l.size(); i++)
				if (l.get(i) != null && !containsSame(rows, l.get(i)))
					rows.add(l.get(i));
		return rows;
	}

	/**
	 * Compares references, not equals, so two separate rows with equal content both count.
	 */
	private static boolean containsSame(List<?> l, Object o) {
		for (Object x : l)
			if (x == o)
				return true;
		return false;
	}

	/**
	 * Any row that is neither a status nor a statusProfile is cast to statusCeleb, so rows must be
	 * one of these three types or a ClassCastException follows.
	 */
	private static String postIdOf(Object row) {
		return row instanceof status ? ((status) row).getPostId()
				: row instanceof statusProfile ? ((statusProfile) row).getPostId() : ((statusCeleb) row).getPostId();
	}

	/**
	 * Uses the same three-way cast as postIdOf, under the same rule.
	 */
	private static JSONArray regionsOf(Object row) {
		return row instanceof status ? ((status) row).getAllRegions()
				: row instanceof statusProfile ? ((statusProfile) row).getAllRegions() : ((statusCeleb) row).getAllRegions();
	}

	/**
	 * A null or non-numeric count gives "1"; for example, "7" gives "8" and "" gives "1".
	 */
	private static String plusOne(String count) {
		try {
			return String.valueOf(Integer.parseInt(count) + 1);
		} catch (NumberFormatException e) {
			return "1";
		}
	}

	// Every cached copy of a region (the same object may sit in several arrays; each is listed once).
	private List<JSONObject> regionCopies(String regionId) {
		// Collects the regions arrays of every cached row, then the three screen arrays; the same
		// JSONObject can appear in many of them, so copies is deduplicated by reference.
		List<JSONArray> arrays = new ArrayList<JSONArray>();
		for (Object row : postRows())
			arrays.add(regionsOf(row));
		arrays.addAll(Arrays.asList(individual_regions, individual_regions_for_drawer, allRegions));
		List<JSONObject> copies = new ArrayList<JSONObject>();
		for (JSONArray arr : arrays)
			for (int i = 0; arr != null && i < arr.length(); i++) {
				JSONObject r = arr.optJSONObject(i);
				if (r != null && r.optString("id").equals(regionId) && !containsSame(copies, r))
					copies.add(r);
			}
		return copies;
	}

	// Adds delta to region.key.count (kept as a string, never below 0).
	private static void addToCount(JSONObject region, String key, int delta) {
		// A missing key object is created. optInt reads 0 when the count is missing or not
		// numeric, and the result is stored back as a string. For example, count "0" with delta -1
		// stays "0".
		try {
			JSONObject c = region.optJSONObject(key);
			if (c == null)
				region.put(key, c = new JSONObject());
			c.put("count", String.valueOf(Math.max(0, c.optInt("count") + delta)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adapters must be notified on the UI thread, so the public updaters that call this are bound
	 * to it too.
	 */
	private void notifyPostAdapters() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
		for (customListViewAdapterProfile a : adapterListProfiles)
			if (a != null)
				a.notifyDataSetChanged();
		for (customListViewAdapterCeleb a : adapterListCeleb)
			if (a != null)
				a.notifyDataSetChanged();
	}

	/** A new region on postId: added once to each cached regions array of that post. */
	public void updatingRegionEveryWhere(String postId, JSONObject region, int mode) {
		// done holds arrays already extended, because several rows can share one regions array and
		// the region must enter it once.
		List<JSONArray> done = new ArrayList<JSONArray>();
		for (Object row : postRows()) {
			if (!postIdOf(row).equals(postId))
				continue;
			JSONArray regions = regionsOf(row);
			// the individual view's array is extended by the caller itself
			if (regions != null && !containsSame(done, regions) && !(in_individual && regions == individual_regions)) {
				regions.put(region);
				done.add(regions);
			}
			// The row's count goes up even when its array was skipped or was already extended
			// through another row.
			if (row instanceof status)
				((status) row).setRegionCount(plusOne(((status) row).getRegionCount()));
			else if (row instanceof statusProfile)
				((statusProfile) row).setRegionCount(plusOne(((statusProfile) row).getRegionCount()));
			else
				((statusCeleb) row).setRegionCount(plusOne(((statusCeleb) row).getRegionCount()));
		}
		notifyPostAdapters();
	}

	/** The viewer's hype on a region was added or removed: flips isLike and moves the count. */
	public void updatingLikeOnRegionEveryWhere(String postId, String regionId) {
		// Each copy flips its own isLike. Copies that disagreed before keep disagreeing, each
		// moving its likes count in its own direction.
		for (JSONObject r : regionCopies(regionId)) {
			boolean liked = !r.optBoolean("isLike");
			try {
				r.put("isLike", liked);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// +1 when the flip made it liked, -1 when it was unliked; addToCount keeps the count
			// at 0 or above.
			addToCount(r, "likes", liked ? 1 : -1);
		}
	}

	public void updatingCommentOnPostEveryWhere(String postId) {
		// Bumps commentsCount once per distinct matching row; no adapter is notified here, unlike
		// updatingRegionEveryWhere.
		for (Object row : postRows()) {
			if (!postIdOf(row).equals(postId))
				continue;
			if (row instanceof status)
				((status) row).setCommentsCount(plusOne(((status) row).getCommentsCount()));
			else if (row instanceof statusProfile)
				((statusProfile) row).setCommentsCount(plusOne(((statusProfile) row).getCommentsCount()));
			else
				((statusCeleb) row).setCommentsCount(plusOne(((statusCeleb) row).getCommentsCount()));
		}
	}

	public void updatingCommentOnRegionEveryWhere(String postId, String regionId) {
		// Every cached copy of the region gains one comment.
		for (JSONObject r : regionCopies(regionId))
			addToCount(r, "comments", 1);
	}

	public void updatingCompetitionCountEveryWhere(String postId, int mode) {
		// Only status and statusProfile rows change; page rows with a matching post id are passed
		// over.
		for (Object row : postRows()) {
			if (!postIdOf(row).equals(postId))
				continue;
			if (row instanceof status)
				((status) row).setCompetitionsCount(plusOne(((status) row).getCompetitionsCount()));
			else if (row instanceof statusProfile)
				((statusProfile) row).setCompetitionsCount(plusOne(((statusProfile) row).getCompetitionsCount()));
		}
	}

	public void addingTagOnRegionEveryWhere(String postId, String regionId, JSONObject region) {
		// The region passed in is counted as well when its id matches and it is not one of the
		// cached copies, such as a freshly fetched object.
		List<JSONObject> copies = regionCopies(regionId);
		if (region != null && region.optString("id").equals(regionId) && !containsSame(copies, region))
			copies.add(region);
		for (JSONObject r : copies)
			addToCount(r, "tags", 1);
	}

	public void deletingTagOnRegionEveryWhere(String postId, String regionId, String userId) {
		// Each copy loses one tag. The first taggedUsers entry for the user is removed, whether it
		// is an object with "userId" or a plain string. userId must not be null.
		for (JSONObject r : regionCopies(regionId)) {
			addToCount(r, "tags", -1);
			JSONArray tagged = r.optJSONArray("taggedUsers");
			for (int i = 0; tagged != null && i < tagged.length(); i++) {
				JSONObject u = tagged.optJSONObject(i);
				if (userId.equals(u != null ? u.optString("userId") : tagged.optString(i))) {
					tagged.remove(i);
					// Stops after the first match, so a user listed twice keeps one entry.
					break;
				}
			}
		}
	}

	/** The user in the add-tag list is no longer tagged; true when the list changed. */
	public boolean deletingAddTagOnRegionEveryWhere(String userId) {
		// Only the isTagged flag changes; the rows stay in the list.
		boolean changed = false;
		for (int i = 0; rowItemsAddTag != null && i < rowItemsAddTag.size(); i++) {
			tag_item t = rowItemsAddTag.get(i);
			if (t != null && userId.equals(t.getUserId()) && t.getIsTagged()) {
				t.setIsTagged(false);
				changed = true;
			}
		}
		return changed;
	}

	/** A post just made by the user goes on top of the feed, the own profile and (as a page post) the own page. */
	public void addingPostEveryWhere(boolean asPage, JSONObject post, boolean asUser, status feedItem,
			statusProfile profileItem, statusCeleb celebItem) {
		// The new row goes on top of the feed, at index 0.
		if (rowItems != null && feedItem != null)
			rowItems.add(0, feedItem);
		// Builds a new array with the post first, then the old items, and puts it in "data" in
		// place of the old array.
		JSONArray data = feed == null ? null : feed.optJSONArray("data");
		if (data != null) {
			// get_post_at(i) stays in step with rowItems
			JSONArray withPost = new JSONArray().put(post);
			for (int i = 0; i < data.length(); i++)
				withPost.put(data.opt(i));
			try {
				feed.put("data", withPost);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The user's cached profile rows, if the profile was ever opened. rowItemsProfile gets the
		// row too unless it is that same list, so the row is not inserted twice.
		int k = already_have_profile(user_id);
		List<statusProfile> own = k > -1 && k < rowItemsProfileList.size() ? rowItemsProfileList.get(k) : null;
		if (profileItem != null) {
			if (own != null)
				own.add(0, profileItem);
			if (rowItemsProfile != null && rowItemsProfile != own)
				rowItemsProfile.add(0, profileItem);
		}
		// A page post is added only when asPage is true and the user's page is cached.
		k = already_have_celeb(page_id);
		if (asPage && celebItem != null && k > -1 && k < rowItemsCelebList.size())
			rowItemsCelebList.get(k).add(0, celebItem);
		notifyPostAdapters();
	}

	/** New name or picture of the user, on all the user's rows and own headers. */
	public void updatingMyBasicInfoEveryWhere(String firstName, String lastName, String dpUrl) {
		// The two names are joined with one space; for example, "Ann" and "" give "Ann ".
		String name = firstName + " " + lastName;
		for (Object row : postRows()) {
			// Only rows posted by the logged-in user change; rows by others with the same name are
			// left alone.
			if (row instanceof status && user_id.equals(((status) row).getUserId())) {
				((status) row).setTitle(name);
				((status) row).setImageId(dpUrl);
			} else if (row instanceof statusProfile && user_id.equals(((statusProfile) row).getUserId())) {
				((statusProfile) row).setTitle(name);
				((statusProfile) row).setImageId(dpUrl);
			} else if (row instanceof statusCeleb && user_id.equals(((statusCeleb) row).getUserId())) {
				((statusCeleb) row).setTitle(name);
				((statusCeleb) row).setImageId(dpUrl);
			}
		}
		// The user's own headers in both the cache and the stack get the new name and picture.
		for (profileHeader ph : headersOf(user_id)) {
			ph.setProfileUserName(name);
			ph.setProfileUserDisplayPicture(dpUrl);
		}
		notifyPostAdapters();
	}

	// Header overlay that dims the header and swallows its taps (guided demo, friends list)

	public void make_darker() {
		// Fades the overlay in over 500 ms.
		darken(500);
	}

	public void make_darker_quickly() {
		// Duration 0 shows the overlay at full alpha at once.
		darken(0);
	}

	/**
	 * Cancelling first stops a running make_lighter fade; a ViewPropertyAnimator end action does
	 * not run on cancel, so the overlay is not hidden after it has been shown again.
	 */
	private void darken(int duration) {
		if (main_header_above_layer == null)
			return;
		main_header_above_layer.animate().cancel();
		// The fade starts from alpha 0 only when the overlay was hidden; a visible overlay
		// continues from its current alpha.
		if (main_header_above_layer.getVisibility() != View.VISIBLE)
			main_header_above_layer.setAlpha(0f);
		main_header_above_layer.setVisibility(View.VISIBLE);
		main_header_above_layer.animate().setDuration(duration).alpha(1f);
	}

	public void make_lighter() {
		if (main_header_above_layer == null)
			return;
		// The overlay turns GONE only after the fade ends, so until then it still takes taps.
		main_header_above_layer.animate().setDuration(500).alpha(0f).withEndAction(new Runnable() {
			@Override
			public void run() {
				main_header_above_layer.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Posts a notification-seen request for the current session. On a "yes" reply it saves the
	 * server time to currentTime, and errors are ignored.
	 */
	public void setNotificationSeen(Context ctx, String notificationId) {
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", session_id);
			requestParams.put("targetAction", "notificationSeen");
			requestParams.put("notificationId", notificationId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mainLink, requestParams,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response.optString("success").equals("yes"))
							currentTime = response.optString("currentDateTime");
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		// 60 s timeout with Volley's default retry count, so the same POST can reach the server
		// more than once.
		request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
	}

	/** Publish permission arrived: nothing is pending here, the user shares again from the menu. */
	public void publishStory() {
		// Only shows a toast, and only when there is an open Facebook session and b is set;
		// otherwise nothing happens.
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened() && b != null)
			Toast.makeText(b, "Facebook sharing allowed, please share again :)", Toast.LENGTH_SHORT).show();
	}

	// Region bubbles of the individual post: bubble n is region n-1, or n+2 while "4-…" regions show.

	public void onClickIndividualbubble1(View v, Activity act, ImageView iv, JSONObject response) {
		// The ImageView and response arguments are not used; every bubble handler passes only the
		// view, the activity and its bubble number.
		zoomToBubble(v, act, 1);
	}

	public void onClickIndividualbubble2(View v, Activity act, ImageView iv, JSONObject response) {
		zoomToBubble(v, act, 2);
	}

	public void onClickIndividualbubble3(View v, Activity act, ImageView iv, JSONObject response) {
		zoomToBubble(v, act, 3);
	}

	public void onClickIndividualTutorialbubble1(View v, Activity act, ImageView iv) {
		zoomToBubble(v, act, 1);
	}

	public void onClickIndividualTutorialbubble2(View v, Activity act, ImageView iv) {
		zoomToBubble(v, act, 2);
	}

	public void onClickIndividualGCMbubble3(View v, Activity act, ImageView iv, JSONObject response) {
		zoomToBubble(v, act, 3);
	}

	/**
	 * The counter text decides the offset. For example, bubble 2 with a counter of "4-6" gives
	 * index 1 + 3 = 4, and without a counter it gives 1. v must be an ImageView.
	 */
	private void zoomToBubble(View v, Activity act, int bubble) {
		TextView counter = (TextView) ((View) v.getParent()).findViewById(R.id.regions_counter1);
		int index = bubble - 1 + (counter != null && counter.getText().toString().startsWith("4") ? 3 : 0);
		// A bubble without a matching region does nothing.
		if (individual_regions == null || index >= individual_regions.length())
			return;
		// The tutorial activity zooms by itself; otherwise the static fragment_indi does. When
		// neither applies, the tap does nothing.
		if (act instanceof BigActivityForTutorial)
			((BigActivityForTutorial) act).zoomingIntoRegion((ImageView) v, index);
		else if (BigActivity.fragment_indi != null)
			BigActivity.fragment_indi.zoomingIntoRegion((ImageView) v, index);
	}

	/** Logout: everything of the user and session back to a fresh start (server setting, device, fonts, email stay). */
	public void initialize_variables() {
		// Chained assignment gives all these fields the same value "".
		session_id = user_id = firstName = lastName = gender = city = country = work = education = about_me = "";
		user_image_url = page_id = page_name = page_dp_url = page_cover_url = page_category = page_about_me = "";
		page_address = page_city = page_country = page_email = page_website = page_fb_link = user_id_for_friend = "";
		individual_post_id = individual_post_image_url = individual_post_data_image_url = individual_post_desc = "";
		individual_post_region_id = individual_post_type = individual_post_user_id = individual_post_user_name = "";
		post_or_region_id_for_comments = page_id_for_comments = id_of_post_or_region_for_adding_comment = "";
		post_or_region_for_adding_comment = postIdForAddingComment = type_is_photo_or_region_for_comment = "";
		user_name_of_photo_sharer_for_comments = idForLikes = targetCategoryForLikes = idForCompetitionPhoto = "";
		competitionId = competitionQuestion = img_url = region_title = regionId_for_tagging = created_by = "";
		desc_of_status = name_of_status_maker = some_user_profile_picture = notificationId = commentTagString = "";
		photoCaption = "";
		// Back to "0", matching how these fields start.
		user_facebook_id = user_id_for_profile = page_id_for_celeb = "0";
		which_region = from_likes_or_comments = profile_index = profile_index_end = which_page_of_drawer = -1;
		notification_index = -1;
		post_position = which_page = we_r_on_page_number = notifications_count = total_photos_added_by_me = 0;
		spinnerOptionSelected = 0;
		in_individual = touch_done = dOpened = loadingFeed = loadingMyProfile = loadingOtherProfile = false;
		already_showing_a_region = external_force = showCommentTagSuggestions = false;
		// A null feed makes get_post_at return empty objects.
		feed = null;
		// New arrays instead of null, so the lookups that scan them see empty data.
		individual_regions = new JSONArray();
		individual_regions_for_drawer = new JSONArray();
		all_notifications = null;
		allRegions = new JSONArray();
		all_other_profiles = new JSONArray();
		all_other_profiles_feed = new JSONArray();
		mhi = null;
		original = cropped = bitmapHDImage = originalImgBeingCroppedToDevice = null;
		reg1 = reg2 = reg3 = reg4 = reg5 = reg6 = null;
		// Clears the existing lists in place. Anything still holding them, such as an adapter, now
		// sees them empty, but no adapter is notified here.
		for (List<?> l : Arrays.asList(rowItems, rowItems1, rowItems2, rowItemsProfile, rowItemsMostHyped,
				rowItemsFriendRequests, rowItemsLikes, rowItemsRegionalNotifications, rowItemsSearch, rowItemsAddTag,
				rowItemsAddTagForComments, rowItemsTaggedPeople, rowItemsProfileList, rowItemsCelebList,
				profilesBasicInfo, profilesBasicInfoTemp, celebBasicInfo, celebBasicInfoTemp, profilesList, celebList,
				adapterListProfiles, adapterListCeleb, profiles_opened_stack, all_other_profiles_id,
				new_notifications_ids, commmentsTagOffsets, commmentsTagUserNames, commmentsTagUserIds,
				bubbles, bubblesProfile, bubblesCeleb, bubblesIndividual))
			if (l != null)
				l.clear();
	}
}

/*
 * Builds a page screen on top of the profile layout. onCreateView hides the profile-only views,
 * prepares the page header, and then either shows a cached page at once or requests it. loadPage
 * turns the getProfile reply into a celebHeader plus one statusCeleb per post and appends both to
 * the shared global_one caches at the same position. showPage reads that position back into the
 * views and the list. The follow button, the message and location hype icons, and the owner's
 * cover editor each POST to global_one.mainLink and, on success, patch both the views and the
 * cached data. Cover editing runs selectImage, then onActivityResult (bm1, previous_image), then
 * either uploadCover or Cancel.
 */
package com.example.bh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's ("celebrity") screen, opened by BigActivity.adapter_func11 for
 * global_one.page_id_for_celeb: cover, picture, name, category, about, followers with the follow
 * button, the page's message and location with their hypes, and the page's posts. The page is
 * loaded with getProfile {pageId} (a page's id is its owner's user id) and cached in
 * celebBasicInfo / rowItemsCelebList; the open page is pushed on celebBasicInfoTemp / celebList
 * (BigActivity.onBackPressed pops them) and is listViewCeleb. The posts list and its region
 * controls are the profile screen's layout; the header is R.layout.fragment_celebrity.
 */
public class fragment_celebrity extends Fragment {

	/** Read by fragment_profile's picture chooser: 0 = display picture, 1 = cover. */
	static int which_pic_change = 1;

	View root = null;
	RelativeLayout listHeaderView;
	ListView listi;
	ImageView loading;
	ImageView page_cover;
	TextView page_followers_count;
	TextView page_change_cover;
	TextView page_cover_save;
	TextView page_cover_cancel;
	Button page_follow_button;
	/**
	 * The header shown by showPage; it stays null until a page is shown, and uploadCover writes
	 * the new cover URL back into it.
	 */
	celebHeader ch = null;
	/**
	 * Read from global_one.page_id_for_celeb in onCreateView. It serves as the getProfile key, the
	 * follow target and the hype cache key, and it is compared with the user's id to choose the
	 * owner view.
	 */
	String pageId = "0";
	/**
	 * The picked and scaled cover waiting to be saved; null means nothing is pending. uploadCover
	 * checks it, and both a successful save and Cancel reset it to null.
	 */
	Bitmap bm1 = null;
	/**
	 * The cover bitmap at the moment Change was pressed, put back by Cancel.
	 */
	Bitmap previous_image = null;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public fragment_celebrity() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read once here, so later changes to page_id_for_celeb do not affect this instance.
		pageId = global_one.getInstance().page_id_for_celeb;
		root = inflater.inflate(R.layout.fragment_profile, container, false);
		// Only the posts list, the region controls around it, the header bar and the spinner of
		// the profile screen are used; its profile-only parts are hidden.
		int[] profileOnly = { R.id.header_buttons_container, R.id.list_friends, R.id.friends_header_container,
				R.id.back_to_profile, R.id.png_holder_container, R.id.black_image, R.id.pager_message_icon,
				R.id.pager_message_container, R.id.pager_location_icon, R.id.pager_location_container,
				R.id.pager_message_new_container, R.id.pager_location_new_container, R.id.follow_button,
				R.id.pager_followers_count, R.id.no_post_to_show, R.id.post_photo_text, R.id.post_photo_icon,
				R.id.lower_black_image_local };
		for (int id : profileOnly) {
			View v = root.findViewById(id);
			// A listed id that is missing from this layout is skipped instead of failing.
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
		// The shared header bar is shown because showPage puts the page name into its title.
		root.findViewById(R.id.main_header).setVisibility(View.VISIBLE);
		((TextView) root.findViewById(R.id.title_main)).setTypeface(global_one.getInstance().robotoBold);
		loading = (ImageView) root.findViewById(R.id.loading);
		// The spinner keeps turning until showPage or one of loadPage's failure paths clears the
		// animation.
		loading.startAnimation(AnimationUtils.loadAnimation(global_one.getInstance().b, R.anim.rotation));
		listi = (ListView) root.findViewById(R.id.list_profile);

		// Inflated without a parent so showPage can attach it later with addHeaderView; its views
		// are looked up once here and kept in fields.
		listHeaderView = (RelativeLayout) inflater.inflate(R.layout.fragment_celebrity, null);
		page_cover = (ImageView) listHeaderView.findViewById(R.id.page_cover);
		page_followers_count = (TextView) listHeaderView.findViewById(R.id.page_followers_count);
		page_follow_button = (Button) listHeaderView.findViewById(R.id.page_follow_button);
		page_change_cover = (TextView) listHeaderView.findViewById(R.id.page_change_cover);
		page_cover_save = (TextView) listHeaderView.findViewById(R.id.page_cover_save);
		page_cover_cancel = (TextView) listHeaderView.findViewById(R.id.page_cover_cancel);
		((TextView) listHeaderView.findViewById(R.id.page_name)).setTypeface(global_one.getInstance().robotoBold);
		page_follow_button.setTypeface(global_one.getInstance().robotoBold);

		page_follow_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				follow();
			}
		});
		page_change_cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a bitmap-backed drawable can be remembered for Cancel; otherwise
				// previous_image keeps whatever it held before.
				if (page_cover.getDrawable() instanceof BitmapDrawable) {
					previous_image = ((BitmapDrawable) page_cover.getDrawable()).getBitmap();
				}
				// Set before the chooser opens, so any code reading which_pic_change treats the
				// result as a cover.
				which_pic_change = 1;
				selectImage();
			}
		});
		page_cover_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadCover();
			}
		});
		page_cover_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel puts back the remembered cover and drops the pending bitmap, so a later
				// Save shows the "select new cover" toast instead of uploading.
				if (previous_image != null) {
					page_cover.setImageBitmap(previous_image);
				}
				bm1 = null;
				page_cover_save.setVisibility(View.GONE);
				page_cover_cancel.setVisibility(View.GONE);
				page_change_cover.setVisibility(View.VISIBLE);
			}
		});

		// A non-negative index points into the celebBasicInfo / rowItemsCelebList caches, so a
		// page seen before is shown without a request; -1 triggers loadPage.
		int index = global_one.getInstance().already_have_celeb(pageId);
		if (index > -1) {
			showPage(index);
		} else {
			loadPage();
		}
		return root;
	}

	/**
	 * getProfile of the page (page view: the owner's info with the page* keys, the page's posts). The page goes into the cache even when the screen was left
	 * meanwhile; it is shown only while this fragment is still added.
	 */
	void loadPage() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A missing required key throws a JSONException that aborts the whole page with a
				// toast. Required keys are success, data, userInfo, userFeeds, and each post's
				// user, likes, comments and regions.
				try {
					if (response.getString("success").equals("yes")) {
						// Saved globally so that timeConverter measures post and pager times
						// against the server's clock.
						global_one.getInstance().currentTime = response.optString("currentDateTime");
						JSONObject u = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0);
						// The message and location keys (pagerMessage*, pagerLocation*) stay in u,
						// which is kept as both info arrays of the header.
						JSONArray info = new JSONArray().put(u);
						// Each page* key falls back to the owner's matching profile key. For
						// example, with no pageName the name becomes firstName + " " + lastName,
						// and with no userId the requested pageId is used.
						celebHeader header = new celebHeader(pageId,
								u.optString("pageName", u.optString("firstName") + " " + u.optString("lastName")),
								u.optString("followersCount", "0"),
								u.optString("pageDp", u.optString("displayPicture")),
								u.optString("pageCover", u.optString("cover")),
								u.optString("coverLikes", "0"), false,
								u.optString("pageCountry", u.optString("country")),
								u.optString("pageCity", u.optString("city")),
								u.optString("pageAboutMe", u.optString("aboutMe")),
								u.optString("pageAddress"), u.optString("pageWebsite"), u.optBoolean("isFollowing"),
								u.optString("pageCategory"), u.optString("pageEmail"), u.optString("userId", pageId),
								u.optString("pageFbLink"), info, info);
						JSONArray feeds = response.getJSONObject("data").getJSONArray("userFeeds");
						List<statusCeleb> items = new ArrayList<statusCeleb>();
						// One statusCeleb is built per feed entry, in server order. A post
						// carrying a page object takes its page id, name, follow state and picture
						// from it; otherwise these come from the header just built.
						for (int i = 0; i < feeds.length(); i++) {
							JSONObject p = feeds.getJSONObject(i);
							JSONObject user = p.getJSONObject("user");
							JSONObject page = p.optJSONObject("page");
							// optString turns a JSON boolean true into "true" as well, so both a
							// string and a boolean value count as liked.
							boolean isLiked = p.optString("isLike").equals("true");
							// isPostPublic becomes 1.0f or 0.0f, and the like icon resource is
							// picked from the same isLiked flag as the liked state.
							items.add(new statusCeleb(p.optBoolean("isPostPublic") ? 1.0f : 0.0f,
									page != null ? page.optString("pageId", pageId) : pageId,
									page != null ? page.optString("name") : header.getPageName(),
									page != null ? page.optBoolean("isFollowing") : header.getIsFollowing(),
									page != null ? page.optString("displayPicture") : header.getPageDp(),
									pageId, p.getJSONArray("regions"), user.optString("id"),
									p.getJSONObject("likes").optString("count"), p.getJSONObject("comments").optString("count"),
									isLiked, isLiked ? R.drawable.liked_blue : R.drawable.liked, p.optString("id"),
									user.optString("displayPic"), user.optString("firstName") + " " + user.optString("lastName"),
									p.optString("caption"), p.optString("mainPic"), p.optString("regionsCount"),
									p.optString("dateTime")));
						}
						// Header and posts are appended together, so one index addresses both
						// lists; showPage relies on this pairing.
						global_one.getInstance().celebBasicInfo.add(header);
						global_one.getInstance().rowItemsCelebList.add(items);
						// If the user has already left, the page stays cached for the next visit,
						// but no view of this fragment is touched.
						if (isAdded()) {
							showPage(global_one.getInstance().celebBasicInfo.size() - 1);
						}
					} else {
						// The spinner stops but stays visible, and nothing is cached, so opening
						// the page again repeats the request.
						loading.clearAnimation();
						Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loading.clearAnimation();
					Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				loading.clearAnimation();
				Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
			}
		};
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "getProfile");
			requestParams.put("pageId", pageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
		AppController.getInstance().addToRequestQueue(request, "json_obj_req");
	}

	/**
	 * Fills the header from celebBasicInfo[index], puts the page's posts of rowItemsCelebList[index]
	 * into the list and pushes the open page on celebBasicInfoTemp / celebList.
	 */
	void showPage(int index) {
		// Runs both for a cached page and after getProfile. For that reason every header value is
		// taken from the cached celebHeader, not from the reply.
		loading.clearAnimation();
		loading.setVisibility(View.GONE);
		ch = global_one.getInstance().celebBasicInfo.get(index);
		((TextView) root.findViewById(R.id.title_main)).setText(ch.getPageName());
		((TextView) listHeaderView.findViewById(R.id.page_name)).setText(ch.getPageName());
		TextView category = (TextView) listHeaderView.findViewById(R.id.page_category);
		category.setText(ch.getCategory());
		// Category and about lines are hidden when empty, so they leave no gap in the header.
		category.setVisibility(ch.getCategory().length() > 0 ? View.VISIBLE : View.GONE);
		TextView about = (TextView) listHeaderView.findViewById(R.id.page_about);
		about.setText(ch.getAboutMe());
		about.setVisibility(ch.getAboutMe().length() > 0 ? View.VISIBLE : View.GONE);
		// Images load only for non-empty URLs; otherwise the layout's own image stays.
		if (ch.getPageDp().length() > 0) {
			Picasso.with(global_one.getInstance().b).load(ch.getPageDp()).placeholder(R.drawable.dp).fit().centerCrop().into((ImageView) listHeaderView.findViewById(R.id.page_picture));
		}
		if (ch.getPageCover().length() > 0) {
			Picasso.with(global_one.getInstance().b).load(ch.getPageCover()).placeholder(R.drawable.placeholder).fit().centerCrop().into(page_cover);
		}
		page_followers_count.setText(ch.getPageFansCount());
		// Owner view: when the viewer's own id equals the page id, the follow button is replaced
		// by the cover editor. Everyone else gets the follow button set from the cached state.
		if (pageId.equals(global_one.getInstance().user_id)) {
			page_follow_button.setVisibility(View.GONE);
			page_change_cover.setVisibility(View.VISIBLE);
		} else {
			page_change_cover.setVisibility(View.GONE);
			setFollowButton(ch.getIsFollowing());
		}
		// Only the first entry of the message info array is read, and this one object feeds both
		// the message and the location rows, which pick their keys by prefix. An empty array
		// yields null, which shows as "Nothing to show!".
		JSONObject info = ch.getPageMessageInfo().optJSONObject(0);
		showPagerItem(info, true);
		showPagerItem(info, false);

		// The header is attached before the adapter is set, which older ListView versions require.
		listi.addHeaderView(listHeaderView);
		// The adapter gets the cached post list for this index and is also kept in
		// adapterListCeleb.
		customListViewAdapterCeleb adapter = new customListViewAdapterCeleb(global_one.getInstance().b.getApplicationContext(),
				R.layout.status_celeb, global_one.getInstance().rowItemsCelebList.get(index), global_one.getInstance().b, 0);
		global_one.getInstance().adapterListCeleb.add(adapter);
		listi.setAdapter(adapter);
		// Each shown page adds one entry to celebBasicInfoTemp, celebList and adapterListCeleb,
		// and becomes listViewCeleb.
		global_one.getInstance().celebBasicInfoTemp.add(ch);
		global_one.getInstance().celebList.add(listi);
		global_one.getInstance().listViewCeleb = listi;

		// The drawer (regions of a post) is only offered when the page has posts.
		if (global_one.getInstance().drawer_layout != null) {
			global_one.getInstance().drawer_layout.setDrawerLockMode(global_one.getInstance().rowItemsCelebList.get(index).size() == 0
					? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	/**
	 * Restores an idle button for the given state. It is used for the first display and to replace
	 * "Processing" after a reply, because follow() decides its next action from this label text.
	 */
	void setFollowButton(boolean following) {
		page_follow_button.setVisibility(View.VISIBLE);
		page_follow_button.setEnabled(true);
		page_follow_button.setText(following ? "Following" : "Follow");
		page_follow_button.setBackgroundColor(Color.parseColor(following ? "#fb3434" : "#666666"));
	}

	/**
	 * Shows the page's current message (isMessage) or location with its hype count and state; the
	 * hype icon sends add/deleteLikePagerMessage or add/deleteLikePagerLocation.
	 */
	void showPagerItem(final JSONObject info, final boolean isMessage) {
		// kind builds every key and action name. For the location row, "pager" + kind + "Id" gives
		// pagerLocationId, and a click sends addLikePagerLocation or deleteLikePagerLocation.
		final String kind = isMessage ? "Message" : "Location";
		// The liked-state keys are abbreviated unlike the other keys, so they are chosen
		// separately.
		final String likedKey = isMessage ? "pagerMsgIsLiked" : "pagerLocIsLiked";
		TextView text = (TextView) listHeaderView.findViewById(isMessage ? R.id.page_message_text : R.id.page_location_text);
		TextView time = (TextView) listHeaderView.findViewById(isMessage ? R.id.page_message_time : R.id.page_location_time);
		final TextView count = (TextView) listHeaderView.findViewById(isMessage ? R.id.page_message_like_count : R.id.page_location_like_count);
		final ImageView icon = (ImageView) listHeaderView.findViewById(isMessage ? R.id.page_message_like_icon : R.id.page_location_like_icon);
		// With no info object the id falls back to "0" and the text to empty, which leads into the
		// "nothing to show" branch.
		final String itemId = info == null ? "0" : info.optString("pager" + kind + "Id", "0");
		String itemText = info == null ? "" : info.optString("pager" + kind);
		// As on the profile: an item shows only when its text is not blank and its id is not "0".
		if (itemText.trim().length() == 0 || itemId.equals("0") || itemId.length() == 0) {
			text.setText("Nothing to show!");
			text.setTextColor(Color.parseColor("#999999"));
			((View) icon.getParent()).setVisibility(View.GONE);
			// Returning here leaves the time and count views unchanged and sets no click listener
			// on the icon.
			return;
		}
		text.setText(itemText);
		text.setTextColor(Color.parseColor("#fb3434"));
		// The time is shown relative to global_one.currentTime, the server time of the latest
		// reply.
		time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, info.optString("pager" + kind + "DateTime")));
		count.setText(info.optString("pager" + kind + "LikeCount", "0"));
		// The tag holds the liked state as a Boolean, and the click handler reads the tag rather
		// than the drawable.
		icon.setTag(info.optBoolean(likedKey));
		icon.setBackgroundResource(info.optBoolean(likedKey) ? R.drawable.liked_blue : R.drawable.liked);
		((View) icon.getParent()).setVisibility(View.VISIBLE);
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// like is true when the icon is not yet liked, so each click toggles the state.
				// The icon is dimmed and disabled until one of the listeners re-enables it, so a
				// second click cannot send while one is pending.
				final boolean like = icon.getTag().equals(false);
				icon.setAlpha(0.75f);
				icon.setEnabled(false);
				Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						icon.setAlpha(1.0f);
						icon.setEnabled(true);
						if (response.optString("success").equals("yes")) {
							global_one.getInstance().currentTime = response.optString("currentDateTime");
							// The shown count is adjusted locally and clamped at zero. For
							// example, "3" with an unlike gives 2, while "0" with an unlike stays
							// 0.
							int counti = Math.max(0, Integer.parseInt(count.getText().toString()) + (like ? 1 : -1));
							count.setText(String.valueOf(counti));
							icon.setTag(like);
							icon.setBackgroundResource(like ? R.drawable.liked_blue : R.drawable.liked);
							// The new count and state are written into info, the one object both
							// rows were drawn from, so a later redraw from it shows them.
							try {
								info.put("pager" + kind + "LikeCount", String.valueOf(counti));
								info.put(likedKey, like);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The page is its owner's profile too, so the owner's cached profile
							// header follows.
							if (isMessage) {
								global_one.getInstance().updateCelebHeaderMsgForMyLike(pageId, String.valueOf(counti), like);
							} else {
								global_one.getInstance().updateCelebHeaderLocForMyLike(pageId, String.valueOf(counti), like);
							}
						} else {
							Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
						}
					}
				};
				Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						icon.setAlpha(1.0f);
						icon.setEnabled(true);
						Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
					}
				};
				JSONObject requestParams = new JSONObject();
				try {
					requestParams.put("sessionId", global_one.getInstance().session_id);
					requestParams.put("targetAction", (like ? "addLikePager" : "deleteLikePager") + kind);
					requestParams.put("pager" + kind + "Id", itemId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
				AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
			}
		});
	}

	/** "Follow" sends followPage, "Following" unFollowPage, with the page id as targetPageId. */
	void follow() {
		// The label decides the action: "Follow" means follow, and any other label except
		// "Processing" means unfollow. The label is read before it is replaced, and "Processing"
		// blocks a second send while a request is pending.
		final boolean follow = page_follow_button.getText().toString().equals("Follow");
		if (page_follow_button.getText().toString().equals("Processing")) {
			return;
		}
		page_follow_button.setText("Processing");
		page_follow_button.setBackgroundColor(Color.parseColor("#444444"));
		page_follow_button.setEnabled(false);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response.optString("success").equals("yes")) {
					global_one.getInstance().currentTime = response.optString("currentDateTime");
					setFollowButton(follow);
					// The follower count is updated locally and clamped at zero, then passed on to
					// updateCelebHeaderForMyFollow. For example, "10" after a follow becomes 11.
					int counti = Math.max(0, Integer.parseInt(page_followers_count.getText().toString()) + (follow ? 1 : -1));
					page_followers_count.setText(String.valueOf(counti));
					global_one.getInstance().updateCelebHeaderForMyFollow(pageId, String.valueOf(counti), follow);
				} else {
					// On failure the button returns to the state it had before the click, the
					// opposite of the requested one.
					setFollowButton(!follow);
					Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				setFollowButton(!follow);
				Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
			}
		};
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", follow ? "followPage" : "unFollowPage");
			requestParams.put("targetPageId", pageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
	}

	/** Camera (request 0, file temp<pic_count>.png) or gallery (request 1), as on the profile. */
	public void selectImage() {
		// The choice is matched by its label text, so these labels must stay identical to the
		// strings compared below.
		final CharSequence[] items = { "Take Photo", "Choose from Library", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
		builder.setTitle(Html.fromHtml("<font color='#fb3434'>Update Cover!</font>"));
		builder.setIcon(R.drawable.update_photo);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Take Photo")) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to a file named after the current pic_count.
					// onActivityResult rebuilds the same name before advancing the counter, so
					// pic_count must not change in between.
					File f = new File(Environment.getExternalStorageDirectory(), "temp" + global_one.getInstance().pic_count + ".png");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
					// Started from the fragment so that the result reaches this fragment's
					// onActivityResult with the same request code.
					startActivityForResult(intent, 0);
				} else if (items[item].equals("Choose from Library")) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
				} else {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing: pic_count is not advanced and the shown cover stays.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		try {
			if (requestCode == 0) {
				File f = new File(Environment.getExternalStorageDirectory(), "temp" + global_one.getInstance().pic_count + ".png");
				bm1 = BitmapFactory.decodeFile(f.getAbsolutePath());
				// The temporary camera file is removed once it has been decoded.
				f.delete();
			} else if (requestCode == 1 && data != null) {
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				try {
					bm1 = BitmapFactory.decodeStream(in);
				} finally {
					if (in != null) {
						in.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Advanced after every OK result, so the next camera shot gets a fresh file name.
		global_one.getInstance().pic_count++;
		if (bm1 == null) {
			return;
		}
		// The longer side is brought down to 1000 px, as the profile cover is.
		int w = bm1.getWidth();
		int h = bm1.getHeight();
		if (w > 1000 || h > 1000) {
			// The factor comes from the longer side, which keeps the aspect ratio. For example,
			// 3000x2000 gives s = 1/3 and becomes 1000x666 after the int cast.
			float s = 1000f / Math.max(w, h);
			bm1 = Bitmap.createScaledBitmap(bm1, (int) (w * s), (int) (h * s), false);
		}
		// The cover is only previewed here; Save uploads it and Cancel restores previous_image.
		page_cover.setImageBitmap(bm1);
		page_change_cover.setVisibility(View.GONE);
		page_cover_save.setVisibility(View.VISIBLE);
		page_cover_cancel.setVisibility(View.VISIBLE);
	}

	/** updatePageCoverPic with the chosen cover (JPEG 60, Base64, '+' as "%2B"). */
	void uploadCover() {
		if (bm1 == null) {
			Toast.makeText(global_one.getInstance().b, "Please select new cover first...", Toast.LENGTH_SHORT).show();
			return;
		}
		// Save is disabled while the upload runs, and both listeners re-enable it and restore its
		// label.
		page_cover_save.setText("Updating...");
		page_cover_save.setEnabled(false);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				page_cover_save.setText("Save");
				page_cover_save.setEnabled(true);
				// Success also needs a data object. Its cover URL goes into the shown cached
				// header, so a later showPage from the cache loads the new cover.
				if (response.optString("success").equals("yes") && response.optJSONObject("data") != null) {
					global_one.getInstance().currentTime = response.optString("currentDateTime");
					String cover = response.optJSONObject("data").optString("cover");
					bm1 = null;
					page_cover_save.setVisibility(View.GONE);
					page_cover_cancel.setVisibility(View.GONE);
					page_change_cover.setVisibility(View.VISIBLE);
					if (ch != null) {
						ch.setPageCover(cover);
					}
					global_one.getInstance().updateCelebHeaderCover(cover, "0");
					Toast.makeText(global_one.getInstance().b, "Page cover updated :)", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				page_cover_save.setText("Save");
				page_cover_save.setEnabled(true);
				Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
			}
		};
		JSONObject requestParams = new JSONObject();
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm1.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			requestParams.put("sessionId", global_one.getInstance().session_id);
			requestParams.put("targetAction", "updatePageCoverPic");
			requestParams.put("coverPicture", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT).replace("+", "%2B"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1.0f));
		AppController.getInstance().addToRequestQueue(request, "json_obj_req");
	}
}

/*
 * Shows notification rows in a ListView and reacts to taps on them. getView binds each
 * notifications item to a recycled row. onItemClick copies the tapped item's fields into the
 * global_one singleton and posts a "notificationSeen" request through AppController's Volley
 * queue. It then picks a follow-up step from the item's type string. For some types it calls
 * goToRegion. That method finds the on-screen post row for global_one's post_position in whichever
 * list is showing, fires a synthetic tap on its image, and clicks the arrow and bubble views that
 * select the region's slot. All of it runs on shared state: global_one fields, the shared holder
 * field and the fixed touch timestamps.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class regionalNotificationsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Context used to look up the LayoutInflater service and to give Picasso its context.
	 */
	Context context;
	/**
	 * Backing list, held by reference; getCount, getView and onItemClick all index straight into
	 * it.
	 */
	List<notifications> items;
	LayoutInflater mInflater;
	/**
	 * One holder field shared by every getView call; after a call returns it points at the holder
	 * of the row bound last.
	 */
	ViewHolder1 holder;
	/**
	 * Set by casting the constructor's Activity argument, so passing an Activity that is not a
	 * BigActivity throws ClassCastException; the competition branch of onItemClick calls
	 * adapter_func13 on it.
	 */
	BigActivity bigActivity = null;
	/**
	 * The list this adapter serves; getView registers the adapter as its item-click listener.
	 */
	ListView listView = null;

	/**
	 * Taken once when the adapter is built, so every synthetic touch that goToRegion sends reuses
	 * this same timestamp.
	 */
	final long downTime = SystemClock.uptimeMillis();
	/**
	 * Ten milliseconds after downTime; the synthetic DOWN and UP events in goToRegion share these
	 * two times and the x, y and metaState values below.
	 */
	final long eventTime = SystemClock.uptimeMillis() + 10;
	final float x = 1234;
	final float y = 0;
	final int metaState = 0;

	/**
	 * Keeps references to the list, ListView and activity; resourceId is not stored.
	 */
	public regionalNotificationsAdapter(Context context, int resourceId,
			List<notifications> items, ListView l, Activity a) {
		this.context = context;
		this.items = items;
		bigActivity = (BigActivity) a;
		listView = l;
	}

	@Override
	public int getCount() {
		// Row count is the current size of items, so changes to the caller's list show once the
		// ListView re-queries.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the notifications object at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Fetched before the view is bound, so a position outside the list throws here.
		notifications rowItem = items.get(position);

		// A row is inflated and its child views looked up only when the ListView has no recycled
		// view to offer; the holder is kept as the view's tag so recycled rows skip findViewById.
		if (convertView == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.notifications, parent,
					false);
			holder = new ViewHolder1();
			holder.txtTime = (TextView) convertView.findViewById(R.id.time);
			holder.txtMsg = (TextView) convertView
					.findViewById(R.id.notifier_msg);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.notifier_pic);
			holder.the_item = (LinearLayout) convertView
					.findViewById(R.id.the_item);

			// Typefaces are set only at inflation, because a recycled row keeps the typeface it
			// already has.
			holder.txtTime.setTypeface(global_one.getInstance().robotoRegular);
			holder.txtMsg.setTypeface(global_one.getInstance().robotoRegular);

			convertView.setTag(holder);
		} else {
			// Recycled rows must carry a ViewHolder1 tag, since every row this adapter inflates
			// gets one.
			holder = (ViewHolder1) convertView.getTag();
		}

		// The image view's id is reset to the row position on every bind, so a recycled row takes
		// the id of its new position.
		holder.imageView.setId(position);

		// Time text is computed from global_one's currentTime, which the seen-request response in
		// onItemClick refreshes, and the item's own time.
		holder.txtTime.setText(global_one.getInstance().timeConverter(
				global_one.getInstance().currentTime, rowItem.getTime()));

		holder.txtMsg.setText(rowItem.getTitle());

		// fit() scales the image to the ImageView's measured size.
		Picasso.with(context).load(rowItem.getImageId()).fit()
				.into(holder.imageView);

		// Unchecked notifications get the darker selector background and checked ones the normal
		// one; both cases set it, so a recycled row never keeps the old row's background.
		if (rowItem.getIsNotificationChecked() == false) {
			holder.the_item
					.setBackgroundResource(R.drawable.listselector_darker);
		} else {
			holder.the_item.setBackgroundResource(R.drawable.listselector);
		}

		// Runs on every bind; each call sets the same adapter object as the listener again.
		listView.setOnItemClickListener(this);

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The ListView's position is used directly as an index into items.
		notifications item = items.get(position);

		// These fields are written into the singleton before any navigation below, so code reached
		// from goToRegion or adapter_func13 reads the tapped notification's ids.
		global_one.getInstance().individual_post_id = item.getPhotoId();
		global_one.getInstance().individual_post_user_name = item.getName();
		global_one.getInstance().individual_post_image_url = item.getImageId();
		global_one.getInstance().individual_post_user_id = item.getSenderID();
		global_one.getInstance().notificationId = item.getnotificationId();
		global_one.getInstance().notification_index = position;
		global_one.getInstance().individual_post_type = item.getType();
		global_one.getInstance().individual_post_region_id = item.getRegionId();

		// send notification as seen
		Response.Listener<JSONObject> l0 = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject json = response;
				try {
					String success = json.getString("success");

					if (success.equals("yes")) {
						global_one.getInstance().currentTime = json
								.optString("currentDateTime");
					}
				} catch (JSONException e) {
				}
			}
		};
		// Network errors are ignored. The request is asynchronous, so the navigation below runs
		// whether or not it succeeds.
		Response.ErrorListener el0 = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};

		// Request body: the session id, the action name and the notification id just copied into
		// global_one.
		JSONObject params0 = new JSONObject();
		try {
			params0.put("sessionId", global_one.getInstance().session_id);
			params0.put("targetAction", "notificationSeen");
			params0.put("notificationId",
					global_one.getInstance().notificationId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// POSTs the JSON body to mainLink and queues it under the given tag.
		JsonObjectRequest req0 = new JsonObjectRequest(Request.Method.POST,
				global_one.getInstance().mainLink, params0, l0, el0);
		AppController.getInstance().addToRequestQueue(req0,
				"json_obj_req_notifications_count");

		// Type strings "1", "2", "4", "5", "7" and "11" go to the region shown in the feed; "16"
		// and "17" may open a competition; every other type only resets the region. For example,
		// type "5" calls goToRegion with the item's region id.
		String type = item.getType();
		if (type.equals("4") || type.equals("5") || type.equals("7")
				|| type.equals("1") || type.equals("2") || type.equals("11")) {
			goToRegion(item.getRegionId());
		} else if (type.equals("16") || type.equals("17")) {
			// Resets which_region to -1 and, when the drawer's pager adapter exists, asks it to
			// redraw.
			global_one.getInstance().which_region = -1;

			if (global_one.getInstance().mPagerAdapterDrawer != null) {
				global_one.getInstance().mPagerAdapterDrawer
						.notifyDataSetChanged();
			}

			// A region id that is empty or "0" does not count as a competition, so only the reset
			// above happens; otherwise the id is stored as competitionId and the activity is told
			// to act on it.
			if (!item.getRegionId().equals("") && !item.getRegionId().equals("0")) {
				global_one.getInstance().competitionId = item.getRegionId();
				bigActivity.adapter_func13();
			}
		} else {

			// Fallback for every other type: same reset and drawer refresh as the competition
			// branch, with no navigation.
			global_one.getInstance().which_region = -1;

			if (global_one.getInstance().mPagerAdapterDrawer != null) {
				global_one.getInstance().mPagerAdapterDrawer
						.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The first matching branch wins: page 0, 2 or 3 with an empty back stack, then a back-stack
	 * top named "profile", then one named "page". If none matches, nothing happens. Each branch
	 * finds the post row, sends it a synthetic tap, hides the liked view, sets the regions counter
	 * and clicks the matching arrow and bubble.
	 */
	public void goToRegion(String regionId) {
		if (global_one.getInstance().we_r_on_page_number == 0
				&& global_one.getInstance().b.total_back_entries() == 0) {

			// getChildAt counts visible rows, not adapter positions, so child 0 is whichever row
			// is on screen at the top.
			MyImageView miv = (MyImageView) global_one.getInstance().listView
					.getChildAt(0).findViewById(R.id.img);

			// The post's data comes from the main feed's rowItems at post_position.
			status item = global_one.getInstance().rowItems
					.get(global_one.getInstance().post_position);

			int first_or_second_item_in_list, reg_index = -1;
			JSONArray regions_array = new JSONArray();

			if (item != null) {
				JSONArray regions = item.getAllRegions();

				// Linear search for the region whose "id" matches; reg_index stays -1 if none
				// does. Example: ids [a, b, c, d] with regionId d gives reg_index 3.
				for (int i = 0; i < regions.length(); i++) {
					JSONObject region = regions.optJSONObject(i);
					if (region.optString("id").equals(regionId)) {
						reg_index = i;
						break;
					}
				}

				// The post is taken to be child 0 when that row's image tag equals post_position;
				// otherwise child 1 is used without checking its tag.
				if (miv != null
						&& miv.getTag().toString()
								.equals(String.valueOf(global_one.getInstance().post_position))) {
					first_or_second_item_in_list = 0;
				} else {
					miv = (MyImageView) global_one.getInstance().listView.getChildAt(1)
							.findViewById(R.id.img);
					first_or_second_item_in_list = 1;
				}

				// Drawers are closed before the synthetic tap is sent to the row.
				global_one.getInstance().drawer_layout.closeDrawers();

				// A DOWN then an UP at the same point and time are dispatched straight to the
				// image view, bypassing the window's touch routing.
				MotionEvent generatedEvent = MotionEvent.obtain(downTime,
						eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
				MotionEvent generatedEvent1 = MotionEvent.obtain(downTime,
						eventTime, MotionEvent.ACTION_UP, x, y, metaState);

				miv.dispatchTouchEvent(generatedEvent);
				miv.dispatchTouchEvent(generatedEvent1);

				// get view for inside the selected post. this is the view that
				// we
				// need to fill in as well on other layouts
				RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one
						.getInstance().listView.getChildAt(first_or_second_item_in_list)
						.getParent().getParent().getParent();

				RelativeLayout arrows_container = (RelativeLayout) frag_ka_main_parent
						.findViewById(R.id.arrows_container);

				TextView regions_counter1 = (TextView) frag_ka_main_parent
						.findViewById(R.id.regions_counter1);

				ImageView arrow_r1 = (ImageView) frag_ka_main_parent
						.findViewById(R.id.arrow_r1);

				ImageView arrow_l1 = (ImageView) frag_ka_main_parent
						.findViewById(R.id.arrow_l1);

				// Regions are paged in groups of three. Index 3 or more shows "4-N", N being the
				// row's regions_count text, and clicks the right arrow. Index 0 to 2 with more
				// than two regions shows "1-3" and clicks the left arrow. Otherwise it shows
				// "1-N". Example: five regions with reg_index 4 gives "4-5". A reg_index of -1
				// falls into the second or third case.
				if (reg_index > 2) {
					regions_counter1.setText("4-"
							+ ((TextView) global_one.getInstance().listView
									.getChildAt(
											first_or_second_item_in_list)
									.findViewById(R.id.regions_count)).getText()
									.toString());
					arrow_r1.performClick();
				} else if (reg_index <= 2 && regions.length() > 2) {
					regions_counter1.setText("1-3");
					arrow_l1.performClick();
				} else if (reg_index <= 2) {
					regions_counter1.setText("1-"
							+ ((TextView) global_one.getInstance().listView
									.getChildAt(
											first_or_second_item_in_list)
									.findViewById(R.id.regions_count)).getText()
									.toString());
				}

				ImageView liked = (ImageView) frag_ka_main_parent
						.findViewById(R.id.liked);
				// Alpha 0 hides the liked image while the view keeps its place in the layout.
				liked.setAlpha(0f);

				// The bubble is picked by the index within its page of three: 0 or 3 gives
				// bubble1, 1 or 4 bubble2, 2 or 5 bubble3. Example: reg_index 4 clicks bubble2. An
				// index of -1 or 6 and above clicks no bubble.
				if (reg_index == 0 || reg_index == 3) {
					ImageView bubble1 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble1);
					bubble1.performClick();
				} else if (reg_index == 1 || reg_index == 4) {
					ImageView bubble2 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble2);
					bubble2.performClick();
				} else if (reg_index == 2 || reg_index == 5) {
					ImageView bubble3 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble3);
					bubble3.performClick();
				}

			}

		} else if (global_one.getInstance().we_r_on_page_number == 2
				&& global_one.getInstance().b.total_back_entries() == 0) {

			// Profile page: the same steps run on listViewProfile and rowItemsProfile, and the
			// row's ancestor three levels up is cast to LinearLayout here.
			MyImageViewProfile miv = (MyImageViewProfile) global_one
					.getInstance().listViewProfile.getChildAt(0).findViewById(
							R.id.img);

			statusProfile item = global_one.getInstance().rowItemsProfile
					.get(global_one.getInstance().post_position);

			int first_or_second_item_in_list, reg_index = -1;
			JSONArray regions_array = new JSONArray();

			if (item != null) {
				JSONArray regions = item.getAllRegions();

				for (int i = 0; i < regions.length(); i++) {
					JSONObject region = regions.optJSONObject(i);
					if (region.optString("id").equals(regionId)) {
						reg_index = i;
						break;
					}
				}

				if (miv != null
						&& miv.getTag().toString()
								.equals(String.valueOf(global_one.getInstance().post_position))) {
					first_or_second_item_in_list = 0;
				} else {
					miv = (MyImageViewProfile) global_one.getInstance().listViewProfile
							.getChildAt(1).findViewById(R.id.img);
					first_or_second_item_in_list = 1;
				}

				global_one.getInstance().drawer_layout.closeDrawers();

				MotionEvent generatedEvent = MotionEvent.obtain(downTime,
						eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
				MotionEvent generatedEvent1 = MotionEvent.obtain(downTime,
						eventTime, MotionEvent.ACTION_UP, x, y, metaState);

				miv.dispatchTouchEvent(generatedEvent);
				miv.dispatchTouchEvent(generatedEvent1);

				// get view for inside the selected post. this is the view that
				// we
				// need to fill in as well on other layouts
				LinearLayout frag_ka_main_parent = (LinearLayout) global_one
						.getInstance().listViewProfile.getChildAt(first_or_second_item_in_list)
						.getParent().getParent().getParent();

				ImageView liked = (ImageView) frag_ka_main_parent
						.findViewById(R.id.liked);

				TextView regions_counter1 = (TextView) frag_ka_main_parent
						.findViewById(R.id.regions_counter1);

				ImageView arrow_r1 = (ImageView) frag_ka_main_parent
						.findViewById(R.id.arrow_r1);

				ImageView arrow_l1 = (ImageView) frag_ka_main_parent
						.findViewById(R.id.arrow_l1);

				// The liked view is hidden both before the counter and arrow clicks and again
				// after them.
				liked.setAlpha(0f);

				if (reg_index > 2) {
					regions_counter1.setText("4-"
							+ ((TextView) global_one.getInstance().listViewProfile
									.getChildAt(
											first_or_second_item_in_list)
									.findViewById(R.id.regions_count)).getText()
									.toString());
					arrow_r1.performClick();
				} else if (reg_index <= 2 && regions.length() > 2) {
					regions_counter1.setText("1-3");
					arrow_l1.performClick();
				} else if (reg_index <= 2) {
					regions_counter1.setText("1-"
							+ ((TextView) global_one.getInstance().listViewProfile
									.getChildAt(
											first_or_second_item_in_list)
									.findViewById(R.id.regions_count)).getText()
									.toString());
				}

				liked.setAlpha(0f);

				if (reg_index == 0 || reg_index == 3) {
					ImageView bubble1 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble1);
					bubble1.performClick();
				} else if (reg_index == 1 || reg_index == 4) {
					ImageView bubble2 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble2);
					bubble2.performClick();
				} else if (reg_index == 2 || reg_index == 5) {
					ImageView bubble3 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble3);
					bubble3.performClick();
				}

			}

		} else if (global_one.getInstance().we_r_on_page_number == 3
				&& global_one.getInstance().b.total_back_entries() == 0) {
			// Celebrity page: no region lookup happens; regionId is not used, the counter comes
			// only from the row's regions_count text, and bubble1 is always clicked.
			MyImageViewCeleb miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb
					.getChildAt(0).findViewById(R.id.img);

			int first_or_second_item_in_list;
			if (miv != null
					&& miv.getTag().toString()
							.equals(String.valueOf(global_one.getInstance().post_position))) {
				first_or_second_item_in_list = 0;
			} else {
				miv = (MyImageViewCeleb) global_one.getInstance().listViewCeleb.getChildAt(
						1).findViewById(R.id.img);
				first_or_second_item_in_list = 1;
			}

			global_one.getInstance().drawer_layout.closeDrawers();

			MotionEvent generatedEvent = MotionEvent.obtain(downTime,
					eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
			MotionEvent generatedEvent1 = MotionEvent.obtain(downTime,
					eventTime, MotionEvent.ACTION_UP, x, y, metaState);

			miv.dispatchTouchEvent(generatedEvent);
			miv.dispatchTouchEvent(generatedEvent1);

			// get view for inside the selected post. this is the view that we
			// need
			// to fill in as well on other layouts
			RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one
					.getInstance().listViewCeleb.getChildAt(first_or_second_item_in_list)
					.getParent().getParent().getParent();

			ImageView liked = (ImageView) frag_ka_main_parent
					.findViewById(R.id.liked);

			TextView regions_counter1 = (TextView) frag_ka_main_parent
					.findViewById(R.id.regions_counter1);

			// parseInt throws NumberFormatException if regions_count does not hold a plain
			// integer.
			int countio = Integer.parseInt(((TextView) global_one.getInstance().listViewCeleb
					.getChildAt(first_or_second_item_in_list).findViewById(
							R.id.regions_count)).getText().toString());

			// Up to three regions shows "1-count", for example "1-2"; four or more is capped at
			// "1-3".
			if (countio < 4) {
				regions_counter1.setText("1-" + String.valueOf(countio));
			} else {
				regions_counter1.setText("1-3");
			}

			liked.setAlpha(0f);
			ImageView bubble1 = (ImageView) frag_ka_main_parent
					.findViewById(R.id.bubble1);
			global_one.getInstance().listViewCeleb.getChildCount();
			bubble1.performClick();
		} else if (global_one.getInstance().b.total_back_entries() > 0
				&& global_one.getInstance().b
						.getSupportFragmentManager()
						.getBackStackEntryAt(
								global_one.getInstance().b
										.total_back_entries() - 1) != null
				&& global_one.getInstance().b
						.getSupportFragmentManager()
						.getBackStackEntryAt(
								global_one.getInstance().b
										.total_back_entries() - 1).getName() != null
				&& global_one.getInstance().b
						.getSupportFragmentManager()
						.getBackStackEntryAt(
								global_one.getInstance().b
										.total_back_entries() - 1).getName()
						.equals("profile")) {
			// on some profile

			global_one.getInstance().already_have_profile(
					global_one.getInstance().user_id_for_profile);

			// The index returned for user_id_for_profile selects both the profile's ListView in
			// profilesList and its rows in rowItemsProfileList.
			int profile_index_end = global_one.getInstance()
					.already_have_profile_reverse(
							global_one.getInstance().user_id_for_profile);

			MyImageViewProfile miv = (MyImageViewProfile) global_one
					.getInstance().profilesList.get(profile_index_end)
					.getChildAt(0).findViewById(R.id.img);

			// The post is looked up at post_position inside that profile's own row list.
			statusProfile item = global_one.getInstance().rowItemsProfileList
					.get(profile_index_end).get(
							global_one.getInstance().post_position);

			int first_or_second_item_in_list, reg_index = -1;
			JSONArray regions_array = new JSONArray();

			if (item != null) {
				JSONArray regions = item.getAllRegions();

				for (int i = 0; i < regions.length(); i++) {
					JSONObject region = regions.optJSONObject(i);
					if (region.optString("id").equals(regionId)) {
						reg_index = i;
						break;
					}
				}

				// Same child 0 or child 1 choice as the feed branch, applied to the chosen
				// profile's ListView.
				if (miv != null
						&& miv.getTag().toString()
								.equals(String.valueOf(global_one.getInstance().post_position))) {
					first_or_second_item_in_list = 0;
				} else {
					miv = (MyImageViewProfile) global_one.getInstance().profilesList
							.get(profile_index_end).getChildAt(1)
							.findViewById(R.id.img);
					first_or_second_item_in_list = 1;
				}

				global_one.getInstance().drawer_layout.closeDrawers();

				MotionEvent generatedEvent = MotionEvent.obtain(downTime,
						eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
				MotionEvent generatedEvent1 = MotionEvent.obtain(downTime,
						eventTime, MotionEvent.ACTION_UP, x, y, metaState);

				miv.dispatchTouchEvent(generatedEvent);
				miv.dispatchTouchEvent(generatedEvent1);

				// get view for inside the selected post. this is the view that
				// we
				// need to fill in as well on other layouts
				LinearLayout frag_ka_main_parent = (LinearLayout) global_one
						.getInstance().profilesList.get(profile_index_end)
						.getChildAt(first_or_second_item_in_list).getParent()
						.getParent().getParent();

				ImageView liked = (ImageView) frag_ka_main_parent
						.findViewById(R.id.liked);

				TextView regions_counter1 = (TextView) frag_ka_main_parent
						.findViewById(R.id.regions_counter1);

				liked.setAlpha(0f);

				ImageView arrow_r1 = (ImageView) frag_ka_main_parent
						.findViewById(R.id.arrow_r1);

				ImageView arrow_l1 = (ImageView) frag_ka_main_parent
						.findViewById(R.id.arrow_l1);

				// Same paging of regions into groups of three as the feed branch, with N read from
				// the profile row's regions_count.
				if (reg_index > 2) {
					regions_counter1.setText("4-"
							+ ((TextView) global_one.getInstance().profilesList
									.get(profile_index_end)
									.getChildAt(
											first_or_second_item_in_list)
									.findViewById(R.id.regions_count)).getText()
									.toString());
					arrow_r1.performClick();
				} else if (reg_index <= 2 && regions.length() > 2) {
					regions_counter1.setText("1-3");
					arrow_l1.performClick();
				} else if (reg_index <= 2) {
					regions_counter1.setText("1-"
							+ ((TextView) global_one.getInstance().profilesList
									.get(profile_index_end)
									.getChildAt(
											first_or_second_item_in_list)
									.findViewById(R.id.regions_count)).getText()
									.toString());
				}

				liked.setAlpha(0f);

				// Same mapping of reg_index to bubble1, bubble2 or bubble3 by position within the
				// page.
				if (reg_index == 0 || reg_index == 3) {
					ImageView bubble1 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble1);
					bubble1.performClick();
				} else if (reg_index == 1 || reg_index == 4) {
					ImageView bubble2 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble2);
					bubble2.performClick();
				} else if (reg_index == 2 || reg_index == 5) {
					ImageView bubble3 = (ImageView) frag_ka_main_parent
							.findViewById(R.id.bubble3);
					bubble3.performClick();
				}

			}

		} else if (global_one.getInstance().b.total_back_entries() > 0
				&& global_one.getInstance().b
						.getSupportFragmentManager()
						.getBackStackEntryAt(
								global_one.getInstance().b
										.total_back_entries() - 1) != null
				&& global_one.getInstance().b
						.getSupportFragmentManager()
						.getBackStackEntryAt(
								global_one.getInstance().b
										.total_back_entries() - 1).getName() != null
				&& global_one.getInstance().b
						.getSupportFragmentManager()
						.getBackStackEntryAt(
								global_one.getInstance().b
										.total_back_entries() - 1).getName()
						.equals("page")) {

			global_one.getInstance().already_have_celeb(
					global_one.getInstance().page_id_for_celeb);

			// The index returned for page_id_for_celeb selects which ListView in celebList holds
			// the post.
			int profile_index_end = global_one.getInstance()
					.already_have_celeb_reverse(
							global_one.getInstance().page_id_for_celeb);

			MyImageViewCeleb miv = (MyImageViewCeleb) global_one.getInstance().celebList
					.get(profile_index_end).getChildAt(0)
					.findViewById(R.id.img);

			int first_or_second_item_in_list;
			if (miv != null
					&& miv.getTag().toString()
							.equals(String.valueOf(global_one.getInstance().post_position))) {
				first_or_second_item_in_list = 0;
			} else {
				miv = (MyImageViewCeleb) global_one.getInstance().celebList
						.get(profile_index_end).getChildAt(1)
						.findViewById(R.id.img);
				first_or_second_item_in_list = 1;
			}

			global_one.getInstance().drawer_layout.closeDrawers();

			MotionEvent generatedEvent = MotionEvent.obtain(downTime,
					eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
			MotionEvent generatedEvent1 = MotionEvent.obtain(downTime,
					eventTime, MotionEvent.ACTION_UP, x, y, metaState);

			miv.dispatchTouchEvent(generatedEvent);
			miv.dispatchTouchEvent(generatedEvent1);

			// get view for inside the selected post. this is the view that we
			// need
			// to fill in as well on other layouts
			RelativeLayout frag_ka_main_parent = (RelativeLayout) global_one
					.getInstance().celebList.get(profile_index_end)
					.getChildAt(first_or_second_item_in_list).getParent()
					.getParent().getParent();

			ImageView liked = (ImageView) frag_ka_main_parent
					.findViewById(R.id.liked);

			TextView regions_counter1 = (TextView) frag_ka_main_parent
					.findViewById(R.id.regions_counter1);

			ImageView arrow_l1 = (ImageView) frag_ka_main_parent
					.findViewById(R.id.arrow_l1);

			// As on the celebrity page, the counter comes from the parsed regions_count, capped at
			// "1-3", and bubble1 is always clicked; arrow_l1 is looked up but never clicked.
			int countio = Integer.parseInt(((TextView) global_one
					.getInstance().celebList.get(profile_index_end)
					.getChildAt(first_or_second_item_in_list).findViewById(
							R.id.regions_count)).getText().toString());

			if (countio < 4) {
				regions_counter1.setText("1-" + String.valueOf(countio));
			} else {
				regions_counter1.setText("1-3");
			}

			liked.setAlpha(0f);

			ImageView bubble1 = (ImageView) frag_ka_main_parent
					.findViewById(R.id.bubble1);

			bubble1.performClick();

		}
	}

	/**
	 * Row view cache that getView stores as the view's tag, so rebinding a recycled row skips
	 * findViewById.
	 */
	static class ViewHolder1 {
		TextView txtTime;
		TextView txtMsg;
		ImageView imageView;
		LinearLayout the_item;
	}
}

package com.example.bh;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.rendato.bhype.R;

/**
 * Activity whose back button is driven by shared state in global_one.getInstance(). That state
 * covers the drawer, the three-page pager, the profile and page stacks, and the named fragment
 * back-stack entries.
 */
public class BigActivity extends FragmentActivity {

	/**
	 * The checks run in a fixed order and each early one consumes the press. Open drawer, gallery
	 * filter restore, image overlay on the feed or profile list, friends list, pager reset, and
	 * only then the back-stack pop. Reordering them changes which screen a single press affects.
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

		// Both START and LEFT are checked. Closing the drawer is the whole action for this press,
		// so nothing below runs.
		if (global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.START)
				|| global_one.getInstance().drawer_layout
						.isDrawerOpen(Gravity.LEFT)) {

			// The autocomplete dropdown is dismissed before the drawers close, so its popup does
			// not stay on screen.
			if (global_one.getInstance().actv != null) {
				global_one.getInstance().actv.dismissDropDown();
			}

			global_one.getInstance().drawer_layout.closeDrawers();
		}

		else {

			// The && short-circuits, so getBackStackEntryAt(0) is reached only when
			// total_back_entries() returned 1. This branch brings the filter UI back without
			// popping anything.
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

				// Alpha is set to 0 before the view becomes visible, so the 250 ms fade starts
				// from transparent instead of flashing at full opacity.
				global_one.getInstance().filter_container.setAlpha(0);
				global_one.getInstance().filter_container
						.setVisibility(View.VISIBLE);

				global_one.getInstance().filter_container.animate()
						.setDuration(250).alpha(1);

			}

			else {

				// This runs only at the root (no back entries) while the feed list has visible
				// rows.
				if (global_one.getInstance().listView != null
						&& global_one.getInstance().bigActivity != null
						&& global_one.getInstance().bigActivity
								.total_back_entries() == 0
						&& global_one.getInstance().listView
								.getChildCount() > 0) {

					MyImageView img_for_reference = null;

					int total_child = global_one.getInstance().listView
							.getChildCount();

					// With one row, that row is used. With 2 or 3 rows, the row whose top is
					// nearest the list top wins. With 4 or more rows, nothing is picked and this
					// step is skipped.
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

						// Absolute offsets are compared. For example, y_0 = -120 and y_1 = 300
						// give 120 < 300, so row 0 is used. A tie picks row 1.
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

					if (img_for_reference != null) {

						// Exactly five getParent() hops lead from the image to the row's
						// RelativeLayout. Changing how the row layout is nested breaks this cast
						// or the overlay lookup below.
						RelativeLayout parent = (RelativeLayout) img_for_reference
								.getParent().getParent().getParent()
								.getParent().getParent();

						if (parent != null) {

							ImageView local_image = (ImageView) parent
									.findViewById(R.id.upper_black_image_local);

							// The overlay is hidden by feeding the image a DOWN then UP pair, so
							// its own touch handling reacts as if it were tapped. Both events
							// share the same down and event times, 10 ms apart, at x = 1234, y =
							// 0. The return consumes the press.
							if (local_image != null
									&& local_image.getVisibility() == View.VISIBLE) {

								// local image is being shown need to make it go
								// away

								long downTime = SystemClock.uptimeMillis();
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

								return;
							}

						}
					}

				}

				// This is the same overlay check for the profile list, using MyImageViewProfile
				// rows.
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

				// On pager page 2 at the root with exactly one profile, a visible friends list is
				// closed by clicking back_to_profile, and the press ends there. The profile view's
				// grandparent holds both the list and the button.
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

					// With a "profile" entry on top, the most recent profile in profilesList is
					// the one on screen, so its friends list is closed first.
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

				// At the root, any page other than 0 jumps to page 0 without animation, and
				// nothing is popped.
				if (global_one.getInstance().bigActivity
						.total_back_entries() == 0
						&& global_one.getInstance().view_pager_for_three
								.getCurrentItem() != 0) {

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

					// With one entry left, the pop returns to the root. The logged-in user's own
					// rows are put back into the profile adapter, and the celebrity adapter is
					// restored when page_id differs from page_id_for_celeb.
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

					// Leaving the single individual-post screen clears its post fields and bubbles
					// and locks the drawer closed.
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

						global_one.getInstance().bubblesIndividual.clear();

					}

					// A "profile" or "page" entry on top is popped below. Its id is removed from
					// profiles_opened_stack, and the matching profile or page view state is
					// dropped.
					if (getSupportFragmentManager().getBackStackEntryCount() > 0
							&& global_one.getInstance().profiles_opened_stack
									.size() > 0
							&& (getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 1)
									.getName().equals("profile") == true || getSupportFragmentManager()
									.getBackStackEntryAt(total_back_stack - 1)
									.getName().equals("page") == true)) {

						// pop back stack and remove user of user id at
						// '(profiles_opened_stack.size() -1)' index

						boolean was_page = false;

						// All bubble lists are emptied whenever a profile or page is left.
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

						if (getSupportFragmentManager()
								.getBackStackEntryAt(total_back_stack - 1)
								.getName().equals("page") == true) {
							was_page = true;
						}

						// profiles_opened_stack holds both profile ids and page ids in opening
						// order. Its top belongs to the entry being popped.
						global_one.getInstance().profiles_opened_stack
								.remove(global_one.getInstance().profiles_opened_stack
										.size() - 1);

						if (global_one.getInstance().profilesList.size() > 0
								&& was_page == false) {

							// was profile
							global_one.getInstance().profilesList
									.remove(global_one.getInstance().profilesList
											.size() - 1);
							global_one.getInstance().adapterListProfiles
									.remove(global_one.getInstance().adapterListProfiles
											.size() - 1);

						} else if (global_one.getInstance().profilesList.size() > 0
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

						} else if (global_one.getInstance().profilesBasicInfoTemp
								.size() > 0
								&& was_page == true) {
							// was page
							global_one.getInstance().celebBasicInfoTemp
									.remove(global_one.getInstance().celebBasicInfoTemp
											.size() - 1);

						}

						// The new top of profiles_opened_stack becomes the current profile, and
						// its rows are looked up with already_have_profile_reverse.
						if (global_one.getInstance().profiles_opened_stack
								.size() > 0
								&& was_page == false) {
							// profile

							global_one.getInstance().user_id_for_profile = global_one
									.getInstance().profiles_opened_stack
									.get(global_one.getInstance().profiles_opened_stack
											.size() - 1);

							int index = global_one.getInstance()
									.already_have_profile_reverse(
											global_one.getInstance().user_id_for_profile);

							if (index > -1) {

								customListViewAdapterProfile.items = global_one
										.getInstance().rowItemsProfileList
										.get(index);
							}

							if (global_one.getInstance().profilesList.size() > 0) {
								RelativeLayout the_parenti = (RelativeLayout) global_one
										.getInstance().profilesList
										.get(global_one.getInstance().profilesList
												.size() - 1).getParent()
										.getParent();

								if (the_parenti != null) {

									// If the profile being returned to shows its friends list, the
									// left drawer is locked closed.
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

							int index = global_one.getInstance()
									.already_have_celeb_reverse(
											global_one.getInstance().page_id_for_celeb);

							if (index > -1) {

								customListViewAdapterCeleb.items = global_one
										.getInstance().rowItemsCelebList
										.get(index);
							}

						}

						// These counts still include the entry about to be popped. When the pop
						// leads to the root, or to a "search" entry at the bottom, both ids are
						// reset to "0".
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

						// The friend id follows the profile id only when a profile, not a page,
						// was left.
						if (was_page == false) {
							global_one.getInstance().user_id_for_friend = global_one
									.getInstance().user_id_for_profile;
						}

					}

					// The drawer is locked closed when the entry returned to is one of these
					// screens. Returning to "crop" also clears original, cropped and the rotation
					// angle.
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

						// For a "most_hyped_individual" top entry, the drawer is locked first,
						// then unlocked by which_page when the pop reaches the root. Page 1 stays
						// locked, while page 0 and page 2 unlock only if their rows are non-empty.
						// Deeper in the stack, the drawer unlocks when a profile is open and the
						// last profile row list is non-empty.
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

					// With an empty back stack, the task is moved to the background instead of
					// finishing the activity.
					if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

						moveTaskToBack(true);
					} else {

						int status = getSupportFragmentManager()
								.getBackStackEntryCount();

						// With "search" at the bottom of the stack, the drawer container sits 44
						// dp below the top. For example, a density of 2.0 gives an 88 px margin.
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

						// At or near the root with feed rows loaded, the drawer is unlocked,
						// except on page 1, which is locked when one entry remains.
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

						// An empty transaction is committed before the pop. popBackStack() is
						// asynchronous, so every count read above still included the entry being
						// removed.
						getSupportFragmentManager().beginTransaction()
								.commit();
						getSupportFragmentManager().popBackStack();

					}

				}

			}

		}

	}
}

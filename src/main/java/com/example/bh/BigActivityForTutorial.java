/*
 * Runs the photo tutorial. A fixed chain of tappable hints walks the user over a bundled sample
 * photo: adding two areas of interest, zooming into one, the like, comment and tag controls, and
 * the side drawer. At the end it records that the tutorial was seen and switches to BigActivity.
 * onCreate wires the hint chain, the footer icons and a drawer whose ViewPager gets a new
 * ScreenSlidePagerAdapterDrawer each time the drawer starts to open. zoomingIntoRegion scales the
 * photo about one region and sets up that region's footer actions. Almost all shared state lives
 * in the global_one singleton, so the order in which onCreate, zoomingIntoRegion and the drawer
 * callbacks write it matters.
 */
package com.example.bh;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the support FragmentActivity so the overlay fragments and the drawer pager all go
 * through getSupportFragmentManager. Many fields are static, so they outlive any one instance of
 * the activity.
 */
public class BigActivityForTutorial extends FragmentActivity {

    TextView upLoadedDummyPhoto;
    FrameLayout frame_extension_wali;
    FrameLayout a_status_container;
    TextView dhText_postFirstPhoto;
    TextView dhTextTapHereToContinue;
    ImageView drawer_hand;
    ListView listView;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    Activity this_one = null;
    List<tag_item> tagged_people_list = new ArrayList<tag_item>();
    /**
     * Counts presses of add_bubble during the tutorial. At 0 the next press asks for a second area
     * of interest, and the handler then sets it to 1. With regNo above 0, the next press moves on
     * to the region-count hint.
     */
    int regNo = 0;

    public static FrameLayout.LayoutParams params;
    //  Animation
    Animation slide_in_left, slide_out_right;
    ImageView ivImage;
    ViewParent l123;
    private CustomViewPager mPager;
    List<comment> rowItems2;
    List<status> items;
    public static ImageView awenawen;
    Bitmap bm1;
    // Make sure to be using android.support.v4.app.Fragment
    // not android.app.Fragment
    private static final int NUM_PAGES_DRAWER = 4;
    private ViewPager mPagerDrawer;
    private PagerAdapter mPagerAdapterDrawer;
    static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Cache of drawer pages indexed by pager position. ScreenSlidePagerAdapterDrawer.getItem
     * appends to it strictly in position order and returns the element at the requested index.
     * onDrawerClosed clears it, so each opening of the drawer builds fresh fragments.
     */
    static ArrayList<Fragment> fragmentsDrawer = new ArrayList<Fragment>();
    public static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
    /**
     * The single publish permission that the share flow requests from the Facebook session when
     * the session lacks it.
     */
    public static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Holds the Picasso target used by the share flow. It is kept in a field so it stays strongly
     * referenced while the full-size image loads.
     */
    Target loadtarget = null;

    public static int in_pic = 0;
    public static int recent_feed_position_in_front = -1;

    public static int which_one = -1;
    public static boolean in_comment_mode = false;
    public static boolean in_zoom_mode = false;
    public static boolean in_bubble_showing_mode = false;
    public static int my_position_in_feed_collection = 0;

    ImageView loading = null;
    ImageView upper_black = null, lower_black = null, competitions_icon = null;
    TextView regions_count, regions_counter;
    TextView competitions_counti = null;
    ImageView add_bubble, from_gallery, regions_img;
    TextView time;
    ImageView bubble1;
    ImageView bubble2;
    ImageView bubble3;
    Animation.AnimationListener listener1 = null;
    Animation rotation = null;
    ImageView sliced_image;
    ImageView sliced_image_small;
    RelativeLayout kaali_chaadar;
    ImageView globe = null;
    TextView txtDesc, txtTitle, addBubbleGuide;
    ImageView drawer_hand_add_bubble;

    /**
     * The tutorial photo view, looked up further down in onCreate. add_bubble hands it to the
     * region editor through send_image_to_add_bubble and toggles whether it accepts taps.
     */
    MyImageViewIndividualTutorial data_img = null;
    RoundedImageViewIndividualGCM imageView = null;

    LinearLayout footer_container;

    // the test photo's post: a bundled photo with no server data
    JSONArray data = new JSONArray().put(new JSONObject());

    /**
     * Set to true when the share flow has to ask for publish permission before it can post.
     */
    public boolean pendingPublishReauthorization = false;

    /**
     * Static JSON passed unchanged to the third bubble's click handler in zoomingIntoRegion.
     */
    static JSONObject response = null;

    private JSONArray the_profile = new JSONArray();

    String user_id = "";
    String data_img_url = "";
    String user_image_url = "";
    RelativeLayout frame_ki_parent;

    /**
     * Static handles on the most recently built fragment of each kind. Each adapter_func method,
     * and the drawer adapter, replaces its handle whenever it creates a new instance.
     */
    static fragment_edit_mode_tutorial fragment_edit;
    static fragment_comments fragment_comment, fragment_comment_drawer1;
    static fragment_tagged_people fragment_tagged_people_drawer;

    static fragment_most_hyped_individual fragment_most_hyped_individual;
    static fragment_most_hyped_for_notification fragment_most_hyped_for_notification;
    static fragment_likes fragment_likes;
    static fragment_most_hyped fragment_most_hyped;
    static fragment_regions fragment_regions;

    static fragment_add_tag_people fragment_add_tag_people;
    static fragment_likes fragment_likes_drawer;

    static fragment_make_ur_dp fragment_make_ur_dp;

    /**
     * Back first closes an open drawer, dismissing actv's dropdown if one is shown.
     * With the drawer closed and an empty back stack, the task moves to the background and the
     * activity is not finished. With one entry on the back stack, that fragment is popped.
     */
    @Override
    public void onBackPressed() {
        final ListView listViewProfile = global_one.getInstance().listViewProfile;

        int rowItemsProfileList = global_one.getInstance().rowItemsProfile.size()
                + global_one.getInstance().profilesList.size()
                + global_one.getInstance().profilesBasicInfoTemp.size()
                + global_one.getInstance().profiles_opened_stack.size()
                + global_one.getInstance().profilesBasicInfo.size()
                + global_one.getInstance().rowItemsProfileList.size();
        String user_id_for_profile = global_one.getInstance().user_id_for_profile;
        String user_id = global_one.getInstance().user_id;
        int profileListSize = global_one.getInstance().adapterListProfiles.size();

        // START and LEFT are checked separately; in a left-to-right layout they name the same
        // edge.
        if (global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.START) || global_one.getInstance().drawer_layout.isDrawerOpen(Gravity.LEFT)) {
            // actv is a global autocomplete field. Its dropdown is dismissed before the drawer
            // closes so the suggestion list does not stay over the activity.
            if (global_one.getInstance().actv != null) {
                global_one.getInstance().actv.dismissDropDown();
            }
            global_one.getInstance().drawer_layout.closeDrawers();
        }

        else {
            if (getSupportFragmentManager().getBackStackEntryCount()==0) {
                moveTaskToBack(true);
            }
            else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                // An empty transaction is committed and then the single entry is popped.
                // popBackStack is asynchronous, so the pop runs on a later pass of the main
                // thread. The drawer is unlocked because adapter_func3, 13, 14 and 15 lock it
                // closed when they add their overlay.
                getSupportFragmentManager().beginTransaction().commit();
                getSupportFragmentManager().popBackStack();
                global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    /**
     * Slides a new likes fragment into container_GCM, replacing what is there. The change is
     * recorded on the back stack so back reverses it.
     */
    public void adapter_func6() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment_likes = new fragment_likes();
        // The four animations are enter, exit, pop-enter and pop-exit. The new fragment slides in
        // while the old one stays still, and on back the new one slides out to the right.
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.replace(R.id.container_GCM, fragment_likes);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Same pattern as adapter_func6 but with a comments fragment, which is also stored in the
     * static fragment_comment handle.
     */
    public void adapter_func() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment_comment = new fragment_comments();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.replace(R.id.container_GCM, fragment_comment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Closes the drawer and locks it so it can't be swiped open. open() is the counterpart that
     * unlocks it again.
     */
    public void close(){
        global_one.getInstance().drawer_layout.closeDrawers();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Pops the top back-stack entry synchronously. popBackStackImmediate first executes pending
     * transactions, so the empty commit before it is applied before the pop.
     */
    public void removeFragment(){
        getSupportFragmentManager().beginTransaction().commit();
        getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Unlocks before opening because several flows lock the drawer closed. Opening
     * drawer_container produces slide events, and the toggle's onDrawerSlide rebuilds the drawer
     * pager and chooses its page from from_likes_or_comments.
     */
    public void open(){
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        global_one.getInstance().drawer_layout.openDrawer(global_one.getInstance().drawer_container);
    }

    public void update_frag_pro(){
    }

    /**
     * Lets callers outside the activity ask for the support back-stack depth, which is 0 when no
     * overlay fragment is shown.
     */
    public int total_back_entries(){
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Unlike the other overlays, the tag-people fragment replaces the content of
     * pager_drawer_container rather than container_GCM. The drawer lock mode is left as it is.
     */
    public void adapter_func8() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragment_add_tag_people = new fragment_add_tag_people();
        fragmentTransaction.replace(R.id.pager_drawer_container, fragment_add_tag_people);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Adds the fragment over container_GCM instead of replacing, so the photo underneath keeps its
     * views. The fragment and its back-stack entry share the tag "most_hyped_for_notification", so
     * either can be found by name. The drawer stays locked closed until onBackPressed pops this as
     * the only entry.
     */
    public void adapter_func15(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_most_hyped_for_notification = new fragment_most_hyped_for_notification();
        fragmentTransaction.add(R.id.container_GCM, fragment_most_hyped_for_notification, "most_hyped_for_notification");
        fragmentTransaction.addToBackStack("most_hyped_for_notification");
        fragmentTransaction.commit();
    }

    /**
     * Same add-and-lock pattern as adapter_func15, with the tag "most_hyped_individual".
     */
    public void adapter_func13() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_most_hyped_individual = new fragment_most_hyped_individual();
        fragmentTransaction.add(R.id.container_GCM, fragment_most_hyped_individual, "most_hyped_individual");
        fragmentTransaction.addToBackStack("most_hyped_individual");
        fragmentTransaction.commit();
    }

    /**
     * Like adapter_func but with no custom animations, and the new comments fragment is not stored
     * in the static fragment_comment field.
     */
    public void adapter_func2(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment_comments fragment = new fragment_comments();
        fragmentTransaction.replace(R.id.container_GCM, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Opens the region editor used by the tutorial's add_bubble button, tagged "add_region". It is
     * added over container_GCM so the photo stays attached, and the drawer stays locked closed
     * until back pops it.
     */
    public void adapter_func3() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_edit = new fragment_edit_mode_tutorial();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container_GCM, fragment_edit, "add_region");
        fragmentTransaction.addToBackStack("add_region");
        fragmentTransaction.commit();
    }

    /**
     * Reached from the share popup's "Make Your DP" item. Uses the same add-and-lock pattern with
     * the tag "make_ur_dp".
     */
    public void adapter_func14(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_make_ur_dp = new fragment_make_ur_dp();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container_GCM, fragment_make_ur_dp, "make_ur_dp");
        fragmentTransaction.addToBackStack("make_ur_dp");
        fragmentTransaction.commit();
    }

    /**
     * Zooms the photo onto region regionIndex of the global individual_regions array. It rebuilds
     * six bubble slots from the server data, dims the screen above and below the photo, and scales
     * the photo about a pivot chosen so the region stays inside the screen. It then shows a
     * cropped copy of the region with its title bubble and glow, and wires the footer's like,
     * count, comment, tag and share controls to that region. v must sit in the frame that also
     * holds frame_extend_wala_inner1, whose first child is the photo.
     */
    public void zoomingIntoRegion(ImageView v, final int regionIndex) {

        // total_regions may exceed six, but only indices 0 to 5 get a slot.
        int total_regions = global_one.getInstance().individual_regions.length();

        bubble_data_individual b1 = new bubble_data_individual();
        bubble_data_individual b2 = new bubble_data_individual();
        bubble_data_individual b3 = new bubble_data_individual();
        bubble_data_individual b4 = new bubble_data_individual();
        bubble_data_individual b5 = new bubble_data_individual();
        bubble_data_individual b6 = new bubble_data_individual();

        // Unused slots start at x = -200 with a length of 4, so an absent region lies left of the
        // image instead of at the origin.
        b1.x = -200;
        b2.x = -200;
        b3.x = -200;
        b4.x = -200;
        b5.x = -200;
        b6.x = -200;

        b1.length = 4;
        b2.length = 4;
        b3.length = 4;
        b4.length = 4;
        b5.length = 4;
        b6.length = 4;

        // The global list is rebuilt from scratch so it always holds exactly six entries in slot
        // order. Later code indexes it directly with regionIndex.
        global_one.getInstance().bubblesIndividual.clear();
        global_one.getInstance().bubblesIndividual.add(b1);
        global_one.getInstance().bubblesIndividual.add(b2);
        global_one.getInstance().bubblesIndividual.add(b3);
        global_one.getInstance().bubblesIndividual.add(b4);
        global_one.getInstance().bubblesIndividual.add(b5);
        global_one.getInstance().bubblesIndividual.add(b6);

        // Server values sit on a 320-unit-wide grid, and multiplying by ratio_for_server (screen
        // width / 320) turns them into screen pixels. On a 1080-pixel-wide screen the ratio is
        // 3.375, so an x of "100" becomes 337.5. The JSON field "width" feeds the slot's height. A
        // missing key gives "" from optString, and Float.parseFloat("") throws
        // NumberFormatException.
        for (int i = 0; i < total_regions; i++) {

            if (i == 0) {
                b1.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server;
                b1.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server;
                b1.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server;
                b1.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server;

                global_one.getInstance().bubblesIndividual.set(0, b1);
            }

            else if (i == 1) {
                b2.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server;
                b2.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server;
                b2.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server;
                b2.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server;

                global_one.getInstance().bubblesIndividual.set(1, b2);
            }

            else if (i == 2) {
                b3.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server;
                b3.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server;
                b3.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server;
                b3.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server;

                global_one.getInstance().bubblesIndividual.set(2, b3);
            }

            else if (i == 3) {
                b4.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server;
                b4.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server;
                b4.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server;
                b4.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server;

                global_one.getInstance().bubblesIndividual.set(3, b4);
            }

            else if (i == 4) {
                b5.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server;
                b5.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server;
                b5.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server;
                b5.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server;

                global_one.getInstance().bubblesIndividual.set(4, b5);
            }

            else if (i == 5) {
                b6.x = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("x")) * global_one.getInstance().ratio_for_server;
                b6.y = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("y")) * global_one.getInstance().ratio_for_server;
                b6.length = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("length")) * global_one.getInstance().ratio_for_server;
                b6.height = Float.parseFloat(global_one.getInstance().individual_regions.optJSONObject(i).optString("width")) * global_one.getInstance().ratio_for_server;

                global_one.getInstance().bubblesIndividual.set(5, b6);
            }
        }


        // The view tree is read relative to v. all_parent is v's parent, flv is the inner frame,
        // and the photo is flv's first child; its second child is read later as black_image. fl is
        // flv's parent and supplies the vertical offsets used below.
        FrameLayout all_parent, flv, inner_fl, fl, frag_ka_main_parent, the_parent;

        all_parent = (FrameLayout) v.getParent();
        flv = (FrameLayout) all_parent.findViewById(R.id.frame_extend_wala_inner1);

        final MyImageViewIndividualTutorial iv = (MyImageViewIndividualTutorial) flv.getChildAt(0);

        fl = (FrameLayout) flv.getParent();

        inner_fl = flv;
        the_parent = all_parent;
        // the_parent and frag_ka_main_parent both alias all_parent, so every findViewById below
        // searches the same frame.
        frag_ka_main_parent = all_parent;

        final TextView bubble1_title_text = (TextView) frag_ka_main_parent.findViewById(R.id.bubble_title_text);
        RelativeLayout arrows_container = (RelativeLayout) frag_ka_main_parent.findViewById(R.id.arrows_container);

        final TextView view1 = (TextView) frag_ka_main_parent.findViewById(R.id.regions_counter1);

        final LinearLayout region_footer_container = (LinearLayout) frag_ka_main_parent.findViewById(R.id.region_footer_container);
        // Places the region footer directly under the photo: the frame's Y, plus the inner frame's
        // top, plus the photo height. onAnimationEnd applies the same formula again.
        region_footer_container.setY((int) (fl.getY() + inner_fl.getTop() + (0 * global_one.getInstance().device_density)) + iv.getHeight());

        // The tapped view is disabled so a second tap can't start another zoom while this one is
        // being set up.
        v.setClickable(false);
        v.setEnabled(false);
        // upper_black and lower_black dim the strips above and below the photo. The upper strip
        // reaches the frame's top plus 10dp, and the lower one takes what is left: device_height
        // minus the status bar, the upper strip and the photo height. Example: density 3, fl at Y
        // 200, a 1920-pixel screen, a 72-pixel status bar and a 1080-pixel photo give upper = 230
        // and lower = 1920 − 72 − 230 − 1080 = 538. Both fade to 0.9 after a 100 ms delay.
        if (upper_black != null) {
            upper_black.setAlpha(0);
            upper_black.setVisibility(View.VISIBLE);
            upper_black.animate().setStartDelay(100).setDuration(100).alpha(0.9f);

            int upper_height = (int) (fl.getY() + (10 * global_one.getInstance().device_density));
            upper_black.getLayoutParams().height = upper_height;

            lower_black.setAlpha(0);
            lower_black.setVisibility(View.VISIBLE);
            lower_black.animate().setStartDelay(100).setDuration(100).alpha(0.9f);
            lower_black.getLayoutParams().height = (int) (global_one.getInstance().device_height - global_one.getInstance().statusBarHeight - upper_height - iv.getHeight());
        }

        // bubbles_offset is 0, so every regionIndex + bubbles_offset lookup below reads slot
        // regionIndex.
        int bubbles_offset = 0;
        // A which_region of 0 or more switches the drawer into region mode. The drawer adapter's
        // getCount then returns 4 pages, and the tab icons show likes and comments instead of
        // competitions.
        global_one.getInstance().which_region = regionIndex + bubbles_offset;

        // Refreshes the drawer pager, if one has been built, so it picks up the new page count.
        if(global_one.getInstance().mPagerAdapterDrawer!=null){
            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
        }

        // The share icon's container is hidden here, but the fb click listener set below is still
        // installed.
        final ImageView fb = (ImageView) frag_ka_main_parent.findViewById(R.id.fb);
        final RelativeLayout fb_ka_parent = (RelativeLayout)fb.getParent();
        fb_ka_parent.setVisibility(View.GONE);
        final ImageView like_option = (ImageView) frag_ka_main_parent.findViewById(R.id.liked);
        final ImageView comment_option = (ImageView) frag_ka_main_parent.findViewById(R.id.comments);
        final TextView liked_count_option = (TextView) frag_ka_main_parent.findViewById(R.id.liked_count);
        final TextView tagged_count_option = (TextView) frag_ka_main_parent.findViewById(R.id.tags_count);
        final TextView comments_count_option = (TextView) frag_ka_main_parent.findViewById(R.id.comments_count);
        final ImageView tagged = (ImageView) frag_ka_main_parent.findViewById(R.id.tagged);

        // Toggles the hype on the zoomed region. The icon's tag holds the current state as a
        // Boolean: false means not yet liked, so a tap adds a like, and true removes it. While a
        // request is in flight the icon is dimmed to 0.7 and disabled. Every outcome (success, a
        // "success" other than "yes", a JSON error or a network error) brings it back to full
        // alpha and re-enables it.
        like_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At alpha 0 the footer is not showing yet, so the tap is passed on to the photo
                // as a synthetic down and up pair and acts as a tap on the photo.
                final ImageView iv_this = (ImageView) v;
                if (iv_this.getAlpha() == 0) {
                    // make sure to click on the main image

                    long downTime = SystemClock.uptimeMillis();
                    long eventTime = SystemClock.uptimeMillis() + 10;

                    // Both events share the same down and event times and the same point, so the
                    // photo receives an immediate press and release.
                    MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
                    MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);

                    iv.dispatchTouchEvent(motionEvent);
                    iv.dispatchTouchEvent(motionEvent1);

                } else {

                    // The comparison is against a boxed Boolean. The tag is set from the region's
                    // isLike near the end of this method and flipped by each successful request.
                    if (iv_this.getTag().equals(false)) {

                        iv_this.setAlpha(0.7f);
                        iv_this.setClickable(false);
                        iv_this.setEnabled(false);

                        // The "Hype as" dialog is offered only when the post carries a page with a
                        // pageId that is non-blank, not "0" and equal to the global page_id, and a
                        // page picture URL is known. With data as it is initialised in this class,
                        // its single object has no "page", so optJSONObject returns null and the
                        // plain like request in the else branch is sent.
                        if (data.optJSONObject(0).optJSONObject("page") != null && (data.optJSONObject(0).optJSONObject("page").optString("pageId").length() > 0)
                                && (data.optJSONObject(0).optJSONObject("page").optString("pageId").trim().length() > 0)
                                && (!data.optJSONObject(0).optJSONObject("page").optString("pageId").equals("0"))
                                && (data.optJSONObject(0).optJSONObject("page").optString("pageId").equals(global_one.getInstance().page_id))
                                && (global_one.getInstance().page_dp_url.trim().length() > 0)){

                            // The dialog rows are HTML-coloured labels: index 0 is the page, 1 is
                            // the user and 2 is Cancel. The onClick branches below rely on these
                            // indices.
                            final String pageOption = "<font color='#000000'>" + global_one.getInstance().page_name + " (Page)</font>";
                            final String userOption = "<font color='#000000'>" + global_one.getInstance().firstName + " " + global_one.getInstance().lastName + " (User)</font>";
                            final CharSequence[] items = {Html.fromHtml(pageOption), Html.fromHtml(userOption), Html.fromHtml("Cancel")};

                            // The dialog is built on the global activity reference b, not on this
                            // activity.
                            AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
                            builder.setTitle(Html.fromHtml("<font color='#fb3434'>Hype as:</font>"));
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {

                                    // Row 1 (user) sends addLike with byUser true, and row 0
                                    // (page) sends the same request with byUser false. Both use
                                    // target category "2" and the region id held in idForLikes,
                                    // which is set near the end of zoomingIntoRegion.
                                    if(item==1){
                                        iv_this.setAlpha(0.7f);
                                        iv_this.setClickable(false);
                                        iv_this.setEnabled(false);

                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    String success = response.getString("success");
                                                    if (success.equals("yes")) {
                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                        iv_this.animate().setDuration(100).alpha(1.0f);
                                                        iv_this.setBackgroundResource(R.drawable.liked_blue);
                                                        iv_this.setTag(true);
                                                        iv_this.setClickable(true);
                                                        iv_this.setEnabled(true);

                                                        // The new count is computed from the on-screen
                                                        // label, so "7" becomes "8". A non-numeric label
                                                        // makes parseInt throw inside onResponse, where only
                                                        // JSONException is caught.
                                                        String textCounti = liked_count_option.getText().toString();
                                                        int counti = Integer.parseInt(textCounti);
                                                        counti = counti + 1;
                                                        liked_count_option.setText(String.valueOf(counti));

                                                    }
                                                    else {
                                                        iv_this.animate().setDuration(100).alpha(1.0f);

                                                        iv_this.setClickable(true);
                                                        iv_this.setEnabled(true);
                                                        Toast.makeText(getApplicationContext(),
                                                                global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                    }
                                                }


                                                catch (JSONException e) {
                                                    e.printStackTrace();

                                                    iv_this.animate().setDuration(100).alpha(1.0f);
                                                    iv_this.setClickable(true);
                                                    iv_this.setEnabled(true);
                                                    Toast.makeText(getApplicationContext(),
                                                            "Catch error", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        };

                                        // A Volley error (no connection, timeout or an HTTP
                                        // failure) re-enables the icon without changing its tag or
                                        // the count, and shows the global internet error text.
                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                iv_this.animate().setDuration(100).alpha(1.0f);
                                                iv_this.setClickable(true);
                                                iv_this.setEnabled(true);
                                                Toast.makeText(getApplicationContext(),
                                                        global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                            }
                                        };

                                        // If building the params throws, the exception is only
                                        // printed and the request is still sent with whatever keys
                                        // were already added.
                                        JSONObject requestParams = new JSONObject();
                                        try {
                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                            requestParams.put("targetAction", "addLike");
                                            requestParams.put("byUser", true);
                                            requestParams.put("targetCategory", "2");
                                            requestParams.put("targetId", global_one.getInstance().idForLikes);

                                        }
                                        catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // Every like and unlike is a JSON POST to the single
                                        // mainLink endpoint, and targetAction selects the
                                        // operation. All of them share the queue tag
                                        // "json_obj_req_notifications_count", so cancelling that
                                        // tag would drop them together.
                                        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);

                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                    }
                                    else if(item==0){
                                        iv_this.setAlpha(0.7f);
                                        iv_this.setClickable(false);
                                        iv_this.setEnabled(false);

                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    String success = response.getString("success");
                                                    if (success.equals("yes")) {
                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                        iv_this.animate().setDuration(100).alpha(1.0f);
                                                        iv_this.setBackgroundResource(R.drawable.liked_blue);
                                                        iv_this.setTag(true);
                                                        iv_this.setClickable(true);
                                                        iv_this.setEnabled(true);

                                                        String textCounti = liked_count_option.getText().toString();
                                                        int counti = Integer.parseInt(textCounti);
                                                        counti = counti + 1;
                                                        liked_count_option.setText(String.valueOf(counti));


                                                    }
                                                    else {
                                                        iv_this.animate().setDuration(100).alpha(1.0f);
                                                        iv_this.setClickable(true);
                                                        iv_this.setEnabled(true);
                                                        Toast.makeText(getApplicationContext(),
                                                                global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                    }
                                                }


                                                catch (JSONException e) {
                                                    e.printStackTrace();

                                                    iv_this.animate().setDuration(100).alpha(1.0f);
                                                    iv_this.setClickable(true);
                                                    iv_this.setEnabled(true);
                                                    Toast.makeText(getApplicationContext(),
                                                            "Catch error", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        };

                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                iv_this.animate().setDuration(100).alpha(1.0f);
                                                iv_this.setClickable(true);
                                                iv_this.setEnabled(true);
                                                Toast.makeText(getApplicationContext(),
                                                        global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                            }
                                        };

                                        JSONObject requestParams = new JSONObject();
                                        try {
                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                            requestParams.put("targetAction", "addLike");
                                            requestParams.put("targetCategory", "2");
                                            requestParams.put("byUser", false);
                                            requestParams.put("targetId", global_one.getInstance().idForLikes);

                                        }

                                        catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);

                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                    }
                                    else if(item==2){
                                        // Cancel restores the icon, which was dimmed and disabled
                                        // before the dialog was built.
                                        iv_this.setAlpha(1.0f);
                                        iv_this.setClickable(true);
                                        iv_this.setEnabled(true);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            // Dismissing the dialog with back or an outside tap restores the icon
                            // the same way the Cancel row does. Otherwise it would stay disabled.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    iv_this.setAlpha(1.0f);
                                    iv_this.setClickable(true);
                                    iv_this.setEnabled(true);
                                }
                            });
                            builder.show();
                        }
                        else{

                            // The plain like request, used whenever the page condition above
                            // fails. It carries no byUser key. The icon was already dimmed and
                            // disabled before the branch was chosen.
                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String success = response.getString("success");
                                        if (success.equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                            iv_this.animate().setDuration(100).alpha(1.0f);
                                            iv_this.setBackgroundResource(R.drawable.liked_blue);
                                            iv_this.setTag(true);
                                            iv_this.setClickable(true);
                                            iv_this.setEnabled(true);

                                            String textCounti = liked_count_option.getText().toString();
                                            int counti = Integer.parseInt(textCounti);
                                            counti = counti + 1;
                                            liked_count_option.setText(String.valueOf(counti));


                                        }
                                        else {
                                            iv_this.animate().setDuration(100).alpha(1.0f);
                                            iv_this.setClickable(true);
                                            iv_this.setEnabled(true);
                                            Toast.makeText(getApplicationContext(),
                                                    global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                    catch (JSONException e) {
                                        e.printStackTrace();

                                        iv_this.animate().setDuration(100).alpha(1.0f);
                                        iv_this.setClickable(true);
                                        iv_this.setEnabled(true);
                                        Toast.makeText(getApplicationContext(),
                                                "Catch error", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            };

                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    iv_this.animate().setDuration(100).alpha(1.0f);
                                    iv_this.setClickable(true);
                                    iv_this.setEnabled(true);
                                    Toast.makeText(getApplicationContext(),
                                            global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                }
                            };

                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "addLike");
                                requestParams.put("targetCategory", "2");
                                requestParams.put("targetId", global_one.getInstance().idForLikes);

                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);

                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");

                        }


                    } else {
                        // The unlike path sends deleteLike for the same region. On success it
                        // switches to the grey icon, sets the tag back to false and lowers the
                        // count by one, so "8" becomes "7".
                        iv_this.setAlpha(0.7f);
                        iv_this.setClickable(false);
                        iv_this.setEnabled(false);

                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    String success = response.getString("success");
                                    if (success.equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                        iv_this.animate().setDuration(100).alpha(1.0f);
                                        iv_this.setBackgroundResource(R.drawable.liked);
                                        iv_this.setTag(false);
                                        iv_this.setClickable(true);
                                        iv_this.setEnabled(true);

                                        String textCounti = liked_count_option.getText().toString();
                                        int counti = Integer.parseInt(textCounti);
                                        counti = counti - 1;
                                        liked_count_option.setText(String.valueOf(counti));

                                    } else {
                                        iv_this.animate().setDuration(100).alpha(1.0f);
                                        iv_this.setClickable(true);
                                        iv_this.setEnabled(true);
                                        Toast.makeText(getApplicationContext(),
                                                global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // On a JSON error this branch sets alpha 1 at once instead of
                                    // animating it as the other branches do.
                                    iv_this.setAlpha(1.0f);
                                    iv_this.setClickable(true);
                                    iv_this.setEnabled(true);
                                    Toast.makeText(getApplicationContext(),
                                            "Catch error", Toast.LENGTH_SHORT).show();
                                }

                            }
                        };

                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                iv_this.animate().setDuration(100).alpha(1.0f);
                                iv_this.setClickable(true);
                                iv_this.setEnabled(true);
                                Toast.makeText(getApplicationContext(),
                                        global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        };

                        JSONObject requestParams = new JSONObject();
                        try {
                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetAction", "deleteLike");
                            requestParams.put("targetCategory", "2");
                            requestParams.put("targetId", global_one.getInstance().idForLikes);

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);

                        AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                    }

                }
            }
        });

        // Tapping the like count opens the drawer on its likes page. It stores the region's
        // context in global_one for the drawer fragments and sets from_likes_or_comments to 0,
        // which onDrawerSlide maps to pager page 1.
        liked_count_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final TextView iv_this = (TextView) v;
                if (iv_this.getAlpha() == 0) {
                    // make sure to click on the main image

                    long downTime = SystemClock.uptimeMillis();
                    long eventTime = SystemClock.uptimeMillis() + 10;

                    MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
                    MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);

                    iv.dispatchTouchEvent(motionEvent);
                    iv.dispatchTouchEvent(motionEvent1);
                } else {
                    // in_comment_mode is a static flag on customListViewAdapter, raised before the
                    // drawer opens.
                    customListViewAdapter.in_comment_mode = true;

                    global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;
                    data.optJSONObject(0).optJSONObject("page");

                    if (data.optJSONObject(0).optJSONObject("page") != null) {
                        global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
                    } else {
                        global_one.getInstance().page_id_for_comments = "0";
                    }

                    // allRegions ends up sharing the individual_regions array rather than holding
                    // a copy, so changes through either name affect both.
                    global_one.getInstance().allRegions = new JSONArray();
                    global_one.getInstance().allRegions = global_one.getInstance().individual_regions;
                    global_one.getInstance().send_image_id = iv.getId();
                    global_one.getInstance().send_image_to_add_bubble = iv;
                    // The bitmap's pixel size is read from the photo's drawable, and the cast
                    // expects a BitmapDrawable.
                    global_one.getInstance().imgWidth = ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
                    global_one.getInstance().imgHeight = ((BitmapDrawable) iv.getDrawable()).getBitmap().getHeight();
                    global_one.getInstance().type_is_photo_or_region_for_comment = "region";
                    global_one.getInstance().post_or_region_for_adding_comment = "2";

                    // post_position is the photo's tag parsed as an integer plus
                    // total_photos_added_by_me. The tag must be a numeric string or parseInt
                    // throws.
                    global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
                    global_one.getInstance().targetCategoryForLikes = "2";
                    global_one.getInstance().from_likes_or_comments = 0;

                    open();

                }
            }
        });
        // The comment icon sets from_likes_or_comments to 1 so the drawer opens on page 2, and
        // sets test_drawer to 1. The rest of the stored context matches the like-count handler.
        comment_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ImageView iv_this = (ImageView) v;

                if (iv_this.getAlpha() == 0) {
                    // make sure to click on the main image

                    long downTime = SystemClock.uptimeMillis();
                    long eventTime = SystemClock.uptimeMillis() + 10;

                    MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
                    MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);

                    iv.dispatchTouchEvent(motionEvent);
                    iv.dispatchTouchEvent(motionEvent1);
                } else {
                    customListViewAdapter.in_comment_mode = true;
                    global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;

                    if (data.optJSONObject(0).optJSONObject("page") != null) {
                        global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
                    } else {
                        global_one.getInstance().page_id_for_comments = "0";
                    }

                    global_one.getInstance().allRegions = new JSONArray();
                    global_one.getInstance().allRegions = global_one.getInstance().individual_regions;
                    global_one.getInstance().send_image_id = iv.getId();
                    global_one.getInstance().send_image_to_add_bubble = iv;
                    global_one.getInstance().imgWidth = ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
                    global_one.getInstance().imgHeight = ((BitmapDrawable) iv.getDrawable()).getBitmap().getHeight();
                    global_one.getInstance().type_is_photo_or_region_for_comment = "region";
                    global_one.getInstance().post_or_region_for_adding_comment = "2";

                    global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
                    global_one.getInstance().targetCategoryForLikes = "2";
                    int two = Integer.parseInt(iv.getTag().toString());
                    global_one.getInstance().from_likes_or_comments = 1;

                    global_one.getInstance().test_drawer = 1;
                    open();
                }
            }
        });

        // Tapping the comment count behaves exactly like tapping the comment icon.
        comments_count_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_option.performClick();
            }
        });
        // The tag icon passes its tap to the tag count, which holds the real handler.
        tagged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagged_count_option.performClick();
            }
        });
        // The tag count sets from_likes_or_comments to 3 and selects pager page 3 before opening
        // the drawer. onDrawerSlide selects page 3 again once the drawer starts moving and the
        // pager has been rebuilt.
        tagged_count_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final TextView ivv = (TextView) v;
                if (ivv.getAlpha() == 0) {
                    // make sure to click on the main image

                    long downTime = SystemClock.uptimeMillis();
                    long eventTime = SystemClock.uptimeMillis() + 10;

                    MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
                    MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);

                    iv.dispatchTouchEvent(motionEvent);
                    iv.dispatchTouchEvent(motionEvent1);
                } else {
                    customListViewAdapter.in_comment_mode = true;

                    global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;

                    if (data.optJSONObject(0).optJSONObject("page") != null) {
                        global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
                    } else {
                        global_one.getInstance().page_id_for_comments = "0";
                    }

                    global_one.getInstance().allRegions = new JSONArray();
                    global_one.getInstance().allRegions = global_one.getInstance().individual_regions;
                    global_one.getInstance().send_image_id = iv.getId();
                    global_one.getInstance().send_image_to_add_bubble = iv;
                    global_one.getInstance().imgWidth = ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
                    global_one.getInstance().imgHeight = ((BitmapDrawable) iv.getDrawable()).getBitmap().getHeight();
                    global_one.getInstance().type_is_photo_or_region_for_comment = "region";
                    global_one.getInstance().post_or_region_for_adding_comment = "2";
                    String region_title1 = global_one.getInstance().region_title;
                    String created_by1 = global_one.getInstance().created_by;


                    global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
                    global_one.getInstance().targetCategoryForLikes = "2";
                    global_one.getInstance().from_likes_or_comments = 3;

                    // The adapter is refreshed first so that page 3 exists in region mode before
                    // setCurrentItem(3).
                    if(global_one.getInstance().mPagerAdapterDrawer!=null){global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();}
                    global_one.getInstance().view_pager_for_drawer.setCurrentItem(3);

                    open();
                }
            }
        });

        ImageView bubble1_temp, bubble2_temp, bubble3_temp;
        bubble1_temp = (ImageView) frag_ka_main_parent.findViewById(R.id.bubble1);
        bubble2_temp = (ImageView) frag_ka_main_parent.findViewById(R.id.bubble2);
        bubble3_temp = (ImageView) frag_ka_main_parent.findViewById(R.id.bubble3);

        // bubble1 is made non-interactive while the zoom is set up.
        bubble1_temp.setClickable(false);
        bubble1_temp.setEnabled(false);

        int send_image_id = iv.getId();
        ImageView black_image = (ImageView) flv.getChildAt(1);
        ImageView receiver = (ImageView) the_parent.findViewById(R.id.sliced_image_in_front);
        FrameLayout flvv = (FrameLayout) v.getParent();

        // bubble1 is moved to the top of its parent's child order so it draws above the photo.
        flvv.bringChildToFront(flvv.findViewById(R.id.bubble1));

        // The zoom runs only while like_option is fully transparent, that is while the region
        // footer is hidden. Later in this block the footer icons are faded to 0.95.
        if (like_option.getAlpha() == 0) {
            if (bubble1_temp != null) {
                // The bubble handlers live in global_one and receive this activity and the photo.
                // The third also receives the static response object.
                bubble1_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        global_one.getInstance().onClickIndividualTutorialbubble1(v, this_one, iv);
                    }
                });
            }
            if (bubble2_temp != null) {
                bubble2_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        global_one.getInstance().onClickIndividualTutorialbubble2(v, this_one, iv);
                    }
                });
            }
            if (bubble3_temp != null) {
                bubble3_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        global_one.getInstance().onClickIndividualGCMbubble3(v, this_one, iv, response);
                    }
                });
            }

            // The photo stops taking taps until the receiver animation ends. The tapped view's
            // position is recorded in MyImageView's static tempX and tempY.
            iv.setClickable(false);
            bubble1_temp.setClickable(false);
            flv.setBackgroundResource(android.R.color.transparent);
            MyImageView.tempX = v.getX();
            MyImageView.tempY = v.getY();

            List<bubble_data_individual> bubblesIndividual = global_one.getInstance().bubblesIndividual;
            float length1 = global_one.getInstance().bubblesIndividual.get(0).length;

            // The region is converted from view pixels to bitmap pixels using the ratio of bitmap
            // size to view size. Example: a 1080-pixel-wide view showing a 540-pixel bitmap with a
            // region at x 200 gives receiver_x = 200 / 1080 × 540 = 100. Negative origins are then
            // clamped to 0 because createBitmap rejects a negative start.
            Bitmap bit1 = ((BitmapDrawable) iv.getDrawable()).getBitmap();
            int receiver_x = (int) (((float) global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + 0) / iv.getWidth() * bit1.getWidth());
            int receiver_y = (int) (((float) global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + 0) / iv.getHeight() * bit1.getHeight());
            int receiver_length = (int) (((float) global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length - 0) / iv.getWidth() * bit1.getWidth() * 1);
            int receiver_width = (int) (((float) global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height - 0) / iv.getHeight() * bit1.getHeight() * 1);

            if (receiver_x < 0) {
                receiver_x = 0;
            }
            if (receiver_y < 0) {
                receiver_y = 0;
            }

            // region bounds in screen pixels, used for cropping the full image to share on FB
            final int receiver_x_for_fb = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x);
            final int receiver_y_for_fb = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y);
            final int receiver_length_for_fb = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length);
            final int receiver_width_for_fb = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height);

            // cropped region of the displayed image
            final Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
            // The cropped region appears in receiver, on top of the scaled photo. The same bitmap
            // is used as the share preview and as customListViewAdapter.small_image.
            receiver.setImageBitmap(result);

            final FrameLayout share_parent = frag_ka_main_parent;

            // Opens the share popup for the zoomed region. Users whose Facebook id is "0", a
            // single space or empty get the menu without social items. Items are matched by their
            // visible titles, so each title in the menu resources must match the strings compared
            // here exactly.
            fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ImageView iv_this = (ImageView) v;

                    if (iv_this.getAlpha() == 0) {
                        // make sure to click on the main image

                        long downTime = SystemClock.uptimeMillis();
                        long eventTime = SystemClock.uptimeMillis() + 10;

                        MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234, 0, 0);
                        MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234, 0, 0);

                        iv.dispatchTouchEvent(motionEvent);
                        iv.dispatchTouchEvent(motionEvent1);
                    } else {
                        PopupMenu popup = new PopupMenu(getBaseContext(), v);
                        String user_facebook_id = global_one.getInstance().user_facebook_id;
                        if (global_one.getInstance().user_facebook_id.equals("0") || global_one.getInstance().user_facebook_id.equals(" ") || global_one.getInstance().user_facebook_id.equals("")) {
                            popup.getMenuInflater().inflate(R.menu.popup_without_social, popup.getMenu());
                        } else {
                            popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                        }

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                // "Make Your DP" opens the make-your-DP overlay through
                                // adapter_func14.
                                if (item.getTitle().toString().equals("Make Your DP")) {
                                    adapter_func14();
                                } else if (item.getTitle().toString().equals("Share on Facebook")) {
                                    // An active Facebook session is used if there is one;
                                    // otherwise a cached session is opened with the global
                                    // activity b. With no session at all this item does nothing,
                                    // and the listener still reports the click as handled.
                                    Session session = Session.getActiveSession();
                                    if (session == null) {
                                        session = Session.openActiveSessionFromCache(global_one.getInstance().b);
                                    }
                                    if (session != null) {
                                        // Check for publish permissions
                                        List<String> permissions = session.getPermissions();
                                        boolean already_have_permission = false;
                                        String pub_action = "publish_actions";

                                        // Permissions are checked by substring, so any granted
                                        // permission whose name contains "publish_actions" counts.
                                        for (String s : permissions) {
                                            if (s.contains(pub_action)) {
                                                already_have_permission = true;
                                                break;
                                            }
                                        }

                                        // Without publish permission the flow requests it and
                                        // stops here. The share panel opens only on a later tap,
                                        // once the session holds the permission.
                                        if (!already_have_permission) {
                                            pendingPublishReauthorization = true;
                                            Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this_one, PERMISSIONS);
                                            session.requestNewPublishPermissions(newPermissionsRequest);

                                            return true;
                                        }

                                        final RelativeLayout share_on_fb_container = (RelativeLayout) share_parent.findViewById(R.id.share_on_fb_container);
                                        final ImageView blacki_for_social = (ImageView) share_parent.findViewById(R.id.blacki_for_social);
                                        final ImageView close_social_icon = (ImageView) share_parent.findViewById(R.id.close_social_icon);
                                        final ImageView image_to_share_on_fb = (ImageView) share_parent.findViewById(R.id.image_to_share_on_fb);
                                        final EditText desc_to_fb_image = (EditText) share_parent.findViewById(R.id.desc_to_fb_image);
                                        final Button lets_share = (Button) share_parent.findViewById(R.id.lets_share);

                                        // Each time the panel opens it is reset to its ready
                                        // state: button text, enabled inputs, full alpha and an
                                        // empty message. The local crop serves as the preview
                                        // until the full-size crop replaces it. If either the
                                        // container or the backdrop is missing, nothing is shown.
                                        if (share_on_fb_container != null && blacki_for_social != null) {
                                            lets_share.setText("Share on Facebook");
                                            lets_share.setClickable(true);
                                            desc_to_fb_image.setEnabled(true);
                                            desc_to_fb_image.setClickable(true);
                                            lets_share.setAlpha(1.0f);
                                            close_social_icon.setClickable(true);
                                            close_social_icon.setAlpha(1.0f);
                                            blacki_for_social.setClickable(true);
                                            desc_to_fb_image.setText("");

                                            image_to_share_on_fb.setImageBitmap(result);

                                            share_on_fb_container.setVisibility(View.VISIBLE);
                                            blacki_for_social.setVisibility(View.VISIBLE);
                                            share_on_fb_container.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // consume clicks so the dialog does not close
                                                }
                                            });

                                            // Tapping the dark backdrop or the close icon hides
                                            // both the panel and the backdrop. The panel's own
                                            // empty click listener stops taps on it from reaching
                                            // the backdrop.
                                            blacki_for_social.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    blacki_for_social.setVisibility(View.GONE);
                                                    share_on_fb_container.setVisibility(View.GONE);
                                                }
                                            });

                                            close_social_icon.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    blacki_for_social.setVisibility(View.GONE);
                                                    share_on_fb_container.setVisibility(View.GONE);
                                                }
                                            });

                                            lets_share.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Sharing locks every panel control and dims the
                                                    // button and close icon until the image load fails
                                                    // or the post completes.
                                                    lets_share.setText("Sharing on Facebook...");
                                                    lets_share.setClickable(false);
                                                    desc_to_fb_image.setEnabled(false);
                                                    desc_to_fb_image.setClickable(false);
                                                    lets_share.setAlpha(0.7f);
                                                    close_social_icon.setClickable(false);
                                                    close_social_icon.setAlpha(0.7f);
                                                    blacki_for_social.setClickable(false);

                                                    final Bundle params = new Bundle();
                                                    params.putString("message", desc_to_fb_image.getText().toString().trim());

                                                    // A new Target is built on each share tap and
                                                    // replaces the previous one in the field.
                                                    loadtarget = null;
                                                    if(loadtarget==null) {
                                                        loadtarget = new Target() {

                                                            @Override
                                                            public void onBitmapFailed(Drawable errorDrawable) {
                                                                lets_share.setText("Share on Facebook");
                                                                lets_share.setClickable(true);
                                                                desc_to_fb_image.setEnabled(true);
                                                                desc_to_fb_image.setClickable(true);
                                                                lets_share.setAlpha(1.0f);
                                                                close_social_icon.setClickable(true);
                                                                close_social_icon.setAlpha(1.0f);
                                                                blacki_for_social.setClickable(true);
                                                                Toast.makeText(getApplicationContext(), "Something bad happened... Please try again...", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {

                                                                // The crop is recomputed for the full-size image.
                                                                // Dividing the region's screen pixels by
                                                                // ratio_for_server returns them to the 320-unit
                                                                // server grid, and thouFactor (1000 / 320 = 3.125)
                                                                // rescales that grid to 1000 units. On a 1080-pixel
                                                                // screen (ratio 3.375), a region x of 337 pixels
                                                                // becomes about 99.85 units and then 312 pixels in
                                                                // the loaded bitmap.
                                                                float thouFactor = 1000f/320f;

                                                                int receiver_x_final = (int)(receiver_x_for_fb/global_one.getInstance().ratio_for_server * thouFactor);
                                                                int receiver_y_final = (int)(receiver_y_for_fb/global_one.getInstance().ratio_for_server * thouFactor);
                                                                int receiver_length_final = (int)(receiver_length_for_fb/global_one.getInstance().ratio_for_server * thouFactor);
                                                                int receiver_width_final = (int)(receiver_width_for_fb/global_one.getInstance().ratio_for_server * thouFactor);

                                                                Bitmap result_for_fb = Bitmap.createBitmap(bmp, receiver_x_final, receiver_y_final, receiver_length_final, receiver_width_final);
                                                                image_to_share_on_fb.setImageBitmap(result_for_fb);

                                                                // The session is looked up again here because this
                                                                // callback runs later, after the image has loaded.
                                                                Session session = Session.getActiveSession();

                                                                if (session == null) {
                                                                    session = Session.openActiveSessionFromCache(global_one.getInstance().b);
                                                                }

                                                                // send on FB
                                                                params.putParcelable("picture", result_for_fb);
                                                                // Posts the cropped bitmap and the message to
                                                                // me/photos through the Facebook SDK's Request.
                                                                // RequestAsyncTask runs it off the main thread. The
                                                                // completion callback hides the panel and backdrop
                                                                // and shows a success toast.
                                                                Request request = new Request(session, "me/photos", params, HttpMethod.POST, new Request.Callback() {
                                                                    @Override
                                                                    public void onCompleted(com.facebook.Response response) {
                                                                        share_on_fb_container.setVisibility(View.GONE);
                                                                        blacki_for_social.setVisibility(View.GONE);
                                                                        Toast.makeText(getApplicationContext(),"Shared on Facebook :)", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                                RequestAsyncTask task = new RequestAsyncTask(request);
                                                                task.execute();
                                                            }

                                                            @Override
                                                            public void onPrepareLoad(Drawable placeHolderDrawable) {}
                                                        };
                                                    }

                                                    // The full-size image is fetched only when the post
                                                    // has a non-empty mainPic.
                                                    if(data.optJSONObject(0)!=null && data.optJSONObject(0).optString("mainPic")!=null && data.optJSONObject(0).optString("mainPic").length()>0) {
                                                        Picasso.with(global_one.getInstance().b).load(data.optJSONObject(0).optString("mainPic")).into(loadtarget); // original image
                                                    }
                                                }
                                            });
                                        }
                                        return true;
                                    }
                                }
                                else if (item.getTitle().toString().equals("Share on Twitter")) {
                                    // The Twitter item only shows a toast.
                                    Toast.makeText(getApplicationContext(), "Wanna share on Twitter? Coming soon...", Toast.LENGTH_SHORT).show();
                                }

                                // Every menu item reports the click as handled, including items
                                // not matched above.
                                return true;
                            }
                        });

                        popup.show();
                    }
                }
            });

            // jr aliases the global individual_regions array; the new JSONArray created on the
            // line before is replaced straight away.
            JSONArray jr = new JSONArray();
            jr = global_one.getInstance().individual_regions;

            // Picks the region's glow tier from its comment count (aop) and like count (lC). b2:
            // both in 10–19, or one in 20–39 while the other is under 10. b3: both in 20–39, or
            // one in 40–59 with the other under 20. b4: both at least 30, or one at least 60 with
            // the other under 30. b1 otherwise. The checks run in this order, so 35/35 lands in
            // b3, 45/45 in b4 and 15/5 in b1.
            if (jr.optJSONObject(regionIndex + bubbles_offset) != null) {
                String regionLikes;
                String regionComments;

                int aop = 0;
                int lC = 0;

                // Both counts come from nested "comments" and "likes" objects. If an object is
                // missing, optJSONObject returns null and the chained optString call throws. A
                // non-numeric count makes parseInt throw.
                regionComments = jr.optJSONObject(regionIndex + bubbles_offset).optJSONObject("comments").optString("count");
                regionLikes = jr.optJSONObject(regionIndex + bubbles_offset).optJSONObject("likes").optString("count");

                aop = Integer.parseInt(regionComments);
                lC = Integer.parseInt(regionLikes);

                if (((aop >= 10 && lC >= 10 && aop < 20 && lC < 20) || (aop >= 20 && aop < 40 && lC < 10) || (lC >= 20 && lC < 40 && aop < 10))) {
                    receiver.setBackgroundResource(R.drawable.glowing_b2);
                } else if (((aop >= 20 && lC >= 20 && aop < 40 && lC < 40) || (aop >= 40 && aop < 60 && lC < 20) || (lC >= 40 && lC < 60 && aop < 20))) {
                    receiver.setBackgroundResource(R.drawable.glowing_b3);
                } else if (((aop >= 30 && lC >= 30) || (aop >= 60 && lC < 30) || (lC >= 60 && aop < 30))) {
                    receiver.setBackgroundResource(R.drawable.glowing_b4);
                } else {
                    receiver.setBackgroundResource(R.drawable.glowing_b1);
                }
            }

            // The crop is published through customListViewAdapter's static small_image.
            customListViewAdapter.small_image = result;

            // Both scales start at 1.001, just above 1, and are only raised when a larger
            // candidate fits.
            float scale_temp_x_from_top = 1.001f;
            float scale_temp_y_from_top = 1.001f;

            // Both pivot divisors default to 2, the middle of the region. They keep that value
            // when none of the room checks below apply.
            global_one.getInstance().height_factor = 2f;
            global_one.getInstance().length_factor = 2f;

            // pick the largest vertical scale that keeps the region inside the image
            if ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height + (12.5f * global_one.getInstance().device_density)) * scale_temp_y_from_top)) < global_one.getInstance().height)
                scale_temp_y_from_top = 1.001f;

            // The candidates 1.1 to 1.5 are tried in rising order, and each one that passes
            // overwrites the last. A candidate passes when y plus (region height + 12.5dp) ×
            // candidate still ends before global height, which onCreate sets to the screen width
            // in pixels. Example with density 3 and width 1080: y 600 and height 300 give 600 +
            // 337.5 × k. That passes up to 1.4 (1072.5) but fails at 1.5 (1106.25), so the scale
            // is 1.4.
            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height + (12.5f * global_one.getInstance().device_density)) * 1.1)) < global_one.getInstance().height))
                scale_temp_y_from_top = 1.1f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height + (12.5f * global_one.getInstance().device_density)) * 1.2)) < global_one.getInstance().height))
                scale_temp_y_from_top = 1.2f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height + (12.5f * global_one.getInstance().device_density)) * 1.3)) < global_one.getInstance().height))
                scale_temp_y_from_top = 1.3f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height + (12.5f * global_one.getInstance().device_density)) * 1.4)) < global_one.getInstance().height))
                scale_temp_y_from_top = 1.4f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height + (12.5f * global_one.getInstance().device_density)) * 1.5)) < global_one.getInstance().height))
                scale_temp_y_from_top = 1.5f;


            // The chosen vertical scale is published for other code that reads scale_factor_y.
            global_one.getInstance().scale_factor_y = scale_temp_y_from_top;

            // Chooses the pivot's vertical position from the room around the region; each side
            // needs height × (scale − 1). With room above and below, a divisor of 2 puts the pivot
            // at the region's middle. With room only above, 1 puts it at the bottom edge. With
            // room only below, the divisor is the region height itself, so the pivot sits one
            // pixel under the top edge. With room on neither side, the default of 2 stays.
            if (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height * (scale_temp_y_from_top - 1)
                    && global_one.getInstance().height - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height * (scale_temp_y_from_top - 1)) {
                // the point lies at the center along the vertical axis
                global_one.getInstance().height_factor = 2f;
            }

            else if (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height * (scale_temp_y_from_top - 1)) {
                // the point lies at the bottom
                global_one.getInstance().height_factor = 1f;
            }

            else if (global_one.getInstance().height - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height * (scale_temp_y_from_top - 1)) {
                // the point lies at the top
                global_one.getInstance().height_factor = global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height;
            }

            // The horizontal scale uses the same candidate test, with x and length in place of y
            // and height, again measured against global height, which holds the screen width.
            if ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length + (12.5f * global_one.getInstance().device_density)) * scale_temp_x_from_top)) < global_one.getInstance().height)
                scale_temp_x_from_top = 1.001f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length + (12.5f * global_one.getInstance().device_density)) * 1.1)) < global_one.getInstance().height))
                scale_temp_x_from_top = 1.1f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length + (12.5f * global_one.getInstance().device_density)) * 1.2)) < global_one.getInstance().height))
                scale_temp_x_from_top = 1.2f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length + (12.5f * global_one.getInstance().device_density)) * 1.3)) < global_one.getInstance().height))
                scale_temp_x_from_top = 1.3f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length + (12.5f * global_one.getInstance().device_density)) * 1.4)) < global_one.getInstance().height))
                scale_temp_x_from_top = 1.4f;

            if (((double) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length + (12.5f * global_one.getInstance().device_density)) * 1.5)) < global_one.getInstance().height))
                scale_temp_x_from_top = 1.5f;

            global_one.getInstance().scale_factor_x = scale_temp_x_from_top;

            // Mirrors the vertical case. With room on both sides the pivot is at the region's
            // middle, with room only on the left it is at the right edge, and with room only on
            // the right it is one pixel inside the left edge. With no room on either side, 2 is
            // set explicitly.
            if (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length * (scale_temp_x_from_top - 1) && global_one.getInstance().height - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length * (scale_temp_x_from_top - 1)) {
                // the point lies at the center along the horizontal axis
                global_one.getInstance().length_factor = 2f;
            }

            else if (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length * (scale_temp_x_from_top - 1)) {
                // the point lies at the right
                global_one.getInstance().length_factor = 1f;
            }

            else if (global_one.getInstance().height - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x - global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length > global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length * (scale_temp_x_from_top - 1)) {
                // the point lies at the left side
                global_one.getInstance().length_factor = global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length;

            }

            else {
                global_one.getInstance().length_factor = 2f;
            }

            // Scaling about (pivot_x, pivot_y) keeps that point fixed on screen. Example: region x
            // 300, length 200 and a length_factor of 2 give pivotX 300 + 100 = 400.
            float pivot_y = 0 + global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y;
            float pivot_x = 0 + global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x;
            iv.setPivotX(pivot_x + (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length / global_one.getInstance().length_factor));
            iv.setPivotY(pivot_y + (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height / global_one.getInstance().height_factor));


            // going to final position
            iv.animate().setDuration(0).scaleX(global_one.getInstance().scale_factor_x);
            // Zero-duration animations apply the scale on the next animation frame rather than
            // immediately.
            iv.animate().setDuration(0).scaleY(global_one.getInstance().scale_factor_y);



            float newZoomX = 0;

            // newZoomX and newZoomY are where the region's top-left corner lands after scaling
            // about the pivot: x + (x − pivot) × (scale − 1). With x 300, pivot 400 and scale 1.5
            // this gives 300 + (−100 × 0.5) = 250.
            newZoomX = global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x - (pivot_x + (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length / global_one.getInstance().length_factor))) * (global_one.getInstance().scale_factor_x - 1));
            float newZoomY = global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y + ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y - (pivot_y + (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height / global_one.getInstance().height_factor))) * (global_one.getInstance().scale_factor_y - 1));



            // v is faded out and moved to the scaled corner.
            v.animate().setDuration(0).alpha(0.0f);

            v.animate().setDuration(0).translationX(newZoomX);
            v.animate().setDuration(0).translationY(newZoomY);

            v.setClickable(false);
            // The cropped copy is placed over the scaled region. Its X is the corner, and its Y
            // adds the frame's top and the same extra 10dp used for the upper dimming strip.
            receiver.setX(0 * global_one.getInstance().scale_factor_x + newZoomX);

            receiver.setY(fl.getY() + newZoomY + (10 * global_one.getInstance().device_density));
            // scaledX is first set to −newZoomX and then replaced by (x − newZoomX) × scale_x.
            // With x 300, newZoomX 250 and scale 1.5 it ends at 75.
            global_one.getInstance().scaledX = -(0 * global_one.getInstance().scale_factor_x + newZoomX);

            global_one.getInstance().scaledX = (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x + 0 + global_one.getInstance().scaledX) * global_one.getInstance().scale_factor_x;


            // Runs when receiver's fade finishes. It re-enables the photo and every footer control
            // and places the footer under the photo again. The listener stays attached to
            // receiver's ViewPropertyAnimator, so later receiver.animate() calls that do not
            // replace it fire it again.
            Animator.AnimatorListener animation_for_click_up = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv.setClickable(true);
                    iv.setEnabled(true);

                    region_footer_container.setClickable(true);
                    region_footer_container.setEnabled(true);
                    region_footer_container.setY((int) (fl.getY() + inner_fl.getTop() + (0 * global_one.getInstance().device_density)) + iv.getHeight());

                    fb.setClickable(true);
                    fb.setEnabled(true);
                    like_option.setClickable(true);
                    like_option.setEnabled(true);
                    liked_count_option.setClickable(true);
                    liked_count_option.setEnabled(true);
                    comment_option.setClickable(true);
                    comment_option.setEnabled(true);
                    comments_count_option.setClickable(true);
                    comments_count_option.setEnabled(true);
                    tagged.setClickable(true);
                    tagged.setEnabled(true);
                    tagged_count_option.setClickable(true);
                    tagged_count_option.setEnabled(true);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };

            // Even a zero-duration fade calls onAnimationEnd, and that call is what enables the
            // footer controls.
            receiver.animate().setStartDelay(0).setDuration(0).alpha(1.0f).setListener(animation_for_click_up);

            // Taps on the crop and on the title bubble are both passed on to the regions icon.
            final ImageView regionsIcon = (ImageView) all_parent.findViewById(R.id.regions);

            receiver.setClickable(true);
            receiver.setEnabled(true);

            bubble1_title_text.setClickable(true);
            bubble1_title_text.setEnabled(true);

            receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    regionsIcon.performClick();
                }
            });

            bubble1_title_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    regionsIcon.performClick();
                }
            });

            // The crop view is sized to the region times the chosen scales; a length of 200 at 1.5
            // gives 300 pixels. newLength repeats the width for the title placement below.
            receiver.getLayoutParams().width = (int) ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length * global_one.getInstance().scale_factor_x) - (0 * global_one.getInstance().scale_factor_x));
            int newLength = (int) ((global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length * global_one.getInstance().scale_factor_x) - (0 * global_one.getInstance().scale_factor_x));
            receiver.getLayoutParams().height = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height * global_one.getInstance().scale_factor_y - (0 * global_one.getInstance().scale_factor_y));

            // The unscaled values divide by ratio_for_server, returning the region to server
            // units. On a 1080-pixel screen an x of 337.5 pixels is stored as 100.
            global_one.getInstance().receiver_unscaled_length = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).length / global_one.getInstance().ratio_for_server);
            global_one.getInstance().receiver_unscaled_height = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).height / global_one.getInstance().ratio_for_server);
            global_one.getInstance().receiver_unscaled_x = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).x / global_one.getInstance().ratio_for_server);
            global_one.getInstance().receiver_unscaled_y = (int) (global_one.getInstance().bubblesIndividual.get(regionIndex + bubbles_offset).y / global_one.getInstance().ratio_for_server);

            // receiver_scaled_x holds the scaled width and receiver_scaled_y the scaled height,
            // not positions.
            global_one.getInstance().receiver_scaled_x = newLength;
            global_one.getInstance().receiver_scaled_y = receiver.getLayoutParams().height;


            // img_url is the post's mainPic, which is empty when the post object has no such key.
            global_one.getInstance().img_url = data.optJSONObject(0).optString("mainPic");

            bubble2_temp.animate().setDuration(0).alpha(1.0f);
            bubble3_temp.animate().setDuration(0).alpha(0.0f);
            bubble2_temp.setClickable(false);
            bubble3_temp.setClickable(false);

            // The photo's dark overlay fades to 0.85 behind the zoomed region.
            black_image.animate().setDuration(0).alpha(0.85f);

            // title text
            bubble1_title_text.setY(fl.getY() + newZoomY + -36*global_one.getInstance().device_density);

            int com_count = 0, lC = 0;
            String wow = "";

            // Only NumberFormatException is caught. If the comment count fails to parse, the like
            // count and the title are never read and keep their defaults of 0 and an empty string.
            try {
                String comment_count_string = global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONObject("comments").optString("count");
                com_count = Integer.parseInt(comment_count_string);
                String like_count_string = global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONObject("likes").optString("count");
                lC = Integer.parseInt(like_count_string);

                wow = global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optString("title");

            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

            bubble1_title_text.setText(wow);
            bubble1_title_text.setTypeface(global_one.getInstance().robotoBoldItalic);

            // for wrap content width of a text view
            Rect bounds = new Rect();
            // Measures the title's drawn width with the view's own Paint and sizes the view to
            // that width plus 20dp. A 300-pixel title at density 3 gives a 360-pixel view.
            Paint textPaint = bubble1_title_text.getPaint();
            String text = wow;

            textPaint.getTextBounds(text, 0, text.length(), bounds);
            int tv_width = bounds.width();
            bubble1_title_text.getLayoutParams().width = (int) (20 * global_one.getInstance().device_density) + tv_width;

            bubble1_title_text.animate().setDuration(0).alpha(0.8f);
            float parent_width = global_one.getInstance().height;
            // not enough room to the right: align the title to the region's right edge
            if((238*global_one.getInstance().device_density + newZoomX)>global_one.getInstance().height) {
                // The bubble is right-aligned here because starting it at the region's left edge
                // would overrun the screen width; it ends at newZoomX + newLength − text width −
                // 20dp. With density 3 (238dp = 714 pixels), newZoomX 400 and width 1080, 1114
                // exceeds 1080, so this branch runs. The tiers use the same thresholds as the
                // glow, with right-pointing backgrounds.
                bubble1_title_text.setX(0 * global_one.getInstance().scale_factor_x + newZoomX + newLength - tv_width - (20 * global_one.getInstance().device_density));

                if (((com_count >= 10 && lC >= 10 && com_count < 20 && lC < 20) || (com_count >= 20 && com_count < 40 && lC < 10) || (lC >= 20 && lC < 40 && com_count < 10))) {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_right_b2);
                } else if (((com_count >= 20 && lC >= 20 && com_count < 40 && lC < 40) || (com_count >= 40 && com_count < 60 && lC < 20) || (lC >= 40 && lC < 60 && com_count < 20))) {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_right_b3);
                } else if (((com_count >= 30 && lC >= 30) || (com_count >= 60 && lC < 30) || (lC >= 60 && com_count < 30))) {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_right_b4);
                } else {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_right_b1);
                }
            }
            else{
                // The bubble starts at the region's left edge and uses the left-pointing
                // backgrounds with the same tier thresholds.
                bubble1_title_text.setX(0 * global_one.getInstance().scale_factor_x + newZoomX);
                if (((com_count >= 10 && lC >= 10 && com_count < 20 && lC < 20) || (com_count >= 20 && com_count < 40 && lC < 10) || (lC >= 20 && lC < 40 && com_count < 10))) {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_left_b2);
                } else if (((com_count >= 20 && lC >= 20 && com_count < 40 && lC < 40) || (com_count >= 40 && com_count < 60 && lC < 20) || (lC >= 40 && lC < 60 && com_count < 20))) {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_left_b3);
                } else if (((com_count >= 30 && lC >= 30) || (com_count >= 60 && lC < 30) || (lC >= 60 && com_count < 30))) {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_left_b4);
                } else {
                    bubble1_title_text.setBackgroundResource(R.drawable.message_left_b1);
                }
            }

            // footer
            region_footer_container.setAlpha(0);
            // The footer is made visible at alpha 0 and then faded in, so its icons stop
            // forwarding taps to the photo once their own alpha leaves 0.
            region_footer_container.setVisibility(View.VISIBLE);
            region_footer_container.animate().setDuration(0).alpha(1);

            bubble2_temp.animate().setDuration(0).alpha(0.0f);
            bubble3_temp.animate().setDuration(0).alpha(0.0f);


            // for fb
            fb.animate().setDuration(0).alpha(0.95f);

            like_option.animate().setDuration(0).alpha(0.95f);
            comment_option.animate().setDuration(0).alpha(0.95f);

            liked_count_option.animate().setDuration(0).alpha(0.95f);
            comments_count_option.animate().setDuration(0).alpha(0.95f);
            tagged.animate().setDuration(0).alpha(0.95f);
            tagged_count_option.animate().setDuration(0).alpha(0.95f);

            // The arrows are hidden while zoomed.
            if (arrows_container != null && arrows_container.getVisibility() == View.VISIBLE) {
                arrows_container.setVisibility(View.GONE);
            }

            // customListViewAdapter's static in_zoom_mode flag is raised.
            customListViewAdapter.in_zoom_mode = true;
            // The region's server id is stored as v's tag and copied into the ids that the
            // comment, tag and like code read: post_or_region_id_for_comments,
            // regionId_for_tagging and idForLikes.
            v.setTag(global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optString("id"));

            global_one.getInstance().post_or_region_id_for_comments = String.valueOf(v.getTag());

            if (data.optJSONObject(0).optJSONObject("page") != null) {
                global_one.getInstance().page_id_for_comments = data.optJSONObject(0).optJSONObject("page").optString("pageId");
            } else {
                global_one.getInstance().page_id_for_comments = "0";
            }

            global_one.getInstance().regionId_for_tagging = global_one.getInstance().post_or_region_id_for_comments;

            liked_count_option.setText(global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONObject("likes").optString("count"));
            global_one.getInstance().idForLikes = String.valueOf(v.getTag());

            // Comments are added against the post's own id, not the region's.
            global_one.getInstance().id_of_post_or_region_for_adding_comment = data.optJSONObject(0).optString("id");
            comments_count_option.setText(global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONObject("comments").optString("count"));

            final String page_id_for_comments = global_one.getInstance().page_id_for_comments;

            // The tag count is the length of the region's taggedUsers array, so the array must be
            // present. optJSONArray returns null for a missing key.
            tagged_count_option.setText(String.valueOf(global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONArray("taggedUsers").length()));
            global_one.getInstance().region_title = global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optString("title");
            // created_by names the page when the region was not made by a user and carries a page,
            // or gives the user's first and last name when byUser is true. If neither holds, the
            // earlier value stays.
            if ((!global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optBoolean("byUser")) && ((global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONObject("page") != null))) {
                global_one.getInstance().created_by = "Created by " + global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optJSONObject("page").optString("name");
            }

            else if (global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optBoolean("byUser")) {
                global_one.getInstance().created_by = "Created by " + global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optString("firstName") + " " + global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optString("lastName");
            }

            final String region_title = global_one.getInstance().region_title;
            final String created_by = global_one.getInstance().created_by;

            // isLike is compared as a string, so both a JSON boolean true (which optString returns
            // as "true") and the string "true" count as liked.
            String isLiked = global_one.getInstance().individual_regions.optJSONObject(regionIndex + bubbles_offset).optString("isLike");

            if (isLiked.equals("true")) {
                like_option.setTag(true);
                like_option.setBackgroundResource(R.drawable.liked_blue);
            }

            else {
                like_option.setTag(false);
                like_option.setBackgroundResource(R.drawable.liked);
            }

            // Leaves the global comment and like context pointing at this region, as the footer
            // handlers do.
            global_one.getInstance().postIdForAddingComment = global_one.getInstance().individual_post_id;

            global_one.getInstance().send_image_id = iv.getId();
            global_one.getInstance().send_image_to_add_bubble = iv;
            global_one.getInstance().imgWidth = ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
            global_one.getInstance().imgHeight = ((BitmapDrawable) iv.getDrawable()).getBitmap().getHeight();
            global_one.getInstance().type_is_photo_or_region_for_comment = "region";
            global_one.getInstance().post_or_region_for_adding_comment = "2";

            global_one.getInstance().post_position = Integer.parseInt(iv.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
            global_one.getInstance().targetCategoryForLikes = "2";
            // A value of 2 survives onDrawerClosed, which resets other values to −1. onDrawerSlide
            // then does not overwrite this region context with post-level ids.
            global_one.getInstance().from_likes_or_comments = 2;

            global_one.getInstance().test_drawer = 1;
            global_one.getInstance().external_force = false;

        }
    }

    /**
     * Builds drawer pages on demand. Each position's fragment is appended to the static
     * fragmentsDrawer in order, filling any lower positions first, and getItem returns the cached
     * element. Without a zoomed region (which_region −1) there are two pages, regions and
     * most-hyped. With one there are four: regions, likes, comments and tagged people. Every page
     * gets its index as the "pos" argument.
     */
    private class ScreenSlidePagerAdapterDrawer extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterDrawer(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // length tracks the cache size as it grows, so each add lands at the index equal to
            // its position.
            int length = fragmentsDrawer.size();
            // A regions fragment is built here every time but stored only when the cache is empty.
            // Otherwise the cached page 0 is returned.
            if (position == 0) {
                fragment_regions = new fragment_regions();
                Bundle args = new Bundle();
                args.putInt("pos", 0);
                fragment_regions.setArguments(args);
                if(length==0){fragmentsDrawer.add(fragment_regions);length
                        ++;
                    }
                if(global_one.getInstance().which_region==-1){}
            }

            else if (position == 1) {
                // In photo mode page 1 is the most-hyped list, and page 0 is added first if the
                // cache is empty. In region mode page 1 is the likes list.
                if(global_one.getInstance().which_region==-1){
                    if(length==0){
                        fragment_regions = new fragment_regions();
                        Bundle args = new Bundle();
                        args.putInt("pos", 0);
                        fragment_regions.setArguments(args);
                        fragmentsDrawer.add(fragment_regions);
                        ++length;
                    }
                    fragment_most_hyped = new fragment_most_hyped();
                    Bundle args = new Bundle();
                    args.putInt("pos", 1);
                    fragment_most_hyped.setArguments(args);
                    if(length==1){fragmentsDrawer.add(fragment_most_hyped);}

                }
                else{
                    fragment_likes_drawer = new fragment_likes();
                    Bundle args = new Bundle();
                    args.putInt("pos", 1);
                    fragment_likes_drawer.setArguments(args);
                    if(length==1){fragmentsDrawer.add(fragment_likes_drawer);}

                }
            }

            else if (position == 2) {
                // Page 2 is filled only in region mode. With which_region at −1, getCount is 2, so
                // this position is never requested.
                if(global_one.getInstance().which_region>-1) {
                    if (length == 1) {
                        fragment_likes_drawer = new fragment_likes ();
                        Bundle args = new Bundle();
                        args.putInt("pos", 1);
                        fragment_likes_drawer.setArguments(args);
                        fragmentsDrawer.add(fragment_likes_drawer);
                        ++length;
                    }
                    else if (length == 0) {
                        fragment_regions = new fragment_regions();
                        Bundle args = new Bundle();
                        args.putInt("pos", 0);
                        fragment_regions.setArguments(args);
                        fragmentsDrawer.add(fragment_regions);
                        ++length;
                        fragment_likes_drawer = new fragment_likes ();
                        Bundle args2 = new Bundle();
                        args2.putInt("pos", 1);
                        fragment_likes_drawer.setArguments(args2);
                        fragmentsDrawer.add(fragment_likes_drawer);
                        ++length;
                    }
                    fragment_comment_drawer1 = new fragment_comments ();
                    Bundle args3 = new Bundle();
                    args3.putInt("pos", 2);
                    fragment_comment_drawer1.setArguments(args3);
                    if(length==2) {fragmentsDrawer.add(fragment_comment_drawer1);}

                }
            }

            else if (position == 3) {
                // Page 3 first fills any missing pages 0 to 2 from the current cache size, then
                // appends the tagged-people page once the cache holds three pages.
                if(length==2){
                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle args2 = new Bundle();
                    args2.putInt("pos", 2);
                    fragment_comment_drawer1.setArguments(args2);
                    fragmentsDrawer.add(fragment_comment_drawer1);
                    ++length;
                }
                else if(length==1){
                    fragment_likes_drawer = new fragment_likes();
                    Bundle args2 = new Bundle();
                    args2.putInt("pos", 1);
                    fragment_likes_drawer.setArguments(args2);
                    fragmentsDrawer.add(fragment_likes_drawer);
                    ++length;
                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle args3 = new Bundle();
                    args3.putInt("pos", 2);
                    fragment_comment_drawer1.setArguments(args3);
                    fragmentsDrawer.add(fragment_comment_drawer1);
                    ++length;
                }
                else if(length==0){
                    fragment_regions = new fragment_regions();
                    Bundle args = new Bundle();
                    args.putInt("pos", 0);
                    fragment_regions.setArguments(args);
                    fragmentsDrawer.add(fragment_regions);
                    ++length;
                    fragment_likes_drawer = new fragment_likes();
                    Bundle args2 = new Bundle();
                    args2.putInt("pos", 1);
                    fragment_likes_drawer.setArguments(args2);
                    fragmentsDrawer.add(fragment_likes_drawer);
                    ++length;
                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle args3 = new Bundle();
                    args3.putInt("pos", 2);
                    fragment_comment_drawer1.setArguments(args3);
                    fragmentsDrawer.add(fragment_comment_drawer1);
                    ++length;

                }
                fragment_tagged_people_drawer = new fragment_tagged_people ();
                Bundle args3 = new Bundle();
                args3.putInt("pos", 3);
                fragment_tagged_people_drawer.setArguments(args3);
                if(length==3){fragmentsDrawer.add(fragment_tagged_people_drawer);
                }
            }

            // Returns the cached page. Pages stay cached until onDrawerClosed clears the list.
            return fragmentsDrawer.get(position);
        }

        @Override
        public int getCount() {
            // Two pages in photo mode and four once a region is zoomed. onCreate sets which_region
            // to −1 and zoomingIntoRegion sets it to the region index.
            return global_one.getInstance().which_region == -1 ? 2 : 4;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets up the tutorial screen. It clears stored notification text, loads fonts and screen
     * metrics into global_one, hides every hint except the first, and chains the hint click
     * handlers. It then loads the bundled photo and builds the drawer with its toggle, pager and
     * tab listeners. The drawer pager gets its adapter only once the drawer starts to open.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_for_tutorial);

        // The three latest-notification strings in MyPrefs are cleared each time the tutorial
        // starts.
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("latestPushNotification", "");
        editor.putString("secondLatestPushNotification", "");
        editor.putString("thirdLatestPushNotification", "");
        editor.commit();

        // this_one is the reference handed to the bubble handlers and to the Facebook permission
        // request. bForAll points at this activity while b is cleared.
        this_one = this;
        global_one.getInstance().bForAll = this_one;
        if (global_one.getInstance().b != null) {
            global_one.getInstance().b = null;
        }

        // All twelve Roboto faces are loaded from assets into global_one. Later code, including
        // zoomingIntoRegion's title bubble, reads them from there.
        global_one.getInstance().robotoRegular = Typeface.createFromAsset(this_one.getAssets(), "fonts/Roboto-Regular.ttf");
        global_one.getInstance().robotoBold = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-Bold.ttf");
        global_one.getInstance().robotoBoldItalic = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-BoldItalic.ttf");
        global_one.getInstance().robotoCondensedBold = Typeface.createFromAsset(this_one.getAssets(),"fonts/RobotoCondensed-Bold.ttf");
        global_one.getInstance().robotoCondensedBoldItalic = Typeface.createFromAsset(this_one.getAssets(),"fonts/RobotoCondensed-BoldItalic.ttf");
        global_one.getInstance().robotoCondensedItalic = Typeface.createFromAsset(this_one.getAssets(),"fonts/RobotoCondensed-Italic.ttf");
        global_one.getInstance().robotoCondensedRegular = Typeface.createFromAsset(this_one.getAssets(),"fonts/RobotoCondensed-Regular.ttf");
        global_one.getInstance().robotoItalic = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-Italic.ttf");
        global_one.getInstance().robotoLight = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-Light.ttf");
        global_one.getInstance().robotoLightItalic = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-LightItalic.ttf");
        global_one.getInstance().robotoThin = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-Thin.ttf");
        global_one.getInstance().robotoThinItalic = Typeface.createFromAsset(this_one.getAssets(),"fonts/Roboto-ThinItalic.ttf");

        // −1 starts the drawer in photo mode with two pages.
        global_one.getInstance().which_region = -1;

        // status bar height and device density - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        int statusBarHeight = 0;
        // The status bar height comes from the platform's dimen resource. If the identifier isn't
        // found, it stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        global_one.getInstance().statusBarHeight = statusBarHeight;
        global_one.getInstance().device_density = getResources().getDisplayMetrics().density;
        global_one.getInstance().device_scaled_density = getResources().getDisplayMetrics().scaledDensity;
        // global height is set to the screen width in pixels, not the screen height.
        // zoomingIntoRegion measures region extents against it.
        global_one.getInstance().height = getResources().getDisplayMetrics().widthPixels;
        global_one.getInstance().screen_width = getResources().getDisplayMetrics().widthPixels;
        global_one.getInstance().device_height = getResources().getDisplayMetrics().heightPixels;

        // Server coordinates use a 320-unit-wide grid, so ratio_for_server maps them to pixels:
        // 1080 / 320 = 3.375 and 720 / 320 = 2.25.
        global_one.getInstance().ratio_for_server = ((float) global_one.getInstance().height / 320f);

        // The profile and celebrity lists and the opened-profile stack are emptied so no entries
        // from earlier screens remain.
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

        // The drawer starts closed and locked. open() and onBackPressed unlock it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_GCM);
        global_one.getInstance().drawer_layout = mDrawerLayout;
        global_one.getInstance().drawer_layout.closeDrawers();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        add_bubble = (ImageView) findViewById(R.id.add_bubble);
        drawer_hand_add_bubble = (ImageView) findViewById(R.id.drawer_hand_add_bubble);
        addBubbleGuide = (TextView) findViewById(R.id.addBubbleGuide);

        // The add-bubble guide text is HTML with bold runs, rendered by Html.fromHtml.
        addBubbleGuide.setText(Html.fromHtml("Add <b>Area of Interest</b> you want to <b>discuss,hype and compare</b> in this photo."));

        // notificationContainer is the a_status layout. onDrawerSlide looks up the photo and the
        // title inside it.
        global_one.getInstance().notificationContainer = (LinearLayout) findViewById(R.id.a_status);
        ((TextView) findViewById(R.id.title)).setText(global_one.getInstance().firstName + " " + global_one.getInstance().lastName);

        // profile picture
        Picasso.with(getApplicationContext()).load(global_one.getInstance().user_image_url).into((RoundedImageViewIndividualGCM) findViewById(R.id.icon));

        // footer
        ((ImageView) findViewById(R.id.add_bubble)).setClickable(true);
        ((ImageView) findViewById(R.id.regions)).setClickable(false);
        ((ImageView) findViewById(R.id.competitions)).setClickable(false);
        ((TextView) findViewById(R.id.competitions_count)).setClickable(false);
        ((TextView) findViewById(R.id.regions_count)).setClickable(false);

        // kaali_chaadar's empty click listener consumes taps, so the views beneath it do not react
        // while it is visible.
        kaali_chaadar = (RelativeLayout)findViewById(R.id.kaali_chaadar);
        kaali_chaadar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The sample post container stays hidden until the gallery icon is tapped.
        a_status_container = (FrameLayout)findViewById(R.id.a_status_container);
        a_status_container.setVisibility(View.GONE);

        // The pointing hand beside the first hint starts hidden.
        drawer_hand = (ImageView)findViewById(R.id.drawer_hand);
        drawer_hand.setVisibility(View.GONE);

        dhText_postFirstPhoto = (TextView)findViewById(R.id.dhText_postFirstPhoto);
        dhTextTapHereToContinue = (TextView)findViewById(R.id.dhTextTapHereToContinue);
        upLoadedDummyPhoto = (TextView)findViewById(R.id.upLoadedDummyPhoto);


        // ---------------all text--------------------
        {
            // Every hint text is HTML. Apart from dhTextTapHereToContinue, each hint starts
            // hidden, and its tap handler later reveals the next one.
            dhTextTapHereToContinue.setText(Html.fromHtml("<b>To understand it better, lets start by doing an example :)</b> <br/> This process is visible to no one except you<br/> <i>Tap here to continue...</i>"));
            upLoadedDummyPhoto.setText(Html.fromHtml("<b>We have uploaded a test photo!</b><br/> <i>Tap here to know what to do next...</i>"));
            dhText_postFirstPhoto.setText(Html.fromHtml("First Upload a <b>photo</b>! <br/><i>Tap on blinking icon below to upload a test photo...</i>"));

            dhText_postFirstPhoto.setVisibility(View.GONE);
            upLoadedDummyPhoto.setVisibility(View.GONE);

            ((ImageView)findViewById(R.id.drawer_hand_region_count)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.dhRegionCountTeller)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.dhRegionMax6)).setVisibility(View.GONE);

            ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.dhCompetitionIcon)).setVisibility(View.GONE);

            ((TextView)findViewById(R.id.dhTapOnPhotoNow)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.dhHypesDesc)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.dhCommentsDesc)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.dhTagDesc)).setVisibility(View.GONE);

            ((TextView)findViewById(R.id.dhAlsoSeeViaDrawer)).setVisibility(View.GONE);


            ((TextView)findViewById(R.id.dhRegionCountTeller)).setText(Html.fromHtml("Number of <b>Areas of interest</b> in this photo added by you and your friends.\n <i>Tap to continue...</i>"));
            ((TextView)findViewById(R.id.dhRegionMax6)).setText(Html.fromHtml("<b>Maximum 6 Areas of interest</b> can be made on a photo that can all be seen by either <b>above icon</b> or <b>opening a drawer.</b>"));
            ((TextView)findViewById(R.id.dhCompetitionIcon)).setText(Html.fromHtml("<b>Competitions</b> between different Areas of interest can be seen from here. \n <i>Tap to continue...</i>"));

            ((TextView)findViewById(R.id.dhTapOnPhotoNow)).setText(Html.fromHtml("Tap on photo to see <b>all Areas of Interest</b> made on this photo..."));
            ((TextView)findViewById(R.id.dhHypesDesc)).setText(Html.fromHtml("You can hype this Area of Interest... <b>More hypes mean more reddish its Bubble will be</b>... <i>Tap to continue...</i>"));
            ((TextView)findViewById(R.id.dhCommentsDesc)).setText(Html.fromHtml("You can discuss this Area of Interest... <b>More discussion -> more hyped this part of photo is</b>... <i>Tap to continue...</i>"));
            ((TextView)findViewById(R.id.dhTagDesc)).setText(Html.fromHtml("You can also <b>tag your friends</b> in this Area of Interest... <i>Tap to continue...</i>"));

            ((TextView)findViewById(R.id.dhAlsoSeeViaDrawer)).setText(Html.fromHtml("<b>You can also see all this info by opening side drawer</b>... <i>Tap to continue...</i>"));
        }
        // ----------------------------------------------------------------


        dhTextTapHereToContinue.setVisibility(View.VISIBLE);
        // The first hint fades from 0 to 1 over 500 ms after a 300 ms delay. Most later hints are
        // revealed with a similar 0-to-1 fade.
        dhTextTapHereToContinue.setAlpha(0);
        dhTextTapHereToContinue.animate().setDuration(500).setStartDelay(300).alpha(1);

        from_gallery = (ImageView)findViewById(R.id.from_gallery);
        footer_container = (LinearLayout)findViewById(R.id.footer_container);
        // The footer with the gallery icon stays hidden until the first hint is tapped.
        footer_container.setVisibility(View.GONE);

        // tutorial steps: each hint, when tapped, hides itself and reveals the next one
        dhTextTapHereToContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First hint: hides itself, fades in the footer and shows the prompt to upload
                    // a photo.
                    dhTextTapHereToContinue.setVisibility(View.GONE);

                    footer_container.setAlpha(0);
                    footer_container.setVisibility(View.VISIBLE);
                    footer_container.animate().setDuration(500).setStartDelay(300).alpha(1);

                    dhText_postFirstPhoto.setVisibility(View.VISIBLE);
                    dhText_postFirstPhoto.setAlpha(0);
                    dhText_postFirstPhoto.animate().setDuration(500).setStartDelay(300).alpha(1);
                }
            });

        from_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Gallery icon: hides the upload prompt, the footer and the start logo, then
                    // fades in the sample post container and the "test photo uploaded" hint.
                    dhText_postFirstPhoto.setVisibility(View.GONE);
                    footer_container.setVisibility(View.GONE);

                    ImageView logo_start_wala = (ImageView)findViewById(R.id.logo_start_wala);
                    logo_start_wala.setVisibility(View.GONE);

                    a_status_container.setAlpha(0);
                    a_status_container.setVisibility(View.VISIBLE);
                    a_status_container.animate().setStartDelay(500).setDuration(500).alpha(1);

                    upLoadedDummyPhoto.setAlpha(0);
                    upLoadedDummyPhoto.setVisibility(View.VISIBLE);
                    upLoadedDummyPhoto.animate().setDuration(500).setStartDelay(300).alpha(1);
                }
            });

        upLoadedDummyPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uploaded hint: removes the blocking layer, enables add_bubble at full alpha,
                    // fades in the hand and the add-bubble guide, and dims the photo overlay to
                    // 0.7.
                    upLoadedDummyPhoto.setVisibility(View.GONE);

                    kaali_chaadar.setVisibility(View.GONE);
                    add_bubble.setAlpha(1);

                    add_bubble.setClickable(true);
                    add_bubble.setEnabled(true);

                    drawer_hand_add_bubble.setVisibility(View.VISIBLE);
                    drawer_hand_add_bubble.setAlpha(0);
                    drawer_hand_add_bubble.animate().setDuration(500).setStartDelay(300).alpha(1);

                    addBubbleGuide.setVisibility(View.VISIBLE);
                    addBubbleGuide.setAlpha(0);
                    addBubbleGuide.animate().setDuration(500).setStartDelay(300).alpha(1);

                    ImageView black_image = (ImageView)findViewById(R.id.black_image);
                    black_image.animate().setDuration(300).alpha((float) 0.7);
                }
            });


        // Slides a view 250 pixels to the right over one second, starting after a 2 s offset and
        // repeating forever. It is used for the hand hint at the drawer edge.
        final Animation mAnimation2 = new TranslateAnimation(0, 250, 0, 0);
        mAnimation2.setDuration(1000);
        mAnimation2.setStartOffset(2000);
        mAnimation2.setFillAfter(true);
        mAnimation2.setRepeatCount(Animation.INFINITE);
        mAnimation2.setRepeatMode(Animation.RESTART);

        Animation mAnimation = new TranslateAnimation(100, 300, 0, 100);
        mAnimation.setDuration(1000);
        mAnimation.setStartOffset(2000);
        mAnimation.setFillAfter(true);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);

        // A fade from 0 to 1 over two seconds, repeating forever. It is the blinking cue on the
        // gallery icon, the hands, and the like, comment and tag icons.
        final Animation mAnimation1 = new AlphaAnimation(0, 1);
        mAnimation1.setDuration(2000);
        mAnimation.setStartOffset(2000);
        mAnimation1.setFillAfter(true);
        mAnimation1.setRepeatCount(Animation.INFINITE);
        mAnimation1.setRepeatMode(Animation.RESTART);

        ((TextView)findViewById(R.id.dhRegionCountTeller)).setOnClickListener(new View.OnClickListener() {
                // Region-count hint: moves the hand 40dp left, swaps to the maximum-six hint,
                // brightens the regions icon and starts the sliding hand at the drawer edge.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhRegionMax6)).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.dhRegionMax6)).setAlpha(0);
                    ((TextView)findViewById(R.id.dhRegionMax6)).animate().setDuration(400).alpha(1);

                    ((ImageView)findViewById(R.id.drawer_hand_region_count)).animate().setDuration(400).translationXBy(-40*global_one.getInstance().device_density);
                    ((TextView)findViewById(R.id.dhRegionCountTeller)).setVisibility(View.GONE);

                    ((ImageView)findViewById(R.id.regions)).setAlpha(1);

                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAnimation(mAnimation2);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).startAnimation(mAnimation2);

                }
            });
        ((TextView)findViewById(R.id.dhRegionMax6)).setOnClickListener(new View.OnClickListener() {
                // Maximum-six hint: moves the hand 80dp right toward the competitions icon, dims
                // regions back to 0.5, brightens competitions and stops and hides the sliding
                // hand.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhCompetitionIcon)).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.dhCompetitionIcon)).setAlpha(0);
                    ((TextView)findViewById(R.id.dhCompetitionIcon)).animate().setDuration(400).alpha(1);

                    ((ImageView)findViewById(R.id.drawer_hand_region_count)).animate().setDuration(300).translationXBy(80*global_one.getInstance().device_density);
                    ((TextView)findViewById(R.id.dhRegionMax6)).setVisibility(View.GONE);

                    ((ImageView)findViewById(R.id.regions)).setAlpha((float)0.5);
                    ((ImageView)findViewById(R.id.competitions)).setAlpha(1);

                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAnimation(null);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAlpha(0);
                }
            });
        ((TextView)findViewById(R.id.dhCompetitionIcon)).setOnClickListener(new View.OnClickListener() {
                // Competitions hint: shows the tap-on-photo hint and removes the blocking layer,
                // the dark overlay and the hand, so the photo itself can be tapped.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhTapOnPhotoNow)).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.dhTapOnPhotoNow)).setAlpha(0);
                    ((TextView)findViewById(R.id.dhTapOnPhotoNow)).animate().setDuration(400).alpha(1);

                    ((TextView)findViewById(R.id.dhCompetitionIcon)).setVisibility(View.GONE);

                    ((ImageView)findViewById(R.id.competitions)).setAlpha((float)0.5);
                    ((RelativeLayout)findViewById(R.id.kaali_chaadar)).setVisibility(View.GONE);

                    ((ImageView)findViewById(R.id.black_image)).setAlpha((float)0);
                    ((ImageView)findViewById(R.id.drawer_hand_region_count)).setAlpha((float)0);
                    ((TextView)findViewById(R.id.dhRegionMax6)).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAnimation(null);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAlpha(0);
                }
            });
        ((TextView)findViewById(R.id.dhTapOnPhotoNow)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves on to the hypes hint only when this hint's current text contains
                    // "comes up with". The text set in onCreate does not contain it, and the view
                    // is made non-clickable just below.
                    if(((TextView)findViewById(R.id.dhTapOnPhotoNow)).getText().toString().contains("comes up with")) {
                        ((TextView) findViewById(R.id.dhHypesDesc)).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.liked)).setAnimation(mAnimation1);
                        ((ImageView) findViewById(R.id.liked)).startAnimation(mAnimation1);
                        ((TextView) findViewById(R.id.dhTapOnPhotoNow)).setVisibility(View.GONE);
                    }
                }
            });
        ((TextView)findViewById(R.id.dhTapOnPhotoNow)).setClickable(false);

        ((TextView)findViewById(R.id.dhHypesDesc)).setOnClickListener(new View.OnClickListener() {
                // Hypes hint: the blinking cue moves from the like icon to the comment icon and
                // the comments hint appears.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhCommentsDesc)).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.liked)).setAnimation(null);

                    ((ImageView)findViewById(R.id.comments)).setAnimation(mAnimation1);
                    ((ImageView)findViewById(R.id.comments)).startAnimation(mAnimation1);
                    ((TextView)findViewById(R.id.dhHypesDesc)).setVisibility(View.GONE);
                }
            });
        ((TextView)findViewById(R.id.dhCommentsDesc)).setOnClickListener(new View.OnClickListener() {
                // Comments hint: the blinking cue moves from the comment icon to the tag icon and
                // the tag hint appears.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhTagDesc)).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.comments)).setAnimation(null);

                    ((ImageView)findViewById(R.id.tagged)).setAnimation(mAnimation1);
                    ((ImageView)findViewById(R.id.tagged)).startAnimation(mAnimation1);
                    ((TextView)findViewById(R.id.dhCommentsDesc)).setVisibility(View.GONE);
                }
            });
        ((TextView)findViewById(R.id.dhTagDesc)).setOnClickListener(new View.OnClickListener() {
                // Tag hint: stops the tag blink and restarts the sliding hand at full alpha to
                // point at the drawer, then shows the drawer hint.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhAlsoSeeViaDrawer)).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.tagged)).setAnimation(null);

                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAnimation(mAnimation2);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).startAnimation(mAnimation2);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setVisibility(View.VISIBLE);

                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAlpha((float)1);
                    ((TextView)findViewById(R.id.dhTagDesc)).setVisibility(View.GONE);
                }
            });

        ((TextView)findViewById(R.id.dhAlsoSeeViaDrawer)).setOnClickListener(new View.OnClickListener() {
                // Drawer hint: hides the hand and fades in the closing layer to 0.99.
                @Override
                public void onClick(View v) {
                    ((TextView)findViewById(R.id.dhAlsoSeeViaDrawer)).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.drawer_hand_left_to_right)).setAlpha((float)0);
                    ((RelativeLayout)findViewById(R.id.kaali_chaadar_end_waali)).setVisibility(View.VISIBLE);
                    ((RelativeLayout)findViewById(R.id.kaali_chaadar_end_waali)).animate().setDuration(500).alpha((float)0.99);
                }
            });

        ((RelativeLayout)findViewById(R.id.kaali_chaadar_end_waali)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Final tap: clears the individual-photo globals so the next screen starts
                    // without tutorial regions, and stores photoTutorialSeen as "1". It then
                    // starts BigActivity and finishes this activity, so back does not return to
                    // the tutorial.
                    global_one.getInstance().in_individual = false;
                    global_one.getInstance().individual_regions = new JSONArray();
                    global_one.getInstance().individual_regions_for_drawer = new JSONArray();

                    SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("photoTutorialSeen", "1");
                    editor.commit();

                    Intent i = new Intent(BigActivityForTutorial.this, BigActivity.class);
                    startActivity(i);
                    BigActivityForTutorial.this.finish();
                }
            });

        // The gallery icon blinks from the start.
        from_gallery.setAnimation(mAnimation1);
        from_gallery.startAnimation(mAnimation1);

        // The add-bubble hand gets the blinking animation now but stays hidden until the uploaded
        // hint is tapped.
        drawer_hand_add_bubble.setAnimation(mAnimation1);
        drawer_hand_add_bubble.startAnimation(mAnimation1);
        drawer_hand_add_bubble.setVisibility(View.GONE);

        addBubbleGuide.setVisibility(View.GONE);

        competitions_icon = (ImageView) findViewById(R.id.competitions);
        competitions_counti = (TextView) findViewById(R.id.competitions_count);

        upper_black = (ImageView) findViewById(R.id.upper_black);
        lower_black = (ImageView) findViewById(R.id.lower_black);
        globe = (ImageView) findViewById(R.id.globe);
        globe.setVisibility(View.GONE);

        // Add-bubble press. The first press (regNo 0) rewrites the guide to ask for a second area,
        // sets regNo to 1 and stops the photo from taking taps. The second press disables the
        // button, shows the region-count hand and hint, hides the guide and lets the photo take
        // taps again. Both presses then open the region editor through adapter_func3.
        add_bubble.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The status author picture, name and description are stored in globals for the
                // region editor to read.
                global_one.getInstance().some_user_profile_picture = global_one.getInstance().user_image_url;
                global_one.getInstance().name_of_status_maker = global_one.getInstance().firstName + " " + global_one.getInstance().lastName;
                global_one.getInstance().desc_of_status = "Oscar Selfie";

                // data_img is assigned further down in onCreate, so by the time a click arrives it
                // refers to the photo view.
                global_one.getInstance().send_image_to_add_bubble = data_img;

                if(regNo>0) {
                    v.setClickable(false);
                    v.setEnabled(false);

                    ((ImageView)findViewById(R.id.drawer_hand_region_count)).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.drawer_hand_region_count)).setAnimation(mAnimation1);
                    ((ImageView)findViewById(R.id.drawer_hand_region_count)).startAnimation(mAnimation1);

                    ((TextView)findViewById(R.id.dhRegionCountTeller)).setVisibility(View.VISIBLE);

                    ((ImageView)findViewById(R.id.drawer_hand_add_bubble)).setVisibility(View.GONE);
                    ((TextView)findViewById(R.id.addBubbleGuide)).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.drawer_hand_add_bubble)).setAlpha(0);
                    ((TextView)findViewById(R.id.addBubbleGuide)).setAlpha(0);

                    ((ImageView)findViewById(R.id.black_image)).animate().setDuration(500).setStartDelay(1000).alpha((float) 0.7);
                    ((ImageView)findViewById(R.id.add_bubble)).setAlpha((float)0.5);
                    ((RelativeLayout)findViewById(R.id.kaali_chaadar)).setVisibility(View.VISIBLE);

                    data_img.setEnabled(true);
                    data_img.setClickable(true);

                }

                else{
                    ((TextView)findViewById(R.id.addBubbleGuide)).setText(Html.fromHtml("<b>Add second Area of Interest</b> just for this example (not required in future)"));
                    regNo=1;

                    data_img.setEnabled(false);
                    data_img.setClickable(false);
                }

                adapter_func3();
            }
        });

        // Both dimming strips consume taps so nothing under them reacts while a region is zoomed.
        upper_black.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        lower_black.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        // individual post
        data_img = (MyImageViewIndividualTutorial) findViewById(R.id.img);

        imageView = (RoundedImageViewIndividualGCM) findViewById(R.id.icon);
        txtDesc = (TextView) findViewById(R.id.desc);
        txtTitle = (TextView) findViewById(R.id.title);

        txtTitle.setTypeface(global_one.getInstance().robotoBold);
        txtDesc.setTypeface(global_one.getInstance().robotoRegular);

        bubble1 = (ImageView) findViewById(R.id.bubble1);
        bubble2 = (ImageView) findViewById(R.id.bubble2);
        bubble3 = (ImageView) findViewById(R.id.bubble3);
        // add_bubble is looked up again (it is the same view) and then disabled and dimmed,
        // overriding the clickable setting made earlier. Only the uploaded-photo hint enables it.
        add_bubble = (ImageView) findViewById(R.id.add_bubble);

        add_bubble.setClickable(false);
        add_bubble.setEnabled(false);
        add_bubble.setAlpha((float) 0.5);

        // The loading indicator spins using the rotation animation resource; its listener does
        // nothing on any event.
        loading = (ImageView) findViewById(R.id.loading);

        listener1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
        rotation.setAnimationListener(listener1);
        loading.startAnimation(rotation);

        regions_count = (TextView) findViewById(R.id.regions_count);
        regions_count.setTypeface(global_one.getInstance().robotoRegular);

        // The regions and competitions icons and their counts start disabled at half alpha. The
        // hints in onCreate only change the icons' alpha.
        regions_img = (ImageView) findViewById(R.id.regions);

        regions_img.setClickable(false);
        regions_img.setEnabled(false);
        regions_img.setAlpha((float) 0.5);

        regions_count.setClickable(false);
        regions_count.setEnabled(false);
        regions_count.setAlpha((float) 0.5);

        competitions_counti.setClickable(false);
        competitions_counti.setEnabled(false);
        competitions_counti.setAlpha((float) 0.5);

        competitions_icon.setClickable(false);
        competitions_icon.setEnabled(false);
        competitions_icon.setAlpha((float) 0.5);

        time = (TextView) findViewById(R.id.time);
        time.setTypeface(global_one.getInstance().robotoRegular);
        sliced_image = (ImageView) findViewById(R.id.sliced_image_in_front);
        sliced_image_small = (ImageView) findViewById(R.id.sliced_image);

        frame_ki_parent = (RelativeLayout) findViewById(R.id.fullscreen_content);

        // The photo view's height is set to the screen width in pixels. Its tag of 0 is what the
        // footer handlers parse into post_position.
        data_img.getLayoutParams().height = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        data_img.setTag(0);

        // The bundled sample photo is loaded by Picasso and scaled with fit() to the view's
        // laid-out size.
        Picasso.with(getApplicationContext()).load(R.drawable.oscar_selfie).fit().into(data_img);

        // in_individual tells onDrawerSlide to configure the tabs and the pager when the drawer
        // starts opening.
        global_one.getInstance().in_individual = true;

        // The post id is "0" because the tutorial photo has no server post. onDrawerSlide copies
        // it into every drawer id when no region is zoomed.
        global_one.getInstance().individual_post_id = "0";
        // Session id, picture URL and name are read from MyPrefs, each defaulting to an empty
        // string.
        global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
        global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
        global_one.getInstance().firstName = sharedpreferences.getString("firstName", "");
        global_one.getInstance().lastName = sharedpreferences.getString("lastName", "");

        // Falls back to a default profile picture URL when none is stored.
        if (global_one.getInstance().user_image_url.equals("")) {
            global_one.getInstance().user_image_url = "http://cdn.example/core/images/default/default_pic.jpg";
        }

        LinearLayout l = (LinearLayout) findViewById(R.id.drawer_footer_GCM);
        // The drawer footer consumes taps so they do not pass through to the pager.
        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });

        final ImageView regions = (ImageView) findViewById(R.id.regions_tab_GCM);
        final ImageView likes = (ImageView) findViewById(R.id.likes_tab_GCM);
        final ImageView comments = (ImageView) findViewById(R.id.comments_tab_GCM);
        final ImageView tags = (ImageView) findViewById(R.id.tags_tab_GCM);

        // The drawer callbacks keep dOpened in step with the drawer. The first non-zero slide
        // offset while dOpened is false rebuilds the pager adapter, sets up the tabs for photo or
        // region mode and picks the start page. dOpened then stays true, so later slide events
        // skip this until an offset of 0 or a close resets it.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.list_divider_holo_light, R.string.app_name, R.string.hello) {
            @Override
            public void onDrawerOpened(View view) {
                global_one.getInstance().dOpened = true;
            }

            @Override
            public void onDrawerClosed(View view) {
                global_one.getInstance().dOpened = false;

                // Closing resets drawer state. The page cache is emptied so the next opening
                // builds fresh fragments, from_likes_or_comments returns to −1 unless it is 2
                // (region mode), the pager goes back to page 0 and the soft keyboard is hidden.
                global_one.getInstance().profile_index = -1;
                global_one.getInstance().post_position = 0;
                global_one.getInstance().rowItemsRegionalNotifications = new ArrayList<>();
                global_one.getInstance().listViewRegionalNotifications = null;

                fragmentsDrawer.clear();

                if (global_one.getInstance().from_likes_or_comments != 2) {
                    global_one.getInstance().from_likes_or_comments = -1;
                }

                global_one.getInstance().touch_done = false;

                if (global_one.getInstance().mPagerAdapterDrawer != null) {
                    global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
                }

                global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // Offset 0 means the drawer has settled closed. Clearing dOpened lets the next
                // slide rebuild the pager.
                if (slideOffset == 0) {
                    if (global_one.getInstance().dOpened) {
                        global_one.getInstance().dOpened = false;

                        invalidateOptionsMenu();
                    }

                }

                else if (slideOffset != 0) {
                    if (!global_one.getInstance().dOpened) {

                        // In photo mode the current adapter is refreshed before the new one
                        // replaces it.
                        if (global_one.getInstance().which_region == -1 && global_one.getInstance().mPagerAdapterDrawer != null) {
                            global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
                        }

                        if (global_one.getInstance().in_individual) {

                            // In photo mode only the regions and likes tabs show, and the likes
                            // tab uses the competition icons. Region mode shows all four tabs with
                            // like and comment icons. The red or blue icon marks the current page.
                            if (global_one.getInstance().which_region == -1) {
                                ((RelativeLayout) tags.getParent()).setVisibility(View.GONE);
                                ((RelativeLayout) comments.getParent()).setVisibility(View.GONE);
                                ((RelativeLayout) likes.getParent()).setVisibility(View.VISIBLE);

                                if (global_one.getInstance().view_pager_for_drawer.getCurrentItem() == 1) {
                                    likes.setBackgroundResource(R.drawable.competition);
                                } else {
                                    likes.setBackgroundResource(R.drawable.competition_grey);
                                }

                                if (global_one.getInstance().view_pager_for_drawer.getCurrentItem() == 2) {
                                    comments.setBackgroundResource(R.drawable.competition);
                                } else {
                                    comments.setBackgroundResource(R.drawable.competition_grey);
                                }
                            } else {
                                ((RelativeLayout) tags.getParent()).setVisibility(View.VISIBLE);
                                ((RelativeLayout) comments.getParent()).setVisibility(View.VISIBLE);
                                ((RelativeLayout) likes.getParent()).setVisibility(View.VISIBLE);

                                if (global_one.getInstance().view_pager_for_drawer.getCurrentItem() == 1) {
                                    likes.setBackgroundResource(R.drawable.liked_blue);
                                } else {
                                    likes.setBackgroundResource(R.drawable.liked);
                                }

                                if (global_one.getInstance().view_pager_for_drawer.getCurrentItem() == 2) {
                                    comments.setBackgroundResource(R.drawable.comment_red);
                                } else {
                                    comments.setBackgroundResource(R.drawable.comment_grey);
                                }
                            }

                            MyImageViewIndividualTutorial miv = (MyImageViewIndividualTutorial) global_one.getInstance().notificationContainer.findViewById(R.id.img);
                            TextView tvc = (TextView) global_one.getInstance().notificationContainer.findViewById(R.id.title);
                            String postId = global_one.getInstance().individual_post_id;

                            // With no region context (−1), every id the drawer reads is set to the
                            // post id, and the author shown is the status title's text. The
                            // photo's bitmap size is taken from the status photo.
                            if (global_one.getInstance().from_likes_or_comments == -1) {
                                global_one.getInstance().send_image_to_add_bubble = miv;
                                global_one.getInstance().imgWidth = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap().getWidth();
                                global_one.getInstance().imgHeight = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap().getHeight();

                                global_one.getInstance().user_name_of_photo_sharer_for_comments = tvc.getText().toString();
                                global_one.getInstance().post_or_region_id_for_comments = postId;
                                global_one.getInstance().page_id_for_comments = postId;
                                global_one.getInstance().id_of_post_or_region_for_adding_comment = postId;
                                global_one.getInstance().post_or_region_for_adding_comment = "2";
                                global_one.getInstance().region_title = "";
                                global_one.getInstance().created_by = tvc.getText().toString();
                                global_one.getInstance().idForLikes = postId;
                                global_one.getInstance().idForCompetitionPhoto = postId;
                                global_one.getInstance().targetCategoryForLikes = "2";

                            }

                            // A new adapter is attached on every opening. Because fragmentsDrawer
                            // was cleared on close, its pages are built fresh.
                            mPagerAdapterDrawer = new ScreenSlidePagerAdapterDrawer(getSupportFragmentManager());
                            mPagerDrawer.setAdapter(mPagerAdapterDrawer);
                            mPagerDrawer.setOffscreenPageLimit(1);
                            global_one.getInstance().mPagerAdapterDrawer = mPagerAdapterDrawer;

                            // Value 0 from the like count opens page 1, 1 from the comment icon
                            // opens page 2, and 3 from the tag count opens page 3. Any other value
                            // keeps the pager's current page.
                            if (global_one.getInstance().from_likes_or_comments == 0) {
                                global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);

                            }

                            else if (global_one.getInstance().from_likes_or_comments == 1) {
                                global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
                            }
                            else if (global_one.getInstance().from_likes_or_comments == 3) {
                                global_one.getInstance().view_pager_for_drawer.setCurrentItem(3);
                            }
                        }

                        // Marks the drawer as opened so this setup runs only once per opening.
                        global_one.getInstance().dOpened = true;
                        invalidateOptionsMenu();

                    }
                }

                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // Set the drawer toggle as the DrawerListener

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.setScrimColor(Color.parseColor("#EE222222"));

        // The row lists for the drawer fragments start empty.
        global_one.getInstance().rowItems = new ArrayList<>();
        global_one.getInstance().rowItemsProfile = new ArrayList<>();

        // The drawer pager keeps one page on each side of the current one alive and is published
        // through global_one for the handlers that switch pages.
        mPagerDrawer = (ViewPager) findViewById(R.id.pager_drawer_GCM);
        mPagerDrawer.setOffscreenPageLimit(1);
        global_one.getInstance().view_pager_for_drawer = mPagerDrawer;
        global_one.getInstance().drawer_container = (RelativeLayout) findViewById(R.id.pager_drawer_container_GCM);

        // The drawer panel sits 44dp below the top, spans the screen width minus 20dp, and fills
        // the screen height minus 44dp and the status bar. At density 3 on a 1080×1920 screen with
        // a 72-pixel status bar this gives a top margin of 132, a width of 1020 and a height of
        // 1920 − 132 − 72 = 1716.
        DrawerLayout.LayoutParams head_params = (DrawerLayout.LayoutParams) global_one.getInstance().drawer_container.getLayoutParams();
        head_params.topMargin = (int) (44f * getResources().getDisplayMetrics().density);
        global_one.getInstance().drawer_container.setLayoutParams(head_params);

        statusBarHeight = 0;
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        global_one.getInstance().drawer_container.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels - (20f * getResources().getDisplayMetrics().density));
        global_one.getInstance().drawer_container.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels - (44f * getResources().getDisplayMetrics().density)) - statusBarHeight;
        global_one.getInstance().statusBarHeight = statusBarHeight;

        // Screen metrics are written to global_one again, with the same values as earlier in
        // onCreate.
        global_one.getInstance().device_density = getResources().getDisplayMetrics().density;
        global_one.getInstance().device_scaled_density = getResources().getDisplayMetrics().scaledDensity;
        global_one.getInstance().height = getResources().getDisplayMetrics().widthPixels;
        global_one.getInstance().screen_width = getResources().getDisplayMetrics().widthPixels;
        global_one.getInstance().device_height = getResources().getDisplayMetrics().heightPixels;
        float device_density = global_one.getInstance().device_density;
        float width_in_dp = getResources().getConfiguration().screenWidthDp; //Width of the screen in "dp" is here
        float height = global_one.getInstance().height;

        global_one.getInstance().ratio_for_server = ((float) global_one.getInstance().height / 320f);

        View.OnClickListener home_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global_one.getInstance().drawer_layout.closeDrawers();

            }

        };

        // Each tab's parent layout selects its pager page: regions 0, likes 1, comments 2, tags 3.
        View.OnClickListener regions_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int cp = global_one.getInstance().view_pager_for_drawer.getCurrentItem();
                global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);

            }
        };

        View.OnClickListener likes_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
            }

        };

        View.OnClickListener comments_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                global_one.getInstance().view_pager_for_drawer.setCurrentItem(2);
            }
        };


        View.OnClickListener tags_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                global_one.getInstance().view_pager_for_drawer.setCurrentItem(3);
            }
        };

        {
            ((RelativeLayout) tags.getParent()).setOnClickListener(tags_listener);

            ((RelativeLayout) regions.getParent()).setOnClickListener(regions_listener);

            ((RelativeLayout) likes.getParent()).setOnClickListener(likes_listener);

            ((RelativeLayout) comments.getParent()).setOnClickListener(comments_listener);
        }


        // Highlights the selected tab. In photo mode (which_region −1) the likes and comments tabs
        // show competition icons; otherwise they show like and comment icons. The tags tab turns
        // red only on page 3. The selected index is saved in which_page_of_drawer.
        mPagerDrawer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    regions.setBackgroundResource(R.drawable.regions_red_drawer);

                    if (global_one.getInstance().which_region == -1) {
                        likes.setBackgroundResource(R.drawable.competition_grey);
                    } else {
                        likes.setBackgroundResource(R.drawable.liked);
                    }

                    if (global_one.getInstance().which_region == -1) {
                        comments.setBackgroundResource(R.drawable.competition_grey);
                    } else {
                        comments.setBackgroundResource(R.drawable.comment_grey);
                    }

                    tags.setBackgroundResource(R.drawable.tag_grey);

                    if(global_one.getInstance().dOpened && global_one.getInstance().which_page_of_drawer!=-1 && global_one.getInstance().which_page_of_drawer==2){
                    }

                } else if (i == 1) {
                    regions.setBackgroundResource(R.drawable.regions_drawer);

                    if (global_one.getInstance().which_region == -1) {
                        likes.setBackgroundResource(R.drawable.competition);
                    } else {
                        likes.setBackgroundResource(R.drawable.liked_blue);
                    }

                    if (global_one.getInstance().which_region == -1) {
                        comments.setBackgroundResource(R.drawable.competition_grey);
                    } else {
                        comments.setBackgroundResource(R.drawable.comment_grey);
                    }

                    tags.setBackgroundResource(R.drawable.tag_grey);

                    if(global_one.getInstance().dOpened && global_one.getInstance().which_page_of_drawer!=-1 && global_one.getInstance().which_page_of_drawer==2){
                    }

                } else if (i == 2) {
                    regions.setBackgroundResource(R.drawable.regions_drawer);

                    if (global_one.getInstance().which_region == -1) {
                        likes.setBackgroundResource(R.drawable.competition_grey);
                        comments.setBackgroundResource(R.drawable.competition);
                    } else {
                        likes.setBackgroundResource(R.drawable.liked);
                        comments.setBackgroundResource(R.drawable.comment_red);
                    }

                    tags.setBackgroundResource(R.drawable.tag_grey);

                } else if (i == 3) {
                    regions.setBackgroundResource(R.drawable.regions_drawer);

                    likes.setBackgroundResource(R.drawable.liked);

                    if (global_one.getInstance().which_region == -1) {
                        comments.setBackgroundResource(R.drawable.competition_grey);
                    } else {
                        comments.setBackgroundResource(R.drawable.comment_grey);
                    }

                    tags.setBackgroundResource(R.drawable.tag_red);

                }
                global_one.getInstance().which_page_of_drawer = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        View.OnClickListener show_list_view = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        };

    }

}

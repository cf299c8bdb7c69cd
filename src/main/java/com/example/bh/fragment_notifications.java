/*
 * Shows a list of notifications and keeps a badge count in step with the server. onCreateView
 * inflates the view and wires the header icons. It also sets a scroll handler that slides the
 * footer, then fills the list from a getNotifications POST or reuses rows already held by
 * global_one.getInstance(). Rows, adapter, list view, footer, badge and counters all live on that
 * shared object, so what one instance writes is what the next one reads. Each reply is turned into
 * notifications rows by a chain on the entry's type string that builds bold-tagged text.
 * updateNotifications chains count, reset and reload POSTs, each sent from the previous reply's
 * handler, and setUserVisibleHint sends a reset when the page becomes visible with the badge
 * showing.
 */
package com.example.bh;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold view references and the footer's scroll state for this instance. The notification
 * rows, the adapter, the list view, the footer and the badge are reached through
 * global_one.getInstance(), so a new instance of this fragment picks up what an earlier one left
 * there.
 */
public class fragment_notifications extends Fragment{
    /**
     * Empty-state label. The code toggles its alpha rather than its visibility. It is 0 while a
     * load is pending or after a failed one, 1 when a reply holds no entries, and 0 again when a
     * reload in updateNotifications returns entries.
     */
    TextView no_not_to_show ;
    /**
     * loading is the spinner icon that the rotation animation turns while a request is out; the
     * handlers that end a load hide it and clear its animation. The other five are header icons,
     * which get click listeners only when the guard on global_one.getInstance().b in onCreateView
     * passes.
     */
    ImageView loading,search,from_gallery,feedback,refresh,settings ;
    /**
     * Null until onCreateView runs. setUserVisibleHint tests it, so a visibility hint that arrives
     * before the view exists sends no reset request.
     */
    View root = null;
    /**
     * Built inside onCreateView and set on the refresh icon inside the header guard; the refresh
     * icon's parent container forwards its taps here through performClick.
     */
    View.OnClickListener refresh_listener = null;
    Animation.AnimationListener listener1 = null;
    /**
     * A single Animation loaded once per view creation and shared by the first load and every
     * refresh tap. startAnimation restarts it from the beginning, and clearAnimation in the
     * handlers stops it.
     */
    Animation rotation = null;
    /**
     * A ListView holds one OnScrollListener, and this fragment's handler takes that slot.
     * Listeners placed in this list get each onScroll and onScrollStateChanged call forwarded to
     * them, in list order, before the footer logic runs.
     */
    private  List<AbsListView.OnScrollListener> mExtraOnScrollListenerList = new ArrayList<>();
    /**
     * mPrevScrollY is the offset seen on the previous onScroll call. mFooterDiffTotal records how
     * far the footer is slid away, stored as a negative number. The clamps in the scroll handler
     * and the two snap targets keep it between -mMinFooterTranslation and 0, where 0 means fully
     * shown.
     */
    private int  mPrevScrollY = 0,mFooterDiffTotal = 0 ;
    /**
     * 40 density-independent pixels expressed in pixels. It is the footer's full slide distance
     * and also the offset at or below which a growing offset leaves the footer alone. With
     * device_density 2.0 it is 80; with 2.625 the product 105.0 casts to 105. The value is read
     * once when the fragment object is constructed, so device_density must be set before then.
     */
    int mMinFooterTranslation = (int)(40*global_one.getInstance().device_density)+0 ;
    /**
     * Builds the view and chooses where the rows come from. Views are looked up first, then the
     * list's scroll handler and the header clicks are set, and last the row source is picked. An
     * empty rowItems1 sends a getNotifications POST whose reply fills the list, while a non-empty
     * one is shown at once through a new adapter. The spinner turns in both cases until that
     * choice is made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the fragment framework, which adds
        // it to container itself.
        root = inflater.inflate(R.layout.fragment_notifications, container, false);
        no_not_to_show = (TextView)root.findViewById(R.id.no_not_to_show);
        no_not_to_show.setTypeface(global_one.getInstance().robotoRegular);
        search = (ImageView)root.findViewById(R.id.search);
        feedback = (ImageView)root.findViewById(R.id.feedback) ;
        from_gallery = (ImageView)root.findViewById(R.id.from_gallery);
        refresh = (ImageView)root.findViewById(R.id.refresh);
        settings = (ImageView)root.findViewById(R.id.settings) ;
        loading = (ImageView)root.findViewById(R.id.loading);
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

        rotation = AnimationUtils.loadAnimation(global_one.getInstance().b, R.anim.rotation);
        rotation.setAnimationListener(listener1);

        // The spinner starts before the row source is chosen. The cached branch at the end of this
        // method stops it straight away, while the server branch leaves it turning until a reply
        // or error handler runs.
        loading.startAnimation(rotation);
        // The list view and the footer are stored on global_one so code outside this method can
        // reach them; each onCreateView overwrites both with this view's instances.
        global_one.getInstance().listViewNotifications = (ListView)root.findViewById(R.id.list_notifications) ;
        global_one.getInstance().notification_footer_container = (LinearLayout)root.findViewById(R.id.footer_container_loading) ;
        // Slides the footer down as the list's offset grows and back as it shrinks, then snaps it
        // fully in or out when scrolling stops. The footer's translation follows mFooterDiffTotal
        // rather than the raw offset, so it moves by the pixels the list moved and stops at the
        // clamps.
        global_one.getInstance().listViewNotifications.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Forwarded before any footer work, with the same four arguments the list passed
                // in.
                for (AbsListView.OnScrollListener listener : mExtraOnScrollListenerList){
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                // The offset is asked of global_one.getScrollY for the stored list view; the
                // callback's own position arguments are not used for it.
                int scrollY = global_one.getInstance().getScrollY(global_one.getInstance().listViewNotifications);
                // diffY is positive when the offset shrank since the last call and negative when
                // it grew. A previous 200 and a current 230 give -30.
                int diffY = mPrevScrollY - scrollY;
                // A zero difference leaves the footer untouched, but mPrevScrollY is still
                // refreshed after this block.
                if (diffY != 0) {

                    final int translationY;
                    if (diffY < 0) {
                        // Scrolling up
                        if(scrollY> mMinFooterTranslation){
                            // Adds the negative diffY and stops at -mMinFooterTranslation. With 80
                            // px and a total of 0, diffY -30 gives -30; a following diffY -70
                            // gives max(-100, -80) = -80, fully hidden.
                            mFooterDiffTotal = Math.max(mFooterDiffTotal + diffY, -mMinFooterTranslation);
                            translationY = mFooterDiffTotal;
                        }else{
                            translationY = mFooterDiffTotal;
                        }
                    } else {
                        // Scrolling down
                        mFooterDiffTotal = Math.min(Math.max(mFooterDiffTotal + diffY, -mMinFooterTranslation), 0);
                        // The clamp in the previous statement bounds the total to the range
                        // -mMinFooterTranslation to 0. With 80 px and a total of -80, diffY 50
                        // gives -30, and diffY 100 gives min(20, 0) = 0. The footer then comes
                        // fully back and never moves past its resting place.
                        translationY = mFooterDiffTotal;
                    }
                    // The total is negated, so -30 becomes a translationY of 30 px. Positive Y
                    // points down in view coordinates, so the footer sits 30 px lower than its
                    // layout position; 0 puts it back.
                    global_one.getInstance().notification_footer_container.setTranslationY(-translationY);


                }
                  // Refreshed on every call, including zero-difference calls, so the next diffY
                  // measures only the movement since this one.
                  mPrevScrollY = scrollY;

            }

            // Handles the end of a drag or fling. When the list goes idle with the footer part way
            // out, the footer is animated to whichever end is nearer, so it does not stay half
            // hidden.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Same forwarding as in onScroll, done before the snap decision.
                for (AbsListView.OnScrollListener listener : mExtraOnScrollListenerList) {
                    listener.onScrollStateChanged(view, scrollState);
                }

                // Only the idle state triggers a snap; touch scrolling and flinging leave the
                // footer where onScroll put it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Integer division: 80 gives 40, 105 gives 52.
                    final int halfHeight =  mMinFooterTranslation / 2;
                    // True when the footer is slid away by some amount below half. With 80 px, a
                    // total of -30 qualifies (0 < 30 < 40), while totals of 0 or -40 do not.
                    final boolean needToShowFooter = (- mFooterDiffTotal > 0 && - mFooterDiffTotal < halfHeight);
                   if (needToShowFooter) {

                       // Animates translationY from its current value to 0 over 100 ms. The total
                       // is reset to match that end state when the animation starts, not when it
                       // ends.
                       ObjectAnimator anim  = ObjectAnimator.ofFloat(global_one.getInstance().notification_footer_container, "translationY", global_one.getInstance().notification_footer_container.getTranslationY(), 0);
                         anim.setDuration(100);
                         anim.start();
                         mFooterDiffTotal = 0;

                    } else if (- mFooterDiffTotal < mMinFooterTranslation &&  (- mFooterDiffTotal >= halfHeight)) {
                       // Reached when the footer is slid away by at least half but not fully. With
                       // 80 px, a total of -50 animates it to 80 and sets the total to -80. Totals
                       // of exactly 0 or -80 match neither branch, because the footer already
                       // rests at an end.
                       ObjectAnimator anim  = ObjectAnimator.ofFloat(global_one.getInstance().notification_footer_container, "translationY", global_one.getInstance().notification_footer_container.getTranslationY(), mMinFooterTranslation);
                       anim.setDuration(100);
                       anim.start();
                         // Kept in step with the animation's target, so the next scroll continues
                         // from fully hidden.
                         mFooterDiffTotal =  -mMinFooterTranslation;

                    }
                }



            }
        });

        // Refresh tap. It restarts the spinner and runs updateNotifications(false), which checks
        // the count and, when the chain continues, resets the count and reloads the rows.
        refresh_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap does nothing unless global_one's which_page equals 1; any other value
                // leaves the spinner off and sends no request.
                if(global_one.getInstance().which_page == 1){
                    loading.startAnimation(rotation);
                    loading.setVisibility(View.VISIBLE);
                    // false marks the call as not coming from the feed page. The "No update..."
                    // toast may then show, and the reset and reload stages run when the count
                    // check lets them.
                    updateNotifications(false);
                }

            }
        };


        // All five icons and their parent containers are wired only when
        // global_one.getInstance().b and its search_listener are non-null and the search icon was
        // found. Otherwise none of them, the refresh icon included, gets a listener in this
        // method.
        if(global_one.getInstance().b!=null&&global_one.getInstance().b.search_listener!=null&&search!=null){
            search.setOnClickListener(global_one.getInstance().b.search_listener);
            // The gallery, feedback and settings icons reuse listeners held on
            // global_one.getInstance().b; only refresh gets a listener built in this fragment.
            from_gallery.setOnClickListener(global_one.getInstance().b.from_camera_or_gallery_listener);
            feedback.setOnClickListener(global_one.getInstance().b.from_feedback_listener);
            refresh.setOnClickListener(refresh_listener);
            settings.setOnClickListener(global_one.getInstance().b.settings_listener);



            ((RelativeLayout)search.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.performClick();
                }
            });


            ((RelativeLayout)from_gallery.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    from_gallery.performClick();
                }
            });


            ((RelativeLayout)feedback.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedback.performClick();
                }
            });


            ((RelativeLayout)refresh.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh.performClick();
                }
            });


            ((RelativeLayout)settings.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settings.performClick();
                }
            });
        }




        // findViewById returns null when the inflated layout has no view with that id, so the
        // click-consuming listener is set only when a footer was found.
        if(global_one.getInstance().notification_footer_container!=null) {
            // Consumes clicks so they do not reach the list behind the footer
            global_one.getInstance().notification_footer_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }






        // The row list lives on global_one and outlives this fragment, so a non-empty list is
        // reused without a request. A previous load that returned zero entries leaves it empty, so
        // the next view creation asks the server again.
        if(global_one.getInstance().rowItems1.size()==0) {

            // Hidden while the request is out; the reply handler decides whether it appears.
            no_not_to_show.setAlpha(0f);
            // Reply handler for the first load. A success of yes stops the spinner, rebuilds
            // rowItems1 from data and attaches a new adapter. Any other value, or a JSONException
            // from a getter, stops the spinner and shows a toast instead.
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // getString throws JSONException when success is missing, which lands in
                        // the catch block and its "Catch error" toast.
                        String success = response.getString("success");
                        // Only the exact string yes counts; "Yes" or a boolean true take the
                        // failure branch.
                        if (success.equals("yes")) {
                            loading.setVisibility(View.GONE);
                            loading.clearAnimation();
                            // Stored on global_one; nothing else in this handler reads it.
                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                            // The raw array is kept on global_one alongside the rows built from
                            // it. The loop skips entries of unhandled type, so positions in the
                            // array and in rowItems1 need not match.
                            global_one.getInstance().all_notifications = response.optJSONArray("data");
                            // The count comes from a fresh optJSONArray call, and every later
                            // access inside the loop also reads data from response again rather
                            // than from a local copy.
                            int length = response.optJSONArray("data").length();

                            JSONObject obj;
                            obj = new JSONObject();
                            JSONObject obj2 = new JSONObject();
                            JSONObject obj3 = new JSONObject();

                            // Cleared only after a yes reply, so a failed request leaves rowItems1
                            // as it was.
                            global_one.getInstance().rowItems1.clear();
                            // With zero entries the loop below is skipped, but an adapter over the
                            // empty list is still built and attached.
                            if (length == 0) {
                                no_not_to_show.setAlpha(1f);
                            }
                            // Each entry yields at most one row, in data order; entries whose type
                            // is not handled are skipped by continue.
                            for (int i = 0; i < length; i++) {
                                String check = response.optJSONArray("data").optJSONObject(i).optString("dateTime");
                                String type = response.optJSONArray("data").optJSONObject(i).optString("type");
                                String status = response.optJSONArray("data").optJSONObject(i).optString("status");

                                String extraInDesc = "", desc = "";
                                String photoId = response.optJSONArray("data").optJSONObject(i).optString("photoId");
                                String regionId = response.optJSONArray("data").optJSONObject(i).optString("regionId");
                                boolean isNotificationCheck = false, isNotificationSeen = false;
                                // Only the exact string 0 clears the flag. 1 sets it, and so do a
                                // missing field, which optString turns into an empty string, and
                                // the string false. getJSONArray and getJSONObject throw instead
                                // of returning null, which sends a malformed entry to the catch
                                // block.
                                if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationCheck").equals("0")) {
                                    isNotificationCheck = false;
                                } else {
                                    isNotificationCheck = true;
                                }

                                // Same rule as the check flag: only "0" gives false.
                                if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationSeen").equals("0")) {
                                    isNotificationSeen = false;
                                } else {
                                    isNotificationSeen = true;
                                }

                                // Sender object, null when the entry has none. For types other
                                // than 16 to 21 its id and names also fill the row's own person
                                // fields.
                                JSONObject user = response.optJSONArray("data").optJSONObject(i).optJSONObject("user");
                                JSONObject page = null;
                                JSONObject postOwner = null;
                                // page and postOwner stay null when the key is missing or holds
                                // something other than an object; the type branches below choose
                                // their wording by testing them for null.
                                if (response.optJSONArray("data").optJSONObject(i).optJSONObject("page") != null)
                                    page = response.optJSONArray("data").optJSONObject(i).optJSONObject("page");
                                if (response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner") != null)
                                    postOwner = response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner");

                                // type is compared as a string, so a value such as "05" matches no
                                // branch. Type 5 builds comment text from the sender's names and
                                // the participant suffix. Depending on status, page and postOwner,
                                // it adds the area title and owner names.
                                if (type.equals("5")) {
                                    // active_participants counts the sender as well. 2 gives "and
                                    // 1 other"; 5 gives "and 4 others"; 1 or less adds nothing.
                                    // A missing or non-numeric value reads as 0.
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") == 2) {
                                        extraInDesc = "and 1 other ";
                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 2) {
                                        // For 4 participants this gives "and 3 others ", placed
                                        // after the sender's last name inside the bold tag.
                                        extraInDesc = "and " + String.valueOf(response.optJSONArray("data").optJSONObject(i).optInt("active_participants") - 1) + " others ";
                                    }

                                    // status self selects wording addressed to the owner of the
                                    // area ("your area of interest"); any other status gives "also
                                    // commented" wording that names the area's owner.
                                    if (status.equals("self")) {
                                        if (page == null) {
                                            // Takes the longer form, which names the photo, when a
                                            // postOwner exists and its id differs from the
                                            // sender's. With no postOwner, or with the sender
                                            // owning the photo, the short form with just the
                                            // quoted title is used.
                                            if (postOwner != null && (postOwner == null || user == null || !postOwner.optString("id").equals(user.opt("id")))) {
                                                // Compared with global_one's user_id: when the
                                                // viewer owns the photo the text says "your photo",
                                                // otherwise it names postOwner.
                                                if (postOwner != null && postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "' on your photo.";
                                                } else if (postOwner != null) {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                }
                                            } else {

                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "'.";
                                            }
                                        } else {
                                            // When the entry has a page object the text leaves out
                                            // the title and the owner.
                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest.";
                                        }
                                    } else {

                                        // For other statuses the wording depends on three things.
                                        // The first is whether the photo owner also owns the area.
                                        // The second is whether a page is attached and what its
                                        // isFollowing flag holds. The third is whether the viewer
                                        // owns the photo.
                                        if (postOwner != null) {
                                            // postOwner's id equal to targetUserId means the
                                            // area's owner and the photo's owner share one id, so
                                            // one name is enough.
                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                if (page == null) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        // Names the area's owner from the target fields
                                                        // together with the title; postOwner and target are
                                                        // the same person in this branch.
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on </b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                    } else {
                                                        // The viewer owns both the photo and the area, so
                                                        // the text says "your photo area of interest"
                                                        // followed by the title.
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on your photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                    }
                                                } else if (page.optBoolean("isFollowing")) {
                                                    // optBoolean reads a missing isFollowing as false.
                                                    // Such entries take the next branch, which says
                                                    // "public" or, for the viewer's own photo, "your
                                                    // photo's".
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                } else if (!page.optBoolean("isFollowing")) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on your photo's area of interest.<b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                    }
                                                }
                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {

                                                // The photo and the area have different owners, so
                                                // the text names both. targetUserFirstName and
                                                // targetUserLastName name the area, and postOwner's
                                                // names name the photo, or "your photo" when the
                                                // viewer owns it.
                                                if (page == null) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";

                                                    } else {

                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";

                                                    }

                                                } else if (page.optBoolean("isFollowing")) {
                                                    desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                } else if (!page.optBoolean("isFollowing")) {

                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s<b> public photo.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";

                                                    }
                                                }
                                            }
                                        } else {
                                            // With no postOwner object the text falls back to the
                                            // area owner's names and the title.
                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                        }
                                    }

                                } else if (type.equals("2")) {

                                    // Type 2 builds "hyped" text. The count suffix follows the
                                    // type 5 rule: active_participants 3 gives "and 2 others ",
                                    // while 1 or 0 give no suffix.
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") == 2) {
                                        extraInDesc = "and 1 other ";

                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 2) {
                                        extraInDesc = "and " + String.valueOf(response.optJSONArray("data").optJSONObject(i).optInt("active_participants") - 1) + " others ";

                                    }
                                    // Same decision tree as type 5 with "hyped" wording. One
                                    // difference: with a page in the self branch the title is
                                    // still included here.
                                    if (status.equals("self")) {
                                        if (page == null) {
                                            if (postOwner != null && (postOwner == null || user == null || !postOwner.optString("id").equals(user.opt("id")))) {
                                                if (postOwner != null && postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                } else if (postOwner != null) {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                }

                                            } else {

                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                            }
                                        } else {
                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                        }
                                    } else {

                                        // Mirrors the non-self branch of type 5 with the same
                                        // tests, swapping "also commented on" for "also hyped".
                                        if (postOwner != null) {
                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                if (page == null) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped your photo area of interest.";
                                                    }

                                                } else if (page.optBoolean("isFollowing")) {
                                                    // With a followed page the page's name is used and
                                                    // no title appears.
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                } else if (!page.optBoolean("isFollowing")) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped your photo area of interest.";
                                                    }

                                                }
                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {

                                                if (page == null) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                    }

                                                } else if (page.optBoolean("isFollowing")) {
                                                    desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                } else if (!page.optBoolean("isFollowing")) {

                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                    }

                                                }
                                            }
                                        } else {
                                            // Without postOwner the text names the area owner
                                            // only, with no title.
                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest.";
                                        }
                                    }
                                } else if (type.equals("7")) {
                                    // Type 7 builds area-creation text. The whole verb phrase
                                    // lives in extraInDesc, so the plural forms replace the phrase
                                    // rather than add a suffix to it.
                                    extraInDesc = "created an area of interest ";
                                    // This reads the count before any check runs; a missing or
                                    // non-numeric value reads as 0. aP includes the sender: 2
                                    // gives "and 1 other", 4 gives "and 3 others".
                                    int aP = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                    // active_participants 1 gives aP - 1 = 0, and a missing value
                                    // gives -1. Neither branch matches, so the singular phrase
                                    // stays.
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) == 1) {
                                        extraInDesc = "and 1 other created areas of interest ";
                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) > 1) {
                                        extraInDesc = "and " + String.valueOf(aP - 1) + " others created areas of interest ";
                                    }
                                    // With aP 3 the result is "<b>First Last and 2 others created
                                    // areas of interest </b>on your photo.", where First and Last
                                    // are the sender's names.
                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>on your photo.";
                                } else if (type.equals("8")) {
                                    // Type 8 builds friend-request text. Here the count phrase
                                    // carries its own bold tag and sits after the sender's closed
                                    // bold name.
                                    extraInDesc = "wants to be your friend.";
                                    int aP = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) == 1) {
                                        extraInDesc = "<b>and 1 other</b> want to be your friend. ";
                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) > 1) {
                                        // aP 5 gives "<b>and 4 others</b> want to be your friend.
                                        // ", so desc reads "<b>First Last</b> <b>and 4 others</b>
                                        // want to be your friend. ".
                                        extraInDesc = "<b>and " + String.valueOf(aP - 1) + " others</b> want to be your friend. ";
                                    }
                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + extraInDesc;
                                } else if (type.equals("9")) {
                                    // Type 9 builds accepted-request text the same way as type 8.
                                    // The singular phrase has no trailing space, while both plural
                                    // phrases end with one.
                                    extraInDesc = "accepted your friend request";
                                    int aP = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) == 1) {
                                        extraInDesc = "<b>and 1 other</b> accepted your friend request ";
                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) > 1) {
                                        extraInDesc = "<b>and " + String.valueOf(aP - 1) + " others</b> accepted your friend request ";
                                    }
                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + extraInDesc;
                                } else if (type.equals("11")) {
                                    // Type 11 builds tag text. Each branch below replaces the text
                                    // set here, choosing wording by status, page, postOwner and
                                    // who owns the photo and the area.
                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>";
                                    if (status.equals("self")) {
                                        if (page == null) {
                                            // optString returns an empty string for a missing id.
                                            // The length test therefore keeps an id-less postOwner
                                            // out of both ownership branches and sends it to the
                                            // final else.
                                            if (postOwner != null && postOwner.optString("id") != null && postOwner.optString("id").length() > 0 && postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                            } else if (postOwner != null && postOwner.optString("id") != null && postOwner.optString("id").length() > 0 && !postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                // When the tagger also owns the photo, the owner's
                                                // name is left out.
                                                if (postOwner.optString("id").equals(user.optString("id"))) {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                } else {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName") + "'s</b> photo.";
                                                }
                                            } else {
                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                            }
                                        } else {
                                            // With a page object the text says "your page photo".
                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your page photo.";
                                        }
                                    } else {
                                        // Possessive form of the area owner's name, trailing space
                                        // included: the target names First and Last give "First
                                        // Last's ". With an empty targetUserId it stays empty, so
                                        // a branch that uses it reads "on <b></b>photo.".
                                        String areaOwnerName = "";
                                        if (response.optJSONArray("data").optJSONObject(i).optString("targetUserId") != null && response.optJSONArray("data").optJSONObject(i).optString("targetUserId").length() > 0) {
                                            areaOwnerName = response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s ";
                                        }


                                        // Same branch layout as types 5 and 2, with tag wording
                                        // and areaOwnerName in place of the separate target name
                                        // fields.
                                        if (postOwner != null) {
                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                if (page == null) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + areaOwnerName + "</b>photo.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                    }
                                                } else if (page.optBoolean("isFollowing")) {
                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + page.optString("name") + "'s</b> photo.";
                                                } else if (!page.optBoolean("isFollowing")) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        // Without a followed page, the text for someone
                                                        // else's photo reads "on " followed by areaOwnerName
                                                        // and "public photo.".
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on " + areaOwnerName + "public photo.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                    }
                                                }

                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {

                                                if (page == null) {
                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        // Different owners for area and photo: areaOwnerName
                                                        // names the area, and postOwner's names name the
                                                        // photo.
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";

                                                    } else {

                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";

                                                    }

                                                } else if (page.optBoolean("isFollowing")) {
                                                    desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                } else if (!page.optBoolean("isFollowing")) {

                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "<b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                    } else {
                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                    }

                                                }
                                            }
                                        } else {
                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + areaOwnerName + "</b>photo.";
                                        }

                                    }
                                } else if (type.equals("12")) {

                                    // Type 12 quotes the comment text after the title. A title of
                                    // Sky and a commentMessage of nice end the text with
                                    // <b>Sky</b> :"nice".
                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> mentioned you in a comment on region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> :\"" + response.optJSONArray("data").optJSONObject(i).optString("commentMessage") + "\"";


                                } else if (type.equals("16")) {
                                    // Type 16 reports started competitions, using the raw
                                    // active_participants string as the count. "3" gives "3
                                    // competitions were started on your photo.", while "1" or a
                                    // missing value keep "A competition was started on your
                                    // photo.".
                                    extraInDesc = "A competition was ";
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                        extraInDesc = response.optJSONArray("data").optJSONObject(i).optString("active_participants") + " competitions were ";
                                    }
                                    // For competition types the row's regionId slot carries
                                    // competitionId instead of the region id read earlier.
                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                    desc = extraInDesc + "started on your photo.";


                                } else if (type.equals("17")) {
                                    // Type 17: an active_participants value above 1 gives "You
                                    // have <b>updates </b> on competition ...", otherwise "an
                                    // update ". The question field fills in the competition name.
                                    extraInDesc = "an update ";
                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                        extraInDesc = "updates ";
                                    }
                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                    desc = "You have <b>" + extraInDesc + "</b> on competition <b>" + response.optJSONArray("data").optJSONObject(i).optString("question") + "</b>.";
                                } else if (type.equals("18")) {

                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                    }

                                    // Types 18, 19 and 20 show the server's notMessage text as it
                                    // is, with competitionId in the regionId slot.
                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                    desc = response.optJSONArray("data").optJSONObject(i).optString("notMessage");
                                } else if (type.equals("20")) {




                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                    desc = response.optJSONArray("data").optJSONObject(i).optString("notMessage");
                                } else if (type.equals("19")) {

                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                    }

                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                    desc = response.optJSONArray("data").optJSONObject(i).optString("notMessage");
                                } else if (type.equals("21")) {

                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                    }

                                    // Type 21 also shows notMessage. It keeps regionId from the
                                    // entry and takes photoId from the entry's photoId key.
                                    photoId = response.optJSONArray("data").optJSONObject(i).optString("photoId");

                                    desc = response.optJSONArray("data").optJSONObject(i).optString("notMessage");
                                } else {
                                    // Any other type string produces no row and no adapter entry.
                                    // Type 4, which the reload in updateNotifications renders, is
                                    // among them here.
                                    continue;
                                }


                                String userDp  ;
                                // Competition types 16 and 17 show the viewer's own image from
                                // global_one; all other types use the sender's displayPicture.
                                if (type.equals("16") || type.equals("17")) {
                                    userDp = global_one.getInstance().user_image_url;
                                } else
                                    userDp = response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPicture");


                                // Picture URLs containing the graph.facebook.com host are rebuilt
                                // into a large-picture request; every other URL gets the _250
                                // rewrite below.
                                if (userDp.contains("graph.facebook.com")) {

                                    int indexx = userDp.indexOf("graph.facebook.com");
                                    String fbId = "";
                                    // This scan starts 19 characters after the host match, past
                                    // "graph.facebook.com" and the '/' that follows it, and stops at
                                    // the next '/' or at the end of the string. When no characters are
                                    // collected, userDp keeps its original value.
                                    for (int i1 = indexx + 19; (indexx + 19) < userDp.length() && i1 < userDp.length() && userDp.charAt(i1) != '/'; i1++) {

                                        fbId = fbId + String.valueOf(userDp.charAt(i1));

                                    }
                                    // fbId stays empty when nothing follows the host and its
                                    // slash, and then the URL is not rewritten.
                                    if (fbId.length() > 0) {
                                        userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                    }

                                } else {
                                    // The first .jpg occurrence marks the cut. URLs without it,
                                    // such as .png ones, are kept as they are.
                                    int indexx = userDp.indexOf(".jpg");
                                    if (indexx >= 0) {
                                        // Everything from the first .jpg on is replaced.
                                        // /img/p.jpg becomes /img/p_250.jpg, and /img/p.jpg?v=2
                                        // also becomes /img/p_250.jpg, dropping the query.
                                        userDp = userDp.substring(0, indexx) + "_250.jpg";

                                    }
                                }

                                notifications item;

                                // Competition types 16 to 21 produce a row with the entry's
                                // photoUrl and the viewer's id and full name from global_one.
                                // Other types get an empty photo URL and the sender's id and
                                // names.
                                if (type.equals("16") || type.equals("17") || type.equals("18") || type.equals("19") || type.equals("20") || type.equals("21")) {
                                    item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false,
                                            isNotificationSeen, isNotificationCheck,
                                            response.optJSONArray("data").optJSONObject(i).optString("photoUrl"),
                                            response.optJSONArray("data").optJSONObject(i).optString("id"),
                                            (userDp), global_one.getInstance().user_id,
                                            global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
                                            desc, type, photoId, regionId,
                                            response.optJSONArray("data").optJSONObject(i).optString("dateTime")
                                    );
                                } else {
                                    // Arguments in the same order as the branch above:
                                    // participants, total_records, false, the seen and check
                                    // flags, photo URL, entry id, picture, the sender's id and
                                    // name, desc, type, photoId, regionId and dateTime.
                                    item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationCheck,
                                            "",
                                            response.optJSONArray("data").optJSONObject(i).optString("id"),
                                            userDp, user.optString("id"), (user.optString("firstName") + " " + user.optString("lastName")),
                                            desc, type,
                                            photoId, regionId,
                                            response.optJSONArray("data").optJSONObject(i).optString("dateTime")
                                    );
                                }

                                // Appended in data order; only handled types reach this point.
                                global_one.getInstance().rowItems1.add(item);

                            }
                            // A new adapter is built for each server load and set on the stored
                            // list view. It receives rowItems1, which the reload in
                            // updateNotifications later clears and refills before calling
                            // notifyDataSetChanged on the adapter stored here.
                            global_one.getInstance().adapterForNotifications = new notificationsAdapter(global_one.getInstance().b, R.layout.notifications, global_one.getInstance().rowItems1, global_one.getInstance().listViewNotifications, getActivity());
                            global_one.getInstance().listViewNotifications.setAdapter(global_one.getInstance().adapterForNotifications);

                        } else {
                            // A reply whose success is not yes stops the spinner, shows the
                            // generic error text from global_one and keeps the empty-state label
                            // hidden. rowItems1 is not touched.
                            loading.setVisibility(View.GONE);
                            loading.clearAnimation();
                            Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                            no_not_to_show.setAlpha(0f);
                        }
                    } catch (JSONException e) {
                        // A JSONException from any getter in the loop ends the whole load. Rows
                        // added before it stay in rowItems1, but this handler attaches no adapter.
                        e.printStackTrace();

                        loading.setVisibility(View.GONE);
                        loading.clearAnimation();
                        Toast.makeText(getActivity(), "Catch error", Toast.LENGTH_SHORT).show();
                        no_not_to_show.setAlpha(0f);
                    }

                }
            };
            // Network failures and timeouts end here after the retry. The spinner stops and the
            // internet error text shows, while the empty-state label stays hidden and rowItems1
            // stays empty, so the next view creation tries again.
            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loading.setVisibility(View.GONE);
                    loading.clearAnimation();
                    Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();


                }
            };
            // Body of the first load: the session id and the action name getNotifications, with no
            // count field, unlike the reload in updateNotifications.
            JSONObject requestParams = new JSONObject();

            String session_id = "";
            try {
                session_id = global_one.getInstance().session_id;


                requestParams.put("sessionId", global_one.getInstance().session_id);
                requestParams.put("targetAction", "getNotifications");


            } catch (JSONException e) {
                e.printStackTrace();
            }


            // POST with a JSON body. JsonObjectRequest parses the reply into a JSONObject before
            // the listener runs, and a reply that is not valid JSON goes to the error listener
            // instead.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
            // A 60000 ms timeout, one retry and a backoff multiplier of 1. Volley grows the
            // retry's timeout by the current timeout times the multiplier, to 120 s, so a dead
            // connection reaches the error listener after about three minutes.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
            // The count-reset and reload requests use this same tag string; the count request in
            // updateNotifications uses a different one.
            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");



        }else {
            // Cached rows: the spinner stops at once and no request is sent.
            loading.setVisibility(View.GONE);
            loading.clearAnimation();
            // A new local adapter is built over the same cached list. This path also stores it as
            // the global adapterForNotifications.
            notificationsAdapter adapter = new notificationsAdapter(getActivity().getApplicationContext(), R.layout.notifications, global_one.getInstance().rowItems1, global_one.getInstance().listViewNotifications, getActivity());
            global_one.getInstance().adapterForNotifications = adapter;
            global_one.getInstance().listViewNotifications.setAdapter(adapter);


        }

        // The returned view is the one stored in root, which setUserVisibleHint tests.
        return root;
    }

    /**
     * Called with true when this fragment is marked as the one the user sees, and with false
     * otherwise. On becoming visible it locks the drawer closed. If the badge is fully shown, it
     * also asks the server to reset the count for the ids in new_notifications_ids.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment's view is attached and shown, so a hint
        // delivered before onCreateView does nothing here. A hint of false does nothing either and
        // leaves the drawer lock as it was.
        if (isVisible() && isVisibleToUser) {

            // The drawer is closed and the user cannot swipe it open while this mode holds;
            // nothing in this class unlocks it.
            global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);



            // The badge counts as showing only at an alpha of exactly 1. The fade started at the
            // end of this block moves it below 1, so repeat hints during or after the fade send no
            // second reset until something sets the alpha back to 1.
            if(root!=null&&global_one.getInstance().alerts_ka_number.getAlpha()==1) {
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            String success = response.getString("success");
                            // A reply of yes zeroes the local count, empties the id list and hides
                            // the badge.
                            if (success.equals("yes")) {

                                global_one.getInstance().currentTime = response.optString("currentDateTime");

                                global_one.getInstance().notifications_count = 0;
                                global_one.getInstance().new_notifications_ids.clear();
                                global_one.getInstance().alerts_ka_number.setAlpha(0f);

                            } else {

                                // Any other success value brings the badge back, undoing the fade
                                // started when the request was queued.
                                global_one.getInstance().alerts_ka_number.setAlpha(1f);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Catch error", Toast.LENGTH_SHORT).show();
                        }



                    }
                };
                com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures also restore the badge, so the next visible hint sends
                        // the reset again.
                        global_one.getInstance().alerts_ka_number.setAlpha(1f);

                    }
                };
                JSONObject requestParams = new JSONObject();

                String session_id = "";
                try {
                    // The ids gathered by the last count request are copied into a JSONArray in
                    // list order; an empty list sends an empty array.
                    JSONArray ids = new JSONArray() ;
                    for(int b = 0 ; b < global_one.getInstance().new_notifications_ids.size() ; b ++){
                        ids.put(global_one.getInstance().new_notifications_ids.get(b));
                    }
                    session_id = global_one.getInstance().session_id;

                    requestParams.put("sessionId", global_one.getInstance().session_id);
                    // resetNotificationsCount goes out with the session id and those ids.
                    requestParams.put("targetAction", "resetNotificationsCount");
                    requestParams.put("ids", ids);



                } catch (JSONException e) {
                    e.printStackTrace();
                }


                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

                // The badge fades to 0 over 100 ms straight after queuing, before any reply; the
                // handlers then either set it to 0 or back to 1.
                global_one.getInstance().alerts_ka_number.animate().setDuration(100).alpha(0f);
            }

        }
    }
    /**
     * Three-stage refresh. Stage one asks getNotificationsCount and updates the badge from the
     * count. If the badge exists, the caller passed false, and the count is not 0 or no rows are
     * cached, stage two sends resetNotificationsCount. Its yes reply sends stage three, a
     * getNotifications reload that refills rowItems1 in place.
     */
    public void updateNotifications(final boolean called_by_feed_page) {

        // Stage one reply handler. Its nested handlers reuse the names listener, response,
        // success, errorListener and requestParams, each hiding the outer one, so inside a stage
        // those names refer to that stage's own request and reply.
        com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String l = response.toString();

                try {
                    // A missing success key throws JSONException and reaches the outer catch,
                    // which shows the internet error text and stops the spinner.
                    String success = response.getString("success");

                    if (success.equals("yes")) {

                        // The spinner stops as soon as the count arrives, before any reset or
                        // reload, so the reload runs without it.
                        loading.setVisibility(View.GONE);
                        loading.clearAnimation();

                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                        // count is read as a string and parsed into notifications_count. The badge
                        // choice below compares the string itself; optString turns a JSON number 7
                        // and a string "7" into the same "7".
                        String number = response.optJSONObject("data").optString("count");
                        global_one.getInstance().notifications_count = Integer.parseInt(number);

                        // A new list replaces the old one rather than being cleared, and then
                        // receives the ids from data.ids in order; both reset requests in this
                        // class send these ids.
                        global_one.getInstance().new_notifications_ids = new ArrayList<>();
                        int length = response.optJSONObject("data").optJSONArray("ids").length();
                        for (int j = 0; j < length; j++) {
                            global_one.getInstance().new_notifications_ids.add(response.optJSONObject("data").optJSONArray("ids").optString(j));
                        }

                        // No new entries and rows already shown: the badge is hidden and no
                        // further request is made. The rowItems1 test means an empty list never
                        // takes this branch, so a count of 0 with no cached rows still goes on to
                        // the later stages.
                        if (number.equals("0") && global_one.getInstance().alerts_ka_number != null && global_one.getInstance().rowItems1 != null && global_one.getInstance().rowItems1.size() > 0) {
                            global_one.getInstance().alerts_ka_number.setAlpha(0f);
                            // A caller passing true gets no toast here.
                            if (!called_by_feed_page) {
                                Toast.makeText(global_one.getInstance().b, "No update...", Toast.LENGTH_SHORT).show();
                            }

                        } else if (global_one.getInstance().alerts_ka_number != null) {
                            // The badge is made fully visible, and its background is chosen from
                            // the count string.
                            global_one.getInstance().alerts_ka_number.setAlpha(1f);
                            // The match is on exact strings: "7" picks num7 and "10" picks num10.
                            // Any value outside the strings tested here, such as "11" or "25",
                            // picks num10plus.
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
                            // Only a caller passing false goes on to reset the count and reload
                            // the rows; a call with true ends with the badge update.
                            if (!called_by_feed_page) {
                            // Stage two reply handler: a yes reply clears the count state, hides
                            // the badge and sends stage three.
                            com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String success = response.getString("success");
                                        if (success.equals("yes")) {

                                            // Repeats the spinner stop from stage one; the spinner
                                            // is already off by this point.
                                            loading.setVisibility(View.GONE);
                                            loading.clearAnimation();
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                            // Zeroed here, before stage three's body is built, so
                                            // the count field that stage three sends is 0.
                                            global_one.getInstance().notifications_count = 0;
                                            global_one.getInstance().new_notifications_ids.clear();
                                            global_one.getInstance().alerts_ka_number.setAlpha(0f);



                                            // Stage three reply handler. It rebuilds rowItems1
                                            // with the same parsing as onCreateView and then
                                            // notifies the adapter already stored on global_one
                                            // instead of building a new one.
                                            com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {

                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            // The raw array on global_one is replaced with this
                                                            // reply's data.
                                                            global_one.getInstance().all_notifications = response.optJSONArray("data");
                                                            int length = response.optJSONArray("data").length();

                                                            JSONObject obj;
                                                            obj = new JSONObject();
                                                            JSONObject obj2 = new JSONObject();
                                                            JSONObject obj3 = new JSONObject();

                                                            // Cleared only after a yes reply, so a failed reload
                                                            // keeps the rows already shown.
                                                            global_one.getInstance().rowItems1.clear();
                                                            // An empty reload reveals the empty-state text; any
                                                            // other reload hides it.
                                                            if (length == 0) {
                                                                no_not_to_show.setAlpha(1f);
                                                            } else {
                                                                no_not_to_show.setAlpha(0f);
                                                            }
                                                            // The parsing below repeats onCreateView's loop
                                                            // except for the type 4 branch, the combined 18 to
                                                            // 21 branch and the plural wording for type 7. A
                                                            // change to one copy needs the same change in the
                                                            // other to keep rows alike.
                                                            for (int i = 0; i < length; i++) {
                                                                String check = response.optJSONArray("data").optJSONObject(i).optString("dateTime");
                                                                String type = response.optJSONArray("data").optJSONObject(i).optString("type");
                                                                String status = response.optJSONArray("data").optJSONObject(i).optString("status");

                                                                String extraInDesc = "", desc = "";
                                                                String photoId = response.optJSONArray("data").optJSONObject(i).optString("photoId");
                                                                String regionId = response.optJSONArray("data").optJSONObject(i).optString("regionId");
                                                                boolean isNotificationCheck = false, isNotificationSeen = false;
                                                                // Same flag rule as in onCreateView: only "0" clears
                                                                // it.
                                                                if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationCheck").equals("0")) {
                                                                    isNotificationCheck = false;
                                                                } else {
                                                                    isNotificationCheck = true;
                                                                }

                                                                if (response.getJSONArray("data").getJSONObject(i).optString("isNotificationSeen").equals("0")) {
                                                                    isNotificationSeen = false;
                                                                } else {
                                                                    isNotificationSeen = true;
                                                                }

                                                                JSONObject user = response.optJSONArray("data").optJSONObject(i).optJSONObject("user");
                                                                JSONObject page = null;
                                                                JSONObject postOwner = null;
                                                                if (response.optJSONArray("data").optJSONObject(i).optJSONObject("page") != null)
                                                                    page = response.optJSONArray("data").optJSONObject(i).optJSONObject("page");
                                                                if (response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner") != null)
                                                                    postOwner = response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner");

                                                                // Type 4 text is built at the head of the chain
                                                                // that continues with type 5.
                                                                if (type.equals("4")) {
                                                                    if (status.equals("self")) {
                                                                        // Type 4 text carries no bold tags, unlike the other
                                                                        // types. Status self gives "First Last commented on
                                                                        // your photo", and any other status names the
                                                                        // photo's owner from the target fields.
                                                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " commented on your photo";
                                                                    } else {
                                                                        desc = user.optString("firstName") + " " + user.optString("lastName") + " also commented on " + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s photo";
                                                                    }
                                                                } else if (type.equals("5")) {
                                                                    // Count suffix as in onCreateView: 2 gives "and 1
                                                                    // other ", 6 gives "and 5 others ".
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") == 2) {
                                                                        extraInDesc = "and 1 other ";
                                                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 2) {
                                                                        extraInDesc = "and " + String.valueOf(response.optJSONArray("data").optJSONObject(i).optInt("active_participants") - 1) + " others ";
                                                                    }

                                                                    if (status.equals("self")) {
                                                                        if (page == null) {
                                                                            if (postOwner != null && (postOwner == null || user == null || !postOwner.optString("id").equals(user.opt("id")))) {
                                                                                if (postOwner != null && postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "' on your photo.";
                                                                                } else if (postOwner != null) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                }
                                                                            } else {

                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest '" + response.optJSONArray("data").optJSONObject(i).optString("title") + "'.";
                                                                            }
                                                                        } else {
                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>commented on your area of interest.";
                                                                        }
                                                                    } else {

                                                                        if (postOwner != null) {
                                                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on </b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on your photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                    }
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on your photo's area of interest.<b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                    }
                                                                                }
                                                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {

                                                                                if (page == null) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";

                                                                                    } else {

                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";

                                                                                    }

                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {

                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s<b> public photo.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";

                                                                                    }
                                                                                }
                                                                            }
                                                                        } else {
                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also commented on <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                        }
                                                                    }

                                                                } else if (type.equals("2")) {

                                                                    // Type 2 count suffix, same rule as type 5.
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") == 2) {
                                                                        extraInDesc = "and 1 other ";

                                                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 2) {
                                                                        extraInDesc = "and " + String.valueOf(response.optJSONArray("data").optJSONObject(i).optInt("active_participants") - 1) + " others ";

                                                                    }
                                                                    if (status.equals("self")) {
                                                                        if (page == null) {
                                                                            if (postOwner != null && (postOwner == null || user == null || !postOwner.optString("id").equals(user.opt("id")))) {
                                                                                if (postOwner != null && postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                } else if (postOwner != null) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                }

                                                                            } else {

                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                            }
                                                                        } else {
                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>hyped your area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                        }
                                                                    } else {

                                                                        if (postOwner != null) {
                                                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped your photo area of interest.";
                                                                                    }

                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + page.optString("name") + "'s</b> photo area of interest.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> public photo area of interest.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped your photo area of interest.";
                                                                                    }

                                                                                }
                                                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {

                                                                                if (page == null) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                    }

                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {

                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> area of interest on your photo.";
                                                                                    }

                                                                                }
                                                                            }
                                                                        } else {
                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>also hyped <b>" + response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s</b> photo area of interest.";
                                                                        }
                                                                    }
                                                                } else if (type.equals("7")) {
                                                                    extraInDesc = "created an area of interest ";
                                                                    int aP = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) == 1) {
                                                                        extraInDesc = "and 1 other created areas of interest ";
                                                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) > 1) {
                                                                        // The plural here reads "created regions", while the
                                                                        // one-extra form here and both of onCreateView's
                                                                        // forms read "areas of interest". aP 4 gives "and 3
                                                                        // others created regions ".
                                                                        extraInDesc = "and " + String.valueOf(aP - 1) + " others created regions ";
                                                                    }
                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " " + extraInDesc + "</b>on your photo.";
                                                                } else if (type.equals("8")) {
                                                                    extraInDesc = "wants to be your friend.";
                                                                    int aP = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) == 1) {
                                                                        extraInDesc = "<b>and 1 other</b> want to be your friend. ";
                                                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) > 1) {
                                                                        extraInDesc = "<b>and " + String.valueOf(aP - 1) + " others</b> want to be your friend. ";
                                                                    }
                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + extraInDesc;
                                                                } else if (type.equals("9")) {
                                                                    extraInDesc = "accepted your friend request";
                                                                    int aP = response.optJSONArray("data").optJSONObject(i).optInt("active_participants");
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) == 1) {
                                                                        extraInDesc = "<b>and 1 other</b> accepted your friend request ";
                                                                    } else if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && (aP - 1) > 1) {
                                                                        extraInDesc = "<b>and " + String.valueOf(aP - 1) + " others</b> accepted your friend request ";
                                                                    }
                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> " + extraInDesc;
                                                                } else if (type.equals("11")) {
                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>";
                                                                    if (status.equals("self")) {
                                                                        if (page == null) {
                                                                            if (postOwner != null && postOwner.optString("id") != null && postOwner.optString("id").length() > 0 && postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                            } else if (postOwner != null && postOwner.optString("id") != null && postOwner.optString("id").length() > 0 && !postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                if (postOwner.optString("id").equals(user.optString("id"))) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                                } else {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("postOwner").optString("lastName") + "'s</b> photo.";
                                                                                }
                                                                            } else {
                                                                                desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b>.";
                                                                            }
                                                                        } else {
                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your page photo.";
                                                                        }
                                                                    } else {
                                                                        String areaOwnerName = "";
                                                                        if (response.optJSONArray("data").optJSONObject(i).optString("targetUserId") != null && response.optJSONArray("data").optJSONObject(i).optString("targetUserId").length() > 0) {
                                                                            areaOwnerName = response.optJSONArray("data").optJSONObject(i).optString("targetUserFirstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("targetUserLastName") + "'s ";
                                                                        }


                                                                        if (postOwner != null) {
                                                                            if (postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {
                                                                                if (page == null) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + areaOwnerName + "</b>photo.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                    }
                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + " tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + page.optString("name") + "'s</b> photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on " + areaOwnerName + "public photo.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                    }
                                                                                }

                                                                            } else if (!postOwner.optString("id").equals(response.optJSONArray("data").optJSONObject(i).optString("targetUserId"))) {

                                                                                if (page == null) {
                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";

                                                                                    } else {

                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";

                                                                                    }

                                                                                } else if (page.optBoolean("isFollowing")) {
                                                                                    desc = "<b>" + user.optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> photo.";
                                                                                } else if (!page.optBoolean("isFollowing")) {

                                                                                    if (!postOwner.optString("id").equals(global_one.getInstance().user_id)) {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "<b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + postOwner.optString("firstName") + " " + postOwner.optString("lastName") + "'s</b> public photo.";
                                                                                    } else {
                                                                                        desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in <b>" + areaOwnerName + "</b>area of interest <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on your photo.";
                                                                                    }
                                                                                }
                                                                            }
                                                                        } else {
                                                                            desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> tagged you in a region <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> on <b>" + areaOwnerName + "</b>photo.";
                                                                        }

                                                                    }
                                                                } else if (type.equals("12")) {

                                                                    desc = "<b>" + user.optString("firstName") + " " + user.optString("lastName") + "</b> mentioned you in a comment on region titled <b>" + response.optJSONArray("data").optJSONObject(i).optString("title") + "</b> :\"" + response.optJSONArray("data").optJSONObject(i).optString("commentMessage") + "\"";


                                                                } else if (type.equals("16")) {
                                                                    extraInDesc = "A competition was ";
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                                                        extraInDesc = response.optJSONArray("data").optJSONObject(i).optString("active_participants") + " competitions were ";
                                                                    }
                                                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                                                    desc = extraInDesc + "started on your photo.";


                                                                } else if (type.equals("17")) {
                                                                    extraInDesc = "an update ";
                                                                    if (response.optJSONArray("data").optJSONObject(i).optString("active_participants") != null && response.optJSONArray("data").optJSONObject(i).optInt("active_participants") > 1) {
                                                                        extraInDesc = "updates ";
                                                                    }
                                                                    regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");

                                                                    desc = "You have <b>" + extraInDesc + "</b> on competition <b>" + response.optJSONArray("data").optJSONObject(i).optString("question") + "</b>.";
                                                                } else if (type.equals("18") || type.equals("19") || type.equals("20") || type.equals("21")) {
                                                                    // As in onCreateView: the server's text; 18 to 20 carry the competition id.
                                                                    if (!type.equals("21"))
                                                                        regionId = response.optJSONArray("data").optJSONObject(i).optString("competitionId");
                                                                    // photoId is left as read from the entry for all
                                                                    // four types.
                                                                    desc = response.optJSONArray("data").optJSONObject(i).optString("notMessage");
                                                                } else {
                                                                    // Types 2, 4, 5, 7, 8, 9, 11, 12 and 16 to 21 produce a
                                                                    // row on this path; every other type is skipped.
                                                                    continue;
                                                                }



                                                                String userDp  ;
                                                                // Same picture source rule as in onCreateView: the
                                                                // viewer's image for 16 and 17, the sender's for the
                                                                // rest.
                                                                if (type.equals("16") || type.equals("17")) {
                                                                    userDp = global_one.getInstance().user_image_url;
                                                                } else
                                                                    userDp = response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPicture");


                                                                // Same picture URL rewrite as in onCreateView.
                                                                if (userDp.contains("graph.facebook.com")) {

                                                                    int indexx = userDp.indexOf("graph.facebook.com");
                                                                    String fbId = "";
                                                                    for (int i1 = indexx + 19; (indexx + 19) < userDp.length() && i1 < userDp.length() && userDp.charAt(i1) != '/'; i1++) {

                                                                        fbId = fbId + String.valueOf(userDp.charAt(i1));

                                                                    }
                                                                    if (fbId.length() > 0) {
                                                                        userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                                                    }

                                                                } else {
                                                                    int indexx = userDp.indexOf(".jpg");
                                                                    if (indexx >= 0) {
                                                                        userDp = userDp.substring(0, indexx) + "_250.jpg";

                                                                    }
                                                                }

                                                                notifications item;

                                                                // Types 16 to 21 carry the photo URL and the viewer's
                                                                // id and name, as in onCreateView.
                                                                if (type.equals("16") || type.equals("17") || type.equals("18") || type.equals("19") || type.equals("20") || type.equals("21")) {
                                                                    item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false,
                                                                            isNotificationSeen, isNotificationCheck,
                                                                            response.optJSONArray("data").optJSONObject(i).optString("photoUrl"),
                                                                            response.optJSONArray("data").optJSONObject(i).optString("id"),
                                                                            (userDp), global_one.getInstance().user_id,
                                                                            global_one.getInstance().firstName + " " + global_one.getInstance().lastName,
                                                                            desc, type, photoId, regionId,
                                                                            response.optJSONArray("data").optJSONObject(i).optString("dateTime")
                                                                    );
                                                                } else {
                                                                    item = new notifications(response.optJSONArray("data").optJSONObject(i).optString("active_participants"), response.optJSONArray("data").optJSONObject(i).optString("total_records"), false, isNotificationSeen, isNotificationCheck,
                                                                            "",
                                                                            response.optJSONArray("data").optJSONObject(i).optString("id"),
                                                                            userDp, user.optString("id"), (user.optString("firstName") + " " + user.optString("lastName")),
                                                                            desc, type,
                                                                            photoId, regionId,
                                                                            response.optJSONArray("data").optJSONObject(i).optString("dateTime")
                                                                    );
                                                                }

                                                                // Rows are appended to the list that the stored
                                                                // adapter was given.
                                                                global_one.getInstance().rowItems1.add(item);

                                                            }
                                                        // This reuses the global adapterForNotifications
                                                        // rather than building a new one, so it must already
                                                        // be set. In this file onCreateView assigns it on
                                                        // both the server and the cached path.
                                                        global_one.getInstance().adapterForNotifications.notifyDataSetChanged();
                                                        } else {

                                                            // A non-yes reload shows the generic error.
                                                            // rowItems1 has not been cleared at that point, so
                                                            // the rows on screen stay.
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        // A JSONException mid-loop leaves rowItems1 partly
                                                        // refilled and skips notifyDataSetChanged.
                                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            // A network failure on the reload stops the spinner
                                            // and shows the internet error text; stage two's reset
                                            // has already returned yes by then.
                                            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    loading.setVisibility(View.GONE);
                                                    loading.clearAnimation();
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();


                                                }
                                            };
                                            // Stage three body: the session id, getNotifications
                                            // and the count field.
                                            JSONObject requestParams = new JSONObject();

                                            String session_id = "";
                                            try {
                                                session_id = global_one.getInstance().session_id;


                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "getNotifications");
                                                requestParams.put("count", global_one.getInstance().notifications_count);


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                            // Queued with the same timeout and retry policy as the
                                            // other requests in this class.
                                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
                                            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                                        } else {
                                            // A non-yes reset restores the badge and sends no
                                            // reload.
                                            global_one.getInstance().alerts_ka_number.setAlpha(1f);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A reset reply without a success key shows the catch
                                        // toast and sends no reload; the badge keeps the alpha the
                                        // fade left it.
                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            // A network failure on the reset restores the badge and sends no
                            // reload.
                            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    global_one.getInstance().alerts_ka_number.setAlpha(1f);

                                }
                            };
                            JSONObject requestParams = new JSONObject();

                            String session_id = "";
                            try {
                                // The ids are the ones stage one stored just before.
                                JSONArray ids = new JSONArray();
                                for (int b = 0; b < global_one.getInstance().new_notifications_ids.size(); b++) {
                                    ids.put(global_one.getInstance().new_notifications_ids.get(b));
                                }
                                session_id = global_one.getInstance().session_id;

                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "resetNotificationsCount");
                                requestParams.put("ids", ids);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
                            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            // The badge fades out while the reset is pending, as in
                            // setUserVisibleHint; the stage two failure handlers restore it.
                            global_one.getInstance().alerts_ka_number.animate().setDuration(100).alpha(0f);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException in stage one shows the internet error text rather than the
                    // catch text, and stops the spinner.
                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                    loading.setVisibility(View.GONE);
                    loading.clearAnimation();
                    e.printStackTrace();
                }


                // Logs the whole stage one reply under the tag request data, after the try block.
                Log.d("request data", "aq" + response.toString());
            }
        };

        // Stage one network failures stop the spinner and show the server error text. The later
        // stages show the internet error text on their failures.
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                String aq = error.toString();

                loading.setVisibility(View.GONE);
                loading.clearAnimation();
                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

            }
        };
        // Stage one body: the session id and getNotificationsCount.
        JSONObject requestParams = new JSONObject();

        String session_id = "";
        try {
            session_id = global_one.getInstance().session_id;


            requestParams.put("sessionId", global_one.getInstance().session_id);
            requestParams.put("targetAction", "getNotificationsCount");


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Every request in this class goes to mainLink as a POST; they differ only in their body's
        // targetAction and extra fields.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
        // This stage uses the tag json_obj_req_add_refresh, while the reset and reload stages use
        // json_obj_req_notifications_count.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_add_refresh");
    }




}

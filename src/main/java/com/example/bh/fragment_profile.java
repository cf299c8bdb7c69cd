package com.example.bh;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.squareup.picasso.Target;
import java.util.List;
import org.json.JSONArray;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Toast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.FragmentManager;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class fragment_profile extends Fragment {

	ImageView black_image;
	ImageView upper_black_image_local;
	ImageView lower_black_image_local;
	ListView listView;
	List<statusProfile> rowItemsProfile;
	List<search> rowItems2;
	Uri picUri;
	Bitmap previous_image = null;
	ImageView png_holder;
	EditText pager_location_new_text;
	EditText pager_message_new_text;
	Bitmap bm1;
	TextView pager_location_time;
	TextView pager_message_time;
	TextView pager_location_text;
	TextView pager_message_text;
	TextView pager_png_change_text;
	TextView friends_count_header;
	TextView pager_followers_count;
	TextView pager_location_new_text_counter;
	TextView pager_message_new_text_counter;
	Button pager_location_new_button;
	Button pager_message_new_button;
	View root = null;
	LayoutInflater inflater1;
	TextView no_post_to_show;
	ImageView pager_location_icon;
	ImageView pager_message_icon;
	ImageView pager_png_cross_icon;
	ImageView pager_png_tick_icon;
	ListView listi = null;
	RelativeLayout listHeaderView;
	RelativeLayout listFooterView =null;
	RelativeLayout back_container;
	RelativeLayout back_container_header =null;
	RelativeLayout pager_location_container;
	RelativeLayout pager_message_container;
	RelativeLayout pager_location_new_container;
	RelativeLayout pager_message_new_container;
	RelativeLayout main_header;
	RelativeLayout friends_header_container;
	RelativeLayout both_lists_container;
	RelativeLayout profile_friends_container;
	RelativeLayout pager_message_like_container;
	RelativeLayout pager_location_like_container;
	RelativeLayout pager_png_like_container;
	TextView pager_message_like_count_text;
	TextView pager_location_like_count_text;
	TextView pager_png_like_count_text;
	TextView back_to_page;
	TextView post_photo_text=null;
	ImageView pager_message_like_icon;
	ImageView pager_location_like_icon;
	ImageView pager_png_like_icon;
	ImageView post_photo_icon=null;
	RelativeLayout png_holder_container;
	Button back_to_profile;
	Button edit_my_profile;
	ImageView loading;
	LinearLayout header_buttons_container=null;
	ScrollView sv;
	boolean isVisible = false;
	Button some_user_friends;
	Button some_user_posts;
	Button follow_button;
	Button friend_or_not;
	/**
	 * Starts empty rather than null, so length() is 0 before anything is added.
	 */
	JSONArray my_profile = new JSONArray();
	int index = -1;
	int index_end = -1;
	/**
	 * Static, so this value is shared by every instance of this fragment and outlives any one of
	 * them within the process.
	 */
	static float prev=-1234f;
	boolean pageMessageOpened = false;
	boolean pageLocationOpened = false;
	/**
	 * Both times are fixed once, when the instance is created, not per event. Each reads
	 * uptimeMillis separately, so eventTime is at least 10 ms after downTime.
	 */
	final long downTime = SystemClock.uptimeMillis();
	final long eventTime = SystemClock.uptimeMillis() + 10;
	final float x = 1234;
	final float y = 0;
	final int metaState = 0;
	static float second_prev=-1234f;
	static float now = -1234f;
	/**
	 * Picasso keeps only a weak reference to a Target, so a target must be held in a field like
	 * these to survive until its load finishes.
	 */
	Target loadtarget = null;
	Target loadtarget1 = null;
	Target loadtarget2 = null;
	static int which_pic_change = 1;
	Animation rotation;
	Animation rotationForFooter;
	Animation.AnimationListener listener1 ;
	Animation.AnimationListener listenerForFooter;

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must stay
	 * public and take no arguments.
	 */
	public fragment_profile() {
		listener1 = null;
		rotation = null;
		listenerForFooter = null;
		rotationForFooter = null;
		loading = null;
	}

	


    /**
     * Static and shared by every instance;
    /**
     * Kept in a field because Picasso holds a Target only weakly;
    /**
     * Fixed when the fragment is constructed and reused for every synthetic tap it dispatches;

    /**
     * Builds the whole screen. When already_have_profile finds the user, the cached profile is
     * used; otherwise one getProfile request is sent and its handler finishes the setup. Many
     * listeners are attached only once that data is known.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String user_id_for_profile = global_one.getInstance().user_id_for_profile;
        root = inflater.inflate(R.layout.fragment_profile, container, false);
        rowItemsProfile = new ArrayList<>();
        ((TextView) root.findViewById(R.id.title_main)).setTypeface(global_one.getInstance().robotoBold);
        listi = (ListView) root.findViewById(R.id.list_profile);
        some_user_posts = (Button) root.findViewById(R.id.some_user_posts);
        some_user_friends = (Button) root.findViewById(R.id.some_user_friends);
        header_buttons_container = (LinearLayout) root.findViewById(R.id.header_buttons_container);
        both_lists_container = (RelativeLayout) root.findViewById(R.id.both_lists_container);
        main_header = (RelativeLayout) root.findViewById(R.id.main_header);
        back_container = (RelativeLayout) root.findViewById(R.id.back_container);
        View.OnClickListener back_container_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        back_container.setOnClickListener(back_container_listener);
        loading = (ImageView) root.findViewById(R.id.loading);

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
        loading.startAnimation(rotation);

        listenerForFooter = new Animation.AnimationListener() {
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
        rotationForFooter = AnimationUtils.loadAnimation(global_one.getInstance().b, R.anim.rotation);
        rotationForFooter.setAnimationListener(listenerForFooter);

        // && binds tighter than ||, so the header shows when there are back entries, or at the
        // root level while viewing someone else's profile. The else branch hides it only at the
        // root level on the user's own profile.
        if (global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() > 0
                || global_one.getInstance().b.total_back_entries() == 0
                && !global_one.getInstance().user_id_for_profile.equals(global_one.getInstance().user_id)) {
            main_header.setVisibility(View.VISIBLE);
        } else if (global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {
            main_header.setVisibility(View.GONE);
        }
        back_to_profile = (Button) root.findViewById(R.id.back_to_profile);
        back_container_header = (RelativeLayout) root.findViewById(R.id.back_container_header);
        back_to_profile.setTypeface(global_one.getInstance().robotoBold);
        back_to_profile.setVisibility(View.GONE);
        friends_count_header = (TextView) root.findViewById(R.id.friends_count_header);
        friends_count_header.setTypeface(global_one.getInstance().robotoBold);
        friends_header_container = (RelativeLayout) root.findViewById(R.id.friends_header_container);

        upper_black_image_local = (ImageView) root.findViewById(R.id.upper_black_image_local);
        lower_black_image_local = (ImageView) root.findViewById(R.id.lower_black_image_local);
        lower_black_image_local.setVisibility(View.GONE);
        // These three counters are static and outlive any one fragment, so each new view resets
        // them to the -1234 sentinel.
        now = -1234.0f;
        prev = -1234.0f;
        second_prev = -1234.0f;

        ListView friends_wali_list_temp = (ListView) root.findViewById(R.id.list_friends);
        friends_wali_list_temp.setVisibility(View.GONE);

        // The header is inflated with no parent and later attached to the posts list as a header
        // view.
        inflater1 = global_one.getInstance().b.getLayoutInflater();
        listHeaderView = (RelativeLayout) inflater1.inflate(R.layout.profile_header, null);

        profile_friends_container = (RelativeLayout) listHeaderView.findViewById(R.id.profile_friends_container);

        friend_or_not = (Button) listHeaderView.findViewById(R.id.friend_or_not);
        friend_or_not.setTypeface(global_one.getInstance().robotoBold);

        edit_my_profile = (Button) listHeaderView.findViewById(R.id.edit_my_profile);
        edit_my_profile.setTypeface(global_one.getInstance().robotoBold);
        edit_my_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the root level the button calls adapter_func7; on a pushed profile a tap only
                // hides it.
                if (global_one.getInstance().b != null && global_one.getInstance().b.total_back_entries() == 0) {
                    global_one.getInstance().b.adapter_func7();
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        });
        post_photo_text = (TextView) root.findViewById(R.id.post_photo_text);
        post_photo_text.setTypeface(global_one.getInstance().robotoRegular);
        no_post_to_show = (TextView) root.findViewById(R.id.no_post_to_show);
        no_post_to_show.setTypeface(global_one.getInstance().robotoRegular);
        post_photo_icon = (ImageView) root.findViewById(R.id.post_photo_icon);
        no_post_to_show.setVisibility(View.GONE);
        post_photo_icon.setVisibility(View.GONE);
        post_photo_text.setVisibility(View.GONE);
        post_photo_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global_one.getInstance().b.adapter_func10();
            }
        });

        sv = (ScrollView) listHeaderView.findViewById(R.id.profile_info_right_column_scroll);

        follow_button = (Button) root.findViewById(R.id.follow_button);
        pager_followers_count = (TextView) root.findViewById(R.id.pager_followers_count);

        pager_message_new_text = (EditText) root.findViewById(R.id.pager_message_new_text);
        pager_location_new_text = (EditText) root.findViewById(R.id.pager_location_new_text);
        pager_message_new_text.setTypeface(global_one.getInstance().robotoRegular);
        pager_location_new_text.setTypeface(global_one.getInstance().robotoRegular);

        pager_message_like_icon = (ImageView) root.findViewById(R.id.pager_message_like_icon);
        pager_location_like_icon = (ImageView) root.findViewById(R.id.pager_location_like_icon);

        pager_message_like_count_text = (TextView) root.findViewById(R.id.pager_message_like_count_text);
        pager_location_like_count_text = (TextView) root.findViewById(R.id.pager_location_like_count_text);
        pager_message_like_count_text.setTypeface(global_one.getInstance().robotoRegular);
        pager_location_like_count_text.setTypeface(global_one.getInstance().robotoRegular);

        pager_message_new_button = (Button) root.findViewById(R.id.pager_message_new_button);
        pager_location_new_button = (Button) root.findViewById(R.id.pager_location_new_button);
        pager_message_new_button.setTypeface(global_one.getInstance().robotoBold);
        pager_location_new_button.setTypeface(global_one.getInstance().robotoBold);

        pager_png_like_container = (RelativeLayout) root.findViewById(R.id.pager_png_like_container);
        pager_message_new_text_counter = (TextView) root.findViewById(R.id.pager_message_new_text_counter);
        pager_location_new_text_counter = (TextView) root.findViewById(R.id.pager_location_new_text_counter);

        pager_message_text = (TextView) root.findViewById(R.id.pager_message_text);
        pager_message_time = (TextView) root.findViewById(R.id.pager_message_time);
        pager_location_text = (TextView) root.findViewById(R.id.pager_location_text);
        pager_location_time = (TextView) root.findViewById(R.id.pager_location_time);

        pager_message_like_container = (RelativeLayout) root.findViewById(R.id.pager_message_like_container);
        pager_location_like_container = (RelativeLayout) root.findViewById(R.id.pager_location_like_container);
        pager_message_new_text_counter.setTypeface(global_one.getInstance().robotoRegular);
        pager_location_new_text_counter.setTypeface(global_one.getInstance().robotoRegular);
        pager_message_text.setTypeface(global_one.getInstance().robotoRegular);
        pager_message_time.setTypeface(global_one.getInstance().robotoRegular);
        pager_location_text.setTypeface(global_one.getInstance().robotoRegular);
        pager_location_time.setTypeface(global_one.getInstance().robotoRegular);

        png_holder = (ImageView) root.findViewById(R.id.png_holder);
        black_image = (ImageView) root.findViewById(R.id.black_image);
        pager_png_change_text = (TextView) root.findViewById(R.id.pager_png_change_text);
        pager_png_change_text.setTypeface(global_one.getInstance().robotoRegular);
        pager_message_new_container = (RelativeLayout) root.findViewById(R.id.pager_message_new_container);
        pager_message_container = (RelativeLayout) root.findViewById(R.id.pager_message_container);
        // Both pager panels start at height + 10 px, the same point the open animation resets to.
        pager_message_container.setX(global_one.getInstance().height + 10);
        pager_location_new_container = (RelativeLayout) root.findViewById(R.id.pager_location_new_container);
        pager_location_container = (RelativeLayout) root.findViewById(R.id.pager_location_container);
        pager_location_container.setX(global_one.getInstance().height + 10);
        pager_message_icon = (ImageView) root.findViewById(R.id.pager_message_icon);
        pager_location_icon = (ImageView) root.findViewById(R.id.pager_location_icon);
        png_holder_container = (RelativeLayout) root.findViewById(R.id.png_holder_container);
        pager_png_tick_icon = (ImageView) root.findViewById(R.id.pager_png_tick_icon);
        pager_png_cross_icon = (ImageView) root.findViewById(R.id.pager_png_cross_icon);
        pager_png_tick_icon.setVisibility(View.GONE);
        pager_png_cross_icon.setVisibility(View.GONE);

        //START OF PAGE MESSAGE ALL REQUIREMENTS
        View.OnClickListener pager_message_icon_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live width wins. Before the first layout pass it is 0, and 250 px is assumed
                // instead.
                int panelWidth = pager_message_container.getMeasuredWidth();
                panelWidth = pager_message_container.getWidth();
                if (panelWidth == 0) {
                    panelWidth = 250;
                }
                // Opening one pager panel always closes the other, so at most one is open at a
                // time.
                if (pageMessageOpened == false) {
                    png_holder.animate().setDuration(1000).setStartDelay(500).alpha(0.5f);
                    // The panel is reset to height + 10 px before sliding in, so it always enters
                    // from the same place.
                    pager_message_container.setX(global_one.getInstance().height + 10);
                    pager_message_container.animate().setDuration(1500).alpha(1.0f);
                    // The open positions are measured from the global height value. The icon goes
                    // to height - 55 dp - width and the panel to height - 5 dp - width. With
                    // height 1080, density 2 and width 250, the icon lands at 720 px and the panel
                    // at 820 px.
                    pager_message_icon.animate().setDuration(500).x(global_one.getInstance().height - 55 * global_one.getInstance().device_density - panelWidth);
                    pager_message_container.animate().setDuration(500).x(global_one.getInstance().height - 5 * global_one.getInstance().device_density - panelWidth);
                    pageMessageOpened = true;

                    pager_location_container.animate().setDuration(1500).alpha(0.0f);
                    pager_location_icon.animate().setDuration(500).x(global_one.getInstance().height - 40 * global_one.getInstance().device_density);
                    pager_location_container.animate().setDuration(500).x(global_one.getInstance().height + 5 * global_one.getInstance().device_density);
                    pageLocationOpened = false;
                    // A tap sound plays only when a panel opens, at 1.5% volume.
                    MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.image_tap);
                    mp.setVolume(0.015f, 0.015f);
                    mp.start();
                } else {
                    png_holder.animate().setDuration(1000).setStartDelay(500).alpha(1.0f);
                    pager_message_container.animate().setDuration(1500).alpha(0.0f);
                    // The closed positions are height - 40 dp for the icon and height + 5 dp for
                    // the panel. With height 1080 and density 2 these are 1000 px and 1090 px.
                    pager_message_icon.animate().setDuration(500).x(global_one.getInstance().height - 40 * global_one.getInstance().device_density);
                    pager_message_container.animate().setDuration(500).x(global_one.getInstance().height + 5 * global_one.getInstance().device_density);
                    pageMessageOpened = false;
                }
            }
        };
        pager_message_icon.setOnClickListener(pager_message_icon_listener);
        //END OF PAGE MESSAGE ALL REQUIREMENTS

        //START OF PAGE LOCATION ALL REQUIREMENTS
        View.OnClickListener pager_location_icon_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int panelWidth = pager_location_container.getMeasuredWidth();
                panelWidth = pager_location_container.getWidth();
                if (panelWidth == 0) {
                    panelWidth = 250;
                }
                if (pageLocationOpened == false) {
                    // The cover dims to 0.7 for the location panel and to 0.5 for the message
                    // panel; closing either restores 1.0 after a 500 ms delay.
                    png_holder.animate().setDuration(1000).setStartDelay(500).alpha(0.7f);
                    pager_location_container.setX(global_one.getInstance().height + 10);
                    pager_location_container.animate().setDuration(1500).alpha(1.0f);
                    pager_location_icon.animate().setDuration(500).x(global_one.getInstance().height - 55 * global_one.getInstance().device_density - panelWidth);
                    pager_location_container.animate().setDuration(500).x(global_one.getInstance().height - 5 * global_one.getInstance().device_density - panelWidth);
                    pageLocationOpened = true;

                    pager_message_container.animate().setDuration(1500).alpha(0.0f);
                    pager_message_icon.animate().setDuration(500).x(global_one.getInstance().height - 40 * global_one.getInstance().device_density);
                    pager_message_container.animate().setDuration(500).x(global_one.getInstance().height + 5 * global_one.getInstance().device_density);
                    pageMessageOpened = false;
                    MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.image_tap);
                    mp.setVolume(0.015f, 0.015f);
                    mp.start();
                } else {
                    png_holder.animate().setDuration(1000).setStartDelay(500).alpha(1.0f);
                    pager_location_container.animate().setDuration(1500).alpha(0.0f);
                    pager_location_icon.animate().setDuration(500).x(global_one.getInstance().height - 40 * global_one.getInstance().device_density);
                    pager_location_container.animate().setDuration(500).x(global_one.getInstance().height + 5 * global_one.getInstance().device_density);
                    pageLocationOpened = false;
                }
            }
        };
        pager_location_icon.setOnClickListener(pager_location_icon_listener);
        //END OF PAGE LOCATION ALL REQUIREMENTS

        pager_png_like_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        View.OnClickListener pager_png_change_text_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover shown now is saved before selectImage so that the cross icon can put
                // it back.
                which_pic_change = 1;
                if ((BitmapDrawable) png_holder.getDrawable() != null) {
                    previous_image = ((BitmapDrawable) png_holder.getDrawable()).getBitmap();
                }
                selectImage();
            }
        };
        pager_png_change_text.setOnClickListener(pager_png_change_text_listener);

        pager_message_new_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 140: typing 25 characters shows "115".
                String res = String.valueOf(140 - s.length());
                pager_message_new_text_counter.setText(res);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        pager_location_new_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String res = String.valueOf(140 - s.length());
                pager_location_new_text_counter.setText(res);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        View.OnClickListener pager_message_new_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is refused, so an empty or whitespace-only message never reaches the
                // server.
                if (pager_message_new_text.getText().toString().length() != 0 && pager_message_new_text.getText().toString().trim().length() != 0) {
                    // Sharing stays locked until a response arrives: the pager icons and the
                    // message share button stop taking taps, and every outcome below unlocks them.
                    pager_message_new_button.setClickable(false);
                    pager_message_new_button.setClickable(false);
                    pager_message_icon.setClickable(false);
                    pager_message_icon.setEnabled(false);
                    pager_location_icon.setClickable(false);
                    pager_location_icon.setEnabled(false);
                    pager_message_new_button.setBackgroundResource(R.color.fade_red);
                    pager_message_new_button.setText("Sharing...");

                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("success").equals("yes")) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    pager_message_new_button.setClickable(true);
                                    pager_message_new_button.setClickable(true);
                                    pager_message_icon.setClickable(true);
                                    pager_message_icon.setEnabled(true);
                                    pager_location_icon.setClickable(true);
                                    pager_location_icon.setEnabled(true);
                                    pager_message_new_button.setBackgroundResource(R.color.mixRed);
                                    pager_message_new_button.setText("Share");
                                    // The input is cleared only after success, so a failed share
                                    // keeps the typed text.
                                    pager_message_new_text.setText("");
                                    pager_message_text.setText(response.optJSONObject("data").optString("message"));
                                    pager_message_text.setTextColor(Color.parseColor("#fb3434"));
                                    pager_message_like_icon.setBackgroundResource(R.drawable.liked);
                                    pager_message_like_count_text.setText("0");
                                    pager_message_like_container.setVisibility(View.VISIBLE);
                                    // The age label is set locally to "1min" rather than computed
                                    // from the returned server time.
                                    pager_message_time.setText("1min");
                                    // The new message's id replaces the container tag so that
                                    // later likes target it. The like state resets to unliked with
                                    // a count of 0.
                                    pager_message_container.setTag(response.optJSONObject("data").optString("pagerMessageId"));
                                    pager_message_like_icon.setTag(false);
                                    Toast.makeText(global_one.getInstance().b, "Message shared with your fans :)", Toast.LENGTH_SHORT).show();
                                    global_one.getInstance().updatePageMessageInfo(response.optJSONObject("data").optString("pagerMessageId"), response.optJSONObject("data").optString("message"), "0");
                                } else {
                                    pager_message_new_button.setClickable(true);
                                    pager_message_new_button.setClickable(true);
                                    pager_message_icon.setClickable(true);
                                    pager_message_icon.setEnabled(true);
                                    pager_location_icon.setClickable(true);
                                    pager_location_icon.setEnabled(true);
                                    pager_message_new_button.setBackgroundResource(R.color.mixRed);
                                    pager_message_new_button.setText("Share");
                                    Toast.makeText(global_one.getInstance().b, "Oops!Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pager_message_new_button.setClickable(true);
                                pager_message_new_button.setClickable(true);
                                pager_message_icon.setClickable(true);
                                pager_message_icon.setEnabled(true);
                                pager_location_icon.setClickable(true);
                                pager_location_icon.setEnabled(true);
                                pager_message_new_button.setBackgroundResource(R.color.mixRed);
                                pager_message_new_button.setText("Share");
                                Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pager_message_new_button.setClickable(true);
                            pager_message_new_button.setClickable(true);
                            pager_message_icon.setClickable(true);
                            pager_message_icon.setEnabled(true);
                            pager_location_icon.setClickable(true);
                            pager_location_icon.setEnabled(true);
                            pager_message_new_button.setBackgroundResource(R.color.mixRed);
                            pager_message_new_button.setText("Share");
                            Toast.makeText(global_one.getInstance().b, "Oops! Internet issue...", Toast.LENGTH_SHORT).show();
                        }
                    };

                    JSONObject requestParams = new JSONObject();
                    try {
                        String session_id1 = global_one.getInstance().session_id;
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "addPagerMessage");
                        // The message is sent exactly as typed, untrimmed; the location below is
                        // trimmed.
                        requestParams.put("message", pager_message_new_text.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                } else {
                    Toast.makeText(global_one.getInstance().bForAll, "Add some message to share please :)", Toast.LENGTH_SHORT).show();
                }
            }
        };
        pager_message_new_button.setOnClickListener(pager_message_new_button_listener);

        View.OnClickListener pager_location_new_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager_location_new_text.getText().toString().length() != 0 && pager_location_new_text.getText().toString().trim().length() != 0) {
                    pager_message_new_button.setClickable(false);
                    pager_message_new_button.setClickable(false);
                    pager_message_icon.setClickable(false);
                    pager_message_icon.setEnabled(false);
                    pager_location_icon.setClickable(false);
                    pager_location_icon.setEnabled(false);
                    pager_location_new_button.setBackgroundResource(R.color.fade_red);
                    pager_location_new_button.setText("Sharing...");
                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("success").equals("yes")) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    pager_message_new_button.setClickable(true);
                                    pager_message_new_button.setClickable(true);
                                    pager_message_icon.setClickable(true);
                                    pager_message_icon.setEnabled(true);
                                    pager_location_icon.setClickable(true);
                                    pager_location_icon.setEnabled(true);
                                    pager_location_new_button.setBackgroundResource(R.color.mixRed);
                                    pager_location_new_button.setText("Share");
                                    pager_location_new_text.setText("");
                                    pager_location_text.setText(response.optJSONObject("data").optString("location"));
                                    pager_location_text.setTextColor(Color.parseColor("#fb3434"));
                                    pager_location_like_icon.setBackgroundResource(R.drawable.liked);
                                    pager_location_like_count_text.setText("0");
                                    pager_location_like_container.setVisibility(View.VISIBLE);
                                    pager_location_container.setTag(response.optJSONObject("data").optString("pagerLocationId"));
                                    pager_location_like_icon.setTag(false);
                                    pager_location_time.setText("1min");
                                    Toast.makeText(global_one.getInstance().b, "Location shared with your fans :)", Toast.LENGTH_SHORT).show();
                                    global_one.getInstance().updatePageLocationInfo(response.optJSONObject("data").optString("pagerLocationId"), response.optJSONObject("data").optString("location"), "0");
                                } else {
                                    pager_message_new_button.setClickable(true);
                                    pager_message_new_button.setClickable(true);
                                    pager_message_icon.setClickable(true);
                                    pager_message_icon.setEnabled(true);
                                    pager_location_icon.setClickable(true);
                                    pager_location_icon.setEnabled(true);
                                    pager_location_new_button.setBackgroundResource(R.color.mixRed);
                                    pager_location_new_button.setText("Share");
                                    Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pager_message_new_button.setClickable(true);
                                pager_message_new_button.setClickable(true);
                                pager_message_icon.setClickable(true);
                                pager_message_icon.setEnabled(true);
                                pager_location_icon.setClickable(true);
                                pager_location_icon.setEnabled(true);
                                pager_location_new_button.setBackgroundResource(R.color.mixRed);
                                pager_location_new_button.setText("Share");
                                Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pager_message_new_button.setClickable(true);
                            pager_message_new_button.setClickable(true);
                            pager_message_icon.setClickable(true);
                            pager_message_icon.setEnabled(true);
                            pager_location_icon.setClickable(true);
                            pager_location_icon.setEnabled(true);
                            pager_location_new_button.setBackgroundResource(R.color.mixRed);
                            pager_location_new_button.setText("Share");
                        }
                    };

                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "addPagerLocation");
                        // The location is trimmed before it is sent.
                        requestParams.put("location", pager_location_new_text.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                } else {
                    Toast.makeText(global_one.getInstance().b, "Add some location to share please :)", Toast.LENGTH_SHORT).show();
                }
            }
        };
        pager_location_new_button.setOnClickListener(pager_location_new_button_listener);

        View.OnClickListener pager_png_tick_icon_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All cover controls are dimmed and locked while the upload runs. A success or a
                // failure unlocks them; a success also hides the tick and cross.
                pager_png_change_text.setText("Updating your cover");
                pager_png_tick_icon.setClickable(false);
                pager_png_tick_icon.setEnabled(false);
                pager_png_cross_icon.setClickable(false);
                pager_png_cross_icon.setEnabled(false);
                pager_png_tick_icon.setAlpha(0.5f);
                pager_png_cross_icon.setAlpha(0.5f);
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("success").equals("yes")) {
                                Toast.makeText(global_one.getInstance().b, "Page cover updated :)", Toast.LENGTH_SHORT).show();
                                pager_png_tick_icon.setAlpha(1.0f);
                                pager_png_cross_icon.setAlpha(1.0f);
                                pager_png_tick_icon.setVisibility(View.GONE);
                                pager_png_cross_icon.setVisibility(View.GONE);
                                pager_png_change_text.setEnabled(true);
                                pager_png_change_text.setClickable(true);
                                pager_png_tick_icon.setClickable(true);
                                pager_png_tick_icon.setEnabled(true);
                                pager_png_cross_icon.setClickable(true);
                                pager_png_cross_icon.setEnabled(true);
                                pager_png_change_text.animate().setDuration(1000).alpha(1.0f);
                                pager_png_change_text.setText("Change Cover");
                                global_one.getInstance().updateCelebHeaderCover(response.getJSONObject("data").optString("cover"), "0");
                                MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                mp.setVolume(0.3f, 0.3f);
                                mp.start();
                            } else {
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                pager_png_change_text.animate().setDuration(1000).alpha(1.0f);
                                pager_png_change_text.setText("Change Cover");
                                pager_png_tick_icon.setAlpha(1.0f);
                                pager_png_cross_icon.setAlpha(1.0f);
                                pager_png_tick_icon.setClickable(true);
                                pager_png_tick_icon.setEnabled(true);
                                pager_png_cross_icon.setClickable(true);
                                pager_png_cross_icon.setEnabled(true);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                        pager_png_change_text.animate().setDuration(1000).alpha(1.0f);
                        pager_png_change_text.setText("Change Cover");
                        pager_png_tick_icon.setAlpha(1.0f);
                        pager_png_cross_icon.setAlpha(1.0f);
                        pager_png_tick_icon.setClickable(true);
                        pager_png_tick_icon.setEnabled(true);
                        pager_png_cross_icon.setClickable(true);
                        pager_png_cross_icon.setEnabled(true);
                    }
                };

                JSONObject requestParams = new JSONObject();
                try {
                    // Nothing is sent while bm1 is null; the dimmed icons get their full alpha
                    // back and a prompt is shown.
                    Bitmap immagex = bm1;
                    if (immagex == null) {
                        pager_png_change_text.animate().setDuration(1000).alpha(1.0f);
                        pager_png_change_text.setText("Change Cover");
                        pager_png_tick_icon.setAlpha(1.0f);
                        pager_png_cross_icon.setAlpha(1.0f);
                        Toast.makeText(global_one.getInstance().b, "Please select new cover first...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The cover is recompressed as JPEG at quality 60 before being embedded in the
                    // JSON body.
                    immagex.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] b = baos.toByteArray();
                    // Base64.DEFAULT pads with '=' and inserts a line break every 76 characters.
                    String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
                    // Each '+' becomes "%2B", so the receiver must turn it back into '+' before
                    // Base64 decoding. '/' and '=' are sent unchanged.
                    imageEncoded = imageEncoded.replace("+", "%2B");
                    requestParams.put("coverPicture", imageEncoded);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    requestParams.put("sessionId", global_one.getInstance().session_id);
                    requestParams.put("targetAction", "updatePageCoverPic");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                // The upload gets a 60 s timeout with one retry and a backoff multiplier of 1.0,
                // so the retry also waits 60 s: about 120 s before the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(60),
                        1,
                        1.0f));
                AppController.getInstance().addToRequestQueue(request, "json_obj_req");
            }
        };
        pager_png_tick_icon.setOnClickListener(pager_png_tick_icon_listener);

        View.OnClickListener pager_png_cross_icon_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling restores the cover saved when the change started; if none was saved,
                // png_holder is left as it is.
                if (previous_image != null) {
                    png_holder.setImageBitmap(previous_image);
                }
                pager_png_change_text.setEnabled(true);
                pager_png_change_text.setClickable(true);
                pager_png_tick_icon.setVisibility(View.GONE);
                pager_png_cross_icon.setVisibility(View.GONE);
                pager_png_change_text.animate().setDuration(1000).alpha(1.0f);
            }
        };
        pager_png_cross_icon.setOnClickListener(pager_png_cross_icon_listener);

        follow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Button iv = ((Button) v);
                // The button text is its state. "Processing" ignores taps, "Follow" sends
                // followPage, and any other label, normally "Following", sends unFollowPage.
                if (!iv.getText().equals("Processing")) {
                    if (iv.getText().equals("Follow")) {
                        iv.setAlpha(0.75f);
                        iv.setClickable(false);
                        iv.setEnabled(false);
                        // The button is disabled and relabelled before queuing so a second tap
                        // cannot send a duplicate; every response path restores it.
                        iv.setText("Processing");
                        iv.setBackgroundColor(Color.parseColor("#444444"));
                        iv.setClickable(false);
                        iv.setEnabled(false);

                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        iv.animate().setDuration(100).alpha(1.0f);
                                        iv.setBackgroundColor(Color.parseColor("#fb3434"));
                                        iv.setText("Following");
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        // The count text must be a bare integer. It only carries
                                        // the " Followers" suffix on the user's own profile, where
                                        // this button is hidden.
                                        int counti = Integer.parseInt(pager_followers_count.getText().toString()) + 1;
                                        pager_followers_count.setText(String.valueOf(counti));
                                        global_one.getInstance().updateCelebHeaderForMyFollow(global_one.getInstance().user_id_for_profile, String.valueOf(counti), true);
                                        MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                        mp.setVolume(0.3f, 0.3f);
                                        mp.start();
                                    } else {
                                        iv.setAlpha(1.0f);
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        iv.setBackgroundColor(Color.parseColor("#666666"));
                                        iv.setText("Follow");
                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    iv.setAlpha(1.0f);
                                    iv.setClickable(true);
                                    iv.setEnabled(true);
                                    iv.setBackgroundColor(Color.parseColor("#666666"));
                                    iv.setText("Follow");
                                    Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                iv.setAlpha(1.0f);
                                iv.setClickable(true);
                                iv.setEnabled(true);
                                iv.setBackgroundColor(Color.parseColor("#666666"));
                                iv.setText("Follow");
                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        };
                        JSONObject requestParams = new JSONObject();
                        try {
                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetAction", "followPage");
                            requestParams.put("targetPageId", global_one.getInstance().user_id_for_profile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                        AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                    } else {
                        iv.setAlpha(0.75f);
                        iv.setClickable(false);
                        iv.setEnabled(false);
                        iv.setText("Processing");
                        iv.setBackgroundColor(Color.parseColor("#444444"));
                        iv.setClickable(false);
                        iv.setEnabled(false);

                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        iv.animate().setDuration(100).alpha(1.0f);
                                        iv.setBackgroundColor(Color.parseColor("#666666"));
                                        iv.setText("Follow");
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        // The lowered count is shown and passed on only when it is
                                        // 0 or more; from 0 the label stays at 0.
                                        int counti = Integer.parseInt(pager_followers_count.getText().toString()) - 1;
                                        if (counti >= 0) {
                                            pager_followers_count.setText(String.valueOf(counti));
                                            global_one.getInstance().updateCelebHeaderForMyFollow(global_one.getInstance().user_id_for_profile, String.valueOf(counti), false);
                                        }
                                    } else {
                                        iv.setAlpha(1.0f);
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        iv.setBackgroundColor(Color.parseColor("#fb3434"));
                                        iv.setText("Following");
                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    iv.setAlpha(1.0f);
                                    iv.setClickable(true);
                                    iv.setEnabled(true);
                                    iv.setBackgroundColor(Color.parseColor("#fb3434"));
                                    iv.setText("Following");
                                    Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                iv.setAlpha(1.0f);
                                iv.setClickable(true);
                                iv.setEnabled(true);
                                iv.setBackgroundColor(Color.parseColor("#fb3434"));
                                iv.setText("Following");
                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                            }
                        };
                        JSONObject requestParams = new JSONObject();
                        try {
                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetAction", "unFollowPage");
                            requestParams.put("targetPageId", global_one.getInstance().user_id_for_profile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                        AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                    }
                }
            }
        });

        String user_id_for_profile1 = global_one.getInstance().user_id_for_profile;
        index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
        index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);

        // index -1 means no cached entry for this user, so the profile is fetched and the lists
        // are built from the response. Otherwise the cached header and posts at index are reused.
        if (index == -1) {
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String success = response.getString("success");
                        if (success.equals("yes")) {
                            loading.setVisibility(View.GONE);
                            loading.clearAnimation();
                            // Every successful response stores its server time, which the
                            // relative-time labels use.
                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                            profileHeader ph = null;
                            String country = "";
                            String city = "";
                            String aboutMe = "";
                            String work = "";
                            String education = "";
                            // Gender defaults to "Male"; only the exact lowercase value "female"
                            // switches it.
                            String gender = "Male";
                            String profileUserCover = "";
                            String profileUserCoverLikesCount = "0";
                            String profileUserPagerMessage = "";
                            String profileUserMessageLikesCount = "0";
                            String profileUserLocation = "";
                            String profileUserLocationLikesCount = "0";
                            String profileUserPagerMessageId = "";
                            String profileUserPagerLocationId = "";
                            String profileUserLocationDateTime = "";
                            String profileUserMessageDateTime = "";
                            String followersCount = "0";
                            boolean profileUserMsgIsLiked = false;
                            boolean profileUserLocIsLiked = false;
                            boolean isFollowingThem = false;
                            // For a key missing from userInfo, optString returns an empty string,
                            // which replaces the default above, and optBoolean returns false.
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("isFollowing") != null) {
                                isFollowingThem = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFollowing");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("followersCount") != null) {
                                followersCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("followersCount");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMsgIsLiked") != null) {
                                profileUserMsgIsLiked = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("pagerMsgIsLiked");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocIsLiked") != null) {
                                profileUserLocIsLiked = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("pagerLocIsLiked");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageDateTime") != null) {
                                profileUserMessageDateTime = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageDateTime");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationDateTime") != null) {
                                profileUserLocationDateTime = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationDateTime");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("cover") != null) {
                                profileUserCover = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("cover");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("coverLikes") != null) {
                                profileUserCoverLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("coverLikes");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessage") != null) {
                                profileUserPagerMessage = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessage");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageId") != null) {
                                profileUserPagerMessageId = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageId");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageLikeCount") != null) {
                                profileUserMessageLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageLikeCount");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocation") != null) {
                                profileUserLocation = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocation");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationId") != null) {
                                profileUserPagerLocationId = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationId");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationLikeCount") != null) {
                                profileUserLocationLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationLikeCount");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("country") != null) {
                                country = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("country");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("city") != null) {
                                city = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("city");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("aboutMe") != null) {
                                aboutMe = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("aboutMe");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("work") != null) {
                                work = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("work");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("education") != null) {
                                education = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("education");
                            }
                            if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("gender") != null) {
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("gender").equals("female")) {
                                    gender = "Female";
                                }
                            }
                            String userDp;
                            // An empty userInfo already throws at the first getJSONObject(0) above
                            // and lands in the JSONException handler, so ph is always built once
                            // this point is passed.
                            if (response.getJSONObject("data").getJSONArray("userInfo") != null && response.getJSONObject("data").getJSONArray("userInfo").length() > 0) {
                                userDp = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("displayPicture");
                                if (userDp.contains("graph.facebook.com")) {
                                    // Skips the 18 characters of "graph.facebook.com" plus the
                                    // slash after them, then copies the next path segment as the
                                    // id. A picture path of graph.facebook.com/12345/picture gives
                                    // 12345, which is rebuilt as the large-picture URL for that
                                    // id.
                                    int indexx = userDp.indexOf("graph.facebook.com");
                                    int i = indexx + 19;
                                    String fbId = "";
                                    // If nothing follows the host and its slash, or the copied
                                    // segment is empty, the URL is kept as it was.
                                    if (indexx + 19 < userDp.length()) {
                                        while (i < userDp.length()) {
                                            if (userDp.charAt(i) != '/') {
                                                fbId = fbId + userDp.charAt(i);
                                            } else {
                                                break;
                                            }
                                            i++;
                                        }
                                        if (fbId.length() > 0) {
                                            userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                        }
                                    }
                                } else {
                                    // Other pictures switch to the _250 variant by cutting at the
                                    // first ".jpg": ".../photo.jpg?v=2" becomes
                                    // ".../photo_250.jpg". URLs without ".jpg", or already
                                    // containing "_250.jpg", are left alone.
                                    int indexx = userDp.indexOf(".jpg");
                                    if (indexx >= 0) {
                                        if (userDp.indexOf("_250.jpg") < 0) {
                                            userDp = userDp.substring(0, indexx);
                                            userDp = userDp + "_250.jpg";
                                        }
                                    }
                                }

                                ph = new profileHeader(false, followersCount, isFollowingThem, response.optJSONObject("data").optJSONArray("userInfo").optJSONObject(0).optString("friendsCount")
                                        , response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("userId"),
                                        response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("firstName") + " " +
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("lastName")
                                        , gender
                                        , userDp
                                        , country
                                        , city
                                        , aboutMe
                                        , work
                                        , education
                                        , response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFriend")
                                        , response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFriendPending")
                                        , response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("requestStatus")
                                        , profileUserCover
                                        , profileUserCoverLikesCount
                                        , profileUserPagerMessage
                                        , profileUserMessageLikesCount
                                        , profileUserLocation
                                        , profileUserLocationLikesCount
                                        , profileUserPagerMessageId
                                        , profileUserPagerLocationId
                                        , profileUserMessageDateTime
                                        , profileUserLocationDateTime
                                        , profileUserMsgIsLiked
                                        , profileUserLocIsLiked);
                            }
                            // The cover area becomes visible only once its position has been set
                            // below.
                            png_holder_container.setVisibility(View.VISIBLE);
                            // At the root level the cover sits 136 dp down; on a pushed profile it
                            // sits 180 dp down. With density 3 these are 408 px and 540 px.
                            if (global_one.getInstance().b.total_back_entries() == 0) {
                                png_holder_container.setY(136 * global_one.getInstance().device_density);
                                // In both branches the cover height is the screen height less 180
                                // dp and the status bar: for 1920 px, density 3 and a 72 px bar,
                                // 1920 - 540 - 72 = 1308 px. Only black_image at the root level
                                // uses 136 dp, giving 1920 - 408 - 72 = 1440 px.
                                png_holder_container.getLayoutParams().height = (int) (global_one.getInstance().device_height - 180 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;
                                black_image.setY(136 * global_one.getInstance().device_density);
                                black_image.getLayoutParams().height = (int) (global_one.getInstance().device_height - 136 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;

                                pager_message_icon.setY(146 * global_one.getInstance().device_density);
                                pager_message_container.setY(146 * global_one.getInstance().device_density);
                            } else {
                                pager_message_icon.setY(190 * global_one.getInstance().device_density);
                                pager_message_container.setY(190 * global_one.getInstance().device_density);
                                png_holder_container.setY(180 * global_one.getInstance().device_density);
                                png_holder_container.getLayoutParams().height = (int) (global_one.getInstance().device_height - 180 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;
                                black_image.setY(180 * global_one.getInstance().device_density);
                                black_image.getLayoutParams().height = (int) (global_one.getInstance().device_height - 180 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;
                            }
                            black_image.setVisibility(View.VISIBLE);
                            pager_message_icon.setVisibility(View.VISIBLE);
                            pager_location_icon.setVisibility(View.VISIBLE);
                            pager_followers_count.setText(ph.getfollowersCount());
                            if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                pager_png_change_text.setVisibility(View.VISIBLE);
                                follow_button.setVisibility(View.GONE);
                                pager_followers_count.setVisibility(View.VISIBLE);
                                // The server value is set first and the suffix appended only on
                                // the user's own profile. Elsewhere the label stays a bare number
                                // because the follow handlers parse it.
                                pager_followers_count.setText(pager_followers_count.getText().toString() + " Followers");
                            } else {
                                pager_png_change_text.setVisibility(View.GONE);
                                follow_button.setVisibility(View.VISIBLE);
                                pager_followers_count.setVisibility(View.VISIBLE);
                            }
                            // userFeeds must be present; getJSONArray throws if it is missing,
                            // which sends control to the handler that makes the spinner tappable
                            // again.
                            my_profile = response.getJSONObject("data").getJSONArray("userFeeds");

                            // Lock the drawer on a visible profile without posts, unlock it otherwise
                            if (isVisible || global_one.getInstance().b.total_back_entries() > 0) {
                                if (my_profile.length() == 0) {
                                    if (global_one.getInstance().drawer_layout != null) {
                                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                    }
                                } else {
                                    if (global_one.getInstance().drawer_layout != null) {
                                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                    }
                                }
                            }

                            final TextView tvc = (TextView) listHeaderView.findViewById(R.id.profile_name);
                            TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
                            TextView pro_about_me = (TextView) listHeaderView.findViewById(R.id.profile_about_me);
                            TextView pro_work = (TextView) listHeaderView.findViewById(R.id.profile_work);
                            TextView pro_education = (TextView) listHeaderView.findViewById(R.id.profile_education);
                            RoundedImageViewProfile rimv = (RoundedImageViewProfile) listHeaderView.findViewById(R.id.profile_picture);
                            tvc.setTypeface(global_one.getInstance().robotoBold);
                            pro_shughal.setTypeface(global_one.getInstance().robotoBold);
                            pro_about_me.setTypeface(global_one.getInstance().robotoRegular);
                            pro_work.setTypeface(global_one.getInstance().robotoRegular);
                            pro_education.setTypeface(global_one.getInstance().robotoRegular);
                            // ph is always non-null on this path (see above), so this block always
                            // runs after a successful fetch.
                            if (ph != null) {
                                if (ph.getisFollowing() == true) {
                                    follow_button.setText("Following");
                                    follow_button.setBackgroundColor(Color.parseColor("#fb3434"));
                                } else if (ph.getisFollowing() == false && ph.getprocessingIsFollowing() == true) {
                                    follow_button.setText("Processing");
                                    follow_button.setBackgroundColor(Color.parseColor("#444444"));
                                } else {
                                    follow_button.setText("Follow");
                                    follow_button.setBackgroundColor(Color.parseColor("#666666"));
                                }
                                // These tags carry the pager ids that the like handlers send; the
                                // second pair of calls sets the same values again.
                                pager_message_container.setTag(ph.getprofileUserPagerMessageId());
                                pager_location_container.setTag(ph.getprofileUserLocationId());
                                pager_message_container.setTag(ph.getprofileUserPagerMessageId());
                                pager_location_container.setTag(ph.getprofileUserLocationId());
                                // liked_blue marks a liked item and liked an unliked one. The tags
                                // set below mirror the same flag for the click handlers.
                                if (ph.getprofileUserMsgIsLiked() == false) {
                                    pager_message_like_icon.setBackgroundResource(R.drawable.liked);
                                } else {
                                    pager_message_like_icon.setBackgroundResource(R.drawable.liked_blue);
                                }
                                if (ph.getprofileUserLocIsLiked() == false) {
                                    pager_location_like_icon.setBackgroundResource(R.drawable.liked);
                                } else {
                                    pager_location_like_icon.setBackgroundResource(R.drawable.liked_blue);
                                }
                                pager_message_like_icon.setTag(ph.getprofileUserMsgIsLiked());
                                pager_location_like_icon.setTag(ph.getprofileUserLocIsLiked());
                                View.OnClickListener pager_message_like_icon_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final ImageView iv = ((ImageView) v);
                                        // The tag holds a Boolean liked flag; equals(false)
                                        // matches only Boolean.FALSE, so any other tag value takes
                                        // the unlike branch.
                                        if (iv.getTag().equals(false)) {
                                            iv.setAlpha(0.75f);
                                            iv.setClickable(false);
                                            iv.setEnabled(false);
                                            // The new-message field is locked while a like request
                                            // runs and unlocked on every outcome.
                                            pager_message_new_text.setClickable(false);
                                            pager_message_new_text.setEnabled(false);

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try {
                                                        if (response.getString("success").equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            iv.animate().setDuration(100).alpha(1.0f);
                                                            iv.setBackgroundResource(R.drawable.liked_blue);
                                                            iv.setTag(true);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            // Like counts are adjusted locally from the label
                                                            // rather than refetched, so the label must hold a
                                                            // bare integer.
                                                            int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) + 1;
                                                            pager_message_like_count_text.setText(String.valueOf(counti));
                                                            global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), true);
                                                            MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                                            mp.setVolume(0.3f, 0.3f);
                                                            mp.start();
                                                        } else {
                                                            iv.setAlpha(1.0f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        iv.setAlpha(1.0f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    iv.setAlpha(1.0f);
                                                    iv.setClickable(true);
                                                    iv.setEnabled(true);
                                                    pager_message_new_text.setClickable(true);
                                                    pager_message_new_text.setEnabled(true);
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                }
                                            };
                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "addLikePagerMessage");
                                                // The message id comes from the container tag, which
                                                // is set from the profile data and replaced when a
                                                // new message is shared.
                                                requestParams.put("pagerMessageId", pager_message_container.getTag().toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                        } else {
                                            iv.setAlpha(0.75f);
                                            iv.setClickable(false);
                                            iv.setEnabled(false);
                                            pager_message_new_text.setClickable(false);
                                            pager_message_new_text.setEnabled(false);
                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try {
                                                        if (response.getString("success").equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            iv.animate().setDuration(100).alpha(1.0f);
                                                            iv.setBackgroundResource(R.drawable.liked);
                                                            iv.setTag(false);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) - 1;
                                                            if (counti >= 0) {
                                                                pager_message_like_count_text.setText(String.valueOf(counti));
                                                                global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), false);
                                                            }
                                                        } else {
                                                            iv.setAlpha(1.0f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        iv.setAlpha(1.0f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    iv.setAlpha(1.0f);
                                                    iv.setClickable(true);
                                                    iv.setEnabled(true);
                                                    pager_message_new_text.setClickable(true);
                                                    pager_message_new_text.setEnabled(true);
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                }
                                            };
                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "deleteLikePagerMessage");
                                                requestParams.put("pagerMessageId", pager_message_container.getTag().toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                        }
                                    }
                                };
                                pager_message_like_icon.setOnClickListener(pager_message_like_icon_listener);

                                View.OnClickListener pager_location_like_icon_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final ImageView iv = ((ImageView) v);
                                        if (iv.getTag().equals(false)) {
                                            iv.setAlpha(0.75f);
                                            iv.setClickable(false);
                                            iv.setEnabled(false);
                                            pager_location_new_text.setClickable(false);
                                            pager_location_new_text.setEnabled(false);

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try {
                                                        if (response.getString("success").equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            iv.animate().setDuration(100).alpha(1.0f);
                                                            iv.setBackgroundResource(R.drawable.liked_blue);
                                                            iv.setTag(true);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) + 1;
                                                            pager_location_like_count_text.setText(String.valueOf(counti));
                                                            global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), true);
                                                            MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                                            mp.setVolume(0.3f, 0.3f);
                                                            mp.start();
                                                        } else {
                                                            iv.setAlpha(1.0f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        iv.setAlpha(1.0f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    iv.setAlpha(1.0f);
                                                    iv.setClickable(true);
                                                    iv.setEnabled(true);
                                                    pager_location_new_text.setClickable(true);
                                                    pager_location_new_text.setEnabled(true);
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                }
                                            };
                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "addLikePagerLocation");
                                                requestParams.put("pagerLocationId", pager_location_container.getTag().toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                        } else {
                                            iv.setAlpha(0.75f);
                                            iv.setClickable(false);
                                            iv.setEnabled(false);
                                            pager_location_new_text.setClickable(false);
                                            pager_location_new_text.setEnabled(false);
                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try {
                                                        if (response.getString("success").equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            iv.animate().setDuration(100).alpha(1.0f);
                                                            iv.setBackgroundResource(R.drawable.liked);
                                                            iv.setTag(false);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) - 1;
                                                            if (counti >= 0) {
                                                                pager_location_like_count_text.setText(String.valueOf(counti));
                                                                global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), false);
                                                            }
                                                        } else {
                                                            iv.setAlpha(1.0f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        iv.setAlpha(1.0f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    iv.setAlpha(1.0f);
                                                    iv.setClickable(true);
                                                    iv.setEnabled(true);
                                                    pager_location_new_text.setClickable(true);
                                                    pager_location_new_text.setEnabled(true);
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                }
                                            };
                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "deleteLikePagerLocation");
                                                requestParams.put("pagerLocationId", pager_location_container.getTag().toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                        }
                                    }
                                };
                                pager_location_like_icon.setOnClickListener(pager_location_like_icon_listener);

                                if (ph.getprofileUserCover().length() > 0) {
                                    // The new Target is stored in the field before loading so it
                                    // stays strongly reachable until Picasso delivers the bitmap.
                                    loadtarget = null;
                                    if (loadtarget == null) {
                                        loadtarget = new Target() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
                                                Bitmap b = bmp;
                                                // The fetched cover starts invisible at 10% scale,
                                                // then grows and fades in over 500 ms.
                                                png_holder.setAlpha(0.0f);
                                                png_holder.setScaleX(0.1f);
                                                png_holder.setScaleY(0.1f);
                                                png_holder.setImageBitmap(b);
                                                png_holder.animate().setDuration(500).scaleX(1.0f);
                                                png_holder.animate().setDuration(500).scaleY(1.0f);
                                                png_holder.animate().setDuration(500).alpha(1.0f);
                                                png_holder_container.animate().setDuration(200).alpha(1.0f);
                                            }

                                            @Override
                                            public void onBitmapFailed(Drawable errorDrawable) {
                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            }
                                        };
                                    }
                                    // With a Target, Picasso hands the placeholder to
                                    // onPrepareLoad, which does nothing here, and a failed load
                                    // leaves png_holder unchanged.
                                    Picasso.with(global_one.getInstance().b).load(ph.getprofileUserCover()).placeholder(R.drawable.placeholder).into(loadtarget);
                                } else {
                                    // An empty cover URL falls back to a fixed default image
                                    // loaded directly into png_holder.
                                    Picasso.with(global_one.getInstance().b).load("http://www.cover-host.example/core/images/default/cover.png").placeholder(R.drawable.placeholder).into(png_holder);
                                }
                                tvc.setTag(ph.getProfileUserId());

                                // A pager message shows only when its text is not blank and its id
                                // is not "0". Otherwise a grey placeholder appears and the like
                                // row is hidden.
                                if (profileUserPagerMessage.trim().length() != 0 && profileUserPagerMessageId.equals("0") == false) {
                                    pager_message_text.setText(profileUserPagerMessage);
                                    pager_message_text.setTextColor(Color.parseColor("#fb3434"));
                                    pager_message_like_container.setVisibility(View.VISIBLE);
                                    pager_message_like_count_text.setText(profileUserMessageLikesCount);
                                    // The age is computed from this response's server time and the
                                    // message's stored time.
                                    pager_message_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserMessageDateTime()));
                                } else {
                                    pager_message_text.setText("Nothing to show!");
                                    pager_message_text.setTextColor(Color.parseColor("#999999"));
                                    pager_message_like_container.setVisibility(View.GONE);
                                }

                                if (profileUserLocation.trim().length() != 0 && profileUserPagerLocationId.equals("0") == false) {
                                    pager_location_text.setText(profileUserLocation);
                                    pager_location_text.setTextColor(Color.parseColor("#fb3434"));
                                    pager_location_like_container.setVisibility(View.VISIBLE);
                                    pager_location_like_count_text.setText(profileUserLocationLikesCount);
                                    pager_location_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserLocationDateTime()));
                                } else {
                                    pager_location_text.setText("Nothing to show!");
                                    pager_location_text.setTextColor(Color.parseColor("#999999"));
                                    pager_location_like_container.setVisibility(View.GONE);
                                }

                                friend_or_not.setTag(ph.getProfileUserId());
                                String data_img_profile_url = ph.getProfileUserDisplayPicture();
                                // Adds "?type=large" to a Graph URL with no type parameter; the
                                // rewrite above already adds one whenever it could take an id from
                                // the URL.
                                if (data_img_profile_url.contains("graph.facebook")) {
                                    if (!data_img_profile_url.contains("type=")) {
                                        data_img_profile_url = data_img_profile_url + "?type=large";
                                    }
                                }
                                tvc.setText(ph.getProfileUserName());
                                pro_shughal.setText(ph.getFriendsCount());
                                friends_count_header.setText(ph.getFriendsCount());
                                // The friend count cannot be tapped for someone who is neither a
                                // friend nor the signed-in user.
                                if (!ph.getIsFriend() && !ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                    profile_friends_container.setClickable(false);
                                }

                                // On the user's own profile the friend button row is hidden, the
                                // picture is 115 dp, and the edit and share controls show. Other
                                // profiles get a 100 dp picture and a friend button labelled from
                                // the friendship state.
                                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                    ((LinearLayout) friend_or_not.getParent()).setVisibility(View.GONE);
                                    rimv.getLayoutParams().width = (int) (115 * global_one.getInstance().device_density);
                                    rimv.getLayoutParams().height = (int) (115 * global_one.getInstance().device_density);
                                    edit_my_profile.setVisibility(View.VISIBLE);
                                    pager_message_new_container.setVisibility(View.VISIBLE);
                                    pager_location_new_container.setVisibility(View.VISIBLE);
                                } else {
                                    ((LinearLayout) friend_or_not.getParent()).setVisibility(View.VISIBLE);
                                    rimv.getLayoutParams().width = (int) (100 * global_one.getInstance().device_density);
                                    rimv.getLayoutParams().height = (int) (100 * global_one.getInstance().device_density);
                                    edit_my_profile.setVisibility(View.GONE);
                                    pager_message_new_container.setVisibility(View.GONE);
                                    pager_location_new_container.setVisibility(View.GONE);
                                    // A pending request whose status is neither "sent" nor
                                    // "received" keeps the label from the layout.
                                    if (ph.getIsFriend() == true) {
                                        friend_or_not.setText("Friend");
                                        friend_or_not.setBackgroundResource(R.color.mixRed);
                                    } else if (ph.getIsFriend() == false
                                            && ph.getIsFriendPending() == false) {
                                        friend_or_not.setText("Add");
                                        friend_or_not.setBackgroundResource(R.color.grey);
                                    } else if (ph.getIsFriend() == false && ph.getIsFriendPending() == true && ph.getrequestStatus().equals("sent")) {
                                        friend_or_not.setText("Request Sent");
                                        friend_or_not.setBackgroundResource(R.color.fade_red);
                                    } else if (ph.getIsFriend() == false && ph.getIsFriendPending() == true && ph.getrequestStatus().equals("received")) {
                                        friend_or_not.setText("Accept Request");
                                        friend_or_not.setBackgroundResource(R.color.fade_red);
                                    }
                                }

                                if (ph.getAboutMe().length() == 0) {
                                    ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.GONE);
                                } else {
                                    pro_about_me.setText(ph.getAboutMe());
                                    ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.VISIBLE);
                                }
                                if (ph.getWork().length() == 0) {
                                    ((RelativeLayout) pro_work.getParent()).setVisibility(View.GONE);
                                } else {
                                    pro_work.setText(ph.getWork());
                                    ((RelativeLayout) pro_work.getParent()).setVisibility(View.VISIBLE);
                                }
                                if (ph.getEducation().length() == 0) {
                                    ((RelativeLayout) pro_education.getParent()).setVisibility(View.GONE);
                                } else {
                                    pro_education.setText(ph.getEducation());
                                    ((RelativeLayout) pro_education.getParent()).setVisibility(View.VISIBLE);
                                }

                                Picasso.with(global_one.getInstance().b).load(data_img_profile_url).placeholder(R.drawable.dp).fit().centerCrop().into(rimv);
                            }
                            // Older ListView versions require header views to be added before
                            // setAdapter, which is called further down.
                            listi.addHeaderView(listHeaderView);
                            int length = my_profile.length();
                            // With no posts the empty-state text shows; the post-photo prompt
                            // appears only on the user's own profile.
                            if (length == 0) {
                                no_post_to_show.setVisibility(View.VISIBLE);
                                if (global_one.getInstance().user_id.equals(global_one.getInstance().user_id_for_profile)) {
                                    post_photo_text.setVisibility(View.VISIBLE);
                                    post_photo_icon.setVisibility(View.VISIBLE);
                                }
                            } else {
                                no_post_to_show.setVisibility(View.GONE);
                                post_photo_text.setVisibility(View.GONE);
                                post_photo_icon.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < length; i++) {
                                Boolean isLiked = false;
                                int isLikedPic = R.drawable.liked;
                                // isLike is compared as the string "true"; optString also renders
                                // a JSON boolean true as "true".
                                if (my_profile.getJSONObject(i).optString("isLike").equals("true")) {
                                    isLiked = true;
                                    isLikedPic = R.drawable.liked_blue;
                                }
                                String pageId = "0";
                                String pageName = "";
                                String pageDp = "";
                                boolean isFollowing = false;
                                // A post without a page object keeps pageId "0" and an empty page
                                // name and picture.
                                if (my_profile.getJSONObject(i).optJSONObject("page") != null) {
                                    pageDp = my_profile.getJSONObject(i).getJSONObject("page").optString("displayPicture");
                                    pageId = my_profile.getJSONObject(i).getJSONObject("page").optString("pageId");
                                    pageName = my_profile.getJSONObject(i).getJSONObject("page").optString("name");
                                    isFollowing = my_profile.getJSONObject(i).getJSONObject("page").optBoolean("isFollowing");
                                }
                                // The public marker is fully shown for public posts and fully
                                // transparent otherwise.
                                float globe_alpha = 0.0f;
                                if (my_profile.getJSONObject(i).optBoolean("isPostPublic")) {
                                    globe_alpha = 1.0f;
                                }

                                // Each post author's picture follows the same URL rules as the
                                // profile picture above.
                                userDp = my_profile.getJSONObject(i).getJSONObject("user").optString("displayPic");
                                if (userDp.contains("graph.facebook.com")) {
                                    int indexx = userDp.indexOf("graph.facebook.com");
                                    int i11 = indexx + 19;
                                    String fbId = "";
                                    if (indexx + 19 < userDp.length()) {
                                        while (i11 < userDp.length()) {
                                            if (userDp.charAt(i11) != '/') {
                                                fbId = fbId + userDp.charAt(i11);
                                            } else {
                                                break;
                                            }
                                            i11++;
                                        }
                                        if (fbId.length() > 0) {
                                            userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                        }
                                    }
                                } else {
                                    int indexx = userDp.indexOf(".jpg");
                                    if (indexx >= 0) {
                                        if (userDp.indexOf("_250.jpg") < 0) {
                                            userDp = userDp.substring(0, indexx);
                                            userDp = userDp + "_250.jpg";
                                        }
                                    }
                                }
                                // Every row also carries the profile owner's userId from userInfo,
                                // next to the post author's own id.
                                statusProfile item = new statusProfile(my_profile.getJSONObject(i).optString("competitionsCount"), globe_alpha, pageId, pageName, pageDp, isFollowing, response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("userId"), my_profile.getJSONObject(i).getJSONArray("regions"),
                                        my_profile.getJSONObject(i).getJSONObject("user").optString("id"), my_profile.getJSONObject(i).getJSONObject("likes").optString("count"), my_profile.getJSONObject(i).getJSONObject("comments").optString("count"),
                                        isLiked, isLikedPic, my_profile.getJSONObject(i).optString("id"),
                                        userDp,
                                        my_profile.getJSONObject(i).getJSONObject("user").optString("firstName") + " " + my_profile.getJSONObject(i).getJSONObject("user").optString("lastName"), my_profile.getJSONObject(i).optString("caption"), my_profile.getJSONObject(i).optString("mainPic"),
                                        my_profile.getJSONObject(i).optString("regionsCount"), my_profile.getJSONObject(i).optString("dateTime"));
                                rowItemsProfile.add(item);
                            }

                            try {
                                // The posts, the header and the adapter are appended to parallel
                                // global lists, so the newest profile is always the last entry of
                                // each.
                                global_one.getInstance().rowItemsProfileList.add(rowItemsProfile);
                                global_one.getInstance().profilesBasicInfo.add(ph);
                                global_one.getInstance().profilesBasicInfoTemp.add(ph);
                                // On the user's own profile the adapter gets
                                // total_photos_added_by_me as its offset; other profiles use 0.
                                int offset = 0;
                                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                    offset = global_one.getInstance().total_photos_added_by_me;
                                }
                                // The adapter is built on the post list just appended, the last
                                // element of rowItemsProfileList.
                                customListViewAdapterProfile adapter = new customListViewAdapterProfile(global_one.getInstance().b.getApplicationContext(),
                                        R.layout.status_profile, global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1), global_one.getInstance().b, offset);
                                global_one.getInstance().adapterListProfiles.add(adapter);
                                listi.setAdapter(adapter);
                                // Touches on the right-column ScrollView tell its parent and
                                // grandparent not to intercept, so it scrolls instead of the list
                                // around it. Returning false lets the ScrollView still handle the
                                // event.
                                sv.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        sv.getParent().requestDisallowInterceptTouchEvent(true);
                                        sv.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                        return false;
                                    }
                                });
                                String user_id = global_one.getInstance().user_id;
                                int which_page = global_one.getInstance().which_page;
                                global_one.getInstance().b.total_back_entries();

                                // listi is the same view that is appended to profilesList below. A
                                // ListView keeps only one scroll listener, so the listener set
                                // below on that last profilesList entry replaces this one.
                                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                    global_one.getInstance().listViewProfile = listi;
                                    global_one.getInstance().listViewProfile.setAdapter(adapter);
                                    global_one.getInstance().listViewProfile.setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                                        }

                                        @Override
                                        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                                            // totalItemCount includes the header and any footer.
                                            // Loading starts when the first visible row is one of
                                            // the last two, or is the third from last with exactly
                                            // three rows showing, and only while fewer than 50
                                            // posts are held.
                                            if (global_one.getInstance().loadingMyProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 &&
                                                    (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                                            (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                                // At the root level, more posts load only while the
                                                // view pager shows page index 2.
                                                if (global_one.getInstance().b.total_back_entries() != 0 || global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                    // The flag is raised before the call so that later
                                                    // scroll callbacks do not start a second load while
                                                    // it stays true.
                                                    global_one.getInstance().loadingMyProfile = true;
                                                    morePosts();
                                                }
                                            }
                                            if (global_one.getInstance().listViewProfile.getChildCount() != 0) {
                                                // Fade the cover and pager controls while the header scrolls away
                                                if (firstVisibleItem == 0) {
                                                    // This branch runs only while the header row is the
                                                    // first child. Its top is 0 or negative while it
                                                    // scrolls away; a positive y leaves allAlpha at 0.
                                                    float first_y = global_one.getInstance().listViewProfile.getChildAt(0).getY();
                                                    float first_h = global_one.getInstance().listViewProfile.getChildAt(0).getHeight();
                                                    float allAlpha = 0.0f;
                                                    if (first_y == 0.0f) {
                                                        allAlpha = 1.0f;
                                                    } else if (first_y < 0.0f) {
                                                        // The fade is 1 minus the fraction of the header
                                                        // scrolled off, less a further 0.1. For an 800 px
                                                        // header at y -200 this is 1 - 0.25 - 0.1 = 0.65. At
                                                        // y 0 the branch above gives exactly 1.0, so the
                                                        // first pixel of scroll drops the value to just
                                                        // under 0.9.
                                                        allAlpha = 1.0f - first_y * -1.0f / first_h - 0.1f;
                                                    }
                                                    png_holder.setAlpha(allAlpha);
                                                    png_holder_container.setAlpha(allAlpha);
                                                    black_image.setAlpha(allAlpha - 0.0f);
                                                    pager_message_icon.setAlpha(allAlpha);
                                                    pager_location_icon.setAlpha(allAlpha);
                                                    png_holder_container.setAlpha(allAlpha);
                                                    pager_message_container.setAlpha(allAlpha);
                                                    pager_location_container.setAlpha(allAlpha);
                                                    // Controls stay usable only above 0.85, which means
                                                    // less than 5% of the header has scrolled off. For
                                                    // an 800 px header that is under 40 px.
                                                    if (allAlpha > 0.85) {
                                                        pager_message_icon.setClickable(true);
                                                        pager_message_icon.setEnabled(true);
                                                        pager_location_icon.setClickable(true);
                                                        pager_location_icon.setEnabled(true);
                                                        pager_message_container.setClickable(true);
                                                        pager_message_container.setEnabled(true);
                                                        pager_location_container.setClickable(true);
                                                        pager_location_container.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        pager_message_new_button.setClickable(true);
                                                        pager_message_new_button.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        pager_location_new_button.setClickable(true);
                                                        pager_location_new_button.setEnabled(true);
                                                        pager_png_change_text.setClickable(true);
                                                        pager_png_change_text.setEnabled(true);
                                                    } else {
                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_message_container.setClickable(false);
                                                        pager_message_container.setEnabled(false);
                                                        pager_location_container.setClickable(false);
                                                        pager_location_container.setEnabled(false);
                                                        pager_message_new_text.setClickable(false);
                                                        pager_message_new_text.setEnabled(false);
                                                        pager_message_new_button.setClickable(false);
                                                        pager_message_new_button.setEnabled(false);
                                                        pager_location_new_text.setClickable(false);
                                                        pager_location_new_text.setEnabled(false);
                                                        pager_location_new_button.setClickable(false);
                                                        pager_location_new_button.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }
                                                } else {
                                                    // Once the header row has left the screen, the cover
                                                    // and icons are hidden and the icons disabled. The
                                                    // pager containers keep their last alpha.
                                                    png_holder.setAlpha(0.0f);
                                                    png_holder_container.setAlpha(0.0f);
                                                    black_image.setAlpha(0.0f);
                                                    pager_message_icon.setAlpha(0.0f);
                                                    pager_location_icon.setAlpha(0.0f);
                                                    png_holder_container.setAlpha(0.0f);
                                                    pager_message_icon.setClickable(false);
                                                    pager_message_icon.setEnabled(false);
                                                    pager_location_icon.setClickable(false);
                                                    pager_location_icon.setEnabled(false);
                                                    pager_png_change_text.setClickable(false);
                                                    pager_png_change_text.setEnabled(false);
                                                }
                                                if (global_one.getInstance().touch_done == true) {
                                                    global_one.getInstance().touch_done = false;
                                                }
                                            }
                                        }
                                    });
                                }
                                if (index == -1) {
                                    global_one.getInstance().profilesList.add(listi);
                                    //loading footer code start
                                    if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() >= 5) {
                                        // A footer appears only once at least 5 posts are held,
                                        // and is added only if this list has no footer yet.
                                        LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                                        listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                                        if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                                            global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                                        }
                                        // A post count that is an exact multiple of 10 and under
                                        // 50 is taken to mean more may follow. 20 posts shows
                                        // "Loading more..."; 23 or 50 shows "No more posts to
                                        // show...".
                                        if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                            ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                                        } else {
                                            ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                        }
                                    }
                                    //loading footer code end
                                    global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                                    global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                                            if (scrollState == SCROLL_STATE_IDLE) {
                                                Log.i("a", "scrolling stopped...");
                                            }
                                        }

                                        @Override
                                        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                                            // A profile left by onBackPressed (e.g. after unfriending) is laid
                                            // out once more after its list was dropped from profilesList.
                                            if (global_one.getInstance().profilesList.isEmpty()) return;
                                            // At the root level the own-profile loader and its
                                            // flag are used; pushed profiles use the other-profile
                                            // loader with its own busy flag.
                                            if (global_one.getInstance().b.total_back_entries() == 0) {
                                                if (global_one.getInstance().loadingMyProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 &&
                                                        (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                                                (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                                    if (global_one.getInstance().b.total_back_entries() != 0 || global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                        global_one.getInstance().loadingMyProfile = true;
                                                        morePosts();
                                                    }
                                                }
                                            } else {
                                                // This indexes rowItemsProfileList by the last
                                                // position of profilesList, so the two lists must
                                                // grow in step.
                                                if (global_one.getInstance().loadingOtherProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().profilesList.size() - 1).size() < 50
                                                        &&
                                                        (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                                                (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                                    global_one.getInstance().loadingOtherProfile = true;
                                                    morePostsOtherProfile();
                                                }
                                            }
                                            if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                                                if (firstVisibleItem == 0) {
                                                    float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                                    float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                                    float allAlpha = 0.0f;
                                                    if (first_y == 0.0f) {
                                                        allAlpha = 1.0f;
                                                    } else if (first_y < 0.0f) {
                                                        allAlpha = 1.0f - first_y * -1.0f / first_h - 0.1f;
                                                    }
                                                    png_holder.setAlpha(allAlpha);
                                                    png_holder_container.setAlpha(allAlpha);
                                                    black_image.setAlpha(allAlpha - 0.0f);
                                                    pager_message_icon.setAlpha(allAlpha);
                                                    pager_location_icon.setAlpha(allAlpha);
                                                    png_holder_container.setAlpha(allAlpha);
                                                    pager_message_container.setAlpha(allAlpha);
                                                    pager_location_container.setAlpha(allAlpha);
                                                    if (allAlpha > 0.85) {
                                                        pager_message_icon.setClickable(true);
                                                        pager_message_icon.setEnabled(true);
                                                        pager_location_icon.setClickable(true);
                                                        pager_location_icon.setEnabled(true);
                                                        pager_message_container.setClickable(true);
                                                        pager_message_container.setEnabled(true);
                                                        pager_location_container.setClickable(true);
                                                        pager_location_container.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        pager_message_new_button.setClickable(true);
                                                        pager_message_new_button.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        pager_location_new_button.setClickable(true);
                                                        pager_location_new_button.setEnabled(true);
                                                        pager_png_change_text.setClickable(true);
                                                        pager_png_change_text.setEnabled(true);
                                                    } else {
                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_message_container.setClickable(false);
                                                        pager_message_container.setEnabled(false);
                                                        pager_location_container.setClickable(false);
                                                        pager_location_container.setEnabled(false);
                                                        pager_message_new_text.setClickable(false);
                                                        pager_message_new_text.setEnabled(false);
                                                        pager_message_new_button.setClickable(false);
                                                        pager_message_new_button.setEnabled(false);
                                                        pager_location_new_text.setClickable(false);
                                                        pager_location_new_text.setEnabled(false);
                                                        pager_location_new_button.setClickable(false);
                                                        pager_location_new_button.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }
                                                } else {
                                                    png_holder.setAlpha(0.0f);
                                                    png_holder_container.setAlpha(0.0f);
                                                    black_image.setAlpha(0.0f);
                                                    pager_message_icon.setAlpha(0.0f);
                                                    pager_location_icon.setAlpha(0.0f);
                                                    png_holder_container.setAlpha(0.0f);
                                                    pager_message_icon.setClickable(false);
                                                    pager_message_icon.setEnabled(false);
                                                    pager_location_icon.setClickable(false);
                                                    pager_location_icon.setEnabled(false);
                                                    pager_png_change_text.setClickable(false);
                                                    pager_png_change_text.setEnabled(false);
                                                }
                                                if (global_one.getInstance().touch_done == true) {
                                                    global_one.getInstance().touch_done = false;
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    global_one.getInstance().profilesList.add(listi);
                                    //loading footer code start
                                    if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() >= 5) {
                                        LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                                        listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                                        if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                                            global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                                        }
                                        if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                            ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                                        } else {
                                            ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                            ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                        }
                                    }
                                    //loading footer code end
                                    global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                                    global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                                            if (scrollState == SCROLL_STATE_IDLE) {
                                                Log.i("a", "scrolling stopped...");
                                            }
                                        }

                                        @Override
                                        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                                            if (global_one.getInstance().b.total_back_entries() == 0) {
                                                if (global_one.getInstance().loadingMyProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 &&
                                                        (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                                                (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                                    if (global_one.getInstance().b.total_back_entries() != 0 || global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                        global_one.getInstance().loadingMyProfile = true;
                                                        morePosts();
                                                    }
                                                }
                                            } else {
                                                if (global_one.getInstance().loadingOtherProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().profilesList.size() - 1).size() < 50
                                                        &&
                                                        (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                                                (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                                    global_one.getInstance().loadingOtherProfile = true;
                                                    morePostsOtherProfile();
                                                }
                                            }
                                            if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                                                if (firstVisibleItem == 0) {
                                                    float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                                    float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                                    float allAlpha = 0.0f;
                                                    if (first_y == 0.0f) {
                                                        allAlpha = 1.0f;
                                                    } else if (first_y < 0.0f) {
                                                        allAlpha = 1.0f - first_y * -1.0f / first_h - 0.1f;
                                                    }
                                                    png_holder.setAlpha(allAlpha);
                                                    png_holder_container.setAlpha(allAlpha);
                                                    black_image.setAlpha(allAlpha - 0.0f);
                                                    pager_message_icon.setAlpha(allAlpha);
                                                    pager_location_icon.setAlpha(allAlpha);
                                                    png_holder_container.setAlpha(allAlpha);
                                                    pager_message_container.setAlpha(allAlpha);
                                                    pager_location_container.setAlpha(allAlpha);
                                                    if (allAlpha > 0.85) {
                                                        pager_message_icon.setClickable(true);
                                                        pager_message_icon.setEnabled(true);
                                                        pager_location_icon.setClickable(true);
                                                        pager_location_icon.setEnabled(true);
                                                        pager_message_container.setClickable(true);
                                                        pager_message_container.setEnabled(true);
                                                        pager_location_container.setClickable(true);
                                                        pager_location_container.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        pager_message_new_button.setClickable(true);
                                                        pager_message_new_button.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        pager_location_new_button.setClickable(true);
                                                        pager_location_new_button.setEnabled(true);
                                                        pager_png_change_text.setClickable(true);
                                                        pager_png_change_text.setEnabled(true);
                                                    } else {
                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_message_container.setClickable(false);
                                                        pager_message_container.setEnabled(false);
                                                        pager_location_container.setClickable(false);
                                                        pager_location_container.setEnabled(false);
                                                        pager_message_new_text.setClickable(false);
                                                        pager_message_new_text.setEnabled(false);
                                                        pager_message_new_button.setClickable(false);
                                                        pager_message_new_button.setEnabled(false);
                                                        pager_location_new_text.setClickable(false);
                                                        pager_location_new_text.setEnabled(false);
                                                        pager_location_new_button.setClickable(false);
                                                        pager_location_new_button.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }
                                                } else {
                                                    png_holder.setAlpha(0.0f);
                                                    png_holder_container.setAlpha(0.0f);
                                                    black_image.setAlpha(0.0f);
                                                    pager_message_icon.setAlpha(0.0f);
                                                    pager_location_icon.setAlpha(0.0f);
                                                    png_holder_container.setAlpha(0.0f);
                                                    pager_message_icon.setClickable(false);
                                                    pager_message_icon.setEnabled(false);
                                                    pager_location_icon.setClickable(false);
                                                    pager_location_icon.setEnabled(false);
                                                    pager_png_change_text.setClickable(false);
                                                    pager_png_change_text.setEnabled(false);
                                                }
                                                if (global_one.getInstance().touch_done == true) {
                                                    global_one.getInstance().touch_done = false;
                                                }
                                            }
                                        }
                                    });
                                }

                                // The friend button's text is its state and its tag is the profile
                                // user's id. "Add" sends a request, "Request Sent" offers cancel,
                                // "Accept Request" offers accept or reject, and "Friend" asks to
                                // confirm unfriending.
                                View.OnClickListener add_friend_button_listener = new View.OnClickListener() {
                                    @SuppressWarnings("deprecation")
                                    @Override
                                    public void onClick(View v) {
                                        final Button but = (Button) v;
                                        RelativeLayout parent = (RelativeLayout) (v.getParent().getParent().getParent());
                                        AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
                                        if (but.getText().toString().equals("Add")) {
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            but.setEnabled(false);
                                            but.setBackgroundResource(R.color.mixRed);
                                            but.setText("Sending");

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.fade_red);
                                                            but.setText("Request Sent");
                                                            // The id is read from the button tag; an empty tag
                                                            // leaves userId empty for the updates below.
                                                            String userId = "";
                                                            if (!String.valueOf(but.getTag()).equals("")) {
                                                                userId = String.valueOf(but.getTag());
                                                            }
                                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                // When a search list with an adapter exists, it is
                                                                // updated to the same friend state and redrawn.
                                                                global_one.getInstance().updateRowItemsSearch(userId, false, true, "sent");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            global_one.getInstance().updateProfileHeader(userId, false, true, "sent");
                                                        } else {
                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            but.setText("Add");
                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(true);
                                                    but.setEnabled(true);
                                                    but.setBackgroundResource(R.color.grey);
                                                    but.setText("Add");
                                                }
                                            };

                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                String session_id1 = global_one.getInstance().session_id;
                                                String id_text = String.valueOf(v.getTag());
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "sendFriendRequest");
                                                requestParams.put("targetUserId", String.valueOf(v.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        } else if (but.getText().toString().equals("Request Sent")) {
                                            builder.setTitle(global_one.getInstance().request_sent_button_title);
                                            builder.setItems(global_one.getInstance().request_sent_button_options, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int item) {
                                                    // Option 0 cancels the pending request; option 1
                                                    // only closes the dialog.
                                                    if (item == 0) {
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);
                                                        but.setText("Cancelling");

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    if (response.getString("success").equals("yes")) {
                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.grey);
                                                                        but.setText("Add");
                                                                        String userId = "";
                                                                        if (!String.valueOf(but.getTag()).equals("")) {
                                                                            userId = String.valueOf(but.getTag());
                                                                        }
                                                                        if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(userId, false, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(userId, false, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Request Sent");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                                but.setText("Request Sent");
                                                            }
                                                        };

                                                        JSONObject requestParams = new JSONObject();
                                                        try {
                                                            String session_id2 = global_one.getInstance().session_id;
                                                            String id_text = String.valueOf(but.getTag());
                                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                                            requestParams.put("targetAction", "cancelFriendRequest");
                                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                                    } else if (item == 1) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        } else if (but.getText().toString().equals("Accept Request")) {
                                            builder.setTitle(global_one.getInstance().request_received_button_title);
                                            builder.setItems(global_one.getInstance().request_received_button_options, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int item) {
                                                    // Option 0 accepts, option 1 rejects and option 2
                                                    // closes the dialog.
                                                    if (item == 0) {
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);
                                                        but.setText("Accepting");

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    if (response.getString("success").equals("yes")) {
                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Friend");
                                                                        if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), true, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), true, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Accept Request");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                                but.setText("Accept Request");
                                                            }
                                                        };

                                                        JSONObject requestParams = new JSONObject();
                                                        try {
                                                            String session_id2 = global_one.getInstance().session_id;
                                                            String id_text = String.valueOf(but.getTag());
                                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                                            requestParams.put("targetAction", "acceptFriendRequest");
                                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                                    } else if (item == 1) {
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {
                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.grey);
                                                                        but.setText("Add");
                                                                        if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Accept Request");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                            }
                                                        };

                                                        JSONObject requestParams = new JSONObject();
                                                        try {
                                                            String session_id2 = global_one.getInstance().session_id;
                                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                                            requestParams.put("targetAction", "rejectFriendRequest");
                                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                                    } else if (item == 2) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        } else if (but.getText().toString().equals("Friend")) {
                                            AlertDialog.Builder builder1 = new AlertDialog.Builder(global_one.getInstance().b);
                                            String text = "<font color=#000000>Do you want to </font> <font color=#fb3434>unfriend </font> <font color=#fb3434>" + tvc.getText().toString() + "?</font>";
                                            builder1.setMessage(Html.fromHtml(text));
                                            builder1.setCancelable(true);
                                            builder1.setPositiveButton("Yes",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            but.setClickable(false);
                                                            but.setEnabled(false);
                                                            but.setBackgroundResource(R.color.grey);

                                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                                @Override
                                                                public void onResponse(JSONObject response) {
                                                                    try {
                                                                        if (response.getString("success").equals("yes")) {
                                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                            but.setClickable(true);
                                                                            but.setEnabled(true);
                                                                            but.setBackgroundResource(R.color.grey);
                                                                            but.setText("Add");
                                                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                                global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                            }
                                                                            // After unfriending, the screen goes back before the
                                                                            // profile header and the cached profile lists are
                                                                            // updated.
                                                                            global_one.getInstance().b.onBackPressed();
                                                                            global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                                            global_one.getInstance().deletingFriendFromProfilesList(String.valueOf(but.getTag()));
                                                                        } else {
                                                                            but.setClickable(true);
                                                                            but.setEnabled(true);
                                                                            but.setBackgroundResource(R.color.mixRed);
                                                                            but.setText("Friend");
                                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            };
                                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                                @Override
                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                    but.setClickable(true);
                                                                    but.setEnabled(true);
                                                                    but.setBackgroundResource(R.color.mixRed);
                                                                    but.setText("Friend");
                                                                }
                                                            };

                                                            JSONObject requestParams = new JSONObject();
                                                            try {
                                                                String session_id2 = global_one.getInstance().session_id;
                                                                String id_text = String.valueOf(but.getTag());
                                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                                requestParams.put("targetAction", "deleteFriend");
                                                                requestParams.put("friendId", String.valueOf(but.getTag()));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                                        }
                                                    });
                                            builder1.setNegativeButton("No",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                        }
                                                    });
                                            AlertDialog alert11 = builder1.create();
                                            alert11.show();
                                        }
                                    }
                                };
                                friend_or_not.setOnClickListener(add_friend_button_listener);

                                // Simulated tap: the visible row whose top is nearest y 0 receives
                                // a DOWN and an UP event.
                                View.OnClickListener upper_and_lower_black_images_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Simulate a tap on the most visible post image
                                        if (global_one.getInstance().b.total_back_entries() == 0) {
                                            MyImageViewProfile miv = null;
                                            int total_child = global_one.getInstance().listViewProfile.getChildCount();
                                            // Only one or two visible rows are handled. With three
                                            // or more, miv stays null and nothing is dispatched.
                                            if (total_child == 1) {
                                                miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                                            } else if (total_child == 2) {
                                                float firstRowOffset = global_one.getInstance().listViewProfile.getChildAt(0).getY();
                                                float secondRowOffset = global_one.getInstance().listViewProfile.getChildAt(1).getY();
                                                if (firstRowOffset < 0) {
                                                    firstRowOffset = firstRowOffset * -1;
                                                }
                                                if (secondRowOffset < 0) {
                                                    secondRowOffset = secondRowOffset * -1;
                                                }
                                                // Distances from the list top are compared: rows at
                                                // y -300 and 200 give 300 and 200, so the second row
                                                // is tapped.
                                                if (firstRowOffset < secondRowOffset) {
                                                    miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(0).findViewById(R.id.img);
                                                } else {
                                                    miv = (MyImageViewProfile) global_one.getInstance().listViewProfile.getChildAt(1).findViewById(R.id.img);
                                                }
                                            }
                                            if (miv != null) {
                                                // Both events reuse downTime and eventTime, which
                                                // were fixed when this fragment was constructed.
                                                MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234.0f, 0, 0);
                                                MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234.0f, 0, 0);
                                                // A which_region of 0 to 5 clears
                                                // already_showing_a_region before the tap is
                                                // delivered.
                                                if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5) {
                                                    global_one.getInstance().already_showing_a_region = false;
                                                }
                                                miv.dispatchTouchEvent(motionEvent);
                                                miv.dispatchTouchEvent(motionEvent1);
                                            }
                                        } else if (global_one.getInstance().profile_index >= 0) {
                                            MyImageViewProfile miv = null;
                                            int total_child = global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildCount();
                                            if (total_child == 1 && (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).findViewById(R.id.img) != null) {
                                                miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).findViewById(R.id.img);
                                            }
                                            if (total_child == 1 && (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).findViewById(R.id.img) != null) {
                                                miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).findViewById(R.id.img);
                                            } else if (total_child == 2 && (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).findViewById(R.id.img) != null) {
                                                float firstRowOffset = global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).getY();
                                                float secondRowOffset = global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(1).getY();
                                                if (firstRowOffset < 0) {
                                                    firstRowOffset = firstRowOffset * -1;
                                                }
                                                if (secondRowOffset < 0) {
                                                    secondRowOffset = secondRowOffset * -1;
                                                }
                                                if (firstRowOffset < secondRowOffset) {
                                                    miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(0).findViewById(R.id.img);
                                                } else {
                                                    miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profile_index_end).getChildAt(1).findViewById(R.id.img);
                                                }
                                            }
                                            if (miv != null) {
                                                MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234.0f, 0, 0);
                                                MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234.0f, 0, 0);
                                                if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5) {
                                                    global_one.getInstance().already_showing_a_region = false;
                                                }
                                                miv.dispatchTouchEvent(motionEvent);
                                                miv.dispatchTouchEvent(motionEvent1);
                                            }
                                        }
                                    }
                                };
                                upper_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
                                lower_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);

                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Button acceptBut = (Button) v;
                                        final Button but = (Button) ((LinearLayout) v.getParent().getParent()).findViewById(R.id.friend_or_not);
                                        if (acceptBut.getText().toString().equals("Accept")) {
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            acceptBut.setClickable(false);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(false);
                                            but.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setText("Accepting");
                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            but.setClickable(true);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(true);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setVisibility(View.GONE);
                                                            but.setText("Friend");
                                                            String userId;
                                                            if (String.valueOf(but.getTag()).equals("")) {
                                                                userId = String.valueOf(acceptBut.getTag());
                                                            } else {
                                                                userId = String.valueOf(but.getTag());
                                                            }
                                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(userId, true, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            global_one.getInstance().updateProfileHeader(userId, true, false, "");
                                                        } else {
                                                            but.setClickable(false);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(false);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setText("Accept");
                                                            if (global_one.getInstance().b != null) {
                                                                Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pd.hide();
                                                        if (global_one.getInstance().b != null) {
                                                            Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    pd.hide();
                                                    if (global_one.getInstance().b != null) {
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    }
                                                    but.setClickable(false);
                                                    acceptBut.setClickable(true);
                                                    but.setEnabled(false);
                                                    acceptBut.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setText("Accept");
                                                }
                                            };
                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                String session_id1 = global_one.getInstance().session_id;
                                                String id_text = String.valueOf(but.getTag());
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "acceptFriendRequest");
                                                requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        } else if (acceptBut.getText().toString().equals("Cancel")) {
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            acceptBut.setClickable(false);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(false);
                                            but.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setText("Cancelling");
                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        if (response.getString("success").equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            String userId;
                                                            if (String.valueOf(but.getTag()).equals("")) {
                                                                userId = String.valueOf(acceptBut.getTag());
                                                            } else {
                                                                userId = String.valueOf(but.getTag());
                                                            }
                                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(userId, false, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            but.setClickable(true);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(true);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setVisibility(View.GONE);
                                                            but.setText("Send Request");
                                                            global_one.getInstance().updateProfileHeader(userId, false, false, "");
                                                        } else {
                                                            but.setClickable(false);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(false);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setText("Cancel");
                                                            if (global_one.getInstance().b != null) {
                                                                Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pd.hide();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    pd.hide();
                                                    if (global_one.getInstance().b != null) {
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    }
                                                    but.setClickable(false);
                                                    acceptBut.setClickable(true);
                                                    but.setEnabled(false);
                                                    acceptBut.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setText("Cancel");
                                                }
                                            };
                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                String session_id1 = global_one.getInstance().session_id;
                                                String id_text = String.valueOf(but.getTag());
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "cancelFriendRequest");
                                                requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        }
                                    }
                                };
                            } catch (Exception e2) {
                            }
                        }
                    } catch (JSONException e2) {
                        // A malformed response stops the spinner and makes it tappable, so a tap
                        // runs loading_listener to retry.
                        e2.printStackTrace();
                        loading.clearAnimation();
                        loading.setClickable(true);
                        loading.setEnabled(true);
                        if (global_one.getInstance().b != null) {
                            Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network errors leave the spinner tappable for a retry in the same way.
                    loading.clearAnimation();
                    loading.setClickable(true);
                    loading.setEnabled(true);
                    if (global_one.getInstance().b != null) {
                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            JSONObject requestParams = new JSONObject();
            try {
                String user_id_for_profile2 = global_one.getInstance().user_id_for_profile;
                String session_id = global_one.getInstance().session_id;
                requestParams.put("sessionId", global_one.getInstance().session_id);
                requestParams.put("targetAction", "getProfile");
                requestParams.put("userId", global_one.getInstance().user_id_for_profile);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
            // Same policy as the cover upload: 60 s per attempt and one retry.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    (int) TimeUnit.SECONDS.toMillis(60),
                    1,
                    1.0f));
            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
        } else {
            // Cached path: the header and posts come from the global lists at index, and no
            // request is made.
            profileHeader ph = global_one.getInstance().profilesBasicInfo.get(index);
            List<statusProfile> rowItemsProfile1 = global_one.getInstance().rowItemsProfileList.get(index);
            loading.setVisibility(View.GONE);
            loading.clearAnimation();
            // Lock the drawer on a visible profile without posts, unlock it otherwise
            if (isVisible || global_one.getInstance().b.total_back_entries() > 0) {
                if (rowItemsProfile1.size() == 0) {
                    if (global_one.getInstance().drawer_layout != null) {
                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                } else {
                    if (global_one.getInstance().drawer_layout != null) {
                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
            }

            final TextView tvc = (TextView) listHeaderView.findViewById(R.id.profile_name);
            TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
            TextView pro_about_me = (TextView) listHeaderView.findViewById(R.id.profile_about_me);
            TextView pro_work = (TextView) listHeaderView.findViewById(R.id.profile_work);
            TextView pro_education = (TextView) listHeaderView.findViewById(R.id.profile_education);
            RoundedImageViewProfile rimv = (RoundedImageViewProfile) listHeaderView.findViewById(R.id.profile_picture);
            tvc.setTypeface(global_one.getInstance().robotoBold);
            pro_shughal.setTypeface(global_one.getInstance().robotoBold);
            pro_about_me.setTypeface(global_one.getInstance().robotoRegular);
            pro_work.setTypeface(global_one.getInstance().robotoRegular);
            pro_education.setTypeface(global_one.getInstance().robotoRegular);
            // Everything that depends on the cached header is inside this check.
            if (ph != null) {
                pager_followers_count.setText(ph.getfollowersCount());
                //initializing profile header variables and code...
                if (ph.getisFollowing() == true) {
                    follow_button.setText("Following");
                    follow_button.setBackgroundColor(Color.parseColor("#fb3434"));
                } else if (ph.getisFollowing() == false && ph.getprocessingIsFollowing() == true) {
                    follow_button.setText("Processing");
                    follow_button.setBackgroundColor(Color.parseColor("#444444"));
                } else {
                    follow_button.setText("Follow");
                    follow_button.setBackgroundColor(Color.parseColor("#666666"));
                }
                pager_message_container.setTag(ph.getprofileUserPagerMessageId());
                pager_location_container.setTag(ph.getprofileUserLocationId());
                pager_message_container.setTag(ph.getprofileUserPagerMessageId());
                pager_location_container.setTag(ph.getprofileUserLocationId());
                if (ph.getprofileUserMsgIsLiked() == false) {
                    pager_message_like_icon.setBackgroundResource(R.drawable.liked);
                } else {
                    pager_message_like_icon.setBackgroundResource(R.drawable.liked_blue);
                }
                if (ph.getprofileUserLocIsLiked() == false) {
                    pager_location_like_icon.setBackgroundResource(R.drawable.liked);
                } else {
                    pager_location_like_icon.setBackgroundResource(R.drawable.liked_blue);
                }
                pager_message_like_icon.setTag(ph.getprofileUserMsgIsLiked());
                pager_location_like_icon.setTag(ph.getprofileUserLocIsLiked());
                View.OnClickListener pager_message_like_icon_listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ImageView iv = ((ImageView) v);
                        if (iv.getTag().equals(false)) {
                            iv.setAlpha(0.75f);
                            iv.setClickable(false);
                            iv.setEnabled(false);
                            pager_message_new_text.setClickable(false);
                            pager_message_new_text.setEnabled(false);

                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            iv.animate().setDuration(100).alpha(1.0f);
                                            iv.setBackgroundResource(R.drawable.liked_blue);
                                            iv.setTag(true);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_message_new_text.setClickable(true);
                                            pager_message_new_text.setEnabled(true);
                                            int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) + 1;
                                            pager_message_like_count_text.setText(String.valueOf(counti));
                                            global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), true);
                                            MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                            mp.setVolume(0.3f, 0.3f);
                                            mp.start();
                                        } else {
                                            iv.setAlpha(1.0f);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_message_new_text.setClickable(true);
                                            pager_message_new_text.setEnabled(true);
                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        iv.setAlpha(1.0f);
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        pager_message_new_text.setClickable(true);
                                        pager_message_new_text.setEnabled(true);
                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    iv.setAlpha(1.0f);
                                    iv.setClickable(true);
                                    iv.setEnabled(true);
                                    pager_message_new_text.setClickable(true);
                                    pager_message_new_text.setEnabled(true);
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "addLikePagerMessage");
                                requestParams.put("pagerMessageId", pager_message_container.getTag().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                        } else {
                            iv.setAlpha(0.75f);
                            iv.setClickable(false);
                            iv.setEnabled(false);
                            pager_message_new_text.setClickable(false);
                            pager_message_new_text.setEnabled(false);
                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            iv.animate().setDuration(100).alpha(1.0f);
                                            iv.setBackgroundResource(R.drawable.liked);
                                            iv.setTag(false);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_message_new_text.setClickable(true);
                                            pager_message_new_text.setEnabled(true);
                                            int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) - 1;
                                            if (counti >= 0) {
                                                pager_message_like_count_text.setText(String.valueOf(counti));
                                                global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), false);
                                            }
                                        } else {
                                            iv.setAlpha(1.0f);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_message_new_text.setClickable(true);
                                            pager_message_new_text.setEnabled(true);
                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        iv.setAlpha(1.0f);
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        pager_message_new_text.setClickable(true);
                                        pager_message_new_text.setEnabled(true);
                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    iv.setAlpha(1.0f);
                                    iv.setClickable(true);
                                    iv.setEnabled(true);
                                    pager_message_new_text.setClickable(true);
                                    pager_message_new_text.setEnabled(true);
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "deleteLikePagerMessage");
                                requestParams.put("pagerMessageId", pager_message_container.getTag().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                        }
                    }
                };
                pager_message_like_icon.setOnClickListener(pager_message_like_icon_listener);

                View.OnClickListener pager_location_like_icon_listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ImageView iv = ((ImageView) v);
                        if (iv.getTag().equals(false)) {
                            iv.setAlpha(0.75f);
                            iv.setClickable(false);
                            iv.setEnabled(false);
                            pager_location_new_text.setClickable(false);
                            pager_location_new_text.setEnabled(false);

                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            iv.animate().setDuration(100).alpha(1.0f);
                                            iv.setBackgroundResource(R.drawable.liked_blue);
                                            iv.setTag(true);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_location_new_text.setClickable(true);
                                            pager_location_new_text.setEnabled(true);
                                            int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) + 1;
                                            pager_location_like_count_text.setText(String.valueOf(counti));
                                            global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), true);
                                            MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                            mp.setVolume(0.3f, 0.3f);
                                            mp.start();
                                        } else {
                                            iv.setAlpha(1.0f);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_location_new_text.setClickable(true);
                                            pager_location_new_text.setEnabled(true);
                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        iv.setAlpha(1.0f);
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        pager_location_new_text.setClickable(true);
                                        pager_location_new_text.setEnabled(true);
                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    iv.setAlpha(1.0f);
                                    iv.setClickable(true);
                                    iv.setEnabled(true);
                                    pager_location_new_text.setClickable(true);
                                    pager_location_new_text.setEnabled(true);
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                pager_location_container.getTag().toString();
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "addLikePagerLocation");
                                requestParams.put("pagerLocationId", pager_location_container.getTag().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                        } else {
                            iv.setAlpha(0.75f);
                            iv.setClickable(false);
                            iv.setEnabled(false);
                            pager_location_new_text.setClickable(false);
                            pager_location_new_text.setEnabled(false);
                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            iv.animate().setDuration(100).alpha(1.0f);
                                            iv.setBackgroundResource(R.drawable.liked);
                                            iv.setTag(false);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_location_new_text.setClickable(true);
                                            pager_location_new_text.setEnabled(true);
                                            int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) - 1;
                                            if (counti >= 0) {
                                                pager_location_like_count_text.setText(String.valueOf(counti));
                                                global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile, String.valueOf(counti), false);
                                            }
                                        } else {
                                            iv.setAlpha(1.0f);
                                            iv.setClickable(true);
                                            iv.setEnabled(true);
                                            pager_location_new_text.setClickable(true);
                                            pager_location_new_text.setEnabled(true);
                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        iv.setAlpha(1.0f);
                                        iv.setClickable(true);
                                        iv.setEnabled(true);
                                        pager_location_new_text.setClickable(true);
                                        pager_location_new_text.setEnabled(true);
                                        Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    iv.setAlpha(1.0f);
                                    iv.setClickable(true);
                                    iv.setEnabled(true);
                                    pager_location_new_text.setClickable(true);
                                    pager_location_new_text.setEnabled(true);
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "deleteLikePagerLocation");
                                requestParams.put("pagerLocationId", pager_location_container.getTag().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                        }
                    }
                };
                pager_location_like_icon.setOnClickListener(pager_location_like_icon_listener);

                if (ph.getprofileUserCover().length() > 0) {
                    loadtarget = null;
                    if (loadtarget == null) {
                        loadtarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
                                Bitmap b = bmp;
                                // The cached cover is shown at full size and full opacity, with no
                                // grow animation.
                                png_holder.setAlpha(1.0f);
                                png_holder.setScaleX(1.0f);
                                png_holder.setScaleY(1.0f);
                                png_holder.setImageBitmap(b);
                                png_holder_container.animate().setDuration(200).alpha(1.0f);
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        };
                    }
                    Picasso.with(global_one.getInstance().b).load(ph.getprofileUserCover()).placeholder(R.drawable.placeholder).into(loadtarget);
                } else {
                    Picasso.with(global_one.getInstance().b).load("http://www.cover-host.example/core/images/default/cover.png").placeholder(R.drawable.placeholder).into(png_holder);
                }
                friend_or_not.setTag(ph.getProfileUserId());
                String data_img_profile_url = ph.getProfileUserDisplayPicture();

                // Same display rule as the fetch path: the text must be non-blank and the id must
                // not be "0".
                if (ph.getprofileUserPagerMessage().trim().length() != 0 && ph.getprofileUserPagerMessageId().equals("0") == false) {
                    pager_message_text.setText(ph.getprofileUserPagerMessage());
                    pager_message_text.setTextColor(Color.parseColor("#fb3434"));
                    pager_message_like_container.setVisibility(View.VISIBLE);
                    pager_message_like_count_text.setText(ph.getprofileUserMessageLikesCount());
                    pager_message_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserMessageDateTime()));
                } else {
                    pager_message_text.setText("Nothing to show!");
                    pager_message_text.setTextColor(Color.parseColor("#999999"));
                    pager_message_like_container.setVisibility(View.GONE);
                }

                if (ph.getprofileUserLocation().trim().length() != 0 && (ph.getprofileUserLocation().trim().length() != 0 || ph.getprofileUserLocationId().equals("0") == false)) {
                    pager_location_text.setText(ph.getprofileUserLocation());
                    pager_location_text.setTextColor(Color.parseColor("#fb3434"));
                    pager_location_like_container.setVisibility(View.VISIBLE);
                    pager_location_like_count_text.setText(ph.getprofileUserLocationLikesCount());
                    pager_location_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserLocationDateTime()));
                } else {
                    pager_location_text.setText("Nothing to show!");
                    pager_location_text.setTextColor(Color.parseColor("#999999"));
                    pager_location_like_container.setVisibility(View.GONE);
                }
                // The cached path normalises the picture again at display time. Applying these
                // rules to a URL that has already been normalised returns the same URL.
                if (data_img_profile_url.contains("graph.facebook.com")) {
                    int indexx = data_img_profile_url.indexOf("graph.facebook.com");
                    int i = indexx + 19;
                    String fbId = "";
                    if (indexx + 19 < data_img_profile_url.length()) {
                        while (i < data_img_profile_url.length()) {
                            if (data_img_profile_url.charAt(i) != '/') {
                                fbId = fbId + data_img_profile_url.charAt(i);
                            } else {
                                break;
                            }
                            i++;
                        }
                        if (fbId.length() > 0) {
                            data_img_profile_url = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                        }
                    }
                } else {
                    int indexx = data_img_profile_url.indexOf(".jpg");
                    if (indexx >= 0) {
                        if (data_img_profile_url.indexOf("_250.jpg") < 0) {
                            data_img_profile_url = data_img_profile_url.substring(0, indexx);
                            data_img_profile_url = data_img_profile_url + "_250.jpg";
                        }
                    }
                }
                tvc.setText(ph.getProfileUserName());
                pro_shughal.setText(ph.getFriendsCount());
                friends_count_header.setText(ph.getFriendsCount());
                if (!ph.getIsFriend() && !ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                    profile_friends_container.setClickable(false);
                }
                png_holder_container.setVisibility(View.VISIBLE);
                // The cached path picks the 136 dp layout by whether this is the user's own
                // profile, not by back-stack depth as the fetch path does.
                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                    png_holder_container.setY(136 * global_one.getInstance().device_density);
                    png_holder_container.getLayoutParams().height = (int) (global_one.getInstance().device_height - 180 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;
                    black_image.setY(136 * global_one.getInstance().device_density);
                    black_image.getLayoutParams().height = (int) (global_one.getInstance().device_height - 136 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;

                    pager_message_icon.setY(146 * global_one.getInstance().device_density);
                    pager_message_container.setY(146 * global_one.getInstance().device_density);
                } else {
                    pager_message_icon.setY(190 * global_one.getInstance().device_density);
                    pager_message_container.setY(190 * global_one.getInstance().device_density);
                    png_holder_container.setY(180 * global_one.getInstance().device_density);
                    png_holder_container.getLayoutParams().height = (int) (global_one.getInstance().device_height - 180 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;
                    black_image.setY(180 * global_one.getInstance().device_density);
                    black_image.getLayoutParams().height = (int) (global_one.getInstance().device_height - 180 * global_one.getInstance().device_density) - global_one.getInstance().statusBarHeight;
                }
                black_image.setVisibility(View.VISIBLE);
                pager_message_icon.setVisibility(View.VISIBLE);
                pager_location_icon.setVisibility(View.VISIBLE);
                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                    pager_png_change_text.setVisibility(View.VISIBLE);
                    follow_button.setVisibility(View.GONE);
                    pager_followers_count.setVisibility(View.VISIBLE);
                    pager_followers_count.setText(pager_followers_count.getText().toString() + " Followers");
                } else {
                    pager_png_change_text.setVisibility(View.GONE);
                    follow_button.setVisibility(View.VISIBLE);
                    pager_followers_count.setVisibility(View.VISIBLE);
                }
                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                    ((LinearLayout) friend_or_not.getParent()).setVisibility(View.GONE);
                    rimv.getLayoutParams().width = (int) (115 * global_one.getInstance().device_density);
                    rimv.getLayoutParams().height = (int) (115 * global_one.getInstance().device_density);
                    edit_my_profile.setVisibility(View.VISIBLE);
                    pager_message_new_container.setVisibility(View.VISIBLE);
                    pager_location_new_container.setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) friend_or_not.getParent()).setVisibility(View.VISIBLE);
                    rimv.getLayoutParams().width = (int) (100 * global_one.getInstance().device_density);
                    rimv.getLayoutParams().height = (int) (100 * global_one.getInstance().device_density);
                    edit_my_profile.setVisibility(View.GONE);
                    pager_message_new_container.setVisibility(View.GONE);
                    pager_location_new_container.setVisibility(View.GONE);
                    if (ph.getIsFriend() == true) {
                        friend_or_not.setText("Friend");
                    } else if (ph.getIsFriend() == false
                            && ph.getIsFriendPending() == false) {
                        friend_or_not.setText("Add");
                        friend_or_not.setBackgroundResource(R.color.grey);
                    } else if (ph.getIsFriend() == false && ph.getIsFriendPending() == true && ph.getrequestStatus().equals("sent")) {
                        friend_or_not.setText("Request Sent");
                        friend_or_not.setBackgroundResource(R.color.fade_red);
                    } else if (ph.getIsFriend() == false && ph.getIsFriendPending() == true && ph.getrequestStatus().equals("received")) {
                        friend_or_not.setText("Accept Request");
                        friend_or_not.setBackgroundResource(R.color.fade_red);
                    }
                }

                if (ph.getAboutMe().length() == 0) {
                    ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.GONE);
                } else {
                    pro_about_me.setText(ph.getAboutMe());
                    ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.VISIBLE);
                }
                if (ph.getWork().length() == 0) {
                    ((RelativeLayout) pro_work.getParent()).setVisibility(View.GONE);
                } else {
                    pro_work.setText(ph.getWork());
                    ((RelativeLayout) pro_work.getParent()).setVisibility(View.VISIBLE);
                }
                if (ph.getEducation().length() == 0) {
                    ((RelativeLayout) pro_education.getParent()).setVisibility(View.GONE);
                } else {
                    pro_education.setText(ph.getEducation());
                    ((RelativeLayout) pro_education.getParent()).setVisibility(View.VISIBLE);
                }

                Picasso.with(global_one.getInstance().b).load(data_img_profile_url).placeholder(R.drawable.dp).fit().centerCrop().into(rimv);
            }
            // The header is added before the adapter is set, as in the fetch path.
            listi.addHeaderView(listHeaderView);
            // Same touch rule as the fetch path: the right-column ScrollView keeps its own scroll
            // gestures.
            sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    sv.getParent().requestDisallowInterceptTouchEvent(true);
                    sv.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            if (rowItemsProfile1.size() == 0) {
                no_post_to_show.setText("No post to show...");
                no_post_to_show.setVisibility(View.VISIBLE);
                if (global_one.getInstance().user_id.equals(global_one.getInstance().user_id_for_profile)) {
                    post_photo_text.setVisibility(View.VISIBLE);
                    post_photo_icon.setVisibility(View.VISIBLE);
                }
            } else {
                no_post_to_show.setVisibility(View.GONE);
                post_photo_text.setVisibility(View.GONE);
                post_photo_icon.setVisibility(View.GONE);
            }
            try {
                int offset = 0;
                if (global_one.getInstance().user_id_for_profile.equals(global_one.getInstance().user_id)) {
                    offset = global_one.getInstance().total_photos_added_by_me;
                }
                customListViewAdapterProfile adapter = new customListViewAdapterProfile(global_one.getInstance().b.getApplicationContext(),
                        R.layout.status_profile, global_one.getInstance().rowItemsProfileList.get(index), global_one.getInstance().b, offset);
                listi.setAdapter(adapter);
                // Only the temporary header list, the adapter list and profilesList grow here,
                // because rowItemsProfileList and profilesBasicInfo already hold this profile at
                // index.
                global_one.getInstance().profilesBasicInfoTemp.add(ph);
                global_one.getInstance().adapterListProfiles.add(adapter);
                global_one.getInstance().profilesList.add(listi);

                //loading footer code start
                if (global_one.getInstance().rowItemsProfileList.get(index).size() >= 5) {
                    // Same footer rule as the fetch path: at least 5 posts, and "Loading more..."
                    // only for an exact multiple of 10 under 50.
                    LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                    listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                    if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                    }
                    if (global_one.getInstance().rowItemsProfileList.get(index).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(index).size() < 50) {
                        ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                        ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                        ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                    } else {
                        ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                        ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                        ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                    }
                }
                //loading footer code end
                global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            Log.i("a", "scrolling stopped...");
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                        if (global_one.getInstance().b.total_back_entries() == 0) {
                            // In the cached path the root-level check also requires the view pager
                            // to be on page index 2 before any load.
                            if (global_one.getInstance().loadingMyProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50
                                    && global_one.getInstance().view_pager_for_three.getCurrentItem() == 2
                                    && (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                    (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                global_one.getInstance().loadingMyProfile = true;
                                morePosts();
                            }
                        } else {
                            if (global_one.getInstance().loadingOtherProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50
                                    &&
                                    (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                            (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                global_one.getInstance().loadingOtherProfile = true;
                                morePostsOtherProfile();
                            }
                        }
                        if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                            if (firstVisibleItem == 0) {
                                float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                float allAlpha = 0.0f;
                                if (first_y == 0.0f) {
                                    allAlpha = 1.0f;
                                } else if (first_y < 0.0f) {
                                    allAlpha = 1.0f - first_y * -1.0f / first_h - 0.1f;
                                }
                                png_holder.setAlpha(allAlpha);
                                png_holder_container.setAlpha(allAlpha);
                                black_image.setAlpha(allAlpha - 0.0f);
                                pager_message_icon.setAlpha(allAlpha);
                                pager_location_icon.setAlpha(allAlpha);
                                png_holder_container.setAlpha(allAlpha);
                                pager_message_container.setAlpha(allAlpha);
                                pager_location_container.setAlpha(allAlpha);
                                if (allAlpha > 0.85) {
                                    pager_message_icon.setClickable(true);
                                    pager_message_icon.setEnabled(true);
                                    pager_location_icon.setClickable(true);
                                    pager_location_icon.setEnabled(true);
                                    pager_message_container.setClickable(true);
                                    pager_message_container.setEnabled(true);
                                    pager_location_container.setClickable(true);
                                    pager_location_container.setEnabled(true);
                                    pager_message_new_text.setClickable(true);
                                    pager_message_new_text.setEnabled(true);
                                    pager_message_new_button.setClickable(true);
                                    pager_message_new_button.setEnabled(true);
                                    pager_location_new_text.setClickable(true);
                                    pager_location_new_text.setEnabled(true);
                                    pager_location_new_button.setClickable(true);
                                    pager_location_new_button.setEnabled(true);
                                    pager_png_change_text.setClickable(true);
                                    pager_png_change_text.setEnabled(true);
                                } else {
                                    pager_message_icon.setClickable(false);
                                    pager_message_icon.setEnabled(false);
                                    pager_location_icon.setClickable(false);
                                    pager_location_icon.setEnabled(false);
                                    pager_message_container.setClickable(false);
                                    pager_message_container.setEnabled(false);
                                    pager_location_container.setClickable(false);
                                    pager_location_container.setEnabled(false);
                                    pager_message_new_text.setClickable(false);
                                    pager_message_new_text.setEnabled(false);
                                    pager_message_new_button.setClickable(false);
                                    pager_message_new_button.setEnabled(false);
                                    pager_location_new_text.setClickable(false);
                                    pager_location_new_text.setEnabled(false);
                                    pager_location_new_button.setClickable(false);
                                    pager_location_new_button.setEnabled(false);
                                    pager_png_change_text.setClickable(false);
                                    pager_png_change_text.setEnabled(false);
                                }
                            } else {
                                png_holder.setAlpha(0.0f);
                                png_holder_container.setAlpha(0.0f);
                                black_image.setAlpha(0.0f);
                                pager_message_icon.setAlpha(0.0f);
                                pager_location_icon.setAlpha(0.0f);
                                png_holder_container.setAlpha(0.0f);
                                pager_message_icon.setClickable(false);
                                pager_message_icon.setEnabled(false);
                                pager_location_icon.setClickable(false);
                                pager_location_icon.setEnabled(false);
                                pager_png_change_text.setClickable(false);
                                pager_png_change_text.setEnabled(false);
                            }
                            if (global_one.getInstance().touch_done == true) {
                                global_one.getInstance().touch_done = false;
                            }
                        }
                    }
                });
                // In the cached path the order is reversed. This listener is set after the one
                // above on the same listi, so on the user's own profile this is the one that stays
                // in effect.
                if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                    global_one.getInstance().listViewProfile = listi;
                    global_one.getInstance().listViewProfile.setAdapter(adapter);
                    global_one.getInstance().deleteAllMyProfileRecordsExceptLatest();
                    global_one.getInstance().listViewProfile.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                            if (global_one.getInstance().loadingMyProfile == false && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 &&
                                    (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 ||
                                            (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3))) {
                                global_one.getInstance().loadingMyProfile = true;
                                morePosts();
                            }
                            if (global_one.getInstance().listViewProfile.getChildCount() != 0) {
                                if (firstVisibleItem == 0) {
                                    float first_y = global_one.getInstance().listViewProfile.getChildAt(0).getY();
                                    float first_h = global_one.getInstance().listViewProfile.getChildAt(0).getHeight();
                                    float allAlpha = 0.0f;
                                    if (first_y == 0.0f) {
                                        allAlpha = 1.0f;
                                    } else if (first_y < 0.0f) {
                                        allAlpha = 1.0f - first_y * -1.0f / first_h - 0.1f;
                                    }
                                    png_holder.setAlpha(allAlpha);
                                    png_holder_container.setAlpha(allAlpha);
                                    black_image.setAlpha(allAlpha - 0.0f);
                                    pager_message_icon.setAlpha(allAlpha);
                                    pager_location_icon.setAlpha(allAlpha);
                                    png_holder_container.setAlpha(allAlpha);
                                    pager_message_container.setAlpha(allAlpha);
                                    pager_location_container.setAlpha(allAlpha);
                                    if (allAlpha > 0.85) {
                                        pager_message_icon.setClickable(true);
                                        pager_message_icon.setEnabled(true);
                                        pager_location_icon.setClickable(true);
                                        pager_location_icon.setEnabled(true);
                                        pager_message_container.setClickable(true);
                                        pager_message_container.setEnabled(true);
                                        pager_location_container.setClickable(true);
                                        pager_location_container.setEnabled(true);
                                        pager_message_new_text.setClickable(true);
                                        pager_message_new_text.setEnabled(true);
                                        pager_message_new_button.setClickable(true);
                                        pager_message_new_button.setEnabled(true);
                                        pager_location_new_text.setClickable(true);
                                        pager_location_new_text.setEnabled(true);
                                        pager_location_new_button.setClickable(true);
                                        pager_location_new_button.setEnabled(true);
                                        pager_png_change_text.setClickable(true);
                                        pager_png_change_text.setEnabled(true);
                                    } else {
                                        pager_message_icon.setClickable(false);
                                        pager_message_icon.setEnabled(false);
                                        pager_location_icon.setClickable(false);
                                        pager_location_icon.setEnabled(false);
                                        pager_message_container.setClickable(false);
                                        pager_message_container.setEnabled(false);
                                        pager_location_container.setClickable(false);
                                        pager_location_container.setEnabled(false);
                                        pager_message_new_text.setClickable(false);
                                        pager_message_new_text.setEnabled(false);
                                        pager_message_new_button.setClickable(false);
                                        pager_message_new_button.setEnabled(false);
                                        pager_location_new_text.setClickable(false);
                                        pager_location_new_text.setEnabled(false);
                                        pager_location_new_button.setClickable(false);
                                        pager_location_new_button.setEnabled(false);
                                        pager_png_change_text.setClickable(false);
                                        pager_png_change_text.setEnabled(false);
                                    }
                                } else {
                                    png_holder.setAlpha(0.0f);
                                    png_holder_container.setAlpha(0.0f);
                                    black_image.setAlpha(0.0f);
                                    pager_message_icon.setAlpha(0.0f);
                                    pager_location_icon.setAlpha(0.0f);
                                    png_holder_container.setAlpha(0.0f);
                                    pager_message_icon.setClickable(false);
                                    pager_message_icon.setEnabled(false);
                                    pager_location_icon.setClickable(false);
                                    pager_location_icon.setEnabled(false);
                                    pager_png_change_text.setClickable(false);
                                    pager_png_change_text.setEnabled(false);
                                }
                                if (global_one.getInstance().touch_done == true) {
                                    global_one.getInstance().touch_done = false;
                                }
                            }
                        }
                    });
                }
                adapter.notifyDataSetChanged();

                View.OnClickListener add_friend_button_listener = new View.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View v) {
                        final Button but = (Button) v;
                        RelativeLayout parent = (RelativeLayout) (v.getParent().getParent().getParent());
                        AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
                        if (but.getText().toString().equals("Add")) {
                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                            but.setClickable(false);
                            but.setEnabled(false);
                            but.setBackgroundResource(R.color.mixRed);
                            but.setText("Sending");

                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    pd.hide();
                                    try {
                                        String success = response.getString("success");
                                        if (success.equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            but.setClickable(true);
                                            but.setEnabled(true);
                                            but.setBackgroundResource(R.color.fade_red);
                                            but.setText("Request Sent");
                                            String userId = "";
                                            if (!String.valueOf(but.getTag()).equals("")) {
                                                userId = String.valueOf(but.getTag());
                                            }
                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                global_one.getInstance().updateRowItemsSearch(userId, false, true, "sent");
                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                            }
                                            global_one.getInstance().updateProfileHeader(userId, false, true, "sent");
                                        } else {
                                            but.setClickable(true);
                                            but.setEnabled(true);
                                            but.setBackgroundResource(R.color.grey);
                                            but.setText("Add");
                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                    but.setClickable(true);
                                    but.setEnabled(true);
                                    but.setBackgroundResource(R.color.grey);
                                    but.setText("Add");
                                }
                            };

                            JSONObject requestParams = new JSONObject();
                            try {
                                String session_id1 = global_one.getInstance().session_id;
                                String id_text = String.valueOf(v.getTag());
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "sendFriendRequest");
                                requestParams.put("targetUserId", String.valueOf(v.getTag()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                        } else if (but.getText().toString().equals("Request Sent")) {
                            builder.setTitle(global_one.getInstance().request_sent_button_title);
                            builder.setItems(global_one.getInstance().request_sent_button_options, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    if (item == 0) {
                                        but.setClickable(false);
                                        but.setEnabled(false);
                                        but.setBackgroundResource(R.color.fade_red);
                                        but.setText("Cancelling");

                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    String success = response.getString("success");
                                                    if (success.equals("yes")) {
                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                        but.setClickable(true);
                                                        but.setEnabled(true);
                                                        but.setBackgroundResource(R.color.grey);
                                                        but.setText("Add");
                                                        String userId = "";
                                                        if (!String.valueOf(but.getTag()).equals("")) {
                                                            userId = String.valueOf(but.getTag());
                                                        }
                                                        if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                            global_one.getInstance().updateRowItemsSearch(userId, false, false, "");
                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                        }
                                                        global_one.getInstance().updateProfileHeader(userId, false, false, "");
                                                    } else {
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.mixRed);
                                                        but.setText("Request Sent");
                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        };
                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                but.setClickable(false);
                                                but.setEnabled(false);
                                                but.setBackgroundResource(R.color.mixRed);
                                                but.setText("Request Sent");
                                            }
                                        };

                                        JSONObject requestParams = new JSONObject();
                                        try {
                                            String session_id2 = global_one.getInstance().session_id;
                                            String id_text = String.valueOf(but.getTag());
                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                            requestParams.put("targetAction", "cancelFriendRequest");
                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                    } else if (item == 1) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            builder.show();
                        } else if (but.getText().toString().equals("Accept Request")) {
                            builder.setTitle(global_one.getInstance().request_received_button_title);
                            builder.setItems(global_one.getInstance().request_received_button_options, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    if (item == 0) {
                                        but.setClickable(false);
                                        but.setEnabled(false);
                                        but.setBackgroundResource(R.color.fade_red);
                                        but.setText("Accepting");

                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    String success = response.getString("success");
                                                    if (success.equals("yes")) {
                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                        but.setClickable(true);
                                                        but.setEnabled(true);
                                                        but.setBackgroundResource(R.color.mixRed);
                                                        but.setText("Friend");
                                                        if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), true, false, "");
                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                        }
                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), true, false, "");
                                                    } else {
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.mixRed);
                                                        but.setText("Accept Request");
                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        };
                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                but.setClickable(false);
                                                but.setEnabled(false);
                                                but.setBackgroundResource(R.color.mixRed);
                                                but.setText("Accept Request");
                                            }
                                        };

                                        JSONObject requestParams = new JSONObject();
                                        try {
                                            String session_id2 = global_one.getInstance().session_id;
                                            String id_text = String.valueOf(but.getTag());
                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                            requestParams.put("targetAction", "acceptFriendRequest");
                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                    } else if (item == 1) {
                                        but.setClickable(false);
                                        but.setEnabled(false);
                                        but.setBackgroundResource(R.color.fade_red);

                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    String success = response.getString("success");
                                                    if (success.equals("yes")) {
                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                        but.setClickable(true);
                                                        but.setEnabled(true);
                                                        but.setBackgroundResource(R.color.grey);
                                                        but.setText("Add");
                                                        if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                        }
                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                    } else {
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.mixRed);
                                                        but.setText("Accept Request");
                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        };
                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                but.setClickable(false);
                                                but.setEnabled(false);
                                                but.setBackgroundResource(R.color.mixRed);
                                            }
                                        };

                                        JSONObject requestParams = new JSONObject();
                                        try {
                                            String session_id2 = global_one.getInstance().session_id;
                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                            requestParams.put("targetAction", "rejectFriendRequest");
                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                    } else if (item == 2) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            builder.show();
                        } else if (but.getText().toString().equals("Friend")) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(global_one.getInstance().b);
                            String text = "<font color=#000000>Do you want to </font> <font color=#fb3434>unfriend </font> <font color=#fb3434>" + tvc.getText().toString() + "?</font>";
                            builder1.setMessage(Html.fromHtml(text));
                            builder1.setCancelable(true);
                            builder1.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            but.setClickable(false);
                                            but.setEnabled(false);
                                            but.setBackgroundResource(R.color.grey);

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {
                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            but.setText("Add");
                                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            // In the cached path unfriending pops the fragment
                                                            // back stack instead of calling onBackPressed.
                                                            getFragmentManager().beginTransaction().commit();
                                                            getFragmentManager().popBackStack();
                                                            global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                            global_one.getInstance().deletingFriendFromProfilesList(String.valueOf(but.getTag()));
                                                        } else {
                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            but.setText("Friend");
                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(true);
                                                    but.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    but.setText("Friend");
                                                }
                                            };

                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                String session_id2 = global_one.getInstance().session_id;
                                                String id_text = String.valueOf(but.getTag());
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "deleteFriend");
                                                requestParams.put("friendId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        }
                                    });
                            builder1.setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        }
                    }
                };
                friend_or_not.setOnClickListener(add_friend_button_listener);

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Button acceptBut = (Button) v;
                        final Button but = (Button) ((LinearLayout) v.getParent().getParent()).findViewById(R.id.friend_or_not);
                        if (acceptBut.getText().toString().equals("Accept")) {
                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                            but.setClickable(false);
                            acceptBut.setClickable(false);
                            but.setEnabled(false);
                            acceptBut.setEnabled(false);
                            but.setBackgroundResource(R.color.fade_red);
                            acceptBut.setBackgroundResource(R.color.fade_red);
                            acceptBut.setText("Accepting");
                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    pd.hide();
                                    try {
                                        String success = response.getString("success");
                                        if (success.equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                global_one.getInstance().updateRowItemsSearch(String.valueOf(acceptBut.getTag()), true, false, "");
                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                            }
                                            but.setClickable(true);
                                            acceptBut.setClickable(true);
                                            but.setEnabled(true);
                                            acceptBut.setEnabled(true);
                                            but.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setVisibility(View.GONE);
                                            but.setText("Friend");
                                            if (String.valueOf(but.getTag()).equals("")) {
                                                global_one.getInstance().updateProfileHeader(String.valueOf(acceptBut.getTag()), true, false, "");
                                            } else {
                                                global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), true, false, "");
                                            }
                                        } else {
                                            but.setClickable(false);
                                            acceptBut.setClickable(true);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(true);
                                            but.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setText("Accept");
                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pd.hide();
                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    pd.hide();
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                    but.setClickable(false);
                                    acceptBut.setClickable(true);
                                    but.setEnabled(false);
                                    acceptBut.setEnabled(true);
                                    but.setBackgroundResource(R.color.mixRed);
                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                    acceptBut.setText("Accept");
                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                String session_id1 = global_one.getInstance().session_id;
                                String id_text = String.valueOf(but.getTag());
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "acceptFriendRequest");
                                requestParams.put("targetUserId", String.valueOf(but.getTag()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                        } else if (acceptBut.getText().toString().equals("Cancel")) {
                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                            but.setClickable(false);
                            acceptBut.setClickable(false);
                            but.setEnabled(false);
                            acceptBut.setEnabled(false);
                            but.setBackgroundResource(R.color.fade_red);
                            acceptBut.setBackgroundResource(R.color.fade_red);
                            acceptBut.setText("Cancelling");
                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    pd.hide();
                                    try {
                                        String success = response.getString("success");
                                        if (success.equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            String userId;
                                            if (String.valueOf(but.getTag()).equals("")) {
                                                userId = String.valueOf(acceptBut.getTag());
                                            } else {
                                                userId = String.valueOf(but.getTag());
                                            }
                                            if (global_one.getInstance().listViewSearch != null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                global_one.getInstance().updateRowItemsSearch(userId, false, false, "");
                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                            }
                                            but.setClickable(true);
                                            acceptBut.setClickable(true);
                                            but.setEnabled(true);
                                            acceptBut.setEnabled(true);
                                            but.setBackgroundResource(R.color.grey);
                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setVisibility(View.GONE);
                                            but.setText("Send Request");
                                            global_one.getInstance().updateProfileHeader(userId, false, false, "");
                                        } else {
                                            but.setClickable(false);
                                            acceptBut.setClickable(true);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(true);
                                            but.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                            acceptBut.setText("Cancel");
                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pd.hide();
                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    pd.hide();
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                    but.setClickable(false);
                                    acceptBut.setClickable(true);
                                    but.setEnabled(false);
                                    acceptBut.setEnabled(true);
                                    but.setBackgroundResource(R.color.mixRed);
                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                    acceptBut.setText("Cancel");
                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                String session_id1 = global_one.getInstance().session_id;
                                String id_text = String.valueOf(but.getTag());
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "cancelFriendRequest");
                                requestParams.put("targetUserId", String.valueOf(but.getTag()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                        }
                    }
                };
            } catch (Exception e1) {
            }
        }

        // The friends list opens only when the friend count label is neither "0" nor empty and
        // fewer than 5 profiles are open.
        final View.OnClickListener see_friend_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
                if (!pro_shughal.getText().toString().equals("0")
                        && !pro_shughal.getText().toString().equals("")
                        && global_one.getInstance().profiles_opened_stack.size() < 5) {
                    v.animate().setDuration(200).alpha(1.0f);
                    root.findViewById(R.id.some_user_posts).animate().setDuration(200).alpha(0.7f);
                    // At the root level the view pager is also frozen while the list shows; both
                    // see_profile listeners turn paging back on.
                    if (global_one.getInstance().b.total_back_entries() == 0) {
                        global_one.getInstance().make_darker_quickly();
                        global_one.getInstance().view_pager_for_three.setPagingEnabled(false);
                    }
                    friends_header_container.animate().setDuration(200).alpha(1.0f);
                    if (global_one.getInstance().drawer_layout != null) {
                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                    ListView friends_wali_list = (ListView) root.findViewById(R.id.list_friends);
                    List<statusProfile> items = customListViewAdapterProfile.items;
                    // The request runs only when the friends list was hidden. A tap while it
                    // already shows only repeats the animations above.
                    if (friends_wali_list.getVisibility() == View.GONE) {
                        friends_wali_list.animate().setDuration(200).alpha(0.0f);
                        friends_wali_list.setVisibility(View.VISIBLE);
                        friends_wali_list.setClickable(true);
                        friends_wali_list.setEnabled(true);
                        friends_wali_list.animate().setDuration(200).alpha(1.0f);
                        // The cover and pager panels are hidden so they do not sit over the
                        // friends list; see_profile_button_listener1 shows them again.
                        black_image.setVisibility(View.GONE);
                        png_holder_container.setVisibility(View.GONE);
                        pager_message_container.setVisibility(View.GONE);
                        pager_message_icon.setVisibility(View.GONE);
                        pager_location_container.setVisibility(View.GONE);
                        pager_location_icon.setVisibility(View.GONE);
                        final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                        pd.setMessage("Getting Friends...");
                        pd.show();

                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                pd.hide();
                                try {
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        listView = (ListView) root.findViewById(R.id.list_friends);
                                        rowItems2 = new ArrayList<>();

                                        int length = response.getJSONArray("data").length();
                                        for (int i = 0; i < length; i++) {
                                            search item;
                                            item = new search(false, response.getJSONArray("data").getJSONObject(i).optString("displayPicture"), response.getJSONArray("data").getJSONObject(i).optString("firstName") + " " + response.getJSONArray("data").getJSONObject(i).optString("lastName"), "", response.getJSONArray("data").getJSONObject(i).optBoolean("isFriend"),
                                                    response.getJSONArray("data").getJSONObject(i).optBoolean("isFriendPending"),
                                                    response.getJSONArray("data").getJSONObject(i).optString("requestStatus"),
                                                    response.getJSONArray("data").getJSONObject(i).optString("friendId"),
                                                    response.getJSONArray("data").getJSONObject(i).optString("facebookId")
                                            );
                                            rowItems2.add(item);
                                        }

                                        searchAdapter adapter = new searchAdapter(global_one.getInstance().b, R.layout.search, rowItems2, listView);
                                        listView.setAdapter(adapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    pd.hide();
                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                pd.hide();
                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                            }
                        };

                        JSONObject requestParams = new JSONObject();
                        try {
                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetAction", "getFriends");
                            // Friends are requested for user_id_for_friend, not for
                            // user_id_for_profile.
                            requestParams.put("userId", global_one.getInstance().user_id_for_friend);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                    }
                }
            }
        };
        profile_friends_container.setOnClickListener(see_friend_button_listener);

        // Hides the friends list and its header, unlocks the drawer and, at the root level, turns
        // paging back on. It is wired to some_user_posts.
        final View.OnClickListener see_profile_button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                if (global_one.getInstance().b.total_back_entries() == 0) {
                    global_one.getInstance().make_lighter();
                    global_one.getInstance().view_pager_for_three.setPagingEnabled(true);
                }

                v.animate().setDuration(200).alpha(0.0f);
                v.setClickable(false);
                v.setEnabled(false);
                root.findViewById(R.id.some_user_friends).animate().setDuration(200).alpha(0.0f);
                root.findViewById(R.id.some_user_friends).setClickable(false);
                root.findViewById(R.id.some_user_friends).setEnabled(false);
                back_to_profile.setClickable(true);
                back_to_profile.setEnabled(true);
                back_to_profile.animate().setDuration(200).alpha(0.0f);
                friends_header_container.animate().setDuration(200).alpha(0.0f);
                back_to_profile.setVisibility(View.GONE);
                ListView friends_wali_list = (ListView) root.findViewById(R.id.list_friends);
                if (friends_wali_list.getVisibility() == View.VISIBLE) {
                    friends_wali_list.setVisibility(View.GONE);
                }
            }
        };

        // Returns from the friends list. The drawer is locked closed when the relevant cached
        // profile has no posts, the same rule used when the profile was drawn.
        View.OnClickListener see_profile_button_listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout the_parent = null;
                if (global_one.getInstance().profilesList != null && global_one.getInstance().profilesList.size() > 0) {
                    the_parent = (RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent();
                    the_parent = (RelativeLayout) the_parent;
                }
                if (global_one.getInstance().drawer_layout != null) {
                    int indexx = -1;
                    // At the root level the lookup uses the signed-in user's id; on a pushed
                    // profile it uses the viewed user's id.
                    if (global_one.getInstance().b.total_back_entries() == 0) {
                        indexx = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
                    } else if (global_one.getInstance().b.total_back_entries() > 0) {
                        indexx = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
                    }
                    if (indexx > -1 && global_one.getInstance().rowItemsProfileList != null && global_one.getInstance().rowItemsProfileList.size() > indexx
                            && global_one.getInstance().rowItemsProfileList.get(indexx).size() == 0) {
                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    } else {
                        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
                // On a pushed profile whose friends list is already hidden, the tap goes back a
                // screen instead.
                if (global_one.getInstance().b.total_back_entries() == 0) {
                    global_one.getInstance().make_lighter();
                    global_one.getInstance().view_pager_for_three.setPagingEnabled(true);
                } else if (global_one.getInstance().b.total_back_entries() > 0 && the_parent != null
                        && (ListView) the_parent.findViewById(R.id.list_friends) != null
                        && ((ListView) the_parent.findViewById(R.id.list_friends)).getVisibility() == View.GONE) {
                    if (global_one.getInstance().b != null) {
                        global_one.getInstance().b.onBackPressed();
                    } else if (global_one.getInstance().bForAll != null) {
                        global_one.getInstance().bForAll.onBackPressed();
                    }
                }

                back_to_profile.setClickable(true);
                back_to_profile.setEnabled(true);
                back_to_profile.animate().setDuration(200).alpha(0.0f);
                friends_header_container.animate().setDuration(200).alpha(0.0f);
                back_to_profile.setVisibility(View.GONE);
                ListView friends_wali_list = (ListView) root.findViewById(R.id.list_friends);
                ListView f1 = (ListView) root.findViewById(R.id.list_profile);
                black_image.setVisibility(View.VISIBLE);
                png_holder_container.setVisibility(View.VISIBLE);
                pager_message_container.setVisibility(View.VISIBLE);
                pager_message_icon.setVisibility(View.VISIBLE);
                pager_location_container.setVisibility(View.VISIBLE);
                pager_location_icon.setVisibility(View.VISIBLE);
                f1.getChildCount();
                if (friends_wali_list.getVisibility() == View.VISIBLE) {
                    friends_wali_list.setVisibility(View.GONE);
                }
            }
        };

        back_to_profile.setOnClickListener(see_profile_button_listener1);
        back_container_header.setOnClickListener(see_profile_button_listener1);

        root.findViewById(R.id.some_user_posts).setOnClickListener(see_profile_button_listener);

        View.OnClickListener loading_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap restarts the rotation and calls reLoadProfile.
                loading.startAnimation(rotation);
                reLoadProfile();
            }
        };
        loading.setOnClickListener(loading_listener);
        global_one.getInstance().b.update_frag_pro();
        // In the fetch path the response handler runs after this method has returned and sets its
        // own listener on these two views, replacing this one. In the cached path this listener
        // stays.
        View.OnClickListener upper_and_lower_black_images_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulate a tap on the most visible post image of the latest profile list
                if (global_one.getInstance().profilesList != null && global_one.getInstance().profilesList.size() > 0) {
                    MyImageViewProfile miv = null;
                    int total_child = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount();
                    if (total_child == 1) {
                        miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).findViewById(R.id.img);
                    } else if (total_child == 2) {
                        float firstRowOffset = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                        float secondRowOffset = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(1).getY();
                        if (firstRowOffset < 0) {
                            firstRowOffset = firstRowOffset * -1;
                        }
                        if (secondRowOffset < 0) {
                            secondRowOffset = secondRowOffset * -1;
                        }
                        if (firstRowOffset < secondRowOffset) {
                            miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).findViewById(R.id.img);
                        } else {
                            miv = (MyImageViewProfile) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(1).findViewById(R.id.img);
                        }
                    }
                    if (miv != null) {
                        MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1234.0f, 0, 0);
                        MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1234.0f, 0, 0);
                        if (global_one.getInstance().which_region >= 0 && global_one.getInstance().which_region <= 5) {
                            global_one.getInstance().already_showing_a_region = false;
                        }
                        miv.dispatchTouchEvent(motionEvent);
                        miv.dispatchTouchEvent(motionEvent1);
                    }
                }
            }
        };
        upper_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
        lower_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
        return root;
    }



    /**
     * Requests the profile in global_one.user_id_for_profile and builds the header, the post list,
     * the scroll behaviour and the friend button from the reply. Nothing is requested when
     * already_have_profile returns an index other than -1. The loading view stays disabled until a
     * request fails, so a second tap cannot start a parallel load while one is in flight.
     */
    public void reLoadProfile(){
        loading.setClickable(false);
        loading.setEnabled(false);

        index = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
        index_end = global_one.getInstance().already_have_profile_reverse(global_one.getInstance().user_id_for_profile);


            // The server is only asked when no stored profile exists for this user id, and every
            // result is appended as a new entry to the global lists.
            if(index==-1) {
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String success = response.getString("success");
                            if (success.equals("yes")) {

                                // The spinner is hidden as soon as the reply reports success. A
                                // JSONException thrown later in this handler still lands in the
                                // catch below, which clears the animation and enables the view
                                // again.
                                loading.setVisibility(View.GONE);
                                loading.clearAnimation();

                                profileHeader ph = null;

                                // currentTime must be set before the pager times are formatted
                                // further down, because timeConverter measures against it.
                                global_one.getInstance().currentTime = response.optString("currentDateTime");

                                String country = "", city = "", aboutMe = "", work = "", education = "";
                                String gender = "Male";
                                String profileUserCover = "";
                                String profileUserCoverLikesCount = "0";
                                String profileUserPagerMessage = "";
                                String profileUserMessageLikesCount = "0";
                                String profileUserLocation = "";
                                String profileUserLocationLikesCount = "0";
                                String profileUserPagerMessageId = "";
                                String profileUserPagerLocationId = "";
                                String profileUserLocationDateTime = "";
                                String profileUserMessageDateTime = "";
                                String followersCount = "0";
                                boolean profileUserMsgIsLiked = false;
                                boolean profileUserLocIsLiked = false;
                                boolean isFollowingThem = false;

                                // Every profile field is read from the first userInfo element. If
                                // data, userInfo or element 0 is missing, getJSONObject throws and
                                // the whole reply goes to the JSONException handler.
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("isFollowing") != null)
                                    isFollowingThem = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFollowing");
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("followersCount") != null)
                                    followersCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("followersCount");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMsgIsLiked") != null)
                                    profileUserMsgIsLiked = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("pagerMsgIsLiked");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocIsLiked") != null)
                                    profileUserLocIsLiked = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("pagerLocIsLiked");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageDateTime") != null)
                                    profileUserMessageDateTime = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageDateTime");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationDateTime") != null)
                                    profileUserLocationDateTime = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationDateTime");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("cover") != null)
                                    profileUserCover = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("cover");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("coverLikes") != null)
                                    profileUserCoverLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("coverLikes");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessage") != null)
                                    profileUserPagerMessage = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessage");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageId") != null)
                                    profileUserPagerMessageId = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageId");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageLikeCount") != null)
                                    profileUserMessageLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerMessageLikeCount");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocation") != null)
                                    profileUserLocation = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocation");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationId") != null)
                                    profileUserPagerLocationId = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationId");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationLikeCount") != null)
                                    profileUserLocationLikesCount = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("pagerLocationLikeCount");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("country") != null)
                                    country = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("country");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("city") != null)
                                    city = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("city");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("aboutMe") != null)
                                    aboutMe = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("aboutMe");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("work") != null)
                                    work = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("work");

                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("education") != null)
                                    education = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("education");

                                // Gender defaults to "Male". Only the exact lowercase value
                                // "female" switches it, so "Female" or any other value shows as
                                // Male.
                                if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("gender") != null) {
                                    if (response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("gender").equals("female")) {
                                        gender = "Female";
                                    }
                                }


                                String userDp;
                                // Display pictures are rewritten to a fixed size before use.
                                if (response.getJSONObject("data").getJSONArray("userInfo") != null && response.getJSONObject("data").getJSONArray("userInfo").length() > 0) {
                                    userDp = response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("displayPicture");
                                    // Facebook pictures are requested in large size, other pictures as the 250px variant
                                    if (userDp.contains("graph.facebook.com")) {
                                        int indexx=0;
                                        if((indexx = userDp.indexOf("graph.facebook.com"))>=0){
                                            String fbId = "";
                                            // The 19 skips the 18 characters of
                                            // "graph.facebook.com" plus the "/" after them. The id
                                            // is then read up to the next "/" or the end of the
                                            // string.
                                            indexx = indexx+19;
                                            if(indexx<userDp.length()) {
                                                while (indexx < userDp.length() && userDp.charAt(indexx) != '/') {
                                                    fbId = fbId + String.valueOf(userDp.charAt(indexx));
                                                    indexx++;
                                                }
                                                // When nothing follows the host, the URL is left
                                                // unchanged.
                                                if(fbId.length()>0) {
                                                    userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                                }
                                            }
                                        }
                                    } else {
                                        // Other URLs are cut at the first ".jpg" and end in
                                        // "_250.jpg" instead. For example, "a/b/pic.jpg?x=1"
                                        // becomes "a/b/pic_250.jpg". URLs that already contain
                                        // "_250.jpg", or that have no ".jpg", are kept as they
                                        // are.
                                        int indexx=0;
                                        if ((indexx = userDp.indexOf(".jpg")) >= 0) {
                                            if (userDp.indexOf("_250.jpg") < 0)
                                                userDp = userDp.substring(0, indexx) + "_250.jpg";
                                        }
                                    }
                                        // The header model is built only when userInfo has at
                                        // least one element. Otherwise ph stays null and the
                                        // header fill-in below is skipped.
                                        ph = new profileHeader(
                                                false,
                                                followersCount,
                                                isFollowingThem,
                                                response.optJSONObject("data").optJSONArray("userInfo").optJSONObject(0).optString("friendsCount"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("userId"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("firstName") + " " + response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("lastName"),
                                                gender,
                                                userDp,
                                                country,
                                                city,
                                                aboutMe,
                                                work,
                                                education,
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFriend"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optBoolean("isFriendPending"),
                                                response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("requestStatus"),
                                                profileUserCover,
                                                profileUserCoverLikesCount,
                                                profileUserPagerMessage,
                                                profileUserMessageLikesCount,
                                                profileUserPagerMessageId,
                                                profileUserLocation,
                                                profileUserPagerLocationId,
                                                profileUserLocationLikesCount,
                                                profileUserMessageDateTime,
                                                profileUserLocationDateTime,
                                                profileUserMsgIsLiked,
                                                profileUserLocIsLiked
                                        );
                                }

                                // userFeeds is required. A reply without it ends in the
                                // JSONException handler, with no header or list set up.
                                my_profile = response.getJSONObject("data").getJSONArray("userFeeds");

                                // Lock mode 1 is DrawerLayout's LOCK_MODE_LOCKED_CLOSED and 0 is
                                // LOCK_MODE_UNLOCKED. The drawer is locked when this profile has
                                // no posts and unlocked when it has any. The lock only applies
                                // while the fragment is visible or the back stack has entries, and
                                // only when a drawer exists.
                                if ((isVisible || global_one.getInstance().b.total_back_entries() > 0) && my_profile.length() == 0 && global_one.getInstance().drawer_layout != null) {
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(1);
                                } else if ((isVisible || global_one.getInstance().b.total_back_entries() > 0) && my_profile.length() > 0 && global_one.getInstance().drawer_layout != null) {
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(0);
                                }

                                // These views live inside listHeaderView, so they have to be
                                // looked up there and not in the fragment's root view.
                                final TextView tvc = (TextView) listHeaderView.findViewById(R.id.profile_name);
                                final TextView pro_shughal = (TextView) listHeaderView.findViewById(R.id.profile_friends);
                                final TextView pro_about_me = (TextView) listHeaderView.findViewById(R.id.profile_about_me);
                                final TextView pro_work = (TextView) listHeaderView.findViewById(R.id.profile_work);
                                final TextView pro_education = (TextView) listHeaderView.findViewById(R.id.profile_education);

                                final RoundedImageViewProfile rimv = (RoundedImageViewProfile) listHeaderView.findViewById(R.id.profile_picture);



                                tvc.setTypeface(global_one.getInstance().robotoBold);
                                pro_shughal.setTypeface(global_one.getInstance().robotoBold);
                                pro_about_me.setTypeface(global_one.getInstance().robotoRegular);
                                pro_work.setTypeface(global_one.getInstance().robotoRegular);
                                pro_education.setTypeface(global_one.getInstance().robotoRegular);


                                // Header widgets are filled only when ph was built. With an empty
                                // userInfo, the header keeps whatever it showed before.
                                if (ph != null) {
                                    pager_followers_count.setText(ph.getfollowersCount());
                                    // Three follow states are possible: following, processing (not
                                    // following yet but a follow is under way), and not following.
                                    if (ph.getisFollowing()) {
                                        follow_button.setText("Following");
                                        follow_button.setBackgroundColor(Color.parseColor("#fb3434"));
                                    } else if (!ph.getisFollowing() && ph.getprocessingIsFollowing()) {
                                        follow_button.setText("Processing");
                                        follow_button.setBackgroundColor(Color.parseColor("#444444"));
                                    } else {
                                        follow_button.setText("Follow");
                                        follow_button.setBackgroundColor(Color.parseColor("#666666"));
                                    }



                                    // The container tags hold the pager message and location ids.
                                    // The like and unlike requests read the id back from these
                                    // tags, so the tags have to be set before a like can be
                                    // tapped.
                                    pager_message_container.setTag(ph.getprofileUserPagerMessageId());
                                    pager_location_container.setTag(ph.getprofileUserLocationId());

                                    if (!ph.getprofileUserMsgIsLiked()) {
                                        pager_message_like_icon.setBackgroundResource(R.drawable.liked);
                                    } else {
                                        pager_message_like_icon.setBackgroundResource(R.drawable.liked_blue);
                                    }

                                    if (!ph.getprofileUserLocIsLiked()) {
                                        pager_location_like_icon.setBackgroundResource(R.drawable.liked);
                                    } else {
                                        pager_location_like_icon.setBackgroundResource(R.drawable.liked_blue);
                                    }

                                    // The icon tag holds the current like state as a Boolean. The
                                    // click handlers read it to choose between like and unlike,
                                    // and flip it only after the server confirms.
                                    pager_message_like_icon.setTag(ph.getprofileUserMsgIsLiked());
                                    pager_location_like_icon.setTag(ph.getprofileUserLocIsLiked());



                                    // Toggles the like on the pager message. While the request is
                                    // in flight, the icon is dimmed and disabled and the
                                    // new-message text field is disabled, so a second tap cannot
                                    // send a duplicate request. Every outcome (success, failure
                                    // reply, JSON error, network error) enables both again.
                                    View.OnClickListener pager_message_like_icon_listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ImageView iv = (ImageView) v;

                                            // The tag must be the Boolean set when the header was
                                            // filled. Any tag that is not Boolean false is handled
                                            // as "liked".
                                            if (iv.getTag().equals(false)) {//not liked
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_message_new_text.setClickable(false);
                                                pager_message_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked_blue);
                                                                iv.setTag(true);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);

                                                                // The count shown is updated locally rather than
                                                                // re-fetched. For example, "7" becomes "8". The
                                                                // displayed text must stay a plain integer for
                                                                // parseInt.
                                                                int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) + 1;
                                                                pager_message_like_count_text.setText(String.valueOf(counti));

                                                                // Mirrors the new count and like state into the
                                                                // shared header data for this profile user, so other
                                                                // views built from it agree with this one.
                                                                global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), true);
                                                                // The like sound plays only on a confirmed like,
                                                                // never on unlike.
                                                                MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                                                mp.setVolume(0.3f, 0.3f);
                                                                mp.start();
                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addLikePagerMessage");
                                                    requestParams.put("pagerMessageId", pager_message_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                                            } else {//liked
                                                // Unlike path: same locking of the icon and text
                                                // field as the like path, but it sends
                                                // deleteLikePagerMessage.
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_message_new_text.setClickable(false);
                                                pager_message_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked);
                                                                iv.setTag(false);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);

                                                                // The count is never shown below zero. If it is
                                                                // already "0", the text and the shared header stay
                                                                // unchanged even though the unlike succeeded.
                                                                int counti = Integer.parseInt(pager_message_like_count_text.getText().toString()) - 1;
                                                                if (counti >= 0) {
                                                                    pager_message_like_count_text.setText(String.valueOf(counti));

                                                                    global_one.getInstance().updateCelebHeaderMsgForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), false);
                                                                }


                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_message_new_text.setClickable(true);
                                                                pager_message_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_message_new_text.setClickable(true);
                                                        pager_message_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "deleteLikePagerMessage");
                                                    requestParams.put("pagerMessageId", pager_message_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                                            }
                                        }
                                    };

                                    pager_message_like_icon.setOnClickListener(pager_message_like_icon_listener);

                                    // Same toggle as for the pager message, applied to the pager
                                    // location. It sends addLikePagerLocation or
                                    // deleteLikePagerLocation with the id from the location
                                    // container tag, and disables the location text field while
                                    // waiting.
                                    View.OnClickListener pager_location_like_icon_listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ImageView iv = (ImageView) v;

                                            if (iv.getTag().equals(false)) {//not liked
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_location_new_text.setClickable(false);
                                                pager_location_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked_blue);
                                                                iv.setTag(true);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);

                                                                // Local +1 on the displayed location like count,
                                                                // mirrored into the shared header data.
                                                                int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) + 1;
                                                                pager_location_like_count_text.setText(String.valueOf(counti));

                                                                global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), true);
                                                                MediaPlayer mp = MediaPlayer.create(global_one.getInstance().bForAll, R.raw.hyped123);
                                                                mp.setVolume(0.3f, 0.3f);
                                                                mp.start();
                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };


                                                JSONObject requestParams = new JSONObject();

                                                try {
                                                    String bbbb = (String) pager_location_container.getTag().toString();
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addLikePagerLocation");
                                                    requestParams.put("pagerLocationId", pager_location_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");


                                            } else {//liked
                                                iv.setAlpha(0.75f);
                                                iv.setClickable(false);
                                                iv.setEnabled(false);
                                                pager_location_new_text.setClickable(false);
                                                pager_location_new_text.setEnabled(false);

                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            String success = response.getString("success");
                                                            if (success.equals("yes")) {

                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");



                                                                iv.animate().setDuration(100).alpha(1);
                                                                iv.setBackgroundResource(R.drawable.liked);
                                                                iv.setTag(false);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);

                                                                // As with messages, a location count at "0" is not
                                                                // decremented further.
                                                                int counti = Integer.parseInt(pager_location_like_count_text.getText().toString()) - 1;
                                                                if (counti >= 0) {
                                                                    pager_location_like_count_text.setText(String.valueOf(counti));

                                                                    global_one.getInstance().updateCelebHeaderLocForMyLike(global_one.getInstance().user_id_for_profile,String.valueOf(counti), false);
                                                                }

                                                            } else {
                                                                iv.setAlpha(1f);
                                                                iv.setClickable(true);
                                                                iv.setEnabled(true);
                                                                pager_location_new_text.setClickable(true);
                                                                pager_location_new_text.setEnabled(true);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            iv.setAlpha(1f);
                                                            iv.setClickable(true);
                                                            iv.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };

                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError volleyError) {
                                                        iv.setAlpha(1f);
                                                        iv.setClickable(true);
                                                        iv.setEnabled(true);
                                                        pager_location_new_text.setClickable(true);
                                                        pager_location_new_text.setEnabled(true);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };

                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "deleteLikePagerLocation");
                                                    requestParams.put("pagerLocationId", pager_location_container.getTag().toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");



                                            }
                                        }
                                    };

                                    pager_location_like_icon.setOnClickListener(pager_location_like_icon_listener);

                                    // The name view's tag carries the profile user id.
                                    tvc.setTag(ph.getProfileUserId());

                                    // A message that is empty or only whitespace shows a
                                    // placeholder and hides its like row. The like count and time
                                    // are set only when there is a message.
                                    if (profileUserPagerMessage.trim().length() == 0) {
                                        pager_message_text.setText("Nothing to show!");
                                        pager_message_text.setTextColor(Color.parseColor("#999999"));
                                        pager_message_like_container.setVisibility(View.GONE);
                                    } else {
                                        pager_message_text.setText(profileUserPagerMessage);
                                        pager_message_text.setTextColor(Color.parseColor("#fb3434"));
                                        pager_message_like_container.setVisibility(View.VISIBLE);
                                        pager_message_like_count_text.setText(profileUserMessageLikesCount);
                                        pager_message_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserMessageDateTime()));
                                    }

                                    // Same rule for the pager location.
                                    if (profileUserLocation.trim().length() == 0) {
                                        pager_location_text.setText("Nothing to show!");
                                        pager_location_text.setTextColor(Color.parseColor("#999999"));
                                        pager_location_like_container.setVisibility(View.GONE);
                                    } else {
                                        pager_location_text.setText(profileUserLocation);
                                        pager_location_text.setTextColor(Color.parseColor("#fb3434"));
                                        pager_location_like_container.setVisibility(View.VISIBLE);
                                        pager_location_like_count_text.setText(profileUserLocationLikesCount);
                                        pager_location_time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, ph.getprofileUserLocationDateTime()));
                                    }

                                    // The friend button's tag is the profile user id. Every friend
                                    // request below sends String.valueOf of this tag as the target
                                    // user.
                                    friend_or_not.setTag(ph.getProfileUserId());

                                    String data_img_profile_url = ph.getProfileUserDisplayPicture();
                                    // URLs rewritten above already contain "type=". This suffix is
                                    // only added to graph.facebook links that were left unchanged,
                                    // for example when no id followed the host.
                                    if (data_img_profile_url.contains("graph.facebook") && !data_img_profile_url.contains("type=")) {
                                        data_img_profile_url = data_img_profile_url + "?type=large";
                                    }

                                    tvc.setText(ph.getProfileUserName());
                                    pro_shughal.setText(ph.getFriendsCount());
                                    friends_count_header.setText(ph.getFriendsCount());

                                    // Another user's friends list can be opened only by a friend.
                                    // Your own list is always open.
                                    if (!ph.getIsFriend() && !ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        profile_friends_container.setClickable(false);
                                    }

                                    // On your own profile the follow button is hidden and the
                                    // count gets a " Followers" suffix. Other profiles show the
                                    // follow button and the bare count.
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        pager_png_change_text.setVisibility(View.VISIBLE);
                                        follow_button.setVisibility(View.GONE);
                                        pager_followers_count.setVisibility(View.VISIBLE);
                                        pager_followers_count.setText(pager_followers_count.getText().toString()+" Followers");
                                    } else {
                                        pager_png_change_text.setVisibility(View.GONE);
                                        follow_button.setVisibility(View.VISIBLE);
                                        pager_followers_count.setVisibility(View.VISIBLE);
                                    }

                                    // Your own profile hides the friend button row, enlarges the
                                    // picture, and shows edit and pager-entry controls. Other
                                    // profiles show the friend button in one of four states.
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        ((LinearLayout) friend_or_not.getParent()).setVisibility(View.GONE);
                                        // Sizes are in dp and converted with the device density.
                                        // At density 2.0, for example, 115 dp gives 230 px here
                                        // and 100 dp gives 200 px below.
                                        rimv.getLayoutParams().width = (int) (115 * global_one.getInstance().device_density);
                                        rimv.getLayoutParams().height = (int) (115 * global_one.getInstance().device_density);
                                        edit_my_profile.setVisibility(View.VISIBLE);
                                        pager_message_new_container.setVisibility(View.VISIBLE);
                                        pager_location_new_container.setVisibility(View.VISIBLE);
                                    } else {
                                        ((LinearLayout) friend_or_not.getParent()).setVisibility(View.VISIBLE);
                                        rimv.getLayoutParams().width = (int) (100 * global_one.getInstance().device_density);
                                        rimv.getLayoutParams().height = (int) (100 * global_one.getInstance().device_density);
                                        edit_my_profile.setVisibility(View.GONE);
                                        pager_message_new_container.setVisibility(View.GONE);
                                        pager_location_new_container.setVisibility(View.GONE);
                                        // The friend button text doubles as its state. The click
                                        // handler branches on these exact strings, so the texts
                                        // set here must match the strings it compares against.
                                        if (ph.getIsFriend()) {
                                            friend_or_not.setText("Friend");
                                            friend_or_not.setBackgroundResource(R.color.mixRed);
                                        } else if (!ph.getIsFriend() && !ph.getIsFriendPending()) {
                                            friend_or_not.setText("Add");
                                            friend_or_not.setBackgroundResource(R.color.grey);
                                        } else if (!ph.getIsFriend() && ph.getIsFriendPending() && ph.getrequestStatus().equals("sent")) {
                                            friend_or_not.setText("Request Sent");
                                            friend_or_not.setBackgroundResource(R.color.fade_red);
                                        } else if (!ph.getIsFriend() && ph.getIsFriendPending() && ph.getrequestStatus().equals("received")) {
                                            friend_or_not.setText("Accept Request");
                                            friend_or_not.setBackgroundResource(R.color.fade_red);
                                        }
                                    }

                                    // Empty about, work and education fields hide their whole row,
                                    // not just the text.
                                    if (ph.getAboutMe().length() == 0) {
                                        ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.GONE);
                                    } else {
                                        pro_about_me.setText(ph.getAboutMe());
                                        ((RelativeLayout) pro_about_me.getParent()).setVisibility(View.VISIBLE);
                                    }

                                    if (ph.getWork().length() == 0) {
                                        ((RelativeLayout) pro_work.getParent()).setVisibility(View.GONE);
                                    } else {
                                        pro_work.setText(ph.getWork());
                                        ((RelativeLayout) pro_work.getParent()).setVisibility(View.VISIBLE);
                                    }

                                    if (ph.getEducation().length() == 0) {
                                        ((RelativeLayout) pro_education.getParent()).setVisibility(View.GONE);
                                    } else {
                                        pro_education.setText(ph.getEducation());
                                        ((RelativeLayout) pro_education.getParent()).setVisibility(View.VISIBLE);
                                    }

                                    // The placeholder is shown until Picasso loads the picture,
                                    // and it stays if the load fails.
                                    Picasso.with(global_one.getInstance().b).load(data_img_profile_url).placeholder(R.drawable.dp).fit().centerCrop().into(rimv);
                                }


                                // The header is added before any adapter is set below. On older
                                // Android versions, addHeaderView after setAdapter throws.
                                listi.addHeaderView(listHeaderView);

                                int length = my_profile.length();

                                // With no posts, the "post a photo" prompt appears only on your
                                // own profile. Another user's empty profile shows just the
                                // no-posts text.
                                if (length == 0) {
                                    no_post_to_show.setVisibility(View.VISIBLE);
                                    if (global_one.getInstance().user_id.equals(global_one.getInstance().user_id_for_profile)) {
                                        post_photo_text.setVisibility(View.VISIBLE);
                                        post_photo_icon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    no_post_to_show.setVisibility(View.GONE);
                                    post_photo_text.setVisibility(View.GONE);
                                    post_photo_icon.setVisibility(View.GONE);
                                }

                                //posts start
                                for (int i = 0; i < length; i++) {
                                    // Each feed entry becomes one statusProfile row. The like
                                    // state comes from the string "true", so a JSON boolean true
                                    // and the string "true" both count as liked.
                                    Boolean isLiked = false;
                                    int isLikedPic = R.drawable.liked;
                                    if (my_profile.getJSONObject(i).optString("isLike").equals("true")) {
                                        isLiked = true;
                                        isLikedPic = R.drawable.liked_blue;
                                    }

                                    // A post without a page object keeps pageId "0" and empty name
                                    // and picture.
                                    String pageId = "0";
                                    String pageName = "";
                                    String pageDp = "";
                                    boolean isFollowing = false;
                                    if (my_profile.getJSONObject(i).optJSONObject("page") != null) {
                                        pageDp = my_profile.getJSONObject(i).getJSONObject("page").optString("displayPicture");
                                        pageId = my_profile.getJSONObject(i).getJSONObject("page").optString("pageId");
                                        pageName = my_profile.getJSONObject(i).getJSONObject("page").optString("name");
                                        isFollowing = my_profile.getJSONObject(i).getJSONObject("page").optBoolean("isFollowing");
                                    }


                                    // The public-post globe is hidden by transparency rather than
                                    // by visibility: alpha 1 for public posts, 0 otherwise.
                                    float globe_alpha = 0;

                                    if (my_profile.getJSONObject(i).optBoolean("isPostPublic")) {
                                        globe_alpha = 1;
                                    }

                                    // Post author pictures go through the same Facebook and _250
                                    // rewriting as the profile picture. The post fields user,
                                    // regions, likes and comments are required, and a post missing
                                    // any of them aborts the whole reply into the JSONException
                                    // handler.
                                    userDp = my_profile.getJSONObject(i).getJSONObject("user").optString("displayPic");
                                    if (userDp.contains("graph.facebook.com")) {
                                        int indexx=0;
                                        if((indexx = userDp.indexOf("graph.facebook.com"))>=0){
                                            String fbId = "";
                                            indexx = indexx+19;
                                            if(indexx<userDp.length()) {
                                                while (indexx < userDp.length() && userDp.charAt(indexx) != '/') {
                                                    fbId = fbId + String.valueOf(userDp.charAt(indexx));
                                                    indexx++;
                                                }
                                                if(fbId.length()>0) {
                                                    userDp = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                                }
                                            }
                                        }
                                    } else {
                                        int indexx=0;
                                        if ((indexx = userDp.indexOf(".jpg")) >= 0) {
                                            if (userDp.indexOf("_250.jpg") < 0)
                                                userDp = userDp.substring(0, indexx) + "_250.jpg";
                                        }
                                    }

                                    // The profile owner's id is passed with every row, next to the
                                    // id of the post's own user.
                                    statusProfile item = new statusProfile(my_profile.getJSONObject(i).optString("competitionsCount"), globe_alpha,
                                            pageId, pageName, pageDp, isFollowing,
                                            response.getJSONObject("data").getJSONArray("userInfo").getJSONObject(0).optString("userId"),
                                            my_profile.getJSONObject(i).getJSONArray("regions"), my_profile.getJSONObject(i).getJSONObject("user").optString("id"),
                                            my_profile.getJSONObject(i).getJSONObject("likes").optString("count"), my_profile.getJSONObject(i).getJSONObject("comments").optString("count"),
                                            isLiked, isLikedPic, my_profile.getJSONObject(i).optString("id"),
                                            userDp,
                                            my_profile.getJSONObject(i).getJSONObject("user").optString("firstName") + " " + my_profile.getJSONObject(i).getJSONObject("user").optString("lastName"),
                                            my_profile.getJSONObject(i).optString("caption"),
                                            my_profile.getJSONObject(i).optString("mainPic"),
                                            my_profile.getJSONObject(i).optString("regionsCount"),
                                            my_profile.getJSONObject(i).optString("dateTime")
                                    );

                                    rowItemsProfile.add(item);
                                }

                                // Anything this block throws is caught by the empty handler at its
                                // end. No toast appears and the loading view is not re-enabled.
                                try {
                                    // These three global lists grow together, one entry per loaded
                                    // profile. The adapter below takes the row list just added as
                                    // the last element.
                                    global_one.getInstance().rowItemsProfileList.add(rowItemsProfile);
                                    global_one.getInstance().profilesBasicInfo.add(ph);
                                    global_one.getInstance().profilesBasicInfoTemp.add(ph);



                                    // Only on your own profile is the adapter given
                                    // total_photos_added_by_me as an offset. Every other profile
                                    // gets 0.
                                    int offset = 0;
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        offset = global_one.getInstance().total_photos_added_by_me;
                                    }
                                    customListViewAdapterProfile adapter = new customListViewAdapterProfile(global_one.getInstance().b.getApplicationContext(), R.layout.status_profile, global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1), global_one.getInstance().b, offset);
                                    global_one.getInstance().adapterListProfiles.add(adapter);
                                    listi.setAdapter(adapter);


                                    // Asks the two ancestors not to intercept touches that start
                                    // in the scroll view, so the gesture reaches it. Returning
                                    // false lets the ScrollView still handle the event itself.
                                    sv.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            sv.getParent().requestDisallowInterceptTouchEvent(true);
                                            sv.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                            return false;
                                        }
                                    });


                                    final String user_id = global_one.getInstance().user_id;
                                    final int which_page = global_one.getInstance().which_page;
                                    final int total_b = global_one.getInstance().b.total_back_entries();
                                    // Only your own profile is also registered as
                                    // global_one.listViewProfile. This listener is later replaced,
                                    // because the same ListView gets a new scroll listener further
                                    // down.
                                    if (ph.getProfileUserId().equals(global_one.getInstance().user_id)) {
                                        global_one.getInstance().listViewProfile = listi;
                                        global_one.getInstance().listViewProfile.setAdapter(adapter);
                                        global_one.getInstance().listViewProfile.setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                            }

                                            @Override
                                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                                // At most 50 rows are ever loaded. The loading flag
                                                // is set before morePosts runs and stays true until
                                                // something clears it, so scroll events in the
                                                // meantime start no second load.
                                                if (!global_one.getInstance().loadingMyProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                    // totalItemCount includes the header and footer
                                                    // rows. With a total of 20, a load starts when the
                                                    // first visible row is 19 or 18, or 17 with exactly
                                                    // three rows visible.
                                                    if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                        global_one.getInstance().loadingMyProfile = true;
                                                        morePosts();
                                                    }
                                                }

                                                // fade the header views out while the header scrolls away
                                                if (global_one.getInstance().listViewProfile.getChildCount() != 0) {
                                                    if (firstVisibleItem == 0) {
                                                        float first_y = global_one.getInstance().listViewProfile.getChildAt(0).getY();
                                                        float first_h = global_one.getInstance().listViewProfile.getChildAt(0).getHeight();
                                                        // The alpha drops with the share of the header
                                                        // scrolled away, minus a fixed 0.1. For a 400 px
                                                        // header scrolled 100 px: 1 - 0.25 - 0.1 = 0.65. A
                                                        // child at y = 0 gives 1, and a positive y leaves it
                                                        // at 0.
                                                        float allAlpha = 0f;
                                                        if (first_y == 0)
                                                            allAlpha = 1;
                                                        else if (first_y < 0) {
                                                            allAlpha = 1 - ((-1 * first_y) / first_h) - 0.1f;
                                                        }

                                                        png_holder.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        black_image.setAlpha(allAlpha - 0f);
                                                        pager_message_icon.setAlpha(allAlpha);
                                                        pager_location_icon.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        pager_message_container.setAlpha(allAlpha);
                                                        pager_location_container.setAlpha(allAlpha);

                                                        // The pager controls accept input only above 0.85,
                                                        // which means less than 5% of the header height has
                                                        // scrolled away. For a 400 px header that is under
                                                        // 20 px. Below that they are disabled so taps on
                                                        // faded controls do nothing.
                                                        if (allAlpha > 0.85) {
                                                            pager_message_icon.setClickable(true);
                                                            pager_message_icon.setEnabled(true);
                                                            pager_location_icon.setClickable(true);
                                                            pager_location_icon.setEnabled(true);
                                                            pager_message_container.setClickable(true);
                                                            pager_message_container.setEnabled(true);
                                                            pager_location_container.setClickable(true);
                                                            pager_location_container.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            pager_message_new_button.setClickable(true);
                                                            pager_message_new_button.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            pager_location_new_button.setClickable(true);
                                                            pager_location_new_button.setEnabled(true);
                                                            pager_png_change_text.setClickable(true);
                                                            pager_png_change_text.setEnabled(true);
                                                        } else {
                                                            pager_message_icon.setClickable(false);
                                                            pager_message_icon.setEnabled(false);
                                                            pager_location_icon.setClickable(false);
                                                            pager_location_icon.setEnabled(false);
                                                            pager_message_container.setClickable(false);
                                                            pager_message_container.setEnabled(false);
                                                            pager_location_container.setClickable(false);
                                                            pager_location_container.setEnabled(false);
                                                            pager_message_new_text.setClickable(false);
                                                            pager_message_new_text.setEnabled(false);
                                                            pager_message_new_button.setClickable(false);
                                                            pager_message_new_button.setEnabled(false);
                                                            pager_location_new_text.setClickable(false);
                                                            pager_location_new_text.setEnabled(false);
                                                            pager_location_new_button.setClickable(false);
                                                            pager_location_new_button.setEnabled(false);
                                                            pager_png_change_text.setClickable(false);
                                                            pager_png_change_text.setEnabled(false);
                                                        }
                                                    } else {
                                                        // The fully hidden branch disables the icons and the
                                                        // picture-change text, but it does not touch the
                                                        // enabled state of the containers, text fields or
                                                        // buttons.
                                                        png_holder.setAlpha(0);
                                                        png_holder_container.setAlpha(0);
                                                        black_image.setAlpha(0f);
                                                        pager_message_icon.setAlpha(0);
                                                        pager_location_icon.setAlpha(0);
                                                        png_holder_container.setAlpha(0);

                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }

                                                    if (global_one.getInstance().touch_done) {
                                                        global_one.getInstance().touch_done = false;
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    if (index == -1) {


                                        // Every loaded profile's ListView is appended to
                                        // profilesList. The footer and listener below are attached
                                        // to that last entry, which is listi.
                                        global_one.getInstance().profilesList.add(listi);
                                        // The footer appears only from 5 posts up, and at most one
                                        // footer is added per ListView.
                                        if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() >= 5) {
                                            LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                                            listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                                            if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                                                global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                                            }
                                            // A post count that is a multiple of 10 below 50 (10,
                                            // 20, 30 or 40) shows the spinning "Loading more..."
                                            // footer. Any other count, for example 23 or 50, shows
                                            // the end-of-posts footer.
                                            if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                                            } else {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                            }
                                        }

                                        // This scroll listener replaces any set earlier on the
                                        // same ListView, including your own profile's listener
                                        // above.
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                                if (scrollState == 0) {
                                                    Log.i("a", "scrolling stopped...");
                                                }
                                            }

                                            @Override
                                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                                // With an empty back stack, your own profile is
                                                // paging. That loads through morePosts, and only
                                                // while view_pager_for_three is on item 2. With back
                                                // entries, another user's profile loads through
                                                // morePostsOtherProfile and its own flag, so the two
                                                // loads never block each other.
                                                if (global_one.getInstance().b.total_back_entries() == 0) {
                                                    if (!global_one.getInstance().loadingMyProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 && global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                        // Same last-rows trigger as above: the last or
                                                        // second-to-last row first, or the third-to-last
                                                        // with exactly three visible.
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingMyProfile = true;
                                                            morePosts();
                                                        }
                                                    }
                                                } else {
                                                    if (!global_one.getInstance().loadingOtherProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingOtherProfile = true;
                                                            morePostsOtherProfile();
                                                        }
                                                    }
                                                }

                                                // fade the header views out while the header scrolls away
                                                if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                                                    if (firstVisibleItem == 0) {
                                                        float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                                        float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                                        float allAlpha = 0f;
                                                        if (first_y == 0)
                                                            allAlpha = 1;
                                                        else if (first_y < 0) {
                                                            allAlpha = 1 - ((-1 * first_y) / first_h) - 0.1f;
                                                        }

                                                        png_holder.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        black_image.setAlpha(allAlpha - 0f);
                                                        pager_message_icon.setAlpha(allAlpha);
                                                        pager_location_icon.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        pager_message_container.setAlpha(allAlpha);
                                                        pager_location_container.setAlpha(allAlpha);

                                                        if (allAlpha > 0.85) {
                                                            pager_message_icon.setClickable(true);
                                                            pager_message_icon.setEnabled(true);
                                                            pager_location_icon.setClickable(true);
                                                            pager_location_icon.setEnabled(true);
                                                            pager_message_container.setClickable(true);
                                                            pager_message_container.setEnabled(true);
                                                            pager_location_container.setClickable(true);
                                                            pager_location_container.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            pager_message_new_button.setClickable(true);
                                                            pager_message_new_button.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            pager_location_new_button.setClickable(true);
                                                            pager_location_new_button.setEnabled(true);
                                                            pager_png_change_text.setClickable(true);
                                                            pager_png_change_text.setEnabled(true);
                                                        } else {
                                                            pager_message_icon.setClickable(false);
                                                            pager_message_icon.setEnabled(false);
                                                            pager_location_icon.setClickable(false);
                                                            pager_location_icon.setEnabled(false);
                                                            pager_message_container.setClickable(false);
                                                            pager_message_container.setEnabled(false);
                                                            pager_location_container.setClickable(false);
                                                            pager_location_container.setEnabled(false);
                                                            pager_message_new_text.setClickable(false);
                                                            pager_message_new_text.setEnabled(false);
                                                            pager_message_new_button.setClickable(false);
                                                            pager_message_new_button.setEnabled(false);
                                                            pager_location_new_text.setClickable(false);
                                                            pager_location_new_text.setEnabled(false);
                                                            pager_location_new_button.setClickable(false);
                                                            pager_location_new_button.setEnabled(false);
                                                            pager_png_change_text.setClickable(false);
                                                            pager_png_change_text.setEnabled(false);
                                                        }
                                                    } else {
                                                        png_holder.setAlpha(0);
                                                        png_holder_container.setAlpha(0);
                                                        black_image.setAlpha(0f);
                                                        pager_message_icon.setAlpha(0);
                                                        pager_location_icon.setAlpha(0);
                                                        png_holder_container.setAlpha(0);

                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }

                                                    if (global_one.getInstance().touch_done) {
                                                        global_one.getInstance().touch_done = false;
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // Identical set-up of footer, adapter and scroll listener
                                        // to the branch above.
                                        global_one.getInstance().profilesList.add(listi);
                                        if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() >= 5) {
                                            LayoutInflater inflater11 = global_one.getInstance().b.getLayoutInflater();
                                            listFooterView = (RelativeLayout) inflater11.inflate(R.layout.loading_footer, null);
                                            if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getFooterViewsCount() == 0) {
                                                global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).addFooterView(listFooterView);
                                            }
                                            if (global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() % 10 == 0 && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
                                            } else {
                                                ((TextView) listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                                ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                            }
                                        }
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setAdapter(adapter);
                                        global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                                if (scrollState == 0) {
                                                    Log.i("a", "scrolling stopped...");
                                                }
                                            }

                                            @Override
                                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                                // Same paging rule as above: own-profile loads need
                                                // view_pager_for_three on item 2, other-profile
                                                // loads use their own flag.
                                                if (global_one.getInstance().b.total_back_entries() == 0) {
                                                    if (!global_one.getInstance().loadingMyProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50 && global_one.getInstance().view_pager_for_three.getCurrentItem() == 2) {
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingMyProfile = true;
                                                            morePosts();
                                                        }
                                                    }
                                                } else {
                                                    if (!global_one.getInstance().loadingOtherProfile && global_one.getInstance().rowItemsProfileList.get(global_one.getInstance().rowItemsProfileList.size() - 1).size() < 50) {
                                                        if (firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2 || (firstVisibleItem == totalItemCount - 3 && visibleItemCount == 3)) {
                                                            global_one.getInstance().loadingOtherProfile = true;
                                                            morePostsOtherProfile();
                                                        }
                                                    }
                                                }

                                                // fade the header views out while the header scrolls away
                                                if (global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildCount() != 0) {
                                                    if (firstVisibleItem == 0) {
                                                        float first_y = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getY();
                                                        float first_h = global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getChildAt(0).getHeight();
                                                        float allAlpha = 0f;
                                                        if (first_y == 0)
                                                            allAlpha = 1;
                                                        else if (first_y < 0) {
                                                            allAlpha = 1 - ((-1 * first_y) / first_h) - 0.1f;
                                                        }

                                                        png_holder.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        black_image.setAlpha(allAlpha - 0f);
                                                        pager_message_icon.setAlpha(allAlpha);
                                                        pager_location_icon.setAlpha(allAlpha);
                                                        png_holder_container.setAlpha(allAlpha);
                                                        pager_message_container.setAlpha(allAlpha);
                                                        pager_location_container.setAlpha(allAlpha);

                                                        if (allAlpha > 0.85) {
                                                            pager_message_icon.setClickable(true);
                                                            pager_message_icon.setEnabled(true);
                                                            pager_location_icon.setClickable(true);
                                                            pager_location_icon.setEnabled(true);
                                                            pager_message_container.setClickable(true);
                                                            pager_message_container.setEnabled(true);
                                                            pager_location_container.setClickable(true);
                                                            pager_location_container.setEnabled(true);
                                                            pager_message_new_text.setClickable(true);
                                                            pager_message_new_text.setEnabled(true);
                                                            pager_message_new_button.setClickable(true);
                                                            pager_message_new_button.setEnabled(true);
                                                            pager_location_new_text.setClickable(true);
                                                            pager_location_new_text.setEnabled(true);
                                                            pager_location_new_button.setClickable(true);
                                                            pager_location_new_button.setEnabled(true);
                                                            pager_png_change_text.setClickable(true);
                                                            pager_png_change_text.setEnabled(true);
                                                        } else {
                                                            pager_message_icon.setClickable(false);
                                                            pager_message_icon.setEnabled(false);
                                                            pager_location_icon.setClickable(false);
                                                            pager_location_icon.setEnabled(false);
                                                            pager_message_container.setClickable(false);
                                                            pager_message_container.setEnabled(false);
                                                            pager_location_container.setClickable(false);
                                                            pager_location_container.setEnabled(false);
                                                            pager_message_new_text.setClickable(false);
                                                            pager_message_new_text.setEnabled(false);
                                                            pager_message_new_button.setClickable(false);
                                                            pager_message_new_button.setEnabled(false);
                                                            pager_location_new_text.setClickable(false);
                                                            pager_location_new_text.setEnabled(false);
                                                            pager_location_new_button.setClickable(false);
                                                            pager_location_new_button.setEnabled(false);
                                                            pager_png_change_text.setClickable(false);
                                                            pager_png_change_text.setEnabled(false);
                                                        }
                                                    } else {
                                                        png_holder.setAlpha(0);
                                                        png_holder_container.setAlpha(0);
                                                        black_image.setAlpha(0f);
                                                        pager_message_icon.setAlpha(0);
                                                        pager_location_icon.setAlpha(0);
                                                        png_holder_container.setAlpha(0);

                                                        pager_message_icon.setClickable(false);
                                                        pager_message_icon.setEnabled(false);
                                                        pager_location_icon.setClickable(false);
                                                        pager_location_icon.setEnabled(false);
                                                        pager_png_change_text.setClickable(false);
                                                        pager_png_change_text.setEnabled(false);
                                                    }

                                                    if (global_one.getInstance().touch_done) {
                                                        global_one.getInstance().touch_done = false;
                                                    }
                                                }
                                            }
                                        });
                                    }

                                // The friend button's text is its state: "Add" sends a request,
                                // "Request Sent" offers to cancel it, "Accept Request" offers
                                // accept, reject or dismiss, and "Friend" asks before unfriending.
                                // The text is switched to a transitional word while a request
                                // runs, so a tap on it matches no branch and sends nothing.
                                final View.OnClickListener add_friend_button_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Button but = (Button) v;
                                        final RelativeLayout parent = (RelativeLayout) v.getParent().getParent().getParent();

                                        AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
                                        if (but.getText().toString().equals("Add")) {
                                            //send a friend request
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            // The button is disabled and relabelled before the
                                            // request, so repeated taps cannot send it twice.
                                            but.setClickable(false);
                                            but.setEnabled(false);
                                            but.setBackgroundResource(R.color.mixRed);
                                            but.setText("Sending");

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {

                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.fade_red);
                                                            but.setText("Request Sent");
                                                            String targetUserId = "";
                                                            // On success, the search rows and stored profile
                                                            // headers for the same user id are updated to "sent"
                                                            // too, keeping other screens in step with this
                                                            // button.
                                                            if (!String.valueOf(but.getTag()).equals(""))
                                                                targetUserId = String.valueOf(but.getTag());
                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(targetUserId, false, true, "sent");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            global_one.getInstance().updateProfileHeader(targetUserId, false, true, "sent");
                                                        } else {
                                                            but.setClickable(true);
                                                            but.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            but.setText("Add");
                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };

                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(true);
                                                    but.setEnabled(true);
                                                    but.setBackgroundResource(R.color.grey);
                                                    but.setText("Add");
                                                }
                                            };

                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "sendFriendRequest");
                                                requestParams.put("targetUserId", String.valueOf(v.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        } else if (but.getText().toString().equals("Request Sent")) {
                                            //offer to cancel the sent request
                                            builder.setTitle(global_one.getInstance().request_sent_button_title);
                                            // Dialog option 0 cancels the sent request, and option
                                            // 1 only closes the dialog.
                                            builder.setItems(global_one.getInstance().request_sent_button_options, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {

                                                    // Cancelling returns the button to "Add" on success,
                                                    // and updates search rows and headers to not-friend
                                                    // and not-pending.
                                                    if (item == 0) {

                                                        //cancel friend request here
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);
                                                        but.setText("Cancelling");

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {

                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.grey);
                                                                        but.setText("Add");
                                                                        String targetUserId = "";
                                                                        if (!String.valueOf(but.getTag()).equals(""))
                                                                            targetUserId = String.valueOf(but.getTag());
                                                                        if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(targetUserId, false, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(targetUserId, false, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Request Sent");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                                but.setText("Request Sent");
                                                            }
                                                        };
                                                        JSONObject requestParams = new JSONObject();
                                                        try {
                                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                                            requestParams.put("targetAction", "cancelFriendRequest");
                                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                                    } else if (item == 1) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        } else if (but.getText().toString().equals("Accept Request")) {
                                            //Accept or delete Request
                                            builder.setTitle(global_one.getInstance().request_received_button_title);
                                            // Dialog option 0 accepts, option 1 rejects and option
                                            // 2 closes. On success, accept sets the button to
                                            // "Friend" and reject sets it to "Add".
                                            builder.setItems(global_one.getInstance().request_received_button_options, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {

                                                    if (item == 0) {
                                                        //accept request here
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);
                                                        but.setText("Accepting");

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {

                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Friend");
                                                                        if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), true, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), true, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Accept Request");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                                but.setText("Accept Request");
                                                            }
                                                        };
                                                        JSONObject requestParams = new JSONObject();
                                                        try {
                                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                                            requestParams.put("targetAction", "acceptFriendRequest");
                                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                                    } else if (item == 1) {
                                                        //reject friend request here
                                                        but.setClickable(false);
                                                        but.setEnabled(false);
                                                        but.setBackgroundResource(R.color.fade_red);

                                                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                            @Override
                                                            public void onResponse(JSONObject response) {
                                                                try {
                                                                    String success = response.getString("success");
                                                                    if (success.equals("yes")) {

                                                                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                        but.setClickable(true);
                                                                        but.setEnabled(true);
                                                                        but.setBackgroundResource(R.color.grey);
                                                                        but.setText("Add");
                                                                        if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                            global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                            ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                        }
                                                                        global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                                    } else {
                                                                        but.setClickable(false);
                                                                        but.setEnabled(false);
                                                                        but.setBackgroundResource(R.color.mixRed);
                                                                        but.setText("Accept Request");
                                                                        Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        };
                                                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                but.setClickable(false);
                                                                but.setEnabled(false);
                                                                but.setBackgroundResource(R.color.mixRed);
                                                            }
                                                        };
                                                        JSONObject requestParams = new JSONObject();
                                                        try {
                                                            requestParams.put("sessionId", global_one.getInstance().session_id);
                                                            requestParams.put("targetAction", "rejectFriendRequest");
                                                            requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                                    } else if (item == 2) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        } else if (but.getText().toString().equals("Friend")) {
                                            //ask before unfriending
                                            AlertDialog.Builder builder1 = new AlertDialog.Builder(global_one.getInstance().b);
                                            // The profile name is placed into HTML markup, so any
                                            // markup in the name is rendered by Html.fromHtml.
                                            String text = "<font color=#000000>Do you want to </font> <font color=#fb3434>unfriend </font> <font color=#fb3434>" + tvc.getText().toString() + "?</font>";
                                            builder1.setMessage(Html.fromHtml(text));
                                            builder1.setCancelable(true);
                                            builder1.setPositiveButton(
                                                    "Yes",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            but.setClickable(false);
                                                            but.setEnabled(false);
                                                            but.setBackgroundResource(R.color.grey);

                                                            // Unfriending runs only after the Yes button is
                                                            // pressed.
                                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                                @Override
                                                                public void onResponse(JSONObject response) {
                                                                    try {
                                                                        String success = response.getString("success");
                                                                        if (success.equals("yes")) {

                                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                                            but.setClickable(true);
                                                                            but.setEnabled(true);
                                                                            but.setBackgroundResource(R.color.grey);
                                                                            but.setText("Add");

                                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                                global_one.getInstance().updateRowItemsSearch(String.valueOf(but.getTag()), false, false, "");
                                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                                            }
                                                                            // After a confirmed unfriend, this profile is popped
                                                                            // off the back stack. Then the shared headers and
                                                                            // the stored profile data for the former friend's id
                                                                            // are updated.
                                                                            FragmentManager fm = getFragmentManager();
                                                                            fm.beginTransaction().commit();

                                                                            fm.popBackStack();
                                                                            global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()), false, false, "");
                                                                            global_one.getInstance().deletingFriendFromProfilesList(String.valueOf(but.getTag()));
                                                                        } else {
                                                                            but.setClickable(true);
                                                                            but.setEnabled(true);
                                                                            but.setBackgroundResource(R.color.mixRed);
                                                                            but.setText("Friend");
                                                                            Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            };
                                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                                @Override
                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                                    but.setClickable(true);
                                                                    but.setEnabled(true);
                                                                    but.setBackgroundResource(R.color.mixRed);
                                                                    but.setText("Friend");
                                                                }
                                                            };
                                                            JSONObject requestParams = new JSONObject();
                                                            try {
                                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                                requestParams.put("targetAction", "deleteFriend");
                                                                requestParams.put("friendId", String.valueOf(but.getTag()));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                                        }
                                                    });
                                            builder1.setNegativeButton(
                                                    "No",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                        }
                                                    });

                                            AlertDialog alert11 = builder1.create();
                                            alert11.show();
                                        }
                                    }
                                };


                                friend_or_not.setOnClickListener(add_friend_button_listener);

                                // Attaching even an empty listener makes both images clickable, so
                                // taps on them are consumed and do not fall through to the views
                                // below.
                                final View.OnClickListener upper_and_lower_black_images_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                };

                                upper_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
                                lower_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);

                                View.OnClickListener add_accept_friend_button_listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Button acceptBut = (Button) v;
                                        final Button but = (Button) (((LinearLayout) v.getParent().getParent()).findViewById(R.id.friend_or_not));

                                        if (acceptBut.getText().toString().equals("Accept")) {
                                            //accept friend request here
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            acceptBut.setClickable(false);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(false);
                                            but.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setText("Accepting");


                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {

                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            but.setClickable(true);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(true);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setVisibility(View.GONE);
                                                            but.setText("Friend");

                                                            String targetUserId = "";

                                                            if (String.valueOf(but.getTag()).equals(""))
                                                                targetUserId = String.valueOf(acceptBut.getTag());
                                                            else
                                                                targetUserId = String.valueOf(but.getTag());

                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(targetUserId, true, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            global_one.getInstance().updateProfileHeader(targetUserId, true, false, "");
                                                        } else {
                                                            but.setClickable(false);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(false);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setText("Accept");
                                                            if (global_one.getInstance().b != null)
                                                                Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pd.hide();
                                                        if (global_one.getInstance().b != null)
                                                            Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };

                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    pd.hide();
                                                    if (global_one.getInstance().b != null)
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(false);
                                                    acceptBut.setClickable(true);
                                                    but.setEnabled(false);
                                                    acceptBut.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setText("Accept");
                                                }
                                            };

                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "acceptFriendRequest");
                                                requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                                        } else if (acceptBut.getText().toString().equals("Cancel")) {
                                            //cancel friend request here
                                            final ProgressDialog pd = new ProgressDialog(global_one.getInstance().b);
                                            but.setClickable(false);
                                            acceptBut.setClickable(false);
                                            but.setEnabled(false);
                                            acceptBut.setEnabled(false);
                                            but.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setBackgroundResource(R.color.fade_red);
                                            acceptBut.setText("Cancelling");

                                            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    pd.hide();
                                                    try {
                                                        String success = response.getString("success");
                                                        if (success.equals("yes")) {

                                                            global_one.getInstance().currentTime = response.optString("currentDateTime");

                                                            String targetUserId = "";

                                                            if (String.valueOf(but.getTag()).equals(""))
                                                                targetUserId = String.valueOf(acceptBut.getTag());
                                                            else
                                                                targetUserId = String.valueOf(but.getTag());

                                                            if (global_one.getInstance().listViewSearch!=null && global_one.getInstance().listViewSearch.getAdapter() != null) {
                                                                global_one.getInstance().updateRowItemsSearch(targetUserId, false, false, "");
                                                                ((searchAdapter) global_one.getInstance().listViewSearch.getAdapter()).notifyDataSetChanged();
                                                            }
                                                            but.setClickable(true);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(true);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.grey);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setVisibility(View.GONE);
                                                            but.setText("Send Request");
                                                            global_one.getInstance().updateProfileHeader(targetUserId, false, false, "");
                                                        } else {
                                                            but.setClickable(false);
                                                            acceptBut.setClickable(true);
                                                            but.setEnabled(false);
                                                            acceptBut.setEnabled(true);
                                                            but.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setBackgroundResource(R.color.mixRed);
                                                            acceptBut.setText("Cancel");
                                                            if (global_one.getInstance().b != null)
                                                                Toast.makeText(global_one.getInstance().b, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pd.hide();
                                                        Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };

                                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    pd.hide();
                                                    if (global_one.getInstance().b != null)
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                                                    but.setClickable(false);
                                                    acceptBut.setClickable(true);
                                                    but.setEnabled(false);
                                                    acceptBut.setEnabled(true);
                                                    but.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setBackgroundResource(R.color.mixRed);
                                                    acceptBut.setText("Cancel");
                                                }
                                            };

                                            JSONObject requestParams = new JSONObject();
                                            try {
                                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                                requestParams.put("targetAction", "cancelFriendRequest");
                                                requestParams.put("targetUserId", String.valueOf(but.getTag()));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                                            AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                                        }
                                    }
                                };

                                } catch (Exception e) {
                                }

                            }


                        } catch (JSONException e) {
                            // A malformed or incomplete reply re-enables the loading view so the
                            // user can retry, and shows a toast when the activity reference is
                            // present.
                            e.printStackTrace();
                            loading.clearAnimation();
                            loading.setClickable(true);
                            loading.setEnabled(true);

                            if (global_one.getInstance().b != null)
                                Toast.makeText(global_one.getInstance().b, "catch error", Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                // A network failure or timeout also re-enables the loading view for a retry.
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loading.clearAnimation();
                        loading.setClickable(true);
                        loading.setEnabled(true);

                        if (global_one.getInstance().b != null)
                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                    }
                };

                // The body names the action and the user to fetch. The session id identifies the
                // caller.
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("sessionId", global_one.getInstance().session_id);
                    requestParams.put("targetAction", "getProfile");
                    requestParams.put("userId", global_one.getInstance().user_id_for_profile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);

                // Volley waits 60 s, then retries once. With a backoff multiplier of 1 the timeout
                // doubles to 120 s, so the error listener can fire up to about three minutes after
                // the tap.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(60),
                        1,
                        1f));

                AppController.getInstance().addToRequestQueue(request, "json_obj_req");
            }
    }


    /**
     * Footer row of the profile list;

    /**
     * Loads the next page of the signed-in user's own posts (user_id) and clears loadingMyProfile
     * when the request ends.
     */
    public void morePosts() {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {

                    // getString throws if "success" is missing. The catch below then clears the
                    // loading flag.
                    String success = response.getString("success");

                    if(success.equals("yes")) {
                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                        int length = response.optJSONObject("data").optJSONArray("userFeeds").length();
                        for (int i = 0; i < length; i++) {
                            String page_name = "";
                            String page_dp = "";
                            // "0" is the page id kept for posts that carry no "page" object.
                            String page_uid = "0";
                            boolean page_is_follow = false;
                            int likeIcon = R.drawable.liked;
                            boolean already_liked = false;
                            // optString turns a JSON boolean true into "true", so this works
                            // whether isLike comes as a boolean or a string.
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("isLike").equals("true")) {
                                likeIcon = R.drawable.liked_blue;
                                already_liked = true;
                            }
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page") != null) {
                                page_dp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("displayPicture");
                                page_uid = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("pageId");
                                page_name = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("name");
                                page_is_follow = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optBoolean("isFollowing");
                            }
                            float alpha_value = 0f;
                            // optBoolean gives false when isPostPublic is missing, so such posts
                            // get alpha 0.
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optBoolean("isPostPublic")) {
                                alpha_value = 1f;
                            }

                            // Facebook pictures are asked for in large size, other pictures as their 250px version
                            String userDp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("displayPic");
                            if(userDp.contains("graph.facebook.com")){
                                int indexx = userDp.indexOf("graph.facebook.com");
                                String new_id = "";
                                int charIndex = indexx + 19;
                                // If nothing follows the host and its slash, the URL is left
                                // unchanged.
                                if((indexx + 19) < userDp.length()) {
                                    while (charIndex < userDp.length() && userDp.charAt(charIndex) != '/') {
                                        new_id += String.valueOf(userDp.charAt(charIndex));
                                        charIndex++;
                                    }
                                    // An empty id, as in "graph.facebook.com//x", also leaves the
                                    // URL unchanged.
                                    if(new_id.length() > 0){
                                        userDp = "https://graph.facebook.com/"+new_id+"/picture?type=large";
                                    }
                                }
                            }
                            else{
                                int indexx = userDp.indexOf(".jpg");
                                if(indexx >= 0){
                                    int reso = userDp.indexOf("_250.jpg");
                                    if(reso < 0){
                                        // Everything from the first ".jpg" onward is replaced, so
                                        // a query string is dropped: "a/b.jpg?v=2" becomes
                                        // "a/b_250.jpg". URLs without ".jpg", or already
                                        // containing "_250.jpg" anywhere, are kept as they are.
                                        userDp = userDp.substring(0,indexx)+"_250.jpg";
                                    }
                                }
                            }

                            statusProfile item = new statusProfile(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("competitions_count"), alpha_value,page_uid,page_name,page_dp,page_is_follow, global_one.getInstance().user_id, response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONArray("regions"), response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("id"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("likes").optString("count"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("comments").optString("count"),
                                    already_liked,likeIcon,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("id"),
                                    userDp,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("firstName")+ " "+
                                            response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("lastName"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("caption"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("mainPic"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("regionsCount"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("dateTime")
                            );
                            // The profile index is looked up again for every post. If this user
                            // has no cached list, the post is dropped without notice.
                            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
                            if (k > -1) {
                                if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                    global_one.getInstance().rowItemsProfileList.get(k).add(item);
                                }
                            }
                        }
                        int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
                        if (length > 0 && k > -1) {
                            if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                // The shared static item list is pointed at this user's list
                                // before notifying, so the adapter draws the rows just appended.
                                customListViewAdapterProfile.items = global_one.getInstance().rowItemsProfileList.get(k);
                                int ad = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id);
                                if(ad > -1 & global_one.getInstance().adapterListProfiles.size() >= ad+1){
                                    global_one.getInstance().adapterListProfiles.get(ad).notifyDataSetChanged();
                                }
                                if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0) {
                                    // The drawer is unlocked only once the list holds at least one
                                    // post.
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                }
                            }
                        }
                        int adapp = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id);
                        if(adapp > -1 & global_one.getInstance().adapterListProfiles.size() >= adapp+1) {
                            // End of the feed is assumed when the list reaches 50 posts, when its
                            // size is not a multiple of the page size of 10 (the last page came
                            // back short), or when the page was empty. With 37 posts, 37 % 10 = 7,
                            // so the footer changes; with 40 posts and a full page, loading
                            // continues.
                            if (global_one.getInstance().rowItemsProfileList.get(k).size() >= 50 || (global_one.getInstance().rowItemsProfileList.get(k).size()%10 != 0) || length == 0) {
                                // The footer is changed only when it is attached to this user's
                                // list.
                                if (global_one.getInstance().profilesList.get(adapp).getFooterViewsCount() > 0) {
                                    TextView loadingtext = ((TextView) listFooterView.findViewById(R.id.loading_more));
                                    loadingtext.setText("No more posts to show...");
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                    // Forces a redraw so the new footer text shows right away.
                                    loadingtext.invalidate();
                                }
                            }
                        }
                        // The loading flag is cleared on every way out of a request: success, a
                        // "success" other than "yes", a JSONException and a network error. Without
                        // this it would stay set after the request ends.
                        global_one.getInstance().loadingMyProfile = false;
                    }
                    else{
                        global_one.getInstance().loadingMyProfile = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    global_one.getInstance().loadingMyProfile = false;
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Volley errors (timeouts, HTTP errors, unparsable bodies) end the request too, so
                // the flag is cleared here as well.
                global_one.getInstance().loadingMyProfile = false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("sessionId",global_one.getInstance().session_id);
            // The page size is sent as a string. The end-of-list test in the response assumes this
            // value is 10.
            params.put("count","10");
            String last_post = "";
            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id);
            if(k > -1){
                if(global_one.getInstance().rowItemsProfileList.get(k) != null){
                    if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0){
                        // The post id of the last loaded item is the paging cursor. On the first
                        // load the list is empty, so lastTimeLastPostId is left out and the server
                        // starts from the newest posts.
                        last_post = global_one.getInstance().rowItemsProfileList.get(k).get(global_one.getInstance().rowItemsProfileList.get(k).size()-1).getPostId();
                        params.put("lastTimeLastPostId",last_post);
                    }
                }
            }
            params.put("targetAction","getProfile");
            params.put("userId",global_one.getInstance().user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response and error listeners both run on the main thread, which is why they can
        // touch views directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, params, responseListener, responseErrorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Same paging as morePosts, but for the profile being viewed (user_id_for_profile). It uses
     * loadingOtherProfile as its flag.
     */
    public void morePostsOtherProfile() {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {


                    String success = response.getString("success");

                    if(success.equals("yes")) {
                        global_one.getInstance().currentTime = response.optString("currentDateTime");

                        int length = response.optJSONObject("data").optJSONArray("userFeeds").length();
                        for (int i = 0; i < length; i++) {
                            String page_name = "";
                            String page_dp = "";
                            String page_uid = "0";
                            boolean page_is_follow = false;
                            int likeIcon = R.drawable.liked;
                            boolean already_liked = false;
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("isLike").equals("true")) {
                                likeIcon = R.drawable.liked_blue;
                                already_liked = true;
                            }
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page") != null) {
                                page_dp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("displayPicture");
                                page_uid = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("pageId");
                                page_name = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optString("name");
                                page_is_follow = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optJSONObject("page").optBoolean("isFollowing");
                            }
                            float alpha_value = 0f;
                            if(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optBoolean("isPostPublic")) {
                                alpha_value = 1f;
                            }
                            // Facebook pictures are asked for in large size, other pictures as their 250px version
                            String userDp = response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("displayPic");
                            if(userDp.contains("graph.facebook.com")){
                                int indexx = userDp.indexOf("graph.facebook.com");
                                String new_id = "";
                                int charIndex = indexx + 19;
                                if((indexx + 19) < userDp.length()) {
                                    while (charIndex < userDp.length() && userDp.charAt(charIndex) != '/') {
                                        new_id += String.valueOf(userDp.charAt(charIndex));
                                        charIndex++;
                                    }
                                    if(new_id.length() > 0){
                                        userDp = "https://graph.facebook.com/"+new_id+"/picture?type=large";
                                    }
                                }
                            }
                            else{
                                int indexx = userDp.indexOf(".jpg");
                                if(indexx >= 0){
                                    int reso = userDp.indexOf("_250.jpg");
                                    if(reso < 0){
                                        userDp = userDp.substring(0,indexx)+"_250.jpg";
                                    }
                                }
                            }

                            statusProfile item = new statusProfile(response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("competitionsCount"), alpha_value,page_uid,page_name,page_dp,page_is_follow, global_one.getInstance().user_id_for_profile, response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONArray("regions"), response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("id"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("likes").optString("count"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("comments").optString("count"),
                                    already_liked,likeIcon,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("id"),
                                    userDp,
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("firstName")+" "+
                                            response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).getJSONObject("user").optString("lastName"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("caption"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("mainPic"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("regionsCount"),
                                    response.optJSONObject("data").optJSONArray("userFeeds").optJSONObject(i).optString("dateTime")
                            );
                            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
                            if (k > -1) {
                                if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                    global_one.getInstance().rowItemsProfileList.get(k).add(item);
                                }
                            }
                        }
                        // Looked up for the profile being viewed, so posts are added to that
                        // user's cached list and adapter.
                        int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);

                        if (length > 0 && k > -1) {
                            if(global_one.getInstance().rowItemsProfileList.get(k) != null) {
                                customListViewAdapterProfile.items = global_one.getInstance().rowItemsProfileList.get(k);
                                int ad = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id_for_profile);
                                if(ad > -1 & global_one.getInstance().adapterListProfiles.size() >= ad+1){
                                    global_one.getInstance().adapterListProfiles.get(ad).notifyDataSetChanged();
                                }

                                if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0) {
                                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                }
                            }
                        }
                        int adapp = global_one.getInstance().already_have_adapter_for_given_user(global_one.getInstance().user_id_for_profile);
                        if(adapp > -1 & global_one.getInstance().adapterListProfiles.size() >= adapp+1) {
                            if (global_one.getInstance().rowItemsProfileList.get(k).size() >= 50 || (global_one.getInstance().rowItemsProfileList.get(k).size()%10 != 0) || length == 0) {
                                if (global_one.getInstance().profilesList.get(adapp).getFooterViewsCount() > 0) {
                                    TextView loadingtext = ((TextView) listFooterView.findViewById(R.id.loading_more));
                                    loadingtext.setText("No more posts to show...");
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
                                    ((ImageView) listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
                                    loadingtext.invalidate();
                                }
                            }
                        }

                        // Same rule as in morePosts: every path out clears loadingOtherProfile.
                        global_one.getInstance().loadingOtherProfile = false;
                    }
                    else{
                        global_one.getInstance().loadingOtherProfile = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    global_one.getInstance().loadingOtherProfile = false;
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                global_one.getInstance().loadingOtherProfile = false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("sessionId",global_one.getInstance().session_id);
            params.put("count","10");
            String last_post = "";
            // The cursor comes from the viewed user's list, so each profile pages on its own.
            int k = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
            if(k > -1){
                if(global_one.getInstance().rowItemsProfileList.get(k) != null){
                    if(global_one.getInstance().rowItemsProfileList.get(k).size() > 0){
                        last_post = global_one.getInstance().rowItemsProfileList.get(k).get(global_one.getInstance().rowItemsProfileList.get(k).size()-1).getPostId();
                        params.put("lastTimeLastPostId",last_post);
                    }
                }
            } else {
                // The viewed profile's first page has not arrived yet (a list laid out meanwhile
                // asks for more): page 1 would be asked for again and appended twice.
                global_one.getInstance().loadingOtherProfile = false;
                return;
            }
            params.put("targetAction","getProfile");
            params.put("userId",global_one.getInstance().user_id_for_profile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,global_one.getInstance().mainLink, params, responseListener, responseErrorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }



    /**
     * Each time this page becomes visible, the drawer is locked closed when this user's cached
     * profile list is empty and unlocked when it has rows. An index of -1 leaves the drawer mode
     * as it was. A visible friends list always locks the drawer last, overriding the list check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;

            int index1 = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
            if (index1 > -1 && global_one.getInstance().rowItemsProfileList.get(index1).size() == 0) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            } else if (index1 > -1 && global_one.getInstance().rowItemsProfileList.get(index1).size() > 0) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }//friends ka kaam
            if (root!=null && root.findViewById(R.id.list_friends) != null && root.findViewById(R.id.list_friends).getVisibility() == View.VISIBLE) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        } else {
            isVisible = false;
        }
    }
    /**
     * Shows the choice dialog with the Activity held in global_one as its context. The title
     * depends on which picture is being changed.
     */
    public void selectImage() {
        final CharSequence[] items = { "Take Photo", "Choose from Library","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
        if(fragment_celebrity.which_pic_change==0)
            builder.setTitle(Html.fromHtml("<font color='#fb3434'>Update Dp!</font>"));
        else if(fragment_celebrity.which_pic_change==1)
            builder.setTitle(Html.fromHtml("<font color='#fb3434'>Update Cover!</font>"));
        builder.setIcon(R.drawable.update_photo);
        builder.setItems(items, new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The extension chosen here must match the name onActivityResult looks
                        // for: ".jpg" for the profile picture, ".png" for the cover.
                        String tt=".jpg";
                        if(fragment_celebrity.which_pic_change==0)
                            tt=".jpg";
                        else if(fragment_celebrity.which_pic_change==1)
                            tt=".png";
                        if (items[item].equals("Take Photo")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File f = new File(android.os.Environment
                                    .getExternalStorageDirectory(), "temp"+global_one.getInstance().pic_count+tt);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                            // Only the profile picture case remembers the target Uri in picUri.
                            // The cover flow finds its file again by name.
                            if(fragment_celebrity.which_pic_change==0) {
                                Uri outFileUri = Uri.fromFile(f);
                                picUri = Uri.fromFile(f);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
                            }
                            startActivityForResult(intent, 0);                        } else if (items[item].equals("Choose from Library")) {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(
                                    Intent.createChooser(intent, "Select File"),
                                    1);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled camera or picker leaves the preview and the
        // change controls as they were.
        if (resultCode == -1) {
            if (fragment_celebrity.which_pic_change == 1 ) {
                // For a cover change the change text is disabled and faded to 0.7 over 1000 ms
                // while the tick and cross icons appear, so the new picture waits for
                // confirmation. This runs for both request codes.
                pager_png_change_text.setEnabled(false);
                pager_png_change_text.setClickable(false);
                pager_png_tick_icon.setVisibility(View.VISIBLE);
                pager_png_cross_icon.setVisibility(View.VISIBLE);
                pager_png_change_text.animate().setDuration(1000).alpha(0.7f);
            }

            // Request code 0 comes from "Take Photo" and 1 from "Choose from Library" in
            // selectImage. Both branches act only when fragment_celebrity.which_pic_change is 1.
            if (requestCode == 0 && fragment_celebrity.which_pic_change ==1) {
                File f = new File(Environment.getExternalStorageDirectory()
                        .toString());
                String tt=".jpg";
                // Looks in the external storage root for the file the camera was told to write,
                // "temp" + pic_count + extension. In this branch the extension is always ".png".
                // If no name matches, f stays the storage directory itself.
                for (File temp : f.listFiles()) {
                    if(fragment_celebrity.which_pic_change==0)
                        tt=".jpg";
                    else if(fragment_celebrity.which_pic_change==1)
                        tt=".png";
                    if (temp.getName().equals("temp"+global_one.getInstance().pic_count+tt)) {
                        f = temp;
                        break;
                    }
                }
                // pic_count goes up only after the lookup, because the lookup name is built from
                // the current count. The next capture then gets a new file name.
                global_one.getInstance().pic_count++;
                try {

                    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                    bm1 = BitmapFactory.decodeFile(f
                            .getAbsolutePath(), btmapOptions);

                    try {
                        ExifInterface exif = new ExifInterface(
                                f.getAbsolutePath());
                        int orientation = exif
                                .getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION, 0);

                        Log.d("EXIF", "Exif: " + orientation);
                        // EXIF orientation 6, 3 and 8 mean the photo must be turned 90, 180 and
                        // 270 degrees. The view is rotated, not the bitmap, so the saved copy
                        // keeps the sensor orientation.
                        if (orientation == 6) {
                            png_holder.setRotation(90);
                            Log.d("EXIF", "Exif: " + orientation);
                        } else if (orientation == 3) {
                            png_holder.setRotation(180);
                            Log.d("EXIF", "Exif: " + orientation);
                        } else if (orientation == 8) {
                            png_holder.setRotation(270);
                            Log.d("EXIF", "Exif: " + orientation);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int bmWidth = bm1.getWidth();
                    int bmHeight = bm1.getHeight();
                    int outWidth = bmWidth;
                    int outHeight = bmHeight;
                    // Scales so the longer side becomes 1000 and keeps the aspect ratio, cutting
                    // off fractions. For example 4000x3000 becomes 1000x750, and 1200x800 becomes
                    // 1000x666. Pictures with both sides under 1000 keep their size.
                    if (bmWidth > 1000 && bmHeight < 1000) {
                        float aR = (float) bmHeight / (float) bmWidth;
                        float outTemp = 1000 * aR;
                        outWidth = 1000;
                        outHeight = (int) outTemp;
                    } else if (bmWidth < 1000 && bmHeight > 1000) {
                        float aR = (float) bmWidth / (float) bmHeight;
                        float outTemp = 1000 * aR;
                        outHeight = 1000;
                        outWidth = (int) outTemp;
                    } else if (bmWidth > 1000 && bmHeight > 1000) {
                        if (bmWidth < bmHeight) {
                            float aR = (float) bmWidth / (float) bmHeight;
                            float outTemp = 1000 * aR;
                            outHeight = 1000;
                            outWidth = (int) outTemp;
                        } else if (bmWidth > bmHeight) {
                            float aR = (float) bmHeight / (float) bmWidth;
                            float outTemp = 1000 * aR;
                            outWidth = 1000;
                            outHeight = (int) outTemp;
                        } else {
                            outHeight = 1000;
                            outWidth = 1000;
                        }
                    }
                    // With filtering off the scaling takes the nearest pixel and does no
                    // smoothing.
                    bm1 = Bitmap.createScaledBitmap(bm1, outWidth, outHeight,
                            false);
                    png_holder.setImageBitmap(bm1);
                    // The camera temp file is deleted once decoded. A copy is written under
                    // Phoenix/default, named by the current time in milliseconds with the
                    // extension from above. The data is JPEG at quality 60 whatever that extension
                    // is.
                    String path = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                    f.delete();
                    File file = new File(path, String.valueOf(System.currentTimeMillis())+tt);
                    OutputStream fOut = null;
                    try {
                        fOut = new FileOutputStream(file);

                        bm1.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                        fOut.flush();
                        fOut.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }



            }
            else if (requestCode == 1 && fragment_celebrity.which_pic_change == 1 ) {
                // The picked image is resolved to a file path through MediaStore. That file is
                // never deleted and no copy is saved, but pic_count still goes up.
                Uri selectedImageUri = data.getData();
                String tempPath = getPath(selectedImageUri,global_one.getInstance().b);
                // A provider without a file path has no EXIF to read here; its picture is read from
                // its stream below.
                if (tempPath != null) try {
                    ExifInterface exif = new ExifInterface(tempPath);
                    int orientation = exif
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                    Log.d("EXIF", "Exif: " + orientation);
                    if (orientation == 6) {
                        png_holder.setRotation(90);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 3) {
                        png_holder.setRotation(180);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 8) {
                        png_holder.setRotation(270);
                        Log.d("EXIF", "Exif: " + orientation);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                bm1 = BitmapFactory.decodeFile(tempPath, btmapOptions);
                if (bm1 == null) {
                    try {
                        InputStream in = getActivity().getContentResolver().openInputStream(selectedImageUri);
                        bm1 = BitmapFactory.decodeStream(in, null, btmapOptions);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bm1 == null) {
                        return;
                    }
                }
                int bmWidth = bm1.getWidth();
                int bmHeight = bm1.getHeight();
                int outWidth = bmWidth;
                int outHeight = bmHeight;
                if (bmWidth > 1000 && bmHeight < 1000) {
                    float aR = (float) bmHeight / (float) bmWidth;
                    float outTemp = 1000 * aR;
                    outWidth = 1000;
                    outHeight = (int) outTemp;
                } else if (bmWidth < 1000 && bmHeight > 1000) {
                    float aR = (float) bmWidth / (float) bmHeight;
                    float outTemp = 1000 * aR;
                    outHeight = 1000;
                    outWidth = (int) outTemp;
                } else if (bmWidth > 1000 && bmHeight > 1000) {
                    if (bmWidth < bmHeight) {
                        float aR = (float) bmWidth / (float) bmHeight;
                        float outTemp = 1000 * aR;
                        outHeight = 1000;
                        outWidth = (int) outTemp;
                    } else if (bmWidth > bmHeight) {
                        float aR = (float) bmHeight / (float) bmWidth;
                        float outTemp = 1000 * aR;
                        outWidth = 1000;
                        outHeight = (int) outTemp;
                    } else {
                        outHeight = 1000;
                        outWidth = 1000;
                    }
                }
                bm1 = Bitmap.createScaledBitmap(bm1, outWidth, outHeight,
                        false);
                Bitmap btemp = bm1;
                png_holder.setImageBitmap(bm1);
                global_one.getInstance().pic_count++;

             }
            }
    }



    /**
     * Reads the DATA column of the first row for the Uri, or null when the provider has no such
     * column. The cursor is handed to the Activity to manage, so it is not closed here.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = activity
                .managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndex(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return column_index < 0 ? null : cursor.getString(column_index);
    }
}

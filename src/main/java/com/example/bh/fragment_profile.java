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

	

}

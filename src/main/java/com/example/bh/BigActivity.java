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

/**
 * Hosts a main pager and a drawer pager of four pages each. Fragment references are held in static
 * fields rather than per instance.
 */
public class BigActivity extends FragmentActivity 
{

	private CustomViewPager mPager;
	private ViewPager mPagerDrawer;
	
    private PagerAdapter mPagerAdapter;
    private PagerAdapter mPagerAdapterDrawer;
    
    private static final int NUM_PAGES = 4;
    private static final int NUM_PAGES_DRAWER = 4;
    
    private DrawerLayout mDrawerLayout;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    
    static fragment_main frag;
    /**
     * This field has the same name as its type. Inside this class a bare name in an expression
     * resolves to the variable, so static members of the type must be reached through a qualified
     * name.
     */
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
     * Both lists are static, so their contents outlive any single activity instance and are shared
     * by every instance; code that fills them meets entries left by an earlier instance.
     */
    static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    static ArrayList<Fragment> fragmentsDrawer = new ArrayList<Fragment>();
    
    static ImageView search, from_camera_or_gallery, settings, refresh, feedback;
    
    static ImageView upper_black_image, lower_black_image;
      
    Bitmap bm1;
    ImageView ivImage;
    
  
	private UiLifecycleHelper uiHelper;
	
	
	// Publishes the pending story once an open session's token has been updated.
	private Session.StatusCallback callback = new Session.StatusCallback() {
		
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// Callbacks for closed or failed sessions fall through here and do nothing.
			if (session.isOpened()) {
				switch (state)
				{
				// Only a token refresh on an already-open session publishes; the first OPENED
				// state and every other state are ignored, so opening alone never posts the story.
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
     * These handlers start null and stay null until something assigns them.
     */
    public View.OnClickListener search_listener = null;
    public View.OnClickListener from_camera_or_gallery_listener = null;
    public View.OnClickListener from_feedback_listener = null;
    public View.OnClickListener refresh_listener = null;
    public View.OnClickListener settings_listener = null;
    
    List<tag_item> tagged_people_list = new ArrayList<tag_item>();
    
    static fragment_tagged_people fragment_tagged_people_drawer;
    static fragment_footer_feedback fragment_feedback_drawer1;
    static fragment_comments fragment_comment_drawer1;
    static fragment_likes fragment_likes_drawer, fragment_likes_drawer1, fragment_likes_drawer2;
    
    static fragment_footer_search fragment_search;
    static fragment_footer_gallery fragment_from_gallery;
    static fragment_footer_feedback fragment_from_feedback;
    
     
}

package com.example.bh;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import com.rendato.bhype.R;
import com.facebook.Session;
import java.util.ArrayList;

/**
 * Hosts a three-page main pager, a drawer pager whose pages depend on which_region, and overlay
 * screens pushed onto R.id.container. The fragment lists are static, so they outlive any single
 * instance of this activity.
 */
public class BigActivity extends FragmentActivity
{
    /**
     * Index i holds page i of the main pager. An entry is only added while the list size equals
     * its position, so the first fragment built for a position is the one kept and returned.
     */
    static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Index i holds page i of the drawer pager. When which_region is -1 the pages are regions and
     * most_hyped. Otherwise they are regions, likes, comments and tagged_people.
     */
    static ArrayList<Fragment> fragmentsDrawer = new ArrayList<Fragment>();

    static fragment_tell_about_competition_to_friends fragment_tell_about_competition_to_friends1;
    static fragment_tell_about_photo_to_friends fragment_tell_about_photo_to_friends1;

    static fragment_edit_mode fragment_edit;
    static fragment_make_ur_dp fragment_make_ur_dp;

    static fragment_likes fragment_likes;
    static fragment_likes fragment_likes_drawer;
    static fragment_celebrity fragment_celebrity;
    static fragment_profile fragment_pro_pager;


    static fragment_most_hyped fragment_most_hyped;

    static fragment_tagged_people fragment_tagged_people_drawer;

    static fragment_regions fragment_regions;
    static fragment_comments fragment_comment_drawer1;
    static fragment_commentsOnCompetition fragment_commentsOnCompetition1;

    static fragment_main frag;


    /**
     * Pushes the edit screen over the container. It is added rather than replaced, so the view
     * underneath is kept, and Back pops it. The tag and the back-stack name are the same string,
     * so either can be used to find or pop it. drawer_layout must already be set here.
     */
    public void adapter_func3() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_edit = new fragment_edit_mode();
        // Enter and pop-exit use the named slide animations. Exit and pop-enter use do_nothing, so
        // the screen below stays still.
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_edit, "add_region");
        fragmentTransaction.addToBackStack("add_region");
        fragmentTransaction.commit();
    }

    /**
     * Unlike the other overlays, this one has no tag, no back-stack name, no animation and no
     * drawer lock.
     */
    public void adapter_func2() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment_comments fragment = new fragment_comments();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void adapter_func14() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_make_ur_dp = new fragment_make_ur_dp();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_make_ur_dp, "make_ur_dp");
        fragmentTransaction.addToBackStack("make_ur_dp");
        fragmentTransaction.commit();
    }

    public void adapter_func20() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_tell_about_competition_to_friends1 = new fragment_tell_about_competition_to_friends();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_tell_about_competition_to_friends1, "tell_about_competition_to_friends");
        fragmentTransaction.addToBackStack("tell_about_competition_to_friends");
        fragmentTransaction.commit();
    }

    public void adapter_func21() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_tell_about_photo_to_friends1 = new fragment_tell_about_photo_to_friends();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_tell_about_photo_to_friends1, "tell_about_photo_to_friends");
        fragmentTransaction.addToBackStack("tell_about_photo_to_friends");
        fragmentTransaction.commit();
    }

    /**
     * This is the only overlay that checks drawer_layout for null before locking it. The fragment
     * is still pushed when there is no drawer.
     */
    public void adapter_func18() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if ( global_one.getInstance().drawer_layout != null )
            global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        fragment_commentsOnCompetition1 = new fragment_commentsOnCompetition();
        fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
        fragmentTransaction.add(R.id.container, fragment_commentsOnCompetition1, "commentsOnCompetition");
        fragmentTransaction.addToBackStack("commentsOnCompetition");
        fragmentTransaction.commit();
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // The main pager always has exactly three pages, at positions 0 to 2.
            return 3;
        }

        /**
         * Pages must first be requested from position 0 upward, because get(position) needs the
         * list to already hold that index. A new fragment is built on every call, but once the
         * slot is filled the cached one is returned.
         */
        @Override
        public Fragment getItem(int position)
        {
            int t = fragments.size();
            if (position == 0)
            {
                frag = new fragment_main();
                Bundle b=new Bundle();
                // "pos" matches the page index. Keep it in step with the list index.
                b.putInt("pos",0);
                frag.setArguments(b);
                if (t == 0) {
                    fragments.add(frag);
                }
            }
            else if (position == 1)
            {
                fragment_notifications frag = new fragment_notifications();
                Bundle b=new Bundle();
                b.putInt("pos",1);
                frag.setArguments(b);

                if ( t == 1 ) {
                    fragments.add(frag);
                }
            }
            else if (position == 2)
            {
                // The shared profile ids are pointed at user_id and page_id before the profile
                // page is created, so position 2 always targets these ids rather than whichever
                // ones were last viewed.
                global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
                fragment_pro_pager = new fragment_profile();
                Bundle b=new Bundle();
                b.putInt("pos",2);
                fragment_pro_pager.setArguments(b);


                if ( t == 2) {
                    fragments.add(fragment_pro_pager);
                }
            }
            else if ( position == 3)
            {
                global_one.getInstance().user_id_for_profile = global_one.getInstance().user_id;
                global_one.getInstance().page_id_for_celeb = global_one.getInstance().page_id;
                if ( t == 2) {
                    fragment_pro_pager = new fragment_profile();
                    Bundle b=new Bundle();
                    b.putInt("pos",2);
                    fragment_pro_pager.setArguments(b);
                    fragments.add(fragment_pro_pager);
                }

                fragment_celebrity = new fragment_celebrity();
                Bundle b=new Bundle();
                b.putInt("pos",3);
                fragment_celebrity.setArguments(b);


                if ( t == 3 || t == 2) {
                    fragments.add(fragment_celebrity);
                }
            }

            return fragments.get(position);
        }
    }

    private class ScreenSlidePagerAdapterDrawer extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapterDrawer(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // The page count must agree with the layouts described for fragmentsDrawer: 2 pages
            // when which_region is -1, and 4 otherwise.
            if ( global_one.getInstance().which_region == -1 )
                return 2;
            return 4;
        }

        @Override
        public Fragment getItem(int position)
        {
            // t tracks the list size as slots are back-filled within this call, so later checks
            // see entries that were just added.
            int t = fragmentsDrawer.size();


            if (position == 0)
            {
                fragment_regions = new fragment_regions();

                Bundle b=new Bundle();
                b.putInt("pos",0);
                fragment_regions.setArguments(b);

                if ( t == 0) {
                    fragmentsDrawer.add(fragment_regions);
                    t++;
                }

                if ( global_one.getInstance().which_region == -1 ) {

                }
            }
            else if (position == 1)
            {
                // When which_region is -1, position 1 is most_hyped. A missing regions page is
                // added first so that most_hyped lands at index 1.
                if ( global_one.getInstance().which_region == -1 ) {
                    if ( t == 0 ) {
                        fragment_regions = new fragment_regions();

                        Bundle b=new Bundle();
                        b.putInt("pos",0);
                        fragment_regions.setArguments(b);

                        fragmentsDrawer.add(fragment_regions);
                        t++;
                    }
                    fragment_most_hyped = new fragment_most_hyped();

                    Bundle b1=new Bundle();
                    b1.putInt("pos",1);
                    fragment_most_hyped.setArguments(b1);

                    if ( t == 1) {
                        fragmentsDrawer.add(fragment_most_hyped);
                    }
                }
                else {

                    // When a region is chosen, position 1 is the likes page.
                    fragment_likes_drawer = new fragment_likes();

                    Bundle b1=new Bundle();
                    b1.putInt("pos",1);
                    fragment_likes_drawer.setArguments(b1);

                    if ( t == 1) {
                        fragmentsDrawer.add(fragment_likes_drawer);
                    }
                }
            }
            else if (position == 2)
            {
                // Any missing earlier slots are back-filled first. With t at 0 both regions and
                // likes are added; with t at 1 only likes is added. This lets comments land at
                // index 2.
                if ( global_one.getInstance().which_region > -1 )
                {
                    // fill in any earlier pages that are still missing
                    if ( t == 1 ) {

                        fragment_likes_drawer = new fragment_likes();

                        Bundle b1=new Bundle();
                        b1.putInt("pos",1);
                        fragment_likes_drawer.setArguments(b1);

                        fragmentsDrawer.add(fragment_likes_drawer);
                        t++;
                    }
                    else if ( t == 0) {
                        fragment_regions = new fragment_regions();
                        Bundle b1=new Bundle();
                        b1.putInt("pos",0);
                        fragment_regions.setArguments(b1);
                        fragmentsDrawer.add(fragment_regions);
                        t++;

                        fragment_likes_drawer = new fragment_likes();

                        Bundle b=new Bundle();
                        b.putInt("pos",1);
                        fragment_likes_drawer.setArguments(b);

                        fragmentsDrawer.add(fragment_likes_drawer);
                        t++;
                    }

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b=new Bundle();
                    b.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b);


                    if ( t == 2)
                        fragmentsDrawer.add(fragment_comment_drawer1);
                }
            }
            else if (position == 3)
            {
                // Position 3 back-fills whatever is missing up to index 2. For example, t=1 adds
                // likes and comments, which brings t to 3, and then tagged_people goes in at index
                // 3.
                if ( t == 2 ) {

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b=new Bundle();
                    b.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b);

                    fragmentsDrawer.add(fragment_comment_drawer1);
                    t++;
                }
                else if ( t == 1 ) {

                    fragment_likes_drawer = new fragment_likes();

                    Bundle b=new Bundle();
                    b.putInt("pos",1);
                    fragment_likes_drawer.setArguments(b);

                    fragmentsDrawer.add(fragment_likes_drawer);
                    t++;

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b1=new Bundle();
                    b1.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b1);

                    fragmentsDrawer.add(fragment_comment_drawer1);
                    t++;

                }
                else if ( t == 0 ) {

                    fragment_regions = new fragment_regions();

                    Bundle b=new Bundle();
                    b.putInt("pos",0);
                    fragment_regions.setArguments(b);

                    fragmentsDrawer.add(fragment_regions);
                    t++;

                    fragment_likes_drawer = new fragment_likes();

                    Bundle b1=new Bundle();
                    b1.putInt("pos",1);
                    fragment_likes_drawer.setArguments(b1);

                    fragmentsDrawer.add(fragment_likes_drawer);
                    t++;

                    fragment_comment_drawer1 = new fragment_comments();
                    Bundle b2=new Bundle();
                    b2.putInt("pos",2);
                    fragment_comment_drawer1.setArguments(b2);
                    fragmentsDrawer.add(fragment_comment_drawer1);

                    t++;
                }

                fragment_tagged_people_drawer = new fragment_tagged_people();
                Bundle b=new Bundle();
                // The tagged people page uses "pos" 3, while the comments page above uses 2.
                b.putInt("pos",3);
                fragment_tagged_people_drawer.setArguments(b);

                if ( t == 3 ) {
                    fragmentsDrawer.add(fragment_tagged_people_drawer);
                    t++;
                }
            }

            return fragmentsDrawer.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Results are passed on to the active Facebook Session so that its login or permission flow
     * can finish. When no session is active, only the superclass sees the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }

}

package com.example.bh;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import com.rendato.bhype.R;

import java.io.File;

public class BigActivity extends FragmentActivity {

	/**
	 * Static, so each field outlives this activity instance and holds the last fragment created by
	 * its opener.
	 */
	static fragment_comments  		fragment_comment;
	static fragment_individual 		fragment_indi;
	static fragment_likes 			fragment_likes;
	static fragment_profile			fragment_pro;
	static fragment_friend_request 	fragment_fri;
	static fragment_celebrity 		fragment_celebrity;
	static fragment_friend_requests 				fragment_friend_requests;
	static fragment_celebrity 				        fragment_page;
	static fragment_edit_profile 					fragment_edit_pro;
	static fragment_add_tag_people 					fragment_add_tag_people;
	static fragment_footer_gallery			    	fragment_from_gallery;
	static fragment_crop_image						frag_crop_image;
	static fragment_most_hyped_individual			fragment_most_hyped_individual;
	static fragment_most_hyped_for_notification		fragment_most_hyped_for_notification;
	static fragment_add_region_after_post_photo     fragment_add_region_after_post_photo1;
	static ImageView				              			 search;
	public View.OnClickListener search_listener							= null;





	/**
	 *	Getting path of the image.
	 * @param uri the content uri
	 * @param activity the activity used for the query
	 * @return the data column of the uri
	 */
	public String getPath(Uri uri, Activity activity) 
	{
	    String[] projection = { MediaStore.MediaColumns.DATA };
	    // The uri must match at least one row, and only the first row's DATA value is returned.
	    // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent. The
	    // cursor is managed by the activity and is not closed here.
	    Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	} 





	/**
	 * 	Getting the filename of the image.
	 */
	public String	 getFilename() 
	{
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
		if (!mediaStorageDir.exists()) 
		{
			mediaStorageDir.mkdirs();
		}

		// The name is only the current time in milliseconds, e.g. "<dir>/1234567890123.jpg". Two
		// calls within the same millisecond return the same path. Creating the directory is
		// attempted, but its result is not checked.
		String uriSting = (mediaStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
		return uriSting;
	}





	/**
	 *  Opening Individual fragment.
	 */
	public void adapter_func4() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		// The static field is overwritten on each call and holds only the newest instance. Earlier
		// ones stay on the back stack.
		fragment_indi						 = new fragment_individual();
		// The arguments are enter, exit, popEnter and popExit. The new fragment slides in from the
		// right while the one below stays put, and on back it slides out to the right. They must
		// be set before add() to apply to it.
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		// The tag matches the back stack name, so the fragment can be found by tag and popped back
		// to by name.
		fragmentTransaction2.add(R.id.container, fragment_indi,"individual");
		fragmentTransaction2.addToBackStack("individual");
		// commit() is asynchronous, so the fragment is attached only when the manager runs pending
		// transactions. Committing after state is saved throws IllegalStateException.
		fragmentTransaction2.commit();
	}




	/**
	 *  Opening add regions after_post_photo.
	 */
	public void adapter_func17() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_add_region_after_post_photo1						 = new fragment_add_region_after_post_photo();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_add_region_after_post_photo1,"add_region_after_post_photo");
		fragmentTransaction2.addToBackStack("add_region_after_post_photo");
		fragmentTransaction2.commit();
	}




	/**
	 * Opening likes fragment.
	 */
	public void adapter_func6() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_likes						 = new fragment_likes();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		// With no tag and a null back stack name, this fragment is reachable only through the
		// static field.
		fragmentTransaction2.add(R.id.container, fragment_likes);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}




	/**
	 *	Opening friend request fragment.
	 */
	public void adapter_func5() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_fri						 = new fragment_friend_request();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_fri);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}





	/**
	 *  Opening comments fragment.
	 */
	public void adapter_func() 
	{

		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragment_comment						 = new fragment_comments();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragmentTransaction2.add(R.id.container, fragment_comment);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}



	/**
	 *  Closing the navigation drawer and locking it.
	 */
	public void close() 
	{
		// Closes first, then locks with 1, the same value the fragment openers below set. Only
		// open() sets it back to 0.
		global_one.getInstance().drawer_layout.closeDrawers();
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
	}




	/**
	 *  Removing the topmost fragment.
	 */
	public void removeFragment()
	{
		FragmentManager fm=getSupportFragmentManager();
		// Pops synchronously, so total_back_entries() reflects the removal as soon as this
		// returns. On an empty back stack it returns false and nothing changes.
		fm.beginTransaction().commit();
		fm.popBackStackImmediate();
	}

	
	
	/**
	 *  Opening fragment to crop the image.
	 */
	public void adapter_func12() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		frag_crop_image	=new fragment_crop_image();
		// No custom animations, so the fragment appears and leaves without a transition.
		fragmentTransaction2.add(R.id.container, frag_crop_image,"crop");
		fragmentTransaction2.addToBackStack("crop");
		fragmentTransaction2.commit();
	}



	/**
	 * Adapter function for celebrity.
	 */
	public void adapter_func11() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		// Appends on every call, with no duplicate check, and before the fragment exists. Opening
		// the same page twice leaves two equal entries.
		global_one.getInstance().profiles_opened_stack.add(global_one.getInstance().page_id_for_celeb);

		fragment_page						 = new fragment_celebrity();
		// Also added without animations, unlike the profile opener.
		fragmentTransaction2.add(R.id.container, fragment_page,"page");
		fragmentTransaction2.addToBackStack("page");
		fragmentTransaction2.commit();
	}




	/**
	 *  Adapter function for profile fragment.
	 */
	public void adapter_func1() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		// Same as the celebrity case: the id is pushed on every call, ahead of the asynchronous
		// commit.
		global_one.getInstance().profiles_opened_stack.add(global_one.getInstance().user_id_for_profile);
		fragment_pro						 = new fragment_profile();
		fragmentTransaction2.add(R.id.container, fragment_pro,"profile");
		fragmentTransaction2.addToBackStack("profile");
		fragmentTransaction2.commit();
	}



	/**
	 *  Unlocking and opening the navigation drawer.
	 */
	public void open() 
	{
		global_one.getInstance().drawer_layout.setDrawerLockMode(0);
		global_one.getInstance().drawer_layout.openDrawer(global_one.getInstance().drawer_container);
	}


	public void update_frag_pro() 
	{



	}


	/**
	 *  Count of backstack entry.
	 * @return the size of backstack.
	 */
	public int total_back_entries() 
	{

		return getSupportFragmentManager().getBackStackEntryCount();
	}









	/**
	 *  Adapter function for add tag people.
	 */
	public void adapter_func8() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		fragment_add_tag_people						 = new fragment_add_tag_people();
		// Added to pager_drawer_container rather than container, but it still uses the shared back
		// stack.
		fragmentTransaction2.add(R.id.pager_drawer_container, fragment_add_tag_people);
		fragmentTransaction2.addToBackStack(null);
		fragmentTransaction2.commit();
	}


	/**
	 *  Opening gallery fragment with the drawer locked.
	 */
	public void adapter_func10() 
	{

		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		// The drawer stays locked while this fragment is shown, until open() unlocks it.
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);

		fragment_from_gallery =new fragment_footer_gallery();
		fragmentTransaction2.add(R.id.container, fragment_from_gallery,"from_gallery");
		fragmentTransaction2.addToBackStack("from_gallery");
		fragmentTransaction2.commit();
	}


	/**
	 *  Performing click on search.
	 */
	public void adapter_func9() 
	{
		// Both the view and the listener must be set. The listener is reattached on every call, so
		// the latest one set is what runs.
		if(search!=null && search_listener!= null)
		{
		search.setOnClickListener(search_listener);
		search.performClick();
		}
		
	}



	/**
	 *  Editing profile.
	 */
	public void adapter_func7() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_edit_pro	=new fragment_edit_profile();
		fragmentTransaction2.add(R.id.container,fragment_edit_pro,"settings");
		fragmentTransaction2.addToBackStack("settings");
		fragmentTransaction2.commit();
	}



	/**
	 *  Opening friend requests.
	 */
	public void adapter_func16() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_friend_requests	=new fragment_friend_requests();
		fragmentTransaction2.add(R.id.container,fragment_friend_requests,"friend_requests");
		fragmentTransaction2.addToBackStack("friend_requests");
		fragmentTransaction2.commit();
	}


	/**
	 * Most hyped notification contained in a fragment. 
	 */
	public void adapter_func15() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_most_hyped_for_notification	=new fragment_most_hyped_for_notification();
		fragmentTransaction2.add(R.id.container,fragment_most_hyped_for_notification,"most_hyped_for_notification");
		fragmentTransaction2.addToBackStack("most_hyped_for_notification");
		fragmentTransaction2.commit();
	}



	/**
	 *  Opening comments on competition fragment.
	 */
	public void adapter_func19() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		// Kept only as a local, so no static field refers to this fragment.
		fragment_commentsOnCompetitionWithIt	fragment_comments_and_competition =new fragment_commentsOnCompetitionWithIt();
		// This reuses the tag and back stack name of adapter_func15. findFragmentByTag returns the
		// most recently added of the two.
		fragmentTransaction2.add(R.id.container,fragment_comments_and_competition,"most_hyped_for_notification");
		fragmentTransaction2.addToBackStack("most_hyped_for_notification");
		fragmentTransaction2.commit();
	}


	/**
	 *  Opening most hyped individual fragment.
	 */
	public void adapter_func13() 
	{
		FragmentManager fragmentManager2= getSupportFragmentManager();
		FragmentTransaction  fragmentTransaction2 = fragmentManager2.beginTransaction();
		fragmentTransaction2.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing , R.anim.do_nothing
				,R.anim.crouton_out_to_right );
		global_one.getInstance().drawer_layout.setDrawerLockMode(1);
		fragment_most_hyped_individual	=new fragment_most_hyped_individual();
		fragmentTransaction2.add(R.id.container,fragment_most_hyped_individual,"most_hyped_individual");
		fragmentTransaction2.addToBackStack("most_hyped_individual");
		fragmentTransaction2.commit();
	}
}

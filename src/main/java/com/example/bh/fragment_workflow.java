/*
 * Hosts the onboarding pages in a ViewPager and keeps a row of eight page indicator dots in step
 * with the page shown. onCreateView inflates the layout, attaches a ScreenSlidePagerAdapter1 built
 * on the activity's support FragmentManager, then registers a page-change listener. Only
 * onPageSelected does work: it paints the dot for the selected page with pageindicatorwhite and
 * the other seven with pageindicatorfade. The static fragmentsWorkflow list is shared by every
 * instance of this class.
 */
package com.example.bh;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.rendato.bhype.R;

import java.util.ArrayList;

public class fragment_workflow extends Fragment  {
	ImageView  display_picture_option;
	 /**
	  * Static, so one list belongs to the class rather than to each fragment and outlives any
	  * single view.
	  */
	 static ArrayList<Fragment> fragmentsWorkflow = new ArrayList<Fragment>();
   
	Button signup_button;
	Bitmap bm1;
	ImageView ivImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Final so the anonymous page listener below can capture it and look up the dots on each
		// page change.
		final View root = inflater.inflate(R.layout.fragment_workflow, container, false);

		// PROVISION OF THE SLIDING PANNERS ARRAY, i.e. dilevering the fragments to pager.
		 ViewPager mPager = (ViewPager) root.findViewById(R.id.workflow_pager);
		 // Built on the activity's support FragmentManager rather than this fragment's child
		 // manager, so getActivity must be non-null here, which holds while onCreateView runs in
		 // an attached fragment.
		 PagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter1(getActivity().getSupportFragmentManager());
		 // Keeps up to two pages on each side of the current one alive, so with the current page
		 // at 3, pages 1 to 5 stay created and swiping between neighbours does not rebuild them.
		 mPager.setOffscreenPageLimit(2);
		 // The listener is added after setAdapter, so no onPageSelected arrives for the first
		 // page; the dots start as the layout draws them until the user changes page.
		 mPager.setAdapter(mPagerAdapter);
		 //PROVISION OVER .


mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
    // Scroll state changes need no handling; the dots change only once a page is selected.
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    // Partial scroll offsets are ignored, so the dots jump between pages rather than slide.
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // Called with the zero-based index of the newly selected page; position n lights dot i(n+1).
    // For example, swiping from the first page to the second gives position 1, which paints i2
    // white and i1 and i3 to i8 faded.
    @Override
    public void onPageSelected(int position) {

        // Each branch repaints all eight dots rather than only the old and new one, so no previous
        // position needs tracking, and every branch looks the dots up again with findViewById.
        // Positions 0 to 7 are handled; any higher position matches no branch and leaves the dots
        // as they were, so adding a page needs a new branch and a new dot in the layout.
        if (position == 0) {
       ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorwhite);
		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
		
        }
        else if(position == 1){

        ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorwhite);
		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
        	
        }
        else if(position == 2){
        	 ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorwhite);
     		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
        	
        }
        else if(position == 3){
        	 ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorwhite);
     		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
     		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
        	
        }
        else if(position == 4){
        	 ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorwhite);
      		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
        	
        }
        
        else if(position == 5){
        	 ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorwhite);
      		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
        	
        }
        else if(position == 6){
        	 ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorwhite);
      		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
        	
        }
        else if(position ==7){
        	 ((ImageView) root.findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
      		((ImageView) root.findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorwhite);
        	
        }
        
    }
});


		// The pager and its listener belong to this root view, so they are set up again each time
		// the view is recreated.
		return root;
	}
	
	}

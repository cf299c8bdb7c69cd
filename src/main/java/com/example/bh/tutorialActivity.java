/*
 * Runs a swipeable tutorial: onCreate first resets the shared list
 * fragment_workflow.fragmentsWorkflow, then wires a ViewPager to ScreenSlidePagerAdapterTutorial.
 * A page-change listener moves the highlight across eight indicator images, i1 to i8, so that only
 * the selected page's dot is white. onBackPressed replaces the default back behaviour with a check
 * on the fragment back-stack depth, which fragments such as workflow8_tutorial raise when they
 * push screens.
 */
package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.rendato.bhype.R;

import java.util.ArrayList;

/**
 * workflow tutorial
 */
public class tutorialActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout has to be set here, before any findViewById call below, or those lookups
		// return null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_workflow);
		// A new empty list is assigned to the static field, so entries left by an earlier run of
		// this activity or other screens are dropped before the pager is built.
		fragment_workflow.fragmentsWorkflow = new ArrayList<>();
	
		// The pager comes from the layout set above, and the indicator images i1 to i8 are looked
		// up from that same layout.
		ViewPager mPager = (ViewPager)findViewById(R.id.workflow_pager);
		PagerAdapter mPagerAdapter = new ScreenSlidePagerAdapterTutorial(getSupportFragmentManager());
		// Keeps two pages on each side of the current one alive. For example, while page 3 shows,
		// pages 1 through 5 stay built, so a quick swipe does not recreate them.
		mPager.setOffscreenPageLimit(2);
		mPager.setAdapter(mPagerAdapter);
		// highlight the page indicator matching the selected page
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			// Maps position n to indicator i(n+1): position 0 lights i1 and position 7 lights i8.
			// A position outside 0 to 7 matches no branch, so the previous highlight stays as it
			// was.
			@Override
			public void onPageSelected(int position)
			{
				// Each branch sets all eight images, not just the new one. That also clears the
				// dot that was white for the page before, whichever it was.
				if(position==0)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
					
				}
				else if(position==1)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
				}
				else if(position==2)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
				}
				else if(position==3)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
				}
				else if(position==4)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
				}
				else if(position==5)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
				}
				else if(position==6)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorwhite);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorfade);
				}
				else if(position==7)
				{
					((ImageView)findViewById(R.id.i1)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i2)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i3)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i4)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i5)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i6)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i7)).setBackgroundResource(R.drawable.pageindicatorfade);
					((ImageView)findViewById(R.id.i8)).setBackgroundResource(R.drawable.pageindicatorwhite);
				}
				
			}
			// Left empty because only the settled page selection drives the indicators.
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			// Scroll progress is ignored, so the dots switch at once on selection rather than
			// fading during a drag.
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}		
		});	
	}

/**
 * super.onBackPressed is never called, so the activity is never finished by the back key.
 */
@Override
public void onBackPressed() {
	// This call's result is discarded. Each condition below reads the count again.
	getSupportFragmentManager().getBackStackEntryCount();
	// With zero or one back-stack entry, back sends the app to the background; with exactly two it
	// pops one. With three or more, neither branch runs and the press is ignored.
	if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
		// Moves the whole task to the background instead of destroying this activity, so returning
		// later shows the tutorial where it was.
		moveTaskToBack(true);
	}
	else if(getSupportFragmentManager().getBackStackEntryCount() == 2) {
		// Nothing is added to this transaction before commit, so it carries no fragment changes.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.commit();
		// Pops the top entry asynchronously, taking the count from 2 to 1. The next back press
		// then hits the first branch.
		getSupportFragmentManager().popBackStack();	
	}	
}
}

/*
 * Serves eight pages to a pager and builds a fresh fragment with a "pos" argument on every getItem
 * call. A fragment is added to the static list fragment_workflow.fragmentsWorkflow, which
 * ScreenSlidePagerAdapter1 also fills, only when the list size equals its position, so list index
 * matches page. The list entry is returned when present, otherwise the new fragment. The last page
 * uses workflow8_tutorial.
 */
package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public  class ScreenSlidePagerAdapterTutorial extends FragmentStatePagerAdapter {
	/**
	 * getCount reports this, so positions run from 0 to 7.
	 */
	private int NUM_PAGES = 8;	
	
	/**
	 * Each field holds the fragment built most recently for its position and is replaced on every
	 * call for that position.
	 */
	public workflow1 w1;
	public workflow2 w2;	
	public workflow3 w3;	
	public workflow4 w4;	
	public workflow5 w5;	
	public workflow6 w6;	
	public workflow7 w7;	
	public workflow8_tutorial w8;
	
	 public ScreenSlidePagerAdapterTutorial(FragmentManager fm) {
	 super(fm); 
	 }
	 
	 @Override 
	 public Fragment getItem(int position) {
		// The size is read once, before any append, so the size tests below compare against the
		// list as it was when the call began.
		int length = fragment_workflow.fragmentsWorkflow.size();
		if(position == 0)
		{
			w1 = new workflow1();
			Bundle args = new Bundle();
	        args.putInt("pos", 0);
	        w1.setArguments(args);
	        if(length == 0){
	        	 fragment_workflow.fragmentsWorkflow.add(w1);
	        }
		}
		else if(position == 1)
		{
			w2 = new workflow2();
			Bundle args = new Bundle();
	        args.putInt("pos", 1);
	        w2.setArguments(args);
			if(length == 1){
         	    fragment_workflow.fragmentsWorkflow.add(w2);
			}
		}
		else if(position == 2)
		{
			w3 = new workflow3();
			Bundle args = new Bundle();
	        args.putInt("pos", 2);
	        w3.setArguments(args);
			if(length == 2){
         	    fragment_workflow.fragmentsWorkflow.add(w3);
			}
		}
		else if(position == 3)
		{
			w4 = new workflow4();
			Bundle args = new Bundle();
	        args.putInt("pos", 3);
	        w4.setArguments(args);
			if(length == 3){
         	    fragment_workflow.fragmentsWorkflow.add(w4);
			}
		}
		else if(position == 4)
		{
			w5 = new workflow5();
			Bundle args = new Bundle();
	        args.putInt("pos", 4);
	        w5.setArguments(args);
			if(length == 4){
         	    fragment_workflow.fragmentsWorkflow.add(w5);
			}
		}
		else if(position == 5)
		{
			w6 = new workflow6();
			Bundle args = new Bundle();
	        args.putInt("pos", 5);
	        w6.setArguments(args);
			if(length == 5){
         	    fragment_workflow.fragmentsWorkflow.add(w6);
			}
		}
		else if(position == 6)
		{
			w7 = new workflow7();
			Bundle args = new Bundle();
	        args.putInt("pos", 6);
	        w7.setArguments(args);
			if(length == 6){
         	    fragment_workflow.fragmentsWorkflow.add(w7);
			}
		}
		else if(position == 7)
		{
			w8 = new workflow8_tutorial();
			Bundle args = new Bundle();
	        args.putInt("pos", 7);
	        w8.setArguments(args);
			if(length == 7){
         	    fragment_workflow.fragmentsWorkflow.add(w8);
			}
		}
		// A position not yet in the list is served by the fragment just created for it.
		if(position >= fragment_workflow.fragmentsWorkflow.size()) {
			Fragment[] created = {w1, w2, w3, w4, w5, w6, w7, w8};
			return created[position];
		}
		// With three listed fragments, a request for position 1 returns the listed fragment and
		// keeps the newly built one only in w2.
		return fragment_workflow.fragmentsWorkflow.get(position);
	 } 
	 
	 @Override public int getCount() { 
		 return NUM_PAGES; 
	 } 
	 
	 }

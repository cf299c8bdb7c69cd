package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendato.bhype.R;

/**
 * Last page of the walkthrough pager (fragment_workflow): the workflow8 layout without the next
 * button (workflow8_tutorial shows it).
 */
public class workflow8 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.workflow8, container, false);
		root.findViewById(R.id.gotoNext).setVisibility(View.GONE);
		return root;
	}
}

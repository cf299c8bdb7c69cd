package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendato.bhype.R;

/**
 * Page 7 of the walkthrough pager (fragment_workflow, tutorial): "Follow people and pages and get notified of what they do".
 */
public class workflow7 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.workflow7, container, false);
	}
}

package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendato.bhype.R;

/**
 * Page 3 of the walkthrough pager (fragment_workflow, tutorial): "Your friends add their own areas of interest".
 */
public class workflow3 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.workflow3, container, false);
	}
}

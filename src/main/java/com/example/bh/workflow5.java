package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendato.bhype.R;

/**
 * Page 5 of the walkthrough pager (fragment_workflow, tutorial): "Comment on an area and tag your friends in it".
 */
public class workflow5 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.workflow5, container, false);
	}
}

package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendato.bhype.R;

/**
 * Page 2 of the walkthrough pager (fragment_workflow, tutorial): "Mark the areas of interest on it".
 */
public class workflow2 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.workflow2, container, false);
	}
}

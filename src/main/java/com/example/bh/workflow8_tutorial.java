/*
 * Builds the workflow8 screen and makes its gotoNext image visible. Each tap adds a
 * fragment_invite_just_after_signup into tutorialContainer, tagged and recorded on the back stack
 * as "inviteJustAfterSignUp", which raises the back-stack count the host activity checks.
 */
package com.example.bh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendato.bhype.R;

public class workflow8_tutorial extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false lets the fragment manager attach the returned view itself.
		final View root = inflater.inflate(R.layout.workflow8, container, false);
		((ImageView)root.findViewById(R.id.gotoNext)).setVisibility(View.VISIBLE);		
		((ImageView)root.findViewById(R.id.gotoNext)).getVisibility();

		((ImageView)root.findViewById(R.id.gotoNext)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ImageView)root.findViewById(R.id.gotoNext)).setClickable(true);
				((ImageView)root.findViewById(R.id.gotoNext)).setEnabled(true);
				// getActivity() is used at click time, so this relies on the fragment still being
				// attached.
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragment_invite_just_after_signup fragment_indi = new fragment_invite_just_after_signup();
				// The four animations are, in order, for enter, exit, pop-enter and pop-exit. The
				// new screen slides in from the right, the current one stays put, and on back the
				// new screen slides out to the right.
				fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right,R.anim.do_nothing,R.anim.do_nothing, R.anim.crouton_out_to_right);
				fragmentTransaction.add(R.id.tutorialContainer, fragment_indi,"inviteJustAfterSignUp");
				// Recording the add lets a back press pop it off.
				fragmentTransaction.addToBackStack("inviteJustAfterSignUp");
				fragmentTransaction.commit();
			}
		});

		return root;

	}

}

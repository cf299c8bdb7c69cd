/*
 * Offers three choices to a user who has just signed up. Skip closes the current activity and
 * opens the tutorial activity. Social invite hands a plain-text invitation naming the user to the
 * system share chooser. SMS invite pushes fragment_invite_sms onto the back stack inside the
 * tutorial container.
 */
package com.example.bh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendato.bhype.R;

public class fragment_invite_just_after_signup extends Fragment {

	View root = null;

	TextView skip;
	Button invite_via_sms_button, invite_via_social_button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		root = inflater.inflate(R.layout.fragment_invite_just_after_signup, container, false);

		skip = (TextView) root.findViewById(R.id.skip);
		invite_via_sms_button = (Button) root.findViewById(R.id.invite_via_sms_button);
		invite_via_social_button = (Button) root.findViewById(R.id.invite_via_social_button);

		skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Disabled first so a second tap cannot launch the next activity twice.
				skip.setClickable(false);
				skip.setEnabled(false);

				// finish() only schedules the close, so getActivity() still returns the activity
				// for building and starting the intent below.
				getActivity().finish();


				Intent i = new Intent(getActivity(), BigActivity.class);  

				i = new Intent(getActivity(), BigActivityForTutorial.class);


				// Starts BigActivityForTutorial, the intent held in i at this point.
				startActivity(i);  

			}
		});

		invite_via_social_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join me on Popcircle!");
				// The message is built from the first and last names held on global_one.
				sendIntent.putExtra(Intent.EXTRA_TEXT, 
						"I'm on Popcircle as "+global_one.getInstance().firstName+" "+global_one.getInstance().lastName+". Install the app to stay connected popcircle.example"); 
					 
				// The chooser lets the user pick which installed app sends the text.
				Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(shareIntent);

			}
		});

		invite_via_sms_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragment_invite_sms indi = new fragment_invite_sms();
				// The arguments are enter, exit, pop-enter and pop-exit, so the SMS screen slides
				// in from the right and slides back out to the right when popped.
				fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing,
						R.anim.do_nothing, R.anim.crouton_out_to_right);
				// add rather than replace keeps this screen underneath, and the back-stack entry
				// lets a pop return to it.
				fragmentTransaction.add(R.id.tutorialContainer, indi, "inviteSMS");
				fragmentTransaction.addToBackStack("inviteSMS");
				fragmentTransaction.commit();
			}
		});

		return root;
	}

}

/*
 * Lists the device's contacts so the user can pick people to invite. The header slides into place
 * and a spinner turns while an AsyncTask reads every phone row from the contacts provider on a
 * background thread. For each phone row it looks up an email address for the same contact.
 * onPostExecute then binds the collected items to the ListView through inviteSMSAdapter and hides
 * the spinner. A tap on the back area pops this fragment off the back stack.
 */
package com.example.bh;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendato.bhype.R;

import java.util.ArrayList;
import java.util.List;

public class fragment_invite_sms extends Fragment {

	View root=null;

	Activity a = getActivity(); 

	/**
	 * the_boss is the full-screen root; its empty click handler below keeps taps from reaching the
	 * fragment underneath.
	 */
	RelativeLayout the_boss, header, back_container;  
	Button done_photo; 
	ImageView from_camera_or_gallery, loading_center;
	TextView headerTitle, no_result_found;  

	Animation.AnimationListener listener1 = null;
	Animation rotation = null; 

	ListView listView;



	/**
	 * Written only in doInBackground and read in onPostExecute; AsyncTask orders those two calls,
	 * so the UI thread sees the finished list.
	 */
	List<invite_sms_item> items;
	Button inviteFriends;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.fragment_invite_sms, container, false);

		the_boss = (RelativeLayout) root.findViewById(R.id.the_boss); 
		header = (RelativeLayout) root.findViewById(R.id.header);
		// The header starts 200 pixels above its place, and the animations below move it to 0 and
		// fade it in.
		header.setY(-200);
		back_container = (RelativeLayout) root.findViewById(R.id.back_container);


		header.animate().setDuration(500).translationY(0);     
		header.animate().setStartDelay(200).setDuration(400).alpha(1); 

		no_result_found = (TextView) root.findViewById(R.id.no_result_found);
		no_result_found.setTypeface(global_one.getInstance().robotoRegular);
		no_result_found.setVisibility(View.GONE);
		loading_center = (ImageView) root.findViewById(R.id.loading_center); 
		// The spinner is drawn partly transparent while the contacts load.
		loading_center.setAlpha((float) 0.7);

		listener1 = new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		};

		rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
		rotation.setAnimationListener(listener1);             
		loading_center.startAnimation(rotation);

		headerTitle = (TextView) root.findViewById(R.id.title); 
		headerTitle.setTypeface(global_one.getInstance().robotoBold);
		listView = (ListView) root.findViewById(R.id.search_list);

		// swallows touches so they don't reach the views underneath
		View.OnClickListener the_boss_listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		};
		the_boss.setOnClickListener(the_boss_listener);


		View.OnClickListener back_container_listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getFragmentManager().beginTransaction().commit();
				getFragmentManager().popBackStack();
			}
		};
		back_container.setOnClickListener(back_container_listener);

		// Starts the contact read; the empty-string argument is never read.
		new LongOperation().execute("");

		return root;
	}

	private class LongOperation  extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			// A new list on each run; if the fragment is detached, it stays empty and no adapter
			// is set.
			items = new ArrayList<invite_sms_item>();
			Cursor phones = null;
			Cursor emails = null;
			if(getActivity()!=null)
			{
				// Sorted by display name A to Z. The cursor has one row per phone number, so a
				// contact with two numbers becomes two items.
				phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,null,null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

				while (phones.moveToNext()) 
				{
					String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					String emailAddress = "";
					String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

					if(getActivity()!=null)
					{
						// Queries only the emails whose CONTACT_ID matches this phone row's
						// contact.
						emails = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,ContactsContract.CommonDataKinds.Email.CONTACT_ID+" = ?", new String[]{id}, null); 
						// Each row overwrites emailAddress, so the last email wins, and a contact
						// with none keeps the empty string.
						while (emails.moveToNext())
						{
							emailAddress = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)); 
						}
						// Closed per phone row, since a new email cursor is opened for each one.
						emails.close(); 
					}

					items.add(new invite_sms_item(false, name, phoneNumber, emailAddress)); 
				}
				phones.close();
			}


			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			// Runs on the UI thread; the checks skip the UI work when the fragment has left its
			// activity.
			if(getActivity()!=null && listView!=null)
			{
				// With no contacts, no adapter is set and no_result_found stays hidden.
				if(getActivity()!=null && items!=null && items.size()>0)
				{
					inviteSMSAdapter iSMSAdap = new inviteSMSAdapter(getActivity(), R.layout.invite_sms_item, items, listView);      
					listView.setAdapter(iSMSAdap);
				}
				// The spinner is hidden by making it fully transparent; its rotation is not
				// cleared.
				if(getActivity()!=null)
					loading_center.setAlpha(0);
			}
		}

		@Override
		protected void onPreExecute() 
		{
		}

		@Override
		protected void onProgressUpdate(Void... values) 
		{ 
		}
	}

}

/*
 * Lists contacts, each with an invite button. Tapping the button sends an invitation SMS through
 * the device's default SmsManager and sets that row's invited flag. Every bind derives the
 * button's colour and label from that flag, and the click handler finds its row through the
 * position stored in the button's tag.
 */
package com.example.bh;

import android.content.Context;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendato.bhype.R;

import java.util.List;

public class inviteSMSAdapter extends BaseAdapter{
	Context context;
	List<invite_sms_item> items;
	ViewHolder1 holder;
	LayoutInflater mInflater;
	ListView listView;
	
	public inviteSMSAdapter(Context context, int resourceId, List<invite_sms_item> items,ListView list) {
		super();
		this.context = context;
		this.items = items;
		this.listView = list;
	}

	/*private view holder class*/
	static class ViewHolder1 {
		Button invited_or_not;
		TextView friendName;
		TextView friendPhoneNumber;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final invite_sms_item rowItem = items.get(position);

		if (convertView == null) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.invite_sms_item, parent, false); 
			holder = new ViewHolder1();
			holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
			holder.friendPhoneNumber = (TextView) convertView.findViewById(R.id.friend_phone_number);
			holder.invited_or_not = (Button) convertView.findViewById(R.id.invited_or_not);
			holder.friendName.setTypeface(global_one.getInstance().robotoRegular);
			holder.friendPhoneNumber.setTypeface(global_one.getInstance().robotoRegular);
			holder.invited_or_not.setTypeface(global_one.getInstance().robotoBold);
			convertView.setTag(holder);		       					
		}
		else {    		
			holder = (ViewHolder1)convertView.getTag();    		
		}

		// The position is read back on click: row 2 gets tag 2, and "2" parses back to index 2.
		holder.invited_or_not.setTag(position);		
		holder.friendName.setText(rowItem.getUserName());
		holder.friendPhoneNumber.setText(rowItem.getUserPhoneNumber());
		// Both branches set background and text, so a recycled button never keeps another row's
		// look.
		if(!rowItem.getIsInvited()){
			holder.invited_or_not.setBackgroundResource(R.color.grey);
			holder.invited_or_not.setText("Invite");
		}
		else{
			holder.invited_or_not.setBackgroundResource(R.color.mixRed);
			holder.invited_or_not.setText("Invited");
		}
		// Replaced on every bind, so a recycled button always acts on the row it currently shows.
		holder.invited_or_not.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Button but = (Button)v;
				int indexi = Integer.parseInt(but.getTag().toString());
				String phoneNumber =  items.get(indexi).getUserPhoneNumber();
				try {
					// Blank or whitespace-only numbers are skipped silently, with no SMS, toast or
					// state change; a null number throws inside the try and takes the failure
					// path.
					if(phoneNumber.trim().length() > 0) {
						SmsManager smsManager = SmsManager.getDefault(); 
						// Sent with null sent and delivery intents, so reaching the next line only
						// means the platform accepted the message, not that it was delivered.
						smsManager.sendTextMessage(phoneNumber, null, "Hi, I'm on Gleamly as " +global_one.getInstance().firstName+" "+ global_one.getInstance().lastName+". Install the app to stay connected gleamly.example", null, null); 
						items.get(indexi).setIsInvited(true);
						but.setBackgroundResource(R.color.mixRed);
						but.setText("Invited");
						Toast.makeText(context, "SMS Sent!",Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any exception, such as a missing SMS permission, resets the row to not
					// invited.
					Toast.makeText(context, "SMS failed, please try again later!",Toast.LENGTH_LONG).show();
					items.get(indexi).setIsInvited(false);
					but.setBackgroundResource(R.color.grey);
					but.setText("Invite");
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}


}

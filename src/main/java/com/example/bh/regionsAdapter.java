/*
 * Binds a list of likes items to list rows, each showing a liker's name and a picture loaded
 * through Picasso at 100 by 100 pixels. getCount sizes the list from items, and getView inflates
 * or recycles a row from R.layout.like and fills it from items at the same index. A static
 * ViewHolder1 kept in each row's tag caches the row's name and image views. getView also registers
 * this adapter as the item click listener of a list view held by global_one.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class regionsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	Context context;
	List<likes> items;

	BigActivity	 bigActivity=null;
	ViewHolder1 holder;

	/**
	 * Ac must be a BigActivity, or the cast throws ClassCastException. items is kept by reference,
	 * so later changes to that list show up in getCount and getView.
	 */
	public regionsAdapter(Context context, int resourceId, List<likes> items,Activity Ac) {
		super();
		this.context = context;
		this.items = items;
		bigActivity = (BigActivity) Ac;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater mInflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		likes rowItem = items.get(position);

		// A null convertView means no recycled row: inflate one, find its two children once and
		// keep them in a ViewHolder1 tag; recycled rows reuse that tag.
		if (convertView == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.like, parent, false);

			holder  = new ViewHolder1();
			holder.liker_name = (TextView) convertView.findViewById(R.id.liker_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.liker_pic);
			convertView.setTag(holder);
			
		} else {
			 holder = (ViewHolder1) convertView.getTag();
		}
		// The image view's id is overwritten with the row position, so from here on only the
		// holder tag reaches this view, not R.id.liker_pic.
		holder.imageView.setId(position);
		holder.liker_name.setText(rowItem.getLikerName());

		// Picasso loads asynchronously; starting a new request on a recycled ImageView replaces
		// the one it had before.
		Picasso.with(context).load(rowItem.getImageId()).resize(100, 100)
				.into(holder.imageView);
		
		// Runs on every bind, registering this adapter on the shared likes list view; onItemClick
		// has an empty body, so those clicks trigger nothing here.
		global_one.getInstance().listViewLikes.setOnItemClickListener(this);
		
		return convertView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
		static class ViewHolder1 {
			ImageView imageView;TextView liker_name;}
	
}

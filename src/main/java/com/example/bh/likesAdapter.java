/*
 * Shows who liked something: each row gets the liker's name, coloured by whether the liker is a
 * page, and the liker's picture loaded by Picasso. Rows are recycled through a ViewHolder stored
 * as the view's tag. Each bind also registers the adapter as the item click listener of
 * global_one's listViewLikes.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class likesAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

	Context context;
	List<likes> items;
	ViewHolder1 holder;
	LayoutInflater mInflater;
	Activity activity = null;
	public likesAdapter(Context context, int resourceId, List<likes> items, Activity activity) {
		super();
		this.context = context;
		this.items = items;
		this.activity = activity;
	}

	/*private view holder class*/
	static class ViewHolder1 {
		ImageView imageView;
		TextView liker_name;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position rather than the likes object, and getItemId matches it.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		likes rowItem = items.get(position);

		if (convertView == null) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.like, parent, false); 
			holder = new ViewHolder1();
			holder.liker_name = (TextView) convertView.findViewById(R.id.liker_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.liker_pic);	  
			holder.liker_name.setTypeface(global_one.getInstance().robotoRegular);
			convertView.setTag(holder);		       					
		}
		else {    		
			holder = (ViewHolder1)convertView.getTag();    		
		}
		
		holder.imageView.setId(position);
		// Both branches set a colour, so a recycled row never keeps the previous liker's colour.
		if(rowItem.getIsPage())
			holder.liker_name.setTextColor(Color.parseColor("#fb3434"));
		else
			holder.liker_name.setTextColor(Color.parseColor("#444444"));
		holder.liker_name.setText(rowItem.getLikerName());
		// fit() sizes the image to the ImageView, so loading waits until the view is laid out.
		Picasso.with(context)
        .load(rowItem.getImageId())
        .fit()
        .into(holder.imageView);
		// Runs on every bind, but each call sets the same adapter, so the list ends up with one
		// listener.
		global_one.getInstance().listViewLikes.setOnItemClickListener(this);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}

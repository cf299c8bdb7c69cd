/*
 * Binds each page post into a status_celeb row and wires the regions icon and count to one
 * listener that copies the post into global_one and opens BigActivity's drawer. The list sits in a
 * static field, so the adapter, its listeners and MyImageViewCeleb all read the list most recently
 * passed to a constructor. The photo's tag holds its row position, which the listener and the
 * image view use to find the post again.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of a page's posts (fragment_celebrity): page picture and name, time, the photo
 * (MyImageViewCeleb, tag = position), caption and the region, hype and comment counts. The regions
 * icon and count open the post's drawer on its regions, as on a profile row.
 */
public class customListViewAdapterCeleb extends ArrayAdapter<statusCeleb> {

	/** Static like customListViewAdapterProfile.items; BigActivity puts a page's list back on pop. */
	static List<statusCeleb> items;

	Context context;
	BigActivity b;
	private final LayoutInflater mInflater;

	public customListViewAdapterCeleb(Context context, int resourceId, List<statusCeleb> items, Activity current, int offset) {
		super(context, resourceId, items);
		this.context = context;
		// Replacing the static list changes what every MyImageViewCeleb row reads through
		// regions() and photoUrl().
		customListViewAdapterCeleb.items = items;
		// current must be a BigActivity, otherwise this cast throws ClassCastException.
		b = (BigActivity) current;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counts the static list, so the count follows whichever list the latest constructor
		// stored.
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		statusCeleb rowItem = items.get(position);
		// Only a newly inflated row gets its height and typefaces; a recycled row keeps the ones
		// it already has.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.status_celeb, null);
			// square photo at the screen width
			convertView.findViewById(R.id.img).getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels;
			((TextView) convertView.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
			((TextView) convertView.findViewById(R.id.desc)).setTypeface(global_one.getInstance().robotoRegular);
		}
		final MyImageViewCeleb data_img = (MyImageViewCeleb) convertView.findViewById(R.id.img);
		// Reset on every bind because a recycled row may still carry another row's position.
		data_img.setTag(position);
		((TextView) convertView.findViewById(R.id.title)).setText(rowItem.getPageName());
		((TextView) convertView.findViewById(R.id.time)).setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, rowItem.getTime()));
		TextView desc = (TextView) convertView.findViewById(R.id.desc);
		desc.setText(rowItem.getDesc());
		// The caption is hidden when it is empty or only whitespace.
		desc.setVisibility(rowItem.getDesc().trim().length() == 0 ? View.GONE : View.VISIBLE);
		TextView regions_count = (TextView) convertView.findViewById(R.id.regions_count);
		regions_count.setText(rowItem.getRegionCount());
		// The count view carries the post id in its tag.
		regions_count.setTag(rowItem.getPostId());
		((TextView) convertView.findViewById(R.id.liked_count)).setText(rowItem.getLikesCount());
		((TextView) convertView.findViewById(R.id.comments_count)).setText(rowItem.getCommentsCount());
		// fit() waits until the view has been measured and resizes the photo to its bounds; a
		// failed load shows the close drawable.
		Picasso.with(context).load(rowItem.getDataImageId()).placeholder(R.drawable.placeholder).fit().error(R.drawable.close).into(data_img);
		Picasso.with(context).load(rowItem.getPageDp()).placeholder(R.drawable.dp).fit().centerCrop().error(R.drawable.dp).into((RoundedImageView) convertView.findViewById(R.id.icon));

		final View row = convertView;
		View.OnClickListener regions_list_opener_listener = new View.OnClickListener() {
			public void onClick(View v) {
				// The position is read from the photo's tag when the tap happens, so it names the
				// post the row shows at that moment.
				statusCeleb aPost = items.get(Integer.parseInt(data_img.getTag().toString()));
				global_one g = global_one.getInstance();
				g.desc_of_status = aPost.getDesc();
				g.name_of_status_maker = ((TextView) row.findViewById(R.id.title)).getText().toString();
				g.page_id_for_comments = aPost.getPageId();
				g.allRegions = aPost.getAllRegions();
				g.individual_regions_for_drawer = aPost.getAllRegions();
				g.send_image_id = data_img.getId();
				g.send_image_to_add_bubble = data_img;
				// imgWidth and imgHeight are only updated when the photo is a BitmapDrawable;
				// otherwise they keep their earlier values.
				if(data_img.getDrawable() instanceof BitmapDrawable) {
					g.imgWidth = ((BitmapDrawable) data_img.getDrawable()).getBitmap().getWidth();
					g.imgHeight = ((BitmapDrawable) data_img.getDrawable()).getBitmap().getHeight();
				}
				g.pic_no_for_add_region = Integer.parseInt(data_img.getTag().toString());
				g.post_position = g.pic_no_for_add_region;
				g.from_likes_or_comments = -1;
				g.touch_done = true;
				// The drawer's fragments are cleared and its adapter notified before page 0 is
				// selected and the drawer opens on the new post.
				BigActivity.fragmentsDrawer.clear();
				if(g.mPagerAdapterDrawer != null)
					g.mPagerAdapterDrawer.notifyDataSetChanged();
				g.view_pager_for_drawer.setCurrentItem(0);
				b.open();
			}
		};
		convertView.findViewById(R.id.regions).setOnClickListener(regions_list_opener_listener);
		regions_count.setOnClickListener(regions_list_opener_listener);
		return convertView;
	}
}

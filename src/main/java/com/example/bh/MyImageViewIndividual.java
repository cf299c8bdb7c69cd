package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendato.bhype.R;

import org.json.JSONArray;

/**
 * The photo of the single-post screen (status_individual): the regions are
 * global_one.individual_regions and a bubble zooms with fragment_individual.zoomingIntoRegion,
 * which wires the region controls (hype, comments, tags, share) and the bubbles while zoomed.
 */
public class MyImageViewIndividual extends MyImageView {

	public MyImageViewIndividual(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	JSONArray regions() {
		return global_one.getInstance().individual_regions;
	}

	@Override
	void zoomInto(ImageView bubble, int index) {
		ViewGroup root = overlayRoot();
		for(int id : BUBBLES)
			if(root.findViewById(id) != null)
				root.findViewById(id).setVisibility(View.INVISIBLE);
		// zoomingIntoRegion wires the region controls only while the hype control is hidden
		if(root.findViewById(R.id.liked) != null)
			root.findViewById(R.id.liked).setAlpha(0f);
		customListViewAdapter.in_bubble_showing_mode = false;
		active = this;
		anchor = bubble;
		zoom(bubble, index);
	}

	void zoom(ImageView bubble, int index) {
		BigActivity.fragment_indi.zoomingIntoRegion(bubble, index);
	}

	@Override
	void hideZoomViews(ViewGroup root, boolean zoomed) {
		super.hideZoomViews(root, zoomed);
		int[] gone = {R.id.upper_black, R.id.lower_black, R.id.region_footer_container};
		for(int id : gone)
			if(root.findViewById(id) != null)
				root.findViewById(id).setVisibility(View.GONE);
		if(!zoomed)
			return;
		int[] hidden = {R.id.sliced_image_in_front, R.id.bubble_title_text, R.id.liked, R.id.comments, R.id.liked_count, R.id.comments_count, R.id.tagged, R.id.tags_count, R.id.fb};
		for(int id : hidden)
			if(root.findViewById(id) != null)
				root.findViewById(id).setAlpha(0f);
		View dim = ((ViewGroup) root.findViewById(R.id.frame_extend_wala_inner1)).getChildAt(1);
		dim.animate().cancel();
		dim.setAlpha(0f);
		root.findViewById(R.id.sliced_image_in_front).setClickable(false);
	}
}

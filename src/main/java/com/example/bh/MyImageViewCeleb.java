package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;

import org.json.JSONArray;

/**
 * The post photo of a page's row (status_celeb): MyImageView over the page's posts.
 */
public class MyImageViewCeleb extends MyImageView {

	public MyImageViewCeleb(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	JSONArray regions() {
		return customListViewAdapterCeleb.items.get(Integer.parseInt(getTag().toString())).getAllRegions();
	}

	@Override
	String photoUrl() {
		return customListViewAdapterCeleb.items.get(Integer.parseInt(getTag().toString())).getDataImageId();
	}
}

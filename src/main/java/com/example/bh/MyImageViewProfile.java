package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;

import org.json.JSONArray;

/**
 * The post photo of a profile row (status_profile): MyImageView over the profile's posts.
 */
public class MyImageViewProfile extends MyImageView {

	public MyImageViewProfile(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	JSONArray regions() {
		return customListViewAdapterProfile.items.get(Integer.parseInt(getTag().toString())).getAllRegions();
	}

	@Override
	String photoUrl() {
		return customListViewAdapterProfile.items.get(Integer.parseInt(getTag().toString())).getDataImageId();
	}
}

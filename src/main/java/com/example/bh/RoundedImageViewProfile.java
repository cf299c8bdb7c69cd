package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RoundedImageView under the name that profile_header and status_profile use.
 */
public class RoundedImageViewProfile extends RoundedImageView {

	public RoundedImageViewProfile(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

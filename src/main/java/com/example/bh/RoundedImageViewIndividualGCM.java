package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RoundedImageView under the name that activity_individual_for_tutorial uses.
 */
public class RoundedImageViewIndividualGCM extends RoundedImageView {

	public RoundedImageViewIndividualGCM(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RoundedImageView under the name that status_individual uses.
 */
public class RoundedImageViewIndividual extends RoundedImageView {

	public RoundedImageViewIndividual(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

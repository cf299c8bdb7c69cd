package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The single-post photo under the name fragment_regions casts to when the post was opened from a
 * push (global_one.bForGCM); it behaves as MyImageViewIndividual.
 */
public class MyImageViewIndividualGCM extends MyImageViewIndividual {

	public MyImageViewIndividualGCM(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

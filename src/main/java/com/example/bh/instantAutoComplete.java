package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * An AutoCompleteTextView that filters at every change, without a minimum of typed characters
 * (the @-mention adapter decides itself what to suggest).
 */
public class instantAutoComplete extends AutoCompleteTextView {

	public instantAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}
}

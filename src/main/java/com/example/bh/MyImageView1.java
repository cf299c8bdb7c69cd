package com.example.bh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView with only the XML-inflation constructor and no added behaviour.
 */
class MyImageView1 extends ImageView{

	
	public MyImageView1(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
}

package com.example.bh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that is its own touch listener and hands every touch to ImageView's default
 * handling.
 */
class ImageViewEditable extends ImageView implements View.OnTouchListener{

	public int id1=-1;


	public ImageViewEditable(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

	private static final int MAX_CLICK_DISTANCE = 8;

	private static float pressedX = 0;
	private static float pressedY = 0;

	// This is the method which will be called, when the ImageView is clicked
	// or when user touches in ImageView

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning the default handler's result lets it decide whether the touch is consumed.
		return super.onTouchEvent(event);
	}
}

package com.example.bh;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendato.bhype.R;

/**
 * The test photo of the photo tutorial (BigActivityForTutorial): a bubble zooms with the
 * tutorial's own zoomingIntoRegion, and the hint R.id.dhTapOnPhotoNow follows the steps (its
 * "comes up with" text lets the tutorial go on to the hype/comment/tag hints).
 */
public class MyImageViewIndividualTutorial extends MyImageViewIndividualGCM {

	public MyImageViewIndividualTutorial(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	void zoom(ImageView bubble, int index) {
		if(!(getContext() instanceof BigActivityForTutorial)) {
			super.zoom(bubble, index);
			return;
		}
		((BigActivityForTutorial) getContext()).zoomingIntoRegion(bubble, index);
		hint("Every <b>Area of Interest</b> comes up with its own hypes, comments and tags... <i>Tap to continue...</i>", true);
	}

	@Override
	void onBubblesShown() {
		hint("Each <b>bubble</b> is an Area of Interest. Tap on a bubble to zoom into it...", false);
	}

	private void hint(String text, boolean clickable) {
		TextView hint = (TextView) getRootView().findViewById(R.id.dhTapOnPhotoNow);
		if(hint == null || hint.getVisibility() != View.VISIBLE)
			return;
		hint.setText(Html.fromHtml(text));
		hint.setClickable(clickable);
	}
}

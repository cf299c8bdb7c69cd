package com.example.bh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendato.bhype.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The post photo of a feed row. A tap (a real one, or the DOWN/UP pair other screens feed it
 * through dispatchTouchEvent) shows bubbles 1-3 over the photo's regions (arrow_r1/arrow_l1 switch
 * to regions 4-6 and back); a bubble zooms into its region with a dark overlay above and below; a
 * tap on a photo that shows bubbles or a zoom hides them. With global_one.already_showing_a_region
 * set the tap leaves the bubbles ready instead, because the caller presses one right after.
 * The subclasses differ in where the regions come from and how a zoom is done.
 */
public class MyImageView extends ImageView implements View.OnTouchListener{

	/** Where the bubble a zoom started from stood, so the zoom-out can put it back. */
	public static float tempX, tempY;
	/** The photo whose bubbles or zoom are showing, and the bubble of the zoom. */
	static MyImageView active = null;
	static ImageView anchor = null;

	static final int[] BUBBLES = {R.id.bubble1, R.id.bubble2, R.id.bubble3};
	private static final int MAX_CLICK_DISTANCE = 8;
	private float pressedX = 0;
	private float pressedY = 0;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			pressedX = event.getX();
			pressedY = event.getY();
		}
		else if(event.getAction() == MotionEvent.ACTION_UP && distance(pressedX, pressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
			onTap();
		}
		return true;
	}

	private float distance(float x1, float y1, float x2, float y2) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) / dm.density;
	}

	void onTap() {
		global_one g = global_one.getInstance();
		if(getTag() != null) {
			g.post_position = Integer.parseInt(getTag().toString());
			g.touch_done = true;
		}
		g.send_image_to_add_bubble = this;
		boolean regionComesNext = g.already_showing_a_region;
		g.already_showing_a_region = false;
		// this photo shows bubbles or a zoom (also a zoom its screen made without a tap)
		boolean mine = active == this || (active == null && shaded(overlayRoot()));
		if(active != null && active != this)
			active.clear();
		clear();
		if(mine && !regionComesNext)
			return;
		showBubbles(0);
		onBubblesShown();
	}

	/** The regions of the post this photo shows. */
	JSONArray regions() {
		int i = Integer.parseInt(getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
		return customListViewAdapter.items.get(i).getAllRegions();
	}

	/** The address of the post's full photo. */
	String photoUrl() {
		int i = Integer.parseInt(getTag().toString()) + global_one.getInstance().total_photos_added_by_me;
		return customListViewAdapter.items.get(i).getDataImageId();
	}

	/** The nearest ancestor that holds the bubbles and overlays (the screen's root, the post's frame). */
	ViewGroup overlayRoot() {
		ViewParent p = getParent();
		while(p instanceof ViewGroup) {
			if(((ViewGroup) p).findViewById(R.id.bubble1) != null)
				return (ViewGroup) p;
			p = p.getParent();
		}
		return null;
	}

	/** Puts bubbles 1-3 on regions first..first+2 (first is 0 or 3; arrow_r1/arrow_l1 switch). */
	void showBubbles(final int first) {
		ViewGroup root = overlayRoot();
		JSONArray regions = regions();
		if(root == null || regions == null)
			return;
		active = this;
		customListViewAdapter.in_bubble_showing_mode = true;
		float ratio = global_one.getInstance().ratio_for_server;
		for(int k = 0; k < 3; k++) {
			ImageView bubble = (ImageView) root.findViewById(BUBBLES[k]);
			final int index = first + k;
			if(bubble == null)
				continue;
			JSONObject r = regions.optJSONObject(index);
			bubble.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					zoomInto((ImageView) v, index);
				}
			});
			if(r == null) {
				bubble.setVisibility(View.INVISIBLE);
				continue;
			}
			float[] at = offsetIn((View) bubble.getParent());
			bubble.animate().cancel();
			bubble.setX(at[0] + (float) (r.optDouble("x", 0) + r.optDouble("length", 0) / 2) * ratio - bubble.getWidth() / 2f);
			bubble.setY(at[1] + (float) (r.optDouble("y", 0) + r.optDouble("width", 0) / 2) * ratio - bubble.getHeight() / 2f);
			bubble.setAlpha(1f);
			bubble.setClickable(true);
			bubble.setEnabled(true);
			bubble.setVisibility(View.VISIBLE);
		}
		View arrows = root.findViewById(R.id.arrows_container);
		if(arrows != null)
			arrows.setVisibility(regions.length() > 3 ? View.VISIBLE : View.GONE);
		View right = root.findViewById(R.id.arrow_r1);
		if(right != null)
			right.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showBubbles(3);
				}
			});
		View left = root.findViewById(R.id.arrow_l1);
		if(left != null)
			left.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showBubbles(0);
				}
			});
		TextView counter = (TextView) root.findViewById(R.id.regions_counter1);
		if(counter != null && regions.length() > 0)
			counter.setText((first + 1) + "-" + Math.min(first + 3, regions.length()));
	}

	/** Where this photo's top-left corner lies (unzoomed) in the coordinates of an ancestor. */
	float[] offsetIn(View ancestor) {
		int[] a = new int[2], b = new int[2];
		((View) getParent()).getLocationInWindow(a);
		ancestor.getLocationInWindow(b);
		return new float[] {a[0] + getLeft() - b[0], a[1] + getTop() - b[1]};
	}

	void onBubblesShown() {
	}

	/** Zooms the photo so that region index fills its middle, and darkens the screen around it. */
	void zoomInto(ImageView bubble, int index) {
		ViewGroup root = overlayRoot();
		JSONObject r = regions().optJSONObject(index);
		if(root == null || r == null)
			return;
		clear();
		active = this;
		anchor = bubble;
		tempX = bubble.getX();
		tempY = bubble.getY();
		float ratio = global_one.getInstance().ratio_for_server;
		float len = (float) r.optDouble("length", 1) * ratio, h = (float) r.optDouble("width", 1) * ratio;
		float cx = (float) r.optDouble("x", 0) * ratio + len / 2, cy = (float) r.optDouble("y", 0) * ratio + h / 2;
		float s = Math.max(1f, Math.min(3f, 0.8f * Math.min(getWidth() / Math.max(len, 1), getHeight() / Math.max(h, 1))));
		if(s > 1f) {
			// the pivot is chosen so that the region's centre lands on the photo's centre
			setPivotX((getWidth() / 2f - s * cx) / (1 - s));
			setPivotY((getHeight() / 2f - s * cy) / (1 - s));
			setScaleX(s);
			setScaleY(s);
		}
		shade(root, R.id.upper_black_image_local, true);
		shade(root, R.id.lower_black_image_local, false);
		customListViewAdapter.in_zoom_mode = true;
		global_one g = global_one.getInstance();
		g.which_region = index;
		g.region_title = r.optString("title");
		g.send_image_to_add_bubble = this;
		// the region and photo that "Make Your DP" cuts out, as the single post's zoom sets them
		g.receiver_unscaled_x = r.optInt("x");
		g.receiver_unscaled_y = r.optInt("y");
		g.receiver_unscaled_length = r.optInt("length");
		g.receiver_unscaled_height = r.optInt("width");
		g.img_url = photoUrl();
		g.receiver_scaled_x = (int) len;
		g.receiver_scaled_y = (int) h;
		// the cut-out of the region, shared through the list adapter like the single post's zoom does
		if(getDrawable() instanceof BitmapDrawable && getWidth() > 0 && getHeight() > 0) {
			Bitmap photo = ((BitmapDrawable) getDrawable()).getBitmap();
			float fx = photo.getWidth() / (float) getWidth(), fy = photo.getHeight() / (float) getHeight();
			int x = Math.min(Math.max((int) ((cx - len / 2) * fx), 0), photo.getWidth() - 1);
			int y = Math.min(Math.max((int) ((cy - h / 2) * fy), 0), photo.getHeight() - 1);
			customListViewAdapter.small_image = Bitmap.createBitmap(photo, x, y,
					Math.max(1, Math.min((int) (len * fx), photo.getWidth() - x)), Math.max(1, Math.min((int) (h * fy), photo.getHeight() - y)));
		}
		if(g.mPagerAdapterDrawer != null)
			g.mPagerAdapterDrawer.notifyDataSetChanged();
	}

	/** Shows a dark overlay (laid out at its parent's top or bottom) over the part above or below the photo. */
	void shade(ViewGroup root, int id, boolean above) {
		View v = root.findViewById(id);
		if(v == null)
			return;
		View parent = (View) v.getParent();
		int top = (int) offsetIn(parent)[1];
		v.getLayoutParams().height = Math.max(above ? top : parent.getHeight() - top - getHeight(), 0);
		v.setAlpha(0.9f);
		v.setVisibility(View.VISIBLE);
		v.requestLayout();
	}

	/** Whether the dark overlays of a zoom are showing. */
	boolean shaded(ViewGroup root) {
		int[] shades = {R.id.upper_black_image_local, R.id.lower_black_image_local, R.id.upper_black, R.id.lower_black};
		for(int id : shades)
			if(root != null && root.findViewById(id) != null && root.findViewById(id).getVisibility() == View.VISIBLE)
				return true;
		return false;
	}

	/** Undoes a zoom and hides the bubbles. */
	void clear() {
		ViewGroup root = overlayRoot();
		animate().cancel();
		setScaleX(1f);
		setScaleY(1f);
		if(root != null) {
			hideZoomViews(root, shaded(root));
			if(anchor != null) {
				anchor.animate().cancel();
				anchor.setX(tempX);
				anchor.setY(tempY);
			}
			for(int id : BUBBLES)
				if(root.findViewById(id) != null)
					root.findViewById(id).setVisibility(View.INVISIBLE);
		}
		anchor = null;
		active = null;
		customListViewAdapter.in_zoom_mode = false;
		customListViewAdapter.in_bubble_showing_mode = false;
		global_one g = global_one.getInstance();
		if(g.which_region != -1) {
			g.which_region = -1;
			g.from_likes_or_comments = -1;
			if(g.mPagerAdapterDrawer != null)
				g.mPagerAdapterDrawer.notifyDataSetChanged();
		}
	}

	/** Hides the views a zoom showed; zoomed tells whether a zoom was showing. */
	void hideZoomViews(ViewGroup root, boolean zoomed) {
		int[] gone = {R.id.upper_black_image_local, R.id.lower_black_image_local, R.id.arrows_container};
		for(int id : gone)
			if(root.findViewById(id) != null)
				root.findViewById(id).setVisibility(View.GONE);
	}
}

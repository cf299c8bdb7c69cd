/*
 * Resets the shared new-post state in global_one and publishes this screen's step containers and
 * its "Normal" button there. This lets other screens move the screen between its steps. A picked
 * photo is turned upright, shrunk, stored as global_one.original and handed to the crop step. The
 * Normal button then copies original into cropped and shows it. The done button first leaves the
 * filter step for the caption step, and on the next press saves the caption and visibility before
 * continuing with adapter_func17.
 */
package com.example.bh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rendato.bhype.R;

import java.io.File;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * New-post screen (footer photo icon and BigActivity.adapter_func10, back-stack name
 * "from_gallery"): take or choose a photo, crop it (adapter_func12 -> fragment_crop_image, which
 * then shows filter_container and clicks normal_image), then caption and private/public choice
 * (global_one.photoCaption, spinnerOptionSelected), then adapter_func17 ->
 * fragment_add_region_after_post_photo marks the regions and posts global_one.cropped. Photo
 * effects are not rebuilt: the photo is shown as it is, and the effect view is an idle, hidden
 * GLSurfaceView kept only for fragment_crop_image's meffect_view_for_reference calls.
 */
public class fragment_footer_gallery extends Fragment {

	/** Cleared by fragment_crop_image after a crop: the shown photo has to be loaded again. */
	static boolean mInitialized = false;

	View root;
	/**
	 * Full-screen container: its listener swallows taps, and its background changes when the
	 * caption step opens.
	 */
	View the_boss;
	ImageView photo;
	ImageView new_post_photo;
	EditText caption;
	Spinner is_public_spinner;
	GLSurfaceView effects_view;
	/**
	 * True only when global_one.page_id is a non-empty id other than "0". It decides whether the
	 * visibility choice is shown and read.
	 */
	boolean hasPage = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_footer_gallery, container, false);
		// A new post starts without a photo; the profile picture view of fragment_edit_profile must
		// not receive the crop.
		global_one.getInstance().original = null;
		global_one.getInstance().cropped = null;
		global_one.getInstance().original_img_container = null;
		// Rotation, caption and visibility are reset as well, so nothing carries over from an
		// earlier post.
		global_one.getInstance().image_rotation_angle = 0;
		global_one.getInstance().photoCaption = "";
		global_one.getInstance().spinnerOptionSelected = 0;
		// No photo is shown yet; the Normal button sets this once a cropped photo is displayed.
		mInitialized = false;

		the_boss = root.findViewById(R.id.the_boss);
		the_boss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// consumes clicks so they do not reach the views underneath
			}
		});
		photo = (ImageView) root.findViewById(R.id.photo);
		new_post_photo = (ImageView) root.findViewById(R.id.new_post_photo);
		caption = (EditText) root.findViewById(R.id.caption_text);
		is_public_spinner = (Spinner) root.findViewById(R.id.is_public_spinner);
		((TextView) root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
		((Button) root.findViewById(R.id.done_photo)).setTypeface(global_one.getInstance().robotoBold);
		// Makes the photo area square, as tall as the screen is wide.
		root.findViewById(R.id.photo_container).getLayoutParams().height = global_one.getInstance().screen_width;

		// Published so that other screens can switch this screen's steps and trigger the Normal
		// button.
		global_one.getInstance().the_bossi = the_boss;
		global_one.getInstance().filter_container = root.findViewById(R.id.filter_container);
		global_one.getInstance().comments_footer = root.findViewById(R.id.comments_footer);
		global_one.getInstance().is_public_container = root.findViewById(R.id.is_public_container);
		global_one.getInstance().normal_image = root.findViewById(R.id.normal_image);

		effects_view = (GLSurfaceView) root.findViewById(R.id.effects_view);
		// A GLSurfaceView needs a renderer before a render mode can be set; this one draws
		// nothing, and render-when-dirty keeps it from redrawing continuously.
		effects_view.setRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			}

			public void onSurfaceChanged(GL10 gl, int width, int height) {
			}

			public void onDrawFrame(GL10 gl) {
			}
		});
		effects_view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		global_one.getInstance().meffect_view_for_reference = effects_view;

		// Posting publicly means posting on the user's page, so the choice is offered only to page
		// owners (0 = private, 1 = public).
		String page_id = global_one.getInstance().page_id;
		hasPage = page_id != null && page_id.length() > 0 && !page_id.equals("0");
		// The public entry carries the page name; position 0 is private and 1 is public, matching
		// spinnerOptionSelected.
		ArrayAdapter<String> options = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_spinner_item,
				new String[] { "Private", "Public (" + global_one.getInstance().page_name + ")" });
		options.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		is_public_spinner.setAdapter(options);

		root.findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes through the activity's onBackPressed, the same path as the system back
				// key.
				global_one.getInstance().b.onBackPressed();
			}
		});
		root.findViewById(R.id.photo_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectImage();
			}
		});
		// The "Normal" filter: the cropped photo unchanged (fragment_crop_image clicks it).
		global_one.getInstance().normal_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until a photo exists; after that the unmodified photo becomes the
				// one to post.
				if (global_one.getInstance().original != null) {
					global_one.getInstance().cropped = global_one.getInstance().original;
					photo.setImageBitmap(global_one.getInstance().cropped);
					new_post_photo.setVisibility(View.GONE);
					mInitialized = true;
				}
			}
		});
		root.findViewById(R.id.done_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One button serves three steps. Without a photo it only warns; while filters are
				// shown it opens the caption step; after that it saves the caption and visibility
				// and moves on.
				if (global_one.getInstance().cropped == null) {
					Toast.makeText(getActivity(), "Please add a photo to post", Toast.LENGTH_SHORT).show();
				} else if (global_one.getInstance().filter_container.getVisibility() == View.VISIBLE) {
					// Filters -> caption; BigActivity.onBackPressed turns this step back.
					global_one.getInstance().filter_container.setVisibility(View.GONE);
					global_one.getInstance().comments_footer.setVisibility(View.VISIBLE);
					global_one.getInstance().is_public_container.setVisibility(hasPage ? View.VISIBLE : View.GONE);
					the_boss.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					global_one.getInstance().photoCaption = caption.getText().toString().trim();
					// Users without a page always post privately (0), whatever the spinner shows.
					global_one.getInstance().spinnerOptionSelected = hasPage ? is_public_spinner.getSelectedItemPosition() : 0;
					global_one.getInstance().b.adapter_func17();
				}
			}
		});
		return root;
	}

	/** Camera (request 0, file temp<pic_count>.jpg) or gallery (request 1), as fragment_edit_profile. */
	public void selectImage() {
		// The handler matches these labels by text, so the labels and the compared strings must
		// stay identical.
		final CharSequence[] items = { "Take photo", "Choose from library", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Take photo")) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Named after pic_count so that onActivityResult can rebuild the same path;
					// the counter only advances after the result arrives.
					File f = new File(Environment.getExternalStorageDirectory(), "temp" + global_one.getInstance().pic_count + ".jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
					startActivityForResult(intent, 0);
				} else if (items[item].equals("Choose from library")) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
				} else {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/** The picked photo (upright, at most 2048 px a side) becomes global_one.original and is cropped. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		Bitmap bm = null;
		try {
			if (requestCode == 0) {
				File f = new File(Environment.getExternalStorageDirectory(), "temp" + global_one.getInstance().pic_count + ".jpg");
				bm = BitmapFactory.decodeFile(f.getAbsolutePath());
				// Only the camera file's EXIF orientation is read: 6, 3 and 8 map to 90, 180 and
				// 270 degrees, and any other value leaves the photo as decoded.
				int o = new ExifInterface(f.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				int angle = o == 6 ? 90 : o == 3 ? 180 : o == 8 ? 270 : 0;
				if (bm != null && angle != 0) {
					Matrix m = new Matrix();
					m.postRotate(angle);
					// Applying the matrix produces a new, upright bitmap, with filtering on.
					bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
				}
			} else if (requestCode == 1 && data != null) {
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				try {
					bm = BitmapFactory.decodeStream(in);
				} finally {
					if (in != null) {
						in.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Advanced after every OK result, even when decoding failed, so the next camera file gets
		// a new name.
		global_one.getInstance().pic_count++;
		if (bm == null) {
			Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
			return;
		}
		// The photo is halved until both sides fit within 2048, keeping the aspect ratio apart
		// from integer rounding. For example, 5000x3000 becomes 2500x1500 and then 1250x750.
		while (bm.getWidth() > 2048 || bm.getHeight() > 2048) {
			bm = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2, true);
		}
		global_one.getInstance().original = bm;
		// The photo is stored before adapter_func12 runs, so the crop step finds it in
		// global_one.original.
		global_one.getInstance().b.adapter_func12();
	}
}

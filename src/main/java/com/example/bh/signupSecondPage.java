/*
 * Collects first name, last name and gender on the second sign-up step, and lets the user pick a
 * gallery image that becomes the candidate display picture. State is shared through global_one:
 * onCreateView sets in_sign_up_second_page, points original_img_container at the picture view and
 * clears the rotation and both bitmaps. onActivityResult decodes a picked image into
 * global_one.original only while that flag is true, and onDestroyView clears the flag. Valid names
 * and the gender go into signup's static fields before adapter_func3 moves on.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rendato.bhype.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Sign-up, second page: first and last name, gender and an optional display picture (picked from
 * the gallery, cropped square by fragment_crop_image through MainActivity.adapter_func12).
 */
public class signupSecondPage extends Fragment {

	View root;
	EditText first_name, last_name;
	RadioButton male, female;

	public signupSecondPage() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.signup_second_page, container, false);

		// The flag lets onActivityResult ignore a gallery result that arrives after this view is
		// gone.
		global_one.getInstance().in_sign_up_second_page = true;
		// fragment_crop_image shows its result in original_img_container
		global_one.getInstance().original_img_container = (RoundedImageView) root.findViewById(R.id.profile_picture);
		// Resetting here drops any picture picked on an earlier visit, so cropped stays null
		// unless a new image is picked and cropped.
		global_one.getInstance().image_rotation_angle = 0;
		global_one.getInstance().original = null;
		global_one.getInstance().cropped = null;

		first_name = (EditText) root.findViewById(R.id.first_name);
		last_name = (EditText) root.findViewById(R.id.last_name);
		male = (RadioButton) root.findViewById(R.id.male);
		female = (RadioButton) root.findViewById(R.id.female);
		Button next = (Button) root.findViewById(R.id.next);

		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
		((TextView) root.findViewById(R.id.title)).setTypeface(typeFace);
		next.setTypeface(typeFace);

		root.findViewById(R.id.the_boss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		root.findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).adapter_func1();
			}
		});

		root.findViewById(R.id.profile_picture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				// Request code 1 is the only code that onActivityResult acts on.
				startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String first = first_name.getText().toString().trim();
				String last = last_name.getText().toString().trim();
				// same checks and texts as fragment_edit_profile
				Pattern namePattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
				// The empty checks use the trimmed text, so a name made only of spaces counts as
				// empty.
				if (first.length() == 0 && last.length() == 0) {
					Toast.makeText(getActivity(), "First and Last Names cannot be empty!", Toast.LENGTH_SHORT).show();
				} else if (first.length() == 0) {
					Toast.makeText(getActivity(), "First Name cannot be empty!", Toast.LENGTH_SHORT).show();
				} else if (last.length() == 0) {
					Toast.makeText(getActivity(), "LastName cannot be empty!", Toast.LENGTH_SHORT).show();
				} else if (namePattern.matcher(first).find() || namePattern.matcher(last).find()) {
					Toast.makeText(getActivity(), "Only use alphabets and numbers in First and Last Names", Toast.LENGTH_SHORT).show();
				} else if (!male.isChecked() && !female.isChecked()) {
					Toast.makeText(getActivity(), "Please select your gender", Toast.LENGTH_SHORT).show();
				} else {
					signup.firstName = first;
					signup.lastName = last;
					// Female is chosen when it is checked; otherwise male, which the check above
					// guarantees is checked.
					signup.gender = female.isChecked() ? "female" : "male";
					((MainActivity) getActivity()).adapter_func3();
				}
			}
		});

		return root;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null
				&& global_one.getInstance().in_sign_up_second_page) {
			try {
				// like fragment_edit_profile: a side over 2048 px is decoded at half size
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass only reads the size into outWidth and outHeight without
				// allocating pixels. That is why the stream is opened a second time for the real
				// decode.
				options.inJustDecodeBounds = true;
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				try {
					BitmapFactory.decodeStream(in, null, options);
				} finally {
					closeQuietly(in);
				}
				options.inJustDecodeBounds = false;
				// A 4000x3000 image gets sample size 2 and decodes at 2000x1500, while a 2048x2048
				// image stays at full size. Larger images are still only halved, so a 9000 px side
				// decodes at 4500.
				options.inSampleSize = (options.outWidth > 2048 || options.outHeight > 2048) ? 2 : 1;
				Bitmap bm1;
				in = getActivity().getContentResolver().openInputStream(data.getData());
				try {
					bm1 = BitmapFactory.decodeStream(in, null, options);
				} finally {
					closeQuietly(in);
				}
				// decodeStream returns null for data it cannot decode; in that case nothing
				// changes and no crop screen opens.
				if (bm1 != null) {
					global_one.getInstance().original = bm1;
					((MainActivity) getActivity()).adapter_func12();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		global_one.getInstance().in_sign_up_second_page = false;
	}

	/**
	 * Errors on close are only printed, so a bitmap that was already decoded is still used.
	 */
	private static void closeQuietly(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

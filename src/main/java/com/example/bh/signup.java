/*
 * Validates the email and password typed on the first sign-up step, stores them, and asks
 * MainActivity to show the next step. The back row calls adapter_func1 instead. Nothing is written
 * until every check passes, so a failed tap leaves the earlier stored values as they were.
 */
package com.example.bh;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendato.bhype.R;

/**
 * Sign-up, first page (in MainActivity's container2): email and password. It keeps what the three
 * pages collect in its static fields; the third page sends them with targetAction "signUp".
 */
public class signup extends Fragment {

	/**
	 * These are static, so the values survive the page fragments being recreated. Each starts
	 * empty and keeps the last value written until it is overwritten, even across separate sign-up
	 * attempts in the same process.
	 */
	static String email = "", password = "", firstName = "", lastName = "", gender = "";

	View root;

	public signup() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.signup, container, false);

		final EditText email_text = (EditText) root.findViewById(R.id.email);
		final EditText password_text = (EditText) root.findViewById(R.id.password);
		final EditText repassword_text = (EditText) root.findViewById(R.id.renew_password);
		Button next = (Button) root.findViewById(R.id.next);

		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
		((TextView) root.findViewById(R.id.title)).setTypeface(typeFace);
		next.setTypeface(typeFace);

		// swallow taps so they do not reach the login form below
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

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String txt = email_text.getText().toString().trim();
				// same checks as fragment_forgot_password (email) and the login button (password)
				if (txt.length() < 7 || !txt.contains(".") || !txt.contains("@")) {
					Toast.makeText(getActivity(), "Invalid email address...", Toast.LENGTH_SHORT).show();
				} else if (password_text.length() < 6) {
					Toast.makeText(getActivity(), "Password must have at least 6 characters", Toast.LENGTH_SHORT).show();
				} else if (!password_text.getText().toString().equals(repassword_text.getText().toString())) {
					Toast.makeText(getActivity(), "Passwords do not match", Toast.LENGTH_SHORT).show();
				} else {
					// The email is stored trimmed, while the password is stored exactly as typed.
					email = txt;
					password = password_text.getText().toString();
					((MainActivity) getActivity()).adapter_func2();
				}
			}
		});

		return root;
	}

}

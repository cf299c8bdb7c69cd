/*
 * Shows a feedback form whose header slides into place and sends the typed text to the server when
 * the done button is tapped. onCreateView inflates the layout and applies the shared fonts held by
 * global_one. It wires three click listeners: a catch-all on the_boss, a back control that pops
 * the fragment back stack, and the submit button. Submitting checks the text, shows a progress
 * dialog and posts a JSON body through AppController's Volley queue. The success or error callback
 * hides the dialog and reports the outcome in a toast.
 */
package com.example.bh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_footer_feedback extends Fragment{
	Button done_photo;
	ImageView from_camera_or_gallery;
	RelativeLayout header;
	RelativeLayout back_container;
	Bitmap bm1;
	RelativeLayout the_boss;
	ImageView ivImage;
	
	View root;
	Activity activity = getActivity();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the FragmentManager attaches the returned view to the
		// container itself.
		root = inflater.inflate(R.layout.fragment_footer_feedback, container, false);
		
		from_camera_or_gallery = (ImageView) root.findViewById(R.id.new_post_photo);
		done_photo = (Button) root.findViewById(R.id.done_photo);
		done_photo.setTypeface(global_one.getInstance().robotoBold);
		
		the_boss = (RelativeLayout) root.findViewById(R.id.the_boss);
		header = (RelativeLayout) root.findViewById(R.id.header);
		// Starts the header 200 pixels above its layout position; the animation below moves it
		// back to translation 0.
		header.setY(-200);
		
		back_container = (RelativeLayout) root.findViewById(R.id.back_container);
		
		// To make header slide up from top
		header.animate().setDuration(500).translationY(0);
		header.animate().setStartDelay(200).setDuration(400).alpha(1);
		
		((TextView) root.findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
		

		View.OnClickListener the_boss_listener;
		the_boss_listener = new View.OnClickListener() {
		 
              @Override
              public void onClick(View v) {
            	  // consumes clicks so they do not reach the views underneath
              }
          };
         the_boss.setOnClickListener(the_boss_listener);
         
          View.OnClickListener back_container_listener;
  		back_container_listener = new View.OnClickListener() {
  		 
                @Override
                public void onClick(View v) {
              	FragmentManager fragmentManager = getFragmentManager();
      			fragmentManager.beginTransaction().commit();
      			// popBackStack is asynchronous and reverses the most recent back-stack entry,
      			// which closes this screen when it was shown with addToBackStack.
      			fragmentManager.popBackStack();
                 }
            };
           back_container.setOnClickListener(back_container_listener);
           View.OnClickListener done_photo_listener;
     		done_photo_listener = new View.OnClickListener() {
     		 
                   @Override
                   public void onClick(View v) {
                 	  FragmentManager fragmentManager = getFragmentManager();
 	        			fragmentManager.beginTransaction();
 					// The caption is found by walking two levels up from the button, so the button
 					// must sit two levels inside a RelativeLayout that also holds txtMultiLine, or
 					// the cast or the lookups that follow fail.
 					View main_div = (RelativeLayout) v.getParent().getParent();
 					final TextView caption = (TextView) main_div.findViewById(R.id.txtMultiLine);
 					caption.setTypeface(global_one.getInstance().robotoRegular);
 					
 					// Whitespace-only input counts as empty: "   " trims to length 0, so only the
 					// toast is shown and no request is sent.
 					if(caption.getText().toString().trim().length() == 0)
 					{
 						Toast.makeText(getActivity(), "Please add something to your valuable feedback :)", Toast.LENGTH_SHORT).show();
 					}
 					else
 					{
 					/** Add feedback request***/
 					 final ProgressDialog pDialog = new ProgressDialog(getActivity());
 				        // Showing progress dialog before making http request
 				        pDialog.setMessage("Loading...");
 				        pDialog.show();
 				        
 				        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>()
 				        {
 						@Override
 						public void onResponse(JSONObject response) {
 							pDialog.hide();
 							
 							try {
 							// A missing "success" key makes getString throw, which lands in the
 							// catch below; any value other than "yes" shows no message and keeps
 							// the typed text.
 							String storyId = response.getString("success");
 							if(storyId.equals("yes"))
 							{
 								// optString yields an empty string when currentDateTime is absent,
 								// so the shared time is then overwritten with "".
 								global_one.getInstance().currentTime = response.optString("currentDateTime");
 								caption.setText("");
 								
 								// The fragment may already be detached when the response arrives,
 								// so the toast is skipped when there is no activity.
 								if (getActivity() != null)
 							Toast.makeText(getActivity(), "Thank you for your valuable feedback :)", Toast.LENGTH_LONG).show();
 							}
 							} catch (JSONException e) {
 								e.printStackTrace();
 								if (getActivity() != null)
 		 						Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

 							}
 							
 							Log.d("request data", "qazzaq" + response.toString());
 						}
 				        };
 				       Response.ErrorListener failure = new Response.ErrorListener()
 				       {

 							@Override
 							public void onErrorResponse(VolleyError error) {
 	 							pDialog.hide();
 	 							if (getActivity() != null)
 	 	 							Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

 							}
 				       };
 				        
 				        JSONObject requestParams = new JSONObject();
 				        try {
 				        	// The body holds the session id, the trimmed feedback and
 				        	// targetAction, which tells the single endpoint at mainLink which
 				        	// operation to run.
 				        	requestParams.put("sessionId", global_one.getInstance().session_id);
			 				requestParams.put("feedback", caption.getText().toString().trim());
								
			 				requestParams.put("targetAction", "addFeedback");
 				        } catch (JSONException e) {
							e.printStackTrace();
						}
 						
 				        // Volley delivers both callbacks on the main thread, which lets them touch
 				        // the dialog and the caption directly.
 				        JsonObjectRequest add_post_request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, success, failure);
 				        Log.d("oooooooooooooooo", add_post_request.toString());
 				        // Adding request to request queue
 				       AppController.getInstance().addToRequestQueue(add_post_request, "json_obj_req_add_post");
					}
               }
           };
          done_photo.setOnClickListener(done_photo_listener);
          
		return root;
	}
}

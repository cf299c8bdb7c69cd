/*
 * Lets the user search people by name. Pressing Enter in the text field posts a "getUsersByName"
 * request through Volley to mainLink, turns each entry of the reply's "data" array into a search
 * item, shows the list through searchAdapter, and stores the same list in
 * global_one.rowItemsSearch. A progress dialog covers the request and is hidden on success,
 * failure and empty input.
 */
package com.example.bh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_fb_friends extends Fragment
{
	View root;
	ListView listView;
	List<search> rowItems2;
	ImageView ivImage;
	ImageView from_camera_or_gallery;
	Button done_photo;
	TextView searchTV;
	Bitmap bm1;
	Activity a = getActivity();
	public fragment_fb_friends()
	{
		// Empty constructor required for fragment subclasses
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		root = inflater.inflate(R.layout.fragment_fb_friends, container, false);
		searchTV = (TextView) root.findViewById(R.id.editText1);
		root.findViewById(R.id.editText1).setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) { 
			   int keyaction = event.getAction();
			    // Only the Enter key's ACTION_DOWN starts a search, so the matching key-up does
			    // not send a second request.
			    if (keyCode == KeyEvent.KEYCODE_ENTER  && keyaction == KeyEvent.ACTION_DOWN)
			    {
			    	final ProgressDialog pd = new ProgressDialog(getActivity());
					pd.setMessage("Searching for Friends...");
					pd.show();
			        TextView searchText = (TextView)v;
					// The length is not trimmed, so a query of only spaces is still sent.
					if(searchText.getText().toString().length() > 0)
					{
						Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
						{
		
							@Override
							public void onResponse(JSONObject response) {
								pd.hide();
								try {
									
									
									// A missing "success" key throws into the catch, which shows a
									// toast. Any value other than "yes" leaves the current list
									// unchanged.
									String success = response.getString("success");
									if(success.equals("yes"))
									{
										global_one.getInstance().currentTime = response.optString("currentDateTime");
										// listView and rowItems2 are replaced on every successful
										// search, so older results are discarded.
										listView = (ListView) root.findViewById(R.id.search_list);
										rowItems2 = new ArrayList<search>();
										int lengthOfFriendsPosts = response.getJSONArray("data").length();    
										for(int i = 0; i < lengthOfFriendsPosts; i++)
										{
											search item;
											String userId;
											// optString returns "" for a missing key, so friendId
											// is used when present and non-empty; otherwise the
											// entry's userId is used.
											if(response.getJSONArray("data").getJSONObject(i).optString("friendId").length() > 0) {
												userId = response.getJSONArray("data").getJSONObject(i).optString("friendId");
											}else {
												userId = response.getJSONArray("data").getJSONObject(i).optString("userId");
											}
											// Missing string fields become "" and missing booleans
											// become false, e.g. an entry with only "lastName"
											// shows " Smith" as its name.
											item = new search(false,response.getJSONArray("data").getJSONObject(i).optString("displayPicture")
													,response.getJSONArray("data").getJSONObject(i).optString("firstName")+" "+response.getJSONArray("data").getJSONObject(i).
													optString("lastName"),"",response.getJSONArray("data").getJSONObject(i).
													optBoolean("isFriend"),response.getJSONArray("data").getJSONObject(i).optBoolean("isFriendPending")
													,response.getJSONArray("data").getJSONObject(i).optString("requestStatus")
													,userId,
													response.getJSONArray("data").getJSONObject(i).
													optString("facebookId")
													);
											rowItems2.add(item);
										}
										global_one.getInstance().rowItemsSearch = new ArrayList<search>();
										// The global list and the adapter share the same rowItems2
										// instance.
										global_one.getInstance().rowItemsSearch = rowItems2;
										searchAdapter adapter = new searchAdapter(
												    getActivity(),
												    R.layout.search, rowItems2,
												    listView);
										listView.setAdapter(adapter);
									}
									
									
									} catch (JSONException e) {
										e.printStackTrace();
										pd.hide();
										Toast.makeText(getActivity(), "catch error", Toast.LENGTH_SHORT).show();
									}
								}
							
						};

						
						Response.ErrorListener errorListener = new Response.ErrorListener() {
						    @Override
						    public void onErrorResponse(VolleyError volleyError) {
						        pd.hide();
						        Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT)
								   .show();
						    }
						};
						JSONObject requestParams = new JSONObject();
						// A failure while building the parameters is only printed; the request is
						// still sent with whatever keys were added.
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "getUsersByName");
							requestParams.put("userName", searchText.getText().toString());
							requestParams.put("userId", global_one.getInstance().user_id);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The parameters go as the JSON body of a POST; the tag "json_obj_req" is
						// the label under which AppController queues the request.
						JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
						AppController.getInstance().addToRequestQueue(req,"json_obj_req");
					}
					else
					{
						pd.hide();
						Toast.makeText(getActivity(), "Please enter some name...", Toast.LENGTH_SHORT).show();
					}
			    }
			    // Returning false leaves the key event unconsumed, so the field's own key handling
			    // still runs.
			    return false;
			}
		});
		return root;
	}
	
}

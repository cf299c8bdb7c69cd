/*
 * Searches people and pages by name and offers ways to invite friends. Pressing Enter in the
 * search field posts the query through AppController's Volley queue. The success callback turns
 * each entry of the "data" array into a search item, rewrites its picture URL, and stores the list
 * and the ListView in the global_one singleton before binding a searchAdapter. An empty result
 * shows a message with a tappable span that refocuses the field. The invite button opens a popup
 * whose menu depends on the stored facebook id and leads to an SMS invite fragment or a system
 * share chooser.
 */
package com.example.bh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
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

public class fragment_footer_search extends Fragment{
	RelativeLayout header;
	RelativeLayout back_container;
	Bitmap bm1;
	Button done_photo;
	ImageView from_camera_or_gallery;
	RelativeLayout the_boss;
	ImageView ivImage;
	TextView searchTV;
	View root;
	Activity activity = getActivity();
	/**
	 * Rebuilt from scratch on every successful search and then handed to
	 * global_one.rowItemsSearch.
	 */
	List<search> rowItems2;
	ListView listView;
	TextView no_result_found;
	TextView headerTitle;
	Button inviteFriends;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the FragmentManager attaches the returned view to the
		// container itself.
		root = inflater.inflate(R.layout.fragment_footer_search, container, false);
		
		searchTV = (TextView) root.findViewById(R.id.editText1);
		searchTV.setTypeface(global_one.getInstance().robotoRegular);
		
		inviteFriends = (Button) root.findViewById(R.id.invite_button);
		
		the_boss = (RelativeLayout) root.findViewById(R.id.the_boss);
		header = (RelativeLayout) root.findViewById(R.id.header);
		// Starts the header 200 pixels above its layout position; the animation below moves it
		// back to translation 0.
		header.setY(-200);
		
		back_container = (RelativeLayout) root.findViewById(R.id.back_container);
		
		// To make header slide up from top
		header.animate().setDuration(500).translationY(0);
		header.animate().setStartDelay(200).setDuration(400).alpha(1);
		
		no_result_found = (TextView) root.findViewById(R.id.no_result_found);
		no_result_found.setTypeface(global_one.getInstance().robotoRegular);
		// Hidden until a search returns zero rows.
		no_result_found.setVisibility(View.GONE);
		
		headerTitle = (TextView) root.findViewById(R.id.title);
		headerTitle.setTypeface(global_one.getInstance().robotoBold);
		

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
           
           root.findViewById(R.id.editText1).setOnKeyListener(new View.OnKeyListener()
           {
               @Override
               public boolean onKey(final View v, int keyCode, KeyEvent event) {


                   // Only the Enter key-down starts a search, so the matching key-up does not send
                   // a second request; every other key passes through untouched.
                   if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                       // The dialog is shown before validation, so the empty-input branch must
                       // hide it again.
                       final ProgressDialog pd = new ProgressDialog(getActivity());
     			     pd.setMessage("Searching for Friends...");
     			     pd.show();
                       
                       final TextView tyuc = (TextView) v;
                       
                       // Rejects both empty and whitespace-only text: "" fails the first test and
                       // "  " fails the trimmed one.
                       if(!(tyuc.getText().toString().length() > 0) || !(tyuc.getText().toString().trim().length() > 0))
                       {
                       	pd.hide();
             			Toast.makeText(getActivity(), "Please enter some name...", Toast.LENGTH_SHORT).show();	
                       }
                       else
                       {
                    	   /**** Name ****/

                           Response.Listener<JSONObject> success = new Response.Listener<JSONObject>()
                              {
                              	@Override
                              	public void onResponse(JSONObject response) {
                              		
                              		pd.hide();
                              		
                              		try {
             							String storyId = response.getString("success");
             							if(storyId.equals("yes"))
             							{
             								global_one.getInstance().currentTime = response.optString("currentDateTime");
             								
             								listView = (ListView) root.findViewById(R.id.search_list);
             		            			rowItems2 = new ArrayList<search>();
             		            			
             		            			// getJSONArray throws when "data" is missing, which
             		            			// lands in the catch at the end of this callback.
             		            			int length = response.getJSONArray("data").length();
             		            			// These are declared outside the loop, so a row that
             		            			// does not set them keeps the previous row's values;
             		            			// status, for example, is only assigned in the userId
             		            			// and pageId branches, so a friendId row inherits it.
             		            			String userURL = "";
             		            			boolean status = false;
             		            			boolean is_friend_pending = false;
             		            			String requestStatus = "";
             		            			String facebookId = "";
             		            			if(length == 0)
             		            			{
             		            				String aboutMessage = "<font color=#999999>No results found... </font><font color=#fb3434>Search again</font>";
             		                       	
             		                       	// LinkMovementMethod is required for the ClickableSpan
             		                       	// below to receive taps at all.
             		                       	no_result_found.setVisibility(View.VISIBLE);
             		                           no_result_found.setMovementMethod(LinkMovementMethod.getInstance());
             		                           no_result_found.setText(Html.fromHtml(aboutMessage),TextView.BufferType.SPANNABLE);
             		                           Spannable mySpannable = (Spannable)no_result_found.getText();
             		                           ClickableSpan myClickableSpan = new ClickableSpan()
             		                           {
             		                                @Override
             		                                public void updateDrawState(TextPaint ds)
             		                                {
             		                                    super.updateDrawState(ds);
             		                                    ds.setUnderlineText(false);
             		                                    // Draws the link bold and in the same red as the
             		                                    // font tag, without the default underline.
             		                                    ds.setTypeface( Typeface.create(ds.getTypeface(), Typeface.BOLD));
             		                                    ds.setColor(0xFFfb3434);
             		                                }
             		                               @Override
             		                               public void onClick(View widget)
             		                               {
             		                            	   // focus the search field and bring up the keyboard
             		                            	   searchTV.requestFocus();
             		                            	   // getActivity is read at tap time, so the tap works
             		                            	   // only while the fragment is attached.
             		                            	   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
             		                        	    imm.showSoftInput(searchTV, InputMethodManager.SHOW_IMPLICIT);
             		                               }
             		                           };
             		                           // span covers "Search again"
             		                           mySpannable.setSpan(myClickableSpan, 19, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
             		            			}
             		            			else
             		            			{
             		            				// Hides a message left over from an earlier empty
             		            				// search.
             		            				no_result_found.setVisibility(View.GONE);
             		            			}
             		            			for (int i =0; i< length; i++) {
             		            				boolean isPage = false;
             		            				String category = "";
             		            				String btName = "";
             		            			  
             		            				// The first non-empty id wins, in the order
             		            				// friendId, userId, pageId. A row carrying both
             		            				// friendId and userId is treated as a friend, keeps
             		            				// btName as "" and gets no status of its own.
             		            				if(response.getJSONArray("data").getJSONObject(i).optString("friendId").length() > 0)
             		            				{
             		            					/** Case friend, send friendID as object id **/
             		            					userURL = response.getJSONArray("data").getJSONObject(i).optString("friendId");
             		            				}
             		            				else if(response.getJSONArray("data").getJSONObject(i).optString("userId").length() > 0)
             		            				{
             		            					/** Case other user, send userID as object id **/
             		            					userURL = response.getJSONArray("data").getJSONObject(i).optString("userId");
             		            					// Missing parts become empty strings, so firstName
             		            					// "Ann" with no lastName yields "Ann " with a
             		            					// trailing space.
             		            					btName = response.getJSONArray("data").getJSONObject(i).optString("firstName")+" "+response.getJSONArray("data").getJSONObject(i).optString("lastName");
             		            					status = response.getJSONArray("data").getJSONObject(i).optBoolean("isFriend");
             		            				}
             		            				else if(response.getJSONArray("data").getJSONObject(i).optString("pageId").length() > 0)
             		            				{
             		            					/** Case page, send pageID as object id **/
             		            					userURL = response.getJSONArray("data").getJSONObject(i).optString("pageId");
             		            					btName = response.getJSONArray("data").getJSONObject(i).optString("name");
             		            					status = response.getJSONArray("data").getJSONObject(i).optBoolean("isFollowing");
             		            				}
             		            				
             		            				// isPage comes from its own flag and not from which
             		            				// id branch matched above.
             		            				if(response.getJSONArray("data").getJSONObject(i).optBoolean("isPage"))
             		            				isPage = true;
             		            				
             		            				if(response.getJSONArray("data").getJSONObject(i).optString("category").length() > 0)
             		            				category = response.getJSONArray("data").getJSONObject(i).optString("category");
             		            				
             		            				// These two are read for every row, so unlike status
             		            				// they never carry over from the row before.
             		            				is_friend_pending = response.getJSONArray("data").getJSONObject(i).optBoolean("isFriendPending");
             		            				requestStatus = response.getJSONArray("data").getJSONObject(i).optString("requestStatus");
             		            				
             		            				String thumbnail_url = response.getJSONArray("data").getJSONObject(i).optString("displayPicture");
             		            					
             		            				if(thumbnail_url.contains("graph.facebook.com"))
             		            				{
             		            					// extract the facebook id following "graph.facebook.com/"
             		            					int index = thumbnail_url.indexOf("graph.facebook.com");
             		            					String fb_id = "";
             		            					
             		            					for(int j = index+19; j < thumbnail_url.length() && j > 0; j++)
             		            					{
             		            						if(thumbnail_url.charAt(j) != '/')
             		            							fb_id += String.valueOf(thumbnail_url.charAt(j));
             		            						else
             		            							break;
             		            					}
             		            					// An empty id, as in a URL ending at
             		            					// "graph.facebook.com", leaves the URL as it was.
             		            					if(fb_id.length() > 0)
             		            					thumbnail_url = "https://graph.facebook.com/"+fb_id+"/picture?type=large";
             		            				}
             		            				else
             		            				{
             		            					// Switches to the 250 variant by cutting at the
             		            					// first ".jpg": "a/b/photo.jpg?x=1" becomes
             		            					// "a/b/photo_250.jpg", dropping anything after the
             		            					// extension. URLs without ".jpg" are left unchanged.
             		            					int index = thumbnail_url.indexOf(".jpg");
             		            					
             		            					if(index >= 0)
             		            					thumbnail_url = thumbnail_url.substring(0,index)+"_250.jpg";
             		            				}
             		            				
             		            				facebookId = response.getJSONArray("data").getJSONObject(i).optString("facebookId");
             		            				search item2 = new search(isPage,thumbnail_url, btName, category, status, is_friend_pending, requestStatus, userURL, facebookId);
             		            				rowItems2.add(item2);
             		            			}
             		            			/** Store the results globally and set the adapter **/
             		            			global_one.getInstance().rowItemsSearch = new ArrayList<search>();
             		            			global_one.getInstance().rowItemsSearch = rowItems2;
             		            				
             		            			// The adapter gets the shared list and the ListView,
             		            			// and the ListView is also stored in
             		            			// global_one.listViewSearch.
             		            			searchAdapter adapter = new searchAdapter(getActivity(),
             				                        R.layout.search, global_one.getInstance().rowItemsSearch, listView);
             		            			listView.setAdapter(adapter);
             		            			global_one.getInstance().listViewSearch = listView;
             							}	
             		                	} catch (JSONException e) {
             									e.printStackTrace();
             									// The dialog was already hidden at the top of
             									// onResponse; a parse error shows a fixed toast, and
             									// a list already on screen stays as it was.
             									pd.hide();
             			 						Toast.makeText(getActivity(), "catch error", Toast.LENGTH_SHORT).show();
             								}
                              		}
                              };
                              Response.ErrorListener failure = new Response.ErrorListener()
                              {

                           		@Override
                           		public void onErrorResponse(VolleyError error) {
            						pd.hide();
             						// Unlike the success path, this toast does not check
             						// getActivity, so it expects the fragment to still be
             						// attached.
             						Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

                           		}
                              };
                              
                              JSONObject requestParams = new JSONObject();
           				        try {
           				        	requestParams.put("sessionId", global_one.getInstance().session_id);
	   				 				requestParams.put("targetAction", "getUsersByName");
	   		 		        		// The query is sent untrimmed, although the check above trims
	   		 		        		// it, so surrounding spaces reach the server.
	   		 		        		requestParams.put("userName", tyuc.getText().toString());
           				        } catch (JSONException e) {
           							e.printStackTrace();
           						}
            						
           				        // The same mainLink endpoint serves every action; targetAction
           				        // getUsersByName selects the name search.
           				        JsonObjectRequest name_request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, success, failure);
           				        // Adding request to request queue
           				        AppController.getInstance().addToRequestQueue(name_request, "json_obj_req");
               		    }
                       
                   }
                   // Returning false leaves the key event unconsumed, so the field still gets its
                   // default Enter handling after the search starts.
                   return false;
               }
           });
        

         View.OnClickListener inviteFriends_listener;
        inviteFriends_listener = new View.OnClickListener() {
		 
              @Override
              public void onClick(View v) {

                  //creating pop up for picking the invite method
                  PopupMenu popup = new PopupMenu(global_one.getInstance().bForAll.getBaseContext(), v);

                  // A stored facebook id of "0", " " or "" counts as none and picks the
                  // popup_invite_without_fb menu.
                  if (global_one.getInstance().user_facebook_id.equals("0") || global_one.getInstance().user_facebook_id.equals(" ") || global_one.getInstance().user_facebook_id.equals("")) {
                      popup.getMenuInflater().inflate(R.menu.popup_invite_without_fb, popup.getMenu());
                  } else {
                      popup.getMenuInflater().inflate(R.menu.popup_invite, popup.getMenu());
                  }

                  popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                      @Override
                      public boolean onMenuItemClick(MenuItem item) {

                          // Items are matched by their visible title, so titles in both menu
                          // resources must read exactly "Via SMS" or "Via Social" for a tap to do
                          // anything.
                          if (item.getTitle().toString().equals("Via SMS")) {
                              FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                              FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                              fragment_invite_sms fragment_indi = new fragment_invite_sms();
                              // The four animations are enter, exit, pop-enter and pop-exit: the
                              // SMS screen slides in from the right and slides back out to the
                              // right when popped.
                              fragmentTransaction.setCustomAnimations(R.anim.crouton_in_delayed_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.crouton_out_to_right);
                              fragmentTransaction.add(R.id.container, fragment_indi, "inviteSMS");
                              // add rather than replace keeps this search screen underneath, and
                              // the back-stack entry lets popBackStack remove the SMS screen
                              // again.
                              fragmentTransaction.addToBackStack("inviteSMS");
                              fragmentTransaction.commit();
                              /** show the fragment sliding in from the right **/
                          } else if (item.getTitle().toString().equals("Via Social")) {
                              Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                              shareIntent.setType("text/plain");
                              shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join me on Fizzwave!");
                              shareIntent.putExtra(Intent.EXTRA_TEXT, "I'm on Fizzwave as " + global_one.getInstance().firstName + " " + global_one.getInstance().lastName + ". Install the app to stay connected fizzwave.example");
                              Intent chooserIntent = Intent.createChooser(shareIntent, "Share with");
                              // NEW_TASK starts the chooser in a new task.
                              chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              startActivity(chooserIntent);
                          }
                          // Every item tap is reported as handled, including titles that match
                          // neither branch.
                          return true;
                      }

                  });

                  popup.show();
              }

          };
         inviteFriends.setOnClickListener(inviteFriends_listener);
         

        return root;
	}
	
}

/*
 * Shows a list of friend rows, each with a name, a picture and one button whose label shows the
 * friendship state with that person. getView binds each row and stores the user id, the Facebook
 * id and the row position as view tags, so the click handlers can find them again. Clicking the
 * button dispatches on its current label and sends a JSON POST through Volley to global_one's
 * mainLink: add, cancel, accept, reject or unfriend. While a request is in flight the button is
 * disabled, and the result either moves it to its new state and updates the row's fb_friend, or
 * puts it back as it was. A second handler does the same accept and cancel requests for a separate
 * Accept or Cancel button in the row.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseAdapter over a list of fb_friend; the row's button label is both what the user sees and the
 * state the click handler reads to decide which request to send.
 */
public class fb_friendAdapter extends BaseAdapter {

	Context context;
	ListView listView;
	/**
	 * Static, so every instance of this adapter shares one list and each new adapter replaces it;
	 * the click handlers also index into it by row position.
	 */
	static List<fb_friend> items;
	ImageLoader imageLoader;
	GoogleCloudMessaging gcm;
	String SENDER_ID = "317980310074";
	static final String TAG = "GCMDemo";
	String regid = "";
	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound at that moment;
	 * the click handlers find their views through the clicked view instead.
	 */
	ViewHolder1 holder;
	LayoutInflater mInflater;

	/**
	 * Keeps the context for inflating, fonts, images and toasts, and the friend list; the row
	 * layout is chosen inside getView, not from resourceId.
	 */
	public fb_friendAdapter(Context context, int resourceId,
			List<fb_friend> items) {

		this.context = context;
		this.items = items;
	}

	/*
	 * view holder class
	 */
	static class ViewHolder1 {

		TextView friendName;
		RoundedImageView friendPic;
		Button friend_or_not;

	}

	/**
	 * Row count is the list size, so changes to the list show only after the adapter is told to
	 * refresh.
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the fb_friend; code that needs the object has to read items
	 * directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row: inflates or reuses the view, stores the ids as tags, loads name and picture,
	 * sets the button from the friend flags, and attaches the click handler.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Captured as final so every callback created below updates this same fb_friend object
		// once its request returns.
		final fb_friend rowItem = (fb_friend) items.get(position);

		// A null convertView means no row to recycle, so the layout is inflated and its holder is
		// created and kept as the tag; otherwise the holder is read back from the tag.
		if (convertView == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.fb_friends, parent, false);
			holder = new ViewHolder1();
			holder.friendName = (TextView) convertView
					.findViewById(R.id.friend_name);
			holder.friendPic = (RoundedImageView) convertView
					.findViewById(R.id.friend_pic);
			holder.friend_or_not = (Button) convertView
					.findViewById(R.id.friend_or_not);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder1) convertView.getTag();
		}

		// These tags are how the handlers find the row's data later: the picture holds the
		// position, the button holds the user id and the name holds the Facebook id.
		holder.friendPic.setId(position);
		holder.friendPic.setTag(position);
		// An empty user id sends the handlers to the Facebook-id form of each request, so a friend
		// with no app user id can still be added.
		holder.friend_or_not.setTag(rowItem.getUserId());
		holder.friendName.setTag(rowItem.getFacebookId());

		// Loads the font from assets on each bind, so recycled rows get the same typeface.
		holder.friendName.setTypeface(Typeface.createFromAsset(
				context.getAssets(), "fonts/Roboto-Regular.ttf"));

		// Picasso loads the image into the round view at a fixed 200 by 200 pixels.
		Picasso.with(context).load(rowItem.getImageId()).resize(200, 200).into(holder.friendPic);

		holder.friendName.setText(rowItem.getTitle());

		// Maps flags to a label: not friend and not pending gives Add; pending with status sent
		// gives Request Sent; pending with status received gives Accept Request; anything else
		// gives Friend.
		if (rowItem.getIsFriend() == false &&  rowItem.getIsFriendPending() == false) {
			holder.friend_or_not.setBackgroundResource(R.color.grey);
			holder.friend_or_not.setText("Add");
		} else if (rowItem.getIsFriendPending() == true && rowItem.getRequestStatus().equals("sent")) {
			holder.friend_or_not.setBackgroundResource(R.color.fade_red);
			holder.friend_or_not.setText("Request Sent");
		} else if (rowItem.getIsFriendPending() == true && rowItem.getRequestStatus().equals("received")) {
			holder.friend_or_not.setBackgroundResource(R.color.fade_red);
			holder.friend_or_not.setText("Accept Request");
		} else {
			holder.friend_or_not.setBackgroundResource(R.color.mixRed);
			holder.friend_or_not.setText("Friend");
		}
		
		// One handler for all labels; it reads the button text to choose the action, so the exact
		// strings Add, Request Sent, Accept Request and Friend must match those set in getView and
		// in the callbacks.
		OnClickListener add_friend_button_listener = new OnClickListener() {

			public void onClick(final View v) {
				final Button but = (Button) v;
				// Assumes the button's grandparent is the row's LinearLayout with the picture as
				// its first child; a change to the row layout would break these lookups.
				LinearLayout ll = (LinearLayout) v.getParent().getParent();
				final RoundedImageView friendPic = (RoundedImageView) ll
						.getChildAt(0);
				final TextView friendName = (TextView) ll.findViewById(R.id.friend_name);
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);

				// Disabling the button and labelling it Sending stops a second tap from sending a
				// second request before this one returns.
				if (but.getText().toString().equals("Add")) {
					but.setClickable(false);
					but.setEnabled(false);
					but.setBackgroundResource(R.color.mixRed);
					but.setText("Sending");
					
					Listener<JSONObject> listener = new Listener<JSONObject>() {

						@Override
						public void onResponse(final JSONObject response) {
							
							try {

								// A response without the key throws JSONException and goes to the
								// catch block below, which shows a toast.
								String success = response.getString("success");
								

								if (success.equals("yes")) {
									// Keeps the server time from each successful reply in the
									// shared global_one instance.
									global_one.getInstance().currentTime = response
											.optString("currentDateTime");

									but.setClickable(true);
									but.setEnabled(true);
									but.setBackgroundResource(R.color.fade_red);
									but.setText("Request Sent");
									
									// Updating the model as well as the button keeps the row
									// showing Request Sent after it is recycled and bound again.
									fb_friend item1 = rowItem;
									item1.setRequestStatus("sent");
									item1.setIsFriendPending(true);
									
								} else {

									but.setClickable(true);
									but.setEnabled(true);
									but.setBackgroundResource(R.color.grey);
									but.setText("Add");
									
									Toast.makeText(
											context,
											"Something went wrong...cannot done right now...",
											Toast.LENGTH_SHORT).show();
								}
								

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(context, "catch error", Toast.LENGTH_SHORT)
										.show();

							}

						}
					};

					// On a network or HTTP error the button goes back to its Add state with the
					// shared server error text.
					ErrorListener errorListener = new ErrorListener() {

						@Override
						public void onErrorResponse(final VolleyError volleyError) {
							
							
							Toast.makeText(context, global_one.getInstance().serverError,
									Toast.LENGTH_SHORT).show();
							but.setClickable(true);
							but.setEnabled(true);
							but.setBackgroundResource(R.color.grey);
							but.setText("Add");
						}

					};

					// Every request carries the session id plus a targetAction naming the
					// operation and one id field for the target.
					JSONObject requestParams = new JSONObject();

					try {
						String sessionId = global_one.getInstance().session_id;
						String targetUserId = String.valueOf(but.getTag());
						String targetFacebookId = String.valueOf(friendName.getTag());
						String user_id = global_one.getInstance().user_id;
						String session_id = global_one.getInstance().session_id;

						
						
						requestParams.put("sessionId", global_one.getInstance().session_id);

						// Example: a tag of "" sends sendFriendRequestWithFacebookId with the
						// name's Facebook id tag; a tag of "42" sends sendFriendRequest with
						// targetUserId "42". A null user id becomes the text null and takes the
						// second path.
						if (String.valueOf(but.getTag()).equals("")) {
							requestParams.put("targetAction", "sendFriendRequestWithFacebookId");
							requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
						} else {
							requestParams.put("targetAction", "sendFriendRequest");
							requestParams.put("targetUserId", String.valueOf(but.getTag()));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Posted to the shared mainLink and queued under the tag json_obj_req; the
					// callbacks arrive later, after onClick has returned.
					JsonObjectRequest connect_request = new JsonObjectRequest(
							Method.POST, global_one.getInstance().mainLink, requestParams,
							listener, errorListener);

					// Adding request to request queue
					AppController.getInstance().addToRequestQueue(connect_request,
							"json_obj_req");
				} else if (but.getText().toString().equals("Request Sent")) {
					
					// Title and options come from global_one; option 0 cancels the sent request
					// and option 1 only closes the dialog.
					builder.setTitle(global_one.getInstance().request_sent_button_title);
					builder.setItems(global_one.getInstance().request_sent_button_options, new DialogInterface.OnClickListener() {
					    public void onClick(final DialogInterface dialog, final int item) {
					    	// Cancelling shows the label Cancelling and disables the button until
					    	// the reply arrives.
					    	if(item == 0) {
					    		but.setClickable(false);
					    		but.setEnabled(false);
					    		but.setBackgroundResource(R.color.fade_red);
					    		but.setText("Cancelling");
					    		
					    		Listener<JSONObject> listener = new Listener<JSONObject>() {

									@Override
									public void onResponse(final JSONObject response) {
										
										try {

											String success = response.getString("success");
											

											if (success.equals("yes")) {
												global_one.getInstance().currentTime = response.optString("currentDateTime");
												
												but.setClickable(true);
												but.setEnabled(true);
												but.setBackgroundResource(R.color.grey);
												but.setText("Add");
												
												// Clearing the status and pending flag makes the row
												// show Add again when it is rebound.
												fb_friend item2 = rowItem;
												item2.setRequestStatus("");
												item2.setIsFriendPending(false);
												
											} 
											else {

												but.setClickable(true);
												but.setEnabled(true);
												but.setBackgroundResource(R.color.mixRed);
												but.setText("Request Sent");
												
												Toast.makeText(
														context,
														"Something went wrong...cannot done right now...",
														Toast.LENGTH_SHORT).show();
											}
											
	
										} catch (JSONException e) {
											e.printStackTrace();
											Toast.makeText(context, "catch error", Toast.LENGTH_SHORT)
													.show();
	
										}
	
									}
								};
	
								// Errors restore the Request Sent state so the user can retry the
								// cancel.
								ErrorListener errorListener = new ErrorListener() {
	
									@Override
									public void onErrorResponse(final VolleyError volleyError) {
										
										
										Toast.makeText(context, global_one.getInstance().serverError,
												Toast.LENGTH_SHORT).show();
										but.setClickable(true);
			    			    		but.setEnabled(true);
			    			    		but.setBackgroundResource(R.color.mixRed);
			    			    		but.setText("Request Sent");
			    			    		
									}
	
								};
	
								JSONObject requestParams = new JSONObject();
	
								try {
									String sessionId = global_one.getInstance().session_id;
									String targetUserId = String.valueOf(but.getTag());
									
									requestParams.put("sessionId", global_one.getInstance().session_id);
			    					
			    					// Same id choice as for adding: an empty user id tag switches
			    					// to the Facebook-id action and key.
			    					if(String.valueOf(but.getTag()).equals("")) {
			    						requestParams.put("targetAction", "cancelFriendRequestWithFacebookId");
				    					requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
			    					}
			    					else {
			    						requestParams.put("targetAction", "cancelFriendRequest");
				    					requestParams.put("targetUserId", String.valueOf(but.getTag()));
			    					}
								} catch (JSONException e) {
									e.printStackTrace();
								}
	
								JsonObjectRequest connect_request = new JsonObjectRequest(
										Method.POST, global_one.getInstance().mainLink, requestParams,
										listener, errorListener);
	
								// Adding request to request queue
								AppController.getInstance().addToRequestQueue(
										connect_request, "json_obj_req");	
					    	}
					    	else if(item == 1) {
					    		dialog.dismiss();
					    	}
					    }
					});
					builder.show();
				} else if (but.getText().toString().equals("Accept Request")) {
					// Options here: 0 accepts, 1 rejects and 2 only closes the dialog.
					builder.setTitle(global_one.getInstance().request_received_button_title);
					builder.setItems(global_one.getInstance().request_received_button_options, new DialogInterface.OnClickListener() {
					    public void onClick(final DialogInterface dialog, final int item) {
					    	// Accepting shows Accepting and disables the button until the reply
					    	// arrives.
					    	if(item == 0) {
					    		but.setClickable(false);
			    			    but.setEnabled(false);
			    			    but.setBackgroundResource(R.color.fade_red);
			    			    but.setText("Accepting");
					    		
				                Listener<JSONObject> listener = new Listener<JSONObject>() {
	
				                    @Override
				                    public void onResponse(final JSONObject response) {
				                        
				                    	try {
				    						
				    						String success = response.getString("success");
				    						

				    						if (success.equals("yes")) {
				    							global_one.getInstance().currentTime = response.optString("currentDateTime");
				    							
				    							but.setClickable(true);
					    			    		but.setEnabled(true);
					    			    		but.setBackgroundResource(R.color.mixRed);
					    			    		but.setText("Friend");
	    			    				
				    			    			// Only isFriend is set and pending stays true; with
				    			    			// status "" the getView mapping still ends at
				    			    			// Friend.
				    			    			fb_friend item3 = rowItem;
				    			    			item3.setRequestStatus("");
				    							item3.setIsFriend(true);
				    							
				    						} else {
	
				    							but.setClickable(true);
				        			    		but.setEnabled(true);
				        			    		but.setBackgroundResource(R.color.mixRed);
				        			    		but.setText("Accept Request");
				        			    		
				    							Toast.makeText(
				    									context,
				    									"Something went wrong...cannot done right now...",
				    									Toast.LENGTH_SHORT).show();
	
				    						}
				    						

				    					} catch (JSONException e) {
				    						e.printStackTrace();
				    						Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
	
				    					}
	
				                    }
				                };
	
				                // Restores Accept Request on any Volley error.
				                ErrorListener errorListener = new ErrorListener() {
	
				                    @Override
				                    public void onErrorResponse(final VolleyError volleyError) {
				                    	Toast.makeText(context, global_one.getInstance().serverError,
												Toast.LENGTH_SHORT).show();
				                    	
				                    	but.setClickable(true);
			    			    		but.setEnabled(true);
			    			    		but.setBackgroundResource(R.color.mixRed);
			    			    		but.setText("Accept Request");
				                    }
	
				                };
	
				                JSONObject requestParams = new JSONObject();
	
				                try {
				                    String sessionId = global_one.getInstance().session_id;
				                    String targetUserId = String.valueOf(but.getTag());
				                    requestParams.put("sessionId", global_one.getInstance().session_id);
			    					
			    					if(String.valueOf(but.getTag()).equals("")) {
			    						requestParams.put("targetAction", "acceptFriendRequestWithFacebookId");
				    					requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
			    					}
			    					else {
			    						requestParams.put("targetAction", "acceptFriendRequest");
				    					requestParams.put("targetUserId", String.valueOf(but.getTag()));
			    					}
				                } catch (JSONException e) {
				                    e.printStackTrace();
				                }
	
				                JsonObjectRequest connect_request = new JsonObjectRequest(
				                        Method.POST, global_one.getInstance().mainLink,
				                        requestParams, listener, errorListener);
	
				                // Adding request to request queue
				                AppController.getInstance().addToRequestQueue(
				                        connect_request, "json_obj_req");
					    	}
					    	else if(item == 1) {
					    		// Rejecting disables the button but leaves its Accept Request
					    		// text, so its callbacks only re-enable it or change it to Add.
					    		but.setClickable(false);
			    			    but.setEnabled(false);
			    			    but.setBackgroundResource(R.color.fade_red);

			    		        Listener<JSONObject> listener = new Listener<JSONObject>() {

			    		            @Override
			    		            public void onResponse(final JSONObject response) {
			    		                
			    		            	try {
			    							
			    							String success = response.getString("success");
			    							

			    							if (success.equals("yes")) {
			    								global_one.getInstance().currentTime = response.optString("currentDateTime");
			    								
			    								but.setClickable(true);
				    			    			but.setEnabled(true);
				    			    			but.setBackgroundResource(R.color.grey);
				    			    			but.setText("Add");
					    			    				
				    				    		// With status "" and pending false, a friend that
				    				    		// was not already marked isFriend rebinds as Add.
				    				    		fb_friend item6 = rowItem;
				    				    		item6.setRequestStatus("");
				    							item6.setIsFriendPending(false);
				    							
			    							} else {

			    								but.setClickable(true);
			    			    				but.setEnabled(true);
			    			    				but.setBackgroundResource(R.color.mixRed);
			    			    				but.setText("Accept Request");
			    			    				
			    		    	                Toast.makeText(
			    		    							context,
			    		    							"Something went wrong...cannot done right now...",
			    		    							Toast.LENGTH_SHORT).show();

			    							}
			    							

			    						} catch (JSONException e) {
			    							e.printStackTrace();
			    							Toast.makeText(context, "catch error", Toast.LENGTH_SHORT)
			    									.show();

			    						}

			    		            }
			    		        };

			    		        // Re-enables the button; its text was never changed, so it still
			    		        // reads Accept Request.
			    		        ErrorListener errorListener = new ErrorListener() {

			    		            @Override
			    		            public void onErrorResponse(final VolleyError volleyError) {
			    		            	
			    		            	
			                        	Toast.makeText(context, global_one.getInstance().serverError,
												Toast.LENGTH_SHORT).show();
			                        	but.setClickable(true);
		    			    			but.setEnabled(true);
		    			    			but.setBackgroundResource(R.color.mixRed);
			    		            }

			    		        };

			    		        JSONObject requestParams = new JSONObject();

			    		        try {
			    		            String sessionId = global_one.getInstance().session_id;
			    		            requestParams.put("sessionId", global_one.getInstance().session_id);
			    					
			    					if(String.valueOf(but.getTag()).equals("")) {
			    						requestParams.put("targetAction", "rejectFriendRequestWithFacebookId");
				    					requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
			    					}
			    					else {
			    						requestParams.put("targetAction", "rejectFriendRequest");
				    					requestParams.put("targetUserId", String.valueOf(but.getTag()));
			    					}
			    		        } catch (JSONException e) {
			    		            e.printStackTrace();
			    		        }

			    		        JsonObjectRequest connect_request = new JsonObjectRequest(
			    		                Method.POST, global_one.getInstance().mainLink,
			    		                requestParams, listener, errorListener);

			    		        // Adding request to request queue
			    		        AppController.getInstance().addToRequestQueue(
			    		                connect_request, "json_obj_req");
					    	}
					    	else if(item == 2) {
					    		dialog.dismiss();
					    	}
					    }
					});
					builder.show();
				} else if (but.getText().toString().equals("Friend")) {
					
					// This dialog is built on global_one's bigActivity instead of the adapter's
					// context.
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							global_one.getInstance().bigActivity);

					// The HTML font tags colour the question black and the name red; Html.fromHtml
					// turns them into styled text for the message.
					String will_delete_team_message = "<font color=#000000>Do you want to </font> <font color=#fb3434>unfriend </font> <font color=#fb3434>"
							+ friendName.getText().toString() + "?</font>";

					builder1.setMessage(Html.fromHtml(will_delete_team_message));
					builder1.setCancelable(true);
					// Only Yes sends the deleteFriend request; the button is disabled but keeps
					// its Friend label until the reply.
					builder1.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									
									but.setClickable(false);
        			    			but.setEnabled(false);
        			    			but.setBackgroundResource(R.color.grey);
									
									Listener<JSONObject> listener = new Listener<JSONObject>() {

										@Override
										public void onResponse(final JSONObject response) {
											
											try {

												String success = response.getString("success");
												

												if (success.equals("yes")) {
													global_one.getInstance().currentTime = response
															.optString("currentDateTime");

													but.setClickable(true);
			                    			    	but.setEnabled(true);
			                    			    	but.setBackgroundResource(R.color.grey);
			                    			    	but.setText("Add");
									    	   		
									    			// All three flags are cleared so the row maps to Add
									    			// on its next bind.
									    			fb_friend item4 = rowItem;
									    			item4.setRequestStatus("");
									    			item4.setIsFriendPending(false);
									    			item4.setIsFriend(false);
												} else {

													but.setClickable(true);
			                    			    	but.setEnabled(true);
			                    			    	but.setBackgroundResource(R.color.mixRed);
			                    			    	but.setText("Friend");
			                    			    	
													Toast.makeText(
															context,
															"Something went wrong...cannot done right now...",
															Toast.LENGTH_SHORT).show();

												}
												

											} catch (JSONException e) {
												e.printStackTrace();
												Toast.makeText(context, "catch error", Toast.LENGTH_SHORT)
														.show();

											}

										}
									};

									// An error puts the button back to Friend, since the
									// friendship still stands.
									ErrorListener errorListener = new ErrorListener() {

										@Override
										public void onErrorResponse(final VolleyError volleyError) {
											Toast.makeText(context, global_one.getInstance().serverError,
													Toast.LENGTH_SHORT).show();
											but.setClickable(true);
	                    			    	but.setEnabled(true);
	                    			    	but.setBackgroundResource(R.color.mixRed);
	                    			    	but.setText("Friend");
										}

									};

									JSONObject requestParams = new JSONObject();

									try {
										String sessionId = global_one.getInstance().session_id;
										String friendId = String.valueOf(but.getTag());
										requestParams.put("sessionId", global_one.getInstance().session_id);
				    					
				    					// Unlike the other actions, the delete request names its
				    					// id fields friendFacebookId and friendId.
				    					if(String.valueOf(but.getTag()).equals("")) {
				    						requestParams.put("targetAction", "deleteFriendWithFacebookId");
					    					requestParams.put("friendFacebookId", String.valueOf(friendName.getTag()));
				    					}
				    					else {
				    						requestParams.put("targetAction", "deleteFriend");
					    					requestParams.put("friendId", String.valueOf(but.getTag()));
				    					}
									} catch (JSONException e) {
										e.printStackTrace();
									}

									JsonObjectRequest connect_request = new JsonObjectRequest(
											Method.POST, global_one.getInstance().mainLink,
											requestParams, listener, errorListener);

									// Adding request to request queue
									AppController.getInstance().addToRequestQueue(
											connect_request, "json_obj_req");

								}
							});

					// No only cancels the dialog; the button was never disabled, so nothing needs
					// to be restored.
					builder1.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					AlertDialog alert11 = builder1.create();

					alert11.show();
				}
				
			}

		};

		// Set on every bind, so a recycled button always gets a listener that holds the current
		// row's rowItem.
		holder.friend_or_not.setOnClickListener(add_friend_button_listener);
		
		// Handles a separate button labelled Accept or Cancel in the row; it changes both that
		// button and the main friend_or_not button, and finds the main one through the shared row
		// layout.
		OnClickListener accept_reject_cancel_button_listener = new OnClickListener() {

			public void onClick(final View v) {
				final Button acceptBut = (Button) v;
				LinearLayout ll = (LinearLayout) v.getParent().getParent();
				// The main button is looked up by id in the row so its user id tag can be read and
				// its state changed with the reply.
				final Button but = (Button) ll.findViewById(R.id.friend_or_not);
				final RoundedImageView friendPic = (RoundedImageView) ll
						.getChildAt(0);
				// Like the main handler, it dispatches on label text, so only Accept and Cancel
				// start a request.
				if (acceptBut.getText().toString().equals("Accept")) {
					
					// Both buttons are disabled first so neither can start a second request for
					// this row before the reply.
					final ProgressDialog pd = new ProgressDialog(context);
					
					but.setClickable(false);
					acceptBut.setClickable(false);
					but.setEnabled(false);
					acceptBut.setEnabled(false);
					but.setBackgroundResource(R.color.fade_red);
					acceptBut.setBackgroundResource(R.color.fade_red);
					acceptBut.setText("Accepting");
					
					Listener<JSONObject> listener = new Listener<JSONObject>() {

						@Override
						public void onResponse(final JSONObject response) {
							
							pd.hide();
							
							try {
								
								String success = response.getString("success");
								

								if (success.equals("yes")) {
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									
									but.setClickable(true);
									acceptBut.setClickable(true);
									but.setEnabled(true);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									// After a successful accept the secondary button is hidden and
									// the main button shows Friend.
									acceptBut.setVisibility(View.GONE);		
									but.setText("Friend");
									
									// The row position comes back from the picture tag; for
									// example a tag of 3 updates items.get(3).
									fb_friend item = (fb_friend) items.get(Integer.parseInt(String.valueOf(friendPic.getTag())));
									item.setIsFriend(true);
    			    				
    			    			} else {

									// After a failed accept, only the secondary button is
									// re-enabled, so the user retries through Accept.
									but.setClickable(false);
									acceptBut.setClickable(true);
									but.setEnabled(false);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setText("Accept");

									Toast.makeText(
											context,
											"Something went wrong...cannot done right now...",
											Toast.LENGTH_SHORT).show();
                            	
                            	
                            }
    						

    					} catch (JSONException e) {
    						e.printStackTrace();
    						pd.hide();
    						Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();

    					}

                    }
                };

                ErrorListener errorListener = new ErrorListener() {

                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {
                    	
                    	pd.hide();
                    	Toast.makeText(context, global_one.getInstance().serverError,
								Toast.LENGTH_SHORT).show();
                    	but.setClickable(false);
						acceptBut.setClickable(true);
						but.setEnabled(false);
						acceptBut.setEnabled(true);
						but.setBackgroundResource(R.color.mixRed);
						acceptBut.setBackgroundResource(R.color.mixRed);
						acceptBut.setText("Accept");
                    	
                    }

                };

                JSONObject requestParams = new JSONObject();

                try {
                    String sessionId = global_one.getInstance().session_id;
                    String targetUserId = String.valueOf(but.getTag());
                    requestParams.put("sessionId", global_one.getInstance().session_id);
					
					// In this handler the Facebook id is read from the secondary button's own tag,
					// not from the name view.
					if(String.valueOf(but.getTag()).equals("")) {
						requestParams.put("targetAction", "acceptFriendRequestWithFacebookId");
    					requestParams.put("targetUserFacebookId", String.valueOf(acceptBut.getTag()));
					}
					else {
						requestParams.put("targetAction", "acceptFriendRequest");
    					requestParams.put("targetUserId", String.valueOf(but.getTag()));
					}
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest connect_request = new JsonObjectRequest(
                        Method.POST, global_one.getInstance().mainLink,
                        requestParams, listener, errorListener);

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(
                        connect_request, "json_obj_req");
				} else if (acceptBut.getText().toString().equals("Cancel")) {
					
					final ProgressDialog pd = new ProgressDialog(context);
					
					but.setClickable(false);
					acceptBut.setClickable(false);
					but.setEnabled(false);
					acceptBut.setEnabled(false);
					but.setBackgroundResource(R.color.fade_red);
					acceptBut.setBackgroundResource(R.color.fade_red);
					acceptBut.setText("Cancelling");
					
					Listener<JSONObject> listener = new Listener<JSONObject>() {

						@Override
						public void onResponse(final JSONObject response) {
							
							pd.hide();
							
							try {
                            	
                            	String success = response.getString("success");
                            	

                            	if (success.equals("yes")) {
                            		global_one.getInstance().currentTime = response.optString("currentDateTime");
                            		
                            		but.setClickable(true);
									acceptBut.setClickable(true);
									but.setEnabled(true);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.grey);
									acceptBut.setBackgroundResource(R.color.mixRed);
									// After a successful cancel the secondary button is hidden,
									// and the main button is set to grey and Add.
									acceptBut.setVisibility(View.GONE);		
									but.setText("Add");
                            		
                            		// The same picture tag lookup finds the item, whose pending
                            		// state is cleared so the row rebinds as Add.
                            		fb_friend item = (fb_friend) items.get(Integer.parseInt(String.valueOf(friendPic.getTag())));
                            		item.setRequestStatus("");
									item.setIsFriendPending(false);                            		
                            		
                            	} else {

									but.setClickable(false);
									acceptBut.setClickable(true);
									but.setEnabled(false);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setText("Cancel");

									Toast.makeText(
											context,
											"Something went wrong...cannot done right now...",
											Toast.LENGTH_SHORT).show();

								}
                            	

                            } catch (JSONException e) {
                            	e.printStackTrace();
                            	pd.hide();
                            	Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();

                            }

                        }
                    };

                    // Any Volley error puts Cancel back on the secondary button and leaves the
                    // main button disabled.
                    ErrorListener errorListener = new ErrorListener() {

                        @Override
                        public void onErrorResponse(final VolleyError volleyError) {
                        	
                        	pd.hide();
                        	Toast.makeText(context, global_one.getInstance().serverError,
									Toast.LENGTH_SHORT).show();
                        	but.setClickable(false);
							acceptBut.setClickable(true);
							but.setEnabled(false);
							acceptBut.setEnabled(true);
							but.setBackgroundResource(R.color.mixRed);
							acceptBut.setBackgroundResource(R.color.mixRed);
							acceptBut.setText("Cancel");
                        	
                        }

                    };

                    JSONObject requestParams = new JSONObject();

                    try {
                        String sessionId = global_one.getInstance().session_id;
                        String targetUserId = String.valueOf(but.getTag());
                        requestParams.put("sessionId", global_one.getInstance().session_id);
    					
    					if(String.valueOf(but.getTag()).equals("")) {
    						requestParams.put("targetAction", "cancelFriendRequestWithFacebookId");
        					requestParams.put("targetUserFacebookId", String.valueOf(acceptBut.getTag()));
    					}
    					else {
    						requestParams.put("targetAction", "cancelFriendRequest");
        					requestParams.put("targetUserId", String.valueOf(but.getTag()));
    					}
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JsonObjectRequest connect_request = new JsonObjectRequest(
                            Method.POST, global_one.getInstance().mainLink,
                            requestParams, listener, errorListener);

                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(
                            connect_request, "json_obj_req");
				}
			}

		};
		
		// The row is returned to the list whether it was new or recycled.
		return convertView;
	}
}

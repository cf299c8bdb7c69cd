/*
 * Binds search results, which can be people or pages, to list rows, and uses each row's action
 * button as a small state machine whose label is the state. getView fills a cached ViewHolder1. It
 * tags the picture with the row position, the button with the user or page id and the name with
 * the Facebook id, then picks the label from the search item's page, friend and pending flags. The
 * click listener reads the current label, may confirm through a dialog, and posts a JSON action to
 * global_one's mainLink through AppController's queue. On reply it relabels the button, updates
 * the search item in place and refreshes global_one's profile or page headers, while item clicks
 * open the tapped profile or page through global_one.bigActivity.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class searchAdapter extends BaseAdapter{

	Context context;
	/**
	 * Backing rows, held by reference. Click callbacks change these search objects in place, so a
	 * row that scrolls away and back is rebound with its new friend or follow state.
	 */
	List<search> items;
	/**
	 * Holder of the row most recently bound, reassigned on every getView call. The click listeners
	 * do not read it; they find their views from the clicked view instead.
	 */
	ViewHolder1 holder;
    /**
     * May be null; only when it is set does getView install the item click listener that opens
     * profiles and pages.
     */
    ListView listView;
	/**
	 * Fetched from the context only when a new row has to be inflated.
	 */
	LayoutInflater mInflater;
	ImageLoader imageLoader;

	/**
	 * Keeps the caller's context, list and ListView as given; the list is not copied, so both
	 * sides see the same search objects.
	 */
	public searchAdapter(Context context, int resourceId, List<search> items,ListView listView) 
	{
		this.context = context;
		this.items = items;
        this.listView=listView;
	}


	@Override
	public int getCount() {
		// Row count comes straight from the backing list, so the list must be non-null before the
		// adapter is attached.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position itself rather than the search object; code in this adapter reads
		// rows from items directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift when rows are inserted or removed.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Final so the callbacks created in this bind can update this same search object when a
		// request completes.
		final search rowItem = items.get(position);

		// New rows are inflated and their views looked up once, with the holder stored as the view
		// tag; recycled rows fetch that holder back instead.
		if (convertView == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.search,parent, false);
			holder = new ViewHolder1();
			holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
			holder.friendPic = (RoundedImageView) convertView.findViewById(R.id.friend_pic);
			holder.friend_or_not = (Button) convertView.findViewById(R.id.friend_or_not);
			// Saves the layout's original name colors so a recycled row that last showed a page,
			// with its red name, can be reset when it shows a user.
			holder.defaultNameColors = holder.friendName.getTextColors();
			// Typefaces from global_one are set once per inflated row, since recycled rows keep
			// them.
			holder.friendName.setTypeface(global_one.getInstance().robotoRegular);
			holder.friend_or_not.setTypeface(global_one.getInstance().robotoBold);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder1) convertView.getTag();

		
		// The picture carries the bound position as both id and tag. Asynchronous callbacks
		// compare that tag with the position they captured to tell whether the row has been
		// recycled. For example, if a request starts at position 3 and the view is rebound to
		// position 10 before the reply, the tag is 10, not 3, and the button label is left alone.
		holder.friendPic.setId(position);
		holder.friendPic.setTag(position);
		// The button tag holds the user or page id, and the name tag holds the Facebook id.
		// Request code sends a WithFacebookId action with the name tag when the button tag's text
		// is empty. Only an empty string does this: a null tag becomes the text "null" through
		// String.valueOf.
		holder.friend_or_not.setTag(rowItem.getUserId());
		holder.friendName.setTag(rowItem.getFacebookId());
		
		// Picasso loads the picture asynchronously and scales it to the view bounds with a center
		// crop. Loading into a rebound view replaces that view's earlier request.
		Picasso.with(context).
		load(rowItem.getImageId()).
		fit().
		centerCrop().
		into(holder.friendPic);
		
		holder.friendName.setText(rowItem.getTitle());
		
		// User rows: the name gets its default color back, and the button is hidden on the
		// signed-in user's own row.
		if(!rowItem.getIsPage())
		{
			holder.friendName.setTextColor(holder.defaultNameColors);
			if(rowItem.getUserId().equals(global_one.getInstance().user_id))
			{
				holder.friend_or_not.setVisibility(View.GONE);
			}
			else
			{
				holder.friend_or_not.setVisibility(View.VISIBLE);
			}
			
			// Label choice for users. Not friend and not pending gives Add. Pending with status
			// "sent" gives Request Sent, and pending with "received" gives Accept Request.
			// Anything else gives Friend, including a pending row with another status. Example:
			// isFriend false, pending true, status "received" gives "Accept Request" on a mixRed
			// background.
			if(!rowItem.getIsFriend() && !rowItem.getIsFriendPending())
			{
				holder.friend_or_not.setBackgroundResource(R.color.grey);
				holder.friend_or_not.setText("Add");
			}
			else if(rowItem.getIsFriendPending() && rowItem.getRequestStatus().equals("sent"))
			{
				holder.friend_or_not.setBackgroundResource(R.color.mixRed);
				holder.friend_or_not.setText("Request Sent");
			}
			else if(rowItem.getIsFriendPending() && rowItem.getRequestStatus().equals("received"))
			{
				holder.friend_or_not.setBackgroundResource(R.color.mixRed);
				holder.friend_or_not.setText("Accept Request");
			}
			else
			{
				holder.friend_or_not.setBackgroundResource(R.color.mixRed);
				holder.friend_or_not.setText("Friend");
			}
		}
		else
		{
			// Page rows always show the button with a red name. For pages, isFriend holds the
			// follow state, giving Follow on grey or Following on mixRed.
			holder.friendName.setTextColor(Color.parseColor("#fb3434"));
			holder.friend_or_not.setVisibility(View.VISIBLE);
			if(!rowItem.getIsFriend())
			{
				holder.friend_or_not.setBackgroundResource(R.color.grey);
				holder.friend_or_not.setText("Follow");
			}
			else if(rowItem.getIsFriend())
			{
				holder.friend_or_not.setBackgroundResource(R.color.mixRed);
				holder.friend_or_not.setText("Following");
			}
		}

		// Chooses its action by comparing the button text to exact strings, so any label written
		// here or in getView must match these comparisons exactly. Labels shown while a request is
		// in progress, such as "Sending", "Cancelling", "Accepting", "Following..." or
		// "Unfollowing...", match no branch, so a tap during a request does nothing.
		View.OnClickListener add_friend_button_listener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Relies on the row layout: the button's grandparent must be the row LinearLayout,
				// and that layout's first child must be the picture. Changing the nesting in
				// R.layout.search breaks these casts.
				final LinearLayout ll=(LinearLayout)v.getParent().getParent();
				final RoundedImageView friendPic=(RoundedImageView)ll.getChildAt(0);

				final Button but=(Button)v;
				final TextView friendName=(TextView)ll.findViewById(R.id.friend_name);

				// One builder, on the adapter's context, serves both the Request Sent and the
				// Accept Request menus.
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// Add branch: the button is disabled and relabelled before the request is queued,
				// so a second tap cannot send a duplicate friend request.
				if(but.getText().toString().equals("Add"))
				{
					final ProgressDialog pd=new ProgressDialog(context);

					but.setClickable(false);
					but.setEnabled(false);
					but.setBackgroundResource(R.color.mixRed);
					but.setText("Sending");

					// Tag used to cancel the request
					String tag_json_obj = "json_obj_req";

					// A reply counts as success only when its "success" field is exactly "yes";
					// any other value restores Add and shows a toast.
					Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							pd.hide();
							try {
								String success=response.getString("success");
								if(success.equals("yes"))
								{
									// Each successful reply stores the server's currentDateTime in
									// global_one; optString yields an empty string if the field is
									// absent.
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									but.setClickable(true);
									but.setEnabled(true);
									// Relabels only if the picture tag still equals the captured
									// position, so a recycled row showing another person keeps its
									// own label.
									if(friendPic.getTag().equals(position))
									{
										but.setBackgroundResource(R.color.fade_red);
										but.setText("Request Sent");
									}

									// Refreshes global_one's profile header, keyed by Facebook id
									// when the user id is empty and by user id otherwise, with the
									// flags false, true and "sent".
									if(String.valueOf(rowItem.getUserId()).equals(""))
									{
										global_one.getInstance().updateProfileHeader(String.valueOf(rowItem.getFacebookId()),
												false, true, "sent");
									}
									else
									{
										global_one.getInstance().updateProfileHeader(String.valueOf(rowItem.getUserId()),
												false, true, "sent");
									}

									// item is the same object as rowItem. Marking it pending with
									// status "sent" makes the next bind of this position show
									// Request Sent.
									search item=rowItem;
									item.setRequestStatus("sent");
									item.setIsFriendPending(true);
								}
								else
								{
									but.setClickable(true);
									but.setEnabled(true);
									if(friendPic.getTag().equals(position))
									{
										but.setBackgroundResource(R.color.grey);
										but.setText("Add");
									}

									Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};

					// Network or HTTP failure: shows global_one's serverError text and restores
					// Add if the row still shows this position.
					Response.ErrorListener errorListener=new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
							but.setClickable(true);
							but.setEnabled(true);
							if(friendPic.getTag().equals(position))
							{
								but.setBackgroundResource(R.color.grey);
								but.setText("Add");
							}
						}
					};
					// Request body. For user id "42" it is sessionId, targetAction
					// "sendFriendRequest" and targetUserId "42". For an empty user id the action
					// becomes sendFriendRequestWithFacebookId and targetUserFacebookId is taken
					// from the name's tag.
					JSONObject requestParams=new JSONObject();
					try {
						String session_id=global_one.getInstance().session_id;
						String target_user_id=String.valueOf(v.getTag());
						requestParams.put("sessionId", global_one.getInstance().session_id);
						if(String.valueOf(but.getTag()).equals(""))
						{
							requestParams.put("targetAction", "sendFriendRequestWithFacebookId");
							requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
						}
						else
						{
							requestParams.put("targetAction", "sendFriendRequest");
							// v is the clicked button, so its tag is the same user id tested
							// through but above.
							requestParams.put("targetUserId", String.valueOf(v.getTag()));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					// Every action in this adapter is a JSON POST to the single mainLink endpoint,
					// with targetAction choosing the operation on the server.
					JsonObjectRequest request=new JsonObjectRequest(
							Method.POST,
							global_one.getInstance().mainLink,
							requestParams, listener, errorListener);

					// All requests here share the queue tag "json_obj_req", so cancelling by that
					// tag stops every pending request started from this adapter.
					AppController.getInstance().addToRequestQueue(request, tag_json_obj);
				}//end Add
				else if(but.getText().toString().equals("Request Sent"))
				{
					
					// Menu option indices are fixed: 0 cancels the request and 1 dismisses. The
					// order of request_sent_button_options in global_one must match.
					builder.setTitle(global_one.getInstance().request_sent_button_title);
					builder.setItems(global_one.getInstance().request_sent_button_options,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if(item==0)
							{
								// Disabled while cancelling so the request cannot be cancelled
								// twice; the fade_red background marks it busy.
								but.setClickable(false);
								but.setEnabled(false);
								but.setBackgroundResource(R.color.fade_red);
								but.setText("Cancelling");

								// Tag used to cancel the request
								String tag_json_obj = "json_obj_req";

								Response.Listener<JSONObject> listener2=new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response2) {

										try {
											String success=response2.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response2.optString("currentDateTime");
												but.setClickable(true);
												but.setEnabled(true);
												// Once the cancel succeeds the row returns to Add,
												// and the item's status and pending flag are cleared
												// so later binds agree.
												but.setBackgroundResource(R.color.grey);
												but.setText("Add");

												search item=rowItem;
												item.setRequestStatus("");
												item.setIsFriendPending(false);

												// The header key here comes from the button and name
												// tags, not from rowItem; both hold the same ids set
												// in getView.
												if(String.valueOf(but.getTag()).equals(""))
												{
													global_one.getInstance().updateProfileHeader(String.valueOf(friendName.getTag()),
															false, false, "");
												}
												else
												{
													global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()),
															false, false, "");
												}
											}
											else
											{
												but.setClickable(true);
												but.setEnabled(true);
												but.setBackgroundResource(R.color.mixRed);
												but.setText("Request Sent");
												Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
											Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								Response.ErrorListener errorListener2=new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError volleyError) {
										Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

										but.setClickable(true);
										but.setEnabled(true);
										but.setBackgroundResource(R.color.mixRed);
										but.setText("Request Sent");
									}
								};
								// Body for the cancel: cancelFriendRequest with targetUserId, or
								// the WithFacebookId form when the button tag is empty.
								JSONObject requestParams=new JSONObject();
								try {
									String session_id2=global_one.getInstance().session_id;
									String target_user_id2=String.valueOf(but.getTag());
									requestParams.put("sessionId", global_one.getInstance().session_id);
									if(String.valueOf(but.getTag()).equals(""))
									{
										requestParams.put("targetAction", "cancelFriendRequestWithFacebookId");
										requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
									}
									else
									{
										requestParams.put("targetAction", "cancelFriendRequest");
										requestParams.put("targetUserId", String.valueOf(but.getTag()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								JsonObjectRequest request2=new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink,
										requestParams, listener2, errorListener2);

								AppController.getInstance().addToRequestQueue(request2, tag_json_obj);
							}
							else if(item==1)
							{
								dialog.dismiss();
							}
						}
					});
					builder.show();

				}//end of cancel button
				else if(but.getText().toString().equals("Accept Request"))
				{
					// Menu option indices here are 0 to accept, 1 to reject and 2 to dismiss,
					// matching the order of request_received_button_options.
					builder.setTitle(global_one.getInstance().request_received_button_title);
					builder.setItems(global_one.getInstance().request_received_button_options,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if(item==0)
							{
								// Accepting disables the button and shows a transient label that
								// no click branch matches.
								but.setClickable(false);
								but.setEnabled(false);
								but.setBackgroundResource(R.color.fade_red);
								but.setText("Accepting");

								// Tag used to cancel the request
								String tag_json_obj = "json_obj_req";

								Response.Listener<JSONObject> listener2=new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response2) {

										try {
											String success=response2.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response2.optString("currentDateTime");
												but.setClickable(true);
												but.setEnabled(true);
												// On acceptance the row shows Friend, and the item
												// is marked friend and no longer pending, so a
												// rebind also shows Friend.
												but.setBackgroundResource(R.color.mixRed);
												but.setText("Friend");

												search item=rowItem;
												item.setIsFriend(true);
												item.setIsFriendPending(false);

												if(String.valueOf(but.getTag()).equals(""))
												{
													global_one.getInstance().updateProfileHeader(String.valueOf(friendName.getTag()),
															true, false, "");
												}
												else
												{
													global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()),
															true, false, "");
												}
											}
											else
											{
												but.setClickable(true);
												but.setEnabled(true);
												but.setBackgroundResource(R.color.mixRed);
												but.setText("Accept Request");
												Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
											Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								Response.ErrorListener errorListener2=new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError volleyError) {
										Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

										but.setClickable(true);
										but.setEnabled(true);
										but.setBackgroundResource(R.color.mixRed);
										but.setText("Accept Request");
									}
								};
								// Body for acceptance: acceptFriendRequest by user id, or
								// acceptFriendRequestWithFacebookId using the name's tag.
								JSONObject requestParams=new JSONObject();
								try {
									String session_id2=global_one.getInstance().session_id;
									String target_user_id2=String.valueOf(but.getTag());
									requestParams.put("sessionId", global_one.getInstance().session_id);
									if(String.valueOf(but.getTag()).equals(""))
									{
										requestParams.put("targetAction", "acceptFriendRequestWithFacebookId");
										requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
									}
									else
									{
										requestParams.put("targetAction", "acceptFriendRequest");
										requestParams.put("targetUserId", String.valueOf(but.getTag()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								JsonObjectRequest request2=new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink,
										requestParams, listener2, errorListener2);

								AppController.getInstance().addToRequestQueue(request2, tag_json_obj);
							}
							else if(item==1)
							{
								// Rejecting keeps the "Accept Request" label but disables and
								// fades the button until the reply arrives.
								but.setClickable(false);
								but.setEnabled(false);
								but.setBackgroundResource(R.color.fade_red);

								// Tag used to cancel the request
								String tag_json_obj = "json_obj_req";

								Response.Listener<JSONObject> listener2=new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response2) {

										try {
											String success=response2.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response2.optString("currentDateTime");
												but.setClickable(true);
												but.setEnabled(true);
												// A successful rejection turns the row into Add and
												// clears the pending status on the item.
												but.setBackgroundResource(R.color.grey);
												but.setText("Add");

												search item=rowItem;
												item.setRequestStatus("");
												item.setIsFriendPending(false);

												if(String.valueOf(but.getTag()).equals(""))
												{
													global_one.getInstance().updateProfileHeader(String.valueOf(friendName.getTag()),
															false, false, "");
												}
												else
												{
													global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()),
															false, false, "");
												}
											}
											else
											{
												but.setClickable(true);
												but.setEnabled(true);
												but.setBackgroundResource(R.color.mixRed);
												but.setText("Accept Request");
												Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
											Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								// Because the label was never changed for a reject, a network
								// error only needs to re-enable the button and restore its color.
								Response.ErrorListener errorListener2=new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError volleyError) {
										Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

										but.setClickable(true);
										but.setEnabled(true);
										but.setBackgroundResource(R.color.mixRed);
									}
								};
								// Body for the reject: rejectFriendRequest, or
								// rejectFriendRequestWithFacebookId with the name's tag.
								JSONObject requestParams=new JSONObject();
								try {
									String session_id2=global_one.getInstance().session_id;
									requestParams.put("sessionId", global_one.getInstance().session_id);
									if(String.valueOf(but.getTag()).equals(""))
									{
										requestParams.put("targetAction", "rejectFriendRequestWithFacebookId");
										requestParams.put("targetUserFacebookId", String.valueOf(friendName.getTag()));
									}
									else
									{
										requestParams.put("targetAction", "rejectFriendRequest");
										requestParams.put("targetUserId", String.valueOf(but.getTag()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								JsonObjectRequest request2=new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink,
										requestParams, listener2, errorListener2);

								AppController.getInstance().addToRequestQueue(request2, tag_json_obj);
							}
							else if(item==2)
							{
								dialog.dismiss();
							}
						}
					});
					builder.show();
				}
				else if(but.getText().toString().equals("Friend"))
				{
					// The unfriend confirmation is built on global_one.bigActivity, not on the
					// adapter context. Its HTML message colors the words "unfriend" and the name
					// red.
					final AlertDialog.Builder builder1 = new AlertDialog.Builder(global_one.getInstance().bigActivity);
					builder1.setMessage(Html.fromHtml("<font color=#000000>Do you want to </font>"+
							" <font color=#fb3434>unfriend </font> "+
							"<font color=#fb3434>"+friendName.getText().toString()+"?</font>"));
					builder1.setCancelable(true);
					builder1.setPositiveButton(
							"Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									// Disabled and greyed at once, while the label still says
									// Friend until the reply arrives.
									but.setClickable(false);
									but.setEnabled(false);
									but.setBackgroundResource(R.color.grey);

									Response.Listener<JSONObject> listener2=new Response.Listener<JSONObject>() {

										@Override
										public void onResponse(JSONObject response2) {
											try {
												String success=response2.getString("success");
												if(success.equals("yes")){

													// On success the row shows Add, and global_one's
													// header is refreshed with false, false and an empty
													// status.
													global_one.getInstance().currentTime = response2.optString("currentDateTime");
													but.setClickable(true);
													but.setEnabled(true);
													but.setBackgroundResource(R.color.grey);
													but.setText("Add");
													
													if(String.valueOf(but.getTag()).equals(""))
													{
														global_one.getInstance().updateProfileHeader(
																String.valueOf(friendName.getTag()),
																false, false, "");
													}
													else
													{
														global_one.getInstance().updateProfileHeader(
																String.valueOf(but.getTag()),
																false, false, "");
													}
													
													// After unfriending, an empty transaction is
													// committed and the top entry of bigActivity's
													// fragment back stack is popped.
													global_one.getInstance().bigActivity.getFragmentManager().beginTransaction().commit();
													global_one.getInstance().bigActivity.getFragmentManager().popBackStack();
													
													// The item is cleared of friend, pending and status,
													// so a rebind also shows Add.
													search item=rowItem;
													item.setRequestStatus("");
													item.setIsFriendPending(false);
													item.setIsFriend(false);
													
													// Removes this user id, the clicked button's tag,
													// from global_one's list of profiles.
													global_one.getInstance().deletingFriendFromProfilesList(String.valueOf(v.getTag()));
												}
												else
												{
													but.setClickable(true);
													but.setEnabled(true);
													but.setBackgroundResource(R.color.mixRed);
													but.setText("Friend");
													Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
												Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									Response.ErrorListener errorListener2=new Response.ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError volleyError) {
											Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

											but.setClickable(true);
											but.setEnabled(true);
											but.setBackgroundResource(R.color.mixRed);
											but.setText("Friend");
										}
									};
									// deleteFriend has no Facebook-id form: friendId is always the
									// button's user id.
									JSONObject requestParams=new JSONObject();
									try {
										String session_id2=global_one.getInstance().session_id;
										String target_user_id2=String.valueOf(v.getTag());
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "deleteFriend");
										requestParams.put("friendId", String.valueOf(v.getTag()));
									} catch (JSONException e) {
										e.printStackTrace();
									}

									JsonObjectRequest request2=new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink,
											requestParams, listener2, errorListener2);

									AppController.getInstance().addToRequestQueue(request2, "json_obj_req");
								}
							});
					// "No" only cancels the dialog; nothing is sent.
					builder1.setNegativeButton(
							"No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});

					AlertDialog alert11 = builder1.create();
					alert11.show();

				}//end of friend button
				else if(but.getText().toString().equals("Follow"))
				{
					// Follow branch: the button stays enabled while it shows "Following...", but
					// that label matches no branch, so taps are ignored until the reply.
					but.setClickable(true);
					but.setEnabled(true);
					but.setBackgroundResource(R.color.fade_red);
					but.setText("Following...");

					// Tag used to cancel the request
					String tag_json_obj = "json_obj_req";

					Response.Listener<JSONObject> listener2=new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response2) {
							try {
								String success=response2.getString("success");
								if(success.equals("yes")){

									global_one.getInstance().currentTime = response2.optString("currentDateTime");
									but.setClickable(true);
									but.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									but.setText("Following");

									// Refreshes global_one's page header for this page id as
									// followed; the item's isFriend field stores the follow state
									// for pages.
									global_one.getInstance().updateCelebHeader(String.valueOf(but.getTag()),true);
									
									search item=rowItem;
									item.setIsFriend(true);
								}
								else
								{
									// On a non-"yes" reply or a network error the row goes back to
									// Follow on grey.
									but.setClickable(true);
									but.setEnabled(true);
									but.setBackgroundResource(R.color.grey);
									but.setText("Follow");
									Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};
					Response.ErrorListener errorListener2=new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

							but.setClickable(true);
							but.setEnabled(true);
							but.setBackgroundResource(R.color.grey);
							but.setText("Follow");
						}
					};
					// Body for following: the page id is the button tag, sent as targetPageId with
					// action followPage.
					JSONObject requestParams=new JSONObject();
					try {
						String session_id2=global_one.getInstance().session_id;
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "followPage");
						requestParams.put("targetPageId", String.valueOf(but.getTag()));
					} catch (JSONException e) {
						e.printStackTrace();
					}

					JsonObjectRequest request2=new JsonObjectRequest(
							Method.POST,
							global_one.getInstance().mainLink,
							requestParams, listener2, errorListener2);

					AppController.getInstance().addToRequestQueue(request2, tag_json_obj);

				}//end of Follow button
				else if(but.getText().toString().equals("Following"))
				{
					// Unfollowing asks first, with a plain-text message on the adapter context.
					AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
					builder1.setMessage("Do you want to Unfollow "+friendName.getText().toString()+"?");
					builder1.setCancelable(true);
					builder1.setPositiveButton(
							"Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									// While the unfollow runs, the transient "Unfollowing..."
									// label makes further taps do nothing.
									but.setClickable(true);
									but.setEnabled(true);
									but.setBackgroundResource(R.color.fade_red);
									but.setText("Unfollowing...");

									// Tag used to cancel the request
									String tag_json_obj = "json_obj_req";

									Response.Listener<JSONObject> listener2=new Response.Listener<JSONObject>() {

										@Override
										public void onResponse(JSONObject response2) {
											try {
												String success=response2.getString("success");
												if(success.equals("yes")){
													// Success flips the row to Follow, clears the item's
													// follow flag and marks the page header as not
													// followed.
													global_one.getInstance().currentTime = response2.optString("currentDateTime");
													but.setClickable(true);
													but.setEnabled(true);
													but.setBackgroundResource(R.color.grey);
													but.setText("Follow");

													search item=rowItem;
													item.setIsFriend(false);

													global_one.getInstance().updateCelebHeader(String.valueOf(but.getTag()), false);
												}
												else
												{
													but.setClickable(true);
													but.setEnabled(true);
													but.setBackgroundResource(R.color.mixRed);
													but.setText("Following");
													Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
												Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									Response.ErrorListener errorListener2=new Response.ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError volleyError) {
											Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

											but.setClickable(true);
											but.setEnabled(true);
											but.setBackgroundResource(R.color.mixRed);
											but.setText("Following");
										}
									};
									// Body for unfollowing: unFollowPage with the button's page
									// id.
									JSONObject requestParams=new JSONObject();
									try {
										String session_id2=global_one.getInstance().session_id;
										String target_user_id2=String.valueOf(but.getTag());
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "unFollowPage");
										requestParams.put("targetPageId", String.valueOf(but.getTag()));
									} catch (JSONException e) {
										e.printStackTrace();
									}

									JsonObjectRequest request2=new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink,
											requestParams, listener2, errorListener2);

									AppController.getInstance().addToRequestQueue(request2, "json_obj_req");
								}
							});
					builder1.setNegativeButton(
							"No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});

					AlertDialog alert11 = builder1.create();
					alert11.show();
				}//end of unfollow button
			}
		};

		// Set on every bind so the listener's captured rowItem and position always match the row's
		// current item.
		holder.friend_or_not.setOnClickListener(add_friend_button_listener);
		// Handles a second button in the row labelled Accept, Cancel or Unfollow. It finds the
		// main friend_or_not button in the same row by id and updates both buttons together. On
		// success the second button is hidden and the main button takes the final label.
		View.OnClickListener both_accept_and_reject_listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The clicked second button's tag is used as the Facebook id when the main
				// button's tag is empty.
				Button acceptBut=(Button)v;
				LinearLayout ll=(LinearLayout)v.getParent().getParent();

				Button but=(Button)ll.findViewById(R.id.friend_or_not);
				RoundedImageView friendPic=(RoundedImageView)ll.getChildAt(0);

				if(acceptBut.getText().toString().equals("Accept"))
				{
					final ProgressDialog pd=new ProgressDialog(context);

					// Both buttons are disabled and faded before the request, so neither can start
					// a conflicting action while it runs.
					but.setClickable(false);
					acceptBut.setClickable(false);
					but.setEnabled(false);
					acceptBut.setEnabled(false);
					but.setBackgroundResource(R.color.fade_red);
					acceptBut.setBackgroundResource(R.color.fade_red);
					acceptBut.setText("Accepting");

					// Tag used to cancel the request
					String tag_json_obj = "json_obj_req";

					Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {

							pd.hide();
							try {
								String success=response.getString("success");
								if(success.equals("yes"))
								{
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									but.setClickable(true);
									acceptBut.setClickable(true);
									but.setEnabled(true);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setVisibility(View.GONE);
									but.setText("Friend");

									// The row item is found by parsing the picture's position tag.
									// For example, tag 5 reads items.get(5), the item this row
									// showed when bound.
									search item=(search)items.get(Integer.parseInt(String.valueOf(friendPic.getTag())));
									item.setIsFriend(true);
									
									if(String.valueOf(but.getTag()).equals(""))
									{
										global_one.getInstance().updateProfileHeader(String.valueOf(acceptBut.getTag()),
												true, false, "");
									}
									else
									{
										global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()),
												true, false, "");
									}
								}
								else
								{
									// On failure the main button stays disabled and only the
									// second button is re-enabled with its old label, so the same
									// action can be retried.
									but.setClickable(false);
									acceptBut.setClickable(true);
									but.setEnabled(false);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setText("Accept");

									Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								pd.hide();
								Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};

					Response.ErrorListener errorListener=new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {

							pd.hide();
							Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

							but.setClickable(false);
							acceptBut.setClickable(true);
							but.setEnabled(false);
							acceptBut.setEnabled(true);
							but.setBackgroundResource(R.color.mixRed);
							acceptBut.setBackgroundResource(R.color.mixRed);
							acceptBut.setText("Accept");
						}
					};
					// Body for this accept: the main button's user id, or the second button's tag
					// as Facebook id when the user id is empty.
					JSONObject requestParams=new JSONObject();
					try {
						String session_id=global_one.getInstance().session_id;
						String target_user_id=String.valueOf(but.getTag());
						requestParams.put("sessionId", global_one.getInstance().session_id);
						if(String.valueOf(but.getTag()).equals(""))
						{
							requestParams.put("targetAction", "acceptFriendRequestWithFacebookId");
							requestParams.put("targetUserFacebookId", String.valueOf(acceptBut.getTag()));
						}
						else
						{
							requestParams.put("targetAction", "acceptFriendRequest");
							requestParams.put("targetUserId", String.valueOf(but.getTag()));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					JsonObjectRequest request=new JsonObjectRequest(
							Method.POST,
							global_one.getInstance().mainLink,
							requestParams, listener, errorListener);

					AppController.getInstance().addToRequestQueue(request, tag_json_obj);
				}
				else if(acceptBut.getText().toString().equals("Cancel"))
				{
					// Cancel mirrors Accept, but on success it turns the main button into Add and
					// clears the item's pending status.
					final ProgressDialog pd=new ProgressDialog(context);

					but.setClickable(false);
					acceptBut.setClickable(false);
					but.setEnabled(false);
					acceptBut.setEnabled(false);
					but.setBackgroundResource(R.color.fade_red);
					acceptBut.setBackgroundResource(R.color.fade_red);
					acceptBut.setText("Cancelling");

					// Tag used to cancel the request
					String tag_json_obj = "json_obj_req";

					Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							pd.hide();
							try {
								String success=response.getString("success");
								if(success.equals("yes"))
								{
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									but.setClickable(true);
									acceptBut.setClickable(true);
									but.setEnabled(true);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.grey);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setVisibility(View.GONE);
									but.setText("Add");

									search item=(search)items.get(Integer.parseInt(String.valueOf(friendPic.getTag())));
									item.setRequestStatus("");
									item.setIsFriendPending(false);
									
									if(String.valueOf(but.getTag()).equals(""))
									{
										global_one.getInstance().updateProfileHeader(String.valueOf(acceptBut.getTag()),
												false, false, "");
									}
									else
									{
										global_one.getInstance().updateProfileHeader(String.valueOf(but.getTag()),
												false, false, "");
									}
								}
								else
								{
									but.setClickable(false);
									acceptBut.setClickable(true);
									but.setEnabled(false);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setText("Cancel");

									Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								pd.hide();
								Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};

					Response.ErrorListener errorListener=new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							pd.hide();
							Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

							but.setClickable(false);
							acceptBut.setClickable(true);
							but.setEnabled(false);
							acceptBut.setEnabled(true);
							but.setBackgroundResource(R.color.mixRed);
							acceptBut.setBackgroundResource(R.color.mixRed);
							acceptBut.setText("Cancel");
						}
					};
					// Body for this cancel: cancelFriendRequest by user id, or the WithFacebookId
					// form with the second button's tag.
					JSONObject requestParams=new JSONObject();
					try {
						String session_id=global_one.getInstance().session_id;
						String target_user_id=String.valueOf(but.getTag());
						requestParams.put("sessionId", global_one.getInstance().session_id);
						if(String.valueOf(but.getTag()).equals(""))
						{
							requestParams.put("targetAction", "cancelFriendRequestWithFacebookId");
							requestParams.put("targetUserFacebookId", String.valueOf(acceptBut.getTag()));
						}
						else
						{
							requestParams.put("targetAction", "cancelFriendRequest");
							requestParams.put("targetUserId", String.valueOf(but.getTag()));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					JsonObjectRequest request=new JsonObjectRequest(
							Method.POST,
							global_one.getInstance().mainLink,
							requestParams, listener, errorListener);

					AppController.getInstance().addToRequestQueue(request, tag_json_obj);
				}
				else if(acceptBut.getText().toString().equals("Unfollow"))
				{
					// Unfollow mirrors the other two. On success the main button becomes Follow
					// and the page is marked not followed.
					final ProgressDialog pd=new ProgressDialog(context);

					but.setClickable(false);
					acceptBut.setClickable(false);
					but.setEnabled(false);
					acceptBut.setEnabled(false);
					but.setBackgroundResource(R.color.fade_red);
					acceptBut.setBackgroundResource(R.color.fade_red);
					acceptBut.setText("Unfollowing");

					// Tag used to cancel the request
					String tag_json_obj = "json_obj_req";

					Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							pd.hide();
							try {
								String success=response.getString("success");
								if(success.equals("yes"))
								{
									global_one.getInstance().currentTime = response.optString("currentDateTime");
									but.setClickable(true);
									acceptBut.setClickable(true);
									but.setEnabled(true);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.grey);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setVisibility(View.GONE);
									but.setText("Follow");

									// The item is again found by the picture's position tag, and
									// its follow flag is cleared.
									search item=(search)items.get(Integer.parseInt(String.valueOf(friendPic.getTag())));
									item.setIsFriend(false);

									global_one.getInstance().updateCelebHeader(String.valueOf(but.getTag()), false);
								}
								else
								{
									but.setClickable(false);
									acceptBut.setClickable(true);
									but.setEnabled(false);
									acceptBut.setEnabled(true);
									but.setBackgroundResource(R.color.mixRed);
									acceptBut.setBackgroundResource(R.color.mixRed);
									acceptBut.setText("Unfollow");

									Toast.makeText(context, "Something went wrong...cannot done right now...", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								pd.hide();
								Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
							}
						}
					};

					Response.ErrorListener errorListener=new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							pd.hide();
							Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

							but.setClickable(false);
							acceptBut.setClickable(true);
							but.setEnabled(false);
							acceptBut.setEnabled(true);
							but.setBackgroundResource(R.color.mixRed);
							acceptBut.setBackgroundResource(R.color.mixRed);
							acceptBut.setText("Unfollow");
						}
					};
					// Body for this unfollow: unFollowPage with the main button's tag as the page
					// id.
					JSONObject requestParams=new JSONObject();
					try {
						String session_id=global_one.getInstance().session_id;
						String target_user_id=String.valueOf(but.getTag());
						requestParams.put("sessionId", global_one.getInstance().session_id);
						requestParams.put("targetAction", "unFollowPage");
						requestParams.put("targetPageId", String.valueOf(but.getTag()));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					JsonObjectRequest request=new JsonObjectRequest(
							Method.POST,
							global_one.getInstance().mainLink,
							requestParams, listener, errorListener);

					AppController.getInstance().addToRequestQueue(request, tag_json_obj);
				}
			}
		};

		// The item click listener is only registered when a ListView was given to the constructor.
		if(listView!=null)
		{
			// Re-registered on every bind, and each call replaces the previous one. Because it
			// reads items by the clicked position, whichever registration is current serves all
			// rows.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView,View view, int position, long id) {

					try
					{
						search item=(search)items.get(position);
						// Resets global_one's region and likes-or-comments markers to -1 and
						// refreshes the drawer pager, if there is one, before opening a new
						// screen.
						global_one.getInstance().which_region=-1;
						global_one.getInstance().from_likes_or_comments=-1;
						if(global_one.getInstance().mPagerAdapterDrawer!=null)
						{
							global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
						}
						if(!item.getIsPage())
						{
							// A user profile opens only when the tapped user is not the signed-in
							// user and already_have_profile_opened_reverse returns -1 or lower.
							// The id is stored in both user_id_for_profile and user_id_for_friend
							// before bigActivity.adapter_func1 runs.
							int indexx1=global_one.getInstance().already_have_profile_opened_reverse(item.getUserId());
							if(!item.getUserId().equals(global_one.getInstance().user_id) && indexx1<=-1)
							{
								global_one.getInstance().user_id_for_profile=item.getUserId();
								global_one.getInstance().user_id_for_friend=item.getUserId();
								global_one.getInstance().bigActivity.adapter_func1();
							}

						}
						else
						{
							// Page rows always open: the page id goes into page_id_for_celeb
							// before bigActivity.adapter_func11 runs.
							int indexx=global_one.getInstance().profiles_opened_stack.size();
							global_one.getInstance().page_id_for_celeb=item.getUserId();
							global_one.getInstance().bigActivity.adapter_func11();
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Caches a row's views together with the name's original colors, stored as the row view's tag
	 * so recycled rows skip the lookups.
	 */
	static class ViewHolder1 {
		TextView friendName;
		RoundedImageView friendPic;
		Button friend_or_not;
		ColorStateList defaultNameColors;
	}


}

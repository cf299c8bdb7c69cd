/*
 * Builds the comments screen for one image competition. A list header shows the competition's
 * region crops, vote counts and vote buttons, and below it sit a comment list and an input box.
 * onCreateView does all the work: it reads the chosen competition from the shared global_one
 * singleton, crops each region out of a shared bitmap, and wires one Volley POST per vote button.
 * It then requests the newest comments and fills a commentAdapter over global_one.rowItems2, after
 * which header taps load older pages and a footer, when set, loads newer ones. A TextWatcher keeps
 * the @-tag lists in global_one (names, offsets and user ids, kept index-aligned) in step with
 * edits, and Enter sends the comment with those tags and appends it locally on success. Most state
 * lives in global_one, so other screens that read rowItems2, actvForComments or the tag lists see
 * what this fragment left there.
 */
package com.example.bh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that keeps all of the screen's views and flags as fields, so the many anonymous
 * listeners created in onCreateView can still read and change them after it returns. The nested
 * LongOperation task also writes phonesList here.
 */
public class fragment_commentsOnCompetition extends Fragment{

		/**
		 * Header texts for the competition time, the question and the comment total. After a send,
		 * commentsCount is parsed as an int and incremented, so by then it must hold plain digits.
		 */
		TextView time,question,commentsCount;
		/**
		 * Six header slots for the region crops. Slot N shows the Nth region and pairs with
		 * vote_iconN and vote_countN, and only as many slots are filled as the competition has
		 * regions.
		 */
		ImageView sliced_image11;
		ImageView sliced_image22;
		ImageView sliced_image33;
		ImageView sliced_image44;
		
		ImageView sliced_image55;
		ImageView sliced_image66;
		
		/**
		 * The competition being shown, taken from global_one.mhi. Its region ids, region JSON
		 * objects, vote counts and voted markers drive the whole header, and its competition id
		 * goes into every vote and comment request.
		 */
		most_hyped_item rowItem;
		/**
		 * Comment list under the header. The paging handlers look it up again from root if it ever
		 * reads null.
		 */
		ListView listView;
		/**
		 * Comment input box. It is also published as global_one.actvForComments, and the
		 * TextWatcher and the Enter handler act on that shared reference.
		 */
		AutoCompleteTextView textView;
		/**
		 * Spinner inside the header. It is shown while a list or send request runs, and every
		 * response path hides it and clears its animation.
		 */
		ImageView loading = null;
		/**
		 * One rotation Animation loaded from resources and started on both spinners, so both views
		 * run the same Animation instance.
		 */
		Animation rotation = null;
		/**
		 * Fragment-side comment rows. After the first load this is the same list object as
		 * global_one.rowItems2, which the adapter renders. Later handlers point this field at
		 * fresh lists and add rows to the shared list instead.
		 */
		List<comment> rowItems2;

		
		/**
		 * Per-region vote buttons. They are shown only while no region of this competition is
		 * marked as voted, and any successful vote hides them all at once.
		 */
		ImageView vote_icon1;
		ImageView vote_icon2;
		ImageView vote_icon3;
		ImageView vote_icon4;
		
		ImageView vote_icon5;
		ImageView vote_icon6;
		
		/**
		 * Marker shown in place of the vote buttons once a vote exists. A successful vote also
		 * sets its background to the vote drawable.
		 */
		ImageView i_voted;
		
		/**
		 * Contacts gathered by LongOperation, each as a JSON object with name, phoneNumber and
		 * emailId.
		 */
		JSONArray phonesList;
		
		 /**
		  * Vote totals per region. Their text is parsed as an int when a vote button is tapped, so
		  * it must be a plain whole number.
		  */
		 TextView vote_count1;
		 TextView vote_count2;
		 TextView vote_count3;
		 TextView vote_count4;
		 
		 TextView vote_count5;
		 TextView vote_count6;
		
		
		/**
		 * Avatar beside the input box. Its alpha and enabled state double as the sending
		 * indicator, and tapping it opens the comment-as chooser when showCommentOptions is true.
		 */
		ImageView com_ur_comment_img;
		/**
		 * Identity for new comments: true posts as the user, false as the page. It is sent as
		 * byUser, picks the name and picture of the locally added row, and is switched by the
		 * chooser dialog.
		 */
		boolean byUser = true;
		/**
		 * Gates the comment-as chooser; while it is false, taps on the avatar do nothing.
		 */
		boolean showCommentOptions = false;
		
		/**
		 * Listener attached to the rotation animation; all three of its callbacks are empty.
		 */
		Animation.AnimationListener listener1 = null;
		
		/**
		 * Header row holding the competition summary. It is inflated in onCreateView, added to the
		 * list before any adapter is set, and its click loads older comments.
		 */
		LinearLayout listHeaderView = null;
		/**
		 * Footer row whose click loads newer comments. Its click handler is attached only if this
		 * field is non-null when onCreateView reaches that step, and the row is added to or
		 * removed from the list as the server total changes.
		 */
		LinearLayout listFooterView = null;
		
		/**
		 * Inflater taken from the shared activity and used to build the header row.
		 */
		LayoutInflater inflater1 = null;
		LayoutInflater inflater2 = null;
		
		/**
		 * Trimmed text of the comment whose send request is in flight, or empty when none is.
		 */
		String loadingAComment = "";
		/**
		 * Second spinner under the input box. Its alpha rises to 0.8 while a comment is being sent
		 * and returns to 0 when the send ends.
		 */
		ImageView loading_below = null;
		
		/**
		 * Builds the screen and wires every listener; nothing outside this method refreshes the
		 * views, so all later behaviour comes from handlers set here. Order matters. The header is
		 * inflated and its views found before the region branch fills them, the header joins the
		 * list before an adapter is set, and the first comments request is queued only after the
		 * list, spinners and input box exist for its callbacks to touch.
		 */
		@Override 
	    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	    {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself; passing true would make it a child twice.
			final View root = inflater.inflate(R.layout.fragment_comments_on_competition, container,false);
			
			// The header is inflated with a null parent and stays detached until addHeaderView, so
			// its views must be found through listHeaderView, not through root.
			inflater1 = global_one.getInstance().bForAll.getLayoutInflater();
			listHeaderView = (LinearLayout) inflater1.inflate(R.layout.most_hyped_item_competition, null);
			
			// rowItem takes the shared selection when one is set; the region checks below read it
			// immediately.
			rowItem = null;
			if(global_one.getInstance().mhi != null)
			{
				rowItem = global_one.getInstance().mhi; 
			}
			
			// These ids live in the header layout, which is why each lookup goes through
			// listHeaderView.
			sliced_image11 = (ImageView)listHeaderView.findViewById(R.id.sliced_image11);
			sliced_image22 = (ImageView)listHeaderView.findViewById(R.id.sliced_image22);
			sliced_image33 = (ImageView)listHeaderView.findViewById(R.id.sliced_image33);
			sliced_image44 = (ImageView)listHeaderView.findViewById(R.id.sliced_image44); 
			
			sliced_image55 = (ImageView)listHeaderView.findViewById(R.id.sliced_image55);
			sliced_image66 = (ImageView)listHeaderView.findViewById(R.id.sliced_image66);
			
			i_voted = (ImageView)listHeaderView.findViewById(R.id.i_voted);
			
			vote_icon1 = (ImageView)listHeaderView.findViewById(R.id.vote_icon1);
			vote_icon2 = (ImageView)listHeaderView.findViewById(R.id.vote_icon2);
			vote_icon3 = (ImageView)listHeaderView.findViewById(R.id.vote_icon3);
			vote_icon4 = (ImageView)listHeaderView.findViewById(R.id.vote_icon4);
			
			vote_icon5 = (ImageView)listHeaderView.findViewById(R.id.vote_icon5);
			vote_icon6 = (ImageView)listHeaderView.findViewById(R.id.vote_icon6);
			
			vote_count1 = (TextView)listHeaderView.findViewById(R.id.vote_count1);
			vote_count2 = (TextView)listHeaderView.findViewById(R.id.vote_count2);
			vote_count3 = (TextView)listHeaderView.findViewById(R.id.vote_count3);
			vote_count4 = (TextView)listHeaderView.findViewById(R.id.vote_count4);
			
			vote_count5 = (TextView)listHeaderView.findViewById(R.id.vote_count5);
			vote_count6 = (TextView)listHeaderView.findViewById(R.id.vote_count6);
			
			time = (TextView)listHeaderView.findViewById(R.id.time);
			question = (TextView)listHeaderView.findViewById(R.id.question);
			commentsCount = (TextView)listHeaderView.findViewById(R.id.commentsCount);
			
			// Typefaces come from the shared singleton; commentsCount is made bold again once the
			// list is set up.
			time.setTypeface(global_one.getInstance().robotoRegular);
			question.setTypeface(global_one.getInstance().robotoBold);
			commentsCount.setTypeface(global_one.getInstance().robotoRegular);
			
			// The input box belongs to the fragment layout itself, unlike the header views above.
			textView = (AutoCompleteTextView)root.findViewById(R.id.editText1);
			
			// Shows as many region slices as the competition has regions (2 to 6)
			if(!rowItem.getThirdRegionId().equals("0") && !rowItem.getThirdRegionId().equals(""))
			{
				// A region counts as present when its id is neither "0" nor empty. The checks are
				// nested in order, so a missing fourth region means three regions are shown even
				// if the fifth or sixth ids are set.
				if(!rowItem.getFourthRegionId().equals("0") && !rowItem.getFourthRegionId().equals(""))
				{
					if(!rowItem.getFifthRegionId().equals("0") && !rowItem.getFifthRegionId().equals(""))
					{
						// All six ids present: every slot row is made visible and six crops are
						// built.
						if(!rowItem.getSixthRegionId().equals("0") && !rowItem.getSixthRegionId().equals(""))
						{
							if(!rowItem.getSixthRegionId().equals("0") && !rowItem.getSixthRegionId().equals(""))
							{
								((LinearLayout)sliced_image44.getParent()
										.getParent().getParent()).setVisibility(View.VISIBLE);
								((LinearLayout)sliced_image44.getParent()
										.getParent()).setVisibility(View.VISIBLE);
								((LinearLayout)sliced_image55.getParent()
										.getParent()).setVisibility(View.VISIBLE);
								((LinearLayout)sliced_image66.getParent()
										.getParent()).setVisibility(View.VISIBLE);
								// The source bitmap is the drawable of the shared ImageView, which
								// must be a BitmapDrawable for the cast to succeed. Each crop
								// below maps server coordinates to view pixels with
								// ratio_for_server, then to bitmap pixels by the ratio of bitmap
								// size to on-screen view size.
								Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().
										send_image_to_add_bubble.getDrawable()).getBitmap();
								// Worked example: x = 100, ratio_for_server = 1.5, view width 600
								// and bitmap width 1200 give 100 × 1.5 = 150 view pixels, 150 /
								// 600 = 0.25 of the width, and 0.25 × 1200 = 300 bitmap pixels.
								// The int cast truncates toward zero. A missing x reads as an
								// empty string, and parseFloat then throws NumberFormatException.
								int receiver_x =(int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))
										*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
								// y is scaled by heights instead of widths. With y = 40, ratio
								// 1.5, view height 400 and bitmap height 800, the result is 40 ×
								// 1.5 / 400 × 800 = 120.
								int receiver_y = (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))
										*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
								// length is the region's horizontal extent and is scaled by widths
								// like x. Under the numbers above, a length of 200 becomes 200 ×
								// 1.5 / 600 × 1200 = 600 pixels wide.
								int receiver_length = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("length"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
								// width is the region's vertical extent and is scaled by heights,
								// so it becomes the crop's height in pixels.
								int receiver_width = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("width"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
								// createBitmap copies the rectangle that starts at x,y with the
								// computed size. It throws IllegalArgumentException when the
								// rectangle reaches outside bit1 or a size is zero or below, so
								// every server region must map to a rectangle inside the image.
								Bitmap result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
										receiver_length,receiver_width);
								// The crop goes into its numbered slot, and the region's vote
								// count string becomes that slot's counter text.
								sliced_image11.setImageBitmap(result);
								vote_count1.setText(rowItem.getFirstRegionVoteCount());
								
								// The same mapping runs for the second region and reuses the
								// variables; only the region JSON and the target slot change. The
								// next four blocks repeat it for regions three to six.
								receiver_x =(int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))
										*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
								receiver_y = (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))
										*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
								receiver_length = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("length"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
								receiver_width = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("width"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
								result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
										receiver_length,receiver_width);
								sliced_image22.setImageBitmap(result);
								vote_count2.setText(rowItem.getSecondRegionVoteCount());
								
								receiver_x =(int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))
										*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
								receiver_y = (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))
										*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
								receiver_length = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("length"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
								receiver_width = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("width"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
								result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
										receiver_length,receiver_width);
								sliced_image33.setImageBitmap(result);
								vote_count3.setText(rowItem.getThirdRegionVoteCount());
								
								receiver_x =(int)((((Float.parseFloat(rowItem.fourthRegion.optString("x"))
										*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
								receiver_y = (int)((((Float.parseFloat(rowItem.fourthRegion.optString("y"))
										*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
								receiver_length = (int)(((((Float.parseFloat(rowItem.fourthRegion.optString("length"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
								receiver_width = (int)(((((Float.parseFloat(rowItem.fourthRegion.optString("width"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
								result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
										receiver_length,receiver_width);
								sliced_image44.setImageBitmap(result);
								vote_count4.setText(rowItem.getFourthRegionVoteCount());
								
								receiver_x =(int)((((Float.parseFloat(rowItem.fifthRegion.optString("x"))
										*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
								receiver_y = (int)((((Float.parseFloat(rowItem.fifthRegion.optString("y"))
										*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
								receiver_length = (int)(((((Float.parseFloat(rowItem.fifthRegion.optString("length"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
								receiver_width = (int)(((((Float.parseFloat(rowItem.fifthRegion.optString("width"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
								result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
										receiver_length,receiver_width);
								sliced_image55.setImageBitmap(result);
								vote_count5.setText(rowItem.getFifthRegionVoteCount());
								
								receiver_x =(int)((((Float.parseFloat(rowItem.sixthRegion.optString("x"))
										*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
								receiver_y = (int)((((Float.parseFloat(rowItem.sixthRegion.optString("y"))
										*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
								receiver_length = (int)(((((Float.parseFloat(rowItem.sixthRegion.optString("length"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
								receiver_width = (int)(((((Float.parseFloat(rowItem.sixthRegion.optString("width"))
										*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
								result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
										receiver_length,receiver_width);
								sliced_image66.setImageBitmap(result);
								vote_count6.setText(rowItem.getSixthRegionVoteCount());
								
								// The vote buttons appear only when none of the six regions
								// carries the vote drawable as its voted marker. If any one does,
								// the user has already voted, so only i_voted is shown.
								if(rowItem.getFirstRegionIsVoted() != R.drawable.vote
										&& rowItem.getSecondRegionIsVoted() != R.drawable.vote
										&& rowItem.getThirdRegionIsVoted() != R.drawable.vote
										&& rowItem.getFourthRegionIsVoted() != R.drawable.vote
										&& rowItem.getFifthRegionIsVoted() != R.drawable.vote
										&& rowItem.getSixthRegionIsVoted() != R.drawable.vote)
								{
									vote_icon1.setVisibility(View.VISIBLE);
									vote_icon2.setVisibility(View.VISIBLE);
									vote_icon3.setVisibility(View.VISIBLE);
									vote_icon4.setVisibility(View.VISIBLE);
									vote_icon5.setVisibility(View.VISIBLE);
									vote_icon6.setVisibility(View.VISIBLE);
									i_voted.setVisibility(View.GONE);
								}
								else
								{
									vote_icon1.setVisibility(View.GONE);
									vote_icon2.setVisibility(View.GONE);
									vote_icon3.setVisibility(View.GONE);
									vote_icon4.setVisibility(View.GONE);
									vote_icon5.setVisibility(View.GONE);
									vote_icon6.setVisibility(View.GONE);
									i_voted.setVisibility(View.VISIBLE);
								}
								
								// Casts one vote for the first region. The tap disables the button
								// and sends addVote with the session, region id and competition
								// id. A success reply raises the counter and swaps every vote
								// button for the voted marker.
								vote_icon1.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(final View v) {
										// The new count comes from the counter text at tap time,
										// not from the reply: with "7" shown, a confirmed vote
										// writes "8". Counter text that is not an integer throws
										// here, before any request is sent.
										final int countoo = Integer.parseInt(vote_count1.getText().toString())+1;
										// Disabling and fading the button blocks a second tap
										// while the request is in flight; every failure path below
										// restores it.
										v.setClickable(false);
										v.setEnabled(false);
										v.animate()
											.setDuration(500)
											.alpha(0.7f);
										Listener<JSONObject> listener = new Listener<JSONObject>()
										{
											@Override
											public void onResponse(JSONObject response) {
												try
												{
													// getString throws JSONException when the reply has
													// no success key, which sends control to the catch
													// block rather than the else branch.
													String success = response.getString("success");
													if(success.equals("yes"))
													{
														// Each success reply refreshes the shared server
														// time that timeConverter is later given.
														global_one.getInstance().currentTime = response.optString("currentDateTime");
														vote_count1.setText(String.valueOf(countoo));
														// All six buttons are hidden even when fewer regions
														// are shown, so one vote closes voting for the whole
														// competition on this screen.
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
														i_voted.setBackgroundResource(R.drawable.vote);
													}
													else
													{
														// The server declined: the button becomes tappable
														// and fully opaque again, and the shared generic
														// error text is shown.
														v.setClickable(true);
														v.setEnabled(true);
														v.animate()
															.setDuration(300)
															.alpha(1);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
																somethingBadHappenedError, Toast.LENGTH_SHORT).show();
													}
												}
												catch(JSONException e)
												{
													e.printStackTrace();
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, 
															"Catch error", Toast.LENGTH_SHORT).show();
												}
											}
										};
										
										// Network or HTTP failure gets the same restore as a
										// declined vote, but shows the shared internet error text.
										ErrorListener errorListener = new ErrorListener()
										{
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														internetError, Toast.LENGTH_SHORT).show();
											}
										};
										
										// JSONObject.put throws only for a null key or a
										// non-finite number. If it did, the request would still be
										// sent with whatever fields had already been added.
										JSONObject requestParams = new JSONObject();
										
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "addVote");
											requestParams.put("regionId", rowItem.getFirstRegionId());
											requestParams.put("competitionId", rowItem.getCompId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										// Every request in this screen posts to the one shared
										// endpoint, and targetAction tells the server which
										// operation to run.
										JsonObjectRequest request = new JsonObjectRequest(
												Method.POST,
												global_one.getInstance().mainLink, requestParams, listener, errorListener);

										AppController.getInstance().addToRequestQueue(request,
												"json_obj_req_notifications_count");
									}
								});
								
								// Second region's vote button. The flow is the same; only the
								// counter it raises and the region id it sends differ.
								vote_icon2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(final View v) {
										final int countoo = Integer.parseInt(vote_count2.getText().toString())+1;
										v.setClickable(false);
										v.setEnabled(false);
										v.animate()
											.setDuration(500)
											.alpha(0.7f);
										Listener<JSONObject> listener = new Listener<JSONObject>()
										{
											@Override
											public void onResponse(JSONObject response) {
												try
												{
													String success = response.getString("success");
													if(success.equals("yes"))
													{
														global_one.getInstance().currentTime = response.optString("currentDateTime");
														vote_count2.setText(String.valueOf(countoo));
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
														i_voted.setBackgroundResource(R.drawable.vote);
													}
													else
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate()
															.setDuration(300)
															.alpha(1);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
																somethingBadHappenedError, Toast.LENGTH_SHORT).show();
													}
												}
												catch(JSONException e)
												{
													e.printStackTrace();
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, 
															"Catch error", Toast.LENGTH_SHORT).show();
												}
											}
										};
										
										ErrorListener errorListener = new ErrorListener()
										{
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														internetError, Toast.LENGTH_SHORT).show();
											}
										};
										
										JSONObject requestParams = new JSONObject();
										
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "addVote");
											requestParams.put("regionId", rowItem.getSecondRegionId());
											requestParams.put("competitionId", rowItem.getCompId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										JsonObjectRequest request = new JsonObjectRequest(
												Method.POST,
												global_one.getInstance().mainLink, requestParams, listener, errorListener);

										AppController.getInstance().addToRequestQueue(request,
												"json_obj_req_notifications_count");
									}
								});
								
								// Third region's vote button, using vote_count3 and the third
								// region id.
								vote_icon3.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(final View v) {
										final int countoo = Integer.parseInt(vote_count3.getText().toString())+1;
										v.setClickable(false);
										v.setEnabled(false);
										v.animate()
											.setDuration(500)
											.alpha(0.7f);
										Listener<JSONObject> listener = new Listener<JSONObject>()
										{
											@Override
											public void onResponse(JSONObject response) {
												try
												{
													String success = response.getString("success");
													if(success.equals("yes"))
													{
														global_one.getInstance().currentTime = response.optString("currentDateTime");
														vote_count3.setText(String.valueOf(countoo));
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
														i_voted.setBackgroundResource(R.drawable.vote);
													}
													else
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate()
															.setDuration(300)
															.alpha(1);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
																somethingBadHappenedError, Toast.LENGTH_SHORT).show();
													}
												}
												catch(JSONException e)
												{
													e.printStackTrace();
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, 
															"Catch error", Toast.LENGTH_SHORT).show();
												}
											}
										};
										
										ErrorListener errorListener = new ErrorListener()
										{
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														internetError, Toast.LENGTH_SHORT).show();
											}
										};
										
										JSONObject requestParams = new JSONObject();
										
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "addVote");
											requestParams.put("regionId", rowItem.getThirdRegionId());
											requestParams.put("competitionId", rowItem.getCompId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										JsonObjectRequest request = new JsonObjectRequest(
												Method.POST,
												global_one.getInstance().mainLink, requestParams, listener, errorListener);

										AppController.getInstance().addToRequestQueue(request,
												"json_obj_req_notifications_count");
									}
								});
								
								// Fourth region's vote button, using vote_count4 and the fourth
								// region id.
								vote_icon4.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(final View v) {
										final int countoo = Integer.parseInt(vote_count4.getText().toString())+1;
										v.setClickable(false);
										v.setEnabled(false);
										v.animate()
											.setDuration(500)
											.alpha(0.7f);
										Listener<JSONObject> listener = new Listener<JSONObject>()
										{
											@Override
											public void onResponse(JSONObject response) {
												try
												{
													String success = response.getString("success");
													if(success.equals("yes"))
													{
														global_one.getInstance().currentTime = response.optString("currentDateTime");
														vote_count4.setText(String.valueOf(countoo));
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
														i_voted.setBackgroundResource(R.drawable.vote);
													}
													else
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate()
															.setDuration(300)
															.alpha(1);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
																somethingBadHappenedError, Toast.LENGTH_SHORT).show();
													}
												}
												catch(JSONException e)
												{
													e.printStackTrace();
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, 
															"Catch error", Toast.LENGTH_SHORT).show();
												}
											}
										};
										
										ErrorListener errorListener = new ErrorListener()
										{
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														internetError, Toast.LENGTH_SHORT).show();
											}
										};
										
										JSONObject requestParams = new JSONObject();
										
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "addVote");
											requestParams.put("regionId", rowItem.getFourthRegionId());
											requestParams.put("competitionId", rowItem.getCompId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										JsonObjectRequest request = new JsonObjectRequest(
												Method.POST,
												global_one.getInstance().mainLink, requestParams, listener, errorListener);

										AppController.getInstance().addToRequestQueue(request,
												"json_obj_req_notifications_count");
									}
								});
								
								// Fifth region's vote button, using vote_count5 and the fifth
								// region id.
								vote_icon5.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(final View v) {
										final int countoo = Integer.parseInt(vote_count5.getText().toString())+1;
										v.setClickable(false);
										v.setEnabled(false);
										v.animate()
											.setDuration(500)
											.alpha(0.7f);
										Listener<JSONObject> listener = new Listener<JSONObject>()
										{
											@Override
											public void onResponse(JSONObject response) {
												try
												{
													String success = response.getString("success");
													if(success.equals("yes"))
													{
														global_one.getInstance().currentTime = response.optString("currentDateTime");
														vote_count5.setText(String.valueOf(countoo));
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
														i_voted.setBackgroundResource(R.drawable.vote);
													}
													else
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate()
															.setDuration(300)
															.alpha(1);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
																somethingBadHappenedError, Toast.LENGTH_SHORT).show();
													}
												}
												catch(JSONException e)
												{
													e.printStackTrace();
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, 
															"Catch error", Toast.LENGTH_SHORT).show();
												}
											}
										};
										
										ErrorListener errorListener = new ErrorListener()
										{
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														internetError, Toast.LENGTH_SHORT).show();
											}
										};
										
										JSONObject requestParams = new JSONObject();
										
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "addVote");
											requestParams.put("regionId", rowItem.getFifthRegionId());
											requestParams.put("competitionId", rowItem.getCompId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										JsonObjectRequest request = new JsonObjectRequest(
												Method.POST,
												global_one.getInstance().mainLink, requestParams, listener, errorListener);

										AppController.getInstance().addToRequestQueue(request,
												"json_obj_req_notifications_count");
									}
								});
								
								// Sixth region's vote button, using vote_count6 and the sixth
								// region id.
								vote_icon6.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(final View v) {
										final int countoo = Integer.parseInt(vote_count6.getText().toString())+1;
										v.setClickable(false);
										v.setEnabled(false);
										v.animate()
											.setDuration(500)
											.alpha(0.7f);
										Listener<JSONObject> listener = new Listener<JSONObject>()
										{
											@Override
											public void onResponse(JSONObject response) {
												try
												{
													String success = response.getString("success");
													if(success.equals("yes"))
													{
														global_one.getInstance().currentTime = response.optString("currentDateTime");
														vote_count6.setText(String.valueOf(countoo));
														vote_icon1.setVisibility(View.GONE);
														vote_icon2.setVisibility(View.GONE);
														vote_icon3.setVisibility(View.GONE);
														vote_icon4.setVisibility(View.GONE);
														vote_icon5.setVisibility(View.GONE);
														vote_icon6.setVisibility(View.GONE);
														i_voted.setVisibility(View.VISIBLE);
														i_voted.setBackgroundResource(R.drawable.vote);
													}
													else
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate()
															.setDuration(300)
															.alpha(1);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
																somethingBadHappenedError, Toast.LENGTH_SHORT).show();
													}
												}
												catch(JSONException e)
												{
													e.printStackTrace();
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, 
															"Catch error", Toast.LENGTH_SHORT).show();
												}
											}
										};
										
										ErrorListener errorListener = new ErrorListener()
										{
											@Override
											public void onErrorResponse(VolleyError volleyError) {
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														internetError, Toast.LENGTH_SHORT).show();
											}
										};
										
										JSONObject requestParams = new JSONObject();
										
										try {
											requestParams.put("sessionId", global_one.getInstance().session_id);
											requestParams.put("targetAction", "addVote");
											requestParams.put("regionId", rowItem.getSixthRegionId());
											requestParams.put("competitionId", rowItem.getCompId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										JsonObjectRequest request = new JsonObjectRequest(
												Method.POST,
												global_one.getInstance().mainLink, requestParams, listener, errorListener);

										AppController.getInstance().addToRequestQueue(request,
												"json_obj_req_notifications_count");
									}
								});
							}
						}
						else
						{
							((LinearLayout)sliced_image44.getParent()
									.getParent().getParent()).setVisibility(View.VISIBLE);
							((LinearLayout)sliced_image44.getParent()
									.getParent()).setVisibility(View.VISIBLE);
							((LinearLayout)sliced_image55.getParent()
									.getParent()).setVisibility(View.VISIBLE);
							((LinearLayout)sliced_image66.getParent()
									.getParent()).setVisibility(View.GONE);
							
							// Five regions: the sixth slot's row was hidden just above, and only
							// five crops are built with the same coordinate mapping as the
							// six-region case.
							Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().
									send_image_to_add_bubble.getDrawable()).getBitmap();
							int receiver_x =(int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))
									*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
							int receiver_y = (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))
									*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
							int receiver_length = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("length"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
							int receiver_width = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("width"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
							Bitmap result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
									receiver_length,receiver_width);
							sliced_image11.setImageBitmap(result);
							vote_count1.setText(rowItem.getFirstRegionVoteCount());
							
							// Second crop of the five-region layout. The formula is unchanged, and
							// the shared bitmap bit1 is read, not modified, by each createBitmap
							// call.
							receiver_x =(int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))
									*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
							receiver_y = (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))
									*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
							receiver_length = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("length"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
							receiver_width = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("width"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
							result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
									receiver_length,receiver_width);
							sliced_image22.setImageBitmap(result);
							vote_count2.setText(rowItem.getSecondRegionVoteCount());
							
							receiver_x =(int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))
									*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
							receiver_y = (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))
									*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
							receiver_length = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("length"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
							receiver_width = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("width"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
							result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
									receiver_length,receiver_width);
							sliced_image33.setImageBitmap(result);
							vote_count3.setText(rowItem.getThirdRegionVoteCount());
							
							receiver_x =(int)((((Float.parseFloat(rowItem.fourthRegion.optString("x"))
									*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
							receiver_y = (int)((((Float.parseFloat(rowItem.fourthRegion.optString("y"))
									*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
							receiver_length = (int)(((((Float.parseFloat(rowItem.fourthRegion.optString("length"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
							receiver_width = (int)(((((Float.parseFloat(rowItem.fourthRegion.optString("width"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
							result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
									receiver_length,receiver_width);
							sliced_image44.setImageBitmap(result);
							vote_count4.setText(rowItem.getFourthRegionVoteCount());
							
							receiver_x =(int)((((Float.parseFloat(rowItem.fifthRegion.optString("x"))
									*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
							receiver_y = (int)((((Float.parseFloat(rowItem.fifthRegion.optString("y"))
									*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
							receiver_length = (int)(((((Float.parseFloat(rowItem.fifthRegion.optString("length"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
							receiver_width = (int)(((((Float.parseFloat(rowItem.fifthRegion.optString("width"))
									*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
							result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
									receiver_length,receiver_width);
							sliced_image55.setImageBitmap(result);
							vote_count5.setText(rowItem.getFifthRegionVoteCount());
							
							// Five voted markers are checked here, and vote_icon6 keeps whatever
							// visibility the layout gave it. A successful vote still hides
							// vote_icon6 along with the others.
							if(rowItem.getFirstRegionIsVoted() != R.drawable.vote
									&& rowItem.getSecondRegionIsVoted() != R.drawable.vote
									&& rowItem.getThirdRegionIsVoted() != R.drawable.vote
									&& rowItem.getFourthRegionIsVoted() != R.drawable.vote
									&& rowItem.getFifthRegionIsVoted() != R.drawable.vote)
							{
								vote_icon1.setVisibility(View.VISIBLE);
								vote_icon2.setVisibility(View.VISIBLE);
								vote_icon3.setVisibility(View.VISIBLE);
								vote_icon4.setVisibility(View.VISIBLE);
								vote_icon5.setVisibility(View.VISIBLE);
								i_voted.setVisibility(View.GONE);
							}
							else
							{
								vote_icon1.setVisibility(View.GONE);
								vote_icon2.setVisibility(View.GONE);
								vote_icon3.setVisibility(View.GONE);
								vote_icon4.setVisibility(View.GONE);
								vote_icon5.setVisibility(View.GONE);
								i_voted.setVisibility(View.VISIBLE);
							}
							
							// Vote handlers for the five-region case. Each matches its six-region
							// counterpart step for step: compute the next count, disable, post
							// addVote, then confirm or restore.
							vote_icon1.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									final int countoo = Integer.parseInt(vote_count1.getText().toString())+1;
									v.setClickable(false);
									v.setEnabled(false);
									v.animate()
										.setDuration(500)
										.alpha(0.7f);
									Listener<JSONObject> listener = new Listener<JSONObject>()
									{
										@Override
										public void onResponse(JSONObject response) {
											try
											{
												String success = response.getString("success");
												if(success.equals("yes"))
												{
													global_one.getInstance().currentTime = response.optString("currentDateTime");
													vote_count1.setText(String.valueOf(countoo));
													vote_icon1.setVisibility(View.GONE);
													vote_icon2.setVisibility(View.GONE);
													vote_icon3.setVisibility(View.GONE);
													vote_icon4.setVisibility(View.GONE);
													vote_icon5.setVisibility(View.GONE);
													vote_icon6.setVisibility(View.GONE);
													i_voted.setVisibility(View.VISIBLE);
													i_voted.setBackgroundResource(R.drawable.vote);
												}
												else
												{
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
															somethingBadHappenedError, Toast.LENGTH_SHORT).show();
												}
											}
											catch(JSONException e)
											{
												e.printStackTrace();
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, 
														"Catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									
									ErrorListener errorListener = new ErrorListener()
									{
										@Override
										public void onErrorResponse(VolleyError volleyError) {
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													internetError, Toast.LENGTH_SHORT).show();
										}
									};
									
									JSONObject requestParams = new JSONObject();
									
									try {
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "addVote");
										requestParams.put("regionId", rowItem.getFirstRegionId());
										requestParams.put("competitionId", rowItem.getCompId());
									} catch (JSONException e) {
										e.printStackTrace();
									}
									JsonObjectRequest request = new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink, requestParams, listener, errorListener);

									AppController.getInstance().addToRequestQueue(request,
											"json_obj_req_notifications_count");
								}
							});
							
							// Second region's handler in the five-region case; it sends the second
							// region id and bumps vote_count2.
							vote_icon2.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									final int countoo = Integer.parseInt(vote_count2.getText().toString())+1;
									v.setClickable(false);
									v.setEnabled(false);
									v.animate()
										.setDuration(500)
										.alpha(0.7f);
									Listener<JSONObject> listener = new Listener<JSONObject>()
									{
										@Override
										public void onResponse(JSONObject response) {
											try
											{
												String success = response.getString("success");
												if(success.equals("yes"))
												{
													global_one.getInstance().currentTime = response.optString("currentDateTime");
													vote_count2.setText(String.valueOf(countoo));
													vote_icon1.setVisibility(View.GONE);
													vote_icon2.setVisibility(View.GONE);
													vote_icon3.setVisibility(View.GONE);
													vote_icon4.setVisibility(View.GONE);
													vote_icon5.setVisibility(View.GONE);
													vote_icon6.setVisibility(View.GONE);
													i_voted.setVisibility(View.VISIBLE);
													i_voted.setBackgroundResource(R.drawable.vote);
												}
												else
												{
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
															somethingBadHappenedError, Toast.LENGTH_SHORT).show();
												}
											}
											catch(JSONException e)
											{
												e.printStackTrace();
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, 
														"Catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									
									ErrorListener errorListener = new ErrorListener()
									{
										@Override
										public void onErrorResponse(VolleyError volleyError) {
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													internetError, Toast.LENGTH_SHORT).show();
										}
									};
									
									JSONObject requestParams = new JSONObject();
									
									try {
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "addVote");
										requestParams.put("regionId", rowItem.getSecondRegionId());
										requestParams.put("competitionId", rowItem.getCompId());
									} catch (JSONException e) {
										e.printStackTrace();
									}
									JsonObjectRequest request = new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink, requestParams, listener, errorListener);

									AppController.getInstance().addToRequestQueue(request,
											"json_obj_req_notifications_count");
								}
							});
							
							// Third region's handler in the five-region case.
							vote_icon3.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									final int countoo = Integer.parseInt(vote_count3.getText().toString())+1;
									v.setClickable(false);
									v.setEnabled(false);
									v.animate()
										.setDuration(500)
										.alpha(0.7f);
									Listener<JSONObject> listener = new Listener<JSONObject>()
									{
										@Override
										public void onResponse(JSONObject response) {
											try
											{
												String success = response.getString("success");
												if(success.equals("yes"))
												{
													global_one.getInstance().currentTime = response.optString("currentDateTime");
													vote_count3.setText(String.valueOf(countoo));
													vote_icon1.setVisibility(View.GONE);
													vote_icon2.setVisibility(View.GONE);
													vote_icon3.setVisibility(View.GONE);
													vote_icon4.setVisibility(View.GONE);
													vote_icon5.setVisibility(View.GONE);
													vote_icon6.setVisibility(View.GONE);
													i_voted.setVisibility(View.VISIBLE);
													i_voted.setBackgroundResource(R.drawable.vote);
												}
												else
												{
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
															somethingBadHappenedError, Toast.LENGTH_SHORT).show();
												}
											}
											catch(JSONException e)
											{
												e.printStackTrace();
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, 
														"Catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									
									ErrorListener errorListener = new ErrorListener()
									{
										@Override
										public void onErrorResponse(VolleyError volleyError) {
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													internetError, Toast.LENGTH_SHORT).show();
										}
									};
									
									JSONObject requestParams = new JSONObject();
									
									try {
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "addVote");
										requestParams.put("regionId", rowItem.getThirdRegionId());
										requestParams.put("competitionId", rowItem.getCompId());
									} catch (JSONException e) {
										e.printStackTrace();
									}
									JsonObjectRequest request = new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink, requestParams, listener, errorListener);

									AppController.getInstance().addToRequestQueue(request,
											"json_obj_req_notifications_count");
								}
							});
							
							// Fourth region's handler in the five-region case.
							vote_icon4.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									final int countoo = Integer.parseInt(vote_count4.getText().toString())+1;
									v.setClickable(false);
									v.setEnabled(false);
									v.animate()
										.setDuration(500)
										.alpha(0.7f);
									Listener<JSONObject> listener = new Listener<JSONObject>()
									{
										@Override
										public void onResponse(JSONObject response) {
											try
											{
												String success = response.getString("success");
												if(success.equals("yes"))
												{
													global_one.getInstance().currentTime = response.optString("currentDateTime");
													vote_count4.setText(String.valueOf(countoo));
													vote_icon1.setVisibility(View.GONE);
													vote_icon2.setVisibility(View.GONE);
													vote_icon3.setVisibility(View.GONE);
													vote_icon4.setVisibility(View.GONE);
													vote_icon5.setVisibility(View.GONE);
													vote_icon6.setVisibility(View.GONE);
													i_voted.setVisibility(View.VISIBLE);
													i_voted.setBackgroundResource(R.drawable.vote);
												}
												else
												{
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
															somethingBadHappenedError, Toast.LENGTH_SHORT).show();
												}
											}
											catch(JSONException e)
											{
												e.printStackTrace();
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, 
														"Catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									
									ErrorListener errorListener = new ErrorListener()
									{
										@Override
										public void onErrorResponse(VolleyError volleyError) {
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													internetError, Toast.LENGTH_SHORT).show();
										}
									};
									
									JSONObject requestParams = new JSONObject();
									
									try {
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "addVote");
										requestParams.put("regionId", rowItem.getFourthRegionId());
										requestParams.put("competitionId", rowItem.getCompId());
									} catch (JSONException e) {
										e.printStackTrace();
									}
									JsonObjectRequest request = new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink, requestParams, listener, errorListener);

									AppController.getInstance().addToRequestQueue(request,
											"json_obj_req_notifications_count");
								}
							});
							
							// Fifth region's handler in the five-region case; there is no sixth
							// handler in this branch.
							vote_icon5.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									final int countoo = Integer.parseInt(vote_count5.getText().toString())+1;
									v.setClickable(false);
									v.setEnabled(false);
									v.animate()
										.setDuration(500)
										.alpha(0.7f);
									Listener<JSONObject> listener = new Listener<JSONObject>()
									{
										@Override
										public void onResponse(JSONObject response) {
											try
											{
												String success = response.getString("success");
												if(success.equals("yes"))
												{
													global_one.getInstance().currentTime = response.optString("currentDateTime");
													vote_count5.setText(String.valueOf(countoo));
													vote_icon1.setVisibility(View.GONE);
													vote_icon2.setVisibility(View.GONE);
													vote_icon3.setVisibility(View.GONE);
													vote_icon4.setVisibility(View.GONE);
													vote_icon5.setVisibility(View.GONE);
													vote_icon6.setVisibility(View.GONE);
													i_voted.setVisibility(View.VISIBLE);
													i_voted.setBackgroundResource(R.drawable.vote);
												}
												else
												{
													v.setClickable(true);
													v.setEnabled(true);
													v.animate()
														.setDuration(300)
														.alpha(1);
													Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
															somethingBadHappenedError, Toast.LENGTH_SHORT).show();
												}
											}
											catch(JSONException e)
											{
												e.printStackTrace();
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, 
														"Catch error", Toast.LENGTH_SHORT).show();
											}
										}
									};
									
									ErrorListener errorListener = new ErrorListener()
									{
										@Override
										public void onErrorResponse(VolleyError volleyError) {
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													internetError, Toast.LENGTH_SHORT).show();
										}
									};
									
									JSONObject requestParams = new JSONObject();
									
									try {
										requestParams.put("sessionId", global_one.getInstance().session_id);
										requestParams.put("targetAction", "addVote");
										requestParams.put("regionId", rowItem.getFifthRegionId());
										requestParams.put("competitionId", rowItem.getCompId());
									} catch (JSONException e) {
										e.printStackTrace();
									}
									JsonObjectRequest request = new JsonObjectRequest(
											Method.POST,
											global_one.getInstance().mainLink, requestParams, listener, errorListener);

									AppController.getInstance().addToRequestQueue(request,
											"json_obj_req_notifications_count");
								}
							});
						}
					}
					else
					{
						((LinearLayout)sliced_image44.getParent()
								.getParent().getParent()).setVisibility(View.VISIBLE);
						((LinearLayout)sliced_image44.getParent()
								.getParent()).setVisibility(View.VISIBLE);
						((LinearLayout)sliced_image55.getParent()
								.getParent()).setVisibility(View.GONE);
						((LinearLayout)sliced_image66.getParent()
								.getParent()).setVisibility(View.GONE);
						// Four regions: the outer row stays visible, the fifth and sixth slots'
						// rows are hidden, and four crops are built from the shared bitmap.
						Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().
								send_image_to_add_bubble.getDrawable()).getBitmap();
						int receiver_x =(int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))
								*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
						int receiver_y = (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))
								*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
						int receiver_length = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("length"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
						int receiver_width = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("width"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
						Bitmap result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
								receiver_length,receiver_width);
						sliced_image11.setImageBitmap(result);
						vote_count1.setText(rowItem.getFirstRegionVoteCount());
						
						receiver_x =(int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))
								*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
						receiver_y = (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))
								*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
						receiver_length = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("length"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
						receiver_width = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("width"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
						result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
								receiver_length,receiver_width);
						sliced_image22.setImageBitmap(result);
						vote_count2.setText(rowItem.getSecondRegionVoteCount());
						
						receiver_x =(int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))
								*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
						receiver_y = (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))
								*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
						receiver_length = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("length"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
						receiver_width = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("width"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
						result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
								receiver_length,receiver_width);
						sliced_image33.setImageBitmap(result);
						vote_count3.setText(rowItem.getThirdRegionVoteCount());
						
						receiver_x =(int)((((Float.parseFloat(rowItem.fourthRegion.optString("x"))
								*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
						receiver_y = (int)((((Float.parseFloat(rowItem.fourthRegion.optString("y"))
								*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
						receiver_length = (int)(((((Float.parseFloat(rowItem.fourthRegion.optString("length"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
						receiver_width = (int)(((((Float.parseFloat(rowItem.fourthRegion.optString("width"))
								*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
						result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
								receiver_length,receiver_width);
						sliced_image44.setImageBitmap(result);
						vote_count4.setText(rowItem.getFourthRegionVoteCount());
						
						// Four voted markers decide the state, and only buttons one to four change
						// visibility in this branch.
						if(rowItem.getFirstRegionIsVoted() != R.drawable.vote
								&& rowItem.getSecondRegionIsVoted() != R.drawable.vote
								&& rowItem.getThirdRegionIsVoted() != R.drawable.vote
								&& rowItem.getFourthRegionIsVoted() != R.drawable.vote)
						{
							vote_icon1.setVisibility(View.VISIBLE);
							vote_icon2.setVisibility(View.VISIBLE);
							vote_icon3.setVisibility(View.VISIBLE);
							vote_icon4.setVisibility(View.VISIBLE);
							i_voted.setVisibility(View.GONE);
						}
						else
						{
							vote_icon1.setVisibility(View.GONE);
							vote_icon2.setVisibility(View.GONE);
							vote_icon3.setVisibility(View.GONE);
							vote_icon4.setVisibility(View.GONE);
							i_voted.setVisibility(View.VISIBLE);
						}
						
						// Four vote handlers follow, one per shown region, each sending its own
						// region id and raising its own counter.
						vote_icon1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {
								final int countoo = Integer.parseInt(vote_count1.getText().toString())+1;
								v.setClickable(false);
								v.setEnabled(false);
								v.animate()
									.setDuration(500)
									.alpha(0.7f);
								Listener<JSONObject> listener = new Listener<JSONObject>()
								{
									@Override
									public void onResponse(JSONObject response) {
										try
										{
											String success = response.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response.optString("currentDateTime");
												vote_count1.setText(String.valueOf(countoo));
												vote_icon1.setVisibility(View.GONE);
												vote_icon2.setVisibility(View.GONE);
												vote_icon3.setVisibility(View.GONE);
												vote_icon4.setVisibility(View.GONE);
												vote_icon5.setVisibility(View.GONE);
												vote_icon6.setVisibility(View.GONE);
												i_voted.setVisibility(View.VISIBLE);
												i_voted.setBackgroundResource(R.drawable.vote);
											}
											else
											{
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														somethingBadHappenedError, Toast.LENGTH_SHORT).show();
											}
										}
										catch(JSONException e)
										{
											e.printStackTrace();
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, 
													"Catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								
								ErrorListener errorListener = new ErrorListener()
								{
									@Override
									public void onErrorResponse(VolleyError volleyError) {
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
												internetError, Toast.LENGTH_SHORT).show();
									}
								};
								
								JSONObject requestParams = new JSONObject();
								
								try {
									requestParams.put("sessionId", global_one.getInstance().session_id);
									requestParams.put("targetAction", "addVote");
									requestParams.put("regionId", rowItem.getFirstRegionId());
									requestParams.put("competitionId", rowItem.getCompId());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JsonObjectRequest request = new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink, requestParams, listener, errorListener);

								AppController.getInstance().addToRequestQueue(request,
										"json_obj_req_notifications_count");
							}
						});
						
						// Second region's handler in the four-region case.
						vote_icon2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {
								final int countoo = Integer.parseInt(vote_count2.getText().toString())+1;
								v.setClickable(false);
								v.setEnabled(false);
								v.animate()
									.setDuration(500)
									.alpha(0.7f);
								Listener<JSONObject> listener = new Listener<JSONObject>()
								{
									@Override
									public void onResponse(JSONObject response) {
										try
										{
											String success = response.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response.optString("currentDateTime");
												vote_count2.setText(String.valueOf(countoo));
												vote_icon1.setVisibility(View.GONE);
												vote_icon2.setVisibility(View.GONE);
												vote_icon3.setVisibility(View.GONE);
												vote_icon4.setVisibility(View.GONE);
												vote_icon5.setVisibility(View.GONE);
												vote_icon6.setVisibility(View.GONE);
												i_voted.setVisibility(View.VISIBLE);
												i_voted.setBackgroundResource(R.drawable.vote);
											}
											else
											{
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														somethingBadHappenedError, Toast.LENGTH_SHORT).show();
											}
										}
										catch(JSONException e)
										{
											e.printStackTrace();
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, 
													"Catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								
								ErrorListener errorListener = new ErrorListener()
								{
									@Override
									public void onErrorResponse(VolleyError volleyError) {
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
												internetError, Toast.LENGTH_SHORT).show();
									}
								};
								
								JSONObject requestParams = new JSONObject();
								
								try {
									requestParams.put("sessionId", global_one.getInstance().session_id);
									requestParams.put("targetAction", "addVote");
									requestParams.put("regionId", rowItem.getSecondRegionId());
									requestParams.put("competitionId", rowItem.getCompId());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JsonObjectRequest request = new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink, requestParams, listener, errorListener);

								AppController.getInstance().addToRequestQueue(request,
										"json_obj_req_notifications_count");
							}
						});
						
						// Third region's handler in the four-region case.
						vote_icon3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {
								final int countoo = Integer.parseInt(vote_count3.getText().toString())+1;
								v.setClickable(false);
								v.setEnabled(false);
								v.animate()
									.setDuration(500)
									.alpha(0.7f);
								Listener<JSONObject> listener = new Listener<JSONObject>()
								{
									@Override
									public void onResponse(JSONObject response) {
										try
										{
											String success = response.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response.optString("currentDateTime");
												vote_count3.setText(String.valueOf(countoo));
												vote_icon1.setVisibility(View.GONE);
												vote_icon2.setVisibility(View.GONE);
												vote_icon3.setVisibility(View.GONE);
												vote_icon4.setVisibility(View.GONE);
												vote_icon5.setVisibility(View.GONE);
												vote_icon6.setVisibility(View.GONE);
												i_voted.setVisibility(View.VISIBLE);
												i_voted.setBackgroundResource(R.drawable.vote);
											}
											else
											{
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														somethingBadHappenedError, Toast.LENGTH_SHORT).show();
											}
										}
										catch(JSONException e)
										{
											e.printStackTrace();
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, 
													"Catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								
								ErrorListener errorListener = new ErrorListener()
								{
									@Override
									public void onErrorResponse(VolleyError volleyError) {
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
												internetError, Toast.LENGTH_SHORT).show();
									}
								};
								
								JSONObject requestParams = new JSONObject();
								
								try {
									requestParams.put("sessionId", global_one.getInstance().session_id);
									requestParams.put("targetAction", "addVote");
									requestParams.put("regionId", rowItem.getThirdRegionId());
									requestParams.put("competitionId", rowItem.getCompId());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JsonObjectRequest request = new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink, requestParams, listener, errorListener);

								AppController.getInstance().addToRequestQueue(request,
										"json_obj_req_notifications_count");
							}
						});
						
						// Fourth region's handler in the four-region case.
						vote_icon4.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {
								final int countoo = Integer.parseInt(vote_count4.getText().toString())+1;
								v.setClickable(false);
								v.setEnabled(false);
								v.animate()
									.setDuration(500)
									.alpha(0.7f);
								Listener<JSONObject> listener = new Listener<JSONObject>()
								{
									@Override
									public void onResponse(JSONObject response) {
										try
										{
											String success = response.getString("success");
											if(success.equals("yes"))
											{
												global_one.getInstance().currentTime = response.optString("currentDateTime");
												vote_count4.setText(String.valueOf(countoo));
												vote_icon1.setVisibility(View.GONE);
												vote_icon2.setVisibility(View.GONE);
												vote_icon3.setVisibility(View.GONE);
												vote_icon4.setVisibility(View.GONE);
												vote_icon5.setVisibility(View.GONE);
												vote_icon6.setVisibility(View.GONE);
												i_voted.setVisibility(View.VISIBLE);
												i_voted.setBackgroundResource(R.drawable.vote);
											}
											else
											{
												v.setClickable(true);
												v.setEnabled(true);
												v.animate()
													.setDuration(300)
													.alpha(1);
												Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
														somethingBadHappenedError, Toast.LENGTH_SHORT).show();
											}
										}
										catch(JSONException e)
										{
											e.printStackTrace();
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, 
													"Catch error", Toast.LENGTH_SHORT).show();
										}
									}
								};
								
								ErrorListener errorListener = new ErrorListener()
								{
									@Override
									public void onErrorResponse(VolleyError volleyError) {
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
												internetError, Toast.LENGTH_SHORT).show();
									}
								};
								
								JSONObject requestParams = new JSONObject();
								
								try {
									requestParams.put("sessionId", global_one.getInstance().session_id);
									requestParams.put("targetAction", "addVote");
									requestParams.put("regionId", rowItem.getFourthRegionId());
									requestParams.put("competitionId", rowItem.getCompId());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JsonObjectRequest request = new JsonObjectRequest(
										Method.POST,
										global_one.getInstance().mainLink, requestParams, listener, errorListener);

								AppController.getInstance().addToRequestQueue(request,
										"json_obj_req_notifications_count");
							}
						});
					}
				}
				else
				{
					((LinearLayout)sliced_image44.getParent()
							.getParent().getParent()).setVisibility(View.GONE);
					((LinearLayout)sliced_image33.getParent()
							.getParent()).setVisibility(View.VISIBLE);
					
					// Three regions: the container of the lower slots is hidden, slot three's
					// container is shown, and three crops are built.
					Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().
							send_image_to_add_bubble.getDrawable()).getBitmap();
					int receiver_x =(int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))
							*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
					int receiver_y = (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))
							*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					int receiver_length = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("length"))
							*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
					int receiver_width = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("width"))
							*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
					Bitmap result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
							receiver_length,receiver_width);
					sliced_image11.setImageBitmap(result);
					vote_count1.setText(rowItem.getFirstRegionVoteCount());
					
					receiver_x =(int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))
							*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
					receiver_y = (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))
							*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					receiver_length = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("length"))
							*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
					receiver_width = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("width"))
							*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
					result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
							receiver_length,receiver_width);
					sliced_image22.setImageBitmap(result);
					vote_count2.setText(rowItem.getSecondRegionVoteCount());
					
					receiver_x =(int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))
							*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
					receiver_y = (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))
							*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
					receiver_length = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("length"))
							*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
					receiver_width = (int)(((((Float.parseFloat(rowItem.thirdRegion.optString("width"))
							*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
					result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
							receiver_length,receiver_width);
					sliced_image33.setImageBitmap(result);
					vote_count3.setText(rowItem.getThirdRegionVoteCount());
					
					// Three voted markers decide whether buttons one to three or the voted marker
					// are shown.
					if(rowItem.getFirstRegionIsVoted() != R.drawable.vote
							&& rowItem.getSecondRegionIsVoted() != R.drawable.vote
							&& rowItem.getThirdRegionIsVoted() != R.drawable.vote)
					{
						vote_icon1.setVisibility(View.VISIBLE);
						vote_icon2.setVisibility(View.VISIBLE);
						vote_icon3.setVisibility(View.VISIBLE);
						i_voted.setVisibility(View.GONE);
					}
					else
					{
						vote_icon1.setVisibility(View.GONE);
						vote_icon2.setVisibility(View.GONE);
						vote_icon3.setVisibility(View.GONE);
						i_voted.setVisibility(View.VISIBLE);
					}
					
					// Three vote handlers follow for the three shown regions, with the same
					// confirm-or-restore flow as above.
					vote_icon1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							final int countoo = Integer.parseInt(vote_count1.getText().toString())+1;
							v.setClickable(false);
							v.setEnabled(false);
							v.animate()
								.setDuration(500)
								.alpha(0.7f);
							Listener<JSONObject> listener = new Listener<JSONObject>()
							{
								@Override
								public void onResponse(JSONObject response) {
									try
									{
										String success = response.getString("success");
										if(success.equals("yes"))
										{
											global_one.getInstance().currentTime = response.optString("currentDateTime");
											vote_count1.setText(String.valueOf(countoo));
											vote_icon1.setVisibility(View.GONE);
											vote_icon2.setVisibility(View.GONE);
											vote_icon3.setVisibility(View.GONE);
											vote_icon4.setVisibility(View.GONE);
											vote_icon5.setVisibility(View.GONE);
											vote_icon6.setVisibility(View.GONE);
											i_voted.setVisibility(View.VISIBLE);
											i_voted.setBackgroundResource(R.drawable.vote);
										}
										else
										{
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													somethingBadHappenedError, Toast.LENGTH_SHORT).show();
										}
									}
									catch(JSONException e)
									{
										e.printStackTrace();
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, 
												"Catch error", Toast.LENGTH_SHORT).show();
									}
								}
							};
							
							ErrorListener errorListener = new ErrorListener()
							{
								@Override
								public void onErrorResponse(VolleyError volleyError) {
									v.setClickable(true);
									v.setEnabled(true);
									v.animate()
										.setDuration(300)
										.alpha(1);
									Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
											internetError, Toast.LENGTH_SHORT).show();
								}
							};
							
							JSONObject requestParams = new JSONObject();
							
							try {
								requestParams.put("sessionId", global_one.getInstance().session_id);
								requestParams.put("targetAction", "addVote");
								requestParams.put("regionId", rowItem.getFirstRegionId());
								requestParams.put("competitionId", rowItem.getCompId());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JsonObjectRequest request = new JsonObjectRequest(
									Method.POST,
									global_one.getInstance().mainLink, requestParams, listener, errorListener);

							AppController.getInstance().addToRequestQueue(request,
									"json_obj_req_notifications_count");
						}
					});
					
					// Second region's handler in the three-region case.
					vote_icon2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							final int countoo = Integer.parseInt(vote_count2.getText().toString())+1;
							v.setClickable(false);
							v.setEnabled(false);
							v.animate()
								.setDuration(500)
								.alpha(0.7f);
							Listener<JSONObject> listener = new Listener<JSONObject>()
							{
								@Override
								public void onResponse(JSONObject response) {
									try
									{
										String success = response.getString("success");
										if(success.equals("yes"))
										{
											global_one.getInstance().currentTime = response.optString("currentDateTime");
											vote_count2.setText(String.valueOf(countoo));
											vote_icon1.setVisibility(View.GONE);
											vote_icon2.setVisibility(View.GONE);
											vote_icon3.setVisibility(View.GONE);
											vote_icon4.setVisibility(View.GONE);
											vote_icon5.setVisibility(View.GONE);
											vote_icon6.setVisibility(View.GONE);
											i_voted.setVisibility(View.VISIBLE);
											i_voted.setBackgroundResource(R.drawable.vote);
										}
										else
										{
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													somethingBadHappenedError, Toast.LENGTH_SHORT).show();
										}
									}
									catch(JSONException e)
									{
										e.printStackTrace();
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, 
												"Catch error", Toast.LENGTH_SHORT).show();
									}
								}
							};
							
							ErrorListener errorListener = new ErrorListener()
							{
								@Override
								public void onErrorResponse(VolleyError volleyError) {
									v.setClickable(true);
									v.setEnabled(true);
									v.animate()
										.setDuration(300)
										.alpha(1);
									Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
											internetError, Toast.LENGTH_SHORT).show();
								}
							};
							
							JSONObject requestParams = new JSONObject();
							
							try {
								requestParams.put("sessionId", global_one.getInstance().session_id);
								requestParams.put("targetAction", "addVote");
								requestParams.put("regionId", rowItem.getSecondRegionId());
								requestParams.put("competitionId", rowItem.getCompId());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JsonObjectRequest request = new JsonObjectRequest(
									Method.POST,
									global_one.getInstance().mainLink, requestParams, listener, errorListener);

							AppController.getInstance().addToRequestQueue(request,
									"json_obj_req_notifications_count");
						}
					});
					
					// Third region's handler in the three-region case.
					vote_icon3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							final int countoo = Integer.parseInt(vote_count3.getText().toString())+1;
							v.setClickable(false);
							v.setEnabled(false);
							v.animate()
								.setDuration(500)
								.alpha(0.7f);
							Listener<JSONObject> listener = new Listener<JSONObject>()
							{
								@Override
								public void onResponse(JSONObject response) {
									try
									{
										String success = response.getString("success");
										if(success.equals("yes"))
										{
											global_one.getInstance().currentTime = response.optString("currentDateTime");
											vote_count3.setText(String.valueOf(countoo));
											vote_icon1.setVisibility(View.GONE);
											vote_icon2.setVisibility(View.GONE);
											vote_icon3.setVisibility(View.GONE);
											vote_icon4.setVisibility(View.GONE);
											vote_icon5.setVisibility(View.GONE);
											vote_icon6.setVisibility(View.GONE);
											i_voted.setVisibility(View.VISIBLE);
											i_voted.setBackgroundResource(R.drawable.vote);
										}
										else
										{
											v.setClickable(true);
											v.setEnabled(true);
											v.animate()
												.setDuration(300)
												.alpha(1);
											Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
													somethingBadHappenedError, Toast.LENGTH_SHORT).show();
										}
									}
									catch(JSONException e)
									{
										e.printStackTrace();
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, 
												"Catch error", Toast.LENGTH_SHORT).show();
									}
								}
							};
							
							ErrorListener errorListener = new ErrorListener()
							{
								@Override
								public void onErrorResponse(VolleyError volleyError) {
									v.setClickable(true);
									v.setEnabled(true);
									v.animate()
										.setDuration(300)
										.alpha(1);
									Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
											internetError, Toast.LENGTH_SHORT).show();
								}
							};
							
							JSONObject requestParams = new JSONObject();
							
							try {
								requestParams.put("sessionId", global_one.getInstance().session_id);
								requestParams.put("targetAction", "addVote");
								requestParams.put("regionId", rowItem.getThirdRegionId());
								requestParams.put("competitionId", rowItem.getCompId());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JsonObjectRequest request = new JsonObjectRequest(
									Method.POST,
									global_one.getInstance().mainLink, requestParams, listener, errorListener);

							AppController.getInstance().addToRequestQueue(request,
									"json_obj_req_notifications_count");
						}
					});
				}
			}
			else
			{
				((LinearLayout)sliced_image44.getParent()
						.getParent().getParent()).setVisibility(View.GONE);
				((LinearLayout)sliced_image33.getParent()
						.getParent()).setVisibility(View.GONE);
				// Two regions: the container above slot four and the container around slot three
				// are both hidden, and only the first two crops are built.
				Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().
						send_image_to_add_bubble.getDrawable()).getBitmap();
				int receiver_x =(int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))
						*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
				int receiver_y = (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))
						*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
				int receiver_length = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("length"))
						*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
				int receiver_width = (int)(((((Float.parseFloat(rowItem.firstRegion.optString("width"))
						*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
				Bitmap result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
						receiver_length,receiver_width);
				sliced_image11.setImageBitmap(result);
				vote_count1.setText(rowItem.getFirstRegionVoteCount());
				
				receiver_x =(int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))
						*global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth());
				receiver_y = (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))
						*global_one.getInstance().ratio_for_server)+0)/global_one.getInstance().send_image_to_add_bubble.getHeight())*bit1.getHeight());
				receiver_length = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("length"))
						*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth())*1);
				receiver_width = (int)(((((Float.parseFloat(rowItem.secondRegion.optString("width"))
						*global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight())*1);
				result = Bitmap.createBitmap(bit1,receiver_x,receiver_y,
						receiver_length,receiver_width);
				sliced_image22.setImageBitmap(result);
				vote_count2.setText(rowItem.getSecondRegionVoteCount());
				
				// Buttons one and two are shown only when none of the checked voted markers equals
				// the vote drawable; otherwise the voted marker is shown.
				if(rowItem.getFirstRegionIsVoted() != R.drawable.vote
						&& rowItem.getSecondRegionIsVoted() != R.drawable.vote
						&& rowItem.getThirdRegionIsVoted() != R.drawable.vote)
				{
					vote_icon1.setVisibility(View.VISIBLE);
					vote_icon2.setVisibility(View.VISIBLE);
					i_voted.setVisibility(View.GONE);
				}
				else
				{
					vote_icon1.setVisibility(View.GONE);
					vote_icon2.setVisibility(View.GONE);
					i_voted.setVisibility(View.VISIBLE);
				}
				
				// First region's handler in the two-region case. Its JSON-error path shows
				// somethingBadHappenedError instead of the fixed text the other handlers use.
				vote_icon1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						final int countoo = Integer.parseInt(vote_count1.getText().toString())+1;
						v.setClickable(false);
						v.setEnabled(false);
						v.animate()
							.setDuration(500)
							.alpha(0.7f);
						Listener<JSONObject> listener = new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject response) {
								try
								{
									String success = response.getString("success");
									if(success.equals("yes"))
									{
										global_one.getInstance().currentTime = response.optString("currentDateTime");
										vote_count1.setText(String.valueOf(countoo));
										vote_icon1.setVisibility(View.GONE);
										vote_icon2.setVisibility(View.GONE);
										vote_icon3.setVisibility(View.GONE);
										vote_icon4.setVisibility(View.GONE);
										vote_icon5.setVisibility(View.GONE);
										vote_icon6.setVisibility(View.GONE);
										i_voted.setVisibility(View.VISIBLE);
										i_voted.setBackgroundResource(R.drawable.vote);
									}
									else
									{
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
												somethingBadHappenedError, Toast.LENGTH_SHORT).show();
									}
								}
								catch(JSONException e)
								{
									e.printStackTrace();
									v.setClickable(true);
									v.setEnabled(true);
									v.animate()
										.setDuration(300)
										.alpha(1);
									Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
											somethingBadHappenedError, Toast.LENGTH_SHORT).show();
								}
							}
						};
						
						ErrorListener errorListener = new ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								v.setClickable(true);
								v.setEnabled(true);
								v.animate()
									.setDuration(300)
									.alpha(1);
								Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
										internetError, Toast.LENGTH_SHORT).show();
							}
						};
						
						JSONObject requestParams = new JSONObject();
						
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "addVote");
							requestParams.put("regionId", rowItem.getFirstRegionId());
							requestParams.put("competitionId", rowItem.getCompId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JsonObjectRequest request = new JsonObjectRequest(
								Method.POST,
								global_one.getInstance().mainLink, requestParams, listener, errorListener);

						AppController.getInstance().addToRequestQueue(request,
								"json_obj_req_notifications_count");
					}
				});
				
				// Second region's handler in the two-region case.
				vote_icon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						final int countoo = Integer.parseInt(vote_count2.getText().toString())+1;
						v.setClickable(false);
						v.setEnabled(false);
						v.animate()
							.setDuration(500)
							.alpha(0.7f);
						Listener<JSONObject> listener = new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject response) {
								try
								{
									String success = response.getString("success");
									if(success.equals("yes"))
									{
										global_one.getInstance().currentTime = response.optString("currentDateTime");
										vote_count2.setText(String.valueOf(countoo));
										vote_icon1.setVisibility(View.GONE);
										vote_icon2.setVisibility(View.GONE);
										vote_icon3.setVisibility(View.GONE);
										vote_icon4.setVisibility(View.GONE);
										vote_icon5.setVisibility(View.GONE);
										vote_icon6.setVisibility(View.GONE);
										i_voted.setVisibility(View.VISIBLE);
										i_voted.setBackgroundResource(R.drawable.vote);
									}
									else
									{
										v.setClickable(true);
										v.setEnabled(true);
										v.animate()
											.setDuration(300)
											.alpha(1);
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
												somethingBadHappenedError, Toast.LENGTH_SHORT).show();
									}
								}
								catch(JSONException e)
								{
									e.printStackTrace();
									v.setClickable(true);
									v.setEnabled(true);
									v.animate()
										.setDuration(300)
										.alpha(1);
									Toast.makeText(global_one.getInstance().bForAll, 
											"Catch error", Toast.LENGTH_SHORT).show();
								}
							}
						};
						
						ErrorListener errorListener = new ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								v.setClickable(true);
								v.setEnabled(true);
								v.animate()
									.setDuration(300)
									.alpha(1);
								Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
										internetError, Toast.LENGTH_SHORT).show();
							}
						};
						
						JSONObject requestParams = new JSONObject();
						
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "addVote");
							requestParams.put("regionId", rowItem.getSecondRegionId());
							requestParams.put("competitionId", rowItem.getCompId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JsonObjectRequest request = new JsonObjectRequest(
								Method.POST,
								global_one.getInstance().mainLink, requestParams, listener, errorListener);

						AppController.getInstance().addToRequestQueue(request,
								"json_obj_req_notifications_count");
					}
				});
			}
			
			// Whatever the region count, the question and comment total are filled from rowItem
			// here.
			question.setText(rowItem.getQuestion());
			commentsCount.setText(rowItem.getCommentsCount());
			
			// timeConverter is given the last server time seen and the competition's own time
			// string.
			time.setText(
					global_one.getInstance().timeConverter(global_one.getInstance().currentTime,
							rowItem.getTime()));
			
			// No comment is in flight when the screen is built, so the duplicate-send guard starts
			// empty.
			loadingAComment = "";
			
			// Both counters start at zero and are set from the first reply's totalCommentsCount.
			// relevantTotalComments is the figure the header and footer paging compare against.
			global_one.getInstance().totalComments = 0;
			global_one.getInstance().relevantTotalComments = 0;
			
			// The fresh list is replaced at once by this fragment's rowItems2 field, which has not
			// yet been given its new list at this point; the first-load reply sets the shared list
			// again.
			global_one.getInstance().rowItems2 = new ArrayList<comment>();
			global_one.getInstance().rowItems2  = rowItems2;
			
			// Clears the @-tag state left by an earlier screen: the partial tag text, the
			// suggestion flag and the three parallel lists of names, user ids and offsets, which
			// must stay the same length and index-aligned.
			global_one.getInstance().commentTagString = "";
			global_one.getInstance().showCommentTagSuggestions = false;
			global_one.getInstance().commmentsTagUserNames.clear();
			global_one.getInstance().commmentsTagUserIds.clear();
			global_one.getInstance().commmentsTagOffsets.clear();
			global_one.getInstance().rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
			// The box starts with an empty suggestion list and an empty region-creator id. The @
			// handler later swaps in a filled adapter.
			commentTagAdapter adapter = new commentTagAdapter(global_one.getInstance().bForAll,
					R.layout.comment_tag_item,global_one.getInstance().rowItemsAddTagForComments,"");
			
			// Publishing the box to the singleton lets global_one's tag helpers and the listeners
			// below reach it.
			global_one.getInstance().actvForComments = textView;
			textView.setAdapter(adapter);
			
			adapter.notifyDataSetChanged();
			
			com_ur_comment_img = (ImageView)root.findViewById(R.id.com_ur_comment_img);
			
			// loading sits in the header and spins during list loads; loading_below sits in root
			// under the input box.
			loading = (ImageView)listHeaderView.findViewById(R.id.loading);
			loading_below = (ImageView)root.findViewById(R.id.loading_below);
			listener1 = new Animation.AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {}

				@Override
				public void onAnimationRepeat(Animation animation) {}

			};
			
			// The same Animation object is started on both spinners. The request handlers clear
			// only the header spinner's animation.
			rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
			rotation.setAnimationListener(listener1);
			
			loading.startAnimation(rotation);
			loading_below.startAnimation(rotation);
			
			// Asks the shared activity to rebuild its options menu for this screen.
			global_one.getInstance().bForAll.invalidateOptionsMenu();
			
			// lv and listView refer to the same ListView; lv gets the touch handler and listView
			// everything else.
			ListView lv = (ListView)root.findViewById(R.id.comments_list);
			
			listView = (ListView)root.findViewById(R.id.comments_list);
			
			// The header goes in before any adapter is set, because on older platform versions
			// addHeaderView after setAdapter throws IllegalStateException.
			listView.addHeaderView(listHeaderView);
			
			// The same non-null guard is repeated in the reply handlers, where it matters more
			// because they can run after the fragment has detached.
			if(listHeaderView != null && getActivity() != null)
			{
				TextView tv1 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
				tv1.setTypeface(global_one.getInstance().robotoBold);
			}
			
			// Fresh fragment list for the first load. The reply fills it and then hands it to
			// global_one.
			rowItems2 = new ArrayList<comment>();
			
			// While a finger is down on the list, the ancestor six levels up is told not to
			// intercept the gesture, so the list can scroll inside it. Lifting the finger lets
			// that ancestor intercept again.
			lv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN: 
						v.getParent().getParent().getParent().getParent().getParent().getParent().
							requestDisallowInterceptTouchEvent(true);
						break;

					case MotionEvent.ACTION_UP:
						v.getParent().getParent().getParent().getParent().getParent().getParent().
							requestDisallowInterceptTouchEvent(false);
						break;
					}

					// Handle ListView touch events.
					v.onTouchEvent(event);
					// Returning true marks the event as consumed by this listener after the list
					// has handled it itself.
					return true;
				}
			});
			
			// First-load reply. It hides the spinner, shows the input box, builds comment rows
			// from data, sets the header total, installs the adapter over the shared list and
			// scrolls to the last row.
			Listener<JSONObject> listener = new Listener<JSONObject>()
			{
				@Override
				public void onResponse(JSONObject response) {
					try
					{
						String success = response.getString("success");
						if(success.equals("yes"))
						{
							global_one.getInstance().currentTime = response.optString("currentDateTime");

							// The input box becomes visible only after a successful first load.
							textView.setVisibility(View.VISIBLE);
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							
							// data is walked from its last element to its first and each row is
							// appended, so the list order is the reverse of the reply: data [A, B,
							// C] becomes rows C, B, A.
							for(int i = response.optJSONArray("data").length() - 1;i>=0;i--)
							{
								String description = response.optJSONArray("data").optJSONObject(i).optString("description");
								int totalTags = 0;
								// A comment without a taggedUsersIds array gets no highlighting.
								if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds")!=null)
								{
									totalTags =response.optJSONArray("data").
											optJSONObject(i).optJSONArray("taggedUsersIds").length();
								}

								// Each highlighted tag adds 29 characters of markup before the next offset
								for(int j = 0;j<totalTags;j++)
								{
									// Offsets and name lengths are parallel to taggedUsersIds and
									// arrive as strings. Integer.valueOf throws
									// NumberFormatException on a missing or non-numeric entry, and
									// the JSONException handler does not catch it.
									int offset = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).
											optJSONArray("taggedUsersOffset").optString(j));
									int nameCount = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).
											optJSONArray("taggedUsersNameCount").optString(j));
									// Each earlier tag has already added 22 characters of opening
									// font tag and 7 of closing tag, hence j*29. Example: "hi Bob
									// and Ann" with tags at 3 and 11, both 3 long. j = 0 wraps
									// indexes 3 to 6, giving "hi <font color='#0072bc'>Bob</font>
									// and Ann", and j = 1 wraps 29 + 11 = 40 to 43, which is
									// "Ann".
									if(description.length()>=(j*29+offset+nameCount))
									{
										description = description.substring(0,j*29+offset) + "<font color='#0072bc'>" + description
												.substring(j*29 + offset, j*29 + offset + nameCount) + "</font>" + 
												description.substring(j*29 + offset + nameCount);
									}
									else
									{
										// A tag running past the end has its start clamped to the
										// text length, and everything from there to the end is
										// wrapped. A start beyond the end yields an empty
										// highlighted span appended to the text.
										description = description.substring(0,Math.min(j*29+offset, description.length())) + "<font color='#0072bc'>" + description
												.substring(Math.min(j*29 + offset, description.length())) + "</font>";
									}
								}
								comment item = null;
								// A page object means the comment was posted as a page. The page's
								// id, name and picture fill the last three constructor fields,
								// which stay empty for user comments.
								if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null)
								{
									// Constructor order: comment id, author picture, "first last"
									// name, highlighted HTML description and dateTime, then page
									// id, page name and page picture.
									item = new comment(response.optJSONArray("data").optJSONObject(i).
											optString("id"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
											.optString("displayPic"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
											.optString("firstName")+
											" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
											.optString("lastName"),description, 
											response.optJSONArray("data").optJSONObject(i).
											optString("dateTime"),"","","");
								}
								else
								{
									item = new comment(response.optJSONArray("data").optJSONObject(i).
											optString("id"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
											.optString("displayPic"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
											.optString("firstName")+
											" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
											.optString("lastName"),description, 
											response.optJSONArray("data").optJSONObject(i).
											optString("dateTime"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
											.optString("id"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
											.optString("name"),
											response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
											.optString("displayPicture"));
								}
								rowItems2.add(item);
							}
							
							// The shared list becomes this fragment's filled list; the new
							// ArrayList made on the line before is discarded.
							global_one.getInstance().rowItems2 = new ArrayList<comment>();
							global_one.getInstance().rowItems2  = rowItems2;
							// optString yields an empty string for a missing key, so the length
							// and "0" tests are what pick the branch.
							if(response.optString("totalCommentsCount") != null 
									&& response.optString("totalCommentsCount").length()>0 && 
									!response.optString("totalCommentsCount").equals("0"))
							{
								if(listHeaderView != null && getActivity() != null)
								{
									TextView tv22 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
									
									tv22.setText(response.optString("totalCommentsCount"));
								}
								// A non-zero total sets both counters, so paging starts from the
								// server's full count. A total that is not an integer throws
								// NumberFormatException here.
								int totalCommentsByServer = Integer.parseInt(response
										.optString("totalCommentsCount"));
								
								global_one.getInstance().totalComments = totalCommentsByServer;
								global_one.getInstance().relevantTotalComments = totalCommentsByServer;
							}
							else
							{
								// When the total is zero or missing, the header count keeps its
								// current text unless that text is empty or a single space, in
								// which case it shows 0.
								TextView tv2 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
								if(tv2.getText().toString().equals("") || tv2.getText().toString().equals(" "))
								{
									tv2.setText("0");
								}
							}
							
							// The adapter renders global_one.rowItems2 directly. Rows that later
							// handlers insert into that shared list, followed by
							// notifyDataSetChanged, appear in this list.
							global_one.getInstance().adapterForComments = new commentAdapter(
									global_one.getInstance().bForAll.getApplicationContext(), 
									R.layout.comment, global_one.getInstance().rowItems2);
							listView.setAdapter(global_one.getInstance().adapterForComments);
							
							// Moving the selection to the last row shows the end where the newest
							// comments sit. With one row or none the list is left as it is.
							if(listView != null && global_one.getInstance().rowItems2 != null
									&& global_one.getInstance().rowItems2.size()>1)
							{
								listView.setSelection(global_one.getInstance().rowItems2.size() - 1);
							}
						}
						else
						{
							// success is not "yes": the spinner stops and the generic error text
							// is shown.
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
									somethingBadHappenedError, Toast.LENGTH_SHORT).show();
						}
					}
					catch(JSONException e)
					{
						e.printStackTrace();
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
					}
				}
			};
			
			// An HTTP or network failure on the first load shows serverError, while the vote
			// handlers show internetError.
			ErrorListener errorListener = new ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
							serverError, Toast.LENGTH_SHORT).show();
				}
			};
			
			// First page request: the newest comments, counted from the end, 50 at a time, for the
			// competition and feed ids held in global_one.
			JSONObject requestParams = new JSONObject();
			
			try {
				requestParams.put("sessionId", global_one.getInstance().session_id);
				requestParams.put("targetAction", "getCommentsOnCompetition");
				requestParams.put("fromLast", true);
				requestParams.put("count","50");
				requestParams.put("competitionId", global_one.getInstance().competitionId);
				requestParams.put("feedId", global_one.getInstance().idForCompetitionPhoto);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JsonObjectRequest request = new JsonObjectRequest(
					Method.POST,
					global_one.getInstance().mainLink, requestParams, listener, errorListener);
			
			// The timeout is raised to 60 seconds per attempt, and the retry count and backoff
			// keep Volley's defaults.
			request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
			));

			AppController.getInstance().addToRequestQueue(request,
					"json_obj_req");
			
			// Tapping the header loads the next 50 older comments. The header fades and stops
			// taking taps until a reply arrives, which keeps page requests from overlapping.
			if(listHeaderView != null)
			{
				listHeaderView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listHeaderView.setAlpha(0.3f);
						
						listHeaderView.setClickable(false);
						
						loading.setVisibility(View.VISIBLE);
						loading.startAnimation(rotation);
						
						Listener<JSONObject> listener = new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject response) {
								try
								{
									String success = response.getString("success");
									if(success.equals("yes"))
									{	
										global_one.getInstance().currentTime = response.optString("currentDateTime");
										listHeaderView.setAlpha(1.0f);

										listHeaderView.setClickable(true);
										
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										// Number of older comments in this page; each one is
										// inserted at the top of the shared list.
										int length = response.optJSONArray("data").length();
										
										if(listHeaderView != null && getActivity() != null)
										{
											TextView tv1 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
											tv1.setTypeface(global_one.getInstance().robotoBold);
										}	
										// totalComments follows the server total.
										// relevantTotalComments keeps the value set by the first
										// load or the footer, and it decides below when header
										// paging ends.
										global_one.getInstance().totalComments = Integer.parseInt(
												response.optString("totalCommentsCount"));
										
										// The fragment field gets a fresh list that this handler
										// never fills; the rows go straight into the shared list.
										rowItems2 = new ArrayList<comment>();
										
										// Makes sure the shared list exists before inserting into
										// it. The adapter shows only rows added to the list it was
										// built with.
										if(global_one.getInstance().rowItems2 == null)
										{
											global_one.getInstance().rowItems2 = new ArrayList<comment>();
										}
										
										if(listView == null)
										{
											listView = (ListView)root.findViewById(R.id.comments_list);
										}
										
										// Rows are taken in reply order and each is inserted at
										// index 0, so the last one ends up on top: data [A, B, C]
										// in front of existing rows X, Y gives C, B, A, X, Y.
										for(int i = 0;i<length;i++)
										{
											String description = response.optJSONArray("data").optJSONObject(i).optString("description");
											int totalTags = 0;
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds")!=null)
											{
												totalTags =response.optJSONArray("data").
														optJSONObject(i).optJSONArray("taggedUsersIds").length();
											}

											for(int j = 0;j<totalTags;j++)
											{
												int offset = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).
														optJSONArray("taggedUsersOffset").optString(j));
												int nameCount = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).
														optJSONArray("taggedUsersNameCount").optString(j));
												if(description.length()>=(j*29+offset+nameCount))
												{
													description = description.substring(0,j*29+offset) + "<font color='#0072bc'>" + description
															.substring(j*29 + offset, j*29 + offset + nameCount) + "</font>" + 
															description.substring(j*29 + offset + nameCount);
												}
												else
												{
													description = description.substring(0,Math.min(j*29+offset, description.length())) + "<font color='#0072bc'>" + description
															.substring(Math.min(j*29 + offset, description.length())) + "</font>";
												}
											}
											comment item = null;
											if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null)
											{
												item = new comment(response.optJSONArray("data").optJSONObject(i).
														optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("displayPic"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("firstName")+
														" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("lastName"),description, 
														response.optJSONArray("data").optJSONObject(i).
														optString("dateTime"),"","","");
											}
											else
											{
												item = new comment(response.optJSONArray("data").optJSONObject(i).
														optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("displayPic"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("firstName")+
														" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("lastName"),description, 
														response.optJSONArray("data").optJSONObject(i).
														optString("dateTime"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
														.optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
														.optString("name"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
														.optString("displayPicture"));
											}
											
											global_one.getInstance().rowItems2.add(0,item);
										}
										
										// Only a non-empty, non-zero total updates the header text
										// and can end header paging.
										if(response.optString("totalCommentsCount") != null 
												&& response.optString("totalCommentsCount").length()>0 &&
												!response.optString("totalCommentsCount").equals("0"))
										{
											if(listHeaderView != null && getActivity() != null)
											{
												TextView tv22 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
												
												tv22.setText(response.optString("totalCommentsCount"));
											}
											int totalCommentsByServer = Integer.parseInt(
													response.optString("totalCommentsCount"));
											
											// Once relevantTotalComments is no larger than the
											// rows held, the header stops taking taps. That ends
											// loading of older pages; the competition summary
											// stays in view.
											if((global_one.getInstance().relevantTotalComments - global_one.getInstance()
													.rowItems2.size())<=0)
											{
												if(listView.getHeaderViewsCount()>0 && listHeaderView != null)
												{
													listHeaderView.setClickable(false);
												}
											}
										}
										
										// The list redraws from the shared list, and the scroll
										// position is not moved, unlike after the first load.
										global_one.getInstance().adapterForComments.notifyDataSetChanged();
									}
									else
									{
										// A declined reply makes the header tappable again without
										// showing any message.
										listHeaderView.setAlpha(1.0f);

										listHeaderView.setClickable(true);

										loading.setVisibility(View.GONE);
										loading.clearAnimation();
									}
								}
								catch(JSONException e)
								{
									e.printStackTrace();
									listHeaderView.setAlpha(1.0f);

									listHeaderView.setClickable(true);
									
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
								}
							}
						};
						
						// Failure restores the header for another try and shows serverError.
						ErrorListener errorListener = new ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								listHeaderView.setAlpha(1.0f);

								listHeaderView.setClickable(true);

								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().
										serverError, Toast.LENGTH_SHORT).show();
							}
						};
						
						// Older-page request: fromLast is false and the oldest held comment id
						// (index 0) is the anchor. It uses getComments with the shared type and
						// region id fields rather than the competition id used for the first load.
						// With an empty list, no anchor is sent.
						JSONObject requestParams = new JSONObject();
						
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "getComments");
							requestParams.put("fromLast", false);
							if(global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size()>0)
								requestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get(0).getComId());
							requestParams.put("count","50");
							requestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
							requestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JsonObjectRequest request = new JsonObjectRequest(
								Method.POST,
								global_one.getInstance().mainLink, requestParams, listener, errorListener);
						
						request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),
								DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
								DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
						));

						AppController.getInstance().addToRequestQueue(request,
								"json_obj_req");
					}
				});
			}
			
			// The footer handler is attached only if listFooterView already exists when this line
			// runs. Its click fetches newer comments and appends them.
			if(listFooterView != null)
			{
				listFooterView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Fades and locks the footer and starts the header spinner while the
						// request runs.
						listFooterView.setAlpha(0.3f);
						listFooterView.setClickable(false);
						loading.setVisibility(View.VISIBLE);
						
						loading.startAnimation(rotation);
						
						Listener<JSONObject> listener = new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject response) {
								try
								{
									String success = response.getString("success");
									if(success.equals("yes"))
									{	
										listFooterView.setAlpha(1.0f);
										listFooterView.setClickable(true);
										global_one.getInstance().currentTime = response.optString("currentDateTime");

										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										int length = response.optJSONArray("data").length();
										
										if(listHeaderView != null && getActivity() != null)
										{
											TextView tv1 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
											tv1.setTypeface(global_one.getInstance().robotoBold);
										}		

										// The fragment field gets a fresh list that the rows below
										// do not use; they go into the shared list.
										rowItems2 = new ArrayList<comment>();
										
										if(global_one.getInstance().rowItems == null)
										{
											global_one.getInstance().rowItems2 = new ArrayList<comment>();
										}
										
										if(listView == null)
										{
											listView = (ListView)root.findViewById(R.id.comments_list);
										}
										
										// The newer page is walked from last to first and appended
										// at the end, matching the first load's order: data [A, B,
										// C] after rows X, Y gives X, Y, C, B, A.
										for(int i = length-1;i>=0;i--)
										{
											String description = response.optJSONArray("data").optJSONObject(i).optString("description");
											int totalTags = 0;
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds")!=null)
											{
												totalTags =response.optJSONArray("data").
														optJSONObject(i).optJSONArray("taggedUsersIds").length();
											}

											for(int j = 0;j<totalTags;j++)
											{
												int offset = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).
														optJSONArray("taggedUsersOffset").optString(j));
												int nameCount = Integer.valueOf(response.optJSONArray("data").optJSONObject(i).
														optJSONArray("taggedUsersNameCount").optString(j));
												if(description.length()>=(j*29+offset+nameCount))
												{
													description = description.substring(0,j*29+offset) + "<font color='#0072bc'>" + description
															.substring(j*29 + offset, j*29 + offset + nameCount) + "</font>" + 
															description.substring(j*29 + offset + nameCount);
												}
												else
												{
													description = description.substring(0,Math.min(j*29+offset, description.length())) + "<font color='#0072bc'>" + description
															.substring(Math.min(j*29 + offset, description.length())) + "</font>";
												}
											}
											comment item = null;
											if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page") == null)
											{
												item = new comment(response.optJSONArray("data").optJSONObject(i).
														optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("displayPic"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("firstName")+
														" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("lastName"),description, 
														response.optJSONArray("data").optJSONObject(i).
														optString("dateTime"),"","","");
											}
											else
											{
												item = new comment(response.optJSONArray("data").optJSONObject(i).
														optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("displayPic"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("firstName")+
														" "+response.optJSONArray("data").optJSONObject(i).optJSONObject("user")
														.optString("lastName"),description, 
														response.optJSONArray("data").optJSONObject(i).
														optString("dateTime"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
														.optString("id"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
														.optString("name"),
														response.optJSONArray("data").optJSONObject(i).optJSONObject("page")
														.optString("displayPicture"));
											}
											global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(),item);
										}
										
										if(response.optString("totalCommentsCount") != null 
												&& response.optString("totalCommentsCount").length()>0 && 
												!response.optString("totalCommentsCount").equals("0"))
										{
											if(listHeaderView != null && getActivity() != null)
											{
												TextView tv22 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
												
												tv22.setText(response.optString("totalCommentsCount"));
											}
											int totalCommentsByServer = Integer.parseInt(
													response.optString("totalCommentsCount"));
											
											// A server total higher than the last one seen means
											// more comments exist. The footer is added if missing,
											// relevantTotalComments grows by this page's size, and
											// totalComments takes the new total.
											if(totalCommentsByServer > global_one.getInstance().totalComments)
											{
												if(listView.getFooterViewsCount() == 0)
												{
													listView.addFooterView(listFooterView);
												}
												
												global_one.getInstance().relevantTotalComments = global_one.getInstance().
														relevantTotalComments + length;
												global_one.getInstance().totalComments = totalCommentsByServer;
											}
											
											// The footer is removed when relevantTotalComments
											// equals the server total exactly. Example:
											// totalComments 100, server total 120, relevant 70 and
											// a page of 50: relevant becomes 120, matches the
											// total, and the footer is removed.
											if(listView.getFooterViewsCount()>0 && listFooterView != null
													&& global_one.getInstance().relevantTotalComments == totalCommentsByServer)
											{
												listView.removeFooterView(listFooterView);
											}
										}
										else
										{
											// When the total is zero or missing, the header count
											// shows this page's row count instead.
											if(listHeaderView != null && getActivity() != null)
											{
												TextView tv22 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
												
												tv22.setText(String.valueOf(response.optJSONArray("data").length()));
											}
										}
										
										global_one.getInstance().adapterForComments.notifyDataSetChanged();
									}
									else
									{
										listFooterView.setAlpha(1.0f);
										listFooterView.setClickable(true);
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
									}
								}
								catch(JSONException e)
								{
									e.printStackTrace();
									listFooterView.setAlpha(1.0f);
									listFooterView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}
							}
						};
						
						// Failure restores only the footer and the spinner; no message is shown.
						ErrorListener errorListener = new ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								listFooterView.setAlpha(1.0f);
								listFooterView.setClickable(true);
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
							}
						};
						
						// Newer-page request: fromLast is true, the newest held comment id (the
						// last index) is the anchor, and offset is relevantTotalComments.
						JSONObject requestParams = new JSONObject();
						
						try {
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "getComments");
							requestParams.put("fromLast", true);
							requestParams.put("count","50");
							if(global_one.getInstance().rowItems2 != null && global_one.getInstance().rowItems2.size()>0)
								requestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.
										get(global_one.getInstance().rowItems2.size()-1).getComId());
							requestParams.put("offset", global_one.getInstance().relevantTotalComments);
							requestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
							requestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JsonObjectRequest request = new JsonObjectRequest(
								Method.POST,
								global_one.getInstance().mainLink, requestParams, listener, errorListener);
						
						request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),
								DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
								DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
						));

						AppController.getInstance().addToRequestQueue(request,
								"json_obj_req");
					}
				});
			}
			
			// Watches single-character edits in the comment box to keep the @-tag lists valid and
			// to drive tag suggestions. Three shapes of change are handled: one "@" typed, one
			// other character typed, and one character deleted. Pastes and multi-character
			// replacements match none of the branches and leave the tag lists unchanged.
			global_one.getInstance().actvForComments.addTextChangedListener(new TextWatcher(){

				@Override
				public void afterTextChanged(Editable s) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// One "@" typed at start. First any tag the insertion lands inside or before
					// is repaired, then the taggable users are fetched and the suggestion
					// drop-down is opened.
					if(before == 0 && count == 1 && (String.valueOf(s.toString().charAt(start)).
							equals("@")))
					{
						// A result above -1 is taken as the index of the tag the insertion falls
						// inside; that tag stops being a mention and is dropped from the lists.
						int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(),start);
						if(disturbedElementIndex > -1)
						{
							// tagLength is the stored name length plus one, because the insertion
							// made the span one character longer. A name of length 3 gives
							// tagLength 4, so four characters from tagStart are repainted.
							int tagLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()+1;
							int tagStart = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);
							
							String tagText = global_one.getInstance().actvForComments.getText().toString().
									substring(tagStart, tagStart+tagLength);
							
							// Tags after the broken one shift right by one to follow the inserted
							// character. This runs before the three lists lose the broken entry,
							// so the index still counts from the old numbering.
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(),disturbedElementIndex+1,1);
							// Replacing the tag's characters with a black-font span removes the
							// mention highlight, so the text reads as plain text again.
							global_one.getInstance().actvForComments.getText().replace(tagStart,tagStart+tagLength,
									Html.fromHtml("<font color='#000000'>" + tagText + "</font>"));
							// The same index is removed from names, offsets and ids, which keeps
							// the three lists aligned.
							global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
							global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
							global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
						}
						else
						{
							// No tag was broken, so beforeWhichCommentTagElement supplies an index
							// and the offsets from that index on are moved by +1; -1 moves
							// nothing.
							int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(),start);
							if(index>-1)
							{
								global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(),index,1);
							}
						}

						// Tag-user reply: rebuilds the suggestion list from data and installs a
						// new adapter on the input box, which is looked up again from root and
						// published to global_one again.
						Listener<JSONObject> listener = new Listener<JSONObject>()
						{
							@Override
							public void onResponse(JSONObject response) {
								try
								{
									if(response.getString("success").equals("yes"))
									{
										global_one.getInstance().currentTime = response.optString("currentDateTime");

										global_one.getInstance().rowItemsAddTagForComments = new ArrayList<comment_tag_item>();
										comment_tag_item itemm = null;
										int length = response.getJSONArray("data").length();
										for(int i = 0;i<length;i++)
										{
											// Each suggestion holds the picture, the "first last"
											// name, the user id and its position i in the reply.
											itemm = new comment_tag_item(
													response.getJSONArray("data").getJSONObject(i)
													.optString("displayPicture"), 
													response.getJSONArray("data").getJSONObject(i).
													optString("firstName") + " " +
													response.getJSONArray("data").getJSONObject(i).
													optString("lastName"),
													response.getJSONArray("data").getJSONObject(i).
													optString("userId"),i);
											
											global_one.getInstance().rowItemsAddTagForComments.add(itemm);
										}
										
										// The region creator id for regionId_for_tagging is passed
										// to the new adapter as its last argument.
										String rCId = global_one.getInstance().getRegionCreatorId(
												global_one.getInstance().regionId_for_tagging);
										commentTagAdapter adapter1 = new commentTagAdapter(global_one.getInstance().bForAll,
												R.layout.comment_tag_item,global_one.getInstance().
												rowItemsAddTagForComments,rCId);
										AutoCompleteTextView textView = (AutoCompleteTextView)root.
												findViewById(R.id.editText1); 
										global_one.getInstance().actvForComments = textView;
										// A threshold of 1 lets a single typed character trigger
										// filtering. showDropDown runs before setAdapter here, and
										// notifyDataSetChanged then refreshes the new adapter.
										textView.setThreshold(1);
										textView.showDropDown();
										global_one.getInstance().showCommentTagSuggestions = true;
										textView.setAdapter(adapter1);
										adapter1.notifyDataSetChanged();
										
										global_one.getInstance().actvForComments.setClickable(true);
										global_one.getInstance().actvForComments.setEnabled(true);
									}
								}
								catch(JSONException e)
								{
									// A malformed reply stops the spinner, restores the send
									// avatar and shows serverError, while a reply whose success is
									// not "yes" changes nothing.
									e.printStackTrace();
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									Toast.makeText(getActivity(), global_one.getInstance().
											serverError, Toast.LENGTH_SHORT).show();
									com_ur_comment_img.setAlpha(1.0f);
									com_ur_comment_img.setClickable(true);
									com_ur_comment_img.setEnabled(true);
								}
							}
						};
						
						// Network failure gets the same resets with internetError.
						ErrorListener errorListener = new ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								Toast.makeText(getActivity(), global_one.getInstance().
										internetError, Toast.LENGTH_SHORT).show();
								com_ur_comment_img.setAlpha(1.0f);
								com_ur_comment_img.setClickable(true);
								com_ur_comment_img.setEnabled(true);
							}
						};
						
						// getTagUsers is asked for the users that can be tagged on the competition
						// photo id.
						JSONObject requestParams = new JSONObject();
						
						try {
							boolean totalByUser = byUser;
							String idToComment = global_one.getInstance().id_of_post_or_region_for_adding_comment;
							String typeOfId = global_one.getInstance().post_or_region_id_for_comments;
							
							requestParams.put("sessionId", global_one.getInstance().session_id);
							requestParams.put("targetAction", "getTagUsers");
							requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JsonObjectRequest request = new JsonObjectRequest(
								Method.POST,
								global_one.getInstance().mainLink, requestParams, listener, errorListener);
						
						request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),
								DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
								DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
						));

						AppController.getInstance().addToRequestQueue(request,
								"json_obj_req");
					}
					else if(before == 0 && count == 1 && 
							!(String.valueOf(s.toString().charAt(start)).equals("@")))
					{
						// Any other single character typed: the same tag repair as for "@" runs,
						// then the text back to the previous @ decides whether suggestions stay
						// open.
						int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(),start);
						if(disturbedElementIndex > -1)
						{
							int tagLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()+1;
							int tagStart = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);
							
							String tagText = global_one.getInstance().actvForComments.getText().toString().
									substring(tagStart, tagStart+tagLength);
							
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(),disturbedElementIndex+1,1);
							global_one.getInstance().actvForComments.getText().replace(tagStart,tagStart+tagLength,
									Html.fromHtml("<font color='#000000'>" + tagText + "</font>"));
							global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
							global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
							global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
						}
						else
						{
							int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(),start);
							if(index>-1)
							{
								global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(),index,1);
							}
						}
						
						// How the returned text is read: "@jo" sets the filter to "jo" and shows
						// suggestions. "@ " (a space right after @) or a lone "@" clears the
						// filter and hides them, and text not starting with @, or empty text,
						// hides them too.
						String allCharacters = global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(),start);
						if(allCharacters.length() == 2 && allCharacters.charAt(0) == '@'
								&& allCharacters.charAt(1) == ' ')
						{
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = false;
						}
						else if(allCharacters.length() > 1 && allCharacters.charAt(0) == '@')
						{
							global_one.getInstance().commentTagString = allCharacters.substring(1);
							global_one.getInstance().showCommentTagSuggestions = true;
						}
						else if(allCharacters.length() == 1 && allCharacters.charAt(0) == '@')
						{
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = false;
						}
						else if(allCharacters.length() > 0 && allCharacters.charAt(0) != '@')
						{
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = false;
						}
						else if(allCharacters.length() == 0)
						{
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = false;
						}
						
						String commentTagString = global_one.getInstance().commentTagString;
					}
					else if((before == 1) && (count == 0))
					{
						// One character deleted at start. A tag it falls inside is dropped;
						// otherwise later offsets move left by one.
						int disturbedElementIndex = global_one.getInstance().whichCommentTagElementDisturbed(s.toString(),start);
						if(disturbedElementIndex > -1)
						{
							// After a deletion the span is taken as the name length minus one, so
							// a name of length 3 gives tagLength 2 characters to repaint from
							// tagStart.
							int tagLength = global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()-1;
							int tagStart = global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);
							
							String tagText = global_one.getInstance().actvForComments.getText().toString().
									substring(tagStart, tagStart+tagLength);
							
							// -1 moves the later tags left to follow the removed character.
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(),disturbedElementIndex+1,-1);
							global_one.getInstance().actvForComments.getText().replace(tagStart,tagStart+tagLength,
									Html.fromHtml("<font color='#000000'>" + tagText + "</font>"));
							global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
							global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
							global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
						}
						else
						{
							int index = global_one.getInstance().beforeWhichCommentTagElement(s.toString(),start);
							if(index>-1)
							{
								global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(),index,-1);
							}
						}
						// The scan starts one position before start, because the character that
						// was at start is gone.
						String allCharacters = global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(),start-1);
						
						if(allCharacters.length() > 1 && allCharacters.charAt(0) == '@')
						{
							global_one.getInstance().commentTagString =  allCharacters.substring(1);
							global_one.getInstance().showCommentTagSuggestions = true;
						}
						else if(allCharacters.length() == 1 && allCharacters.charAt(0)=='@')
						{
							// Unlike the typing case, a lone "@" left after a deletion keeps
							// suggestions showing with an empty filter.
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = true;
						}
						else if(allCharacters.length() > 0 && allCharacters.charAt(0) != '@')
						{
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = false;
						}
						else if(allCharacters.length() == 0)
						{
							global_one.getInstance().commentTagString = "";
							global_one.getInstance().showCommentTagSuggestions = false;
						}
						
						String commentTagString = global_one.getInstance().commentTagString;
					}
				}
			});
			
			// Enter sends the comment, with three outcomes. Text equal to the comment already
			// being sent shows only a toast; other non-blank text is sent with its tags; blank
			// text resets the send controls and asks for text.
			global_one.getInstance().actvForComments.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(final View v, int keyCode, KeyEvent event) {
					// Only the key-down half of Enter is handled, so one press sends once.
					if (keyCode == KeyEvent.KEYCODE_ENTER &&
							event.getAction() == KeyEvent.ACTION_DOWN )
					{
						List<Integer> commmentsTagOffsets = global_one.getInstance().
								commmentsTagOffsets;
						List<String> commmentsTagUserIds = global_one.getInstance().
								commmentsTagUserIds;
						List<String> commmentsTagUserNames = global_one.getInstance().
								commmentsTagUserNames;
						List<Integer> commmentsTagOffsets1 = global_one.getInstance().commmentsTagOffsets;
						
						// loadingAComment gets the trimmed text when a comment is sent, and is
						// cleared on success, a decline or a network error. Text equal to it
						// produces a toast instead of another request.
						if(((AutoCompleteTextView)v).getText().toString().trim().length() > 0 && 
								((AutoCompleteTextView)v).getText().toString().trim().
								equals(loadingAComment))
						{
							Toast.makeText(getActivity(), "Adding Comment...", Toast.LENGTH_SHORT).show();
						}
						else if(((AutoCompleteTextView)v).getText().toString().length()>0 && 
								((AutoCompleteTextView)v).getText().toString().trim().length()>0)
						{
							// Sending state: the header spinner runs, the lower spinner fades in,
							// and the avatar fades out and is disabled until a reply arrives.
							loading.startAnimation(rotation);
							loading.setVisibility(View.VISIBLE);
							loading_below.animate().setDuration(200).alpha(0.8f);
							com_ur_comment_img.animate().setDuration(100).alpha(0.0f);
							com_ur_comment_img.setClickable(false);
							com_ur_comment_img.setEnabled(false);
							
							// The untrimmed text is kept for the local row, because the stored tag
							// offsets count from the start of the untrimmed text.
							final String msg  = ((AutoCompleteTextView)v).getText().toString();
							
							Listener<JSONObject> listener = new Listener<JSONObject>()
							{
								@Override
								public void onResponse(JSONObject response) {
									try
									{
										String success = response.getString("success");
										if(success.equals("yes"))
										{
											// The keyboard is hidden only while the shared
											// activity is still set.
											if(global_one.getInstance().bForAll != null)
											{
												InputMethodManager imm =
														(InputMethodManager)global_one.getInstance().bForAll
														.getSystemService(global_one.getInstance().bForAll.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(((AutoCompleteTextView)v).getWindowToken(), 0);	
											}
											loading.setVisibility(View.GONE);
											loading.clearAnimation();
											loading_below.setAlpha(0.0f);
											
											com_ur_comment_img.setAlpha(1.0f);
											com_ur_comment_img.setClickable(true);
											com_ur_comment_img.setEnabled(true);
											
											global_one.getInstance().currentTime = response.optString("currentDateTime");

											RelativeLayout parent = (RelativeLayout)v.getParent().getParent();
											
											// The tag arrays are rebuilt from the shared lists for
											// local highlighting, with offsets not shifted by
											// leading spaces so they line up with the untrimmed
											// msg.
											JSONArray ids = new JSONArray();
											JSONArray namesCount = new JSONArray();
											JSONArray offsets = new JSONArray();
											
											for(int i1 = 0;i1<global_one.getInstance().commmentsTagOffsets.size();i1++)
											{
												ids.put(global_one.getInstance().commmentsTagUserIds.get(i1));
												namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i1).length());
												offsets.put(global_one.getInstance().commmentsTagOffsets.get(i1));
											}

											// Applies the same 29-character highlighting as for
											// server rows, so the new row looks like a fetched
											// one.
											String description = msg;
											int totalTags = 0;
											if(ids!=null)
											{
												totalTags =ids.length();
											}

											for(int j = 0;j<totalTags;j++)
											{
												int offset = Integer.valueOf(offsets.optString(j));
												int nameCount = Integer.valueOf(namesCount.optString(j));
												if(description.length()>=(j*29+offset+nameCount))
												{
													description = description.substring(0,j*29+offset) + "<font color='#0072bc'>" + description
															.substring(j*29 + offset, j*29 + offset + nameCount) + "</font>" + 
															description.substring(j*29 + offset + nameCount);
												}
												else
												{
													description = description.substring(0,Math.min(j*29+offset, description.length())) + "<font color='#0072bc'>" + description
															.substring(Math.min(j*29 + offset, description.length())) + "</font>";
												}
											}
											
											comment item = null;
											// The local row uses the user's name and picture, or
											// the page's when posting as the page. Its id is the
											// reply's data.commentId, which optInt turns into 0
											// when missing, and its time is the reply's server
											// time.
											if(byUser == true)
											{
												item = new comment(String.valueOf(response.optJSONObject("data").
														optInt("commentId")),
														global_one.getInstance().user_image_url,
														global_one.getInstance().firstName + " " + 
														global_one.getInstance().lastName,
														description,
														response.optString("currentDateTime"),"","","");
											}
											else
											{
												item = new comment(String.valueOf(response.optJSONObject("data").
														optInt("commentId")),
														global_one.getInstance().page_dp_url,
														global_one.getInstance().page_name,
														description,
														response.optString("currentDateTime"),
														global_one.getInstance().page_id,
														global_one.getInstance().page_name,
														global_one.getInstance().page_dp_url);
											}

											// The fragment field becomes a one-row list holding
											// the new comment; the adapter uses the shared list
											// below.
											rowItems2 = new ArrayList<comment>();
											rowItems2.add(item);
											
											// The new comment is appended at the end of the shared
											// list, where the first load put the newest comments.
											global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(),item);
											global_one.getInstance().adapterForComments.notifyDataSetChanged();
											((AutoCompleteTextView)v).setText(""); 
											loadingAComment = "";
											
											// The header total is read back from its text and
											// incremented, so "12" becomes 13. Empty or
											// non-numeric text throws NumberFormatException, which
											// the JSONException handler does not catch.
											int inc = Integer.parseInt(((TextView)listHeaderView.findViewById(R.id.commentsCount)).
													getText().toString());
											inc = inc+1;
											((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
											((TextView)listHeaderView.findViewById(R.id.commentsCount)).
													setTypeface(global_one.getInstance().robotoBold);
											// Each branch below tests which screen stack the app
											// is in, and whichever one runs writes the same
											// incremented total into this fragment's header count.
											if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0  
													&& global_one.getInstance().listView != null && global_one.getInstance().which_page == 0)
											{
												RelativeLayout parent1 = (RelativeLayout)global_one.getInstance()
														.listView.getParent().getParent();
												
												if(listHeaderView != null && getActivity() != null)
												{
													TextView tv2 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
													tv2.setText(String.valueOf(inc));
												}
											}
											else if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0  
													&& global_one.getInstance().which_page == 2 
													&& global_one.getInstance().profilesList != null 
													&& global_one.getInstance().profilesList.size()>0)
											{
												RelativeLayout frag_main_parent = (RelativeLayout)global_one.getInstance().
														profilesList.get(global_one.getInstance().profilesList.size()-1).getParent().
														getParent();
												
												if(frag_main_parent != null)
												{
													TextView tv2 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
													tv2.setText(String.valueOf(inc));
												}
											}
											else if(getFragmentManager().getBackStackEntryCount() > 0 
													&& getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount()-1).
													getName() != null
													&& getFragmentManager().getBackStackEntryAt(getFragmentManager().
													getBackStackEntryCount()-1).getName().equals("profile"))
											{
												RelativeLayout parent1 = (RelativeLayout)global_one.getInstance().
														profilesList.get(global_one.getInstance().profilesList.size()-1).getParent().
														getParent();
												
												if(listHeaderView != null && getActivity() != null)
												{
													TextView tv2 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
													tv2.setText(String.valueOf(inc));
												}
											}
											else if(global_one.getInstance().in_individual && ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() > 0) || global_one.getInstance().b == null))
											{
												TextView tv5 = null;
												if(global_one.getInstance().notificationContainer != null)
												{
													FrameLayout fll = (FrameLayout)global_one.getInstance().
															notificationContainer.getParent();
													if(fll != null)
													{
														tv5 = (TextView)listHeaderView.findViewById(R.id.commentsCount);
													}
													
													// In the individual view, the entry in
													// individual_regions whose id equals
													// post_or_region_id_for_comments gets its
													// comments.count set to the new total, so that
													// cached JSON agrees with the header.
													if(global_one.getInstance().individual_regions != null && global_one.getInstance().individual_regions.length()>0)
													{
														int regIndexi = -1;
														int lengthi = global_one.getInstance().individual_regions.length();
														for(int k = 0;k<lengthi;k++)
														{
															String id = global_one.getInstance().individual_regions.optJSONObject(k).optString("id");
															if(id.equals(global_one.getInstance().post_or_region_id_for_comments))
															{
																regIndexi = k;
																break;
															}
														}

														if(regIndexi>-1)
														{
															global_one.getInstance().individual_regions.
																	optJSONObject(regIndexi).optJSONObject("comments")
																	.put("count", String.valueOf(inc));
														}
													}
												}
												
												if(tv5 != null)
												{
													tv5.setText(String.valueOf(inc));
												}
											}
											
											// Tag state is cleared after a successful send, so the
											// next comment starts with no mentions.
											global_one.getInstance().commentTagString = "";
											global_one.getInstance().showCommentTagSuggestions =false;
											
											global_one.getInstance().commmentsTagOffsets.clear();
											global_one.getInstance().commmentsTagUserIds.clear();
											global_one.getInstance().commmentsTagUserNames.clear();
											
											// Moves to the newly appended row when the list has
											// more than one row.
											if(listView != null && global_one.getInstance().rowItems2 != null
													&& global_one.getInstance().rowItems2.size()>1)
											{
												listView.setSelection(
														global_one.getInstance().rowItems2.size() - 1);
											}
										}
										else
										{
											// A declined send clears the guard and restores the
											// send controls. No message is shown, and the text
											// stays in the box for another try.
											loadingAComment = "";
											loading.setVisibility(View.GONE);
											loading.clearAnimation();
											
											loading_below.setAlpha(0.0f);
											com_ur_comment_img.setAlpha(1.0f);
											com_ur_comment_img.setClickable(true);
											com_ur_comment_img.setEnabled(true);
										}
									}
									catch(JSONException e)
									{
										e.printStackTrace();
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

										loading_below.animate().setDuration(200).alpha(0.0f);
										com_ur_comment_img.setAlpha(1.0f);
										com_ur_comment_img.setClickable(true);
										com_ur_comment_img.setEnabled(true);
									}
								}
							};
							
							// Network failure clears the guard, shows internetError and restores
							// the send controls; the text stays in the box.
							ErrorListener errorListener = new ErrorListener()
							{
								@Override
								public void onErrorResponse(VolleyError volleyError) {
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									loadingAComment = "";
									Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

									loading_below.setAlpha(0.0f);
									com_ur_comment_img.setAlpha(1.0f);
									com_ur_comment_img.setClickable(true);
									com_ur_comment_img.setEnabled(true);
								}
							};
							
							JSONObject requestParams = new JSONObject();
							
							try {
								JSONArray ids = new JSONArray();
								JSONArray namesCount = new JSONArray();
								JSONArray offsets = new JSONArray();
								
								// lead is the count of characters before the trimmed text, found
								// as the trimmed string's index in the full one. With "  hi @Bob"
								// the trimmed "hi @Bob" starts at 2, so a tag stored at offset 5
								// is sent as 3 and matches the trimmed description.
								int lead = ((AutoCompleteTextView)v).getText().toString().indexOf(((AutoCompleteTextView)v).getText().toString().trim());
								for(int i = 0;i<global_one.getInstance().commmentsTagOffsets.size();i++)
								{
									ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
									namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
									offsets.put(global_one.getInstance().commmentsTagOffsets.get(i) - lead);
								}
								// The guard is set before the request is queued, so a second Enter
								// with the same text only shows the toast.
								loadingAComment = ((AutoCompleteTextView)v).getText().toString().trim();
								boolean totalByUser = byUser;
								requestParams.put("sessionId", global_one.getInstance().session_id);
								requestParams.put("targetAction", "addCommentOnCompetition");
								requestParams.put("byUser", byUser);
								// The comment targets the competition by id with a fixed
								// targetCategory. The description is the trimmed text, and the
								// three tag arrays run parallel with one entry per mention.
								requestParams.put("targetCategory", "55");
								requestParams.put("targetId", rowItem.getCompId());
								requestParams.put("description", loadingAComment);
								requestParams.put("commentTagIds", ids);
								requestParams.put("commentTagCounts", namesCount);
								requestParams.put("commentTagOffsets", offsets);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JsonObjectRequest request = new JsonObjectRequest(
									Method.POST,
									global_one.getInstance().mainLink, requestParams, listener, errorListener);
							request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),
									DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
									DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
							));

							AppController.getInstance().addToRequestQueue(request,
									"json_obj_req");
						}
						else
						{
							// Blank or whitespace-only text resets the send controls and shows a
							// prompt.
							loading.setVisibility(View.GONE);
							loading.clearAnimation();

							loading_below.setAlpha(0.0f);
							com_ur_comment_img.setAlpha(1.0f);
							com_ur_comment_img.setClickable(true);
							com_ur_comment_img.setEnabled(true);
							Toast.makeText(getActivity(), "Please add some text...", Toast.LENGTH_SHORT).show();
						}
					}
					// Returning false leaves the key event for the text view's own handling as
					// well.
					return false;
				}
			});
			
			// This touch listener returns false, so the box handles its own touches as usual.
			root.findViewById(R.id.editText1).setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			
			// Opens a chooser for posting as the page or as the user, when showCommentOptions is
			// true. Item 0 is the page, item 1 the user and item 2 cancels, and the current
			// identity is drawn in the highlight colour.
			final View.OnClickListener com_ur_comment_img_listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(showCommentOptions)
					{
						String color1 = "<font color='#999999'>"+global_one.getInstance().page_name +" (Page)"+"</font>";
						if(byUser == false)
						{
							color1 = "<font color='#fb3434'>"+global_one.getInstance().page_name +" (Page)"+"</font>";
						}
						String color2 = "<font color='#999999'>"+global_one.getInstance().firstName + " "
								+ global_one.getInstance().lastName +" (User)"+"</font>";
						if(byUser == true)
						{
							color2 = "<font color='#fb3434'>"+global_one.getInstance().firstName + " "
									+ global_one.getInstance().lastName +" (User)"+"</font>";
						}
						
						final CharSequence[] items = {	Html.fromHtml(color1), Html.fromHtml(color2), Html.fromHtml("Cancel") };

						AlertDialog.Builder builder = new AlertDialog.Builder(
								root.getContext());
						
						String color = "<font color='#fb3434'>"+"Comment as:"+"</font>";
						
						builder.setTitle(Html.fromHtml(color));
						builder.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int item) {
										// Choosing the user sets byUser and, when a user image URL
										// exists, loads it into the avatar at 100×100 with
										// placeholder and error drawables.
										if (item == 1) {
											if(global_one.getInstance().user_image_url.length()>0)
											{
												Picasso.with(getActivity())
												.load(global_one.getInstance().user_image_url)
												.resize(100,100)
												.placeholder(R.drawable.photo_background)
												.error(R.drawable.close) 
												.into(com_ur_comment_img);
											}
											byUser = true;
										} else if (item == 0) {
											// Choosing the page does the same with the page
											// picture and clears byUser, so the next send posts as
											// the page.
											if(global_one.getInstance().page_dp_url.length()>0)
											{
												Picasso.with(getActivity())
												.load(global_one.getInstance().page_dp_url)
												.resize(100,100)
												.placeholder(R.drawable.photo_background)
												.error(R.drawable.close)
												.into(com_ur_comment_img);
											}
											byUser = false;
										} else if (item == 2) {
											// Cancel only dismisses; picking any item from a list
											// dialog also closes it.
											dialog.dismiss();
										}
									}
								});
						AlertDialog alert = builder.show();
					}
				}
			};
			
			com_ur_comment_img.setOnClickListener(com_ur_comment_img_listener);
			
			// Switches the shared drawer pager to page 1 and pushes its parent down by 74
			// density-independent pixels; with device_density 2.0 the top margin becomes 148
			// pixels.
			View.OnClickListener explorePageButtonListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
					DrawerLayout.LayoutParams head_params =
							(DrawerLayout.LayoutParams)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.
									getParent()).getLayoutParams();
					
					head_params.setMargins(0, (int)(74*global_one.getInstance().device_density),
							0, 0);
					
					((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).
							setLayoutParams(head_params);
					
					((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent())
							.requestLayout();
				}
			};
			
			// Works like the explore listener but selects page 0 with the same 74-unit top margin.
			View.OnClickListener categoriesButtonListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
					
					DrawerLayout.LayoutParams head_params =
							(DrawerLayout.LayoutParams)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.
									getParent()).getLayoutParams();
					
					head_params.setMargins(0, (int)(74*global_one.getInstance().device_density), 0, 0);
					
					((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).
							setLayoutParams(head_params);
					
					((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent())
							.requestLayout();
				}
			};
			
			// Returns the inflated layout, with the header already inside its list and every
			// listener attached.
			return root;
	    }
			
		    /**
		     * Background task that reads the device contacts into phonesList as JSON objects with
		     * a name, a phone number and one email.
		     */
		    private class LongOperation extends AsyncTask<String, Void, String> 
		    {   
		        @Override
		        protected String doInBackground(String... params) {
		        	// Starts a new array on every run; if the fragment has detached, the array
		        	// stays empty.
		        	phonesList = new JSONArray();
		        	if(getActivity() != null)
		        	{
		        		// Queries every phone row, sorted by display name, so a contact with
		        		// several numbers yields several entries. Reading contacts needs the
		        		// contacts permission.
		        		Cursor phones = getActivity().getContentResolver().query(
		    		            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
		    		            null, "display_name ASC");
		        		
		        		while(phones.moveToNext()) 
			       		{
			       			String name = 
			       					phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			       			String phoneNumber = 
			       					phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			       	        String emailAddress = "";
			       	        // The row's _ID value is passed as the CONTACT_ID filter of the email
			       	        // query below.
			       	        String contactId = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
			       	        if(getActivity() != null)
			       	        {
			       	        	Cursor emails = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
			       	        			ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
			       	        	// Each email row overwrites the one before, so only the last email
			       	        	// found is kept; with none, the field stays empty.
			       	        	while (emails.moveToNext()) {
			       	        		emailAddress = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
			       	        	}
			       	        	emails.close();
			       	        }
			       	        JSONObject contactEntry = new JSONObject();
			       	       
							// If a put fails, that contact is left out of phonesList and no error
							// is reported.
							try {
								contactEntry.put("name", name);
								contactEntry.put("phoneNumber", phoneNumber);
								contactEntry.put("emailId", emailAddress);
								phonesList.put(contactEntry);
							} catch (JSONException e) {
							}
			       		}
			       		
			       		// The phone cursor is closed after the loop, and each email cursor is
			       		// closed inside it.
			       		phones.close();
		        	}
		            return null;
		        }
		        
		        @Override
		        protected void onPostExecute(String result) 
		        {
		        	// Runs on the main thread after the scan; the body inside the check is empty.
		        	if(getActivity() != null && listView != null && getActivity() != null
		        			&& phonesList != null && phonesList.length() > 0)
		        	{
		        	}
		        }
		     
		        @Override
		        protected void onPreExecute() {}
		     
		        @Override
		        protected void onProgressUpdate(Void... values) {}
		    }
		    
}

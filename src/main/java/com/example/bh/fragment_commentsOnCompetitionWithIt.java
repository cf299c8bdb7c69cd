/*
 * Shows one competition image with its voting regions above a thread of comments, and lets the
 * user vote, load more comments, tag users with '@' and post a new comment. onCreateView resets
 * the comment and tag state kept in the global_one singleton and starts a Picasso load of the
 * competition image into a Target. Only when that bitmap arrives does it post the
 * getCompetitionAndComments request, because the region images are cropped out of that loaded
 * bitmap. The response fills a header row (question, time, comment count, two to six region slices
 * with vote buttons) and a comment list whose adapter reads global_one.rowItems2, so later loads
 * and posts change that list and then call notifyDataSetChanged. A TextWatcher keeps three
 * parallel tag lists in global_one (names, offsets, user ids) in line with each edit, the Enter
 * key sends the text with those tags, and highlightTaggedNames turns the offsets into font markup
 * for display.
 */
package com.example.bh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_commentsOnCompetitionWithIt extends Fragment 
{
	/**
	 * Competition built from the initial response. Its region ids, region JSON objects and vote
	 * drawables drive the cropping, the vote requests and the comment target id, so vote taps and
	 * the Enter send depend on it having been set by that response.
	 */
	most_hyped_item rowItem;
	/**
	 * Vote buttons, one per region slot. A successful vote on any region hides all six together,
	 * whatever the number of regions the competition has.
	 */
	ImageView vote_icon1;
	ImageView vote_icon2;
	ImageView vote_icon3;
	ImageView vote_icon4;
	ImageView vote_icon5;
	ImageView vote_icon6;
	/**
	 * Marker shown in place of the vote buttons when any region is already marked as voted, or
	 * right after a vote succeeds.
	 */
	ImageView i_voted;
	/**
	 * Vote count labels, one per region. A vote tap parses its own label as an int and adds one
	 * before the request goes out, so each label has to hold a plain integer.
	 */
	TextView vote_count1;
	TextView vote_count2;
	TextView vote_count3;
	TextView vote_count4;
	TextView vote_count5;
	TextView vote_count6;
	/**
	 * Header labels for the competition's relative time, its question and its comment count. The
	 * count label is also parsed and incremented after a comment is posted.
	 */
	TextView time;
	TextView question;
	TextView commentsCount;
	/**
	 * Image views that receive the cropped region bitmaps in region order. The layout ancestors of
	 * the third to sixth views are shown or hidden to match the number of regions.
	 */
	ImageView sliced_image11;
	ImageView sliced_image22;
	ImageView sliced_image33;
	ImageView sliced_image44;
	ImageView sliced_image55;
	ImageView sliced_image66;
	/**
	 * List filled by the initial load and then published as global_one.rowItems2, which the
	 * comment adapter reads. Later paging and posting add to the global list; the new lists later
	 * assigned to this field are not what the adapter shows.
	 */
	List<comment> rowItems2;
	ListView listView;
	/**
	 * Comment input. It is also stored as global_one.actvForComments, and the text watcher and key
	 * listener reach it through that global.
	 */
	instantAutoComplete textView;
	/**
	 * True posts the comment as the user, false as the page. The comment-as dialog changes it, and
	 * both the send request and the locally built comment item read it.
	 */
	boolean byUser= true;
	/**
	 * Gates the comment-as dialog opened by tapping the avatar; it starts as false.
	 */
	boolean showCommentOptions= false;
	Animation.AnimationListener listener1= null;
	/**
	 * One rotating animation shared by both spinners.
	 */
	Animation rotation= null;
	/**
	 * Spinner inside the header row. It runs during the initial load, header and footer paging and
	 * while a comment is being sent.
	 */
	ImageView loading= null;
	/**
	 * Header row holding the competition view. A tap on it loads older comments until the server
	 * total has been reached.
	 */
	LinearLayout listHeaderView= null;
	/**
	 * Footer row for loading newer comments. Its click handler is wired only when this field is
	 * non-null during setup.
	 */
	LinearLayout listFooterView= null;
	LayoutInflater inflater1= null;
	LayoutInflater inflater2= null;
	/**
	 * Trimmed text of the comment currently being sent, or empty when no send is waiting for a
	 * reply.
	 */
	String loadingAComment= "";
	/**
	 * Picasso keeps only a weak reference to a Target, so this field holds a strong one for as
	 * long as the load runs.
	 */
	Target loadtarget= null;
	/**
	 * Second indicator, faded in while a comment is being posted and cleared when the reply or the
	 * failure arrives.
	 */
	ImageView loading_below= null;
	/**
	 * Square view that receives the loaded competition bitmap. It is published as
	 * global_one.send_image_to_add_bubble, whose drawable, width and height feed every crop
	 * calculation.
	 */
	ImageView send_image_wala= null;
	/**
	 * Contacts gathered by LongOperation, each an object with name, phoneNumber and emailId keys.
	 */
	JSONArray phonesList;
	/**
	 * Avatar next to the input. It is faded and disabled while a comment is sent, and a tap opens
	 * the comment-as dialog when options are on.
	 */
	ImageView com_ur_comment_img;

	/**
	 * Builds the view, wires every listener and starts the image load. It returns before any
	 * network result; the header and the list are filled later in Picasso and Volley callbacks,
	 * which both run on the main thread.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View root = inflater.inflate(R.layout.fragment_comments_on_competition, container, false);
		// Header rows are inflated through the activity kept in global_one, not through the
		// inflater passed to this method.
		inflater1= global_one.getInstance().bForAll.getLayoutInflater();
		// Inflated without a parent; the ListView supplies its layout params when it is added as a
		// header.
		listHeaderView = (LinearLayout)inflater1.inflate(R.layout.most_hyped_item_competition, null);
		rowItem= null;
		loadingAComment= "";
		// The totals, tag lists and suggestion flags live in global_one and outlive this fragment,
		// so they are cleared here to keep counts and tags from an earlier screen out of this one.
		global_one.getInstance().totalComments= 0;
		global_one.getInstance().relevantTotalComments= 0;
		rowItems2= new ArrayList<comment>();
		// Published at once so code that reads global_one.rowItems2 sees an empty list until the
		// first load replaces it.
		global_one.getInstance().rowItems2= rowItems2;
		global_one.getInstance().commentTagString= "";
		global_one.getInstance().showCommentTagSuggestions= false;
		global_one.getInstance().commmentsTagUserNames.clear();
		global_one.getInstance().commmentsTagUserIds.clear();
		global_one.getInstance().commmentsTagOffsets.clear();
		global_one.getInstance().rowItemsAddTagForComments= new ArrayList<comment_tag_item>();

		// Starts the suggestions with an empty list and an empty creator id. Typing '@' replaces
		// this adapter with one filled from getTagUsers.
		commentTagAdapter adapter= new commentTagAdapter(global_one.getInstance().bForAll, R.layout.comment_tag_item, global_one.getInstance().rowItemsAddTagForComments, "");

		textView= (instantAutoComplete)root.findViewById(R.id.editText1);
		// The watcher, key listener and tag-user handler all reach the input through this global
		// reference.
		global_one.getInstance().actvForComments= textView;

		textView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		com_ur_comment_img= (ImageView)root.findViewById(R.id.com_ur_comment_img);
		loading= (ImageView)listHeaderView.findViewById(R.id.loading);
		loading_below= (ImageView)root.findViewById(R.id.loading_below);

		listener1= new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{

			}

			@Override
			public void onAnimationStart(Animation animation) 
			{

			}
		};
		// Loaded from resources against the activity kept in global_one.
		rotation= AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
		rotation.setAnimationListener(listener1);	

		// The same Animation object runs on both the header spinner and the lower indicator from
		// the start.
		loading.startAnimation(rotation);
		loading_below.startAnimation(rotation);
		// Makes the activity rebuild its options menu for this screen.
		global_one.getInstance().bForAll.invalidateOptionsMenu();

		final ListView lv= (ListView)root.findViewById(R.id.comments_list);
		listView= (ListView)root.findViewById(R.id.comments_list);
		// The header is added before any adapter is set, which ListView requires on older platform
		// versions.
		listView.addHeaderView(listHeaderView);
		if(listHeaderView!=null)
		{if(this.getActivity()!=null)
		{
			((TextView)listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);
		}}
		// Replaces the list already published to global_one. The initial load fills this new list
		// and then publishes it again.
		rowItems2= new ArrayList<comment>();
		// Lets the comment list scroll inside an outer container that would otherwise take the
		// vertical drags.
		lv.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action) 
				{
				case MotionEvent.ACTION_DOWN:
					// On press, the ancestor six levels up is told not to intercept, so it cannot
					// steal the rest of the gesture from the list.
					v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// On release, that ancestor may intercept again, so scrolling outside the list
					// works as before.
					v.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				// The event is passed to the list by hand and then consumed, so the list still
				// scrolls and takes clicks while no other handler sees the event.
				return true;
			}
		});


		send_image_wala= (ImageView)root.findViewById(R.id.send_image_wala);
		loadtarget= null;
		if(loadtarget==null)
		{
			// Picasso calls this Target with the resized competition bitmap. The competition
			// request is only sent from onBitmapLoaded.
			loadtarget= new Target() 
			{

				@Override
				public void onBitmapFailed(Drawable arg0) 
				{
					// Without the bitmap there is nothing to crop, so no competition request goes
					// out; the spinner stops and a server error toast is shown.
					loading.setVisibility(View.GONE);
					loading.clearAnimation();
					Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onBitmapLoaded(final Bitmap bmp, Picasso.LoadedFrom arg1)
				{
					// Gives the view the same screen_width square that Picasso resizes to, then
					// publishes it so the crop code can read both its bitmap and its size.
					int screen_width= global_one.getInstance().screen_width;
					send_image_wala.getLayoutParams().width= global_one.getInstance().screen_width;
					send_image_wala.getLayoutParams().height= global_one.getInstance().screen_width;
					send_image_wala.setImageBitmap(bmp);
					global_one.getInstance().send_image_to_add_bubble= send_image_wala;

					// Parses the competition and its first page of comments, then fills the header
					// and the list.
					Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
					{
						@Override
						public void onResponse(JSONObject response) 
						{		
							try 
							{									
								// getString throws JSONException when success is missing, which
								// ends up in the catch at the bottom.
								String success= response.getString("success");
								// Any value other than "yes" stops the spinner and shows a toast;
								// nothing else on the screen is filled.
								if(!success.equals("yes"))
								{
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
								}
								if(success.equals("yes"))
								{
									// Server clock from this response. timeConverter later pairs
									// it with each item's dateTime.
									global_one.getInstance().currentTime= response.optString("currentDateTime");
									textView.setVisibility(View.VISIBLE);	
									// Every entry of data is parsed, but each pass overwrites
									// competitionItem, so only the last entry is kept.
									int lengthi= response.optJSONArray("data").length();
									most_hyped_item competitionItem= null;
									for(int i=0;i<lengthi;i++)
									{
										// The number of regions picks the constructor form. Used
										// slots get id, votesCount and a vote drawable; unused
										// slots get id "0", an empty count and -1, plus null
										// region JSON.
										int total_regions=response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").length();
										if(total_regions==2)
										{
											// Each slot starts as vote_grey and becomes vote when
											// its isVote is true; optBoolean gives false when the
											// key is missing.
											int isVoted= R.drawable.vote_grey;
											int isVoted1= R.drawable.vote_grey;
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
											{
												isVoted=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
											{
												isVoted1=R.drawable.vote;
											}

											// Two regions: slots three to six get id "0", which
											// the region checks below treat as absent, so the
											// two-region branch runs.
											competitionItem= new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"), 
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optString("question"), 
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"), 
													isVoted,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"), 
													isVoted1, 
													"0", 
													"", 
													-1, 
													"0", 
													"", 
													-1, 
													"0", 
													"", 
													-1, 
													"0", 
													"", 
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													null,
													null,
													null,
													null);
										}
										else if(total_regions==3)
										{
											// Same pattern for three regions. Slot three is
											// filled, and slots four to six keep the "0" id
											// placeholder.
											int isVoted= R.drawable.vote_grey;
											int isVoted1= R.drawable.vote_grey;
											int isVoted2= R.drawable.vote_grey;
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
											{
												isVoted=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
											{
												isVoted1=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
											{
												isVoted2=R.drawable.vote;
											}

											// Example: regions with ids 11, 12 and 13 give third
											// id "13" and fourth id "0", so the three-region
											// branch is chosen below.
											competitionItem= new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"), 
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optString("question"), 
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"), 
													isVoted,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"), 
													isVoted1, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"), 
													isVoted2, 
													"0", 
													"", 
													-1, 
													"0", 
													"", 
													-1, 
													"0", 
													"", 
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													null,
													null,
													null);
										}
										else if(total_regions==4)
										{
											// Four regions: the first four slots are filled from
											// their region objects, and slots five and six get the
											// placeholders.
											int isVoted= R.drawable.vote_grey;
											int isVoted1= R.drawable.vote_grey;
											int isVoted2= R.drawable.vote_grey;
											int isVoted3= R.drawable.vote_grey;
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
											{
												isVoted=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
											{
												isVoted1=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
											{
												isVoted2=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote"))
											{
												isVoted3=R.drawable.vote;
											}

											competitionItem= new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"), 
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optString("question"), 
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"), 
													isVoted,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"), 
													isVoted1, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"), 
													isVoted2, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"), 
													isVoted3, 
													"0", 
													"", 
													-1, 
													"0", 
													"", 
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
													null,
													null);
										}
										else if(total_regions==5)
										{
											// Five regions: only slot six keeps the "0" id, the
											// empty count and -1.
											int isVoted= R.drawable.vote_grey;
											int isVoted1= R.drawable.vote_grey;
											int isVoted2= R.drawable.vote_grey;
											int isVoted3= R.drawable.vote_grey;
											int isVoted4= R.drawable.vote_grey;
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
											{
												isVoted=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
											{
												isVoted1=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
											{
												isVoted2=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote"))
											{
												isVoted3=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote"))
											{
												isVoted4=R.drawable.vote;
											}

											competitionItem= new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"), 
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optString("question"), 
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"), 
													isVoted1, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"), 
													isVoted2, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
													isVoted3,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
													isVoted4,
													"0", 
													"", 
													-1,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
													null);
										}
										else if(total_regions==6)
										{
											// Six regions: all slots are filled, and the region
											// JSON objects fill all six positions of the
											// constructor.
											int isVoted= R.drawable.vote_grey;
											int isVoted1= R.drawable.vote_grey;
											int isVoted2= R.drawable.vote_grey;
											int isVoted3= R.drawable.vote_grey;
											int isVoted4= R.drawable.vote_grey;
											int isVoted5= R.drawable.vote_grey;

											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optBoolean("isVote"))
											{
												isVoted=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optBoolean("isVote"))
											{
												isVoted1=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optBoolean("isVote"))
											{
												isVoted2=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optBoolean("isVote"))
											{
												isVoted3=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optBoolean("isVote"))
											{
												isVoted4=R.drawable.vote;
											}
											if(response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optBoolean("isVote"))
											{
												isVoted5=R.drawable.vote;
											}

											competitionItem= new most_hyped_item(response.optJSONArray("data").optJSONObject(i).optString("commentsCount"), 
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optString("question"), 
													response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0).optString("votesCount"),
													isVoted,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1).optString("votesCount"), 
													isVoted1, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2).optString("votesCount"), 
													isVoted2, 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3).optString("votesCount"),
													isVoted3,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4).optString("votesCount"),
													isVoted4,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5).optString("votesCount"),
													isVoted5,
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(0),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(1),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(2),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(3),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(4),
													response.optJSONArray("data").optJSONObject(i).optJSONArray("regions").optJSONObject(5));
										}
									}
									// When no entry has two to six regions, the previous rowItem
									// is kept.
									if(competitionItem!=null)
									{rowItem= competitionItem;}
									// Header views are looked up on each successful load; they
									// live in listHeaderView, not in root.
									sliced_image11= (ImageView)listHeaderView.findViewById(R.id.sliced_image11);
									sliced_image22= (ImageView)listHeaderView.findViewById(R.id.sliced_image22);
									sliced_image33= (ImageView)listHeaderView.findViewById(R.id.sliced_image33);
									sliced_image44= (ImageView)listHeaderView.findViewById(R.id.sliced_image44);
									sliced_image55= (ImageView)listHeaderView.findViewById(R.id.sliced_image55);
									sliced_image66= (ImageView)listHeaderView.findViewById(R.id.sliced_image66);
									i_voted= (ImageView)listHeaderView.findViewById(R.id.i_voted);
									vote_icon1= (ImageView)listHeaderView.findViewById(R.id.vote_icon1);
									vote_icon2= (ImageView)listHeaderView.findViewById(R.id.vote_icon2);
									vote_icon3= (ImageView)listHeaderView.findViewById(R.id.vote_icon3);
									vote_icon4= (ImageView)listHeaderView.findViewById(R.id.vote_icon4);
									vote_icon5= (ImageView)listHeaderView.findViewById(R.id.vote_icon5);
									vote_icon6= (ImageView)listHeaderView.findViewById(R.id.vote_icon6);
									vote_count1= (TextView)listHeaderView.findViewById(R.id.vote_count1);
									vote_count2= (TextView)listHeaderView.findViewById(R.id.vote_count2);
									vote_count3= (TextView)listHeaderView.findViewById(R.id.vote_count3);
									vote_count4= (TextView)listHeaderView.findViewById(R.id.vote_count4);
									vote_count5= (TextView)listHeaderView.findViewById(R.id.vote_count5);
									vote_count6= (TextView)listHeaderView.findViewById(R.id.vote_count6);
									time= (TextView)listHeaderView.findViewById(R.id.time);
									question= (TextView)listHeaderView.findViewById(R.id.question);
									commentsCount= (TextView)listHeaderView.findViewById(R.id.commentsCount);
									// Fonts from global_one: regular for the time and count, bold
									// for the question.
									time.setTypeface(global_one.getInstance().robotoRegular);
									question.setTypeface(global_one.getInstance().robotoBold);
									commentsCount.setTypeface(global_one.getInstance().robotoRegular);

									// Show one cropped slice of the loaded image per region the competition has
									if(!rowItem.getThirdRegionId().equals("0") && !rowItem.getThirdRegionId().equals(""))
									{
										// A slot counts as present when its id is neither "0" nor
										// empty. Example: slots three and four set and slot five
										// "0" make the fifth check fail, so the four-region branch
										// runs; slot three "0" falls to the outer two-region
										// branch.
										if(!rowItem.getFourthRegionId().equals("0") && !rowItem.getFourthRegionId().equals(""))
										{
											// Passing this check means at least five regions;
											// failing it selects the four-region layout.
											if(!rowItem.getFifthRegionId().equals("0") && !rowItem.getFifthRegionId().equals(""))
											{
												// Passing means six regions; failing selects the
												// five-region layout in the matching else.
												if(!rowItem.getSixthRegionId().equals("0") && !rowItem.getSixthRegionId().equals(""))
												{
													if(!rowItem.getSixthRegionId().equals("0") && !rowItem.getSixthRegionId().equals(""))
													{
														((LinearLayout)sliced_image44.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
														((LinearLayout)sliced_image44.getParent().getParent()).setVisibility(View.VISIBLE);
														((LinearLayout)sliced_image55.getParent().getParent()).setVisibility(View.VISIBLE);
														((LinearLayout)sliced_image66.getParent().getParent()).setVisibility(View.VISIBLE);
														// Crops from the bitmap now in
														// send_image_to_add_bubble. The cast holds because
														// the Target put a Bitmap into that view.
														Bitmap bit1= ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
														// Server x is scaled by ratio_for_server, divided by
														// the view width and multiplied by the bitmap width.
														// Example: x 200, ratio 1.5, view 1080 and bitmap
														// 540 give 300 / 1080 * 540 = 150.
														int x1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
														// y uses the same scaling with heights. Example: y
														// 100, ratio 2, view height 800 and bitmap height
														// 800 give 200.
														int y1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
														// The server's "length" is the slice width in
														// pixels, scaled horizontally like x.
														int l1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
														// The server's "width" is the slice height, scaled
														// vertically like y.
														int w1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
														// createBitmap throws IllegalArgumentException
														// unless the width and height are above zero and x+l
														// and y+w stay inside bit1, so the scaled region has
														// to fit the loaded image.
														Bitmap regionBitmap1= Bitmap.createBitmap(bit1, x1, y1, l1, w1);
														sliced_image11.setImageBitmap(regionBitmap1);
														// Count text from the region's votesCount; a vote
														// tap adds one to this text.
														vote_count1.setText(rowItem.getFirstRegionVoteCount());

														// Second region: same scaling, read from
														// rowItem.secondRegion.
														int x2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
														int y2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
														int l2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
														int w2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
														Bitmap regionBitmap2= Bitmap.createBitmap(bit1, x2, y2, l2, w2);
														sliced_image22.setImageBitmap(regionBitmap2);
														vote_count2.setText(rowItem.getSecondRegionVoteCount());

														// Third region, same scaling against the same
														// bitmap.
														int x3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
														int y3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
														int l3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
														int w3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
														Bitmap regionBitmap3= Bitmap.createBitmap(bit1, x3, y3, l3, w3);
														sliced_image33.setImageBitmap(regionBitmap3);
														vote_count3.setText(rowItem.getThirdRegionVoteCount());

														// Fourth region; its slice goes into the row whose
														// ancestors were shown above.
														int x4= (int)((((Float.parseFloat(rowItem.fourthRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
														int y4= (int)((((Float.parseFloat(rowItem.fourthRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
														int l4= (int)(((Float.parseFloat(rowItem.fourthRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
														int w4= (int)(((Float.parseFloat(rowItem.fourthRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
														Bitmap regionBitmap4= Bitmap.createBitmap(bit1, x4, y4, l4, w4);
														sliced_image44.setImageBitmap(regionBitmap4);
														vote_count4.setText(rowItem.getFourthRegionVoteCount());

														// Fifth region; the crop rules and the bounds limit
														// from the first slice apply here too.
														int x5= (int)((((Float.parseFloat(rowItem.fifthRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
														int y5= (int)((((Float.parseFloat(rowItem.fifthRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
														int l5= (int)(((Float.parseFloat(rowItem.fifthRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
														int w5= (int)(((Float.parseFloat(rowItem.fifthRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
														Bitmap ccc5= Bitmap.createBitmap(bit1, x5, y5, l5, w5);
														sliced_image55.setImageBitmap(ccc5);
														vote_count5.setText(rowItem.getFifthRegionVoteCount());

														// Sixth region completes the full layout.
														int x6= (int)((((Float.parseFloat(rowItem.sixthRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
														int y6= (int)((((Float.parseFloat(rowItem.sixthRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
														int l6= (int)(((Float.parseFloat(rowItem.sixthRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
														int w6= (int)(((Float.parseFloat(rowItem.sixthRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
														Bitmap ccc6= Bitmap.createBitmap(bit1, x6, y6, l6, w6);
														sliced_image66.setImageBitmap(ccc6);
														vote_count6.setText(rowItem.getSixthRegionVoteCount());


														// Vote buttons appear only when no region is marked
														// as voted; a single voted region swaps all six for
														// the i_voted marker.
														if(rowItem.getFirstRegionIsVoted()!=R.drawable.vote &&
																rowItem.getSecondRegionIsVoted()!=R.drawable.vote &&
																rowItem.getThirdRegionIsVoted()!=R.drawable.vote &&
																rowItem.getFourthRegionIsVoted()!=R.drawable.vote &&
																rowItem.getFifthRegionIsVoted()!=R.drawable.vote &&
																rowItem.getSixthRegionIsVoted()!=R.drawable.vote)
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

														// The vote handlers in every branch follow one
														// pattern: read the count, disable the tapped
														// button, send addVote for that region, then update
														// the header or restore the button.
														vote_icon1.setOnClickListener(new View.OnClickListener()
														{
															@Override
															public void onClick(final View v) 
															{
																// The new count is worked out before the request
																// from the label's text. Example: "41" gives 42,
																// shown only if the server answers "yes".
																final int countoo= Integer.parseInt(vote_count1.getText().toString())+1;
																// Disabling and fading the button stops repeated
																// taps from sending duplicate votes while the
																// request is pending.
																v.setClickable(false);
																v.setEnabled(false);
																v.animate().setDuration(500).alpha(0.7f);
																Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
																{
																	@Override
																	public void onResponse(JSONObject response) 
																	{
																		try 
																		{
																			// getString throws when success is missing, and the
																			// catch below restores the button.
																			String success= response.getString("success");
																			if(success.equals("yes"))
																			{
																				global_one.getInstance().currentTime= response.optString("currentDateTime");
																				// Shows the count worked out before the request, so
																				// votes cast by others since the load are not added
																				// in.
																				vote_count1.setText(String.valueOf(countoo));
																				// All six buttons are hidden whatever the number of
																				// regions, since a voted competition shows only the
																				// marker.
																				vote_icon1.setVisibility(View.GONE);
																				vote_icon2.setVisibility(View.GONE);
																				vote_icon3.setVisibility(View.GONE);
																				vote_icon4.setVisibility(View.GONE);
																				vote_icon5.setVisibility(View.GONE);
																				vote_icon6.setVisibility(View.GONE);
																				i_voted.setVisibility(View.VISIBLE);
																				// Marks the voted state with the vote drawable as
																				// background.
																				i_voted.setBackgroundResource(R.drawable.vote);
																			}
																			else
																			{
																				// Rejected vote: the button becomes tappable again
																				// at full opacity, so the user can retry.
																				v.setClickable(true);
																				v.setEnabled(true);
																				v.animate().setDuration(300).alpha(1.0f);
																				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																			}
																		}
																		catch(JSONException e)
																		{
																			// A reply that cannot be parsed restores the button
																			// in the same way as a rejection.
																			e.printStackTrace();
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																		}
																	}
																};
																// Network or server error: the button is restored
																// and an internet error toast is shown.
																Response.ErrorListener errorListener= new Response.ErrorListener()
																{
																	@Override
																	public void onErrorResponse(VolleyError volleyError) 
																	{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																	}
																};
																// Request body: the session, the addVote action,
																// this region's id and the competition id.
																JSONObject requestParams= new JSONObject();
																try 
																{
																	requestParams.put("sessionId", global_one.getInstance().session_id);
																	requestParams.put("targetAction", "addVote");
																	requestParams.put("regionId", rowItem.getFirstRegionId());
																	requestParams.put("competitionId", rowItem.getCompId());
																} 
																catch (JSONException e) 
																{e.printStackTrace();}
																// POST to the shared endpoint with Volley's default
																// retry policy, since no policy is set on vote
																// requests.
																JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
																AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
															}
														});

														// Second-region vote; it sends getSecondRegionId and
														// updates vote_count2.
														vote_icon2.setOnClickListener(new View.OnClickListener()
														{
															@Override
															public void onClick(final View v) 
															{
																final int countoo= Integer.parseInt(vote_count2.getText().toString())+1;
																v.setClickable(false);
																v.setEnabled(false);
																v.animate().setDuration(500).alpha(0.7f);
																Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
																{
																	@Override
																	public void onResponse(JSONObject response) 
																	{
																		try 
																		{
																			String success= response.getString("success");
																			if(success.equals("yes"))
																			{
																				global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																				v.animate().setDuration(300).alpha(1.0f);
																				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																			}
																		}
																		catch(JSONException e)
																		{
																			e.printStackTrace();
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																		}
																	}
																};
																Response.ErrorListener errorListener= new Response.ErrorListener()
																{
																	@Override
																	public void onErrorResponse(VolleyError volleyError) 
																	{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																	}
																};
																JSONObject requestParams= new JSONObject();
																try 
																{
																	requestParams.put("sessionId", global_one.getInstance().session_id);
																	requestParams.put("targetAction", "addVote");
																	requestParams.put("regionId", rowItem.getSecondRegionId());
																	requestParams.put("competitionId", rowItem.getCompId());
																} 
																catch (JSONException e) 
																{e.printStackTrace();}
																JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
																AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
															}
														});

														// Third-region vote; it differs only in the label it
														// reads and the region id it sends.
														vote_icon3.setOnClickListener(new View.OnClickListener()
														{
															@Override
															public void onClick(final View v) 
															{
																final int countoo= Integer.parseInt(vote_count3.getText().toString())+1;
																v.setClickable(false);
																v.setEnabled(false);
																v.animate().setDuration(500).alpha(0.7f);
																Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
																{
																	@Override
																	public void onResponse(JSONObject response) 
																	{
																		try 
																		{
																			String success= response.getString("success");
																			if(success.equals("yes"))
																			{
																				global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																				v.animate().setDuration(300).alpha(1.0f);
																				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																			}
																		}
																		catch(JSONException e)
																		{
																			e.printStackTrace();
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																		}
																	}
																};
																Response.ErrorListener errorListener= new Response.ErrorListener()
																{
																	@Override
																	public void onErrorResponse(VolleyError volleyError) 
																	{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																	}
																};
																JSONObject requestParams= new JSONObject();
																try 
																{
																	requestParams.put("sessionId", global_one.getInstance().session_id);
																	requestParams.put("targetAction", "addVote");
																	requestParams.put("regionId", rowItem.getThirdRegionId());
																	requestParams.put("competitionId", rowItem.getCompId());
																} 
																catch (JSONException e) 
																{e.printStackTrace();}
																JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
																AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
															}
														});

														// Fourth-region vote, present only in the four, five
														// and six region layouts.
														vote_icon4.setOnClickListener(new View.OnClickListener()
														{
															@Override
															public void onClick(final View v) 
															{
																final int countoo= Integer.parseInt(vote_count4.getText().toString())+1;
																v.setClickable(false);
																v.setEnabled(false);
																v.animate().setDuration(500).alpha(0.7f);
																Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
																{
																	@Override
																	public void onResponse(JSONObject response) 
																	{
																		try 
																		{
																			String success= response.getString("success");
																			if(success.equals("yes"))
																			{
																				global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																				v.animate().setDuration(300).alpha(1.0f);
																				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																			}
																		}
																		catch(JSONException e)
																		{
																			e.printStackTrace();
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																		}
																	}
																};
																Response.ErrorListener errorListener= new Response.ErrorListener()
																{
																	@Override
																	public void onErrorResponse(VolleyError volleyError) 
																	{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																	}
																};
																JSONObject requestParams= new JSONObject();
																try 
																{
																	requestParams.put("sessionId", global_one.getInstance().session_id);
																	requestParams.put("targetAction", "addVote");
																	requestParams.put("regionId", rowItem.getFourthRegionId());
																	requestParams.put("competitionId", rowItem.getCompId());
																} 
																catch (JSONException e) 
																{e.printStackTrace();}
																JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
																AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
															}
														});

														// Fifth-region vote, present only in the five and
														// six region layouts.
														vote_icon5.setOnClickListener(new View.OnClickListener()
														{
															@Override
															public void onClick(final View v) 
															{
																final int countoo= Integer.parseInt(vote_count5.getText().toString())+1;
																v.setClickable(false);
																v.setEnabled(false);
																v.animate().setDuration(500).alpha(0.7f);
																Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
																{
																	@Override
																	public void onResponse(JSONObject response) 
																	{
																		try 
																		{
																			String success= response.getString("success");
																			if(success.equals("yes"))
																			{
																				global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																				v.animate().setDuration(300).alpha(1.0f);
																				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																			}
																		}
																		catch(JSONException e)
																		{
																			e.printStackTrace();
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																		}
																	}
																};
																Response.ErrorListener errorListener= new Response.ErrorListener()
																{
																	@Override
																	public void onErrorResponse(VolleyError volleyError) 
																	{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																	}
																};
																JSONObject requestParams= new JSONObject();
																try 
																{
																	requestParams.put("sessionId", global_one.getInstance().session_id);
																	requestParams.put("targetAction", "addVote");
																	requestParams.put("regionId", rowItem.getFifthRegionId());
																	requestParams.put("competitionId", rowItem.getCompId());
																} 
																catch (JSONException e) 
																{e.printStackTrace();}
																JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
																AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
															}
														});

														// Sixth-region vote, set only when all six slots are
														// filled.
														vote_icon6.setOnClickListener(new View.OnClickListener()
														{
															@Override
															public void onClick(final View v) 
															{
																final int countoo= Integer.parseInt(vote_count6.getText().toString())+1;
																v.setClickable(false);
																v.setEnabled(false);
																v.animate().setDuration(500).alpha(0.7f);
																Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
																{
																	@Override
																	public void onResponse(JSONObject response) 
																	{
																		try 
																		{
																			String success= response.getString("success");
																			if(success.equals("yes"))
																			{
																				global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																				v.animate().setDuration(300).alpha(1.0f);
																				Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																			}
																		}
																		catch(JSONException e)
																		{
																			e.printStackTrace();
																			v.setClickable(true);
																			v.setEnabled(true);
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																		}
																	}
																};
																Response.ErrorListener errorListener= new Response.ErrorListener()
																{
																	@Override
																	public void onErrorResponse(VolleyError volleyError) 
																	{
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																	}
																};
																JSONObject requestParams= new JSONObject();
																try 
																{
																	requestParams.put("sessionId", global_one.getInstance().session_id);
																	requestParams.put("targetAction", "addVote");
																	requestParams.put("regionId", rowItem.getSixthRegionId());
																	requestParams.put("competitionId", rowItem.getCompId());
																} 
																catch (JSONException e) 
																{e.printStackTrace();}
																JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
																AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
															}
														});
													}
												}
												else
												{
													((LinearLayout)sliced_image44.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
													((LinearLayout)sliced_image44.getParent().getParent()).setVisibility(View.VISIBLE);
													((LinearLayout)sliced_image55.getParent().getParent()).setVisibility(View.VISIBLE);
													((LinearLayout)sliced_image66.getParent().getParent()).setVisibility(View.GONE);
													// Five regions: the sixth row was hidden above, and
													// the same crop scaling is applied to five slices.
													Bitmap bit1= ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
													// First slice of the five-region layout; same
													// scaling as in the six-region case.
													int x1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
													int y1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
													int l1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
													int w1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
													Bitmap regionBitmap1= Bitmap.createBitmap(bit1, x1, y1, l1, w1);
													sliced_image11.setImageBitmap(regionBitmap1);
													vote_count1.setText(rowItem.getFirstRegionVoteCount());

													// Second slice, from rowItem.secondRegion.
													int x2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
													int y2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
													int l2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
													int w2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
													Bitmap regionBitmap2= Bitmap.createBitmap(bit1, x2, y2, l2, w2);
													sliced_image22.setImageBitmap(regionBitmap2);
													vote_count2.setText(rowItem.getSecondRegionVoteCount());

													// Third slice.
													int x3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
													int y3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
													int l3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
													int w3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
													Bitmap regionBitmap3= Bitmap.createBitmap(bit1, x3, y3, l3, w3);
													sliced_image33.setImageBitmap(regionBitmap3);
													vote_count3.setText(rowItem.getThirdRegionVoteCount());

													// Fourth slice; its row's ancestors were made
													// visible above.
													int x4= (int)((((Float.parseFloat(rowItem.fourthRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
													int y4= (int)((((Float.parseFloat(rowItem.fourthRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
													int l4= (int)(((Float.parseFloat(rowItem.fourthRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
													int w4= (int)(((Float.parseFloat(rowItem.fourthRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
													Bitmap regionBitmap4= Bitmap.createBitmap(bit1, x4, y4, l4, w4);
													sliced_image44.setImageBitmap(regionBitmap4);
													vote_count4.setText(rowItem.getFourthRegionVoteCount());

													// Fifth slice, the last one in this layout.
													int x5= (int)((((Float.parseFloat(rowItem.fifthRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
													int y5= (int)((((Float.parseFloat(rowItem.fifthRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
													int l5= (int)(((Float.parseFloat(rowItem.fifthRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
													int w5= (int)(((Float.parseFloat(rowItem.fifthRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
													Bitmap ccc5= Bitmap.createBitmap(bit1, x5, y5, l5, w5);
													sliced_image55.setImageBitmap(ccc5);
													vote_count5.setText(rowItem.getFifthRegionVoteCount());

													// Only the five used slots are checked; the sixth
													// holds -1 and could never match the vote drawable.
													if(rowItem.getFirstRegionIsVoted()!=R.drawable.vote && 
															rowItem.getSecondRegionIsVoted()!=R.drawable.vote &&
															rowItem.getThirdRegionIsVoted()!=R.drawable.vote &&
															rowItem.getFourthRegionIsVoted()!=R.drawable.vote &&
															rowItem.getFifthRegionIsVoted()!=R.drawable.vote)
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

													// The five handlers here match the six-region ones,
													// including hiding vote_icon6 on success.
													vote_icon1.setOnClickListener(new View.OnClickListener()
													{
														@Override
														public void onClick(final View v) 
														{
															final int countoo= Integer.parseInt(vote_count1.getText().toString())+1;
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
															{
																@Override
																public void onResponse(JSONObject response) 
																{
																	try 
																	{
																		String success= response.getString("success");
																		if(success.equals("yes"))
																		{
																			global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	}
																	catch(JSONException e)
																	{
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															Response.ErrorListener errorListener= new Response.ErrorListener()
															{
																@Override
																public void onErrorResponse(VolleyError volleyError) 
																{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};
															JSONObject requestParams= new JSONObject();
															try 
															{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																requestParams.put("regionId", rowItem.getFirstRegionId());
																requestParams.put("competitionId", rowItem.getCompId());
															} 
															catch (JSONException e) 
															{e.printStackTrace();}
															JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});

													// Second region vote for the five-region layout.
													vote_icon2.setOnClickListener(new View.OnClickListener()
													{
														@Override
														public void onClick(final View v) 
														{
															final int countoo= Integer.parseInt(vote_count2.getText().toString())+1;
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
															{
																@Override
																public void onResponse(JSONObject response) 
																{
																	try 
																	{
																		String success= response.getString("success");
																		if(success.equals("yes"))
																		{
																			global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	}
																	catch(JSONException e)
																	{
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															Response.ErrorListener errorListener= new Response.ErrorListener()
															{
																@Override
																public void onErrorResponse(VolleyError volleyError) 
																{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};
															JSONObject requestParams= new JSONObject();
															try 
															{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																requestParams.put("regionId", rowItem.getSecondRegionId());
																requestParams.put("competitionId", rowItem.getCompId());
															} 
															catch (JSONException e) 
															{e.printStackTrace();}
															JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});

													// Third region vote for the five-region layout.
													vote_icon3.setOnClickListener(new View.OnClickListener()
													{
														@Override
														public void onClick(final View v) 
														{
															final int countoo= Integer.parseInt(vote_count3.getText().toString())+1;
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
															{
																@Override
																public void onResponse(JSONObject response) 
																{
																	try 
																	{
																		String success= response.getString("success");
																		if(success.equals("yes"))
																		{
																			global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	}
																	catch(JSONException e)
																	{
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															Response.ErrorListener errorListener= new Response.ErrorListener()
															{
																@Override
																public void onErrorResponse(VolleyError volleyError) 
																{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};
															JSONObject requestParams= new JSONObject();
															try 
															{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																requestParams.put("regionId", rowItem.getThirdRegionId());
																requestParams.put("competitionId", rowItem.getCompId());
															} 
															catch (JSONException e) 
															{e.printStackTrace();}
															JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});

													// Fourth region vote for the five-region layout.
													vote_icon4.setOnClickListener(new View.OnClickListener()
													{
														@Override
														public void onClick(final View v) 
														{
															final int countoo= Integer.parseInt(vote_count4.getText().toString())+1;
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
															{
																@Override
																public void onResponse(JSONObject response) 
																{
																	try 
																	{
																		String success= response.getString("success");
																		if(success.equals("yes"))
																		{
																			global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	}
																	catch(JSONException e)
																	{
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															Response.ErrorListener errorListener= new Response.ErrorListener()
															{
																@Override
																public void onErrorResponse(VolleyError volleyError) 
																{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};
															JSONObject requestParams= new JSONObject();
															try 
															{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																requestParams.put("regionId", rowItem.getFourthRegionId());
																requestParams.put("competitionId", rowItem.getCompId());
															} 
															catch (JSONException e) 
															{e.printStackTrace();}
															JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});

													// Fifth region vote, the last one wired in this
													// layout.
													vote_icon5.setOnClickListener(new View.OnClickListener()
													{
														@Override
														public void onClick(final View v) 
														{
															final int countoo= Integer.parseInt(vote_count5.getText().toString())+1;
															v.setClickable(false);
															v.setEnabled(false);
															v.animate().setDuration(500).alpha(0.7f);
															Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
															{
																@Override
																public void onResponse(JSONObject response) 
																{
																	try 
																	{
																		String success= response.getString("success");
																		if(success.equals("yes"))
																		{
																			global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																			v.animate().setDuration(300).alpha(1.0f);
																			Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																		}
																	}
																	catch(JSONException e)
																	{
																		e.printStackTrace();
																		v.setClickable(true);
																		v.setEnabled(true);
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																	}
																}
															};
															Response.ErrorListener errorListener= new Response.ErrorListener()
															{
																@Override
																public void onErrorResponse(VolleyError volleyError) 
																{
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
																}
															};
															JSONObject requestParams= new JSONObject();
															try 
															{
																requestParams.put("sessionId", global_one.getInstance().session_id);
																requestParams.put("targetAction", "addVote");
																requestParams.put("regionId", rowItem.getFifthRegionId());
																requestParams.put("competitionId", rowItem.getCompId());
															} 
															catch (JSONException e) 
															{e.printStackTrace();}
															JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
															AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
														}
													});
												}
											}
											else
											{
												((LinearLayout)sliced_image44.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
												((LinearLayout)sliced_image44.getParent().getParent()).setVisibility(View.VISIBLE);
												((LinearLayout)sliced_image55.getParent().getParent()).setVisibility(View.GONE);
												((LinearLayout)sliced_image66.getParent().getParent()).setVisibility(View.GONE);
												// Four regions: the rows for slots five and six were
												// hidden above, and four slices are cropped.
												Bitmap bit1= ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
												// First slice of the four-region layout.
												int x1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
												int y1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
												int l1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
												int w1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
												Bitmap regionBitmap1= Bitmap.createBitmap(bit1, x1, y1, l1, w1);
												sliced_image11.setImageBitmap(regionBitmap1);
												vote_count1.setText(rowItem.getFirstRegionVoteCount());

												// Second slice of the four-region layout.
												int x2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
												int y2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
												int l2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
												int w2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
												Bitmap regionBitmap2= Bitmap.createBitmap(bit1, x2, y2, l2, w2);
												sliced_image22.setImageBitmap(regionBitmap2);
												vote_count2.setText(rowItem.getSecondRegionVoteCount());

												// Third slice of the four-region layout.
												int x3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
												int y3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
												int l3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
												int w3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
												Bitmap regionBitmap3= Bitmap.createBitmap(bit1, x3, y3, l3, w3);
												sliced_image33.setImageBitmap(regionBitmap3);
												vote_count3.setText(rowItem.getThirdRegionVoteCount());

												// Fourth slice, the last one cropped in this layout.
												int x4= (int)((((Float.parseFloat(rowItem.fourthRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
												int y4= (int)((((Float.parseFloat(rowItem.fourthRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
												int l4= (int)(((Float.parseFloat(rowItem.fourthRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
												int w4= (int)(((Float.parseFloat(rowItem.fourthRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
												Bitmap regionBitmap4= Bitmap.createBitmap(bit1, x4, y4, l4, w4);
												sliced_image44.setImageBitmap(regionBitmap4);
												vote_count4.setText(rowItem.getFourthRegionVoteCount());

												// The four used slots decide between the vote
												// buttons and the voted marker.
												if(rowItem.getFirstRegionIsVoted()!=R.drawable.vote && 
														rowItem.getSecondRegionIsVoted()!=R.drawable.vote &&
														rowItem.getThirdRegionIsVoted()!=R.drawable.vote &&
														rowItem.getFourthRegionIsVoted()!=R.drawable.vote)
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

												// Four vote handlers follow, one per used slot;
												// slots five and six get none here.
												vote_icon1.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(final View v) 
													{
														final int countoo= Integer.parseInt(vote_count1.getText().toString())+1;
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
														{
															@Override
															public void onResponse(JSONObject response) 
															{
																try 
																{
																	String success= response.getString("success");
																	if(success.equals("yes"))
																	{
																		global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																}
																catch(JSONException e)
																{
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														Response.ErrorListener errorListener= new Response.ErrorListener()
														{
															@Override
															public void onErrorResponse(VolleyError volleyError) 
															{
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};
														JSONObject requestParams= new JSONObject();
														try 
														{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															requestParams.put("regionId", rowItem.getFirstRegionId());
															requestParams.put("competitionId", rowItem.getCompId());
														} 
														catch (JSONException e) 
														{e.printStackTrace();}
														JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});

												// Second region vote for the four-region layout.
												vote_icon2.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(final View v) 
													{
														final int countoo= Integer.parseInt(vote_count2.getText().toString())+1;
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
														{
															@Override
															public void onResponse(JSONObject response) 
															{
																try 
																{
																	String success= response.getString("success");
																	if(success.equals("yes"))
																	{
																		global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																}
																catch(JSONException e)
																{
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														Response.ErrorListener errorListener= new Response.ErrorListener()
														{
															@Override
															public void onErrorResponse(VolleyError volleyError) 
															{
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};
														JSONObject requestParams= new JSONObject();
														try 
														{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															requestParams.put("regionId", rowItem.getSecondRegionId());
															requestParams.put("competitionId", rowItem.getCompId());
														} 
														catch (JSONException e) 
														{e.printStackTrace();}
														JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});

												// Third region vote for the four-region layout.
												vote_icon3.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(final View v) 
													{
														final int countoo= Integer.parseInt(vote_count3.getText().toString())+1;
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
														{
															@Override
															public void onResponse(JSONObject response) 
															{
																try 
																{
																	String success= response.getString("success");
																	if(success.equals("yes"))
																	{
																		global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																}
																catch(JSONException e)
																{
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														Response.ErrorListener errorListener= new Response.ErrorListener()
														{
															@Override
															public void onErrorResponse(VolleyError volleyError) 
															{
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};
														JSONObject requestParams= new JSONObject();
														try 
														{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															requestParams.put("regionId", rowItem.getThirdRegionId());
															requestParams.put("competitionId", rowItem.getCompId());
														} 
														catch (JSONException e) 
														{e.printStackTrace();}
														JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});

												// Fourth region vote for the four-region layout.
												vote_icon4.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(final View v) 
													{
														final int countoo= Integer.parseInt(vote_count4.getText().toString())+1;
														v.setClickable(false);
														v.setEnabled(false);
														v.animate().setDuration(500).alpha(0.7f);
														Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
														{
															@Override
															public void onResponse(JSONObject response) 
															{
																try 
																{
																	String success= response.getString("success");
																	if(success.equals("yes"))
																	{
																		global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																		v.animate().setDuration(300).alpha(1.0f);
																		Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																	}
																}
																catch(JSONException e)
																{
																	e.printStackTrace();
																	v.setClickable(true);
																	v.setEnabled(true);
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
																}
															}
														};
														Response.ErrorListener errorListener= new Response.ErrorListener()
														{
															@Override
															public void onErrorResponse(VolleyError volleyError) 
															{
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
															}
														};
														JSONObject requestParams= new JSONObject();
														try 
														{
															requestParams.put("sessionId", global_one.getInstance().session_id);
															requestParams.put("targetAction", "addVote");
															requestParams.put("regionId", rowItem.getFourthRegionId());
															requestParams.put("competitionId", rowItem.getCompId());
														} 
														catch (JSONException e) 
														{e.printStackTrace();}
														JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
														AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
													}
												});
											}
										}
										else
										{
											((LinearLayout)sliced_image44.getParent().getParent().getParent()).setVisibility(View.GONE);
											((LinearLayout)sliced_image33.getParent().getParent()).setVisibility(View.VISIBLE);
											// Three regions: the block holding slots four to six
											// is hidden and slot three's row is shown.
											Bitmap bit1= ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
											global_one.getInstance().send_image_to_add_bubble.getWidth();
											bit1.getWidth();
											Float.parseFloat(rowItem.firstRegion.optString("width"));
											// First slice of the three-region layout.
											int x1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
											int y1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
											int l1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
											int w1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
											Bitmap regionBitmap1= Bitmap.createBitmap(bit1, x1, y1, l1, w1);
											sliced_image11.setImageBitmap(regionBitmap1);
											vote_count1.setText(rowItem.getFirstRegionVoteCount());

											// Second slice of the three-region layout.
											int x2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
											int y2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
											int l2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
											int w2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
											Bitmap regionBitmap2= Bitmap.createBitmap(bit1, x2, y2, l2, w2);
											sliced_image22.setImageBitmap(regionBitmap2);
											vote_count2.setText(rowItem.getSecondRegionVoteCount());

											// Third slice, the last in this layout.
											int x3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
											int y3= (int)((((Float.parseFloat(rowItem.thirdRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
											int l3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
											int w3= (int)(((Float.parseFloat(rowItem.thirdRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
											Bitmap regionBitmap3= Bitmap.createBitmap(bit1, x3, y3, l3, w3);
											sliced_image33.setImageBitmap(regionBitmap3);
											vote_count3.setText(rowItem.getThirdRegionVoteCount());

											// The three used slots decide which controls are
											// shown.
											if(rowItem.getFirstRegionIsVoted()!=R.drawable.vote && 
													rowItem.getSecondRegionIsVoted()!=R.drawable.vote &&
													rowItem.getThirdRegionIsVoted()!=R.drawable.vote)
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

											// Three vote handlers follow, one per used region.
											vote_icon1.setOnClickListener(new View.OnClickListener()
											{
												@Override
												public void onClick(final View v) 
												{
													final int countoo= Integer.parseInt(vote_count1.getText().toString())+1;
													v.setClickable(false);
													v.setEnabled(false);
													v.animate().setDuration(500).alpha(0.7f);
													Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
													{
														@Override
														public void onResponse(JSONObject response) 
														{
															try 
															{
																String success= response.getString("success");
																if(success.equals("yes"))
																{
																	global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}
															}
															catch(JSONException e)
															{
																e.printStackTrace();
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
															}
														}
													};
													Response.ErrorListener errorListener= new Response.ErrorListener()
													{
														@Override
														public void onErrorResponse(VolleyError volleyError) 
														{
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
														}
													};
													JSONObject requestParams= new JSONObject();
													try 
													{
														requestParams.put("sessionId", global_one.getInstance().session_id);
														requestParams.put("targetAction", "addVote");
														requestParams.put("regionId", rowItem.getFirstRegionId());
														requestParams.put("competitionId", rowItem.getCompId());
													} 
													catch (JSONException e) 
													{e.printStackTrace();}
													JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
													AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
												}
											});

											// Second region vote for the three-region layout.
											vote_icon2.setOnClickListener(new View.OnClickListener()
											{
												@Override
												public void onClick(final View v) 
												{
													final int countoo= Integer.parseInt(vote_count2.getText().toString())+1;
													v.setClickable(false);
													v.setEnabled(false);
													v.animate().setDuration(500).alpha(0.7f);
													Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
													{
														@Override
														public void onResponse(JSONObject response) 
														{
															try 
															{
																String success= response.getString("success");
																if(success.equals("yes"))
																{
																	global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}
															}
															catch(JSONException e)
															{
																e.printStackTrace();
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
															}
														}
													};
													Response.ErrorListener errorListener= new Response.ErrorListener()
													{
														@Override
														public void onErrorResponse(VolleyError volleyError) 
														{
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
														}
													};
													JSONObject requestParams= new JSONObject();
													try 
													{
														requestParams.put("sessionId", global_one.getInstance().session_id);
														requestParams.put("targetAction", "addVote");
														requestParams.put("regionId", rowItem.getSecondRegionId());
														requestParams.put("competitionId", rowItem.getCompId());
													} 
													catch (JSONException e) 
													{e.printStackTrace();}
													JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
													AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
												}
											});

											// Third region vote for the three-region layout.
											vote_icon3.setOnClickListener(new View.OnClickListener()
											{
												@Override
												public void onClick(final View v) 
												{
													final int countoo= Integer.parseInt(vote_count3.getText().toString())+1;
													v.setClickable(false);
													v.setEnabled(false);
													v.animate().setDuration(500).alpha(0.7f);
													Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
													{
														@Override
														public void onResponse(JSONObject response) 
														{
															try 
															{
																String success= response.getString("success");
																if(success.equals("yes"))
																{
																	global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																	v.animate().setDuration(300).alpha(1.0f);
																	Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
																}
															}
															catch(JSONException e)
															{
																e.printStackTrace();
																v.setClickable(true);
																v.setEnabled(true);
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
															}
														}
													};
													Response.ErrorListener errorListener= new Response.ErrorListener()
													{
														@Override
														public void onErrorResponse(VolleyError volleyError) 
														{
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
														}
													};
													JSONObject requestParams= new JSONObject();
													try 
													{
														requestParams.put("sessionId", global_one.getInstance().session_id);
														requestParams.put("targetAction", "addVote");
														requestParams.put("regionId", rowItem.getThirdRegionId());
														requestParams.put("competitionId", rowItem.getCompId());
													} 
													catch (JSONException e) 
													{e.printStackTrace();}
													JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
													AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
												}
											});
										}
									}
									else
									{
										((LinearLayout)sliced_image44.getParent().getParent().getParent()).setVisibility(View.GONE);
										((LinearLayout)sliced_image33.getParent().getParent()).setVisibility(View.GONE);
										// Two regions: the third row and the block for slots four
										// to six are hidden, and two slices are cropped.
										Bitmap bit1= ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
										// First slice of the two-region layout.
										int x1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
										int y1= (int)((((Float.parseFloat(rowItem.firstRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
										int l1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
										int w1= (int)(((Float.parseFloat(rowItem.firstRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
										Bitmap regionBitmap1= Bitmap.createBitmap(bit1, x1, y1, l1, w1);
										sliced_image11.setImageBitmap(regionBitmap1);
										vote_count1.setText(rowItem.getFirstRegionVoteCount());

										// Second slice of the two-region layout.
										int x2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("x"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()));
										int y2= (int)((((Float.parseFloat(rowItem.secondRegion.optString("y"))*(global_one.getInstance().ratio_for_server)+0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()));
										int l2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("length"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getWidth()))*bit1.getWidth()*(1.00f));
										int w2= (int)(((Float.parseFloat(rowItem.secondRegion.optString("width"))*(global_one.getInstance().ratio_for_server)-0)/(global_one.getInstance().send_image_to_add_bubble.getHeight()))*bit1.getHeight()*(1.00f));
										Bitmap regionBitmap2= Bitmap.createBitmap(bit1, x2, y2, l2, w2);
										sliced_image22.setImageBitmap(regionBitmap2);
										vote_count2.setText(rowItem.getSecondRegionVoteCount());

										// The third slot holds -1 for a two-region item, so its
										// test always passes and the result depends on the first
										// two regions.
										if(rowItem.getFirstRegionIsVoted()!=R.drawable.vote && 
												rowItem.getSecondRegionIsVoted()!=R.drawable.vote &&
												rowItem.getThirdRegionIsVoted()!=R.drawable.vote)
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

										// Two vote handlers, one per region.
										vote_icon1.setOnClickListener(new View.OnClickListener()
										{
											@Override
											public void onClick(final View v) 
											{
												final int countoo= Integer.parseInt(vote_count1.getText().toString())+1;
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha(0.7f);
												Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
												{
													@Override
													public void onResponse(JSONObject response) 
													{
														try 
														{
															String success= response.getString("success");
															if(success.equals("yes"))
															{
																global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
															}
														}
														catch(JSONException e)
														{
															e.printStackTrace();
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															// This catch shows the generic error text from
															// global_one, where the other vote handlers show a
															// literal message.
															Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
														}
													}
												};
												Response.ErrorListener errorListener= new Response.ErrorListener()
												{
													@Override
													public void onErrorResponse(VolleyError volleyError) 
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate().setDuration(300).alpha(1.0f);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
													}
												};
												JSONObject requestParams= new JSONObject();
												try 
												{
													requestParams.put("sessionId", global_one.getInstance().session_id);
													requestParams.put("targetAction", "addVote");
													requestParams.put("regionId", rowItem.getFirstRegionId());
													requestParams.put("competitionId", rowItem.getCompId());
												} 
												catch (JSONException e) 
												{e.printStackTrace();}
												JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
												AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
											}
										});

										// Second region vote for the two-region layout.
										vote_icon2.setOnClickListener(new View.OnClickListener()
										{
											@Override
											public void onClick(final View v) 
											{
												final int countoo= Integer.parseInt(vote_count2.getText().toString())+1;
												v.setClickable(false);
												v.setEnabled(false);
												v.animate().setDuration(500).alpha(0.7f);
												Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
												{
													@Override
													public void onResponse(JSONObject response) 
													{
														try 
														{
															String success= response.getString("success");
															if(success.equals("yes"))
															{
																global_one.getInstance().currentTime= response.optString("currentDateTime");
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
																v.animate().setDuration(300).alpha(1.0f);
																Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
															}
														}
														catch(JSONException e)
														{
															e.printStackTrace();
															v.setClickable(true);
															v.setEnabled(true);
															v.animate().setDuration(300).alpha(1.0f);
															Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
														}
													}
												};
												Response.ErrorListener errorListener= new Response.ErrorListener()
												{
													@Override
													public void onErrorResponse(VolleyError volleyError) 
													{
														v.setClickable(true);
														v.setEnabled(true);
														v.animate().setDuration(300).alpha(1.0f);
														Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
													}
												};
												JSONObject requestParams= new JSONObject();
												try 
												{
													requestParams.put("sessionId", global_one.getInstance().session_id);
													requestParams.put("targetAction", "addVote");
													requestParams.put("regionId", rowItem.getSecondRegionId());
													requestParams.put("competitionId", rowItem.getCompId());
												} 
												catch (JSONException e) 
												{e.printStackTrace();}
												JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
												AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
											}
										});
									}

									// Question, comment count and relative time come from the
									// chosen competition item.
									question.setText(rowItem.getQuestion());
									commentsCount.setText(rowItem.getCommentsCount());
									// timeConverter gets the server time from this response and
									// the competition's own dateTime.
									time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, rowItem.getTime()));
									// The header spinner stops once the competition part is shown;
									// the comments follow.
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									// lengthi is reused as the last comment index. Comments are
									// always read from the first data entry and added from last to
									// first, so [c1, c2, c3] becomes the list c3, c2, c1.
									lengthi= response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").length()-1;
									for(int i= lengthi;i>=0;i--)
									{
										// The description is raw text; it becomes markup after tag
										// highlighting.
										String description= response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("description");
										int totalTags= 0;
										// optJSONArray gives null for a missing array, so a
										// comment without taggedUsersIds gets zero tags and is
										// only HTML-encoded.
										if(response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersIds")==null)
										{
											totalTags= 0;
										}
										else
										{
											totalTags=response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersIds").length();
										}
										// tagged user names are wrapped in font markup, the rest of the description is encoded as text
										description= highlightTaggedNames(description,
												response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersOffset"),
												response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONArray("taggedUsersNameCount"),
												totalTags);
										comment item;
										// Comments posted as a page carry a page object and get
										// its id, name and picture; other comments get three empty
										// strings.
										if(response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page")==null)
										{
											// The display name is firstName and lastName joined by
											// a single space.
											item= new comment(
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("displayPic"), 
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("lastName"), 
													description,
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("dateTime"), 
													"", 
													"",
													"");
										}
										else
										{
											item= new comment(
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("displayPic"), 
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("user").optString("lastName"), 
													description,
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optString("dateTime"), 
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page").optString("id"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page").optString("name"),
													response.optJSONArray("data").optJSONObject(0).optJSONArray("comments").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
										}
										// Added to the local list, which becomes
										// global_one.rowItems2 just below.
										rowItems2.add(item);
									}								

									global_one.getInstance().rowItems2= new ArrayList<comment>();
									// The adapter created below reads this global list; all later
									// paging and posting add items to it.
									global_one.getInstance().rowItems2= rowItems2;
									// org.json's optString returns "" for a missing key, never
									// null, so this branch runs for any non-empty count other than
									// "0".
									if(response.optJSONArray("data").optJSONObject(0).optString("commentsCount")!=null && response.optJSONArray("data").optJSONObject(0).optString("commentsCount").length()>0
											&& !response.optJSONArray("data").optJSONObject(0).optString("commentsCount").equals("0"))
									{
										if(listHeaderView!=null)
										{if(getActivity()!=null)
										{
											((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(response.optJSONArray("data").optJSONObject(0).optString("commentsCount"));
										}}
										// Both totals start at the server count. Header paging
										// compares relevantTotalComments with the loaded size to
										// decide when to stop.
										int totalCommentsByServer= Integer.parseInt(response.optJSONArray("data").optJSONObject(0).optString("commentsCount"));
										global_one.getInstance().totalComments= totalCommentsByServer;
										global_one.getInstance().relevantTotalComments= totalCommentsByServer;
									}
									else if(((TextView)listHeaderView.findViewById(R.id.commentsCount)).getText().toString().equals("") 
											|| ((TextView)listHeaderView.findViewById(R.id.commentsCount)).getText().toString().equals(" "))
									{
										((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText("0");
									}
									// The adapter is stored globally so the paging and posting
									// handlers can call notifyDataSetChanged on it.
									global_one.getInstance().adapterForComments = new commentAdapter(global_one.getInstance().bForAll.getApplicationContext(),
											R.layout.comment,
											global_one.getInstance().rowItems2);

									listView.setAdapter(global_one.getInstance().adapterForComments); 
									if(listView!=null)
									{
										if(global_one.getInstance().rowItems2!=null)
										{
											if(global_one.getInstance().rowItems2.size()>1)
											{
												// Scrolls to the last row so the newest comment
												// shows; a list with one comment is left as it is.
												listView.setSelection(global_one.getInstance().rowItems2.size()-1);
											}
										}
									}
								}								
							}
							catch (JSONException e) 
							{
								// A parse failure stops the spinner and shows a toast, leaving
								// whatever part of the header was already filled.
								e.printStackTrace();
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
							}
						}						
					};

					// Network or server failure: the spinner stops and a server error toast is
					// shown.
					Response.ErrorListener errorListener= new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError volleyError) 
						{
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
						}
					};

					JSONObject requestParams= new JSONObject();				
					try 
					{
						// Asks for the competition and its newest 50 comments; the count is sent
						// as a string and the ids come from global_one.
						requestParams.put("sessionId", global_one.getInstance().session_id);								
						requestParams.put("targetAction", "getCompetitionAndComments");
						requestParams.put("fromLast", true);
						requestParams.put("count", "50");
						requestParams.put("competitionId", global_one.getInstance().competitionId);
						requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
					// Each attempt gets 60 seconds, with Volley's default retry count and backoff
					// multiplier.
					request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	
					// Queued through the app-wide Volley queue under the tag "json_obj_req".
					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
				@Override
				public void onPrepareLoad(Drawable arg0) 
				{

				}
			};
		}
		// Resized to a screen_width square, the size given to send_image_wala, so once that view
		// is laid out at that size the crop factor of bitmap size over view size is 1.
		Picasso.with(global_one.getInstance().b).
		load(global_one.getInstance().img_url).
		placeholder(R.drawable.placeholder).
		resize(global_one.getInstance().screen_width, global_one.getInstance().screen_width).into(loadtarget);
		if(listHeaderView!=null)
		{
			// Header tap loads up to 50 comments older than the first one shown and puts them at
			// the top.
			listHeaderView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Fading and disabling the header blocks repeat taps until the reply or the
					// failure restores it.
					listHeaderView.setAlpha(0.3f);
					listHeaderView.setClickable(false);
					loading.setVisibility(View.VISIBLE);
					loading.startAnimation(rotation);
					Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
					{
						@Override
						public void onResponse(JSONObject response) 
						{
							try 
							{									
								String success= response.getString("success");
								if(success.equals("yes"))
								{	
									// Success restores the header and stops the spinner before the
									// new rows are added.
									global_one.getInstance().currentTime= response.optString("currentDateTime");
									listHeaderView.setAlpha(1.0f);
									listHeaderView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();	

									int lengthi= response.optJSONArray("data").length();
									if(listHeaderView!=null)
									{if(getActivity()!=null)
									{
										((TextView)listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);
									}}
									// Stores the server's total from totalCommentsCount.
									global_one.getInstance().totalComments= Integer.parseInt(response.optString("totalCommentsCount"));
									// This fresh local list is not used by the adapter; the new
									// rows go into global_one.rowItems2.
									rowItems2= new ArrayList<comment>();
									if(global_one.getInstance().rowItems2==null)
									{
										global_one.getInstance().rowItems2= new ArrayList<comment>();
									}
									// Looks the list up again if the field was lost; root is
									// captured from the enclosing method.
									if(listView==null)
									{
										listView= (ListView)root.findViewById(R.id.comments_list);
									}
									// Each comment is inserted at index 0 in response order.
									// Example: data [a, b, c] ahead of existing x gives c, b, a,
									// x.
									for(int i= 0;i<lengthi;i++)
									{
										String description= response.optJSONArray("data").optJSONObject(i).optString("description");
										int totalTags= 0;
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds")==null)
										{
											totalTags= 0;
										}
										else
										{
											totalTags=response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
										}
										// Tag offsets and name lengths from the response become
										// font markup around each tagged name.
										description= highlightTaggedNames(description,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount"),
												totalTags);
										comment item;
										if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page")==null)
										{
											item= new comment(
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+
															response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
															description,
															response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
															"", 
															"",
															"");
										}
										else
										{
											item= new comment(
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+
															response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
															description,
															response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
															response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id"),
															response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name"),
															response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
										}
										// Inserting at the front keeps the list's newest rows at
										// the bottom where they were.
										global_one.getInstance().rowItems2.add(0, item);
									}								

									// Only a non-empty, non-zero total updates the header label
									// and the paging check.
									if(response.optString("totalCommentsCount")!=null && response.optString("totalCommentsCount").length()>0)
									{
										if(!response.optString("totalCommentsCount").equals("0"))
										{
											if(listHeaderView!=null)
											{if(getActivity()!=null)
											{
												((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(response.optString("totalCommentsCount"));
											}}
											int totalCommentsByServer= Integer.parseInt(response.optString("totalCommentsCount"));
											// Example: relevantTotalComments 120 with 120 items
											// loaded gives 0, so the header stops taking taps. That
											// header is the competition view itself, so it stays
											// in the list.
											if((global_one.getInstance().relevantTotalComments-global_one.getInstance().rowItems2.size())<=0)//means no previous comments left
											{
												// The header is only disabled while it is still
												// attached to the list.
												if(listView.getHeaderViewsCount()>0)
												{
													if(listHeaderView!=null)
													{
														listHeaderView.setClickable(false);
													}
												}
											}											
										}
									}
									// One notify after all inserts redraws the list with the older
									// comments on top.
									global_one.getInstance().adapterForComments.notifyDataSetChanged();
								}
								else
								{
									// A reply other than "yes" only restores the header so the
									// user can tap again.
									listHeaderView.setAlpha(1.0f);
									listHeaderView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}
							}
							catch (JSONException e) 
							{
								e.printStackTrace();
								// Parse failure restores the header and stops the spinner, then
								// shows a toast.
								listHeaderView.setAlpha(1.0f);
								listHeaderView.setClickable(true);
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								Toast.makeText(global_one.getInstance().bForAll, "catch error", Toast.LENGTH_SHORT).show();
							}
						}						
					};

					Response.ErrorListener errorListener= new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError volleyError) 
						{
							// Network failure restores the header and shows a server error toast.
							listHeaderView.setAlpha(1.0f);
							listHeaderView.setClickable(true);
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
						}
					};

					JSONObject requestParams= new JSONObject();				
					try 
					{
						// fromLast false with the id of the first shown comment asks for comments
						// before it; type and regionId come from global_one.
						requestParams.put("sessionId", global_one.getInstance().session_id);								
						requestParams.put("targetAction", "getComments");
						requestParams.put("fromLast", false);
						if(global_one.getInstance().rowItems2!=null)
						{
							if(global_one.getInstance().rowItems2.size()>0)
							{
								// rowItems2's first element is the oldest comment shown, since
								// older pages are always inserted at the front.
								requestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get(0).getComId());
							}
						}		
						requestParams.put("count", "50");	
						requestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
						requestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
					// Same 60 second timeout and default retry settings as the other list
					// requests.
					request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	
					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
			});
		}
		if(listFooterView!=null)
		{
			// Footer tap loads up to 50 comments after the last one shown and adds them at the
			// bottom.
			listFooterView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Faded and disabled until the reply arrives, which blocks duplicate footer
					// requests.
					listFooterView.setAlpha(0.3f);
					listFooterView.setClickable(false);
					loading.setVisibility(View.VISIBLE);
					loading.startAnimation(rotation);
					Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
					{
						@Override
						public void onResponse(JSONObject response) 
						{
							try 
							{									
								String success= response.getString("success");
								if(success.equals("yes"))
								{			
									// Success restores the footer first; the footer row itself may
									// be removed further down.
									listFooterView.setAlpha(1.0f);
									listFooterView.setClickable(true);
									global_one.getInstance().currentTime= response.optString("currentDateTime");
									loading.setVisibility(View.GONE);
									loading.clearAnimation();

									int lengthi= response.optJSONArray("data").length();
									if(listHeaderView!=null)
									{if(getActivity()!=null)
									{
										((TextView)listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);
									}}
									// The adapter's list is global_one.rowItems2; this fresh local
									// list is not shown.
									rowItems2= new ArrayList<comment>();
									if(global_one.getInstance().rowItems==null)
									{
										global_one.getInstance().rowItems2= new ArrayList<comment>();
									}
									if(listView==null)
									{
										listView= (ListView)root.findViewById(R.id.comments_list);
									}
									// Walks the response from last to first and appends each.
									// Example: data [n1, n2] is added as n2 then n1.
									for(int i= lengthi-1;i>=0;i--)
									{
										String description= response.optJSONArray("data").optJSONObject(i).optString("description");
										int totalTags= 0;
										if(response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds")==null)
										{
											totalTags= 0;
										}
										else
										{
											totalTags=response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersIds").length();
										}
										description= highlightTaggedNames(description,
												response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersOffset"),
												response.optJSONArray("data").optJSONObject(i).optJSONArray("taggedUsersNameCount"),
												totalTags);
										comment item;
										if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page")==null)
										{
											item= new comment(
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+
															response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
															description,
															response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
															"", 
															"",
															"");
										}
										else
										{
											item= new comment(
													response.optJSONArray("data").optJSONObject(i).optString("id"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("displayPic"), 
													response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("firstName")+" "+
															response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("lastName"),
															description,
															response.optJSONArray("data").optJSONObject(i).optString("dateTime"), 
															response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("id"),
															response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name"),
															response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture"));
										}
										// Adding at index size() appends to the end of the shared
										// list.
										global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(), item);
									}								

									// With a non-zero total, the footer stays while more comments
									// remain and is removed once all are loaded.
									if(response.optString("totalCommentsCount")!=null && response.optString("totalCommentsCount").length()>0
											&& !response.optString("totalCommentsCount").equals("0"))
									{
										if(listHeaderView!=null)
										{if(getActivity()!=null)
										{
											((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(response.optString("totalCommentsCount"));
										}}
										int totalCommentsByServer= Integer.parseInt(response.optString("totalCommentsCount"));
										// Example: stored total 50, server total 53 and 3 comments
										// received give relevantTotalComments 50 + 3 = 53, equal
										// to the server total, so the footer is removed.
										if(totalCommentsByServer>global_one.getInstance().totalComments)
										{
											if(listView.getFooterViewsCount()==0)
											{															
												// The footer is added only when none is attached, so
												// repeated pages never stack footer rows.
												listView.addFooterView(listFooterView);	
											}
											// relevantTotalComments grows by the number of
											// comments in this page and is sent as the offset of
											// the next footer request.
											global_one.getInstance().relevantTotalComments+= lengthi;
											global_one.getInstance().totalComments= totalCommentsByServer;												 
										}
										if(listView.getFooterViewsCount()>0)
										{
											if(listFooterView!=null)
											{
												if(global_one.getInstance().relevantTotalComments==totalCommentsByServer)
												{
													// The footer goes once the counted comments reach
													// the server total.
													listView.removeFooterView(listFooterView);
												}
											}
										}
									}
									else
									{
										// With a missing or "0" total, the header shows the number
										// of comments in this reply.
										if(listHeaderView!=null)
										{if(getActivity()!=null)
										{
											((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(response.optJSONArray("data").length()));
										}}
									}
									// Redraws the list with the appended comments.
									global_one.getInstance().adapterForComments.notifyDataSetChanged();
								}
								else
								{
									// Rejected reply: the footer is restored for another try.
									listFooterView.setAlpha(1.0f);
									listFooterView.setClickable(true);
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
								}
							}
							catch (JSONException e) 
							{
								e.printStackTrace();
								listFooterView.setAlpha(1.0f);
								listFooterView.setClickable(true);
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
							}
						}						
					};

					Response.ErrorListener errorListener= new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError volleyError) 
						{
							// Network failure restores the footer silently; no toast is shown
							// here.
							listFooterView.setAlpha(1.0f);
							listFooterView.setClickable(true);
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
						}
					};

					JSONObject requestParams= new JSONObject();				
					try 
					{
						requestParams.put("sessionId", global_one.getInstance().session_id);								
						requestParams.put("targetAction", "getComments");				
						// fromLast true with the id of the newest shown comment and an offset of
						// relevantTotalComments asks for later comments.
						requestParams.put("fromLast", true);
						requestParams.put("count", "50");
						if(global_one.getInstance().rowItems2!=null)
						{
							if(global_one.getInstance().rowItems2.size()>0)
							{
								// The newest comment is the last element, since new pages and
								// posts are appended.
								requestParams.put("lastTimeLastCommentId", global_one.getInstance().rowItems2.get(global_one.getInstance().rowItems2.size()-1).getComId());
							}
						}	
						requestParams.put("offset", global_one.getInstance().relevantTotalComments);
						requestParams.put("type", global_one.getInstance().type_is_photo_or_region_for_comment);
						requestParams.put("regionId", global_one.getInstance().post_or_region_id_for_comments);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
					request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	
					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
			});
		}
		// Keeps the tag lists in line with single-character edits and starts or updates user
		// suggestions when '@' is involved.
		global_one.getInstance().actvForComments.addTextChangedListener(new TextWatcher() 
		{		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// before 0 and count 1 means exactly one character was inserted at start; '@' also
				// fetches the taggable users.
				if(before==0 && count==1 && String.valueOf(s.toString().charAt(start)).equals("@"))
				{
					// A result of -1 means the insert did not land inside a stored tag; any other
					// value is an index into the three parallel tag lists.
					int disturbedElementIndex= global_one.getInstance().whichCommentTagElementDisturbed(s.toString(), start);
					if(disturbedElementIndex>-1)
					{
						// The tag's span is its name length plus one because the inserted
						// character made it one longer. Example: name length 7 at offset 10 gives
						// the range 10 to 18.
						int tagLength= global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()+1;
						int tagStart= global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);
						// Reads the edited tag text from the input before it is replaced.
						String tagText= global_one.getInstance().actvForComments.getText().toString().substring(tagStart, tagStart+tagLength);
						// Tags after the broken one move right by the inserted character.
						global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, 1);
						// The edited tag text is put back wrapped in a fixed-color font tag, which
						// overwrites the tag's highlight span.
						global_one.getInstance().actvForComments.getText().replace(tagStart, tagStart+tagLength, Html.fromHtml("<font color='#000000'>"+tagText+"</font>"));
						// The same index is removed from names, offsets and ids, so the three
						// lists stay parallel.
						global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
					}
					else
					{
						// Outside any tag: the returned index is passed as the start from which
						// stored offsets move one place right.
						int index= global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
						if(index>-1)
						{
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, 1);
						}
					}
					// Fills the suggestion dropdown with the users returned for this post.
					Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
					{
						@Override
						public void onResponse(JSONObject response) 
						{		
							try 
							{									
								String success= response.getString("success");
								if(success.equals("yes"))
								{			
									global_one.getInstance().currentTime= response.optString("currentDateTime");
									// The suggestion list is replaced on each '@', not merged with
									// an earlier one.
									global_one.getInstance().rowItemsAddTagForComments= new ArrayList<comment_tag_item>();
									comment_tag_item item;
									// getJSONArray throws when data is missing, which ends in the
									// catch below.
									for(int i=0;i<response.getJSONArray("data").length();i++)
									{
										// Each suggestion keeps its picture, full name, user id
										// and its position in the reply.
										item= new comment_tag_item(response.getJSONArray("data").getJSONObject(i).optString("displayPicture"), 
												response.getJSONArray("data").getJSONObject(i).optString("firstName")+" "+response.getJSONArray("data").getJSONObject(i).optString("lastName"), 
												response.getJSONArray("data").getJSONObject(i).optString("userId"), 
												i);
										global_one.getInstance().rowItemsAddTagForComments.add(item);
									}

									// The region creator id comes from global_one and is passed to
									// the adapter with the suggestion list.
									String rCId= global_one.getInstance().getRegionCreatorId(global_one.getInstance().regionId_for_tagging);
									commentTagAdapter adapter= new commentTagAdapter(global_one.getInstance().bForAll, 
											R.layout.comment_tag_item, 
											global_one.getInstance().rowItemsAddTagForComments,
											rCId);
									// The input is looked up again from root and stored as the
									// global reference.
									AutoCompleteTextView textView= (AutoCompleteTextView) root.findViewById(R.id.editText1);	
									global_one.getInstance().actvForComments= textView;
									// A threshold of 1 lets the dropdown filter from the first
									// typed character.
									textView.setThreshold(1);
									textView.showDropDown();
									// Marks suggestions as active; the watcher turns this off when
									// the text before the cursor stops being a tag.
									global_one.getInstance().showCommentTagSuggestions= true;
									textView.setAdapter(adapter);
									adapter.notifyDataSetChanged();
									global_one.getInstance().actvForComments.setClickable(true);
									global_one.getInstance().actvForComments.setEnabled(true);
								}
							}
							catch (JSONException e) 
							{
								// A parse failure restores the avatar and stops the spinner.
								e.printStackTrace();
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
								com_ur_comment_img.setAlpha(1.0f);
								com_ur_comment_img.setClickable(true);
								com_ur_comment_img.setEnabled(true);
							}
						}						
					};

					// Network failure: stop the spinner, show an internet error toast and restore
					// the avatar.
					Response.ErrorListener errorListener= new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError volleyError) 
						{
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
							com_ur_comment_img.setAlpha(1.0f);
							com_ur_comment_img.setClickable(true);
							com_ur_comment_img.setEnabled(true);
						}
					};

					JSONObject requestParams= new JSONObject();				
					try 
					{
						boolean byUser= fragment_commentsOnCompetitionWithIt.this.byUser;
						String id_of_post_or_region_for_adding_comment= global_one.getInstance().id_of_post_or_region_for_adding_comment;
						String post_or_region_id_for_comments= global_one.getInstance().post_or_region_id_for_comments;
						requestParams.put("sessionId", global_one.getInstance().session_id);								
						// getTagUsers is keyed only by the competition photo's post id.
						requestParams.put("targetAction", "getTagUsers");
						requestParams.put("postId", global_one.getInstance().idForCompetitionPhoto);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
					// Tag lookups use the same 60 second timeout as the list requests.
					request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	
					AppController.getInstance().addToRequestQueue(request, "json_obj_req");
				}
				else if(before==0 && count==1 && !String.valueOf(s.toString().charAt(start)).equals("@"))
				{
					// Any other single inserted character gets the same tag handling, without a
					// server call.
					int disturbedElementIndex= global_one.getInstance().whichCommentTagElementDisturbed(s.toString(), start);
					if(disturbedElementIndex>-1)
					{
						int tagLength= global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()+1;
						int tagStart= global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);
						String tagText= global_one.getInstance().actvForComments.getText().toString().substring(tagStart, tagStart+tagLength);
						global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, 1);
						global_one.getInstance().actvForComments.getText().replace(tagStart, tagStart+tagLength, Html.fromHtml("<font color='#000000'>"+tagText+"</font>"));
						global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
					}
					else
					{
						int index= global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
						if(index>-1)
						{
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, 1);
						}
					}
					// The result decides whether the user is still typing a tag and what the
					// filter text is.
					String tagText= global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(), start);
					// "@ " means a space followed the '@', so the tag was given up and suggestions
					// stop.
					if(tagText.length()==2 && tagText.charAt(0)=='@' && tagText.charAt(1)==' ')
					{	
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= false;	
					}
					else if(tagText.length()>1 && tagText.charAt(0)=='@')
					{
						// Example: "@jo" gives the filter "jo" and keeps suggestions on.
						global_one.getInstance().commentTagString= tagText.substring(1);
						global_one.getInstance().showCommentTagSuggestions= true;
					}
					else if(tagText.length()==1 && tagText.charAt(0)=='@')
					{
						// A lone "@" on insert clears the filter and turns suggestions off.
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= false;	
					}
					else if(tagText.length()>0 && tagText.charAt(0)!='@')
					{
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= false;	
					}
					else if(tagText.length()==0)
					{
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= false;	
					}
				}
				else if(before==1 && count==0)
				{
					// before 1 and count 0 means a single character was deleted at start.
					int disturbedElementIndex= global_one.getInstance().whichCommentTagElementDisturbed(s.toString(), start);
					if(disturbedElementIndex>-1)
					{
						// The tag's span is its name length minus one because the deletion
						// shortened it. Example: name length 7 at offset 10 gives the range 10 to
						// 16.
						int tagLength= global_one.getInstance().commmentsTagUserNames.get(disturbedElementIndex).length()-1;
						int tagStart= global_one.getInstance().commmentsTagOffsets.get(disturbedElementIndex);
						String tagText= global_one.getInstance().actvForComments.getText().toString().substring(tagStart, tagStart+tagLength);
						// Tags after the broken one move one place left.
						global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), disturbedElementIndex+1, -1);
						// The shortened tag text is put back wrapped in a fixed-color font tag,
						// which overwrites its highlight span.
						global_one.getInstance().actvForComments.getText().replace(tagStart, tagStart+tagLength, Html.fromHtml("<font color='#000000'>"+tagText+"</font>"));
						global_one.getInstance().commmentsTagUserNames.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagOffsets.remove(disturbedElementIndex);
						global_one.getInstance().commmentsTagUserIds.remove(disturbedElementIndex);
					}
					else
					{
						// Outside any tag, offsets from the returned index on move one place left.
						int index= global_one.getInstance().beforeWhichCommentTagElement(s.toString(), start);
						if(index>-1)
						{
							global_one.getInstance().incrementAllOffsetsAfterGivenIndex(s.toString(), index, -1);
						}
					}
					// After a deletion the text is read from start-1, the character now just
					// before the cursor.
					String tagText= global_one.getInstance().getAllCharactersBeforePreviousAt(s.toString(), start-1);
					if(tagText.length()>1 && tagText.charAt(0)=='@')
					{
						// Deleting back into a tag such as "@jon" shows suggestions again with the
						// filter "jon".
						global_one.getInstance().commentTagString= tagText.substring(1);
						global_one.getInstance().showCommentTagSuggestions= true;
					}	
					else if(tagText.length()==1 && tagText.charAt(0)=='@')
					{
						// Unlike the insert case, a lone "@" left after a deletion keeps
						// suggestions on with an empty filter.
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= true;
					}
					else if(tagText.length()>0 && tagText.charAt(0)!='@')
					{
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= false;	
					}
					else if(tagText.length()==0)
					{
						global_one.getInstance().commentTagString= "";
						global_one.getInstance().showCommentTagSuggestions= false;	
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 
			{

			}

			@Override
			public void afterTextChanged(Editable s) 
			{

			}
		});

		// Enter sends the comment with its tags; any other key is left to the view.
		global_one.getInstance().actvForComments.setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(final View v, int keyCode, KeyEvent event) 
			{
				// 66 is the value Android gives KEYCODE_ENTER; only the key-down event is handled,
				// so one press sends once.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == 66) && event.getAction() == KeyEvent.ACTION_DOWN) 
				{
					List<Integer> commmentsTagOffsets= global_one.getInstance().commmentsTagOffsets;
					List<String> commmentsTagUserIds= global_one.getInstance().commmentsTagUserIds;
					List<String> commmentsTagUserNames= global_one.getInstance().commmentsTagUserNames;
					List<Integer> commmentsTagOffsets1= global_one.getInstance().commmentsTagOffsets;
					
					
					// Text equal to loadingAComment is not sent again; the user only gets a toast.
					// That field is set when a comment is sent and cleared once its response or
					// failure arrives.
					if(((AutoCompleteTextView)v).getText().toString().trim().length()>0 &&
							((AutoCompleteTextView)v).getText().toString().trim().equals(loadingAComment))
					{
						// A duplicate Enter during a send only shows a toast.
						Toast.makeText(getActivity(), "Adding Comment...", Toast.LENGTH_SHORT).show();
					}					
					else if(((AutoCompleteTextView)v).getText().toString().length()>0 && 
							((AutoCompleteTextView)v).getText().toString().trim().length()>0 )
					{
						// Blank text skips all of this and goes to the final else.
						loading.startAnimation(rotation);
						loading.setVisibility(View.VISIBLE);
						loading_below.animate().setDuration(200).alpha(0.8f);
						com_ur_comment_img.animate().setDuration(100).alpha(0.00f);
						com_ur_comment_img.setClickable(false);
						com_ur_comment_img.setEnabled(false);
						// Untrimmed text, kept so the stored tag offsets still match it when the
						// local item is built.
						final String msg= ((AutoCompleteTextView)v).getText().toString();
						Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() 
						{
							@Override
							public void onResponse(JSONObject response) 
							{		
								try 
								{									
									String success= response.getString("success");
									if(success.equals("yes"))
									{			
										// The keyboard is hidden only after the server accepts the
										// comment.
										if(global_one.getInstance().bForAll!=null)
										{
											InputMethodManager imm = (InputMethodManager) global_one.getInstance().bForAll.getSystemService(Activity.INPUT_METHOD_SERVICE);
											imm.hideSoftInputFromWindow(((AutoCompleteTextView)v).getWindowToken(), 0);
										}
										// Success clears both indicators and restores the avatar
										// before the new item is added.
										loading.setVisibility(View.GONE);
										loading.clearAnimation();	
										loading_below.setAlpha(0.0f);
										com_ur_comment_img.setAlpha(1.0f);
										com_ur_comment_img.setClickable(true);
										com_ur_comment_img.setEnabled(true);
										global_one.getInstance().currentTime= response.optString("currentDateTime");
										RelativeLayout parent= (RelativeLayout)v.getParent().getParent();
										RelativeLayout frag_main_parent =null;

										// The tag arrays are rebuilt from the current lists for
										// the local item; the request copy subtracted leading
										// spaces, but this one pairs untrimmed offsets with the
										// untrimmed msg.
										JSONArray ids= new JSONArray();
										JSONArray namesCount= new JSONArray();
										JSONArray offsets= new JSONArray();
										for(int i= 0;i<global_one.getInstance().commmentsTagOffsets.size();i++)
										{
											ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
											namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
											offsets.put(global_one.getInstance().commmentsTagOffsets.get(i));
										}

										String description= msg;
										int totalTags= 0;
										if(ids==null)
										{
											totalTags= 0;
										}
										else
										{
											totalTags=ids.length();
										}
										// Marks up the tags in the local copy the same way
										// comments from the server are marked up.
										description= highlightTaggedNames(description, offsets, namesCount, totalTags);

										comment item;
										// User comments show the user's picture and name; page
										// comments show the page's, and also fill the page fields.
										if(byUser)
										{
											// optInt returns 0 when the reply has no commentId, so
											// the item id becomes "0".
											item= new comment(
													String.valueOf(response.optJSONObject("data").optInt("commentId")), 
													global_one.getInstance().user_image_url, 
													global_one.getInstance().firstName+" "+
															global_one.getInstance().lastName,
															description,
															response.optString("currentDateTime"), 
															"", 
															"",
															"");
										}
										else
										{
											item= new comment(
													String.valueOf(response.optJSONObject("data").optInt("commentId")), 
													global_one.getInstance().page_dp_url, 
													global_one.getInstance().page_name,
															description,
															response.optString("currentDateTime"), 
															global_one.getInstance().page_id,
															global_one.getInstance().page_name,
															global_one.getInstance().page_dp_url);
										}

										rowItems2= new ArrayList<comment>();
										rowItems2.add(item);
										// Appended to the shared list, so the new comment shows at
										// the bottom after the notify.
										global_one.getInstance().rowItems2.add(global_one.getInstance().rowItems2.size(), item);
										global_one.getInstance().adapterForComments.notifyDataSetChanged();
										((AutoCompleteTextView)v).setText("");
										// Cleared after the input is emptied, so the next Enter is
										// not treated as a duplicate.
										loadingAComment= "";
										// Parses the header count label, so the label must hold an
										// integer; "12" becomes 13.
										int inc= Integer.parseInt(((TextView)listHeaderView.findViewById(R.id.commentsCount)).getText().toString());
										inc++;
										((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
										((TextView)listHeaderView.findViewById(R.id.commentsCount)).setTypeface(global_one.getInstance().robotoBold);

										// Each of these branches checks the back stack or page
										// state and writes the new count to this header again; the
										// in_individual branch also updates the cached region
										// data.
										if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount()== 0 && global_one.getInstance().listView!=null && global_one.getInstance().which_page==0)
										{
											frag_main_parent= (RelativeLayout) ((RelativeLayout) global_one.getInstance().listView.getParent().getParent());
											if(listHeaderView!=null)
											{
												if(getActivity()!=null)
												{
													((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
												}
											}
										}
										else if(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount()== 0 && global_one.getInstance().which_page==2 && global_one.getInstance().profilesList!=null && global_one.getInstance().profilesList.size()>0)
										{
											// On the profile page, the parent of the last view in
											// profilesList is checked before the header is set.
											frag_main_parent= (RelativeLayout) ((RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size()-1).getParent().getParent());
											if(frag_main_parent!=null)
											{
												((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
											}
										}
										else if(getFragmentManager().getBackStackEntryCount()>0 && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount()-1).getName()!=null && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount()-1).getName().equals("profile"))
										{
											// A top back-stack entry named "profile" leads to the
											// same header update.
											frag_main_parent= (RelativeLayout) ((RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size()-1).getParent().getParent());
											if(listHeaderView!=null)
											{
												if(getActivity()!=null)
												{
													((TextView)listHeaderView.findViewById(R.id.commentsCount)).setText(String.valueOf(inc));
												}
											}
										}
										else if(global_one.getInstance().in_individual && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount()>0 || global_one.getInstance().b==null))
										{
											// Only set when notificationContainer's parent is
											// non-null; it points to this screen's own count
											// label.
											TextView comCount=null;

											if(global_one.getInstance().notificationContainer!=null)
											{
												FrameLayout fll= (FrameLayout) ((FrameLayout) global_one.getInstance().notificationContainer.getParent());
												if(fll!=null)
												{
													comCount= (TextView)listHeaderView.findViewById(R.id.commentsCount);
												}
												if(global_one.getInstance().individual_regions!=null)
												{
													if(global_one.getInstance().individual_regions.length()>0)
													{
														// Finds the region whose id equals
														// post_or_region_id_for_comments. Example: ids [5,
														// 9] and target "9" give index 1, and that region's
														// comments.count becomes the new count.
														int regIndexi= -1;
														int lengthii= global_one.getInstance().individual_regions.length();
														for(int g=0;g<lengthii;g++)
														{
															if(global_one.getInstance().individual_regions.optJSONObject(g).optString("id").equals(global_one.getInstance().post_or_region_id_for_comments))
															{
																regIndexi= g;
																break;
															}
														}
														if(regIndexi>-1)
														{
															// put throws JSONException when that region has no
															// comments object; the surrounding catch handles it.
															global_one.getInstance().individual_regions.optJSONObject(regIndexi).optJSONObject("comments").put("count", String.valueOf(inc));
														}			
													}
												}
											}
											if(comCount!=null)
											{
												comCount.setText(String.valueOf(inc));
											}
										}
										
										// The tags were sent with this comment, so the filter and
										// the three lists are cleared for the next one.
										global_one.getInstance().commentTagString= "";
										global_one.getInstance().showCommentTagSuggestions= false;
										global_one.getInstance().commmentsTagOffsets.clear();
										global_one.getInstance().commmentsTagUserIds.clear();
										global_one.getInstance().commmentsTagUserNames.clear();

										if(listView!=null)
										{
											if(global_one.getInstance().rowItems2!=null)
											{
												if(global_one.getInstance().rowItems2.size()>1)
												{
													// Scrolls to the bottom so the new comment shows.
													listView.setSelection(global_one.getInstance().rowItems2.size()-1);
												}
											}
										}
									}
									else
									{
										// Rejected: the text stays in the field and can be sent
										// again.
										loadingAComment= "";
										// The spinner stops and the avatar is restored so the user
										// can send again.
										loading.setVisibility(View.GONE);
										loading.clearAnimation();
										Toast.makeText(getActivity(), global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
										loading_below.setAlpha(0.0f);
										com_ur_comment_img.setAlpha(1.0f);
										com_ur_comment_img.setClickable(true);
										com_ur_comment_img.setEnabled(true);
									}
								}
								catch (JSONException e) 
								{
									// Parse failure: clear the send marker, stop the spinner, fade
									// out the lower indicator and restore the avatar.
									e.printStackTrace();
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									Toast.makeText(getActivity(), global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
									loadingAComment= "";
									loading_below.animate().setDuration(200).alpha(0.00f);
									com_ur_comment_img.setAlpha(1.0f);
									com_ur_comment_img.setClickable(true);
									com_ur_comment_img.setEnabled(true);
								}
							}						
						};

						// Network failure also clears loadingAComment, so the same text can be
						// sent again.
						Response.ErrorListener errorListener= new Response.ErrorListener() 
						{
							@Override
							public void onErrorResponse(VolleyError volleyError) 
							{
								loading.setVisibility(View.GONE);
								loading.clearAnimation();
								loadingAComment= "";
								Toast.makeText(getActivity(), global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
								loading_below.setAlpha(0.0f);
								com_ur_comment_img.setAlpha(1.0f);
								com_ur_comment_img.setClickable(true);
								com_ur_comment_img.setEnabled(true);
							}
						};

						JSONObject requestParams= new JSONObject();				
						try 
						{
							JSONArray ids= new JSONArray();
							JSONArray namesCount= new JSONArray();
							JSONArray offsets= new JSONArray();
							// lead is the number of leading spaces dropped by trim. Example: "  hi
							// @Ann" gives lead 2, so a tag at offset 5 is sent as 3, its position
							// in "hi @Ann".
							int lead= ((AutoCompleteTextView)v).getText().toString().indexOf(((AutoCompleteTextView)v).getText().toString().trim());
							for(int i= 0;i<global_one.getInstance().commmentsTagOffsets.size();i++)
							{
								ids.put(global_one.getInstance().commmentsTagUserIds.get(i));
								namesCount.put(global_one.getInstance().commmentsTagUserNames.get(i).length());
								// The three arrays are built at the same index, so the server gets
								// matching id, length and offset entries for each tag.
								offsets.put(global_one.getInstance().commmentsTagOffsets.get(i)-lead);
							}

							// Set before the request goes out; the duplicate check compares the
							// trimmed text against it.
							loadingAComment= ((AutoCompleteTextView)v).getText().toString().trim();
							boolean byUser= fragment_commentsOnCompetitionWithIt.this.byUser;
							requestParams.put("sessionId", global_one.getInstance().session_id);								
							requestParams.put("targetAction", "addCommentOnCompetition");
							requestParams.put("byUser", byUser);
							requestParams.put("targetCategory", "55");
							// The comment is attached to the competition id from rowItem.
							requestParams.put("targetId", rowItem.getCompId());
							requestParams.put("description", loadingAComment);
							// The tag arrays go out as JSON arrays matching the trimmed
							// description.
							requestParams.put("commentTagIds", ids);
							requestParams.put("commentTagCounts", namesCount);
							requestParams.put("commentTagOffsets", offsets);
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
						}
						JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
						// The same 60 second timeout and default retries as the other comment
						// requests.
						request.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(60),DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	
						AppController.getInstance().addToRequestQueue(request, "json_obj_req");
					}
					else
					{
						// Whitespace-only or empty text sends nothing and shows a prompt.
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						loading_below.setAlpha(0.0f);
						com_ur_comment_img.setAlpha(1.0f);
						com_ur_comment_img.setClickable(true);
						com_ur_comment_img.setEnabled(true);
						Toast.makeText(getActivity(), "Please add some text...", Toast.LENGTH_SHORT).show();
					}
				}
				// Returning false lets the input run its default handling of the key event too.
				return false;
			}
		});


		// Returning false leaves every touch to the input's own handling.
		root.findViewById(R.id.editText1).setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				return false;
			}
		});



		// Opens a dialog to post as the page or as the user; it does nothing unless
		// showCommentOptions is true.
		View.OnClickListener com_ur_comment_img_listener= new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				if(showCommentOptions)
				{
					// The names are HTML-encoded so a '<' or '&' in them shows as text in the
					// markup.
					String pageName= TextUtils.htmlEncode(String.valueOf(global_one.getInstance().page_name));
					String userName= TextUtils.htmlEncode(global_one.getInstance().firstName+" " +global_one.getInstance().lastName);
					String pageOption= "<font color='#999999'>"+pageName+" (Page)</font>";
					// The current choice, page here, gets the highlight color; the other option
					// stays in the plain color.
					if(!byUser)
					{
						pageOption= "<font color='#fb3434'>"+pageName+" (Page)</font>";
					}

					String userOption= "<font color='#999999'>"+userName+" (User)</font>";
					if(byUser)
					{
						userOption= "<font color='#fb3434'>"+userName+" (User)</font>";
					}

					// Items by position: 0 page, 1 user, 2 cancel; the click handler relies on
					// this order.
					CharSequence items[] = {Html.fromHtml(pageOption),
							Html.fromHtml(userOption),
							Html.fromHtml("Cancel")};

					AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
					builder.setTitle(Html.fromHtml("<font color='#fb3434'>Comment as:</font>"));
					builder.setItems(items, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int item) 
						{
							// Choosing the user loads the user's picture into the avatar when a
							// URL is set, and switches byUser on.
							if(item==1)
							{
								if(global_one.getInstance().user_image_url.length()>0)
								{
									Picasso.with(getActivity()).load(global_one.getInstance().user_image_url).resize(100, 100).placeholder(R.drawable.photo_background).error(R.drawable.close).into(com_ur_comment_img);
								}
								byUser= true;
							}
							else if(item==0)
							{
								// Choosing the page loads the page picture when a URL is set, and
								// switches byUser off.
								if(global_one.getInstance().page_dp_url.length()>0)
								{
									Picasso.with(getActivity()).load(global_one.getInstance().page_dp_url).resize(100, 100).placeholder(R.drawable.photo_background).error(R.drawable.close).into(com_ur_comment_img);
								}
								byUser= false;
							}
							else if(item==2)
							{
								// Cancel closes the dialog and leaves byUser as it was.
								dialog.dismiss();
							}
						}
					});
					builder.show();
				}	
			}
		};

		com_ur_comment_img.setOnClickListener(com_ur_comment_img_listener);


		View.OnClickListener listener_for_zoom_out= new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
				ViewGroup.MarginLayoutParams head_params = (ViewGroup.MarginLayoutParams) ((DrawerLayout.LayoutParams)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams());
				head_params.setMargins(0, (int) (74*global_one.getInstance().device_density), 0, 0);
				((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
				((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
			}
		};

		View.OnClickListener listener_for_zoom_in= new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
				ViewGroup.MarginLayoutParams head_params = (ViewGroup.MarginLayoutParams) ((DrawerLayout.LayoutParams)((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).getLayoutParams());
				head_params.setMargins(0, (int) (74*global_one.getInstance().device_density), 0, 0);
				((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).setLayoutParams(head_params);
				((RelativeLayout)global_one.getInstance().view_pager_for_drawer.getParent()).requestLayout();
			}
		};

		// Returned before any request finishes; every listener above captures root and these
		// fields.
		return root;
	}

	private static String highlightTaggedNames(String text, JSONArray offsets, JSONArray nameCounts, int totalTags)
	{
		StringBuilder marked= new StringBuilder();
		int position= 0;
		// Either array missing means no highlighting, and the whole text is just encoded.
		if(offsets!=null && nameCounts!=null)
		{
			for(int j=0;j<totalTags;j++)
			{
				int offset;
				int nameCount;
				try
				{
					// optString gives "" for a missing index, and parseInt then throws, so tags
					// beyond the arrays' length are skipped, not fatal.
					offset= Integer.parseInt(offsets.optString(j));
					nameCount= Integer.parseInt(nameCounts.optString(j));
				}
				catch(NumberFormatException e)
				{
					continue;
				}
				// Skips overlapping tags (offset before the current position), negative lengths
				// and spans past the end. Example: text length 10, offset 8 and count 5 is skipped
				// because 5 > 2.
				if(offset<position || nameCount<0 || offset>text.length() || nameCount>text.length()-offset)
				{
					continue;
				}
				// Encodes the plain text between the previous tag and this one.
				marked.append(TextUtils.htmlEncode(text.substring(position, offset)));
				marked.append("<font color='#0072bc'>").append(TextUtils.htmlEncode(text.substring(offset, offset+nameCount))).append("</font>");
				// The next tag must start at or after this one's end.
				position= offset+nameCount;
			}
		}
		// Whatever follows the last accepted tag is encoded as plain text.
		marked.append(TextUtils.htmlEncode(text.substring(position)));
		return marked.toString();
	}

	/**
	 * Collects every phone contact with its name, number and an email in the background.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> 
	{
		
		@Override
		protected String doInBackground(String... params)
		{
			// Replaced on each run, so the field only ever holds one run's contacts.
			phonesList= new JSONArray();
			if(getActivity()!=null)
			{
				// Reads all phone rows sorted by display name; the contacts permission is needed
				// for this query.
				Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
						null,
						null, 
						null, 
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");			
				while (phones.moveToNext())
				{
					String name=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					String emailAddress="";
					// This row's _ID is matched against the email table's CONTACT_ID.
					String contactId = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
					if(getActivity()!=null)
					{
						Cursor emails = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null,ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",new String[]{contactId}, null);
						// Each match overwrites the last, so the final email row is kept; a
						// contact with no email keeps "".
						while (emails.moveToNext())
						{ emailAddress=emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)); }
						// Every email cursor is closed inside the loop, so none stays open per
						// contact.
						emails.close();
					}
					try 
					{
						JSONObject contactEntry= new JSONObject();
						contactEntry.put("name", name);
						contactEntry.put("phoneNumber", phoneNumber);
						contactEntry.put("emailId", emailAddress);
						// An entry that fails JSON building is dropped and the loop goes on.
						phonesList.put(contactEntry);
					} 
					catch (JSONException e) 
					{
						
					}
				}
				// The phone cursor is closed after all rows are read.
				phones.close();
			}
			return null;
		}

		@Override
	    protected void onPostExecute(String result) 
		{
			
			if(getActivity()!=null)
			{if(listView!=null)
			{if(getActivity()!=null)
			{if(phonesList!=null)
			{		
				if(phonesList.length()>0)
				{
				}
			}}}}

	    }

		@Override
		protected void onPreExecute() 
		{

		}

		@Override
		protected void onProgressUpdate(Void... values) 
		{

		}

	}
	
}

/*
 * Shows the main feed list, loads more posts from the server as the user nears its end, and runs a
 * first-use guided demo over it. onCreateView builds the list on the shared global_one rowItems
 * and adapter. It then picks between an empty-feed guideline screen and the normal feed, and adds
 * a scroll listener that slides the bottom bar and calls morePosts. morePosts sends a getFeed
 * request whose offset is the current row count, appends the parsed rows, and clears loadingFeed
 * on every outcome, so the scroll listener starts only one fetch at a time. The static
 * hand_animation_start_for_add_bubble chains timed animations through listeners, using the static
 * views that the latest onCreateView assigned.
 */
package com.example.bh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its list, adapter and footer bar are stored in the global_one singleton, so morePosts, the
 * static demo method and other code reach them there rather than through this instance.
 */
public class fragment_main extends Fragment
{
	
ListView listi=null;
ImageView search,feedback,from_gallery,refresh,settings;
int lastVisibleItem=0,mPosition=0,mOffset=0;
float prevX=0,prevY=0;

boolean isScrollingDown=false,userScrolled=false;
LayoutInflater inflater1;




/**
 * Scroll offset from the previous onScroll call; the difference to the current offset is the step
 * that moves the footer bar.
 */
private int mPrevScrollY;
/**
 * Running footer shift, kept between -mMinFooterTranslation and 0. The bar's translationY is its
 * negation, so 0 shows the bar fully and -mMinFooterTranslation pushes it down its full travel.
 */
private int mFooterDiffTotal;
/**
 * Footer travel in pixels, 40 dp scaled by density: 80 px at density 2.
 */
int mMinFooterTranslation = (int)(40 * global_one.getInstance().device_density) + 0;
/**
 * These views are static so the static demo method can reach them; each onCreateView overwrites
 * them with the views it just inflated.
 */
static RelativeLayout hand_container=null,feedback_for_animation_container=null;
/**
 * Set when the demo's last stage ends. The arrow stages check it, and being static it holds for
 * the whole process, across fragment instances.
 */
static boolean demo_once_done=false;
static ImageView arrow_d,hand,black_image,drawer_hand,upper_black_image_local,lower_black_image_local;
static TextView arrow_text,hand_text,drawer_hand_text;
RelativeLayout guidelines;
RelativeLayout listFooterView=null;

Animation.AnimationListener listenerForFooter=null;
/**
 * Both timestamps are taken when the fragment is constructed, so every synthetic tap sent by the
 * black-image listener reuses the same down and event times.
 */
final long downTime = SystemClock.uptimeMillis();
final long eventTime = SystemClock.uptimeMillis() + 10;
/**
 * Fixed coordinates and meta state for the synthetic taps dispatched to a row image.
 */
final float x=1234,y=0;
final int metaState=0;
TextView second_guideline,third_guideline;
ImageView add_friends_icon=null,post_photo_icon=null;
Animation rotationForFooter = null;

public fragment_main()
{
	super();
}
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
	// Inflate the layout for this fragment
	View rootView = inflater.inflate(R.layout.fragment_main, container, false);
	
    // No-op callbacks; the footer icon animation needs no follow-up work.
    listenerForFooter = new Animation.AnimationListener()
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
	
    // Loaded once per view, and started on the footer icon only while more posts may follow.
    rotationForFooter = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
    rotationForFooter.setAnimationListener(listenerForFooter);
		
	listi= (ListView)rootView.findViewById(R.id.list);
	
	search=(ImageView)rootView.findViewById(R.id.search);
	feedback=(ImageView)rootView.findViewById(R.id.feedback);
	from_gallery=(ImageView)rootView.findViewById(R.id.from_gallery);
	refresh=(ImageView)rootView.findViewById(R.id.refresh);
	settings=(ImageView)rootView.findViewById(R.id.settings);

	add_friends_icon=(ImageView)rootView.findViewById(R.id.add_friends_icon);
	post_photo_icon=(ImageView)rootView.findViewById(R.id.post_photo_icon);
	
	

	// Built on the shared rowItems list and stored globally, where morePosts notifies it after
	// appending rows.
	global_one.getInstance().adapter = new customListViewAdapter(getActivity(),R.layout.status,global_one.getInstance().rowItems,this.getActivity());
	
	inflater1 = getActivity().getLayoutInflater();
			
	// The bottom bar lives in global_one; the scroll listener shifts it and the idle handler snaps
	// it.
	global_one.getInstance().main_footer_container=(LinearLayout)rootView.findViewById(R.id.footer_container_loading);
	
	listi.setAdapter(global_one.getInstance().adapter); //Link adapter with ListView
		
	// Publishing this ListView lets morePosts and the static demo method reach the current list.
	global_one.getInstance().listView=listi;
	
	
	// A footer row is added only when at least five posts exist.
	if(global_one.getInstance().rowItems.size()>=5)
	{
		// Inflated with the layout inflater of the global activity b; the check below adds it only
		// when the list has no footer yet.
		listFooterView = (RelativeLayout)global_one.getInstance().b.getLayoutInflater().inflate(R.layout.loading_footer, null);
		
		if(global_one.getInstance().listView.getFooterViewsCount()==0)
		{
			global_one.getInstance().listView.addFooterView(listFooterView);
		}
		
		
		// Posts arrive in pages of 20 up to 90 rows, so a count that is a multiple of 20 below 90
		// means the last page was full and more may follow. At 40 rows the footer spins with
		// Loading more; at 53 or 100 it shows No more posts.
		if(global_one.getInstance().rowItems.size() % 20 ==0 && global_one.getInstance().rowItems.size()<90)
		{
		((TextView)listFooterView.findViewById(R.id.loading_more)).setText("Loading more...");
		((ImageView)listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.loading);
		((ImageView)listFooterView.findViewById(R.id.footer_icon)).startAnimation(rotationForFooter);
		}
		else
		{
			((TextView)listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
			((ImageView)listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
			((ImageView)listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
		}
	}
	
	
	
	global_one.getInstance().listView.setAdapter(global_one.getInstance().adapter); 
		
	
	//Add demo 
	
	guidelines=(RelativeLayout)rootView.findViewById(R.id.guidelines_container);
	second_guideline=(TextView)rootView.findViewById(R.id.second_guideline);
	
	third_guideline=(TextView)rootView.findViewById(R.id.third_guideline);
		
	hand_container=(RelativeLayout)rootView.findViewById(R.id.hand_animation_container);
			
	hand=(ImageView)rootView.findViewById(R.id.hand);
	black_image=(ImageView)rootView.findViewById(R.id.black_image);
	black_image.setClickable(false);
	black_image.setEnabled(false);
	hand_container.setVisibility(View.GONE);
	
	hand_text=(TextView)rootView.findViewById(R.id.hand_text);
	
	drawer_hand=(ImageView)rootView.findViewById(R.id.drawer_hand);
	
	drawer_hand_text=(TextView)rootView.findViewById(R.id.drawer_hand_text);
	
	arrow_d=(ImageView)rootView.findViewById(R.id.arrow_d);
	arrow_text=(TextView)rootView.findViewById(R.id.arrow_text);
	
	feedback_for_animation_container=(RelativeLayout)rootView.findViewById(R.id.feedback_for_animation_container);
	
	
	
    	upper_black_image_local=(ImageView)rootView.findViewById(R.id.upper_black_image_local);
    	lower_black_image_local=(ImageView)rootView.findViewById(R.id.lower_black_image_local);
	
	
	userScrolled=false;
	
	
	// Three cases: rows exist and the pager is not on page 1; the feed is empty; or rows exist and
	// the pager is on page 1. Only the empty case shows the guidelines and wires their links and
	// icons.
	if(global_one.getInstance().rowItems.size()>0 && global_one.getInstance().view_pager_for_three.getCurrentItem()!=1)
	{
		global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		guidelines.setVisibility(View.GONE);
		hand_container.setVisibility(View.GONE);
		black_image.setClickable(false);
		black_image.setEnabled(false);
	}
	else if(global_one.getInstance().rowItems.size()==0)
	{
		// With no rows the drawer is locked closed; setUserVisibleHint applies the same rule when
		// the page becomes visible.
		global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		
		black_image.setClickable(false);
		black_image.setEnabled(false);
		
		guidelines.setVisibility(View.VISIBLE);
		
		
		String text = "<font color=#999999>Alone here???</font> <font color=#fb3434>Get connected with your friends...</font>";
		// LinkMovementMethod passes taps on the text to any ClickableSpan inside it.
		second_guideline.setMovementMethod(LinkMovementMethod.getInstance());
		// BufferType.SPANNABLE makes getText return a Spannable, so the click span can be set on
		// the text already shown.
		second_guideline.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
		Spannable mySpannable = (Spannable)second_guideline.getText();
		Spannable aaff=(Spannable)second_guideline.getText();
		// Draws the linked words bold red with no underline. A tap calls adapter_func9 only while
		// total_back_entries() is 0.
		ClickableSpan myClickableSpan = new ClickableSpan() {
	         @Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
	    	    ds.setUnderlineText(false);
				ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
	    	    ds.setColor(0xFFFB3434);
			}
	     @Override
	     public void onClick(View textView) {
				
	      
				   
				if(global_one.getInstance().b.total_back_entries()==0)
				 global_one.getInstance().b.adapter_func9();
				
	    }
	    };
	    
	    // Unlike the text link, the icon calls adapter_func9 with no back-entry check.
	    add_friends_icon.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				global_one.getInstance().b.adapter_func9();   
			}
		});
	    
	    post_photo_icon.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				global_one.getInstance().b.adapter_func10();   
			}
		});
	    
	    
	    ClickableSpan clickableSpanPage = new ClickableSpan() {
	         @Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
	    	    ds.setUnderlineText(false);
				ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
	    	    ds.setColor(0xFFFB3434);
			}
	     @Override
	     public void onClick(View textView) {
				
	      
				   
				if(global_one.getInstance().b.total_back_entries()==0)
					global_one.getInstance().b.adapter_func9();
				
	    }
	    };
	    
	    
	    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. After Html.fromHtml the text reads Alone
	    // here??? Get connected with your friends..., with Get at index 14. So 14 to 45 covers the
	    // 31 characters of Get connected with your friends and leaves the dots unlinked.
	    mySpannable.setSpan(myClickableSpan, 14, 45, 33);
	    
	    
		String text11 = "<font color=#999999>Lets</font> <font color=#fb3434>post</font> <font color=#999999>your first photo...</font>";
		third_guideline.setMovementMethod(LinkMovementMethod.getInstance());
		third_guideline.setText(Html.fromHtml(text11), TextView.BufferType.SPANNABLE);
		Spannable mySpannable11 = (Spannable)third_guideline.getText();
		ClickableSpan myClickableSpan11 = new ClickableSpan() {
	         @Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
	    	    ds.setUnderlineText(false);
				ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
	    	    ds.setColor(0xFFFB3434);
			}
	     @Override
	     public void onClick(View textView) {
				
	      
	    	 global_one.getInstance().b.adapter_func10();
				
	    }
	    };
	    
	    // In Lets post your first photo... the word post spans indexes 5 to 9, so only that word
	    // is linked.
	    mySpannable11.setSpan(myClickableSpan11, 5, 9, 33);
	    
	    		  		
		
	}
	else if(global_one.getInstance().rowItems.size()>0 )
	{
		guidelines.setVisibility(View.GONE);
		hand_container.setVisibility(View.GONE);
		black_image.setVisibility(View.GONE);
	}
	
	global_one.getInstance().listView.setOnScrollListener(new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view,		int scrollState)
		{
			// When scrolling stops, a half-hidden bar snaps to the nearer end so it never rests
			// part way.
			if(scrollState == SCROLL_STATE_IDLE)
			{  
				// At density 2 travel is 80 and the threshold 40: a bar hidden by 30 px animates
				// back to 0, one hidden by 50 px animates to 80.
				int footerTranslationThreshold = mMinFooterTranslation / 2;
				if(-mFooterDiffTotal>0 && -mFooterDiffTotal<footerTranslationThreshold)
				{
					ObjectAnimator anim = ObjectAnimator.ofFloat(global_one.getInstance().main_footer_container, "translationY", global_one.getInstance().main_footer_container.getTranslationY(), 0);
					anim.setDuration(100);
					anim.start();
					// The shift is reset to match the animation's end value, so the next scroll
					// step starts from where the bar actually rests.
					mFooterDiffTotal=0;
				}
				else if(-mFooterDiffTotal<mMinFooterTranslation && -mFooterDiffTotal>=footerTranslationThreshold)
				{
					ObjectAnimator anim = ObjectAnimator.ofFloat(global_one.getInstance().main_footer_container, "translationY", global_one.getInstance().main_footer_container.getTranslationY(), mMinFooterTranslation);
					anim.setDuration(100);
					anim.start();
					mFooterDiffTotal=-mMinFooterTranslation;
				}
			}	
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount )
		{
			// Fetches more only when no fetch is running, fewer than 90 rows exist, the feed page
			// is showing, and the first visible row is one of the last two, or the third from last
			// while exactly three rows are visible.
			if(global_one.getInstance().loadingFeed==false && global_one.getInstance().rowItems.size()<90 && global_one.getInstance().view_pager_for_three.getCurrentItem()==0 &&( ( (firstVisibleItem == totalItemCount - 1) || (firstVisibleItem == totalItemCount - 2) || (firstVisibleItem == totalItemCount - 3 && visibleItemCount==3)) ) )
			{
				// The flag is raised before the request, because onScroll fires many times while
				// the reply is pending; every path in morePosts clears it again.
				global_one.getInstance().loadingFeed=true;
				morePosts();
			}
			
			if(global_one.getInstance().touch_done)
			{
				global_one.getInstance().touch_done=false;
				
			}
			
			// Offset from global_one.getScrollY; dy is positive when the offset shrank since the
			// last call and negative when it grew.
			int scrollY = global_one.getInstance().getScrollY(global_one.getInstance().listView);
			
			int dy = mPrevScrollY - scrollY;
			
			
			// Moving up
			if (dy != 0) 
			{
			     if (dy < 0) 
			     {
			    	 // Hiding waits until the list has scrolled past the bar's own travel, so near
			    	 // the top the bar stays in place.
			    	 if(scrollY>mMinFooterTranslation)
			    	 {
			    		 mFooterDiffTotal = Math.max(mFooterDiffTotal + dy, -mMinFooterTranslation);
			    	 }
			     } 
			     else 
			     {
			     // Moving down
			    	 mFooterDiffTotal = Math.min(Math.max(mFooterDiffTotal + dy, -mMinFooterTranslation), 0);
			     }
			     global_one.getInstance().main_footer_container.setTranslationY(-mFooterDiffTotal);
			}

			// Save previous scroll position
			mPrevScrollY = scrollY;			
			
      }
	});
		
	// The overlay only dismisses the guidelines once the feed has rows; on an empty feed taps on
	// it do nothing.
	black_image.setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View arg0)
		{
			if(global_one.getInstance().rowItems.size()>0)
			{
				guidelines.setVisibility(View.GONE);
				hand_container.setVisibility(View.GONE);
				black_image.setVisibility(View.GONE);
			}
		}
	});
	
	// The toolbar listeners come from the global activity b, so they are attached only when b and
	// its search listener exist.
	if(global_one.getInstance().b!=null && global_one.getInstance().b.search_listener!=null && search!=null)
	{  
		search.setOnClickListener(global_one.getInstance().b.search_listener);				
		from_gallery.setOnClickListener(global_one.getInstance().b.from_camera_or_gallery_listener);
		feedback.setOnClickListener(global_one.getInstance().b.from_feedback_listener);
		refresh.setOnClickListener(global_one.getInstance().b.refresh_listener);
		settings.setOnClickListener(global_one.getInstance().b.settings_listener);
		
		((RelativeLayout)(search.getParent())).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// Each icon's parent cell forwards its click to the icon, so a tap anywhere in the
				// cell runs the same listener.
				search.performClick();
				
			}
		});
		
	
		((RelativeLayout)(from_gallery.getParent())).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				from_gallery.performClick();
				
			}
		});
	
		
	((RelativeLayout)(feedback.getParent())).setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View arg0)
		{
			feedback.performClick();
			
		}
	});

	
	((RelativeLayout)(refresh.getParent())).setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View arg0)
		{
			refresh.performClick();
			
		}
	});
	
	((RelativeLayout)(settings.getParent())).setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View arg0)
		{
			settings.performClick();
			
		}
	});
	
	}
	  if(global_one.getInstance().main_footer_container!=null)
	  {
	      // An empty listener still makes the bar clickable, so taps on it are consumed instead of
	      // reaching the views beneath.
	      global_one.getInstance().main_footer_container.setOnClickListener(new View.OnClickListener()
		{
		
			@Override
			public void onClick(View arg0)
			{
			
			}
		});
	  }
	  
	 
	  
    // Sends a synthetic tap to the image of the row nearest the list top. With one child it uses
    // that row; with two it picks the row whose top is closer to 0; with three or more children
    // nothing is sent.
    View.OnClickListener upper_and_lower_black_images_listener=new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			  MyImageView miv=null; 
              int total_child=global_one.getInstance().listView.getChildCount();
              if(total_child==1)
               miv=(MyImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
              else if(total_child==2)
              {
           	   float firstRowOffset=global_one.getInstance().listView.getChildAt(0).getY();
           	   float secondRowOffset=global_one.getInstance().listView.getChildAt(1).getY();
           	   if(firstRowOffset<0)
           	   {
           		  firstRowOffset*=-1;
           	   }
           	   if(secondRowOffset<0)
           	   {
           		  secondRowOffset*=-1;
           	   }
           	   // Tops at -300 and 200 give distances 300 and 200, so the second row is picked.
           	   if(firstRowOffset<secondRowOffset)
           		miv=(MyImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.img);
           	   else
            	 miv=(MyImageView)global_one.getInstance().listView.getChildAt(1).findViewById(R.id.img);
              }
           
              if(miv!=null)
              {
               // A matching down and up pair is needed so the image sees a complete tap rather
               // than a press left open.
               MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime,
                   MotionEvent.ACTION_DOWN, x, y, metaState);
               MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime,
                       MotionEvent.ACTION_UP, x, y, metaState);
               
               // For which_region between 0 and 5, already_showing_a_region is cleared before the
               // tap is delivered.
               if(global_one.getInstance().which_region>=0 && global_one.getInstance().which_region<=5)
            		   global_one.getInstance().already_showing_a_region=false;
               
                miv.dispatchTouchEvent(motionEvent);
              
                miv.dispatchTouchEvent(motionEvent1);
                // MotionEvent.obtain takes events from a shared pool, so both are returned after
                // dispatch.
                motionEvent.recycle();
                motionEvent1.recycle();
              
              }	
              
             
		}
	};
    
    upper_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
    lower_black_image_local.setOnClickListener(upper_and_lower_black_images_listener);
	
	return rootView;
}

	  /**
	   * Requests the next page of up to 20 posts and appends the parsed rows to rowItems. The
	   * listener updates the list and footer and clears loadingFeed on success, on a non-yes reply
	   * and on a JSON error; the error listener clears it on network failure.
	   */
	  public void morePosts()
	{
			// Tag used to cancel the request
			String tag_json_obj = "json_obj_req";	
			
			
			
			
			Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
		    	
		    
			public void onResponse(JSONObject response) {
			try{
				
				
					
				String success=response.getString("success");
										
				// A reply without success makes getString throw, so it ends in the catch below.
				if(success.equals("yes")) {
										
					float globe_alpha;
					
					global_one.getInstance().currentTime=response.optString("currentDateTime");
				
					JSONArray array=response.getJSONArray("data");
					int a_length=array.length();
										
					for(int i=0;i<a_length;i++)
					{
						
						int is_liked=R.drawable.liked;
						boolean is_liked_done=false;
						
						
						// isLike is compared as the string true; any other value keeps the plain
						// liked icon.
						if(response.optJSONArray("data").optJSONObject(i).optString("isLike").equals("true"))
						{
							is_liked=R.drawable.liked_blue;
							is_liked_done=true;
						}
						
						// Defaults used when a post has no page object: page id 0, empty name and
						// picture, not following.
						String page_id="0", page_name="", page_dp="";
						boolean is_following=false;
						
						if(response.optJSONArray("data").optJSONObject(i).optJSONObject("page")!=null)
						{
							{page_dp=response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("displayPicture");}
							{page_id=response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("pageId");}
							{page_name=response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optString("name");}
							{is_following=response.optJSONArray("data").optJSONObject(i).optJSONObject("page").optBoolean("isFollowing");}
						}
						
						
						
						// Public posts get globe alpha 1 and others 0.
						if(response.optJSONArray("data").optJSONObject(i).optBoolean("isPostPublic"))
							globe_alpha=1f;	
						else
							globe_alpha=0f;	
						
						
						// getJSONObject throws if "user" is missing, as it does for "regions",
						// "likes" or "comments". The catch then stops the batch: rows added before
						// it stay in rowItems, and the catch notifies the adapter of them.
						String userDp=response.optJSONArray("data").optJSONObject(i).getJSONObject("user").optString("displayPic");
						
						
						
						if(userDp.contains("graph.facebook.com"))
						{
							int indexx=userDp.indexOf("graph.facebook.com");
							
							// 19 is the host's 18 characters plus the slash that follows it.
							int i1=indexx+19;
							
							String fbId="";
							
							if(indexx+19<userDp.length())
							{
								while(i1<userDp.length() && userDp.charAt(i1)!='/')
								{
									fbId+=(userDp.charAt(i1));
									i1++;
								}
							
								// An empty id leaves the link unchanged.
								if(fbId.length()>0) 
								{
									userDp="https://graph.facebook.com/"+fbId+"/picture?type=large";
								}
								
							}
						}
						else
						{
							// Other links are cut at the first .jpg and given the _250 suffix:
							// a/b/pic.jpg becomes a/b/pic_250.jpg. Anything after that first .jpg
							// is dropped, and links already holding _250.jpg are left alone.
							int indexx=userDp.indexOf(".jpg");
							
							if(indexx>=0)
							{
								if(userDp.indexOf("_250.jpg")<0)
									userDp=userDp.substring(0,indexx)+"_250.jpg";
							}
						}
						
						status item = new status(response.optJSONArray("data").optJSONObject(i).optString("competitionsCount"), globe_alpha, page_id, page_name, page_dp, is_following, response.optJSONArray("data").optJSONObject(i).getJSONArray("regions"),response.optJSONArray("data").optJSONObject(i).optJSONObject("user").optString("id"),response.optJSONArray("data").optJSONObject(i).getJSONObject("likes").optString("count"),response.optJSONArray("data").optJSONObject(i).getJSONObject("comments").optString("count"),is_liked_done,is_liked,response.optJSONArray("data").optJSONObject(i).optString("id"),userDp,
								response.optJSONArray("data").optJSONObject(i).getJSONObject("user").optString("firstName")+" "+response.optJSONArray("data").optJSONObject(i).getJSONObject("user").optString("lastName"),
								response.optJSONArray("data").optJSONObject(i).optString("caption"),response.optJSONArray("data").optJSONObject(i).optString("mainPic"),response.optJSONArray("data").optJSONObject(i).optString("regionsCount"),response.optJSONArray("data").optJSONObject(i).optString("dateTime"));
									
						global_one.getInstance().rowItems.add(item);
						
					}
					// An empty batch leaves the adapter untouched. Otherwise the static
					// customListViewAdapter.items is pointed at the shared list before the
					// refresh.
					if(a_length>0)
					{
						if(global_one.getInstance().rowItems.size()>0 && global_one.getInstance().view_pager_for_three.getCurrentItem()==0)
						{
							// The drawer is unlocked only while the feed page is showing.
							global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); 
						}
						customListViewAdapter.items=global_one.getInstance().rowItems;
						global_one.getInstance().adapter.notifyDataSetChanged(); 
					}
					
					// Uses the same paging rule as onCreateView: after 40 rows grow to 53, or 80
					// grow to 100, the footer switches to No more posts. The footer-count check
					// keeps this from running when no footer was added.
					if(!(global_one.getInstance().rowItems.size()<90 && global_one.getInstance().rowItems.size()%20==0) && global_one.getInstance().listView.getFooterViewsCount()>0)
					{
						((TextView)listFooterView.findViewById(R.id.loading_more)).setText("No more posts to show...");
						((ImageView)listFooterView.findViewById(R.id.footer_icon)).clearAnimation();
						((ImageView)listFooterView.findViewById(R.id.footer_icon)).setBackgroundResource(R.drawable.from_gallery);
					}
					
					global_one.getInstance().loadingFeed=false; 
				}
				
				else
				{
					// A non-yes reply still clears the flag so the next scroll near the end can
					// retry.
					global_one.getInstance().loadingFeed=false;
				}
			}
		catch(JSONException e)
		{
			e.printStackTrace();
			global_one.getInstance().adapter.notifyDataSetChanged();
			global_one.getInstance().loadingFeed=false;
		}
                    }
		    };
		    
		    Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Network failures clear the flag too; without this no further page would ever be
				// requested.
				global_one.getInstance().loadingFeed=false;
			}
		    }; 
		    
		  
		    JSONObject requestParams=new JSONObject();
		    try {
		    	requestParams.put("sessionId", global_one.getInstance().session_id);
		    	requestParams.put("count", "20");
		    	// The offset is the row count, so with 40 rows loaded the server is asked for
		    	// posts 40 to 59.
		    	requestParams.put("offset",global_one.getInstance().rowItems.size());
		    	
		    	if(global_one.getInstance().rowItems!=null && global_one.getInstance().rowItems.size()>0)
		    		requestParams.put("lastTimeLastPostId",global_one.getInstance().rowItems.get(global_one.getInstance().rowItems.size()-1).getPostId());
		    	
		    	requestParams.put("targetAction", "getFeed");
		    	
			    
		    }
		    catch (JSONException e)
		    {
			e.printStackTrace();
		    }

		    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
			global_one.getInstance().mainLink, requestParams,
			listener, errorListener);
		    
		    // The tag lets queued requests of this kind be cancelled together.
		    AppController.getInstance().addToRequestQueue(jsonObjReq,tag_json_obj);
			
			
				
	}
	  
/**
 * Runs the first-use demo on the feed page: a hand pointing at the first row's add bubble, then a
 * drawer hint, then an arrow hint, then cleanup. Each stage starts from the previous one's end
 * listener. Starting at the call, the hand fades in at 3 s, the drawer hand at 13 s and fades out
 * from 24.5 s. The arrow shows at 27 s and fades out from 33 s, and the demo finishes at 34 s. It
 * needs the static views from onCreateView and does nothing when no list is published.
 */
public static void hand_animation_start_for_add_bubble()
  {
  	if(global_one.getInstance().listView!=null)
      {
      global_one.getInstance().make_darker();
      
      if(global_one.getInstance().view_pager_for_three!=null)
      {
      // The demo always runs on page 0; paging stays off until the final stage turns it back on.
      if(global_one.getInstance().view_pager_for_three.getCurrentItem()!=0)
      global_one.getInstance().view_pager_for_three.setCurrentItem(0); 
      
      global_one.getInstance().view_pager_for_three.setPagingEnabled(false);
      }
      
      if(global_one.getInstance().drawer_layout!=null)
    	  global_one.getInstance().drawer_layout.closeDrawers();
      
      if(global_one.getInstance().listView.getChildAt(0)!=null)
      global_one.getInstance().listView.smoothScrollToPositionFromTop(0, 0,500);
      
      // The toolbar buttons stay unclickable until the final stage, so taps cannot leave the demo.
      if(BigActivity.from_camera_or_gallery!=null)
  	  {
  		  BigActivity.from_camera_or_gallery.setClickable(false);
  		  BigActivity.search.setClickable(false);
  		  BigActivity.feedback.setClickable(false);
  		  BigActivity.refresh.setClickable(false);
  		  BigActivity.settings.setClickable(false);
  	  }
      
      // Final stage: toasts, marks the demo done, fades the dark overlay out, lightens the screen
      // and restores paging and the toolbar buttons.
      Animator.AnimatorListener animation_for_arrow2=new Animator.AnimatorListener() {
  			@Override
  			public void onAnimationCancel(Animator arg0) {
  				
  			}

  			@Override
  			public void onAnimationEnd(Animator arg0) {
  				
  				if(!demo_once_done)
  				{
  					Toast.makeText(global_one.getInstance().b,"You are ready to go :)",Toast.LENGTH_SHORT).show();
  					demo_once_done=true;
  					
  		   	 	  	black_image.setClickable(false);
  		   		  	black_image.setEnabled(false);
  		   		  	
  		   		  	
  		   		  	
  		   	 	  	// The overlay starts fading 1 s after the arrow text is gone and takes 1.5 s.
  		   	 	  	black_image.animate().setStartDelay(1000).setDuration(1500).alpha(0);
  		   		  	
  		   		  global_one.getInstance().make_lighter();
  		   		  
  		   		  
  		   		global_one.getInstance().view_pager_for_three.setPagingEnabled(true);
  		   		  
  		   		  if(BigActivity.from_camera_or_gallery!=null)
  		   	  	  {
  		   		  BigActivity.from_camera_or_gallery.setClickable(true);
  		   		  BigActivity.search.setClickable(true);
  		   		  BigActivity.feedback.setClickable(true);
  		   		  BigActivity.refresh.setClickable(true);
  		   		  BigActivity.settings.setClickable(true);
  		   	  	  }
  				}
  			}

  			@Override
  			public void onAnimationRepeat(Animator arg0) {
  				
  			}

  			@Override
  			public void onAnimationStart(Animator arg0) {
  				
  			}
         	 		
         };
      	
      	
      	// Arrow stage end: after 5 s, fades the arrow, text and feedback badge out over 1 s,
      	// chaining the final stage from the text's fade, and unlocks the drawer.
      	Animator.AnimatorListener animation_for_arrow=new Animator.AnimatorListener() {
 			@Override
 			public void onAnimationCancel(Animator arg0) {
 				
 			}

 			@Override
 			public void onAnimationEnd(Animator arg0) {
 				
 				if(!demo_once_done)
 				{
 				
 				// A view's animator keeps its last listener, so it is cleared here; otherwise this
 				// fade-out would call this same end handler again.
 				arrow_d.animate().setListener(null).setStartDelay(5000).setDuration(1000).alpha(0);
 	 	 		  
 	 	 	 		 feedback_for_animation_container.animate().setStartDelay(5000).setDuration(1000).alpha(0);
 	 	 	 		 
 	 	 	 		 arrow_text.animate().setStartDelay(5000).setDuration(1000).alpha(0).setListener(animation_for_arrow2);
 	 	 	 		 
 	 	 	 		 global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
 	 	 	 		 
 	 	 		 
 	 	 	 		
 				}
 			}

 			@Override
 			public void onAnimationRepeat(Animator arg0) {
 				
 			}

 			@Override
 			public void onAnimationStart(Animator arg0) {
 				
 			}
        	 		
        };
        
        // Runs after the drawer hint fades out: places the arrow, its text and the feedback badge,
        // then fades them in after 1 s, chaining the arrow stage from the arrow.
        Animator.AnimatorListener animation_for_end=new Animator.AnimatorListener() {
 			@Override
 			public void onAnimationCancel(Animator arg0) {
 				
 			}

 			@Override
 			public void onAnimationEnd(Animator arg0) {
 				
 				if(!demo_once_done)
 				{
	 				// The screen is split into quarters and the arrow is centred 1.5 quarters in.
	 				// At width 1080 and density 3 a quarter is 270, so the arrow's x is 405 - 46.5
	 				// = 358.5, the text's x is 270, and the badge's x is 405 - 60 = 345.
	 				float one_of_five_part=(global_one.getInstance().screen_width)/4.0f;
					float half_of_one_part=one_of_five_part/2.0f;
					float daidh_part=one_of_five_part+half_of_one_part;
					
	 	 	 		  arrow_d.setX(daidh_part-(31*global_one.getInstance().device_density*.5f));
	 	 	 		  arrow_text.setX(one_of_five_part);
	 	 	 		  
	 	 	 		arrow_d.animate().setStartDelay(1000).setDuration(1000).alpha(1).setListener(animation_for_arrow);
 	 	 	 		 
 	 	 	 		 arrow_text.animate().setStartDelay(1000).setDuration(1000).alpha(1);
 	 	 	 		 
 	 	 	 		 feedback_for_animation_container.animate().setStartDelay(1000).setDuration(1000).alpha(1);
					
	 	 	 		 feedback_for_animation_container.setX(daidh_part-(40*global_one.getInstance().device_density*.5f));
 	 	 	 		 
 	 	 		 
 	 	 	 		
 				}
 			}

 			@Override
 			public void onAnimationRepeat(Animator arg0) {
 				
 			}

 			@Override
 			public void onAnimationStart(Animator arg0) {
 				
 			}
        	 		
        };
        
        
      // Hand stage: as the hand fades in it is placed under the first row's add bubble and the
      // bubble is disabled; when the fade-in ends, the hand fades out after 7 s and the bubble is
      // enabled again.
      Animator.AnimatorListener animation_for_click_up=new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				if(global_one.getInstance().listView!=null && global_one.getInstance().listView.getChildAt(0)!=null )
				{
				float ds=((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).getX();
				hand_container.setVisibility(View.VISIBLE);
					
				// Offsets below the bubble: hand 5 dp right and 42 dp down, its text 95 dp down.
				hand.setX(((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).getX()+5*global_one.getInstance().device_density);
				
				hand.setY(((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).getY()+42*global_one.getInstance().device_density);
				
				 hand_text.setY(((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).getY()+95*global_one.getInstance().device_density);
				 
				 ((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).setClickable(false);
                 ((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).setEnabled(false);
					
				}
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				
				 // Clearing the listener stops this fade-out from running the same start and end
				 // handlers again.
				 hand.animate().setListener(null).setStartDelay(7000).setDuration(1500).alpha(0);
      		  
      		  hand_text.animate().setStartDelay(7000).setDuration(1500).alpha(0);
      		  
      		if(global_one.getInstance().listView!=null && global_one.getInstance().listView.getCount()>0)
                {
	      		((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).setClickable(true);
	            ((ImageView)global_one.getInstance().listView.getChildAt(0).findViewById(R.id.add_bubble)).setEnabled(true);
      		
                }
      		
                
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		};
		
		// Drawer stage: shows the hand container as the drawer hint appears. When it ends, the
		// hand slides repeatedly while the hint waits 10 s, then the fade-out hands over to
		// animation_for_end.
		Animator.AnimatorListener animation_for_click_up_drawer=new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				if(global_one.getInstance().listView!=null && global_one.getInstance().listView.getChildAt(0)!=null)
				{
					hand_container.setVisibility(View.VISIBLE);
					
				}
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				
				 drawer_hand.animate().setStartDelay(10000).setDuration(1500).alpha(0);
      		  
      		  drawer_hand_text.animate().setStartDelay(10000).setDuration(1500).alpha(0).setListener(animation_for_end);
      		  
      		  // Moves the drawer hand 100 px right over 1 s, restarting from the left without end.
      		  Animation mAnimation = new TranslateAnimation(0, 100,0, 0);
      		 mAnimation.setDuration(1000);
             mAnimation.setFillAfter(true);
             mAnimation.setRepeatCount(-1);
            mAnimation.setRepeatMode(Animation.RESTART);
              drawer_hand.setAnimation(mAnimation);
            drawer_hand.startAnimation(mAnimation);
                
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		};
  	
      
       // Only the hand carries the stage listener; its text and the overlay fade on the same
       // timing without one.
       hand.animate().setStartDelay(3000).setDuration(1500).alpha(1).setListener(animation_for_click_up);
       
       hand_text.animate().setStartDelay(3000).setDuration(1500).alpha(1);
       
       
       // The overlay darkens to 75 % opacity alongside the hand.
       black_image.animate().setStartDelay(3000).setDuration(1500).alpha(.75f);
      
      // The hand's pulse is set to repeat in reverse every 800 ms between 0.2 and full alpha.
      AlphaAnimation fadeIn = new AlphaAnimation(0.2f , 1.0f ) ;
      AlphaAnimation fadeOut = new AlphaAnimation( 1.0f , 0.0f ) ;
      
      hand.startAnimation(fadeIn);
      
      fadeIn.setRepeatCount(-1);
      fadeIn.setRepeatMode(Animation.REVERSE);
      fadeOut.setRepeatCount(-1);
      fadeOut.setRepeatMode(Animation.RESTART);
      
      fadeIn.setDuration(800);
      fadeOut.setDuration(1000);
     
      // Both drawer views wait 13 s, which is after the hand has finished its own fade-out at 13
      // s.
      drawer_hand_text.animate().setStartDelay(13000).setDuration(1500).alpha(1).setListener(animation_for_click_up_drawer);
      drawer_hand.animate().setStartDelay(13000).setDuration(1500).alpha(1);
      // The overlay takes taps during the demo; the final stage makes it unclickable again.
      black_image.setClickable(true);
      }
  }

/**
 * Reapplies the drawer lock whenever the page's visibility hint changes: locked closed for an
 * empty feed, unlocked when rows exist.
 */
@Override
public void setUserVisibleHint(boolean isVisibleToUser)
{
	super.setUserVisibleHint(isVisibleToUser);

	// isVisible() is false until the fragment is added and shown, so hints delivered before then
	// change nothing.
	if (this.isVisible())
	{
		if(global_one.getInstance().rowItems!=null && global_one.getInstance().rowItems.size()==0)
		{
			global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		else if(global_one.getInstance().rowItems!=null)
		{
			global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}
}
	

}

/*
 * Shows the friend-request list when the app is opened from a push notification. onCreate clears
 * the three stored notification strings and fills the shared global_one singleton: this activity
 * as context, fonts, session and profile values from preferences, and the post id, type and region
 * from the notification payload. It then starts a spinner and posts a getFriendRequests request
 * through AppController's queue. One of the two Volley listeners stops the spinner and either
 * builds friendRequest rows into the shared list and adapter, or shows a fallback text and a
 * toast. Pressing back opens SplashScreen instead of returning to a previous screen.
 */
package com.example.bh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_friend_requests_GCM extends FragmentActivity
{	
	/**
	 * Animation listener with empty callbacks, attached to the rotation only so the animation has
	 * a listener.
	 */
	Animation.AnimationListener listener1 = null;
	/**
	 * Spinner animation; runs on the loading image from onCreate until one of the request
	 * listeners clears it.
	 */
	Animation rotation = null;
	ImageView loading = null;
	
	ImageView backi = null;
	/**
	 * Hidden when the response has at least one request, and shown with a message on an empty list
	 * or any failure.
	 */
	TextView nothing_to_show = null;
	RelativeLayout back_container = null;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.fragment_friend_requests);
        
        // Clear the stored push notifications
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("latestPushNotification", "");
		editor.putString("secondLatestPushNotification", "");
		editor.putString("thirdLatestPushNotification", "");
		// commit() writes the cleared values to storage before returning, unlike apply().
		editor.commit(); 
        
        // This activity becomes the shared context for the animation, the adapter and the toasts;
        // each listener checks it for null before use.
        global_one.getInstance().bForAll = this;
        if(global_one.getInstance().b != null)
		{
			global_one.getInstance().b = null;
		}
		
		// Twelve typefaces are loaded into the singleton, where the title below and row adapters
		// such as commentAdapter read them.
		global_one.getInstance().robotoRegular =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		global_one.getInstance().robotoBold =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		global_one.getInstance().robotoBoldItalic  =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedBold  =  Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
		global_one.getInstance().robotoCondensedBoldItalic  =  Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-BoldItalic.ttf");
		global_one.getInstance().robotoCondensedItalic  =  Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Italic.ttf");
		global_one.getInstance().robotoCondensedRegular  =  Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		global_one.getInstance().robotoItalic  =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Italic.ttf");
		global_one.getInstance().robotoLight  =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		global_one.getInstance().robotoLightItalic  =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-LightItalic.ttf");
		global_one.getInstance().robotoThin =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		global_one.getInstance().robotoThinItalic  =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-ThinItalic.ttf");
		
		global_one.getInstance().which_region = -1;	
		
		// Read the notification payload
		Intent intent = getIntent();
        String indPostId = "";
        JSONObject aNot = new JSONObject();
		try 
	    {
	    	// The "message" extra must be a JSON array. If the array is empty or its first element
	    	// is not an object, aNot stays an empty object, so every optString on it yields "".
	    	// For example, [{"id":"7","photoId":"3"}] gives indPostId "3" and notiId "7".
	    	// Malformed JSON is caught, and indPostId stays "".
	    	JSONObject first = new JSONArray(intent.getStringExtra("message")).optJSONObject(0);
	    	if(first != null)
	    	{
	    		aNot = first;
	    	}
	    	indPostId = aNot.optString("photoId"); 
	    }
	    catch (JSONException e1) 
	    {
		    e1.printStackTrace();
		}
		global_one.getInstance().individual_post_id = indPostId; 
		
		// Each value falls back to "" when it was never stored; the session id is sent as-is in
		// the request below.
		global_one.getInstance().session_id = sharedpreferences.getString("sessionId", "");
		global_one.getInstance().firstName = sharedpreferences.getString("firstName", "");
		global_one.getInstance().lastName = sharedpreferences.getString("lastName", "");
		global_one.getInstance().user_image_url = sharedpreferences.getString("displayPicture", "");
		
		// An empty stored picture is replaced by a default picture address so later image loads
		// get a URL.
		if(global_one.getInstance().user_image_url.equals(""))
		{
			global_one.getInstance().user_image_url = "http://app-host.example/core/images/default/default_pic.jpg";	
		}
		
		global_one.getInstance().individual_post_type = aNot.optString("type"); 
		global_one.getInstance().individual_post_region_id = aNot.optString("regionId"); 
		// Declared final so the response listener can capture it for marking the notification
		// seen.
		final String notiId = aNot.optString("id");
		
		
		back_container = (RelativeLayout)findViewById(R.id.back_container);
		// The back area is disabled and the arrow hidden, so only the system back key
		// (onBackPressed) leaves this screen.
		back_container.setClickable(false);
		back_container.setEnabled(false);
		
		backi = (ImageView)findViewById(R.id.back);
		if(backi != null)
		{	
		 	backi.setVisibility(View.GONE);    
		}
		
		View.OnClickListener backi_click_listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				getSupportFragmentManager().beginTransaction().commit();
				getSupportFragmentManager().popBackStack();
			}					
		};
				
		loading = (ImageView)findViewById(R.id.loading);
		nothing_to_show = (TextView)findViewById(R.id.nothing_to_show);
			
		
		listener1 = new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
			};
			
			// bForAll was set to this activity above, so the animation loads with this activity as
			// its context.
			rotation = AnimationUtils.loadAnimation(global_one.getInstance().bForAll, R.anim.rotation);
			rotation.setAnimationListener(listener1);
		
			loading.startAnimation(rotation);
		
		((TextView)findViewById(R.id.title)).setTypeface(global_one.getInstance().robotoBold);
			
		// The list view is kept in the singleton so the response listener can attach the adapter
		// to it.
		global_one.getInstance().listViewFriendRequests = (ListView) findViewById(R.id.list_friend_requests); 
		
		
		Response.Listener<JSONObject> myListener = new Response.Listener<JSONObject>() 
			    {
					@Override
					public void onResponse(JSONObject response) 
					{
						try 
						{
								// getString throws if "success" is missing, which lands in the
								// catch branch and shows the serverError toast; any value other
								// than "yes" takes the else branch.
								if(response.getString("success").equals("yes"))
								{
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									global_one.getInstance().currentTime = response.optString("currentDateTime");	
									
									// The notification is marked seen only after a successful
									// response, using the id read from the payload ("" if absent).
									global_one.getInstance().setNotificationSeen(getApplicationContext(), notiId);
									
									// The row count decides between hiding the empty text and
									// showing "No friend requests to show...".
									int length = response.optJSONArray("data").length();
									if(length > 0)
									{
										nothing_to_show.setVisibility(View.GONE);
										
									}
									else
									{
										nothing_to_show.setText("No friend requests to show...");
										nothing_to_show.setVisibility(View.VISIBLE);		
									}
									
									// Each successful response replaces the shared list rather
									// than appending to it.
									global_one.getInstance().rowItemsFriendRequests = new ArrayList<friendRequest>();
									for(int i = 0; i < length; i++) 
							        {
										// Each entry becomes one row built from its picture, its
										// id, and first and last name joined by a space.
										// {"firstName":"Ann","lastName":"Lee"} gives "Ann Lee"; a
										// missing field becomes "", so a missing first name gives
										// " Lee".
										friendRequest item = new friendRequest(false, false, response.optJSONArray("data").optJSONObject(i).optString("displayPicture"),response.optJSONArray("data").optJSONObject(i).optString("id"), response.optJSONArray("data").optJSONObject(i).optString("firstName") + " " + response.optJSONArray("data").optJSONObject(i).optString("lastName"));
							            global_one.getInstance().rowItemsFriendRequests.add(item);
							        }
							         
									if(global_one.getInstance().bForAll != null)
									{
										global_one.getInstance().adapterForFriendRequests = new friendRequestsAdapter(global_one.getInstance().bForAll, R.layout.friend_request_item, global_one.getInstance().rowItemsFriendRequests, global_one.getInstance().bForAll);
									    global_one.getInstance().listViewFriendRequests.setAdapter(global_one.getInstance().adapterForFriendRequests);
								    }
								    
								}
								else
								{
									// Server reported a failure
									loading.setVisibility(View.GONE);
									loading.clearAnimation();
									nothing_to_show.setText("Nothing to show...");
									nothing_to_show.setVisibility(View.VISIBLE);
									
									
									if(global_one.getInstance().bForAll != null)
									{
										Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
									}
								}
							
						} 
						catch (JSONException e)
						{
							// Reached when the response lacks "success"; the spinner still stops
							// so the screen does not stay in the loading state.
							e.printStackTrace();
							loading.setVisibility(View.GONE);
							loading.clearAnimation();
							
							nothing_to_show.setText("Nothing to show...");
							nothing_to_show.setVisibility(View.VISIBLE);
						
							if(global_one.getInstance().bForAll != null)
							{
								Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
							}
						}
   
					}
			    };
			    
			    Response.ErrorListener errorListener = new Response.ErrorListener() 
			    {
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						// Volley calls this on network or HTTP failure; the UI ends in the same
						// state as a failed response, but with the internetError toast.
						loading.setVisibility(View.GONE);
						loading.clearAnimation();
						
						nothing_to_show.setText("Nothing to show...");
						nothing_to_show.setVisibility(View.VISIBLE);
						
						if(global_one.getInstance().bForAll != null)
						{
							Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
						}
						
					}
			    };
			    
		
		// Post request; the adapter is set in the response listener
		JSONObject requestParams = new JSONObject(); 
        // The body carries the session id read above and the action name the server dispatches on.
        try 
        {
  	    	requestParams.put("sessionId", global_one.getInstance().session_id);
		    requestParams.put("targetAction", "getFriendRequests");
		}
        catch (JSONException e1) 
        {
		    e1.printStackTrace();
		}
			        
		// POSTs the JSON body to the shared mainLink; Volley delivers both listeners on the main
		// thread, so they may touch views directly.
		JsonObjectRequest jsArrayRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, myListener, errorListener);
		
		// The request is queued under this tag through the app-wide AppController.
		AppController.getInstance().addToRequestQueue(jsArrayRequest,"json_obj_req_notifications_count");
		
    }
	
	
	 @Override
	 public void onBackPressed()
	 {
		 // Back starts SplashScreen and finishes this activity instead of the default back
		 // behaviour.
		 Intent i = new Intent(activity_friend_requests_GCM.this, SplashScreen.class);
  		 startActivity(i);
  		 activity_friend_requests_GCM.this.finish();
	 }
}

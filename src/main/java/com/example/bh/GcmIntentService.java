/*
 * Turns incoming push messages into status-bar notifications. onHandleIntent sorts each intent by
 * message type. For data messages it parses the JSON array in the "message" extra, loads the
 * sender's picture with a blocking Picasso call into the user_dp field, and then calls
 * sendNotification. sendNotification picks the activity to open from the first element's "type"
 * and checks the event against up to three notifications remembered as JSON in the "MyPrefs"
 * preferences. It assigns an id through getMaxNotId and the static NOTIFICATION_ID, then posts
 * text built by getDescForANot. Because user_dp and NOTIFICATION_ID are fields, each notification
 * uses whatever values were set just before sendNotification runs.
 */
package com.example.bh;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.rendato.bhype.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {
    /**
     * Id passed to notify() and to the dismiss broadcast. It is static, so it carries over from
     * one message to the next and changes only when the slot bookkeeping in sendNotification
     * assigns a new id.
     */
    public static int NOTIFICATION_ID = 0;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    public static JSONArray allNotifications = null;
    
    /**
     * Set to the application context for each data message and handed to Picasso.with for the
     * picture load.
     */
    Context context;
    /**
     * Large icon for the next notification. The blocking Picasso load sets it, the code recycles
     * it before each new load, and sendNotification reads it when building the notification.
     */
    Bitmap user_dp = null;
    Target loadtarget = null;
    
    /**
     * The name given to the IntentService superclass is the name of the worker thread that runs
     * onHandleIntent.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }
    
    public static final String TAG = "GCM Demo";
    
    /**
     * Runs on the IntentService worker thread, one intent at a time, which is why the sleeps and
     * the blocking image load below can run here without stalling the UI. Send-error and
     * deleted-message intents are shown with their raw extras as text. Data messages go through
     * the JSON and picture path, and the wakeful lock is released after handling.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
    	
        Bundle extras = intent.getExtras();
        
        // Raw JSON text of the push, expected to be an array whose first object describes the
        // event. When it is null, no notification is posted for a data message, because msgg stays
        // null.
        final String msg = intent.getStringExtra("message");
        
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // This text is not JSON, so sendNotification takes its JSONException path. It
                // shows the string itself, with no content intent and under whatever
                // NOTIFICATION_ID was last set.
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            	
            	// Pauses about 2.5 seconds (five sleeps of 500 ms) before reading the payload. An
            	// interrupt only cuts the current sleep short, and the loop carries on with the
            	// next one.
            	for (int index = 0; index < 5; index++)
				{
            		try {
						 Thread.sleep(500);
					} catch (InterruptedException e) {
					}
				}
            	// Stays null when msg is null or fails to parse, and then the picture load and the
            	// notification below are both skipped for this message.
            	JSONArray msgg = null;
            	if (msg!= null)
            	{
					try {
						msgg = new JSONArray(msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}
            	}
            	
            	
            	context = getApplicationContext();
            	loadtarget = null;
            	if(loadtarget==null){
            		// When a load finishes, this callback stores the bitmap in user_dp and posts
            		// the notification for msg. A failed load and the prepare step do nothing.
            		loadtarget = new Target() {
            			@Override
					public void onBitmapLoaded (final Bitmap bmp, Picasso.LoadedFrom arg1) {
            				user_dp = bmp;
            				
            				sendNotification(msg);
            			}
            			@Override
            			public void onBitmapFailed(Drawable arg0) {
            			}

						@Override
						public void onPrepareLoad(Drawable arg0) {
						}
            		};
            	}
            	
            	if (msgg != null)
            	{
            	// A single space rather than an empty string. The trim() checks below treat "no
            	// picture found" the same as a blank URL and skip the load.
            	String userDpUrl=" ";
        		 // The picture URL comes from the event's "user" object, falling back to
        		 // "postOwner". optString returns "" when "displayPicture" is absent, which also
        		 // skips the load.
        		 if ((msgg.optJSONObject(0).optJSONObject("user") != null))
        		 {
        			 userDpUrl = msgg.optJSONObject(0).optJSONObject("user").optString("displayPicture");
        		 }
        		 else if((msgg.optJSONObject(0).optJSONObject("postOwner") != null)) 
        		 {
        			 userDpUrl =  msgg.optJSONObject(0).optJSONObject("postOwner").optString("displayPicture");
        		 }

        		 if(userDpUrl.contains("graph.facebook.com") && userDpUrl.trim().length()>0)
    			  {
    				  int indexx = userDpUrl.indexOf("graph.facebook.com");
    				  // 19 skips the 18 characters of "graph.facebook.com" plus the slash after
    				  // it, so indexx now points at the first character of the id.
    				  indexx = indexx+19;
    				  String fbId="";
    				  // If the host is the last thing in the URL there is no id to read, and the
    				  // URL is kept unchanged.
    				  if(indexx<userDpUrl.length()) 
    				  {
    					  // Collect the Facebook id that follows the host up to the next '/'
    					  while(indexx<userDpUrl.length() && userDpUrl.charAt(indexx)!='/')
    					  {
    						  fbId = fbId + String.valueOf(userDpUrl.charAt(indexx));
    						  indexx = indexx+1;
    					  }
    					  // An empty id happens when a second slash directly follows the host's
    					  // slash. In that case the URL is left as it was.
    					  if(fbId.length()>0)
    					  {
    						  userDpUrl = "https://graph.facebook.com/"+fbId+"/picture?type=large";
    					  }
    				  }
    			  	}
    			  else
    			  {
    			  // Other URLs ask for a resized copy. For example, "a/b/pic.jpg" becomes
    			  // "a/b/pic_250.jpg". Only the first ".jpg" is used, and anything after it is
    			  // dropped.
    			  if(userDpUrl.trim().length()>0)
    				  {
    					  int indexx = userDpUrl.indexOf(".jpg");
    					  if(indexx>=0)
    					  {
    						  userDpUrl = userDpUrl.substring(0, indexx)+"_250.jpg";
    					  }
    				  }
    			  }
        		 // Frees the bitmap left from an earlier message, so a failed or skipped load
        		 // never shows the previous sender's picture.
        		 if(user_dp!=null)
            			{
            				user_dp.recycle();
        					user_dp = null;
            			}
        		 try {
         			 // Picasso's get() blocks until the bitmap is loaded and throws IOException on
         			 // failure. On that exception no notification is posted for this message at
         			 // all, because sendNotification is only reached after a successful load or
         			 // when there is no picture URL to load.
         			 if(userDpUrl.trim().length()>0)
         			 {
         			 user_dp = Picasso
 					.with(context)
 					.load(userDpUrl).get();
         			 }
         			 
         			 // Receives the original JSON text, not the parsed array. sendNotification
         			 // parses it again for itself.
         			 sendNotification(msg);
         			 					} catch (IOException e) {
 					e.printStackTrace();
 				}
            	}
            } 
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
    
    
    /**
     * Posts one notification for msg. When msg parses as a JSON array, its first object does the
     * following: picks the target activity, is matched against the three remembered notifications,
     * gets a fresh id, becomes the latest slot, and supplies the body text through getDescForANot.
     * Otherwise msg itself becomes the body. Sound is added only when the event does not replace a
     * notification already remembered.
     */
    private void sendNotification(String msg) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent myintent = null;
        boolean disturbUser = false;
        // Stays null if parsing fails, and then the notification is posted with no tap action.
        PendingIntent contentIntent = null;
        
        try {
			// Throws for non-JSON text, such as the error strings from onHandleIntent, which jumps
			// to the catch below and leaves the slots untouched.
			JSONArray aNot = new JSONArray(msg);
			aNot.optJSONObject(0).optString("type");
			// Default target. Types without a branch below, and type "9", open SplashScreen.
			myintent = new Intent(this, SplashScreen.class);
			
			// Types 2, 5, 7, 11, 12 and 21 open BigActivityForGCM, and 8 opens
			// activity_friend_requests_GCM. Type 16 opens activity_most_hyped_for_GCM, 17 opens
			// activity_most_hyped_individual_GCM, and 18 to 20 open
			// activity_competition_and_comment_GCM.
			if (aNot.optJSONObject(0).optString("type").equals("2"))
	    	{
	    		myintent = new Intent(this, BigActivityForGCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("5"))
	    	{
	    		myintent = new Intent(this, BigActivityForGCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("21"))
	    	{
	    		myintent = new Intent(this, BigActivityForGCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("7"))
	    	{
	    		myintent = new Intent(this, BigActivityForGCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("8"))
	    	{
	    		myintent = new Intent(this, activity_friend_requests_GCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("9"))
	    	{
	    		myintent = new Intent(this, SplashScreen.class);
	    		
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("11"))
	    	{
	    		myintent = new Intent(this, BigActivityForGCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("12"))
	    	{
	    		myintent = new Intent(this, BigActivityForGCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("16"))
	    	{
	    		myintent = new Intent(this, activity_most_hyped_for_GCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("17"))
	    	{
	    		myintent = new Intent(this, activity_most_hyped_individual_GCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("18"))
	    	{
	    		myintent = new Intent(this, activity_competition_and_comment_GCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("19"))
	    	{
	    		myintent = new Intent(this, activity_competition_and_comment_GCM.class);
	    	}
	    	else if (aNot.optJSONObject(0).optString("type").equals("20"))
	    	{
	    		myintent = new Intent(this, activity_competition_and_comment_GCM.class);
	    	}
	    		
			// The full raw JSON is passed to the opened activity under the "message" extra.
			myintent.putExtra("message", msg);
		    // Using the event id as the action makes Intents for different events unequal. With
		    // request code 0 and FLAG_UPDATE_CURRENT, each event id therefore keeps its own
		    // PendingIntent instead of overwriting another's extras. Events that share an id share
		    // one PendingIntent.
		    myintent.setAction(aNot.optJSONObject(0).optString("id"));
			contentIntent = PendingIntent.getActivity(this, 0, myintent, PendingIntent.FLAG_UPDATE_CURRENT);
			/* Up to three shown notifications are tracked in the preferences (latest, second latest,
			 * third latest). A matching one is cancelled and replaced by the new notification as the
			 * latest; otherwise the new one is pushed on top and the oldest is cancelled if needed.
			 */
			msg = getDescForANot(aNot.optJSONObject(0));
			// 3, 2 or 1 means the event matches the latest, second or third remembered
			// notification, and -1 means no match.
			int indexi = alreadyShowingThisNotification(aNot.optJSONObject(0));
			// Match on the latest slot: that notification is cancelled and the new event is stored
			// in its place under a new id. The second and third slots are left as they are.
			if (indexi == 3){
				SharedPreferences sharedpreferences;
				
				// Get latest notification
				sharedpreferences = getSharedPreferences("MyPrefs", 0);
				String shownNot = sharedpreferences.getString("latestPushNotification", "");
				if (!shownNot.equals("")){
					JSONObject shownNotification = new JSONObject(shownNot);
					// pNId is kept as a string inside the stored JSON, so it is parsed back into
					// the int that notify() was given.
					mNotificationManager.cancel(Integer.valueOf(shownNotification.optString("pNId")));
					//Put this notification as latest
					JSONObject newNot = aNot.optJSONObject(0);
					int newId = 0;
					// The new id is one more than the id getMaxNotId returns, or 1 when it finds
					// none. For example, a latest slot holding pNId "4" gives 5.
					if (getMaxNotId() == -1){
						newId = 1;
					}
					 else if (getMaxNotId() > -1){
						 newId = getMaxNotId() + 1;
					}
					// put() writes pNId into the event object itself, so the stored text carries
					// the id that a later cancel() needs.
					newNot.put("pNId", String.valueOf(newId));
					NOTIFICATION_ID = newId;
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("latestPushNotification", newNot.toString());
					// commit() writes synchronously, so the next message handled on this worker
					// thread sees the updated slots.
					editor.commit();
				}
			}
			else if (indexi == 2){
				SharedPreferences sharedpreferences;
				
				// Get second latest notification
				sharedpreferences = getSharedPreferences("MyPrefs", 0);
				String shownNotTopMost = sharedpreferences.getString("latestPushNotification", "");
				String shownNot = sharedpreferences.getString("secondLatestPushNotification", "");
				if (!shownNot.equals("")){
					JSONObject shownNotification = new JSONObject(shownNot);
					mNotificationManager.cancel(Integer.valueOf(shownNotification.optString("pNId")));
					//Put this notification as latest
					JSONObject newNot = aNot.optJSONObject(0);
					int newId = 0;
					if (getMaxNotId() == -1){
						newId = 1;
					}
					 else if (getMaxNotId() > -1){
						 newId = getMaxNotId() + 1;
					}
					newNot.put("pNId", String.valueOf(newId));
					NOTIFICATION_ID = newId;
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("latestPushNotification", newNot.toString());
					editor.putString("secondLatestPushNotification", shownNotTopMost);
					editor.commit();
				}
			}
			else if (indexi == 1){
				SharedPreferences sharedpreferences;
				
				// Get third latest notification
				sharedpreferences = getSharedPreferences("MyPrefs", 0);
				String shownNotTopMost = sharedpreferences.getString("latestPushNotification", "");
				String shownNot = sharedpreferences.getString("thirdLatestPushNotification", "");
				String shownNotSecondTopMost = sharedpreferences.getString("secondLatestPushNotification", "");
				if (!shownNot.equals("")){
					JSONObject shownNotification = new JSONObject(shownNot);
					mNotificationManager.cancel(Integer.valueOf(shownNotification.optString("pNId")));
					//Put this notification as latest
					JSONObject newNot = aNot.optJSONObject(0);
					int newId = 0;
					if (getMaxNotId() == -1){
						newId = 1;
					}
					 else if (getMaxNotId() > -1){
						 newId = getMaxNotId() + 1;
					}
					newNot.put("pNId", String.valueOf(newId));
					NOTIFICATION_ID = newId;
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("latestPushNotification", newNot.toString());
					editor.putString("secondLatestPushNotification", shownNotTopMost);
					editor.putString("thirdLatestPushNotification", shownNotSecondTopMost);
					editor.commit();
				}
			}
			else if (indexi == -1 ){
				SharedPreferences sharedpreferences;
				// Insert as latest, cancelling the oldest if three are already showing
				sharedpreferences = getSharedPreferences("MyPrefs", 0);
				String shownNot = sharedpreferences.getString("latestPushNotification", "");
				String shownNot2 = sharedpreferences.getString("thirdLatestPushNotification", "");
				String shownNot3 = sharedpreferences.getString("secondLatestPushNotification", "");
				// Nothing is remembered yet, so this notification gets id 1 without consulting
				// getMaxNotId.
				if (shownNot.equals("") && shownNot3.equals("") && shownNot2.equals("")){
						NOTIFICATION_ID = 1;
						JSONObject newNot = aNot.optJSONObject(0);
						newNot.put("pNId", "1");
						
						SharedPreferences.Editor editor = sharedpreferences.edit();
							editor.putString("latestPushNotification", newNot.toString());
							editor.putString("secondLatestPushNotification", "");
							editor.putString("thirdLatestPushNotification", "");
							editor.commit();
				}
				else if (!shownNot.equals("") && shownNot3.equals("") && shownNot2.equals("")){
						int newId = 0;
						if (getMaxNotId() == -1) newId = 1;
						else if (getMaxNotId() > -1) newId = getMaxNotId() + 1;
						NOTIFICATION_ID = newId;
						JSONObject newNot = aNot.optJSONObject(0);
						newNot.put("pNId", String.valueOf(newId));
						
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.putString("latestPushNotification", newNot.toString());
						editor.putString("secondLatestPushNotification", shownNot);
						editor.putString("thirdLatestPushNotification", "");
						editor.commit();
				}
				else if (!shownNot.equals("") && !shownNot3.equals("") && shownNot2.equals("")){
						int newId = 0;
						if (getMaxNotId() == -1) newId = 1;
						else if (getMaxNotId() > -1) newId = getMaxNotId() + 1;
						NOTIFICATION_ID = newId;
						JSONObject newNot = aNot.optJSONObject(0);
						newNot.put("pNId", String.valueOf(newId));
						
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.putString("latestPushNotification", newNot.toString());
						editor.putString("secondLatestPushNotification", shownNot);
						editor.putString("thirdLatestPushNotification", shownNot3);
						editor.commit();
				}
				else if (!shownNot.equals("") && !shownNot3.equals("") && !shownNot2.equals("")){
						// All three slots are full, so the third notification is cancelled from
						// the status bar before it drops out of the preferences.
						JSONObject shownNotification = new JSONObject(shownNot2);
						mNotificationManager.cancel(Integer.valueOf(shownNotification.optString("pNId")));
						//Put this notification as latest
						int newId = 0;
						if (getMaxNotId() == -1) newId = 1;
						else if (getMaxNotId() > -1) newId = getMaxNotId() + 1;
						NOTIFICATION_ID = newId;
						JSONObject newNot = aNot.optJSONObject(0);
						newNot.put("pNId", String.valueOf(newId));
						
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.putString("latestPushNotification", newNot.toString());
						editor.putString("secondLatestPushNotification", shownNot);
						editor.putString("thirdLatestPushNotification", shownNot3);
						editor.commit();
					}
				// Only an unmatched event sets this, so replacements of a remembered notification
				// arrive without sound.
				disturbUser = true;
				}	
			}
			catch(JSONException e) {
	            // After a JSON error the remaining steps are skipped, but the code below still
	            // posts a notification with the unparsed msg as its text.
	            e.printStackTrace();
	        }
	       
            // The big text style shows the full description. The delete intent is built with the
            // same id as the notify() call below, so the dismiss broadcast carries the id being
            // posted.
            NotificationCompat.Builder mBuilder =
        		    new NotificationCompat.Builder(this)
        		    .setSmallIcon(R.drawable.rendato_small)
        		    .setContentTitle("Photobuzz")
        		    .setDeleteIntent(createOnDismissedIntent(getApplicationContext(), NOTIFICATION_ID))
        		    .setStyle(new NotificationCompat.BigTextStyle()
        		    .bigText(msg))
        		    .setContentText(msg);
			   // Tapping the notification also removes it.
			   mBuilder.setAutoCancel(true);
			    // Without a loaded picture the notification keeps only the small icon.
			    if(user_dp!=null){	
			    mBuilder.setLargeIcon(user_dp);
			    }
			    if(disturbUser)
			    {
			    	// The sound URI points at a raw resource inside the app package, and it is set
			    	// only for new events.
			    	Uri uri = Uri.parse("android.resource://com.rendato.bhype/2131034116");
			      mBuilder.setSound(uri);
			    }
			    	  mBuilder.setContentIntent(contentIntent);   
			    	  // Posting under an id that is already showing replaces that notification
			    	  // rather than adding a new one.
			    	  mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
    
    /**
     * Builds the broadcast the system sends when the user dismisses the notification. The id is
     * both an extra and the request code, so each id gets a separate PendingIntent. Flags 0 reuse
     * an existing matching PendingIntent with its old extras, which hold that same id.
     */
    private PendingIntent createOnDismissedIntent(Context context, int notificationId) {
    	Intent intent = new Intent(context, NotificationDismissedReceiver.class);
		intent.putExtra("notificationId", notificationId);
		
		PendingIntent pendingIntent = PendingIntent
		        .getBroadcast(context.getApplicationContext(), notificationId, intent, 0);
	    return pendingIntent;
	}
    
    /**
     * Returns the pNId from the first non-empty slot, checked in order latest, second, third, or
     * -1 when all three are empty. The else-if chain reads at most one slot. For example, with
     * latest empty and second holding "7", it returns 7.
     */
    public int getMaxNotId () 
	{
		int index = -1;
		String shownNotTopMost = "";
		String shownNotSecTopMost = "";
		String shownNotThiTopMost ="";
		SharedPreferences sharedpreferences;
		sharedpreferences = getSharedPreferences("MyPrefs", 0);
		
		int firstNotId = -1;
		int secondNotId = -1;
		int thirdNotId = -1;
		
		shownNotTopMost = sharedpreferences.getString("latestPushNotification", "");
		shownNotSecTopMost = sharedpreferences.getString("secondLatestPushNotification", "");
		shownNotThiTopMost = sharedpreferences.getString("thirdLatestPushNotification", "");
		
		// The second and third slots are read only when every slot before them is empty.
		if (!shownNotTopMost.equals("")){
			try {
				JSONObject latestPNJSON = new JSONObject(shownNotTopMost);
				firstNotId = Integer.valueOf(latestPNJSON.optString("pNId")) ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if (!shownNotSecTopMost.equals("")){
			try {
				JSONObject secondLatestPNJSON = new JSONObject(shownNotSecTopMost);
				secondNotId = Integer.valueOf(secondLatestPNJSON.optString("pNId")) ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if (!shownNotThiTopMost.equals("")){
			try {
				JSONObject thirdLatestPNJSON = new JSONObject(shownNotThiTopMost);
				thirdNotId = Integer.valueOf(thirdLatestPNJSON.optString("pNId")) ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The comparisons are strict, but any id read above is at least 0 and the unread ids are
		// -1, so it wins and is returned.
		if(firstNotId > secondNotId && firstNotId > thirdNotId)
		{
			index = firstNotId;
			return index;
		}
		else if(secondNotId > firstNotId && secondNotId > thirdNotId)
		{
			index = secondNotId;
			return index;
		}
		else if(thirdNotId > firstNotId && thirdNotId > secondNotId)
		{
			index = thirdNotId;
			return index;
		}
		return index;
	}
    
    /**
     * Decides whether aNot repeats an event already remembered, and in which slot. Slots are
     * tested from latest to third and the first match wins, returning 3, 2 or 1. It returns -1
     * when nothing matches or all slots are empty. A match needs the same type plus an equal key:
     * regionId for types 2, 5, 7, 11 and 12, and photoId or competitionId for 16 to 20. Types 8, 9
     * and 21 match on type alone, and unlisted types never match.
     */
    public int alreadyShowingThisNotification (JSONObject aNot)
	{
		int index = -1;
		
		String latestPushNotification = "";
		String secondLatestPushNotification = "";
		String thirdLatestPushNotification = "";
		SharedPreferences sharedpreferences;
		sharedpreferences = getSharedPreferences("MyPrefs", 0);
		
		latestPushNotification = sharedpreferences.getString("latestPushNotification", "");
		secondLatestPushNotification = sharedpreferences.getString("secondLatestPushNotification", "");
		thirdLatestPushNotification = sharedpreferences.getString("thirdLatestPushNotification", "");
		
		if (!latestPushNotification.equals("")){ 
			try {
				JSONObject latestPNJSON = new JSONObject(latestPushNotification);
				// optString gives "" for missing keys, so two events of the same type that both
				// lack regionId count as the same region.
				if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("2") && (aNot.optString("regionId").equals(latestPNJSON.optString("regionId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("5") && (aNot.optString("regionId").equals(latestPNJSON.optString("regionId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("7") && (aNot.optString("regionId").equals(latestPNJSON.optString("regionId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("8")) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("9")) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("11") && (aNot.optString("regionId").equals(latestPNJSON.optString("regionId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("12") && (aNot.optString("regionId").equals(latestPNJSON.optString("regionId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("16") && (aNot.optString("photoId").equals(latestPNJSON.optString("photoId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("17") && (aNot.optString("competitionId").equals(latestPNJSON.optString("competitionId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("18") && (aNot.optString("photoId").equals(latestPNJSON.optString("photoId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("19") && (aNot.optString("photoId").equals(latestPNJSON.optString("photoId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("20") && (aNot.optString("photoId").equals(latestPNJSON.optString("photoId")))) return 3;
				else if (aNot.optString("type").equals(latestPNJSON.optString("type")) && aNot.optString("type").equals("21")) return 3;
			} catch (JSONException e) {
				// A stored slot that no longer parses is skipped, and the next slot is still
				// checked.
				e.printStackTrace();
			}
		}
		// Reached only when the latest slot is empty, unparsable or not a match.
		if (!secondLatestPushNotification.equals("")){
			try {
				JSONObject secondLatestPNJSON = new JSONObject(secondLatestPushNotification);
				if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("2") && (aNot.optString("regionId").equals(secondLatestPNJSON.optString("regionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("5") && (aNot.optString("regionId").equals(secondLatestPNJSON.optString("regionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("7") && (aNot.optString("regionId").equals(secondLatestPNJSON.optString("regionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("8")) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("9")) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("11") && (aNot.optString("regionId").equals(secondLatestPNJSON.optString("regionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("12") && (aNot.optString("regionId").equals(secondLatestPNJSON.optString("regionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("16") && (aNot.optString("photoId").equals(secondLatestPNJSON.optString("photoId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("17") && (aNot.optString("competitionId").equals(secondLatestPNJSON.optString("competitionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("18") && (aNot.optString("competitionId").equals(secondLatestPNJSON.optString("competitionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("19") && (aNot.optString("competitionId").equals(secondLatestPNJSON.optString("competitionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("20") && (aNot.optString("competitionId").equals(secondLatestPNJSON.optString("competitionId")))) return 2;
				else if (aNot.optString("type").equals(secondLatestPNJSON.optString("type")) && aNot.optString("type").equals("21")) return 2;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Last chance before returning -1. A match here returns 1, which makes sendNotification
		// cancel the oldest remembered notification.
		if (!thirdLatestPushNotification.equals("")){
			try {
				JSONObject thirdLatestPNJSON = new JSONObject(thirdLatestPushNotification);
				if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("2") && (aNot.optString("regionId").equals(thirdLatestPNJSON.optString("regionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("5") && (aNot.optString("regionId").equals(thirdLatestPNJSON.optString("regionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("7") && (aNot.optString("regionId").equals(thirdLatestPNJSON.optString("regionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("8")) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("9")) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("11") && (aNot.optString("regionId").equals(thirdLatestPNJSON.optString("regionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("12") && (aNot.optString("regionId").equals(thirdLatestPNJSON.optString("regionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("16") && (aNot.optString("photoId").equals(thirdLatestPNJSON.optString("photoId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("17") && (aNot.optString("competitionId").equals(thirdLatestPNJSON.optString("competitionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("18") && (aNot.optString("competitionId").equals(thirdLatestPNJSON.optString("competitionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("19") && (aNot.optString("competitionId").equals(thirdLatestPNJSON.optString("competitionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("20") && (aNot.optString("competitionId").equals(thirdLatestPNJSON.optString("competitionId")))) return 1;
				else if (aNot.optString("type").equals(thirdLatestPNJSON.optString("type")) && aNot.optString("type").equals("21")) return 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return index;
	}
    
	/**
	 * Builds the notification body from one event object. It branches on "type", then on "status",
	 * on whether "page" and "postOwner" are present, on whether postOwner is the target user, and
	 * on whether postOwner's id equals global_one.getInstance().user_id. Names come from the
	 * "user" object, so the branches that name someone expect it to be present. Types 18 to 21 use
	 * "notMessage" unchanged. Unknown types fall back to notMessage, or to a fixed text when that
	 * is blank.
	 */
	public String getDescForANot (JSONObject aNot)
	{
		final String source = "status";
		final String firstName = "firstName";
		final String lastName = "lastName";
		final String id = "id";
		String description = "";
		final String type = "type";
		final String title = "title";
		final String commentMessage = "commentMessage";
		final String competitionId = "competitionId";
		final String notMessage = "notMessage";
		final String question = "question";
		
		aNot.optString("dateTime");
		
		String areaOfInfluenceType = aNot.optString(type);
		String areaOfInfluenceStatus = aNot.optString(source);
		String areaOfInfluenceNotMessage = aNot.optString(notMessage);
		String areaOfInfluenceQuestion = aNot.optString(question);
		
		aNot.optString("photoId");
		aNot.optString("regionId");
		
		// optJSONObject returns null when a key is missing or not an object, so page and postOwner
		// are null for events without them.
		JSONObject user = aNot.optJSONObject("user");
		JSONObject page;
		if(aNot.optJSONObject("page") != null)
		{
			page = aNot.optJSONObject("page");
		}
		else
		{
			page = null;
		}
		JSONObject postOwner;
		if(aNot.optJSONObject("postOwner") != null)
		{
			postOwner = aNot.optJSONObject("postOwner");
		}
		else
		{
			postOwner = null;
		}
		
		// Comment events.
		if(areaOfInfluenceType.equals("5"))//comment
		{
			String extraInDesc = "";
    		// Suffix that counts the other participants. For example, active_participants 2 gives
    		// "and 1 other ", 5 gives "and 4 others ", and a missing count reads as 0 and adds
    		// nothing.
    		if(aNot.optString("active_participants")!=null && aNot.optInt("active_participants")==2)
    		{
    			extraInDesc = "and 1 other ";
    		}
    		else if(aNot.optString("active_participants")!=null && aNot.optInt("active_participants")>2)
    		{
    			extraInDesc = "and "+String.valueOf(aNot.optInt("active_participants")-1)+" others ";
    		}
			 
			// Status "self" gives the "your area of interest" wording. Any other status gives the
			// "also commented" forms below.
			if(areaOfInfluenceStatus.equals("self"))
			{
				if(page == null)
				{
					
					// Holds when postOwner exists and is not the acting user. The text then names
					// whose photo it is, using "your photo" when the owner is the current user.
					// Otherwise no photo owner is mentioned.
					if( postOwner !=null && (postOwner == null || user == null || !postOwner.optString(id).equals(user.opt(id))))
					{
						if(postOwner != null && postOwner.optString(id).equals(global_one.getInstance().user_id))
						{
							description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"commented on your area of interest '"+aNot.optString(title)+"' on your photo.";
						}
						else if(postOwner != null)
						{
							description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"commented on your area of interest '"+aNot.optString(title)+"' on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
						}
					}
					else
					{
						description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"commented on your area of interest '"+aNot.optString(title)+"'.";
					}
				}
				else
				{
					description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"commented on your area of interest.";
				}
			}
			else
			{
				if(postOwner != null)
				{
					// targetUserId identifies the owner of the area. When that person is also the
					// photo owner, the text speaks of their photo area of interest. Otherwise it
					// speaks of the target's area on the owner's photo.
					if(postOwner.optString(id).equals(aNot.optString("targetUserId")))
					{
						if(page == null)
						{
							if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s photo area of interest '"+aNot.optString(title)+"'.";
							}
							else
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on your photo area of interest '"+aNot.optString(title)+"'.";
							}
							
						}
						else
						{
							// With a page present, "isFollowing" chooses between naming the page
							// and the "public photo" wording, which also switches to "your" when
							// the current user owns the photo.
							if(page.optBoolean("isFollowing"))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+page.optString("name")+"'s photo area of interest.";
							}
							else if(!page.optBoolean("isFollowing"))
							{
								if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s public photo area of interest.";
								}
								else
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on your photo's area of interest.'"+aNot.optString(title)+"'.";
								}
							}
						}
					}
					else if(!postOwner.optString(id).equals(aNot.optString("targetUserId")))
					{
						
							if(page == null)
							{
								if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest '"+aNot.optString(title)+"' on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
								}
								else
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest '"+aNot.optString(title)+"' on your photo.";
								}
								
							}
							else
							{
								if(page.optBoolean("isFollowing"))
								{
									description = user.optString(firstName)+" "+aNot.optJSONObject("user").optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
								}
								else if(!page.optBoolean("isFollowing"))
								{
									if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
									{
										description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s public photo.";
									}
									else
									{
										description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on your photo.";
									}
								}
							}
						}
					}
				
				else
				{
					// Without a postOwner, the text falls back to naming the target user and the
					// area title.
					description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also commented on "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s photo area of interest '"+aNot.optString(title)+"'.";
				}
			}
		}
		
		else if(areaOfInfluenceType.equals("2"))//hype
		{
			// Hype events use the same participant suffix and branch structure as comments, with
			// "hyped" wording. On a page with status "self", the title is still included.
			String extraInDesc = "";
    		if(aNot.optString("active_participants")!=null && aNot.optInt("active_participants")==2)
    		{
    			extraInDesc = "and 1 other ";
    		}
    		else if(aNot.optString("active_participants")!=null && aNot.optInt("active_participants")>2)
    		{
    			extraInDesc = "and "+String.valueOf(aNot.optInt("active_participants")-1)+" others ";
    		}
			if(areaOfInfluenceStatus.equals("self"))
			{
				if(page == null)
				{
					if( postOwner !=null && (postOwner == null || user == null || !postOwner.optString(id).equals(user.opt(id))))
					{
						if(postOwner != null && postOwner.optString(id).equals(global_one.getInstance().user_id))
						{
							description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"hyped your area of interest '"+aNot.optString(title)+"' on your photo.";
						}
						else if(postOwner != null)
						{
							description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"hyped your area of interest '"+aNot.optString(title)+"' on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
						}
					}
					else
					{
						description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"hyped your area of interest '"+aNot.optString(title)+"'.";
					}
				}
				else
				{
					description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"hyped your area of interest '"+aNot.optString(title)+"'.";
				}
			}
			else
			{
				// Mirrors the comment branches: the target-equals-owner test, then page and
				// isFollowing, then whether the current user owns the photo.
				if(postOwner != null)
				{
					if(postOwner.optString(id).equals(aNot.optString("targetUserId")))
					{
						if(page == null)
						{
							if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest.";
							}
							else
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped your photo area of interest.";
							}
						}
						else
						{
							if(page.optBoolean("isFollowing"))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+page.optString("name")+"'s photo area of interest.";
							}
							else if(!page.optBoolean("isFollowing"))
							{
								if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s public photo area of interest.";
								}
								else
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped your photo area of interest.";
								}
							}
						}
					}
					else if(!postOwner.optString(id).equals(aNot.optString("targetUserId")))
					{
						if(page == null)
						{
							if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
							}
							else
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on your photo.";
							}
						}
						else
						{
							if(page.optBoolean("isFollowing"))
							{
								description = user.optString(firstName)+" "+aNot.optJSONObject("user").optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
							}
							else if(!page.optBoolean("isFollowing"))
							{
								if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s public photo.";
								}
								else
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s area of interest on your photo.";
								}
							}
						}
					}
				}
				else
				{
					description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"also hyped "+aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s photo area of interest.";
				}
			}
		}
		else if(areaOfInfluenceType.equals("7"))
		{
			// aP counts people including the named user, so aP-1 are the others. For example, aP 3
			// gives "and 2 others created regions on your photo." A missing count reads as 0, so
			// the single-user wording stays.
			String extraInDesc = "created an area of interest ";
			int aP = aNot.optInt("active_participants");
			if(aNot.optString("active_participants")!=null && (aP-1)==1)
    		{
				extraInDesc = "and 1 other created areas of interest ";
    		}
    		else if(aNot.optString("active_participants")!=null && (aP-1)>1)
    		{
    			extraInDesc = "and "+String.valueOf((aP-1))+" others created regions ";
    		}
    		
    		description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc+"on your photo.";
		}
		else if(areaOfInfluenceType.equals("8"))
		{
			// Same counting as type 7. For example, aP 2 gives "... and 1 other want to be your
			// friend. ", and 0 or 1 keeps "wants to be your friend."
			String extraInDesc = "wants to be your friend.";
			int aP = aNot.optInt("active_participants");
			if(aNot.optString("active_participants")!=null && (aP-1)==1)
    		{
				extraInDesc = "and 1 other want to be your friend. ";
    		}
    		else if(aNot.optString("active_participants")!=null && (aP-1)>1)
    		{
    			extraInDesc = "and "+String.valueOf(aP-1)+" others want to be your friend. ";
    		}
    		
    		description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc;
		}
		else if(areaOfInfluenceType.equals("9"))
		{
			// Same counting again. aP 4 gives "and 3 others accepted your friend request ", and
			// the single form has no trailing period.
			String extraInDesc = "accepted your friend request";
			int aP = aNot.optInt("active_participants");
			if(aNot.optString("active_participants")!=null && (aP-1)==1)
    		{
				extraInDesc = "and 1 other accepted your friend request ";
    		}
    		else if(aNot.optString("active_participants")!=null && (aP-1)>1)
    		{
    			extraInDesc = "and "+String.valueOf(aP-1)+" others accepted your friend request ";
    		}
    		
    		description = user.optString(firstName)+" "+user.optString(lastName)+" "+extraInDesc;
		}
		else if(areaOfInfluenceType.equals("11"))     
		{
			aNot.optString("title");
			
			description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region titled '"+aNot.optString(title)+"'";
			if(areaOfInfluenceStatus.equals("self"))
			{
				if(page == null)
				{
					// A postOwner with an empty id fails both tests and falls through to the plain
					// wording at the end of this group.
					if(postOwner != null && postOwner.optString(id)!=null && postOwner.optString(id).length()>0 && postOwner.optString(id).equals(global_one.getInstance().user_id))
					{
						description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on your photo.";
					}
					else if(postOwner != null && postOwner.optString(id)!=null && postOwner.optString(id).length()>0 && !postOwner.optString(id).equals(global_one.getInstance().user_id))
					{
						// When the photo owner also did the tagging, the owner is not named a
						// second time.
						if(postOwner.optString(id).equals(user.optString(id)))
						{
							description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"'.";
						}
						else
						{
							description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on "+aNot.optJSONObject("postOwner").optString(firstName)+" "+aNot.optJSONObject("postOwner").optString(lastName)+"'s photo.";
						}
					}
					else
					{
						description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"'.";
					}
				}
				else
				{
					description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on your page photo.";
				}
				
			}
			else
			{
				// Possessive prefix built from the target user's names. For example, first name
				// "A" and last name "B" give "A B's ". Without a targetUserId it stays empty, and
				// the text reads "on photo." or "on public photo.".
				String areaOwnerName = "";
				if(aNot.optString("targetUserId")!=null && aNot.optString("targetUserId").length()>0)
				 {
					 areaOwnerName = aNot.optString("targetUserFirstName")+" "+aNot.optString("targetUserLastName")+"'s "; 
				 }
				// The same split as comments and hypes: whether the photo owner is the target,
				// then page presence and isFollowing, then whether the current user owns the
				// photo.
				if(postOwner != null )
				{
					if(postOwner.optString(id).equals(aNot.optString("targetUserId")))
					{
						if(page == null)
						{
							if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on "+areaOwnerName+"photo.";
							}
							else
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on your photo.";
							}
						}
						else
						{
							if(page.optBoolean("isFollowing"))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on "+page.optString("name")+"'s photo.";
							}
							else if(!page.optBoolean("isFollowing"))
							{
								if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on "+areaOwnerName+"public photo.";
								}
								else
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on your photo.";
								}
							}
						}
					}
					else if(!postOwner.optString(id).equals(aNot.optString("targetUserId")))
					{
						if(page == null)
						{
							if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in "+areaOwnerName+"area of interest '"+aNot.optString(title)+"' on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
							}
							else
							{
								description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in "+areaOwnerName+"area of interest '"+aNot.optString(title)+"' on your photo.";
							}
							
						}
						else
						{
							if(page.optBoolean("isFollowing"))
							{
								description = user.optString(firstName)+" "+aNot.optJSONObject("user").optString(lastName)+" tagged you in "+areaOwnerName+"area of interest '"+aNot.optString(title)+"' on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s photo.";
							}
							else if(!page.optBoolean("isFollowing"))
							{
								if(!postOwner.optString(id).equals(global_one.getInstance().user_id))
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in "+areaOwnerName+"area of interest '"+aNot.optString(title)+"' on "+postOwner.optString(firstName)+" "+postOwner.optString(lastName)+"'s public photo.";
								}
								else
								{
									description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in "+areaOwnerName+"area of interest '"+aNot.optString(title)+"' on your photo.";
								}
							}
						}
					}
				
				}
				else
				{
					description = user.optString(firstName)+" "+user.optString(lastName)+" tagged you in a region '"+aNot.optString(title)+"' on "+areaOwnerName+"photo.";
				}
			}
		}
		
		else if(areaOfInfluenceType.equals("12"))
		{
			// Mentions quote the comment text inside escaped double quotes after the region title.
			description = user.optString(firstName)+" "+user.optString(lastName)+" mentioned you in a comment on region titled '"+aNot.optString(title)+"' :\""+aNot.optString(commentMessage)+"\"";
		}
		
		else if(areaOfInfluenceType.equals("16"))
		{
			// For example, active_participants 3 gives "3 competitions were started on your
			// photo.", while 0, 1 or a missing count gives "A competition was started on your
			// photo.".
			String extraInDesc = "A competition was ";
			if ((aNot.optString("active_participants") != null && aNot.optInt("active_participants")> 1))
			{
				extraInDesc = aNot.optString("active_participants") + " competitions were ";
			}
			
			aNot.optString(competitionId);
			description = extraInDesc+"started on your photo.";
		}
		else if(areaOfInfluenceType.equals("18"))
		{
			if ((aNot.optString("active_participants") != null && aNot.optInt("active_participants")> 1))
			{
			}
			
			aNot.optString(competitionId);
			// Types 18 to 21 show the server-provided notMessage unchanged, which is "" when the
			// key is absent.
			description = areaOfInfluenceNotMessage;
		}
		else if(areaOfInfluenceType.equals("20"))
		{
			aNot.optString(competitionId);
			description = areaOfInfluenceNotMessage;
		}
		else if(areaOfInfluenceType.equals("19"))
		{
			if ((aNot.optString("active_participants") != null && aNot.optInt("active_participants")> 1))
			{
			}
			
			aNot.optString(competitionId);
			description = areaOfInfluenceNotMessage;
		}
		else if(areaOfInfluenceType.equals("17"))
		{
			// More than one participant switches "an update" to "updates". The question text is
			// inserted as the competition name.
			String extraInDesc = "an update ";
			if ((aNot.optString("active_participants") != null && aNot.optInt("active_participants")> 1))
			{
				extraInDesc = "updates ";
			}
			
			aNot.optString(competitionId);
			description = "You have "+extraInDesc+" on competition '"+ areaOfInfluenceQuestion + "'.";
		}
		else if(areaOfInfluenceType.equals("21"))
		{
			if ((aNot.optString("active_participants") != null && aNot.optInt("active_participants")> 1))
			{
			}
			
			aNot.optString("photoId");
			description = areaOfInfluenceNotMessage;
		}
		else if(areaOfInfluenceNotMessage!=null && areaOfInfluenceNotMessage.trim().length()!=0)
		{
			description = areaOfInfluenceNotMessage;
		}
		else
		{
			// Last resort, used for unknown types without a message.
			description = "New Alerts(s) are available on Photobuzz";
		}
		
    	return(description);
	}
}

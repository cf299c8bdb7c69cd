/*
 * Shows one competition picture with its question and its regions, and sends a vote for one
 * region. onCreateView starts a spinner and has Picasso load global_one's img_url, resized to a
 * screen_width square, into a Target. Only after that bitmap is displayed does the Target post a
 * getCompetitions request through Volley. The reply's first competition supplies the question, a
 * converted time and a regions array. Each region is cut out of the displayed bitmap into a
 * numbered slot beside its vote count and icon. Tapping an icon posts addVote for that region's
 * id, and a success raises the shown count and hides every icon.
 */
package com.example.bh;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support-library Fragment whose fields hold views from the fragment_most_hyped_individual
 * layout plus helper objects built in onCreateView. Every view field that onCreateView sets is
 * reassigned from a freshly inflated root each time it runs, so view state does not carry over
 * between creations of the view. The six numbered groups (sliced image container, sliced image,
 * vote icon, vote count) form slots filled in order, and slot n always shows regions[n-1] of the
 * first competition in the reply.
 */
public class fragment_most_hyped_individual extends Fragment {

    /**
     * The inflated layout that onCreateView returns. Every findViewById lookup goes through it, so
     * it must be assigned before any of them run.
     */
    View root = null;
    /**
     * Kept in a field so the listener object set on rotation stays reachable for as long as the
     * fragment does; all three of its callbacks have empty bodies.
     */
    Animation.AnimationListener listener1 = null;
    /**
     * Built from R.anim.rotation and started on loading. It keeps running until one of the stop
     * points calls clearAnimation on that view.
     */
    Animation rotation = null;
    /**
     * Spinner image. Each terminal path of the picture load and of the competition request both
     * sets it GONE and clears its animation. A new exit path needs both calls, or the spinner
     * stays on screen and keeps turning.
     */
    ImageView loading = null;
    /**
     * Shows the whole downloaded picture, sized to a screen_width square. It is also the source of
     * every region crop, which reads its bitmap back through global_one's
     * send_image_to_add_bubble.
     */
    ImageView full_pic = null;
    ImageView add_new_competition = null;
    /**
     * Shown instead of the vote icons once the user has a vote here. The vote comes either from an
     * isVote flag in the competition reply or from a successful tap. The code always switches it
     * together with the icons.
     */
    ImageView i_voted = null;
    LinearLayout add_competition_container = null;
    Button done = null;
    RelativeLayout the_boss = null;
    /**
     * Tap area that leaves this screen. Its listener pops the fragment back stack rather than
     * replacing the fragment, so the screen below comes back as the user left it.
     */
    RelativeLayout back_container = null;
    /**
     * Picasso holds a Target only through a weak reference, so this field is what keeps the
     * anonymous Target below from being collected while the download is still running.
     */
    Target loadtarget = null;
    /**
     * Filled from data[0].question once the competition reply passes the success and data checks.
     * The time view below gets the timeConverter result for the same competition.
     */
    TextView question = null;
    TextView time = null;
    List<Integer> selected_items_index = new ArrayList<Integer>();
    /**
     * Whole rows of slots. The two- and three-region branches hide lower_row, and the four- to
     * six-region branches show both rows.
     */
    LinearLayout upper_row = null;
    LinearLayout lower_row = null;
    LinearLayout vote_container1 = null;
    LinearLayout vote_container2 = null;
    LinearLayout vote_container3 = null;
    LinearLayout vote_container4 = null;
    LinearLayout vote_container5 = null;
    LinearLayout vote_container6 = null;
    TextView select_more = null;
    TextView nothing_to_show = null;
    /**
     * Per-slot wrappers. The branches only hide the containers of unused slots, for example 3 to 6
     * when there are two regions. None sets a container back to VISIBLE, so each branch relies on
     * the fresh inflation that every onCreateView performs.
     */
    LinearLayout sliced_image_container1 = null;
    LinearLayout sliced_image_container2 = null;
    LinearLayout sliced_image_container3 = null;
    LinearLayout sliced_image_container4 = null;
    LinearLayout sliced_image_container5 = null;
    LinearLayout sliced_image_container6 = null;
    /**
     * Each receives the cropped Bitmap for regions[n-1]. Slots above the region count get no
     * image.
     */
    ImageView sliced_image1;
    ImageView sliced_image2;
    ImageView sliced_image3;
    ImageView sliced_image4;
    ImageView sliced_image5;
    ImageView sliced_image6;
    /**
     * Tap targets that post addVote for their slot's region. The three-, four- and five-region
     * branches store a Boolean tag on them first, and those branches' listeners read it. A true
     * tag makes the listener skip the request, while a false tag lets it through.
     */
    ImageView vote_icon1;
    ImageView vote_icon2;
    ImageView vote_icon3;
    ImageView vote_icon4;
    ImageView vote_icon5;
    ImageView vote_icon6;
    /**
     * Show each region's votesCount as the server sent it. A successful vote parses this text back
     * with Integer.parseInt and writes one more, so the text has to stay a plain integer.
     */
    TextView vote_count1;
    TextView vote_count2;
    TextView vote_count3;
    TextView vote_count4;
    TextView vote_count5;
    TextView vote_count6;

    /**
     * Builds the screen and starts an asynchronous chain: picture load, then competition request,
     * then one request per vote tap. It returns root right away, before any network work ends.
     * Every later change to the views happens in Picasso or Volley callbacks that write into views
     * of this same root. container is passed only to supply layout parameters, since attachToRoot
     * is false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Locks the app's navigation drawer closed so a swipe cannot open it over this screen. The
        // null check skips the lock when global_one has no drawer_layout. No code in this file
        // unlocks it again.
        if(global_one.getInstance().drawer_layout != null) {
            global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        // Attaching it here as well would add it to container twice.
        root = inflater.inflate(R.layout.fragment_most_hyped_individual,container, false);

        loading = (ImageView)root.findViewById(R.id.loading);
        question = (TextView)root.findViewById(R.id.question);
        time = (TextView)root.findViewById(R.id.time);
        i_voted = (ImageView)root.findViewById(R.id.i_voted);

        // Only the title gets the bold shared typeface. The six vote counts get the regular one a
        // few lines below.
        TextView title = (TextView)root.findViewById(R.id.title);
        title.setTypeface(global_one.getInstance().robotoBold);

        // Swallows clicks so they do not reach the views underneath
        the_boss = (RelativeLayout)root.findViewById(R.id.the_boss);
        View.OnClickListener the_boss_listener = new View.OnClickListener(){
            @Override
            public void onClick(View arg0){

            }
        };
        // Setting any OnClickListener also makes the_boss clickable. That is what lets its empty
        // listener consume taps instead of passing them through.
        the_boss.setOnClickListener(the_boss_listener);

        back_container = (RelativeLayout)root.findViewById(R.id.back_container);
        // Back handler for the header area.
        View.OnClickListener back_container_listener = new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                getFragmentManager().beginTransaction().commit();
                // popBackStack only schedules the pop. The fragment is removed when the manager
                // next runs its pending transactions, so callbacks still in flight can touch these
                // views after the tap.
                getFragmentManager().popBackStack();
            }
        };
        back_container.setOnClickListener(back_container_listener);

        full_pic = (ImageView)root.findViewById(R.id.full_pic);

        upper_row = (LinearLayout)root.findViewById(R.id.upper_row);
        lower_row = (LinearLayout)root.findViewById(R.id.lower_row);

        vote_container1 = (LinearLayout)root.findViewById(R.id.vote_container1);
        vote_container2 = (LinearLayout)root.findViewById(R.id.vote_container2);
        vote_container3 = (LinearLayout)root.findViewById(R.id.vote_container3);
        vote_container4 = (LinearLayout)root.findViewById(R.id.vote_container4);
        vote_container5 = (LinearLayout)root.findViewById(R.id.vote_container5);
        vote_container6 = (LinearLayout)root.findViewById(R.id.vote_container6);

        sliced_image_container1 = (LinearLayout)root.findViewById(R.id.sliced_image_container1);
        sliced_image_container2 = (LinearLayout)root.findViewById(R.id.sliced_image_container2);
        sliced_image_container3 = (LinearLayout)root.findViewById(R.id.sliced_image_container3);
        sliced_image_container4 = (LinearLayout)root.findViewById(R.id.sliced_image_container4);
        sliced_image_container5 = (LinearLayout)root.findViewById(R.id.sliced_image_container5);
        sliced_image_container6 = (LinearLayout)root.findViewById(R.id.sliced_image_container6);

        sliced_image1 = (ImageView)root.findViewById(R.id.sliced_image1);
        sliced_image2 = (ImageView)root.findViewById(R.id.sliced_image2);
        sliced_image3 = (ImageView)root.findViewById(R.id.sliced_image3);
        sliced_image4 = (ImageView)root.findViewById(R.id.sliced_image4);
        sliced_image5 = (ImageView)root.findViewById(R.id.sliced_image5);
        sliced_image6 = (ImageView)root.findViewById(R.id.sliced_image6);

        vote_icon1 = (ImageView)root.findViewById(R.id.vote_icon1);
        vote_icon2 = (ImageView)root.findViewById(R.id.vote_icon2);
        vote_icon3 = (ImageView)root.findViewById(R.id.vote_icon3);
        vote_icon4 = (ImageView)root.findViewById(R.id.vote_icon4);
        vote_icon5 = (ImageView)root.findViewById(R.id.vote_icon5);
        vote_icon6 = (ImageView)root.findViewById(R.id.vote_icon6);

        vote_count1 = (TextView)root.findViewById(R.id.vote_count1);
        vote_count2 = (TextView)root.findViewById(R.id.vote_count2);
        vote_count3 = (TextView)root.findViewById(R.id.vote_count3);
        vote_count4 = (TextView)root.findViewById(R.id.vote_count4);
        vote_count5 = (TextView)root.findViewById(R.id.vote_count5);
        vote_count6 = (TextView)root.findViewById(R.id.vote_count6);

        // Set once here rather than in each branch, so counts shown by any region-count branch,
        // and counts rewritten after a vote, keep the regular typeface.
        vote_count1.setTypeface(global_one.getInstance().robotoRegular);
        vote_count2.setTypeface(global_one.getInstance().robotoRegular);
        vote_count3.setTypeface(global_one.getInstance().robotoRegular);
        vote_count4.setTypeface(global_one.getInstance().robotoRegular);
        vote_count5.setTypeface(global_one.getInstance().robotoRegular);
        vote_count6.setTypeface(global_one.getInstance().robotoRegular);

        // Does nothing. The rotation is stopped only by clearAnimation in the competition
        // request's callbacks and in onBitmapFailed.
        listener1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        rotation = AnimationUtils.loadAnimation(global_one.getInstance().b,R.anim.rotation);
        rotation.setAnimationListener(listener1);
        // Started before the picture request at the end of the method, so the spinner is already
        // turning while Picasso downloads.
        loading.startAnimation(rotation);

        // The field is nulled just above, so this check always passes and a fresh Target is built
        // on every onCreateView. Its callbacks then capture the views of the current root, not
        // those of an earlier one.
        loadtarget = null;
        if(loadtarget == null) {
            // Picasso calls onPrepareLoad before the load starts and then exactly one of
            // onBitmapLoaded or onBitmapFailed when it ends. It makes these calls on the main
            // thread, so the callbacks may touch views directly.
            loadtarget = new Target(){
                @Override
                public void onBitmapFailed(Drawable arg0){
                    loading.setVisibility(View.GONE);
                    loading.clearAnimation();
                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                }
                @Override
                public void onBitmapLoaded(final Bitmap bmp, Picasso.LoadedFrom arg1){
                    // Makes the view the same square size as the bitmap. The crop math later
                    // divides a server coordinate by the view's size and multiplies by the
                    // bitmap's size, so equal sizes keep that factor at 1.
                    full_pic.getLayoutParams().height = global_one.getInstance().screen_width;
                    full_pic.getLayoutParams().width = global_one.getInstance().screen_width;
                    full_pic.setImageBitmap(bmp);
                    // Publishes full_pic through the singleton. Every crop below reads the bitmap
                    // back through this reference rather than the bmp parameter, so this
                    // assignment has to happen before the request is queued.
                    global_one.getInstance().send_image_to_add_bubble = full_pic;

                    // Once the picture is shown, fetch the competition and crop each region out of it
                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        // Runs on the main thread when Volley delivers the parsed getCompetitions
                        // reply. The vote listeners created inside capture this response object,
                        // so the region ids they send come from the same reply that filled the
                        // slots.
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws JSONException when success is missing, which
                                // lands in the serverError catch. A success value other than yes,
                                // or unusable data, takes the else branch with
                                // somethingBadHappenedError. For example, {"success":"no"} goes to
                                // the else branch, and {} goes to the catch.
                                if(response.getString("success").equals("yes") && response.optJSONArray("data") != null && response.optJSONArray("data").optJSONObject(0) != null){
                                    // Stops the spinner. This path, the three failure paths of
                                    // the competition request and onBitmapFailed are the only
                                    // places it stops.
                                    loading.setVisibility(View.GONE);
                                    loading.clearAnimation();

                                    // Overwrites the shared server time. timeConverter receives it
                                    // on the next line, and each successful vote overwrites it
                                    // again. A missing currentDateTime gives an empty string from
                                    // optString.
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    // Only data[0] is read: the question, time and regions all
                                    // come from the first competition. A reply whose data is
                                    // missing or empty, or whose first element is not an object,
                                    // is sent to the else branch by the check above.
                                    time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime,response.optJSONArray("data").optJSONObject(0).optString("dateTime")));
                                    // optString returns an empty string for a missing question, so
                                    // the view is blanked instead of an exception being raised.
                                    question.setText(response.optJSONArray("data").optJSONObject(0).optString("question"));

                                    if((response.optString("regionsCount")!=null && response.optString("regionsCount").length()>0 && (Integer.parseInt(response.optString("regionsCount"))==2 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==0 || Integer.parseInt(response.optString("regionsCount"))>2)) ||
                                            (response.optString("regionsCount")!=null && response.optString("regionsCount").length()>0 && (Integer.parseInt(response.optString("regionsCount"))==2 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==1 ||
                                            Integer.parseInt(response.optString("regionsCount"))==3 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==4 ||
                                            Integer.parseInt(response.optString("regionsCount"))==4 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==10 ||
                                            Integer.parseInt(response.optString("regionsCount"))==5 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==20 ||
                                            Integer.parseInt(response.optString("regionsCount"))==6 && response.optJSONArray("data")!=null && response.optJSONArray("data").length()==35))){

                                    }

                                    // regionCount is the number of regions in data[0] and selects the
                                    // layout branch, where each value from 2 to 6 fills that many
                                    // slots. Any other count matches no branch, so the spinner is
                                    // gone but no region is cropped or wired for voting. A missing
                                    // regions array throws NullPointerException here.
                                    int regionCount = response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").length();
                                    // Two regions. It fills slots 1 and 2.
                                    if(regionCount==2){
                                        // Two regions use only the upper row. The lower row and
                                        // containers 3 to 6 are hidden, which leaves slots 1 and 2
                                        // visible.
                                        upper_row.setVisibility(View.VISIBLE);
                                        lower_row.setVisibility(View.GONE);
                                        sliced_image_container3.setVisibility(View.GONE);
                                        sliced_image_container4.setVisibility(View.GONE);
                                        sliced_image_container5.setVisibility(View.GONE);
                                        sliced_image_container6.setVisibility(View.GONE);

                                        // The cast holds because ImageView.setImageBitmap wraps
                                        // the bitmap in a BitmapDrawable. bit1 is therefore the
                                        // screen_width square bitmap that onBitmapLoaded
                                        // displayed.
                                        Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        // Maps the server x to bitmap pixels: ratio_for_server
                                        // times x, divided by the view width, times the bitmap
                                        // width, then truncated toward zero by the int cast. With
                                        // ratio 2, x 90, and a 720-pixel view and bitmap: 2*90 =
                                        // 180, 180/720 = 0.25, 0.25*720 = 180. A missing x gives
                                        // an empty string, and Float.parseFloat throws
                                        // NumberFormatException, which the JSONException catch
                                        // does not take.
                                        int receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        // Same mapping on the vertical axis, using the view's and
                                        // the bitmap's heights. For example, ratio 2, y 50, and
                                        // 720-pixel heights give 100.
                                        int receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        // The server's length field becomes the crop's horizontal
                                        // size and is scaled by widths. The server's width field,
                                        // on the next line, becomes the vertical size and is
                                        // scaled by heights.
                                        int receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        int receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        // Bitmap.createBitmap needs x and y of 0 or more, length
                                        // and width above 0, x plus length no greater than bit1's
                                        // width, and y plus width no greater than its height.
                                        // Otherwise it throws IllegalArgumentException, which
                                        // propagates out of onResponse because only JSONException
                                        // is caught.
                                        Bitmap regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image1.setImageBitmap(regionBitmap);

                                        // optBoolean returns false for a missing or non-boolean
                                        // isVote, so such a region counts as not voted. If either
                                        // region is voted, both icons are hidden and i_voted is
                                        // shown.
                                        if(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote") ){
                                            vote_icon1.setVisibility(View.GONE);
                                            vote_icon2.setVisibility(View.GONE);
                                            i_voted.setVisibility(View.VISIBLE);
                                        } else {
                                            // Nobody has voted yet. Each icon gets the grey
                                            // background and a false tag. This branch does not set
                                            // the icons VISIBLE, so they keep the visibility from
                                            // the freshly inflated layout.
                                            vote_icon1.setBackgroundResource(R.drawable.vote_grey);
                                            vote_icon1.setTag(false);
                                            vote_icon2.setBackgroundResource(R.drawable.vote_grey);
                                            vote_icon2.setTag(false);
                                            i_voted.setVisibility(View.GONE);
                                        }

                                        // A missing votesCount shows empty text. Integer.parseInt
                                        // then throws NumberFormatException on it if a vote for
                                        // this slot later succeeds.
                                        vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));

                                        // Same four-step mapping as for slot 1, but reading
                                        // regions[1]. The local variables are reused, so slot 1's
                                        // numbers are overwritten here, after its crop is already
                                        // made.
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image2.setImageBitmap(regionBitmap);

                                        vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));

                                        // Slot 1 listener for two regions. Unlike vote_icon2's
                                        // listener below, this one sends without reading any tag.
                                        vote_icon1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                    // Disabling the view before sending means further
                                                    // taps do nothing until a callback turns it back on.
                                                    // Each of the four callbacks below does that.
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    // The 500 ms fade to 0.7 alpha marks the request as
                                                    // in flight. Every outcome below restores full alpha
                                                    // over 300 ms.
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    // The response parameter inside is the addVote
                                                    // reply, and it shadows the competition reply. The
                                                    // regionId further down sits outside this listener,
                                                    // so it still reads the competition reply.
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                // Only success equal to yes counts the vote. A reply
                                                                // without a success key throws JSONException, and
                                                                // the catch shows the literal Catch error toast.
                                                                if(response.getString("success").equals("yes")){
                                                                    // The vote reply's server time replaces the one
                                                                    // taken from the competition reply.
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Adds one to the number on screen rather than
                                                                    // reading a new count from the reply. For example,
                                                                    // text 41 becomes 42. Empty or non-numeric text
                                                                    // makes Integer.parseInt throw
                                                                    // NumberFormatException, which is not a
                                                                    // JSONException and is not caught here.
                                                                    int countiii = Integer.parseInt(vote_count1.getText().toString())+1;

                                                                    vote_count1.setText(String.valueOf(countiii));
                                                                    // All six icons are hidden, including slots unused
                                                                    // with two regions. Hiding an already hidden view
                                                                    // changes nothing, and after this no icon is left to
                                                                    // tap.
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    // i_voted replaces the icons, just as when the
                                                                    // competition reply reports an existing vote.
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    // Server refused the vote. The icon comes back so
                                                                    // the user can try again, and the count stays as it
                                                                    // was.
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                // Reached when the vote reply has no success key.
                                                                // The count and icons stay unchanged.
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    // Network or HTTP failure on the vote. Only this
                                                    // icon is restored, and the toast reuses the
                                                    // internetError text from the picture failure.
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    // JSONObject.put(String, Object) throws only for a
                                                    // null name or a non-finite number value. The names
                                                    // here are literals, so the catch below does not run
                                                    // for a null name.
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // Region id of regions[0], read from the competition
                                                        // reply. optString gives an empty string for a
                                                        // missing id, and the request is still sent with it.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // POSTs to the same mainLink as the competition
                                                    // request. The two bodies differ in targetAction and
                                                    // in the region or post id they carry.
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    // Queued under the same tag string as the
                                                    // competition request.
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });

                                        // Slot 2 listener for two regions. It sends regions[1].id
                                        // and raises vote_count2. It first reads the icon's tag,
                                        // which the not-voted case above set to false.
                                        vote_icon2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon2.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    // Same success, refusal, parse error and network
                                                    // error handling as slot 1's listener. Only the
                                                    // count it raises differs.
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises slot 2's number. For example, text 0
                                                                    // becomes 1.
                                                                    int countiii = Integer.parseInt(vote_count2.getText().toString())+1;

                                                                    vote_count2.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // Index 1 pairs vote_icon2 with regions[1], the same
                                                        // region whose crop fills sliced_image2.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });
                                    } else if(regionCount==3){
                                        // Three regions. All three icons get a false tag first, so
                                        // the checks in the three listeners below let requests
                                        // through. Icons 4 to 6 keep whatever tag they had, and no
                                        // three-region listener reads them.
                                        vote_icon1.setTag(false);
                                        vote_icon2.setTag(false);
                                        vote_icon3.setTag(false);
                                        // Like the two-region case, only the upper row is used,
                                        // but container 3 stays so three slots show. Containers 4
                                        // to 6 are hidden.
                                        upper_row.setVisibility(View.VISIBLE);
                                        lower_row.setVisibility(View.GONE);
                                        sliced_image_container4.setVisibility(View.GONE);
                                        sliced_image_container5.setVisibility(View.GONE);
                                        sliced_image_container6.setVisibility(View.GONE);

                                        // Same source bitmap as in the other branches. This branch
                                        // only reads the drawable after the layout changes above,
                                        // which do not affect the bitmap.
                                        Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        // With a view half the bitmap's width, the factor doubles.
                                        // For example, ratio 1, x 300, a 540-pixel view and a
                                        // 1080-pixel bitmap: 300/540*1080 = 600. The equal sizes
                                        // set in onBitmapLoaded normally make this factor 1.
                                        int receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        int receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        int receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        int receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        // Crop for slot 1 from regions[0]. The same createBitmap
                                        // bounds rules apply as in the two-region branch.
                                        Bitmap regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image1.setImageBitmap(regionBitmap);

                                        // regions[0].votesCount goes to slot 1 as a raw string.
                                        vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));

                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image2.setImageBitmap(regionBitmap);

                                        // Any of the three regions voted hides all three icons.
                                        // This isVote check sits between slot 2's crop and its
                                        // count text, and moving it does not change the result.
                                        if(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote") ){
                                            vote_icon1.setVisibility(View.GONE);
                                            vote_icon2.setVisibility(View.GONE);
                                            vote_icon3.setVisibility(View.GONE);
                                            i_voted.setVisibility(View.VISIBLE);
                                        } else {
                                            // Unlike the two-region case, the not-voted path here
                                            // sets the three icons VISIBLE explicitly and changes
                                            // no background.
                                            vote_icon1.setVisibility(View.VISIBLE);
                                            vote_icon2.setVisibility(View.VISIBLE);
                                            vote_icon3.setVisibility(View.VISIBLE);
                                            i_voted.setVisibility(View.GONE);
                                        }

                                        // Slot 2's count. It is set after the isVote block, but
                                        // the order has no effect on the result.
                                        vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));

                                        // Reads the same drawable again. Nothing in this callback
                                        // has put a different image into full_pic since the
                                        // earlier read, so bit1 is the same bitmap.
                                        bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        // Third slot's crop from regions[2]. An index past the end
                                        // of the array makes optJSONObject return null, and the
                                        // chained optString call then throws NullPointerException.
                                        sliced_image3.setImageBitmap(regionBitmap);

                                        // regions[2].votesCount for the last slot of the upper
                                        // row.
                                        vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));

                                        // Slot 1 listener for three regions. The false tag set at
                                        // the top of this branch lets the request through.
                                        vote_icon1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon1.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    // Handles the addVote reply for regions[0]. It
                                                    // raises vote_count1 only when success is yes.
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // For example, the shown 9 becomes 10 after a
                                                                    // counted vote. The value comes from the screen, not
                                                                    // the server.
                                                                    int countiii = Integer.parseInt(vote_count1.getText().toString())+1;

                                                                    vote_count1.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    // Shows i_voted after the six icons are hidden. A
                                                                    // later reload of this screen shows the same state
                                                                    // through the competition reply's isVote check.
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // A refusal leaves vote_count1 untouched and the
                                                                    // icon usable again.
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    // Network failure for slot 1's vote. No count is
                                                    // changed.
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // regions[0].id of the competition reply. The reply
                                                        // is captured when the listener is created, so a
                                                        // later reply cannot change it.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 2 listener for three regions. It sends
                                        // regions[1].id and raises vote_count2 on success.
                                        vote_icon2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon2.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // For example, text 5 becomes 6.
                                                                    int countiii = Integer.parseInt(vote_count2.getText().toString())+1;

                                                                    vote_count2.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // Index 1 matches the crop and count shown in slot
                                                        // 2.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 3 listener. It is added only in the three- to
                                        // six-region branches, and this one sends regions[2].id.
                                        vote_icon3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon3.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Slot 3's count, for example 0 becoming 1.
                                                                    int countiii = Integer.parseInt(vote_count3.getText().toString())+1;

                                                                    vote_count3.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // regions[2].id ties this vote to the crop in
                                                        // sliced_image3.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });
                                    } else if(regionCount==4){
                                        // Four regions. Icons 2 to 4 get a false tag here. Icon
                                        // 1's tag is chosen below from regions[0].isVote, so it
                                        // must not be set here.
                                        vote_icon2.setTag(false);
                                        vote_icon3.setTag(false);
                                        vote_icon4.setTag(false);
                                        // Four regions fill both rows. Containers 5 and 6 are
                                        // hidden, leaving four slots.
                                        upper_row.setVisibility(View.VISIBLE);
                                        lower_row.setVisibility(View.VISIBLE);
                                        sliced_image_container5.setVisibility(View.GONE);
                                        sliced_image_container6.setVisibility(View.GONE);

                                        // Bitmap read for the four crops of this branch. It is
                                        // read again before the third crop.
                                        Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        // The +0 leaves the sum unchanged. For example, ratio 1.5,
                                        // x 120 and equal 1080-pixel sizes give 180.
                                        int receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        int receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        int receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        int receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        Bitmap regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image1.setImageBitmap(regionBitmap);

                                        // The only place that gives an icon a true tag and the
                                        // vote background: regions[0] voted gives vote and true,
                                        // otherwise vote_grey and false. Icons 2 to 4 keep the
                                        // false tag and the layout's background.
                                        if(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")){
                                            vote_icon1.setBackgroundResource(R.drawable.vote);
                                            vote_icon1.setTag(true);
                                        } else {
                                            // Not voted on region 0, so a tap on icon 1 will pass
                                            // its tag check.
                                            vote_icon1.setBackgroundResource(R.drawable.vote_grey);
                                            vote_icon1.setTag(false);
                                        }
                                        vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));

                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image2.setImageBitmap(regionBitmap);

                                        // Checks all four regions. This check decides visibility,
                                        // while the earlier one decided only icon 1's look and
                                        // tag, so a vote on regions[0] still hides every icon
                                        // here.
                                        if(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optBoolean("isVote") ){
                                            vote_icon1.setVisibility(View.GONE);
                                            vote_icon2.setVisibility(View.GONE);
                                            vote_icon3.setVisibility(View.GONE);
                                            vote_icon4.setVisibility(View.GONE);
                                            i_voted.setVisibility(View.VISIBLE);
                                        } else {
                                            // No region voted: the four icons are shown and
                                            // i_voted is hidden.
                                            vote_icon1.setVisibility(View.VISIBLE);
                                            vote_icon2.setVisibility(View.VISIBLE);
                                            vote_icon3.setVisibility(View.VISIBLE);
                                            vote_icon4.setVisibility(View.VISIBLE);
                                            i_voted.setVisibility(View.GONE);
                                        }

                                        vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));

                                        // Same bitmap again, before the third and fourth crops.
                                        bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image3.setImageBitmap(regionBitmap);

                                        vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));

                                        // Fourth region's x. Slot 4 is the first slot in the lower
                                        // row that this branch made visible.
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        // Slot 4's image comes from regions[3]. The array must
                                        // hold at least four objects, which regionCount 4
                                        // guarantees.
                                        sliced_image4.setImageBitmap(regionBitmap);

                                        // Shows regions[3].votesCount in slot 4.
                                        vote_count4.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("votesCount"));

                                        // Slot 1 listener for four regions. A true tag, set when
                                        // regions[0] is already voted, makes it do nothing. That
                                        // case also hides the icon through the check above.
                                        vote_icon1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon1.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises vote_count1, for example 3 to 4.
                                                                    int countiii = Integer.parseInt(vote_count1.getText().toString())+1;

                                                                    vote_count1.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // Index 0 matches the tag decision made from
                                                        // regions[0] above.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 2 listener for four regions, guarded by the false
                                        // tag set at the start of this branch.
                                        vote_icon2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon2.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises slot 2's number by one.
                                                                    int countiii = Integer.parseInt(vote_count2.getText().toString())+1;

                                                                    vote_count2.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // regions[1].id for slot 2.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 3 listener for four regions. It sends
                                        // regions[2].id.
                                        vote_icon3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon3.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // For example, 12 becomes 13 in vote_count3.
                                                                    int countiii = Integer.parseInt(vote_count3.getText().toString())+1;

                                                                    vote_count3.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // Index 2, matching sliced_image3's crop.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 4 listener, the first listener in a lower-row slot.
                                        // It sends regions[3].id.
                                        vote_icon4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon4.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises slot 4's count, for example 7 to 8.
                                                                    int countiii = Integer.parseInt(vote_count4.getText().toString())+1;

                                                                    vote_count4.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // regions[3].id. With four regions this is the last
                                                        // valid index.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });
                                    } else if(regionCount==5){
                                        // Five regions. Icons 1 to 5 get a false tag so their
                                        // listeners send requests. Icon 6 keeps its old tag, and
                                        // no five-region listener reads it.
                                        vote_icon1.setTag(false);
                                        vote_icon2.setTag(false);
                                        vote_icon3.setTag(false);
                                        vote_icon4.setTag(false);
                                        vote_icon5.setTag(false);
                                        // Both rows are shown and only container 6 is hidden,
                                        // leaving five slots.
                                        upper_row.setVisibility(View.VISIBLE);
                                        lower_row.setVisibility(View.VISIBLE);
                                        // Slot 6 is the only slot this branch hides.
                                        sliced_image_container6.setVisibility(View.GONE);

                                        // Source bitmap for the five crops. It is read again
                                        // before the third and fifth crops.
                                        Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        // For example, ratio 1, x 0 and any nonzero sizes give 0,
                                        // the left edge. If the view has not been laid out,
                                        // getWidth() is 0 and the float division gives NaN for x 0
                                        // or infinity otherwise. The int cast turns these into 0
                                        // and Integer.MAX_VALUE.
                                        int receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        int receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        int receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        int receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        Bitmap regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image1.setImageBitmap(regionBitmap);

                                        // Any of the five isVote flags hides five icons. A sixth
                                        // icon is not touched because its slot is hidden.
                                        if(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")){
                                            vote_icon1.setVisibility(View.GONE);
                                            vote_icon2.setVisibility(View.GONE);
                                            vote_icon3.setVisibility(View.GONE);
                                            vote_icon4.setVisibility(View.GONE);
                                            vote_icon5.setVisibility(View.GONE);
                                            i_voted.setVisibility(View.VISIBLE);
                                        } else {
                                            // No vote yet: icons 1 to 5 are shown.
                                            vote_icon1.setVisibility(View.VISIBLE);
                                            vote_icon2.setVisibility(View.VISIBLE);
                                            vote_icon3.setVisibility(View.VISIBLE);
                                            vote_icon4.setVisibility(View.VISIBLE);
                                            vote_icon5.setVisibility(View.VISIBLE);
                                            i_voted.setVisibility(View.GONE);
                                        }

                                        // regions[0].votesCount for slot 1. In this branch it is
                                        // set after the isVote block.
                                        vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));

                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image2.setImageBitmap(regionBitmap);

                                        vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));

                                        // Bitmap read again before the third crop.
                                        bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image3.setImageBitmap(regionBitmap);

                                        vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));

                                        // regions[3] gives slot 4's crop position in the lower
                                        // row.
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image4.setImageBitmap(regionBitmap);

                                        vote_count4.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("votesCount"));

                                        // Bitmap read again before the fifth crop.
                                        bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        // The fifth crop fills sliced_image5. It is the last slot
                                        // for five regions.
                                        sliced_image5.setImageBitmap(regionBitmap);

                                        // Shows regions[4].votesCount in slot 5.
                                        vote_count5.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("votesCount"));

                                        // Slot 1 listener for five regions. It sends
                                        // regions[0].id.
                                        vote_icon1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon1.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises vote_count1 from the text shown.
                                                                    int countiii = Integer.parseInt(vote_count1.getText().toString())+1;

                                                                    vote_count1.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // regions[0].id.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 2 listener for five regions.
                                        vote_icon2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon2.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // For example, 20 becomes 21 in vote_count2.
                                                                    int countiii = Integer.parseInt(vote_count2.getText().toString())+1;

                                                                    vote_count2.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 3 listener for five regions. It sends
                                        // regions[2].id.
                                        vote_icon3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon3.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises slot 3's count.
                                                                    int countiii = Integer.parseInt(vote_count3.getText().toString())+1;

                                                                    vote_count3.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 4 listener for five regions. It sends
                                        // regions[3].id.
                                        vote_icon4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon4.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises slot 4's count, for example 1 to 2.
                                                                    int countiii = Integer.parseInt(vote_count4.getText().toString())+1;

                                                                    vote_count4.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });

                                        // Slot 5 listener. It is added only in the five- and
                                        // six-region branches, and this one sends regions[4].id.
                                        vote_icon5.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if(vote_icon5.getTag().toString() != "true") {
                                                    v.setClickable(false);
                                                    v.setEnabled(false);
                                                    v.animate().setDuration(500).alpha((float) 0.7);
                                                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                if (response.getString("success").equals("yes")) {
                                                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    // Raises slot 5's count by one.
                                                                    int countiii = Integer.parseInt(vote_count5.getText().toString())+1;

                                                                    vote_count5.setText(String.valueOf(countiii));
                                                                    vote_icon1.setVisibility(View.GONE);
                                                                    vote_icon2.setVisibility(View.GONE);
                                                                    vote_icon3.setVisibility(View.GONE);
                                                                    vote_icon4.setVisibility(View.GONE);
                                                                    vote_icon5.setVisibility(View.GONE);
                                                                    vote_icon6.setVisibility(View.GONE);
                                                                    i_voted.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    v.setClickable(true);
                                                                    v.setEnabled(true);
                                                                    v.animate().setDuration(300).alpha(1);
                                                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    };
                                                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                        }
                                                    };
                                                    JSONObject requestParams = new JSONObject();
                                                    try {
                                                        requestParams.put("sessionId", global_one.getInstance().session_id);
                                                        requestParams.put("targetAction", "addVote");
                                                        // Index 4, the fifth region.
                                                        requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("id"));
                                                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    JsonObjectRequest request = new JsonObjectRequest
                                                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                    listener, errorListener);
                                                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                                }
                                            }
                                        });
                                    } else if(regionCount==6){
                                        // Six regions. Both rows and all six containers stay
                                        // visible, and no tags are set. The listeners in this
                                        // branch send without reading any tag.
                                        upper_row.setVisibility(View.VISIBLE);
                                        lower_row.setVisibility(View.VISIBLE);

                                        // Source bitmap for all six crops. It is read again before
                                        // the third and fifth crops.
                                        Bitmap bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        // For example, ratio 1.5, x 120 and equal 1080-pixel view
                                        // and bitmap widths give 180. A length of 200 with the
                                        // same numbers gives a crop 300 pixels wide.
                                        int receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        int receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        int receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        int receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        Bitmap regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image1.setImageBitmap(regionBitmap);

                                        // In this branch slot 1's count is set before the isVote
                                        // check, with no difference to the result.
                                        vote_count1.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("votesCount"));

                                        // Checks all six regions. Any voted region hides all six
                                        // icons.
                                        if(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optBoolean("isVote")
                                            || response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optBoolean("isVote")){
                                            vote_icon1.setVisibility(View.GONE);
                                            vote_icon2.setVisibility(View.GONE);
                                            vote_icon3.setVisibility(View.GONE);
                                            vote_icon4.setVisibility(View.GONE);
                                            vote_icon5.setVisibility(View.GONE);
                                            vote_icon6.setVisibility(View.GONE);
                                            i_voted.setVisibility(View.VISIBLE);
                                        } else {
                                            // No vote: all six icons are shown and i_voted is
                                            // hidden.
                                            vote_icon1.setVisibility(View.VISIBLE);
                                            vote_icon2.setVisibility(View.VISIBLE);
                                            vote_icon3.setVisibility(View.VISIBLE);
                                            vote_icon4.setVisibility(View.VISIBLE);
                                            vote_icon5.setVisibility(View.VISIBLE);
                                            vote_icon6.setVisibility(View.VISIBLE);
                                            i_voted.setVisibility(View.GONE);
                                        }

                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image2.setImageBitmap(regionBitmap);

                                        vote_count2.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("votesCount"));

                                        // Bitmap read again before the third and fourth crops.
                                        bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image3.setImageBitmap(regionBitmap);

                                        vote_count3.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("votesCount"));

                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image4.setImageBitmap(regionBitmap);

                                        vote_count4.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("votesCount"));

                                        // Bitmap read again before the fifth and sixth crops.
                                        bit1 = ((BitmapDrawable)global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        sliced_image5.setImageBitmap(regionBitmap);

                                        vote_count5.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("votesCount"));

                                        // regions[5], the last index when there are six regions.
                                        receiver_x = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("x"))+0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth());
                                        receiver_y = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("y"))+0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight());
                                        receiver_length = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("length"))-0)/global_one.getInstance().send_image_to_add_bubble.getWidth()*bit1.getWidth()*1);
                                        receiver_width = (int)((global_one.getInstance().ratio_for_server*Float.parseFloat(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("width"))-0)/global_one.getInstance().send_image_to_add_bubble.getHeight()*bit1.getHeight()*1);

                                        regionBitmap = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                                        // Sixth crop fills sliced_image6, the only slot used only
                                        // in this branch.
                                        sliced_image6.setImageBitmap(regionBitmap);

                                        // Shows regions[5].votesCount in slot 6.
                                        vote_count6.setText(response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("votesCount"));

                                        // Slot 1 listener for six regions. There is no tag check,
                                        // so each tap on an enabled icon sends an addVote for
                                        // regions[0].
                                        vote_icon1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                // Disabling here is the only guard against a second
                                                // request while one is in flight.
                                                v.setClickable(false);
                                                v.setEnabled(false);
                                                v.animate().setDuration(500).alpha((float) 0.7);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                // For example, 99 becomes 100 in vote_count1.
                                                                int countiii = Integer.parseInt(vote_count1.getText().toString())+1;

                                                                vote_count1.setText(String.valueOf(countiii));
                                                                vote_icon1.setVisibility(View.GONE);
                                                                vote_icon2.setVisibility(View.GONE);
                                                                vote_icon3.setVisibility(View.GONE);
                                                                vote_icon4.setVisibility(View.GONE);
                                                                vote_icon5.setVisibility(View.GONE);
                                                                vote_icon6.setVisibility(View.GONE);
                                                                i_voted.setVisibility(View.VISIBLE);

                                                            } else {
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        v.setClickable(true);
                                                        v.setEnabled(true);
                                                        v.animate().setDuration(300).alpha(1);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addVote");
                                                    // regions[0].id.
                                                    requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(0).optString("id"));
                                                    requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                JsonObjectRequest request = new JsonObjectRequest
                                                        (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });

                                        // Slot 2 listener for six regions. It sends regions[1].id
                                        // without a tag check.
                                        vote_icon2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                v.setClickable(false);
                                                v.setEnabled(false);
                                                v.animate().setDuration(500).alpha((float) 0.7);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                // Raises slot 2's count.
                                                                int countiii = Integer.parseInt(vote_count2.getText().toString())+1;

                                                                vote_count2.setText(String.valueOf(countiii));
                                                                vote_icon1.setVisibility(View.GONE);
                                                                vote_icon2.setVisibility(View.GONE);
                                                                vote_icon3.setVisibility(View.GONE);
                                                                vote_icon4.setVisibility(View.GONE);
                                                                vote_icon5.setVisibility(View.GONE);
                                                                vote_icon6.setVisibility(View.GONE);
                                                                i_voted.setVisibility(View.VISIBLE);

                                                            } else {
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        v.setClickable(true);
                                                        v.setEnabled(true);
                                                        v.animate().setDuration(300).alpha(1);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addVote");
                                                    // regions[1].id.
                                                    requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(1).optString("id"));
                                                    requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                JsonObjectRequest request = new JsonObjectRequest
                                                        (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });

                                        // Slot 3 listener for six regions. It sends regions[2].id.
                                        vote_icon3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                v.setClickable(false);
                                                v.setEnabled(false);
                                                v.animate().setDuration(500).alpha((float) 0.7);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                // Raises slot 3's count.
                                                                int countiii = Integer.parseInt(vote_count3.getText().toString())+1;

                                                                vote_count3.setText(String.valueOf(countiii));
                                                                vote_icon1.setVisibility(View.GONE);
                                                                vote_icon2.setVisibility(View.GONE);
                                                                vote_icon3.setVisibility(View.GONE);
                                                                vote_icon4.setVisibility(View.GONE);
                                                                vote_icon5.setVisibility(View.GONE);
                                                                vote_icon6.setVisibility(View.GONE);
                                                                i_voted.setVisibility(View.VISIBLE);

                                                            } else {
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        v.setClickable(true);
                                                        v.setEnabled(true);
                                                        v.animate().setDuration(300).alpha(1);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addVote");
                                                    requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(2).optString("id"));
                                                    requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                JsonObjectRequest request = new JsonObjectRequest
                                                        (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });

                                        // Slot 4 listener for six regions. It sends regions[3].id.
                                        vote_icon4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                v.setClickable(false);
                                                v.setEnabled(false);
                                                v.animate().setDuration(500).alpha((float) 0.7);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                // Raises slot 4's count.
                                                                int countiii = Integer.parseInt(vote_count4.getText().toString())+1;

                                                                vote_count4.setText(String.valueOf(countiii));
                                                                vote_icon1.setVisibility(View.GONE);
                                                                vote_icon2.setVisibility(View.GONE);
                                                                vote_icon3.setVisibility(View.GONE);
                                                                vote_icon4.setVisibility(View.GONE);
                                                                vote_icon5.setVisibility(View.GONE);
                                                                vote_icon6.setVisibility(View.GONE);
                                                                i_voted.setVisibility(View.VISIBLE);

                                                            } else {
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        v.setClickable(true);
                                                        v.setEnabled(true);
                                                        v.animate().setDuration(300).alpha(1);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addVote");
                                                    requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(3).optString("id"));
                                                    requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                JsonObjectRequest request = new JsonObjectRequest
                                                        (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });

                                        // Slot 5 listener for six regions. It sends regions[4].id.
                                        vote_icon5.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                v.setClickable(false);
                                                v.setEnabled(false);
                                                v.animate().setDuration(500).alpha((float) 0.7);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                // Raises slot 5's count.
                                                                int countiii = Integer.parseInt(vote_count5.getText().toString())+1;

                                                                vote_count5.setText(String.valueOf(countiii));
                                                                vote_icon1.setVisibility(View.GONE);
                                                                vote_icon2.setVisibility(View.GONE);
                                                                vote_icon3.setVisibility(View.GONE);
                                                                vote_icon4.setVisibility(View.GONE);
                                                                vote_icon5.setVisibility(View.GONE);
                                                                vote_icon6.setVisibility(View.GONE);
                                                                i_voted.setVisibility(View.VISIBLE);

                                                            } else {
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        v.setClickable(true);
                                                        v.setEnabled(true);
                                                        v.animate().setDuration(300).alpha(1);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addVote");
                                                    requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(4).optString("id"));
                                                    requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                JsonObjectRequest request = new JsonObjectRequest
                                                        (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                listener, errorListener);
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });

                                        // Slot 6 listener, the only one wired to vote_icon6. It
                                        // sends regions[5].id.
                                        vote_icon6.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                v.setClickable(false);
                                                v.setEnabled(false);
                                                v.animate().setDuration(500).alpha((float) 0.7);
                                                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            if (response.getString("success").equals("yes")) {
                                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                // For example, text 4 becomes 5 in vote_count6.
                                                                int countiii = Integer.parseInt(vote_count6.getText().toString())+1;

                                                                // The new count is written back as decimal text, so
                                                                // it can be parsed again.
                                                                vote_count6.setText(String.valueOf(countiii));
                                                                vote_icon1.setVisibility(View.GONE);
                                                                vote_icon2.setVisibility(View.GONE);
                                                                vote_icon3.setVisibility(View.GONE);
                                                                vote_icon4.setVisibility(View.GONE);
                                                                vote_icon5.setVisibility(View.GONE);
                                                                vote_icon6.setVisibility(View.GONE);
                                                                // After a counted vote on the sixth region, i_voted
                                                                // is shown and no icon remains.
                                                                i_voted.setVisibility(View.VISIBLE);

                                                            } else {
                                                                v.setClickable(true);
                                                                v.setEnabled(true);
                                                                v.animate().setDuration(300).alpha(1);
                                                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            v.setClickable(true);
                                                            v.setEnabled(true);
                                                            v.animate().setDuration(300).alpha(1);
                                                            Toast.makeText(global_one.getInstance().b, "Catch error", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                };
                                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        v.setClickable(true);
                                                        v.setEnabled(true);
                                                        v.animate().setDuration(300).alpha(1);
                                                        Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                                                    }
                                                };
                                                JSONObject requestParams = new JSONObject();
                                                try {
                                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                                    requestParams.put("targetAction", "addVote");
                                                    // regions[5].id.
                                                    requestParams.put("regionId", response.optJSONArray("data").optJSONObject(0).optJSONArray("regions").optJSONObject(5).optString("id"));
                                                    requestParams.put("competitionId", global_one.getInstance().competitionId);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                JsonObjectRequest request = new JsonObjectRequest
                                                        (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                                                listener, errorListener);
                                                // Queued like every vote request, under the shared
                                                // tag string.
                                                AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                                            }
                                        });
                                    }

                                } else {
                                    // Reached when success is not yes or data[0] is unusable. The
                                    // spinner stops, the toast shows somethingBadHappenedError,
                                    // and question, time and slots stay as inflated.
                                    loading.setVisibility(View.GONE);
                                    loading.clearAnimation();
                                    Toast.makeText(global_one.getInstance().b, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Reached when the competition reply has no success key, or when
                                // another JSONException is thrown inside the try. The toast uses
                                // serverError, unlike the else branch above.
                                e.printStackTrace();
                                loading.setVisibility(View.GONE);
                                loading.clearAnimation();
                                Toast.makeText(global_one.getInstance().b, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    // The picture is shown but the competition request failed. The spinner stops
                    // and an internetError toast appears, with no retry.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loading.setVisibility(View.GONE);
                            loading.clearAnimation();
                            Toast.makeText(global_one.getInstance().b, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();
                        }
                    };
                    // Body of the competition request, sent only after the picture has loaded.
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "getCompetitions");
                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                        // postId comes from global_one's post_or_region_id_for_comments.
                        // competitionId on the line above and the session id also come from
                        // global_one.
                        requestParams.put("postId", global_one.getInstance().post_or_region_id_for_comments);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // POST to mainLink with the JSON body. Volley delivers the reply to listener
                    // or errorListener on the main thread.
                    JsonObjectRequest request = new JsonObjectRequest
                            (Request.Method.POST, global_one.getInstance().mainLink, requestParams,
                                    listener, errorListener);
                    // Queued through AppController with the same tag string that the vote requests
                    // use.
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req_notifications_count");
                }
                // Receives the placeholder drawable before the load starts. The body is empty, so
                // the placeholder set below is never shown in any view.
                @Override
                public void onPrepareLoad(Drawable arg0){

                }
            };
        }
        // Starts the whole chain. With neither centerCrop nor centerInside, resize scales the
        // image to exactly screen_width by screen_width, which the crop math relies on.
        // into(loadtarget) routes the result to the Target above instead of an ImageView.
        Picasso.with(global_one.getInstance().b).load(global_one.getInstance().img_url).placeholder(R.drawable.placeholder).resize(global_one.getInstance().screen_width,global_one.getInstance().screen_width).into(loadtarget);

        // Returned before the picture or any request has finished. The views it holds are filled
        // later by the callbacks.
        return root;
    }
}

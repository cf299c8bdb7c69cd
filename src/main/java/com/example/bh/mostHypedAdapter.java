/*
 * Binds competition rows that show two to six image slices cut from one shared bitmap, each slice
 * with its own vote count. getView recycles row views through ViewHolder1, picks a layout from how
 * many region ids are filled, crops each slice and attaches one vote listener per shown slice. A
 * vote click posts an addVote request through AppController; a successful reply marks the region
 * voted in global_one's rowItemsMostHyped, stores the new count and notifies adapterForMostHyped,
 * so the next bind shows the voted state. Row clicks and share-menu picks write the chosen
 * competition into global_one before calling into b.
 */
package com.example.bh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the most-hyped list that is also its item-click listener; getView registers it on
 * global_one's listViewMostHyped on every bind. Row count and click lookups index the items list
 * given to the constructor, while getView and the vote handlers read and write global_one's
 * rowItemsMostHyped, so a position has to refer to the same row in both lists for a tap and a vote
 * to act on the row the user sees.
 */
public class mostHypedAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Used only to fetch the LayoutInflater system service when getView has to inflate a new row
     * view.
     */
    Context context;
    /**
     * Backs getCount, the letYourFriends click and onItemClick, each of which indexes it by list
     * position; the reference is held as passed, so changes made to that list elsewhere are seen
     * here.
     */
    List<most_hyped_item> items;
    Activity hostActivity = null;
    /**
     * Fetched again from context each time a row is inflated; only getView reads it.
     */
    LayoutInflater mInflater;
    /**
     * Holder of the row being bound. getView reassigns it on every call, either to a fresh
     * ViewHolder1 or to the recycled view's tag, and uses it only while binding; the click
     * listeners reach their views through the clicked view and its parents instead.
     */
    ViewHolder1 holder;

    /**
     * Keeps references to the given context, row list and host activity; resourceId is accepted so
     * the signature matches the usual adapter constructor shape but nothing here reads it.
     */
    public mostHypedAdapter(Context context, int resourceId,
                               List<most_hyped_item> items, Activity host) {
        this.context = context;
        this.items = items;
        this.hostActivity = host;
    }

    /**
     * Reports the size of items, so the ListView asks getView for positions 0 through size minus
     * one; an empty list produces no rows and no getView calls.
     */
    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    /**
     * The position doubles as the row id, so the id passed to onItemClick equals the tapped
     * position.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Builds or refreshes one row. It reuses the recycled view's ViewHolder1 when there is one,
     * stores the position in the first slice's tag for the vote handlers, wires the share and
     * letYourFriends controls, then tests the third to sixth region ids to pick a two-, three-,
     * four-, five- or six-slice layout, crops each shown slice and attaches its vote listener.
     * Question, comments count and time label are set last, the same way for every layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row data comes from global_one's rowItemsMostHyped at this position, the same list the
        // vote replies update, so a rebind after a vote picks up the new count and voted flag. The
        // final local is captured by every vote listener below and supplies the region and
        // competition ids sent with the vote.
        final most_hyped_item rowItem = global_one.getInstance().rowItemsMostHyped.get(position);

        // Inflating and looking up children happens only for a fresh row; a recycled convertView
        // already carries its holder in the tag.
        if (convertView == null) {
            mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but attachToRoot false gives the root the parent's layout
            // params while leaving the actual attachment to the ListView, which an adapter's
            // returned view requires.
            convertView = mInflater.inflate(R.layout.most_hyped_item, parent, false);
            holder = new ViewHolder1();

            // Each of these lookups runs once per inflated row; the holder keeps the results so
            // rebinding a recycled row skips findViewById entirely.
            holder.sliced_image11 = (ImageView) convertView.findViewById(R.id.sliced_image11);
            holder.sliced_image22 = (ImageView) convertView.findViewById(R.id.sliced_image22);
            holder.sliced_image33 = (ImageView) convertView.findViewById(R.id.sliced_image33);
            holder.sliced_image44 = (ImageView) convertView.findViewById(R.id.sliced_image44);
            holder.sliced_image55 = (ImageView) convertView.findViewById(R.id.sliced_image55);
            holder.sliced_image66 = (ImageView) convertView.findViewById(R.id.sliced_image66);

            // The share icon opens the popup menu wired below; i_voted is the marker shown in
            // place of the vote icons once the row counts as voted.
            holder.share_photo = (ImageView) convertView.findViewById(R.id.share_photo);
            holder.i_voted = (ImageView) convertView.findViewById(R.id.i_voted);

            // One vote icon per slice, numbered to match sliced_image11 through sliced_image66 and
            // vote_count1 through vote_count6.
            holder.vote_icon1 = (ImageView) convertView.findViewById(R.id.vote_icon1);
            holder.vote_icon2 = (ImageView) convertView.findViewById(R.id.vote_icon2);
            holder.vote_icon3 = (ImageView) convertView.findViewById(R.id.vote_icon3);
            holder.vote_icon4 = (ImageView) convertView.findViewById(R.id.vote_icon4);
            holder.vote_icon5 = (ImageView) convertView.findViewById(R.id.vote_icon5);
            holder.vote_icon6 = (ImageView) convertView.findViewById(R.id.vote_icon6);

            // These texts show each region's count and are also the source the vote handlers parse
            // to compute the incremented count.
            holder.vote_count1 = (TextView) convertView.findViewById(R.id.vote_count1);
            holder.vote_count2 = (TextView) convertView.findViewById(R.id.vote_count2);
            holder.vote_count3 = (TextView) convertView.findViewById(R.id.vote_count3);
            holder.vote_count4 = (TextView) convertView.findViewById(R.id.vote_count4);
            holder.vote_count5 = (TextView) convertView.findViewById(R.id.vote_count5);
            holder.vote_count6 = (TextView) convertView.findViewById(R.id.vote_count6);

            holder.time = (TextView) convertView.findViewById(R.id.time);


            holder.question = (TextView) convertView.findViewById(R.id.question);
            holder.commentsCount = (TextView) convertView.findViewById(R.id.commentsCount);
            // Typefaces come from global_one and are applied only at inflation, because a recycled
            // view keeps them; every row inflated here gets the same regular and bold fonts.
            holder.time.setTypeface(global_one.getInstance().robotoRegular);
            holder.question.setTypeface(global_one.getInstance().robotoBold);
            holder.commentsCount.setTypeface(global_one.getInstance().robotoRegular);
            holder.letYourFriends = (TextView) convertView.findViewById(R.id.letYourFriends);
            // Storing the holder as the root's tag is what lets the else branch below recover it
            // from a recycled view.
            convertView.setTag(holder);
        }
        else {
            // The cast relies on every recycled convertView having come from the inflation above,
            // whose tag is a ViewHolder1.
            holder = (ViewHolder1) convertView.getTag();
        }
        // The first slice's id and tag are both set to the position. Because the id is
        // overwritten, the vote handlers reach this ImageView by child index from the row root and
        // parse its tag; for example tag 7 makes a successful vote update rowItemsMostHyped entry
        // 7.
        holder.sliced_image11.setId(position);
        holder.sliced_image11.setTag(position);

        // The position rides on the view's tag and is read back inside the listener, so a tap uses
        // the position this view was last bound to rather than a captured value.
        holder.letYourFriends.setTag(position);
        holder.letYourFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView vv = (TextView) v;
                // The tag was set from an int, so toString yields its decimal form and parseInt
                // recovers the position; tag 3, for example, selects entry 3 of items.
                int position = Integer.parseInt(vv.getTag().toString());
                most_hyped_item rowItemm = (most_hyped_item) items.get(position);

                // Both globals are written before adapter_func20 runs, so they already hold this
                // row's competition id and question when that call starts.
                global_one.getInstance().competitionId = rowItemm.getCompId();
                global_one.getInstance().competitionQuestion = rowItemm.getQuestion();

                global_one.getInstance().b.adapter_func20();
            }
        });
        // Opens a share popup anchored on the share icon. The listener is set again on each bind
        // but reads no row data, so it behaves the same for every row.
        holder.share_photo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v) {
                PopupMenu popup;
                // The popup needs a context: bForAll's base context when bForAll is set, otherwise
                // bForGCM's.
                if (global_one.getInstance().bForAll != null )
                    popup = new PopupMenu(global_one.getInstance().bForAll.getBaseContext(), v);
                else
                    popup = new PopupMenu(global_one.getInstance().bForGCM.getBaseContext(), v);

                // A facebook id of "0", a single space or an empty string picks the menu resource
                // without the Facebook entry; any other value picks the full share menu.
                if (global_one.getInstance().user_facebook_id.equals("0") ||  global_one.getInstance().user_facebook_id.equals(" ") || global_one.getInstance().user_facebook_id.equals(""))
                    popup.getMenuInflater().inflate(R.menu.popup_share_competition_without_fb, popup.getMenu());
                else
                    popup.getMenuInflater().inflate(R.menu.popup_share_competition, popup.getMenu());

                // Menu items are told apart by their displayed title, so changing a title string
                // in the menu resource changes which branch runs. Only "Share on Facebook"
                // triggers a call; every title, matched or not, returns true, which tells the
                // popup the click was handled.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().toString().equals("Share on Facebook")) {
                            global_one.getInstance().b.adapter_func14();
                        }
                        else if (item.getTitle().toString().equals("Share on social")) {
                            return true;
                        }

                        else if (item.getTitle().toString().equals("Let your friends know"))
                        {
                            return true;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
        // The number of filled region ids decides how many image slices are shown
        if ( ! (rowItem.getThirdRegionId().equals("0")) && ! (rowItem.getThirdRegionId().equals(""))) {
            // Regions are tested in order from third to sixth, each counting as filled when its id
            // is neither "0" nor empty. The first unfilled one picks the layout: third unfilled
            // gives two slices, fourth gives three, fifth gives four, sixth gives five, and all
            // filled gives six. For example ids set for regions three and four with the fifth at
            // "0" land in the four-slice branch.
            if ( ! (rowItem.getFourthRegionId().equals("0")) && ! (rowItem.getFourthRegionId().equals(""))) {
                if ( ! (rowItem.getFifthRegionId().equals("0")) && ! (rowItem.getFifthRegionId().equals(""))) {
                    if ( ! (rowItem.getSixthRegionId().equals("0")) && ! (rowItem.getSixthRegionId().equals(""))) {
                        if ( ! (rowItem.getSixthRegionId().equals("0")) && ! (rowItem.getSixthRegionId().equals(""))) {

                            ((LinearLayout) holder.sliced_image44.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
                            ((LinearLayout) holder.sliced_image44.getParent().getParent()).setVisibility(View.VISIBLE);
                            ((LinearLayout) holder.sliced_image55.getParent().getParent()).setVisibility(View.VISIBLE);
                            ((LinearLayout) holder.sliced_image66.getParent().getParent()).setVisibility(View.VISIBLE);
                            ((LinearLayout) holder.sliced_image33.getParent().getParent()).setVisibility(View.VISIBLE);
                        // Six-slice layout: all slice containers were made visible just above. The
                        // source is the bitmap currently shown in global_one's
                        // send_image_to_add_bubble, and every slice of this row is cut from it;
                        // the cast throws ClassCastException if that ImageView's drawable is not a
                        // BitmapDrawable.
                        Bitmap bit1 = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();

                        // x is multiplied by ratio_for_server, divided by the ImageView's width
                        // and multiplied by the bitmap's width, then truncated by the int cast.
                        // For example x 50, ratio 2, view width 400 and bitmap width 800 give
                        // 50*2=100, 100/400=0.25, 0.25*800=200. A missing or non-numeric x makes
                        // parseFloat throw NumberFormatException.
                        int receiver_x = (int) ((Float.parseFloat(rowItem.firstRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        // y follows the same path against heights: y 30, ratio 2, view height 300
                        // and bitmap height 600 give 60/300=0.2, then 0.2*600=120.
                        int receiver_y = (int) ((Float.parseFloat(rowItem.firstRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        // The horizontal extent comes from the region's "length" key scaled
                        // against widths, and the "- 0" and "* 1" leave the value unchanged. For
                        // example length 100, ratio 2, view width 400 and bitmap width 800 give
                        // 200/400*800, a 400-pixel-wide slice.
                        int receiver_length = (int) ((Float.parseFloat(rowItem.firstRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        // The vertical extent comes from the "width" key scaled against heights.
                        // If send_image_to_add_bubble has not been laid out it reports a size of
                        // 0, and dividing by it yields an infinite or NaN value that the int cast
                        // turns into Integer.MAX_VALUE or 0, either of which the crop call
                        // rejects.
                        int receiver_width = (int) ((Float.parseFloat(rowItem.firstRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        // Bitmap.createBitmap throws IllegalArgumentException when x or y is
                        // negative, when the width or height is not positive, or when x plus width
                        // or y plus height passes the bitmap's edge, so each region must lie
                        // inside the image after scaling or the whole row fails to bind.
                        Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image11.setImageBitmap(result);
                        // The count text is the item's raw string; the vote handlers later parse
                        // this text with parseInt, so it has to be a plain integer for a vote to
                        // start.
                        holder.vote_count1.setText(rowItem.getFirstRegionVoteCount());

                        // Second slice: same scaling with secondRegion's values, reusing the
                        // receiver variables and the same source bitmap.
                        receiver_x = (int) ((Float.parseFloat(rowItem.secondRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.secondRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.secondRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.secondRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));

                        // The receiver values were just overwritten, so each createBitmap has to
                        // follow its own region's four computations directly.
                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image22.setImageBitmap(result);
                        holder.vote_count2.setText(rowItem.getSecondRegionVoteCount());

                        // Third slice from thirdRegion, placed in sliced_image33 whose container
                        // was made visible above.
                        receiver_x = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image33.setImageBitmap(result);
                        holder.vote_count3.setText(rowItem.getThirdRegionVoteCount());

                        // Fourth slice from fourthRegion, placed in sliced_image44; this branch
                        // made its two ancestor containers visible before cropping.
                        receiver_x = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image44.setImageBitmap(result);
                        holder.vote_count4.setText(rowItem.getFourthRegionVoteCount());

                        // Fifth slice from fifthRegion, placed in sliced_image55.
                        receiver_x = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image55.setImageBitmap(result);
                        holder.vote_count5.setText(rowItem.getFifthRegionVoteCount());

                        // Sixth slice from sixthRegion, the only layout that reads it.
                        receiver_x = (int) ((Float.parseFloat(rowItem.sixthRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.sixthRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.sixthRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.sixthRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image66.setImageBitmap(result);
                        holder.vote_count6.setText(rowItem.getSixthRegionVoteCount());


                            // If any of the six regions is marked with R.drawable.vote, all six
                            // vote icons are hidden and the i_voted marker shown; otherwise all
                            // six icons are shown and the marker hidden. A single voted region
                            // therefore hides every vote icon in the row, e.g. a vote on region
                            // four also hides region one's icon.
                            if (rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote || rowItem.getFourthRegionIsVoted() == R.drawable.vote || rowItem.getFifthRegionIsVoted() == R.drawable.vote || rowItem.getSixthRegionIsVoted() == R.drawable.vote) {
                                holder.vote_icon1.setVisibility(View.GONE);
                                holder.vote_icon2.setVisibility(View.GONE);
                                holder.vote_icon3.setVisibility(View.GONE);
                                holder.vote_icon4.setVisibility(View.GONE);
                                holder.vote_icon5.setVisibility(View.GONE);
                                holder.vote_icon6.setVisibility(View.GONE);
                                holder.i_voted.setVisibility(View.VISIBLE);
                            }
                            else {
                                holder.vote_icon1.setVisibility(View.VISIBLE);
                                holder.vote_icon2.setVisibility(View.VISIBLE);
                                holder.vote_icon3.setVisibility(View.VISIBLE);
                                holder.vote_icon4.setVisibility(View.VISIBLE);
                                holder.vote_icon5.setVisibility(View.VISIBLE);
                                holder.vote_icon6.setVisibility(View.VISIBLE);
                                holder.i_voted.setVisibility(View.GONE);
                            }

                        // Vote on region one in the six-slice layout. The handler reads the
                        // current count from the row on screen, adds one, disables the icon while
                        // the request is in flight and posts addVote for the first region. Only a
                        // reply with success "yes" changes the list item, so a refused, malformed
                        // or failed request leaves counts and voted flags as they were.
                        holder.vote_icon1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // Four getParent steps from the icon reach the row's LinearLayout
                                // root; the casts tie this code to the row layout's nesting, so
                                // moving the icon to another depth makes the cast fail or land on
                                // a different view.
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                // From the root, child 1, then child 0 three times, leads to the
                                // first slice ImageView. Its id was replaced by the position in
                                // getView, so it no longer carries R.id.sliced_image11 and has to
                                // be reached by index.
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount1 = (TextView) the_parent.findViewById(R.id.vote_count1);
                                // The new count is the text currently shown plus one, e.g. "12"
                                // becomes 13; text that is not a plain integer makes parseInt
                                // throw before the icon is disabled or any request is sent.
                                int countoo = Integer.parseInt(voteCount1.getText().toString());
                                countoo++;
                                final int countooo = countoo;

                                // The tag holds the position set in getView, so the reply updates
                                // the list entry this row was last bound to.
                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                // Disabling and dimming the icon to alpha 0.7 over 500 ms blocks
                                // repeat taps while the request is pending; the success, refusal,
                                // malformed-reply and error paths each re-enable it and animate
                                // back to full alpha over 300 ms.
                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                // Runs when the server answers. getString("success") throws
                                // JSONException if the key is absent, which sends control to the
                                // catch block instead of either branch.
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                // The reply's currentDateTime becomes the shared
                                                // currentTime, which getView passes to timeConverter
                                                // for every row's time label.
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                // The entry at the tagged position is marked voted
                                                // and given the new count. Only a null list and a
                                                // null entry are checked, so get still throws
                                                // IndexOutOfBoundsException if the list has shrunk
                                                // below that position.
                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionVoteCount(String.valueOf(countooo));
                                                    }
                                                }
                                                // Notifying adapterForMostHyped lets bound rows
                                                // refresh from the updated list, which is where the
                                                // new count text and the hidden icons come from;
                                                // this handler never writes vote_count1 itself.
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();

                                            } else {
                                                // Any success value other than "yes" re-enables the
                                                // icon and shows somethingBadHappenedError, leaving
                                                // the list entry unchanged.
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            // A reply without a readable success field is treated
                                            // like a refusal, but shows the fixed text "Catch
                                            // error".
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                // Volley calls this for network and HTTP failures; the icon is
                                // restored and internetError shown, and nothing here retries the
                                // vote.
                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                // The body carries the session id, the action name addVote, this
                                // slice's region id and the competition id, taken from the row
                                // item captured at bind time. No count is sent; the incremented
                                // count is only stored locally after success.
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    requestParams.put("regionId", rowItem.getFirstRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // POSTs the JSON body to global_one's mainLink; the two listeners
                                // above receive either the parsed reply or the failure.
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                // Queued on AppController's shared instance under the tag
                                // json_obj_req_notifications_count, the same tag every vote
                                // handler in this adapter passes.
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });

                        // Vote on region two in the six-slice layout, following the region-one
                        // flow but sending secondRegion's id and, on success, setting the second
                        // region's voted flag and count.
                        holder.vote_icon2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                // The first slice is read here rather than the second because only
                                // that ImageView holds the position tag.
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount2 = (TextView) the_parent.findViewById(R.id.vote_count2);
                                // For example vote_count2 showing "0" gives a new count of 1; the
                                // count local here is named countoo.
                                int countooo = Integer.parseInt(voteCount2.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                // v is the tapped vote_icon2; the listeners below capture it so
                                // they can undo this disabled, dimmed state.
                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Only the second region's flag and count change;
                                                        // once rebound, getView's any-region check hides all
                                                        // six icons in the row.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }

                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // The region id comes from the bind-time row item, so the
                                    // request names the second region of the competition this row
                                    // showed when the listener was set.
                                    requestParams.put("regionId", rowItem.getSecondRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });

                        // Vote on region three in the six-slice layout; same request and reply
                        // handling, with thirdRegion's id and the third setters.
                        holder.vote_icon3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount3 = (TextView) the_parent.findViewById(R.id.vote_count3);
                                // The displayed third count plus one; e.g. "41" gives 42.
                                int countooo = Integer.parseInt(voteCount3.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                // Parsed from the first slice's tag, the one view in the row
                                // carrying the position.
                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks only the third region voted; the rebind then
                                                        // shows i_voted for the whole row.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // Region id of the third slice from the captured row item.
                                    requestParams.put("regionId", rowItem.getThirdRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });

                        // Vote on region four in the six-slice layout; same flow, using
                        // fourthRegion's id and the fourth setters.
                        holder.vote_icon4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount4 = (TextView) the_parent.findViewById(R.id.vote_count4);
                                // vote_count4 is found under the row root by its resource id,
                                // which getView leaves unchanged, unlike the first slice's id.
                                int countooo = Integer.parseInt(voteCount4.getText().toString());
                                countooo++;
                                final int countoo = countooo;


                                // The position this row was last bound to, read back from the
                                // first slice's tag.
                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // The fourth region's flag and the incremented count
                                                        // are written into the shared list entry, not into
                                                        // the view.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFourthRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFourthRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // Region id of the fourth slice from the captured row item.
                                    requestParams.put("regionId", rowItem.getFourthRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

                            }
                        });

                        // Vote on region five in the six-slice layout; same flow, with
                        // fifthRegion's id and the fifth setters.
                        holder.vote_icon5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount5 = (TextView) the_parent.findViewById(R.id.vote_count5);
                                // The displayed fifth count plus one; e.g. "9" gives 10.
                                int countooo = Integer.parseInt(voteCount5.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks the fifth region voted and stores the new
                                                        // count in the shared entry.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFifthRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFifthRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // Region id of the fifth slice from the captured row item.
                                    requestParams.put("regionId", rowItem.getFifthRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

                            }
                        });

                        // Vote on region six, the only layout that wires vote_icon6; same flow
                        // with sixthRegion's id and the sixth setters.
                        holder.vote_icon6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount6 = (TextView) the_parent.findViewById(R.id.vote_count6);
                                // The displayed sixth count plus one; e.g. "0" gives 1.
                                int countooo = Integer.parseInt(voteCount6.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks the sixth region voted and stores the new
                                                        // count in the shared entry.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setSixthRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setSixthRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // Region id of the sixth slice from the captured row item.
                                    requestParams.put("regionId", rowItem.getSixthRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });
                        }
                    }
                    else
                    {
                        ((LinearLayout) holder.sliced_image44.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) holder.sliced_image44.getParent().getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) holder.sliced_image55.getParent().getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) holder.sliced_image66.getParent().getParent()).setVisibility(View.GONE);
                        ((LinearLayout) holder.sliced_image33.getParent().getParent()).setVisibility(View.VISIBLE);

                        // Five-slice layout: the sixth slice's container was hidden and the others
                        // shown just above, and regions one to five are cropped from the same
                        // shared bitmap; sixthRegion is not read in this branch.
                        Bitmap bit1 = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();

                        // Same scaling as the six-slice layout, e.g. x 120, ratio 1.5, view width
                        // 360 and bitmap width 720 give 180/360*720=360.
                        int receiver_x = (int) ((Float.parseFloat(rowItem.firstRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        int receiver_y = (int) ((Float.parseFloat(rowItem.firstRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        int receiver_length = (int) ((Float.parseFloat(rowItem.firstRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        int receiver_width = (int) ((Float.parseFloat(rowItem.firstRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        // The crop's right and bottom edges are x plus the scaled length and y
                        // plus the scaled width in bitmap pixels; both must stay within bit1 or
                        // createBitmap throws.
                        Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image11.setImageBitmap(result);
                        holder.vote_count1.setText(rowItem.getFirstRegionVoteCount());

                        // Second slice from secondRegion, with the receiver variables overwritten
                        // for this region.
                        receiver_x = (int) ((Float.parseFloat(rowItem.secondRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.secondRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.secondRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.secondRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));

                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image22.setImageBitmap(result);
                        holder.vote_count2.setText(rowItem.getSecondRegionVoteCount());

                        // Third slice from thirdRegion.
                        receiver_x = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image33.setImageBitmap(result);
                        holder.vote_count3.setText(rowItem.getThirdRegionVoteCount());

                        // Fourth slice from fourthRegion.
                        receiver_x = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image44.setImageBitmap(result);
                        holder.vote_count4.setText(rowItem.getFourthRegionVoteCount());

                        // Fifth slice from fifthRegion, the last one this layout shows.
                        receiver_x = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                        receiver_y = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                        receiver_length = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                        receiver_width = (int) ((Float.parseFloat(rowItem.fifthRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                        result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                        holder.sliced_image55.setImageBitmap(result);
                        holder.vote_count5.setText(rowItem.getFifthRegionVoteCount());

                        // If any of regions one to five is marked voted, icons one to five are
                        // hidden and i_voted shown; otherwise those five icons are shown and the
                        // marker hidden.
                        if (rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote || rowItem.getFourthRegionIsVoted() == R.drawable.vote || rowItem.getFifthRegionIsVoted() == R.drawable.vote) {
                            holder.vote_icon1.setVisibility(View.GONE);
                            holder.vote_icon2.setVisibility(View.GONE);
                            holder.vote_icon3.setVisibility(View.GONE);
                            holder.vote_icon4.setVisibility(View.GONE);
                            holder.vote_icon5.setVisibility(View.GONE);
                            holder.i_voted.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.vote_icon1.setVisibility(View.VISIBLE);
                            holder.vote_icon2.setVisibility(View.VISIBLE);
                            holder.vote_icon3.setVisibility(View.VISIBLE);
                            holder.vote_icon4.setVisibility(View.VISIBLE);
                            holder.vote_icon5.setVisibility(View.VISIBLE);
                            holder.i_voted.setVisibility(View.GONE);
                        }

                        // Region-one vote in the five-slice layout, with the same request body and
                        // reply handling as the six-slice layout.
                        holder.vote_icon1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount1 = (TextView) the_parent.findViewById(R.id.vote_count1);
                                // The displayed first count plus one; e.g. "3" gives 4.
                                int countoo = Integer.parseInt(voteCount1.getText().toString());
                                countoo++;
                                final int countooo = countoo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                // The icon stays disabled and dimmed until one of the listeners
                                // below runs.
                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Success marks the first region voted in the shared
                                                        // entry; the count view changes only through the
                                                        // rebind that follows.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionVoteCount(String.valueOf(countooo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();

                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // Region id of the first slice from the captured row item.
                                    requestParams.put("regionId", rowItem.getFirstRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });

                        // Region-two vote in the five-slice layout; same flow with the second
                        // region's id and setters.
                        holder.vote_icon2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount2 = (TextView) the_parent.findViewById(R.id.vote_count2);
                                // The displayed second count plus one; e.g. "15" gives 16.
                                int countooo = Integer.parseInt(voteCount2.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks the second region voted and stores the new
                                                        // count in the shared entry.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }

                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                    }
                                };
                                JSONObject requestParams = new JSONObject();
                                try {
                                    requestParams.put("sessionId", global_one.getInstance().session_id);
                                    requestParams.put("targetAction", "addVote");
                                    // Region id of the second slice from the captured row item.
                                    requestParams.put("regionId", rowItem.getSecondRegionId());
                                    requestParams.put("competitionId", rowItem.getCompId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });

                        // Region-three vote in the five-slice layout; same flow with the third
                        // region's id and setters.
                        holder.vote_icon3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount3 = (TextView) the_parent.findViewById(R.id.vote_count3);
                                // The displayed third count plus one.
                                int countooo = Integer.parseInt(voteCount3.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks the third region voted and stores the new
                                                        // count.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                            }
                        });

                        // Region-four vote in the five-slice layout; same flow with the fourth
                        // region's id and setters.
                        holder.vote_icon4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount4 = (TextView) the_parent.findViewById(R.id.vote_count4);
                                // The displayed fourth count plus one; e.g. "99" gives 100.
                                int countooo = Integer.parseInt(voteCount4.getText().toString());
                                countooo++;
                                final int countoo = countooo;


                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks the fourth region voted and stores the new
                                                        // count.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFourthRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFourthRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

                            }
                        });

                        // Region-five vote in the five-slice layout; same flow with the fifth
                        // region's id and setters.
                        holder.vote_icon5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                                final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                final TextView voteCount5 = (TextView) the_parent.findViewById(R.id.vote_count5);
                                // The displayed fifth count plus one.
                                int countooo = Integer.parseInt(voteCount5.getText().toString());
                                countooo++;
                                final int countoo = countooo;

                                final int position = Integer.parseInt(sliced_img11.getTag().toString());

                                v.setClickable(false);
                                v.setEnabled(false);
                                v.animate().setDuration(500).alpha(0.7f);
                                Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            if (response.getString("success").equals("yes")) {
                                                global_one.getInstance().currentTime = response.optString("currentDateTime");
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);

                                                if (global_one.getInstance().rowItemsMostHyped != null) {
                                                    if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                        // Marks the fifth region voted and stores the new
                                                        // count.
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFifthRegionIsVoted(R.drawable.vote);
                                                        global_one.getInstance().rowItemsMostHyped.get(position).setFifthRegionVoteCount(String.valueOf(countoo));
                                                    }
                                                }
                                                global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                            } else {
                                                v.setClickable(true);
                                                v.setEnabled(true);
                                                v.animate().setDuration(300).alpha(1f);
                                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };

                                Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

                            }
                        });

                    }
                }
                else
                {
                    ((LinearLayout) holder.sliced_image44.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.sliced_image44.getParent().getParent()).setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.sliced_image55.getParent().getParent()).setVisibility(View.GONE);
                    ((LinearLayout) holder.sliced_image33.getParent().getParent()).setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.sliced_image66.getParent().getParent()).setVisibility(View.GONE);

                    // Four-slice layout: the fifth and sixth slice containers were hidden and the
                    // others shown just above, and regions one to four are cropped from the shared
                    // bitmap.
                    Bitmap bit1 = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();

                    // Same scaling again, e.g. y 10, ratio 2, view height 250 and bitmap height
                    // 500 give 20/250*500=40.
                    int receiver_x = (int) ((Float.parseFloat(rowItem.firstRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                    int receiver_y = (int) ((Float.parseFloat(rowItem.firstRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                    int receiver_length = (int) ((Float.parseFloat(rowItem.firstRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                    int receiver_width = (int) ((Float.parseFloat(rowItem.firstRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                    Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                    holder.sliced_image11.setImageBitmap(result);
                    holder.vote_count1.setText(rowItem.getFirstRegionVoteCount());

                    // Second slice from secondRegion.
                    receiver_x = (int) ((Float.parseFloat(rowItem.secondRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                    receiver_y = (int) ((Float.parseFloat(rowItem.secondRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                    receiver_length = (int) ((Float.parseFloat(rowItem.secondRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                    receiver_width = (int) ((Float.parseFloat(rowItem.secondRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));

                    result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                    holder.sliced_image22.setImageBitmap(result);
                    holder.vote_count2.setText(rowItem.getSecondRegionVoteCount());

                    // Third slice from thirdRegion.
                    receiver_x = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                    receiver_y = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                    receiver_length = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                    receiver_width = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                    result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                    holder.sliced_image33.setImageBitmap(result);
                    holder.vote_count3.setText(rowItem.getThirdRegionVoteCount());

                    // Fourth slice from fourthRegion, the last one this layout shows.
                    receiver_x = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                    receiver_y = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                    receiver_length = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                    receiver_width = (int) ((Float.parseFloat(rowItem.fourthRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                    result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                    holder.sliced_image44.setImageBitmap(result);
                    holder.vote_count4.setText(rowItem.getFourthRegionVoteCount());

                    // If any of regions one to four is marked voted, icons one to four are hidden
                    // and i_voted shown; otherwise those four icons are shown and the marker
                    // hidden.
                    if (rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote || rowItem.getFourthRegionIsVoted() == R.drawable.vote) {
                        holder.vote_icon1.setVisibility(View.GONE);
                        holder.vote_icon2.setVisibility(View.GONE);
                        holder.vote_icon3.setVisibility(View.GONE);
                        holder.vote_icon4.setVisibility(View.GONE);
                        holder.i_voted.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.vote_icon1.setVisibility(View.VISIBLE);
                        holder.vote_icon2.setVisibility(View.VISIBLE);
                        holder.vote_icon3.setVisibility(View.VISIBLE);
                        holder.vote_icon4.setVisibility(View.VISIBLE);
                        holder.i_voted.setVisibility(View.GONE);
                    }

                    // Region-one vote in the four-slice layout; the count view changes only
                    // through the rebind after a successful reply.
                    holder.vote_icon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                            final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                            final TextView voteCount1 = (TextView) the_parent.findViewById(R.id.vote_count1);
                            // The displayed first count plus one; e.g. "7" gives 8.
                            int countoo = Integer.parseInt(voteCount1.getText().toString());
                            countoo++;
                            final int countooo = countoo;

                            final int position = Integer.parseInt(sliced_img11.getTag().toString());

                            v.setClickable(false);
                            v.setEnabled(false);
                            v.animate().setDuration(500).alpha(0.7f);
                            Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            if (global_one.getInstance().rowItemsMostHyped != null) {
                                                if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                    // Marks the first region voted and stores the new
                                                    // count in the shared entry.
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionIsVoted(R.drawable.vote);
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionVoteCount(String.valueOf(countooo));
                                                }
                                            }
                                            global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();

                                        } else {
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };

                            Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "addVote");
                                // Region id of the first slice from the captured row item.
                                requestParams.put("regionId", rowItem.getFirstRegionId());
                                requestParams.put("competitionId", rowItem.getCompId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                        }
                    });

                    // Region-two vote in the four-slice layout. Unlike the other handlers in this
                    // layout, it writes the new count into vote_count2 as soon as the reply
                    // succeeds, before updating the list and notifying.
                    holder.vote_icon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                            final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                            final TextView voteCount2 = (TextView) the_parent.findViewById(R.id.vote_count2);
                            // The displayed second count plus one; e.g. "20" gives 21, which is
                            // written to both the view and the list on success.
                            int countooo = Integer.parseInt(voteCount2.getText().toString());
                            countooo++;
                            final int countoo = countooo;

                            final int position = Integer.parseInt(sliced_img11.getTag().toString());

                            v.setClickable(false);
                            v.setEnabled(false);
                            v.animate().setDuration(500).alpha(0.7f);
                            Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            // voteCount2 was looked up under the row root at click
                                            // time, so this write lands on whichever row that view
                                            // shows when the reply arrives; the list entry below
                                            // gets the same value.
                                            voteCount2.setText(String.valueOf(countoo));
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);

                                            if (global_one.getInstance().rowItemsMostHyped != null) {
                                                if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                    // Marks the second region voted and stores the same
                                                    // count just written to the view.
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionIsVoted(R.drawable.vote);
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionVoteCount(String.valueOf(countoo));
                                                }
                                            }

                                            global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                        } else {
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };

                            Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                                }
                            };
                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("sessionId", global_one.getInstance().session_id);
                                requestParams.put("targetAction", "addVote");
                                // Region id of the second slice from the captured row item.
                                requestParams.put("regionId", rowItem.getSecondRegionId());
                                requestParams.put("competitionId", rowItem.getCompId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                        }
                    });

                    // Region-three vote in the four-slice layout; same flow as region one here,
                    // with the third region's id and setters.
                    holder.vote_icon3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                            final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                            final TextView voteCount3 = (TextView) the_parent.findViewById(R.id.vote_count3);
                            // The displayed third count plus one.
                            int countooo = Integer.parseInt(voteCount3.getText().toString());
                            countooo++;
                            final int countoo = countooo;

                            final int position = Integer.parseInt(sliced_img11.getTag().toString());

                            v.setClickable(false);
                            v.setEnabled(false);
                            v.animate().setDuration(500).alpha(0.7f);
                            Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);

                                            if (global_one.getInstance().rowItemsMostHyped != null) {
                                                if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                    // Marks the third region voted and stores the new
                                                    // count.
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionIsVoted(R.drawable.vote);
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionVoteCount(String.valueOf(countoo));
                                                }
                                            }
                                            global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                        } else {
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };

                            Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                        }
                    });

                    // Region-four vote in the four-slice layout; same flow with the fourth
                    // region's id and setters.
                    holder.vote_icon4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                            final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                            final TextView voteCount4 = (TextView) the_parent.findViewById(R.id.vote_count4);
                            // The displayed fourth count plus one.
                            int countooo = Integer.parseInt(voteCount4.getText().toString());
                            countooo++;
                            final int countoo = countooo;


                            final int position = Integer.parseInt(sliced_img11.getTag().toString());

                            v.setClickable(false);
                            v.setEnabled(false);
                            v.animate().setDuration(500).alpha(0.7f);
                            Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        if (response.getString("success").equals("yes")) {
                                            global_one.getInstance().currentTime = response.optString("currentDateTime");
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);

                                            if (global_one.getInstance().rowItemsMostHyped != null) {
                                                if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                    // Marks the fourth region voted and stores the new
                                                    // count.
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setFourthRegionIsVoted(R.drawable.vote);
                                                    global_one.getInstance().rowItemsMostHyped.get(position).setFourthRegionVoteCount(String.valueOf(countoo));
                                                }
                                            }
                                            global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                        } else {
                                            v.setClickable(true);
                                            v.setEnabled(true);
                                            v.animate().setDuration(300).alpha(1f);
                                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };

                            Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                            AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");

                        }
                    });

                }
            }
            else
            {
                ((LinearLayout) holder.sliced_image44.getParent().getParent().getParent()).setVisibility(View.GONE);
                ((LinearLayout) holder.sliced_image33.getParent().getParent()).setVisibility(View.VISIBLE);

                // Three-slice layout: the container three levels above sliced_image44 was hidden
                // and the third slice's container shown just above, and regions one to three are
                // cropped from the shared bitmap.
                Bitmap bit1 = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();

                // Same scaling, e.g. length 80, ratio 2, view width 320 and bitmap width 640 give
                // 160/320*640=320.
                int receiver_x = (int) ((Float.parseFloat(rowItem.firstRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                int receiver_y = (int) ((Float.parseFloat(rowItem.firstRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                int receiver_length = (int) ((Float.parseFloat(rowItem.firstRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                int receiver_width = (int) ((Float.parseFloat(rowItem.firstRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


                Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                holder.sliced_image11.setImageBitmap(result);
                holder.vote_count1.setText(rowItem.getFirstRegionVoteCount());

                // Second slice from secondRegion.
                receiver_x = (int) ((Float.parseFloat(rowItem.secondRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                receiver_y = (int) ((Float.parseFloat(rowItem.secondRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                receiver_length = (int) ((Float.parseFloat(rowItem.secondRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                receiver_width = (int) ((Float.parseFloat(rowItem.secondRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));

                result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                holder.sliced_image22.setImageBitmap(result);
                holder.vote_count2.setText(rowItem.getSecondRegionVoteCount());

                // Third slice from thirdRegion, the last one this layout shows.
                receiver_x = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
                receiver_y = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
                receiver_length = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
                receiver_width = (int) ((Float.parseFloat(rowItem.thirdRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));

                result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
                holder.sliced_image33.setImageBitmap(result);
                holder.vote_count3.setText(rowItem.getThirdRegionVoteCount());
                // If any of regions one to three is marked voted, icons one to three are hidden
                // and i_voted shown; otherwise those three icons are shown and the marker hidden.
                if (rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote) {
                    holder.vote_icon1.setVisibility(View.GONE);
                    holder.vote_icon2.setVisibility(View.GONE);
                    holder.vote_icon3.setVisibility(View.GONE);
                    holder.i_voted.setVisibility(View.VISIBLE);
                }
                else {
                    holder.vote_icon1.setVisibility(View.VISIBLE);
                    holder.vote_icon2.setVisibility(View.VISIBLE);
                    holder.vote_icon3.setVisibility(View.VISIBLE);
                    holder.i_voted.setVisibility(View.GONE);
                }
                // Region-one vote in the three-slice layout. In this layout every vote handler
                // also writes the new count into its count view on success, ahead of the list
                // update.
                holder.vote_icon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                        final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                        final TextView voteCount1 = (TextView) the_parent.findViewById(R.id.vote_count1);
                        // The displayed first count plus one; e.g. "5" gives 6.
                        int countoo = Integer.parseInt(voteCount1.getText().toString());
                        countoo++;
                        final int countooo = countoo;

                        final int position = Integer.parseInt(sliced_img11.getTag().toString());

                        v.setClickable(false);
                        v.setEnabled(false);
                        v.animate().setDuration(500).alpha(0.7f);
                        Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        // voteCount1 was found under the row root at click time,
                                        // so the write goes to whichever row that view shows when
                                        // the reply arrives; the list entry below gets the same
                                        // value.
                                        voteCount1.setText(String.valueOf(countooo));
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        if (global_one.getInstance().rowItemsMostHyped != null) {
                                            if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                // Marks the first region voted and stores the count
                                                // already shown.
                                                global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionIsVoted(R.drawable.vote);
                                                global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionVoteCount(String.valueOf(countooo));
                                            }
                                        }
                                        global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();

                                    } else {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                v.setClickable(true);
                                v.setEnabled(true);
                                v.animate().setDuration(300).alpha(1f);
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                            }
                        };
                        JSONObject requestParams = new JSONObject();
                        try {
                            requestParams.put("sessionId", global_one.getInstance().session_id);
                            requestParams.put("targetAction", "addVote");
                            // Region id of the first slice from the captured row item.
                            requestParams.put("regionId", rowItem.getFirstRegionId());
                            requestParams.put("competitionId", rowItem.getCompId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                    }
                });

                // Region-two vote in the three-slice layout; same flow, writing vote_count2 on
                // success.
                holder.vote_icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                        final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                        final TextView voteCount2 = (TextView) the_parent.findViewById(R.id.vote_count2);
                        // The displayed second count plus one.
                        int countooo = Integer.parseInt(voteCount2.getText().toString());
                        countooo++;
                        final int countoo = countooo;

                        final int position = Integer.parseInt(sliced_img11.getTag().toString());

                        v.setClickable(false);
                        v.setEnabled(false);
                        v.animate().setDuration(500).alpha(0.7f);
                        Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        // Shows the new second count right away, before the list
                                        // update and notify.
                                        voteCount2.setText(String.valueOf(countoo));
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);

                                        if (global_one.getInstance().rowItemsMostHyped != null) {
                                            if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                // Marks the second region voted and stores the same
                                                // count.
                                                global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionIsVoted(R.drawable.vote);
                                                global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionVoteCount(String.valueOf(countoo));
                                            }
                                        }

                                        global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                    } else {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                v.setClickable(true);
                                v.setEnabled(true);
                                v.animate().setDuration(300).alpha(1f);
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                    }
                });

                // Region-three vote in the three-slice layout; same flow, writing vote_count3 on
                // success.
                holder.vote_icon3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                        final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                        final TextView voteCount3 = (TextView) the_parent.findViewById(R.id.vote_count3);
                        // The displayed third count plus one; e.g. "0" gives 1.
                        int countooo = Integer.parseInt(voteCount3.getText().toString());
                        countooo++;
                        final int countoo = countooo;

                        final int position = Integer.parseInt(sliced_img11.getTag().toString());

                        v.setClickable(false);
                        v.setEnabled(false);
                        v.animate().setDuration(500).alpha(0.7f);
                        Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getString("success").equals("yes")) {
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        // Shows the new third count right away, before the list
                                        // update and notify.
                                        voteCount3.setText(String.valueOf(countoo));
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);

                                        if (global_one.getInstance().rowItemsMostHyped != null) {
                                            if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                                // Marks the third region voted and stores the same
                                                // count.
                                                global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionIsVoted(R.drawable.vote);
                                                global_one.getInstance().rowItemsMostHyped.get(position).setThirdRegionVoteCount(String.valueOf(countoo));
                                            }
                                        }
                                        global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                    } else {
                                        v.setClickable(true);
                                        v.setEnabled(true);
                                        v.animate().setDuration(300).alpha(1f);
                                        Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                v.setClickable(true);
                                v.setEnabled(true);
                                v.animate().setDuration(300).alpha(1f);
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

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
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                    }
                });

            }
        }
        else
        {
            ((LinearLayout) holder.sliced_image44.getParent().getParent().getParent()).setVisibility(View.GONE);
            ((LinearLayout) holder.sliced_image33.getParent().getParent()).setVisibility(View.GONE);

            // Two-slice layout: the container three levels above sliced_image44 and the third
            // slice's container were hidden just above, and only regions one and two are cropped
            // from the shared bitmap.
            Bitmap bit1 = ((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap();

            // Same scaling, e.g. x 0 gives a left edge of 0 whatever the ratio and widths.
            int receiver_x = (int) ((Float.parseFloat(rowItem.firstRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
            int receiver_y = (int) ((Float.parseFloat(rowItem.firstRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
            int receiver_length = (int) ((Float.parseFloat(rowItem.firstRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
            int receiver_width = (int) ((Float.parseFloat(rowItem.firstRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));


            Bitmap result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
            holder.sliced_image11.setImageBitmap(result);
            holder.vote_count1.setText(rowItem.getFirstRegionVoteCount());

            // Second slice from secondRegion, the last one this layout shows.
            receiver_x = (int) ((Float.parseFloat(rowItem.secondRegion.optString("x")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth());
            receiver_y = (int) ((Float.parseFloat(rowItem.secondRegion.optString("y")) * global_one.getInstance().ratio_for_server + 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight());
            receiver_length = (int) ((Float.parseFloat(rowItem.secondRegion.optString("length")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getWidth() * bit1.getWidth() * ((float) 1));
            receiver_width = (int) ((Float.parseFloat(rowItem.secondRegion.optString("width")) * global_one.getInstance().ratio_for_server - 0) / global_one.getInstance().send_image_to_add_bubble.getHeight() * bit1.getHeight() * ((float) 1));

            result = Bitmap.createBitmap(bit1, receiver_x, receiver_y, receiver_length, receiver_width);
            holder.sliced_image22.setImageBitmap(result);
            holder.vote_count2.setText(rowItem.getSecondRegionVoteCount());
            // Toggles vote_icon1, vote_icon2 and the i_voted marker from the row's voted flags,
            // the same way the larger layouts do for their icons.
            if (rowItem.getFirstRegionIsVoted() == R.drawable.vote || rowItem.getSecondRegionIsVoted() == R.drawable.vote || rowItem.getThirdRegionIsVoted() == R.drawable.vote) {
                holder.vote_icon1.setVisibility(View.GONE);
                holder.vote_icon2.setVisibility(View.GONE);
                holder.i_voted.setVisibility(View.VISIBLE);
            }
            else {
                holder.vote_icon1.setVisibility(View.VISIBLE);
                holder.vote_icon2.setVisibility(View.VISIBLE);
                holder.i_voted.setVisibility(View.GONE);
            }
            // This is the region-one vote in the two-region layout. Its success path re-enables
            // the icon and relies on the rebind to hide it.
            holder.vote_icon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The same four-level walk to the row root as in every other vote handler.
                    final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                    final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                    final TextView voteCount1 = (TextView) the_parent.findViewById(R.id.vote_count1);
                    // The displayed first count plus one; e.g. "2" gives 3.
                    int countoo = Integer.parseInt(voteCount1.getText().toString());
                    countoo++;
                    final int countooo = countoo;

                    // The position comes from the first slice's tag, as in the other layouts.
                    final int position = Integer.parseInt(sliced_img11.getTag().toString());

                    v.setClickable(false);
                    v.setEnabled(false);
                    v.animate().setDuration(500).alpha(0.7f);
                    Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // This success path re-enables the icon and restores its alpha.
                                // After the rebind, the row counts as voted, and vote_icon1
                                // and vote_icon2 are set GONE.
                                if (response.getString("success").equals("yes")) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    if (global_one.getInstance().rowItemsMostHyped != null) {
                                        if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                            // Marks the first region voted and stores the new
                                            // count in the shared entry.
                                            global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionIsVoted(R.drawable.vote);
                                            global_one.getInstance().rowItemsMostHyped.get(position).setFirstRegionVoteCount(String.valueOf(countooo));
                                        }
                                    }
                                    global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();

                                } else {
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                v.setClickable(true);
                                v.setEnabled(true);
                                v.animate().setDuration(300).alpha(1f);
                                Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            v.setClickable(true);
                            v.setEnabled(true);
                            v.animate().setDuration(300).alpha(1f);
                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                        }
                    };
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "addVote");
                        // Region id of the first slice from the captured row item.
                        requestParams.put("regionId", rowItem.getFirstRegionId());
                        requestParams.put("competitionId", rowItem.getCompId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                }
            });

            // This is the region-two vote in the two-region layout. Unlike region one here, it
            // shows "Catch error" on a malformed reply.
            holder.vote_icon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same four-level walk to the row root.
                    final LinearLayout the_parent = (LinearLayout) (v).getParent().getParent().getParent().getParent();
                    final ImageView sliced_img11 = (ImageView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) the_parent.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
                    final TextView voteCount2 = (TextView) the_parent.findViewById(R.id.vote_count2);
                    // The displayed second count plus one.
                    int countooo = Integer.parseInt(voteCount2.getText().toString());
                    countooo++;
                    final int countoo = countooo;

                    final int position = Integer.parseInt(sliced_img11.getTag().toString());

                    v.setClickable(false);
                    v.setEnabled(false);
                    v.animate().setDuration(500).alpha(0.7f);
                    Response.Listener<JSONObject> response_listener_for_comment_like = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("success").equals("yes")) {
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);

                                    if (global_one.getInstance().rowItemsMostHyped != null) {
                                        if (global_one.getInstance().rowItemsMostHyped.get(position) != null) {
                                            // Marks the second region voted and stores the new
                                            // count.
                                            global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionIsVoted(R.drawable.vote);
                                            global_one.getInstance().rowItemsMostHyped.get(position).setSecondRegionVoteCount(String.valueOf(countoo));
                                        }
                                    }

                                    global_one.getInstance().adapterForMostHyped.notifyDataSetChanged();
                                } else {
                                    v.setClickable(true);
                                    v.setEnabled(true);
                                    v.animate().setDuration(300).alpha(1f);
                                    Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().somethingBadHappenedError, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                v.setClickable(true);
                                v.setEnabled(true);
                                v.animate().setDuration(300).alpha(1f);
                                Toast.makeText(global_one.getInstance().bForAll, "Catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    Response.ErrorListener response_error_listener_for_comment_like = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            v.setClickable(true);
                            v.setEnabled(true);
                            v.animate().setDuration(300).alpha(1f);
                            Toast.makeText(global_one.getInstance().bForAll, global_one.getInstance().internetError, Toast.LENGTH_SHORT).show();

                        }
                    };
                    JSONObject requestParams = new JSONObject();
                    try {
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "addVote");
                        // Region id of the second slice from the captured row item.
                        requestParams.put("regionId", rowItem.getSecondRegionId());
                        requestParams.put("competitionId", rowItem.getCompId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, global_one.getInstance().mainLink, requestParams, response_listener_for_comment_like, response_error_listener_for_comment_like);
                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req_notifications_count");
                }
            });

        }

        // Each bind replaces the list's single item-click listener with this same adapter, so
        // repeated calls leave exactly one registration.
        global_one.getInstance().listViewMostHyped.setOnItemClickListener(this);

        // Set after whichever layout branch ran; the question and comments count are shown as the
        // item's strings.
        holder.question.setText(rowItem.getQuestion());
        holder.commentsCount.setText(rowItem.getCommentsCount());
        // timeConverter receives the shared currentTime, which successful vote replies refresh,
        // together with the row's own time.
        holder.time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, rowItem.getTime()));

        return convertView;
    }
    /**
     * Handles a tap on a row: when b is set, stores the row's competition id and the row item
     * itself in global_one, then calls adapter_func18; when b is null the tap does nothing. The
     * row comes from items at the tapped position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        most_hyped_item rowItem = (most_hyped_item) items.get(position);

        if (global_one.getInstance().b != null) {
            global_one.getInstance().competitionId = rowItem.getCompId();
            global_one.getInstance().mhi = rowItem;

            global_one.getInstance().b.adapter_func18();
        }
    }
    /**
     * Caches a row's child views so a recycled row rebinds without findViewById. The slice, vote
     * icon and count fields are numbered by region from one to six; layouts with fewer regions
     * still hold all six references.
     */
    static class ViewHolder1 {
        ImageView sliced_image11;
        ImageView sliced_image22;
        ImageView sliced_image33;
        ImageView sliced_image44;
        ImageView sliced_image55;
        ImageView sliced_image66;

        /**
         * share_photo anchors the share popup; i_voted is the marker getView shows instead of the
         * vote icons once the row's voted check passes.
         */
        ImageView share_photo;
        ImageView i_voted;

        ImageView vote_icon1;
        ImageView vote_icon2;
        ImageView vote_icon3;
        ImageView vote_icon4;
        ImageView vote_icon5;
        ImageView vote_icon6;

        /**
         * Hold the count strings that the vote handlers parse and increment.
         */
        TextView vote_count1;
        TextView vote_count2;
        TextView vote_count3;
        TextView vote_count4;
        TextView vote_count5;
        TextView vote_count6;

        /**
         * Filled from timeConverter with the shared currentTime and the row's time.
         */
        TextView time;

        TextView question;
        TextView commentsCount;
        /**
         * Carries the row position in its tag for its click listener.
         */
        TextView letYourFriends;
    }
}

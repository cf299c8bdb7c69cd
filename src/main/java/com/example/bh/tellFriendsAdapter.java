/*
 * Backs a ListView of friends who can be invited to a competition, showing each friend's name,
 * picture and an invite button, and sending the invite when the button is tapped. getView binds
 * each row from a tell_friends_about_competition_item. The button's listener marks the item as
 * processing, posts a JSON request through the AppController queue and sets the button to
 * Inviting. The Volley callbacks then write the final flags and restyle the clicked button
 * directly instead of redrawing the list. Rows drawn later by getView take their state from the
 * item flags, so the flags and the button are always changed together.
 */
package com.example.bh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class tellFriendsAdapter extends BaseAdapter 
{

    Context context;
    /**
     * Rows shown, held by reference; the adapter edits their flags in place while requests run.
     */
    List<tell_friends_about_competition_item> items;
    /**
     * Holder of whichever row was bound last; overwritten on each getView call.
     */
    ViewHolder1  holder;
    LayoutInflater mInflater;
    ListView listView;

    public tellFriendsAdapter(Context context, int resourceId,
                               List<tell_friends_about_competition_item> items, ListView listView){

        this.context = context;
        this.items = items;
        this.listView = listView;
    }

    /*view holder class*/
    static class ViewHolder1
    {
        /**
         * Cached views of one row, stored in the row view's tag so recycling avoids repeated
         * findViewById lookups.
         */
        TextView friendName;
        RoundedImageView friend_pic;
        Button invited_or_not;
    }

    public int getCount()
    {
        // Row count follows the list size; an empty list shows no rows.
        return items.size();
    }

    public Object getItem(int position)
    {
        // Gives back the boxed position rather than the item; row data comes from items.
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent)
    {


        // Looked up first; position must be within items or get throws.
        final tell_friends_about_competition_item rowItem = items.get(position);


            // With no view to recycle, the row layout is inflated and a holder built for it; a
            // recycled view brings its holder back through getTag.
            if (convertView == null)
            {
                mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.tell_about_competition_item, parent, false);
                holder = new ViewHolder1();


                holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
                holder.friend_pic = (RoundedImageView) convertView.findViewById(R.id.friend_pic);
                holder.invited_or_not = (Button) convertView.findViewById(R.id.invited_or_not);

                // Fonts are applied only at inflation because recycled views keep them.
                holder.friendName.setTypeface(global_one.getInstance().robotoRegular);
                holder.invited_or_not.setTypeface(global_one.getInstance().robotoBold);

                convertView.setTag(holder);
            } else {holder = (ViewHolder1) convertView.getTag();}

            // The current position is stored on the button so the click handler can find its item;
            // it is rewritten on every bind because recycled buttons change rows.
            holder.invited_or_not.setTag(Integer.valueOf(position));

            holder.friendName.setText(rowItem.getUserName());
            Picasso.with(context).load(rowItem.getUserDp()).fit().centerCrop().into(holder.friend_pic);
            // Not invited and not processing gives a grey Invite button; processing without
            // invitation gives a mixGrey Inviting button; invited gives a mixRed Invited button
            // regardless of processing. Example: isInvited=true and processing=false draw Invited.
            if(!rowItem.getIsInvited() && !rowItem.getIsProcessing())
            {
                holder.invited_or_not.setBackgroundResource(R.color.grey);
                holder.invited_or_not.setText("Invite");
            }
            else if(!rowItem.getIsInvited() && rowItem.getIsProcessing()){
                holder.invited_or_not.setBackgroundResource(R.color.mixGrey);
                holder.invited_or_not.setText("Inviting");

            }else{
                holder.invited_or_not.setBackgroundResource(R.color.mixRed);
                holder.invited_or_not.setText("Invited");

            }
        
        
        // Each bind attaches a fresh listener, replacing the one from the view's earlier row.
        holder.invited_or_not.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Button but = (Button)v;
                final int indexi = Integer.parseInt(but.getTag().toString());
                // Only an item that is not yet invited and not already processing starts a
                // request; taps while one is pending do nothing.
                if(!items.get(indexi).getIsInvited() && !items.get(indexi).getIsInvited() &&!items.get(indexi).getIsProcessing())
                {
                    //start processing
                    items.get(indexi).setIsProcessing(true);
                    // Flags change before sending, so if the row is redrawn during the wait it
                    // still reads Inviting.
                    items.get(indexi).setIsInvited(false);

                    //update ui
                    but.setBackgroundResource(R.color.mixGrey);
                    but.setText("Inviting");

                    com.android.volley.Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A success value of exactly yes marks the item invited; any other
                                // value resets it to Invite with a toast. If success is absent,
                                // getString throws and the catch resets it the same way with its
                                // own toast.
                                if(response.getString("success").equals("yes"))
                                {
                                    items.get(indexi).setIsInvited(true);
                                    items.get(indexi).setIsProcessing(false);

                                    //update ui
                                    but.setBackgroundResource(R.color.mixRed);
                                    but.setText("Invited");
                                }else{
                                    items.get(indexi).setIsProcessing(false);
                                    items.get(indexi).setIsInvited(false);

                                    //update ui
                                    but.setBackgroundResource(R.color.grey);
                                    but.setText("Invite");
                                    Toast.makeText(context, "Oops! Something bad happened...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                items.get(indexi).setIsProcessing(false);
                                items.get(indexi).setIsInvited(false);

                                //update ui
                                but.setBackgroundResource(R.color.grey);
                                but.setText("Invite");
                                Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    // On a network or server error the item returns to Invite so it can be
                    // retried, and global_one's serverError text is shown.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            items.get(indexi).setIsProcessing(false);
                            items.get(indexi).setIsInvited(false);

                            //update ui
                            but.setBackgroundResource(R.color.grey);
                            but.setText("Invite");
                            Toast.makeText(context, global_one.getInstance().serverError, Toast.LENGTH_SHORT).show();

                        }
                    };


                    //main data
                    JSONObject requestParams = new JSONObject();
                    try {
                        // Body: sessionId, targetAction inviteOnCompetition, competitionId from
                        // global_one, and the tapped friend's targetUserId. A put that throws only
                        // prints its trace, and the request is still sent with the fields added so
                        // far.
                        requestParams.put("sessionId", global_one.getInstance().session_id);
                        requestParams.put("targetAction", "inviteOnCompetition");
                        requestParams.put("competitionId", global_one.getInstance().competitionId);
                        requestParams.put("targetUserId", items.get(indexi).getUserId());



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent as a POST to global_one's mainLink and queued under the tag
                    // json_obj_req; one of the two listeners above handles the result.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req");

                }

            }
        });

        return convertView;
        }
}

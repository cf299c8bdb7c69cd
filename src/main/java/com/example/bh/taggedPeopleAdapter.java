/*
 * Renders the people tagged on a region as list rows, each showing a picture, a name, who added
 * the tag and a tag icon whose colour and visibility depend on the current user. getView binds a
 * row and attaches a click listener to the tag icon. The listener recovers the row position from
 * the picture's tag and sends a Volley POST that adds or deletes the tag. On success it updates
 * `items` and shared lists and region JSON held by `global_one`. It then rewrites every on-screen
 * tag counter it can reach by walking the view hierarchy. While a request is pending the icon is
 * disabled, and on any failure its enabled state and colour are restored.
 */
package com.example.bh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row count and row data come straight from `items`, so changes to that list only appear after
 * `notifyDataSetChanged` is called on the adapter that owns it.
 */
public class taggedPeopleAdapter extends BaseAdapter {

    /**
     * Used to get the layout inflater, as the Picasso context and for every Toast shown by the
     * click handlers.
     */
    Context context;
    /**
     * Row data indexed by list position; the click handler both reads and mutates entries here by
     * the position it recovers from the row's picture.
     */
    List<taggedPeople> items;
    ImageLoader imageLoader;
    ListView listView;
    /**
     * Fetched again each time a new row is inflated, so it holds no state between calls.
     */
    LayoutInflater mInflater;

    /**
     * Caches the child views of one inflated row; it is stored as the row view's tag so recycled
     * rows skip the `findViewById` lookups.
     */
    static class ViewHolder1 {
        TextView friendName;
        ImageView friendPic;
        ImageView friend_or_not;
        TextView taggerInfo;
        ImageView taggerInfoIcon;
    }

    /**
     * "0" stands for no known region creator; any other value equal to the current user's id lets
     * that user see the red remove icon on every tagged row.
     */
    String regionCreatorId = "0";
    /**
     * `resourceId` is accepted but not stored; the row layout is always `R.layout.tagged_people`.
     */
    public taggedPeopleAdapter(Context context, int resourceId,
                               List<taggedPeople> items,String regionCreatorId) {
        this.context = context;
        this.items = items;
        this.regionCreatorId = regionCreatorId;
    }


    /**
     * Returns the live size of `items`, so removing an entry and notifying the adapter shrinks the
     * list.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the `taggedPeople` at that
     * position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across all getView calls and overwritten on each one, which is why getView copies
     * `holder.friend_or_not` into a final local before building the click listener.
     */
    ViewHolder1 holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Looked up before the view is bound, so `position` must be a valid index into `items`.
        final taggedPeople rowItem = items.get(position);

        // A view is inflated only when the list has none to recycle; otherwise the cached holder
        // is read back from the recycled view's tag.
        if (convertView == null) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.tagged_people, parent,
                    false);
            holder = new ViewHolder1();

            holder.friendName = (TextView) convertView
                    .findViewById(R.id.friend_name);
            holder.friendPic = (ImageView) convertView
                    .findViewById(R.id.friend_pic);

            holder.friend_or_not = (ImageView) convertView
                    .findViewById(R.id.friend_or_not);

            holder.taggerInfo= (TextView) convertView
                    .findViewById(R.id.tagger_info);
            holder.taggerInfoIcon= (ImageView) convertView
                    .findViewById(R.id.tagger_info_icon);

            // Fonts are set once per inflated row because they never change with the row data.
            holder.friendName.setTypeface(global_one.getInstance().robotoRegular);
            holder.taggerInfo.setTypeface(global_one.getInstance().robotoRegular);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder1) convertView.getTag();
        }

        // The picture's tag must be refreshed on every bind, because the click handler parses it
        // to find the row position. Without it a recycled row would act on the position it showed
        // before.
        holder.friendPic.setId(position);
        holder.friendPic.setTag(position);
        // Tags the icon with the row's user id on every bind so the tag follows the recycled row's
        // new data.
        holder.friend_or_not.setTag(rowItem.getUserId());

        // `fit()` makes Picasso scale the image to the measured size of the picture view.
        Picasso.with(context).load(rowItem.getImageId()).fit().into(holder.friendPic);

        holder.friendName.setText(rowItem.getTitle());
        // Untagged person: the grey icon is always shown so anyone can add the tag, and the tagger
        // line is hidden with alpha 0, which keeps its layout space.
        if(!rowItem.getIsTagged()) {
            holder.friend_or_not.setVisibility(View.VISIBLE);
            holder.friend_or_not
                    .setBackgroundResource(R.drawable.tag_grey);


            holder.taggerInfoIcon.setAlpha(0f);
            holder.taggerInfo.setAlpha(0f);

        }
        else {
            //for normal user...the visibilities must be gone
            //except if the creator of event or this friend is adding or removing the tags, then still they have a visibility
            if(rowItem.getTaggerId().equals(global_one.getInstance().user_id) || rowItem.getUserId().equals(global_one.getInstance().user_id) || (!regionCreatorId.equals("0") && regionCreatorId.equals(global_one.getInstance().user_id)))
            {
                // Red icon means "remove". For example, with current user "42", a tag added by
                // "42", the tagged person "42", or regionCreatorId "42" all qualify. A
                // regionCreatorId of "0" never grants this.
                holder.friend_or_not.setVisibility(View.VISIBLE);
                holder.friend_or_not
                        .setBackgroundResource(R.drawable.tag_red);
            }
            else
            {
                // GONE also frees the icon's space, so other users get no way to remove someone
                // else's tag.
                holder.friend_or_not.setVisibility(View.GONE);
            }
            // The current user sees "You" instead of their own name as the tagger.
            if(rowItem.getTaggerId().equals(global_one.getInstance().user_id))
                holder.taggerInfo.setText("You");
            else
            {
                holder.taggerInfo.setText(rowItem.getTaggerName());
            }

            // Alpha must be restored here because a recycled row may still carry the 0 alpha set
            // for an untagged person.
            holder.taggerInfoIcon.setAlpha(.9f);
            holder.taggerInfo.setAlpha(1f);
        }

        // defining listener...the row position is read from the tag of the row's picture
        final ImageView v_set_true = holder.friend_or_not;
        // A new listener is built on every bind; it captures the icon through `v_set_true` and
        // `vv` and does not rely on the outer `position`.
        View.OnClickListener ll = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ImageView vv = (ImageView) v;
                // Climbs two parents from the icon to the row's LinearLayout and takes its first
                // child as the picture. This depends on the structure of `R.layout.tagged_people`.
                RoundedImageView friendPic = (RoundedImageView) ((LinearLayout) v.getParent().getParent()).getChildAt(0);
                // Shadows the outer `position` with the value stored on the picture by getView, so
                // the handler acts on the row currently shown.
                final int position = Integer.parseInt(friendPic.getTag().toString());

                final TextView tags_count;

                // Climbs six parents from the icon to the enclosing FrameLayout that holds the
                // screen's `tags_count` label. When no such label is found the count updates below
                // are skipped.
                tags_count = (TextView) ((FrameLayout) vv.getParent().getParent().getParent().getParent().getParent().getParent()).findViewById(R.id.tags_count);


                // The action is chosen from the row's current state: untagged sends an add
                // request, tagged sends a delete request.
                if (items.get(position).getIsTagged() == false) {

                    // Disables and dims the icon while the add request is in flight so repeated
                    // taps cannot queue duplicate requests.
                    vv.setClickable(false);
                    vv.setAlpha(.5f);
                    vv.setEnabled(false);
                    v_set_true
                            .setBackgroundResource(R.drawable.tag_grey);

                    // Volley calls this with the parsed JSON body. Only a "success" value of "yes"
                    // counts as success; a missing field throws and falls into the catch below.
                    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                if(response.getString("success").equals("yes")) {

                                    // Keeps the server's time in shared state; `optString` yields
                                    // an empty string if the field is absent.
                                    global_one.getInstance().currentTime = response.optString("currentDateTime");
                                    vv.setClickable(true);
                                    vv.setAlpha(1f);
                                    vv.setEnabled(true);
                                    v_set_true
                                            .setBackgroundResource(R.drawable.tag_red);
                                    // Mirrors the change into the add-tag list at the same index,
                                    // only when that index exists. For example, position 3 needs a
                                    // size of at least 4.
                                    if(global_one.getInstance().rowItemsAddTag!=null){
                                        if ((global_one.getInstance().rowItemsAddTag.size() >= position + 1)
                                                && (global_one.getInstance().rowItemsAddTag.get(position) != null)) {
                                            global_one.getInstance().rowItemsAddTag.get(position).setIsFriend(true);
                                            global_one.getInstance().rowItemsAddTag.get(position).setIsTagged(true);
                                        }
                                    }
                                    // Marks the person tagged both here and in the shared
                                    // tagged-people list, then redraws the shared adapter. That
                                    // redraw reruns getView, which shows the red icon and the
                                    // tagger line.
                                    items.get(position).setIsTagged(true);
                                    global_one.getInstance().rowItemsTaggedPeople.get(position).setIsTagged(true);
                                    global_one.getInstance().taggedPeopleAdapter.notifyDataSetChanged();

                                    //UI => refers to getting theregion object from all pages
                                    int length = (global_one.getInstance().allRegions.length());
                                    // Stays an empty JSONObject when no region in `allRegions` has
                                    // the id being tagged; whichever object results is passed to
                                    // `addingTagOnRegionEveryWhere` below.
                                    JSONObject aTag = new JSONObject();
                                    for (int i = 0; i < length; i++) {
                                        if (global_one.getInstance().allRegions.optJSONObject(i).optString("id").equals(global_one.getInstance().regionId_for_tagging)) {
                                            aTag = global_one.getInstance().allRegions.optJSONObject(i);
                                            break;
                                        }

                                    }

                                    //UI => for person tagging an event...we put 1 in the tags number
                                    if (tags_count!= null) {
                                        // The label text must be a plain integer. For example, "4"
                                        // becomes 5, which is written back here and copied to the
                                        // matching counter below.
                                        int counti = Integer.parseInt(tags_count.getText().toString()) + 1;
                                        tags_count.setText(String.valueOf(counti));

                                        //UI =>for tag person from all-list
                                        if ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0) && global_one.getInstance().which_page == 0) {
                                            // First matching screen wins: the main list (back
                                            // stack empty, page 0), the newest profile list (page
                                            // 2), a top back-stack entry named "profile", or the
                                            // individual view. This branch finds the main list's
                                            // counter two parents above its ListView.
                                            RelativeLayout frag_main_parent = (RelativeLayout) ((RelativeLayout) global_one.getInstance().listView.getParent().getParent());
                                            if (frag_main_parent != null) {
                                                TextView t = (TextView) frag_main_parent.findViewById(R.id.tags_count);
                                                t.setText(String.valueOf(counti));
                                            }
                                        }
                                        //UI =>for tag person from profile-list
                                        else if ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0) && global_one.getInstance().which_page == 2 && (global_one.getInstance().profilesList != null) && (global_one.getInstance().profilesList.size() > 0)) {
                                            // Uses the last entry of `profilesList`, the most
                                            // recently added profile list, and finds its counter
                                            // two parents up.
                                            RelativeLayout frag_main_parent = (RelativeLayout) ((RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent());
                                            if (frag_main_parent != null) {
                                                TextView t = (TextView) frag_main_parent.findViewById(R.id.tags_count);
                                                t.setText(String.valueOf(counti));
                                            }
                                        }
                                        //UI =>for tag person from profile-ongoing-list
                                        else if ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() > 0) && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryAt(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() - 1).getName() != null) && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryAt(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() - 1).getName().equals("profile"))) {
                                            // Same lookup as the profile-list case, chosen when
                                            // the top back-stack entry is named "profile".
                                            RelativeLayout frag_main_parent = (RelativeLayout) ((RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent());
                                            if (frag_main_parent != null) {
                                                TextView t = (TextView) frag_main_parent.findViewById(R.id.tags_count);
                                                t.setText(String.valueOf(counti));
                                            }
                                        }
                                        //UI =>for tag person from individual
                                        else if (
                                                global_one.getInstance().in_individual
                                                        && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() > 0)
                                                ) {
                                            // In the individual view the counter sits in the
                                            // parent of `notificationContainer`. The cached region
                                            // JSON is also updated so the new count survives a
                                            // re-render of that view.
                                            TextView comCount =null;
                                            if (global_one.getInstance().notificationContainer != null) {
                                                FrameLayout fll = (FrameLayout) global_one.getInstance().notificationContainer.getParent();
                                                if (fll != null) {
                                                    comCount = (TextView) fll.findViewById(R.id.tags_count);

                                                }
                                                if (global_one.getInstance().individual_regions != null && global_one.getInstance().individual_regions.length() > 0) {
                                                    // Linear search for the region being tagged; -1
                                                    // means it was not found and the cached count is
                                                    // left unchanged.
                                                    int regIndex = -1;
                                                    int length33 = global_one.getInstance().individual_regions.length();
                                                    for (int i = 0; i < length33; i++) {
                                                        if (global_one.getInstance().individual_regions.optJSONObject(i).optString("id").equals(global_one.getInstance().regionId_for_tagging)) {
                                                            regIndex = i;
                                                            break;
                                                        }
                                                    }
                                                    if (regIndex > -1) {
                                                        // The count is stored as a string under
                                                        // "tags"."count".
                                                        global_one.getInstance().individual_regions.optJSONObject(regIndex).optJSONObject("tags").put("count", (String.valueOf(counti)));
                                                    }
                                                }

                                            }

                                            // Only set when the individual view's counter label
                                            // was actually found.
                                            if(comCount!=null) {
                                                comCount.setText(String.valueOf(counti));
                                            }

                                        }

                                    }


                                    // Passes the new tag to every other cached copy of the region,
                                    // using the region object found above or the empty default.
                                    global_one.getInstance().addingTagOnRegionEveryWhere(global_one.getInstance().postIdForAddingComment, global_one.getInstance().regionId_for_tagging, aTag);


                                }
                                else {
                                    // Server refused the add: re-enable the icon, revert it to
                                    // grey and show the shared error message.
                                    vv.setClickable(true);
                                    vv.setAlpha(1f);
                                    vv.setEnabled(true);
                                    v_set_true
                                            .setBackgroundResource(R.drawable.tag_grey);
                                    Toast.makeText(context,global_one.getInstance().somethingBadHappenedError,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A missing "success" field lands here and gets the same revert as
                                // a refusal.
                                e.printStackTrace();
                                vv.setClickable(true);
                                vv.setAlpha(1f);
                                vv.setEnabled(true);
                                v_set_true
                                        .setBackgroundResource(R.drawable.tag_grey);
                                Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    // Network or HTTP failure: the person is still untagged, so the icon goes back
                    // to grey.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(context,global_one.getInstance().serverError,Toast.LENGTH_SHORT).show();
                            vv.setClickable(true);
                            vv.setAlpha(1f);
                            vv.setEnabled(true);
                            v_set_true
                                    .setBackgroundResource(R.drawable.tag_grey);
                        }
                    };
                    // Request body for adding a tag: the session, the action name, the region
                    // being tagged and the person's user id.
                    JSONObject requestParams = new JSONObject();
                    try{
                        requestParams.put("sessionId",global_one.getInstance().session_id);
                        requestParams.put("targetAction","addTaggedUsersInRegion");
                        requestParams.put("regionId",global_one.getInstance().regionId_for_tagging);
                        requestParams.put("userId",items.get(position).getUserId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Every action goes to the same `mainLink` endpoint, selected by
                    // `targetAction`; Volley delivers the listeners' callbacks on the main thread.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(request, "json_obj_req");


                } else {
                    //UI => refers to deleting tag and then removing all the tag related to that region
                    if (items.get(position).getIsTagged()) {

                        // Delete path: the icon stays red but is dimmed and disabled until the
                        // server answers.
                        vv.setClickable(false);
                        vv.setAlpha(.5f);
                        vv.setEnabled(false);

                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {

                                    // Only "yes" counts as success; a missing field throws into
                                    // the catch below, which restores red.
                                    String success = response.getString("success");
                                    if (success.equals("yes")) {

                                        // Stores the server time, as the add path does.
                                        global_one.getInstance().currentTime = response.optString("currentDateTime");
                                        vv.setClickable(true);
                                        vv.setAlpha(1f);
                                        vv.setEnabled(true);
                                        v_set_true
                                                .setBackgroundResource(R.drawable.tag_grey);

                                        // Clears both the friend and tagged flags at the same
                                        // index of the add-tag list, only when that index exists.
                                        if(global_one.getInstance().rowItemsAddTag!=null){
                                            if ((global_one.getInstance().rowItemsAddTag.size() >= position + 1)
                                                    && (global_one.getInstance().rowItemsAddTag.get(position) != null)) {
                                                global_one.getInstance().rowItemsAddTag.get(position).setIsFriend(false);
                                                global_one.getInstance().rowItemsAddTag.get(position).setIsTagged(false);
                                            }
                                        }

                                        // Updates the row and the other cached copies of the
                                        // region before removing the row, because the removal
                                        // shifts later entries down by one.
                                        items.get(position).setIsTagged(false);
                                        global_one.getInstance().deletingTagOnRegionEveryWhere(global_one.getInstance().postIdForAddingComment, global_one.getInstance().regionId_for_tagging, items.get(position).getUserId());

                                        // The user id is read before the removal, since index
                                        // `position` may then hold the next person.
                                        String uId = items.get(position).getUserId();
                                        global_one.getInstance().rowItemsTaggedPeople.remove(position);
                                        // Redraws the shared tagged-people list without the
                                        // removed person.
                                        global_one.getInstance().taggedPeopleAdapter.notifyDataSetChanged();

                                        //if the add-tag list is shown and it changed, give it a fresh adapter
                                        if(global_one.getInstance().rowItemsAddTag!=null && global_one.getInstance().actv!=null) {
                                            // Only when the add-tag dropdown exists and
                                            // `deletingAddTagOnRegionEveryWhere` reports a change
                                            // is it given a new `tagAdapter`, built with the
                                            // region's creator id.
                                            boolean rowCh = global_one.getInstance().deletingAddTagOnRegionEveryWhere(uId);
                                            String rCId = global_one.getInstance().getRegionCreatorId(global_one.getInstance().regionId_for_tagging);
                                            if (rowCh==true) {
                                                tagAdapter adapter = new tagAdapter(global_one.getInstance().bForAll,
                                                        R.layout.tag_item, global_one.getInstance().rowItemsAddTag, rCId);
                                                global_one.getInstance().actv.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                            }

                                        }

                                        //UI =>for deleting tag
                                        if (tags_count!= null) {
                                            // Decrements the label. For example, "1" becomes 0 and
                                            // is shown; "0" gives -1, which is not shown here and
                                            // is clamped to 0 for the other counters.
                                            int counti = Integer.parseInt(tags_count.getText().toString()) - 1;
                                            if (counti >= 0)
                                                tags_count.setText(String.valueOf(counti));
                                            else
                                                counti = 0;
                                            //UI =>for tag person from all-list
                                            if ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0) && global_one.getInstance().which_page == 0 && (global_one.getInstance().listView != null)) {
                                                // Also checks that `listView` is set before climbing
                                                // two parents to the main list's counter.
                                                RelativeLayout frag_main_parent = (RelativeLayout) ((RelativeLayout) global_one.getInstance().listView.getParent().getParent());
                                                if (frag_main_parent != null) {
                                                    TextView t = (TextView) frag_main_parent.findViewById(R.id.tags_count);
                                                    t.setText(String.valueOf(counti));
                                                }
                                            }
                                            //UI =>for tag person from profile-list
                                            else if ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() == 0) && global_one.getInstance().which_page == 2 && (global_one.getInstance().profilesList != null) && (global_one.getInstance().profilesList.size() > 0)) {
                                                // Updates the counter of the most recently added
                                                // profile list.
                                                RelativeLayout frag_main_parent = (RelativeLayout) ((RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent());
                                                if (frag_main_parent != null) {
                                                    TextView t = (TextView) frag_main_parent.findViewById(R.id.tags_count);
                                                    t.setText(String.valueOf(counti));
                                                }
                                            }
                                            //UI =>for tag person from profile-ongoing-list
                                            else if ((global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() > 0) && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryAt(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() - 1).getName() != null) && (global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryAt(global_one.getInstance().bForAll.getFragmentManager().getBackStackEntryCount() - 1).getName().equals("profile"))) {
                                                // Same lookup, chosen when the top back-stack entry
                                                // is named "profile".
                                                RelativeLayout frag_main_parent = (RelativeLayout) ((RelativeLayout) global_one.getInstance().profilesList.get(global_one.getInstance().profilesList.size() - 1).getParent().getParent());
                                                if (frag_main_parent != null) {
                                                    TextView t = (TextView) frag_main_parent.findViewById(R.id.tags_count);
                                                    t.setText(String.valueOf(counti));
                                                }
                                            }
                                            //UI =>for tag person from individual
                                            else if (
                                                    global_one.getInstance().in_individual
                                                            && (((android.support.v4.app.FragmentActivity) global_one.getInstance().bForAll).getSupportFragmentManager().getBackStackEntryCount() > 0)
                                                    ) {
                                                // The individual-view check above reads the back
                                                // stack through the support fragment manager of
                                                // `bForAll`, cast to FragmentActivity. The counter
                                                // label and cached count are updated as in the add
                                                // path.
                                                TextView comCount =null;
                                                if (global_one.getInstance().notificationContainer != null) {
                                                    FrameLayout fll = (FrameLayout) global_one.getInstance().notificationContainer.getParent();
                                                    if (fll != null) {
                                                        comCount = (TextView) fll.findViewById(R.id.tags_count);

                                                    }
                                                    if (global_one.getInstance().individual_regions != null && global_one.getInstance().individual_regions.length() > 0) {
                                                        // -1 means the region was not found in the cached
                                                        // list, so its count is left unchanged.
                                                        int regIndex = -1;
                                                        int length33 = global_one.getInstance().individual_regions.length();
                                                        for (int i = 0; i < length33; i++) {
                                                            if (global_one.getInstance().individual_regions.optJSONObject(i).optString("id").equals(global_one.getInstance().regionId_for_tagging)) {
                                                                regIndex = i;
                                                                break;
                                                            }
                                                        }
                                                        if (regIndex > -1) {
                                                            // Stores the clamped count as a string in the cached
                                                            // region JSON.
                                                            global_one.getInstance().individual_regions.optJSONObject(regIndex).optJSONObject("tags").put("count", (String.valueOf(counti)));
                                                        }
                                                    }

                                                }

                                                // Only set when the individual view's counter label
                                                // was found.
                                                if(comCount!=null) {
                                                    comCount.setText(String.valueOf(counti));
                                                }

                                            }

                                        }


                                    }
                                    else {
                                        // Server refused the delete: the person is still tagged,
                                        // so the icon goes back to red.
                                        vv.setClickable(true);
                                        vv.setAlpha(1f);
                                        vv.setEnabled(true);
                                        v_set_true
                                                .setBackgroundResource(R.drawable.tag_red);
                                        Toast.makeText(context,"Oops!Something went wrong...cannot done right now...",Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    // A missing "success" field gets the same red revert as a
                                    // refusal.
                                    e.printStackTrace();
                                    vv.setClickable(true);
                                    vv.setAlpha(1f);
                                    vv.setEnabled(true);
                                    v_set_true
                                            .setBackgroundResource(R.drawable.tag_red);
                                    Toast.makeText(context, "catch error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        // Network or HTTP failure leaves the tag in place, so the icon is restored
                        // to red.
                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Toast.makeText(context,global_one.getInstance().serverError,Toast.LENGTH_SHORT).show();
                                vv.setClickable(true);
                                vv.setAlpha(1f);
                                vv.setEnabled(true);
                                v_set_true
                                        .setBackgroundResource(R.drawable.tag_red);
                            }
                        };
                        // Same body as the add request except for the action name.
                        JSONObject requestParams = new JSONObject();
                        try{
                            requestParams.put("sessionId",global_one.getInstance().session_id);
                            requestParams.put("targetAction","deleteTaggedUsersInRegion");
                            requestParams.put("regionId",global_one.getInstance().regionId_for_tagging);
                            requestParams.put("userId",items.get(position).getUserId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Queued under the same tag as the add request.
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, global_one.getInstance().mainLink, requestParams, listener, errorListener);
                        // Adding request to request queue
                        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
                    }
                }
            }
        };

        // Replaces any listener left on a recycled icon, so each click acts on the row now shown.
        v_set_true.setOnClickListener(ll);

        // The row view is returned whether it was freshly inflated or recycled.
        return convertView;
    }

}

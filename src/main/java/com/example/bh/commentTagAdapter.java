/*
 * Backs a tag-suggestion dropdown for a comment field. Each candidate is shown as a row with a
 * picture and a name. Candidates are filtered by a substring taken from the shared global_one
 * state. Tapping a row inserts the highlighted name into the shared comment text view, removes the
 * typed "@" fragment, and records the tag's name, user id and offset in shared lists. The filter
 * reads commentTagString and showCommentTagSuggestions at run time, so callers must set both
 * before filtering.
 */
package com.example.bh;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class commentTagAdapter extends ArrayAdapter<comment_tag_item> implements Filterable {
    Context context;
    ListView listView;
    List<comment_tag_item> items;
    ImageLoader imageLoader;
    ViewHolder1 holder;
    LayoutInflater mInflater;
    String regionCreatorId = "0";
    /**
     * Both fields start as the constructor's list. getCount, getItem and getView read
     * filteredData, so they show whatever the last filter published. originalData stays the source
     * that every filter run searches.
     */
    private List<comment_tag_item> originalData , filteredData;

    public commentTagAdapter(Context context, int resourceId,
                            List<comment_tag_item> items, String creatorId) {
        super(context, resourceId, items);
        this.context = context;
        this.items = items;
        this.regionCreatorId = creatorId;
        originalData = items;
        filteredData = items;
    }

    /*private view holder class*/
    static class ViewHolder1 {
        TextView friendName;

        RoundedImageView friendPic;
        LinearLayout a_tag_item;


    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public comment_tag_item getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current filteredData, so ids shift after each filter
        // run.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final comment_tag_item rowItem = (comment_tag_item) filteredData.get(position);

        if (convertView == null) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.comment_tag_item, parent,
                    false);
            holder = new ViewHolder1();
            holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
            holder.a_tag_item = (LinearLayout) convertView.findViewById(R.id.a_tag_item);

            holder.friendPic = (RoundedImageView) convertView.findViewById(R.id.friend_pic);

            holder.friendName.setTypeface(global_one.getInstance().robotoRegular);

            convertView.setTag(holder);
        }

        else
            holder = (ViewHolder1) convertView.getTag();



        // The row position is stored on the picture. The click listener reads it back from the
        // row's child 0, so the picture must stay the first child of a_tag_item.
        holder.friendPic.setId(position);
        holder.friendPic.setTag(position);

        // The name view carries the user id as its tag.
        holder.friendName.setTag(rowItem.getUserId());



        // fit() scales the image to the picture view's measured size.
        Picasso.with(context)
                .load(rowItem.getImageId())
                .fit()
                .into(holder.friendPic);

        holder.friendName.setText(rowItem.getTitle());



        // The listener does not capture rowItem. It recovers the position from the tapped row, so
        // a recycled row always resolves to the item it currently shows.
        View.OnClickListener on_an_item_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(global_one.getInstance().actvForComments != null) {
                    LinearLayout the_parent = (LinearLayout) v;
                    RoundedImageView riv = (RoundedImageView) the_parent.getChildAt(0);
                    String posi = riv.getTag().toString();
                    int pos = -1;
                    if (posi != null && posi.length() > 0)
                        pos = Integer.parseInt(posi);

                    int selStart = global_one.getInstance().actvForComments.getSelectionStart();
                    // Only acts when the stored position still falls inside the current
                    // filteredData and the text view reports a cursor position.
                    if (pos >= 0 && filteredData.size() >= pos + 1 && selStart >= 0) {
                        // The returned fragment's length sets both the deletion range and the
                        // recorded offset. It is only deleted when it starts with '@'.
                        String allCharactersBeforePreviousAt = global_one.getInstance().getAllCharactersBeforePreviousAt(global_one.getInstance().actvForComments.getText().toString(), selStart - 1);

                        String name = "<font color='#0072bc'>"+filteredData.get(pos).getTitle()+"</font>";
                        String userId = filteredData.get(pos).getUserId();
                        // read now: the text edits below re-run the filter, which may empty filteredData
                        String title = filteredData.get(pos).getTitle();
                        // The name is inserted at the cursor before the fragment is deleted, so
                        // the fragment's indices before selStart stay valid. Example: with text
                        // "hi @jo", cursor 6 and fragment "@jo", the name goes in at 6. Deleting
                        // 3..6 then leaves the name starting at 3, and 3 is the offset recorded.
                        global_one.getInstance().actvForComments.getText().insert(selStart, Html.fromHtml(name));

                        // With the search cleared and suggestions switched off, any filter run
                        // triggered by these edits publishes an empty list.
                        global_one.getInstance().commentTagString = "";
                        global_one.getInstance().showCommentTagSuggestions = false;
                        // remove the typed "@..." fragment that preceded the inserted name
                        if(selStart > 0 && allCharactersBeforePreviousAt.length()>0 && allCharactersBeforePreviousAt.charAt(0) == '@' &&  selStart-allCharactersBeforePreviousAt.length() >=0)
                            global_one.getInstance().actvForComments.getText().delete(selStart-allCharactersBeforePreviousAt.length(), selStart);

                        global_one.getInstance().actvForComments.dismissDropDown();
                        int i = selStart - allCharactersBeforePreviousAt.length();
                        // The three shared lists are appended together, so one index describes one
                        // tag's name, user id and offset.
                        global_one.getInstance().commmentsTagUserNames.add(title);
                        global_one.getInstance().commmentsTagUserIds.add(userId);
                        global_one.getInstance().commmentsTagOffsets.add(selStart - allCharactersBeforePreviousAt.length());
                    }
                }
            }
        };

        holder.a_tag_item.setOnClickListener(on_an_item_listener);

        return convertView;
    }




    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults results) {

                // The published list replaces filteredData wholesale before the views are
                // refreshed.
                filteredData  = (List<comment_tag_item>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults results = new FilterResults();
                final List<comment_tag_item> filterdResults  = new ArrayList<comment_tag_item>();

                String subString = global_one.getInstance().commentTagString;

                // While suggestions are off, the result is an empty list, so the dropdown has no
                // rows.
                if(!global_one.getInstance().showCommentTagSuggestions)
                {
                    results.values = filterdResults;
                    results.count = filterdResults.size();
                }
                else
                {
                    // A null or empty search publishes originalData itself, restoring the full
                    // list.
                    if(global_one.getInstance().commentTagString == null || global_one.getInstance().commentTagString.length() == 0){
                        results.values = originalData;
                        results.count = originalData.size();
                    }
                    else{

                        // Matching is a case-insensitive substring test using the default locale.
                        // For example, the search "an" matches both "Dana" and "ANNA".
                        for(comment_tag_item data : originalData) {
                            if(data.getTitle().toLowerCase().contains(global_one.getInstance().commentTagString.toString().toLowerCase())){
                                filterdResults.add(data);
                            }
                        }
                        results.values = filterdResults;
                        results.count = filterdResults.size();
                    }
                }
                return results;
            }
        };
        return filter;
    }



}

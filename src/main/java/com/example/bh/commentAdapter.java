/*
 * Binds comment items to rows built from R.layout.comment. getView reuses a recycled row's
 * ViewHolder1 from its tag, or inflates a new row and caches its views and fonts. It then fills in
 * the message, name, picture and relative time, choosing page or user details by whether the
 * comment has a page id.
 */
package com.example.bh;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendato.bhype.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class commentAdapter extends ArrayAdapter<comment>
{
    Context context;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        comment rowItem = getItem(position);
  
        // The inflater comes from the context given to the constructor; it is needed only when no
        // recycled row is passed in.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder1 holder = null;
        
        // Views are looked up and fonts set once per new row, then kept in the row's tag for
        // reuse.
        if (convertView == null)
        {
             convertView = mInflater.inflate(R.layout.comment,  parent, false);
             holder = new ViewHolder1();
             holder.txtDesc = (TextView) convertView.findViewById(R.id.com_writer_msg);
             holder.time = (TextView) convertView.findViewById(R.id.time);
             holder.txtTitle = (TextView) convertView.findViewById(R.id.com_writer_name);
             holder.imageView = (ImageView) convertView.findViewById(R.id.com_writer_pic);
  
             holder.txtDesc.setTypeface(global_one.getInstance().robotoRegular);
             holder.txtTitle.setTypeface(global_one.getInstance().robotoBold);
             holder.time.setTypeface(global_one.getInstance().robotoRegular);;
             convertView.setTag(holder);
             // The image view's id is set to the current position on both paths, because a
             // recycled row may last have shown another position.
             holder.imageView.setId(position);
  
        } else {
             holder = (ViewHolder1) convertView.getTag();
             holder.imageView.setId(position);
        }
        
        
        	// Message, page id, page name and user name come from the shared rowItems2 list by
        	// position, while pictures and time come from getItem. Both lists must therefore hold
        	// the same comments in the same order.
        	holder.txtDesc.setText(Html.fromHtml(global_one.getInstance().rowItems2.get(position).getComMsg()));
        	// Trimming makes a whitespace-only page id, such as " ", count as a user comment.
        	if(global_one.getInstance().rowItems2.get(position).getPageId().trim().length() > 0)
        	{
        		//(this is a page comment)
        		holder.txtTitle.setText(Html.fromHtml("<font color=#fb3434>" + global_one.getInstance().rowItems2.get(position).getPageName() + "</font>"));
            	// fit() makes Picasso resize the image to the image view's measured size.
            	Picasso.with(context).load(rowItem.getPageDp()).fit().into(holder.imageView);
            	
        	}
        	else
        	{
        		//(this is a normal user comment)
        		holder.txtTitle.setText(global_one.getInstance().rowItems2.get(position).getTitle());
            	Picasso.with(context).load(rowItem.getComImageId()).fit().into(holder.imageView);
        	}
        	
        	
        	
        	// The displayed time is computed from the server time last stored in
        	// global_one.currentTime and the comment's own time string.
        	holder.time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime, rowItem.getTime()));
        	
        	if(which_one != -1)
        	{
        		if(position != which_one)
        		{
        		}
        	}
  
        return convertView;
    }
    /**
     * Views of one row, kept in the row's tag so a recycled row skips findViewById and font setup.
     */
    public class ViewHolder1
    {
        ImageView comment_pic;
    	ImageView imageView;
        TextView txtTitle;
        TextView txtDesc;
        TextView time;
    }
  
    /**
     * The context is kept for the inflater and for Picasso in getView.
     */
    public commentAdapter(Context context, int resourceId,
            List<comment> items) 
    {
        super(context, resourceId, items);
        this.context = context;
    }
    
	public static int which_one = -1;
}

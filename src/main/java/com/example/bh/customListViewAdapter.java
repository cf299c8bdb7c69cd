/*
 * Binds each feed post from a shared list to a recycled row showing the poster's name and picture,
 * text, age, square photo, and region and competition counts, and wires that row's controls. Each
 * bind writes the row position into the photo view's tag. Every click handler later climbs the
 * view tree from the clicked view to the row, reads that tag back, looks the post up in the static
 * items list, copies its details into the global_one singleton, and hands off to the hosting
 * BigActivity, its view pagers or its drawer. Sharing goes through a popup menu. One option writes
 * the full photo to a file for the system share chooser; the other posts it to the user's photos
 * through the Facebook SDK once publish permission is present. The handlers depend on how deeply
 * views nest in R.layout.status, so changing that layout means updating every getParent chain
 * here.
 */
package com.example.bh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendato.bhype.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Overrides count and id so that the list passed to the constructor, also held in the static items
 * field, drives the rows; a row's id is just its position.
 */
public class customListViewAdapter extends ArrayAdapter<status>{

	public static boolean awen;
	public static ImageView awenawen,small_bitmap_region,bubble1,bubble2,bubble3,close_comments;
	public static FrameLayout.LayoutParams params;
	ViewHolder holder12;
	public static int in_pic=0;
	/**
	 * Overwritten with the position of whichever row getView bound most recently; it stays -1
	 * until the first bind.
	 */
	public static int recent_feed_position_in_front = -1;
	public static int which_one=-1;
	/**
	 * Looked up once in the constructor so getView does not fetch the system service for every
	 * row.
	 */
	private final LayoutInflater mInflater;
	public static Bitmap small_image;
	Animation slide_in_left;
	Animation slide_out_right;
	public boolean pendingPublishReauthorization = false;
	/**
	 * Static, so it is shared by every instance and refers to the list given to the most recently
	 * constructed adapter; all click handlers index into it with positions read from view tags.
	 */
	static List<status> items;
	public static boolean in_comment_mode=false;
	public static boolean in_zoom_mode=false;
	public static boolean in_bubble_showing_mode=false;
	public static int my_position_in_feed_collection=0;
	private ListView mDrawerList;
	/**
	 * Reassigned on every getView call, so a handler that runs later cannot rely on it; handlers
	 * recover their post from the photo view's tag instead.
	 */
	status rowItem;
	List<comment> rowItems2;
	DrawerLayout mDrawerLayout;
	ListView listView;
	Context context;
	RelativeLayout frame_ki_parent;
	/**
	 * Targets are kept in fields so they stay strongly reachable while Picasso loads, because
	 * Picasso itself keeps only a weak reference to a Target.
	 */
	Target loadtarget = null;
	Target loadtargetFullPhoto = null;
	public  List<MyImageView> holders_array = new ArrayList<MyImageView>();
	public List<String> data_images_urls = new ArrayList<String>();
	ViewParent l123;
	String user_id="",data_img_url = "",user_image_url = "";
	/**
	 * The hosting activity; handlers call its adapter_func methods and open() to switch screens
	 * after filling in global_one.
	 */
	BigActivity b;

	/**
	 * The activity must be a BigActivity, or the casts throw ClassCastException. It is stored both
	 * here and on global_one so code that only has the singleton can reach it.
	 */
	public customListViewAdapter(Context context, int resourceId,
			List<status> items, Activity activity) {
		super(context, resourceId, items);
		this.context = context;
		// Assigns the static field, so building a second adapter redirects the handlers of every
		// existing adapter to the new list.
		this.items = items;
		b=(BigActivity)activity;
		global_one.getInstance().b=(BigActivity)activity;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Reads the same list the superclass received, so adding to or removing from it changes
		// the row count once the list view is told the data changed.
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills one row: it reuses or inflates the view, binds text and images for the post at this
	 * position, and then attaches fresh listeners. All listeners are recreated on every bind
	 * because recycled rows otherwise keep handlers from the post they showed before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		rowItem = items.get(position);      
		ViewHolder holder;

		// ViewHolder pattern: views are looked up only when a row is first inflated, then cached
		// in the row's tag and reused on recycling.
		if(convertView == null) {
			// Inflating with a null root means the root layout params in the XML are not applied;
			// the list view gives the row default params when it adds it.
			convertView = mInflater.inflate(R.layout.status, null);
			holder = new ViewHolder();
			holder.txtDesc = (TextView) convertView.findViewById(R.id.desc);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.add_your_interest = (TextView) convertView.findViewById(R.id.add_your_interest);
			holder.imageView = (RoundedImageView) convertView.findViewById(R.id.icon);
			holder.data_img = (MyImageView) convertView.findViewById(R.id.img);
			holder.add_bubble = (ImageView) convertView.findViewById(R.id.add_bubble);
			holder.regions = (ImageView) convertView.findViewById(R.id.regions);
			holder.competitions_icon = (ImageView) convertView.findViewById(R.id.competitions);
			holder.competitions_counti = (TextView) convertView.findViewById(R.id.competitions_count);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.regions_count = (TextView)convertView.findViewById(R.id.regions_count);
			holder.globe = (ImageView)convertView.findViewById(R.id.globe);
			holder.share_photo = (ImageView)convertView.findViewById(R.id.share_photo);
			/** Apply Roboto fonts on the TextViews */
			holder.txtTitle.setTypeface(global_one.getInstance().robotoBold);
			holder.txtDesc.setTypeface(global_one.getInstance().robotoRegular);
			holder.regions_count.setTypeface(global_one.getInstance().robotoRegular);
			holder.competitions_counti.setTypeface(global_one.getInstance().robotoRegular);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// square image: height follows the screen width
			holder.data_img.getLayoutParams().height=dm.widthPixels + (int)(0.0F * dm.density);

			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		recent_feed_position_in_front=position;
		// This tag is the contract with every handler below: they find this view from the clicked
		// view and parse the tag back into an index into items.
		holder.data_img.setTag(position);
		holder.txtDesc.setText(rowItem.getDesc());
		// A description that is empty or only whitespace hides the text view so it takes no space;
		// the trim call requires getDesc() to be non-null.
		if(rowItem.getDesc().trim().length()==0){
			holder.txtDesc.setVisibility(View.GONE);
		}
		else{
			holder.txtDesc.setVisibility(View.VISIBLE);
		}
		holder.globe.setAlpha(rowItem.getIsPostPublic());
		holder.competitions_counti.setText(rowItem.getCompetitionsCount());
		// Three cases. Page id "0" is a plain user post that shows the user's name and picture. A
		// page post from a page the user does not follow shows "name on page" with a clickable
		// name. A followed page shows only the page name and the page picture.
		if(rowItem.getPageId().equals("0")){
			user_image_url=rowItem.getImageId();
			holder.txtTitle.setText(rowItem.getTitle());	
		}
		else if(!rowItem.getIsFollowing()){
			String text = new String("<font color=#444444>" + rowItem.getTitle() + 
					"</font> <font color=#999999> on </font>"		 
					+ " <font color=#fb3434>" + rowItem.getPageName() + "</font>");
			// LinkMovementMethod is what routes taps on the ClickableSpan below to its onClick;
			// without it the span draws but never fires.
			holder.txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
			holder.txtTitle.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

			// The cast holds because the text was set with BufferType.SPANNABLE, which makes the
			// TextView store mutable, span-capable text.
			Spannable mySpannable = (Spannable) holder.txtTitle.getText();
			ClickableSpan myClickableSpan = new ClickableSpan()
			{

				@Override
				public void updateDrawState(TextPaint ds) {
					// Draws the clickable name dark gray without the usual link underline, so it
					// differs from the gray " on " and the page-name color.
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					ds.setColor(Color.DKGRAY);
				}
				@Override
				public void onClick(View widget)
				{
					// Two getParent calls reach the row's LinearLayout from the title view; from
					// there the photo view and its position tag are found.
					MyImageView img_for_tag= (MyImageView)((LinearLayout)widget.getParent().getParent()).findViewById(R.id.img);
					// The tag position is shifted by total_photos_added_by_me before indexing; for
					// example, tag 3 with 2 own photos reads items[5].
					int position=Integer.parseInt(img_for_tag.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
					status aPost=items.get(position);
					String user_id_for_profile=global_one.getInstance().user_id_for_profile;
					// Viewing one's own post while the three-page pager exists and the activity
					// has no back entries just turns that pager to page 2. A post by the profile
					// already being shown changes nothing. Any other poster resets the region and
					// source flags, records the poster as the profile to show, and calls
					// adapter_func1 on the activity.
					if(aPost.getUserId().equals(global_one.getInstance().user_id) && global_one.getInstance().view_pager_for_three!=null && global_one.getInstance().b.total_back_entries()==0){
						global_one.getInstance().which_region=-1;				
						global_one.getInstance().from_likes_or_comments=-1;
						if(global_one.getInstance().mPagerAdapterDrawer!=null){
							global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
						}
						global_one.getInstance().user_id_for_profile=aPost.getUserId();
						global_one.getInstance().user_id_for_friend=aPost.getUserId();			
						global_one.getInstance().view_pager_for_three.setCurrentItem(2);			
					}
					else if(aPost.getUserId().equals(global_one.getInstance().user_id_for_profile)){
						user_id_for_profile=global_one.getInstance().user_id_for_profile;
					}
					else{
						global_one.getInstance().which_region=-1;				
						global_one.getInstance().from_likes_or_comments=-1;
						if(global_one.getInstance().mPagerAdapterDrawer!=null){
							global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
						}
						global_one.getInstance().user_id_for_profile=aPost.getUserId();
						global_one.getInstance().user_id_for_friend=aPost.getUserId();	
						b.adapter_func1();
					}
				}
			};
			// The span runs from 0 to the title's length, which covers only the poster's name, the
			// first run of the rendered HTML. A 5-character name gives 0..5, leaving " on " and
			// the page name inert.
			mySpannable.setSpan(myClickableSpan, 0, rowItem.getTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			user_image_url=rowItem.getImageId();
		}
		else if(rowItem.getIsFollowing()){
			holder.txtTitle.setText(rowItem.getPageName());
			user_image_url=rowItem.getPageDp();	
		}
		// Turns the post time into display text relative to the current time held on global_one.
		holder.time.setText(global_one.getInstance().timeConverter(global_one.getInstance().currentTime,rowItem.getTime()));
		String regionsCount=rowItem.getRegionCount();
		// The post id is kept on the count view; the region handlers below identify the post
		// through the photo tag, not through this tag.
		holder.regions_count.setTag(rowItem.getPostId());
		holder.regions_count.setText(regionsCount);	
		data_img_url = rowItem.getDataImageId();
		// The photo is resized to screen_width square, matching the square box set when the row
		// was inflated. It shows a placeholder while loading and the close drawable on error.
		Picasso.with(context)
		.load(data_img_url)
		.placeholder(R.drawable.placeholder)
		.resize(global_one.getInstance().screen_width, global_one.getInstance().screen_width)
		.error(R.drawable.close)
		.into(holder.data_img);
		// A blank picture URL becomes null, so Picasso makes no request and shows the dp
		// placeholder rather than trying to load an empty path.
		Picasso.with(context)
		.load(user_image_url.trim().length() > 0 ? user_image_url : null)
		.fit().centerCrop()
		.placeholder(R.drawable.dp)
		.fit()
		.error(R.drawable.dp)
		.into(holder.imageView);
		// Climbs three parents to the row and simulates a click on its tags_count view, reusing
		// whatever handler that view has.
		OnClickListener invoke_main_container_for_image_click=new OnClickListener(){
			@Override
			public void onClick(View v){
				TextView tvc=(TextView)((LinearLayout)v.getParent().getParent().getParent()).findViewById(R.id.tags_count);
				tvc.performClick();				
			}
		};

		// Only plain user posts get a working title click here; for page posts that are not
		// followed, the name is reached through the span above.
		if(rowItem.getPageId().equals("0")){
			holder.txtTitle.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					MyImageView img_for_tag= (MyImageView)((LinearLayout)v.getParent().getParent()).findViewById(R.id.img);
					int position=Integer.parseInt(img_for_tag.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
					status aPost=items.get(position);
					String user_id_for_profile=global_one.getInstance().user_id_for_profile;
					if(aPost.getUserId().equals(global_one.getInstance().user_id) && global_one.getInstance().view_pager_for_three!=null && global_one.getInstance().b.total_back_entries()==0){
						global_one.getInstance().which_region=-1;				
						global_one.getInstance().from_likes_or_comments=-1;
						if(global_one.getInstance().mPagerAdapterDrawer!=null){
							global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
						}
						global_one.getInstance().user_id_for_profile=aPost.getUserId();
						global_one.getInstance().user_id_for_friend=aPost.getUserId();
						global_one.getInstance().which_page=2;
						global_one.getInstance().view_pager_for_three.setCurrentItem(2);
					}
					else if(aPost.getUserId().equals(global_one.getInstance().user_id_for_profile) && global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile)>-1){
						user_id_for_profile=global_one.getInstance().user_id_for_profile;
					}
					else{
						global_one.getInstance().which_region=-1;				
						global_one.getInstance().from_likes_or_comments=-1;
						if(global_one.getInstance().mPagerAdapterDrawer!=null){
							global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
						}
						global_one.getInstance().user_id_for_profile=aPost.getUserId();
						global_one.getInstance().user_id_for_friend=aPost.getUserId();
						b.adapter_func1();
					}
				}
			});
		}
		else{
			// Replaces any listener left from an earlier bind, so a recycled row now showing a
			// page post does not open the previous user's profile.
			holder.txtTitle.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){	

				}
			});
		}
		holder.share_photo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){

				// The share icon sits two levels below the row. Child 1 of the row is the
				// FrameLayout holding the photo, and five parents above the photo is the fragment
				// root that holds the share overlay views.
				final LinearLayout llay1 = ((LinearLayout)((LinearLayout)(v.getParent().getParent())));
				final FrameLayout mfl= (FrameLayout)llay1.getChildAt(1);
				final MyImageView to_send= (MyImageView)mfl.findViewById(R.id.img);
				final RelativeLayout frag_ka_main_parent=(RelativeLayout) to_send.getParent().getParent().getParent().getParent().getParent();
				final String desc=((TextView) llay1.findViewById(R.id.desc)).getText().toString().trim();
				global_one.getInstance().send_image_id=to_send.getId();
				global_one.getInstance().send_image_to_add_bubble=to_send;
				// Here the tag is used without the total_photos_added_by_me offset that the
				// profile handlers add.
				global_one.getInstance().pic_no_for_add_region=Integer.parseInt(to_send.getTag().toString());
                final status aPost=items.get(global_one.getInstance().pic_no_for_add_region);
                PopupMenu popup = new PopupMenu(global_one.getInstance().bForAll.getBaseContext(), v);
                // A Facebook id of "0", a single space or an empty string selects the menu without
                // the Facebook option.
                if(global_one.getInstance().user_facebook_id.equals("0") || global_one.getInstance().user_facebook_id.equals(" ") || global_one.getInstance().user_facebook_id.equals("")){
                	popup.getMenuInflater().inflate(R.menu.popup_share_photo_without_fb, popup.getMenu());
                }
                else{
                	popup.getMenuInflater().inflate(R.menu.popup_share_photo, popup.getMenu());
                }
                
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Options are told apart by their visible titles, so renaming an item in
                        // the menu resources silently disconnects it from its branch.
                        if(item.getTitle().toString().equals("Make Your DP")) {
                            global_one.getInstance().b.adapter_func14();
                        }
                        else if(item.getTitle().toString().equals("Share on social")) {
                            // The dialog cannot be cancelled, so every branch of the load below
                            // has to dismiss it itself.
                            final ProgressDialog pDialog=new ProgressDialog(context);
                            pDialog.setMessage("Loading...Please wait few seconds :)");
                            pDialog.show();
                            pDialog.setCancelable(false);
                            pDialog.setCanceledOnTouchOutside(false);
                            loadtargetFullPhoto=null;

                            if(loadtargetFullPhoto==null){
                                // When the full photo arrives it is compressed to JPEG at quality
                                // 100 in memory, written to a file, and offered to the share
                                // chooser together with the post description.
                                loadtargetFullPhoto=new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        Bitmap icon = bitmap;

                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                        share.setType("image/*");
                                        // The file name is fixed, so each share overwrites the
                                        // file from the previous one.
                                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                                        FileOutputStream fo = null;
                                        try {
                                            f.createNewFile();
                                            fo = new FileOutputStream(f);
                                            fo.write(bytes.toByteArray());
                                        } catch (IOException e) {
                                            // A failed write dismisses the dialog, shows a toast
                                            // and returns before any chooser opens.
                                            e.printStackTrace();
                                            pDialog.dismiss();
                                            Toast.makeText(global_one.getInstance().b, "Something bad happened... Please try again...", Toast.LENGTH_SHORT).show();
                                            return;
                                        } finally {
                                            if (fo != null) {
                                                try {
                                                    fo.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        share.putExtra(Intent.EXTRA_TEXT, desc);
                                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                                        pDialog.dismiss();
                                        // Started from bForAll rather than from the row's context,
                                        // so the chooser opens from that activity.
                                        global_one.getInstance().bForAll.startActivity(Intent.createChooser(share, "Share Image"));
                                    }
                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {
                                        pDialog.dismiss();
                                        Toast.makeText(global_one.getInstance().b, "Something bad happened... Please try again...", Toast.LENGTH_SHORT).show();
                                    }
                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                };
                            }
                            // A missing or empty image URL takes the failure path, which closes
                            // the dialog.
                            if(aPost!=null && aPost.getDataImageId()!=null && aPost.getDataImageId().length()>0 ){
                                Picasso.with(global_one.getInstance().b).load(aPost.getDataImageId()).into(loadtargetFullPhoto);
                            } else {
                                loadtargetFullPhoto.onBitmapFailed(null);
                            }
                        }
                        else if(item.getTitle().toString().equals("Share on Facebook")) {
                            // Uses the active Facebook session, or reopens one from the token
                            // cache; if both yield null, the option does nothing.
                            Session session = Session.getActiveSession();
                            String session_id = global_one.getInstance().session_id;
                            if (session == null) {
                                session = Session.openActiveSessionFromCache(global_one.getInstance().b);
                            }
                            if (session != null) {
                                List<String> permissions = session.getPermissions();
                                boolean already_have_permission = false;
                                String pub_action = "publish_actions";
                                // Permission names are matched by substring, so any granted
                                // permission containing "publish_actions" counts as the publish
                                // right.
                                for (String s : permissions) {
                                    if (s.contains(pub_action)) {
                                        already_have_permission = true;
                                        break;
                                    }
                                }
                                if (already_have_permission) {
                                    final RelativeLayout share_on_fb_container = (RelativeLayout) frag_ka_main_parent.findViewById(R.id.share_on_fb_container);
                                    final ImageView blacki_for_social = (ImageView) frag_ka_main_parent.findViewById(R.id.blacki_for_social);
                                    final ImageView close_social_icon = (ImageView) frag_ka_main_parent.findViewById(R.id.close_social_icon);
                                    final ImageView image_to_share_on_fb = (ImageView) frag_ka_main_parent.findViewById(R.id.image_to_share_on_fb);
                                    final EditText desc_to_fb_image = (EditText) frag_ka_main_parent.findViewById(R.id.desc_to_fb_image);
                                    final Button lets_share = (Button) frag_ka_main_parent.findViewById(R.id.lets_share);
                                    // The overlay is only shown when its container and dim
                                    // background exist in the fragment root found from this row.
                                    if (share_on_fb_container != null && blacki_for_social != null) {
                                        // The controls are reset to their enabled state each time,
                                        // since a previous share may have left them disabled at
                                        // 0.7 alpha.
                                        lets_share.setText("Share on Facebook");
                                        lets_share.setClickable(true);
                                        desc_to_fb_image.setEnabled(true);
                                        desc_to_fb_image.setClickable(true);
                                        lets_share.setAlpha(1);
                                        close_social_icon.setClickable(true);
                                        close_social_icon.setAlpha(1);
                                        desc_to_fb_image.setText("");
                                        desc_to_fb_image.setText(desc);
                                        blacki_for_social.setClickable(true);
                                        // The preview reuses the row photo's current drawable; the
                                        // cast requires the image to be displayed as a
                                        // BitmapDrawable.
                                        image_to_share_on_fb.setImageBitmap(((BitmapDrawable) global_one.getInstance().send_image_to_add_bubble.getDrawable()).getBitmap());
                                        share_on_fb_container.setVisibility(View.VISIBLE);
                                        blacki_for_social.setVisibility(View.VISIBLE);

                                        // An empty listener makes the panel consume taps, so taps
                                        // inside it do not reach the dim background underneath,
                                        // which closes the overlay.
                                        share_on_fb_container.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                        blacki_for_social.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                blacki_for_social.setVisibility(View.GONE);
                                                share_on_fb_container.setVisibility(View.GONE);
                                            }
                                        });
                                        close_social_icon.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                blacki_for_social.setVisibility(View.GONE);
                                                share_on_fb_container.setVisibility(View.GONE);
                                            }
                                        });
                                        lets_share.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // All controls are locked while the upload runs so
                                                // the same photo cannot be sent twice; each failure
                                                // path below unlocks them again.
                                                lets_share.setText("Sharing on Facebook...");
                                                lets_share.setClickable(false);
                                                desc_to_fb_image.setEnabled(false);
                                                desc_to_fb_image.setClickable(false);
                                                lets_share.setAlpha((float) 0.7);
                                                close_social_icon.setClickable(false);
                                                close_social_icon.setAlpha((float) 0.7);
                                                blacki_for_social.setClickable(false);
                                                final Bundle params = new Bundle();
                                                // The message is the edited text from the overlay,
                                                // trimmed, not the original post description.
                                                params.putString("message", desc_to_fb_image.getText().toString().trim());
                                                loadtarget = null;

                                                if (loadtarget == null) {
                                                    // The full-size photo is reloaded from its URL
                                                    // instead of taking the row's bitmap; the loaded
                                                    // image also replaces the preview.
                                                    loadtarget = new Target() {
                                                        @Override
                                                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                                            Bitmap result_for_fb = bitmap;
                                                            image_to_share_on_fb.setImageBitmap(result_for_fb);

                                                            Session session = Session.getActiveSession();


                                                            // The session is looked up again at load time
                                                            // because the one found when the menu opened may no
                                                            // longer be active.
                                                            if (session == null) {
                                                                session = Session.openActiveSessionFromCache(global_one.getInstance().b);
                                                            }
                                                            // The bitmap goes into the parameters as "picture",
                                                            // so the SDK uploads it together with the message in
                                                            // one POST to me/photos.
                                                            params.putParcelable("picture", result_for_fb);
                                                            /* make the API call */
                                                            final Request request = new Request(
                                                                    session,
                                                                    "me/photos",
                                                                    params,
                                                                    HttpMethod.POST,
                                                                    new Request.Callback() {
                                                                        public void onCompleted(Response response) {
                                                                            // On an error response the controls are unlocked for
                                                                            // a retry; on success the overlay is hidden and the
                                                                            // user is told the photo was shared.
                                                                            if (response.getError() != null) {
                                                                                desc_to_fb_image.setEnabled(true);
                                                                                desc_to_fb_image.setClickable(true);
                                                                                close_social_icon.setClickable(true);
                                                                                close_social_icon.setAlpha(1);
                                                                                lets_share.setText("Share on Facebook");
                                                                                lets_share.setClickable(true);
                                                                                lets_share.setAlpha(1);
                                                                                blacki_for_social.setClickable(true);
                                                                                Toast.makeText(global_one.getInstance().b, "Oops...some issue here... Please try again...", Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                share_on_fb_container.setVisibility(View.GONE);
                                                                                blacki_for_social.setVisibility(View.GONE);
                                                                                Toast.makeText(global_one.getInstance().b, "Shared on Facebook :)", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    });
                                                            // RequestAsyncTask runs the request off the main
                                                            // thread and delivers onCompleted back on it, where
                                                            // the views above are touched.
                                                            RequestAsyncTask task = new RequestAsyncTask(request);
                                                            task.execute();
                                                        }

                                                        @Override
                                                        public void onBitmapFailed(Drawable errorDrawable) {
                                                            // A failed photo load unlocks the controls just as a
                                                            // failed upload does.
                                                            lets_share.setText("Share on Facebook");
                                                            lets_share.setClickable(true);
                                                            desc_to_fb_image.setEnabled(true);
                                                            desc_to_fb_image.setClickable(true);
                                                            lets_share.setAlpha(1);
                                                            close_social_icon.setClickable(true);
                                                            close_social_icon.setAlpha(1);
                                                            blacki_for_social.setClickable(true);
                                                            Toast.makeText(global_one.getInstance().b, "Something bad happened... Please try again...", Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                                                        }
                                                    };
                                                }
                                                if (aPost != null && aPost.getDataImageId() != null && aPost.getDataImageId().length() > 0) {
                                                    Picasso.with(global_one.getInstance().b).load(aPost.getDataImageId()).into(loadtarget);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Ask for publish permissions
                                    pendingPublishReauthorization = true;
                                    // Asks for global_one.PERMISSIONS through the activity and
                                    // sets the pending flag just before. Nothing in this handler
                                    // resumes the share once the request finishes.
                                    Session.NewPermissionsRequest newPermissionsRequest = new Session
                                            .NewPermissionsRequest(global_one.getInstance().b, global_one.PERMISSIONS);
                                    session.requestNewPublishPermissions(newPermissionsRequest);
                                }
                            }

                        }
                        else if(item.getTitle().toString().equals("Share on Twitter")) {
                            // The last option only shows a toast.
                            Toast.makeText(global_one.getInstance().b,"Wanna share on Twitter? Coming soon...",Toast.LENGTH_SHORT).show();
                        }
                        // Returns true for every item, so the menu treats each click as handled.
                        return true;
                    }
                });

                popup.show();

			}
		});
		// Opens the flow for adding a region to this photo. The icon sits three levels below the
		// row.
		holder.add_bubble.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){

				LinearLayout llay1= ((LinearLayout)(v.getParent().getParent().getParent()));
				String regions_count_ki_hime=((TextView) llay1.findViewById(R.id.regions_count)).getText().toString();
				// The count is compared as text: when the label reads exactly "6", a toast is
				// shown and nothing else happens.
				if(regions_count_ki_hime.equals("6")){
					Toast.makeText(getContext(), "Sorry no more regions can be created on this picture", Toast.LENGTH_SHORT).show();
				}
				else{
					final FrameLayout mfl= (FrameLayout)llay1.getChildAt(1);
					final MyImageView to_send= (MyImageView)mfl.findViewById(R.id.img);
					global_one.getInstance().desc_of_status=((TextView) llay1.findViewById(R.id.desc)).getText().toString();
					global_one.getInstance().name_of_status_maker=((TextView) llay1.findViewById(R.id.title)).getText().toString();
					global_one.getInstance().send_image_id=to_send.getId();
					global_one.getInstance().send_image_to_add_bubble=to_send;
					// The tag is used here without the total_photos_added_by_me offset.
					global_one.getInstance().pic_no_for_add_region=Integer.parseInt(to_send.getTag().toString());
					int ct=global_one.getInstance().pic_no_for_add_region;
					status aPost=items.get(global_one.getInstance().pic_no_for_add_region);
					global_one.getInstance().individual_post_id=aPost.getPostId();
					global_one.getInstance().page_id_for_comments=aPost.getPageId(); 
					String url=global_one.getInstance().individual_post_id;	
					global_one.getInstance().some_user_profile_picture=aPost.getImageId();
					// The page picture replaces the poster's picture only when the page id is
					// non-blank and not "0" and the page has a non-blank picture. Page "0" keeps
					// the user's image.
					if(global_one.getInstance().page_id_for_comments.length()>0 && global_one.getInstance().page_id_for_comments.trim().length()>0 && !global_one.getInstance().page_id_for_comments.equals("0") && aPost.getPageDp().trim().length()>0){
						global_one.getInstance().some_user_profile_picture=aPost.getPageDp();
					}
					// Called after global_one holds this post's description, author, image view,
					// index, post id, page id and picture, which the called code reads.
					b.adapter_func3();
				}
			}
		});
		// Rendered, this is "Add your Area of Interest or Invite others to add", 49 characters;
		// the two spans below make the two red phrases clickable.
		String text = new String("<font color=#fb3434>Add your Area of Interest</font><font color=#999999> or </font><font color=#fb3434>Invite others to add</font>");
		holder.add_your_interest.setMovementMethod(LinkMovementMethod.getInstance());
		holder.add_your_interest.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
		Spannable mySpannable = (Spannable) holder.add_your_interest.getText();
		ClickableSpan myClickableSpan = new ClickableSpan()
		{ 
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				// Draws both phrases bold without underline, in place of the default link style.
				ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
				ds.setColor(0xEECC0000);
			}
			@Override
			public void onClick(View widget) {
				// The same action as the add-region icon, but this text view sits only two levels
				// below the row.
				LinearLayout llay1= ((LinearLayout)((LinearLayout)widget.getParent().getParent()));
				String regions_count_ki_hime=((TextView) llay1.findViewById(R.id.regions_count)).getText().toString();
				if(regions_count_ki_hime.equals("6")){
					Toast.makeText(getContext(), "Sorry no more regions can be created on this picture", Toast.LENGTH_SHORT).show();
				}
				else{
					final FrameLayout mfl= (FrameLayout)llay1.getChildAt(1);
					final MyImageView to_send= (MyImageView)mfl.findViewById(R.id.img);
					global_one.getInstance().desc_of_status=((TextView) llay1.findViewById(R.id.desc)).getText().toString();
					global_one.getInstance().name_of_status_maker=((TextView) llay1.findViewById(R.id.title)).getText().toString();
					global_one.getInstance().send_image_id=to_send.getId();
					global_one.getInstance().send_image_to_add_bubble=to_send;
					global_one.getInstance().pic_no_for_add_region=Integer.parseInt(to_send.getTag().toString());
					int ct=global_one.getInstance().pic_no_for_add_region;
					status aPost=items.get(global_one.getInstance().pic_no_for_add_region);
					global_one.getInstance().individual_post_id=aPost.getPostId();
					global_one.getInstance().page_id_for_comments=aPost.getPageId(); 
					String url=global_one.getInstance().individual_post_id;	
					global_one.getInstance().some_user_profile_picture=aPost.getImageId();
					if(global_one.getInstance().page_id_for_comments.length()>0 && global_one.getInstance().page_id_for_comments.trim().length()>0 && !global_one.getInstance().page_id_for_comments.equals("0") && aPost.getPageDp().trim().length()>0){
						global_one.getInstance().some_user_profile_picture=aPost.getPageDp();
					}
					b.adapter_func3();
				}
			}
		};
		// 0..26 covers the 25 characters of "Add your Area of Interest" plus the space after it.
		mySpannable.setSpan(myClickableSpan, 0, 26,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Spannable mySpannable1 = (Spannable) holder.add_your_interest.getText();
		ClickableSpan myClickableSpan1 = new ClickableSpan()
		{ 
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
				ds.setColor(0xEECC0000);
			}
			@Override
			public void onClick(View widget) {
				// The invite action records only the index, post id and photo URL before handing
				// off to adapter_func21.
				LinearLayout llay1= ((LinearLayout)((LinearLayout)widget.getParent().getParent()));
				final FrameLayout mfl= (FrameLayout)llay1.getChildAt(1);
				final MyImageView to_send= (MyImageView)mfl.findViewById(R.id.img);

				global_one.getInstance().pic_no_for_add_region=Integer.parseInt(to_send.getTag().toString());
				int ct=global_one.getInstance().pic_no_for_add_region;
				status aPost=items.get(global_one.getInstance().pic_no_for_add_region);
				global_one.getInstance().individual_post_id=aPost.getPostId();
				global_one.getInstance().img_url=aPost.getDataImageId();
				b.adapter_func21();
			}
		};
		// 29..49 covers "Invite others to add", the 20 characters after " or " (characters 25 to
		// 28).
		mySpannable1.setSpan(myClickableSpan1, 29, 49,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Shared by the region count text and the region icon; it opens the side drawer on its
		// region page for this photo.
		OnClickListener regions_list_opener_listener=new OnClickListener(){

			@Override
			public void onClick(View v) {
				LinearLayout llay1= ((LinearLayout)((LinearLayout)(((LinearLayout)(v.getParent().getParent().getParent())))));
				final FrameLayout mfl= (FrameLayout)llay1.getChildAt(1);
				final MyImageView to_send= (MyImageView)mfl.findViewById(R.id.img);

				global_one.getInstance().desc_of_status=((TextView) llay1.findViewById(R.id.desc)).getText().toString();
				global_one.getInstance().name_of_status_maker=((TextView) llay1.findViewById(R.id.title)).getText().toString();
				global_one.getInstance().send_image_id=to_send.getId();
				global_one.getInstance().send_image_to_add_bubble=to_send;
				global_one.getInstance().pic_no_for_add_region=Integer.parseInt(to_send.getTag().toString());
				int ct=global_one.getInstance().pic_no_for_add_region;

				// Stops when the tag points past the list; for example, a tag of 3 with 3 items
				// gives 3 < 4, so the handler returns before indexing.
				if(items==null || items.size()<global_one.getInstance().pic_no_for_add_region+1){
					return;
				}

				status aPost = items.get(global_one.getInstance().pic_no_for_add_region);
				global_one.getInstance().page_id_for_comments=aPost.getPageId();
				// The new JSONArray is replaced at once by the post's own regions, which are also
				// given to the drawer pages.
				global_one.getInstance().allRegions = new JSONArray();
				global_one.getInstance().allRegions=aPost.getAllRegions();	
				global_one.getInstance().individual_regions_for_drawer = aPost.getAllRegions();
				global_one.getInstance().send_image_id=to_send.getId();
				global_one.getInstance().send_image_to_add_bubble=to_send;
				// The image size is read from the displayed bitmap, so the photo must already show
				// as a BitmapDrawable when this runs.
				global_one.getInstance().imgWidth=((BitmapDrawable)to_send.getDrawable()).getBitmap().getWidth();
				global_one.getInstance().imgHeight=((BitmapDrawable)to_send.getDrawable()).getBitmap().getHeight();	
				// Unlike pic_no_for_add_region, post_position includes the
				// total_photos_added_by_me offset.
				global_one.getInstance().post_position=Integer.parseInt(to_send.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
				global_one.getInstance().from_likes_or_comments=-1;
				int pp=global_one.getInstance().post_position;
				global_one.getInstance().touch_done=true;
				// Drawer fragments are discarded and the pager adapter notified so that the drawer
				// is rebuilt for this post rather than the last one opened.
				BigActivity.fragmentsDrawer.clear();
				if(global_one.getInstance().mPagerAdapterDrawer!=null){
					global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
				}
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(0);
				// The drawer is unlocked before it opens, so the user can also swipe it closed.
				if(global_one.getInstance().drawer_layout!=null){
					global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					global_one.getInstance().drawer_layout.openDrawer(global_one.getInstance().drawer_container);
				}


			}


		};
		holder.regions_count.setOnClickListener(regions_list_opener_listener);
		holder.regions.setOnClickListener(regions_list_opener_listener);

		// Like the region opener, but it marks the source with 0 instead of -1, shows drawer page
		// 1, and opens through the activity's open method.
		OnClickListener competitions_list_opener_listener=new OnClickListener(){
			@Override
			public void onClick(View v){
				LinearLayout llay1= ((LinearLayout)((LinearLayout)(((LinearLayout)(v.getParent().getParent().getParent())))));
				final FrameLayout mfl= (FrameLayout)llay1.getChildAt(1);
				final MyImageView to_send= (MyImageView)mfl.findViewById(R.id.img);

				global_one.getInstance().desc_of_status=((TextView) llay1.findViewById(R.id.desc)).getText().toString();
				global_one.getInstance().name_of_status_maker=((TextView) llay1.findViewById(R.id.title)).getText().toString();
				// The title text is also saved as the name of the photo's sharer for the comments
				// view.
				global_one.getInstance().user_name_of_photo_sharer_for_comments=((TextView) llay1.findViewById(R.id.title)).getText().toString();
				global_one.getInstance().send_image_id=to_send.getId();
				global_one.getInstance().send_image_to_add_bubble=to_send;
				global_one.getInstance().pic_no_for_add_region=Integer.parseInt(to_send.getTag().toString());

				status aPost = items.get(global_one.getInstance().pic_no_for_add_region);
				global_one.getInstance().page_id_for_comments=aPost.getPageId();
				global_one.getInstance().allRegions = new JSONArray();
				global_one.getInstance().allRegions=aPost.getAllRegions();	
				global_one.getInstance().individual_regions_for_drawer = aPost.getAllRegions();
				global_one.getInstance().send_image_id=to_send.getId();
				global_one.getInstance().send_image_to_add_bubble=to_send;
				global_one.getInstance().imgWidth=((BitmapDrawable)to_send.getDrawable()).getBitmap().getWidth();
				global_one.getInstance().imgHeight=((BitmapDrawable)to_send.getDrawable()).getBitmap().getHeight();	
				global_one.getInstance().post_position=Integer.parseInt(to_send.getTag().toString())+global_one.getInstance().total_photos_added_by_me;
				global_one.getInstance().from_likes_or_comments=0;
				int pp=global_one.getInstance().post_position;
				global_one.getInstance().touch_done=true;
				BigActivity.fragmentsDrawer.clear();
				if(global_one.getInstance().mPagerAdapterDrawer!=null){
					global_one.getInstance().mPagerAdapterDrawer.notifyDataSetChanged();
				}
				global_one.getInstance().view_pager_for_drawer.setCurrentItem(1);
				b.open();
			}
		};
		holder.competitions_icon.setOnClickListener(competitions_list_opener_listener);
		holder.competitions_counti.setOnClickListener(competitions_list_opener_listener);



		return convertView;

	}

	/**
	 * Decodes a Base64 string, using the DEFAULT flags, into a Bitmap. Any exception, including
	 * from a null or malformed string, yields null, and bytes that do not form an image also make
	 * decodeByteArray return null.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {
			byte [] encodeByte=Base64.decode(encodedString,Base64.DEFAULT);
			Bitmap bitmap= BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			return bitmap;
		} catch(Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Holds one row's views, found once at inflation and kept in the row's tag so recycled rows
	 * skip findViewById.
	 */
	static class ViewHolder {
		TextView txtTitle = null;
		TextView txtDesc = null;
		TextView time = null;
		TextView add_your_interest=null;
		MyImageView data_img;
		TextView regions_count;
		ImageView regions,globe,competitions_icon;
		TextView competitions_counti;
		ImageView add_bubble,share_photo;
		RoundedImageView imageView;

	}
}

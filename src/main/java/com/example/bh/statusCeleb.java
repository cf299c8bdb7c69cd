/*
 * Holds one post shown in a page-oriented view: title, description, two image sources, string like
 * and comment counts, liked state, a float public flag, page id, name and picture, follow state,
 * the page's user id and the regions as a JSONArray. The constructor copies its arguments into
 * fields, and each getter and setter reads or writes one field directly. It has no competitions
 * count, and its page id and name live in page_id and page_name.
 */
package com.example.bh;

import org.json.JSONArray;

public class statusCeleb {

	String pageDp;
	String user_id_of_page = "";
	boolean isFollowing;
	private String imageId;
	private String title;
	private String desc;
	private String data_img;
	private String regions_count;
	String regions_counter;
	/**
	 * time defaults to an empty string, but the constructor always overwrites it with Time, null
	 * included.
	 */
	String time = "";
	String postId = "";

	private String likesCount = "";
	private String commentsCount = "";
	private String userId = "";

	boolean isLikedDone = false;
	int isLiked = 0;

	/**
	 * Replaced by all_regions in the constructor, so this empty array never survives construction;
	 * a null argument leaves null here.
	 */
	JSONArray allRegions = new JSONArray();
	float isPostPublic = 0f;
	String page_name;
	String page_id;

	/**
	 * Here isfollowing comes before display_picture, unlike the other post holders, and
	 * user_id_of_page follows them; because the Strings are interchangeable to the compiler,
	 * copying a call from another post type can misplace values silently.
	 */
	public statusCeleb(float isPublic,String page_id, String page_name, boolean isfollowing, String display_picture,
			String user_id_of_page, JSONArray all_regions, String user_id,String likes_count,
			String comments_count, boolean isLikedDone,int isLiked,String post_id,String image_id, String Title, String Desc,
			String DataImage, String RegionCount, String Time) {
		
		this.isPostPublic = isPublic;
		this.user_id_of_page = user_id_of_page;
		
		this.imageId = image_id;
		this.title = Title;
		this.desc = Desc;
		this.data_img = DataImage;
		this.regions_count = RegionCount;
		
		this.page_id = page_id;
		this.page_name = page_name;
		this.pageDp = display_picture;
		this.isFollowing = isfollowing;
		
		this.postId = post_id;
		this.isLiked = isLiked;
		this.likesCount = likes_count;
		this.commentsCount = comments_count;
		this.userId = user_id;
		this.time = Time;
		this.isLikedDone = isLikedDone;
		this.allRegions = all_regions;
	}

	public float getIsPostPublic() {
		return isPostPublic;
	}

	public void setIsPostPublic(float isPublic) {
		this.isPostPublic = isPublic;
	}
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public boolean getIsFollowing() {
		return isFollowing;
	}

	public void setIsFollowing(boolean isFollowing) {
		this.isFollowing = isFollowing;
	}
	
	public String getPageDp() {
		return pageDp;
	}

	public void setPageDp(String pageDisplayPicture) {
		this.pageDp = pageDisplayPicture;
	}
	
	public String getPageId() {
		return page_id;
	}

	public void setPageId(String pageId) {
		this.page_id = pageId;
	}
	
	public String getPageName() {
		return page_name;
	}

	public void setPageName(String page_name) {
		this.page_name = page_name;
	}

	/**
	 * user_id_of_page is exposed under the name UserIdForProfile; it is separate from userId,
	 * which comes from the user_id argument.
	 */
	public String getUserIdForProfile() {
		return user_id_of_page;
	}

	public void setUserIdForProfile(String user_id) {
		this.user_id_of_page = user_id;
	}

	public JSONArray getAllRegions() {
		// Returns the stored JSONArray itself, so edits made by a caller show up in this object.
		return allRegions;
	}

	public void setAllRegions(JSONArray allRegions) {
		this.allRegions = allRegions;
	}

	public String getImageId() {
		return this.imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public boolean getIsLikedDone() {
		return this.isLikedDone;
	}

	public void setIsLikedDone(boolean isLiked) {
		this.isLikedDone = isLiked;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLikesCount() {
		return this.likesCount;
	}

	public void setLikesCount(String likesCount) {
		this.likesCount = likesCount;
	}

	public String getCommentsCount() {
		return this.commentsCount;
	}

	public void setCommentsCount(String commentsCount) {
		this.commentsCount = commentsCount;
	}

	public int getIsLiked() {
		return this.isLiked;
	}

	public void setIsLiked(int isLiked) {
		this.isLiked = isLiked;
	}

	public String getPostId() {
		return this.postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getDataImageId() {
		// data_img is exposed as DataImageId and is kept apart from imageId.
		return this.data_img;
	}

	public void setDataImageId(String dataImage) {
		this.data_img = dataImage;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRegionCount() {
		return regions_count;
	}

	public void setRegionCount(String rcount) {
		this.regions_count = rcount;
	}
	
	@Override
	public String toString() {
		// Null title or desc is printed as the text null by Java string concatenation.
		return title + "\n" + this.desc;
	}

}

/*
 * Carries one post for display: title, description, two image sources, like and comment counts
 * kept as strings, liked state, a float public flag, the owning page with its follow state, a
 * competitions count and the post's regions as a JSONArray. The constructor copies its arguments
 * into fields. Getters return the stored values and setters replace them, with no checks or
 * conversions, so counts stay text and any parsing happens in the caller.
 */
package com.example.bh;

import org.json.JSONArray;

public class status {

	private String competitions_count;
	String pageId = "";
	String pageName = "";
	String pageDp = "";
	boolean isFollowing;
	private String imageId;
	private String title;
	private String desc;
	private String data_img;
	private String regions_count;
	String regions_counter;
	String time;
	String postId = "";

	private String likesCount = "";
	private String commentsCount = "";
	private String userId = "";

	boolean isLikedDone = false;
	/**
	 * isLiked is an int and is separate from the boolean isLikedDone; both are stored as given,
	 * with nothing keeping them consistent.
	 */
	int isLiked = 0;

	/**
	 * This empty array is replaced by the constructor's all_regions, so it ends up null if a null
	 * array is passed.
	 */
	JSONArray allRegions = new JSONArray();
	/**
	 * Stored as a float from the constructor or setter with no range check.
	 */
	float isPostPublic = 0f;

	/**
	 * Argument order differs from field order, and many adjacent arguments are Strings, so a
	 * swapped pair such as likes_count and comments_count or image_id and DataImage compiles
	 * silently; check call sites against this exact order.
	 */
	public status(String competitions_count,float isPublic,String page_id, String page_name, String display_picture,
			boolean isfollowing, JSONArray all_regions, String user_id,String likes_count,
			String comments_count, boolean isLikedDone,int isLiked,String post_id,String image_id, String Title, String Desc,
			String DataImage, String RegionCount, String Time) {
		
		this.competitions_count = competitions_count;
		this.isPostPublic = isPublic;
		this.pageId = page_id;
		this.pageName = page_name;
		this.pageDp = display_picture;
		this.isFollowing = isfollowing;
		this.imageId = image_id;
		this.title = Title;
		this.desc = Desc;
		this.data_img = DataImage;
		this.regions_count = RegionCount;
		this.regions_counter = regions_counter;
		this.postId = post_id;
		this.isLiked = isLiked;
		this.likesCount = likes_count;
		this.commentsCount = comments_count;
		this.userId = user_id;
		this.time = Time;
		this.isLikedDone = isLikedDone;
		this.allRegions = all_regions;
	}

	public String getCompetitionsCount() {
		return competitions_count;
	}

	public void setCompetitionsCount(String comp_count) {
		this.competitions_count = comp_count;
	}
	
	public float getIsPostPublic() {
		return isPostPublic;
	}

	public void setIsPostPublic(float isPublic) {
		this.isPostPublic = isPublic;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageDp() {
		return pageDp;
	}

	public void setPageDp(String pageDp) {
		this.pageDp = pageDp;
	}

	public boolean getIsFollowing() {
		return isFollowing;
	}

	public void setIsFollowing(boolean isFollowing) {
		this.isFollowing = isFollowing;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public JSONArray getAllRegions() {
		// Returns the same JSONArray instance, so a caller that mutates it also changes this
		// post's regions.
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
		// data_img is exposed as DataImageId and is separate from imageId; the constructor fills
		// it from the DataImage argument.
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
		// A null title or desc is printed as the text null, following Java string concatenation.
		return title + "\n" + this.desc;
	}

}

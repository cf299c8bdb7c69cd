/*
 * Holds one post shown on a profile: title, description, two image sources, string like and
 * comment counts, liked flags, a float public flag, the owning page's id, name and picture, follow
 * state, the profile owner's user id, a competitions count and the regions as a JSONArray. The
 * constructor copies its arguments into fields. Each getter and setter reads or writes one field
 * directly with no validation, so count values stay strings and anything numeric is the caller's
 * job to parse.
 */
package com.example.bh;

import org.json.JSONArray;

public class statusProfile {

	private String competitions_count;
	String pageId = "";
	String pageName = "";
	String pageDp = "";
	/**
	 * Separate from userId: this one comes from the user_id_of_profile argument, and userId comes
	 * from user_id.
	 */
	String user_id_of_profile = "";
	boolean isFollowing;
	private String imageId;
	private String title;
	private String desc;
	private String data_img;
	private String regions_count;
	String regions_counter;
	/**
	 * The empty default lasts only until the constructor stores Time, which may be null.
	 */
	String time = "";
	String postId = "";

	private String likesCount = "";
	private String commentsCount = "";
	private String userId = "";

	boolean isLikedDone = false;
	/**
	 * isLiked is an int kept next to the boolean isLikedDone; both are stored exactly as passed,
	 * and nothing keeps them in agreement.
	 */
	int isLiked = 0;

	/**
	 * Replaced in the constructor by all_regions, so a null argument leaves this null rather than
	 * empty.
	 */
	JSONArray allRegions = new JSONArray();
	float isPostPublic = 0f;

	/**
	 * Order here is competitions_count, isPublic, page fields, isfollowing, user_id_of_profile,
	 * then all_regions; many adjacent Strings share a type, so passing likes_count and
	 * comments_count in the wrong order, for example, compiles silently.
	 */
	public statusProfile(String competitions_count,float isPublic,String page_id, String page_name, String display_picture,
			boolean isfollowing, String user_id_of_profile, JSONArray all_regions, String user_id,String likes_count,
			String comments_count, boolean isLikedDone,int isLiked,String post_id,String image_id, String Title, String Desc,
			String DataImage, String RegionCount, String Time) {
		
		this.competitions_count = competitions_count;
		this.isPostPublic = isPublic;
		this.pageId = page_id;
		this.pageName = page_name;
		this.pageDp = display_picture;
		this.isFollowing = isfollowing;
		this.user_id_of_profile = user_id_of_profile;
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

	/**
	 * The getter is spelled getUserIdFOrProfile while the setter is setUserIdForProfile, so
	 * callers must use these exact names.
	 */
	public String getUserIdFOrProfile() {
		return user_id_of_profile;
	}

	public void setUserIdForProfile(String user_id) {
		this.user_id_of_profile = user_id;
	}

	public JSONArray getAllRegions() {
		// Returns the stored JSONArray instance, so a caller that changes it changes this post's
		// regions too.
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
		// data_img is exposed as DataImageId and is separate from imageId.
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

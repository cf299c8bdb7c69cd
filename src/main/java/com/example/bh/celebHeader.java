/*
 * Holds one page header's data: identity, name, fan count, profile and cover images with the
 * cover's like count and like flag, a follow flag, contact and location details, and two JSON
 * arrays of message and location info. Each value has a getter/setter pair. The single constructor
 * sets all nineteen fields, and toString gives the id and name on two lines.
 */
package com.example.bh;

import org.json.JSONArray;

public class celebHeader 
{
	private boolean isFollowing;
    private String pageId;
	private String pageName;
	/**
	 * Counts are kept as strings exactly as passed in; nothing here parses them.
	 */
	private String pageFansCount = "";
	
	private String pageDp;
	private String pageCover;
	private String pageCoverLikesCount = "";
	private boolean isPageCoverLike;
	
	private String country;
	private String city;
	private String about_me;
	private String address;
	private String website;
	
	private String category;
	private String email;
	private String userId;
	private String fbLink;
	/**
	 * The "" and empty-array initializers are always overwritten by the only constructor, so
	 * passing null leaves the field null.
	 */
	JSONArray pageMessageInfo = new JSONArray();
	JSONArray pageLocationInfo = new JSONArray();
	
	public JSONArray getPageMessageInfo() {
		return pageMessageInfo;
	}
	/**
	 * The array is stored and returned as the same reference, so changes made through the getter
	 * are seen by every holder of this header.
	 */
	public void setPageMessageInfo(JSONArray pageMessageInfo) {
		this.pageMessageInfo = pageMessageInfo;
	}
	public JSONArray getPageLocationInfo() {
		return pageLocationInfo;
	}
	public void setPageLocationInfo(JSONArray pageLocationInfo) {
		this.pageLocationInfo = pageLocationInfo;
	}
	public boolean getIsFollowing() 
	{
		return isFollowing;
	}
	public void setIsFollowing(boolean isFollowing) 
	{
		this.isFollowing = isFollowing;
	}
	
	public String getPageFansCount() {
		return pageFansCount;
	}
	public void setPageFansCount(String pageFansCount) {
		this.pageFansCount = pageFansCount;
	}
	public String getPageCoverLikesCount() {
		return pageCoverLikesCount;
	}
	public void setPageCoverLikesCount(String pageCoverLikesCount) {
		this.pageCoverLikesCount = pageCoverLikesCount;
	}
	public boolean getIsPageCoverLike() {
		return isPageCoverLike;
	}
	public void setIsPageCoverLike(boolean isPageCoverLike) {
		this.isPageCoverLike = isPageCoverLike;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	/**
	 * The getter and setter for about_me use the name AboutMe.
	 */
	public String getAboutMe() {
		return about_me;
	}
	public void setAboutMe(String about_me) {
		this.about_me = about_me;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getFbLink() {
		return fbLink;
	}
	public void setFbLink(String fbLink) {
		this.fbLink = fbLink;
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
	public String getPageCover() {
		return pageCover;
	}
	public void setPageCover(String pageCover) {
		this.pageCover = pageCover;
	}
	public String getPageDp() {
		return pageDp;
	}
	public void setPageDp(String pageDp) {
		this.pageDp = pageDp;
	}
	public celebHeader(String pageId, String pageName, String pageFansCount, String pageDp, String pageCover, String pageCoverLikesCount, boolean isPageCoverLike, String country, String city, String about_me, String address, String website, boolean isFollowing, String category, String email, String userId, String fbLink, JSONArray pageMessageInfo, JSONArray pageLocationInfo) {
		super();
		this.pageId = pageId;
		this.pageName = pageName;
		this.pageFansCount = pageFansCount;
		this.pageDp = pageDp;
		this.pageCover = pageCover;
		this.pageCoverLikesCount = pageCoverLikesCount;
		this.isPageCoverLike = isPageCoverLike;
		this.country = country;
		this.city = city;
		this.about_me = about_me;
		this.address = address;
		this.website = website;
		this.isFollowing = isFollowing;
		this.category = category;
		this.email = email;
		this.userId = userId;
		this.fbLink = fbLink;
		this.pageMessageInfo = pageMessageInfo;
		this.pageLocationInfo = pageLocationInfo;
	}
	
	
	
	
	@Override
	public String toString() {
		// Gives the page id and the page name on separate lines.
		return pageId + "\n" + pageName;
	}
	
	
	
}

/*
 * Holds one search result: a title kept in msg, an image source, a category, a page flag, friend
 * and pending-request flags, a request status, and a user id and a Facebook id. The constructor
 * sets every field except time, and getters and setters read and write the fields directly with no
 * checks. toString gives the text for the row.
 */
package com.example.bh;

public class search {

	private String msg;
	private String time;
	private boolean isFriend;
	private String imageId;
	/**
	 * These empty-string defaults last only until the constructor runs, which overwrites them with
	 * its arguments, including any nulls.
	 */
	private String user_id = "";
	boolean isFriendPending = false;
	boolean isPage;
	String requestStatus = "";
	String facebookId = "";
	String category = "";

	/**
	 * Arguments do not follow field order: Title goes to msg, IsFriendRequestSent to
	 * isFriendPending and RequestStaus to requestStatus, and several neighbouring Strings could be
	 * swapped without a compile error.
	 */
	public search(boolean IsPage, String imgId, String Title,String Category,
			boolean IsFriend, boolean IsFriendRequestSent, String RequestStaus,
			String UserId, String FacebookId) {
		isPage = IsPage;
		category = Category;
		imageId = imgId;
		msg = Title;
		isFriend = IsFriend;
		user_id = UserId;
		isFriendPending = IsFriendRequestSent;
		requestStatus = RequestStaus;
		facebookId = FacebookId;
	}

	public boolean getIsPage() {
		return this.isPage;
	}

	public void setIsPage(boolean x) {
		this.isPage = x;
	}
	
	public String getCategory(){
		return this.category;
	}
	
	public void setCategory(String c){
		this.category = c;
	}

	public String getImageId() {
		return this.imageId;
	}

	public void setImageId(String x) {
		this.imageId = x;
	}

	public String getFacebookId() {
		return this.facebookId;
	}

	public void setFacebookId(String x) {
		this.facebookId = x;
	}

	public String getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(String reqStatus) {
		this.requestStatus = reqStatus;
	}

	public boolean getIsFriendPending() {
		return isFriendPending;
	}

	public void setIsFriendPending(boolean isFriendPending) {
		this.isFriendPending = isFriendPending;
	}

	public String getUserId() {
		return user_id;
	}

	public void setUserId(String userId) {
		this.user_id = userId;
	}

	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public String getTitle() {
		return msg;
	}

	public void setTitle(String title) {
		this.msg = title;
	}

	@Override
	public String toString() {
		// time has no setter and the constructor never assigns it, so it stays null and this
		// returns the title alone.
		return this.time == null ? msg : msg + "\n" + this.time;
	}

}

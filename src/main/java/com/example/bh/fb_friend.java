/*
 * A plain data holder for one friend entry: a title, image id, Facebook id, user id, request
 * status and two flags for friend and pending state. The constructor fills every field except
 * time, and each getter and setter pair reads or writes one field with no checks.
 */
package com.example.bh;

public class fb_friend {


	String facebookId = "";
	boolean isFriendPending = false;
	String requestStatus = "";
	private String msg;
	private String time;
	private boolean isFriend;
	private String user_id = "";
	private String imageId;

	/**
	 * The isFriendRemove argument is stored in isFriend, so it is what getIsFriend returns. The
	 * title argument is what getTitle returns.
	 */
	public fb_friend(String img, String title, boolean isFriendRemove, boolean isFriendIsPending , String requestStatus , String add_userid, String fb_id) {
		this.imageId = img;
		this.msg = title;
		this.isFriend = isFriendRemove;
		this.user_id = add_userid;
		this.isFriendPending = isFriendIsPending;
		this.requestStatus = requestStatus;
		this.facebookId = fb_id;
	}
	
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String id) {
		this.imageId = id;
	}
	
	
	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String id) {
		this.facebookId = id;
	}
	
	
	public String getRequestStatus() {
		return requestStatus;
	}
	
	public void setRequestStatus(String rStatus) {
		this.requestStatus = rStatus;
	}
	
	
	
	public boolean getIsFriendPending() {
		return isFriendPending;
	}

	public void setIsFriendPending(boolean isPending) {
		this.isFriendPending = isPending;
	}

	
	public String getUserId() {
		return user_id;
	}

	public void setUserId(String id) {
		this.user_id = id;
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
		// Joins the title and time with a newline. Nothing in this class assigns time.
		return msg + "\n" + time;
	}

}

/*
 * Holds one tagged person: a title kept in msg, an image source, a user id, friend and
 * pending-request flags, a tagged flag, and the id, name and picture of whoever tagged them. The
 * fields match tag_item except that there is no position. The constructor fills every field but
 * time, and getters and setters read and write fields directly.
 */
package com.example.bh;

public class taggedPeople {

	
	private String msg;
	private String time;
	private boolean isFriend;
	private String imageId;
	private String user_id = "";
	boolean isFriendPending = false;
	/**
	 * Empty-string defaults for the tagger fields are replaced by the constructor, so a null
	 * argument leaves null here.
	 */
	private String tagger_id = "";
	boolean isTagged = false;
	private String tagger_name = "";
	private String tagger_displayPicture = "";
	
	
	/**
	 * Argument order is image, title, friend flag, pending flag, user id, tagged flag, then tagger
	 * id, name and picture; the adjacent Strings can be swapped without a compile error, so check
	 * call sites against this order.
	 */
	public taggedPeople(String imgId, String Title,
			boolean IsFriend,boolean IsFriendRequestSent, String UserId,
			boolean isTagged_,
			String tagger_id_,String tagger_name_,String tagger_dp_) {
		
		imageId = imgId;
		msg = Title;
		isFriend=IsFriend;
		user_id=UserId;
		isFriendPending=IsFriendRequestSent;
		
		isTagged=isTagged_;
		tagger_id=tagger_id_;
		tagger_name=tagger_name_;
		tagger_displayPicture=tagger_dp_;
	}

	public String getTaggerId() {
		return this.tagger_id;
	}
	
	public void setTaggerId(String x) {
		this.tagger_id = x;
	}
	
	public String getTaggerName() {
		return this.tagger_name;
	}
	
	public void setTaggerName(String x) {
		this.tagger_name = x;
	}
	
	public String getTaggerDisplayPicture() {
		return this.tagger_displayPicture;
	}
	
	public void setTaggerDisplayPicture(String x) {
		this.tagger_displayPicture = x;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imgId) {
		this.imageId = imgId;
	}
	
	public boolean getIsFriendPending() {
		return isFriendPending;
	}
	public void setIsFriendPending(boolean isFrndRqst) {
		isFriendPending=isFrndRqst;
	}
	
	public boolean getIsTagged() {
		return isTagged;
	}
	public void setIsTagged(boolean isTagged_) {
		isTagged=isTagged_;
	}
	
	public String getUserId() {
		return user_id;
	}
	public void setUserId(String userId) {
		user_id=userId;
	}
	
	public boolean getIsFriend() {
		return isFriend;
	}
	public void setIsFriend(boolean isFrnd) {
		isFriend=isFrnd;
	}
	
	
	
	public String getTitle() {
		return msg;
	}
	public void setTitle(String title) {
		msg=title;
	}

	@Override
	public String toString() {
		return msg + "\n" + this.time;
	}
	
}

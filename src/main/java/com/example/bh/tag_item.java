/*
 * Holds one row of a tagging list: a person's title kept in msg, image source, user id and friend
 * and pending-request flags, plus whether they are tagged and who tagged them, with that tagger's
 * id, name and picture. It also keeps an int position set by the constructor. Getters and setters
 * read and write single fields directly with no checks.
 */
package com.example.bh;

public class tag_item {

	
	private String msg;
	private String time;
	private boolean isFriend;
	private String imageId;
	private String user_id = "";
	boolean isFriendPending = false;
	/**
	 * The three tagger fields describe the person who made the tag; their empty defaults are
	 * overwritten by the constructor's arguments, including any nulls.
	 */
	private String tagger_id = "";
	boolean isTagged = false;
	private String tagger_name = "";
	private String tagger_displayPicture = "";
	
	/**
	 * Starts at 0 but is always replaced by the constructor's postion argument; it can be changed
	 * later through setPosition, with no check against any list size.
	 */
	int position=0;
	
	/**
	 * Arguments run image, title, two friend flags, user id, position, tagged flag, then tagger
	 * id, name and picture; several Strings sit next to each other, so a swap compiles without
	 * error.
	 */
	public tag_item(String imgId, String Title,
			boolean IsFriend,boolean IsFriendRequestSent, String UserId,
			int postion,boolean isTagged_,
			String tagger_id_,String tagger_name_,String tagger_dp_) {
		
		imageId = imgId;
		msg = Title;
		isFriend=IsFriend;
		user_id=UserId;
		isFriendPending=IsFriendRequestSent;
		this.position=postion;
		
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
	
	public boolean getIsTagged() {
		return this.isTagged;
	}
	
	public void setIsTagged(boolean x) {
		this.isTagged = x;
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
	
    public int getPosition(){
		return position;
	}
	
	public void setPosition(int x) {
		this.position = x;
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

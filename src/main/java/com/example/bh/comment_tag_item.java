package com.example.bh;

/**
 * A person the @-mention box of the comment screens can suggest (commentTagAdapter's row).
 */
public class comment_tag_item {

	private String imageId;
	private String title;
	private String user_id;
	int position;

	public comment_tag_item(String imgId, String Title, String UserId, int postion) {
		imageId = imgId;
		title = Title;
		user_id = UserId;
		position = postion;
	}

	public String getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return user_id;
	}
}

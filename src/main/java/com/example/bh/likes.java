/*
 * Holds one like for display: its id, the liker's name and id, an image reference that
 * likesAdapter passes to Picasso, and a page flag that decides the colour of the liker's name.
 */
package com.example.bh;

public class likes {

	private String likeId = "";
	private String name_of_liker = "";
	private String liker_id = "";
	private String imageId;
	/**
	 * Read by likesAdapter to choose between its two text colours.
	 */
	private boolean isPage = false;
	
	public likes(String likeId, String imageId, String name_of_liker, String liker_id, boolean is_page){
		this.likeId = likeId;
		this.imageId = imageId;
		this.name_of_liker = name_of_liker;
		this.liker_id = liker_id;
		this.isPage = is_page;
		
	}
	
	public String getLikeId() {
		return likeId;
	}

	public void setLikeId(String likeId) {
		this.likeId = likeId;
	}
	
	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	
	public boolean getIsPage() {
		return isPage;
	}

	public void setIsPage(boolean isPage) {
		this.isPage = isPage;
	}
	
	public String getLikerName() {
		return name_of_liker;
	}

	public void setLikerName(String name_of_liker) {
		this.name_of_liker = name_of_liker;
	}
	
	public String getLikerId() {
		return liker_id;
	}

	public void setLikerId(String liker_id) {
		this.liker_id = liker_id;
	}
	
	@Override
	public String toString() {
		// Joins the image reference and the liker id with a newline, so "a" and "b" give "a\nb".
		return imageId + "\n"  + liker_id;
	}

}

/*
 * Holds three strings for one entry: an image id, a liker's name and a liker's id. Each starts
 * empty and is replaced through the constructor or setters, and toString joins the image id and
 * liker id with a newline.
 */
package com.example.bh;

public class regions {

	private String imageId = "";
	private String name_of_liker = "";
	private String liker_id = "";

	public regions(String imageId, String name_of_liker, String liker_id) {
		this.imageId = imageId;
		this.name_of_liker = name_of_liker;
		this.liker_id = liker_id;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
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

		return imageId + "\n" + liker_id;
	}

}

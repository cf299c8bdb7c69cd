/*
 * Holds one incoming friend request for display: the sender's id, name and display picture, plus
 * whether accept or reject has been pressed. Its getters and setters read and write the fields
 * directly.
 */
package com.example.bh;

public class friendRequest {

	private String name_of_sender;
	private String photoUrl;
	private String sender_id;
	private boolean acceptPressed = false;
	private boolean rejectPressed = false;
	private String senderDp;
	
	

	
	/**
	 * Parameters come in a different order from the fields: the two flags first, then picture, id
	 * and name, so callers must pass sender_id before name_of_sender.
	 */
	public friendRequest(boolean acceptPressed, boolean rejectPressed, 
			
		String senderDp, String sender_id, String name_of_sender
			) {
        this.name_of_sender = "";
        this.photoUrl = "";
        this.sender_id = "";
		this.acceptPressed = acceptPressed;
		this.rejectPressed = rejectPressed;
		this.senderDp = senderDp;
		this.name_of_sender = name_of_sender;
		this.sender_id = sender_id;
	
	}
   
	public boolean getAcceptPressed() {
		return acceptPressed;
	}
	public void setAcceptPressed(boolean acceptPressed) {
		this.acceptPressed = acceptPressed;
	}
	public boolean getRejectPressed() {
		return rejectPressed;
	}
	public void setRejectPressed(boolean rejectPressed) {
		this.rejectPressed = rejectPressed;
	}
	public String getSenderDp() {
		return senderDp;
	}
	public void setSenderDp(String senderDp) {
		this.senderDp = senderDp;
	}
	
	public String getName(){
		return name_of_sender ;
		
	}
	
	public void setName(String name){
		name_of_sender = name ;
		
	}
	
	public String getSenderID(){
		return sender_id ;
		
	}
	
	public void setSenderId(String Id){
		sender_id = Id ;
		
	}
	
}

/*
 * Holds one contact for the SMS invite list: name, phone number, an email set only through the
 * constructor, and an invited flag. inviteSMSAdapter sets that flag after a send and uses it to
 * choose the button's label and colour.
 */
package com.example.bh;

public class invite_sms_item {
	private boolean isInvited = false;
	private String user_name = "";
	private String user_phone_number = "";
	private String user_email = "";
	
	public invite_sms_item(boolean is_invited, String user_name, String user_phone_number, String user_email) {
		this.isInvited = is_invited;
		this.user_name = user_name;
		this.user_phone_number = user_phone_number;
		this.user_email = user_email;
	}

	public boolean getIsInvited() {
		return isInvited;
	}

	public void setIsInvited(boolean isInvited) {
		this.isInvited = isInvited;
	}

	public String getUserName() {
		return user_name;
	}

	public void setUserName(String userName) {
		this.user_name = userName;
	}

	public String getUserPhoneNumber() {
		return user_phone_number;
	}

	public void setUserPhoneNumber(String user_phone_number) {
		this.user_phone_number = user_phone_number;
	}
}

/*
 * Holds one friend row for the competition invite list: name, picture address given to Picasso,
 * user id, and the invited and processing flags that tellFriendsAdapter reads to pick the button
 * state and writes while an invite request runs.
 */
package com.example.bh;

public class tell_friends_about_competition_item {

    private boolean isInvited = false;
    private boolean processing = false;
    private String user_name="";
    private String userDp="";
    private String userId="";


    /**
     * Arguments come in the order isInvited, userId, user_name, userDp, processing, not the field
     * order; the three strings share a type, so swapping them still compiles.
     */
    public tell_friends_about_competition_item(boolean isInvited, String userId, String user_name, String userDp, boolean processing){
        this.isInvited = isInvited;
        this.user_name = user_name;
        this.userDp = userDp;
        this.processing = processing;
        this.userId = userId;
    }


    public boolean getIsInvited() {
        return isInvited;
    }

    public void setIsInvited(boolean isInvited) {
        this.isInvited = isInvited;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getUserName() {
        return user_name;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public String getUserDp() {
        return userDp;
    }

    public void setUserDp(String userDp) {
        this.userDp = userDp;
    }

    public boolean getIsProcessing() {
        return processing;
    }

    public void setIsProcessing(boolean processing) {
        this.processing = processing;
    }




}

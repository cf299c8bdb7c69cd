/*
 * Holds one notification as a mutable record: the single constructor fills every field from its
 * arguments, and paired getters and setters then read and replace each value with no checks, so
 * null or empty strings pass through unchanged. The seen, checked and accept-or-reject flags are
 * plain booleans that callers flip through setters, and nothing in the class ties them together or
 * requires an order. toString joins only the title and the time.
 */
package com.example.bh;

public class notifications {

    /**
     * These two have no access modifier, so classes in com.example.bh can read or write them
     * directly as well as through their getters and setters.
     */
    String active_participants= "";
    String totalRecords = "";

    private String regionId;
    private String photoId;
    private String imageId;
    /**
     * The empty-string and false initial values never survive construction, because the only
     * constructor assigns every field and passes null through if a caller gives it.
     */
    private String photoUrl = "";
    private String name_of_sender = "";
    private String sender_id = "";
    private String type; //type of notifications
    private String time;
    private String msg; //title of notification
    private String notificationId;
    private boolean isNotificationSeen = false;
    private boolean isNotificationChecked = false;
    private boolean AcceptOrRejectAnyActionTaken = false;

    /**
     * Arguments bind by position, so a swapped pair among the three leading booleans or the long
     * run of Strings still compiles. The title argument lands in msg, and notificationId sits
     * between photoUrl and imageId rather than beside the fields it follows in the body.
     */
    public notifications(String active_participants, String totalRecords, boolean acceptOrRejectAnyActionTaken, boolean isNotificationSeen, boolean isNotifcationChecked, String photoUrl,String notificationId, String imageId, String sender_id, String name_of_sender, String title, String type, String photoId, String regionId,  String time) {
        this.active_participants = active_participants;
        this.totalRecords = totalRecords;
        this.AcceptOrRejectAnyActionTaken = acceptOrRejectAnyActionTaken;
        this.isNotificationSeen = isNotificationSeen;
        this.isNotificationChecked = isNotifcationChecked;
        this.photoUrl = photoUrl;
        this.imageId = imageId;

        this.msg = title;
        this.time = time;
        this.type = type;
        this.photoId = photoId;
        this.regionId = regionId;
        this.name_of_sender = name_of_sender;
        this.sender_id = sender_id;
        this.notificationId = notificationId;

    }

    public String getActiveParticipants() {return active_participants;}
    public void setActiveParticipants(String active_participants) { this.active_participants = active_participants;}
    public String getTotalRecords() {return totalRecords;}
    public void setTotalRecords(String totalRecords) { this.totalRecords = totalRecords;}

    public boolean getAcceptOrRejectAnyActionTaken() {
        return AcceptOrRejectAnyActionTaken;
    }
    public void setAcceptOrRejectAnyActionTaken(boolean AcceptOrRejectAnyActionTaken) { this.AcceptOrRejectAnyActionTaken = AcceptOrRejectAnyActionTaken; }

    public boolean getIsNotificationSeen() {
        return isNotificationSeen;
    }
    public void setIsNotificationSeen(boolean isSeen) {
        this.isNotificationSeen = isSeen;
    }

    public boolean getIsNotificationChecked() {
        return isNotificationChecked;
    }
    public void setIsNotificationChecked(boolean isChecked) {
        this.isNotificationChecked = isChecked;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getImageId() {
        return imageId;
    }
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getnotificationId() {
        return notificationId;
    }
    public void setnotificationId(String notificationId) {this.notificationId = notificationId;}

    public String getName() {
        return name_of_sender;
    }
    public void setName(String name) {
        this.name_of_sender = name;
    }

    public String getSenderID() {
        return sender_id;
    }
    public void setSenderId(String Id) {
        this.sender_id = Id;
    }

    public String getRegionId() {
        return regionId;
    }
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getPhotoId() {
        return photoId;
    }
    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The title is kept in msg, so this pair and the constructor's title argument are the only
     * named routes to it.
     */
    public String getTitle() {
        return msg;
    }
    public void setTitle(String title) {
        this.msg = title;
    }

    @Override
    public String toString() {
        return msg +"\n" + time;
    }


}

/*
 * Holds the data for one profile header as a mutable record. It covers the profile's owner and
 * personal details, its follow and friend state, and a cover, a pager message and a location, each
 * with a likes count and, for message and location, an id, a date-time and a liked flag. One
 * constructor fills every field by position, and getters and setters then read and replace single
 * values without validation. Many fields are public or package-private, so other code can change
 * them without a setter. Counts and date-times are Strings, so any arithmetic or comparison needs
 * parsing by the caller.
 */
package com.example.bh;

public class profileHeader {

    /**
     * These flags, like the two liked flags below, are package-private, so code in com.example.bh
     * can read or flip them directly. processingIsFollowing has its own setter beside isFollowing,
     * and nothing in this class updates one when the other changes.
     */
    boolean isFollowing;
    boolean processingIsFollowing;
    /**
     * The counts are Strings, so raising one by one means parsing it, adding and storing the text
     * again, for example "12" to "13". Nothing here parses or checks the value, and writing the
     * public field directly has the same effect as the setter.
     */
    public String followersCount;
    private String friendsCount;
    private String profileUserId;
    private String profileUserName;
    private String profileUserGender;
    private String profileUserDisplayPicture;
    private String country;
    private String city;
    private String about_me;
    private String work;
    private String education;
    /**
     * isFriend and isFriendPending are independent booleans next to the requestStatus string, and
     * the class does not keep the three consistent with each other.
     */
    private boolean isFriend;
    private boolean isFriendPending;
    private String requestStatus;
    public String profileUserCover;
    /**
     * Two public fields are declared on this one line, profileUserCoverLikesCount and
     * profileUserPagerMessage.
     */
    public String profileUserCoverLikesCount; public String profileUserPagerMessage;
    public String profileUserMessageLikesCount;
    public String profileUserLocation;
    public String profileUserLocationLikesCount;
    public String profileUserPagerMessageId;
    public String profileUserLocationId;
    public String profileUserMessageDateTime;
    public String profileUserLocationDateTime;

    boolean profileUserMsgIsLiked;
    boolean profileUserLocIsLiked;

    /**
     * Arguments bind by position across twenty-eight parameters. The first and third are both
     * booleans around followersCount, so swapping them still compiles, and the same holds for
     * isFriend and isFriendPending and for the two trailing liked flags.
     */
    public profileHeader(boolean processingIsFollowing, String followersCount, boolean isFollowing,
                         String friendsCount, String profileUserId, String profileUserName, String profileUserGender, String profileUserDisplayPicture,
                         String country, String city, String about_me, String work, String education, boolean isFriend, boolean isFriendPending,
                         String requestStatus,String profileUserCover,String profileUserCoverLikesCount, String profileUserPagerMessage
            ,String profileUserMessageLikesCount, String profileUserLocation, String profileUserLocationLikesCount, String profileUserPagerMessageId, String profileUserPagerLocationId, String profileUserMessageDateTime
            , String profileUserLocationDateTime,  boolean profileUserMsgIsLiked,  boolean profileUserLocIsLiked ) {


        this.followersCount = followersCount;
        this.isFollowing = isFollowing;
        this.processingIsFollowing = processingIsFollowing;

        this.friendsCount = friendsCount;
        this.profileUserId = profileUserId;
        this.profileUserName = profileUserName;
        this.profileUserGender = profileUserGender;
        this.profileUserDisplayPicture = profileUserDisplayPicture;
        this.country = country;
        this.city = city;
        this.about_me = about_me;
        this.work = work;
        this.education =education;
        this.isFriend = isFriend;
        this.isFriendPending = isFriendPending;
        this.requestStatus = requestStatus;

        this.profileUserCover = profileUserCover;
        this.profileUserCoverLikesCount = profileUserCoverLikesCount;
        this.profileUserPagerMessage = profileUserPagerMessage;
        this.profileUserMessageLikesCount = profileUserMessageLikesCount;
        this.profileUserLocation = profileUserLocation;
        this.profileUserLocationLikesCount = profileUserLocationLikesCount;
        this.profileUserPagerMessageId = profileUserPagerMessageId;
        // The parameter named profileUserPagerLocationId is stored here as profileUserLocationId
        // and read back through getprofileUserLocationId.
        this.profileUserLocationId = profileUserPagerLocationId;
        this.profileUserMessageDateTime = profileUserMessageDateTime;
        this.profileUserLocationDateTime = profileUserLocationDateTime;

        this.profileUserMsgIsLiked = profileUserMsgIsLiked;
        this.profileUserLocIsLiked = profileUserLocIsLiked;

    }

    /**
     * The follow, cover, message and location accessors use a lowercase word after get or set,
     * unlike getFriendsCount further down, so a search by the usual capitalised pattern misses
     * them.
     */
    public boolean getprocessingIsFollowing() {
        return processingIsFollowing;
    }
    public void setprocessingIsFollowing(boolean processingIsFollowing) {this.processingIsFollowing = processingIsFollowing;}

    public boolean getisFollowing() {
        return isFollowing;
    }
    public void setisFollowing(boolean isFollowing) {this.isFollowing = isFollowing;}

    public String getfollowersCount() {
        return followersCount;
    }
    public void setfollowersCount(String followersCount) {this.followersCount = followersCount;}

    public boolean getprofileUserMsgIsLiked() {
        return profileUserMsgIsLiked;
    }
    public void setprofileUserMsgIsLiked(boolean profileUserMsgIsLiked) {this.profileUserMsgIsLiked = profileUserMsgIsLiked;}

    public boolean getprofileUserLocIsLiked() {
        return profileUserLocIsLiked;
    }
    public void setprofileUserLocIsLiked(boolean profileUserLocIsLiked) {this.profileUserLocIsLiked = profileUserLocIsLiked;}

    public String getprofileUserMessageDateTime() {
        return profileUserMessageDateTime;
    }
    public void setprofileUserMessageDateTime(String profileUserMessageDateTime) {this.profileUserMessageDateTime = profileUserMessageDateTime;}

    public String getprofileUserLocationDateTime() {
        return profileUserLocationDateTime;
    }
    public void setprofileUserLocationDateTime(String profileUserLocationDateTime) {this.profileUserLocationDateTime = profileUserLocationDateTime;}

    public String getprofileUserCover() {
        return profileUserCover;
    }
    public void setprofileUserCover(String profileUserCover) {this.profileUserCover = profileUserCover;}

    public String getprofileUserCoverLikesCount() {
        return profileUserCoverLikesCount;
    }
    public void setprofileUserCoverLikesCount(String profileUserCoverLikesCount) {this.profileUserCoverLikesCount = profileUserCoverLikesCount;}

    public String getprofileUserPagerMessage() { return profileUserPagerMessage; }
    public  void setprofileUserPagerMessage(String profileUserPagerMessage) {this.profileUserPagerMessage = profileUserPagerMessage;}

    public String getprofileUserMessageLikesCount() {
        return profileUserMessageLikesCount;
    }
    public  void setprofileUserMessageLikesCount(String profileUserMessageLikesCount) {this.profileUserMessageLikesCount = profileUserMessageLikesCount;}

    public String getprofileUserLocation() {
        return profileUserLocation;
    }
    public void setprofileUserLocation(String profileUserLocation) {this.profileUserLocation = profileUserLocation;}

    public String getprofileUserLocationLikesCount() {
        return profileUserLocationLikesCount;
    }
    public  void setprofileUserLocationLikesCount(String profileUserLocationLikesCount) {this.profileUserLocationLikesCount = profileUserLocationLikesCount;}

    public String getprofileUserPagerMessageId() {
        return profileUserPagerMessageId;
    }
    public  void setprofileUserPagerMessageId(String profileUserPagerMessageId) {this.profileUserPagerMessageId = profileUserPagerMessageId;}

    public String getprofileUserLocationId() {
        return profileUserLocationId;
    }
    public  void setprofileUserLocationId(String profileUserLocationId) {this.profileUserLocationId = profileUserLocationId;}



    public String getFriendsCount() {
        return friendsCount;
    }
    public void setFriendsCount(String friendsCount) {this.friendsCount = friendsCount;}

    public boolean getIsFriend() {
        return isFriend;
    }
    public void setIsFriend(boolean isFriend) {this.isFriend = isFriend;}

    public boolean getIsFriendPending() {
        return isFriendPending;
    }
    /**
     * The parameter is named isFriend, but the setter writes isFriendPending and leaves isFriend
     * untouched.
     */
    public void setIsFriendPending(boolean isFriend) {this.isFriendPending = isFriend;}

    public String getrequestStatus() {
        return requestStatus;
    }
    public void setRequestStatus(String requestStatus) {this.requestStatus = requestStatus;}

    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {this.country = country;}

    public String getAboutMe() {
        return about_me;
    }
    public void setAboutMe(String about_me) {this.about_me = about_me;}

    public String getWork() {
        return work;
    }
    public void setWork(String work) {this.work = work;}

    public String getCity() {
        return city;
    }
    public void setCity(String city) {this.city = city;}

    public String getEducation() {
        return education;
    }
    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfileUserId() {
        return profileUserId;
    }
    public void setProfileUserId(String userId) {
        this.profileUserId = userId;
    }

    public String getProfileUserName() {
        return profileUserName;
    }
    public void setProfileUserName(String userName) {
        this.profileUserName = userName;
    }

    /**
     * The getter is getProfileGender while the setter is setProfileUserGender, and both work on
     * profileUserGender.
     */
    public String getProfileGender() {
        return profileUserGender;
    }
    public void setProfileUserGender(String userGender) {
        this.profileUserGender = userGender;
    }

    public String getProfileUserDisplayPicture() {
        return profileUserDisplayPicture;
    }
    public void setProfileUserDisplayPicture(String userDisplayPicture) {
        this.profileUserDisplayPicture = userDisplayPicture;
    }

    @Override
    public String toString() {
        return profileUserId +"\n" + profileUserGender;
    }



}

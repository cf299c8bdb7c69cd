/*
 * Holds one item with a question, a time, a comment count, an id and six parallel regions, each
 * region having an id string, a vote count string, an int voted flag and a JSONObject. Every value
 * comes in through the single constructor and is then read or replaced through plain getters and
 * setters. Nothing here parses, checks or converts values, so vote counts stay strings and callers
 * must convert them.
 */
package com.example.bh;

import org.json.JSONObject;

public class most_hyped_item {
    /**
     * The "" start values are always replaced by the constructor, the only one, so a null argument
     * leaves the field null instead.
     */
    private String question = "" ;
    private String time = "" ;
    private String firstRegionId = "" ;
    private String secondRegionId = "" ;
    private String thirdRegionId = "" ;
    private String fourthRegionId = "";
    private String fifthRegionId = "" ;
    private String sixthRegionId = "" ;
    /**
     * Vote counts are kept exactly as passed; a caller changing a count must parse it, do the
     * arithmetic and write the new string back with the setter.
     */
    private String firstRegionVoteCount = "" ;
    private String secondRegionVoteCount = "" ;
    private String thirdRegionVoteCount = "" ;
    private String fourthRegionVoteCount = "" ;
    private String fifthRegionVoteCount = "" ;
    private String sixthRegionVoteCount = "" ;
    /**
     * The -1 start values are also replaced by constructor arguments, and this class does not
     * limit which ints are passed.
     */
    private int firstRegionIsVoted = -1 ;
    private int secondRegionIsVoted = -1 ;
    private int thirdRegionIsVoted = -1 ;
    private int fourthRegionIsVoted = -1 ;
    private int fifthRegionIsVoted = -1 ;
    private int sixthRegionIsVoted = -1 ;
    /**
     * These JSONObject fields have package access, so code in the same package can read or
     * reassign them without the accessors.
     */
    JSONObject firstRegion = new JSONObject();
    JSONObject secondRegion = new JSONObject();
    JSONObject thirdRegion = new JSONObject();
    JSONObject fourthRegion = new JSONObject();
    JSONObject fifthRegion = new JSONObject();
    JSONObject sixthRegion = new JSONObject();


    /**
     * No method here reads or writes this flag, so it keeps its false start value.
     */
    private boolean isPage = false;
    /**
     * Also package-private, unlike most other fields.
     */
    String commentsCount = "";
    /**
     * Has no start value of its own and gets its value only from the constructor.
     */
    private String compId;

    /**
     * Arguments come as id, vote count and voted flag for each region in order first to sixth,
     * then the six JSONObjects in the same order; since neighbouring id and count arguments are
     * both strings, swapping them still compiles and stores them in the wrong fields.
     */
    public most_hyped_item(String commentsCount , String compId , String question, String time, String firstRegionId, String firstRegionVoteCount, int firstRegionIsVoted, String secondRegionId, String secondRegionVoteCount, int secondRegionVoteIsVoted, String thirdRegionId, String thirdRegionVoteCount, int thirdRegionIsVoted, String fourthRegionId, String fourthRegionVoteCount, int fourthRegionIsVoted, String fifthRegionId, String fifthRegionVoteCount, int fifthRegionIsVoted, String sixthRegionId, String sixthRegionVoteCount, int sixthRegionIsVoted, JSONObject firstRegion, JSONObject secondRegion, JSONObject thirdRegion, JSONObject fourthRegion, JSONObject fifthRegion, JSONObject sixthRegion) {
        this.commentsCount = commentsCount;
        this.compId=compId;
        this.question = question;
        this.time = time;
        this.firstRegionId = firstRegionId;
        this.secondRegionId = secondRegionId;
        this.thirdRegionId = thirdRegionId;
        this.fourthRegionId = fourthRegionId;
        this.fifthRegionId = fifthRegionId;
        this.sixthRegionId = sixthRegionId;

        this.firstRegionVoteCount = firstRegionVoteCount;
        this.secondRegionVoteCount = secondRegionVoteCount;
        this.thirdRegionVoteCount = thirdRegionVoteCount;
        this.fourthRegionVoteCount = fourthRegionVoteCount;
        this.fifthRegionVoteCount = fifthRegionVoteCount;
        this.sixthRegionVoteCount = sixthRegionVoteCount;

        this.firstRegionIsVoted = firstRegionIsVoted;
        // The parameter named secondRegionVoteIsVoted is the one that feeds secondRegionIsVoted.
        this.secondRegionIsVoted = secondRegionVoteIsVoted;
        this.thirdRegionIsVoted = thirdRegionIsVoted;
        this.fourthRegionIsVoted = fourthRegionIsVoted;
        this.fifthRegionIsVoted = fifthRegionIsVoted;
        this.sixthRegionIsVoted = sixthRegionIsVoted;

        // References are stored as passed, so later changes to these JSONObjects made through the
        // caller's reference show up in this item.
        this.firstRegion = firstRegion;
        this.secondRegion = secondRegion;
        this.thirdRegion = thirdRegion;
        this.fourthRegion = fourthRegion;
        this.fifthRegion = fifthRegion;
        this.sixthRegion = sixthRegion;

    }

    /**
     * Returns the stored string exactly as it was given, for example "3", not a number.
     */
    public String getCommentsCount() {
        return commentsCount;
    }

    /**
     * Accepts any string, including null, without checking it.
     */
    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFirstRegionId() {
        return firstRegionId;
    }

    public void setFirstRegionId(String firstRegionId) {
        this.firstRegionId = firstRegionId;
    }

    public String getSecondRegionId() {
        return secondRegionId;
    }

    public void setSecondRegionId(String secondRegionId) {
        this.secondRegionId = secondRegionId;
    }

    public String getThirdRegionId() {
        return thirdRegionId;
    }

    public void setThirdRegionId(String thirdRegionId) {
        this.thirdRegionId = thirdRegionId;
    }

    public String getFourthRegionId() {
        return fourthRegionId;
    }

    public void setFourthRegionId(String fourthRegionId) {
        this.fourthRegionId = fourthRegionId;
    }

    public String getFifthRegionId() {
        return fifthRegionId;
    }

    public void setFifthRegionId(String fifthRegionId) {
        this.fifthRegionId = fifthRegionId;
    }

    public String getSixthRegionId() {
        return sixthRegionId;
    }

    public void setSixthRegionId(String sixthRegionId) {
        this.sixthRegionId = sixthRegionId;
    }

    /**
     * Returns the stored count string, for example "12"; Integer.parseInt turns it into a number
     * where arithmetic is needed.
     */
    public String getFirstRegionVoteCount() {
        return firstRegionVoteCount;
    }

    public void setFirstRegionVoteCount(String firstRegionVoteCount) {
        this.firstRegionVoteCount = firstRegionVoteCount;
    }

    public String getSecondRegionVoteCount() {
        return secondRegionVoteCount;
    }

    public void setSecondRegionVoteCount(String secondRegionVoteCount) {
        this.secondRegionVoteCount = secondRegionVoteCount;
    }

    public String getThirdRegionVoteCount() {
        return thirdRegionVoteCount;
    }

    public void setThirdRegionVoteCount(String thirdRegionVoteCount) {
        this.thirdRegionVoteCount = thirdRegionVoteCount;
    }

    public String getFourthRegionVoteCount() {
        return fourthRegionVoteCount;
    }

    public void setFourthRegionVoteCount(String fourthRegionVoteCount) {
        this.fourthRegionVoteCount = fourthRegionVoteCount;
    }

    public String getFifthRegionVoteCount() {
        return fifthRegionVoteCount;
    }

    public void setFifthRegionVoteCount(String fifthRegionVoteCount) {
        this.fifthRegionVoteCount = fifthRegionVoteCount;
    }

    public String getSixthRegionVoteCount() {
        return sixthRegionVoteCount;
    }

    public void setSixthRegionVoteCount(String sixthRegionVoteCount) {
        this.sixthRegionVoteCount = sixthRegionVoteCount;
    }

    /**
     * Returns the flag passed in, or the last value set, with no range applied.
     */
    public int getFirstRegionIsVoted() {
        return firstRegionIsVoted;
    }

    public void setFirstRegionIsVoted(int firstRegionIsVoted) {
        this.firstRegionIsVoted = firstRegionIsVoted;
    }

    public int getSecondRegionIsVoted() {
        return secondRegionIsVoted;
    }

    public void setSecondRegionIsVoted(int secondRegionIsVoted) {
        this.secondRegionIsVoted = secondRegionIsVoted;
    }

    public int getThirdRegionIsVoted() {
        return thirdRegionIsVoted;
    }

    public void setThirdRegionIsVoted(int thirdRegionIsVoted) {
        this.thirdRegionIsVoted = thirdRegionIsVoted;
    }

    public int getFourthRegionIsVoted() {
        return fourthRegionIsVoted;
    }

    public void setFourthRegionIsVoted(int fourthRegionIsVoted) {
        this.fourthRegionIsVoted = fourthRegionIsVoted;
    }

    public int getFifthRegionIsVoted() {
        return fifthRegionIsVoted;
    }

    public void setFifthRegionIsVoted(int fifthRegionIsVoted) {
        this.fifthRegionIsVoted = fifthRegionIsVoted;
    }

    public int getSixthRegionIsVoted() {
        return sixthRegionIsVoted;
    }

    public void setSixthRegionIsVoted(int sixthRegionIsVoted) {
        this.sixthRegionIsVoted = sixthRegionIsVoted;
    }

    /**
     * Hands out the held object itself, so changing the returned JSONObject changes this item's
     * region data.
     */
    public JSONObject getFirstRegion() {
        return firstRegion;
    }

    /**
     * Replaces the held reference; code still holding the old object no longer affects this item.
     */
    public void setFirstRegion(JSONObject firstRegion) {
        this.firstRegion = firstRegion;
    }

    public JSONObject getSecondRegion() {
        return secondRegion;
    }

    public void setSecondRegion(JSONObject secondRegion) {
        this.secondRegion = secondRegion;
    }

    public JSONObject getThirdRegion() {
        return thirdRegion;
    }

    public void setThirdRegion(JSONObject thirdRegion) {
        this.thirdRegion = thirdRegion;
    }

    public JSONObject getFourthRegion() {
        return fourthRegion;
    }

    public void setFourthRegion(JSONObject fourthRegion) {
        this.fourthRegion = fourthRegion;
    }

    public JSONObject getFifthRegion() {
        return fifthRegion;
    }

    public void setFifthRegion(JSONObject fifthRegion) {
        this.fifthRegion = fifthRegion;
    }

    public JSONObject getSixthRegion() {
        return sixthRegion;
    }

    /**
     * Like the other region setters, it stores the given reference and accepts null.
     */
    public void setSixthRegion(JSONObject sixthRegion) {
        this.sixthRegion = sixthRegion;
    }
}

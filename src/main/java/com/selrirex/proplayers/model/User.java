/*
 * Gson model of a user profile plus fields that only some replies fill, such as activity join
 * status and date, captain flag, team tag ids and notification count. getTagNames and
 * getTagNameById turn tag ids into names by looking them up in a given Team's tag list. A few
 * fields have setters so screens can update them locally after parsing.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User extends android.databinding.BaseObservable implements java.io.Serializable {

    public User() {
    }

    @Expose
    @SerializedName("userId")
    private String userId;

    public String getUserId() {
        return this.userId;
    }

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("userMail")
    private String userMail;

    @Expose
    @SerializedName("userPhone")
    private String userPhone;

    @Expose
    @SerializedName("userAvatar")
    private String userAvatar;

    @Expose
    @SerializedName("teamCount")
    private String teamCount;

    @Expose
    @SerializedName("matchSelectedTagId")
    private String matchSelectedTagId;


    @Expose
    @SerializedName("activityCount")
    private String activityCount;

    @Expose
    @SerializedName("userActivityStatus")
    private String userActivityStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserCaptain(String userCaptain) {
        this.userCaptain = userCaptain;
    }

    @Expose
    @SerializedName("userCaptain")
    private String userCaptain;


    @Expose
    @SerializedName("userActivityDesc")
    private String userActivityDesc;

    @Expose
    @SerializedName("notificationCount")
    private String notificationCount;

    /**
     * Ids of the team tags assigned to this user, compared by string equality with TagItem ids.
     */
    @Expose
    @SerializedName("userTeamTagIds")
    private List<String> userTeamTagIds;

    @Expose
    @SerializedName("yourTeamStatus")
    private String yourTeamStatus;

    @Expose
    @SerializedName("userActivityJoinDate")
    private String userActivityJoinDate;

    @Expose
    @SerializedName("sameUser")
    private String sameUser;

    public String getMatchSelectedTagId() {
        return matchSelectedTagId;
    }

    public String getUserMail() {
        return userMail;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public String getUserCaptain() {
        return userCaptain;
    }

    public String getUserActivityStatus() {
        return this.userActivityStatus;
    }

    public String getYourTeamStatus() {
        return yourTeamStatus;
    }

    public String getUserActivityDesc() {
        return userActivityDesc;
    }

    /**
     * Nested loops compare every user tag id with every team tag and append each match's name
     * followed by ", ". For example, ids ["2","5"] with team tags 2=Sniper and 5=Medic give
     * "Sniper, Medic, " with the trailing separator kept, and no match gives "". userTeamTagIds
     * and the team's tag list must both be non-null, or the loops throw NullPointerException.
     */
    public String getTagNames(Team team) {
        String tagNames = "";

        for (String id : userTeamTagIds) {
            for (TagItem tag : team.getTeamTags()) {
                if(id.equals(tag.getTagId()))
                    tagNames += tag.getTagName() + ", ";
            }
        }

        return tagNames;
    }

    /**
     * Joins the names of all team tags whose id equals id, so two tags with the same id produce
     * both names run together. An unknown id returns "", and id must be non-null because equals is
     * called on it.
     */
    public String getTagNameById(String id, Team team) {
        String tagName = "";

        for (TagItem tag : team.getTeamTags()) {
            if(id.equals(tag.getTagId()))
                tagName += tag.getTagName();
        }

        return tagName;
    }

    public void setMatchSelectedTagId(String matchSelectedTagId) {
        this.matchSelectedTagId = matchSelectedTagId;
    }

    public String getUserActivityJoinDate() {
        return this.userActivityJoinDate;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getSameUser() {
        return sameUser;
    }

    public void setYourTeamStatus(String yourTeamStatus) {
        this.yourTeamStatus = yourTeamStatus;
    }
}

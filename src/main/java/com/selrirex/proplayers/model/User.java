package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

import java.util.List;

public class User extends android.databinding.a_2 {

    public User() {
    }

    @a
    @c(a = "userId")
    private String userId;

    public String getUserId() {
        return this.userId;
    }

    @a
    @c(a = "userName")
    private String userName;

    @a
    @c(a = "userMail")
    private String userMail;

    @a
    @c(a = "userPhone")
    private String userPhone;

    @a
    @c(a = "userAvatar")
    private String userAvatar;

    @a
    @c(a = "teamCount")
    private String teamCount;

    @a
    @c(a = "matchSelectedTagId")
    private String matchSelectedTagId;


    @a
    @c(a = "activityCount")
    private String activityCount;

    @a
    @c(a = "userActivityStatus")
    private String userActivityStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserCaptain(String userCaptain) {
        this.userCaptain = userCaptain;
    }

    @a
    @c(a = "userCaptain")
    private String userCaptain;


    @a
    @c(a = "userActivityDesc")
    private String userActivityDesc;

    @a
    @c(a = "notificationCount")
    private String notificationCount;

    @a
    @c(a = "userTeamTagIds")
    private List<String> userTeamTagIds;

    @a
    @c(a = "yourTeamStatus")
    private String yourTeamStatus;

    @a
    @c(a = "userActivityJoinDate")
    private String userActivityJoinDate;

    @a
    @c(a = "sameUser")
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

package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

import java.util.List;

public class ActivityModel extends android.databinding.a_2 {

    public ActivityModel() {
    }

    @a
    @c(a = "activityId")
    private String activityId;

    @a
    @c(a = "activityName")
    private String activityName;

    @a
    @c(a = "activityDate")
    private String activityDate;

    @a
    @c(a = "activityPast")
    private String activityPast;

    @a
    @c(a = "yourActivityStatus")
    private String yourActivityStatus;

    public void setYourActivityStatus(String yourActivityStatus) {
        this.yourActivityStatus = yourActivityStatus;
    }
    public String getJoinUserCount() {
        return this.joinUserCount;
    }
    public String getUnJoinUserCount() {
        return this.unJoinUserCount;
    }



    @a
    @c(a = "activityUserCount")
    private String activityUserCount;

    @a
    @c(a = "activityAdmin")
    private String activityAdmin;

    @a
    @c(a = "joinUserCount")
    private String joinUserCount;

    @a
    @c(a = "unJoinUserCount")
    private String unJoinUserCount;

    @a
    @c(a = "joinUsers")
    private List<User> joinUsers;

    @a
    @c(a = "teamData")
    private Team teamData;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public com.selrirex.proplayers.model.Team getTeamData() {
        return teamData;
    }

    public String getActivityPast() {
        return activityPast;
    }

    public String getYourActivityStatus() {
        return yourActivityStatus;
    }

    public String getActivityUserCount() {
        return activityUserCount;
    }

    public String getActivityAdmin() {
        return activityAdmin;
    }

    public List<User> getJoinUsers() {
        return joinUsers;
    }

    public String getFormattedDate() {
        return com.selrirex.proplayers.util.DateUtil.formatDate(com.selrirex.proplayers.util.DateUtil.parseDate(activityDate));
    }
}

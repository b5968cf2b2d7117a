/*
 * Gson model of one activity as the API returns it. Field names follow the JSON keys through
 * SerializedName, counts and dates arrive as strings, and joinUsers and teamData are parsed into
 * nested User and Team objects. It is Serializable so it can travel in Intents and Bundles, and it
 * extends BaseObservable for data binding.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityModel extends android.databinding.BaseObservable implements java.io.Serializable {

    public ActivityModel() {
    }

    @Expose
    @SerializedName("activityId")
    private String activityId;

    @Expose
    @SerializedName("activityName")
    private String activityName;

    @Expose
    @SerializedName("activityDate")
    private String activityDate;

    @Expose
    @SerializedName("activityPast")
    private String activityPast;

    @Expose
    @SerializedName("yourActivityStatus")
    private String yourActivityStatus;

    /**
     * The status is the only field with a setter; Gson fills all the other fields when it parses
     * the reply.
     */
    public void setYourActivityStatus(String yourActivityStatus) {
        this.yourActivityStatus = yourActivityStatus;
    }
    /**
     * Counts come back as the server's strings, or null when the key was missing, so parse them
     * before doing arithmetic.
     */
    public String getJoinUserCount() {
        return this.joinUserCount;
    }
    public String getUnJoinUserCount() {
        return this.unJoinUserCount;
    }



    @Expose
    @SerializedName("activityUserCount")
    private String activityUserCount;

    @Expose
    @SerializedName("activityAdmin")
    private String activityAdmin;

    @Expose
    @SerializedName("joinUserCount")
    private String joinUserCount;

    @Expose
    @SerializedName("unJoinUserCount")
    private String unJoinUserCount;

    @Expose
    @SerializedName("joinUsers")
    private List<User> joinUsers;

    @Expose
    @SerializedName("teamData")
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

    /**
     * Runs activityDate through DateUtil.parseDate and then DateUtil.formatDate, so its text must
     * match what parseDate accepts.
     */
    public String getFormattedDate() {
        return com.selrirex.proplayers.util.DateUtil.formatDate(com.selrirex.proplayers.util.DateUtil.parseDate(activityDate));
    }
}

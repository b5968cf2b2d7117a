/*
 * Gson model of one notification row: title, text, date and image strings, plus an optional nested
 * ActivityModel or Team parsed from activityObject and teamObject, so a listener receives the
 * related object directly.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem extends android.databinding.BaseObservable {

    public NotificationItem() {
    }

    // موضوع
    @Expose
    @SerializedName("notificationTitle")
    private String notificationTitle;

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    // متن
    @Expose
    @SerializedName("notificationText")
    private String notificationText;

    public String getNotificationText() {
        return this.notificationText;
    }

    // تاریخ
    @Expose
    @SerializedName("notificationDate")
    private String notificationDate;

    @Expose
    @SerializedName("notificationImage")
    private String notificationImage;

    public String getNotificationImage() {
        return this.notificationImage;
    }

    /**
     * Either nested object is null when its key is absent from the notification JSON.
     */
    @Expose
    @SerializedName("activityObject")
    private ActivityModel activityObject;

    public ActivityModel getActivityObject() {
        return activityObject;
    }

    @Expose
    @SerializedName("teamObject")
    private Team teamObject;

    public Team getTeamObject() {
        return teamObject;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    /**
     * Returns the extra id string as the server sent it, or null when the key was absent.
     */
    public String getNotificationObjectExtraId() {
        return notificationObjectExtraId;
    }

    @Expose
    @SerializedName("notificationObjectExtraId")
    private String notificationObjectExtraId;
}

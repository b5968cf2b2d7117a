package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

public class NotificationItem extends android.databinding.a_2 {

    public NotificationItem() {
    }

    // موضوع
    @a
    @c(a = "notificationTitle")
    private String notificationTitle;

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    // متن
    @a
    @c(a = "notificationText")
    private String notificationText;

    public String getNotificationText() {
        return this.notificationText;
    }

    // تاریخ
    @a
    @c(a = "notificationDate")
    private String notificationDate;

    @a
    @c(a = "notificationImage")
    private String notificationImage;

    public String getNotificationImage() {
        return this.notificationImage;
    }

    @a
    @c(a = "activityObject")
    private ActivityModel activityObject;

    public ActivityModel getActivityObject() {
        return activityObject;
    }

    @a
    @c(a = "teamObject")
    private Team teamObject;

    public Team getTeamObject() {
        return teamObject;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationObjectExtraId() {
        return notificationObjectExtraId;
    }

    @a
    @c(a = "notificationObjectExtraId")
    private String notificationObjectExtraId;
}

/*
 * Gson model for the notification list reply: the notifications array and a message, read from
 * keys of the same names; a missing key leaves its field null.
 */
package com.selrirex.proplayers.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrirex.proplayers.model.NotificationItem;

import java.util.List;

public class NotificationListResponse {

    @Expose
    @SerializedName("notifications")
    private List<NotificationItem> notifications;

    @Expose
    @SerializedName("message")
    private String message;

    public List<NotificationItem> getNotifications() {
        return notifications;
    }

    public String getMessage() {
        return message;
    }
}

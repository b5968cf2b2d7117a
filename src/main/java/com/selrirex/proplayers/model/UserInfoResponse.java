/*
 * Gson model for the user info reply: one user object and a message, each null when its key is
 * absent.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("message")
    private String message;

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Gson model for a server reply that carries an error flag and a message.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionResponse {

    @Expose
    @SerializedName("error")
    private Boolean error;

    @Expose
    @SerializedName("message")
    private String message;

    public Boolean getError() {
        return error;
    }

    /**
     * A missing error key counts as no error; the null check keeps null from being unboxed.
     */
    public boolean isError() {
        return error != null && error;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Gson model for the login reply: an error flag, a code, a message and a nested Data object with a
 * token and a userId.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("error")
    private Boolean error;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * This is boxed, so it is null when the reply has no error key.
     */
    public Boolean getError() {
        return error;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Holds the data object's token and userId; getData() returns null if the reply has no data
     * key.
     */
    public static class Data {

        @Expose
        @SerializedName("token")
        private String token;

        @Expose
        @SerializedName("userId")
        private String userId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }
}

/*
 * Gson model of a token reply holding the access and refresh tokens under their JSON key names;
 * each stays null if the reply lacks it.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken extends android.databinding.BaseObservable {

    public AuthToken() {
    }

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

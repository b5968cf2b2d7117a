package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

public class AuthToken extends android.databinding.a_2 {

    public AuthToken() {
    }

    @a
    @c(a = "accessToken")
    private String accessToken;

    @a
    @c(a = "refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

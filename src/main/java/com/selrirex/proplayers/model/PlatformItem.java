package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

public class PlatformItem extends android.databinding.a_2 {

    public PlatformItem() {
    }

    @a
    @c(a = "platformId")
    private String platformId;

    @a
    @c(a = "platformName")
    private String platformName;

    @a
    @c(a = "platformLogo")
    private String platformLogo;

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformLogo() {
        return platformLogo;
    }
}

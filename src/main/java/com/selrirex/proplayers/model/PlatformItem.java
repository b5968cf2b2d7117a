/*
 * Gson model of a gaming platform with id, name and logo strings, each null when absent. It is
 * Serializable because Team embeds it as platformData and Team itself is Serializable.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformItem extends android.databinding.BaseObservable implements java.io.Serializable {

    public PlatformItem() {
    }

    @Expose
    @SerializedName("platformId")
    private String platformId;

    @Expose
    @SerializedName("platformName")
    private String platformName;

    @Expose
    @SerializedName("platformLogo")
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

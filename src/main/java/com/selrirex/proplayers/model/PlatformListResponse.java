/*
 * Gson model for the platform list reply, holding the platforms array and a message; a key missing
 * from the JSON leaves its field null.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformListResponse {

    @Expose
    @SerializedName("platforms")
    private List<PlatformItem> platforms;

    @Expose
    @SerializedName("message")
    private String message;

    public List<PlatformItem> getPlatforms() {
        return platforms;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Gson model of a tag with an id and a name. User.getTagNames and getTagNameById match a user's
 * tag ids against tagId and output tagName.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagItem extends android.databinding.BaseObservable implements java.io.Serializable {

    public TagItem() {
    }

    @Expose
    @SerializedName("tagId")
    private String tagId;

    @Expose
    @SerializedName("tagName")
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}

/*
 * Gson model of a game category with id, name and logo strings filled from catId, catName and
 * catLogo. It is Serializable so that Team, which embeds it as catData, can itself be serialized.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category extends android.databinding.BaseObservable implements java.io.Serializable {

    public Category() {
    }

    @Expose
    @SerializedName("catId")
    private String catId;

    @Expose
    @SerializedName("catName")
    private String catName;

    @Expose
    @SerializedName("catLogo")
    private String catLogo;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatLogo() {
        return catLogo;
    }
}

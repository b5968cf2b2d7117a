/*
 * Gson model for the categories reply: a category list and a message, each null when its key is
 * absent.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesResponse {

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    @Expose
    @SerializedName("message")
    private String message;

    public List<Category> getCategories() {
        return categories;
    }

    public String getMessage() {
        return message;
    }
}

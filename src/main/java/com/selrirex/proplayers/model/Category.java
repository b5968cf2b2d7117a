package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

public class Category extends android.databinding.a_2 {

    public Category() {
    }

    @a
    @c(a = "catId")
    private String catId;

    @a
    @c(a = "catName")
    private String catName;

    @a
    @c(a = "catLogo")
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

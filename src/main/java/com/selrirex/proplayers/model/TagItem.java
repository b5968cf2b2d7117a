package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

public class TagItem extends android.databinding.a_2 {

    public TagItem() {
    }

    @a
    @c(a = "tagId")
    private String tagId;

    @a
    @c(a = "tagName")
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}

package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

public class NavItem extends android.databinding.a_2 {

    public NavItem(String id, String name, String icon) {
        this.navId = id;
        this.navName = name;
        this.navIcon = icon;
    }

    @a
    @c(a = "navId")
    private String navId;

    @a
    @c(a = "navName")
    private String navName;

    @a
    @c(a = "navIcon")
    private String navIcon;

    public String getNavId() {
        return navId;
    }

    public String getNavName() {
        return navName;
    }

    public String getNavIcon() {
        return navIcon;
    }
}

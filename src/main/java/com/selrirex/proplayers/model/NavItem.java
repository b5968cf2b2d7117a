/*
 * Navigation entry built in code rather than parsed. The constructor sets the id, name and icon,
 * and none of them has a setter afterwards. Unlike the API models it has no no-argument
 * constructor and is not Serializable.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavItem extends android.databinding.BaseObservable {

    public NavItem(String id, String name, String icon) {
        this.navId = id;
        this.navName = name;
        this.navIcon = icon;
    }

    @Expose
    @SerializedName("navId")
    private String navId;

    @Expose
    @SerializedName("navName")
    private String navName;

    @Expose
    @SerializedName("navIcon")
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

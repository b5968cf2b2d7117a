package com.selrirex.proplayers.model;

import com.flyco.tablayout.a.a;

public class TabEntity implements a {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String a() {
        return this.title;
    }

    @Override
    public int b() {
        return this.selectedIcon;
    }

    @Override
    public int c() {
        return this.unselectedIcon;
    }
}

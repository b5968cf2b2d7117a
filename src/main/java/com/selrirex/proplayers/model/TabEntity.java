/*
 * Supplies a tab's title and its selected and unselected icon ids through the tab layout library's
 * CustomTabEntity interface. The getters return the public fields unchanged, so assigning those
 * fields after construction changes what the tab layout reads.
 */
package com.selrirex.proplayers.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }

    @Override
    public int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return this.unselectedIcon;
    }
}

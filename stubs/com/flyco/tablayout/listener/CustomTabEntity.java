// Stand-in for FlycoTabLayout (not served by any registry here): written from the app's calls only.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

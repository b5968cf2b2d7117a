/*
 * Reports taps on a notification row and on its action buttons. button tells which button was
 * pressed, with team actions reported through their own method.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.NotificationItem;

public interface NotificationListener {
    void onNotificationClick(NotificationItem notification, int position);
    void onNotificationAction(NotificationItem notification, int position, int button);
    void onNotificationTeamAction(NotificationItem notification, int position, int button);
}

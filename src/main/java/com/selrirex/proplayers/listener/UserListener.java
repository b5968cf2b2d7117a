/*
 * Reports a tap, a long tap and button actions on a user row; button tells which action control
 * was pressed.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.User;

public interface UserListener {
    void onUserClick(User user, int position);
    void onUserLongClick(User user, int position);
    void onUserAction(User user, int position, int button);
}

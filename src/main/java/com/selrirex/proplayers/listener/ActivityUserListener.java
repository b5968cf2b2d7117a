/*
 * Reports a tap on one user inside an activity, passing the activity, that user and the position.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.User;

public interface ActivityUserListener {
    void onActivityUserClick(ActivityModel activity, User user, int position);
}

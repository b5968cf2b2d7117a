/*
 * Callbacks a list of ActivityModel rows uses to report taps on a row and on its join, decline,
 * edit and team controls, each with the row's position.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.ActivityModel;

public interface ActivityListener {
    void onActivityClick(ActivityModel item, int position);
    void onActivityJoin(ActivityModel item, int position);
    void onActivityDecline(ActivityModel item, int position);
    void onActivityEdit(ActivityModel item, int position);
    void onActivityTeamClick(ActivityModel item, int position);
}

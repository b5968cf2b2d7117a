/*
 * Reports taps on a team row and on its join, leave, platform, category and options controls, each
 * with the team and its list position.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.Team;

public interface TeamListener {
    void onTeamClick(Team team, int position);
    void onTeamJoin(Team team, int position);
    void onTeamLeave(Team team, int position);
    void onTeamPlatformClick(Team team, int position);
    void onTeamCategoryClick(Team team, int position);
    void onTeamOptions(Team team, int position);
}

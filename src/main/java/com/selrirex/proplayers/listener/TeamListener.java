package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.Team;

public interface TeamListener {
    void onTeamClick(Team team, int position);
    void onTeamJoin(Team team, int position);
    void onTeamLeave(Team team, int position);
    void onTeamEdit(Team team, int position);
    void onTeamDelete(Team team, int position);
    void onTeamShare(Team team, int position);
}

/*
 * Lists teams in a recycler view, one row per team. Each row's binding gets the team, its index
 * and one listener shared by all rows.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.databinding.PlayerRowBinding;
import com.selrirex.proplayers.listener.TeamListener;
import com.selrirex.proplayers.model.Team;

import java.util.List;

public class TeamAdapter extends LayoutRecyclerAdapter<PlayerRowBinding> {


    private TeamListener listener;
    /**
     * Stored by reference, so the owner's additions to this list show up in getItemCount.
     */
    List<Team> teams;

    public TeamAdapter(TeamListener listener, List<Team> teams) {
        super(R.layout.team_item);
        this.listener = listener;
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<PlayerRowBinding> holder, int position, List<Object> payloads) {
        // Every bind sets the team, index and listener, so a recycled row shows only the current
        // team. Payloads are not read.
        holder.binding.setItem(teams.get(position));
        holder.binding.setPosition(position);
        holder.binding.setPresenter(listener);
    }
}

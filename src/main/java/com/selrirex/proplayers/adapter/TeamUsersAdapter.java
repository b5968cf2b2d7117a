package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.databinding.PlayerItemBinding;
import com.selrirex.proplayers.listener.UserListener;
import com.selrirex.proplayers.model.User;

import java.util.List;

public class TeamUsersAdapter extends LayoutRecyclerAdapter<PlayerItemBinding> {


    private UserListener listener;
    List<User> users;
    /**
     * The constructor always overwrites these defaults, so a null argument stays null.
     */
    String title = "", subtitle="";

    public TeamUsersAdapter(UserListener listener, List<User> users, String title, String subtitle) {
        super(R.layout.team_users_item);
        this.listener = listener;
        this.users = users;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<PlayerItemBinding> holder, int position, List<Object> payloads) {
        holder.binding.setItem(users.get(position));
        holder.binding.setPosition(position);
        // title goes into the status field and subtitle into the label, and both are the same on
        // every row.
        holder.binding.setStatus(title);
        holder.binding.setLabel(subtitle);
        holder.binding.setListener(listener);
    }
}

/*
 * Lists a team's users, one row per user. Every row's binding gets the user, its index, two string
 * flags and a shared listener. The flags are fixed when the adapter is built.
 */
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
     * The empty-string defaults are always replaced by the constructor arguments, which may be
     * null.
     */
    String isAdmin = "", isCaptain="";

    /**
     * The flags are passed as strings, not booleans, and reach the binding without any parsing.
     */
    public TeamUsersAdapter(UserListener listener, List<User> users, String isAdmin, String isCaptain) {
        super(R.layout.team_users_item);
        this.listener = listener;
        this.users = users;
        this.isAdmin = isAdmin;
        this.isCaptain = isCaptain;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<PlayerItemBinding> holder, int position, List<Object> payloads) {
        // The position indexes users directly; with four users, positions 0 to 3 are valid.
        holder.binding.setItem(users.get(position));
        holder.binding.setPosition(position);
        // Both flags are the same on every row.
        holder.binding.setIsAdmin(isAdmin);
        holder.binding.setIsCaptain(isCaptain);
        holder.binding.setListener(listener);
    }
}

/*
 * Lists the users who joined one activity, one row per user. Each row's binding gets that user,
 * the parent activity, the row index and a listener shared by all rows. The parent's join list is
 * read once, in the constructor.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.databinding.ProductItemBinding;
import com.selrirex.proplayers.listener.ActivityUserListener;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.User;

import java.util.List;

public class ActivityUserAdapter extends LayoutRecyclerAdapter<ProductItemBinding> {


    private ActivityUserListener listener;
    List<User> users;
    /**
     * The same parent is bound to every row, so a click handler can tell both which activity and
     * which user was chosen.
     */
    ActivityModel parent;

    public ActivityUserAdapter(ActivityUserListener listener, ActivityModel parent) {
        super(R.layout.activity_user_item);
        this.parent = parent;
        this.listener = listener;
        // The list is taken from the parent here, once, so the parent must be non-null when the
        // adapter is built.
        this.users = parent.getJoinUsers();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<ProductItemBinding> holder, int position, List<Object> payloads) {
        // The position indexes the user list, not the parent; with three joined users, positions 0
        // to 2 are valid.
        holder.binding.setUser(users.get(position));
        holder.binding.setItem(parent);
        holder.binding.setPosition(position);
        holder.binding.setCallback(listener);
    }
}

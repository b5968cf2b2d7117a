/*
 * Fills a navigation list, one row per nav item. Each row's binding gets the item, its index and
 * one click handler shared by all rows.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.databinding.ListItemBinding;
import com.selrirex.proplayers.listener.NavListener;
import com.selrirex.proplayers.model.NavItem;

import java.util.List;

public class NavAdapter extends LayoutRecyclerAdapter<ListItemBinding> {


    private NavListener listener;
    /**
     * Kept by reference, so edits the owner makes to this list change what getItemCount reports.
     */
    List<NavItem> navItems;

    public NavAdapter(NavListener listener, List<NavItem> navItems) {
        super(R.layout.nav_item);
        this.listener = listener;
        this.navItems = navItems;
    }

    @Override
    public int getItemCount() {
        return navItems.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<ListItemBinding> holder, int position, List<Object> payloads) {
        // Every bind sets all three variables, so a recycled row never shows stale data. Payloads
        // are not read.
        holder.binding.setModel(navItems.get(position));
        holder.binding.setPosition(position);
        holder.binding.setClickHandler(listener);
    }
}

/*
 * Shows platform items in a recycler view, one row per item. Each row's binding gets the item, its
 * index and a listener shared by all rows.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.CoverItemBinding;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.listener.PlatformListener;
import com.selrirex.proplayers.model.PlatformItem;

import java.util.List;

public class PlatformAdapter extends LayoutRecyclerAdapter<CoverItemBinding> {


    private PlatformListener listener;
    /**
     * Kept by reference rather than copied, so the adapter sees the owner's later edits to this
     * list.
     */
    List<PlatformItem> platforms;

    public PlatformAdapter(PlatformListener listener, List<PlatformItem> platforms) {
        super(R.layout.platform_item);
        this.listener = listener;
        this.platforms = platforms;
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<CoverItemBinding> holder, int position, List<Object> payloads) {
        // Each bind sets the model, index and listener together, so a recycled holder never keeps
        // the previous platform. Payloads are ignored.
        holder.binding.setModel(platforms.get(position));
        holder.binding.setPosition(position);
        holder.binding.setListener(listener);
    }
}

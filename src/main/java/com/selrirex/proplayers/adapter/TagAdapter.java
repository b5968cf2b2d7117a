/*
 * Shows tags in a recycler view, one row per tag. Every row gets its tag and index plus the same
 * label string and listener, all supplied once in the constructor.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.HeaderItemBinding;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.listener.TagListener;
import com.selrirex.proplayers.model.TagItem;

import java.util.List;

public class TagAdapter extends LayoutRecyclerAdapter<HeaderItemBinding> {


    private TagListener listener;
    List<TagItem> tags;
    /**
     * One label for the whole list, bound unchanged onto every row; it may be null if the caller
     * passes null.
     */
    String label;


    public TagAdapter(TagListener listener, List<TagItem> tags, String label) {
        super(R.layout.tag_item);
        this.listener = listener;
        this.tags = tags;
        // Changing the label later means building a new adapter, because no setter exists.
        this.label = label;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<HeaderItemBinding> holder, int position, List<Object> payloads) {
        // All four variables are set on every bind, so recycled holders never keep old values.
        // Payloads are not read.
        holder.binding.setModel(tags.get(position));
        holder.binding.setPosition(position);
        holder.binding.setLabel(label);
        holder.binding.setListener(listener);
    }
}

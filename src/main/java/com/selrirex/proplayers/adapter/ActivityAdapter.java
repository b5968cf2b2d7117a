/*
 * Shows a list of activity models in a recycler view, one row per model. Each row's binding gets
 * the model, its index and one listener shared by all rows.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.databinding.TrackItemBinding;
import com.selrirex.proplayers.listener.ActivityListener;
import com.selrirex.proplayers.model.ActivityModel;

import java.util.List;

public class ActivityAdapter extends LayoutRecyclerAdapter<TrackItemBinding> {


    private ActivityListener listener;
    /**
     * Kept by reference, so the row count follows whatever the owner adds to or removes from this
     * list.
     */
    List<ActivityModel> items;

    public ActivityAdapter(ActivityListener listener, List<ActivityModel> items) {
        super(R.layout.activity_item);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<TrackItemBinding> holder, int position, List<Object> payloads) {
        // All three variables are set on every bind, so a recycled holder never keeps the previous
        // row's data. Payloads are not read.
        holder.binding.setItem(items.get(position));
        holder.binding.setPosition(position);
        holder.binding.setCallbacks(listener);
    }
}

/*
 * Base RecyclerView adapter whose rows are data-binding view holders, with one layout resource id
 * per view type. Each new holder's binding gets mBindingListener. While the adapter is attached, a
 * rebind the binding asks for becomes notifyItemChanged with sPayloadMarker and runs inside
 * RecyclerView's own bind pass. bindWithPayloads then calls the subclass's bindItem only for real
 * changes and always flushes the binding with executePendingBindings.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BindingRecyclerAdapter<T extends ViewDataBinding>
        extends RecyclerView.Adapter {
    // payload that marks a change requested by the binding itself
    private static final Object sPayloadMarker = new Object();
    /**
     * Set on attach and cleared on detach; while it is null, bindings rebind on their own.
     */
    private RecyclerView mRecyclerView;

    public BindingViewHolder<T> createBindingViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<T> bindingViewHolder = BindingViewHolder.create(parent, viewType);
        bindingViewHolder.binding.addOnRebindCallback(mBindingListener);
        return bindingViewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((BindingViewHolder<T>) holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindWithPayloads((BindingViewHolder<T>) holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public final void onBindItem(BindingViewHolder<T> holder, int position) {
        throw new IllegalArgumentException("just overridden to make final.");
    }

    protected abstract void bindItem(BindingViewHolder<T> holder, int position, List<Object> payloads);

    @Override
    public final int getItemViewType(int position) {
        // The view type is the layout id, which onCreateViewHolder passes to
        // BindingViewHolder.create for inflation.
        return getLayoutId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public abstract int getLayoutId(int position);

    /**
     * Example: payloads holding only sPayloadMarker skip bindItem and just flush the binding's own
     * pending changes; an empty list, which is a full bind, or any other payload calls bindItem.
     */
    public final void bindWithPayloads(BindingViewHolder<T> holder,
            int position,
            List<Object> payloads) {
        // only rebind the item when a payload other than our own marker is present
        if (payloads.isEmpty() || hasChangedPayload(payloads)) {
            bindItem(holder, position, payloads);
        }
        holder.binding.executePendingBindings();
    }

    private boolean hasChangedPayload(List<Object> payloads) {
        for (Object payload : payloads) {
            // Identity comparison, so only the marker object itself counts as the binding's own
            // request.
            if (payload != sPayloadMarker) {
                return true;
            }
        }
        return false;
    }

    private final OnRebindCallback mBindingListener
            = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            // Returning true lets the binding rebind at once. This happens with no RecyclerView,
            // while layout is being computed (when RecyclerView does not accept change
            // notifications), or when the row has no adapter position.
            if (mRecyclerView == null) {
                return true;
            }
            if (mRecyclerView.isComputingLayout()) {
                return true;
            } else {
                int position = mRecyclerView.getChildAdapterPosition(binding.getRoot());
                if (position == RecyclerView.NO_POSITION) {
                    return true;
                } else {
                    // Returning false cancels this rebind; the marker payload brings it back later
                    // through bindWithPayloads.
                    notifyItemChanged(position, sPayloadMarker);
                    return false;
                }
            }
        }
    };
}

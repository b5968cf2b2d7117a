/*
 * Wraps a data-binding object as a RecyclerView row holder whose item view is the binding's root.
 * create inflates the layout by id against the parent without attaching it, because RecyclerView
 * adds row views itself.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BindingViewHolder<T extends ViewDataBinding>
        extends RecyclerView.ViewHolder {
    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static <T extends ViewDataBinding> BindingViewHolder<T> create(
            ViewGroup parent, int layoutId) {
        T binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        BindingViewHolder<T> holder = new BindingViewHolder<T>(binding);
        return holder;
    }
}

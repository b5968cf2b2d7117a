/*
 * Fixes every row of a BindingRecyclerAdapter to one layout: getLayoutId, and so every view type,
 * is the constructor's layout id whatever the position.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.ViewDataBinding;

public abstract class LayoutRecyclerAdapter<T extends ViewDataBinding>
        extends BindingRecyclerAdapter<T> {

    private final int layoutId;


    public LayoutRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId(int pos) {
        return layoutId;
    }
}

/*
 * Binds the teams list layout: a FrameLayout root holding one RecyclerView, which is exposed as a
 * public field. The constructor maps the views once, removes the layout tag from the root, ties
 * this binding to the root and calls invalidateAll. The dirty flags live in mDirtyFlags, and every
 * read or write of them locks this object. As there are no variables, executeBindings only resets
 * them.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.selrirex.proplayers.R;

/**
 * Holds a root and one RecyclerView; there are no variables to bind.
 */
public class TeamsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is for the list and slot 0 for the root: 2 slots in all.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;
    private final FrameLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public TeamsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is found by its tag and the other views by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TeamsFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static TeamsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is tagged as this layout.
        if (!"layout/fragment_teams_0".equals(view.getTag())) {
            // A root bound once has had its tag cleared, so binding it again ends here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeamsFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed in one locked step, after which hasPendingBindings
        // reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

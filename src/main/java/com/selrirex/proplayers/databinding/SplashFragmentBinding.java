/*
 * Wraps the splash screen's FrameLayout root, the only view it maps, and keeps it private; no
 * views are exposed and nothing is bound. Creation goes through DataBinderMapper or the static
 * bind methods, and both require the root to be tagged as fragment_splash.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds only the root of the splash screen; there are no variables to bind.
 */
public class SplashFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SplashFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One view: the root, found by its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Slot 0 always holds the root.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the lookup tag; setRootTag next links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SplashFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static SplashFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is tagged as this layout.
        if (!"layout/fragment_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag checked above is the string DataBinderMapper.getLayoutId maps to
        // R.layout.fragment_splash.
        return new SplashFragmentBinding(bindingComponent, view);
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
            // A single bit, since there is nothing to bind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no variable exists for any id.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared only so hasPendingBindings turns false; no view is touched.
            mDirtyFlags = 0;
        }
    }
}

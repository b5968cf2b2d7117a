/*
 * Exposes the views of a CoordinatorLayout screen holding a RecyclerView, a bottom sheet and a
 * second RecyclerView. Like the other bindings without variables, it only maps views by id, and
 * executeBindings resets the dirty bit without updating anything.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrirex.proplayers.R;

public class FragmentActivitysBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id recycler is index 1 and becomes field recycler; bottom_sheet is index 2 and becomes
        // bottomSheet; id recyclerView is index 3 but is stored as itemList.
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.bottom_sheet, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public final LinearLayout bottomSheet;
    public final CoordinatorLayout rootLayout;
    public final RecyclerView recycler;
    public final RecyclerView itemList;
    private long mDirtyFlags = -1L;

    public FragmentActivitysBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four entries: the root CoordinatorLayout at index 0 and the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomSheet = (LinearLayout) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        this.itemList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentActivitysBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static FragmentActivitysBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's, including a null tag, is refused with a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_activitys_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentActivitysBinding(bindingComponent, view);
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
            // Sets the single bit, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No slot is observed, so this method marks nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

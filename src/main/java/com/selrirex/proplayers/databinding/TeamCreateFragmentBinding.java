/*
 * Wraps the team form layout and exposes its views as public fields for the screen to read and
 * wire up: a ScrollView root holding a logo frame with its image, a platform name text, name and
 * description inputs and a save button. The constructor maps the tree once, removes the layout tag
 * from the root and marks the binding dirty. The dirty flags are shared under a lock on this
 * object. No variables exist, so a rebind changes no view.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrirex.proplayers.R;

/**
 * Holds the team form's views; there are no variables to bind.
 */
public class TeamCreateFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot from 1 to 6 in the mapped array, with 0 left for the root, so
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newTeamLogoLayout, 1);
        sViewsWithIds.put(R.id.teamLogo, 2);
        sViewsWithIds.put(R.id.platformName, 3);
        sViewsWithIds.put(R.id.teamName, 4);
        sViewsWithIds.put(R.id.teamDesc, 5);
        sViewsWithIds.put(R.id.saveButton, 6);
    }

    public final FrameLayout newTeamLogoLayout;
    public final TextView platformName;
    private final ScrollView rootLayout;
    public final Button saveButton;
    public final EditText teamDesc;
    public final ImageView teamLogo;
    public final EditText teamName;
    private long mDirtyFlags = -1L;

    public TeamCreateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is found by its tag and the other views by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The casts follow slot numbers, not field order; slot 5, for instance, is the description
        // input.
        this.newTeamLogoLayout = (FrameLayout) bindings[1];
        this.platformName = (TextView) bindings[3];
        this.rootLayout = (ScrollView) bindings[0];
        // With the tag cleared, calling bind() again on this root throws.
        this.rootLayout.setTag(null);
        this.saveButton = (Button) bindings[6];
        this.teamDesc = (EditText) bindings[5];
        this.teamLogo = (ImageView) bindings[2];
        this.teamName = (EditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static TeamCreateFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static TeamCreateFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is tagged as this layout.
        if (!"layout/fragment_team_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeamCreateFragmentBinding(bindingComponent, view);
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
            // Stores 1 rather than -1; any nonzero value counts as pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step turns hasPendingBindings false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

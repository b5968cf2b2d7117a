/*
 * Gives typed access to the views of an activity-creation form: a root FrameLayout, six text
 * inputs and a save button, each looked up by id. The layout declares no variables and no observed
 * objects, so binding only maps views. setVariable accepts nothing, and executeBindings just
 * clears the dirty bits.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;

public class FragmentActivityCreateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value after each id is its index in the bindings array, and the constructor casts
        // each index to its field, so both sides must change together.
        sViewsWithIds.put(R.id.teamName, 1);
        sViewsWithIds.put(R.id.activityName, 2);
        sViewsWithIds.put(R.id.activityDate, 3);
        sViewsWithIds.put(R.id.activityCount, 4);
        sViewsWithIds.put(R.id.activityAddress, 5);
        sViewsWithIds.put(R.id.activityDesc, 6);
        sViewsWithIds.put(R.id.saveButton, 7);
    }

    public final EditText addressInput;
    public final EditText countInput;
    public final EditText dateInput;
    public final EditText descriptionInput;
    public final EditText nameInput;
    private final FrameLayout rootLayout;
    public final TextView saveButton;
    public final EditText teamNameInput;
    private long mDirtyFlags = -1L;

    public FragmentActivityCreateBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots; 8 is the view count, the root at index 0 plus the seven mapped
        // views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addressInput = (EditText) bindings[5];
        this.countInput = (EditText) bindings[4];
        this.dateInput = (EditText) bindings[3];
        this.descriptionInput = (EditText) bindings[6];
        this.nameInput = (EditText) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton = (TextView) bindings[7];
        this.teamNameInput = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentActivityCreateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static FragmentActivityCreateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other view, or one with a null
        // tag, throws a RuntimeException.
        if (!"layout/fragment_activity_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentActivityCreateBinding(bindingComponent, view);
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
            // Only one dirty bit exists; it stays set, and hasPendingBindings stays true, until
            // executeBindings runs.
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
            dirtyFlags = mDirtyFlags;
            // With no variables there is nothing to update; clearing the bits is what ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
}

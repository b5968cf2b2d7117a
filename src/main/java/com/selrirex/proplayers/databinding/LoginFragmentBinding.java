/*
 * Gives typed public access to the login form's two EditTexts and two Buttons under a LinearLayout
 * root. The constructor locates every view once through mapBindings using the slot table, clears
 * the root's lookup tag and then invalidates. With nothing to bind, the dirty flag only ever holds
 * one bit, which executeBindings clears without writing any view.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selrirex.proplayers.R;

/**
 * Holds the login form's views; there are no variables to bind.
 */
public class LoginFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array mapBindings returns, and the constructor must read
        // that same slot. For example, loginSubmit is put at 3, so it is cast from bindings[3].
        // Slot 0 is left for the root.
        sViewsWithIds.put(R.id.loginMail, 1);
        sViewsWithIds.put(R.id.loginPassword, 2);
        sViewsWithIds.put(R.id.loginSubmit, 3);
        sViewsWithIds.put(R.id.registerButton, 4);
    }

    public final EditText loginMail;
    public final EditText loginPassword;
    public final Button loginSubmit;
    public final Button registerButton;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is found by its tag and the other views by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loginMail = (EditText) bindings[1];
        this.loginPassword = (EditText) bindings[2];
        this.loginSubmit = (Button) bindings[3];
        this.registerButton = (Button) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared once the root is captured; setRootTag then links the
        // root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LoginFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static LoginFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is tagged as this layout.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // This literal is the same string DataBinderMapper.getLayoutId maps to
        // R.layout.fragment_login, so both creation paths accept the same roots.
        return new LoginFragmentBinding(bindingComponent, view);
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
            // A single bit is enough because there is no variable to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, since this layout declares no variables.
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
            // The bits are taken and cleared under the lock only so that hasPendingBindings turns
            // false; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Exposes the registration form's views under a ScrollView root. These are an avatar FrameLayout
 * with its ImageView, EditTexts for name, mail, password and phone, a TextView for the birthday,
 * and a save Button. The constructor maps them all in one pass, clears only the root's lookup tag
 * and invalidates. Nothing is bound, so the dirty flag is set and cleared without touching a view.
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
 * Holds the register form's views; there are no variables to bind.
 */
public class RegisterFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 8 in form order, and the constructor casts each field from the slot
        // given here. Changing one side without the other casts the wrong view; for example,
        // userMail is 4 and is read from bindings[4].
        sViewsWithIds.put(R.id.avatarLayout, 1);
        sViewsWithIds.put(R.id.userAvatar, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.userMail, 4);
        sViewsWithIds.put(R.id.userPassword, 5);
        sViewsWithIds.put(R.id.userBirthday, 6);
        sViewsWithIds.put(R.id.userPhone, 7);
        sViewsWithIds.put(R.id.saveButton, 8);
    }

    public final FrameLayout avatarLayout;
    private final ScrollView rootLayout;
    public final Button saveButton;
    public final ImageView userAvatar;
    public final TextView userBirthday;
    public final EditText userMail;
    public final EditText userName;
    public final EditText userPassword;
    public final EditText userPhone;
    private long mDirtyFlags = -1L;

    public RegisterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is found by its tag and the other views by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avatarLayout = (FrameLayout) bindings[1];
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton = (Button) bindings[8];
        this.userAvatar = (ImageView) bindings[2];
        // Unlike the other inputs, userBirthday is cast to a TextView; the layout must place a
        // TextView or a subclass at that id or the cast fails.
        this.userBirthday = (TextView) bindings[6];
        this.userMail = (EditText) bindings[4];
        this.userName = (EditText) bindings[3];
        this.userPassword = (EditText) bindings[5];
        this.userPhone = (EditText) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static RegisterFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static RegisterFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is tagged as this layout.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag checked above is the string DataBinderMapper.getLayoutId maps to
        // R.layout.fragment_register, so both creation paths accept the same roots.
        return new RegisterFragmentBinding(bindingComponent, view);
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
            // One bit is enough; there are no variables to track apart.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags only ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}

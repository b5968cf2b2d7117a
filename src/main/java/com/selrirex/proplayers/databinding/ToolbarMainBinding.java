/*
 * Binds the main toolbar. The avatar image follows an observed User, and the text mboundView1
 * follows an observed Option's label. The other toolbar views are only mapped for direct access. A
 * setter or a model change marks a bit and requests a rebind, and executeBindings rewrites only
 * the views whose bits are set. The static bind methods wrap an already inflated view after
 * checking its layout tag.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.User;
import com.makeramen.roundedimageview.RoundedImageView;

public class ToolbarMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 3 to 7, after the tagged root, text and
        // avatar in slots 0 to 2.
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.userAvatar, 4);
        sViewsWithIds.put(R.id.notifRadius, 5);
        sViewsWithIds.put(R.id.refreshButton, 6);
        sViewsWithIds.put(R.id.newButton, 7);
    }
    // variables
    private User item;
    private Option team;
    /**
     * The constructor replaces this with the full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    public final RelativeLayout backButtonLayout;
    public final RelativeLayout toolbarLayout;
    public final TextView newText;
    public final TextView notifRadiusText;
    public final TextView mboundView1;
    public final TextView refreshText;
    public final RelativeLayout newButtonLayout;
    public final RoundedImageView avatarImage;

    public ToolbarMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the User and 1 for the Option.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backButtonLayout = (RelativeLayout) bindings[3];
        this.toolbarLayout = (RelativeLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.newText = (TextView) bindings[7];
        this.notifRadiusText = (TextView) bindings[5];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshText = (TextView) bindings[6];
        this.newButtonLayout = (RelativeLayout) bindings[4];
        this.avatarImage = (RoundedImageView) bindings[2];
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ToolbarMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's own tag. Any other tag, or none, throws, so the wrong
        // view is never bound.
        if (!"layout/toolbar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarMainBinding(bindingComponent, view);
    }

    public static ToolbarMainBinding bind(View view) {
        // Delegates with the default binding component from DataBindingUtil.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    // request a full rebind
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit and appears in both masks in executeBindings().
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(User Item) {
        // Moves the slot-0 observer to the new User, so its changes reach onItemChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setTeam(Option Team) {
        // Observing the Option means a whole-object change to it marks 0x2 and refreshes the
        // label.
        updateRegistration(1, Team);
        this.team = Team;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((User) object, fieldId);
            case 1 :
                return onTeamChanged((Option) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(User Item, int fieldId) {
        // fieldId 0 marks the item bit. 63 marks 0x8, which only the avatar mask 0x19 tests, so
        // that property reloads the avatar alone. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTeamChanged(Option Team, int fieldId) {
        // Only a whole-object change (fieldId 0) is acted on here. Any other fieldId returns false
        // and leaves the label as it is.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so changes made during this pass stay for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User item = this.item;
        Option team = this.team;
        // 0x19 is the item bit 0x1, the avatar property bit 0x8 and the full-rebind bit 0x10. For
        // example, after setTeam alone the flags are 0x2, so the avatar is not reloaded.
        long avatarFlags = dirtyFlags & 0x19L;
        String teamLabel = null;
        String itemUserAvatar = avatarFlags != 0 && item != null ? item.getUserAvatar() : null;
        // 0x12 is the team bit plus the full-rebind bit; a null team writes a null label.
        long labelFlags = dirtyFlags & 0x12L;
        if (labelFlags != 0 && team != null) {
            teamLabel = team.getLabel();
        }
        if (labelFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, teamLabel);
        }
        if (avatarFlags != 0) {
            // With a null item this passes a null avatar value to the loader.
            NotificationAdapter.loadImage(this.avatarImage, itemUserAvatar);
        }
    }
}

/*
 * Binds the navigation-drawer header to one observed User: name, mail, avatar and three count
 * texts. setItem and each of the User's property changes set a bit, and the whole-item bit 0x1 and
 * the full-rebind bit 0x80 are shared by every view. executeBindings snapshots and clears the bits
 * under the lock, calls only the getters whose masks are hit, and writes those same views, so a
 * single property change touches one view. ActivityMainBinding drives it by passing its own User
 * down through setItem.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.model.User;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserNavHeaderMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 7 to 9.
        sViewsWithIds.put(R.id.notificationLayout, 7);
        sViewsWithIds.put(R.id.teamLayout, 8);
        sViewsWithIds.put(R.id.activityLayout, 9);
    }
    // variables
    private User item;
    /**
     * The constructor replaces this with the full-rebind bit 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout activityLayout;
    public final TextView notificationCountText;
    private final RelativeLayout rootLayout;
    private final TextView nameText;
    private final TextView mailText;
    private final TextView teamCountText;
    private final TextView activityCountText;
    public final LinearLayout notificationLayout;
    public final LinearLayout teamLayout;
    public final RoundedImageView avatarImage;

    public UserNavHeaderMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for the User.
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 6 hold the tagged root, the avatar and five texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityLayout = (LinearLayout) bindings[9];
        this.notificationCountText = (TextView) bindings[4];
        this.notificationCountText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.mailText = (TextView) bindings[3];
        this.mailText.setTag(null);
        this.teamCountText = (TextView) bindings[5];
        this.teamCountText.setTag(null);
        this.activityCountText = (TextView) bindings[6];
        this.activityCountText.setTag(null);
        this.notificationLayout = (LinearLayout) bindings[7];
        this.teamLayout = (LinearLayout) bindings[8];
        this.avatarImage = (RoundedImageView) bindings[1];
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // request a full rebind
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-rebind bit. Every mask in executeBindings() contains it, so this rewrites all six
            // views.
            mDirtyFlags = 0x80L;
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
        // Moves the observer to the new User, so its property changes reach onItemChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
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
        }
        return false;
    }
    private boolean onItemChanged(User Item, int fieldId) {
        // Each recognised fieldId sets one bit for one view: 63 avatar (0x2), 69 name (0x4), 68
        // mail (0x8), 26 notification count (0x10), 48 team count (0x20) and 7 activity count
        // (0x40). For example, fieldId 68 sets 0x8, which only the mail mask 0x89 tests.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown ids return false, so the base class requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so changes during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User item = this.item;
        String itemUserName;
        String textUserNotificationCount;
        String itemUserMail;
        String textUserTeamCount;
        String textUserActivityCount;
        String itemUserAvatar;

        // 0xff covers every bit this binding sets, so the getters are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Passed through unchanged, so a null item gives a null text.
            textUserNotificationCount = (dirtyFlags & 0x91L) != 0 && item != null ? item.getNotificationCount() : null;
            itemUserName = (dirtyFlags & 0x85L) != 0 && item != null ? item.getUserName() : null;
            // String concatenation turns the count into text. With a null item the conditional
            // yields null, and the view shows the four letters null.
            textUserActivityCount = (dirtyFlags & 0xc1L) != 0 ? "" + (item != null ? item.getActivityCount() : null) : null;
            itemUserAvatar = (dirtyFlags & 0x83L) != 0 && item != null ? item.getUserAvatar() : null;
            // Same conversion as the activity count; a null item shows the text null.
            textUserTeamCount = (dirtyFlags & 0xa1L) != 0 ? "" + (item != null ? item.getTeamCount() : null) : null;
            itemUserMail = (dirtyFlags & 0x89L) != 0 && item != null ? item.getUserMail() : null;
        } else {
            itemUserName = null;
            textUserNotificationCount = null;
            itemUserMail = null;
            textUserTeamCount = null;
            textUserActivityCount = null;
            itemUserAvatar = null;
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.notificationCountText, textUserNotificationCount);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemUserName);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mailText, itemUserMail);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teamCountText, textUserTeamCount);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityCountText, textUserActivityCount);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // With a null item this passes a null avatar value to the loader.
            NotificationAdapter.loadImage(this.avatarImage, itemUserAvatar);
        }
    }
}

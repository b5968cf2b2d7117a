/*
 * Binds a single player row. The typed setters store the User and the string flags, and each marks
 * its own dirty bit. User property changes arrive through onFieldChange and onItemChanged and mark
 * bits 0x20 to 0x800. executeBindings snapshots and clears those bits, then derives extra internal
 * bits from "1"/"0" comparisons to decide which later branches run. Only after that does it write
 * texts, the avatar and visibilities, for just the views whose masks are hit. Click listeners are
 * attached only on a full rebind and read the current listener, item and position when a click
 * happens.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.UserListener;
import com.selrirex.proplayers.model.User;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds one player row. A User plus isAdmin, isCaptain and position drive the texts, the avatar and
 * several visibility toggles, and four click callbacks route back to the UserListener.
 */
public class PlayerItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // logoLayout has an id but no expression, so it takes slot 11, after the bound views in
        // slots 0 to 10.
        sViewsWithIds.put(R.id.logoLayout, 11);
    }
    // views
    private final LinearLayout mboundView0;
    public final TextView titleView;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView7;
    public final RelativeLayout logoLayout;
    public final RelativeLayout statusLayout;
    public final TextView badgeText;
    private final LinearLayout footerLayout;
    public final RoundedImageView avatarImage;
    // variables
    private User item;
    private String isAdmin;
    private UserListener listener;
    private Integer position;
    private String isCaptain;
    // listeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    /**
     * The constructor calls invalidateAll(), which replaces this all-ones value with the single full-rebind
     * bit 0x1000.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for the User.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.logoLayout = (RelativeLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.avatarImage = (RoundedImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[6];
        this.statusLayout.setTag(null);
        this.badgeText = (TextView) bindings[9];
        this.badgeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last so the four listeners exist before the first rebind attaches them.
        invalidateAll();
    }

    // request a full rebind
    public void invalidateAll() {
        synchronized(this) {
            // Every mask that writes a view in executeBindings() includes 0x1000, so this bit alone rewrites all
            // bound views.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it contains no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Callers use the typed setters; no variable is set by id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Each setter owns one bit: item 0x1, listener 0x2, isCaptain 0x4, position 0x8, isAdmin 0x10. No
     * mask in executeBindings() tests 0x2 or 0x8, so changing the listener or position rewrites no view. The
     * callbacks read both when a click happens.
     */
    public void setItem(User Item) {
        // Registers the new User on observable slot 0, so its property changes come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIsAdmin(String isAdmin) {
        // Plain values such as this one are not observed. Only the setter itself marks them dirty.
        this.isAdmin = isAdmin;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setListener(UserListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setIsCaptain(String isCaptain) {
        this.isCaptain = isCaptain;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                Integer position = this.position;
                UserListener listener = this.listener;
                User item = this.item;
                // Without a listener a click does nothing. item may be null and is passed on as it
                // is.
                if (listener != null) {
                    listener.onUserClick(item, position);
                }
                break;
            }
            case 2: {
                Integer position = this.position;
                UserListener listener = this.listener;
                User item = this.item;
                if (listener != null) {
                    // position is unboxed here and in cases 3 and 4, so it must be set before
                    // these views are clicked; a null position throws NullPointerException.
                    listener.onUserLongClick(item, position.intValue());
                }
                break;
            }
            case 3: {
                Integer position = this.position;
                UserListener listener = this.listener;
                User item = this.item;
                if (listener != null) {
                    // The last argument tells the two action views apart: 2 for badgeText and 1
                    // for titleView.
                    listener.onUserAction(item, position.intValue(), 2);
                }
                break;
            }
            case 4: {
                Integer position = this.position;
                UserListener listener = this.listener;
                User item = this.item;
                if (listener != null) {
                    listener.onUserAction(item, position.intValue(), 1);
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((User) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(User Item, int fieldId) {
        // fieldId 0 is a change of the whole User and marks 0x1, which every item-dependent mask
        // contains. Each other recognised id marks one bit that reaches only the views reading
        // that property. Unknown ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setter running during this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String isCaptain = this.isCaptain;
        User item = this.item;
        String isAdmin = this.isAdmin;
        // Starts as GONE. It changes only when the isCaptain branch runs with isCaptain "1", or
        // becomes VISIBLE when that branch is skipped.
        int isCaptainVisibility = View.GONE;
        String itemSameUser = null;
        String itemUserPhone;
        String itemUserName;
        String itemYourTeamStatus;
        String itemUserMail;
        String itemUserAvatar;
        int captainVisibility;
        int footerVisibility;

        // 0x1be1 joins the full-rebind bit, the item bit and the User property bits 0x20 to 0x800
        // except 0x400, which are all the masks that read User getters in this block.
        if ((dirtyFlags & 0x1be1L) != 0) {
            long captainFlags = dirtyFlags & 0x1041L;
            if (captainFlags != 0) {
                String itemUserCaptain = item != null ? item.getUserCaptain() : null;
                // The icon in mboundView2 shows only when userCaptain is exactly "1"; null or any
                // other string hides it.
                boolean captainIsOne = itemUserCaptain != null && itemUserCaptain.equals("1");
                if (captainFlags != 0) {
                    dirtyFlags |= captainIsOne ? 0x10000L : 0x8000L;
                }
                captainVisibility = captainIsOne ? View.VISIBLE : View.GONE;
            } else {
                // Placeholder value only: the write to mboundView2 is guarded by the same mask, so
                // it is never applied.
                captainVisibility = View.VISIBLE;
            }
            // Each getter runs only if its own property bit, the item bit or the full-rebind bit
            // is set. For example, 0x1201 reads userMail when 0x200 alone is dirty.
            itemUserMail = (dirtyFlags & 0x1201L) != 0 && item != null ? item.getUserMail() : null;
            itemUserName = (dirtyFlags & 0x1081L) != 0 && item != null ? item.getUserName() : null;
            itemUserPhone = (dirtyFlags & 0x1101L) != 0 && item != null ? item.getUserPhone() : null;
            long footerFlags = dirtyFlags & 0x1801L;
            if (footerFlags != 0) {
                itemYourTeamStatus = item != null ? item.getYourTeamStatus() : null;
                // The footer shows only for yourTeamStatus "0". For example, "1" or null gives
                // GONE.
                boolean yourTeamStatusIsZero = itemYourTeamStatus != null && itemYourTeamStatus.equals("0");
                footerVisibility = yourTeamStatusIsZero ? View.VISIBLE : View.GONE;
                if (footerFlags != 0) {
                    dirtyFlags |= yourTeamStatusIsZero ? 0x40000L : 0x20000L;
                }
            } else {
                // Left null so the team-status branch below reads the value from item itself when
                // it needs it.
                itemYourTeamStatus = null;
                footerVisibility = View.VISIBLE;
            }
            itemUserAvatar = (dirtyFlags & 0x1021L) != 0 && item != null ? item.getUserAvatar() : null;
        } else {
            itemUserPhone = null;
            itemUserName = null;
            itemYourTeamStatus = null;
            itemUserMail = null;
            itemUserAvatar = null;
            captainVisibility = View.VISIBLE;
            footerVisibility = View.VISIBLE;
        }

        boolean isAdminOne;
        // 0x1c15 covers full rebind, item, isCaptain, isAdmin and item properties 42 and 73.
        if ((dirtyFlags & 0x1c15L) != 0) {
            // Only the exact string "1" counts; a null isAdmin gives false.
            isAdminOne = isAdmin != null && isAdmin.equals("1");
            if ((dirtyFlags & 0x1415L) != 0) {
                // An isAdmin other than "1" sets 0x2000, the only way the isCaptain branch below runs.
                dirtyFlags |= isAdminOne ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1811L) != 0) {
                // An isAdmin of "1" sets 0x1000000, which makes the team-status branch read
                // yourTeamStatus.
                dirtyFlags |= isAdminOne ? 0x1000000L : 0x800000L;
            }
        } else {
            isAdminOne = false;
        }

        long isCaptainFlags = dirtyFlags & 0x2000L;
        boolean isCaptainOne;
        if (isCaptainFlags != 0) {
            // A null isCaptain counts the same as any value other than "1".
            isCaptainOne = isCaptain != null && isCaptain.equals("1");
            if (isCaptainFlags != 0) {
                dirtyFlags |= isCaptainOne ? 0x4000000L : 0x2000000L;
            }
        } else {
            isCaptainOne = false;
        }

        int teamStatusVisibility;
        boolean sameUserIsOne;
        int sameUserVisibility;
        // Runs only when isAdmin is "1", because both bits in 0x1004000 (0x4000 and 0x1000000) are
        // set only on that outcome.
        if ((dirtyFlags & 0x1004000L) != 0) {
            long teamStatusFlags = dirtyFlags & 0x1000000L;
            if (teamStatusFlags != 0) {
                if (item != null) {
                    // With a null item, the value from the footer block is reused, and that value
                    // is null.
                    itemYourTeamStatus = item.getYourTeamStatus();
                }
                boolean yourTeamStatusIsOne = itemYourTeamStatus != null && itemYourTeamStatus.equals("1");
                if (teamStatusFlags != 0) {
                    dirtyFlags |= yourTeamStatusIsOne ? 0x100000L : 0x80000L;
                }
                teamStatusVisibility = yourTeamStatusIsOne ? View.VISIBLE : View.GONE;
            } else {
                teamStatusVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (item != null) {
                    itemSameUser = item.getSameUser();
                }
                // For an admin, a sameUser of "1" hides the status layout. Any other value,
                // including null, shows it.
                sameUserIsOne = itemSameUser != null && itemSameUser.equals("1");
                if ((dirtyFlags & 0x4004000L) != 0) {
                    dirtyFlags |= sameUserIsOne ? 0x400000L : 0x200000L;
                }
                sameUserVisibility = sameUserIsOne ? View.GONE : View.VISIBLE;
            } else {
                sameUserIsOne = false;
                sameUserVisibility = View.VISIBLE;
            }
        } else {
            teamStatusVisibility = View.VISIBLE;
            sameUserIsOne = false;
            sameUserVisibility = View.VISIBLE;
        }

        // mboundView7 is visible only when both isAdmin and yourTeamStatus are "1". For example,
        // isAdmin "1" with yourTeamStatus "0" gives GONE, and any other isAdmin forces GONE.
        if ((dirtyFlags & 0x1811L) != 0) {
            if (!isAdminOne) {
                teamStatusVisibility = View.GONE;
            }
        } else {
            teamStatusVisibility = View.VISIBLE;
        }

        // 0x4000000 is set only when isCaptain is "1", so sameUser is re-read just for that case.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // With a null item this falls back to the admin block's value, which is null here
            // because this path runs only for non-admins. sameUserIsOne then stays false and the
            // result is VISIBLE.
            String sameUser = item != null ? item.getSameUser() : itemSameUser;
            if (sameUser != null) {
                sameUserIsOne = sameUser.equals("1");
            }
            if ((dirtyFlags & 0x4004000L) != 0) {
                dirtyFlags |= sameUserIsOne ? 0x400000L : 0x200000L;
            }
            sameUserVisibility = sameUserIsOne ? View.GONE : View.VISIBLE;
        }

        // When isAdmin is not "1", the captain area stays GONE unless isCaptain is "1". In that case
        // it follows sameUser.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (isCaptainOne) {
                isCaptainVisibility = sameUserVisibility;
            }
        } else {
            // Placeholder value only: without 0x2000, either isAdmin is "1" and the status layout
            // uses sameUserVisibility, or the status-layout mask is clean and nothing is written.
            isCaptainVisibility = View.VISIBLE;
        }

        long statusLayoutFlags = dirtyFlags & 0x1415L;
        // With isAdmin "1", the layout shows unless sameUser is "1". With any other isAdmin, it
        // shows only when isCaptain is "1" and sameUser is not "1".
        int statusLayoutVisibility = statusLayoutFlags != 0 ? (isAdminOne ? sameUserVisibility : isCaptainVisibility) : View.VISIBLE;

        // Listeners are attached only on a full rebind. Later setListener or setPosition calls
        // need no reattachment, because the callbacks read those fields at click time.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.titleView.setOnClickListener(mCallback7);
            this.mboundView0.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
            this.badgeText.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.mboundView2.setVisibility(captainVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemUserName);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemUserPhone);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemUserMail);
        }
        if ((dirtyFlags & 0x1811L) != 0) {
            this.mboundView7.setVisibility(teamStatusVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // Called even when item is null, in which case it passes a null avatar value.
            NotificationAdapter.loadImage(this.avatarImage, itemUserAvatar);
        }
        if (statusLayoutFlags != 0) {
            this.statusLayout.setVisibility(statusLayoutVisibility);
        }
    }
}

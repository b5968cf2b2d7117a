/*
 * Binds a list row to an activity entry and one of its users. The row shows the user's avatar and
 * name, a selected-tag title, a line joining join date, description and tag names, and two status
 * markers whose visibility follows the user's status value. Each part is rebuilt only when one of
 * the dirty bits it depends on is set, so a change reported for one user field refreshes only the
 * views that read it. Tag names are looked up against the item's Team, which executeBindings reads
 * and registers as observed slot 0. A row click passes the current item, user and position to the
 * ActivityUserListener.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.ActivityUserListener;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.User;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds one row to an ActivityModel item, its User and the item's Team. Dirty bits: 0x1
 * team, 0x2 item, 0x4 user, 0x8 callback, 0x10 position, 0x20 to 0x400 single user fields,
 * and 0x800 everything.
 */
public class ProductItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightLayout, 7);
    }
    /**
     * Shown only when the user's status is "2"; labelText is shown only for "1".
     */
    public final TextView statusText;
    private final LinearLayout clickableRow;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView infoText;
    public final RoundedImageView imageView;
    public final RelativeLayout rightLayout;
    public final TextView labelText;
    private com.selrirex.proplayers.listener.ActivityUserListener mCallback;
    private com.selrirex.proplayers.model.ActivityModel mItem;
    private com.selrirex.proplayers.model.User mUser;
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Position and callback set bits 0x10 and 0x8, which no view mask in executeBindings includes;
     * both values are read only when the row is clicked.
     */
    private java.lang.Integer mPosition;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 is the item's Team, 1 is the item and 2 is the user. These
        // indexes must match updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Eight entries: the row at index 0 and seven child views; only rightLayout has an id
        // entry, at index 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.clickableRow = (LinearLayout) bindings[0];
        this.clickableRow.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.infoText = (TextView) bindings[4];
        this.infoText.setTag(null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[7];
        this.labelText = (TextView) bindings[5];
        this.labelText.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every mask in executeBindings, so a full invalidation rebuilds every
            // view and attaches the click listener.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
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

    // Callers use the typed setters; no variable is set by id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setCallback(com.selrirex.proplayers.listener.ActivityUserListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setItem(com.selrirex.proplayers.model.ActivityModel Item) {
        // Slot 1 moves to the new item. Its Team is registered later, in executeBindings, because
        // bit 0x2 lies in the 0xb47 mask.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setUser(com.selrirex.proplayers.model.User user) {
        updateRegistration(2, user);
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTeamChanged((com.selrirex.proplayers.model.Team) object, fieldId);
            case 1 :
                return onItemChanged((com.selrirex.proplayers.model.ActivityModel) object, fieldId);
            case 2 :
                return onUserChanged((com.selrirex.proplayers.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onTeamChanged(com.selrirex.proplayers.model.Team team, int fieldId) {
        // Only a whole-Team change, field id 0, is handled; other Team field ids return false and
        // leave the row as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 49 sets the Team bit 0x1, so the team is read and registered again and the
     * tag-based texts are rebuilt.
     */
    private boolean onItemChanged(com.selrirex.proplayers.model.ActivityModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each user field id sets its own bit: 63 for the avatar mask 0x824, 69 for the name mask
     * 0x884, 25 for the title masks, 60 and 61 for the info mask 0xb07, and 62 for the status mask
     * 0xc04. Example: id 62 sets 0x400, which among the view masks only 0xc04 contains, so only
     * the two status views change.
     */
    private boolean onUserChanged(com.selrirex.proplayers.model.User user, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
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
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityUserListener callback = mCallback;
        ActivityModel item = mItem;
        User user = mUser;
        Integer position = mPosition;
        // team stays null unless the 0xb47 branch runs; the info and title masks are both subsets
        // of 0xb47, so they always get a freshly read team.
        Team team = null;
        int labelTextVisibility = 0;
        String titleString = null;
        String userNameString = null;
        int titleTextVisibility = 0;
        String infoString = null;
        int statusTextVisibility = 0;
        String avatarUrl = null;

        // 0xb47 is the union of the info mask 0xb07 and the title mask 0x847, the two outputs that
        // use the team.
        if ((dirtyFlags & 0xb47L) != 0) {
            // read item.teamData
            team = item != null ? item.getTeamData() : null;
            // Registers slot 0 on the current Team so its changes reach onTeamChanged; a null
            // item unregisters it.
            updateRegistration(0, team);
        }
        // 0xfe7 is the union of all user-dependent masks; when none of its bits is set, the locals
        // keep their defaults and no user getter runs.
        if ((dirtyFlags & 0xfe7L) != 0) {
            // 0x884 = 0x800 | 0x80 | 0x4: a full rebind, a new user, or that one user field.
            userNameString = (dirtyFlags & 0x884L) != 0 && user != null ? user.getUserName() : null;

            // Example: join date "J", description "D" and tag names "T" give the text "J • D / T".
            if ((dirtyFlags & 0xb07L) != 0) {
                String activityDesc = null;
                String tagNames = null;
                String joinDate = null;
                if (user != null) {
                    activityDesc = user.getUserActivityDesc();
                    // getTagNames receives the team, which is null when the item or its team is
                    // null.
                    tagNames = user.getTagNames(team);
                    joinDate = user.getUserActivityJoinDate();
                }
                // With a null user each part is concatenated as the text "null".
                infoString = joinDate + " \u2022 " + activityDesc + " / " + tagNames;
            }
            if ((dirtyFlags & 0x847L) != 0) {
                String selectedTagId = user != null ? user.getMatchSelectedTagId() : null;
                // The title is the name of the selected tag id, looked up against the team; a null
                // user gives a null title.
                titleString = user != null ? user.getTagNameById(selectedTagId, team) : null;

                if ((dirtyFlags & 0x844L) != 0) {
                    // the title is hidden while no tag is selected
                    boolean noTagSelected = selectedTagId != null ? selectedTagId.equals("0") : false;
                    if ((dirtyFlags & 0x844L) != 0) {
                        dirtyFlags |= noTagSelected ? 0x8000L : 0x4000L;
                    }
                    // Example: selected id "0" gives View.GONE; any other id, or null, gives
                    // View.VISIBLE, showing whatever text the lookup returned.
                    titleTextVisibility = noTagSelected ? View.GONE : View.VISIBLE;
                }
            }
            // 0x824 = 0x800 | 0x20 | 0x4; a null user passes a null url to loadImage.
            avatarUrl = (dirtyFlags & 0x824L) != 0 && user != null ? user.getUserAvatar() : null;

            if ((dirtyFlags & 0xc04L) != 0) {
                String activityStatus = user != null ? user.getUserActivityStatus() : null;
                boolean statusIsTwo = false;
                boolean statusIsOne = false;
                if (activityStatus != null) {
                    statusIsTwo = activityStatus.equals("2");
                    statusIsOne = activityStatus.equals("1");
                }

                if ((dirtyFlags & 0xc04L) != 0) {
                    dirtyFlags |= statusIsTwo ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    dirtyFlags |= statusIsOne ? 0x2000L : 0x1000L;
                }

                // Example: status "2" shows statusText and hides labelText, "1" does the reverse,
                // and any other value or null hides both.
                statusTextVisibility = statusIsTwo ? View.VISIBLE : View.GONE;
                labelTextVisibility = statusIsOne ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
            this.labelText.setVisibility(labelTextVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // This listener object is attached only on a full rebind; later setCallback calls need
            // no reattachment because the click reads mCallback.
            this.clickableRow.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x847L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x844L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, userNameString);
        }
        if ((dirtyFlags & 0xb07L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, infoString);
        }
        if ((dirtyFlags & 0x824L) != 0) {
            // The url reaches NotificationAdapter.loadImage only when there is a full rebind, a
            // new user or an avatar field change.
            NotificationAdapter.loadImage(this.imageView, avatarUrl);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ActivityModel activity = mItem;
        Integer position = mPosition;
        ActivityUserListener callback = mCallback;
        User user = mUser;
        // A null callback makes the click do nothing; item, user and position are passed as they
        // are, nulls included.
        boolean callbackJavaLangObjectNull1 = (callback) != (null);

        if (callbackJavaLangObjectNull1) {
            callback.onActivityUserClick(activity, user, position);
        }
    }
}

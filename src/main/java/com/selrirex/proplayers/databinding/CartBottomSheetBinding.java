/*
 * Binds a bottom-sheet layout to an ActivityModel and shows expandText only when the item's team
 * reports the captain value "1". It observes two objects: slot 1 is the item from setItem, and
 * slot 0 is the item's Team, which executeBindings registers again each time it reads the team.
 * Changes set bits in mDirtyFlags under a lock. executeBindings takes those bits and sets the one
 * visibility when any of the 0x1b bits is set.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.Team;

public class CartBottomSheetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView expandText;
    public final RelativeLayout bottomContainer;
    private final LinearLayout topContainer;
    private com.selrirex.proplayers.model.ActivityModel mItem;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its index in the array from mapBindings; indexes 0 and 1
        // have no entry and are read as topContainer and expandText. The view with id topView is
        // stored as bottomContainer, and bottomTitle is stored as titleText.
        sViewsWithIds.put(R.id.topView, 2);
        sViewsWithIds.put(R.id.bottomTitle, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public CartBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the Team read from the item, and 1 for the item itself.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[3];
        this.topContainer = (LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.expandText = (TextView) bindings[1];
        this.expandText.setTag(null);
        this.bottomContainer = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static CartBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static CartBottomSheetBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry the tag this layout was built with; any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/cart_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartBottomSheetBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside the 0x1b mask, so a full invalidation recomputes and applies the
            // visibility.
            mDirtyFlags = 0x10L;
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

    public void setItem(com.selrirex.proplayers.model.ActivityModel Item) {
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.selrirex.proplayers.model.Team) object, fieldId);
            case 1:
                return onItemChanged((com.selrirex.proplayers.model.ActivityModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is a change of the whole Team; id 47 sets 0x8, which also lies inside the 0x1b
     * mask.
     */
    private boolean onStateChanged(com.selrirex.proplayers.model.Team State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 49 sets the Team bit 0x1 rather than the item bit, so the team is read again and
     * slot 0 moves to it.
     */
    private boolean onItemChanged(com.selrirex.proplayers.model.ActivityModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityModel item = mItem;
        long itemDirtyFlags = dirtyFlags & 0x1bL;
        int expandTextVisibility = 0;

        if (itemDirtyFlags != 0) {
            String itemTeamCaptain = null;
            // read item.teamData
            Team state = (item != null) ? item.getTeamData() : null;
            // With a null item the team is null, and registering null on slot 0 stops observing
            // the previous team.
            updateRegistration(0, state);
            if (state != null) {
                itemTeamCaptain = state.getTeamCaptain();
            }
            // only the team captain sees the expand text
            boolean isCaptain = itemTeamCaptain != null ? itemTeamCaptain.equals("1") : false;

            if (itemDirtyFlags != 0) {
                dirtyFlags |= isCaptain ? 0x40L : 0x20L;
            }
            // Example: captain value "1" keeps visibility 0, which is View.VISIBLE; "0", a null
            // value or no team gives View.GONE.
            if (!isCaptain) {
                expandTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.expandText.setVisibility(expandTextVisibility);
        }
    }
}

/*
 * Binds the main activity layout. The constructor maps the drawer, toolbar, list and navigation
 * views from the inflated root and attaches the included nav-header binding. setItem stores the
 * User, observes it on slot 1 and marks bit 0x2. executeBindings then passes that User down to the
 * header when bit 0x2 or the full-rebind bit 0x4 is set, and runs the header's own pending
 * bindings on every pass. hasPendingBindings and invalidateAll also reach into the header, so one
 * call covers both layers.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.model.User;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. Slot 1 (mainContent) hosts the include, and the included
        // layout's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"user_nav_header_main"},
            new int[] {2}, new int[] {R.layout.user_nav_header_main});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 3 to 8, so mapBindings can place them
        // into the public fields.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.nav_view, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.logoutIcon, 7);
        sViewsWithIds.put(R.id.logoutButton, 8);
    }
    // variables
    private User item;
    /**
     * All ones until the constructor's invalidateAll() replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;
    public final DrawerLayout drawerLayout;
    public final TextView logoutButton;
    public final ImageView logoutIcon;
    public final LinearLayout mainContent;
    public final NavigationView navView;
    public final UserNavHeaderMainBinding userNavHeader;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the header binding and 1 for the User passed to setItem.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[4];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.logoutButton = (TextView) bindings[8];
        this.logoutIcon = (ImageView) bindings[7];
        this.mainContent = (LinearLayout) bindings[1];
        this.mainContent.setTag(null);
        this.navView = (NavigationView) bindings[5];
        this.userNavHeader = (UserNavHeaderMainBinding) bindings[2];
        // Registers the header as a child binding of this one.
        setContainedBinding(this.userNavHeader);
        this.recycler = (RecyclerView) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // Must come after every field is assigned, because it calls userNavHeader.invalidateAll().
        invalidateAll();
    }

    /**
     * This sets 0x1, but no mask in executeBindings() tests 0x1, so a header change triggers no write here.
     */
    private boolean onUserNavHeaderChanged(UserNavHeaderMainBinding UserNavHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole User, marks 0x2 here. Other User property changes
     * return false and reach the header through its own registration of the same User.
     */
    private boolean onItemChanged(User Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(User Item) {
        // Moves the slot-1 observer from any previous User to this one, so its change events
        // arrive through onFieldChange case 1.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
                return onUserNavHeaderChanged((UserNavHeaderMainBinding) object, fieldId);
            case 1 :
                return onItemChanged((User) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change made during this pass sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User item = this.item;
        // 0x6 is the item bit 0x2 plus the full-rebind bit 0x4. For example, right after
        // construction the flags are 0x4, so the header receives the current User, which may still
        // be null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.userNavHeader.setItem(item);
        }
        // let the included header run its own bindings
        executeBindingsOn(this.userNavHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work counts too, because executeBindings always forwards to it.
        if (userNavHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // request a full rebind, including the header
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        userNavHeader.invalidateAll();
        requestRebind();
    }
}

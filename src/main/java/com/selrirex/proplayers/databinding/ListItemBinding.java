/*
 * Binds a NavItem, a NavListener and a position onto a row made of a LinearLayout, an ImageView
 * and a TextView. Setters store the value, set a dirty bit and request a rebind. executeBindings
 * later takes the bits under the lock and writes only the views those bits cover. The model is
 * also observed through slot 0, so a change it reports re-marks the model bit without any setter
 * call. Handler and position never touch a view; the click callback reads them, together with the
 * model, at tap time.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.NavListener;
import com.selrirex.proplayers.model.NavItem;

/**
 * Binds one drawer row: the item's icon by drawable name and its name; a tap on the row goes to
 * the click handler. Bits: 1 model, 2 click handler, 4 position, 8 full bind.
 */
public class ListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-bind
     * bit.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener mCallback1;
    private NavListener mClickHandler;
    private NavItem mModel;
    private Integer mPosition;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, which setModel's registration uses at index 0.
        super(bindingComponent, root, 1);
        // Three slots: the root at 0 and the two child views at 1 and 2. With no id table, all
        // three are found by their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 must match the id tested in _internalCallbackOnClick, or every click is
        // dropped.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set rather than ORed, to the full-bind bit alone; executeBindings' mask 9 makes that
            // bit cover the model views as well.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22:
                setModel((NavItem) variable);
                return true;
            case 17:
                setClickHandler((NavListener) variable);
                return true;
            case 40:
                setPosition((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(NavItem Model) {
        // Registers the new model under slot 0 before storing it, so onFieldChange case 0 follows
        // the current object.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setClickHandler(NavListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // No test in executeBindings reads bits 2 or 4, so changing the handler or position
            // rewrites no view.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((NavItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(NavItem Model, int fieldId) {
        // Only a change reported for field 0 re-marks the model; any other field id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter running during the
            // bind leaves its bit for the next pass. Example: setModel after the first bind leaves
            // flags at 1. Then 1 & 9 is nonzero, so the icon and name are rewritten, while 1 & 8
            // is 0, so the listener is not set again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String name = null;
        String icon = null;
        NavItem model = this.mModel;
        // 9 is the full bind plus the model bit; a null model writes null text and
        // no icon.
        if ((dirtyFlags & 9) != 0 && model != null) {
            name = model.getNavName();
            icon = model.getNavIcon();
        }
        // The callback reads handler, model and position at click time, so it is attached once.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 9) != 0) {
            NotificationAdapter.setDrawableByName(this.mboundView1, icon);
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NavListener ClickHandler = this.mClickHandler;
        // Id 1 is the only source: a click on the row. A null handler drops the click.
        if (sourceId == 1 && ClickHandler != null) {
            // Passes the model and position held at tap time; either one is null if it was never
            // set.
            ClickHandler.onNavClick(this.mModel, this.mPosition);
        }
    }
}

/*
 * Binds one list row to a Category: the name goes into a text view, and the logo goes into a
 * rounded image through NotificationAdapter.loadImage. A click on the row reports the current item
 * and position to a CategoryListener. Setters and observed item changes set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Listener and position touch no view; they are read only when
 * the row is clicked.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.CategoryListener;
import com.selrirex.proplayers.model.Category;
import com.makeramen.roundedimageview.RoundedImageView;

public class AvatarItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RoundedImageView avatarImage;
    private final LinearLayout clickableRoot;
    private final TextView nameText;
    private com.selrirex.proplayers.listener.CategoryListener mListener;
    private com.selrirex.proplayers.model.Category mItem;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single
     * 0x20 full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener clickListener;
    private java.lang.Integer mPosition;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, index 0, which setItem registers on the Category so that its change
        // events reach onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clickableRoot = (LinearLayout) bindings[0];
        this.clickableRoot.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.avatarImage = (RoundedImageView) bindings[1];
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick; this one listener object is
        // attached to the row whenever the 0x20 bit is set.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of the 0x31, 0x29 and 0x20 masks, so a full invalidation runs every
            // branch of executeBindings.
            mDirtyFlags = 0x20L;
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

    public void setListener(com.selrirex.proplayers.listener.CategoryListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setItem(com.selrirex.proplayers.model.Category Item) {
        // Moves slot 0 from the previous Category to this one, so only the current item's changes
        // mark the row dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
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
                return onItemChanged((com.selrirex.proplayers.model.Category) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(com.selrirex.proplayers.model.Category Item, int fieldId) {
        // Field id 0 means the whole item changed and sets the same bit as setItem. Id 20 sets
        // 0x8, which only the logo mask 0x29 covers, and id 21 sets 0x10, which only the name mask
        // 0x31 covers. Example: id 21 gives 0x10 & 0x31 nonzero and 0x10 & 0x29 zero, so the text
        // is refreshed and the image is not reloaded.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the bits and zeroing them in one locked step means a change made while views
            // are being updated sets fresh bits for the next pass rather than being cleared with
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryListener listener = mListener;
        String itemCatName = null;
        Category item = mItem;
        String itemCatLogo = null;
        Integer position = mPosition;

        if ((dirtyFlags & 0x39L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read item.catName
                itemCatName = item != null ? item.getCatName() : null;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // read item.catLogo
                itemCatLogo = item != null ? item.getCatLogo() : null;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.clickableRoot.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemCatName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            NotificationAdapter.loadImage(this.avatarImage, itemCatLogo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        Integer position = mPosition;
        CategoryListener listener = mListener;
        Category item = mItem;
        // Fields are read at click time, so the latest setListener and setPosition values apply
        // without a rebind. With no listener the click does nothing, and a null item or position
        // is passed on as it is.
        boolean listenerNotNull = (listener) != (null);

        if (listenerNotNull) {
            listener.onCategoryClick(item, position);
        }
    }
}

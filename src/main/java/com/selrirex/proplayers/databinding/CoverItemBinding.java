/*
 * Binds a platform item to a row holding a rounded logo image and a name text, and forwards row
 * clicks to a platform listener. The setters store the model, listener and position and set dirty
 * bits. executeBindings then takes and clears those bits under the lock, and updates only the
 * views whose mask overlaps them. The model is observed in slot 0, so its field changes set more
 * bits through onFieldChange. Listener and position feed no view and are read only when the row is
 * clicked.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.PlatformListener;
import com.selrirex.proplayers.model.PlatformItem;
import com.makeramen.roundedimageview.RoundedImageView;

public class CoverItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit legend: 1 model, 2 listener, 4 position, 8 and 16 two observed model fields, 32 full
     * bind. The constructor's invalidateAll call replaces the -1 start value with 32.
     */
    private long mDirtyFlags = -1;
    public final RoundedImageView coverImage;
    /**
     * This is click source id 1 and the only one, so _internalCallbackOnClick never looks at
     * sourceId.
     */
    private final View.OnClickListener mCallback15;
    private PlatformListener mListener;
    private PlatformItem mModel;
    private Integer mPosition;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;

    public CoverItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three views: slot 0 the root layout, slot 1 the logo image and slot 2 the name text.
        // Each one's tag is cleared once its view is taken.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.coverImage = (RoundedImageView) bindings[1];
        this.coverImage.setTag(null);
        setRootTag(root);
        this.mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 32 is set, but every view mask in executeBindings includes 32, so one full
            // bind refreshes the text, the image and the click listener.
            this.mDirtyFlags = 32;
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

    public void setModel(PlatformItem Model) {
        // Slot 0 moves the observation to the new model, so its later field changes arrive through
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setListener(PlatformListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so no variable can be set by id and callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((PlatformItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(PlatformItem Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        // Field 38 sets bit 8, which only the image mask 41 (1+8+32) includes, so only the logo
        // reloads.
        if (fieldId == 38) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        // Field 39 sets bit 16, which is part of only the name mask 49 (1+16+32), so only the text
        // is reset.
        if (fieldId == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so bits set during this pass wait for
            // the next rebind rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlatformListener listener = this.mListener;
        PlatformItem model = this.mModel;
        Integer position = this.mPosition;
        String image = null;
        String name;
        // Mask 57 joins the name and image masks. Example: a setListener call alone leaves
        // dirtyFlags at 2; 2 & 57 is 0, and no view is touched.
        if ((dirtyFlags & 57) != 0) {
            name = (dirtyFlags & 49) != 0 && model != null ? model.getPlatformName() : null;
            if ((dirtyFlags & 41) != 0 && model != null) {
                image = model.getPlatformLogo();
            }
        } else {
            name = null;
        }
        if ((dirtyFlags & 32) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback15);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        if ((dirtyFlags & 41) != 0) {
            // A null model gives a null image, which is still passed to loadImage.
            NotificationAdapter.loadImage(this.coverImage, image);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Integer Position = this.mPosition;
        PlatformListener Listener = this.mListener;
        PlatformItem Item = this.mModel;
        // Model and position may be null here; only a missing listener drops the click.
        boolean listenerItemArg_0 = Listener != null ? true : false;
        if (listenerItemArg_0) {
            Listener.onPlatformClick(Item, Position);
        }
    }
}

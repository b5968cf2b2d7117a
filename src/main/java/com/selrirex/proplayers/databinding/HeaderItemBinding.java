/*
 * Binds a tag item to a header row with a name text and a second text whose visibility follows a
 * string label, and forwards clicks to a tag listener. The setters store the model, listener,
 * position and label and set dirty bits. executeBindings takes and clears those bits under the
 * lock and updates only the views whose mask overlaps them. The model is observed in slot 0, so
 * its field changes also set bits through onFieldChange. Listener and position feed no view; the
 * two click callbacks read them, along with the model, when a click happens.
 */
package com.selrirex.proplayers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.listener.TagListener;
import com.selrirex.proplayers.model.TagItem;

public class HeaderItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit legend: 1 model, 2 listener, 4 position, 8 label, 16 observed model field 45, 32 full
     * bind.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout rightLayout;
    /**
     * This is source id 2, attached to the second text; mCallback16 is source id 1 on the root
     * layout.
     */
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback16;
    private String mLabel;
    private TagListener mListener;
    private TagItem mModel;
    private Integer mPosition;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    static {
        viewsWithIds = new SparseIntArray();
        // rightLayout has no binding expression, so it is found by id into slot 3.
        viewsWithIds.put(R.id.rightLayout, 3);
    }

    public HeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four views: slot 0 the root layout, 1 the name text, 2 the label text and 3 rightLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[3];
        setRootTag(root);
        this.mCallback17 = new OnClickListener(this, 2);
        this.mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone gives a full bind, because the name mask 49 and the label mask 40 both
            // include it.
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

    public void setModel(TagItem Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setListener(TagListener Listener) {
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

    public void setLabel(String Label) {
        // The label sets only the visibility of the second text, never its content.
        this.mLabel = Label;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; variables are set only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TagItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(TagItem Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        // Field 45 sets bit 16, which is part of only the name mask 49 (1+16+32), so only the name
        // text is reset.
        if (fieldId == 45) {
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
            // The snapshot and clear happen under the lock, so bits set while binding start
            // another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TagListener listener = this.mListener;
        String name = null;
        TagItem model = this.mModel;
        Integer position = this.mPosition;
        String label = this.mLabel;
        // Example: setModel with a null model sets bit 1; 1 & 49 is nonzero, so name stays null
        // and null is passed to setText.
        if ((dirtyFlags & 49) != 0 && model != null) {
            name = model.getTagName();
        }
        // Mask 40 is the label bit 8 plus the full-bind bit 32.
        long labelDirtyFlags = dirtyFlags & 40;
        int labelVisibility = 0;
        if (labelDirtyFlags != 0) {
            boolean labelEqualsOne;
            // Only the exact text "1" keeps visibility 0 (View.VISIBLE); null, "0" or any other
            // label gives 8 (View.GONE). Example: label "1" shows the second text, and label "2"
            // hides it.
            if (label != null) {
                labelEqualsOne = label.equals("1");
            } else {
                labelEqualsOne = false;
            }
            if (labelDirtyFlags != 0) {
                dirtyFlags |= labelEqualsOne ? 128 : 64;
            }
            if (!labelEqualsOne) {
                labelVisibility = 8;
            }
        }
        // Click listeners are attached only on a full bind, because they read listener, model and
        // position when the click happens and need no rebinding.
        if ((dirtyFlags & 32) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback16);
            this.mboundView2.setOnClickListener(this.mCallback17);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // When the label is not dirty, the preset 0 is never applied, because this check uses the
        // same mask 40.
        if ((dirtyFlags & 40) != 0) {
            this.mboundView2.setVisibility(labelVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Integer Position;
        TagListener Listener;
        TagItem Item;
        boolean listenerItemArg_0 = false;
        switch (sourceId) {
            case 1:
                Position = this.mPosition;
                Listener = this.mListener;
                Item = this.mModel;
                listenerItemArg_0 = Listener != null ? true : false;
                if (listenerItemArg_0) {
                    // This is the root click. Model and position may be null; only a missing
                    // listener drops it.
                    Listener.onTagClick(Item, Position);
                    break;
                }
                break;
            case 2:
                Position = this.mPosition;
                Listener = this.mListener;
                Item = this.mModel;
                listenerItemArg_0 = Listener != null ? true : false;
                if (listenerItemArg_0) {
                    // A plain click on the second text still calls onTagLongClick.
                    Listener.onTagLongClick(Item, Position);
                    break;
                }
                break;
            default:
                break;
        }
    }
}

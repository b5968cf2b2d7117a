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
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.NotificationListener;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.NotificationItem;
import com.selrirex.proplayers.model.Team;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds one notification row: item, listener and position are pushed into views on the next
 * rebind, and five click targets report back to the listener. Each bit of mDirtyFlags marks one
 * input that changed since the last executeBindings.
 */
public class PlayerItemBinding2 extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 2048 before any
     * bind runs.
     */
    private long mDirtyFlags = -1;
    public final TextView lyricsText;
    private final TextView metaText;
    public final TextView moreText;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback25;
    private NotificationListener mListener;
    private final View.OnClickListener mCallback20;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback23;
    private NotificationItem mItem;
    private Integer mPosition;
    private final LinearLayout detailsLayout;
    public final RoundedImageView coverImage;
    private final TextView infoText;
    public final RelativeLayout itemLayout;
    public final TextView playText;
    private final LinearLayout lyricsLayout;
    public final TextView shareText;
    public final TextView titleText;

    static {
        viewsWithIds = new SparseIntArray();
        // rightLayout has no binding expression, so it is found by id into slot 11 rather than by
        // tag. That is why itemLayout is not cleared with setTag(null).
        viewsWithIds.put(R.id.rightLayout, 11);
    }

    public PlayerItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots: 0 for the details object, 1 for the team and 2 for
        // the item. These slot ids must match the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // 12 is the size of the bindings array, slots 0 to 11, and every index read below must
        // stay under it.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.lyricsText = (TextView) bindings[4];
        this.lyricsText.setTag(null);
        this.moreText = (TextView) bindings[10];
        this.moreText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.metaText = (TextView) bindings[2];
        this.metaText.setTag(null);
        this.infoText = (TextView) bindings[3];
        this.infoText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.lyricsLayout = (LinearLayout) bindings[8];
        this.lyricsLayout.setTag(null);
        this.coverImage = (RoundedImageView) bindings[1];
        this.coverImage.setTag(null);
        this.playText = (TextView) bindings[6];
        this.playText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[11];
        this.shareText = (TextView) bindings[9];
        this.shareText.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on. Ids 1 to
        // 5 must keep their case meaning.
        this.mCallback24 = new OnClickListener(this, 4);
        this.mCallback25 = new OnClickListener(this, 5);
        this.mCallback22 = new OnClickListener(this, 2);
        this.mCallback23 = new OnClickListener(this, 3);
        this.mCallback20 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2048 is set, but every view mask below includes it, so a full invalidate
            // recomputes every view and re-attaches the click listeners.
            this.mDirtyFlags = 2048;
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

    // Callers use the typed setters; no variable is set by id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Bit 8 is in no view mask, so setting the listener repaints nothing. The listener is read
     * only when a click arrives.
     */
    public void setListener(NotificationListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Registering slot 2 before storing the item makes later field changes on this item reach
     * onChangeItem.
     */
    public void setItem(NotificationItem Item) {
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 16 is outside every view mask, so changing the position repaints nothing. It only
     * changes what clicks pass to the listener.
     */
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Unknown slots return false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDetails((ActivityModel) object, fieldId);
            case 1:
                return onChangeStatus((Team) object, fieldId);
            case 2:
                return onChangeItem((NotificationItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 means the whole object changed. Field 72 is the only single field watched here; it
     * maps to bit 32, which feeds only the lyrics layout visibility.
     */
    private boolean onChangeDetails(ActivityModel Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 72) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(Team Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Each watched item field maps to the bit of the view it feeds. Field 13 reuses bit 1 and
     * field 54 reuses bit 2, so they re-read the details and team objects.
     */
    private boolean onChangeItem(NotificationItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == 27) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 54) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Mask legend: 2085 is lyrics layout visibility, 2053 lyrics text, 2180 cover image, 2118
     * details layout visibility, 3076 info text and 2820 meta text. 4071 is every bit except
     * listener (8) and position (16).
     */
    @Override
    protected void executeBindings() {
        // Bit 2048 marks the first full bind; the lower bits mark changed variables and observed fields.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter racing with this bind sets
            // fresh bits for the next pass instead of losing them.
            this.mDirtyFlags = 0;
        }
        NotificationListener notificationListener = this.mListener;
        NotificationItem item = this.mItem;
        Integer position = this.mPosition;
        String metaValue;
        int detailsVisibility;
        int lyricsVisibility;
        String lyrics;
        String image;
        String info;
        if ((dirtyFlags & 4071) != 0) {
            long detailsDirtyFlags = dirtyFlags & 2085;
            detailsVisibility = 8;
            if (detailsDirtyFlags != 0) {
                ActivityModel activityDetails;
                if (item != null) {
                    activityDetails = item.getActivityObject();
                } else {
                    activityDetails = null;
                }
                // Re-registering on each pass moves the observation to whatever details object the
                // item now holds, which may be null.
                updateRegistration(0, activityDetails);
                String status;
                if (activityDetails != null) {
                    status = activityDetails.getYourActivityStatus();
                } else {
                    status = null;
                }
                boolean statusEmpty;
                if (status != null) {
                    // Only an empty, non-null status shows the lyrics layout (0 is VISIBLE, 8 is
                    // GONE). A null status hides it just like any non-empty text.
                    statusEmpty = status.equals("");
                } else {
                    statusEmpty = false;
                }
                if (detailsDirtyFlags != 0) {
                    dirtyFlags |= statusEmpty ? 8192 : 4096;
                }
                lyricsVisibility = statusEmpty ? 0 : 8;
                // Mask 2053 omits bit 32, so a change to details field 72 alone refreshes
                // visibility and skips setting the lyrics text.
                if ((dirtyFlags & 2053) != 0 && activityDetails != null) {
                    lyrics = activityDetails.getActivityName();
                } else {
                    lyrics = null;
                }
            } else {
                lyricsVisibility = 0;
                lyrics = null;
            }
            if ((dirtyFlags & 2180) != 0 && item != null) {
                image = item.getNotificationImage();
            } else {
                image = null;
            }
            // The team is re-read when the item, the team object or team field 73 changes.
            long teamDirtyFlags = dirtyFlags & 2118;
            if (teamDirtyFlags != 0) {
                Team team;
                if (item != null) {
                    team = item.getTeamObject();
                } else {
                    team = null;
                }
                updateRegistration(1, team);
                String teamCount;
                if (team != null) {
                    teamCount = team.getUserStatus();
                } else {
                    teamCount = null;
                }
                boolean teamCountZero;
                if (teamCount != null) {
                    // The count is compared as text. The details layout is visible only when the
                    // count is exactly "0"; a null count or any other value keeps the preset 8
                    // (GONE).
                    teamCountZero = teamCount.equals("0");
                } else {
                    teamCountZero = false;
                }
                if (teamDirtyFlags != 0) {
                    dirtyFlags |= teamCountZero ? 32768 : 16384;
                }
                if (teamCountZero) {
                    detailsVisibility = 0;
                }
            } else {
                // This 0 is never applied, because the setVisibility below runs only under the
                // same 2118 mask.
                detailsVisibility = 0;
            }
            info = (dirtyFlags & 3076) != 0 && item != null ? item.getNotificationText() : null;
            if ((dirtyFlags & 2820) != 0) {
                String date;
                String name;
                if (item != null) {
                    name = item.getNotificationTitle();
                    date = item.getNotificationDate();
                } else {
                    date = null;
                    name = null;
                }
                // Example: name "X" and date "Y" give "X • Y". With no item both parts are null,
                // and Java string concatenation writes each as "null".
                metaValue = name + " \u2022 " + date;
            } else {
                metaValue = null;
            }
        } else {
            metaValue = null;
            detailsVisibility = 0;
            lyricsVisibility = 0;
            lyrics = null;
            image = null;
            info = null;
        }
        // Listeners are attached only on a full bind. They read mListener, mItem and mPosition
        // when clicked, so later setter calls need no re-attach.
        if ((dirtyFlags & 2048) != 0) {
            this.titleText.setOnClickListener(this.mCallback23);
            this.moreText.setOnClickListener(this.mCallback25);
            this.mboundView0.setOnClickListener(this.mCallback20);
            this.playText.setOnClickListener(this.mCallback22);
            this.shareText.setOnClickListener(this.mCallback24);
        }
        if ((dirtyFlags & 2053) != 0) {
            TextViewBindingAdapter.setText(this.lyricsText, lyrics);
        }
        if ((dirtyFlags & 2820) != 0) {
            TextViewBindingAdapter.setText(this.metaText, metaValue);
        }
        if ((dirtyFlags & 3076) != 0) {
            TextViewBindingAdapter.setText(this.infoText, info);
        }
        if ((dirtyFlags & 2118) != 0) {
            this.detailsLayout.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 2085) != 0) {
            this.lyricsLayout.setVisibility(lyricsVisibility);
        }
        if ((dirtyFlags & 2180) != 0) {
            // Receives null when there is no item.
            NotificationAdapter.loadImage(this.coverImage, image);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Each click forwards the current item and position, and either may be null. With no
            // listener the click is dropped. Source ids: 1 root, 2 playText, 3 titleText, 4
            // shareText, 5 moreText.
            case 1:
                Integer Position = this.mPosition;
                NotificationListener Listener = this.mListener;
                NotificationItem Item = this.mItem;
                boolean listenerItemArg_1 = Listener != null ? true : false;
                if (listenerItemArg_1) {
                    Listener.onNotificationClick(Item, Position);
                    break;
                }
                break;
            case 2:
                Integer Position2 = this.mPosition;
                NotificationListener Listener2 = this.mListener;
                NotificationItem Item2 = this.mItem;
                boolean listenerItemArg_2 = Listener2 != null ? true : false;
                if (listenerItemArg_2) {
                    Listener2.onNotificationTeamAction(Item2, Position2, 2);
                    break;
                }
                break;
            case 3:
                Integer Position3 = this.mPosition;
                NotificationListener Listener3 = this.mListener;
                NotificationItem Item3 = this.mItem;
                boolean listenerItemArg_3 = Listener3 != null ? true : false;
                if (listenerItemArg_3) {
                    Listener3.onNotificationTeamAction(Item3, Position3, 1);
                    break;
                }
                break;
            case 4:
                Integer Position4 = this.mPosition;
                NotificationListener Listener4 = this.mListener;
                NotificationItem Item4 = this.mItem;
                boolean listenerItemArg_4 = Listener4 != null ? true : false;
                if (listenerItemArg_4) {
                    Listener4.onNotificationAction(Item4, Position4, 2);
                    break;
                }
                break;
            case 5:
                Integer Position5 = this.mPosition;
                NotificationListener Listener5 = this.mListener;
                NotificationItem Item5 = this.mItem;
                boolean listenerItemArg_5 = Listener5 != null ? true : false;
                if (listenerItemArg_5) {
                    Listener5.onNotificationAction(Item5, Position5, 1);
                    break;
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Binds a notification item to a row that shows an image, a meta line, an info text and an
 * activity name. The row also holds two layouts whose visibility follows the activity and team
 * statuses, and clicks on the root and four texts are forwarded to a notification listener. Three
 * objects are observed: the item in slot 2, and the activity and team objects it holds in slots 0
 * and 1. executeBindings re-registers those two each time it reads them from the item. Setters and
 * field changes set dirty bits, and executeBindings takes and clears them under the lock and
 * touches only the views whose mask overlaps. Listener and position feed no view and are read only
 * when a click happens.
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
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.NotificationListener;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.NotificationItem;
import com.selrirex.proplayers.model.Team;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayerItemBinding2 extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit legend: 1 activity object, 2 team object, 4 item, 8 listener, 16 position. Bits 32 to
     * 1024 are single observed fields: 32 activity field 72, 64 team field 73, and 128 to 1024
     * item fields. Bit 2048 is the full bind.
     */
    private long mDirtyFlags = -1;
    public final TextView activityNameText;
    private final TextView metaText;
    public final TextView joinActivityText;
    /**
     * The five click listeners all call back into this class. The source id given to each one
     * picks the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener rejectActivityClickListener;
    private final View.OnClickListener joinActivityClickListener;
    private NotificationListener mListener;
    private final View.OnClickListener rootClickListener;
    private final LinearLayout rootLayout;
    private final View.OnClickListener rejectTeamClickListener;
    private final View.OnClickListener approveTeamClickListener;
    private NotificationItem mItem;
    private Integer mPosition;
    private final LinearLayout teamRequestLayout;
    public final RoundedImageView notificationImage;
    private final TextView infoText;
    public final RelativeLayout rightLayout;
    public final TextView rejectTeamText;
    private final LinearLayout activityAnswerLayout;
    public final TextView rejectActivityText;
    public final TextView approveTeamText;

    static {
        viewsWithIds = new SparseIntArray();
        // rightLayout has no binding expression, so it is found by id into slot 11 rather than by
        // tag. That is why rightLayout is not cleared with setTag(null).
        viewsWithIds.put(R.id.rightLayout, 11);
    }

    public PlayerItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots: 0 for the activity object, 1 for the team and 2 for
        // the item. These slot ids must match the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Twelve views: slots 0 to 10 hold the bound views, and slot 11 holds rightLayout, found
        // by id.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        // Each bound view's tag is cleared as soon as the view is taken.
        this.approveTeamText = (TextView) bindings[7];
        this.approveTeamText.setTag(null);
        this.activityNameText = (TextView) bindings[4];
        this.activityNameText.setTag(null);
        this.joinActivityText = (TextView) bindings[10];
        this.joinActivityText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.metaText = (TextView) bindings[2];
        this.metaText.setTag(null);
        this.infoText = (TextView) bindings[3];
        this.infoText.setTag(null);
        this.teamRequestLayout = (LinearLayout) bindings[5];
        this.teamRequestLayout.setTag(null);
        this.activityAnswerLayout = (LinearLayout) bindings[8];
        this.activityAnswerLayout.setTag(null);
        this.notificationImage = (RoundedImageView) bindings[1];
        this.notificationImage.setTag(null);
        this.rejectTeamText = (TextView) bindings[6];
        this.rejectTeamText.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[11];
        this.rejectActivityText = (TextView) bindings[9];
        this.rejectActivityText.setTag(null);
        setRootTag(root);
        this.rejectActivityClickListener = new OnClickListener(this, 4);
        this.joinActivityClickListener = new OnClickListener(this, 5);
        this.rejectTeamClickListener = new OnClickListener(this, 2);
        this.approveTeamClickListener = new OnClickListener(this, 3);
        this.rootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2048 alone gives a full bind, because every view mask in executeBindings
            // includes it.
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

    public void setListener(NotificationListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 8 is outside every view mask, so a new listener updates no view; clicks read
            // mListener when they happen.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setItem(NotificationItem item) {
        // Slot 2 moves the observation to the new item, so its field changes reach onChangeItem.
        updateRegistration(2, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized (this) {
            // Bit 16 is outside every view mask; the position is read only when a click happens.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 is registered in setItem. Slots 0 and 1 are registered in executeBindings when
        // the item's activity and team are read.
        switch (localFieldId) {
            case 0:
                return onChangeActivity((ActivityModel) object, fieldId);
            case 1:
                return onChangeTeam((Team) object, fieldId);
            case 2:
                return onChangeItem((NotificationItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 means the whole object changed. Field 72 is the only single field watched here; it
     * maps to bit 32, which feeds only the answer layout visibility.
     */
    private boolean onChangeActivity(ActivityModel activity, int fieldId) {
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

    private boolean onChangeTeam(Team team, int fieldId) {
        // A whole-team change sets bit 2, which only the team request mask 2118 includes.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        // Field 73 sets bit 64, which is also only in mask 2118, so only the team request
        // visibility is refreshed.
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
     * field 54 reuses bit 2, so they re-read the activity and team objects.
     */
    private boolean onChangeItem(NotificationItem item, int fieldId) {
        // This is a whole-item change. Bit 4 is in every view mask, so every item-driven view
        // refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        // Field 29 sets bit 128, which is found only in the image mask 2180, so only the image
        // reloads.
        if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        // Fields 35 and 27 set bits 256 and 512, which are both inside only the meta mask 2820, so
        // only the meta line is rebuilt.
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
        // Field 34 sets bit 1024, which is inside only the info mask 3076.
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
     * Mask legend: 2085 is activity answer layout visibility, 2053 activity name text, 2180 image,
     * 2118 team request layout visibility, 3076 info text and 2820 meta text. 4071 is every bit except
     * listener (8) and position (16).
     */
    @Override
    protected void executeBindings() {
        // Bit 2048 marks the first full bind; the lower bits mark changed variables and observed fields.
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so any bit set while binding starts
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NotificationItem item = this.mItem;
        String metaValue;
        int teamRequestVisibility;
        int activityAnswerVisibility;
        String activityName;
        String image;
        String info;
        // Example: setListener alone leaves dirtyFlags at 8; 8 & 4071 is 0, so the else branch
        // nulls every value and no view check below passes.
        if ((dirtyFlags & 4071) != 0) {
            long activityDirtyFlags = dirtyFlags & 2085;
            teamRequestVisibility = View.GONE;
            if (activityDirtyFlags != 0) {
                ActivityModel activity;
                // A null item gives a null activity, which still goes through updateRegistration
                // below.
                if (item != null) {
                    activity = item.getActivityObject();
                } else {
                    activity = null;
                }
                // Re-registering on each pass moves the observation to whatever activity object the
                // item now holds, which may be null.
                updateRegistration(0, activity);
                String status;
                if (activity != null) {
                    status = activity.getYourActivityStatus();
                } else {
                    status = null;
                }
                boolean statusEmpty;
                if (status != null) {
                    // Only an empty, non-null status shows the answer layout. A null status hides it
                    // just like any non-empty text.
                    statusEmpty = status.equals("");
                } else {
                    statusEmpty = false;
                }
                if (activityDirtyFlags != 0) {
                    dirtyFlags |= statusEmpty ? 8192 : 4096;
                }
                activityAnswerVisibility = statusEmpty ? View.VISIBLE : View.GONE;
                // Mask 2053 omits bit 32, so a change to activity field 72 alone refreshes
                // visibility and skips setting the activity name text.
                if ((dirtyFlags & 2053) != 0 && activity != null) {
                    activityName = activity.getActivityName();
                } else {
                    activityName = null;
                }
            } else {
                // This 0 is never applied, because the answer layout visibility is set only under
                // the same mask 2085 that failed here.
                activityAnswerVisibility = 0;
                activityName = null;
            }
            // A change to the item (bit 4) or to its field 29 (bit 128) reloads the image. With no
            // item, a null image is passed to loadImage.
            if ((dirtyFlags & 2180) != 0 && item != null) {
                image = item.getNotificationImage();
            } else {
                image = null;
            }
            // Example: a change to team field 73 alone gives dirtyFlags 64. 64 & 2118 is nonzero,
            // so the team is re-read, while 64 & 2085, 64 & 2180 and 64 & 2820 are 0 and those
            // views are skipped.
            long teamDirtyFlags = dirtyFlags & 2118;
            if (teamDirtyFlags != 0) {
                Team team;
                if (item != null) {
                    team = item.getTeamObject();
                } else {
                    team = null;
                }
                // As with slot 0 above, slot 1 follows whichever team the item holds now.
                updateRegistration(1, team);
                String userStatus;
                if (team != null) {
                    userStatus = team.getUserStatus();
                } else {
                    userStatus = null;
                }
                boolean requestPending;
                if (userStatus != null) {
                    // The user status is compared as text. The team request layout is visible only
                    // when the status is exactly "0"; a null status or any other value keeps the
                    // preset GONE.
                    requestPending = userStatus.equals("0");
                } else {
                    requestPending = false;
                }
                if (teamDirtyFlags != 0) {
                    dirtyFlags |= requestPending ? 32768 : 16384;
                }
                if (requestPending) {
                    teamRequestVisibility = View.VISIBLE;
                }
            } else {
                // This 0 is never applied, because the team layout update also runs only under
                // mask 2118.
                teamRequestVisibility = 0;
            }
            // The info text is refreshed on the item bit 4, field 34 (bit 1024) or a full bind;
            // with no item it is set to null.
            info = (dirtyFlags & 3076) != 0 && item != null ? item.getNotificationText() : null;
            // Title and date are read together because both of their fields, 27 and 35, land in
            // this one mask.
            if ((dirtyFlags & 2820) != 0) {
                String date;
                String title;
                if (item != null) {
                    title = item.getNotificationTitle();
                    date = item.getNotificationDate();
                } else {
                    date = null;
                    title = null;
                }
                // Example: title "X" and date "Y" give "X • Y". With no item both parts are null,
                // and Java string concatenation writes each as "null".
                metaValue = title + " \u2022 " + date;
            } else {
                metaValue = null;
            }
        } else {
            // Every view mask below is a subset of 4071, so none of these placeholder values
            // reaches a view.
            metaValue = null;
            teamRequestVisibility = 0;
            activityAnswerVisibility = 0;
            activityName = null;
            image = null;
            info = null;
        }
        // Listeners are attached once per full bind. They read item, position and listener at
        // click time, so other changes need no rebinding.
        if ((dirtyFlags & 2048) != 0) {
            this.approveTeamText.setOnClickListener(this.approveTeamClickListener);
            this.joinActivityText.setOnClickListener(this.joinActivityClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.rejectTeamText.setOnClickListener(this.rejectTeamClickListener);
            this.rejectActivityText.setOnClickListener(this.rejectActivityClickListener);
        }
        if ((dirtyFlags & 2053) != 0) {
            TextViewBindingAdapter.setText(this.activityNameText, activityName);
        }
        if ((dirtyFlags & 2820) != 0) {
            TextViewBindingAdapter.setText(this.metaText, metaValue);
        }
        if ((dirtyFlags & 3076) != 0) {
            TextViewBindingAdapter.setText(this.infoText, info);
        }
        if ((dirtyFlags & 2118) != 0) {
            this.teamRequestLayout.setVisibility(teamRequestVisibility);
        }
        if ((dirtyFlags & 2085) != 0) {
            this.activityAnswerLayout.setVisibility(activityAnswerVisibility);
        }
        // The image reloads on an item change, on item field 29 or on a full bind; other item
        // fields leave it alone.
        if ((dirtyFlags & 2180) != 0) {
            NotificationAdapter.loadImage(this.notificationImage, image);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Integer position;
        NotificationListener listener;
        NotificationItem item;
        switch (sourceId) {
            // Each click forwards the current item and position, and either may be null. With no
            // listener the click is dropped. Source ids: 1 root, 2 rejectTeamText, 3 approveTeamText, 4
            // rejectActivityText, 5 joinActivityText.
            case 1:
                position = this.mPosition;
                listener = this.mListener;
                item = this.mItem;
                if (listener != null) {
                    // The root click passes no action code, only the item and the position.
                    listener.onNotificationClick(item, position);
                    break;
                }
                break;
            case 2:
                position = this.mPosition;
                listener = this.mListener;
                item = this.mItem;
                if (listener != null) {
                    // The team pair shares onNotificationTeamAction: rejectTeamText passes 2 and
                    // approveTeamText passes 1.
                    listener.onNotificationTeamAction(item, position, 2);
                    break;
                }
                break;
            case 3:
                position = this.mPosition;
                listener = this.mListener;
                item = this.mItem;
                if (listener != null) {
                    listener.onNotificationTeamAction(item, position, 1);
                    break;
                }
                break;
            case 4:
                position = this.mPosition;
                listener = this.mListener;
                item = this.mItem;
                if (listener != null) {
                    // The activity pair shares onNotificationAction: rejectActivityText passes 2
                    // and joinActivityText passes 1.
                    listener.onNotificationAction(item, position, 2);
                    break;
                }
                break;
            case 5:
                position = this.mPosition;
                listener = this.mListener;
                item = this.mItem;
                if (listener != null) {
                    listener.onNotificationAction(item, position, 1);
                    break;
                }
                break;
            default:
                break;
        }
    }
}

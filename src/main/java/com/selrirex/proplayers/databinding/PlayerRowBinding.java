/*
 * Binds one Team, and the platform, category and user objects it holds, to the views of a list
 * row, and turns taps on that row into TeamListener calls. The typed setters and the four observed
 * slots only mark bits in dirtyFlags and ask for a rebind. executeBindings later copies and clears
 * those bits, reads just the Team values whose masks are hit, and pushes them into the matching
 * views. Bit 131072 stands for a full refresh and is part of every view mask. Seven click
 * listeners are created once in the constructor and route to _internalCallbackOnClick, which reads
 * presenter, item and position at tap time.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.listener.TeamListener;
import com.selrirex.proplayers.model.Category;
import com.selrirex.proplayers.model.PlatformItem;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.User;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implementing OnClickListener.Listener lets each generated OnClickListener carry a source id and
 * call back into this object, so one method handles all seven clickable views.
 */
public class PlayerRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Layout ids mapped to binding indices, passed to mapBindings in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView memberText;
    public final RoundedImageView teamLogoImage;
    public final RoundedImageView userAvatarImage;
    public final RoundedImageView platformLogoImage;
    /**
     * Replaced by invalidateAll at the end of the constructor, once every view and listener field
     * is assigned.
     */
    private long dirtyFlags = -1L;
    public final RoundedImageView categoryLogoImage;

    private final View.OnClickListener memberClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener optionsClickListener;
    private final View.OnClickListener platformClickListener;
    private final View.OnClickListener joinClickListener;
    private final View.OnClickListener pendingClickListener;
    private final View.OnClickListener categoryClickListener;

    private final ImageView captainImage;
    private final TextView teamNameText;

    private final TextView userCountText;
    private final TextView userNameText;
    private final LinearLayout rootLayout;
    private final RelativeLayout membershipLayout;
    private final TextView optionsText;

    /**
     * Receives every click callback, and null means taps are ignored. Changing it marks bit 16,
     * which no view mask in executeBindings includes, because the listeners read it only when a
     * tap happens.
     */
    private TeamListener presenter;
    /**
     * Team observed in slot 1. Its field changes arrive through onChangeItem.
     */
    private Team item;
    public final RelativeLayout rightLayout;
    public final TextView expectedUserCountText;
    public final RelativeLayout logoLayout;
    public final TextView joinText;
    public final TextView pendingText;
    /**
     * Passed with the team to every TeamListener call. Like presenter, its bit (32) feeds no view.
     */
    private Integer position;

    /**
     * Null because the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public PlayerRowBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, dispatched in onFieldChange: platform 0, team
        // 1, category 2, user 3.
        super(bindingComponent, root, 4);
        // Collects the 17 views of the layout. Indices 15 and 16 are the two views registered by
        // id in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.categoryLogoImage = (RoundedImageView) bindings[7];
        // Each bound view's tag is cleared once the view is held in its field. logoLayout and
        // rightLayout are found by id and are left as they are.
        this.categoryLogoImage.setTag(null);
        this.joinText = (TextView) bindings[12];
        this.joinText.setTag(null);
        this.pendingText = (TextView) bindings[14];
        this.pendingText.setTag(null);
        this.expectedUserCountText = (TextView) bindings[5];
        this.expectedUserCountText.setTag(null);
        this.logoLayout = (RelativeLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionsText = (TextView) bindings[10];
        this.optionsText.setTag(null);
        this.membershipLayout = (RelativeLayout) bindings[11];
        this.membershipLayout.setTag(null);
        this.captainImage = (ImageView) bindings[2];
        this.captainImage.setTag(null);
        this.teamNameText = (TextView) bindings[3];
        this.teamNameText.setTag(null);
        this.userCountText = (TextView) bindings[4];
        this.userCountText.setTag(null);
        this.userNameText = (TextView) bindings[9];
        this.userNameText.setTag(null);
        this.platformLogoImage = (RoundedImageView) bindings[6];
        this.platformLogoImage.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[16];
        this.teamLogoImage = (RoundedImageView) bindings[1];
        this.teamLogoImage.setTag(null);
        this.memberText = (TextView) bindings[13];
        this.memberText.setTag(null);
        this.userAvatarImage = (RoundedImageView) bindings[8];
        this.userAvatarImage.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // The numbers are the source ids that _internalCallbackOnClick switches on.
        this.rootClickListener = new OnClickListener(this, 1);
        this.optionsClickListener = new OnClickListener(this, 4);
        this.platformClickListener = new OnClickListener(this, 2);
        this.memberClickListener = new OnClickListener(this, 6);
        this.joinClickListener = new OnClickListener(this, 5);
        this.pendingClickListener = new OnClickListener(this, 7);
        this.categoryClickListener = new OnClickListener(this, 3);
        // Must run last. It sets 131072 and requests a rebind, and the first executeBindings then
        // fills every view and attaches the listeners assigned above.
        invalidateAll();
    }

    /**
     * Category in slot 2. Index 0 means the whole object changed and marks bit 4. Field 20 marks
     * only 16384, so just the category logo reloads. Returning false drops the change without a
     * rebind.
     */
    private boolean onChangeCategory(Category object, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (index != 20) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16384;
            }
            return true;
        }
    }

    /**
     * Platform data in slot 0. Field 38 marks 64, which is part of mask 131139 and reloads only
     * platformLogoImage.
     */
    private boolean onChangePlatform(PlatformItem object, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (index != 38) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
    }

    /**
     * Team in slot 1. Index 0 marks bit 2, which every view mask contains, so the whole row is
     * recomputed. Each other known field marks one bit: 52 gives 128 (team logo), 47 gives 256
     * (captain image and expected-count visibility), 53 gives 512 (team name), 55 gives 1024 (user
     * count), 50 gives 2048 (expected count text and visibility), 46 gives 4096 (options and
     * membership visibility) and 73 gives 8192 (join, pending and member visibility). Any other
     * index returns false.
     */
    private boolean onChangeItem(Team object, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (index == 52) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (index == 47) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (index == 53) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (index == 55) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (index == 50) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (index == 36) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (index == 18) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (index == 67) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (index == 46) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        } else if (index != 73) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
    }

    /**
     * User in slot 3. Field 63 marks 32768, which only reloads userAvatarImage. Field 69 marks 65536,
     * which only resets userNameText.
     */
    private boolean onChangeUser(User state, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (index == 63) {
            synchronized (this) {
                this.dirtyFlags |= 32768;
            }
            return true;
        } else if (index != 69) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callerView) {
        boolean state;
        switch (sourceId) {
            case 1: {
                Integer pos = this.position;
                TeamListener listener = this.presenter;
                Team team = this.item;
                if (listener != null) {
                    state = true;
                } else {
                    state = false;
                }
                if (state) {
                    listener.onTeamClick(team, pos);
                }
                return;
            }
            case 2: {
                Integer pos = this.position;
                TeamListener listener = this.presenter;
                Team team = this.item;
                if (listener != null) {
                    state = true;
                } else {
                    state = false;
                }
                if (state) {
                    listener.onTeamPlatformClick(team, pos);
                    return;
                }
                return;
            }
            case 3: {
                Integer pos = this.position;
                TeamListener listener = this.presenter;
                Team team = this.item;
                if (listener != null) {
                    state = true;
                } else {
                    state = false;
                }
                if (state) {
                    listener.onTeamCategoryClick(team, pos);
                    return;
                }
                return;
            }
            case 4: {
                Integer pos = this.position;
                TeamListener listener = this.presenter;
                Team team = this.item;
                if (listener != null) {
                    state = true;
                } else {
                    state = false;
                }
                if (state) {
                    listener.onTeamOptions(team, pos);
                    return;
                }
                return;
            }
            case 5: {
                Integer pos = this.position;
                TeamListener aTeamListener = this.presenter;
                Team aTeam = this.item;
                if (aTeamListener != null) {
                    state = true;
                } else {
                    state = false;
                }
                if (state) {
                    aTeamListener.onTeamJoin(aTeam, pos);
                    return;
                }
                return;
            }
            // Ids 6 and 7 come from memberText and pendingText, and both call onTeamLeave.
            case 6:
            case 7: {
                Integer pos = this.position;
                TeamListener listener = this.presenter;
                Team team = this.item;
                if (listener != null) {
                    state = true;
                } else {
                    state = false;
                }
                if (state) {
                    listener.onTeamLeave(team, pos);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Marks bit 16, which no view mask includes. On its own, the requested rebind therefore
     * changes no view, and the new listener takes effect on the next tap.
     */
    public void setPresenter(TeamListener listener) {
        this.presenter = listener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * updateRegistration(1, item) moves the slot-1 observer from the previous team to this one, so
     * later field changes of this team reach onChangeItem. Bit 2 is in every view mask, so the
     * next pass rebuilds the whole row from the new team, including the nested registrations.
     */
    public void setItem(Team item) {
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Marks bit 32, which no view mask includes; position is read only by
     * _internalCallbackOnClick.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        switch(i) {
            case 0:
                return onChangePlatform((PlatformItem)o, i1);
            case 1:
                return onChangeItem((Team)o, i1);
            case 2:
                return onChangeCategory((Category)o, i1);
            case 3:
                return onChangeUser((User)o, i1);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TeamListener listener = this.presenter;
        Team aTeam = this.item;
        Integer pos = this.position;

        // Locals keep these defaults when their mask does not match. The view steps below use the
        // same masks, so a default is never written to a view.
        String catLogo = null;
        String catName = null;
        String catAdmin = null;
        String catUserLogo = null;
        String teamLogo = null;
        String catUserAvatar = null;
        String userName = null;
        String catExpectedCount = null;

        boolean catCaptainIs1 = false;

        int memberTextVisibility = 0;
        int myTeamVisibility0 = 0;
        int myTeamVisibilityEmpty = 0;
        int textVisibility0 = 0;
        int optionTextVisibility0 = 0;
        int optionTextVisibility1 = 0;
        int exists = 0;
        int expectedUserCountTextVisibility = 0;

        // 262095 holds every bit from 1 to 131072 except 16 and 32. A pass caused only by
        // setPresenter or setPosition computes nothing here, and since no later mask matches
        // either bit, it updates no view.
        if ((262095 & flags) != 0) {
            if ((131202 & flags) != 0) {
                if (aTeam != null) {
                    teamLogo = aTeam.getTeamLogo();
                } else {
                    teamLogo = null;
                }
            } else {
                teamLogo = null;
            }

            // Status "" shows joinText, "0" shows pendingText and "1" shows memberText; any other
            // value, or null, leaves all three at 8. For example, "0" gives myTeamVisibility0 = 0
            // and the other two 8.
            if ((139266 & flags) != 0) {
                String yourTeamStatus;
                boolean myTeamIs0;
                boolean myTeamisEmpty;
                boolean myTeamisOne;
                if (aTeam != null) {
                    yourTeamStatus = aTeam.getYourTeamStatus();
                } else {
                    yourTeamStatus = null;
                }

                // equals runs only on a non-null status. Null and unmatched strings both leave
                // every flag false.
                if (yourTeamStatus != null) {
                    myTeamIs0 = yourTeamStatus.equals("0");
                    myTeamisEmpty = yourTeamStatus.equals("");
                    myTeamisOne = yourTeamStatus.equals("1");
                } else {
                    myTeamIs0 = false;
                    myTeamisEmpty = false;
                    myTeamisOne = false;
                }
                // These outcome bits go into the local flags copy only; dirtyFlags is not touched.
                if ((139266 & flags) != 0) {
                    if (myTeamIs0) {
                        flags |= 2097152;
                    } else {
                        flags |= 1048576;
                    }
                }

                if ((139266 & flags) != 0) {
                    if (myTeamisEmpty) {
                        flags |= 134217728;
                    } else {
                        flags |= 67108864;
                    }
                }

                if ((139266 & flags) != 0) {
                    if (myTeamisOne) {
                        flags |= 8388608;
                    } else {
                        flags |= 4194304;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                if (myTeamIs0) {
                    myTeamVisibility0 = 0;
                } else {
                    myTeamVisibility0 = 8;
                }

                if (myTeamisEmpty) {
                    myTeamVisibilityEmpty = 0;
                } else {
                    myTeamVisibilityEmpty = 8;
                }

                if (myTeamisOne) {
                    memberTextVisibility = 0;
                } else {
                    memberTextVisibility = 8;
                }
            }

            // Mask 131586 is hit by a full refresh, a new team (2) or team field 53 (512).
            if ((131586 & flags) != 0) {
                if (aTeam != null) {
                    catName = aTeam.getTeamName();
                } else {
                    catName = null;
                }
            } else {
                catName = null;
            }

            // Mask 131139 is hit by bit 1 (platform object replaced, or team field 36), bit 64
            // (platform field 38), a new team or a full refresh.
            if ((131139 & flags) != 0) {
                PlatformItem meta;
                if (aTeam != null) {
                    meta = aTeam.getPlatformData();
                } else {
                    meta = null;
                }
                // Registers on whichever platform object the team holds now, or none if null.
                // Re-run on every pass of this block so nested changes keep reaching onChangePlatform.
                updateRegistration(0, meta);

                if (meta != null) {
                    catUserLogo = meta.getPlatformLogo();
                } else {
                    catUserLogo = null;
                }
            } else {
                catUserLogo = null;
            }

            // Category slot 2 follows the same rule as the platform above. Bit 4 comes from the
            // category object as a whole or from team field 18, and bit 16384 comes from category
            // field 20.
            if ((147462 & flags) != 0) {
                Category aData;
                if (aTeam != null) {
                    aData = aTeam.getCatData();
                } else {
                    aData = null;
                }
                updateRegistration(2, aData);

                if (aData != null) {
                    catLogo = aData.getCatLogo();
                } else {
                    catLogo = null;
                }
            } else {
                catLogo = null;
            }

            // 229386 is the union of the avatar mask 163850 and the name mask 196618, so the user
            // is fetched and slot 3 re-registered whenever either view must change. The inner
            // checks then choose which string to read. For example, user field 69 alone sets
            // 65536, which hits 196618 but not 163850, so only userName is read and catUserAvatar
            // stays null.
            if ((229386 & flags) != 0) {
                User state;
                if (aTeam != null) {
                    state = aTeam.getUserData();
                } else {
                    state = null;
                }
                updateRegistration(3, state);

                if ((163850 & flags) != 0) {
                    if (state != null) {
                        catUserAvatar = state.getUserAvatar();
                    } else {
                        catUserAvatar = null;
                    }
                } else {
                    catUserAvatar = null;
                }

                if ((196618 & flags) != 0) {
                    if (state != null) {
                        userName = state.getUserName();
                    } else {
                        userName = null;
                    }
                } else {
                    userName = null;
                }
            } else {
                userName = null;
                catUserAvatar = null;
            }

            // Mask 132098 is hit by team field 55 (1024), and the value fills userCountText.
            if ((132098 & flags) != 0) {
                if (aTeam != null) {
                    catAdmin = aTeam.getTeamUserCount();
                } else {
                    catAdmin = null;
                }
            } else {
                catAdmin = null;
            }

            // Example: team field 50 sets only 2048. Mask 262095 matches and 133122 reads the
            // count. Mask 133378 reruns the captain check, and the view steps set
            // expectedUserCountText's text and visibility while captainImage (131330) is left
            // alone.
            if ((133122 & flags) != 0) {
                if (aTeam != null) {
                    catExpectedCount = aTeam.getTeamExpectedUserCount();
                } else {
                    catExpectedCount = null;
                }
            } else {
                catExpectedCount = null;
            }

            // Admin "1" shows optionsText and admin "0" shows membershipLayout. Any other value, or
            // null, hides both.
            if ((135170 & flags) != 0) {
                String user;
                boolean catAdminIs1;
                boolean catAdminIs0;
                if (aTeam != null) {
                    user = aTeam.getTeamAdmin();
                } else {
                    user = null;
                }

                if (user != null) {
                    catAdminIs1 = user.equals("1");
                    catAdminIs0 = user.equals("0");
                } else {
                    catAdminIs1 = false;
                    catAdminIs0 = false;
                }
                if ((135170 & flags) != 0) {
                    if (catAdminIs1) {
                        flags |= 524288;
                    } else {
                        flags |= 262144;
                    }
                }

                // For admin "1", optionsText gets 0 and membershipLayout gets 8.
                if (catAdminIs1) {
                    optionTextVisibility0 = 0;
                } else {
                    optionTextVisibility0 = 8;
                }

                if (catAdminIs0) {
                    optionTextVisibility1 = 0;
                } else {
                    optionTextVisibility1 = 8;
                }
                if ((135170 & flags) != 0) {
                    if (catAdminIs0) {
                        // 2147483648 needs the L suffix because it exceeds the int range;
                        // 1073741824 still fits in an int.
                        flags |= 2147483648L;
                    } else {
                        flags |= 1073741824;
                    }
                }
            }

            // 133378 adds the expected count bit (2048) to the captain mask 131330. A new count
            // can then reset expectedUserCountText visibility without touching captainImage.
            if ((133378 & flags) != 0) {
                String user;
                if (aTeam != null) {
                    user = aTeam.getTeamCaptain();
                } else {
                    user = null;
                }

                if (user != null) {
                    catCaptainIs1 = user.equals("1");
                } else {
                    catCaptainIs1 = false;
                }
                // Only captainImage visibility depends on this narrower mask, so a change that
                // touches only the expected count (2048) skips it.
                if ((131330 & flags) != 0) {
                    if (catCaptainIs1) {
                        flags |= 33554432L;
                    } else {
                        flags |= 16777216;
                    }
                }

                // Bit 8589934592 (2^33) is set only when this check ran and the captain is "1". It
                // gates the expected-count check in the block after this one.
                if ((133378 & flags) != 0) {
                    if (catCaptainIs1) {
                        flags |= 8589934592L;
                    } else {
                        flags |= 4294967296L;
                    }
                }

                if ((131330 & flags) != 0) {
                    if (catCaptainIs1) {
                        textVisibility0 = 0;
                    } else {
                        textVisibility0 = 8;
                    }
                }
            }
        }

        // The expected count only matters for captains: a count of "0" hides its text
        if ((8589934592L & flags) != 0) {
            // catExpectedCount is filled only when mask 133122 matched. After captain field 47
            // alone (256) it is still null here, so the count is read again from the team. For
            // example, captain "1" with count "0" gives exists 8, which hides the text.
            if (aTeam != null) {
                catExpectedCount = aTeam.getTeamExpectedUserCount();
            }

            boolean expectedCountZero = false;
            if (catExpectedCount != null) {
                expectedCountZero = catExpectedCount.equals("0");
            }
            if ((8589934592L & flags) != 0) {
                if (expectedCountZero) {
                    flags |= 536870912;
                } else {
                    flags |= 268435456;
                }
            }

            // exists is 8 for a count of "0" and 0 otherwise. It is read only when the captain is
            // "1".
            if (expectedCountZero) {
                exists = 8;
            } else {
                exists = 0;
            }
        }

        // Non-captains always hide expectedUserCountText. Captains see it unless the count is "0", for
        // example captain "1" with count "3" gives 0 (visible).
        if ((133378 & flags) != 0) {
            // catCaptainIs1 is current here, because the captain block above runs under this same
            // mask, whose bits all lie inside 262095.
            if (catCaptainIs1) {
                expectedUserCountTextVisibility = exists;
            } else {
                expectedUserCountTextVisibility = 8;
            }
        }

        if ((147462 & flags) != 0) {
            // The category logo string passed here is null when the team or its category is null.
            NotificationAdapter.loadImage(this.categoryLogoImage, catLogo);
        }

        // Only a full refresh (131072) attaches the listeners. They are fixed objects that read
        // presenter, item and position at tap time, so later passes need not attach them again.
        if ((131072 & flags) != 0) {
            this.categoryLogoImage.setOnClickListener(this.categoryClickListener);
            this.joinText.setOnClickListener(this.joinClickListener);
            this.pendingText.setOnClickListener(this.pendingClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.optionsText.setOnClickListener(this.optionsClickListener);
            this.platformLogoImage.setOnClickListener(this.platformClickListener);
            this.memberText.setOnClickListener(this.memberClickListener);
        }

        // Each block writes its views only when its own mask matched, using the values computed
        // above under the same mask.
        if ((139266 & flags) != 0) {
            this.joinText.setVisibility(myTeamVisibilityEmpty);
            this.pendingText.setVisibility(myTeamVisibility0);
            this.memberText.setVisibility(memberTextVisibility);
        }
        if ((133122 & flags) != 0) {
            TextViewBindingAdapter.setText(this.expectedUserCountText, catExpectedCount);
        }
        if ((133378 & flags) != 0) {
            this.expectedUserCountText.setVisibility(expectedUserCountTextVisibility);
        }
        if ((135170 & flags) != 0) {
            this.optionsText.setVisibility(optionTextVisibility0);
            this.membershipLayout.setVisibility(optionTextVisibility1);
        }
        if ((131330 & flags) != 0) {
            this.captainImage.setVisibility(textVisibility0);
        }
        if ((131586 & flags) != 0) {
            TextViewBindingAdapter.setText(this.teamNameText, catName);
        }
        if ((132098 & flags) != 0) {
            TextViewBindingAdapter.setText(this.userCountText, catAdmin);
        }
        // The user name and avatar come from the team's current user. Replacing the user, through
        // team field 67 or the user object as a whole (bit 8), refreshes both.
        if ((196618 & flags) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, userName);
        }

        if ((131139 & flags) != 0) {
            NotificationAdapter.loadImage(this.platformLogoImage, catUserLogo);
        }
        if ((131202 & flags) != 0) {
            NotificationAdapter.loadImage(this.teamLogoImage, teamLogo);
        }
        if ((163850 & flags) != 0) {
            NotificationAdapter.loadImage(this.userAvatarImage, catUserAvatar);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including bits 16 and 32, which change no view.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Callers use the typed setters; no variable is set by id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 131072 rather than OR-ing it in, so pending narrower bits are replaced.
            // Since 131072 is in every view mask, the next pass redoes all of those updates
            // anyway.
            this.dirtyFlags = 131072;
        }
        requestRebind();
    }


    static {
        // logoLayout and rightLayout are located through their R.id values and take binding
        // indices 15 and 16; no binding expression writes to them.
        SparseIntArray aSparseIntArray = new SparseIntArray();
        aSparseIntArray.put(R.id.logoLayout, 15);
        aSparseIntArray.put(R.id.rightLayout, 16);
        sViewsWithIds = aSparseIntArray;
    }
}

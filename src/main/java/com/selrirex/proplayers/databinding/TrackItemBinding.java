/*
 * Binds one activity row to an ActivityModel, its Team and that team's Category, each watched
 * through an observation slot (category 0, item 1, team 2). Setters and property-change callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and touches only the views whose mask matches. Visibility of the count texts, admin button,
 * status buttons and right action area is derived from string flags on the item. Clicks arrive
 * through numbered listener ids and read callbacks, item and position at click time.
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
import com.selrirex.proplayers.listener.ActivityListener;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.Category;
import com.selrirex.proplayers.model.Team;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds one activity row: item texts, team and category images, and join, decline and admin controls
 * whose visibility follows the item's string flags. Every click is forwarded to ActivityListener
 * with the current item and position.
 */
public class TrackItemBinding extends ViewDataBinding implements OnClickListener.Listener {
   /**
    * No included layouts are passed to mapBindings.
    */
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewsWithIds;
   /**
    * Position, callbacks and item are read by the click handler when a click happens, not copied
    * into views.
    */
   private Integer position;
   private ActivityListener callbacks;
   private ActivityModel item;
   /**
    * Pending-change bits, always read and written under synchronized(this); the layout of the low
    * bits is given above executeBindings.
    */
   private long dirtyFlags;
   public final TextView unJoinButton;
   public final TextView dateText;
   public final TextView userCountText;
   public final RelativeLayout teamLayout;
   public final RoundedImageView teamLogoImage;
   public final TextView teamNameText;
   public final TextView unJoinedButton;
   public final TextView unJoinCountText;
   private final LinearLayout rootLayout;
   private final LinearLayout answerLayout;
   private final TextView activityNameText;
   private final TextView adminButton;
   private final RelativeLayout rightActionLayout;
   public final TextView joinButton;
   public final RelativeLayout rightLayout;
   public final ImageView categoryLogo;
   public final RelativeLayout imageLayout;
   public final RelativeLayout infoLayout;
   public final TextView joinedButton;
   public final TextView joinCountText;
   /**
    * Created once in the constructor and attached to views only on a full rebind (bit 0x8000).
    */
   private final View.OnClickListener joinClickListener;
   private final View.OnClickListener unJoinClickListener;
   private final View.OnClickListener unJoinedClickListener;
   private final View.OnClickListener joinedClickListener;
   private final View.OnClickListener rootClickListener;
   private final View.OnClickListener adminClickListener;
   private final View.OnClickListener teamClickListener;

   static {
      // Maps three layout ids to binding slots 17, 18 and 19; the constructor reads every other
      // view by its slot index and gives those three no setTag call.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.trackImageLayout, 17);
      viewsWithIds.put(R.id.trackInfoLayout, 18);
      viewsWithIds.put(R.id.rightLayout, 19);
   }

   public TrackItemBinding(DataBindingComponent bindingComponent, View root) {
      // 20 is the size of the bindings array, slots 0 to 19, which the private constructor reads
      // by index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
   }

   private TrackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 3 is the count of observed objects, matching the slots used by updateRegistration and the
      // cases in onFieldChange.
      super(bindingComponent, root, 3);
      // All bits are set until invalidateAll at the end of the constructor narrows them to the
      // full-rebind bit 0x8000.
      this.dirtyFlags = -1L;
      this.unJoinButton = (TextView)bindings[13];
      this.unJoinButton.setTag(null);
      this.dateText = (TextView)bindings[3];
      this.dateText.setTag(null);
      this.userCountText = (TextView)bindings[2];
      this.userCountText.setTag(null);
      this.teamLayout = (RelativeLayout)bindings[14];
      this.teamLayout.setTag(null);
      this.teamLogoImage = (RoundedImageView)bindings[15];
      this.teamLogoImage.setTag(null);
      this.teamNameText = (TextView)bindings[16];
      this.teamNameText.setTag(null);
      this.unJoinedButton = (TextView)bindings[9];
      this.unJoinedButton.setTag(null);
      this.unJoinCountText = (TextView)bindings[6];
      this.unJoinCountText.setTag(null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.answerLayout = (LinearLayout)bindings[11];
      this.answerLayout.setTag(null);
      this.activityNameText = (TextView)bindings[4];
      this.activityNameText.setTag(null);
      this.adminButton = (TextView)bindings[7];
      this.adminButton.setTag(null);
      this.rightActionLayout = (RelativeLayout)bindings[8];
      this.rightActionLayout.setTag(null);
      this.joinButton = (TextView)bindings[12];
      this.joinButton.setTag(null);
      this.rightLayout = (RelativeLayout)bindings[19];
      this.categoryLogo = (ImageView)bindings[1];
      this.categoryLogo.setTag(null);
      this.imageLayout = (RelativeLayout)bindings[17];
      this.infoLayout = (RelativeLayout)bindings[18];
      this.joinedButton = (TextView)bindings[10];
      this.joinedButton.setTag(null);
      this.joinCountText = (TextView)bindings[5];
      this.joinCountText.setTag(null);
      this.setRootTag(root);
      // Two ids per action: 4 and 5 both join, 3 and 6 both decline, so either button of a pair
      // triggers the same callback.
      this.joinClickListener = new OnClickListener(this, 5);
      this.unJoinClickListener = new OnClickListener(this, 6);
      this.unJoinedClickListener = new OnClickListener(this, 3);
      this.joinedClickListener = new OnClickListener(this, 4);
      this.rootClickListener = new OnClickListener(this, 1);
      this.adminClickListener = new OnClickListener(this, 2);
      this.teamClickListener = new OnClickListener(this, 7);
      // Schedules the first pass with only bit 0x8000, which recomputes every view and is the only
      // pass that attaches the seven click listeners.
      this.invalidateAll();
   }

   // Marks the bindings that depend on the changed item property as dirty.
   private boolean onItemChanged(ActivityModel item, int fieldId) {
      // Field id 0 sets the item bit 0x2, which every item-derived mask includes, so all item
      // texts, flags and the team chain are read again.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      } else if(fieldId == 49) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      } else if(fieldId == 12) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
         }

         return true;
      } else if(fieldId == 15) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
         }

         return true;
      } else if(fieldId == 23) {
         synchronized(this) {
            this.dirtyFlags |= 256L;
         }

         return true;
      } else if(fieldId == 58) {
         synchronized(this) {
            this.dirtyFlags |= 512L;
         }

         return true;
      } else if(fieldId == 6) {
         synchronized(this) {
            this.dirtyFlags |= 1024L;
         }

         return true;
      } else if(fieldId == 14) {
         synchronized(this) {
            this.dirtyFlags |= 2048L;
         }

         return true;
      } else if(fieldId == 72) {
         synchronized(this) {
            this.dirtyFlags |= 4096L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Both bits reach only mask 0x8027 among the view masks, so a category change reloads just the
    * category logo.
    */
   private boolean onCategoryChanged(Category category, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else if(fieldId == 20) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Field 0 sets the team bit 0x4, refreshing team name, team logo and category logo; field 18
    * sets the category bit 0x1 so the category is read from the team again; fields 52 and 53 redo
    * only the logo (0x2000) or the name (0x4000).
    */
   private boolean onTeamChanged(Team team, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      } else if(fieldId == 18) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else if(fieldId == 52) {
         synchronized(this) {
            this.dirtyFlags |= 8192L;
         }

         return true;
      } else if(fieldId == 53) {
         synchronized(this) {
            this.dirtyFlags |= 16384L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      Integer position;
      ActivityListener callbacks;
      ActivityModel item;
      switch(sourceId) {
      case 1:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityClick(item, position);
         }
         break;
      case 2:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityEdit(item, position);
         }
         break;
      case 3:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityDecline(item, position);
         }
         break;
      case 4:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityJoin(item, position);
         }
         break;
      case 5:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityJoin(item, position);
         }
         break;
      case 6:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityDecline(item, position);
         }
         break;
      case 7:
         position = this.position;
         callbacks = this.callbacks;
         item = this.item;
         if(callbacks != null) {
            callbacks.onActivityTeamClick(item, position);
         }
      }

   }

   /**
    * Bit 0x8 lies outside mask 0xffe7 and every view mask, so the rebind changes no view; the new
    * listener is picked up at the next click.
    */
   public void setCallbacks(ActivityListener callbacks) {
      this.callbacks = callbacks;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(17);
      super.requestRebind();
   }

   /**
    * Points observation slot 1 at the new item so its property changes reach onItemChanged; bit
    * 0x2 then refreshes every item-derived view.
    */
   public void setItem(ActivityModel item) {
      this.updateRegistration(1, item);
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }

   /**
    * Like setCallbacks, bit 0x10 touches no view; the position is only handed to listener calls.
    */
   public void setPosition(Integer position) {
      this.position = position;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(40);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch(localFieldId) {
      case 0:
         changed = this.onCategoryChanged((Category)object, fieldId);
         break;
      case 1:
         changed = this.onItemChanged((ActivityModel)object, fieldId);
         break;
      case 2:
         changed = this.onTeamChanged((Team)object, fieldId);
      }

      return changed;
   }

   // Dirty bits: 0x1 category, 0x2 item, 0x4 team, 0x8 callbacks, 0x10 position,
   // 0x20..0x4000 single properties, 0x8000 full rebind.
   @Override
   protected void executeBindings() {
      long dirty;
      synchronized(this) {
         // Taking and clearing the bits under the lock means a change that arrives during this
         // pass sets fresh bits and gets its own pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ActivityModel item = this.item;
      int answerVisibility;
      int joinedVisibility;
      int unJoinedVisibility;
      int unJoinCountVisibility;
      boolean past;
      int joinCountVisibility;
      String teamLogoUrl;
      String activityName;
      String teamName;
      String unJoinCount;
      String userCount;
      String adminFlag;
      String categoryLogoUrl;
      String joinCount;
      int adminVisibility;
      String formattedDate;
      // 0xffe7 is every low bit except callbacks 0x8 and position 0x10; when only those changed,
      // the else branch fills defaults and no view check below matches.
      if((dirty & 0xffe7L) != 0L) {
         // 0x8102 is full rebind, item replaced, or item property bit 0x100. A count of "0" gives
         // GONE (8); "5" gives text "+5" and VISIBLE (0).
         long joinDirty = dirty & 0x8102L;
         if(joinDirty != 0L) {
            String joinUserCount;
            if(item != null) {
               joinUserCount = item.getJoinUserCount();
            } else {
               joinUserCount = null;
            }

            joinCount = "+" + joinUserCount;
            boolean noJoins;
            if(joinUserCount != null) {
               noJoins = joinUserCount.equals("0");
            } else {
               noJoins = false;
            }

            if(joinDirty != 0L) {
               dirty |= noJoins ? 134217728L : 67108864L;
            }

            joinCountVisibility = noJoins ? 8 : 0;
         } else {
            joinCount = null;
            joinCountVisibility = 0;
         }

         // Same pattern for the decline count with bit 0x200: "0" hides the text, any other
         // non-null count shows it after a minus sign.
         long unJoinDirty = dirty & 0x8202L;
         if(unJoinDirty != 0L) {
            String unJoinUserCount;
            if(item != null) {
               unJoinUserCount = item.getUnJoinUserCount();
            } else {
               unJoinUserCount = null;
            }

            unJoinCount = "-" + unJoinUserCount;
            boolean noUnJoins;
            if(unJoinUserCount != null) {
               noUnJoins = unJoinUserCount.equals("0");
            } else {
               noUnJoins = false;
            }

            if(unJoinDirty != 0L) {
               dirty |= noUnJoins ? 2097152L : 1048576L;
            }

            if(noUnJoins) {
               unJoinCountVisibility = 8;
            } else {
               unJoinCountVisibility = 0;
            }
         } else {
            unJoinCount = null;
            unJoinCountVisibility = 0;
         }

         long adminDirty = dirty & 0x8402L;
         // The admin button is VISIBLE only when the flag equals "1"; null or any other string
         // gives GONE.
         if(adminDirty != 0L) {
            if(item != null) {
               adminFlag = item.getActivityAdmin();
            } else {
               adminFlag = null;
            }

            boolean isAdmin;
            if(adminFlag != null) {
               isAdmin = adminFlag.equals("1");
            } else {
               isAdmin = false;
            }

            if(adminDirty != 0L) {
               dirty |= isAdmin ? 8388608L : 4194304L;
            }

            if(!isAdmin) {
               adminVisibility = 8;
            } else {
               adminVisibility = 0;
            }
         } else {
            adminFlag = null;
            adminVisibility = 0;
         }

         long statusDirty = dirty & 0x9002L;
         if(statusDirty != 0L) {
            String status;
            if(item != null) {
               status = item.getYourActivityStatus();
            } else {
               status = null;
            }

            boolean noStatus;
            boolean joined;
            boolean unJoined;
            if(status != null) {
               // Status "1" shows only the joined button, "2" only the unjoined button, and ""
               // only the answer layout. Null or any other value hides all three.
               joined = status.equals("1");
               unJoined = status.equals("2");
               noStatus = status.equals("");
            } else {
               noStatus = false;
               joined = false;
               unJoined = false;
            }

            if(statusDirty != 0L) {
               dirty |= joined ? 524288L : 262144L;
            }

            if((dirty & 0x9002L) != 0L) {
               dirty |= unJoined ? 33554432L : 16777216L;
            }

            if((dirty & 0x9002L) != 0L) {
               dirty |= noStatus ? 131072L : 65536L;
            }

            if(joined) {
               joinedVisibility = 0;
            } else {
               joinedVisibility = 8;
            }

            unJoinedVisibility = unJoined ? 0 : 8;
            if(noStatus) {
               answerVisibility = 0;
            } else {
               answerVisibility = 8;
            }
         } else {
            // These zeros are never applied, because the status views below are only updated under
            // the same 0x9002 mask.
            answerVisibility = 0;
            joinedVisibility = 0;
            unJoinedVisibility = 0;
         }

         // 0x8c02 includes both the admin bit 0x400 and the past bit 0x800 because the right
         // action area depends on both flags.
         long pastDirty = dirty & 0x8c02L;
         if(pastDirty != 0L) {
            String pastFlag;
            if(item != null) {
               pastFlag = item.getActivityPast();
            } else {
               pastFlag = null;
            }

            if(pastFlag != null) {
               past = pastFlag.equals("1");
            } else {
               past = false;
            }

            // Only the not-past bit 0x40000000 is read again below, where it starts the admin
            // check for the right action area.
            if(pastDirty != 0L) {
               if(past) {
                  dirty |= 0x80000000L;
               } else {
                  dirty |= 0x40000000L;
               }
            }
         } else {
            past = false;
         }

         // The date has no property bit of its own, so it changes only when the item is replaced
         // or on a full rebind.
         if((dirty & 0x8002L) != 0L && item != null) {
            formattedDate = item.getFormattedDate();
         } else {
            formattedDate = null;
         }

         if((dirty & 0x8082L) != 0L && item != null) {
            activityName = item.getActivityName();
         } else {
            activityName = null;
         }

         userCount = (dirty & 0x8042L) != 0L && item != null ? item.getActivityUserCount() : null;
         // Team values are needed when the item, team or category bit, or a team or category
         // property bit, is set.
         if((dirty & 0xe027L) != 0L) {
            Team team;
            if(item != null) {
               team = item.getTeamData();
            } else {
               team = null;
            }

            // Re-registering slot 2 on each such pass keeps the observed team the one the item now
            // holds.
            this.updateRegistration(2, team);
            if((dirty & 0xc006L) != 0L && team != null) {
               teamName = team.getTeamName();
            } else {
               teamName = null;
            }

            if((dirty & 0x8027L) != 0L) {
               Category category;
               if(team != null) {
                  category = team.getCatData();
               } else {
                  category = null;
               }

               // Same for slot 0: the observed category follows whatever the current team returns.
               this.updateRegistration(0, category);
               if(category != null) {
                  categoryLogoUrl = category.getCatLogo();
               } else {
                  categoryLogoUrl = null;
               }
            } else {
               categoryLogoUrl = null;
            }

            teamLogoUrl = (dirty & 0xa006L) != 0L && team != null ? team.getTeamLogo() : null;
         } else {
            teamLogoUrl = null;
            teamName = null;
            categoryLogoUrl = null;
         }
      } else {
         answerVisibility = 0;
         joinedVisibility = 0;
         adminVisibility = 0;
         unJoinedVisibility = 0;
         unJoinCountVisibility = 0;
         past = false;
         joinCountVisibility = 0;
         formattedDate = null;
         teamLogoUrl = null;
         activityName = null;
         teamName = null;
         unJoinCount = null;
         userCount = null;
         adminFlag = null;
         categoryLogoUrl = null;
         joinCount = null;
      }

      // Runs only when the item is not past. Admin "0" gives VISIBLE; "1", null or any other value
      // gives GONE. With a null item adminFlag is null here, so the area hides.
      long notPastDirty = dirty & 0x40000000L;
      int nonAdminVisibility;
      if(notPastDirty != 0L) {
         String currentAdminFlag = item != null ? item.getActivityAdmin() : adminFlag;
         boolean notAdmin;
         if(currentAdminFlag != null) {
            notAdmin = currentAdminFlag.equals("0");
         } else {
            notAdmin = false;
         }

         if(notPastDirty != 0L) {
            dirty |= notAdmin ? 536870912L : 268435456L;
         }

         if(!notAdmin) {
            nonAdminVisibility = 8;
         } else {
            nonAdminVisibility = 0;
         }
      } else {
         nonAdminVisibility = 0;
      }

      // Example: past "0" and admin "0" show the area; past "0" and admin "1" hide it; past "1"
      // hides it whatever the admin flag says.
      long rightActionDirty = dirty & 0x8c02L;
      int rightActionVisibility;
      if(rightActionDirty != 0L) {
         rightActionVisibility = !past ? nonAdminVisibility : 8;
      } else {
         rightActionVisibility = 0;
      }

      // The listeners never change, so they are attached only on a full rebind and later passes
      // skip this.
      if((dirty & 0x8000L) != 0L) {
         this.unJoinButton.setOnClickListener(this.unJoinClickListener);
         this.teamLayout.setOnClickListener(this.teamClickListener);
         this.unJoinedButton.setOnClickListener(this.unJoinedClickListener);
         this.rootLayout.setOnClickListener(this.rootClickListener);
         this.adminButton.setOnClickListener(this.adminClickListener);
         this.joinButton.setOnClickListener(this.joinClickListener);
         this.joinedButton.setOnClickListener(this.joinedClickListener);
      }

      if((dirty & 0x8002L) != 0L) {
         TextViewBindingAdapter.setText(this.dateText, formattedDate);
      }

      if((dirty & 0x8042L) != 0L) {
         TextViewBindingAdapter.setText(this.userCountText, userCount);
      }

      // The team logo reloads on item replace, team replace (0x4) or team property bit 0x2000,
      // through NotificationAdapter.loadImage.
      if((dirty & 0xa006L) != 0L) {
         NotificationAdapter.loadImage(this.teamLogoImage, teamLogoUrl);
      }

      if((dirty & 0xc006L) != 0L) {
         TextViewBindingAdapter.setText(this.teamNameText, teamName);
      }

      // The three status views share one mask, so they always switch together.
      if((dirty & 0x9002L) != 0L) {
         this.unJoinedButton.setVisibility(unJoinedVisibility);
         this.answerLayout.setVisibility(answerVisibility);
         this.joinedButton.setVisibility(joinedVisibility);
      }

      if((dirty & 0x8202L) != 0L) {
         TextViewBindingAdapter.setText(this.unJoinCountText, unJoinCount);
         this.unJoinCountText.setVisibility(unJoinCountVisibility);
      }

      if((dirty & 0x8082L) != 0L) {
         TextViewBindingAdapter.setText(this.activityNameText, activityName);
      }

      if((dirty & 0x8402L) != 0L) {
         this.adminButton.setVisibility(adminVisibility);
      }

      // Uses the mask saved before the not-past and admin steps, so the area is updated only when
      // the item, the admin or past bit, or a full rebind is pending.
      if(rightActionDirty != 0L) {
         this.rightActionLayout.setVisibility(rightActionVisibility);
      }

      // The category logo reloads when the item, team or category is replaced or the category
      // property bit 0x20 changes.
      if((dirty & 0x8027L) != 0L) {
         NotificationAdapter.loadImage(this.categoryLogo, categoryLogoUrl);
      }

      if((dirty & 0x8102L) != 0L) {
         TextViewBindingAdapter.setText(this.joinCountText, joinCount);
         this.joinCountText.setVisibility(joinCountVisibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if(this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   // Callers use the typed setters; no variable is set by id.
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 32768L;
      }

      this.requestRebind();
   }
}

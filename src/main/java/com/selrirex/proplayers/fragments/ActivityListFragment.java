/*
 * Shows activities in one of four modes (one team's, the user's joined ones, all, or a handed-in
 * list with its own title) and lets the user act on them. Factories set the mode fields and
 * matching arguments, which onCreate reads back; onViewCreated then fetches from activityList/ or
 * shows the given list. Adapter clicks arrive through ActivityListener. An activity click opens a
 * sheet of joined users whose clicks return through ActivityUserListener, so a captain can assign
 * positions and send the lineup. The toolbar is set in onResume when there is no team, otherwise
 * by a HeaderConfigHolder event received between onResume and onPause.
 */
package com.selrirex.proplayers.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.selrirex.proplayers.MainActivity;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.ActivityAdapter;
import com.selrirex.proplayers.adapter.ActivityUserAdapter;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.HeaderConfigHolder;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.CartBottomSheetBinding;
import com.selrirex.proplayers.databinding.FragmentActivitysBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.ActivityListener;
import com.selrirex.proplayers.listener.ActivityUserListener;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.TagItem;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.User;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.ActivityListResponse;
import com.selrirex.proplayers.model.TeamListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityListFragment extends BaseFragment implements ActivityListener,ActivityUserListener{
    /**
     * Binding of the sheet built by the latest showCartSheet call; updateCartCount writes to it,
     * so it is only valid after a sheet has been built.
     */
    private CartBottomSheetBinding cartBinding;
    private ActivityAdapter activityAdapter;
    private ActivityUserAdapter cartAdapter;
    /**
     * Behavior of the bottomSheet view in this fragment's own layout, set in onViewCreated; before
     * opening the dialog, showCartSheet collapses it if it is expanded.
     */
    BottomSheetBehavior bottomSheetBehavior;
    View cartView;
    private FragmentActivitysBinding activityBinding;
    /**
     * Rows the adapter shows. loadActivities replaces this list, and deleteActivity removes from
     * it by the adapter position, so positions index into this list.
     */
    private List<ActivityModel> activities = new ArrayList<>();
    /**
     * Mode fields are set by the factory methods and also kept in the fragment arguments, which
     * onCreate reads back when the system re-creates the fragment.
     */
    private Team team = null;
    /**
     * Adds joinActivity=1 to the list request and forces the back button in the toolbar.
     */
    private Boolean joinActivity = false; //Kullanıcının katıldığı etkinlik mi?
    /**
     * Adds allActivity=1 to the list request; unlike joinActivity, it leaves the toolbar
     * unchanged.
     */
    private Boolean allActivity = false;
    /**
     * When true, the rows come from the factory or the arguments and are never fetched, and
     * customTitle replaces the header label.
     */
    private Boolean customList = false; //Farklı bir listeden mi geliyor?
    private String customTitle = "";

    /**
     * A null team adds no teamId filter and lets onResume() apply the default header.
     */
    public static ActivityListFragment newInstance(Team selectedTeam) {
        ActivityListFragment activitysFragment = new ActivityListFragment();

        activitysFragment.setTeam(selectedTeam);
        Bundle arguments = new Bundle();
        // The team is stored as a Serializable so onCreate can restore it; a null team is stored
        // as null and read back as null.
        arguments.putSerializable("team", selectedTeam);
        activitysFragment.setArguments(arguments);
        return activitysFragment;
    }

    public static ActivityListFragment newCustomInstance(List<ActivityModel> activityList,String listTitle) {
        ActivityListFragment activitysFragment = new ActivityListFragment();

        // The fields are set directly as well as in the arguments, so the instance works before
        // onCreate runs; onCreate then reads back the same values.
        activitysFragment.customList = true;
        activitysFragment.activities = activityList;
        activitysFragment.customTitle = listTitle;
        Bundle arguments = new Bundle();
        arguments.putBoolean("customList", true);
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        arguments.putSerializable("activities", (java.io.Serializable) activityList);
        arguments.putString("customTitle", listTitle);
        activitysFragment.setArguments(arguments);
        return activitysFragment;
    }

    public static ActivityListFragment newJoinInstance() {
        ActivityListFragment activitysFragment = new ActivityListFragment();

        // Only the join flag is set; the other flags stay false and team stays null, which matches
        // the defaults onCreate reads for missing keys.
        activitysFragment.joinActivity = true;
        Bundle arguments = new Bundle();
        arguments.putBoolean("joinActivity", true);
        activitysFragment.setArguments(arguments);
        return activitysFragment;
    }


    public static ActivityListFragment newAllInstance() {
        ActivityListFragment activitysFragment = new ActivityListFragment();

        // Same shape as newJoinInstance, but for the allActivity flag.
        activitysFragment.allActivity = true;
        Bundle arguments = new Bundle();
        arguments.putBoolean("allActivity", true);
        activitysFragment.setArguments(arguments);
        return activitysFragment;
    }

    /**
     * On every call, builds a fresh dialog, inflated sheet view, binding and user adapter,
     * replacing the previous ones; the dialog gets its content later, in openCartSheet. The
     * adapter receives this fragment as its listener, so sheet row clicks come back to
     * onActivityUserClick.
     */
    private void showCartSheet(final ActivityModel item) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        bottomSheetDialog = new BottomSheetDialog(getActivity());
        cartView = getActivity().getLayoutInflater().inflate(R.layout.cart_bottom_sheet, null);
        cartBinding = CartBottomSheetBinding.bind(cartView);

        RecyclerView recyclerView = cartView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartAdapter = new ActivityUserAdapter(this, item);
        recyclerView.setAdapter(cartAdapter);
    }


    /**
     * showCartSheet must run first because it creates the binding and dialog used below. The count
     * is refreshed after showing, so the footer matches the users' current positions.
     */
    private void openCartSheet(final ActivityModel activity) {
        showCartSheet(activity);
        cartBinding.setItem(activity);
        bottomSheetDialog.setContentView(cartView);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A null field means no sheet is open; the next openCartSheet builds a new one
                // anyway.
                bottomSheetDialog = null;
            }
        });

        updateCartCount(activity);

        cartBinding.expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only users whose tag id is not "0" are sent. Example: join users with tag ids
                // "0", "4" and "7" give a JSON array of the last two, sent with an empty
                // description.
                List<User> activeUsers = getActiveMembers(activity);
                requestJoinApproval("", new Gson().toJsonTree(activeUsers).toString(), activity);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; binding and loading wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_activitys, container, false);
    }

    /**
     * Non-null from showCartSheet until the sheet is dismissed.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activityBinding = FragmentActivitysBinding.bind(view);

        bottomSheetBehavior = BottomSheetBehavior.from(activityBinding.bottomSheet);

        // Both callbacks are empty, so sheet movement has no side effect here.
        bottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {

                    }
                }
        );


        // A custom list already holds its rows. The other modes fetch them, and their list stays
        // empty until the reply arrives.
        if (!customList) {
            loadActivities();
        } else {
            showActivities();
        }
    }

    /**
     * The submit link is hidden first and shown again only for a captain with at least one chosen
     * member. Example: two users with positions give "2 Kişi Seçildi" and a visible footer; zero
     * chosen users hides the whole footer.
     */
    public void updateCartCount(final ActivityModel activity) {
        cartBinding.expandText.setVisibility(View.GONE);
        int memberCount = countMembers(activity);
        if (memberCount > 0) {
            if (activity.getTeamData().getTeamCaptain().equals("1")) {
                cartBinding.expandText.setVisibility(View.VISIBLE);
            }
            cartBinding.titleText.setText(memberCount + " Kişi Seçildi");
            cartBinding.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            cartBinding.bottomContainer.setVisibility(View.GONE);
        }
    }

    public void deleteActivity(final ActivityModel activity, final int position) {
        // Sends the id as a query value on a POST; the row is removed only when the server reports
        // no error.
        showProgress();

        ApiRequest apiRequest = ApiRequest.fromFragment(this);
        apiRequest.setPath("deleteActivity/");
        apiRequest.setMethod("POST");
        apiRequest.addQuery("activityId", activity.getActivityId());
        apiRequest.setResponseType(ActionResponse.class);
        apiRequest.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                // showToast drops any text containing "Server", so this path only hides the
                // progress.
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress();

                ActionResponse apiResponse = (ActionResponse) o;
                // The server message is shown for success and failure alike.
                if (apiResponse != null) showToast(apiResponse.getMessage());

                if (apiResponse != null && !apiResponse.isError()) {
                    // position must still point at this row in activities, since removal is by
                    // index, not by object.
                    activities.remove(position);

                    activityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideProgress();

                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean needRedirect) {
                showToast(message);
                hideProgress();
            }
        });
    }

    @Override
    public void onActivityUserClick(final ActivityModel activity, final User user, final int position) {
        if (activity.getTeamData().getTeamCaptain().equals("1")) {
            if (user.getUserActivityStatus().equals("1")) {
                // -1 means no item is preselected, which happens when the user's tag id matches no
                // team tag, such as "0". Example: tags with ids "3" and "5" and a user tag of "5"
                // give selectedItem 1.
                int selectedItem = -1;
                int i = 0;
                List<String> tags = new ArrayList<>();
                for (TagItem tagItem : activity.getTeamData().getTeamTags()) {
                    if (tagItem.getTagId().equals(user.getMatchSelectedTagId())) {
                        selectedItem = i;
                    }
                    tags.add(tagItem.getTagName());
                    i++;
                }

                new MaterialDialog.Builder(getActivity())
                        .title("Kadro belirlemek için pozisyon seçmelisin")
                        .items(tags)
                        .itemsCallbackSingleChoice(selectedItem, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // which indexes the same getTeamTags order used to build tags. The
                                // choice is only local; it is sent later through the sheet's
                                // submit link.
                                user.setMatchSelectedTagId(activity.getTeamData().getTeamTags().get(which).getTagId());

                                cartAdapter.notifyDataSetChanged();

                                updateCartCount(activity);

                                return true;
                            }
                        })
                        .positiveText("Seç")
                        .negativeText("Kadrodan Çıkart")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // "0" marks the user as not in the lineup, so countMembers and
                                // getActiveMembers skip them.
                                user.setMatchSelectedTagId("0");

                                cartAdapter.notifyDataSetChanged();

                                updateCartCount(activity);

                                dialog.dismiss();
                            }
                        })
                        .widgetColor(getResources().getColor(R.color.mdtp_dark_gray))
                        .show();
            } else if (user.getUserActivityStatus().equals("2"))
                showToast("Katılmayacağını belirttiği için seçemezsiniz");

        }
    }

    /**
     * Sends newStatus ("1" from onActivityJoin, "2" from onActivityDecline) and applies it locally
     * only after a non-error response.
     */
    public void changeActivityStatus(final ActivityModel activity, final String description, final String newStatus) {
        showProgress();

        ApiRequest apiRequest = ApiRequest.fromFragment(this);
        apiRequest.setPath("activityStatusChange/");
        apiRequest.setMethod("POST");
        // Sent as body parameters, not as query values as in deleteActivity.
        apiRequest.addParameter("activityId", activity.getActivityId());
        apiRequest.addParameter("status", newStatus);
        apiRequest.addParameter("desc", description);
        apiRequest.setResponseType(ActionResponse.class);
        apiRequest.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress();

                ActionResponse apiResponse = (ActionResponse) o;
                if (apiResponse != null && !apiResponse.isError()) {
                    // The local status changes only after the server accepts it, so a failed call
                    // leaves the row as it was.
                    activity.setYourActivityStatus(newStatus);
                    activityAdapter.notifyDataSetChanged();
                } else if (apiResponse != null)
                    showToast(apiResponse.getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgress();

                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean needRedirect) {
                showToast(message);
                hideProgress();
            }
        });
    }

    /**
     * joinUserData is the JSON array of chosen users built in openCartSheet. The local model is
     * not changed; on success, only the sheet is closed.
     */
    public void requestJoinApproval(String description, String joinUserData, final ActivityModel activity) {
        showProgress();

        ApiRequest apiRequest = ApiRequest.fromFragment(this);
        apiRequest.setPath("activityJoinUserApproval/");
        apiRequest.setMethod("POST");
        apiRequest.addParameter("activityId", activity.getActivityId());
        apiRequest.addParameter("desc", description);
        apiRequest.addParameter("joinUserData", joinUserData);
        apiRequest.setResponseType(ActionResponse.class);
        apiRequest.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress();

                ActionResponse apiResponse = (ActionResponse) o;
                // The sheet may have been dismissed, and its field cleared, while the request ran.
                if (apiResponse != null && !apiResponse.isError()) {
                    // hide() does not dismiss, so the dismiss listener does not run and
                    // bottomSheetDialog keeps its value.
                    if (bottomSheetDialog != null) bottomSheetDialog.hide();
                } else if (apiResponse != null)
                    showToast(apiResponse.getMessage());
            }

            @Override
            public void onError(String message) {
                showToast(message);
                hideProgress();
            }

            @Override
            public void onErrorWithFlag(String message, Boolean needRedirect) {
                showToast(message);
                hideProgress();
            }
        });
    }

    public void showActivities() {
        // Builds a new adapter on each call over the current activities, with this fragment as its
        // click listener.
        activityAdapter = new ActivityAdapter(this, activities);
        activityBinding.recycler.setAdapter(activityAdapter);
    }

    /**
     * Returns users whose tag id is not "0"; countMembers applies the same test, so its result
     * equals the size of this list.
     */
    public List<User> getActiveMembers(ActivityModel activity) {
        List<User> activeMembers = new ArrayList<>();
        for (User activityUser : activity.getJoinUsers()) {
            if (!activityUser.getMatchSelectedTagId().equals("0")) {
                activeMembers.add(activityUser);
            }
        }

        return activeMembers;
    }

    /**
     * Counts without building a list; used for the sheet footer.
     */
    public int countMembers(ActivityModel activity) {
        int memberCount = 0;

        for (User user : activity.getJoinUsers())
            if (!user.getMatchSelectedTagId().equals("0")) memberCount++;

        return memberCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys missing from the arguments read as false, "" or null, so the flags a factory left
        // unset come back as defaults.
        if (getArguments() != null) {
            setTeam((Team) getArguments().getSerializable("team"));
            joinActivity = getArguments().getBoolean("joinActivity");
            allActivity = getArguments().getBoolean("allActivity");
            customList = getArguments().getBoolean("customList");
            // Only a custom instance takes its rows from the arguments; the others keep the empty
            // list until loadActivities fills it.
            if (customList) activities = (List<ActivityModel>) getArguments().getSerializable("activities");
            customTitle = getArguments().getString("customTitle", "");
        }
    }

    @Override
    public void onActivityClick(ActivityModel activity, int pos) {
        // An activity with no joined users opens no sheet.
        if (activity.getJoinUsers().size() > 0)
            openCartSheet(activity);
        else
            showToast("Etkinlikle ilgili kullanıcı bulunamadı");
    }

    @Override
    public void onActivityTeamClick(ActivityModel activity, int pos) {
        // Team detail opens only when the user's team status is "1". The tag adds the team id, so
        // each team's detail screen gets its own tag.
        if (activity.getTeamData().getYourTeamStatus().equals("1"))
            openScreen(TeamDetailFragment.newInstance(activity.getTeamData()), "TeamDetailFragment" + activity.getTeamData().getTeamId());
        else
            showToast("Takıma katılmanız gerekiyor");
    }

    @Override
    public void onActivityEdit(final ActivityModel activity, final int position) {
        List<String> editOptions = new ArrayList<>();
        editOptions.add("Sil");

        new MaterialDialog.Builder(getActivity())
                .title(activity.getActivityName())
                .items(editOptions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            // autoDismiss(false) keeps the dialog open after a button press, so
                            // both buttons dismiss it themselves.
                            new MaterialDialog.Builder(getContext())
                                    .autoDismiss(false)
                                    .title(activity.getActivityName() + " " + getActivity().getString(R.string.activity_break_text))
                                    .positiveText(R.string.yes)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            deleteActivity(activity, position);
                                            dialog.dismiss();
                                        }
                                    })
                                    .negativeText(R.string.no)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityJoin(final ActivityModel activity, final int pos) {
        new MaterialDialog.Builder(getActivity())
                .title(activity.getActivityName())
                .positiveText("Katıl")
                .inputType(1)
                .input(getString(R.string.desc), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        changeActivityStatus(activity, input.toString(), "1");
                    }
                })
                .show();
    }

    /**
     * Same dialog as onActivityJoin, but it sends status "2".
     */
    @Override
    public void onActivityDecline(final ActivityModel activity, final int pos) {
        new MaterialDialog.Builder(getActivity())
                .title(activity.getActivityName())
                .positiveText("Katılma")
                .inputType(1)
                .input(getString(R.string.desc), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        changeActivityStatus(activity, input.toString(), "2");
                    }
                })
                .show();
    }

    /**
     * Called by newInstance and again by onCreate with the restored value.
     */
    public void setTeam(Team referance) {
        team = referance;
    }

    /**
     * Filters combine: a team adds teamId, and each set flag adds its own value of "1". No
     * progress is shown. A null or empty reply only shows a toast and leaves the current rows as
     * they were.
     */
    public void loadActivities() {
        ApiRequest apiRequest = ApiRequest.fromFragment(this);
        apiRequest.setPath("activityList/");

        if (team != null)
            apiRequest.addQuery("teamId", team.getTeamId());

        if (joinActivity)
            apiRequest.addQuery("joinActivity", "1");


        if (allActivity)
            apiRequest.addQuery("allActivity", "1");

        apiRequest.setResponseType(ActivityListResponse.class);
        apiRequest.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
            }

            @Override
            public void onSuccess(Object o) {
                ActivityListResponse apiResponse = (ActivityListResponse) o;

                if (apiResponse != null && apiResponse.getActivities() != null && apiResponse.getActivities().size() > 0) {
                    // The reply's list replaces the field, so later deletions act on it.
                    activities = apiResponse.getActivities();
                    showActivities();
                } else
                    showToast("Etkinlik bulunamadı");
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean needRedirect) {
                showToast(message);
            }
        });
    }

    /**
     * Fetches teams with authority=1 and opens ActivityCreateFragment with them and the current
     * team, which is null outside team mode. When no teams come back, it only shows a toast.
     */
    public void loadTeams() {
        showProgress();

        ApiRequest apiRequest = ApiRequest.fromFragment(this);
        apiRequest.setPath("teamList/");
        apiRequest.addQuery("authority", "1");
        apiRequest.setResponseType(TeamListResponse.class);
        apiRequest.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress();

                TeamListResponse teamListResponse = (TeamListResponse) o;

                if (teamListResponse != null && teamListResponse.getTeams() != null && teamListResponse.getTeams().size() > 0) {
                    openScreenByClass(ActivityCreateFragment.newInstance(teamListResponse.getTeams(), team));
                } else
                    showToast("Şahsınızla bağlantılı takım bulunamadığı için etkinlik oluşturamıyorsunuz");
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean needRedirect) {
                showToast(message);
                hideProgress();
            }
        });
    }

    /**
     * Rebuilds the toolbar view on each call. A captain's team shows the new-activity text and the
     * back button. No team shows the new text and a button that opens the drawer. A non-captain
     * team shows only back. Join and custom modes then force back and hide the drawer button.
     * newText always starts loadTeams.
     */
    private void setupToolbar(Option headerConfig) {
        // Changes the passed Option itself, so the caller's object carries the custom title
        // afterwards.
        if (customList) headerConfig.setLabel(customTitle);

        ToolbarMainBinding toolbarMainBinding = ToolbarMainBinding.bind(setupActionBar(R.layout.toolbar_main));
        toolbarMainBinding.setTeam(headerConfig);
        toolbarMainBinding.setItem(appSettings.getUser());
        toolbarMainBinding.newButtonLayout.setVisibility(View.GONE);
        if (team != null && team.getTeamCaptain().equals("1")) {
            toolbarMainBinding.newText.setVisibility(View.VISIBLE);
            toolbarMainBinding.backButtonLayout.setVisibility(View.VISIBLE);
        } else if (team == null) {
            if (team == null) {
                toolbarMainBinding.newText.setVisibility(View.VISIBLE);
                toolbarMainBinding.newButtonLayout.setVisibility(View.VISIBLE);
                toolbarMainBinding.newButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setupDrawerToggle(MainActivity.drawerToggle, MainActivity.drawerLayout);
                    }
                });
            }
        } else
            toolbarMainBinding.backButtonLayout.setVisibility(View.VISIBLE);

        if (joinActivity || customList) {
            toolbarMainBinding.backButtonLayout.setVisibility(View.VISIBLE);
            toolbarMainBinding.newButtonLayout.setVisibility(View.GONE);
        }

        toolbarMainBinding.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        toolbarMainBinding.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTeams();
            }
        });
    }

    /**
     * Sticky, but the header is sent with post(), so it reaches only a registered page. Applied
     * only while TeamDetailFragment.currentTab is 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(HeaderConfigHolder event) {
        if (TeamDetailFragment.currentTab == 0)
            setupToolbar(event.getHeaderConfig());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBusProvider.getEventBus().isRegistered(this)) {
            EventBusProvider.getEventBus().register(this);
        }
        // With a team, the toolbar waits for the HeaderConfigHolder event instead.
        if (team == null) setupToolbar(new Option(true, "Etkinlikler"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same guard as in onResume(), so removal happens at most once.
        if (EventBusProvider.getEventBus().isRegistered(this)) {
            EventBusProvider.getEventBus().unregister(this);
        }
    }
}

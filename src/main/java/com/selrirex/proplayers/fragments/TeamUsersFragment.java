/*
 * Lists a team's users and lets the user toggle captaincy, remove users, or change their status
 * through POST requests. On success each action updates the in-memory User objects or list and
 * refreshes the adapter. loadUsers runs on every onViewCreated and sends teamId as a query only
 * when a team is set. showUsers then builds a TeamUsersAdapter with admin and captain flags taken
 * from the team. A long-click offers a captain toggle or a confirmed removal, and onUserAction
 * routes statuses 1 and 2. The toolbar is built from a HeaderConfigHolder event while
 * TeamDetailFragment.currentTab is 1, with registration between onResume and onPause.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.TeamUsersAdapter;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.HeaderConfigHolder;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.TeamUsersFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.listener.UserListener;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.User;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.TeamUsersResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TeamUsersFragment extends BaseFragment implements UserListener {
    private TeamUsersFragmentBinding usersBinding;
    private TeamUsersAdapter userAdapter;

    /**
     * Replaced wholesale by loadUsers. removeUser deletes entries from it by the index captured at
     * click time.
     */
    private List<User> users = new ArrayList<>();
    private Team team = null;
    private boolean showHeader = true;

    public TeamUsersFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the team and showHeader both on the instance and in the argument bundle, and onCreate
     * reads the bundle back after a re-creation.
     */
    public static TeamUsersFragment newInstance(Team team, boolean showHeader) {
        TeamUsersFragment fragment = new TeamUsersFragment();
        fragment.showHeader = showHeader;
        fragment.setTeam(team);
        Bundle arguments = new Bundle();
        arguments.putSerializable("team", team);
        arguments.putBoolean("showHeader", showHeader);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Unlike TagFragment, this toolbar always shows the back button and always hides the new
     * button, whatever the team.
     */
    private void showToolbar(Option headerConfig) {
        ToolbarMainBinding toolbarBinding = ToolbarMainBinding.bind(setupActionBar(R.layout.toolbar_main));
        toolbarBinding.setTeam(headerConfig);

        toolbarBinding.newButtonLayout.setVisibility(View.GONE);
        toolbarBinding.backButtonLayout.setVisibility(View.VISIBLE);
        toolbarBinding.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usersBinding = TeamUsersFragmentBinding.bind(view);

        // Reloads on every view creation. This request shows no progress indicator, so its
        // callbacks only toast.
        loadUsers();
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * The path follows the user's current captain flag: "1" goes to deleteCaptain, any other value
     * to createCaptain. team must be set, since its id is read without a check.
     */
    public void toggleCaptain(final User user, final int position) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(TeamUsersFragment.this);
        request.setPath(user.getUserCaptain().equals("1") ? "deleteCaptain/" : "createCaptain/");
        request.setMethod("POST");
        request.addParameter("teamId", team.getTeamId());
        request.addParameter("userId", user.getUserId());
        request.setResponseType(ActionResponse.class);

        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();

                ActionResponse res = (ActionResponse) response;
                if (res != null && !res.isError()) {
                    // Flips the flag locally after success: "1" becomes "0" and "0" becomes "1".
                    // Any other value is left unchanged.
                    if (user.getUserCaptain().equals("1")) {
                        user.setUserCaptain("0");
                    } else if (user.getUserCaptain().equals("0")) {
                        user.setUserCaptain("1");
                    }

                    userAdapter.notifyDataSetChanged();
                }

                // The toast comes after the refresh and is shown for error and non-error responses
                // alike.
                if (res != null) showToast(res.getMessage());
            }

            @Override
            public void onErrorWithFlag(String reason, Boolean error) {
                showToast(reason);
                hideProgress();
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast(msg);
            }
        });
    }

    /**
     * Sends only teamId and userId, so the same path serves both the long-click removal and
     * onUserAction status 2.
     */
    public void removeUser(final User user, final int position, final int status) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(TeamUsersFragment.this);
        request.setPath("teamUserStatusDelete/");
        request.setMethod("POST");
        request.addParameter("teamId", team.getTeamId());
        request.addParameter("userId", user.getUserId());
        request.setResponseType(ActionResponse.class);

        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();

                ActionResponse res = (ActionResponse) response;
                if (res != null && !res.isError()) {
                    // Removal is by the position captured at click time, so it assumes the list
                    // has not changed since then.
                    users.remove(position);

                    userAdapter.notifyDataSetChanged();
                }

                if (res != null) showToast(res.getMessage());
            }

            @Override
            public void onErrorWithFlag(String reason, Boolean error) {
                showToast(reason);
                hideProgress();
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast(msg);
            }
        });
    }

    public void loadUsers() {
        ApiRequest request = ApiRequest.fromFragment(TeamUsersFragment.this);
        request.setPath("teamUsers/");

        if (team != null) {
            request.addQuery("teamId", team.getTeamId());
        }

        // If no team is set, the request carries no teamId.
        request.setResponseType(TeamUsersResponse.class);

        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
            }

            @Override
            public void onSuccess(Object response) {
                TeamUsersResponse res = (TeamUsersResponse) response;

                // A null or empty user list shows a toast and keeps the current users. On a first
                // load, no adapter is created at all.
                if (res != null && res.getUsers() != null && res.getUsers().size() > 0) {
                    // Each successful load replaces the list, and showUsers builds a new adapter
                    // around it.
                    users = res.getUsers();

                    showUsers();
                } else {
                    showToast("Kullanıcı yok");
                }
            }

            @Override
            public void onErrorWithFlag(String reason, Boolean error) {
                showToast(reason);
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both values after a re-creation. Bundle.getBoolean returns false when the key
        // is missing.
        if (getArguments() != null) {
            setTeam((Team) getArguments().getSerializable("team"));
            showHeader = getArguments().getBoolean("showHeader");
        }
    }

    @Override
    public void onUserClick(User user, int position) {
    }

    /**
     * The status is sent as a string, and the same string is stored on the user after success. For
     * example, status 1 sends "1" and sets yourTeamStatus to "1".
     */
    public void changeUserStatus(final User user, final int position, final int status) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(TeamUsersFragment.this);
        request.setPath("teamUserStatusChange/");
        request.setMethod("POST");
        request.addParameter("teamId", team.getTeamId());
        request.addParameter("userId", user.getUserId());
        request.addParameter("status", "" + status);
        request.setResponseType(ActionResponse.class);

        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();

                ActionResponse res = (ActionResponse) response;
                if (res != null && !res.isError()) {
                    user.setYourTeamStatus("" + status);

                    userAdapter.notifyDataSetChanged();
                }

                if (res != null) showToast(res.getMessage());
            }

            @Override
            public void onErrorWithFlag(String reason, Boolean error) {
                showToast(reason);
                hideProgress();
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast(msg);
            }
        });
    }

    public void showUsers() {
        // The flags become "1" or the empty string: admin "1" gives "1", while "0" gives "". team
        // must be non-null here.
        String isAdmin = team.getTeamAdmin().equals("1") ? "1" : "";
        String isCaptain = team.getTeamCaptain().equals("1") ? "1" : "";

        userAdapter = new TeamUsersAdapter(TeamUsersFragment.this, users, isAdmin, isCaptain);
        usersBinding.recyclerView.setAdapter(userAdapter);
    }

    /**
     * The first item's label depends on the captain flag. Index 0 toggles captaincy at once, while
     * index 1 asks for confirmation in a dialog with autoDismiss off, so each button dismisses the
     * dialog itself.
     */
    @Override
    public void onUserLongClick(final User user, final int position) {
        List<String> items = new ArrayList<>();
        items.add(user.getUserCaptain().equals("1") ? "Kaptanlıktan çıkart" : "Kaptan yap");
        items.add("Takımdan at");

        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(user.getUserName())
                .items(items)
                .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int report, CharSequence charSequence) {
                        if(report == 1) {
                            new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext())
                                    .autoDismiss(false)
                                    .title(user.getUserName() + " " + getActivity().getString(R.string.user_break_text))
                                    .positiveText(R.string.yes)
                                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                            // Passes status 1.
                                            removeUser(user, position,  1);
                                            dialog.dismiss();
                                        }
                                    })
                                    .negativeText(R.string.no)
                                    .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else if(report == 0) {
                            // The captain toggle runs without a confirmation step.
                            toggleCaptain(user, position);
                        }
                    }
                }).show();
    }

    @Override
    public void onUserAction(final User user, final int position, final int status) {
        if(status == 1) {
            changeUserStatus(user, position,  status);
        } else if(status == 2) {
            removeUser(user, position,  status);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(HeaderConfigHolder headerConfigHolder) {
        // Only page 1 of TeamDetailFragment reacts, so TagFragment's toolbar is not overwritten by
        // the same event.
        if (TeamDetailFragment.currentTab == 1) {
            showToolbar(headerConfigHolder.getHeaderConfig());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check is needed because EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBusProvider.getEventBus().isRegistered(this)) {
            EventBusProvider.getEventBus().register(this);
        }

        if (team != null && showHeader) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBusProvider.getEventBus().isRegistered(this)) {
            EventBusProvider.getEventBus().unregister(this);
        }
    }
}

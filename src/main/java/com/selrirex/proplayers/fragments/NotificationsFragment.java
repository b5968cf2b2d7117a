/*
 * Shows a list of notifications and sends the user's answers to activity and team actions back to
 * the server. onViewCreated binds the view and fetches the first page. A non-empty result replaces
 * the notifications list and gets a new NotificationAdapter over it. The adapter calls back
 * through NotificationListener. Each action handler posts a status change and, on a non-error
 * reply, edits the matching item in notifications and refreshes the adapter. Each request shows
 * the progress indicator first, and each of its four callbacks hides it again.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.NotificationAdapter;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.NotificationsFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.NotificationListener;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.NotificationItem;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.response.NotificationListResponse;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends BaseFragment implements NotificationListener {
    /**
     * Bound in onViewCreated before the first load, because setupAdapter attaches the adapter
     * through binding.recyclerView.
     */
    private NotificationsFragmentBinding binding;
    /**
     * Only assigned in setupAdapter, so the status methods below rely on an earlier load that
     * returned a non-empty list.
     */
    private NotificationAdapter adapter;
    /**
     * Starts empty and is replaced, not appended to, on each successful load; the positions the
     * adapter reports index into this list.
     */
    private List<NotificationItem> notifications = new ArrayList<>();

    /**
     * Called from onResume, so the toolbar is rebuilt each time the screen comes back; the new
     * button is hidden and the back button goes back through the activity.
     */
    private void setupToolbar(Option option) {
        ToolbarMainBinding toolbar = ToolbarMainBinding.bind(super.setupActionBar(R.layout.toolbar_main));
        toolbar.setTeam(option);
        toolbar.newButtonLayout.setVisibility(View.GONE);
        toolbar.backButtonLayout.setVisibility(View.VISIBLE);
        toolbar.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before loadNotifications runs, since its success path uses
        // binding.recyclerView.
        binding = NotificationsFragmentBinding.bind(view);
        loadNotifications();
    }

    /**
     * position must be a valid index into notifications, because a successful reply writes status
     * onto that item's activity object. desc is sent as given and may be empty.
     */
    public void sendActivityStatus(final ActivityModel activity, final int position, String desc, final String status) {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("activityStatusChange/");
        request.setMethod("POST");
        request.addParameter("activityId", activity.getActivityId());
        request.addParameter("status", status);
        request.addParameter("desc", desc);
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
                ActionResponse r = (ActionResponse) response;
                // A null reply shows nothing; an error reply shows its message and leaves the list
                // unchanged.
                if (r != null && !r.isError()) {
                    // Updates the local copy so the row shows the new status without a reload; the
                    // adapter is told that the whole data set changed.
                    notifications.get(position).getActivityObject().setYourActivityStatus(status);
                    adapter.notifyDataSetChanged();
                } else if (r != null) {
                    showToast(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                hideProgress();
                showToast(error);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean isInfo) {
                showToast(message);
                hideProgress();
            }
        });
    }

    /**
     * Taps on a notification do nothing; only the action callbacks below send requests.
     */
    @Override
    public void onNotificationClick(NotificationItem notification, int position) {
    }

    /**
     * Sends the team id and the notification's extra id as the user to delete. status is not sent;
     * on success it is only stored locally, so status 2 becomes userStatus "2".
     */
    public void removeTeamUser(final NotificationItem notification, final int position, final int status) {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("teamUserStatusDelete/");
        request.setMethod("POST");
        request.addParameter("teamId", notification.getTeamObject().getTeamId());
        request.addParameter("userId", notification.getNotificationObjectExtraId());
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
                ActionResponse r = (ActionResponse) response;
                if (r != null && !r.isError()) {
                    notifications.get(position).getTeamObject().setUserStatus("" + status);
                    adapter.notifyDataSetChanged();
                }
                // The reply message is shown after both success and error replies.
                if (r != null) showToast(r.getMessage());
            }

            @Override
            public void onError(String error) {
                hideProgress();
                showToast(error);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean isInfo) {
                showToast(message);
                hideProgress();
            }
        });
    }

    /**
     * Fetches the first page only: offset 0 and at most ten items. An empty or missing list keeps
     * the previous list and adapter and only shows the reply's message.
     */
    public void loadNotifications() {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("notificationList/");
        request.setMethod("POST");
        request.addParameter("position", "0");
        request.addParameter("take", "10");
        request.setResponseType(NotificationListResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();
                NotificationListResponse r = (NotificationListResponse) response;
                if (r != null && r.getNotifications() != null && r.getNotifications().size() > 0) {
                    // The response's list object becomes the backing list that the new adapter
                    // receives.
                    notifications = r.getNotifications();
                    setupAdapter();
                } else if (r != null) {
                    showToast(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                hideProgress();
                showToast(error);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean isInfo) {
                showToast(message);
                hideProgress();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * status goes out as a decimal string, so 1 becomes "1", and the same string is mirrored into
     * the item's team object on success.
     */
    public void changeTeamUserStatus(final NotificationItem notification, final int position, final int status) {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("teamUserStatusChange/");
        request.setMethod("POST");
        request.addParameter("teamId", notification.getTeamObject().getTeamId());
        request.addParameter("userId", notification.getNotificationObjectExtraId());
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
                ActionResponse r = (ActionResponse) response;
                if (r != null && !r.isError()) {
                    notifications.get(position).getTeamObject().setUserStatus("" + status);
                    adapter.notifyDataSetChanged();
                }
                if (r != null) showToast(r.getMessage());
            }

            @Override
            public void onError(String error) {
                hideProgress();
                showToast(error);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean isInfo) {
                showToast(message);
                hideProgress();
            }
        });
    }

    /**
     * Creates a fresh adapter on every call instead of updating an existing one; the fragment
     * itself is passed as the listener.
     */
    public void setupAdapter() {
        adapter = new NotificationAdapter(this, notifications);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The positive button label depends on actionId: 2 gets its own label and any other id gets
     * the default one. The typed text becomes desc and actionId becomes the status string, so
     * actionId 2 sends status "2".
     */
    @Override
    public void onNotificationAction(final NotificationItem item, final int position, final int actionId) {
        String pos = "Kat\u0131l";
        if (actionId == 2) {
            pos = "Reddet";
        }

        // asks for a description before sending the new activity status
        new MaterialDialog.Builder(getActivity()).title(item.getActivityObject().getActivityName()).positiveText(pos).inputType(1).input(getString(R.string.desc), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                // The dialog input, which may be empty, is passed on unchanged.
                sendActivityStatus(item.getActivityObject(), position, input.toString(), "" + actionId);
            }
        }).show();
    }

    /**
     * Id 1 sets the user's team status to 1, id 2 removes the user from the team, and any other id
     * is ignored.
     */
    @Override
    public void onNotificationTeamAction(NotificationItem item, int position, int actionId) {
        if (actionId == 1) {
            changeTeamUserStatus(item, position, actionId);
        } else if (actionId == 2) {
            removeTeamUser(item, position, actionId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar(new Option(true, "Bildirimler"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Shows a team's tags in a RecyclerView and lets the user add or delete them through dialogs
 * backed by POST requests. When the fragment has a team (from newInstance, or read back from the
 * arguments in onCreate), onViewCreated calls loadTeam. loadTeam replaces both team and tags with
 * the first team the server returns, and then showTags builds a TagAdapter. A successful create
 * reloads the whole team, while a successful delete removes the long-clicked entry from the local
 * list. The toolbar comes either from a HeaderConfigHolder event while
 * TeamDetailFragment.currentTab is 2, or directly from onResume when there is no team. The event
 * bus registration spans onResume to onPause.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrirex.proplayers.MainActivity;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.TagAdapter;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.TagsFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.HeaderConfigHolder;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.listener.TagListener;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.TagItem;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.TeamListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TagFragment extends BaseFragment implements TagListener {
    private TagsFragmentBinding tagBinding;
    private TagAdapter tagAdapter;

    /**
     * Starts empty and is swapped for the loaded team's tag list in loadTeam. deleteTag removes
     * from this list by index and then notifies the adapter that showTags handed it to.
     */
    private List<TagItem> tags = new ArrayList<>();
    /**
     * Null means the fragment was opened without a team. Then nothing is loaded and onResume() builds the
     * toolbar with a fixed title.
     */
    private Team team = null;

    public TagFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the team on the instance and also in the argument bundle under "team". The bundle
     * copy is what onCreate reads back, so a fragment re-created through the empty constructor
     * still gets its team. The Team has to be Serializable for putSerializable.
     */
    public static TagFragment newInstance(Team team) {
        TagFragment fragment = new TagFragment();
        fragment.setTeam(team);
        Bundle arguments = new Bundle();
        arguments.putSerializable("team", team);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Inflates toolbar_main through setupActionBar, binds the header option to it, and chooses
     * which buttons to show from the current team. The add text opens an input dialog whose text
     * goes to createTag.
     */
    private void showToolbar(Option headerConfig) {
        ToolbarMainBinding toolbarBinding = ToolbarMainBinding.bind(setupActionBar(R.layout.toolbar_main));
        toolbarBinding.setTeam(headerConfig);

        // Hidden up front, so only the no-team branch below makes the new-button layout visible
        // again.
        toolbarBinding.newButtonLayout.setVisibility(View.GONE);


        // Three cases: a team whose admin flag is "1" gets the add text and the back button. No
        // team gets the add text and the new-button layout, which sets up the drawer toggle from
        // MainActivity. Any other team, for example admin flag "0", gets only the back button.
        if (team != null && team.getTeamAdmin().equals("1")) {
            toolbarBinding.newText.setVisibility(View.VISIBLE);
            toolbarBinding.backButtonLayout.setVisibility(View.VISIBLE);
        } else if(team == null) {
            if(team == null) {
                toolbarBinding.newText.setVisibility(View.VISIBLE);
                toolbarBinding.newButtonLayout.setVisibility(View.VISIBLE);

                toolbarBinding.newButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setupDrawerToggle(MainActivity.drawerToggle, MainActivity.drawerLayout);
                    }
                });
            }
        }else {
            toolbarBinding.backButtonLayout.setVisibility(View.VISIBLE);
        }

        // Attached in every branch, and it hands the press to the activity's back handling.
        toolbarBinding.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        toolbarBinding.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                        .title("Yeni Pozisyon")
                        .positiveText("Kaydet")
                        .inputType(1)
                        .input(getString(R.string.position), "", new com.afollestad.materialdialogs.MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input) {
                                // The entered text is passed on as-is, even when empty, so any
                                // check on the name is left to the server.
                                createTag(input.toString());
                            }
                        }).show();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tags, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before showTags runs, because showTags sets the adapter on
        // tagBinding.recyclerView. The load is therefore started only after this assignment.
        tagBinding = TagsFragmentBinding.bind(view);

        // Without a team no request is made, the list stays empty and no adapter is created.
        if (team != null) {
            this.loadTeam();
        }
    }

    /**
     * Deletes the tag on the server. Only on a non-error response is the tag dropped from the
     * local list at position and the adapter told through notifyDataSetChanged(). The position is the one captured at
     * long-click time, so it must still index tags when the response arrives.
     */
    public void deleteTag(final TagItem tag, final int position) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(TagFragment.this);
        request.setPath("deleteTag/");
        request.setMethod("POST");
        // team is read without a null check, so this method needs a team to be set.
        request.addQuery("teamId", team.getTeamId());
        request.addQuery("tagId", tag.getTagId());
        request.setResponseType(ActionResponse.class);

        // Every callback hides the progress shown at the start, so the indicator does not stay up
        // after a failure. onComplete also shows a fixed "Server Error" toast.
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

                // The server message is shown whether or not the response is flagged as an error.
                if (res != null) showToast(res.getMessage());

                if (res != null && !res.isError()) {
                    // Removes by index, not by object. If the list was replaced or shifted after
                    // the long-click, a different entry could go, or the index could fall out of
                    // range.
                    tags.remove(position);
                    tagAdapter.notifyDataSetChanged();
                }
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
     * Posts teamList with teamId as a parameter, where deleteTag and createTag send it as a query.
     * On success the first returned team replaces the field, so later admin checks and showTags
     * use the server's copy. A null or empty team list shows a toast and leaves the current list
     * and adapter untouched.
     */
    public void loadTeam() {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(TagFragment.this);
        request.setPath("teamList/");
        request.addParameter("teamId", team.getTeamId());
        request.setMethod("POST");
        request.setResponseType(TeamListResponse.class);

        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();

                TeamListResponse res = (TeamListResponse) response;

                if (res != null && res.getTeams() != null && res.getTeams().size() > 0) {
                    team = res.getTeams().get(0);
                    // The tag list now comes from the freshly loaded team, and showTags builds a
                    // new adapter around it, so each reload replaces the adapter.
                    tags = team.getTeamTags();

                    showTags();
                } else {
                    showToast("Takım bulunamadı");
                }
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the path for a fragment re-created by the system, where newInstance never ran.
        // If the key is absent, the cast yields null and the no-team toolbar is used.
        if (getArguments() != null) setTeam((Team) getArguments().getSerializable("team"));
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Needs both tagBinding, set in onViewCreated, and a non-null team. The team's admin flag is
     * passed to the adapter along with the list.
     */
    public void showTags() {
        tagAdapter = new TagAdapter(TagFragment.this, tags, team.getTeamAdmin());
        tagBinding.recyclerView.setAdapter(tagAdapter);
    }

    @Override
    public void onTagClick(TagItem tag, int position) {
    }

    @Override
    public void onTagLongClick(final TagItem tagItem, final int position) {
        List<String> items = new ArrayList<>();
        items.add("Sil");

        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(tagItem.getTagName())
                .items(items)
                .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int report, CharSequence charSequence) {
                        // Index 0 is the only item in the list, so any other index does nothing.
                        if (report == 0) {

                            new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext())
                                    .autoDismiss(false)
                                    .title(tagItem.getTagName() + " " + getActivity().getString(R.string.delete_text))
                                    .positiveText(R.string.yes)
                                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                            deleteTag(tagItem, position);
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

                        }
                    }
                }).show();
    }

    /**
     * Sends tagName, plus teamId when a team is set. On a non-error response the list is not
     * updated locally; loadTeam is called, so the new tag shows up as the server returns it.
     */
    public void createTag(String tag) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(TagFragment.this);
        request.setPath("createTag/");
        request.setMethod("POST");
        // Without a team no teamId is sent, and the server refuses the tag.
        if (team != null) request.addQuery("teamId", team.getTeamId());
        request.addQuery("tagName", tag);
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

                if (res != null) showToast(res.getMessage());

                if (res != null && !res.isError()) {
                    // The reload replaces team, tags and the adapter in one go through loadTeam
                    // and showTags.
                    loadTeam();
                }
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
     * POSTING mode runs this synchronously on the posting thread. Only page 2 of
     * TeamDetailFragment reacts, so the sibling pages that get the same event do not overwrite
     * each other's toolbar. sticky = true only matters for events sent with postSticky.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(HeaderConfigHolder headerConfigHolder) {
        if (TeamDetailFragment.currentTab == 2) {
            showToolbar(headerConfigHolder.getHeaderConfig());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBusProvider.getEventBus().isRegistered(this)) {
            EventBusProvider.getEventBus().register(this);
        }

        // With no team there is no team name to show, so the toolbar is built here with a fixed
        // title through the no-team branch of showToolbar.
        if (team == null) {
            showToolbar(new Option(true, "Pozisyonlar"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so a paused fragment receives no header
        // events.
        if (EventBusProvider.getEventBus().isRegistered(this)) {
            EventBusProvider.getEventBus().unregister(this);
        }
    }
}

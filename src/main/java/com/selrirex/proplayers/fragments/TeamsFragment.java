/*
 * Shows a list of teams fetched from the server, limited either to a category or to the user's own
 * teams, and lets the user join, leave, delete and create teams. loadTeams builds a teamList
 * request from the category and myTeamsOnly fields, stores the result in teams and hands that list
 * to a TeamAdapter, which calls back through the TeamListener methods. Each action opens a
 * MaterialDialog and then posts a request. On a non-error ActionResponse it changes the affected
 * Team or the teams list in place and refreshes the adapter. Creating a team needs a platform:
 * either the one given at construction or one picked from a fetched platform list.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.TeamAdapter;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.TeamsFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.listener.TeamListener;
import com.selrirex.proplayers.model.Category;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.PlatformItem;
import com.selrirex.proplayers.model.TagItem;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.PlatformListResponse;
import com.selrirex.proplayers.model.TeamListResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeamsFragment extends BaseFragment implements TeamListener {

    /**
     * Backs the adapter. A non-empty load replaces it as a whole, and removeTeam shrinks it in
     * place by the position the adapter reports.
     */
    private List<Team> teams = new ArrayList<>();
    /**
     * Both this and platform stay null on the my-teams screen. A null category drops the catId
     * filter and gives the generic toolbar title, and a null platform makes the create action ask
     * for a platform first.
     */
    private Category category = null;
    private PlatformItem platform = null;
    private TeamAdapter adapter;
    /**
     * When true, the list request gets myTeam=1. It is set by newMyTeamsInstance and restored from
     * the arguments in onCreate.
     */
    private Boolean myTeamsOnly = false;
    /**
     * Filled only by loadPlatforms; showPlatformPicker maps dialog positions back into this list.
     */
    private List<PlatformItem> platforms = new ArrayList<>();

    /**
     * Set in onViewCreated; showTeams writes to binding.recyclerView, so a load must not finish
     * before the view exists.
     */
    private TeamsFragmentBinding binding;

    /**
     * The selection is written into fields and kept in the arguments bundle, which onCreate reads
     * back when the system re-creates the fragment.
     */
    public static TeamsFragment newMyTeamsInstance() {
        TeamsFragment fragment = new TeamsFragment();
        fragment.myTeamsOnly = true;
        Bundle arguments = new Bundle();
        arguments.putBoolean("myTeamsOnly", true);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Either argument may be null. The bundle then holds null for that key, so the re-created
     * fragment gets the same empty selection. This bundle has no myTeamsOnly key, so onCreate
     * reads false for it.
     */
    public static TeamsFragment newInstance(Category category, PlatformItem platform) {
        TeamsFragment fragment = new TeamsFragment();
        fragment.setSelection(category, platform);
        Bundle arguments = new Bundle();
        arguments.putSerializable("category", category);
        arguments.putSerializable("platform", platform);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teams, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = TeamsFragmentBinding.bind(view);

        // Loading starts only after the binding is set, because the success path puts the adapter
        // on the bound RecyclerView.
        loadTeams();
    }

    private void setupToolbar(Option team) {
        View v = setupActionBar(R.layout.toolbar_main);
        ToolbarMainBinding b = ToolbarMainBinding.bind(v);

        b.setTeam(team);
        b.newText.setVisibility(View.VISIBLE);
        b.newButtonLayout.setVisibility(View.GONE);
        b.backButtonLayout.setVisibility(View.VISIBLE);
        b.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        b.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a fixed platform, as on the my-teams screen, the platform list is
                // fetched and the user picks one; otherwise TeamCreateFragment opens at once with
                // the known platform.
                if(platform == null){
                    loadPlatforms();
                } else {

                    openScreenByClass(TeamCreateFragment.newInstance(platform));
                }

            }
        });
    }

    public void setSelection(Category category, PlatformItem platform) {
        this.category = category;
        this.platform = platform;
    }

    public void loadTeams() {

        showProgress();

        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("teamList/");

        // The two filters are added independently. A category list sends only catId, the my-teams
        // list sends only myTeam=1, and a list built with neither sends no query.
        if(this.category != null){
            request.addQuery("catId", category.getCatId());
        }

        if(myTeamsOnly){
            request.addQuery("myTeam", "1");
        }

        request.setResponseType(TeamListResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object _response) {

                hideProgress();

                TeamListResponse response = (TeamListResponse) _response;

                // A null response, a null list or an empty list leaves the previous teams and
                // adapter as they were and only shows a toast, so the screen keeps whatever it
                // showed before.
                if (response != null && response.getTeams() != null && response.getTeams().size() > 0) {

                    teams = response.getTeams();
                    showTeams();

                } else {
                    showToast("Takım bulunamadı");
                }

            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
                hideProgress();
            }
        });

    }
    public void showTeams() {

        // Each successful load builds a new adapter over the current teams list. The later action
        // callbacks refresh whichever adapter this field holds at that moment.
        adapter = new TeamAdapter(this, teams);
        binding.recyclerView.setAdapter(adapter);
    }


    // The toolbar title depends on the selected category
    @Override
    public void onResume() {
        super.onResume();
        setupToolbar(category == null ? new Option(true, "Takımlar") : new Option(true, category.getCatName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without a factory method; the field
        // defaults then stay in place.
        if (getArguments() != null) {
            myTeamsOnly = getArguments().getBoolean("myTeamsOnly");
            // For the my-teams bundle both keys are absent, so getSerializable returns null twice
            // and the selection stays empty.
            setSelection((Category) getArguments().getSerializable("category"), (PlatformItem) getArguments().getSerializable("platform"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onTeamClick(Team team, int position) {
        // Only status "1" opens the detail screen. joinTeam sets "0" and leaveTeam sets "", and
        // both of those lead to the toast instead.
        if (team.getYourTeamStatus().equals("1")) {
            openScreenByClass(TeamDetailFragment.newInstance(team));
        } else {
            showToast("Takıma katılmanız gerekiyor");
        }

    }

    @Override
    public void onTeamJoin(final Team team, int position) {

        // Tag names are added in the same order as getTeamTags, so the indices the dialog returns
        // point back to the same TagItem in joinTeam.
        List<String> tags = new ArrayList<>();

        for (TagItem tag : team.getTeamTags()) {
            tags.add(tag.getTagName());
        }

        // Passing null as the first multi-choice argument preselects no tags. The callback hands
        // the chosen indices to joinTeam unconditionally, so a join request is sent even when no
        // tag is ticked.
        new MaterialDialog.Builder(getActivity())
                .title(team.getTeamName())
                .items(tags)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                        joinTeam(team, which);
                        return true;
                    }
                })
                .positiveText("Katıl")
                .show();

    }

    public void joinTeam(final Team team, Integer[] which) {
        List<String> selectedTagIds = new ArrayList<>();
        // Example: with tags A, B and C and the first and third ticked, which is [0, 2], so the
        // ids of A and C are collected. Gson then writes them as a JSON array of strings, and an
        // empty selection gives [].
        for (Integer i : which) {
            selectedTagIds.add(team.getTeamTags().get(i).getTagId());
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();

        String json = gson.toJson(selectedTagIds, type);

        showProgress();

        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("teamJoin/");
        request.setMethod("POST");

        request.addParameter("teamId", team.getTeamId());
        // The tag ids travel as one form parameter holding that JSON text, not as repeated
        // parameters.
        request.addParameter("tagIDS", json);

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
                if(response != null){
                    // Only a response without the error flag changes local state. The server's
                    // message is shown whenever any response arrives.
                    if(!((ActionResponse) response).isError()){
                        // "0" is not "1", so a team just joined through this screen still shows
                        // the join toast on click instead of its detail screen.
                        team.setYourTeamStatus("0");
                        adapter.notifyDataSetChanged();
                    }
                }
                if (response != null) showToast(((ActionResponse) response).getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
                hideProgress();
            }
        });


    }

    @Override
    public void onTeamLeave(final Team team, int position) {
        // With autoDismiss off, the buttons do not close the dialog by themselves, so both
        // callbacks dismiss it explicitly.
        new MaterialDialog.Builder(getContext())
                .autoDismiss(false)
                .title(team.getTeamName() + " " + getActivity().getString(R.string.team_break_text))
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        leaveTeam(team);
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

    public void leaveTeam(final Team team) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("teamUserStatusDelete/");
        request.setMethod("POST");

        request.addParameter("teamId", team.getTeamId());
        // The user id is read from the app settings' current user at the time the request is
        // built.
        request.addParameter("userId", appSettings.getUser().getUserId());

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
                if(response != null){
                    if(!((ActionResponse) response).isError()){
                        team.setYourTeamStatus(""); // not joined
                        adapter.notifyDataSetChanged();
                    }
                }
                if (response != null) showToast(((ActionResponse) response).getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
                hideProgress();
            }
        });
    }


    @Override
    public void onTeamPlatformClick(final Team team, int position) {
        // Opens the category screen for the team's platform instead of filtering this list.
        openScreenByClass(CategoryFragment.newInstance(team.getPlatformData()));
    }

    @Override
    public void onTeamCategoryClick(final Team team, int position) {
        // The tag appends the category id, so id 7 gives TeamsFragment7 and lists for different
        // categories get separate tags.
        openScreen(TeamsFragment.newInstance(team.getCatData(), team.getPlatformData()), "TeamsFragment" + team.getCatData().getCatId());
    }

    @Override
    public void onTeamOptions(final Team team, final int position) {
        List<String> items = new ArrayList<>();
        // The menu has a single entry, so index 0 is the only case the switch below handles.
        items.add("Sil");

        new MaterialDialog.Builder(getActivity())
                .title(team.getTeamName())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence text) {

                        switch (index) {
                            case 0:
                                // A second dialog asks for confirmation before
                                // anything is sent.
                                new MaterialDialog.Builder(getContext())
                                        .autoDismiss(false)
                                        .title(team.getTeamName() + " " + getActivity().getString(R.string.team_break_delete_text))
                                        .positiveText(R.string.yes)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                removeTeam(team, position);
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
                                break;
                        }

                    }
                })
                .show();
    }

    public void removeTeam(final Team team, final int position) {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("deleteTeam/");
        request.setMethod("POST");

         request.addParameter("teamId", team.getTeamId());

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
                if(response != null){
                    if(!((ActionResponse) response).isError()){
                        // Example: deleting the third row removes teams index 2, and
                        // notifyDataSetChanged then redraws every row.
                        teams.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (response != null) showToast(((ActionResponse) response).getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
                hideProgress();
            }
        });

    }

    public void loadPlatforms() {
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("platformList/");
        request.setResponseType(PlatformListResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object _response) {
                hideProgress();

                PlatformListResponse response = (PlatformListResponse) _response;

                // Unlike loadTeams, an empty platform list shows the server's own message, and a
                // null response shows nothing.
                if (response != null && response.getPlatforms() != null && response.getPlatforms().size() > 0) {
                    // Kept in the field so the picker callback can turn a clicked position back
                    // into a PlatformItem.
                    platforms = response.getPlatforms();
                    showPlatformPicker();
                } else if (response != null) {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
                hideProgress();
            }
        });
    }


    public void showPlatformPicker() {
        List<String> items = new ArrayList<>();

        // Names follow the order of platforms, so the position passed to the callback selects the
        // matching item.
        for (PlatformItem item : platforms) {
            items.add(item.getPlatformName());
        }

        new MaterialDialog.Builder(getActivity())
                .title(R.string.platform_title)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        openScreenByClass(TeamCreateFragment.newInstance(platforms.get(position)));
                    }
                })
                .show();
    }

}

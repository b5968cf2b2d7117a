/*
 * Lists the platforms from the server and opens the category screen for the one that is tapped.
 * onViewCreated binds the view and requests the list. A non-empty reply replaces platforms and
 * attaches a new PlatformAdapter to the recycler view. The adapter reports taps through
 * PlatformListener into onPlatformClick. The progress indicator is shown before the request and
 * hidden in each of the four callbacks.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.PlatformAdapter;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.PlatformsFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.PlatformListener;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.PlatformItem;
import com.selrirex.proplayers.model.PlatformListResponse;

import java.util.ArrayList;
import java.util.List;

public class PlatformsFragment extends BaseFragment implements PlatformListener {
    private PlatformsFragmentBinding binding;
    private PlatformAdapter adapter;
    /**
     * Replaced as a whole by the server's list on each successful load.
     */
    private List<PlatformItem> platforms = new ArrayList<>();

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
        return inflater.inflate(R.layout.fragment_platforms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before loadPlatforms, because the success path sets the adapter on
        // binding.recyclerView.
        binding = PlatformsFragmentBinding.bind(view);
        loadPlatforms();
    }

    @Override
    public void onPlatformClick(PlatformItem platform, int position) {
        // Passes the tapped item itself to CategoryFragment.newInstance; position is not used.
        openScreenByClass(CategoryFragment.newInstance(platform));
    }

    /**
     * No method or parameters are set, so the request goes out with ApiRequest's defaults.
     */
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
            public void onSuccess(Object response) {
                hideProgress();
                PlatformListResponse r = (PlatformListResponse) response;
                // An empty or missing list keeps the previous adapter and only shows the reply's
                // message; a null reply shows nothing.
                if (r != null && r.getPlatforms() != null && r.getPlatforms().size() > 0) {
                    platforms = r.getPlatforms();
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
     * Builds a new adapter over the current platforms list on every call, with the fragment as the
     * listener.
     */
    public void setupAdapter() {
        adapter = new PlatformAdapter(this, platforms);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt on each resume, with the back button visible and the new button
        // hidden.
        setupToolbar(new Option(true, "Platformlar"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Shows the categories of one platform in a list and opens TeamsFragment for a tapped category.
 * The platform comes from newInstance or, after re-creation, from the arguments read in onCreate.
 * onViewCreated binds the layout and calls loadCategories, whose success callback stores the list
 * and hands it to CategoryAdapter through showCategories. The fragment acts as the adapter's
 * CategoryListener, so taps come back to onCategoryClick.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.adapter.CategoryAdapter;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.FragmentCatsBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.CategoryListener;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.Category;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.PlatformItem;
import com.selrirex.proplayers.model.CategoriesResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryListener {

    private List<Category> categories = new ArrayList<>();
    private CategoryAdapter adapter;
    private FragmentCatsBinding binding;
    /**
     * Must be non-null by the time the view is created, because loadCategories reads its id.
     * onResume falls back to a fixed title when it is null.
     */
    private PlatformItem platform = null;

    public CategoryFragment() {

    }

    /**
     * The platform is also kept in the arguments Bundle, so a fragment the system re-creates
     * through the empty constructor gets it back in onCreate.
     */
    public static CategoryFragment newInstance(PlatformItem platformItem) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.setPlatform(platformItem);
        Bundle arguments = new Bundle();
        arguments.putSerializable("platform", platformItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupToolbar(Option title) {
        View view = setupActionBar(R.layout.toolbar_main);
        ToolbarMainBinding binding = ToolbarMainBinding.bind(view);
        binding.setTeam(title);
        binding.newButtonLayout.setVisibility(View.GONE);
        binding.backButtonLayout.setVisibility(View.VISIBLE);
        binding.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cats, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentCatsBinding.bind(view);
        loadCategories();
    }

    @Override
    public void onCategoryClick(Category category, int position) {
        // The tapped category and this platform are passed on; position is not used.
        openScreenByClass(TeamsFragment.newInstance(category, platform));
    }

    /**
     * Sends catList/ with the platform id as a query parameter. A null response, a missing list or
     * an empty list leaves the current list unchanged. The message is toasted only when the
     * response itself is non-null, so an empty result shows the server's text.
     */
    public void loadCategories() {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("catList/");
        request.addQuery("platformId", platform.getPlatformId());
        request.setResponseType(CategoriesResponse.class);
        request.execute(new ResponseCallback() {
                    @Override
                    public void onComplete() {
                        showToast("Server Error");
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress();
                        CategoriesResponse response1 = (CategoriesResponse) response;
                        if (response1 == null || response1.getCategories() == null || response1.getCategories().size() <= 0) {
                            if (response1 != null) showToast(response1.getMessage());
                            return;
                        }
                        // The list is replaced rather than merged, and showCategories builds a new
                        // adapter each time instead of updating the old one.
                        categories = response1.getCategories();
                        showCategories();
                    }

                    @Override
                    public void onError(String message) {
                        hideProgress();
                        showToast(message);
                    }

                    @Override
                    public void onErrorWithFlag(String message, Boolean sFlag) {
                        showToast(message);
                        hideProgress();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) platform = (PlatformItem) getArguments().getSerializable("platform");
    }

    public void setPlatform(PlatformItem selectedCategory) {

        this.platform = selectedCategory;
    }

    public void showCategories() {
        // Passing this makes the fragment the receiver of item clicks.
        adapter = new CategoryAdapter(this, categories);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is the platform's name when a platform is known.
        setupToolbar(platform == null ? new Option(true, "Kategoriler") : new Option(true, platform.getPlatformName()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

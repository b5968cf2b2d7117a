/*
 * Lets the user create a team on one platform by choosing a logo image, a category, a name and a
 * description, then posting them with the logo file to createTeam/. onViewCreated wires the
 * buttons and starts loadCategories, whose result fills the category dialog. The index picked in
 * that dialog selects the catId that submitForm sends. pickImage asks for storage permission, then
 * camera permission, one at a time. onRequestPermissionsResult calls pickImage again after each
 * grant until the picker opens, and the picker's callback stores logoPath and sets hasLogo.
 */
package com.selrirex.proplayers.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.core.PermissionHelper;
import com.selrirex.proplayers.databinding.TeamCreateFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.Category;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.PlatformItem;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.CategoriesResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gun0912.tedbottompicker.TedBottomPicker;

public class TeamCreateFragment extends BaseFragment {

    /**
     * Path of the compressed logo file. It is set only together with hasLogo and uploaded as
     * teamLogo.
     */
    String logoPath;
    private TeamCreateFragmentBinding binding;
    private List<Category> categories = new ArrayList<>();
    private PlatformItem platform = null;
    /**
     * Stays false until an image is picked, and while false it blocks submitForm.
     */
    private boolean hasLogo;

    /**
     * These request codes let onRequestPermissionsResult tell the storage prompt from the camera
     * prompt.
     */
    int storageRequestCode = 11;
    int cameraRequestCode = 22;
    /**
     * pickImage opens the picker only when this is "logo"; the logo button sets it just before
     * calling.
     */
    String imageType = "";
    /**
     * Position in categories chosen in the dialog; -1 means none has been chosen.
     */
    int selectedPlatformIndex = -1;

    public TeamCreateFragment() {

    }

    public static TeamCreateFragment newInstance(PlatformItem selectedCategory) {
        TeamCreateFragment fragment = new TeamCreateFragment();
        fragment.setPlatform(selectedCategory);
        Bundle arguments = new Bundle();
        arguments.putSerializable("platform", selectedCategory);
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
        binding.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Validation runs in a fixed order: logo, category, name, then description. Only the first
     * failure is shown, so a missing logo hides every other message.
     */
    private void submitForm() {
        String errorMessage = "";
        if (!hasLogo) {
            errorMessage = "Logo boş bırakılamaz";
        } else if (selectedPlatformIndex == -1) {
            errorMessage = "Platform seçmelisiniz";
        } else if (binding.teamName.getText().toString().trim().length() == 0) {
            errorMessage = "Takım adı boş bırakılamaz";
        } else if (binding.teamDesc.getText().toString().trim().length() == 0) {
            errorMessage = "Takım açıklama boş bırakılamaz";
        }

        if (errorMessage.length() > 0) {
            showToast(errorMessage);
            return;
        }
        showProgress();

        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("createTeam/");
        request.addParameter("teamName", binding.teamName.getText().toString());
        request.addParameter("teamDesc", binding.teamDesc.getText().toString());
        // selectedPlatformIndex is a position in categories, set from the same list the dialog
        // showed.
        request.addParameter("catId", categories.get(selectedPlatformIndex).getCatId());
        request.addParameter("platformId", platform.getPlatformId());
        request.setMethod("POST");
        // The logo is attached as a file part under teamLogo, using the path stored by the picker
        // callback.
        request.addFile("teamLogo", logoPath);
        request.setResponseType(ActionResponse.class);
        // Each callback hides the progress; the screen closes only for a non-null response that is
        // not marked as an error.
        request.execute(new ResponseCallback() {
                    @Override
                    public void onComplete() {
                        showToast("Server Error");
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress();
                        ActionResponse response1 = (ActionResponse) response;
                        if (response1 != null) showToast(response1.getMessage());
                        if (response1 != null && !response1.isError()) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                        hideProgress();
                    }

                    @Override
                    public void onErrorWithFlag(String message, Boolean sFlag) {
                        showToast(message);
                        hideProgress();
                    }
                });

    }

    // Asks for the missing permission first; opens the image picker once storage and camera are granted
    private void pickImage() {
        String permission = null;
        int requestCode = 0;
        // Storage is checked first and camera second. With neither granted, the first call asks
        // for storage. Once that is granted, onRequestPermissionsResult calls this again, which
        // now asks for camera. After that grant, a third call opens the picker.
        if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestCode = storageRequestCode;
        } else if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            permission = Manifest.permission.CAMERA;
            requestCode = cameraRequestCode;
        }
        else if (imageType.equals("logo")) {
            TedBottomPicker.Builder builder = new TedBottomPicker.Builder(getActivity())
                    .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(Uri uri) {
                            Log.e("ImageUrl", "" + uri);
                            // The picked uri's path becomes a File and is passed through
                            // compressImage. The returned file is both shown with Picasso and
                            // recorded as the logo to upload.
                            File file = new File(uri.getPath());
                            file = compressImage(file);
                            Picasso.with(binding.teamLogo.getContext())
                                    .load(file)
                                    .into(binding.teamLogo);
                            hasLogo = true;
                            logoPath = file.getPath();
                        }
                    });
            builder.create().show(getActivity().getSupportFragmentManager());
        }
        // A permission set above means the picker was not opened, so the permission request goes
        // out instead.
        if (permission != null) {
            PermissionHelper.requestPermission(this, permission, requestCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_create, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean permitted = false;
        // Only the first result is checked, because each prompt asks for a single permission.
        if (requestCode == storageRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permitted = true;
            }
        } else if (requestCode == cameraRequestCode) {
            // A denied camera prompt, like a denied storage one, stops here instead of asking again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permitted = true;
            }
        }

        if (permitted) {
            pickImage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = TeamCreateFragmentBinding.bind(view);
        binding.newTeamLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageType = "logo";
                pickImage();
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        binding.platformName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from categories at tap time. If loadCategories has not
                // finished or has failed, the dialog has no items.
                List<String> teamList = new ArrayList<>();


                for (Category item : categories) {
                    teamList.add(item.getCatName());
                }
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.platform_title)
                        .items(teamList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                                binding.platformName.setText(text);
                                selectedPlatformIndex = position;
                            }
                        })
                        .show();

            }
        });
        // Categories load once each time the view is created, and the category dialog depends on
        // their arrival.
        loadCategories();
    }

    public void loadCategories() {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("catList/");
        // platform must already be set, because its id is read here.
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
                        // On a null, missing or empty list the categories stay as before. The
                        // dialog can then stay empty, and validation blocks submission because no
                        // index is chosen.
                        if (response1 == null || response1.getCategories() == null || response1.getCategories().size() <= 0) {
                            if (response1 != null) showToast(response1.getMessage());
                            return;
                        }
                        categories = response1.getCategories();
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

    @Override
    public void onResume() {
        super.onResume();
        // When a platform is known, its name follows the fixed title prefix.
        setupToolbar(platform == null ? new Option(true, "Yeni Takım") : new Option(true, "Yeni Takım / " + platform.getPlatformName()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

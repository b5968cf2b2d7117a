/*
 * Collects registration details, an avatar image and a birth date, checks them locally and posts
 * them to the server. Tapping the avatar area runs pickImage, which first gets storage and then
 * camera permission and re-enters from onRequestPermissionsResult after each grant. It then opens
 * an image picker whose result is compressed and previewed. The birthday field opens a date
 * picker; the chosen date is stored in birthDate and written back into the field. The save button
 * checks the fields in a fixed order and, if all pass, sends the request and goes back on a
 * non-error reply.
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

import com.squareup.picasso.Picasso;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.core.PermissionHelper;
import com.selrirex.proplayers.databinding.RegisterFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.util.DateUtil;
import com.selrirex.proplayers.util.PasswordHasher;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

import gun0912.tedbottompicker.TedBottomPicker;

public class RegisterFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    private RegisterFragmentBinding binding;
    /**
     * Stays null until a date is picked, and submitRegistration will not send while it is null.
     */
    private Date birthDate = null;
    private boolean avatarSelected;
    /**
     * Path of the compressed image; it stays null until an image is picked, which blocks
     * submission.
     */
    String avatarPath;
    /**
     * Request codes that tell the two permission results apart in onRequestPermissionsResult.
     */
    int storagePermissionCode = 11;
    int cameraPermissionCode = 22;
    /**
     * Set to "logo" by the avatar click; pickImage opens the picker only for that value.
     */
    String pickedImageType = "";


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

        // The listener on newText is empty, so tapping it has no effect.
        toolbar.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Asks for one permission per call, storage first and then camera. Each grant calls this
     * method again, so with both missing the user sees two prompts before the picker opens. A
     * denial ends the chain with no message.
     */
    private void pickImage() {
        if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermissionCode);
        } else if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, cameraPermissionCode);
        } else {
            if (pickedImageType.equals("logo")) {
                TedBottomPicker.Builder builder = new TedBottomPicker.Builder(getActivity());
                builder.setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        Log.e("ImageUrl", "" + uri);
                        // The picked URI's path is wrapped in a File and replaced by
                        // compressImage's result, so both the preview and the upload use the
                        // compressed copy.
                        File file = new File(uri.getPath());
                        file = compressImage(file);
                        Picasso.with(binding.userAvatar.getContext()).load(file).into(binding.userAvatar);
                        avatarSelected = true;
                        avatarPath = file.getPath();
                    }
                });


                builder.create().show(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * Checks run in order and only the first failure is reported: an empty avatar plus a blank
     * name shows only the avatar message. Text fields are trimmed for the checks but sent
     * untrimmed.
     */
    private void submitRegistration() {
        String errorMessage = null;
        if (avatarPath == null) {
            errorMessage = "Avatar boş bırakılamaz";
        } else if (binding.userName.getText().toString().trim().length() == 0) {
            errorMessage = "Ad boş bırakılamaz";
        } else if (binding.userMail.getText().toString().trim().length() == 0 || !binding.userMail.getText().toString().trim().contains("@")) {
            errorMessage = "Mail adresi boş bırakılamaz";
        } else if (binding.userPassword.getText().toString().trim().length() == 0) {
            errorMessage = "Şifre boş bırakılamaz";
        } else if (birthDate == null) {
            errorMessage = "Doğum günü boş bırakılamaz";
        } else if (binding.userPhone.getText().toString().trim().length() == 0) {
            errorMessage = "Telefon boş bırakılamaz";
        }

        if (errorMessage == null) {
            showProgress();
            ApiRequest request = ApiRequest.fromFragment(this);
            request.setPath("userRegister/");
            request.addParameter("userName", binding.userName.getText().toString());
            request.addParameter("userMail", binding.userMail.getText().toString());
            try {
                // The password is sent as PasswordHasher's hash, not as the typed text.
                request.addParameter("userPassword", PasswordHasher.hash(binding.userPassword.getText().toString()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            request.addParameter("userPhone", binding.userPhone.getText().toString());
            // The birthday is sent as the text that DateUtil.format wrote in onDateSet, not as
            // birthDate itself.
            request.addParameter("userBirthday", binding.userBirthday.getText().toString());
            request.addFile("userAvatar", avatarPath);
            request.setMethod("POST");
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
                    // The message is shown for both error and success replies; only a non-error
                    // reply closes the screen.
                    if (r != null) showToast(r.getMessage());
                    if (r != null && !r.isError()) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onError(String error) {
                    showToast(error);
                    hideProgress();
                }

                @Override
                public void onErrorWithFlag(String message, Boolean isInfo) {
                    showToast(message);
                    hideProgress();
                }
            });
        } else {
            showToast(errorMessage);
        }
    }

    /**
     * The picker opens on today's date and closes itself if the screen pauses.
     */
    private void showBirthDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnDateSetListener(this);
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.setTitle(getActivity().getResources().getString(R.string.activity_date));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    /**
     * An empty grantResults array, as after an interrupted request, fails both checks, so nothing
     * happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // retry picking once the requested permission has been granted
        if (requestCode == storagePermissionCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else if (requestCode == cameraPermissionCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = RegisterFragmentBinding.bind(view);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });

        binding.userBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthDatePicker();
            }
        });

        binding.avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickedImageType = "logo";
                pickImage();
            }
        });
    }

    /**
     * monthOfYear comes in the same zero-based form as the Calendar.MONTH used to open the picker
     * and goes straight to DateUtil.createDate; the formatted result is what gets sent as
     * userBirthday.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        birthDate = DateUtil.createDate(year, monthOfYear, dayOfMonth);
        binding.userBirthday.setText(DateUtil.format(birthDate));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar(new Option(true, "Kaydol"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Runs the sign-in screen. The submit handler checks that the mail and password fields are not
 * blank, then login() sends the mail, the hashed password and MainActivity.fcmToken to loginUser/.
 * A successful answer stores the token and user id through appSettings and chains into
 * fetchUserInfo(), which posts the user on the event bus and shows MainFragment as root. A code
 * "999" answer opens a code dialog whose buttons call activateCode() and sendLoginCode(). Both
 * re-read the mail and password fields, so those fields must still hold what login() sent, and
 * loginDialog is the state shared between login() and activateCode().
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrirex.proplayers.MainActivity;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.MemberHolder;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.LoginFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.util.PasswordHasher;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.LoginResponse;
import com.selrirex.proplayers.model.UserInfoResponse;

import java.security.NoSuchAlgorithmException;

public class LoginFragment extends BaseFragment {

    /**
     * Set in onViewCreated(); every handler and request method reads the form fields through it,
     * so none of them may run before the view exists.
     */
    private LoginFragmentBinding binding;
    /**
     * Assigned only when login() gets the "999" answer and dismissed only by a successful
     * activateCode(); with autoDismiss(false) the dialog otherwise stays open until the user
     * closes it.
     */
    MaterialDialog loginDialog = null;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated plainly here; the data binding is attached later by binding to the returned
        // view in onViewCreated().
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the click listeners below, whose handlers dereference binding.
        binding = LoginFragmentBinding.bind(view);
        // handlers
        binding.loginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.loginMail.getText().toString().trim().isEmpty()) {
                    showToast("Mail adresi zorunlu alan");
                    return;
                }
                if (binding.loginPassword.getText().toString().trim().isEmpty()) {
                    showToast("Şifre zorunlu alan");
                    return;
                }
                // Reached only when both fields hold something other than whitespace.
                login();
            }
        });

        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreenByClass(new RegisterFragment());
            }
        });

    }

    public void login() {
        // Every callback below calls hideProgress(), so the indicator shown here is cleared on
        // each outcome path.
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("loginUser/");
        request.addQuery("userMail", binding.loginMail.getText().toString());
        try {
            // If hashing throws NoSuchAlgorithmException, the stack trace is printed, userPassword
            // is not added, and the request is still executed without it.
            request.addQuery("userPassword", PasswordHasher.hash(binding.loginPassword.getText().toString()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The static token is read at request time, so the request carries whatever value
        // MainActivity holds at that moment.
        request.addQuery("mobileToken", MainActivity.fcmToken);
        request.setResponseType(LoginResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                // onComplete always shows the "Server Error" toast, whatever else is reported.
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();
                LoginResponse result = (LoginResponse) response;
                // Success needs the error flag to be exactly false; a null flag or null data falls
                // through to the else branch, as a failure.
                if (result != null && result.getError() != null && result.getError() == false && result.getData() != null) {
                    // The login is saved before fetchUserInfo() starts, so it is already stored
                    // when the follow-up request is built.
                    appSettings.saveLogin(result.getData().getToken(), result.getData().getUserId());
                    fetchUserInfo();
                    showToast("Giriş yapıldı");
                } else if (result != null) {
                    // mail onay gereken hata
                    if (result.getCode().equals("999")) {
                        // open mail verification dialog
                        loginDialog = new MaterialDialog.Builder(getActivity())
                                .title("Mail adresinize gelen kodu giriniz")
                                .positiveText("Doğrula")
                                .negativeText("Tekrar Gönder")
                                .autoDismiss(false)
                                .widgetColor(getResources().getColor(R.color.md_material_blue_600))
                                .inputType(2)
                                .input(getString(R.string.code), "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence code) {
                                        // The typed code goes straight to activateCode(); because
                                        // autoDismiss is off, the dialog stays up until that call
                                        // succeeds.
                                        activateCode(code.toString());
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Asks for a new code with the same credentials; the
                                        // dialog stays open so the new code can be typed into it.
                                        sendLoginCode();
                                    }
                                })
                                .show();
                        // Returning here skips the generic message toast below for the
                        // verification case.
                        return;
                    }
                    // Any other failure shows the server's message text.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                // The flag is ignored; this behaves like onError apart from the order of the toast
                // and hideProgress().
                showToast(message);
                hideProgress();
            }
        });
    }

    public void sendLoginCode() {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("trySendCodeMail/");
        request.addQuery("userMail", binding.loginMail.getText().toString());
        try {
            // Hashed the same way as in login(), so the server receives the same credentials it
            // rejected with "999".
            request.addQuery("userPassword", PasswordHasher.hash(binding.loginPassword.getText().toString()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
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
                ActionResponse result = (ActionResponse) response;
                if (result != null && result.getError() != null && result.getError() == true) {

                }

                // The message is shown whether the error flag is true, false or null, as long as a
                // response arrived.
                if (result != null) showToast(result.getMessage());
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

    public void activateCode(String codeCheck) {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("userRegisterCodeActive/");
        request.addQuery("userMail", binding.loginMail.getText().toString());
        try {
            request.addQuery("userPassword", PasswordHasher.hash(binding.loginPassword.getText().toString()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The code is sent exactly as typed, together with the mail, the hash and the FCM token,
        // so a successful activation also logs the user in.
        request.addQuery("code", codeCheck);
        request.addQuery("mobileToken", MainActivity.fcmToken);
        request.setResponseType(LoginResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();
                LoginResponse result = (LoginResponse) response;
                if (result != null && result.getError() != null && result.getError() == false && result.getData() != null) {
                    // Dismissed only on success; on failure the dialog stays open for another
                    // attempt. loginDialog is non-null here because this method is called only
                    // from that dialog.
                    loginDialog.dismiss();
                    appSettings.saveLogin(result.getData().getToken(), result.getData().getUserId());
                    // Same tail as login(): save the credentials, load the profile, then toast.
                    fetchUserInfo();
                    showToast("Giriş yapıldı");
                } else if (result != null) {
                    showToast(result.getMessage());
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

    public void fetchUserInfo() {
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("userInfo");
        request.setResponseType(UserInfoResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();
                UserInfoResponse result = (UserInfoResponse) response;
                if (result != null && result.getUser() != null) {
                    // Posted sticky, so a subscriber that registers later, such as
                    // MainFragment.onEvent with sticky = true, still receives this member.
                    EventBusProvider.getEventBus().postSticky(new MemberHolder(result.getUser()));
                    appSettings.setUser(result.getUser());
                    // newInstance() sets allActivities, so the main screen's first load asks for
                    // all activities.
                    showScreenAsRoot(MainFragment.newInstance());
                } else if (result != null) {
                    showToast(result.getMessage());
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

    @Override
    public void onResume() {
        super.onResume();
        ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
        // Rebuilt on each resume, because the toolbar layout is shared with other screens that set
        // their own.
        setToolbar(new Option(true, "Giriş Yap"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setToolbar(Option option) {
        View toolbarLayout = setupActionBar(R.layout.toolbar_main);
        ToolbarMainBinding toolbarBinding = ToolbarMainBinding.bind(toolbarLayout);
        // The new button is hidden on this screen; the Option object fills the rest of the bound
        // layout.
        toolbarBinding.newButtonLayout.setVisibility(View.GONE);

        toolbarBinding.setTeam(option);
    }
}

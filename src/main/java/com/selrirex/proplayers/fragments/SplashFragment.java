/*
 * Acts as the launch screen and uses stored settings to route to login or to the main screen. With
 * user id "0" or an empty token, it waits 2000 ms and shows LoginFragment as the root screen.
 * Otherwise it fetches the user's info, saves the returned user into appSettings and makes
 * MainFragment the root 2000 ms later. No progress indicator is shown. Failures show at most a
 * toast, and the splash stays on screen.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.SplashFragmentBinding;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.UserInfoResponse;

public class SplashFragment extends BaseFragment {
    private SplashFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = SplashFragmentBinding.bind(view);

        // no stored user: go to login, otherwise refresh the user first
        if (appSettings.getUserId().equals("0") || appSettings.getAppToken().isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 2000 ms delay is counted from view creation, so the splash stays visible
                    // that long before login appears.
                    showScreenAsRoot(new LoginFragment());
                }
            }, 2000);
        } else {
            loadUserInfo();
        }
    }

    public void loadUserInfo() {
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("userInfo");
        request.setResponseType(UserInfoResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
            }

            @Override
            public void onSuccess(Object response) {
                UserInfoResponse r = (UserInfoResponse) response;
                if (r != null && r.getUser() != null) {
                    // The user is saved right away; only the screen change waits 2000 ms.
                    appSettings.setUser(r.getUser());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showScreenAsRoot(MainFragment.newInstance());
                        }
                    }, 2000);
                } else if (r != null) {
                    showToast(r.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean isInfo) {
                showToast(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the action bar each time the splash resumes; the cast needs the host activity to be an
     * AppCompatActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

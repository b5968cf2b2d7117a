/*
 * Hosts the single-activity UI: a drawer with a data-bound user header, a two-entry nav list and a
 * fragment container driven through BaseActivity's fragment helpers. onCreate copies
 * push-notification extras into the session, wires the drawer and header buttons, requests the FCM
 * token and shows the splash screen. If a stored token exists, it starts a loop in which
 * loadUserInfo refreshes the user, updates the header and posts a sticky MemberHolder, then
 * reschedules itself every five seconds. EventBus delivery is registered only between onResume and
 * onPause.
 */
package com.selrirex.proplayers;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.selrirex.proplayers.adapter.NavAdapter;
import com.selrirex.proplayers.base.BaseActivity;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.MemberHolder;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.core.SessionManager;
import com.selrirex.proplayers.databinding.ActivityMainBinding;
import com.selrirex.proplayers.fragments.ActivityListFragment;
import com.selrirex.proplayers.fragments.BaseFragment;
import com.selrirex.proplayers.fragments.LoginFragment;
import com.selrirex.proplayers.fragments.NotificationsFragment;
import com.selrirex.proplayers.fragments.PlatformsFragment;
import com.selrirex.proplayers.fragments.SplashFragment;
import com.selrirex.proplayers.fragments.TeamsFragment;
import com.selrirex.proplayers.listener.NavListener;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.NavItem;
import com.selrirex.proplayers.model.PushPayload;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.model.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, NavListener {

    private ActivityMainBinding binding;
    /**
     * Static so other classes can reach the drawer without an activity reference; each onCreate
     * overwrites both fields with the newest instance.
     */
    public static DrawerLayout drawerLayout;
    public static ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;

    private NavAdapter adapter;
    private List<NavItem> navItems = new ArrayList<>();

    /**
     * Stays empty until the token request in fetchFcmToken succeeds.
     */
    public static String fcmToken = "";
    private void fetchFcmToken() {
        // The listener is scoped to this activity, so Play Services drops it when the activity
        // stops and a late result is not delivered.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener( this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                 fcmToken = instanceIdResult.getToken();
                Log.e( "newToken", fcmToken );

            }
        } );
    }



    /**
     * Dispatches on the item's string id: "platform" and "teams" push onto the back stack, which
     * BaseActivity skips if the top entry already has the same tag. "activity" clears the stack
     * first. Any other id opens nothing, but the drawer still closes.
     */
    @Override
    public void onNavClick(NavItem item, int position) {
        BaseFragment fragment;
        String tag;

        if (item.getNavId().equals("platform")){
            fragment = new PlatformsFragment(); tag = "PlatformsFragment";
            replaceFragment(fragment, tag);
        }
        else if (item.getNavId().equals("teams")){
            fragment = new TeamsFragment(); tag = "TeamsFragment";
            replaceFragment(fragment, tag);
        }
        else if (item.getNavId().equals("activity")){
            resetFragment(ActivityListFragment.newAllInstance(), "ActivitysFragment");
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The menu item is not used for navigation; the real entries come from the RecyclerView
     * adapter. Returning true lets NavigationView show the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.getItemId();

        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * new Handler() binds to the looper of the calling thread, so the reload runs on that thread
     * five seconds later.
     */
    public void scheduleRefresh() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        loadUserInfo();
                    }
                },
                5000  /* 5 seconds */
        );
    }

    /**
     * Fetches "userInfo" and keeps polling: every callback path that calls scheduleRefresh queues
     * another loadUserInfo. The error callbacks only show a toast and schedule nothing themselves.
     */
    public void loadUserInfo(){
        ApiRequest apiRequest = ApiRequest.fromActivity(this);
        apiRequest.setPath("userInfo");
        apiRequest.setResponseType(UserInfoResponse.class);
        apiRequest.execute(new ResponseCallback<UserInfoResponse>() {
            @Override
            public void onComplete() {
                scheduleRefresh();
            }

            @Override
            public void onSuccess(UserInfoResponse model) {
                // A response without a user is treated as a server-side refusal, and its message
                // is shown instead.
                if (model != null && model.getUser() != null){
                    session.setUser(model.getUser());
                    binding.setItem(model.getUser());
                    // Posted sticky so a subscriber that registers later, such as this activity in
                    // onResume, receives the latest member immediately.
                    EventBusProvider.getEventBus().postSticky(new MemberHolder(model.getUser()));
                    scheduleRefresh();
                }
                else if (model != null){
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
            }
        });
    }

    /**
     * Asks the server to end the session; local tokens are cleared only when the response carries
     * an error flag that is non-null and false.
     */
    public void logout(){
        ApiRequest apiRequest = ApiRequest.fromActivity(this);
        apiRequest.setPath("logoutUser/");
        apiRequest.setResponseType(ActionResponse.class);
        apiRequest.execute(new ResponseCallback<ActionResponse>() {
            @Override
            public void onComplete() {
                showToast("Server Error");
            }

            @Override
            public void onSuccess(ActionResponse model) {
                if (model != null && model.getError() != null && !model.getError()){
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    // Both tokens are overwritten with empty strings. The login screen then
                    // replaces the whole back stack, so Back cannot return to a signed-in screen.
                    session.saveTokens("", "");
                    resetFragment(new LoginFragment(), "LoginFragment");
                }
                else if (model != null){
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onErrorWithFlag(String message, Boolean flag) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            // When the activity is started from a notification tap, the data fields arrive as
            // intent extras. Any of the four keys that is absent stays an empty string in the
            // PushPayload saved on the session.
            if (getIntent().getExtras() != null) {
                RemoteMessage.Builder messageBuilder = new RemoteMessage.Builder("MyFirebaseMessagingService");
                String objectId = "";
                String objectType = "";
                String objectExtraId = "";
                String objectUsername = "";

                for (String key : getIntent().getExtras().keySet()) {
                    if (key.equals("objectId")){
                        objectId = getIntent().getExtras().get(key).toString();
                    }
                    else if (key.equals("objectType")){
                        objectType = getIntent().getExtras().get(key).toString();
                    }
                    else if (key.equals("objectExtraId")){
                        objectExtraId = getIntent().getExtras().get(key).toString();
                    }
                    else if (key.equals("objectUsername")){
                        objectUsername = getIntent().getExtras().get(key).toString();
                    }
                }

                // Argument order is type, id, extra id, username, which differs from the order in
                // which the extras are read.
                SessionManager.getInstance().setPushPayload(new PushPayload(objectType,objectId, objectExtraId, objectUsername));
            }

        } catch (Exception e) {

        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        drawerLayout = binding.drawerLayout;


        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create an ActionBarDrawerToggle that will handle opening/closing of the drawer:
        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.setDrawerListener(drawerToggle);
        // Swipe gestures cannot open the drawer; it opens only through code such as the toolbar
        // toggle.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Find our drawer view
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        binding.userNavHeader.teamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(TeamsFragment.newMyTeamsInstance(), "TeamsFragment");
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        binding.userNavHeader.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(ActivityListFragment.newJoinInstance(), "getMyActivitys");
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });

        binding.userNavHeader.notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on a user already stored by loadUserInfo. The count is reset locally and
                // the header is re-bound so the badge clears at once.
                session.getUser().setNotificationCount("0");
                binding.setItem(session.getUser());
                replaceFragment(new NotificationsFragment(), "NotificationsFragment");
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Only these two entries are shown; their first argument is the id matched in onNavClick.
        navItems.add(new NavItem("teams","Takımlar", "team_left_icon"));
        navItems.add(new NavItem("platform","Platformlar", "location_icon"));
        adapter = new NavAdapter(this, navItems);
        binding.recycler.setAdapter(adapter);

        fetchFcmToken();

        // The splash screen is always shown first. The user is loaded only when the stored app
        // token is neither "0" nor empty, which is how a missing login is recognized here.
        resetFragment(new SplashFragment(), "SplashFragment");
        if (!session.getAppToken().equals("0") && !session.getAppToken().isEmpty()){
            loadUserInfo();
        }

    }

    /**
     * POSTING runs this on the thread that posted the event, with no thread switch. sticky = true
     * replays the last MemberHolder when the activity registers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(MemberHolder event) {
        binding.setItem(event.getMember());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused so that header updates are not delivered to a hidden activity;
        // the sticky replay in onResume brings it up to date.
        EventBusProvider.getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusProvider.getEventBus().register(this);
    }
}

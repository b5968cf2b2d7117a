/*
 * Shows a calendar of activities and the main toolbar. loadActivities() queries activityList/ with
 * filters taken from team, joinActivityOnly and allActivities, keeps the result in activities, and
 * marks each activity's date on calendarView. Picking a day filters that list and either opens
 * ActivityListFragment or shows a toast. setToolbar() rebuilds the toolbar on each resume and
 * whenever a back-stack change leaves a MainFragment last. Its buttons reload activities, open the
 * drawer, go back, or start loadTeams(), which leads to ActivityCreateFragment. While resumed, the
 * fragment is registered on the event bus, and onEvent writes to the toolbarBinding that
 * setToolbar() created.
 */
package com.selrirex.proplayers.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.selrirex.proplayers.MainActivity;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.MemberHolder;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.MainFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.util.DateUtil;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.ActivityModel;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.PushPayload;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.ActivityListResponse;
import com.selrirex.proplayers.model.TeamListResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * Replaced on every setToolbar() call; onEvent() writes to it, so it must be bound before the
     * fragment registers on the bus.
     */
    ToolbarMainBinding toolbarBinding;
    private MainFragmentBinding binding;
    /**
     * Taken from the binding in setupCalendar(); loadActivities() draws on it, so setupCalendar()
     * must run first.
     */
    private CalendarView calendarView;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Replaced only by a non-empty server list; an empty or failed load keeps the previous
     * activities for day filtering.
     */
    private List<ActivityModel> activities = new ArrayList<>();
    /**
     * Holds the result of the latest day filter, handed to ActivityListFragment when it is
     * non-empty.
     */
    private List<ActivityModel> selectedActivities = new ArrayList<>();
    /**
     * When non-null it adds teamId to the activity query, is passed to ActivityCreateFragment, and
     * its captain flag picks the toolbar buttons.
     */
    private Team team = null;
    /**
     * The team and these two flags decide which filters loadActivities() adds to its query.
     */
    private Boolean joinActivityOnly = false;
    private Boolean allActivities = false;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Only this factory sets allActivities, so only it adds allActivity=1. The flag is also kept in
     * the arguments, so an instance recreated through the empty constructor gets it back.
     */
    public static MainFragment newInstance() {
        MainFragment mainFragment = new MainFragment();
        mainFragment.allActivities = true;
        Bundle arguments = new Bundle();
        arguments.putBoolean("allActivities", true);
        mainFragment.setArguments(arguments);
        return mainFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flag for instances rebuilt by the framework; arguments without the key give
        // false.
        if (getArguments() != null) allActivities = getArguments().getBoolean("allActivities");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the push check and the calendar setup, both of which read views or settings
        // through this fragment.
        binding = MainFragmentBinding.bind(view);
        // bildirim tıklama kontrol
        PushPayload payload = appSettings.getPushPayload();
        // Requires getObjectType() to be non-null; an empty type leaves the payload in place and
        // opens nothing.
        if (payload != null && payload.getObjectType().length() > 0) {
            // bu ekranda bildirimin bir bildirim sayfasına yönlendirme isteği var
            // bir süre sonra bildirim sayfasına git
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms later on the Handler's looper; the payload is cleared right away
                    // so a later view creation does not open the notifications screen again.
                    openScreenByClass(new NotificationsFragment());
                }
            }, 500);
            // payload'ı sıfırla
            appSettings.setPushPayload((PushPayload)null);
        }

        // Changes the default locale for the whole process, not only this screen, and does so
        // before setupCalendar() builds anything that reads it.
        Locale.setDefault( new Locale( "tr" , "TR" ) ) ;
        setupCalendar();

        // No progress is shown before this first load, yet the callbacks still call
        // hideProgress().
        loadActivities();
    }

    private void setupCalendar() {
        calendarView = binding.calendarView;
        int color = getResources().getColor(R.color.colorPrimary);
        calendarView.setSelectedDayBackgroundColor(color);

        // weekend days set
        Set<Integer> weekendDays = new HashSet<Integer>() {};
        // An empty set, so no day of the week gets weekend styling.
        calendarView.setWeekendDays(weekendDays);

        // horizontal scroll
        calendarView.setCalendarOrientation(0);

        calendarView.setSelectionType(0);

        // handle calendar click event
        com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager manager = new com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager(new com.applikeysolutions.cosmocalendar.selection.OnDaySelectedListener() {
            @Override
            public void onDaySelected() {
                // günleri karşılaştır, seçili güne ait etkinlikleri göster
                // seçili tarih için
                ActivityListResponse activityListResponse = new ActivityListResponse();
                // Only the first selected day is read, the selection being single; its date is
                // converted by DateUtil.toFilterDate and matched against the loaded activities,
                // and the new ActivityListResponse serves only as the holder of filterByDate.
                selectedActivities = activityListResponse.filterByDate(activities, DateUtil.toFilterDate(((com.applikeysolutions.cosmocalendar.model.Day) calendarView.getSelectedDays().get(0)).getCalendar().getTime()));
                // No match gives a toast with the formatted date; otherwise the matches and the
                // same formatted date go to ActivityListFragment.
                if(selectedActivities.size() < 1){
                    String toastDate = DateUtil.formatDate(((com.applikeysolutions.cosmocalendar.model.Day) calendarView.getSelectedDays().get(0)).getCalendar().getTime());
                    showToast(toastDate + " tarihinde bir etkinlik bulunmuyor");
                }else{
                    showScreen(ActivityListFragment.newCustomInstance(selectedActivities,DateUtil.formatDate(((com.applikeysolutions.cosmocalendar.model.Day) calendarView.getSelectedDays().get(0)).getCalendar().getTime())));
                }
            }
        });
        calendarView.setSelectionManager(manager);

        // geri tuşuna basıldığında toolbar güncelle
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Only the last fragment in the manager's list is checked; the "Anasayfa" toolbar
                // is restored only when that fragment is a MainFragment.
                List<Fragment> fragmentList = getFragmentManager().getFragments();
                if (fragmentList.size() > 0) {
                    if (fragmentList.get(fragmentList.size() - 1) instanceof MainFragment) {
                        setToolbar(new Option(true, "Anasayfa"));
                    }
                }
            }
        };
        // Added every time the view is created and removed in onDestroyView(), so listeners do not
        // pile up across view recreations.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * The listener goes with the view that added it; a removed fragment has no fragment manager to
     * read.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    public void loadActivities() {
        // Unlike loadTeams(), this method does not call showProgress(); callers such as the
        // refresh button call it first.
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("activityList/");
        // Filters add up. A newInstance() screen with no team and joinActivityOnly false sends
        // only allActivity=1.
        if (team != null) {
            request.addQuery("teamId", team.getTeamId());
        }
        if (joinActivityOnly) {
            request.addQuery("joinActivity", "1");
        }
        if (allActivities) {
            request.addQuery("allActivity", "1");
        }
        request.setResponseType(ActivityListResponse.class);
        request.execute(new ResponseCallback() {
            @Override
            public void onComplete() {
                showToast("Server Error");
                hideProgress();
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress();
                ActivityListResponse result = (ActivityListResponse) response;
                // A null or empty list leaves activities and the calendar marks untouched and only
                // shows a toast.
                if (result != null && result.getActivities() != null && result.getActivities().size() > 0) {
                    activities = result.getActivities();
                    // Holds the exact parsed instants in millis; two activities share one entry
                    // only when their parsed times are equal.
                    Set<Long> daysInString = new TreeSet<>();

                    // The three colors are handed to ConnectedDays together with the marked days.
                    int first = Color.parseColor("#fa6d6d");
                    int second = Color.parseColor("#ff4000");
                    int third = Color.parseColor("#ff8000");

                    // collect the days that have activities
                    for (ActivityModel activity: activities) {
                        // A fresh Calendar per activity serves only to turn the parsed Date into
                        // millis.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(DateUtil.parseDate(activity.getActivityDate()));
                        daysInString.add(calendar.getTimeInMillis());
                    }
                    calendarView.setConnectedDayIconPosition(1);
                    calendarView.setConnectedDayIconRes(R.drawable.selected_bg);
                    com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays connectedDaysState = new com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays(daysInString, first, second, third);

                    // The icon position and drawable are set before the days are added, so the new
                    // marks use them.
                    calendarView.addConnectedDays(connectedDaysState);
                } else {
                    showToast("Etkinlik bulunamadı");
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

    public void loadTeams() {
        // Shows progress before the request; every callback hides it.
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("teamList/");
        // Sends authority=1 with the team list request.
        request.addQuery("authority", "1");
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
                TeamListResponse result = (TeamListResponse) response;
                if (result != null && result.getTeams() != null && result.getTeams().size() > 0) {
                    // The current team, which may be null, goes along with the list.
                    openScreenByClass(ActivityCreateFragment.newInstance(result.getTeams(), team));
                } else {
                    // An empty or null list means no activity can be created, so the create screen
                    // is not opened.
                    showToast("Şahsınızla bağlantılı takım bulunamadığı için etkinlik oluşturamıyorsunuz");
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
        // Registers on resume and unregisters in onPause(), so onEvent only fires while this screen is
        // registered.

        setToolbar(new Option(true, "Anasayfa"));
        // Registration comes after setToolbar() because EventBus delivers a sticky MemberHolder
        // during register(), and onEvent() needs toolbarBinding to exist by then.
        EventBusProvider.getEventBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the register() call in onResume(), so events are received only between resume
        // and pause.
        EventBusProvider.getEventBus().unregister(this);
    }

    private void setToolbar(Option option) {
        View toolbarLayout = setupActionBar(R.layout.toolbar_main);
        // Each call binds the newly set up layout, so listeners and visibility are applied again
        // from scratch.
        toolbarBinding = ToolbarMainBinding.bind(toolbarLayout);
        toolbarBinding.refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // The refresh path shows progress that loadActivities() itself does not.
                loadActivities();
            }
        });
        toolbarBinding.setTeam(option);
        toolbarBinding.setItem(appSettings.getUser());
        // Hidden by default; only the team == null branch shows the menu button again.
        toolbarBinding.newButtonLayout.setVisibility(View.GONE);
        // Needs getTeamCaptain() to be non-null when a team is set. A captain ("1") gets create,
        // refresh and back; no team gets create, refresh and the menu button; any other team gets
        // back only.
        if (team != null && team.getTeamCaptain().equals("1")) {
            // oluştur buttonunu göster
            toolbarBinding.newText.setVisibility(View.VISIBLE);
            toolbarBinding.refreshText.setVisibility(View.VISIBLE);
            // back button göster
            toolbarBinding.backButtonLayout.setVisibility(View.VISIBLE);
        } else if (team == null) {
            // bunu ana sayfada göster
            if (team == null) {
                toolbarBinding.newText.setVisibility(View.VISIBLE);
                toolbarBinding.refreshText.setVisibility(View.VISIBLE);
                toolbarBinding.newButtonLayout.setVisibility(View.VISIBLE);
                toolbarBinding.newButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // menüyü aç
                        setupDrawerToggle(MainActivity.drawerToggle, MainActivity.drawerLayout);
                    }
                });
            }
        } else {
            // back button göster
            toolbarBinding.backButtonLayout.setVisibility(View.VISIBLE);
        }
        // sadece katılımı buttonu sadece ana ekrandaysa göster
        // farklı ekranlarda geri göster
        if (joinActivityOnly == true) {
            // Runs after the team branches, so with joinActivityOnly the back button always shows
            // and the menu button is hidden, whatever team is.
            toolbarBinding.backButtonLayout.setVisibility(View.VISIBLE);
            toolbarBinding.newButtonLayout.setVisibility(View.GONE);
        }

        toolbarBinding.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity, which pops the back stack and triggers the listener
                // that restores this toolbar.
                getActivity().onBackPressed();
            }
        });

        toolbarBinding.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open create activity screen
                loadTeams();
            }
        });
    }

    /**
     * With sticky = true, the member posted by LoginFragment.fetchUserInfo() is delivered at
     * registration, and POSTING runs the handler on the posting thread. The count is compared as
     * text: only "0" hides the badge, so "00" or any other value shows it, and a null count would
     * throw.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(final MemberHolder event) {
        // show notifs menu item
        if (event.getMember().getNotificationCount().equals("0")) {
            toolbarBinding.notifRadiusText.setVisibility(View.GONE);
        } else {
            toolbarBinding.notifRadiusText.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Hosts three child pages for one team: an activity list, a TeamUsersFragment and a TagFragment,
 * each given the same team. They sit in a ViewPager that is kept in step with a CommonTabLayout.
 * The team name is published as a HeaderConfigHolder on the event bus at three points: after the
 * pages are built, on every page change, and again 1000 ms after each resume. Each child page
 * subscribes, and only the one whose index matches the static currentTab rebuilds the toolbar;
 * TeamUsersFragment checks for 1 and TagFragment for 2.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.bus.HeaderConfigHolder;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.TabEntity;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.util.ViewUtils;

import java.util.ArrayList;

public class TeamDetailFragment extends BaseFragment {

    Team team;
    private View rootView;

    /**
     * Built once and kept on the instance. The pager adapter hands out these same fragment objects
     * by position.
     */
    private ArrayList<android.support.v4.app.Fragment> pages = new ArrayList<>();
    private String[] pageTitles = {"Etkinlikler", "Kullanıcılar", "Pozisyonlar"};

    private ViewPager viewPager;

    /**
     * Has four entries against three titles, but the tab loop indexes by pageTitles.length, so
     * only indices 0 to 2 are read.
     */
    private int[] unselectedIcons = {
            R.mipmap.tab_home_unselect,
            R.mipmap.tab_contact_unselect,
            R.mipmap.tab_more_unselect,
            R.mipmap.tab_more_unselect
    };

    private int[] selectedIcons = {
            R.mipmap.tab_home_select,
            R.mipmap.tab_contact_select,
            R.mipmap.tab_more_select,
            R.mipmap.tab_more_select
    };

    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems = new ArrayList<>();
    private CommonTabLayout tabLayout;

    // Selected page; the child fragments check it to decide which one updates the toolbar.
    public static int currentTab = 0;

    public TeamDetailFragment() {
        // Required empty public constructor
    }

    public static TeamDetailFragment newInstance(Team team) {
        TeamDetailFragment fragment = new TeamDetailFragment();
        fragment.team = team;
        Bundle arguments = new Bundle();
        arguments.putSerializable("team", team);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system re-creates through the empty constructor gets its team here.
        if (getArguments() != null) team = (Team) getArguments().getSerializable("team");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_detail, container, false);
    }

    /**
     * Needs team to be non-null. post() reaches only subscribers registered at that moment, which
     * is why the delayed call in onResume can reach pages that registered in their own onResume.
     */
    public void publishTeamEvent() {
        Option mainOptionOption = new Option(true, team.getTeamName());
        EventBusProvider.getEventBus().post(new HeaderConfigHolder(mainOptionOption));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The size check keeps a repeated onActivityCreated on the same instance from adding the
        // pages and tab entries a second time.
        if (pages.size() == 0) {
            pages.add(ActivityListFragment.newInstance(team));
            pages.add(TeamUsersFragment.newInstance(TeamDetailFragment.this.team, false));
            pages.add(TagFragment.newInstance(TeamDetailFragment.this.team));

            publishTeamEvent();

            for (int i = 0; i < pageTitles.length; i++) {
                tabItems.add(new TabEntity(pageTitles[i], selectedIcons[i], unselectedIcons[i]));
            }
        }

        // Both views are looked up in the activity's whole window, not in this fragment's own
        // view, so the ids vp_2 and tl_3 must be findable there.
        rootView = getActivity().getWindow().getDecorView();

        viewPager = (ViewPager) ViewUtils.find(rootView, R.id.vp_2);
        viewPager.setAdapter(new TeamPagerAdapter(getChildFragmentManager()));
        // A new adapter is set on every call, and currentTab is resynced to the pager's current
        // page so the children's checks match what is shown.
        currentTab = viewPager.getCurrentItem();

        tabLayout = (CommonTabLayout) ViewUtils.find(rootView, R.id.tl_3);
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager triggers onPageSelected below, which also updates currentTab
                // and publishes the header.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // currentTab must be set before publishing, because delivery is synchronous. For
                // example, selecting page 2 sets currentTab to 2, then TagFragment rebuilds the
                // toolbar and TeamUsersFragment ignores the event.
                currentTab = position;
                publishTeamEvent();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Handler h = new Handler();
        // Publishes again 1000 ms later on the looper of the thread that calls onResume().
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                publishTeamEvent();
            }
        }, 1000);
    }

    /**
     * getItem returns the prebuilt instances from pages, and getCount equals pages.size(), which
     * is 3 once onActivityCreated has run.
     */
    private class TeamPagerAdapter extends FragmentPagerAdapter {
        public TeamPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}

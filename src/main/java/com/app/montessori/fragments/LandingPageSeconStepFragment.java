/*
 * Shows a two-row tab screen for the children in the arguments: the top row picks a child, the
 * second row picks a section, and a ViewPager shows that section's page. onCreate builds the
 * section titles and page numbers from menu JSON stored in the session, and reads the child list
 * and start positions from the arguments. onViewCreated then fills both rows, attaches the
 * adapter, and restores both selections after the first layout. Pages come from
 * FragmentManagement, which keeps each new page in a field. When another child is chosen, the new
 * childId and childPostion are sent to every page field that is set.
 */
package com.app.montessori.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.models.LoggedInHomepageData.DataDetails;
import com.app.montessori.models.MenuList.HomeData;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.utils.Constants;
import com.app.montessori.utils.Session;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LandingPageSeconStepFragment extends BaseFragment {
    MainActivity activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;

    /**
     * Holds an index into pages, not the page number given in the arguments; getTabPosition
     * converts one to the other.
     */
    int tabnaposition = 0;

    /**
     * Index into data and into the top tab row. FragmentManagement reads it whenever a page is
     * created, and the top row's listener updates it.
     */
    int childPostion = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tabLayoutSubList)
    TabLayout tabLayoutSubList;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds first names in the same order as data. Stays null when the arguments carry no
     * childData.
     */
    String[] ChildTabList;

    private ArrayList<DataDetails> data = new ArrayList<>();

    /**
     * TabList and pages are filled together, so index i of each describes the same section: its
     * display title and its page number.
     */
    ArrayList<String> TabList = new ArrayList<>();

    ArrayList<Integer> pages = new ArrayList<>();
    /**
     * Each of these is set by FragmentManagement when the adapter creates that page, and stays
     * null until then. Only pages set here receive reloads when the child changes.
     */
    AttendanceFragment attendanceFragment;
    NoticeBoardFragment noticeBoardFragment;
    ClassScheduleFragment classScheduleFragment;
    ActivityLogFragment activityLogFragment;
    WeeklyLogFragment weeklyLogFragment;
    TeachersFragment teachersFragment;
    FeesViewFragment feesViewFragment;
    ClassmateFragment classmateFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before createTablistWithNames, which reads the session and sorts the
        // menu through activity.
        activity = (MainActivity) getActivity();
        createTablistWithNames();
        // pages is filled on the line above, so the page number from the arguments can be matched
        // to its index here.
        tabnaposition = getTabPosition(getArguments().getInt("tabnaposition", 0));
        childPostion = getArguments().getInt("childPostion", 0);

        // The child names are copied out so the tab row can label tabs by first name while data
        // keeps the full records.
        if (getArguments().getSerializable("childData") != null) {
            data = (ArrayList<DataDetails>) getArguments().getSerializable("childData");
            ChildTabList = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                ChildTabList[i] = data.get(i).getFirstName();
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landing_second_step_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // With a single child there is nothing to choose, so the child row is hidden.
        if (data.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else
            tabLayout.setVisibility(View.VISIBLE);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText("Info");

        for (int i = 0; i < ChildTabList.length; i++) {
            // Passing true selects each tab as it is added, so the last child is selected until
            // the selection is restored below.
            tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[i]), true);
        }
        for (int i = 0; i < TabList.size(); i++) {
            tabLayoutSubList.addTab(tabLayoutSubList.newTab().setText(TabList.get(i)));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // For example, three children fit side by side in fixed mode, while four or more switch
        // the row to scrolling.
        if (ChildTabList.length >= 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the screen below by popping this fragment off its manager's back
                // stack.
                LandingPageSeconStepFragment.this.getFragmentManager().popBackStack();
            }
        });

        // The adapter gets this fragment's own pages list, so the pager shows one page per menu
        // section, in menu order.
        viewPager.setAdapter(new viewPagerAdapter(getChildFragmentManager(), pages, this));

        // Pages within 20 of the current one stay alive. With 21 sections or fewer, every page is
        // built early and its field set, so child changes reach all of them.
        viewPager.setOffscreenPageLimit(20);
        // setupWithViewPager rebuilds this row's tabs from the adapter's page titles, which are
        // the same TabList names, and links taps to pages.
        tabLayoutSubList.setupWithViewPager(viewPager);
        tabLayout.setScrollPosition(childPostion, 0f, true);
        // These selections are made after the next layout pass. By then the listeners registered
        // below are in place, so they react to them.
        scrollToSelectedTab(childPostion, tabLayout);
        scrollToSelectedTab(tabnaposition, tabLayoutSubList);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                invalidateTabs(tabLayout, tab.getPosition(), R.color.Level2tablayouttext, R.color.Level2tablayoutSelectedtext);
                // Stored before any reload, so pages created from now on are built for the new
                // child as well.
                childPostion = tab.getPosition();
                int childid = 0;
                // With no child records, childId stays 0 and the reload carries only the position.
                if (data != null && data.size() > 0) {
                    childid = data.get(tab.getPosition()).getStudentId();
                }
                HashMap<String, Object> body = new HashMap<>();
                body.put("childId", childid);
                body.put("childPostion", childPostion);
                // A page not yet created is skipped here; when it is created later, it reads the
                // updated childPostion through FragmentManagement.
                if (teachersFragment != null) {
                    teachersFragment.reLodFragmentChildData(body);
                }
                if (attendanceFragment != null) {
                    attendanceFragment.reLodFragmentChildData(body);
                }
                if (noticeBoardFragment != null) {
                    noticeBoardFragment.reLodFragmentChildData(body);
                }
                if (classScheduleFragment != null) {
                    classScheduleFragment.reLodFragmentChildData(body);
                }
                if (activityLogFragment != null) {
                    activityLogFragment.reLodFragmentChildData(body);
                }
                if (weeklyLogFragment != null) {
                    weeklyLogFragment.reLodFragmentChildData(body);
                }
                if (feesViewFragment != null) {
                    feesViewFragment.reLodFragmentChildData(body);
                }
                if (classmateFragment != null) {
                    classmateFragment.reLodFragmentChildData(body);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayoutSubList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a section tab moves the pager to the page at the same index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setUpTabs(tabLayout, ChildTabList, 16);
        setUpTabs(tabLayoutSubList, null, 14);
        // The selection listener only runs on later changes, so the starting child tab is styled
        // here.
        invalidateTabs(tabLayout, childPostion, R.color.Level2tablayouttext, R.color.Level2tablayoutSelectedtext);

    }

    /**
     * Selects the tab at tabPosition once the tab row has been laid out. Selecting it earlier
     * could leave the row scrolled away from that tab. It does nothing if the fragment has no view
     * yet.
     */
    private void scrollToSelectedTab(final int tabPosition, final TabLayout tabLayoutSubList) {
        if (getView() != null) {
            final ViewTreeObserver observer = tabLayoutSubList.getViewTreeObserver();
            if (observer.isAlive()) {
                // Runs the layout listeners already registered before adding the new one. The new
                // listener therefore waits for the next real layout pass.
                observer.dispatchOnGlobalLayout();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16, and older versions only
                        // have the deprecated name. Removing the listener first makes it run once.
                        // The row's observer is fetched again: the one taken before the view was
                        // attached is no longer alive.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            tabLayoutSubList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else
                            tabLayoutSubList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Selecting through the tab also fires that row's OnTabSelectedListeners,
                        // moving the pager or reloading pages for the child.
                        tabLayoutSubList.getTabAt(tabPosition).select();
                    }
                });
            }
        }
    }

    /**
     * Builds section pages on demand through FragmentManagement. FragmentStatePagerAdapter may
     * destroy a page and create a new one later, so each page field then holds the newest
     * instance.
     */
    public class viewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Integer> pages = new ArrayList<>();
        LandingPageSeconStepFragment landingPageSeconStepFragment;


        public viewPagerAdapter(FragmentManager fm, ArrayList<Integer> pages, LandingPageSeconStepFragment landingPageSeconStepFragment) {
            super(fm);
            // Holds the same list object as the fragment, not a copy, so position i maps to the
            // fragment's page number at index i.
            this.pages = pages;
            this.landingPageSeconStepFragment = landingPageSeconStepFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // A null bundle makes FragmentManagement start from a new, empty one.
            return FragmentManagement(pages.get(position), null);
        }


        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by index from the parent's TabList, which lines up with pages
            // because createTablistWithNames fills both together.
            return landingPageSeconStepFragment.TabList.get(position);
        }
    }

    /**
     * Creates the page for a page number, using the child at childPostion, and stores it in the
     * matching field so reloads can reach it. For example, with childPostion 1 and two children,
     * the page is built for data.get(1)'s student id.
     */
    public Fragment FragmentManagement(int fragmentno, Bundle bundle) {
        int childId = 0;
        // Without child records, pages are created with childId 0.
        if (data != null && data.size() > 0) {
            childId = data.get(childPostion).getStudentId();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The bundle is used only by the activity log page; the others take the position and id
        // directly.
        bundle.putInt("childPostion", childPostion);
        bundle.putInt("childId", childId);
        BaseFragment baseFragment;
        if (fragmentno == ATTENDANCEFRAGMENT) {
            attendanceFragment = AttendanceFragment.newInstance(childPostion, childId);
            baseFragment = attendanceFragment;
        } else if (fragmentno == NOTICEBOARDFRAGMENT) {
            noticeBoardFragment = NoticeBoardFragment.newInstance(childPostion, childId);
            baseFragment = noticeBoardFragment;
        } else if (fragmentno == CLASSSCHEDULEFRAGMENT) {
            classScheduleFragment = ClassScheduleFragment.newInstance(childPostion, childId);
            baseFragment = classScheduleFragment;
        } else if (fragmentno == ACTIVITYLOGFRAGMENT) {
            activityLogFragment = ActivityLogFragment.newInstance(bundle);
            baseFragment = activityLogFragment;
        } else if (fragmentno == WEEKLYLOGFRAGMENT) {
            weeklyLogFragment = WeeklyLogFragment.newInstance(childPostion, childId);
            baseFragment = weeklyLogFragment;
        } else if (fragmentno == TEACHERSFRAGMENT) {
            teachersFragment = TeachersFragment.newInstance(childPostion, childId);
            baseFragment = teachersFragment;
        } else if (fragmentno == FEESFRAGMENT) {
            feesViewFragment = FeesViewFragment.newInstance(childPostion, childId);
            baseFragment = feesViewFragment;
        } else {
            classmateFragment = ClassmateFragment.newInstance(childPostion, childId);
            baseFragment = classmateFragment;
        }
        return baseFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The overflow button is recoloured each time the options menu is created, since it is
        // rebuilt on the toolbar.
        setOverflowButtonColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarIconSecondary)));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The QR code item is hidden on this screen.
        menu.findItem(R.id.QR_code_menu).setVisible(false);
    }

    /**
     * Finds the first index whose page number equals tabpos, or 0 if none matches. For example,
     * pages [ACTIVITYLOGFRAGMENT, NOTICEBOARDFRAGMENT] with NOTICEBOARDFRAGMENT gives 1.
     */
    public int getTabPosition(int tabpos) {
        int tabposition = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) == tabpos) {
                tabposition = i;
                break;
            }

        }
        return tabposition;
    }

    public void createTablistWithNames() {
        // Parses the stored menu JSON and orders its entries through the activity. Each entry then
        // adds its display name to TabList and its page number to pages, keeping both lists the
        // same length.
        MenuList menuList = new Gson().fromJson(Session.getStringPref(activity, "MENUSCREENDATA"), MenuList.class);
        List<HomeData> homeDatas = new ArrayList<>();
        homeDatas.addAll(activity.sortHomeDataListUserWIse(menuList.getData().getHomeData()));
        for (int i = 0; i < homeDatas.size(); i++) {
            TabList.add(homeDatas.get(i).getDisplayName());
            pages.add(getTabId(homeDatas.get(i).getName()));
        }

    }

    // Maps a menu entry name to the page number used by FragmentManagement
    public int getTabId(String name) {
        // Names are compared case-insensitively against entries 4 to 8 of Constants.TabListnames
        // only. Any other name, including entries 0 to 3, gives the attendance page.
        int position = ATTENDANCEFRAGMENT;
        if (name.equalsIgnoreCase(Constants.TabListnames[4])) {
            position = ACTIVITYLOGFRAGMENT;
        } else if (name.equalsIgnoreCase(Constants.TabListnames[5])) {
            position = NOTICEBOARDFRAGMENT;
        } else if (name.equalsIgnoreCase(Constants.TabListnames[6])) {
            position = TEACHERSFRAGMENT;
        } else if (name.equalsIgnoreCase(Constants.TabListnames[7])) {
            position = FEESFRAGMENT;
        } else if (name.equalsIgnoreCase(Constants.TabListnames[8])) {
            position = CLASSMATESFRAGMENT;
        } else {
            position = ATTENDANCEFRAGMENT;
        }

        return position;
    }
}
